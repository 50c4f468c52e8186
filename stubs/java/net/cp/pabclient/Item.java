/*
 * Stand-in for the PAB client library and server: the data of one entry, kept by the server and,
 * as a copy, behind each PABEntry object. Not the real client's entry.
 */
package net.cp.pabclient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.cp.pabserver.PABEntry;
import net.cp.pabserver.PABSearchEntry;

/** An entry: attributes, categories, members, kind, times and op type. */
final class Item
{
   static final int CONTACT = PABSearchEntry.entry_type_contact;
   static final int GROUP = PABSearchEntry.entry_type_group;
   static final int AGGREGATED = PABSearchEntry.entry_type_aggregated;

   int kind;
   /** Set once the entry is stored in a book. */
   String uid;
   Book book;
   /** The entry's URL as handed to a client, and how that client reaches it. */
   String url;
   int access = PABEntry.entry_access_type_local;
   /** The session that read the entry, if any. */
   Session session;

   Map<String, List<Object>> attrs = new LinkedHashMap<>();
   Set<String> custom = new LinkedHashSet<>();
   List<String> categories = new ArrayList<>();
   /** Group members and aggregated raw contacts, by entry URL; free-text group members. */
   List<String> members = new ArrayList<>();
   List<String> memberText = new ArrayList<>();

   long created;
   long modified;
   long deleted;
   int opType;
   int mergeStatus;
   /** The book serial, the server-wide change number and the device of the last change. */
   int serial;
   int change;
   String device;

   Item(int kind)
   {
      this.kind = kind;
   }

   Item copy()
   {
      Item c = new Item(kind);
      c.uid = uid;
      c.book = book;
      c.url = url;
      c.access = access;
      c.session = session;
      for (Map.Entry<String, List<Object>> e : attrs.entrySet())
      {
         List<Object> values = new ArrayList<>();
         for (Object v : e.getValue())
            values.add(v instanceof byte[] ? ((byte[]) v).clone() : v);
         c.attrs.put(e.getKey(), values);
      }
      c.custom.addAll(custom);
      c.categories.addAll(categories);
      c.members.addAll(members);
      c.memberText.addAll(memberText);
      c.created = created;
      c.modified = modified;
      c.deleted = deleted;
      c.opType = opType;
      c.mergeStatus = mergeStatus;
      c.serial = serial;
      c.change = change;
      c.device = device;
      return c;
   }

   /** The first value of an attribute as a string, or null. */
   String value(String name)
   {
      List<Object> values = attrs.get(name);
      return values == null || values.isEmpty() || values.get(0) instanceof byte[] ? null : values.get(0).toString();
   }

   List<Object> values(String name)
   {
      List<Object> values = attrs.get(name);
      return values == null ? new ArrayList<>() : values;
   }

   /** Replaces the values of an attribute; none removes it. */
   void put(String name, List<Object> values)
   {
      if (values.isEmpty())
         attrs.remove(name);
      else
         attrs.put(name, values);
   }

   /** Sets a single-valued attribute; null or empty removes it. */
   void put(String name, String value)
   {
      List<Object> values = new ArrayList<>();
      if (value != null && !value.isEmpty())
         values.add(value);
      put(name, values);
   }

   /** The stored entry's URL without its scheme, host and port: "user@domain/book id/uid". */
   String key()
   {
      return book.owner.address() + "/" + book.id + "/" + uid;
   }

   /** "given surname", of the names that the entry has. */
   String fullName()
   {
      return ((value("givenName") == null ? "" : value("givenName")) + " " + (value("surName") == null ? "" : value("surName"))).trim();
   }

   /** Keeps only the nickname and the attributes named (null: none). */
   void keepOnly(Collection<?> fields)
   {
      attrs.keySet().removeIf(name -> !name.equals("nickname") && (fields == null || !fields.contains(name)));
   }

   String nickname()
   {
      return value("nickname");
   }

   boolean isDeleted()
   {
      return deleted != 0;
   }
}
