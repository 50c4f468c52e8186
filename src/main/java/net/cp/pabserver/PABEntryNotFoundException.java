package net.cp.pabserver;

/**
 * An exception thrown when an entry is not found in the PAB.
 */
public class PABEntryNotFoundException extends PABException{
	/**
	 * Constructs a PABEntryNotFoundException exception with a null detail message.
	 */
    public PABEntryNotFoundException(){
    	// The message stays null; the CP error code stays 0 until set.
    	super();
    }
}
