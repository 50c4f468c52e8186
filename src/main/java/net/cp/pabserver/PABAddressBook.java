/*
 * Gives Java code access to a native address book object. Almost every operation is a JNI native
 * method, and the few Java bodies only fill in default arguments before calling their native
 * overloads: a zero options value, or a PABPageOptions built from a page size. The static
 * initializer loads the native library and runs initIDs once per class load, so the natives are
 * bound before any constructor runs. Each instance starts from a long handle given to native init,
 * and its native side is released by free, reached through dispose or, failing that, through
 * finalize. The private _obj field guards that release, and results come back as typed objects or
 * raw Vectors.
 */
package net.cp.pabserver;

import java.util.Vector;

/**
 * The int constants are of two kinds. The ab_ values 0 to 3 are consecutive codes, matched by
 * equality. Every value in the entry_option_, dup_check_option_, restore_option_, ablist_opt_,
 * sync_option_ and empty_option_ groups is a single power of two, so values from one group can be
 * ORed into one int and tested with AND: entry_option_confirm | entry_option_free_form_name = 1 |
 * 8 = 9, and (9 & 8) != 0. Groups reuse the same low bits, for example restore_option_children and
 * entry_option_confirm are both 1, so a bit only has meaning within the group it came from.
 */
public class PABAddressBook 
{
    //Implements the address book read only status.
	public static final int ab_read_only        = 0;

	//Implements the address book read write status.
	public static final int ab_read_write        = 1;

	//Implements the address book deleted status.
	public static final int ab_none        = 2;

	//Implements the address book not available status.
	public static final int ab_not_available        = 3;
	
	//Confirm entry modification. Updates the serial number and modification time of the entry on the server.
	public static final int entry_option_confirm = 1;

	//Only update the data. Don't modify the serial number and modification time of the entry on the server.
	public static final int entry_option_update_data_only = 2;	

	//Permits updating an existing entry. The attributes of the entry must be a subset of the attributes of the entry on the server. If an attribute value exists on the server, then the same attribute value should exist in entry; otherwise, it is deleted.
	//Note: When used with PABAddressBook::updateEntry, this option should be set on the attribute level with setAttrOption in the PABAttribute class.
	public static final int entry_option_duplicate_merge = 4;	

	//Permits adding an entry with the attribute PABConst::attr_np_free_form_name in the cn attribute of the PABConst::attr_ips_name attribute.
	public static final int entry_option_free_form_name = 8;	
	
	//Permits adding an entry with the attribute PABConst::attr_np_free_form_address in the cn attribute of the PABConst::attr_ips_addresses multi-valued attribute.
	public static final int entry_option_free_form_address = 16;	

	//Indicates that the physical entry is owned by the friend. The physical entry will be present in the address book, and the book owner will not be able to modify the entry.
	public static final int entry_option_link_entry = 64;
	
	/**
	 * Bit 128 of the entry_option_ group, so it can sit beside entry_option_link_entry in one
	 * value: 64 | 128 = 192, with both bits still separable by AND.
	 */
	public static final int entry_option_no_conflict_mode = 128;
	
	/**
	 * Bit 512, the highest entry_option_ value. The group leaves 32 and 256 unassigned, so all
	 * eight options fit in the low ten bits, and their combined OR is 1+2+4+8+16+64+128+512 = 735.
	 */
	public static final int entry_option_skip_invalid_date_attrs = 512;
	
	//Returns only the first matching entry if any duplicate is found.
	public static final int dup_check_option_no_auto_merge = 1;	

	//Automatically merges the attributes of the matching entry with the logical entry.
	public static final int dup_check_option_auto_merge = 2;
	
	//Returns the duplicates that are in the set specified either by the attribute PABConst::attr_ips_duplicate_attrset or the service-defined default fields.
	public static final int dup_check_option_specified_set_only = 4;

	//Uses the settings in the contactTemplate or the serviceSettings for the service described in the addressbook.
	public static final int dup_check_option_run_profile_check = 8;
	
	//Restore the contact with all dependent entries.
	public static final int restore_option_children = 1;
	
	//Specify that the entries of this address book must be queried.
	public static final int ablist_opt_private = 1;

	//Specify that the entries of this address book must be queried.
	public static final int ablist_opt_trash = 2;
	
	//Specify that the entries of this address book must be queried.
	public static final int ablist_opt_shared = 4;

	//Specify that the entries of this address book must be queried.
	public static final int ablist_opt_aggregated = 8;
	
	//Specify that the entries of this address book must be queried.
	public static final int ablist_opt_client_sync_adaptor = 16;
	
	//Specify that the entries of this address book must be queried.
	public static final int ablist_opt_server_sync_adaptor = 32;
	
	//Specify that the entries of this address book must be queried.
	public static final int ablist_opt_connected_friends = 64;

	//Skip changes made by the device
	public static final int sync_option_skip_device_changes = 1;
	
	//Skip photos that are unchanged
	public static final int sync_option_skip_unmodified_photo = 2;
	
	//Empty only the contents.
	public static final int empty_option_reset = 1;

