/*
 * Stand-in for the PAB client library and server: handlers of aggregated contacts and of the new
 * contact model. Not the real client.
 */
package net.cp.pabclient;

import java.util.Vector;

import net.cp.pabserver.PABAddressBook;
import net.cp.pabserver.PABAggregatedContact;
import net.cp.pabserver.PABEntry;
import net.cp.pabserver.PABException;
import net.cp.pabserver.PABInvalidEntryTypeException;
import net.cp.pabserver.PABUser;

/** Aggregated contacts: one contact made of raw contacts, named by entry URL. */
final class Aggregates
{
   static final String BOOK = "aggregated";

   private Aggregates()
   {
   }

   // PABAggregatedContact ----------------------------------------------------

   static void addRawContact(PABAggregatedContact a, PABEntry entry) throws PABException
   {
      addRawContact(a, Groups.url(entry));
   }

   static void addRawContact(PABAggregatedContact a, String entry_url)
   {
      Groups.add(Entries.of(a).members, entry_url);
   }

   static void removeRawContact(PABAggregatedContact a, PABEntry entry) throws PABException
   {
      removeRawContact(a, Groups.url(entry));
   }

   static void removeRawContact(PABAggregatedContact a, String entry_url)
   {
      Groups.remove(Entries.of(a).members, entry_url);
   }

   static Vector getRawContacts(PABAggregatedContact a, Vector contacts) throws PABException
   {
      Session s = Groups.session(Entries.of(a));
      Vector list = contacts == null ? new Vector() : contacts;
      for (Item raw : Groups.entries(Entries.of(a).members))
         list.add(Entries.wrap(s, raw));
      return list;
   }

   // PABAddressBook ----------------------------------------------------------

   static PABAggregatedContact readAggregatedContact(PABAddressBook b, String nickname) throws PABException
   {
      return (PABAggregatedContact) Entries.wrap(Books.of(b).session, Entries.find(Books.of(b).readable(), nickname, Item.AGGREGATED));
   }

   static PABAggregatedContact readAggregatedContact(PABAddressBook b, String nickname, int options) throws PABException
   {
      return readAggregatedContact(b, nickname);
   }

   static void updateAggregatedContact(PABAddressBook b, PABAggregatedContact entry, int options) throws PABException
   {
      Entries.updateEntry(b, entry, options);
   }

   static void destroyAggregatedContact(PABAddressBook b, PABAggregatedContact entry, int options) throws PABException
   {
      if (Entries.stored(Books.of(b).book, Entries.of(entry)).kind != Item.AGGREGATED)
         throw new PABInvalidEntryTypeException();
      Entries.destroyEntry(b, entry, options);
   }

   static Vector getAllAggregatedContacts(PABAddressBook b, int options) throws PABException
   {
      return Entries.all(b, Item.AGGREGATED);
   }

   // PABUser -----------------------------------------------------------------

   /** Moves the user to the new contact model: an aggregated contact for each contact of the private books. */
   static void update(PABUser u, int flags)
   {
      if ((flags & PABUser.pab_update_to_new_contact_model) == 0)
         return;
      Session s = Session.of(u);
      Book book = null;
      for (Book b : s.user.books)
         if (b.aggregated)
            book = b;
      if (book == null)
      {
         String name = BOOK;
         for (int n = 2; s.user.book(name) != null; n++)
            name = BOOK + " (" + n + ")";
         book = s.user.newBook(name);
         book.aggregated = true;
      }
      for (Book b : s.user.books)
      {
         if (b.trash || b.aggregated || b.clientSync || b.serverSync)
            continue;
         for (Item c : b.live())
         {
            String url = b.url(s.mgr) + "/" + c.uid;
            if (c.kind != Item.CONTACT || covered(book, url))
               continue;
            Item a = c.copy();
            a.kind = Item.AGGREGATED;
            a.uid = null;
            a.members.clear();
            a.members.add(url);
            for (int n = 2; book.find(a.nickname()) != null; n++)
               a.put("nickname", c.nickname() + " (" + n + ")");
            a.created = a.modified = System.currentTimeMillis();
            book.store(a, Book.ADD, s.mgr.deviceID);
         }
      }
   }

   /** Whether an aggregated contact of the book already holds that raw contact. */
   private static boolean covered(Book book, String url)
   {
      for (Item a : book.live())
         if (Groups.contains(a.members, url))
            return true;
      return false;
   }
}
