package net.cp.pabserver;

/**
 * An exception class that is used to make IDAPI billing exceptions available to Java.
 * Details of the exception are available when getMessage() is called.
 */
public class PABServerBillingException
   extends PABException
{
}
