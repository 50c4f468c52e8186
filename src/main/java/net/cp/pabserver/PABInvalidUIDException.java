/*
 * A checked PABException with no message; its CP error code starts at 0.
 */
package net.cp.pabserver;

public class PABInvalidUIDException extends PABException{

    public PABInvalidUIDException(){
    	super();
    }
    
}
