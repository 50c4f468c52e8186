package net.cp.pabserver;

/**
 * An exception thrown when using an invalid entry type in PAB call.
 */
public class PABInvalidEntryTypeException extends PABException{
	
    public PABInvalidEntryTypeException(){
    	// The message stays null; the CP error code stays 0 until set.
    	super();
    }
    
}
