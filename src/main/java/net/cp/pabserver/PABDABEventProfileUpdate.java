/*
 * Carries a profile update event. PABDABEvent keeps the type and time, while this class holds the
 * user, the domain, the modified attributes in schema-name and display-name form, and a contact
 * URL. The getters return each one unchanged.
 */
package net.cp.pabserver;

public class PABDABEventProfileUpdate extends PABDABEvent {

	private String modified_attrs_schema;
	private String modified_attrs_display;

	private String user;
	private String domain;

	private String url;

	public PABDABEventProfileUpdate(int time,
       String user, String domain, String modified_attrs_schema, String modified_attrs_display,String url){

		// PABDABEvent gets the type and the time; the strings are stored as given.
		super(PABDABEvent.type_profile_update,time);
		this.modified_attrs_schema = modified_attrs_schema;
		this.modified_attrs_display = modified_attrs_display;

		this.user = user;
		this.domain = domain;

		this.url = url;

	}

	public String getUser(){
		return user;
	}

	public String getDomain(){
		return domain;
	}

	public String getModifiedAttrsSchemaName(){
		return modified_attrs_schema;
	}

	public String getModifiedAttrsDisplayName(){
		return modified_attrs_display;
	}

	/**
	 * Returns the url argument, which the constructor takes last.
	 */
	public String getContactURL(){
		return url;
	}

}
