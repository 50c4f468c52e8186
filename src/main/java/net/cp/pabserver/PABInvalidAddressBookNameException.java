package net.cp.pabserver;

/**
 * An exception thrown when trying to create an Addess Book
 * with an invalid name.
 */
public class PABInvalidAddressBookNameException extends PABException{
	/**
	 * Constructs a PABInvalidAddressBookNameException exception
	 * with a null detailed message.
	 */
    public PABInvalidAddressBookNameException(){
    	// The message stays null; the CP error code stays 0 until set.
    	super();
    }
}
