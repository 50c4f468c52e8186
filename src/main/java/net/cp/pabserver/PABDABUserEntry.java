package net.cp.pabserver;

/**
 * A subclass of PABDABEntry optimized for use as DAB Entries of type 1 (DAB USER ENTRY).
 */
public class PABDABUserEntry extends PABDABEntry{

	/**
	 * The local component of the user@domain id, if present.
	 */
	private String local;
	
	/**
	 * The domain component of the user@domain id.
	 */
	private String domain;
	
	/**
	 * The CP URL that can be used to access the contact entry.
	 */
	private String contact_url;
	
    
    /**
     * contact_url sits between invite_status and options in the argument list but stays in this
     * class; only the other numeric values and bNew go to PABDABEntry.
     */
    public PABDABUserEntry(String local, String domain, int invite_type, int invite_status, String contact_url, int options, int request_time, int update_time, boolean bNew, String message){
		
    	// The platform user type is fixed for every user entry, matching the class description.
    	super(PABDABEntry.entry_type_platform_user, invite_type, invite_status, options, request_time, update_time, bNew, message);
    	
    	this.local = local;
    	this.domain = domain;
    	this.contact_url = contact_url;
    	
    }
    
    /**
	 * Returns the local part from the contact's user@domain ID. Might return
	 * null if the contact's domain is part of the user's domain-aware
	 * vanities.
	 * 
	 * @return The contact's local name component of its user@domain id.
	 */
	public String getLocalName(){
		return local;
	}
	
	/**
	 * Returns the domain part from the contact's user@domain ID.
	 * 
	 * @return The contact's local domain component of its user@domain id.
	 */
	public String getDomainName(){
		return domain;
	}
	
	/**
	 * Returns the CP URL that can be used to access the contact entry.
	 * 
	 * @return The CP URL that can be used to access the contact's address
	 *         book entry.
	 */
	public String getContactURL(){
		return contact_url;
	}

}
