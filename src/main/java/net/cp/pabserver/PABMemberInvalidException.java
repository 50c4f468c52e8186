package net.cp.pabserver;

/**
 * An exception thrown when an invalid member is
 * returned when une UIDs are returned to clients.
 */
public class PABMemberInvalidException extends PABException{
    public PABMemberInvalidException(){
    	// The message stays null; the CP error code stays 0 until set.
    	super();
    }
}
