package net.cp.pabserver;

/**
 * The PABSearchEntry class represents a search entry in an address book.
 */
public class PABSearchEntry
{
   /**
    * Constants for search criteria.
    */
   public static final int search_criteria_undefined       = 0;
   /**
    * 0 is undefined; the usable criteria run 1 to 8.
    */
   public static final int search_criteria_equalto         = 1;
   public static final int search_criteria_notequal        = 2;
   public static final int search_criteria_matches         = 3;
   public static final int search_criteria_contains        = 4;
   public static final int search_criteria_begins          = 5;
   public static final int search_criteria_ends            = 6;
   public static final int search_criteria_greaterthan     = 7;
   public static final int search_criteria_lessthan        = 8;

   /**
    * Constants for expansion levels.
    */
   public static final int exp_level_list_only             = 0;
   /**
    * Levels run 0, 1 and 2, then jump to 4 and 8.
    */
   public static final int exp_level_list_attrs            = 1;
   public static final int exp_level_leaves_only           = 2;
   public static final int exp_level_show_aggregated       = 4;
   public static final int exp_level_expand_aggregated     = 8;

   /**
    * Constants for search name space searching.
    */
   public static final int search_name_space_specific      = 0;
   /**
    * search_name_space_all is 4, not the OR of private and shared (1 | 2 = 3).
    */
   public static final int search_name_space_private       = 1;
   public static final int search_name_space_shared        = 2;
   public static final int search_name_space_all           = 4;

   /**
    * Constants for entry types.
    */
   public static final int entry_type_contact              = 1;
   public static final int entry_type_group                = 2;
   /**
    * entry_type_aggregated is 16, well apart from contact 1 and group 2.
    */
   public static final int entry_type_aggregated            = 16;
   
   // Constructors -----------------------------------------------------------
   /**
    * SearchEntry protected constructor.
    */
   protected PABSearchEntry( long obj )
   {
      // Protected, so only the package and subclasses can wrap an existing handle.
      init( obj );
   }

   /**
    * SearchEntry public constructor.
    */
   public PABSearchEntry()
   {
      // Passes a handle of 0 to native init.
      init( 0 );
   }
   
   // Native calls to external library ---------------------------------------
   public native void setAttribute( String         attr,
                                    String         value,
                                    int            searchCriteria,
                                    boolean        addToResults )
      throws   PABAttributeInvalidException, PABAttributeLengthException, PABClientInternalException;


   public native void setNickname( String         entryNickname,
                                   int            searchCriteria )
      throws   PABAttributeInvalidException, PABAttributeLengthException, PABClientInternalException;


   public native void addCategory( String         category,
                                   int            searchCriteria )
      throws   PABAttributeInvalidException, PABAttributeLengthException, PABClientInternalException;


   public native void setNotes( String         entryNotes,
                                int            searchCriteria )
      throws   PABAttributeInvalidException, PABAttributeLengthException, PABClientInternalException;


   /**
    * Initializes the object.
    */
   private native void init( long obj );


   /**
    * Disposes of the PAB Entry object.
    */
   public void dispose()
   {
      // Frees only when _obj is nonzero, then zeroes it. Calling dispose twice, or finalize after
      // dispose, frees at most once.
      if( _obj != 0 )
         free();
      
      _obj = 0;
   }


   /**
    * Delete the PAB Entry object.
    */
   protected void finalize()
      throws Throwable
   {
      // Same guard as dispose, so an entry already disposed is not freed again here.
      if( _obj != 0 )
         free();
      super.finalize();
   }


   /**
    * Frees the object and associated memory.
    */
   private native void free();

   
   /**
    * A map between Java class/field IDs and their JNI counterparts.
    */
   private static native void initIDsSearchEntry();
   
   static
   {
      // Subclasses rely on this block running first, so the library is loaded before their own
      // initIDs calls.
      System.loadLibrary( "cp_pabclient_native" );
      initIDsSearchEntry();
   }
   
   /**
    * Protected so subclasses share it. 0 means there is nothing to free, as dispose and finalize
    * test.
    */
   protected long _obj = 0;
}
