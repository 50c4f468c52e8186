/*
 * Stand-in for the PAB client library and server: handlers of searches (PABSearchEntry,
 * PABSearchContact, PABSearchGroup) in a book and across a user's books. Not the real client.
 */
package net.cp.pabclient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Pattern;

import net.cp.pabserver.PABAddressBook;
import net.cp.pabserver.PABAttributeInvalidException;
import net.cp.pabserver.PABAttributeLengthException;
import net.cp.pabserver.PABEntry;
import net.cp.pabserver.PABException;
import net.cp.pabserver.PABPageOptions;
import net.cp.pabserver.PABSearchContact;
import net.cp.pabserver.PABSearchEntry;
import net.cp.pabserver.PABSearchGroup;
import net.cp.pabserver.PABUser;

/** Searches: conditions on attributes, met by all or by any, sorted and paged. */
final class Searches
{
   /** A condition: an attribute (or category, member, memberText, primaryEmail) and a value. */
   static final class Condition
   {
      final String attr;
      final String value;
      final int criteria;

      Condition(String attr, String value, int criteria)
      {
         this.attr = attr;
         this.value = value;
         this.criteria = criteria;
      }
   }

   private Searches()
   {
   }

   @SuppressWarnings("unchecked")
   static List<Condition> of(PABSearchEntry s)
   {
      return (List<Condition>) Dispatch.state(s);
   }

   private static void add(PABSearchEntry s, String attr, String value, int criteria) throws PABException
   {
      add(of(s), attr, value, criteria);
   }

   private static void add(List<Condition> conditions, String attr, String value, int criteria) throws PABException
   {
      if (attr == null || value == null)
         throw new PABAttributeInvalidException();
      if (value.length() > Schema.CUSTOM_BOUNDS)
         throw new PABAttributeLengthException();
      conditions.add(new Condition(attr, value, criteria));
   }

   /** The values that a condition on attr looks at. */
   private static List<String> values(Item i, String attr)
   {
      List<String> list = new ArrayList<>();
      if (attr.equals("category"))
         list.addAll(i.categories);
      else if (attr.equals("memberText"))
         list.addAll(i.memberText);
      else if (attr.equals("member"))
         for (String url : i.members)
            list.add(Server.key(url));
      else
         for (Object v : i.values(attr.equals("primaryEmail") ? "email" : attr))
            if (!(v instanceof byte[]) && (list.isEmpty() || !attr.equals("primaryEmail")))
               list.add(v.toString());
      return list;
   }

   /** Whether a value meets a search_criteria_* against the value wanted, case aside. */
   static boolean test(int criteria, String value, String wanted)
   {
      String v = value.toLowerCase();
      String w = wanted.toLowerCase();
      switch (criteria)
      {
      case PABSearchEntry.search_criteria_equalto:
         return v.equals(w);
      case PABSearchEntry.search_criteria_notequal:
         return !v.equals(w);
      case PABSearchEntry.search_criteria_matches:
         StringBuilder regex = new StringBuilder();
         for (char c : w.toCharArray())
            regex.append(c == '*' ? ".*" : c == '?' ? "." : Pattern.quote(String.valueOf(c)));
         return v.matches(regex.toString());
      case PABSearchEntry.search_criteria_contains:
         return v.contains(w);
      case PABSearchEntry.search_criteria_begins:
         return v.startsWith(w);
      case PABSearchEntry.search_criteria_ends:
         return v.endsWith(w);
      case PABSearchEntry.search_criteria_greaterthan:
         return v.compareTo(w) > 0;
      case PABSearchEntry.search_criteria_lessthan:
         return v.compareTo(w) < 0;
      default:
         return false;
      }
   }

   private static boolean meets(Item i, Condition c)
   {
      String wanted = c.attr.equals("member") ? Server.key(c.value) : c.value;
      List<String> values = values(i, c.attr);
      if (c.criteria == PABSearchEntry.search_criteria_notequal)
         return values.stream().allMatch(v -> test(c.criteria, v, wanted));
      return values.stream().anyMatch(v -> test(c.criteria, v, wanted));
   }

