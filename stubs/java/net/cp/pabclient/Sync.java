/*
 * Stand-in for the PAB client library and server: handlers of sync (changes of a book and of a
 * user, change logs, device data) and of the server's global change log. Not the real client.
 */
package net.cp.pabclient;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import net.cp.pabserver.PABAccessDeniedException;
import net.cp.pabserver.PABAddressBook;
import net.cp.pabserver.PABAggregatedContact;
import net.cp.pabserver.PABChangeLogEntry;
import net.cp.pabserver.PABContact;
import net.cp.pabserver.PABEntry;
import net.cp.pabserver.PABEntryList;
import net.cp.pabserver.PABException;
import net.cp.pabserver.PABFullSyncRequiredException;
import net.cp.pabserver.PABGlobalChangeLogEntry;
import net.cp.pabserver.PABGroup;
import net.cp.pabserver.PABMgr;
import net.cp.pabserver.PABPageOptions;
import net.cp.pabserver.PABUser;

/** The changes of books since a serial number or change number. */
final class Sync
{
   private Sync()
   {
   }

   /** The page of the changed entries that is asked for, at most max (0: no limit). */
   private static List<Item> take(List<Item> changed, PABPageOptions page, int max)
   {
      List<Item> taken = Searches.page(changed, page, changed.size());
      return max > 0 && taken.size() > max ? taken.subList(0, max) : taken;
   }

   /** A list of the entries taken, the next page set when changes remain after them. */
   private static PABEntryList list(Session s, List<Item> changed, List<Item> taken, PABPageOptions page, int syncKey, List<?> fields)
   {
      PABEntryList list = new PABEntryList(syncKey);
      int after = taken.isEmpty() ? changed.size() : changed.indexOf(taken.get(taken.size() - 1)) + 1;
      if (after < changed.size())
         list.setNextPage(page != null && page.getPageSize() > 0 ? Math.max(page.getPageIndex(), 0) + 1 : after);
      for (Item i : taken)
      {
         PABEntry e = Entries.wrap(s, i);
         if (fields != null)
            Entries.of(e).keepOnly(fields);
         if (e instanceof PABGroup)
            list.addGroup((PABGroup) e);
         else if (e instanceof PABAggregatedContact)
            list.addAggregatedContact((PABAggregatedContact) e);
         else
            list.addContact((PABContact) e);
      }
      return list;
   }

   // PABAddressBook ----------------------------------------------------------

   static PABEntryList getChanges(PABAddressBook b, int serialno, int options, PABPageOptions pageParms) throws PABException
   {
      Books.View v = Books.of(b);
      String device = v.session.mgr.deviceID;
      List<Item> changed = new ArrayList<>();
      for (Item i : v.readable().items.values())
         if (i.serial > serialno && !((options & PABAddressBook.sync_option_skip_device_changes) != 0 && device != null && device.equals(i.device)))
            changed.add(i);
      changed.sort(Comparator.comparingInt(i -> i.serial));
      return list(v.session, changed, take(changed, pageParms, 0), pageParms, v.book.serial, null);
   }

   static Vector getChangeLogEntries(PABAddressBook b, long serialfrom, long serialto) throws PABException
   {
      Book book = Books.of(b).readable();
      if (book.logStart > 0 && serialfrom <= book.logStart)
         throw new PABFullSyncRequiredException("the change log starts after serial " + book.logStart);
      Vector<PABChangeLogEntry> list = new Vector<>();
      for (Book.Change c : book.log)
         if (c.serial >= serialfrom && (serialto <= 0 || c.serial <= serialto))
            list.add(Dispatch.make(PABChangeLogEntry.class, Dispatch.props("ChangeURL", book.url(Books.of(b).session.mgr) + "/" + c.uid,
               "ChangeTime", c.time, "ChangeType", c.type)));
      return list;
   }

   static void removeSyncDeviceData(PABAddressBook b, String deviceId) throws PABException
   {
      Book book = Books.of(b).writable();
      book.log.removeIf(c -> deviceId != null && deviceId.equals(c.device));
      book.items.values().removeIf(Item::isDeleted);
      book.logStart = book.serial;
   }

   // PABUser -----------------------------------------------------------------

   static PABEntryList getChanges(PABUser u, int max_count, int resume_token, PABPageOptions options, Vector fields)
   {
      Session s = Session.of(u);
      List<Item> changed = new ArrayList<>();
      for (Book b : s.user.books)
         if (!b.trash && !b.aggregated && !b.clientSync && !b.serverSync)
            for (Item i : b.items.values())
               if (i.change > resume_token)
                  changed.add(i);
      changed.sort(Comparator.comparingInt(i -> i.change));
      List<Item> taken = take(changed, options, max_count);
      // The sync key is the change number to resume from.
      int key = taken.size() == changed.size() ? Server.changeUsers.size() : taken.isEmpty() ? resume_token : taken.get(taken.size() - 1).change;
      return list(s, changed, taken, options, key, fields);
   }

   // PABMgr ------------------------------------------------------------------

   static Vector getGlobalChangeLogEntries(PABMgr mgr, String hostName, String userName, long start, long end, String filter) throws PABException
   {
      Session.checkHost(hostName);
      Account admin = Server.account(userName);
      if (admin == null || !admin.admin)
         throw new PABAccessDeniedException();
      Vector<PABGlobalChangeLogEntry> list = new Vector<>();
      for (long n = Math.max(start, 1); n <= Math.min(end, Server.changeUsers.size()); n++)
      {
         Account user = Server.changeUsers.get((int) n - 1);
         if (filter == null || Server.account(filter) == user)
            list.add(Dispatch.make(PABGlobalChangeLogEntry.class, Dispatch.props("ChangeTime", Server.changeTimes.get((int) n - 1),
               "ChangeUsername", user.name)));
      }
      return list;
   }
}
