/*
 * Java handle for one native access entry. The static block loads the library and registers IDs,
 * and the constructors give init either an existing native pointer or fresh values. Every accessor
 * is native, and finalize releases the native side. The int constants are the type and access
 * codes the constructors and setters take.
 */
package net.cp.pabserver;

public class PABAddressBookACE
{
    static{ System.loadLibrary("cp_pabclient_native"); initIDs(); }
    
    /**
     * Wraps an existing native object with null names, type ace_type_all (3) and access
     * ace_access_type_rw (1).
     */
    protected PABAddressBookACE(long obj) { init(obj, null, null, null, ace_type_all, ace_access_type_rw); }
    
    public PABAddressBookACE(String user_name, String group_name, String domain_name, int ace_type, int access_type)
    {
        // Supplies 0 in the slot where the protected constructor supplies an existing native
        // pointer.
        init(0, user_name, group_name, domain_name, ace_type, access_type);
    }
    
    public  native String       getUserName() throws PABClientInternalException;
    
    public  native String       getGroupName() throws PABClientInternalException;
    
    public  native String       getDomainName() throws PABClientInternalException;
    
    public  native int          getAceType() throws PABClientInternalException;
    
    public  native int          getAccessType() throws PABClientInternalException;
    
    public  native void     setUserName(String user_name) throws PABClientInternalException;
    
    public  native void     setGroupName(String group_name) throws PABClientInternalException;
    
    public  native void     setDomainName(String domain_name) throws PABClientInternalException;
    
    public  native void     setAceType(int ace_type) throws PABClientInternalException;
    
    public  native void     setAccessType(int access_type) throws PABClientInternalException;
    
    
    public static final int     ace_type_user = 0;
    
    public static final int     ace_type_domain = 1;
    
    public static final int     ace_type_group = 2;
    
    public static final int     ace_type_all = 3;
    
    
    public static final int             ace_access_type_ro = 0;
    
    public static final int             ace_access_type_rw = 1;
    
    public static final int             ace_access_type_none = 2;
    
    
    private native void   init(long obj, String user_name, String group_name, String domain_name, int ace_type, 
            int access_type);
    
    private native void           free();
    
    private static native void initIDs();
    
    protected void finalize() throws Throwable
    {
        // free runs before the superclass finalizer, so the native cleanup has already happened
        // even if that later call throws.
        free();
        super.finalize();
    }
    
    /**
     * Only native code writes this field; no Java code here changes it from 0.
     */
    private long _obj = 0;
}
