/*
 * A checked PABException with a null message and a CP error code of 0 until set.
 */
package net.cp.pabserver;

public class PABInvitationBlockedException extends PABException{

    public PABInvitationBlockedException(){
    	super();
    }
    
}
