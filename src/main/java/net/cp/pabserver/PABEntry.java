package net.cp.pabserver;

import java.util.Date;
import java.util.Vector;

/**
 * This is the main class for representing CCS public address book entries locally if using
 * the CP API.
 */
public class PABEntry {
     
	/**
	 * Entry's access type: (local/shared/dynamic).
	 */
	public final static int entry_access_type_local     = 1;
	/**
	 * The access values 1, 2 and 4 are distinct powers of two, unlike the op values 1 to 3 below.
	 */
	public final static int entry_access_type_shared    = 2;
	public final static int entry_access_type_dynamic   = 4;
	
	/**
	 * Entry's op type: (Add/Modify/Delete).
	 */
	
	public final static int entry_op_type_add           = 1;
	public final static int entry_op_type_modify        = 2;
	public final static int entry_op_type_delete        = 3;
	
	static {
	    // Loads the native library before initIDsPABEntry, itself native, runs. Subclasses such as
	    // PABGroup load it again, which has no further effect within the same class loader.
	    System.loadLibrary("cp_pabclient_native");
	    initIDsPABEntry();
	}

    /**
     * Zero means no native object is held: dispose and finalize call free only when it is
     * non-zero. Field initializers run before each constructor body calls init, so a value init
     * stores here is not reset to 0.
     */
    protected long _obj = 0;
    
    /**
     * Wraps an existing native handle and is used by subclasses such as PABGroup; the nickname and
     * address book go to init as null.
     */
    protected PABEntry(long handle){
        init(handle,null,null);
    }

	public PABEntry(){
        init(0, null, null);
    }
	
	/**
	 * The nickname is set after init through setNickname; an invalid or overlong nickname makes
	 * this constructor throw an IllegalArgumentException that carries setNickname's exception.
	 */
	public PABEntry(String nickname){
        init(0, null, null);
        try {
        	setNickname(nickname);
        } catch (Exception e) {
        	throw new IllegalArgumentException(e);
        }
	}
	
	/**
	 * Unlike the public String constructor, the nickname goes straight to init together with the
	 * address book, so setNickname is not called here.
	 */
	protected PABEntry(String nickname, PABAddressBook abook){
        init(0, nickname, abook);
    }
	
	/**
	 * Get the URL of this entry.
	 */
	public native String getURL()                                throws PABClientInternalException;

	/**
	 * Tells whether the entry is local, shared or dynamic.
	 */
	public native int getAccessType()                            throws PABClientInternalException;
	
	/**
	 * Tells the op type of this entry.
	 */
	public native int getOpType()                                throws PABClientInternalException;
	
	/**
	 * Returns a vector of String categories associated with this entry.
	 */
	public native Vector getCategories()                         throws PABClientInternalException;
	/**
	 * Returns how many categories this entry has associated
	 */
	public native int numCategories()                            throws PABClientInternalException;
	/**
	 * Adds a category to this entry.
	 */
	public native void addCategory(String categ)                 throws PABAttributeInvalidException, PABAttributeLengthException, PABClientInternalException;
	/**
	 * Removes a category from this entry. 
	 */
	public native void removeCategory(String categ)              throws PABClientInternalException;
	/**
	 * Tells whether a category is associated to this entry.
	 */
	public native boolean isCategory(String categ)               throws PABClientInternalException;
	/**
	 * Set the nickname for this entry. Uses the first and last names if null or empty string passed
	 * as argument.
	 */
	public native void setNickname(String nickname)              throws PABAttributeInvalidException, PABAttributeLengthException, PABClientInternalException;
	/**
	 * Get the nickname for this entry.
	 */
	public native String getNickname()                           throws PABClientInternalException;
	/**
	 * Set the notes for this entry.
	 */
	public native void setNotes(String notes)                    throws PABAttributeInvalidException, PABAttributeLengthException, PABClientInternalException;
	/**
	 * Retrieves the notes from this entry.
	 */
	public native String getNotes()                              throws PABClientInternalException;
	/**
	 * Returns the last modified time for this entry, in a canonical representation.
	 */
	public native Date getModifiedTime()                         throws PABClientInternalException;
	/**
	 * Returns the deletion time for this entry (if has been deleted),
	 * in a canonical representation.
	 */
	public native Date getDeletionTime()                         throws PABClientInternalException;
	/**
	 * Returns the time in which the entry was created, in a canonical representation.
	 */
	public native Date getCreationTime()                         throws PABClientInternalException;
	
