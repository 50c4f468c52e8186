/*
 * Gives one user's access to address books, categories, profiles, safety lists, CIF connectors and
 * the dab calls (invites, links, events, templates, relationships, notifications). Almost every
 * method is native, with its body in the cp_pabclient_native library, which the static initializer
 * loads before calling initIDs, so no native method can run until both have finished. The Java
 * code adds only small wrappers: overloads that pass a fixed default (-1, 0 or null) on to a
 * fuller native overload, and a Date-to-seconds conversion for the reported-user search. Each
 * instance is tied to a native handle held in the private long _obj. The protected constructor
 * passes its argument to native init. dispose and finalize call native free only while _obj is
 * nonzero, and dispose then zeroes it so that later calls skip free.
 */
package net.cp.pabserver;

import java.util.Date;
import java.util.Vector;

/**
 * The class is not final and neither are its methods, so a subclass may override any native method
 * with a Java body, and callers through that subclass then no longer reach the native code. The
 * package and class name are part of the JNI symbol the JVM looks up for each native method, so
 * moving or renaming this class means the library must change as well.
 */
public class PABUser {
	/**
	 * Protected, so only code in this package or a subclass can create instances. Java runs field
	 * initializers before the constructor body, so _obj is still 0 when init is called. The long
	 * is forwarded to init unchanged and without checks, so what a zero or invalid value does is
	 * decided entirely in native code.
	 */
	protected PABUser( long obj )
	{
		init( obj );
	}

	/**
	 * Like the other native declarations, the throws list only states which PAB exception types a
	 * caller must be ready for. Which condition raises which type is decided in native code, and
	 * the compiler cannot check that native code keeps to this list.
	 */
	public native void userProfileChanged() throws 
			PABClientInternalException, 
			PABCredentialsInvalidException,
			PABHostInvalidException,
			PABNetworkException,
			PABServerInternalException,
			PABServerTempFailureException;
	
	/**
	 * Declares only PABClientInternalException, a much shorter list than the calls that also
	 * declare network, host and credential exception types.
	 */
	public native PABServerInfo getServerInfo() throws PABClientInternalException;
	
	/**
	 * Returns a raw Vector, so the signature does not fix the element type. Callers must cast each
	 * element, and a wrong cast fails only at run time with ClassCastException.
	 */
	public native Vector getCIFConnectorList() throws PABClientInternalException, PABCredentialsInvalidException,
			PABHostInvalidException,
			PABNetworkException,
			PABServerInternalException,
			PABServerTempFailureException;	
	
	/**
	 * IllegalArgumentException is unchecked, so naming it here documents the call but does not
	 * force callers to catch it. Any check on connector happens in native code, because no Java
	 * code here inspects it.
	 */
	public native Vector getCIFUserAccounts( java.lang.String connector ) throws PABClientInternalException,
			PABCredentialsInvalidException,
			PABHostInvalidException,
			PABNetworkException,
			PABServerInternalException,
			PABServerTempFailureException,	
			IllegalArgumentException;
	
	/**
	 * This is the only method here that declares the three PABCIFRefreshToken exception types.
	 * continuation_key and page_offset go to native code as given, with no Java check for a null
	 * key or a negative offset.
	 */
	public native Vector getCIFEntryList( java.lang.String connector, java.lang.String account, java.lang.String continuation_key, int page_offset) throws PABClientInternalException, 
			PABCredentialsInvalidException, 
			PABHostInvalidException,
			PABNetworkException,
			PABServerInternalException,
			PABServerTempFailureException,
			PABCIFCallNotSupportedException,
			PABCIFServiceUnavailableException,
			PABCIFMaxRequestsReachedException,
			PABCIFInvalidCredentialsException,
			PABCIFNotPermissionedException,
			PABCIFApplicationErrorException,
			PABCIFNotFoundException,
			PABCIFNotModifiedException,
			PABCIFRefreshTokenExpiredException,
			PABCIFRefreshTokenErrorException,
			PABCIFRefreshTokenSyntaxException,
			IllegalArgumentException;
	
	/**
	 * The username and password go straight to native code as Strings, and nothing in this class
	 * stores either one.
	 */
	public native void addCIFUserAccount( java.lang.String connector, java.lang.String username, java.lang.String password) throws PABClientInternalException,
			PABCredentialsInvalidException,
			PABHostInvalidException,
			PABNetworkException,
			PABServerInternalException,
			PABServerTempFailureException,
			PABCIFInvalidCredentialsException,		
			IllegalArgumentException;
	
	/**
	 * Declares PABCIFInvalidCredentialsException, as addCIFUserAccount does, so a password that is
	 * rejected can surface here too.
	 */
	public native void modifyCIFUserAccount( java.lang.String connector, java.lang.String account, java.lang.String password) throws PABClientInternalException,
			PABCredentialsInvalidException,
			PABHostInvalidException,
			PABNetworkException,
			PABServerInternalException,
			PABServerTempFailureException,
			PABCIFInvalidCredentialsException,
			IllegalArgumentException;
	
	/**
	 * Unlike the add and modify calls, this one does not declare
	 * PABCIFInvalidCredentialsException, although it also takes a password.
	 */
	public native void deleteCIFUserAccount( java.lang.String connector, java.lang.String account, java.lang.String password) throws PABClientInternalException,
			PABCredentialsInvalidException,
			PABHostInvalidException,
			PABNetworkException,
			PABServerInternalException,
			PABServerTempFailureException,
			IllegalArgumentException;
	
	/**
	 * Declares the same CIF exception types as getCIFUserStatus, except
	 * PABCIFNotModifiedException, which only the reading calls (entry list, user status, profile
	 * list) declare.
	 */
	public native void setCIFUserStatus( java.lang.String connector, java.lang.String account, java.lang.String continuation_key, java.lang.String status) throws PABClientInternalException,
			PABCredentialsInvalidException,
			PABHostInvalidException,
			PABNetworkException,
			PABServerInternalException,
			PABServerTempFailureException,
			PABCIFCallNotSupportedException,
			PABCIFServiceUnavailableException,
			PABCIFMaxRequestsReachedException,
			PABCIFInvalidCredentialsException,
			PABCIFNotPermissionedException,
			PABCIFApplicationErrorException,
			PABCIFNotFoundException,
			IllegalArgumentException;
	
