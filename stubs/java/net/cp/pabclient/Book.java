/*
 * Stand-in for the PAB server: one address book, its entries and change log, in memory. Not a
 * real server's address book.
 */
package net.cp.pabclient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** An address book of the stand-in server. */
final class Book
{
   static final String ADD = "add";
   static final String MODIFY = "modify";
   static final String DELETE = "delete";

   /** One change of the book's change log. */
   static final class Change
   {
      final int serial;
      final String uid;
      final long time;
      final String type;
      final String device;

      Change(int serial, String uid, long time, String type, String device)
      {
         this.serial = serial;
         this.uid = uid;
         this.time = time;
         this.type = type;
         this.device = device;
      }
   }

   final Account owner;
   final String id;
   String name;
   boolean trash;
   boolean aggregated;
   boolean clientSync;
   boolean serverSync;
   boolean readOnly;
   boolean destroyed;
   String syncService;
   String syncAccount;
   String syncDevice;

   /** Raised by every change. */
   int serial;
   /** The oldest serial from which the change log is complete. */
   int logStart;
   final List<Change> log = new ArrayList<>();
   final Map<String, Item> items = new LinkedHashMap<>();
   /** The safety lists: allowed and blocked items, as PABSafetyEntry property maps. */
   final List<Map<String, Object>> allow = new ArrayList<>();
   final List<Map<String, Object>> block = new ArrayList<>();
   /** The access control list, as ACE property maps. */
   final List<Map<String, Object>> acl = new ArrayList<>();
   private int lastUid;

   Book(Account owner, String id, String name)
   {
      this.owner = owner;
      this.id = id;
      this.name = name;
   }

   /** The book's URL, as a client connected through m names it. */
   String url(Session.Mgr m)
   {
      return "pab://" + m.host + ":" + m.port + "/" + owner.address() + "/" + id;
   }

   /** The entries that are not in the trash can. */
   List<Item> live()
   {
      List<Item> list = new ArrayList<>();
      for (Item i : items.values())
         if (!i.isDeleted())
            list.add(i);
      return list;
   }

   /** The entry of that nickname that is not in the trash can, or null. */
   Item find(String nickname)
   {
      for (Item i : live())
         if (nickname != null && nickname.equalsIgnoreCase(i.nickname()))
            return i;
      return null;
   }

   /** Stores an entry (a new one gets a uid) and logs the change, made from device. */
   void store(Item item, String type, String device)
   {
      if (item.uid == null)
         item.uid = id + "-" + (++lastUid);
      item.book = this;
      item.serial = ++serial;
      item.device = device;
      item.opType = type.equals(ADD) ? 1 : type.equals(MODIFY) ? 2 : 3;
      items.put(item.uid, item);
      log.add(new Change(serial, item.uid, System.currentTimeMillis() / 1000, type, device));
      item.change = Server.changed(owner);
   }
}
