package net.cp.pabserver;

/**
 * An exception class that is used when a safety item is already in the opposite list.
 */
public class PABSafetyItemInOppListException
   extends PABException
{
}