	/**
	 * user_ids is passed to native code as the same array reference. Java does not check it for
	 * null or empty, and does not check page_offset for range.
	 */
	public native Vector getCIFUserStatus( java.lang.String connector, java.lang.String account, java.lang.String continuation_key, java.lang.String [] user_ids, int page_offset) throws PABClientInternalException,
			PABCredentialsInvalidException,
			PABHostInvalidException,
			PABNetworkException,
			PABServerInternalException,
			PABServerTempFailureException,
			PABCIFCallNotSupportedException,
			PABCIFServiceUnavailableException,
			PABCIFMaxRequestsReachedException,
			PABCIFInvalidCredentialsException,
			PABCIFNotPermissionedException,
			PABCIFApplicationErrorException,
			PABCIFNotFoundException,
			PABCIFNotModifiedException,
			IllegalArgumentException;
	
	/**
	 * import_options, overwrite_shadow and update_type reach native code unchanged. The
	 * import_option_* constants declared lower down are separate bits, so several of them can be
	 * ORed into this int.
	 */
	public native PABCIFServiceImportResult importCIFService( java.lang.String connector, java.lang.String username, PABEntry[] entries, int import_options,
				boolean overwrite_shadow, int update_type ) throws PABClientInternalException,
				PABCredentialsInvalidException,
				PABHostInvalidException,
				PABNetworkException,
				PABServerInternalException,
				PABServerTempFailureException,
				IllegalArgumentException;
	
	/**
	 * Takes the same connector and username pair as importCIFService.
	 */
	public native void removeCIFService( java.lang.String connector, java.lang.String username ) throws PABClientInternalException,
			PABCredentialsInvalidException,
			PABHostInvalidException,
			PABNetworkException,
			PABServerInternalException,
			PABServerTempFailureException,
			IllegalArgumentException;
	
	/**
	 * Takes no arguments, yet still lists IllegalArgumentException among its declared types.
	 */
	public native Vector statusCIFService() throws PABClientInternalException,
			PABCredentialsInvalidException,
			PABHostInvalidException,
			PABNetworkException,
			PABServerInternalException,
			PABServerTempFailureException,
			IllegalArgumentException;	
	
	public native Vector getCIFProfileList( java.lang.String connector, java.lang.String account, java.lang.String continuation_key, java.lang.String [] profile_ids ) throws PABClientInternalException,
			PABCredentialsInvalidException, 
			PABHostInvalidException,
			PABNetworkException,
			PABServerInternalException,
			PABServerTempFailureException,
			PABCIFCallNotSupportedException,
			PABCIFServiceUnavailableException,
			PABCIFMaxRequestsReachedException,
			PABCIFInvalidCredentialsException,
			PABCIFNotPermissionedException,
			PABCIFApplicationErrorException,
			PABCIFNotFoundException,
			PABCIFNotModifiedException,
			IllegalArgumentException;
	
	/**
	 * The user name and domain, and the auth name and domain, are four separate native calls.
	 * Reading a pair therefore needs two calls, and either call can throw on its own.
	 */
	public native java.lang.String getUserName() throws PABClientInternalException;
	public native java.lang.String getUserDomain() throws PABClientInternalException;

	public native java.lang.String getAuthUserName() throws PABClientInternalException;
	public native java.lang.String getAuthUserDomain() throws PABClientInternalException;
	
	/**
	 * Same parameters and declared exception types as readAddressBook. Anything that separates the
	 * two lies in native code.
	 */
	public native PABAddressBook getAddressBook( java.lang.String name ) throws 
		PABAccessDeniedException,
		PABAddressbookInvalidException,
		PABAccountDisabledException,
		PABAccountExpiredException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException;
	
	/**
	 * Matches getAddressBook in signature and in every declared exception type.
	 */
	public native PABAddressBook readAddressBook( java.lang.String name ) throws 
		PABAccessDeniedException,
		PABAddressbookInvalidException,
		PABAccountDisabledException,
		PABAccountExpiredException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException;
	
	/**
	 * Besides the usual types, it declares both the duplicate-name and the invalid-name exception
	 * types, so a caller can tell a name that is already taken from a name that is not allowed.
	 */
	public native PABAddressBook createAddressBook( java.lang.String address_book ) throws
		PABAccessDeniedException,
		PABAccountDisabledException,
		PABAccountExpiredException,
		PABAddressbookInvalidException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABInvalidAddressBookNameException,
		PABNetworkException,
		PABServerInternalException,
		PABDuplicateAddressBookNameException,
		PABServerTempFailureException;
	
	/**
	 * The two boolean flags and sync_id are forwarded unchanged. The declared exception types are
	 * the same as for createAddressBook.
	 */
	public native PABAddressBook createSyncAdaptorAddressBook(java.lang.String address_book_name, java.lang.String address_book_owner, java.lang.String sync_id, boolean is_read_only, boolean is_shared) throws 
		PABAccessDeniedException,
		PABAccountDisabledException,
		PABAccountExpiredException,
		PABAddressbookInvalidException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABInvalidAddressBookNameException,
		PABNetworkException,
		PABServerInternalException,
		PABDuplicateAddressBookNameException,
		PABServerTempFailureException;
	
	/**
	 * Same exception list as emptyAddressBook. Both take only the book name.
	 */
	public native void destroyAddressBook( java.lang.String name ) throws
		PABAccessDeniedException,
		PABAccountDisabledException,
		PABAccountExpiredException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABAddressbookInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException;
	
	public native void emptyAddressBook( java.lang.String name ) throws
		PABAccessDeniedException,
		PABAccountDisabledException,
		PABAccountExpiredException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABAddressbookInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException;
	
	/**
	 * Returns a PABAddressBook for the call's result. It declares both duplicate-name and
	 * invalid-name exception types for new_name.
	 */
	public native PABAddressBook renameAddressBook( java.lang.String name,  java.lang.String new_name ) throws
		PABAccessDeniedException,
		PABAccountDisabledException,
		PABAccountExpiredException,
		PABAddressbookInvalidException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABDuplicateAddressBookNameException,
		PABHostInvalidException,
		PABInvalidAddressBookNameException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException;
	
