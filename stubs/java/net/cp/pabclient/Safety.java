/*
 * Stand-in for the PAB client library and server: handlers of the safety lists (allowed and
 * blocked senders) of PABUser. Not the real client.
 */
package net.cp.pabclient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import net.cp.pabserver.PABAddressbookInvalidException;
import net.cp.pabserver.PABException;
import net.cp.pabserver.PABSafetyEntry;
import net.cp.pabserver.PABSafetyItemInOppListException;
import net.cp.pabserver.PABSafetyListException;
import net.cp.pabserver.PABUser;

/** The allow and block lists of a book: e-mail addresses, domains, contacts and groups. */
final class Safety
{
   private Safety()
   {
   }

   /** The user's book of that id (null: the main book). */
   private static Book book(PABUser u, String addressbookId) throws PABAddressbookInvalidException
   {
      Account user = Session.of(u).user;
      if (addressbookId == null)
         return user.main();
      for (Book b : user.books)
         if (b.id.equals(addressbookId))
            return b;
      throw new PABAddressbookInvalidException();
   }

   /** The list of a pab_safety_list_*_full id. */
   private static List<Map<String, Object>> list(Book b, int listId) throws PABSafetyListException
   {
      if (listId == PABUser.pab_safety_list_allow_full)
         return b.allow;
      if (listId == PABUser.pab_safety_list_block_full)
         return b.block;
      throw new PABSafetyListException();
   }

   private static Map<String, Object> find(List<Map<String, Object>> list, Map<String, Object> entry)
   {
      for (Map<String, Object> e : list)
         if (e.get("EntryType").equals(entry.get("EntryType")) && ((String) e.get("EntryValue")).equalsIgnoreCase((String) entry.get("EntryValue")))
            return e;
      return null;
   }

   @SuppressWarnings("unchecked")
   private static Map<String, Object> of(PABSafetyEntry entry)
   {
      return (Map<String, Object>) Dispatch.state(entry);
   }

   /** Whether an entry lists the address fully (an address, a contact or a group member of the book). */
   private static boolean full(Book b, Map<String, Object> entry, String email)
   {
      String value = (String) entry.get("EntryValue");
      int type = (Integer) entry.get("EntryType");
      if (type == PABSafetyEntry.safety_item_type_email)
         return value.equalsIgnoreCase(email);
      Item i = b.find(value);
      if (i == null)
         return false;
      if (type == PABSafetyEntry.safety_item_type_contact)
         return Categories.hasEmail(i, email);
      for (Item m : Groups.reach(i))
         if (Categories.hasEmail(m, email))
            return true;
      return false;
   }

   // PABSafetyEntry ----------------------------------------------------------

   static Object init(PABSafetyEntry e, long obj, int entryType, String entryValue, String entryFriendlyName, boolean isStandardAddrType, String[] addrTypes)
   {
      return Dispatch.props("EntryType", entryType, "EntryValue", entryValue, "EntryFriendlyName", entryFriendlyName,
         "EntryUniqueMessageCount", 0);
   }

   // PABUser -----------------------------------------------------------------

   static Vector safetyList(PABUser u, String addressbookId, int max_count) throws PABException
   {
      Book b = book(u, addressbookId);
      Vector<PABSafetyEntry> list = new Vector<>();
      for (List<Map<String, Object>> l : List.of(b.allow, b.block))
         for (Map<String, Object> e : l)
            if (max_count <= 0 || list.size() < max_count)
               list.add(Dispatch.make(PABSafetyEntry.class, new HashMap<>(e)));
      return list;
   }

   static void safetyListAdd(PABUser u, String addressbookId, int list_id, PABSafetyEntry entry) throws PABException
   {
      Book b = book(u, addressbookId);
      List<Map<String, Object>> list = list(b, list_id);
      List<Map<String, Object>> other = list == b.allow ? b.block : b.allow;
      if (find(other, of(entry)) != null)
         throw new PABSafetyItemInOppListException();
      if (find(list, of(entry)) == null)
         list.add(new HashMap<>(of(entry)));
   }

   static void safetyListRemove(PABUser u, String addressbookId, int list_id, PABSafetyEntry entry) throws PABException
   {
      List<Map<String, Object>> list = list(book(u, addressbookId), list_id);
      list.remove(find(list, of(entry)));
   }

   static int safetyListCheck(PABUser u, String addressbookId, String email) throws PABException
   {
      Book b = book(u, addressbookId);
      String domain = email.substring(email.indexOf('@') + 1);
      int[][] codes = { { PABUser.pab_safety_list_allow_full, PABUser.pab_safety_list_allow_partial },
         { PABUser.pab_safety_list_block_full, PABUser.pab_safety_list_block_partial } };
      for (int partial = 0; partial < 2; partial++)
         for (int l = 0; l < 2; l++)
            for (Map<String, Object> e : l == 0 ? b.allow : b.block)
            {
               String value = (String) e.get("EntryValue");
               if (partial == 0 ? full(b, e, email) : value.startsWith("@") && value.substring(1).equalsIgnoreCase(domain))
               {
                  e.put("EntryUniqueMessageCount", (Integer) e.get("EntryUniqueMessageCount") + 1);
                  return codes[l][partial];
               }
            }
      return PABUser.pab_safety_list_not_found;
   }
}
