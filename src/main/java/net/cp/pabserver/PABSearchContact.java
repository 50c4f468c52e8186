/*
 * Builds a contact-shaped search entry whose state lives in a native object, reached through the
 * `_obj` handle inherited from `PABSearchEntry`. Each native setter pairs one contact field value
 * with an int search criterion. Both constructors go through `PABSearchEntry`'s constructor, which
 * passes either a caller-supplied handle or 0 to native `init`. Java initializes the superclass
 * first, so `PABSearchEntry`'s static block runs before this class's, and both `initIDs` calls
 * have run before any native setter. The inherited `dispose` and `finalize` call `free` only when
 * `_obj` is nonzero, and `dispose` resets `_obj` to 0 so a later `finalize` skips `free`.
 */
package net.cp.pabserver;

/**
 * The PABSearchContact Class represents an Search contact object.
 * Since it is a subclass of PABSearchEntry, many of this class's methods
 * are inherited from that class.
 * @see net/cp/pabserver/PABSearchEntry
 * @see net/cp/pabserver/PABSearchGroup
 */
public class PABSearchContact extends PABSearchEntry
{
   // Constructors -----------------------------------------------------------
   /**
    * SearchContact protected constructor.
    */
   protected PABSearchContact( long obj )
   {
      // Hands the caller's native handle to `PABSearchEntry`, whose constructor passes it to
      // native `init`; being protected, this constructor is reachable only from this package and
      // from subclasses.
      super( obj );
   }
   
   /**
    * SearchContact public constructor. Creates a new instance of the object.
    */
   public PABSearchContact()
   {
      // Passes 0 as the handle, the same value that `PABSearchEntry`'s no-argument constructor
      // gives `init`; this is the path for creating a new search contact from Java.
      super( 0 );
   }
   
   // Native calls to external library ---------------------------------------
   public native void setGivenName( String         entryGivenName,
                                    int            searchCriteria )
      throws   PABAttributeInvalidException, PABAttributeLengthException, PABClientInternalException;


   /**
    * Every setter in this class is native and takes a value plus `searchCriteria`;
    * `PABSearchEntry` defines the search criteria constants from `search_criteria_undefined` (0)
    * to `search_criteria_lessthan` (8). Every setter declares the same three checked exceptions,
    * so one handler covers invalid attribute, length and client internal failures for every field.
    */
   public native void setMiddleName( String         entryMiddleName,
                                     int            searchCriteria )
      throws   PABAttributeInvalidException, PABAttributeLengthException, PABClientInternalException;


   public native void setSurName( String         entrySurName,
                                  int            searchCriteria )
      throws   PABAttributeInvalidException, PABAttributeLengthException, PABClientInternalException;


   /**
    * There are two `addEmail` overloads, and Java chooses between them by argument list, so a call
    * with a String and an int always binds to this one rather than the one taking `primaryFlag`.
    */
   public native void addEmail( String         entryEmail,
                                int            searchCriteria )
      throws   PABAttributeInvalidException, PABAttributeLengthException, PABClientInternalException;


   /**
    * Takes the same value and criterion as the two-argument overload, with a boolean `primaryFlag`
    * between them; as an overloaded native method it links to its own signature-qualified JNI
    * symbol in `cp_pabclient_native`.
    */
   public native void addEmail( String         entryEmail,
                                boolean        primaryFlag,
                                int            searchCriteria )
      throws   PABAttributeInvalidException, PABAttributeLengthException, PABClientInternalException;


   public native void setCompany( String         entryCompany,
                                  int            searchCriteria )
      throws   PABAttributeInvalidException, PABAttributeLengthException, PABClientInternalException;


   public native void setTitle( String         entryTitle,
                                int            searchCriteria )
      throws   PABAttributeInvalidException, PABAttributeLengthException, PABClientInternalException;


   public native void setDepartment( String         entryDepartment,
                                     int            searchCriteria )
      throws   PABAttributeInvalidException, PABAttributeLengthException, PABClientInternalException;


   public native void setWorkLocation( String         entryWorkLocation,
                                       int            searchCriteria )
      throws   PABAttributeInvalidException, PABAttributeLengthException, PABClientInternalException;


   public native void setHomePhone( String         entryHomePhone,
                                    int            searchCriteria )
      throws   PABAttributeInvalidException, PABAttributeLengthException, PABClientInternalException;


   public native void setWorkPhone( String         entryWorkPhone,
                                    int            searchCriteria )
      throws   PABAttributeInvalidException, PABAttributeLengthException, PABClientInternalException;