	/**
	 * Builds the wrapper from a native handle supplied by the caller. The handle goes straight to
	 * init and is not kept in any Java field of this class. The Java code here only ever writes 0
	 * to _obj, so any nonzero value there comes from the native side.
	 */
	public PABAddressBook(long handle){
		// Class initialization completes before any constructor runs, so the library is already
		// loaded and initIDs has already run by the time this call is made.
		init(handle);
	}
	
    /**
     * Called only from the constructor, once per instance.
     */
    private native void init(long handle);

    /**
     * Called once, from the static initializer, after the library is loaded; being native, it
     * cannot be linked before System.loadLibrary has run.
     */
    private static native void initIDs();
    
    /**
     * Called by dispose and finalize, and in both only while _obj is nonzero.
     */
    private native void free();
    
    /**
     * The getters from here through getStatus declare no exceptions, unlike every operation from
     * rename onward, so callers need no handlers for them.
     */
    public native String getId();
    
    public native String getURL();
    
    public native String getUserName();
    
    public native String getUserDomain();

    /**
     * The three sync-adaptor getters return Strings from native code, with no Java logic tying
     * them to isServerSyncAdaptorAB or isClientSyncAdaptorAB.
     */
    public native String getSyncAdaptorServiceName();
    
    public native String getSyncAdaptorAccountName();

    public native String getSyncAdaptorDevice();
    
    /**
     * Each predicate is a separate native call, and nothing in this class caches its answer, so
     * every call reaches the native side again.
     */
    public native boolean isPrivate();
    
    public native boolean isTrashCan();
    
    public native boolean isAggregatedContactAB();
    
    public native boolean isServerSyncAdaptorAB();
    
    public native boolean isClientSyncAdaptorAB();

    public native boolean isConnectedFriendsAB();

    public native boolean isHiddenAB();
    
    public native String getOwner();
    
    /**
     * The ab_ codes are consecutive, not bits: ab_not_available = 3 shares a set bit with
     * ab_read_write = 1, so compare the result with ==, because (status & ab_read_write) is also
     * nonzero for 3.
     */
    public native int getStatus();

    /**
     * The only method here that declares PABDuplicateAddressBookNameException and
     * PABInvalidAddressBookNameException, so only rename callers must handle these name failures.
     */
    public native void rename(String newname) 
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABClientInternalException, PABCredentialsInvalidException,
    	PABDuplicateAddressBookNameException,
    	PABHostInvalidException, PABInvalidAddressBookNameException,
    	PABNetworkException, PABServerInternalException,
    	PABServerTempFailureException;

    /**
     * Declares PABCharsetEncodingException, which rename and unmount do not.
     */
    public native void destroy() 
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABCharsetEncodingException, PABClientInternalException,
    	PABCredentialsInvalidException, PABHostInvalidException,
    	PABNetworkException, PABServerInternalException,
    	PABServerTempFailureException;

    /**
     * type is a plain int, and empty_option_reset (1) is the only empty_option_ constant defined.
     */
    public native void empty(int type) 
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABCharsetEncodingException, PABClientInternalException,
    	PABCredentialsInvalidException, PABHostInvalidException,
    	PABNetworkException, PABServerInternalException,
    	PABServerTempFailureException;

    /**
     * Has exactly the exception list of empty(int), so switching between the two forms needs no
     * change to a caller's handlers.
     */
    public void empty() 
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABCharsetEncodingException, PABClientInternalException,
    	PABCredentialsInvalidException, PABHostInvalidException,
    	PABNetworkException, PABServerInternalException,
    	PABServerTempFailureException{
    	// Passes 0, so no empty_option_ bit is set, empty_option_reset included.
    	empty(0);
    }

    /**
     * Declares the same exceptions as destroy except PABCharsetEncodingException.
     */
    public native void unmount()
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABClientInternalException, PABCredentialsInvalidException,
    	PABHostInvalidException, PABNetworkException,
    	PABServerInternalException, PABServerTempFailureException;

    /**
     * Returns a boolean and does not declare PABEntryNotFoundException, so it works as a check
     * ahead of readEntry or destroyEntryForNickname.
     */
    public native boolean hasEntryForNickname(String nickname) 
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABCharsetEncodingException, PABClientInternalException,
    	PABCredentialsInvalidException, PABHostInvalidException,
    	PABNetworkException, PABServerInternalException,
    	PABServerTempFailureException;

    /**
     * Adds PABTooManyEntriesException to the list of hasEntryForNickname. No other delete method
     * here declares it; addEntry also does.
     */
    public native void destroyEntryForNickname(String nickname) 
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABCharsetEncodingException, PABClientInternalException,
    	PABCredentialsInvalidException, PABHostInvalidException,
    	PABNetworkException, PABServerInternalException,
    	PABServerTempFailureException, PABTooManyEntriesException;

    /**
     * Declares PABEntryNotFoundException, which the search methods getEntry and getAnyEntry do not
     * declare.
     */
    public native PABEntry readEntry(String nickname)
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABCharsetEncodingException, PABClientInternalException,
    	PABCredentialsInvalidException, PABEntryNotFoundException,
    	PABHostInvalidException, PABNetworkException,
    	PABServerInternalException, PABServerTempFailureException;

