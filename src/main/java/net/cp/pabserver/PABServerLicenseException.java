package net.cp.pabserver;

/**
 * An exception class that is used to make IDAPI license exceptions available to Java.
 * Details of the exception are available when getMessage() is called.
 */
public class PABServerLicenseException
   extends PABException
{
}
