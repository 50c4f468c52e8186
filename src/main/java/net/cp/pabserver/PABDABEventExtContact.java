package net.cp.pabserver;

public class PABDABEventExtContact extends PABDABEvent {

	private String contact_url;
	private String address;
	private int  address_type;

	public PABDABEventExtContact(int time, int address_type, String address, String contact_url){
		// PABDABEvent gets the type and the time; the other three arguments are stored as
		// given, without checks.
		super(PABDABEvent.type_external_contact,time);
		this.contact_url = contact_url;
		this.address = address;
		this.address_type  = address_type;
	}

	public String getContactURL(){
		return contact_url;
	}

	public int getAddressType(){
		return address_type;
	}

	public String getAddress(){
		return address;
	}


}
