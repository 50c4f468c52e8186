package net.cp.pabserver;

/**
 * An exception thrown when trying to create an Addess Book
 * with an invalid owner.
 */
public class PABInvalidAddressBookOwnerException extends PABException{
	/**
	 * Constructs a PABInvalidAddressBookOwnerException exception
	 * with a null detailed message.
	 */
    public PABInvalidAddressBookOwnerException(){
    	// The message stays null; the CP error code stays 0 until set.
    	super();
    }
}