    /**
     * A native method of its own, not a wrapper, so readEntry(nickname) does not pass through here
     * with a default options value.
     */
    public native PABEntry readEntry(String nickname, int options)
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABCharsetEncodingException, PABClientInternalException,
    	PABCredentialsInvalidException, PABEntryNotFoundException,
    	PABHostInvalidException, PABNetworkException,
    	PABServerInternalException, PABServerTempFailureException;

    /**
     * Returns a raw Vector, so the element type is not checked at compile time and each element
     * must be cast by the caller.
     */
    public native Vector getEntry(PABSearchEntry search)
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABCharsetEncodingException, PABClientInternalException,
    	PABCredentialsInvalidException, PABHostInvalidException,
    	PABNetworkException, PABServerInternalException,
    	PABServerTempFailureException;

    /**
     * limit, pagesize and limit_returned are passed as separate arguments here, while the next
     * overload carries its paging in a PABPageOptions.
     */
    public native Vector getEntry(PABSearchEntry search, String attribute, boolean descending, boolean marked, int limit, int pagesize, Integer limit_returned) 
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABCharsetEncodingException, PABClientInternalException,
    	PABCredentialsInvalidException, PABHostInvalidException,
    	PABNetworkException, PABServerInternalException,
    	PABServerTempFailureException;

    /**
     * Takes the same search, sort attribute, descending and marked arguments as the previous
     * overload, with paging bundled into one PABPageOptions object.
     */
    public native Vector getEntry(PABSearchEntry search, String attribute, boolean descending, boolean marked, PABPageOptions options) 
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABCharsetEncodingException, PABClientInternalException,
    	PABCredentialsInvalidException, PABHostInvalidException,
    	PABNetworkException, PABServerInternalException,
    	PABServerTempFailureException;

    /**
     * Mirrors the three getEntry overloads with the same parameters and exceptions; nothing in the
     * Java code here separates the two families.
     */
    public native Vector getAnyEntry(PABSearchEntry search)
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABCharsetEncodingException, PABClientInternalException,
    	PABCredentialsInvalidException, PABHostInvalidException,
    	PABNetworkException, PABServerInternalException,
    	PABServerTempFailureException;

    public native Vector getAnyEntry(PABSearchEntry search, String attribute, boolean descending, boolean marked, int limit, int pagesize, Integer limit_returned) 
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABCharsetEncodingException, PABClientInternalException,
    	PABCredentialsInvalidException, PABHostInvalidException,
    	PABNetworkException, PABServerInternalException,
    	PABServerTempFailureException;

    public native Vector getAnyEntry(PABSearchEntry search, String attribute, boolean descending, boolean marked, PABPageOptions options) 
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABCharsetEncodingException, PABClientInternalException,
    	PABCredentialsInvalidException, PABHostInvalidException,
    	PABNetworkException, PABServerInternalException,
    	PABServerTempFailureException;

    /**
     * A native method in its own right, not a call to addEntry(entry, 0) the way
     * destroyEntry(entry) calls its options form, so the two add forms are separate native entry
     * points. PABGroupNameErrorException appears only on the addEntry overloads.
     */
    public native void addEntry(PABEntry entry)
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABAttributeInvalidException, PABAttributeLengthException,
    	PABAttributeRequiredException, PABAttributeSingleValuedException,
    	PABAttributeUniqueException, PABCategoryInvalidException,
    	PABCharsetEncodingException, PABClientInternalException,
    	PABCredentialsInvalidException, PABDupAttributesException,
    	PABDupAttributeValsException, PABHostInvalidException,
    	PABMemberInvalidException, PABNetworkException,
    	PABServerInternalException, PABServerTempFailureException,
    	PABTooManyEntriesException, PABGroupNameErrorException;

    /**
     * options is a plain int. The entry_option_ constants are single bits, so several can be ORed
     * together: entry_option_free_form_name | entry_option_free_form_address = 8 | 16 = 24.
     */
    public native void addEntry(PABEntry entry, int options)
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABAttributeInvalidException, PABAttributeLengthException,
    	PABAttributeRequiredException, PABAttributeSingleValuedException,
    	PABAttributeUniqueException, PABCategoryInvalidException,
    	PABCharsetEncodingException, PABClientInternalException,
    	PABCredentialsInvalidException, PABDupAttributesException,
    	PABDupAttributeValsException, PABHostInvalidException,
    	PABMemberInvalidException, PABNetworkException,
    	PABServerInternalException, PABServerTempFailureException,
    	PABTooManyEntriesException, PABGroupNameErrorException;

    /**
     * PABEntryMarkedDeletedException appears only on the two updateEntry overloads. Like
     * addEntry(entry), this form is native rather than a wrapper around the options form.
     */
    public native void updateEntry(PABEntry entry)
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABAttributeInvalidException, PABAttributeLengthException,
    	PABAttributeRequiredException, PABAttributeSingleValuedException,
    	PABAttributeUniqueException, PABDupAttributesException,
    	PABDupAttributeValsException, PABCategoryInvalidException,
    	PABCharsetEncodingException, PABClientInternalException,
    	PABCredentialsInvalidException, PABEntryNotFoundException,
    	PABHostInvalidException, PABMemberInvalidException,
    	PABNetworkException, PABServerInternalException,
    	PABEntryMarkedDeletedException, PABServerTempFailureException;

