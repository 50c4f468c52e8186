package net.cp.pabserver;

/**
 * An exception class that is used to make IDAPI server internal exceptions available to Java.
 * Details of the exception are available when getMessage() is called.
 */
public class PABServerInternalException
   extends PABException
{
}