   public native void setMobilePhone( String         entryMobilePhone,
                                      int            searchCriteria )
      throws   PABAttributeInvalidException, PABAttributeLengthException, PABClientInternalException;


   public native void setPager( String         entryPager,
                                int            searchCriteria )
      throws   PABAttributeInvalidException, PABAttributeLengthException, PABClientInternalException;


   public native void setFax( String         entryFax,
                              int            searchCriteria )
      throws   PABAttributeInvalidException, PABAttributeLengthException, PABClientInternalException;


   /**
    * The home address fields here (address, city, state or province, zip, country or region) are
    * matched one for one by the work address setters below, with the same value-plus-criterion
    * parameters.
    */
   public native void setHomeAddress( String         entryHomeAddress,
                                      int            searchCriteria )
      throws   PABAttributeInvalidException, PABAttributeLengthException, PABClientInternalException;


   public native void setHomeCity( String         entryHomeCity,
                                   int            searchCriteria )
      throws   PABAttributeInvalidException, PABAttributeLengthException, PABClientInternalException;


   public native void setHomeStateProvince( String         entryHomeStateProvince,
                                            int            searchCriteria )
      throws   PABAttributeInvalidException, PABAttributeLengthException, PABClientInternalException;


   public native void setHomeZip( String         entryHomeZip,
                                  int            searchCriteria )
      throws   PABAttributeInvalidException, PABAttributeLengthException, PABClientInternalException;


   public native void setHomeCountryRegion( String         entryHomeCountryRegion,
                                  int            searchCriteria )
      throws   PABAttributeInvalidException, PABAttributeLengthException, PABClientInternalException;


   public native void setWorkAddress( String         entryWorkAddress,
                                      int            searchCriteria )
      throws   PABAttributeInvalidException, PABAttributeLengthException, PABClientInternalException;


   public native void setWorkCity( String         entryWorkCity,
                                   int            searchCriteria )
      throws   PABAttributeInvalidException, PABAttributeLengthException, PABClientInternalException;


   public native void setWorkStateProvince( String         entryWorkStateProvince,
                                            int            searchCriteria )
      throws   PABAttributeInvalidException, PABAttributeLengthException, PABClientInternalException;


   public native void setWorkZip( String         entryWorkZip,
                                  int            searchCriteria )
      throws   PABAttributeInvalidException, PABAttributeLengthException, PABClientInternalException;


   public native void setWorkCountryRegion( String         entryWorkCountryRegion,
                                  int            searchCriteria )
      throws   PABAttributeInvalidException, PABAttributeLengthException, PABClientInternalException;


   public native void setPersonalURL( String         entryPersonalURL,
                                      int            searchCriteria )
      throws   PABAttributeInvalidException, PABAttributeLengthException, PABClientInternalException;


   public native void setCompanyURL( String         entryCompanyURL,
                                     int            searchCriteria )
      throws   PABAttributeInvalidException, PABAttributeLengthException, PABClientInternalException;


   public native void setFreeBusyURL( String         entryFreeBusyURL,
                                      int            searchCriteria )
      throws   PABAttributeInvalidException, PABAttributeLengthException, PABClientInternalException;


   /**
    * Birthday and anniversary are passed as Strings like every other field here, so the caller
    * supplies the text that the native setter receives.
    */
   public native void setBirthday( String         entryBirthday,
                                   int            searchCriteria )
      throws   PABAttributeInvalidException, PABAttributeLengthException, PABClientInternalException;


   public native void setAnniversary( String         entryAnniversary,
                                      int            searchCriteria )
      throws   PABAttributeInvalidException, PABAttributeLengthException, PABClientInternalException;


   public native void setICQNumber( String         entryICQNumber,
                                   int            searchCriteria )
      throws   PABAttributeInvalidException, PABAttributeLengthException, PABClientInternalException;


   // Initializers ------------------------------------------------------------
   /**
    * A map between Java class/field IDs and their JNI counterparts.
    */
   private static native void initIDsSearchContact();

   /**
    * Runs after `PABSearchEntry`'s static block has loaded the same library, because a superclass
    * is initialized before its subclass. A repeated `loadLibrary` for a name already loaded in the
    * same class loader does not load it again.
    */
   static
   {
      // Must come before the next line, because `initIDsSearchContact` is itself native and cannot
      // be linked until the library is loaded; calling it first would throw
      // `UnsatisfiedLinkError`.
      System.loadLibrary( "cp_pabclient_native" );
      // Runs once, during class initialization; if it throws, initialization of `PABSearchContact`
      // fails and later attempts to use the class throw `NoClassDefFoundError`.
      initIDsSearchContact();
   }
   
}