    public native void updateEntry(PABEntry entry, int options)
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABAttributeInvalidException, PABAttributeLengthException,
    	PABAttributeRequiredException, PABAttributeSingleValuedException,
    	PABAttributeUniqueException, PABDupAttributesException,
    	PABDupAttributeValsException, PABCategoryInvalidException,
    	PABCharsetEncodingException, PABClientInternalException,
    	PABCredentialsInvalidException, PABEntryNotFoundException,
    	PABHostInvalidException, PABMemberInvalidException,
    	PABNetworkException, PABServerInternalException,
    	PABEntryMarkedDeletedException, PABServerTempFailureException;

    /**
     * Declares a much shorter list than addEntry or updateEntry, with no attribute-validation or
     * charset exceptions.
     */
    public native void destroyEntry(PABEntry entry, int options) 
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABClientInternalException, PABCredentialsInvalidException,
    	PABHostInvalidException, PABNetworkException,
    	PABServerInternalException, PABServerTempFailureException;

    /**
     * Has the same exception list as the native form, so supplying the options value is its only
     * addition.
     */
    public void destroyEntry(PABEntry entry)
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABClientInternalException, PABCredentialsInvalidException,
    	PABHostInvalidException, PABNetworkException,
    	PABServerInternalException, PABServerTempFailureException {    	
    	// Passes 0, so no option bits are set for the delete.
    	this.destroyEntry(entry, 0);
    }

    //Options of type PABAddressBook
    public native void restoreEntry(PABEntry entry, int options) 
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABClientInternalException, PABCredentialsInvalidException,
    	PABHostInvalidException, PABNetworkException,
    	PABServerInternalException, PABServerTempFailureException;
    
    /**
     * Wrapper over the native restoreEntry(entry, options), which restoreAggregatedContact also
     * calls.
     */
    public void restoreEntry(PABEntry entry) 
	throws PABAccessDeniedException, PABAccountDisabledException,
	PABAccountExpiredException, PABAPINotInitializedException,
	PABClientInternalException, PABCredentialsInvalidException,
	PABHostInvalidException, PABNetworkException,
	PABServerInternalException, PABServerTempFailureException {
    	// Passes 0, so the restore_option_children bit (1) is not set; call the two-argument form
    	// with 1 to set it.
    	this.restoreEntry(entry, 0);
    }

    /**
     * Its exception list matches those of destroyEntry and restoreEntry.
     */
    public native void confirmEntry(PABEntry entry, int options) 
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABClientInternalException, PABCredentialsInvalidException,
    	PABHostInvalidException, PABNetworkException,
    	PABServerInternalException, PABServerTempFailureException;
    
    public void confirmEntry(PABEntry entry)
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABClientInternalException, PABCredentialsInvalidException,
    	PABHostInvalidException, PABNetworkException,
    	PABServerInternalException, PABServerTempFailureException {
    	// Passes 0, so no option bits are set.
    	this.confirmEntry(entry, 0);
    }

    /**
     * Contacts have only this single-argument read, unlike readEntry, readGroup and
     * readAggregatedContact, which also take options.
     */
    public native PABContact readContact(String nickname)
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABCharsetEncodingException, PABClientInternalException,
    	PABCredentialsInvalidException, PABEntryNotFoundException,
    	PABHostInvalidException, PABNetworkException,
    	PABServerInternalException, PABServerTempFailureException;

    /**
     * Returns a raw Vector, and its overloads mirror getEntry's three search shapes.
     */
    public native Vector getContact(PABSearchContact search)
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABCharsetEncodingException, PABClientInternalException,
    	PABCredentialsInvalidException, PABHostInvalidException,
    	PABNetworkException, PABServerInternalException,
    	PABServerTempFailureException;

    public native Vector getContact(PABSearchContact search, String attribute, boolean descending, boolean marked, int limit, int pagesize, Integer limit_returned)
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABCharsetEncodingException, PABClientInternalException,
    	PABCredentialsInvalidException, PABHostInvalidException,
    	PABNetworkException, PABServerInternalException,
    	PABServerTempFailureException;

    public native Vector getContact(PABSearchContact search, String attribute, boolean descending, boolean marked, PABPageOptions options)
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABCharsetEncodingException, PABClientInternalException,
    	PABCredentialsInvalidException, PABHostInvalidException,
    	PABNetworkException, PABServerInternalException,
    	PABServerTempFailureException;

    /**
     * Mirrors getContact's three overloads, parameter for parameter.
     */
    public native Vector getAnyContact(PABSearchContact search)
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABCharsetEncodingException, PABClientInternalException,
    	PABCredentialsInvalidException, PABHostInvalidException,
    	PABNetworkException, PABServerInternalException,
    	PABServerTempFailureException;

    public native Vector getAnyContact(PABSearchContact search, String attribute, boolean descending, boolean marked, int limit, int pagesize, Integer limit_returned)
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABCharsetEncodingException, PABClientInternalException,
    	PABCredentialsInvalidException, PABHostInvalidException,
    	PABNetworkException, PABServerInternalException,
    	PABServerTempFailureException;

