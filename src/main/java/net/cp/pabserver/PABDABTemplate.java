package net.cp.pabserver;

import java.util.Vector;

/**
 * An object of this class represents a template in the CP system.
 *
 * Templates control the attributes displayed for address book entries
 * of a certain type when displayed in a get_all request's GUI output.
 */
public class PABDABTemplate {

	static {
	    // The native library must be loaded before initIDs, itself native, can run; this happens
	    // once, when the class is initialized.
	    System.loadLibrary("cp_pabclient_native");
	    initIDs();
	}
    /**
     * Java code here never changes this field from its default of 0.
     */
    private long _obj = 0;
	/**
	 * Creates an object representing the template behind the given native handle.
	 * @param handle the native handle of the template object to be represented.
	 */

	public PABDABTemplate(long handle){
        // The handle goes straight to native init; no check for 0 is made here.
        init(handle);
    }

	/**
	 * Retrieves the name for this template.
	 */
	public native String getDABTemplateName() throws PABClientInternalException;
	/**
	 * Retrieves the attributes set for this template.
	 */
	public native Vector getDABTemplateAttributes() throws PABClientInternalException;

	/// This function is called by the finalizer to clean up the C++ situation
	private native void free();

	/// This function is called by the constructor to assign the handle to the C++ situation
	private native void init(long handle);

	/// This function initializes/caches required info for use in Native code. Called in the static block
	private native static void initIDs();

    /**
     * Calls free on every collected instance, with no _obj test; this class has no dispose, so
     * release waits for the garbage collector.
     */
    protected void finalize() throws Throwable {
        free();
        super.finalize();
    }

}