	/**
	 * This is the only method here that declares PABInvalidAddressBookOwnerException, which is
	 * tied to the user_owner argument.
	 */
	public native PABAddressBook mountAddressBook( java.lang.String name,  java.lang.String user_owner ) throws 
		PABAccessDeniedException,
		PABAccountDisabledException,
		PABAccountExpiredException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABAddressbookInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABInvalidAddressBookOwnerException,
		PABServerInternalException,
		PABServerTempFailureException;
	
	/**
	 * Unlike mountAddressBook, this does not declare PABAddressbookInvalidException.
	 */
	public native void unmountAddressBook( java.lang.String address_book ) throws 
		PABAccessDeniedException,
		PABAccountDisabledException,
		PABAccountExpiredException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException;

	/**
	 * Returns a PABSchema built by native code. Nothing here caches it, so each call goes back to
	 * native code.
	 */
	public native PABSchema getSchema() throws 
		PABAccessDeniedException,
		PABAccountDisabledException, 
		PABAccountExpiredException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException;
	
	/**
	 * A separate native overload. It does not delegate to listAddressBooks(int) in Java, so
	 * whatever type it lists by default is chosen natively.
	 */
	public native Vector listAddressBooks() throws 
		PABAccessDeniedException,
		PABAccountDisabledException, 
		PABAccountExpiredException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException;
	
	/**
	 * type is forwarded unchanged. No constant in this class is named for it, and Java does not
	 * check its range.
	 */
	public native Vector listAddressBooks(int type) throws 
		PABAccessDeniedException,
		PABAccountDisabledException, 
		PABAccountExpiredException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException;
	
	/**
	 * Unlike the other address-book calls, this does not declare PABAccessDeniedException.
	 */
	public native void refreshSharedAddressBooks() throws 
		PABAccountDisabledException, 
		PABAccountExpiredException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException;
	
	/**
	 * The category calls add, remove and rename declare PABCategoryInvalidException, but this
	 * listing call does not.
	 */
	public native Vector listCategories() throws
			PABAccessDeniedException,
			PABAccountDisabledException,
			PABAccountExpiredException,
			PABClientInternalException,
			PABCredentialsInvalidException,
			PABHostInvalidException,
			PABNetworkException,
			PABServerInternalException,
			PABServerTempFailureException;
	
	public native void addCategory( java.lang.String category ) throws
			PABAccessDeniedException,
			PABAccountDisabledException,
			PABAccountExpiredException,
			PABCategoryInvalidException,
			PABClientInternalException,
			PABCredentialsInvalidException,
			PABHostInvalidException,
			PABNetworkException,
			PABServerInternalException,
			PABServerTempFailureException;
	
	public native void removeCategory( java.lang.String category ) throws
			PABAccessDeniedException,
			PABAccountDisabledException,
			PABAccountExpiredException,
			PABCategoryInvalidException,
			PABClientInternalException,
			PABCredentialsInvalidException,
			PABHostInvalidException,
			PABNetworkException,
			PABServerInternalException,
			PABServerTempFailureException;
	
	/**
	 * Takes the old and new category names as two plain Strings. Java does not compare them, so
	 * equal or null values are left to native code.
	 */
	public native void renameCategory( java.lang.String category, java.lang.String new_category ) throws
			PABAccessDeniedException,
			PABAccountDisabledException,
			PABAccountExpiredException,
			PABCategoryInvalidException,
			PABClientInternalException,
			PABCredentialsInvalidException,
			PABHostInvalidException,
			PABNetworkException,
			PABServerInternalException,
			PABServerTempFailureException;

	/**
	 * Returns an int straight from native code. No Java code here checks it against the
	 * pab_email_* constants declared further down.
	 */
	public native int emailCheck( java.lang.String email, java.lang.String addressbook ) throws
			PABAccessDeniedException,
			PABAccountDisabledException,
			PABAccountExpiredException,
			PABClientInternalException,
			PABCredentialsInvalidException,
			PABHostInvalidException,
			PABNetworkException,
			PABServerInternalException,
			PABServerTempFailureException;
	
	/**
	 * max_count is not checked in Java, so zero or negative values reach native code as they are.
	 */
	public native Vector emailMemberList( java.lang.String email, int max_count ) throws
			PABAccessDeniedException,
			PABAccountDisabledException,
			PABAccountExpiredException,
			PABClientInternalException,
			PABCredentialsInvalidException,
			PABHostInvalidException,
			PABNetworkException,
			PABServerInternalException,
			PABServerTempFailureException;
	
	/**
	 * addressbookId and max_count are forwarded unchanged, as in emailMemberList.
	 */
	public native Vector safetyList( java.lang.String addressbookId, int max_count ) throws
		PABAccessDeniedException,
		PABAccountDisabledException,
		PABAccountExpiredException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException;
	
	/**
	 * The same entry type and list_id form are used by safetyListRemove, so an add can be undone
	 * by calling remove with the same arguments.
	 */
	public native void safetyListAdd( java.lang.String addressbookId, int list_id, PABSafetyEntry entry ) throws
			PABAccessDeniedException,
			PABAccountDisabledException,
			PABAccountExpiredException,
			PABClientInternalException,
			PABCredentialsInvalidException,
			PABHostInvalidException,
			PABNetworkException,
			PABServerInternalException,
			PABServerTempFailureException;

	public native void safetyListRemove( java.lang.String addressbookId, int list_id, PABSafetyEntry entry ) throws
			PABAccessDeniedException,
			PABAccountDisabledException,
			PABAccountExpiredException,
			PABClientInternalException,
			PABCredentialsInvalidException,
			PABHostInvalidException,
			PABNetworkException,
			PABServerInternalException,
			PABServerTempFailureException;
	
	/**
	 * This is the only native method here with no throws clause, so the compiler makes callers
	 * handle nothing. Its int result is passed back without any Java mapping.
	 */
	public native int safetyListCheck( java.lang.String addressbookId, java.lang.String email );
	/**
	 * pab_presence_unavailable and pab_presence_show_unknown are both 0, and available and
	 * show_away are both 1. A bare int therefore does not say which set it came from; the context
	 * has to.
	 */
	public static final int pab_presence_unavailable = 0;
	public static final int pab_presence_available = 1;
	
