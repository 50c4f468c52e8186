/*
 * Exercises address-book management through PABUser and PABAddressBook: the two books a user
 * starts with, creating plain and sync-adaptor books, listing with option flags, and renaming,
 * emptying and destroying by name or through the book object. It also checks the exceptions for
 * bad or taken names and for the main book.
 */
package net.cp.pabserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

/**
 * Address books.
 */
public class AddressBookTest
{
   /**
    * Maps a list of books to their ids in the same order, so two lists are compared by id rather
    * than by object.
    */
   static List<String> names(Vector books) throws PABException
   {
      List<String> names = new ArrayList<>();
      for (Object o : books)
         names.add(((PABAddressBook) o).getId());
      return names;
   }

   @Test
   public void userManagesAddressBooks() throws PABException
   {
      PABUser user = LoginTest.login("alice");
      assertEquals(2, user.listAddressBooks().size());
      PABAddressBook trash = (PABAddressBook) user.listAddressBooks(PABAddressBook.ablist_opt_trash).get(0);
      assertTrue(trash.isTrashCan());

      PABAddressBook work = user.createAddressBook("work");
      assertEquals("alice", work.getUserName());
      assertEquals("example.com", work.getUserDomain());
      assertEquals("alice", work.getOwner());
      assertTrue(work.isPrivate());
      assertFalse(work.isTrashCan());
      assertEquals(PABAddressBook.ab_read_write, work.getStatus());
      // The URL joins the manager's host and port, the user's name and domain, and the book id.
      assertEquals("pab://localhost:4100/alice@example.com/" + work.getId(), work.getURL());
      assertEquals(work.getId(), user.getAddressBook("work").getId());

      // The flags true, false yield a client-side sync-adaptor book, which the test expects to be
      // read-only.
      PABAddressBook sync = user.createSyncAdaptorAddressBook("phone", "alice", "sync-7", true, false);
      assertTrue(sync.isClientSyncAdaptorAB());
      assertFalse(sync.isServerSyncAdaptorAB());
      assertEquals("sync-7", sync.getSyncAdaptorServiceName());
      assertEquals("alice", sync.getSyncAdaptorAccountName());
      assertEquals(PABAddressBook.ab_read_only, sync.getStatus());
      // Four: the two starting books plus work and phone.
      assertEquals(4, user.listAddressBooks().size());
      // The private option gives main and work in that order and leaves out the sync-adaptor book;
      // or-ing the two sync-adaptor flags selects phone alone.
      assertEquals(names(new Vector<>(List.of(user.getAddressBook("main"), work))),
         names(user.listAddressBooks(PABAddressBook.ablist_opt_private)));
      assertEquals(names(new Vector<>(List.of(sync))),
         names(user.listAddressBooks(PABAddressBook.ablist_opt_client_sync_adaptor | PABAddressBook.ablist_opt_server_sync_adaptor)));

      // Renaming through the user or through the book object keeps the id, and the work object
      // then answers to the name job used below.
      assertEquals(work.getId(), user.renameAddressBook("work", "office").getId());
      work.rename("job");
      assertEquals(work.getId(), user.readAddressBook("job").getId());

      work.addEntry(new PABContact("kim"));
      work.addEntry(new PABContact("lou"));
      user.emptyAddressBook("job");
      assertEquals(0, work.getAllContacts().size());
      work.addEntry(new PABContact("max"));
      work.empty();
      assertFalse(work.hasEntryForNickname("max"));

      user.destroyAddressBook("phone");
      work.destroy();
      assertEquals(2, user.listAddressBooks().size());
      // The destroyed book's object reports ab_none afterwards.
      assertEquals(PABAddressBook.ab_none, work.getStatus());
   }

   @Test
   public void addressBookNameErrors() throws PABException
   {
      PABUser user = LoginTest.login("bob");
      user.createAddressBook("family");
      try
      {
         user.createAddressBook("family");
         fail("name in use");
      }
      catch (PABDuplicateAddressBookNameException e)
      {
      }
      try
      {
         user.renameAddressBook("family", "main");
         fail("name in use");
      }
      catch (PABDuplicateAddressBookNameException e)
      {
      }
      try
      {
         user.createAddressBook("");
         fail("empty name");
      }
      catch (PABInvalidAddressBookNameException e)
      {
      }
      try
      {
         user.createSyncAdaptorAddressBook(null, "bob", "s", false, false);
         fail("null name");
      }
      catch (PABInvalidAddressBookNameException e)
      {
      }
      try
      {
         user.getAddressBook("nothing");
         fail("unknown book");
      }
      catch (PABAddressbookInvalidException e)
      {
      }
      try
      {
         user.destroyAddressBook("nothing");
         fail("unknown book");
      }
      catch (PABAddressbookInvalidException e)
      {
      }
      try
      {
         // The main book cannot be destroyed; the test expects PABAccessDeniedException.
         user.getAddressBook("main").destroy();
         fail("the main book stays");
      }
      catch (PABAccessDeniedException e)
      {
      }
   }
}
