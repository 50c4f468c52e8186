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
     * contact_url sits between access_type and op_type in the argument list but stays in this
     * class; only the other numeric values and sharer go to PABDABEntry.
     */
    public PABDABUserEntry(String local, String domain, int id, int access_type, String contact_url, int op_type, int sync_key, int mod_count, boolean sharer, String internal_app_key){
		
    	// Type 1 is fixed for every user entry, matching the class description.
    	super(1, id, access_type, op_type, sync_key, mod_count, sharer, internal_app_key);
    	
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
