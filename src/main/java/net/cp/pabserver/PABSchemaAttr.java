package net.cp.pabserver;

/**
 * The PABSchemaAttr class handles a schema attribute object. 
 * @see       net/cp/pabserver/PABSchemaAttr
 */
public class PABSchemaAttr
{
   /**
    * Constants for values that can be returned by the getSchemaAttrType API.
    * @see       #getSchemaAttrType
    */
   public static final int schema_attr_type_undefined   = -1;
   /**
    * Types run 0 to 2. schema_attr_type_undefined is -1, outside that range, so it never equals a
    * real type.
    */
   public static final int schema_attr_type_string      = 0;
   public static final int schema_attr_type_binary      = 1;
   public static final int schema_attr_type_custom      = 2;

   /**
    * The constructor of the class.
    */
   public PABSchemaAttr(long obj)
   {
      // The handle goes straight to native init, with no check in Java.
      init(obj);
   }

   /**
    * Get the name associated with the schema attribute.
    */
   public native String getSchemaAttrName()
      throws PABClientInternalException;

   /**
    * Get the schema attribute type.
    * @see #schema_attr_type_undefined
    * @see #schema_attr_type_string
    * @see #schema_attr_type_binary
    * @see #schema_attr_type_custom
    */
   public native int getSchemaAttrType()
      throws PABClientInternalException;

   /**
    * Get the attribute bounds.
    */
   public native int getSchemaAttrBounds()
      throws PABClientInternalException;

   /**
    * Get the attribute count.
    */
   public native int getSchemaAttrCount()
      throws PABClientInternalException;

   /**
    * Get whether or not the attribute is single-valued.
    */
   public native boolean isSchemaAttrSingleValued()
      throws PABClientInternalException;

   /**
    * Get whether or not the attribute is unique.
    */
   public native boolean isSchemaAttrUnique()
      throws PABClientInternalException;

   /**
    * The finalize routine.  Disposes of the native object and PABSchemaAttr object.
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
    * The init routine.  Initializes the PABSchemaAttr object.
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
