package net.cp.pabserver;

public class PABDABEventLocalModAttrUpdate extends PABDABEvent {

	private String user;
	private String domain;
	private String contact_url;
	private String attr_schema_name;
	private String attr_display_name;

	public PABDABEventLocalModAttrUpdate(int time, String user, String domain,
					     String attr_schema_name, String attr_display_name, String contact_url) {

		// PABDABEvent gets the type and the time; the five strings are stored as given,
		// with the contact URL passed last.
		super(PABDABEvent.type_local_mod_attr_update,time);
		this.user = user;
		this.domain = domain;
		this.attr_schema_name= attr_schema_name;
		this.attr_display_name= attr_display_name;
		this.contact_url = contact_url;
	}

	public String getUser(){
		return user;
	}

	public String getDomain(){
		return domain;
	}


	public String getContactURL(){
		return contact_url;
	}


	public String getModAttrSchemaName(){
		return attr_schema_name;
	}

	public String getModAttrDisplayName(){
		return attr_display_name;
	}
}
