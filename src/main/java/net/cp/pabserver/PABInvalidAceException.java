package net.cp.pabserver;

/**
 * An exception thrown when the parser is not able to parse attributes
 * and values into appropriate ASN1 entries.
 *
 */
public class PABInvalidAceException extends PABException {
	
    public PABInvalidAceException(){
    	// The message stays null; the CP error code stays 0 until set.
    	super();
    }
    
    
    
}
