/*
 * Stand-in for the PAB server: one user's account, in memory. Not a real server's account.
 */
package net.cp.pabclient;

/** A user of the stand-in server and all that the server keeps for that user. */
final class Account
{
   final String name;
   final String password;
   final boolean admin;

   /** Sessions open now; a user with one is present (available). */
   int sessions;

   Account(String name, String password, boolean admin)
   {
      this.name = name;
      this.password = password;
      this.admin = admin;
   }

   /** The full name, "name@domain". */
   String address()
   {
      return name + "@" + Server.domain;
   }
}