	public static final int pab_presence_show_unknown = 0;
	public static final int pab_presence_show_away = 1;
	public static final int pab_presence_show_chat = 2;
	public static final int pab_presence_show_dnd = 3; /* do not disturb */
	public static final int pab_presence_show_xa = 4; /* extended away */

	/**
	 * Convenience form that forwards -1 as feature_options. It declares the same exception types
	 * as the native overload, so each one passes through unchanged.
	 */
	public PABPresenceData getPresenceData() throws 
		PABAccessDeniedException,
		PABAccountDisabledException, 
		PABAccountExpiredException,
		PABAPINotInitializedException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException,
		PABServerLicenseException
	{
		return getPresenceData(-1);
	}

	public native PABPresenceData getPresenceData(int feature_options) throws 
		PABAccessDeniedException,
		PABAccountDisabledException, 
		PABAccountExpiredException,
		PABAPINotInitializedException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException,
		PABServerLicenseException;

	/**
	 * The user, email and mobile invite calls differ only in how the invitee is named. All three
	 * take msg and groups as single Strings.
	 */
	public native void dabUserInvite( java.lang.String ab_user, java.lang.String domain, java.lang.String msg, java.lang.String groups ) 
		throws PABAPINotInitializedException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException,		
		PABServerLicenseException;
	
	public native void dabEmailInvite( java.lang.String email, java.lang.String msg, java.lang.String groups ) 
		throws PABAPINotInitializedException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException,		
		PABServerLicenseException;
	
	public native void dabMobileInvite( java.lang.String mobile, java.lang.String msg, java.lang.String groups ) 
		throws PABAPINotInitializedException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException,		
		PABServerLicenseException;

	/**
	 * Each privacy option is its own bit (1, 2, 4), so ORing two of them gives a value no single
	 * constant has. For example, everyone | friends_of_friends = 5.
	 */
	public static final int pab_dab_privacy_option_everyone = 1;
	public static final int pab_dab_privacy_option_friends = 2;
	public static final int pab_dab_privacy_option_friends_of_friends = 4;

	/**
	 * Forwards 0 as privacy_options. That value has no bits set and matches none of the
	 * pab_dab_privacy_option_* constants.
	 */
	public void dabUserInviteResp( java.lang.String ab_user, java.lang.String domain, java.lang.String inviteID, boolean accept ) 
		throws PABAPINotInitializedException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException,		
		PABServerLicenseException {
		dabUserInviteResp(ab_user, domain, inviteID, accept, 0);
	}
	public native void dabUserInviteResp( java.lang.String ab_user, java.lang.String domain, java.lang.String inviteID, boolean accept, int privacy_options ) 
		throws PABAPINotInitializedException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException,		
		PABServerLicenseException;

	/**
	 * Same pattern as dabUserInviteResp: this two-argument form forwards privacy_options = 0 to
	 * the native overload.
	 */
	public void dabEmailInviteResp( java.lang.String email, boolean accept ) 
		throws PABAPINotInitializedException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException,		
		PABServerLicenseException {
		dabEmailInviteResp(email, accept, 0);
	}
	public native void dabEmailInviteResp( java.lang.String email, boolean accept, int privacy_options ) 
		throws PABAPINotInitializedException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException,		
		PABServerLicenseException;
	
	/**
	 * The mobile variant of the same delegation, again with privacy_options fixed at 0.
	 */
	public void dabMobileInviteResp( java.lang.String mobile, boolean accept ) 
		throws PABAPINotInitializedException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException,		
		PABServerLicenseException {
		dabMobileInviteResp(mobile, accept, 0);
	}
	public native void dabMobileInviteResp( java.lang.String mobile, boolean accept, int privacy_options ) 
		throws PABAPINotInitializedException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException,		
		PABServerLicenseException;

	/**
	 * Converts the optional Date bounds to whole seconds before calling the private native search.
	 * The other arguments pass through unchanged and in the same order.
	 */
	public Vector dabReportedUserSearch(java.lang.String reporter, java.lang.String reported_user, Date from, Date to, int block_user_qualifier, int snipper_code, int sort_by) 
		throws PABAPINotInitializedException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException,		
		PABServerLicenseException
	{
		// 0 is what native code receives for a missing bound, so a null Date and a Date at the
		// epoch itself arrive as the same value.
		long from_secs = 0;
		long to_secs = 0;
		
		if (from != null)
		{
			// Integer division drops the milliseconds and rounds toward zero. For example,
			// getTime() = 1700000999 gives 1700000, and -1500 gives -1, not -2.
			from_secs = from.getTime()/1000;
		}

		if (to != null)
		{
			to_secs = to.getTime()/1000;
		}

	    // reporter becomes reported_by in the native call, and both bounds are now longs in
	    // seconds rather than Dates.
	    return dabSearchReportedUsers(reporter, reported_user, from_secs, to_secs, block_user_qualifier, snipper_code, sort_by);
	}

	/**
	 * Private, so it can only be reached through dabReportedUserSearch, which ensures its from and
	 * to are already in seconds.
	 */
	private native Vector dabSearchReportedUsers(java.lang.String reported_by, java.lang.String reported_user, long from, long to, int block_user_qualifier, int snipper_code, int sort_by ) 
			throws PABAPINotInitializedException,
			PABClientInternalException,
			PABCredentialsInvalidException,
			PABHostInvalidException,
			PABNetworkException,
			PABServerInternalException,
			PABServerTempFailureException,		
			PABServerLicenseException;
	
	/**
	 * start and max_count are forwarded unchecked, so paging limits and negative values are
	 * handled in native code.
	 */
	public native Vector dabBlockedUserList(int start, int max_count ) 
		throws PABAPINotInitializedException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException,		
		PABServerLicenseException;
	
	public native void dabUnblockUser(java.lang.String name) 
		throws PABAPINotInitializedException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException,		
		PABServerLicenseException;
	
	/**
	 * The user, email and mobile report-abuse calls follow the same three-way split as the
	 * invites. The user form is the only one that also takes a domain.
	 */
	public native void dabUserLinkReportAbuse(java.lang.String ab_user, java.lang.String domain, java.lang.String reason) 
		throws PABAPINotInitializedException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException,		
		PABServerLicenseException;
	
