package net.cp.pabserver;

/**
 * An exception class that is used to make an IDAPI network exception available to Java.
 * Details of the exception are available when getMessage() is called.
 */
public class PABNetworkException
   extends PABException
{
}
