/*
 * Stand-in for the PAB server: one user's account, in memory. Not a real server's account.
 */
package net.cp.pabclient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.cp.pabserver.PABAddressBookACE;
import net.cp.pabserver.PABDABBlockedUser;
import net.cp.pabserver.PABDABEvent;
import net.cp.pabserver.PABRecvNotf;

/** A user of the stand-in server and all that the server keeps for that user. */
final class Account
{
   static final String MAIN = "main";
   static final String TRASH = "trash";

   final String name;
   final String password;
   final boolean admin;

   /** Sessions open now; a user with one is present (available). */
   int sessions;

   /** The user's own books, the main book and the trash can first. */
   final List<Book> books = new ArrayList<>();
   private int lastBookId;

   /** The other users' books that this user mounted. */
   final List<Book> mounts = new ArrayList<>();

   /** The user's categories. */
   final List<String> categories = new ArrayList<>();

   /** The user's DAB templates by name, the system templates first, of attribute names. */
   final Map<String, List<String>> templates = new LinkedHashMap<>();

   // The DAB social directory: the profile and its templates' privacy, links, events, blocked
   // addresses, notification settings and the profiles possibly known.
   Item profile;
   /** The profile as it was when the linked users were last told of a change. */
   Item notifiedProfile;
   final Map<String, String> privacyTemplates = new HashMap<>();
   final Map<String, Integer> privacyOptions = new HashMap<>();
   final List<String> priority = new ArrayList<>();
   final Map<String, Dab.Link> links = new LinkedHashMap<>();
   final List<PABDABEvent> events = new ArrayList<>();
   final List<PABDABBlockedUser> blocked = new ArrayList<>();
   final List<PABRecvNotf> notifications = new ArrayList<>();
   final Set<Account> ignored = new HashSet<>();
   final Set<Account> known = new HashSet<>();
   /** The events that dabEventList handed out. */
   final Set<PABDABEvent> seenEvents = new HashSet<>();

   /** The user's accounts on the CIF connectors, and the book entries copied from their entries. */
   final Map<String, Map<String, Cif.ServiceAccount>> cif = new HashMap<>();
   final Map<String, String> cifCopies = new HashMap<>();

   Account(String name, String password, boolean admin)
   {
      this.name = name;
      this.password = password;
      this.admin = admin;
      newBook(MAIN);
      newBook(TRASH).trash = true;
      templates.put(Schema.NAMES_TEMPLATE, new ArrayList<>(Arrays.asList("nickname", "givenName", "middleName", "surName")));
      List<String> all = new ArrayList<>(Schema.ATTRS.keySet());
      all.remove("photo");
      templates.put(Schema.FULL_TEMPLATE, all);
   }

   /** The full name, "name@domain". */
   String address()
   {
      return name + "@" + Server.domain;
   }

   Book newBook(String bookName)
   {
      Book b = new Book(this, String.valueOf(++lastBookId), bookName);
      books.add(b);
      return b;
   }

   Book main()
   {
      return books.get(0);
   }

   Book trash()
   {
      return books.get(1);
   }

   /** The books that the user sees: the own ones but the trash can, then the mounted ones still shared. */
   List<Book> visibleBooks()
   {
      List<Book> list = new ArrayList<>();
      for (Book b : books)
         if (!b.trash)
            list.add(b);
      for (Book b : mounts)
         if (Sharing.access(b, this) != PABAddressBookACE.ace_access_type_none)
            list.add(b);
      return list;
   }

   /** The user's own book of that name, or null. */
   Book book(String bookName)
   {
      for (Book b : books)
         if (b.name.equals(bookName))
            return b;
      return null;
   }
}