   /** The entries of a kind (0: any) that meet every condition, or any of them; none: all. */
   static List<Item> select(Collection<Item> items, List<Condition> conditions, int kind, boolean any)
   {
      List<Item> hits = new ArrayList<>();
      for (Item i : items)
      {
         if (kind != 0 && i.kind != kind)
            continue;
         boolean all = true, some = false;
         for (Condition c : conditions)
         {
            boolean met = meets(i, c);
            all &= met;
            some |= met;
         }
         if (conditions.isEmpty() || (any ? some : all))
            hits.add(i);
      }
      return hits;
   }

   /** Sorts by the first value of an attribute, case aside, entries without one last. */
   static void sort(List<Item> list, String attr, boolean descending)
   {
      if (attr == null || attr.isEmpty())
         return;
      Comparator<String> order = descending ? String.CASE_INSENSITIVE_ORDER.reversed() : String.CASE_INSENSITIVE_ORDER;
      list.sort(Comparator.comparing((Item i) -> i.value(attr), Comparator.nullsLast(order)));
   }

   /** One page of the list, by start and count or by page index and size, with the totals filled. */
   static <T> List<T> page(List<T> list, PABPageOptions o, int overall)
   {
      if (o == null)
         return list;
      o.setTotalCount(list.size());
      if (o.isRequestOverallTotal())
         o.setOverallTotal(overall);
      int start = o.getPageSize() > 0 ? Math.max(o.getPageIndex(), 0) * o.getPageSize() : o.getStartIndex();
      int count = o.getPageSize() > 0 ? o.getPageSize() : o.getNumEntries();
      start = Math.min(Math.max(start, 0), list.size());
      int end = count > 0 ? Math.min(start + count, list.size()) : list.size();
      return list.subList(start, end);
   }

   /** Searches a book: the entries of a kind that meet the search, sorted, paged and limited. */
   private static Vector find(PABAddressBook b, PABSearchEntry search, int kind, boolean any, String attribute,
      boolean descending, boolean marked, int limit, PABPageOptions options, int level) throws PABException
   {
      Books.View v = Books.of(b);
      Book book = v.readable();
      List<Item> pool = new ArrayList<>(marked ? book.items.values() : book.live());
      pool.removeIf(i -> kind != 0 && i.kind != kind);
      List<Item> hits = select(pool, of(search), kind, any);
      sort(hits, attribute, descending);
      hits = page(hits, options, pool.size());
      if (limit > 0 && hits.size() > limit)
         hits = hits.subList(0, limit);
      if (level == PABSearchEntry.exp_level_leaves_only)
      {
         Set<Item> leaves = new LinkedHashSet<>();
         for (Item g : hits)
            for (Item m : Groups.reach(g))
               if (m.kind == Item.CONTACT)
                  leaves.add(m);
         hits = new ArrayList<>(leaves);
      }
      Vector<PABEntry> list = new Vector<>();
      for (Item i : hits)
         list.add(Entries.wrap(v.session, i));
      return list;
   }

   // PABSearchEntry, PABSearchContact, PABSearchGroup ------------------------

   static Object init(PABSearchEntry s, long obj)
   {
      return new ArrayList<Condition>();
   }

   static void setAttribute(PABSearchEntry s, String attr, String value, int searchCriteria, boolean addToResults) throws PABException
   {
      add(s, attr, value, searchCriteria);
   }

   static void setNickname(PABSearchEntry s, String entryNickname, int searchCriteria) throws PABException
   {
      add(s, "nickname", entryNickname, searchCriteria);
   }

   static void addCategory(PABSearchEntry s, String category, int searchCriteria) throws PABException
   {
      add(s, "category", category, searchCriteria);
   }

   static void setNotes(PABSearchEntry s, String entryNotes, int searchCriteria) throws PABException
   {
      add(s, "notes", entryNotes, searchCriteria);
   }

   /** Answers a field setter of PABSearchContact: a condition on the attribute named after it. */
   static Object field(String method, Object[] args, List<Condition> conditions) throws PABException
   {
      String attr = Character.toLowerCase(method.charAt(3)) + method.substring(4);
      if (!method.startsWith("set") || !Schema.ATTRS.containsKey(attr))
         throw new UnsupportedOperationException("the PAB stand-in has no handler for " + method);
      add(conditions, attr, (String) args[0], (Integer) args[1]);
      return null;
   }

   static void addEmail(PABSearchContact s, String entryEmail, int searchCriteria) throws PABException
   {
      add(s, "email", entryEmail, searchCriteria);
   }

   static void addEmail(PABSearchContact s, String entryEmail, boolean primaryFlag, int searchCriteria) throws PABException
   {
      add(s, primaryFlag ? "primaryEmail" : "email", entryEmail, searchCriteria);
   }

