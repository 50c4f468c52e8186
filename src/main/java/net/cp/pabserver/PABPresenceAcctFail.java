package net.cp.pabserver;

/**
 * The PABPresenceAcctFail class acts as an interface to the presence account fail object.
 * @see       net/cp/pabserver/PABPresenceAcctFail
 */
public class PABPresenceAcctFail
{
   /**
    * The constructor of the class.
    */
   public PABPresenceAcctFail(long obj)
   {
      // The handle goes straight to native init; a 0 or any other value is not checked in Java.
      init(obj);
   }

   /**
    * Get the name of the account that failed.
    */
   public native String getName()
      throws PABClientInternalException;

   /**
    * Get the error code associated with the failed account.
    */
   public native int getCode()
      throws PABClientInternalException;

   /**
    * The finalize routine.  Disposes of the native object and PABPresenceAcctFail object.
    */
   protected void finalize()
      throws Throwable
   {
      // There is no dispose method, so the native side is held until garbage collection runs this
      // finalizer.
      free();
      super.finalize();
   }

   /**
    * Frees the object and associated memory.
    */
   private native void free();

   /**
    * The init routine.  Initializes the PABPresenceAcctFail object.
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
