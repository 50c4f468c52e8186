/*
 * Stand-in for the PAB client library and server: handlers of the user's categories and of the
 * e-mail look-ups of PABUser. Not the real client.
 */
package net.cp.pabclient;

import java.util.List;
import java.util.Vector;

import net.cp.pabserver.PABCategoryInvalidException;
import net.cp.pabserver.PABUser;

/** The user's category list, and looking up e-mail addresses in the user's books. */
final class Categories
{
   private Categories()
   {
   }

   /** Renames (or, with null, removes) a category in every entry of the user's that carries it. */
   private static void change(Session s, String category, String newCategory)
   {
      for (Book b : s.user.books)
         for (Item i : b.live())
         {
            int k = i.categories.indexOf(category);
            if (k < 0)
               continue;
            if (newCategory == null || i.categories.contains(newCategory))
               i.categories.remove(k);
            else
               i.categories.set(k, newCategory);
            b.store(i, Book.MODIFY, s.mgr.deviceID);
         }
   }

   static Vector listCategories(PABUser u)
   {
      return new Vector<>(Session.of(u).user.categories);
   }

   static void addCategory(PABUser u, String category) throws PABCategoryInvalidException
   {
      List<String> list = Session.of(u).user.categories;
      if (category == null || category.isEmpty() || list.contains(category))
         throw new PABCategoryInvalidException();
      list.add(category);
   }

   static void removeCategory(PABUser u, String category) throws PABCategoryInvalidException
   {
      Session s = Session.of(u);
      if (!s.user.categories.remove(category))
         throw new PABCategoryInvalidException();
      change(s, category, null);
   }

   static void renameCategory(PABUser u, String category, String new_category) throws PABCategoryInvalidException
   {
      Session s = Session.of(u);
      List<String> list = s.user.categories;
      int k = list.indexOf(category);
      if (k < 0 || new_category == null || new_category.isEmpty() || list.contains(new_category))
         throw new PABCategoryInvalidException();
      list.set(k, new_category);
      change(s, category, new_category);
   }

   /** Whether an entry has that e-mail address. */
   static boolean hasEmail(Item i, String email)
   {
      for (Object v : i.values("email"))
         if (v.toString().equalsIgnoreCase(email))
            return true;
      return false;
   }

   /** Whether a live entry of the book has that e-mail address. */
   static boolean hasEmail(Book b, String email)
   {
      for (Item i : b.live())
         if (hasEmail(i, email))
            return true;
      return false;
   }

   static int emailCheck(PABUser u, String email, String addressbook)
   {
      Session s = Session.of(u);
      for (Book b : s.user.visibleBooks())
         if ((addressbook == null || addressbook.equals(b.name)) && hasEmail(b, email))
            return b.owner == s.user ? PABUser.pab_email_found_private_ab : PABUser.pab_email_found_shared_ab;
      return PABUser.pab_email_not_found;
   }

   static Vector emailMemberList(PABUser u, String email, int max_count)
   {
      Vector<String> list = new Vector<>();
      for (Book b : Session.of(u).user.books)
         for (Item g : b.live())
            if (g.kind == Item.GROUP && (email.equalsIgnoreCase(g.nickname()) || hasEmail(g, email)))
               for (Item m : Groups.reach(g))
                  for (Object v : m.values("email"))
                     if (m.kind == Item.CONTACT && !list.contains(v) && (max_count <= 0 || list.size() < max_count))
                        list.add(v.toString());
      return list;
   }
}
