package net.cp.pabserver;

public class PABDABEventExtContact extends PABDABEvent {

	private String contact_url;
	private String address;
	private int  address_type;

	public PABDABEventExtContact(int owner, int address_type, String address, String contact_url){
		// PABDABEvent gets the constant 5 and the owner; the other three arguments are stored as
		// given, without checks.
		super(5,owner);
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
