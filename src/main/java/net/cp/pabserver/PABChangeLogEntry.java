/*
 * Wraps one native change-log record. The static block loads the library, the constructor hands a
 * pointer to init, the getters are native, and finalize frees the native side.
 */
package net.cp.pabserver;

public class PABChangeLogEntry
{
    static { System.loadLibrary("cp_pabclient_native");  initIDs(); }
    
    public PABChangeLogEntry(long obj) { init(obj); }   
    
    public  native String   getChangeURL() throws PABClientInternalException;
    
    public  native long     getChangeTime() throws PABClientInternalException;
    
    public  native String   getChangeType() throws PABClientInternalException;
    
    private native void   init(long obj);
    
    private native void   free();
    
    private static native void   initIDs();
    
    protected void finalize() throws Throwable
    {
        free();
        super.finalize();
    }
    
    /**
     * Only native code writes this field; it starts at 0.
     */
    private long _obj = 0;
}
