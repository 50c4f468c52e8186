package net.cp.pabserver;

import java.util.Vector;

/**
 * The PABMgr class gets a PABUser object.
 * @see       net/cp/pabserver/PABMgr
 * 
 */
public class PABMgr
{
   /**
    * The constructor of the PABMgr class.
    * @param    <code>hostName</code> the host name or IP address.
    * @param    <code>port</code> the port of the PAB server.
    * @param    <code>reserved</code> ignored.
    */
   public PABMgr(String hostName, int port, String reserved)
   {
      // The reserved argument is dropped; this is the same as the five-argument constructor with a
      // null deviceID, a null appID and options 0.
      init(hostName, port, null, null, 0);
   }

   /**
    * The constructor of the PABMgr class.
    * @param    <code>hostName</code> the host name or IP address.
    * @param    <code>port</code> the port of the PAB server.
    * @param    <code>deviceID</code> uniquely identifies the Device being used in server logging.
    * @param    <code>appID</code> uniquely identifies the Application which is in use with deviceID above.
    * @param    <code>options</code> the client options.
    */
   public PABMgr(String hostName, int port, String deviceID, String appID, int options)
   {
      // Field initializers such as _obj = 0 run before this body, so anything the native init
      // stores in the fields is not reset afterwards.
      init(hostName, port, deviceID, appID, options);
   }

   /**
    * Retrieves the version of the PAB API.
    */
   public native static String getAPIVersion();

   /**
    * Retrieves the build number of the PAB API.
    */
   public native static String getBuildNumber();

   /**
    * Sets a mask of various options affecting PAB client-server functionality.
    * @param <code>optionMask</code> an OR'd int bitmask of client options.
    */
   public native static void setClientOptions(int optionMask);

   /**
    * Sets the top-level API version number with which this client intends to operate.
    * @param <code>apiVersion</code> the client API version.
    */
   public native static void setClientAPIVersion(int apiVersion);

   /**
    * Sets the client debugging level.
    * @param <code>debugLevel</code> the debugging level.
    */
   public native void setClientDebugLevel(int debugLevel);

   /**
    * Gets a particular user's address book.
    * @param <code>userName</code>                the address book owner.  (UTF-8) 
    * @param <code>userPassword</code>            the user's password.    (UTF-8)
    * @param <code>batch</code>                   ignored.
    * @return a PABUser object for the user's address book.
    */
   public native PABUser getUserPAB(String userName, String userPassword, String batch)
      throws    PABAccountDisabledException, PABAccountExpiredException,
                PABAPINotInitializedException, PABCharsetInvalidException,
                PABClientInternalException, PABCredentialsInvalidException,
                PABHostInvalidException, PABNetworkException,
                PABServerInternalException, PABServerTempFailureException;

   /**
    * Gets a particular user's address book, accessed by another user.
    * @param <code>batch</code>                   ignored.
    * @param <code>userName</code>                the address book owner.  (UTF-8) 
    * @param <code>userPassword</code>            the user's password.    (UTF-8)
    * @param <code>targetAttribute</code>         the attribute used to search for the target.
    * @return a PABUser object for the user's address book.
    */
   public native PABUser getUserPABByUser(String batch, String userName, String userPassword, String targetAttribute)
      throws    PABAccessDeniedException, PABAccountDisabledException,
                PABAccountExpiredException, PABAPINotInitializedException,
                PABCharsetInvalidException, PABClientInternalException,
                PABCredentialsInvalidException, PABHostInvalidException,
                PABNetworkException, PABServerInternalException,
                PABServerTempFailureException;

   /**
    * Sets the code page for communication with the PAB server.
    */
   public void setUserCodePage(String charset)
   {
      // Stored as given, with no check; null is accepted.
      _charset = charset;
   }

   /**
    * Set the Optional DeviceID string that provides standard device information in server logging.
    */
   public void setDeviceID(String deviceID)
   {
      // Changes only the Java field; the constructor already passed its deviceID straight to init,
      // and this setter does not call init again.
      _deviceID = deviceID;
   }

   /**
    * Set the Optional AppID string which uniquely identifies the current PAB Client application in use with DeviceID above on this Java PABMgr session.
    */
   public void setAppID(String appID)
   {
      // Changes only the Java field; the constructor already passed its appID straight to init,
      // and this setter does not call init again.
      _appID = appID;
   }