   static void addMember(PABSearchGroup s, PABEntry groupMember, int searchCriteria) throws PABException
   {
      add(s, "member", Groups.url(groupMember), searchCriteria);
   }

   static void addTextMember(PABSearchGroup s, String member, int searchCriteria) throws PABException
   {
      add(s, "memberText", member, searchCriteria);
   }

   // PABAddressBook ----------------------------------------------------------

   private static final int LIST = PABSearchEntry.exp_level_list_only;

   static Vector getEntry(PABAddressBook b, PABSearchEntry s) throws PABException
   {
      return find(b, s, 0, false, null, false, false, 0, null, LIST);
   }

   static Vector getEntry(PABAddressBook b, PABSearchEntry s, String attribute, boolean descending, boolean marked, int limit, int pagesize, Integer limit_returned)
      throws PABException
   {
      return find(b, s, 0, false, attribute, descending, marked, limit, null, LIST);
   }

   static Vector getEntry(PABAddressBook b, PABSearchEntry s, String attribute, boolean descending, boolean marked, PABPageOptions options)
      throws PABException
   {
      return find(b, s, 0, false, attribute, descending, marked, 0, options, LIST);
   }

   static Vector getAnyEntry(PABAddressBook b, PABSearchEntry s) throws PABException
   {
      return find(b, s, 0, true, null, false, false, 0, null, LIST);
   }

   static Vector getAnyEntry(PABAddressBook b, PABSearchEntry s, String attribute, boolean descending, boolean marked, int limit, int pagesize, Integer limit_returned)
      throws PABException
   {
      return find(b, s, 0, true, attribute, descending, marked, limit, null, LIST);
   }

   static Vector getAnyEntry(PABAddressBook b, PABSearchEntry s, String attribute, boolean descending, boolean marked, PABPageOptions options)
      throws PABException
   {
      return find(b, s, 0, true, attribute, descending, marked, 0, options, LIST);
   }

   static Vector getContact(PABAddressBook b, PABSearchContact s) throws PABException
   {
      return find(b, s, Item.CONTACT, false, null, false, false, 0, null, LIST);
   }

   static Vector getContact(PABAddressBook b, PABSearchContact s, String attribute, boolean descending, boolean marked, int limit, int pagesize, Integer limit_returned)
      throws PABException
   {
      return find(b, s, Item.CONTACT, false, attribute, descending, marked, limit, null, LIST);
   }

   static Vector getContact(PABAddressBook b, PABSearchContact s, String attribute, boolean descending, boolean marked, PABPageOptions options)
      throws PABException
   {
      return find(b, s, Item.CONTACT, false, attribute, descending, marked, 0, options, LIST);
   }

   static Vector getAnyContact(PABAddressBook b, PABSearchContact s) throws PABException
   {
      return find(b, s, Item.CONTACT, true, null, false, false, 0, null, LIST);
   }

   static Vector getAnyContact(PABAddressBook b, PABSearchContact s, String attribute, boolean descending, boolean marked, int limit, int pagesize, Integer limit_returned)
      throws PABException
   {
      return find(b, s, Item.CONTACT, true, attribute, descending, marked, limit, null, LIST);
   }

   static Vector getAnyContact(PABAddressBook b, PABSearchContact s, String attribute, boolean descending, boolean marked, PABPageOptions options)
      throws PABException
   {
      return find(b, s, Item.CONTACT, true, attribute, descending, marked, 0, options, LIST);
   }

   static Vector getGroup(PABAddressBook b, PABSearchGroup s) throws PABException
   {
      return find(b, s, Item.GROUP, false, null, false, false, 0, null, LIST);
   }

   static Vector getGroup(PABAddressBook b, PABSearchGroup s, String attribute, boolean descending, boolean marked, int limit, int pagesize, Integer limit_returned)
      throws PABException
   {
      return find(b, s, Item.GROUP, false, attribute, descending, marked, limit, null, LIST);
   }

   static Vector getGroup(PABAddressBook b, PABSearchGroup s, String attribute, boolean descending, boolean marked, PABPageOptions options)
      throws PABException
   {
      return find(b, s, Item.GROUP, false, attribute, descending, marked, 0, options, LIST);
   }

