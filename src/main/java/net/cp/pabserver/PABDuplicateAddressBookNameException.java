package net.cp.pabserver;

/**
 * An exception thrown when attempting to create/rename an Addess Book
 * to one that already exists.
 */
public class PABDuplicateAddressBookNameException extends PABException{
	/**
	 * Constructs a PABDuplicateAddressBookNameException exception
	 * with a null detailed message.
	 */
    public PABDuplicateAddressBookNameException(){
    	// The message stays null; the CP error code stays 0 until set.
    	super();
    }
}