	/**
	 * Sets an attribute for this entry. The  value provided will overwrite any values that were previously
	 * associated with the attribute.
	 */
	public native void setAttribute(String attr_name, String attr_value)                                throws IllegalArgumentException, PABAttributeInvalidException, PABAttributeLengthException, PABClientInternalException;
	/**
	 * Adds an attribute value for this entry. The  value provided will be added to the list of
	 * values already associated with that attribute.
	 */
	public native void addAttributeValue(String attr_name, String attr_value)                           throws PABAttributeInvalidException, PABAttributeLengthException, PABClientInternalException;
	/**
	 * Sets an attribute for this entry. The  value provided will overwrite any values that were previously
	 * associated with the attribute.
	 * This is used to add custom attributes, that is, that do not already exist in the global attribute
	 * schema, so the client must construct a PABAttributeSchema object.
	 */
	public native void setCustomAttribute(String attr_name, String attr_value)                           throws IllegalArgumentException, PABAttributeInvalidException, PABAttributeLengthException, PABClientInternalException;
	/**
	 * Adds an attribute value for this entry. The  value provided will be added to the list of
	 * values already associated with that attribute.
	 * This is used to add custom attributes, that is, that do not already exist in the global attribute
	 * schema, so the client must construct a PABAttributeSchema object.
	 */
	public native void addCustomAttributeValue(String attr_name, String attr_value)                     throws PABAttributeInvalidException, PABAttributeLengthException, PABClientInternalException;
	/**
	 * Sets a binary attribute for this entry. The  value provided will overwrite any values that were previously
	 * associated with the attribute.
	 */
	public native void setBinAttribute(String attr_name, byte[] bin_data)                               throws IllegalArgumentException, PABAttributeInvalidException, PABAttributeLengthException, PABClientInternalException;
	/**
	 * Adds a binary attribute for this entry. The value provided will be added to the list of
	 * binary objects already associated with that attribute, if any.
	 */
	public native void addBinAttributeValue(String attr_name, byte[] bin_data)                          throws PABAttributeInvalidException, PABAttributeLengthException, PABClientInternalException;
	/**
	 * Deletes a an attribute from this entry objects. This will delete all values of this attribute.
	 */
	public native void delAttribute(String attr_name)                                                   throws PABClientInternalException;
	/**
	 * Deletes a value for an attribute from this entry objects. This will delete the given value for the
	 * highest attribute index if more than one identical value are part of this attribute.
	 */
	public native void delAttributeValue(String attr_name, String attr_value)                            throws PABClientInternalException;
	/**
	 * Deletes a value for an attribute from this entry objects. This will delete the given value for the
	 * highest attribute index if more than one identical value are part of this attribute.
	 */
	public native void delBinAttributeValue(String attr_name, byte[] bin_data)                          throws PABClientInternalException;
	/**
	 * Get the value for a given attribute.
	 */
	public native String getAttributeValue(String attr_name)                                            throws PABClientInternalException;
	/**
	 * Get all the values for a given attribute.
	 */
	public native Vector getAttributeValues(String attr_name)                                           throws PABClientInternalException;
	/**
	 * Get the binary object for a given attribute.
	 */
	public native byte[] getBinAttributeValue(String attr_name)                                         throws PABClientInternalException;
	/**
	 * Get all the binary objects for a given attribute.
	 */
	public native Vector getBinAttributeValues(String attr_name)                                        throws PABClientInternalException;
    /**
     * Returns all attributes associated to this entry.
     */
    public native Vector getAttributes();

    /**
     * Retrieves the PABAddressBook in which to which the entry is associated. If the entry belongs to
     * the main address book, this method returns null.
     */
    public PABAddressBook getAddressBook () {
	// Returns the _abook field, which defaults to null.
	return _abook;
    }

    private native void init(long handle, String nickname, PABAddressBook abook);
    /// Releases the native object right away instead of waiting for the finalizer
    public void dispose(){
        // Resetting _obj to 0 after free makes a second dispose, and the later finalize, skip
        // free, so Java releases the native object only once.
        if (_obj != 0) free();
        _obj = 0;
    }

    protected void finalize() throws Throwable {
        // Skips free when dispose already ran; the JVM calls finalize at most once per object.
        if (_obj != 0) free();
        super.finalize();
    }

    private native void free();
    /// This function initializes/caches required info for use in Native code. Called in the static block
    private native static void initIDsPABEntry();
    
    /**
     * Although declared after the methods, this is initialized before any constructor body runs,
     * so a value stored during init is not overwritten by this null.
     */
    protected PABAddressBook _abook = null;
    
}