   static Vector getGroup(PABAddressBook b, PABSearchGroup s, int options) throws PABException
   {
      return find(b, s, Item.GROUP, false, null, false, false, 0, null, options);
   }

   static Vector getGroup(PABAddressBook b, PABSearchGroup s, int options, String attribute, boolean descending, boolean marked, int limit, int pagesize, Integer limit_returned)
      throws PABException
   {
      return find(b, s, Item.GROUP, false, attribute, descending, marked, limit, null, options);
   }

   static Vector getGroup(PABAddressBook b, PABSearchGroup s, int options, String attribute, boolean descending, boolean marked, PABPageOptions pageoptions)
      throws PABException
   {
      return find(b, s, Item.GROUP, false, attribute, descending, marked, 0, pageoptions, options);
   }

   static Vector getAnyGroup(PABAddressBook b, PABSearchGroup s) throws PABException
   {
      return find(b, s, Item.GROUP, true, null, false, false, 0, null, LIST);
   }

   static Vector getAnyGroup(PABAddressBook b, PABSearchGroup s, String attribute, boolean descending, boolean marked, int limit, int pagesize, Integer limit_returned)
      throws PABException
   {
      return find(b, s, Item.GROUP, true, attribute, descending, marked, limit, null, LIST);
   }

   static Vector getAnyGroup(PABAddressBook b, PABSearchGroup s, String attribute, boolean descending, boolean marked, PABPageOptions options)
      throws PABException
   {
      return find(b, s, Item.GROUP, true, attribute, descending, marked, 0, options, LIST);
   }

   static Vector getAnyGroup(PABAddressBook b, PABSearchGroup s, int options) throws PABException
   {
      return find(b, s, Item.GROUP, true, null, false, false, 0, null, options);
   }

   static Vector getAnyGroup(PABAddressBook b, PABSearchGroup s, int options, String attribute, boolean descending, boolean marked, int limit, int pagesize, Integer limit_returned)
      throws PABException
   {
      return find(b, s, Item.GROUP, true, attribute, descending, marked, limit, null, options);
   }

   static Vector getAnyGroup(PABAddressBook b, PABSearchGroup s, int options, String attribute, boolean descending, boolean marked, PABPageOptions pageoptions)
      throws PABException
   {
      return find(b, s, Item.GROUP, true, attribute, descending, marked, 0, pageoptions, options);
   }

   // PABUser -----------------------------------------------------------------

   static Vector getEntry(PABUser u, PABAddressBook[] books, int start, PABSearchEntry entry, int max_count, String sort_by,
      boolean ascending_order, boolean return_full_entries, PABPageOptions options, Vector fields) throws PABException
   {
      return across(u, books, start, entry, max_count, sort_by, ascending_order, return_full_entries, options, fields, false);
   }

   static Vector getAnyEntry(PABUser u, PABAddressBook[] books, int start, PABSearchEntry entry, int max_count, String sort_by,
      boolean ascending_order, boolean return_full_entries, PABPageOptions options, Vector fields) throws PABException
   {
      return across(u, books, start, entry, max_count, sort_by, ascending_order, return_full_entries, options, fields, true);
   }

   /** Searches several books (null: all of the user's), skipping start and returning at most max. */
   private static Vector across(PABUser u, PABAddressBook[] books, int start, PABSearchEntry search, int max, String sortBy,
      boolean ascending, boolean full, PABPageOptions options, Vector fields, boolean any) throws PABException
   {
      Session s = Session.of(u);
      List<Book> from = books == null ? s.user.visibleBooks() : new ArrayList<>();
      if (books != null)
         for (PABAddressBook b : books)
            from.add(Books.of(b).readable());
      List<Item> pool = new ArrayList<>();
      for (Book b : from)
         pool.addAll(b.live());
      List<Item> hits = select(pool, of(search), 0, any);
      sort(hits, sortBy, !ascending);
      hits = page(hits, options, pool.size());
      hits = hits.subList(Math.min(Math.max(start, 0), hits.size()), hits.size());
      if (max > 0 && hits.size() > max)
         hits = hits.subList(0, max);
      Vector<PABEntry> list = new Vector<>();
      for (Item i : hits)
      {
         PABEntry e = Entries.wrap(s, i);
         if (!full || fields != null)
         {
            Item c = Entries.of(e);
            c.keepOnly(fields);
            c.categories.clear();
            c.members.clear();
         }
         list.add(e);
      }
      return list;
   }
}
