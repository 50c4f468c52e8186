/*
 * Stand-in for the PAB server: its settings and accounts, kept in memory for the life of the JVM
 * and shared by every session in it. Not a real server.
 */
package net.cp.pabclient;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import net.cp.pabserver.PABCredentialsInvalidException;

/** The server's settings (stubs/server.properties) and its accounts. */
final class Server
{
   static final String VERSION = "PAB stand-in server 1.0";

   static final Properties settings = new Properties();
   static final String domain;
   static final Map<String, Account> accounts = new LinkedHashMap<>();
   static final List<String> connectors = new ArrayList<>();

   static
   {
      try (InputStream in = Server.class.getResourceAsStream("/server.properties"))
      {
         settings.load(in);
      }
      catch (IOException | NullPointerException e)
      {
         throw new IllegalStateException("the stand-in's settings, server.properties, are not on the class path", e);
      }
      domain = settings.getProperty("domain");
      List<String> admins = list("administrators");
      for (String name : list("users"))
         accounts.put(name, new Account(name, settings.getProperty(name + ".password"), admins.contains(name)));
      connectors.addAll(list("connectors"));
   }

   /** The DAB invitations and abuse reports of all users. */
   static final List<Dab.Invite> invites = new ArrayList<>();
   static final List<Dab.Report> reports = new ArrayList<>();
   /** The statuses posted by the accounts on the CIF connectors. */
   static final List<Cif.Status> statuses = new ArrayList<>();

   /** The server-wide change log: the user of each change number, from 1. */
   static final List<Account> changeUsers = new ArrayList<>();
   static final List<Long> changeTimes = new ArrayList<>();

   private Server()
   {
   }

   /** Logs a change of a user's data under the next server-wide change number, and returns it. */
   static int changed(Account user)
   {
      changeUsers.add(user);
      changeTimes.add(System.currentTimeMillis() / 1000);
      return changeUsers.size();
   }

   private static List<String> list(String key)
   {
      List<String> values = new ArrayList<>();
      for (String v : settings.getProperty(key, "").split(","))
         if (!v.isBlank())
            values.add(v.trim());
      return values;
   }

   /** The account of a user named "name" or "name@domain", or null. */
   static Account account(String user)
   {
      if (user == null)
         return null;
      int at = user.indexOf('@');
      if (at >= 0)
      {
         if (!user.substring(at + 1).equalsIgnoreCase(domain))
            return null;
         user = user.substring(0, at);
      }
      return accounts.get(user.toLowerCase());
   }

   /** An entry URL without its scheme, host and port: "user@domain/book id/uid". */
   static String key(String url)
   {
      String[] path = url.split("/");
      return path.length < 3 ? url : path[path.length - 3] + "/" + path[path.length - 2] + "/" + path[path.length - 1];
   }

   /** The stored entry that a URL (.../user@domain/book id/uid) names, or null. */
   static Item entry(String url)
   {
      String[] path = url == null ? new String[0] : url.split("/");
      Account a = path.length < 3 ? null : account(path[path.length - 3]);
      if (a == null)
         return null;
      for (Book b : a.books)
         if (b.id.equals(path[path.length - 2]))
            return b.items.get(path[path.length - 1]);
      return null;
   }

   /** The account of a user whose password is right. */
   static Account login(String user, String password) throws PABCredentialsInvalidException
   {
      Account a = account(user);
      if (a == null || password == null || !password.equals(a.password))
         throw new PABCredentialsInvalidException();
      return a;
   }
}
