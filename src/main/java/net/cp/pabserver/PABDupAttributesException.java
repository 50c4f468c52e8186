package net.cp.pabserver;

/**
 * An exception thrown when part of the duplicates of a certain attribute are part
 * of the entry and we are merging entries.
 */
public class PABDupAttributesException extends PABException{
	/**
	 * Constructs a PABDupAttributesException exception with a null detail message.
	 */
    public PABDupAttributesException(){
    	// The message stays null; the CP error code stays 0 until set.
    	super();
    }
}
