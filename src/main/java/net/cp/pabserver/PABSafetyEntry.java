package net.cp.pabserver;

/**
 * The PABSafetyEntry represents a PAB Safety List entry.
 */
public class PABSafetyEntry
{
   /**
    * Constants for safety item types.
    */
   public static final int safety_item_type_contact   = 0;
   public static final int safety_item_type_group     = 1;
   public static final int safety_item_type_email     = 2;

   /**
    * The constructor of the class.
    */
   protected PABSafetyEntry(long obj)
   {
      // Wraps an existing handle, passing neutral values (0, null, null, false, null) for the
      // value arguments. It is protected, so only the package and subclasses can wrap a handle.
      init( obj, 0, null, null, false, null );
   }

   /**
    * The constructor of the class.
    */
   public PABSafetyEntry(int entryType, String entryValue, String entryFriendlyName, boolean isStandardAddrType, String[] addrTypes)
   {
      // Passes a handle of 0 together with the given values. The addrTypes array reference is
      // handed to init as is.
      init( 0, entryType, entryValue, entryFriendlyName, isStandardAddrType, addrTypes );
   }

   /**
    * Get the entry type for the safety entry.
    */
   public native int getEntryType()
      throws PABClientInternalException;

   /**
    * Get the entry value for the safety entry.
    */
   public native String getEntryValue()
      throws PABClientInternalException;

   /**
    * Get the entry friendly name for the safety entry.
    */
   public native String getEntryFriendlyName()
      throws PABClientInternalException;

   /**
    * Get the unique message count for the safety entry.
    */
   public native int getEntryUniqueMessageCount()
      throws PABClientInternalException;

   /**
    * The finalize routine.  Disposes of the native object and PABSafetyEntry object.
    */
   protected void finalize()
      throws Throwable
   {
      // Native memory is released only here, when the object is collected.
      free();
      super.finalize();
   }

   /**
    * Frees the object and associated memory.
    */
   private native void free();

   /**
    * The init routine.  Initializes the PABSafetyEntry object.
    */
   private native void init(long obj, int entryType, String entryValue, String entryFriendlyName, boolean isStandardAddrType, String[] addrTypes);

   /**
    * A map between Java class/field IDs and their JNI counterparts.
    */
   private static native void initIDs();

   /**
    * The private variable that contains the native object.
    */
   private long _obj = 0;

   /**
    * Load the library before initIDs; initIDs is native and needs it loaded.
    */
   static
   {
      System.loadLibrary("cp_pabclient_native");
      initIDs();
   }
}