    public native Vector getAnyContact(PABSearchContact search, String attribute, boolean descending, boolean marked, PABPageOptions options)
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABCharsetEncodingException, PABClientInternalException,
    	PABCredentialsInvalidException, PABHostInvalidException,
    	PABNetworkException, PABServerInternalException,
    	PABServerTempFailureException;

    /**
     * Unlike updateGroup it does not declare PABMemberInvalidException, and unlike updateEntry it
     * does not declare PABEntryMarkedDeletedException.
     */
    public native void updateContact(PABContact entry)
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABAttributeInvalidException, PABAttributeLengthException,
    	PABAttributeRequiredException, PABAttributeSingleValuedException,
    	PABAttributeUniqueException, PABCategoryInvalidException,
    	PABCharsetEncodingException, PABClientInternalException,
    	PABCredentialsInvalidException, PABDupAttributesException,
    	PABDupAttributeValsException, PABEntryNotFoundException,
    	PABHostInvalidException, PABNetworkException,
    	PABServerInternalException, PABServerTempFailureException;

    /**
     * Separate native method from the one-argument form, not reached through it.
     */
    public native void updateContact(PABContact entry, int options)
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABAttributeInvalidException, PABAttributeLengthException,
    	PABAttributeRequiredException, PABAttributeSingleValuedException,
    	PABAttributeUniqueException, PABCategoryInvalidException,
    	PABCharsetEncodingException, PABClientInternalException,
    	PABCredentialsInvalidException, PABDupAttributesException,
    	PABDupAttributeValsException, PABEntryNotFoundException,
    	PABHostInvalidException, PABNetworkException,
    	PABServerInternalException, PABServerTempFailureException;

    /**
     * Takes no options argument, unlike destroyEntry, so no option bits can be passed through this
     * method.
     */
    public native void destroyContact(PABContact entry)
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABClientInternalException, PABCredentialsInvalidException,
    	PABHostInvalidException, PABNetworkException,
    	PABServerInternalException, PABServerTempFailureException;

    /**
     * Has no options argument, so restore_option_children cannot be set through it;
     * restoreEntry(entry, options) accepts it.
     */
    public native void restoreContact(PABContact entry)
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABClientInternalException, PABCredentialsInvalidException,
    	PABHostInvalidException, PABNetworkException,
    	PABServerInternalException, PABServerTempFailureException;

    /**
     * The parameter is called name here and nickname in the two-argument form; in both, the String
     * is passed to native code.
     */
    public native PABGroup readGroup(String name)
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,	PABCharsetEncodingException, PABClientInternalException,
    	PABCredentialsInvalidException, PABEntryNotFoundException,
    	PABHostInvalidException, PABNetworkException,
    	PABServerInternalException, PABServerTempFailureException;

    /**
     * Separate native method, not the target of readGroup(name).
     */
    public native PABGroup readGroup(String nickname, int options)
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABCharsetEncodingException, PABClientInternalException,
    	PABCredentialsInvalidException, PABEntryNotFoundException,
    	PABHostInvalidException, PABNetworkException,
    	PABServerInternalException, PABServerTempFailureException;

    /**
     * getGroup has six overloads: getEntry's three search shapes, each with and without an int
     * options argument placed right after search.
     */
    public native Vector getGroup(PABSearchGroup search)
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABCharsetEncodingException, PABClientInternalException,
    	PABCredentialsInvalidException, PABHostInvalidException,
    	PABNetworkException, PABServerInternalException,
    	PABServerTempFailureException;

    public native Vector getGroup(PABSearchGroup search, String attribute, boolean descending, boolean marked, int limit, int pagesize, Integer limit_returned) 
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABCharsetEncodingException, PABClientInternalException,
    	PABCredentialsInvalidException, PABHostInvalidException,
    	PABNetworkException, PABServerInternalException,
    	PABServerTempFailureException;

    public native Vector getGroup(PABSearchGroup search, String attribute, boolean descending, boolean marked, PABPageOptions options)
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABCharsetEncodingException, PABClientInternalException,
    	PABCredentialsInvalidException, PABHostInvalidException,
    	PABNetworkException, PABServerInternalException,
    	PABServerTempFailureException;
    
    /**
     * options follows search in every options-taking overload of getGroup and getAnyGroup.
     */
    public native Vector getGroup(PABSearchGroup search, int options)
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABCharsetEncodingException, PABClientInternalException,
    	PABCredentialsInvalidException, PABHostInvalidException,
    	PABNetworkException, PABServerInternalException,
    	PABServerTempFailureException;

    public native Vector getGroup(PABSearchGroup search, int options, String attribute, boolean descending, boolean marked, int limit, int pagesize, Integer limit_returned) 
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABCharsetEncodingException, PABClientInternalException,
    	PABCredentialsInvalidException, PABHostInvalidException,
    	PABNetworkException, PABServerInternalException,
    	PABServerTempFailureException;