	public native void dabEmailLinkReportAbuse(java.lang.String email, java.lang.String reason) 
		throws PABAPINotInitializedException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException,		
		PABServerLicenseException;
	
	public native void dabMobileLinkReportAbuse(java.lang.String mobile, java.lang.String reason ) 
		throws PABAPINotInitializedException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException,		
		PABServerLicenseException;
	
	/**
	 * The three link-delete calls split the same way: ab_user plus domain, email, or mobile.
	 */
	public native void dabUserLinkDelete(java.lang.String ab_user, java.lang.String domain ) 
		throws PABAPINotInitializedException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException,		
		PABServerLicenseException;
	
	public native void dabEmailLinkDelete(java.lang.String email) 
		throws PABAPINotInitializedException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException,		
		PABServerLicenseException;
	
	public native void dabMobileLinkDelete(java.lang.String mobile ) 
		throws PABAPINotInitializedException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException,		
		PABServerLicenseException;
	
	/**
	 * This user variant has no overload without privacy_level, unlike the email and mobile update
	 * calls.
	 */
	public native void dabUserLinkUpdate(java.lang.String ab_user, java.lang.String domain, java.lang.String privacy_level) 
		throws PABAPINotInitializedException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException,		
		PABServerLicenseException;
	
	/**
	 * Forwards null as privacy_level, so what an absent level means is decided by native code.
	 */
	public void dabEmailLinkUpdate(java.lang.String email ) 
		throws PABAPINotInitializedException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException,		
		PABServerLicenseException
	{
		dabEmailLinkUpdate(email, null);
	}
	
	public native void dabEmailLinkUpdate(java.lang.String email, java.lang.String privacy_level) 
		throws PABAPINotInitializedException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException,		
		PABServerLicenseException;
	
	/**
	 * The mobile counterpart of the one-argument email update, again passing a null privacy_level.
	 */
	public void dabMobileLinkUpdate(java.lang.String mobile ) 
		throws PABAPINotInitializedException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException,		
		PABServerLicenseException {
		dabMobileLinkUpdate(mobile, null);
	}
	public native void dabMobileLinkUpdate(java.lang.String mobile, java.lang.String privacy_level ) 
		throws PABAPINotInitializedException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException,		
		PABServerLicenseException;

	/**
	 * The two link types are plain ints, passed together with the old and new link strings and not
	 * checked in Java.
	 */
	public native void dabChangeLinkType(int pab_dab_link_type_convert_from, java.lang.String link_info_old, int 
			pab_dab_link_type_convert_to, java.lang.String link_info_new) 
		throws PABAPINotInitializedException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException,		
		PABServerLicenseException;
	
	public native void dabConvertToUserLink(int link_type, java.lang.String link_info, java.lang.String ab_user, java.lang.String domain) 
		throws PABAPINotInitializedException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException,		
		PABServerLicenseException;
	
	/**
	 * Unlike dabReportedUserSearch, no Date conversion happens here. Both longs reach native code
	 * exactly as given, so the caller must supply them in whatever unit native code expects.
	 */
	public native Vector dabEventList(long from, long to) 
		throws PABAPINotInitializedException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException,		
		PABServerLicenseException;
	
	/**
	 * Declares PABAccessDeniedException, which dabEventList does not, because this call reads
	 * another user's events.
	 */
	public native Vector dabFriendEventList(java.lang.String ab_user, java.lang.String domain, long from, long to) 
		throws PABAPINotInitializedException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException,		
		PABAccessDeniedException,
		PABServerLicenseException;
	
	/**
	 * Takes the same pair of longs as dabEventList, again with no conversion or ordering check in
	 * Java.
	 */
	public native void dabEventDelete(long from, long to) 
		throws PABAPINotInitializedException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException,		
		PABServerLicenseException;
	
	public native Vector dabProfileLinkList() 
		throws PABAPINotInitializedException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException,		
		PABServerLicenseException;
	
	/**
	 * Like dabFriendEventList, it adds PABAccessDeniedException to the dab list of exception
	 * types.
	 */
	public native Vector dabFriendProfileLinkList(java.lang.String ab_user, java.lang.String domain, int pab_dab_entry_link_type_ex) 
		throws PABAPINotInitializedException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException,		
		PABAccessDeniedException,
		PABServerLicenseException;
	
	/**
	 * The type values run 0, 1, 2 and are not separate bits, so ORing them does not mean both:
	 * sent | received gives 3, which no constant has.
	 */
	public static final int pab_dab_invite_type_all = 0;
	public static final int pab_dab_invite_type_sent = 1;
	public static final int pab_dab_invite_type_received = 2;
	
	/**
	 * The status values run 0 through 4 in sequence. pab_dab_invite_status_all shares 0 with
	 * pab_dab_invite_type_all.
	 */
	public static final int pab_dab_invite_status_all = 0;
	public static final int pab_dab_invite_status_accepted = 1;
	public static final int pab_dab_invite_status_rejected = 2;
	public static final int pab_dab_invite_status_cancelled = 3;
	public static final int pab_dab_invite_status_pending = 4;
	
	/**
	 * type and status are forwarded as plain ints with no range check in Java.
	 */
	public native Vector dabInviteList(int type, int status) 
		throws PABAPINotInitializedException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException,		
		PABServerLicenseException;

	/**
	 * This is the only method that declares the five PABAttribute exception types, so rule
	 * failures for individual fields of the entry surface here.
	 */
	public native void setProfile( PABEntry entry ) throws PABAccessDeniedException,
		PABAccountDisabledException,
		PABAccountExpiredException,
		PABAPINotInitializedException,
		PABAttributeInvalidException,
		PABAttributeLengthException,
		PABAttributeRequiredException,
		PABAttributeSingleValuedException,
		PABAttributeUniqueException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException;
	
	/**
	 * Declares PABEntryNotFoundException and PABCharsetEncodingException, both of which setProfile
	 * lacks.
	 */
	public native PABEntry getProfile( ) throws
		PABAccessDeniedException,
		PABAccountDisabledException,
		PABAccountExpiredException,
		PABAPINotInitializedException,
		PABCharsetEncodingException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABEntryNotFoundException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException;
	
