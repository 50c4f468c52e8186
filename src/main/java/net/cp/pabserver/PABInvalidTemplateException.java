package net.cp.pabserver;

/**
 * An exception thrown when using an invalid template number in an op_select call.
 */
public class PABInvalidTemplateException extends PABException{
	
    public PABInvalidTemplateException(){
    	// The message stays null; the CP error code stays 0 until set.
    	super();
    }
    
}
