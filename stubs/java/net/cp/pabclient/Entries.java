/*
 * Stand-in for the PAB client library and server: handlers of entries (PABEntry, PABContact) and
 * of the entry operations of PABAddressBook. Not the real client.
 */
package net.cp.pabclient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import net.cp.pabserver.PABAddressBook;
import net.cp.pabserver.PABAggregatedContact;
import net.cp.pabserver.PABAttributeInvalidException;
import net.cp.pabserver.PABAttributeLengthException;
import net.cp.pabserver.PABAttributeUniqueException;
import net.cp.pabserver.PABContact;
import net.cp.pabserver.PABEntry;
import net.cp.pabserver.PABEntryAttribute;
import net.cp.pabserver.PABEntryMarkedDeletedException;
import net.cp.pabserver.PABEntryNotFoundException;
import net.cp.pabserver.PABException;
import net.cp.pabserver.PABGroup;
import net.cp.pabserver.PABSchemaAttr;

/** Entries: their data, and storing, reading and destroying them in a book. */
final class Entries
{
   /**
    * PABEntry and PABContact calls, and the entry calls of PABAddressBook, are answered from an
    * Item kept behind the Java object's handle. Getters and setters read and edit that Item
    * directly, and each value is checked against the schema as it is set. The whole entry is
    * checked again when it is added or updated. Adding, updating, confirming, destroying and
    * restoring act on the book's stored Item, then give the caller's object a fresh copy of it as
    * its session sees it. Destroying sets a deletion time, and restoring clears that time,
    * optionally for group members too.
    */
   private static final int STRING = PABSchemaAttr.schema_attr_type_string;
   private static final int BINARY = PABSchemaAttr.schema_attr_type_binary;

   private Entries()
   {
   }

   static Item of(PABEntry e)
   {
      return (Item) Dispatch.state(e);
   }

   static int kind(Class<?> c)
   {
      return PABGroup.class.isAssignableFrom(c) ? Item.GROUP
         : PABAggregatedContact.class.isAssignableFrom(c) ? Item.AGGREGATED : Item.CONTACT;
   }

   /** The class of the PABEntry objects of an entry's kind. */
   static Class<? extends PABEntry> type(Item i)
   {
      return i.kind == Item.GROUP ? PABGroup.class : i.kind == Item.AGGREGATED ? PABAggregatedContact.class : PABContact.class;
   }

   /** A new PABEntry of the kind of a stored entry, with a copy of its data, as a session reads it. */
   static PABEntry wrap(Session s, Item stored)
   {
      PABEntry e = Dispatch.make(type(stored), view(s, stored));
      if (stored.book != s.user.main())
         Dispatch.set(e, "_abook", Books.wrap(s, stored.book));
      return e;
   }

   /** A copy of a stored entry as a session sees it: shared when it lies in another user's book. */
   static Item view(Session s, Item stored)
   {
      Item c = stored.copy();
      c.url = stored.book.url(s.mgr) + "/" + stored.uid;
      c.access = stored.book.owner != s.user ? PABEntry.entry_access_type_shared : PABEntry.entry_access_type_local;
      c.session = s;
      return c;
   }

   /** The stored entry that a caller's entry stands for: the same uid, or else the same nickname. */
   static Item stored(Book book, Item given) throws PABEntryNotFoundException
   {
      Item i = given.uid != null ? book.items.get(given.uid) : book.find(given.nickname());
      if (i == null)
         throw new PABEntryNotFoundException();
      return i;
   }

   /** The live entry of that nickname and kind (0: any), or PABEntryNotFoundException. */
   static Item find(Book book, String nickname, int kind) throws PABEntryNotFoundException
   {
      Item i = book.find(nickname);
      if (i == null || (kind != 0 && i.kind != kind))
         throw new PABEntryNotFoundException();
      return i;
   }

   /** Moves a stored entry to the trash can. */
   static void trash(Item i, String device)
   {
      i.deleted = System.currentTimeMillis();
      i.book.store(i, Book.DELETE, device);
   }

   /** The live entries of a kind (0: any) of a book, as read through b. */
   static Vector all(PABAddressBook b, int kind) throws PABException
   {
      Vector<PABEntry> list = new Vector<>();
      for (Item i : Books.of(b).readable().live())
         if (kind == 0 || i.kind == kind)
            list.add(wrap(Books.of(b).session, i));
      return list;
   }

   // PABEntry ----------------------------------------------------------------

