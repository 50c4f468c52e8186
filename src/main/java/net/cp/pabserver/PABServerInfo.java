package net.cp.pabserver;

/**
 *   This class provides version and optional feature information on the
 *   PAB server. The optional features are fetched once and cached locally.
 */

public class PABServerInfo
{
	/**
	 * Constant for functions that can be returned by the getOptionalFeatures API.
    */
	public static final int PAB_ENABLE_PRESENCE             = 1;
	/**
	 * Each feature is a single bit, so getOptionalFeatures can report several at once. For
	 * example, 5 means presence (1) and trash can (4).
	 */
	public static final int PAB_ENABLE_ADDR_BOOK_SHARING    = 2;
	public static final int PAB_ENABLE_TRASH_CAN            = 4;
   public static final int PAB_ENABLE_RESOURCE_SHARING     = 8;
   /**
    * Change logs and DAB have no is...Enabled helper, and hasFeature is private. Test them against
    * getOptionalFeatures directly.
    */
   public static final int PAB_ENABLE_CHANGE_LOGS          = 16;
   public static final int PAB_ENABLE_DAB                  = 32;
   public static final int PAB_ENABLE_OVERALL_TOTAL        = 64;

	/**
	 * The constructor of the class.
	 */
	public PABServerInfo( long obj )
	{
		// The handle goes straight to native init, with no check in Java.
		init( obj );
	}

	public native String
	getServerVersion()
	   throws PABClientInternalException;
	
	public native String
	getServerTime()
	   throws PABClientInternalException;
	
	/**
	 * Fetch the optional features from the native object. This will be an OR'd value.
	 * @return An int
	 */
   public native int
	getOptionalFeatures()
	   throws PABClientInternalException;

	/**
	 * Check if optional presence is enabled on this server
	 * @return true if optional presence feature is enabled on server, otherwise false
	 */
   public boolean
	isPresenceEnabled()
	   throws PABClientInternalException
	{
      return hasFeature( PAB_ENABLE_PRESENCE );
	}
	
	/**
	 * Check if optional Address Book Sharing is enabled on this server
	 * @return true if Address Book Sharing feature is enabled on server, otherwise false
	 */
   public boolean
	isAddressBookSharingEnabled()
	   throws PABClientInternalException
	{
	   return hasFeature( PAB_ENABLE_ADDR_BOOK_SHARING );
	}
	
	/**
	 * Check if optional Address Book Trash Can is enabled on this server
	 * @return true if Address Book Trash Can feature is enabled on server, otherwise false
	 */
   public boolean
	isTrashCanEnabled()
	   throws PABClientInternalException
	{
	   return hasFeature( PAB_ENABLE_TRASH_CAN );
	}
	
   /**
    * Check if optional resource sharing is enabled on this server
    * @return true if optional resource sharing feature is enabled on server, otherwise false
    */
   public boolean
   isResourceSharingEnabled()
   	throws PABClientInternalException
   {
      return hasFeature( PAB_ENABLE_RESOURCE_SHARING );
   }
	
	/**
	 * Check if optional overall total is enabled on this server
	 * @return true if optional overall total feature is enabled on server, otherwise false
	 */
	public boolean
	isOverallTotalEnabled()
		throws PABClientInternalException
	{
		return hasFeature( PAB_ENABLE_OVERALL_TOTAL );
	}
	
	/* * * * * * * * * * * * Internal methods and Constructors * * * * * * * * * * * * * * * */
	/**
	 * Check if optional feature is enabled on this server by checking the
    * enumeration mask against a locally retrieved feature list.
	 * @return true if optional feature is enabled on server, otherwise false
	 */
	private boolean
	hasFeature( int featureMask )
		throws PABClientInternalException
	{
	   //  Lazy-load the list of features only once and make sure it is
	   //  fetched only over a successful call
	   if( !m_featuresInitialised )
      {
	      // If getOptionalFeatures throws, the flag stays false and the next call fetches again.
	      // Once fetched, later server changes are not seen by this object.
	      m_features = getOptionalFeatures();
	      m_featuresInitialised = true;
      }
	   
	   // Any shared bit gives true. With a multi-bit mask such as 3 and features 2, the result is
	   // true even though bit 1 is clear.
	   if( (m_features & featureMask) != 0 )
	   	return true;
	   return false;
	}

	/**
	 * The finalize routine.  Disposes of the native object and PABServerInfo object.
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
	 * The init routine.  Initializes the PABServerInfo object.
	 */
	private native void init( long obj );


	/**
	 * A map between Java class/field IDs and their JNI counterparts.
	 */
	private static native void initIDs();
	
	/**
	 * The private variable that contains the native object.
	 */
	private long _obj = 0;

	/**
	 * The cache state starts empty; hasFeature fills it on its first successful fetch.
	 */
	private boolean m_featuresInitialised = false;
	private int m_features = 0;

	static
	{
		// Load the library before initIDs; initIDs is native and needs it loaded.
		System.loadLibrary( "cp_pabclient_native" );
		initIDs();
	}
}
