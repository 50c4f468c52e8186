package net.cp.pabserver;

/**
 * An exception class that is used to make IDAPI server read only mode exceptions available to Java.
 * Details of the exception are available when getMessage() is called.
 */
public class PABServerReadOnlyModeException
   extends PABException
{
}