   static Object init(PABEntry e, long handle, String nickname, PABAddressBook abook)
   {
      Item i = new Item(kind(e.getClass()));
      i.put("nickname", nickname);
      Dispatch.set(e, "_abook", abook);
      return i;
   }

   static String getURL(PABEntry e)
   {
      return of(e).url;
   }

   static int getAccessType(PABEntry e)
   {
      return of(e).access;
   }

   static int getOpType(PABEntry e)
   {
      return of(e).opType;
   }

   static int getMergeStatus(PABEntry e)
   {
      return of(e).mergeStatus;
   }

   static Vector getCategories(PABEntry e)
   {
      return new Vector<>(of(e).categories);
   }

   static int numCategories(PABEntry e)
   {
      return of(e).categories.size();
   }

   static void addCategory(PABEntry e, String categ) throws PABException
   {
      if (categ == null || categ.isEmpty())
         throw new PABAttributeInvalidException();
      if (categ.length() > Schema.CUSTOM_BOUNDS)
         throw new PABAttributeLengthException();
      if (!of(e).categories.contains(categ))
         of(e).categories.add(categ);
   }

   static void removeCategory(PABEntry e, String categ)
   {
      of(e).categories.remove(categ);
   }

   static boolean isCategory(PABEntry e, String categ)
   {
      return of(e).categories.contains(categ);
   }

   static void setNickname(PABEntry e, String nickname) throws PABException
   {
      Item i = of(e);
      if (nickname == null || nickname.isEmpty())
         nickname = i.fullName();
      setAttribute(e, "nickname", nickname);
   }

   static String getNickname(PABEntry e)
   {
      return of(e).nickname();
   }

   static void setNotes(PABEntry e, String notes) throws PABException
   {
      setAttribute(e, "notes", notes);
   }

   static String getNotes(PABEntry e)
   {
      return of(e).value("notes");
   }

   private static Date date(long millis)
   {
      return millis == 0 ? null : new Date(millis);
   }

   static Date getModifiedTime(PABEntry e)
   {
      return date(of(e).modified);
   }

   static Date getDeletionTime(PABEntry e)
   {
      return date(of(e).deleted);
   }

   static Date getCreationTime(PABEntry e)
   {
      return date(of(e).created);
   }

   /** Sets (replace) or adds a value of an attribute, once the schema allows it. */
   private static void put(PABEntry e, String name, Object value, boolean replace, boolean custom, int type) throws PABException
   {
      if (name == null)
         throw new IllegalArgumentException("null attribute name");
      if (custom && Schema.ATTRS.containsKey(name))
         throw new PABAttributeInvalidException();
      if (!custom)
         Schema.attr(name, type);
      Item i = of(e);
      List<Object> values = replace ? new ArrayList<>() : new ArrayList<>(i.values(name));
      if (value != null)
      {
         // The number of values is checked when the entry is stored.
         Schema.check(name, List.of(value), custom);
         values.add(value instanceof byte[] ? ((byte[]) value).clone() : value);
      }
      i.put(name, values);
      if (custom)
         i.custom.add(name);
   }

   static void setAttribute(PABEntry e, String attr_name, String attr_value) throws PABException
   {
      put(e, attr_name, attr_value == null || attr_value.isEmpty() ? null : attr_value, true, false, STRING);
   }

   static void addAttributeValue(PABEntry e, String attr_name, String attr_value) throws PABException
   {
      put(e, attr_name, attr_value, false, false, STRING);
   }

   static void setCustomAttribute(PABEntry e, String attr_name, String attr_value) throws PABException
   {
      put(e, attr_name, attr_value, true, true, STRING);
   }

   static void addCustomAttributeValue(PABEntry e, String attr_name, String attr_value) throws PABException
   {
      put(e, attr_name, attr_value, false, true, STRING);
   }

   static void setBinAttribute(PABEntry e, String attr_name, byte[] bin_data) throws PABException
   {
      put(e, attr_name, bin_data, true, false, BINARY);
   }

   static void addBinAttributeValue(PABEntry e, String attr_name, byte[] bin_data) throws PABException
   {
      put(e, attr_name, bin_data, false, false, BINARY);
   }

   static void delAttribute(PABEntry e, String attr_name)
   {
      of(e).attrs.remove(attr_name);
      of(e).custom.remove(attr_name);
   }

   /** Deletes the last value equal to the one given. */
   private static void delValue(PABEntry e, String name, Object value)
   {
      List<Object> values = of(e).values(name);
      for (int k = values.size() - 1; k >= 0; k--)
      {
         Object v = values.get(k);
         if (v instanceof byte[] && value instanceof byte[] ? Arrays.equals((byte[]) v, (byte[]) value) : v.equals(value))
         {
            values.remove(k);
            break;
         }
      }
      of(e).put(name, values);
   }

