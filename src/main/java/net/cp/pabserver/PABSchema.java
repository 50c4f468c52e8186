package net.cp.pabserver;

import java.util.Vector;

/**
 * The PABSchema class handles a schema object. 
 * @see       net/cp/pabserver/PABSchema
 */
public class PABSchema
{
   /**
    * The constructor of the class.
    */
   public PABSchema(long obj)
   {
      // The handle goes straight to native init, with no check in Java.
      init(obj);
   }

   /**
    * Gets the schema attributes found in the schema.
    * @return a Vector containing the schema attributes.
    */
   public native Vector getSchemaAttributes()
      throws PABClientInternalException;

   /**
    * Gets the schema classes found in the schema.
    * @return a Vector containing the schema classes.
    */
   public native Vector getSchemaClasses()
      throws PABClientInternalException;

   /**
    * Get the templates for address book objects.
    */
   public native Vector getDABTemplates()
      throws  PABClientInternalException;

   /**
    * The finalize routine.  Disposes of the native object and PABSchema object.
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
    * The init routine.  Initializes the PABSchema object.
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
