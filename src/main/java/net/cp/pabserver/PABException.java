package net.cp.pabserver;

/**
 * The superclass of all exceptions thrown by the public address book
 * server library dealing
 * with CP PAB operations.
 *
 * <p>To log CP errors one can subclass this Exception type and call the
 * setCpErrorCode method of a subclass of PABexception
 *
 * <p>These class is limited in functionality, but relatively compact.
 */
public class PABException extends Exception {
    /**
     * Stays 0 until setCpErrorCode is called, since no constructor sets it; being protected,
     * subclasses can also set it directly.
     */
    protected int cpErrorCode=0;

	/**
	 * Constructs a PABException exception with the specified detail message.
	 * @param msg    the detailed message.
	 */
    public PABException(String msg) {
    	super(msg);
    }
    
	/**
	 * Constructs a PABException exception with a null detail message.
	 */
    public PABException() {
        super();
    }

	/**
	 * Sets the CP error code for this exception when reported by server library.
	 */
    public void setCpErrorCode(int code) {
        cpErrorCode = code;
    }
    
	/**
	 * Gets the CP error code for this exception when reported by server library.
	 */
    public int getCpErrorCode() {
    	return cpErrorCode;
    }
    
}
