package net.cp.pabserver;

import java.util.Vector;

/**
 * Each template holds information about whether the template
 * is editable by clients, and about what attributes information
 * is to be displayed in the UI when an entry associated with
 * such template is returned as part of a get_all request.
 */
public class PABDABTemplateData {

	/**
	 * Both flags are fixed at construction; there are no setters.
	 */
	private boolean editable;
	private boolean system;
	private Vector attributes;

    /**
     * The Vector is stored by reference and getAttributes returns the same instance, so changes
     * made by the caller or by a holder are seen by both.
     */
    public PABDABTemplateData(boolean editable, boolean system, Vector attributes){
		this.editable = editable;
		this.system = system;
		this.attributes = attributes;
	}
	/**
	 * Tells whether the template is editable by clients.
	 * @return true if the template is editable by users.
	 */
	public boolean getEditable(){
		return editable;
	}
	/**
	 * Tells whether the template is system or user level.
	 * @return true is the template is system level.
	 */
	public boolean getSystem(){
		return system;
	}
	/**
	 * Tells which attributes to display information about for entries
	 * associated with the template represented by this object, in the UI
	 * GUI output of get_all requests.
	 * @return a Vector of PABDABAttribute elements, for each attribute.
	 */
	public Vector getAttributes(){
		return attributes;
	}

}
