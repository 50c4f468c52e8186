package net.cp.pabserver;

public class PABDABMobileEntry extends PABDABEntry {

	/**
	 * The phone number for this entry.
	 */
	private String mobile;
	
	public PABDABMobileEntry(String mobile, int id, int access_type, int op_type, int sync_key, int mod_count, String internal_app_key){
		// Type 3 and a sharer flag of false are fixed for every mobile entry.
		super(3, id, access_type, op_type, sync_key, mod_count, false, internal_app_key);
		this.mobile = mobile;
	}
	
	public String getMobile(){
		return mobile;
	}
	
}