	/**
	 * The same exception list as getProfile, but for the account and domain given instead of the
	 * current user.
	 */
	public native PABEntry accessProfile( java.lang.String account, java.lang.String domain ) throws
		PABAccessDeniedException,
		PABAccountDisabledException,
		PABAccountExpiredException,
		PABAPINotInitializedException,
		PABCharsetEncodingException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABEntryNotFoundException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException;

	/**
	 * This overload does not delegate to the paged one in Java. Both are separate native methods.
	 */
	public native Vector searchProfile( PABSearchEntry filter, boolean fullEntries ) throws
		PABAccessDeniedException,
		PABAccountDisabledException,
		PABAccountExpiredException,
		PABAPINotInitializedException,
		PABCharsetEncodingException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException;
	
	/**
	 * pOptions goes to native code as given. Java does not check it for null.
	 */
	public native Vector searchProfile( PABSearchEntry filter, boolean fullEntries, PABPageOptions pOptions ) throws
		PABAccessDeniedException,
		PABAccountDisabledException,
		PABAccountExpiredException,
		PABAPINotInitializedException,
		PABCharsetEncodingException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException;
	
	public native Vector dabTemplateList() throws
		PABAccessDeniedException,
		PABAccountDisabledException,
		PABAccountExpiredException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException;
	
	/**
	 * Returns a Vector for a named template, while dabTemplateGetData returns a PABDABTemplateData
	 * for the same name. They are two separate native paths.
	 */
	public native Vector dabTemplateGet( java.lang.String name ) throws
		PABAccessDeniedException,
		PABAccountDisabledException,
		PABAccountExpiredException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABInvalidTemplateException,
		PABServerTempFailureException;
	
	public native PABDABTemplateData dabTemplateGetData( java.lang.String name ) throws
		PABAccessDeniedException,
		PABAccountDisabledException,
		PABAccountExpiredException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABInvalidTemplateException,
		PABServerTempFailureException;
		
	/**
	 * The values array is passed as the same reference. Java does not check its length or its null
	 * elements.
	 */
	public native void dabTemplateSet( java.lang.String name, java.lang.String[] values ) throws
		PABAccessDeniedException,
		PABAccountDisabledException,
		PABAccountExpiredException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABInvalidTemplateException,
		PABServerTempFailureException;
	
	
	public native java.lang.String dabPrivacyTemplateGet( java.lang.String name ) throws
		PABAccessDeniedException,
		PABAccountDisabledException,
		PABAccountExpiredException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABInvalidTemplateException,
		PABServerTempFailureException;
		
	/**
	 * Set counterpart of dabPrivacyTemplateGet, using a single String value rather than an array.
	 */
	public native void dabPrivacyTemplateSet( java.lang.String name, java.lang.String value ) throws
		PABAccessDeniedException,
		PABAccountDisabledException,
		PABAccountExpiredException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABInvalidTemplateException,
		PABServerTempFailureException;

	/**
	 * The user, email and mobile relationship setters all declare PABInvalidTemplateException and
	 * PABEntryNotFoundException.
	 */
	public native void dabUserRelationshipSet( java.lang.String ab_user, java.lang.String domain, java.lang.String relation) 
		throws PABAPINotInitializedException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException,		
		PABInvalidTemplateException,
		PABEntryNotFoundException,
		PABServerLicenseException;
	
	public native void dabEmailRelationshipSet( java.lang.String email_addr, java.lang.String relation) 
		throws PABAPINotInitializedException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException,		
		PABInvalidTemplateException,
		PABEntryNotFoundException,
		PABServerLicenseException;
	
	public native void dabMobileRelationshipSet( java.lang.String mobile_no, java.lang.String relation) 
		throws PABAPINotInitializedException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException,		
		PABInvalidTemplateException,
		PABEntryNotFoundException,
		PABServerLicenseException;
	

	/**
	 * The relationship getters drop PABInvalidTemplateException but keep
	 * PABEntryNotFoundException.
	 */
	public native java.lang.String dabUserRelationshipGet( java.lang.String ab_user, java.lang.String domain) 
		throws PABAPINotInitializedException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException,		
		PABEntryNotFoundException,
		PABServerLicenseException;
	
	public native java.lang.String dabEmailRelationshipGet( java.lang.String email_addr) 
		throws PABAPINotInitializedException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException,		
		PABEntryNotFoundException,
		PABServerLicenseException;
	
	public native java.lang.String dabMobileRelationshipGet( java.lang.String mobile_no) 
		throws PABAPINotInitializedException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException,		
		PABEntryNotFoundException,
		PABServerLicenseException;
	
	public native Vector recvNotfList() 
		throws PABAPINotInitializedException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException,		
		PABServerLicenseException;
	
	/**
	 * notf_type is a String here, while the link sent-notification calls below take int types.
	 */
	public native void recvNotfSet( java.lang.String ab_user, java.lang.String domain, java.lang.String notf_type) 
		throws PABAPINotInitializedException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException, 		
		PABServerLicenseException;
	
	/**
	 * Separate bits 1 and 2, so profile_update | status_update = 3 sets both.
	 */
	public static final int pab_sent_notf_profile_update = 1;
	public static final int pab_sent_notf_status_update = 2;
	
	/**
	 * type, info and notf_type are all forwarded unchanged. linkSentNotfGet takes the same type
	 * and info pair and returns an int.
	 */
	public native void linkSentNotfSet( int type, java.lang.String info, int notf_type ) 
			throws PABAPINotInitializedException,
			PABClientInternalException,
			PABCredentialsInvalidException,
			PABHostInvalidException,
			PABNetworkException,
			PABServerInternalException,
			PABServerTempFailureException, 		
			PABServerLicenseException;
	
	public native int linkSentNotfGet( int type, java.lang.String info ) 
			throws PABAPINotInitializedException,
			PABClientInternalException,
			PABCredentialsInvalidException,
			PABHostInvalidException,
			PABNetworkException,
			PABServerInternalException,
			PABServerTempFailureException, 		
			PABServerLicenseException;
	