   static void delAttributeValue(PABEntry e, String attr_name, String attr_value)
   {
      delValue(e, attr_name, attr_value);
   }

   static void delBinAttributeValue(PABEntry e, String attr_name, byte[] bin_data)
   {
      delValue(e, attr_name, bin_data);
   }

   static String getAttributeValue(PABEntry e, String attr_name)
   {
      return of(e).value(attr_name);
   }

   static Vector getAttributeValues(PABEntry e, String attr_name)
   {
      Vector<Object> list = new Vector<>();
      for (Object v : of(e).values(attr_name))
         if (!(v instanceof byte[]))
            list.add(v);
      return list;
   }

   static byte[] getBinAttributeValue(PABEntry e, String attr_name)
   {
      Vector list = getBinAttributeValues(e, attr_name);
      return list.isEmpty() ? null : (byte[]) list.get(0);
   }

   static Vector getBinAttributeValues(PABEntry e, String attr_name)
   {
      Vector<Object> list = new Vector<>();
      for (Object v : of(e).values(attr_name))
         if (v instanceof byte[])
            list.add(((byte[]) v).clone());
      return list;
   }

   static Vector getAttributes(PABEntry e)
   {
      Item i = of(e);
      Vector<PABEntryAttribute> list = new Vector<>();
      for (String name : i.attrs.keySet())
      {
         PABEntryAttribute a = null;
         for (Object v : i.values(name))
         {
            if (a == null)
               a = v instanceof byte[] ? new PABEntryAttribute(name, ((byte[]) v).clone()) : new PABEntryAttribute(name, (String) v, i.custom.contains(name));
            else if (v instanceof byte[])
               a.addValue(((byte[]) v).clone());
            else
               a.addValue((String) v);
         }
         list.add(a);
      }
      return list;
   }

   // PABContact --------------------------------------------------------------

   /** Answers the getter or setter of a contact field, an attribute named after it. */
   static Object field(String method, Object[] args, Item item)
   {
      String attr = Character.toLowerCase(method.charAt(3)) + method.substring(4);
      if (!Schema.ATTRS.containsKey(attr) || !(method.startsWith("get") || method.startsWith("set")))
         throw new UnsupportedOperationException("the PAB stand-in has no handler for " + method);
      if (method.startsWith("get"))
         return item.value(attr);
      item.put(attr, (String) args[0]);
      return null;
   }

   static Vector getEmails(PABContact c)
   {
      return getAttributeValues(c, "email");
   }

   static int numEmails(PABContact c)
   {
      return of(c).values("email").size();
   }

   static void addEmail(PABContact c, String email, boolean is_primary) throws PABException
   {
      if (email == null || email.isEmpty())
         throw new PABAttributeInvalidException();
      List<Object> values = new ArrayList<>(of(c).values("email"));
      values.remove(email);
      values.add(is_primary ? 0 : values.size(), email);
      of(c).put("email", values);
   }

   static void removeEmail(PABContact c, String email)
   {
      delValue(c, "email", email);
   }

   // PABAddressBook ----------------------------------------------------------

   static void addEntry(PABAddressBook b, PABEntry entry) throws PABException
   {
      addEntry(b, entry, 0);
   }

   static void addEntry(PABAddressBook b, PABEntry entry, int options) throws PABException
   {
      Books.View v = Books.of(b);
      Book book = v.writable();
      Item given = of(entry);
      Schema.check(given);
      Groups.checkMembers(v.session, given);
      Item same = book.find(given.nickname());
      if (same != null && (options & PABAddressBook.entry_option_duplicate_merge) != 0)
      {
         Duplicates.merge(same, given, v.session.mgr.deviceID);
         stored(v, same, entry);
         return;
      }
      if (same != null)
         throw new PABAttributeUniqueException();
      Item stored = given.copy();
      stored.uid = null;
      stored.created = stored.modified = System.currentTimeMillis();
      stored.deleted = 0;
      book.store(stored, Book.ADD, v.session.mgr.deviceID);
      stored(v, stored, entry);
   }

   /** Keeps the categories of a stored entry in its owner's list, and hands the caller's entry a copy of it. */
   private static void stored(Books.View v, Item stored, PABEntry entry)
   {
      for (String categ : stored.categories)
         if (!v.book.owner.categories.contains(categ))
            v.book.owner.categories.add(categ);
      Dispatch.replace(entry, view(v.session, stored));
   }

