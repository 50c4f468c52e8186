package net.cp.pabserver;

import java.util.Vector;

/**
 * This class represents a CCS public address book group entry.
 */
public class PABGroup extends PABEntry {
     
	static {
	    // PABEntry is initialized first, so its library load and initIDsPABEntry run before this
	    // block; loading the same library again in one class loader has no further effect.
	    System.loadLibrary("cp_pabclient_native");
	    initIDsPABGroup();
	}
	
	/**
	 * Wraps an existing native group handle through PABEntry(long).
	 */
	protected PABGroup(long handle){
       super(handle);
    }

	/**
	 * Goes through PABEntry(String), so an exception from setNickname reaches the caller inside
	 * an IllegalArgumentException.
	 */
	public PABGroup(String nickname){
		super(nickname);
	}
	
	/**
	 * Passes the nickname and address book straight to native init, without calling setNickname.
	 */
	public PABGroup(String nickname, PABAddressBook abook){
		super(nickname,abook);
	}
	
	/**
	 * super(0) picks PABEntry(long), not the public no-argument constructor; both end in init(0,
	 * null, null), so the result is the same.
	 */
	public PABGroup(){
       super(0);
    }  

	/**
	 * Get the merge status.
	 */
	public native int getMergeStatus()                         throws PABClientInternalException;
	/**
	 * Gets a vector of direct member contacts of the current group.
	 */
	public native Vector getMembers()                          throws PABAccountExpiredException, PABAccessDeniedException, PABAccountDisabledException, PABAPINotInitializedException, PABCharsetEncodingException, PABClientInternalException, PABCredentialsInvalidException, PABEntryNotFoundException, PABHostInvalidException, PABNetworkException, PABServerInternalException, PABServerTempFailureException;
	/**
	 * Gets a vector of contacts that are (direct or indirect) members of the current group.
	 * This includes all members of sub-groups.
	 */
	public native Vector getDescendants()                      throws PABAccountExpiredException, PABAccessDeniedException, PABAccountDisabledException, PABAPINotInitializedException, PABCharsetEncodingException, PABClientInternalException, PABCredentialsInvalidException, PABEntryNotFoundException, PABHostInvalidException, PABNetworkException, PABServerInternalException, PABServerTempFailureException;
	/**
	 * Adds a PABContact object to the members of the current group.
	 */
	public native void addMember(PABEntry member)              throws PABClientInternalException;
	/**
	 * Adds a PABContact entry to the members of the current group.
	 */
	public native void addMember(String abk_and_uid)           throws PABClientInternalException;
	/**
	 * Removes a PABContact object from the group.
	 */
	public native void removeMember(PABEntry member)           throws PABClientInternalException;
	/**
	 * Removes a PABContact object from the group.
	 */
	public native void removeMember(String abk_and_uid)        throws PABClientInternalException;
	/**
	 * Tells whether a contact object is a member of the current group.
	 */
	public native boolean isMember(PABEntry member)            throws PABAccountExpiredException, PABAccessDeniedException, PABAccountDisabledException, PABAPINotInitializedException, PABCharsetEncodingException, PABClientInternalException, PABCredentialsInvalidException, PABEntryNotFoundException, PABHostInvalidException, PABNetworkException, PABServerInternalException, PABServerTempFailureException;
	/**
	 * Tells whether a contact is a member of the current group.
	 */
	public native boolean isMember(String member)              throws PABAccountExpiredException, PABAccessDeniedException, PABAccountDisabledException, PABAPINotInitializedException, PABCharsetEncodingException, PABClientInternalException, PABCredentialsInvalidException, PABEntryNotFoundException, PABHostInvalidException, PABNetworkException, PABServerInternalException, PABServerTempFailureException;
	/**
	 * Tells whether a group is indirect member of the current group.
	 */
	public native boolean isDescendant(PABEntry descendant)    throws PABAccountExpiredException, PABAccessDeniedException, PABAccountDisabledException, PABAPINotInitializedException, PABCharsetEncodingException, PABClientInternalException, PABCredentialsInvalidException, PABEntryNotFoundException, PABHostInvalidException, PABNetworkException, PABServerInternalException, PABServerTempFailureException;
	/**
	 * Tells whether a group is an indirect member of the current group.
	 */
	public native boolean isDescendant(String descendant)      throws PABAccountExpiredException, PABAccessDeniedException, PABAccountDisabledException, PABAPINotInitializedException, PABCharsetEncodingException, PABClientInternalException, PABCredentialsInvalidException, PABEntryNotFoundException, PABHostInvalidException, PABNetworkException, PABServerInternalException, PABServerTempFailureException;
	
	/**
	 * Static entries only: adds a text entry to the members of this group.
	 */
	public native void addMemberText(String text)              throws PABClientInternalException;
	/**
	 * Static entries only: removes a text entry from the group.
	 */
	public native void removeMemberText(String text)           throws PABClientInternalException;
	/**
	 * Gets the text value for free-text members of the current group.
	 */
	public native Vector getMemberText()                       throws PABClientInternalException;

	/**
	 * Verifies whether the current group is a system group.
	 */
	public native boolean isSystemGroup()                      throws PABClientInternalException;

	
	/// This function initializes/caches required info for use in Native code. Called in the static block
	private native static void initIDsPABGroup();
	
}