	public native Vector dabPossiblyKnownProfileList() 
		throws PABAPINotInitializedException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException,		
		PABServerLicenseException;
	
	public native Vector dabCheckPossiblyKnownProfiles() 
		throws PABAPINotInitializedException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException,		
		PABServerLicenseException;
	
	/**
	 * Takes the same ab_user and domain pair that the other dab user calls use.
	 */
	public native void dabIgnorePossiblyKnownProfile( java.lang.String ab_user, java.lang.String domain ) 
		throws PABAPINotInitializedException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException,		
		PABServerLicenseException;
	
	/**
	 * No Java code compares the lengths of names and uids. Both arrays, along with network and
	 * flags, go to native code as given.
	 */
	public native Vector dabSocialNetworkUIDList( String network, String [] names, String [] uids, int flags ) throws		
		PABAccessDeniedException,
		PABAccountDisabledException, 
		PABAccountExpiredException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException;
	
	public native Vector dabTemplateGetPriorityOrder() throws		
		PABAccessDeniedException,
		PABAccountDisabledException, 
		PABAccountExpiredException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException;	
	
	/**
	 * params is forwarded unchanged, as the counterpart of the Vector that
	 * dabTemplateGetPriorityOrder returns.
	 */
	public native void dabTemplateSetPriorityOrder( String [] params ) throws
		PABAccessDeniedException, 
		PABAccountDisabledException, 
		PABAccountExpiredException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException;
	
	/**
	 * Returns an int straight from native code, with no Java mapping to the
	 * pab_dab_privacy_option_* constants.
	 */
	public native int dabPrivacyOptionGet( java.lang.String templateName ) throws
		PABAccessDeniedException, 
		PABAccountDisabledException, 
		PABAccountExpiredException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABInvalidTemplateException,
		PABServerTempFailureException;
	
	public native void dabPrivacyOptionSet( java.lang.String templateName, int privacyOption ) throws
		PABAccessDeniedException, 
		PABAccountDisabledException, 
		PABAccountExpiredException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABInvalidTemplateException,
		PABServerTempFailureException;

	
	/**
	 * sources is forwarded unchanged, and the counts come back in a raw Vector.
	 */
	public native Vector dabNewDataCount( String[] sources ) throws		
		PABAccessDeniedException,
		PABAccountDisabledException, 
		PABAccountExpiredException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException;

	/**
	 * The two-argument form forwards null options to the three-argument form, which forwards null
	 * fields. getChanges(10, t) therefore ends as getChanges(10, t, null, null).
	 */
	@Deprecated
	public PABEntryList getChanges(int max_count, int resume_token ) throws
			PABAccessDeniedException, 
			PABAccountDisabledException, 
			PABAccountExpiredException,
			PABAPINotInitializedException, 
			PABCharsetEncodingException,
			PABClientInternalException,
			PABCredentialsInvalidException,
			PABHostInvalidException,
			PABNetworkException,
			PABServerInternalException,
			PABServerTempFailureException
	{
		return getChanges(max_count,resume_token,null);
	}

	/**
	 * Adds only a null fields argument before calling the native four-argument overload.
	 */
	@Deprecated
	public PABEntryList getChanges(int max_count, int resume_token, PABPageOptions options) throws
			PABAccessDeniedException, 
			PABAccountDisabledException, 
			PABAccountExpiredException,
			PABAPINotInitializedException, 
			PABCharsetEncodingException,
			PABClientInternalException,
			PABCredentialsInvalidException,
			PABHostInvalidException,
			PABNetworkException,
			PABServerInternalException,
			PABServerTempFailureException
	{
		return getChanges(max_count,resume_token,options,null);
	}

	/**
	 * This is the one native getChanges. Through the deprecated wrappers it can receive null for
	 * options, fields or both.
	 */
	public native PABEntryList getChanges(int max_count, int resume_token, PABPageOptions options, Vector fields) throws
			PABAccessDeniedException, 
			PABAccountDisabledException, 
			PABAccountExpiredException,
			PABAPINotInitializedException, 
			PABCharsetEncodingException,
			PABClientInternalException,
			PABCredentialsInvalidException,
			PABHostInvalidException,
			PABNetworkException,
			PABServerInternalException,
			PABServerTempFailureException;
	
	/**
	 * Adds only a trailing null fields argument. The other eight arguments pass to the native
	 * getEntry in the same order.
	 */
	@Deprecated
	public Vector getEntry(
			PABAddressBook [] books,
			int start, 
			PABSearchEntry entry, 
			int max_count, 
			java.lang.String sort_by, 
			boolean ascending_order, 
			boolean return_full_entries,
			PABPageOptions options) throws
			PABAccessDeniedException, 
			PABAccountDisabledException, 
			PABAccountExpiredException,
			PABAPINotInitializedException, 
			PABCharsetEncodingException,
			PABClientInternalException,
			PABCredentialsInvalidException,
			PABHostInvalidException,
			PABNetworkException,
			PABServerInternalException,
			PABServerTempFailureException
	{
		return getEntry(books,start,entry,max_count,sort_by,ascending_order,return_full_entries,options,null);
	}
	
	/**
	 * Both getEntry forms end here. Java does not check start, max_count or sort_by.
	 */
	public native Vector getEntry(
			PABAddressBook [] books,
			int start, 
			PABSearchEntry entry, 
			int max_count, 
			java.lang.String sort_by, 
			boolean ascending_order, 
			boolean return_full_entries,
			PABPageOptions options,
			Vector fields) throws
			PABAccessDeniedException, 
			PABAccountDisabledException, 
			PABAccountExpiredException,
			PABAPINotInitializedException, 
			PABCharsetEncodingException,
			PABClientInternalException,
			PABCredentialsInvalidException,
			PABHostInvalidException,
			PABNetworkException,
			PABServerInternalException,
			PABServerTempFailureException;

