/*
 * Stand-in for the PAB server: one user's account, in memory. Not a real server's account.
 */
package net.cp.pabclient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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

   /** The user's own book of that name, or null. */
   Book book(String bookName)
   {
      for (Book b : books)
         if (b.name.equals(bookName))
            return b;
      return null;
   }
}
