/*
 * Stand-in for the PAB client library and server, and for the outside services that the server
 * imports contacts from (CIF connectors): handlers of the CIF calls of PABUser and PABAddressBook.
 * What a service account holds is what was imported into it. Not the real client or services.
 */
package net.cp.pabclient;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Vector;

import net.cp.pabserver.PABAddressBook;
import net.cp.pabserver.PABAttributeUniqueException;
import net.cp.pabserver.PABCIFInvalidCredentialsException;
import net.cp.pabserver.PABCIFNotFoundException;
import net.cp.pabserver.PABCIFServiceImportAccount;
import net.cp.pabserver.PABCIFServiceImportEntry;
import net.cp.pabserver.PABCIFServiceImportResult;
import net.cp.pabserver.PABCifStatus;
import net.cp.pabserver.PABDABEventNewFriendsFound;
import net.cp.pabserver.PABEntry;
import net.cp.pabserver.PABEntryAttribute;
import net.cp.pabserver.PABException;
import net.cp.pabserver.PABPageOptions;
import net.cp.pabserver.PABSocialNetworkEntry;
import net.cp.pabserver.PABUser;

/** Accounts of the user on outside services, the entries imported from them, and their statuses. */
final class Cif
{
   /** A user's account on a service, and the entries imported into it, by uid. */
   static final class ServiceAccount
   {
      String password;
      final Map<String, Item> entries = new LinkedHashMap<>();
      long imported;
      int operation;

      ServiceAccount(String password)
      {
         this.password = password;
      }
   }

   /** A status posted by a service account. */
   static final class Status
   {
      final String connector;
      final String uid;
      final String message;
      final long time = Dab.now();

      Status(String connector, String uid, String message)
      {
         this.connector = connector;
         this.uid = uid;
         this.message = message;
      }
   }

   private Cif()
   {
   }

   /** The number of entries or statuses in a page of getCIFEntryList and getCIFUserStatus. */
   static int pageSize()
   {
      return Integer.parseInt(Server.settings.getProperty("cif.pagesize", "10"));
   }

   /** The user's accounts on a connector of the settings, or IllegalArgumentException. */
   private static Map<String, ServiceAccount> accounts(PABUser u, String connector)
   {
      return accounts(Session.of(u).user, connector);
   }

   private static Map<String, ServiceAccount> accounts(Account user, String connector)
   {
      if (connector == null || !Server.connectors.contains(connector))
         throw new IllegalArgumentException("unknown connector " + connector);
      return user.cif.computeIfAbsent(connector, c -> new LinkedHashMap<>());
   }

   private static ServiceAccount account(PABUser u, String connector, String account) throws PABCIFNotFoundException
   {
      ServiceAccount a = accounts(u, connector).get(account);
      if (a == null)
         throw new PABCIFNotFoundException();
      return a;
   }

   private static void checkPassword(String password) throws PABCIFInvalidCredentialsException
   {
      if (password == null || password.isEmpty())
         throw new PABCIFInvalidCredentialsException();
   }

   /** The uid of an entry on its service: its user id, or else its nickname. */
   private static String uid(Item i)
   {
      return i.value("userID") != null ? i.value("userID") : i.nickname();
   }

   private static String url(String connector, String account, String uid)
   {
      return "cif://" + connector + "/" + account + "/" + uid;
   }

   /** The URL of the book entry copied from a uid of a connector, in one book or any (null), or null. */
   private static String copied(Session s, Book book, String connector, String uid)
   {
      Item i = Server.entry(s.user.cifCopies.get(connector + "/" + uid));
      return i == null || i.isDeleted() || (book != null && i.book != book) ? null : i.book.url(s.mgr) + "/" + i.uid;
   }

   private static PABCifStatus status(Session s, Book book, Status st)
   {
      return new PABCifStatus(String.valueOf(st.time), st.uid, st.message, String.valueOf(Server.statuses.indexOf(st) + 1),
         st.connector, copied(s, book, st.connector, st.uid));
   }

   // PABUser: accounts -------------------------------------------------------

   static Vector getCIFConnectorList(PABUser u)
   {
      return new Vector<>(Server.connectors);
   }