   static void updateEntry(PABAddressBook b, PABEntry entry) throws PABException
   {
      updateEntry(b, entry, 0);
   }

   static void updateEntry(PABAddressBook b, PABEntry entry, int options) throws PABException
   {
      Books.View v = Books.of(b);
      Book book = v.writable();
      Item given = of(entry);
      Item old = stored(book, given);
      if (old.isDeleted())
         throw new PABEntryMarkedDeletedException();
      Schema.check(given);
      Groups.checkMembers(v.session, given);
      Item same = book.find(given.nickname());
      if (same != null && same != old)
         throw new PABAttributeUniqueException();
      Item stored = given.copy();
      stored.uid = old.uid;
      stored.created = old.created;
      stored.kind = old.kind;
      if ((options & PABAddressBook.entry_option_update_data_only) != 0)
      {
         stored.book = book;
         stored.modified = old.modified;
         stored.serial = old.serial;
         stored.change = old.change;
         stored.device = old.device;
         stored.opType = old.opType;
         book.items.put(stored.uid, stored);
      }
      else
      {
         stored.modified = System.currentTimeMillis();
         book.store(stored, Book.MODIFY, v.session.mgr.deviceID);
      }
      stored(v, stored, entry);
   }

   static void updateContact(PABAddressBook b, PABContact entry) throws PABException
   {
      updateEntry(b, entry, 0);
   }

   static void updateContact(PABAddressBook b, PABContact entry, int options) throws PABException
   {
      updateEntry(b, entry, options);
   }

   static void confirmEntry(PABAddressBook b, PABEntry entry, int options) throws PABException
   {
      Books.View v = Books.of(b);
      Item stored = stored(v.writable(), of(entry));
      stored.modified = System.currentTimeMillis();
      stored.book.store(stored, Book.MODIFY, v.session.mgr.deviceID);
      stored(v, stored, entry);
   }

   static PABEntry readEntry(PABAddressBook b, String nickname) throws PABException
   {
      return wrap(Books.of(b).session, find(Books.of(b).readable(), nickname, 0));
   }

   static PABEntry readEntry(PABAddressBook b, String nickname, int options) throws PABException
   {
      return readEntry(b, nickname);
   }

   static PABContact readContact(PABAddressBook b, String nickname) throws PABException
   {
      return (PABContact) wrap(Books.of(b).session, find(Books.of(b).readable(), nickname, Item.CONTACT));
   }

   static boolean hasEntryForNickname(PABAddressBook b, String nickname) throws PABException
   {
      return Books.of(b).readable().find(nickname) != null;
   }

   static Vector getAllContacts(PABAddressBook b) throws PABException
   {
      return all(b, Item.CONTACT);
   }

   static void destroyEntry(PABAddressBook b, PABEntry entry, int options) throws PABException
   {
      Books.View v = Books.of(b);
      Item stored = stored(v.writable(), of(entry));
      if (!stored.isDeleted())
         trash(stored, v.session.mgr.deviceID);
      stored(v, stored, entry);
   }

   static void destroyContact(PABAddressBook b, PABContact entry) throws PABException
   {
      destroyEntry(b, entry, 0);
   }

   static void destroyEntryForNickname(PABAddressBook b, String nickname) throws PABException
   {
      Books.View v = Books.of(b);
      trash(find(v.writable(), nickname, 0), v.session.mgr.deviceID);
   }

   static void restoreEntry(PABAddressBook b, PABEntry entry, int options) throws PABException
   {
      Books.View v = Books.of(b);
      Item stored = stored(v.writable(), of(entry));
      restore(stored, options, v.session);
      stored(v, stored, entry);
   }

   /** Brings an entry back from the trash can, with its members when asked. */
   private static void restore(Item stored, int options, Session s) throws PABAttributeUniqueException
   {
      if (stored.isDeleted())
      {
         if (stored.book.find(stored.nickname()) != null)
            throw new PABAttributeUniqueException();
         stored.deleted = 0;
         stored.book.store(stored, Book.ADD, s.mgr.deviceID);
      }
      if ((options & PABAddressBook.restore_option_children) != 0)
         for (String url : stored.members)
         {
            Item member = Server.entry(url);
            if (member != null)
               restore(member, options, s);
         }
   }

   static void restoreContact(PABAddressBook b, PABContact entry) throws PABException
   {
      restoreEntry(b, entry, 0);
   }
}
