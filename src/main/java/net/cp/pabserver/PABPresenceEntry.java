package net.cp.pabserver;

/**
 * The PABPresenceEntry class represents a single presence entry.
 * @see       net/cp/pabserver/PABPresenceEntry
 * @see       net/cp/pabserver/PABPresenceData
 */
public class PABPresenceEntry
{
   /**
    * presence_service_any is -1, outside the 0–2 range of the other service values, so it never
    * equals one of them.
    */
   public static final int presence_service_unknown = 0;
   public static final int presence_service_im      = 1;
   public static final int presence_service_voice   = 2;
   public static final int presence_service_any     = -1;

   /**
    * Mode and show constants overlap in value. 1 means available as a mode but away as a show
    * state, so compare getMode and getShow results only against their own set.
    */
   public static final int presence_unavailable     = 0;
   public static final int presence_available       = 1;

   /**
    * Show values run 0 to 4 with no gaps.
    */
   public static final int presence_show_unknown        = 0;
   public static final int presence_show_away           = 1;
   public static final int presence_show_chat           = 2;
   public static final int presence_show_dnd            = 3;
   public static final int presence_show_extended_away  = 4;

   /**
    * The constructor of the class.
    */
   public PABPresenceEntry(long obj)
   {
      // The handle goes straight to native init, with no check in Java.
      init(obj);
   }

   /**
    * Get the PAB value used to match the presence entry to the presence name.
    */
   public native String getPABAttribute()
      throws PABClientInternalException;

   /**
    * Get the presence entry identity.
    */
   public native String getId()
      throws PABClientInternalException;

   /**
    * Get the presence entry message.
    */
   public native String getMessage()
      throws PABClientInternalException;

   /**
    * Get the presence mode (unavailable, available).
    */
   public native int getMode()
      throws PABClientInternalException;

   /**
    * Get the presence show state (away, chat, dnd, extended away).
    */
   public native int getShow()
      throws PABClientInternalException;

   /**
    * Get the service type associated with the presence request.
    */
   public native int getServiceType()
      throws PABClientInternalException;

   /**
    * Get whether or not the presence data is stale.
    */
   public native boolean isDataLoss()
      throws PABClientInternalException;

   /**
    * The finalize routine.  Disposes of the native object and PABPresenceEntry object.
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
    * The init routine.  Initializes the PABPresenceEntry object.
    */
   private native void init(long obj);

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