    /**
     * Takes both an int options and a PABPageOptions, which is why the latter is named pageoptions
     * here.
     */
    public native Vector getGroup(PABSearchGroup search, int options, String attribute, boolean descending, boolean marked, PABPageOptions pageoptions)
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABCharsetEncodingException, PABClientInternalException,
    	PABCredentialsInvalidException, PABHostInvalidException,
    	PABNetworkException, PABServerInternalException,
    	PABServerTempFailureException;

    /**
     * getAnyGroup has the same six overloads as getGroup, with identical exception lists.
     */
    public native Vector getAnyGroup(PABSearchGroup search)
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABCharsetEncodingException, PABClientInternalException,
    	PABCredentialsInvalidException, PABHostInvalidException,
    	PABNetworkException, PABServerInternalException,
    	PABServerTempFailureException;

    public native Vector getAnyGroup(PABSearchGroup search, String attribute, boolean descending, boolean marked, int limit, int pagesize, Integer limit_returned)
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABCharsetEncodingException, PABClientInternalException,
    	PABCredentialsInvalidException, PABHostInvalidException,
    	PABNetworkException, PABServerInternalException,
    	PABServerTempFailureException;

    public native Vector getAnyGroup(PABSearchGroup search, String attribute, boolean descending, boolean marked, PABPageOptions options)
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABCharsetEncodingException, PABClientInternalException,
    	PABCredentialsInvalidException, PABHostInvalidException,
    	PABNetworkException, PABServerInternalException,
    	PABServerTempFailureException;

    public native Vector getAnyGroup(PABSearchGroup search, int options)
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABCharsetEncodingException, PABClientInternalException,
    	PABCredentialsInvalidException, PABHostInvalidException,
    	PABNetworkException, PABServerInternalException,
    	PABServerTempFailureException;

    public native Vector getAnyGroup(PABSearchGroup search, int options, String attribute, boolean descending, boolean marked, int limit, int pagesize, Integer limit_returned) 
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABCharsetEncodingException, PABClientInternalException,
    	PABCredentialsInvalidException, PABHostInvalidException,
    	PABNetworkException, PABServerInternalException,
    	PABServerTempFailureException;

    public native Vector getAnyGroup(PABSearchGroup search, int options, String attribute, boolean descending, boolean marked, PABPageOptions pageoptions)
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABCharsetEncodingException, PABClientInternalException,
    	PABCredentialsInvalidException, PABHostInvalidException,
    	PABNetworkException, PABServerInternalException,
    	PABServerTempFailureException;

    /**
     * Takes options but no search or paging arguments, so nothing in the call limits the size of
     * the returned Vector.
     */
    public native Vector getAllGroups(int options)
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABCharsetEncodingException, PABClientInternalException,
    	PABCredentialsInvalidException, PABHostInvalidException,
    	PABNetworkException, PABServerInternalException,
    	PABServerTempFailureException;

    /**
     * Takes no arguments at all, unlike getAllGroups and getAllAggregatedContacts, which take an
     * options int.
     */
    public native Vector getAllContacts() 
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABCharsetEncodingException, PABClientInternalException,
    	PABCredentialsInvalidException, PABHostInvalidException,
    	PABNetworkException, PABServerInternalException,
    	PABServerTempFailureException;

    public native Vector getAllAggregatedContacts(int options)
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABCharsetEncodingException, PABClientInternalException,
    	PABCredentialsInvalidException, PABHostInvalidException,
    	PABNetworkException, PABServerInternalException,
    	PABServerTempFailureException;

    /**
     * Declares PABMemberInvalidException, which updateContact does not.
     */
    public native void updateGroup(PABGroup entry)
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABAttributeInvalidException, PABAttributeLengthException,
    	PABAttributeRequiredException, PABAttributeSingleValuedException,
    	PABAttributeUniqueException, PABCategoryInvalidException,
    	PABCharsetEncodingException, PABClientInternalException,
    	PABCredentialsInvalidException, PABDupAttributesException,
    	PABDupAttributeValsException, PABEntryNotFoundException,
    	PABHostInvalidException, PABMemberInvalidException,
    	PABNetworkException, PABServerInternalException,
    	PABServerTempFailureException;

    /**
     * Separate native method; updateGroup(entry) does not call it.
     */
    public native void updateGroup(PABGroup entry, int options)
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABAttributeInvalidException, PABAttributeLengthException,
    	PABAttributeRequiredException, PABAttributeSingleValuedException,
    	PABAttributeUniqueException, PABCategoryInvalidException,
    	PABCharsetEncodingException, PABClientInternalException,
    	PABCredentialsInvalidException, PABDupAttributesException,
    	PABDupAttributeValsException, PABEntryNotFoundException,
    	PABHostInvalidException, PABMemberInvalidException,
    	PABNetworkException, PABServerInternalException,
    	PABServerTempFailureException;

    /**
     * No options argument, as with destroyContact.
     */
    public native void destroyGroup(PABGroup entry)
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABClientInternalException, PABCredentialsInvalidException,
    	PABHostInvalidException, PABNetworkException,
    	PABServerInternalException, PABServerTempFailureException;