	/**
	 * Same delegation as the deprecated getEntry, passing null fields to the native getAnyEntry.
	 */
	@Deprecated
	public Vector getAnyEntry(
			PABAddressBook [] books,
			int start, PABSearchEntry entry, 
			int max_count, 
			java.lang.String sort_by,
			boolean ascending_order, 
			boolean return_full_entries,
			PABPageOptions options) throws
			PABAccessDeniedException, 
			PABAccountDisabledException, 
			PABAccountExpiredException,
			PABAPINotInitializedException, 
			PABCharsetEncodingException,
			PABClientInternalException,
			PABCredentialsInvalidException,
			PABHostInvalidException,
			PABNetworkException,
			PABServerInternalException,
			PABServerTempFailureException
	{
		return getAnyEntry(books,start,entry,max_count,sort_by,ascending_order,return_full_entries,options,null);
	}
	
	/**
	 * Same parameter list as getEntry. Any difference between the two searches is in native code.
	 */
	public native Vector getAnyEntry(
			PABAddressBook [] books,
			int start, PABSearchEntry entry, 
			int max_count, 
			java.lang.String sort_by,
			boolean ascending_order, 
			boolean return_full_entries,
			PABPageOptions options,
			Vector fields) throws
			PABAccessDeniedException, 
			PABAccountDisabledException, 
			PABAccountExpiredException,
			PABAPINotInitializedException, 
			PABCharsetEncodingException,
			PABClientInternalException,
			PABCredentialsInvalidException,
			PABHostInvalidException,
			PABNetworkException,
			PABServerInternalException,
			PABServerTempFailureException;
	
	/**
	 * flags is forwarded unchanged. pab_update_to_new_contact_model (0x0001) is the only constant
	 * in this class whose name starts with pab_update.
	 */
	public native void update( int flags ) throws 
		PABAccessDeniedException,
		PABAccountDisabledException,
		PABAccountExpiredException,
		PABAPINotInitializedException,
		PABCharsetEncodingException,
		PABClientInternalException,
		PABCredentialsInvalidException,
		PABHostInvalidException,
		PABNetworkException,
		PABServerInternalException,
		PABServerTempFailureException;	

	/**
	 * Releases the native handle now rather than waiting for finalize. After this call _obj is 0,
	 * so a second dispose, or a later finalize, skips free.
	 */
	public void dispose()
	{
		// The check keeps free from running on a handle that is already zero, such as on a second
		// call.
		if (_obj != 0) free();
		// Zeroing after free is what makes repeated dispose calls harmless and makes finalize skip
		// the release.
		_obj = 0;
	}
	
    /**
     * Acts as a backstop for instances that were never disposed. It frees the handle only if
     * dispose has not already zeroed _obj.
     */
    @Override
    protected void finalize() throws Throwable 
    {
  	  // Unlike dispose, this does not zero _obj, because the object is being collected and has no
  	  // further use.
  	  if (_obj != 0) free();
      // Runs the superclass finalize after the native release, keeping the usual chain order.
      super.finalize();
    }
    
    /**
     * Native release. The Java code here calls it only while _obj is nonzero.
     */
    private native void free();
    /**
     * Receives the constructor's long. The Java code in this class only ever writes 0 to _obj, so
     * any nonzero value in it is written from outside that Java code.
     */
    private native void init( long obj );
    
    /**
     * Static and native. The static initializer calls it once, right after the library loads.
     */
    private static native void initIDs();
    /**
     * A value of 0 means no native handle, the state that dispose restores and that both dispose
     * and finalize test for.
     */
    private long _obj = 0;

	/**
	 * 0x3 equals 0x1 | 0x2, so get_all_entries has the same bits as read_changed_entries and
	 * write_changed_entries combined. get_local_entries is 0 and sets no bits.
	 */
	public final static int pab_cif_get_local_entries = 0x0;
	public final static int pab_cif_read_changed_entries = 0x1;
	public final static int pab_cif_write_changed_entries = 0x2;
	public final static int pab_cif_get_all_entries = 0x3;

	/**
	 * Each option is a single separate bit, so several can be ORed into one int without overlap.
	 * For example, duplicate_merge | link_entry = 0x0004 | 0x0040 = 0x0044.
	 */
	public final static int import_option_duplicate_merge = 0x0004;
	public final static int import_option_free_form_name = 0x0008;
	public final static int import_option_free_form_address = 0x0010;
	public final static int import_option_link_entry = 0x0040;

	public final static int pab_update_to_new_contact_model = 0x0001;
	
	/**
	 * Five consecutive values, 1 to 5, not bits, so each stands alone and they are not meant to be
	 * combined.
	 */
	public final static int pab_safety_list_allow_full = 1;
	public final static int pab_safety_list_block_full = 2;
	public final static int pab_safety_list_allow_partial = 3;
	public final static int pab_safety_list_block_partial = 4;
	public final static int pab_safety_list_not_found = 5;
	
	/**
	 * Consecutive values 0 to 2. pab_email_not_found shares 0 with several other constant sets in
	 * this class.
	 */
	public final static int pab_email_not_found = 0;
	public final static int pab_email_found_private_ab = 1;
	public final static int pab_email_found_shared_ab = 2;
	
	public final static int pab_url_option_use_sid = 1;
	
	/**
	 * The qualifier values run 0 to 2 in sequence, with none at 0.
	 */
	public final static int pab_dab_qualifier_none = 0;
	public final static int pab_dab_qualifier_block_user = 1;
	public final static int pab_dab_qualifier_report_user = 2;
	
	/**
	 * The sort values run 0 to 3 in sequence, so exactly one is chosen at a time.
	 */
	public final static int pab_dab_sort_time = 0;
	public final static int pab_dab_sort_reported_by = 1;
	public final static int pab_dab_sort_reported_user = 2;
	public final static int pab_dab_sort_type = 3;
	
	/**
	 * phone and email are separate bits (2 and 4), but copy_all is 1, not phone | email (6). ORing
	 * phone and email therefore does not give copy_all.
	 */
	public final static int pab_cif_import_copy_none = 0;
	public final static int pab_cif_import_copy_all = 1;
	public final static int pab_cif_import_copy_phone = 2;
	public final static int pab_cif_import_copy_email = 4;

	
	static {
		// Runs once, when the class is first initialized. System.loadLibrary maps the name to the
		// platform's file name. If no library is found it throws UnsatisfiedLinkError, and after
		// that any later use of the class fails with NoClassDefFoundError.
		System.loadLibrary("cp_pabclient_native");
		// Must follow loadLibrary, because initIDs is itself native and can only run once the
		// library is bound.
		initIDs();
	}

}
