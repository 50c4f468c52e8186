/*
 * Describes a resource-add event. PABDABEvent keeps the type and time, and this class keeps the
 * owner, originator, resource key, resource ID and file names. The getters return each one as it
 * was passed in.
 */
package net.cp.pabserver;

public class PABDABEventResourceAdd extends PABDABEvent{

	private String owner;    
    private String originator;
    private String resource_key;
    private String resource_id;
    private String resource_files[];


    public PABDABEventResourceAdd(int time, String owner, String originator, String resource_key, String resource_id, String resource_files[]){
    	// PABDABEvent gets the type and the time; the owner is kept only as a
    	// String in this class.
    	super(PABDABEvent.type_resource_add, time);
	    this.owner = owner;
	    this.originator = originator;
	    this.resource_key = resource_key;
	    this.resource_id = resource_id;
	    // The array reference is kept, not copied, so later changes the caller makes to it show
	    // through getResourceFiles.
	    this.resource_files = resource_files;
    }

    public String getOwner(){
    	return this.owner;
    }

    public String getOriginator(){
    	return this.originator;
    }

    public String getResourceKey(){
    	return this.resource_key;
    }

    public String getResourceID(){
    	return this.resource_id;
    }

    public String[] getResourceFiles(){
    	return this.resource_files;
    }


}
