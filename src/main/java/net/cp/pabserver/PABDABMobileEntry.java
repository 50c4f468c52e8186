package net.cp.pabserver;

public class PABDABMobileEntry extends PABDABEntry {

	/**
	 * The phone number for this entry.
	 */
	private String mobile;
	
	public PABDABMobileEntry(String mobile, int invite_type, int invite_status, int options, int request_time, int update_time, String message){
		// The mobile user type and a bNew of false are fixed for every mobile entry.
		super(PABDABEntry.entry_type_mobile_user, invite_type, invite_status, options, request_time, update_time, false, message);
		this.mobile = mobile;
	}
	
	public String getMobile(){
		return mobile;
	}
	
}
