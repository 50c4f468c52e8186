package net.cp.pabserver;

/**
 * An exception thrown by a do_bulk operation performed on a da_get_abkl
 * request the given groups contain group entries that have difference cn
 * with same gns.
 *
 */
public class PABGroupNameErrorException extends PABException{

    public PABGroupNameErrorException(){
    	// The message stays null; the CP error code stays 0 until set.
    	super();
    }

    
}
