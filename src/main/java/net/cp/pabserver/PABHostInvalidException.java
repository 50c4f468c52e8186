package net.cp.pabserver;

/**
 * An exception thrown by when failure to open a connection to the PAB server occurs.
 */
public class PABHostInvalidException extends PABException {

    public PABHostInvalidException(){
    	// The message stays null; the CP error code stays 0 until set.
    	super();
    }
    
}
