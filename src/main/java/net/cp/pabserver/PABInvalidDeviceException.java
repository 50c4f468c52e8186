package net.cp.pabserver;

/**
 * An exception thrown when using an invalid device in an op_select call.
 */
public class PABInvalidDeviceException extends PABException{
	
    public PABInvalidDeviceException(){
    	// The message stays null; the CP error code stays 0 until set.
    	super();
    }
    
}
