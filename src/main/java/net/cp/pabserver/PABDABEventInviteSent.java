/*
 * Records a sent invite. PABDABEvent keeps the type and time, and this class returns the address,
 * address type and domain exactly as the constructor got them.
 */
package net.cp.pabserver;

public class PABDABEventInviteSent extends PABDABEvent {

	private String domain;
	private String address;
	private int  address_type;

	public PABDABEventInviteSent(int time, int address_type, String address, String domain){
		// PABDABEvent gets the type and the time.
		super(PABDABEvent.type_invite_sent,time);
		this.domain = domain;
		this.address = address;
		this.address_type  = address_type;
	}

	public int getAddressType(){
		return address_type;
	}

	public String getAddress(){
		return address;
	}

	/**
	 * Returns the address field, the same value as getAddress.
	 */
	public String getUser(){
		return address;
	}

	public String getDomain(){
		return domain;
	}

}
