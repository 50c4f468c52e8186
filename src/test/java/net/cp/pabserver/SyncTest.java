/*
 * Checks incremental sync for one user signed in from two devices. It covers a book's changes
 * since a sync key, with one device's own changes filtered out, and paging of those changes. It
 * also covers the numbered change log, user-wide change queries, and the reset of a book's log by
 * purging device data or by emptying with reset. The global change log test checks that only an
 * administrator may read that log and that it can be filtered by user name.
 */
package net.cp.pabserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;
import java.util.Vector;

import org.junit.Test;

/**
 * Sync, change logs and the global change log.
 */
public class SyncTest
{
   @Test
   public void changesSinceASerial() throws PABException
   {
      // Each PABMgr is built with its own device name, so changes made through the two sessions
      // can be told apart by device.
      PABUser phone = new PABMgr("localhost", 4100, "phone", "app", 0).getUserPAB("alice", "alice-pw", null);
      PABUser laptop = new PABMgr("localhost", 4100, "laptop", "app", 0).getUserPAB("alice", "alice-pw", null);
      PABAddressBook book = laptop.createAddressBook("sync");
      PABAddressBook fromPhone = phone.getAddressBook("sync");
      int start = book.getChanges(0, 0, null).getSyncKey();
      book.addEntry(new PABContact("ann"));
      fromPhone.addEntry(new PABContact("ben"));
      PABGroup g = new PABGroup("both");
      g.addMember(book.readContact("ann"));
      book.addEntry(g);
      book.destroyEntryForNickname("ann");

      // Four changes follow start: ann added, ben added, the group added, then ann deleted, hence
      // start + 4. Ann appears only once, as the delete after ben, which gives two contacts.
      PABEntryList all = book.getChanges(start, 0, null);
      assertEquals(start + 4, all.getSyncKey());
      assertEquals(2, all.getContacts().size());
      assertEquals(PABEntry.entry_op_type_delete, ((PABContact) all.getContacts().get(1)).getOpType());
      assertEquals(1, all.getGroups().size());
      assertEquals(-1, all.getNextPage());
      // The book was opened from the laptop, so skipping that device's changes leaves only ben,
      // who was added from the phone.
      assertEquals(1, book.getChanges(start, PABAddressBook.sync_option_skip_device_changes, null).getContacts().size());

      // The three changed entries (two contacts and a group) at two a page leave one entry for a
      // second page, which begins at 2.
      PABEntryList page = book.getChanges(start, 2);
      assertEquals(2, page.getContacts().size() + page.getGroups().size());
      assertEquals(2, page.getNextPage());
      // The last page, by start or by page index, and a page past the end have no next page.
      PABEntryList rest = book.getChanges(start, 0, new PABPageOptions(2, 2));
      assertEquals(1, rest.getContacts().size() + rest.getGroups().size());
      assertEquals(-1, rest.getNextPage());
      // At two a page, the first page points on to page 1, and page 1, the last, points nowhere.
      assertEquals(1, book.getChanges(start, 0, new PABPageOptions(0, 0, 0, 2)).getNextPage());
      assertEquals(-1, book.getChanges(start, 0, new PABPageOptions(0, 0, 1, 2)).getNextPage());
      PABEntryList past = book.getChanges(start, 0, new PABPageOptions(4, 2));
      assertEquals(0, past.getContacts().size() + past.getGroups().size());
      assertEquals(-1, past.getNextPage());

      // Both bounds are inclusive: serials start+1 to start+4 give all four changes, the fourth
      // being ann's delete.
      Vector log = book.getChangeLogEntries(start + 1, start + 4);
      assertEquals(4, log.size());
      PABChangeLogEntry last = (PABChangeLogEntry) log.get(3);
      assertEquals("delete", last.getChangeType());
      assertTrue(last.getChangeURL().startsWith(book.getURL()));
      assertTrue(last.getChangeTime() > 0);

      PABEntryList mine = laptop.getChanges(10, 0, null, new Vector<>(List.of("email")));
      assertEquals(3, mine.getContacts().size() + mine.getGroups().size());
      PABEntryList later = laptop.getChanges(10, mine.getSyncKey());
      assertEquals(0, later.getContacts().size());
      // The first argument limits the entries returned: with 1, a single contact comes back, and
      // the rest follow from its sync key.
      PABEntryList first = laptop.getChanges(1, 0, null);
      assertEquals(1, first.getContacts().size());
      assertEquals(2, laptop.getChanges(10, first.getSyncKey(), null, null).getContacts().size() + 1);

      // A read-only mount may not purge the owner's device data.
      PABAddressBookACL acl = book.getACL();
      acl.addAce(new PABAddressBookACE("bob", null, null, PABAddressBookACE.ace_type_user, PABAddressBookACE.ace_access_type_ro));
      book.setACL(acl);
      try
      {
         LoginTest.login("bob").mountAddressBook("sync", "alice").removeSyncDeviceData("phone");
         fail("read-only mount");
      }
      catch (PABAccessDeniedException e)
      {
      }
      // The denied purge must leave the log intact; an upper bound of 0 here still yields all four
      // changes.
      assertEquals(4, book.getChangeLogEntries(start + 1, 0).size());

      // The owner's purge of a device's data resets the log, so asking for changes from an old
      // serial requires a full sync.
      book.removeSyncDeviceData("phone");
      try
      {
         book.getChangeLogEntries(start + 1, 0);
         fail("the log was reset");
      }
      catch (PABFullSyncRequiredException e)
      {
      }
      book.addEntry(new PABContact("cy"));
      // The test expects the current sync key to be cy's own serial, so reading the log from it
      // yields just that one change.
      assertEquals(1, book.getChangeLogEntries(book.getChanges(0, 0, null).getSyncKey(), 0).size());
   }

   @Test
   public void globalChangeLog() throws PABException
   {
      PABUser bob = LoginTest.login("bob");
      PABUser carol = LoginTest.login("carol");
      bob.getAddressBook("main").addEntry(new PABContact("dee"));
      carol.getAddressBook("main").addEntry(new PABContact("eve"));
      PABMgr mgr = LoginTest.mgr();
      // The log spans all users, so the count is only bounded below; the filtered call must return
      // carol's one change alone.
      Vector all = mgr.getGlobalChangeLogEntries("localhost", "admin", 1, 1000, null);
      assertTrue(all.size() >= 2);
      Vector byCarol = mgr.getGlobalChangeLogEntries("localhost", "admin", 1, 1000, "carol");
      assertEquals(1, byCarol.size());
      assertEquals("carol", ((PABGlobalChangeLogEntry) byCarol.get(0)).getChangeUsername());
      try
      {
         mgr.getGlobalChangeLogEntries("localhost", "bob", 1, 10, null);
         fail("bob is no administrator");
      }
      catch (PABAccessDeniedException e)
      {
      }
      PABAddressBook main = bob.getAddressBook("main");
      // Emptying with the reset option also discards the log, so reading from serial 1 demands a
      // full sync.
      main.empty(PABAddressBook.empty_option_reset);
      try
      {
         main.getChangeLogEntries(1, 0);
         fail("the log was reset");
      }
      catch (PABFullSyncRequiredException e)
      {
      }
   }
}
