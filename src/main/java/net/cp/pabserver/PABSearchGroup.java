package net.cp.pabserver;

/**
 * The PABSearchGroup Class represents an Search group object.
 * Since it is a subclass of PABSearchEntry, many of this class's methods
 * are inherited from that class.
 * @see net/cp/pabserver/PABSearchEntry
 * @see net/cp/pabserver/PABSearchContact
 */
public class PABSearchGroup extends PABSearchEntry
{
   // Constructors -----------------------------------------------------------
   /**
    * PABSearchGroup protected constructor.
    */
   protected PABSearchGroup( long obj )
   {
      // Passes the handle to PABSearchEntry; this class adds no fields, so disposal is inherited.
      super( obj );
   }

   
   /**
    * PABSearchGroup public Constructor.
    */
   public PABSearchGroup()
   {
      // Ends in init(0), like the no-argument superclass constructor.
      super( 0 );
   }

   
   // Native calls to external library ---------------------------------------
   public native void addMember( PABEntry         groupMember,
                                 int              searchCriteria )
      throws PABAttributeInvalidException, PABAttributeLengthException, PABClientInternalException;


   /**
    * addMember takes a PABEntry object; this form takes a plain string instead. Both take a
    * search_criteria_* value.
    */
   public native void addTextMember( String           member,
                                     int              searchCriteria )
      throws PABAttributeInvalidException, PABAttributeLengthException, PABClientInternalException;


   // Initializers ------------------------------------------------------------
   /**
    * A map between Java class/field IDs and their JNI counterparts.
    */
   private static native void initIDsSearchGroup();
   
   /**
    * Superclass initialization has already loaded the library; this adds only this class's IDs.
    */
   static
   {
      System.loadLibrary( "cp_pabclient_native" );
      initIDsSearchGroup();
   }

}
