/*
 * Stand-in for the PAB client library and server: handlers of address books, on PABUser and
 * PABAddressBook. Not the real client.
 */
package net.cp.pabclient;

import java.util.Vector;

import net.cp.pabserver.PABAccessDeniedException;
import net.cp.pabserver.PABAddressBook;
import net.cp.pabserver.PABAddressBookACE;
import net.cp.pabserver.PABAddressbookInvalidException;
import net.cp.pabserver.PABDuplicateAddressBookNameException;
import net.cp.pabserver.PABException;
import net.cp.pabserver.PABInvalidAddressBookNameException;
import net.cp.pabserver.PABUser;

/** Address books: create, find, list, rename, empty and destroy them. */
final class Books
{
   /** The state of a PABAddressBook: a book as one session sees it, its own or a mounted one. */
   static final class View
   {
      final Session session;
      final Book book;
      final boolean mounted;

      View(Session session, Book book)
      {
         this.session = session;
         this.book = book;
         this.mounted = book.owner != session.user;
      }

      /** The session's access to the book, a PABAddressBookACE.ace_access_type_* value. */
      int access()
      {
         if (mounted)
            return Sharing.access(book, session.user);
         return book.readOnly ? PABAddressBookACE.ace_access_type_ro : PABAddressBookACE.ace_access_type_rw;
      }

      /** The book, once it is known to be readable by this session. */
      Book readable() throws PABException
      {
         if (book.destroyed)
            throw new PABAddressbookInvalidException();
         if (access() == PABAddressBookACE.ace_access_type_none)
            throw new PABAccessDeniedException();
         return book;
      }

      /** The book, once it is known to take writes from this session. */
      Book writable() throws PABException
      {
         Book b = readable();
         if (access() != PABAddressBookACE.ace_access_type_rw)
            throw new PABAccessDeniedException();
         return b;
      }
   }

   private Books()
   {
   }

   static View of(PABAddressBook b)
   {
      return (View) Dispatch.state(b);
   }

   /** A new PABAddressBook of a book, as a session sees it. */
   static PABAddressBook wrap(Session s, Book book)
   {
      return Dispatch.make(PABAddressBook.class, new View(s, book));
   }

   /** An own book of the user, or PABAddressbookInvalidException. */
   static Book own(Session s, String name) throws PABAddressbookInvalidException
   {
      Book b = s.user.book(name);
      if (b == null)
         throw new PABAddressbookInvalidException();
      return b;
   }

   private static void checkName(Session s, String name) throws PABException
   {
      if (name == null || name.isEmpty())
         throw new PABInvalidAddressBookNameException();
      if (s.user.book(name) != null)
         throw new PABDuplicateAddressBookNameException();
   }

   // PABUser -----------------------------------------------------------------

   static PABAddressBook getAddressBook(PABUser u, String name) throws PABException
   {
      return wrap(Session.of(u), own(Session.of(u), name));
   }

   static PABAddressBook readAddressBook(PABUser u, String name) throws PABException
   {
      return getAddressBook(u, name);
   }

   static PABAddressBook createAddressBook(PABUser u, String name) throws PABException
   {
      Session s = Session.of(u);
      checkName(s, name);
      return wrap(s, s.user.newBook(name));
   }

   static PABAddressBook createSyncAdaptorAddressBook(PABUser u, String name, String owner, String syncId, boolean readOnly, boolean shared)
      throws PABException
   {
      Session s = Session.of(u);
      checkName(s, name);
      Book b = s.user.newBook(name);
      b.serverSync = shared;
      b.clientSync = !shared;
      b.readOnly = readOnly;
      b.syncService = syncId;
      b.syncAccount = owner;
      b.syncDevice = s.mgr.deviceID;
      return wrap(s, b);
   }

   static void destroyAddressBook(PABUser u, String name) throws PABException
   {
      destroy(Session.of(u), own(Session.of(u), name));
   }

   static void emptyAddressBook(PABUser u, String name) throws PABException
   {
      empty(Session.of(u), own(Session.of(u), name), 0);
   }

   static PABAddressBook renameAddressBook(PABUser u, String name, String newName) throws PABException
   {
      Session s = Session.of(u);
      Book b = own(s, name);
      checkName(s, newName);
      b.name = newName;
      return wrap(s, b);
   }

