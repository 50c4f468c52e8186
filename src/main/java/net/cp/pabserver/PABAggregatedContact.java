/*
 * Contact subtype that groups raw contact entries, each named either by a PABEntry object or by a
 * URL string. All the grouping work is done in native methods.
 */
package net.cp.pabserver;

import java.util.Vector;

public class PABAggregatedContact extends PABEntry
{
    static{System.loadLibrary("cp_pabclient_native");initIDsPABAggregatedContact();}
    protected PABAggregatedContact(long obj) {super(obj);}
    /**
     * Passes 0 in the slot where the protected constructor passes an existing native pointer.
     */
    public PABAggregatedContact() {super(0);}
    public PABAggregatedContact(String name, PABAddressBook book) { super(name, book); }
    
    public native void     addRawContact(PABEntry entry) throws PABClientInternalException;
    public native void     addRawContact(String entry_url) throws PABClientInternalException;
    public native void     removeRawContact(PABEntry entry) throws PABClientInternalException;
    public native void     removeRawContact(String entry_url) throws PABClientInternalException;
    @Deprecated
    public Vector      getRawContacts() throws PABClientInternalException { return getRawContacts(null); }
    public native Vector      getRawContacts(Vector contacts) throws PABClientInternalException;
    private static native void initIDsPABAggregatedContact();
    protected Vector _abooks = null;
}
