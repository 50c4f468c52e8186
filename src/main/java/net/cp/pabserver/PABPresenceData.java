package net.cp.pabserver;

import java.util.Vector;

/**
 * The PABPresenceData class represents the search results for the presence request.
 * @see       net/cp/pabserver/PABPresenceData
 */
public class PABPresenceData
{
   /**
    * The constructor of the class.
    */
   public PABPresenceData(long obj)
   {
      // The handle goes straight to native init, with no check in Java.
      init(obj);
   }

   /**
    * Get the list of presence entries.
    * The entries are PABPresenceEntry objects.
    */
   public native Vector getPresenceEntries()
      throws PABClientInternalException;

   /**
    * Get the list of presence account failures.
    * The entries are PABPresenceAcctFail objects.
    */
   public native Vector getPresenceAcctFails()
      throws PABClientInternalException;

   /**
    * The finalize routine.  Disposes of the native object and PABPresenceData object.
    */
   protected void finalize()
      throws Throwable
   {
      // No other method here releases the native memory, so it lives until this finalizer runs.
      free();
      super.finalize();
   }

   /**
    * Frees the object and associated memory.
    */
   private native void free();

   /**
    * The init routine.  Initializes the PABPresenceData object.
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
