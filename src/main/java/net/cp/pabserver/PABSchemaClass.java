package net.cp.pabserver;

import java.util.Vector;

/**
 * The PABSchemaClass class handles a schema class object. 
 * @see       net/cp/pabserver/PABSchemaClass
 */
public class PABSchemaClass
{
   /**
    * The constructor of the class.
    */
   public PABSchemaClass(long obj)
   {
      // The handle goes straight to native init, with no check in Java.
      init(obj);
   }

   /**
    * Get the name associated with the schema class.
    */
   public native String getSchemaClassName()
      throws PABClientInternalException;

   /**
    * Returns true if the schema class supports custom attributes, false otherwise.
    */
   public native boolean classSupportsCustomAttributes()
      throws PABClientInternalException;

   /**
    * Get the class attributes associated with the schema class.
    */
   public native Vector getSchemaClassAttributes()
      throws PABClientInternalException;

   /**
    * The finalize routine.  Disposes of the native object and PABSchemaClass object.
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
    * The init routine.  Initializes the PABSchemaClass object.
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
