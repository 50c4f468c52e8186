/*
 * Stand-in for the PAB client library and server: handlers of PABMgr (connection, log in, client
 * settings) and of the PABUser's own identity and server info. Not the real client.
 */
package net.cp.pabclient;

import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.time.Instant;

import net.cp.pabserver.PABAccessDeniedException;
import net.cp.pabserver.PABCharsetInvalidException;
import net.cp.pabserver.PABCredentialsInvalidException;
import net.cp.pabserver.PABException;
import net.cp.pabserver.PABHostInvalidException;
import net.cp.pabserver.PABMgr;
import net.cp.pabserver.PABServerInfo;
import net.cp.pabserver.PABUser;

/** The state of a PABUser: whose books it works on, who logged in, and through which PABMgr. */
final class Session
{
   static final String API_VERSION = "stand-in 1.0";
   static final String BUILD_NUMBER = "stand-in build 1";

   /** The features that this stand-in serves, as PABServerInfo.PAB_ENABLE_* bits. */
   static final int FEATURES = PABServerInfo.PAB_ENABLE_PRESENCE | PABServerInfo.PAB_ENABLE_ADDR_BOOK_SHARING
      | PABServerInfo.PAB_ENABLE_TRASH_CAN | PABServerInfo.PAB_ENABLE_CHANGE_LOGS | PABServerInfo.PAB_ENABLE_DAB
      | PABServerInfo.PAB_ENABLE_OVERALL_TOTAL;

   static int clientOptions;
   static int clientAPIVersion;

   /** The state of a PABMgr: the arguments of its constructor. */
   static final class Mgr
   {
      final String host;
      final int port;
      final String deviceID;

      Mgr(String host, int port, String deviceID)
      {
         this.host = host;
         this.port = port;
         this.deviceID = deviceID;
      }
   }

   final Mgr mgr;
   final Account user;
   final Account auth;
   final String charset;

   private Session(Mgr mgr, Account user, Account auth, String charset)
   {
      this.mgr = mgr;
      this.user = user;
      this.auth = auth;
      this.charset = charset;
      user.sessions++;
   }

   static Session of(PABUser u)
   {
      return (Session) Dispatch.state(u);
   }

   // PABMgr ------------------------------------------------------------------

   static Object init(PABMgr mgr, String host, int port, String deviceID, String appID, int options)
   {
      Dispatch.set(mgr, "_hostName", host);
      Dispatch.set(mgr, "_port", port);
      return new Mgr(host, port, deviceID);
   }

   static String getAPIVersion()
   {
      return API_VERSION;
   }

   static String getBuildNumber()
   {
      return BUILD_NUMBER;
   }

   static void setClientOptions(int optionMask)
   {
      clientOptions = optionMask;
   }

   static void setClientAPIVersion(int apiVersion)
   {
      clientAPIVersion = apiVersion;
   }

   static void setClientDebugLevel(PABMgr mgr, int debugLevel)
   {
      Dispatch.debugLevel = debugLevel;
   }

   static PABUser getUserPAB(PABMgr mgr, String userName, String userPassword, String batch)
      throws PABException
   {
      Mgr m = connect(mgr);
      String charset = charset(mgr, null);
      return open(m, Server.login(userName, userPassword), null, charset);
   }

   static PABUser getUserPABByUser(PABMgr mgr, String batch, String userName, String userPassword, String targetAttribute)
      throws PABException
   {
      Mgr m = connect(mgr);
      String charset = charset(mgr, null);
      return open(m, Server.login(userName, userPassword), targetAttribute, charset);
   }

   static PABUser initUser(PABMgr mgr, String batch, String userName, String userPassword, String authUser, String authPassword, String forcedCharset)
      throws PABException
   {
      Mgr m = connect(mgr);
      String charset = charset(mgr, forcedCharset);
      if (authUser == null)
         return open(m, Server.login(userName, userPassword), null, charset);
      return open(m, Server.login(authUser, authPassword), userName, charset);
   }

   static PABUser initUser(PABMgr mgr, String batch, String userName, String userPassword, String authUser, String authPassword, String forcedCharset, String optionOpaque)
      throws PABException
   {
      return initUser(mgr, batch, userName, userPassword, authUser, authPassword, forcedCharset);
   }

   /** The PABMgr's state, once its host is known to name this server. */
   static Mgr connect(PABMgr mgr) throws PABHostInvalidException
   {
      Mgr m = (Mgr) Dispatch.state(mgr);
      checkHost(m.host);
      return m;
   }

   /** Refuses a null or empty host name. */
   static void checkHost(String host) throws PABHostInvalidException
   {
      if (host == null || host.isEmpty())
         throw new PABHostInvalidException();
   }

   /** The code page of the session: forced, or set on the PABMgr, and known to Java. */
   private static String charset(PABMgr mgr, String forced) throws PABCharsetInvalidException
   {
      String charset = forced != null ? forced : (String) Dispatch.get(mgr, "_charset");
      try
      {
         if (charset != null && !Charset.isSupported(charset))
            throw new PABCharsetInvalidException();
      }
      catch (IllegalCharsetNameException e)
      {
         throw new PABCharsetInvalidException();
      }
      return charset;
   }

   /** A PABUser of auth, or of the target user when an administrator acts for one. */
   private static PABUser open(Mgr m, Account auth, String target, String charset)
      throws PABException
   {
      Account user = auth;
      if (target != null)
      {
         if (!auth.admin)
            throw new PABAccessDeniedException();
         user = Server.account(target);
         if (user == null)
            throw new PABCredentialsInvalidException();
      }
      return Dispatch.make(PABUser.class, new Session(m, user, auth, charset));
   }

   // PABUser -----------------------------------------------------------------

   static void free(PABUser u)
   {
      of(u).user.sessions--;
   }

   static String getUserName(PABUser u)
   {
      return of(u).user.name;
   }

   static String getUserDomain(PABUser u)
   {
      return Server.domain;
   }

   static String getAuthUserName(PABUser u)
   {
      return of(u).auth.name;
   }

   static String getAuthUserDomain(PABUser u)
   {
      return Server.domain;
   }

   static PABServerInfo getServerInfo(PABUser u)
   {
      return Dispatch.make(PABServerInfo.class, Dispatch.props("ServerVersion", Server.VERSION,
         "ServerTime", Instant.now().toString(), "OptionalFeatures", FEATURES));
   }
}