   static Vector getCIFUserAccounts(PABUser u, String connector)
   {
      return new Vector<>(accounts(u, connector).keySet());
   }

   static void addCIFUserAccount(PABUser u, String connector, String username, String password) throws PABException
   {
      Map<String, ServiceAccount> accounts = accounts(u, connector);
      checkPassword(password);
      accounts.computeIfAbsent(username, n -> new ServiceAccount(password)).password = password;
   }

   static void modifyCIFUserAccount(PABUser u, String connector, String account, String password) throws PABException
   {
      ServiceAccount a = account(u, connector, account);
      checkPassword(password);
      a.password = password;
   }

   static void deleteCIFUserAccount(PABUser u, String connector, String account, String password) throws PABException
   {
      if (!account(u, connector, account).password.equals(password))
         throw new PABCIFInvalidCredentialsException();
      accounts(u, connector).remove(account);
   }

   // PABUser: import ---------------------------------------------------------

   static PABCIFServiceImportResult importCIFService(PABUser u, String connector, String username, PABEntry[] entries, int import_options,
      boolean overwrite_shadow, int update_type) throws PABException
   {
      Session s = Session.of(u);
      ServiceAccount a = account(u, connector, username);
      Map<String, Item> now = new LinkedHashMap<>(overwrite_shadow ? Map.of() : a.entries);
      int added = 0, modified = 0, merged = 0, linked = 0, addedToMain = 0;
      List<Item> changed = new ArrayList<>();
      for (PABEntry e : entries)
      {
         Item i = Entries.of(e).copy();
         Item before = a.entries.get(uid(i));
         now.put(uid(i), i);
         if (before == null)
            added++;
         else if (!Objects.equals(before.attrs, i.attrs) || !before.categories.equals(i.categories))
            modified++;
         else
            continue;
         changed.add(i);
      }
      int deleted = 0;
      for (String uid : a.entries.keySet())
         if (!now.containsKey(uid))
            deleted++;
      Set<Account> friends = new HashSet<>();
      for (Item i : now.values())
         for (Object email : i.values("email"))
         {
            Account user = Server.account(email.toString());
            if (user != null && user != s.user && !Dab.linked(s.user, user))
               friends.add(user);
         }
      a.entries.clear();
      a.entries.putAll(now);
      a.imported = Dab.now();
      a.operation = update_type;
      if ((update_type & PABUser.pab_cif_write_changed_entries) != 0)
         for (Item i : changed)
         {
            Item same = s.user.main().find(i.nickname());
            if (same == null)
            {
               try
               {
                  copy(s, s.user.main(), connector, i);
               }
               catch (PABException e)
               {
                  // An entry that addEntry would refuse stays out of the main book.
                  continue;
               }
               addedToMain++;
               if ((import_options & PABUser.import_option_link_entry) != 0)
                  linked++;
            }
            else if ((import_options & PABUser.import_option_duplicate_merge) != 0)
            {
               Duplicates.merge(same, i, s.mgr.deviceID);
               merged++;
            }
         }
      if (!friends.isEmpty())
         s.user.events.add(new PABDABEventNewFriendsFound((int) Dab.now(), friends.size(), connector, username));
      return new PABCIFServiceImportResult(now.size(), added, modified, deleted, addedToMain, merged, linked);
   }

   /** Stores a copy of an imported entry in a book, as addEntry would, and remembers where it came from. */
   private static Item copy(Session s, Book book, String connector, Item imported) throws PABException
   {
      Schema.check(imported);
      if (book.find(imported.nickname()) != null)
         throw new PABAttributeUniqueException();
      Item copy = imported.copy();
      copy.uid = null;
      copy.created = copy.modified = System.currentTimeMillis();
      book.store(copy, Book.ADD, s.mgr.deviceID);
      s.user.cifCopies.put(connector + "/" + uid(imported), copy.key());
      return copy;
   }