    /**
     * No options argument, so restore_option_children cannot be set through it either.
     */
    public native void restoreGroup(PABGroup entry)
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABClientInternalException, PABCredentialsInvalidException,
    	PABHostInvalidException, PABNetworkException,
    	PABServerInternalException, PABServerTempFailureException;

    public native PABAggregatedContact readAggregatedContact(String nickname)
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABCharsetEncodingException, PABClientInternalException,
    	PABCredentialsInvalidException, PABEntryNotFoundException,
    	PABHostInvalidException, PABNetworkException,
    	PABServerInternalException, PABServerTempFailureException;

    /**
     * Separate native method from the one-argument read, not a wrapper for it.
     */
    public native PABAggregatedContact readAggregatedContact(String nickname, int options)
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABCharsetEncodingException, PABClientInternalException,
    	PABCredentialsInvalidException, PABEntryNotFoundException,
    	PABHostInvalidException, PABNetworkException,
    	PABServerInternalException, PABServerTempFailureException;

    /**
     * A Java wrapper, whereas updateContact(entry) and updateGroup(entry) are native. Its
     * exception list matches the two-argument form, so the delegation adds no failure paths.
     */
    public void updateAggregatedContact(PABAggregatedContact entry)
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABAttributeInvalidException, PABAttributeLengthException,
    	PABAttributeRequiredException, PABAttributeSingleValuedException,
    	PABAttributeUniqueException, PABCategoryInvalidException,
    	PABCharsetEncodingException, PABClientInternalException,
    	PABCredentialsInvalidException, PABDupAttributesException,
    	PABDupAttributeValsException, PABEntryNotFoundException,
    	PABHostInvalidException, PABNetworkException,
    	PABServerInternalException, PABServerTempFailureException {
    	// Passes 0, so no option bits are set.
    	this.updateAggregatedContact(entry, 0);
	}

    public native void updateAggregatedContact(PABAggregatedContact entry, int options)
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABAttributeInvalidException, PABAttributeLengthException,
    	PABAttributeRequiredException, PABAttributeSingleValuedException,
    	PABAttributeUniqueException, PABCategoryInvalidException,
    	PABCharsetEncodingException, PABClientInternalException,
    	PABCredentialsInvalidException, PABDupAttributesException,
    	PABDupAttributeValsException, PABEntryNotFoundException,
    	PABHostInvalidException, PABNetworkException,
    	PABServerInternalException, PABServerTempFailureException;

    /**
     * The only method here that declares PABInvalidEntryTypeException; it has no one-argument
     * form, so options must always be given.
     */
    public native void destroyAggregatedContact(PABAggregatedContact entry, int options)
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABClientInternalException, PABCredentialsInvalidException,
    	PABHostInvalidException, PABNetworkException,
    	PABServerInternalException, PABServerTempFailureException, PABInvalidEntryTypeException;

    /**
     * Because it delegates to restoreEntry, it throws that method's exceptions and not
     * PABInvalidEntryTypeException, which destroyAggregatedContact declares. The call compiles
     * only because PABAggregatedContact is assignable to PABEntry.
     */
    public void restoreAggregatedContact(PABAggregatedContact entry, int options)
    		throws PABAccessDeniedException, PABAccountDisabledException,
    		PABAccountExpiredException, PABAPINotInitializedException,
    		PABClientInternalException, PABCredentialsInvalidException,
    		PABHostInvalidException, PABNetworkException,
    		PABServerInternalException, PABServerTempFailureException {
    	// Aggregated contacts go through the same restore path as entries and take the same
    	// options, such as restore_option_children.
    	this.restoreEntry(entry, options);
	}

    /**
     * The serial bounds are long here, while getChanges takes an int serial. This is the only
     * method here that declares PABFullSyncRequiredException.
     */
    public native Vector getChangeLogEntries(long serialfrom, long serialto)
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABClientInternalException, PABCredentialsInvalidException,
    	PABFullSyncRequiredException, PABHostInvalidException,
    	PABNetworkException, PABServerInternalException,
    	PABServerTempFailureException;

    /**
     * The only method here that declares PABAddressbookInvalidException; setACL does not declare
     * it.
     */
    public native PABAddressBookACL getACL()
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABClientInternalException, PABCredentialsInvalidException,
    	PABHostInvalidException, PABNetworkException,
    	PABServerInternalException, PABAddressbookInvalidException,
    	PABServerTempFailureException; 

    public native void setACL(PABAddressBookACL acl) 
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException, PABClientInternalException,
    	PABCredentialsInvalidException, PABHostInvalidException,
    	PABNetworkException, PABServerInternalException,
    	PABServerTempFailureException;

    /**
     * flags is a plain int. The dup_check_option_ constants are the distinct bits 1, 2, 4 and 8,
     * so dup_check_option_auto_merge | dup_check_option_specified_set_only = 2 | 4 = 6.
     */
    public native PABDupEntries duplicateEntryCheck(String fields[], int flags)
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABClientInternalException, PABCredentialsInvalidException,
    	PABHostInvalidException, PABNetworkException,
    	PABServerInternalException, PABServerTempFailureException;