   static Vector listAddressBooks(PABUser u)
   {
      return listAddressBooks(u, -1);
   }

   static Vector listAddressBooks(PABUser u, int type)
   {
      Session s = Session.of(u);
      Vector<PABAddressBook> list = new Vector<>();
      for (Book b : s.user.books)
      {
         int kind = b.trash ? PABAddressBook.ablist_opt_trash
            : b.aggregated ? PABAddressBook.ablist_opt_aggregated
            : b.clientSync ? PABAddressBook.ablist_opt_client_sync_adaptor
            : b.serverSync ? PABAddressBook.ablist_opt_server_sync_adaptor
            : PABAddressBook.ablist_opt_private;
         if ((type & kind) != 0)
            list.add(wrap(s, b));
      }
      if ((type & PABAddressBook.ablist_opt_shared) != 0)
         for (Book b : s.user.mounts)
            list.add(wrap(s, b));
      return list;
   }

   // PABAddressBook ----------------------------------------------------------

   static String getId(PABAddressBook b)
   {
      return of(b).book.id;
   }

   static String getURL(PABAddressBook b)
   {
      return of(b).book.url(of(b).session.mgr);
   }

   static String getUserName(PABAddressBook b)
   {
      return of(b).session.user.name;
   }

   static String getUserDomain(PABAddressBook b)
   {
      return Server.domain;
   }

   static String getOwner(PABAddressBook b)
   {
      return of(b).book.owner.name;
   }

   static String getSyncAdaptorServiceName(PABAddressBook b)
   {
      return of(b).book.syncService;
   }

   static String getSyncAdaptorAccountName(PABAddressBook b)
   {
      return of(b).book.syncAccount;
   }

   static String getSyncAdaptorDevice(PABAddressBook b)
   {
      return of(b).book.syncDevice;
   }

   static boolean isPrivate(PABAddressBook b)
   {
      return !of(b).mounted;
   }

   static boolean isTrashCan(PABAddressBook b)
   {
      return of(b).book.trash;
   }

   static boolean isAggregatedContactAB(PABAddressBook b)
   {
      return of(b).book.aggregated;
   }

   static boolean isServerSyncAdaptorAB(PABAddressBook b)
   {
      return of(b).book.serverSync;
   }

   static boolean isClientSyncAdaptorAB(PABAddressBook b)
   {
      return of(b).book.clientSync;
   }

   static boolean isConnectedFriendsAB(PABAddressBook b)
   {
      return false;
   }

   static boolean isHiddenAB(PABAddressBook b)
   {
      return false;
   }

   static int getStatus(PABAddressBook b)
   {
      View v = of(b);
      int access = v.access();
      return v.book.destroyed ? PABAddressBook.ab_none : access == PABAddressBookACE.ace_access_type_rw ? PABAddressBook.ab_read_write
         : access == PABAddressBookACE.ace_access_type_ro ? PABAddressBook.ab_read_only : PABAddressBook.ab_not_available;
   }

   static void rename(PABAddressBook b, String newname) throws PABException
   {
      View v = of(b);
      if (v.mounted)
         throw new PABAccessDeniedException();
      checkName(v.session, newname);
      v.writable().name = newname;
   }

   static void destroy(PABAddressBook b) throws PABException
   {
      View v = of(b);
      if (v.mounted)
         throw new PABAccessDeniedException();
      destroy(v.session, v.writable());
   }

   static void empty(PABAddressBook b, int type) throws PABException
   {
      empty(of(b).session, of(b).writable(), type);
   }

   private static void destroy(Session s, Book b) throws PABException
   {
      if (b == s.user.main() || b == s.user.trash())
         throw new PABAccessDeniedException();
      b.destroyed = true;
      s.user.books.remove(b);
   }

   /**
    * Empties a book: its entries go to the trash can, and the trash can's are purged. With
    * empty_option_reset, the book's entries are purged and its change log starts anew.
    */
   static void empty(Session s, Book b, int type)
   {
      if (b.trash)
      {
         for (Book own : s.user.books)
            own.items.values().removeIf(Item::isDeleted);
         return;
      }
      for (Item i : b.live())
         Entries.trash(i, s.mgr.deviceID);
      if ((type & PABAddressBook.empty_option_reset) != 0)
      {
         b.items.clear();
         b.log.clear();
         b.logStart = b.serial;
      }
   }
}
