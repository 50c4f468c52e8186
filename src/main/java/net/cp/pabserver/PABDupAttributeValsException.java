package net.cp.pabserver;

/**
 * An exception thrown when the attribute value already exists in the
 * entry.
 */
public class PABDupAttributeValsException extends PABException{
	/**
	 * Constructs a PABDupAttributeValsException exception with a null detail message.
	 */
    public PABDupAttributeValsException(){
    	// The message stays null and the CP error code stays 0.
    	super();
    }
}
