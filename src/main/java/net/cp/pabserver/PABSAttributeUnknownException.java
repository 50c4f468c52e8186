package net.cp.pabserver;

/**
 * An exception class that is used to indicate an unknown search attribute.
 */
public class PABSAttributeUnknownException
   extends PABException
{
}
