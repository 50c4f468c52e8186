/*
 * Records an invite status event. PABDABEvent holds the type and time, and the getters return the
 * address, address type, domain and status exactly as the constructor received them.
 */
package net.cp.pabserver;

public class PABDABEventInviteStatus extends PABDABEvent {

	private String domain;
	private String address;
	private int  address_type;
	private int status;

	public PABDABEventInviteStatus(int time,int address_type, String address, String domain,int status){
		// PABDABEvent gets the type and the time; the status is stored as given.
		super(PABDABEvent.type_invite_status,time);
		this.domain = domain;
		this.address = address;
		this.address_type  = address_type;
		this.status = status;
	}


	public int getAddressType(){
		return address_type;
	}

	public String getAddress(){
		return address;
	}

	/**
	 * Returns the address field, the same as getAddress.
	 */
	public String getUser(){
		return address;
	}

	public String getDomain(){
		return domain;
	}

	public int getStatus(){
		return status;
	}


}