   static Vector statusCIFService(PABUser u)
   {
      Vector<PABCIFServiceImportEntry> list = new Vector<>();
      for (String connector : Server.connectors)
      {
         Vector<PABCIFServiceImportAccount> accounts = new Vector<>();
         for (Map.Entry<String, ServiceAccount> a : accounts(u, connector).entrySet())
            if (a.getValue().imported != 0)
               accounts.add(new PABCIFServiceImportAccount(a.getKey(), connector, a.getValue().operation, a.getValue().imported, 0, 0, 0, 0));
         list.add(new PABCIFServiceImportEntry(connector, accounts));
      }
      return list;
   }

   static void removeCIFService(PABUser u, String connector, String username) throws PABException
   {
      ServiceAccount a = account(u, connector, username);
      a.entries.clear();
      a.imported = 0;
   }

   // PABUser: what a service account holds -----------------------------------

   static Vector getCIFEntryList(PABUser u, String connector, String account, String continuation_key, int page_offset) throws PABException
   {
      Session s = Session.of(u);
      List<Item> all = new ArrayList<>(account(u, connector, account).entries.values());
      Vector<PABEntry> list = new Vector<>();
      for (Item i : Searches.page(all, new PABPageOptions(0, 0, page_offset, pageSize()), all.size()))
      {
         Item c = i.copy();
         c.url = url(connector, account, uid(i));
         c.session = s;
         list.add(Dispatch.make(Entries.type(c), c));
      }
      return list;
   }

   static Vector getCIFProfileList(PABUser u, String connector, String account, String continuation_key, String[] profile_ids) throws PABException
   {
      Map<String, Item> entries = account(u, connector, account).entries;
      Vector<PABSocialNetworkEntry> list = new Vector<>();
      for (String id : profile_ids)
      {
         Item i = entries.get(id);
         if (i == null)
            continue;
         PABSocialNetworkEntry p = new PABSocialNetworkEntry(url(connector, account, id));
         for (Map.Entry<String, List<Object>> a : i.attrs.entrySet())
            for (Object v : a.getValue())
               if (!(v instanceof byte[]))
                  p.addAttribute(new PABEntryAttribute(a.getKey(), v.toString(), i.custom.contains(a.getKey())));
         list.add(p);
      }
      return list;
   }

   static void setCIFUserStatus(PABUser u, String connector, String account, String continuation_key, String status) throws PABException
   {
      account(u, connector, account);
      Server.statuses.add(new Status(connector, account, status));
   }

   static Vector getCIFUserStatus(PABUser u, String connector, String account, String continuation_key, String[] user_ids, int page_offset)
      throws PABException
   {
      Session s = Session.of(u);
      ServiceAccount a = account(u, connector, account);
      List<Status> found = new ArrayList<>();
      for (Status st : Server.statuses)
         if (st.connector.equals(connector) && (user_ids == null ? a.entries.containsKey(st.uid) || st.uid.equals(account) : List.of(user_ids).contains(st.uid)))
            found.add(st);
      Vector<PABCifStatus> list = new Vector<>();
      for (Status st : Searches.page(found, new PABPageOptions(0, 0, page_offset, pageSize()), found.size()))
         list.add(status(s, null, st));
      return list;
   }

   // PABAddressBook ----------------------------------------------------------

   static Vector copyCIFEntries(PABAddressBook b, String cifName, String[] entryIdSet) throws PABException
   {
      Books.View v = Books.of(b);
      Book book = v.writable();
      Vector<PABEntry> list = new Vector<>();
      for (String id : entryIdSet)
         for (ServiceAccount a : accounts(v.session.user, cifName).values())
            if (a.entries.containsKey(id))
            {
               list.add(Entries.wrap(v.session, copy(v.session, book, cifName, a.entries.get(id))));
               break;
            }
      return list;
   }

   static Vector listCIFStatus(PABAddressBook b, String cifName, PABPageOptions pageparms, boolean details)
   {
      Books.View v = Books.of(b);
      accounts(v.session.user, cifName);
      List<Status> found = new ArrayList<>();
      for (Status st : Server.statuses)
         if (st.connector.equals(cifName) && copied(v.session, v.book, cifName, st.uid) != null)
            found.add(st);
      Vector<PABCifStatus> list = new Vector<>();
      for (Status st : Searches.page(found, pageparms, found.size()))
         list.add(status(v.session, v.book, st));
      return list;
   }
}