   /**
    * This connects to the PAB server and returns a PAB access object.
    * @param <code>batch</code>                   ignored
    * @param <code>userName</code>                the user name. (UTF-8)
    * @param <code>userPassword</code>            the user's password. (UTF-8)
    * @param <code>authUser</code>                the authenticating user name. (UTF-8)
    * @param <code>authPassword</code>            the authenticating user's password. (UTF-8)
    * @param <code>forcedCharset</code>           the charset override.
    * @return a PABUser object that can manipulate the user's address book.
    */
   public native PABUser initUser(String batch, String userName, String userPassword,  String authUser, String authPassword, String forcedCharset)
      throws    PABAccessDeniedException, PABAccountDisabledException,
                PABAccountExpiredException, PABAPINotInitializedException,
                PABCharsetInvalidException, PABClientInternalException,
                PABCredentialsInvalidException, PABHostInvalidException,
                PABNetworkException, PABServerInternalException,
                PABServerTempFailureException;

   /**
    * This connects to the PAB server and returns a PAB access object.
    * @param <code>batch</code>        ignored.
    * @param <code>userName</code>     the user name.
    * @param <code>userPassword</code> the user's password.
    * @param <code>authUser</code>     the authenticating user name.
    * @param <code>authPassword</code> the authenticating user's password.
    * @param <code>forcedCharset</code>Optional charset override.
    * @param <code>optionOpaque</code> Optional opaque options string.
    */
   public native PABUser initUser(String batch, String userName, String userPassword, String authUser, String authPassword, String forcedCharset, String optionOpaque)
      throws    PABAccessDeniedException, PABAccountDisabledException,
                PABAccountExpiredException, PABAPINotInitializedException,
                PABCharsetInvalidException, PABClientInternalException,
                PABCredentialsInvalidException, PABHostInvalidException,
                PABNetworkException, PABServerInternalException,
                PABServerTempFailureException;

   /**
    * Gets the PAB server schema extended with custom attributes.
    */
   public native PABSchema getSchemaExt(String hostName, String userName, String password)
      throws    PABAccessDeniedException, PABAccountDisabledException,
                PABAccountExpiredException, PABClientInternalException,
                PABCredentialsInvalidException, PABHostInvalidException,
                PABNetworkException, PABServerInternalException,
                PABServerTempFailureException;


   /**
    * Get the server global change log.
    * @param hostName  the host name.
    * @param userName  the user name.
    * @param start     the starting sequence number for change log entries.
    * @param end       the ending sequence number for change log entries.
    * @param filter    the filter for the change log query.
    */
   public native Vector getGlobalChangeLogEntries(String hostName, String userName, long start, long end, String filter)
      throws    PABAccessDeniedException, PABClientInternalException, 
                PABCredentialsInvalidException, PABHostInvalidException, 
                PABNetworkException, PABServerInternalException, PABServerTempFailureException,
                PABServerChangeLogsDisabledException;

   /**
    * The finalize routine.  Disposes of the native object and PABMgr object.
    */
   protected void finalize()
      throws Throwable
   {
      // Releases the native object before the superclass finalizer runs; if free throws,
      // super.finalize is not reached. The JVM runs a finalizer at most once, at no fixed time.
      free();
      super.finalize();
   }

   /**
    * Frees the object and associated memory.
    */
   private native void free();

   /**
    * The init routine.  Initializes the PABMgr object.
    */
   private native void init(String hostName, int port, String deviceID, String appID, int options);

   /**
    * A map between Java class/field IDs and their JNI counterparts.
    */
   private static native void initIDs();

   /**
    * The private variable that contains the native object.
    */
   private long _obj = 0;

   /**
    * The private code page variable that defines the charset.
    */
   private String _charset;

   /**
    * The Optional DeviceID string that provides standard device information in server logging.
    */
   private String _deviceID;

   /**
    * The Optional AppID string which uniquely identifies the current PAB Client application in use with DeviceID above.
    */
   private String _appID;

   /**
    * The host name used to connect to the PAB server.
    */
   private String _hostName;

   /**
    * The port used to connect to the PAB server.
    */
   private int _port;

   /**
    * Runs once, when the class is first initialized, so native methods are bound before any
    * constructor or static call.
    */
   static
   {
      // The library must be loaded before initIDs, because initIDs is itself native and cannot be
      // linked until then. Loading a library already loaded by this class loader is a no-op. A
      // failed load throws UnsatisfiedLinkError and leaves the class unusable.
      System.loadLibrary("cp_pabclient_native");
      initIDs();
   }
}
