package net.cp.pabserver;

/**
 * An exception class that is used to make IDAPI server temporary failure exceptions available to Java.
 * Details of the exception are available when getMessage() is called.
 */
public class PABServerTempFailureException
   extends PABException
{
}
