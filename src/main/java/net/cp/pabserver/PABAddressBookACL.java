/*
 * Java handle for a native list of PABAddressBookACE entries. The static block loads the library
 * and registers IDs, and the constructor hands a native pointer to init. Every list operation is
 * native, and finalize frees the native side.
 */
package net.cp.pabserver;

import java.util.Vector;

public class PABAddressBookACL
{
    static{ System.loadLibrary("cp_pabclient_native"); initIDs(); }
    
    public PABAddressBookACL(long obj) { init(obj); }
    
    public  native Vector         getAceList() throws PABClientInternalException;
    
    public  native void                         removeAllAces() throws PABClientInternalException;
    
    public  native void                         addAce(PABAddressBookACE ace) 
        throws PABClientInternalException, PABInvalidAceException;
    
    public  native void                         removeAce(PABAddressBookACE ace) 
        throws PABClientInternalException;
    
    private native void   init(long obj);
    
    private native void   free();
    
    private static native void   initIDs();
    
    protected void finalize() throws Throwable
    {
        free();
        super.finalize();
    }
    
    /**
     * Only native code writes this field; Java code here never moves it from 0.
     */
    private long _obj = 0;
}