    /**
     * Performs the same check with an extra filter String. The int is named options here but sits
     * in the same position as flags in the two-argument form.
     */
    public native PABDupEntries duplicateEntryCheck(String fields[], int options, String filter)
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
   		PABClientInternalException, PABCredentialsInvalidException,
   		PABHostInvalidException, PABNetworkException,
   		PABServerInternalException, PABServerTempFailureException;

    /**
     * Returns nothing, unlike duplicateEntryCheck, which returns a PABDupEntries.
     */
    public native void duplicateEntryMerge(PABEntry entry, String fields[], int flags) 
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABClientInternalException, PABCredentialsInvalidException,
    	PABHostInvalidException, PABNetworkException,
    	PABServerInternalException, PABServerTempFailureException;

    //return a vector of PABGroup and PABContact
    public native Vector copyCIFEntries(String cifName, String entryIdSet[])
    	throws PABClientInternalException, IllegalArgumentException,
    	PABAccountDisabledException, PABAccountExpiredException,
    	PABCredentialsInvalidException, PABHostInvalidException,
    	PABNetworkException, PABServerInternalException, PABServerTempFailureException;

	//return a vector of PABCifStatus
    public native Vector listCIFStatus(String cifName, PABPageOptions pageparms, boolean details)
    	throws PABClientInternalException, IllegalArgumentException,
    	PABAccountDisabledException, PABAccountExpiredException,
    	PABCredentialsInvalidException, PABHostInvalidException,
    	PABNetworkException, PABServerInternalException,
    	PABCIFCallNotSupportedException, PABCIFServiceUnavailableException,
    	PABCIFMaxRequestsReachedException, PABCIFInvalidCredentialsException,
    	PABCIFNotPermissionedException, PABCIFApplicationErrorException,
    	PABCIFNotFoundException, PABCIFNotModifiedException, PABServerTempFailureException; 

    /**
     * Requires both options and a PABPageOptions; the two-argument form below supplies defaults
     * for them.
     */
    public native PABEntryList getChanges(int serialno, int options, PABPageOptions pageParms) 
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABCharsetEncodingException, PABClientInternalException,
    	PABCredentialsInvalidException, PABHostInvalidException,
    	PABNetworkException, PABServerInternalException,
    	PABServerTempFailureException;
    
	/**
	 * Builds a new PABPageOptions on every call and fixes options at 0, so this form cannot set
	 * any option bits.
	 */
	public PABEntryList getChanges(int serial, int pagesize) 
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABCharsetEncodingException, PABClientInternalException,
    	PABCredentialsInvalidException, PABHostInvalidException,
    	PABNetworkException, PABServerInternalException,
    	PABServerTempFailureException {
    	// The first PABPageOptions argument is always 0 here. For example, getChanges(42, 100)
    	// becomes getChanges(42, 0, new PABPageOptions(0, 100)).
    	return this.getChanges(serial, 0, new PABPageOptions(0, pagesize));
	}

    // remove the changelog for this device id. This removes any marked entries 
    // or hidden groups for this device on the server
    public native void removeSyncDeviceData(String deviceId) 
    	throws PABAccessDeniedException, PABAccountDisabledException,
    	PABAccountExpiredException, PABAPINotInitializedException,
    	PABCharsetEncodingException, PABClientInternalException,
    	PABCredentialsInvalidException, PABHostInvalidException,
    	PABNetworkException, PABServerInternalException,
    	PABServerTempFailureException;
    
    /**
     * setSyncable and isSyncable touch only this Java field; neither makes a native or server
     * call.
     */
    public void setSyncable(boolean val){
    	bSyncable = val;
    }
    
    public boolean isSyncable(){
    	// Returns true until setSyncable(false) is called, because the field starts at true.
    	return bSyncable;
    }
	
	/**
	 * Releases the native side explicitly instead of waiting for finalize. Calling it twice calls
	 * free at most once, because the first call leaves _obj at 0.
	 */
	public void dispose(){
		if (_obj != 0){
			this.free();
		}	
		// Zeroed outside the check, so _obj is 0 after any dispose, and a later finalize does
		// nothing beyond super.finalize.
		_obj = 0;
	}

    /**
     * Fallback release for instances that were never disposed; the garbage collector decides when
     * it runs, or whether it runs at all.
     */
    @Override
    protected void finalize() throws Throwable {
    	// Uses the same guard as dispose, so an already disposed instance is not freed a second
    	// time.
    	if (_obj != 0){
    		this.free();
    		// _user is cleared only on this path, together with the native release.
    		_user = null;
    	}	
    	// Called last, after the native release.
    	super.finalize();
    }
    
    /**
     * Java code here only ever sets it to 0; a nonzero value comes from the native methods, and
     * that value decides whether free runs.
     */
    private long  _obj   = 0;
	/**
	 * Only null is assigned to it by the Java code here.
	 */
	private PABUser _user = null;
	private boolean bSyncable = true;
	
	static {
		// Must run before initIDs, since a native method cannot be called until its library is
		// loaded. If the library is not found, loadLibrary throws UnsatisfiedLinkError and the
		// class fails to initialize.
		System.loadLibrary("cp_pabclient_native");
		// Runs once per class load, before any instance exists.
		initIDs();
	}
}
