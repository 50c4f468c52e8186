/*
 * Stand-in for the PAB client library and server: handlers of duplicate checks and merges of
 * PABAddressBook. Not the real client.
 */
package net.cp.pabclient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import net.cp.pabserver.PABAddressBook;
import net.cp.pabserver.PABDupEntries;
import net.cp.pabserver.PABDupEntry;
import net.cp.pabserver.PABEntry;
import net.cp.pabserver.PABException;
import net.cp.pabserver.PABSearchEntry;

/** Contacts with equal values, case aside, in all the fields given, and merging them. */
final class Duplicates
{
   /** The merge status of a contact that others were merged into. */
   static final int MERGED = 1;

   private Duplicates()
   {
   }

   /** The values of the fields, case aside, or null when the contact lacks one. */
   private static String key(Item i, String[] fields)
   {
      StringBuilder key = new StringBuilder();
      for (String f : fields)
      {
         String v = i.value(f);
         if (v == null)
            return null;
         key.append(v.toLowerCase()).append('\u0000');
      }
      return key.toString();
   }

   /** The sets of live contacts of a book with equal fields, nicknames meeting the filter. */
   private static List<List<Item>> sets(Book book, String[] fields, String filter)
   {
      Map<String, List<Item>> byKey = new LinkedHashMap<>();
      for (Item i : book.live())
      {
         String key = key(i, fields);
         if (i.kind == Item.CONTACT && key != null && (filter == null || Searches.test(PABSearchEntry.search_criteria_matches, i.nickname(), filter)))
            byKey.computeIfAbsent(key, k -> new ArrayList<>()).add(i);
      }
      List<List<Item>> sets = new ArrayList<>();
      for (List<Item> set : byKey.values())
         if (set.size() > 1)
            sets.add(set);
      return sets;
   }

   /** Adds the values of one entry to a stored one, and stores it. */
   static void merge(Item into, Item from, String device)
   {
      for (Map.Entry<String, List<Object>> e : from.attrs.entrySet())
      {
         List<Object> values = new ArrayList<>(into.values(e.getKey()));
         Schema.Attr a = Schema.ATTRS.get(e.getKey());
         for (Object v : e.getValue())
            if (!values.contains(v) && (values.isEmpty() || a == null || a.count > 1))
               values.add(v);
         into.put(e.getKey(), values);
      }
      into.custom.addAll(from.custom);
      for (String c : from.categories)
         if (!into.categories.contains(c))
            into.categories.add(c);
      into.mergeStatus = MERGED;
      into.modified = System.currentTimeMillis();
      into.book.store(into, Book.MODIFY, device);
   }

   /** Merges a stored duplicate into a stored entry, and moves the duplicate to the trash can. */
   private static void absorb(Item into, Item duplicate, String device)
   {
      merge(into, duplicate, device);
      Entries.trash(duplicate, device);
   }

   // PABAddressBook ----------------------------------------------------------

   static PABDupEntries duplicateEntryCheck(PABAddressBook b, String[] fields, int flags) throws PABException
   {
      return duplicateEntryCheck(b, fields, flags, null);
   }

   static PABDupEntries duplicateEntryCheck(PABAddressBook b, String[] fields, int options, String filter) throws PABException
   {
      Books.View v = Books.of(b);
      boolean merge = (options & PABAddressBook.dup_check_option_auto_merge) != 0;
      Book book = merge ? v.writable() : v.readable();
      Vector<PABDupEntry> dups = new Vector<>();
      for (List<Item> set : sets(book, fields, filter))
      {
         Vector<String> urls = new Vector<>();
         for (Item i : set)
            urls.add(book.url(v.session.mgr) + "/" + i.uid);
         dups.add(new PABDupEntry(urls));
         if (merge)
            for (Item other : set.subList(1, set.size()))
               absorb(set.get(0), other, v.session.mgr.deviceID);
      }
      return new PABDupEntries(merge && !dups.isEmpty() ? MERGED : 0, dups);
   }

   static void duplicateEntryMerge(PABAddressBook b, PABEntry entry, String[] fields, int flags) throws PABException
   {
      Books.View v = Books.of(b);
      Item into = Entries.stored(v.writable(), Entries.of(entry));
      String key = key(into, fields);
      for (Item other : v.book.live())
         if (other != into && other.kind == Item.CONTACT && key != null && key.equals(key(other, fields)))
            absorb(into, other, v.session.mgr.deviceID);
      Dispatch.replace(entry, Entries.view(v.session, into));
   }
}
