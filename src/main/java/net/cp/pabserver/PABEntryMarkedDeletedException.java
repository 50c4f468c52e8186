package net.cp.pabserver;

/**
 * An exception thrown when an entry is marked deleted in a requested view.
 */
public class PABEntryMarkedDeletedException extends PABException{
	/**
	 * Constructs a PABEntryMarkedDeletedException exception with a null detail message.
	 */
    public PABEntryMarkedDeletedException(){
    	// The message stays null; the CP error code stays 0 until set.
    	super();
    }
}
