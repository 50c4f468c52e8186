/*
 * Provides the shared login helpers and tests the command-line entry point, direct login and its
 * errors, and administrators acting for another user. It also covers client-wide settings with
 * debug tracing and the server's feature flags. Every test connects to a server on localhost port
 * 4100, and the other test classes use mgr and login to do the same.
 */
package net.cp.pabserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * The program, logging in, acting for another user, client settings and server info.
 */
public class LoginTest
{
   static PABMgr mgr()
   {
      // Each call builds a fresh manager, so a setting made on one, such as the code page in
      // loginErrors, does not reach managers made elsewhere.
      return new PABMgr("localhost", 4100, null);
   }

   static PABUser login(String name) throws PABException
   {
      // The password is the user name plus "-pw", so login("alice") signs in with "alice-pw".
      return mgr().getUserPAB(name, name + "-pw", null);
   }

   /** Runs the code and returns what it printed on stdout, then on stderr. */
   private static String[] capture(Runnable code)
   {
      // Both streams are saved and put back in finally, so an exception from code still restores
      // System.out and System.err. The capture streams flush automatically, so the buffers hold
      // all output before toString is called.
      PrintStream out = System.out, err = System.err;
      ByteArrayOutputStream o = new ByteArrayOutputStream(), e = new ByteArrayOutputStream();
      System.setOut(new PrintStream(o, true));
      System.setErr(new PrintStream(e, true));
      try
      {
         code.run();
      }
      finally
      {
         System.setOut(out);
         System.setErr(err);
      }
      return new String[] { o.toString(), e.toString() };
   }

   @Test
   public void programPrintsVersionOrUsage()
   {
      // "-VERSION" prints the version on stdout and nothing on stderr, while "-version" followed
      // by an extra argument prints only the usage text, on stderr.
      String[] version = capture(() -> Main.main(new String[] { "-VERSION" }));
      assertTrue(version[0].contains("PAB Client API JNI Layer:  Version 8.7.035"));
      assertEquals("", version[1]);
      String[] usage = capture(() -> Main.main(new String[] { "-version", "x" }));
      assertEquals("", usage[0]);
      assertTrue(usage[1].startsWith("Usage: pabserver.jar"));
   }

   @Test
   public void userLogsInAndOut() throws PABException
   {
      PABUser user = new PABMgr("localhost", 4100, "phone-1", "app", 0).getUserPAB("alice@example.com", "alice-pw", null);
      assertEquals("alice", user.getUserName());
      assertEquals("example.com", user.getUserDomain());
      assertEquals("alice", user.getAuthUserName());
      user.dispose();
      // A second dispose on the same user is expected not to throw.
      user.dispose();

      PABUser other = mgr().initUser(null, "bob", "bob-pw", null, null, "UTF-8", "opaque");
      assertEquals("bob", other.getUserName());
   }

   @Test
   public void loginErrors() throws PABException
   {
      try
      {
         mgr().getUserPAB("alice", "wrong", null);
         fail("wrong password");
      }
      catch (PABCredentialsInvalidException e)
      {
      }
      try
      {
         mgr().initUser(null, "nobody", "nobody-pw", null, null, null);
         fail("unknown user");
      }
      catch (PABCredentialsInvalidException e)
      {
      }
      try
      {
         new PABMgr("", 4100, null).getUserPAB("alice", "alice-pw", null);
         fail("empty host");
      }
      catch (PABHostInvalidException e)
      {
      }
      PABMgr mgr = mgr();
      // The bad code page is only detected at login, which is why setUserCodePage sits outside the
      // try.
      mgr.setUserCodePage("no-such-charset");
      try
      {
         mgr.getUserPAB("alice", "alice-pw", null);
         fail("unknown code page");
      }
      catch (PABCharsetInvalidException e)
      {
      }
      try
      {
         // A forced charset name containing a space is rejected with the same exception as an
         // unknown code page.
         mgr().initUser(null, "alice", "alice-pw", null, null, "x y");
         fail("illegal forced charset");
      }
      catch (PABCharsetInvalidException e)
      {
      }
   }

   @Test
   public void administratorActsForAnotherUser() throws PABException
   {
      // The admin credentials act for carol, so the user name is carol while the authenticating
      // user stays admin.
      PABUser byUser = mgr().getUserPABByUser(null, "admin", "admin-pw", "carol");
      assertEquals("carol", byUser.getUserName());
      assertEquals("admin", byUser.getAuthUserName());
      // With a null password and administrator credentials, initUser opens bob's book on the
      // administrator's authority.
      PABUser init = mgr().initUser(null, "bob@example.com", null, "admin", "admin-pw", null);
      assertEquals("bob", init.getUserName());
      assertEquals("admin", init.getAuthUserName());
      try
      {
         mgr().getUserPABByUser(null, "alice", "alice-pw", "bob");
         fail("alice is no administrator");
      }
      catch (PABAccessDeniedException e)
      {
      }
      try
      {
         mgr().initUser(null, "bob", null, "carol", "carol-pw", null);
         fail("carol is no administrator");
      }
      catch (PABAccessDeniedException e)
      {
      }
   }

   @Test
   public void clientSettingsAndTracing() throws PABException
   {
      assertNotNull(PABMgr.getAPIVersion());
      assertNotNull(PABMgr.getBuildNumber());
      PABMgr.setClientOptions(1);
      PABMgr.setClientAPIVersion(2);
      PABMgr mgr = mgr();
      String[] traced = capture(() -> {
         // Debug level 1 traces calls to stderr, so the captured stderr names getUserName. The
         // level is reset inside the captured block, so tracing stops before the streams are
         // restored. The AssertionError wrap is needed because Runnable cannot throw the checked
         // PABException.
         mgr.setClientDebugLevel(1);
         try
         {
            login("alice").getUserName();
         }
         catch (PABException e)
         {
            throw new AssertionError(e);
         }
         mgr.setClientDebugLevel(0);
      });
      assertTrue(traced[1], traced[1].contains("getUserName"));
      // With tracing off, a static call writes nothing to stderr.
      String[] quiet = capture(() -> PABMgr.getAPIVersion());
      assertEquals("", quiet[1]);
   }

   @Test
   public void serverInfoAnswersFeatures() throws PABException
   {
      PABServerInfo info = login("alice").getServerInfo();
      assertNotNull(info.getServerVersion());
      assertNotNull(info.getServerTime());
      assertTrue(info.isPresenceEnabled());
      assertTrue(info.isAddressBookSharingEnabled());
      assertTrue(info.isTrashCanEnabled());
      assertTrue(info.isOverallTotalEnabled());
      // Resource sharing is the one feature the server reports as disabled.
      assertEquals(false, info.isResourceSharingEnabled());
   }
}
