package net.cp.pabserver;

public class PABGlobalChangeLogEntry {
	static {
	    System.loadLibrary("cp_pabclient_native");
	    initIDs();
	}
    private long _obj = 0;

    /**
     * The handle goes straight to native init; no Java field is set here.
     */
    public PABGlobalChangeLogEntry(long handle) {
        init(handle);
    }

    /**
    * Returns the changed time for this log entry.
    * @return the changed time for this entry.
    */
    public native long getChangeTime()      throws PABClientInternalException;

    /**
    * Returns the username that initiated the changes for this log entry.
    * @return The username that initiated the changes for this log entry.
    */
    public native String getChangeUsername()    throws PABClientInternalException;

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
