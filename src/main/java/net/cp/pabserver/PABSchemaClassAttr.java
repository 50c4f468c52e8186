package net.cp.pabserver;

/**
 * The PABSchemaClassAttr class handles a schema class attribute object. 
 * @see       net/cp/pabserver/PABSchemaClassAttr
 */
public class PABSchemaClassAttr
{
   /**
    * The constructor of the class.
    */
   public PABSchemaClassAttr(long obj)
   {
      // The handle goes straight to native init, with no check in Java.
      init(obj);
   }

   /**
    * Get the name associated with the schema class attribute.
    */
   public native String getClassAttrName()
      throws PABClientInternalException;

   /**
    * Get whether or not the class attribute is required.
    */
   public native boolean isClassAttrRequired()
      throws PABClientInternalException;

   /**
    * The finalize routine.  Disposes of the native object and PABSchemaClassAttr object.
    */
   protected void finalize()
      throws Throwable
   {
      // Native memory is released only here, when the object is collected. No dispose method
      // exists.
      free();
      super.finalize();
   }

   /**
    * Frees the object and associated memory.
    */
   private native void free();

   /**
    * The init routine.  Initializes the PABSchemaClassAttr object.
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
