/*
 * Covers accounts on the outside connectors webmail and social and the import of their entries. It
 * checks adding, changing and deleting accounts, importing entries into the main book with merge
 * and link options, and reading imported entries, profiles and status messages. It also copies
 * entries into other books and removes a service again. A second import for the same account is
 * compared against the previous one, so it reports changes rather than new entries.
 */
package net.cp.pabserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;
import java.util.Vector;

import org.junit.Test;

/**
 * Accounts on outside services, and importing contacts from them.
 */
public class CifTest
{
   /**
    * Builds an unsaved contact with one primary e-mail; company may be null.
    */
   static PABContact contact(String nickname, String email, String company) throws PABException
   {
      PABContact c = new PABContact(nickname);
      c.addEmail(email, true);
      c.setCompany(company);
      return c;
   }

   @Test
   public void serviceAccounts() throws PABException
   {
      PABUser user = LoginTest.login("admin");
      // This connector order also fixes the index used with statusCIFService later, where social
      // is at 1.
      assertEquals(List.of("webmail", "social"), user.getCIFConnectorList());
      user.addCIFUserAccount("webmail", "admin.w", "secret");
      user.addCIFUserAccount("webmail", "admin.x", "other");
      user.modifyCIFUserAccount("webmail", "admin.w", "new-secret");
      assertEquals(List.of("admin.w", "admin.x"), user.getCIFUserAccounts("webmail"));
      user.deleteCIFUserAccount("webmail", "admin.x", "other");
      assertEquals(List.of("admin.w"), user.getCIFUserAccounts("webmail"));
      assertEquals(0, user.getCIFUserAccounts("social").size());
   }

   @Test
   public void serviceAccountErrors() throws PABException
   {
      PABUser user = LoginTest.login("bob");
      // Both a null and an unknown connector name raise IllegalArgumentException, not a
      // PABException.
      for (String connector : new String[] { null, "nothing" })
         try
         {
            user.getCIFUserAccounts(connector);
            fail("null or unknown connector");
         }
         catch (IllegalArgumentException e)
         {
         }
      try
      {
         user.addCIFUserAccount("social", "bob.s", "");
         fail("empty password");
      }
      catch (PABCIFInvalidCredentialsException e)
      {
      }
      try
      {
         user.modifyCIFUserAccount("social", "nobody", "pw");
         fail("unknown account");
      }
      catch (PABException e)
      {
         assertTrue(e instanceof PABCIFNotFoundException);
      }
   }

   @Test
   public void importAndUseServiceEntries() throws PABException
   {
      PABUser alice = LoginTest.login("alice");
      PABUser carol = LoginTest.login("carol");
      alice.addCIFUserAccount("social", "alice.s", "pw");
      carol.addCIFUserAccount("social", "carol.s", "pw");
      PABContact bobOnline = contact("bob", "bob@example.com", "Acme");
      PABContact carolOnline = contact("carol", "carol@example.org", "Bolt");
      // This user id matches carol's social account name, which copyCIFEntries and the status
      // look-up use later.
      carolOnline.setUserID("carol.s");
      PABEntry[] first = { bobOnline, carolOnline, contact("dee", "dee@example.org", "Crest") };
      // A dee already in the main book with another address, so the merge option has something to
      // merge with.
      alice.getAddressBook("main").addEntry(contact("dee", "dee@old.org", null));

      // Worked numbers: three entries, all new; bob and carol are added, dee merges into the
      // existing entry, and the two added ones are linked.
      PABCIFServiceImportResult r = alice.importCIFService("social", "alice.s", first,
         PABUser.import_option_duplicate_merge | PABUser.import_option_link_entry, true, PABUser.pab_cif_get_all_entries);
      assertEquals(3, r.getTotalNumEntries());
      assertEquals(3, r.getNewSinceLastImport());
      assertEquals(2, r.getAddedToMainAB());
      assertEquals(1, r.getMergedWithMainABEntry());
      assertEquals(2, r.getLinkedNewEntries());
      // The merged entry keeps its own address first and appends the imported one.
      assertEquals(List.of("dee@old.org", "dee@example.org"), alice.getAddressBook("main").readContact("dee").getEmails());
      Vector events = alice.dabEventList(0, 0);
      // The newest event reports one new friend found through alice.s.
      PABDABEventNewFriendsFound found = (PABDABEventNewFriendsFound) events.get(events.size() - 1);
      assertEquals(1, found.getNewFriends());
      assertEquals("alice.s", found.getAccountName());

      bobOnline.setCompany("Acme Two");
      // Second import of the same account: bob changed and dee is absent, giving 0 new, 1 modified
      // and 1 deleted, and nothing is added with options 0.
      r = alice.importCIFService("social", "alice.s", new PABEntry[] { bobOnline, carolOnline }, 0, true, PABUser.pab_cif_read_changed_entries);
      assertEquals(2, r.getTotalNumEntries());
      assertEquals(0, r.getNewSinceLastImport());
      assertEquals(1, r.getModSinceLastImport());
      assertEquals(1, r.getDelSinceLastImport());
      assertEquals(0, r.getAddedToMainAB());

      PABCIFServiceImportEntry status = (PABCIFServiceImportEntry) alice.statusCIFService().get(1);
      assertEquals("social", status.getServiceName());
      PABCIFServiceImportAccount account = (PABCIFServiceImportAccount) status.getServiceImportAccounts().get(0);
      assertEquals("alice.s", account.getName());
      // The account records the operation of its latest import.
      assertEquals(PABUser.pab_cif_read_changed_entries, account.getOperation());

      Vector entries = alice.getCIFEntryList("social", "alice.s", null, 0);
      assertEquals(2, entries.size());
      assertEquals("Acme Two", ((PABContact) entries.get(0)).getCompany());
      // The same listing with last argument 1 is expected to be empty.
      assertEquals(0, alice.getCIFEntryList("social", "alice.s", null, 1).size());
      PABSocialNetworkEntry profile = (PABSocialNetworkEntry) alice.getCIFProfileList("social", "alice.s", null, new String[] { "bob" }).get(0);
      assertTrue(profile.getURL().endsWith("/bob"));
      assertTrue(profile.getAttributes().size() >= 3);

      PABAddressBook copies = alice.createAddressBook("from social");
      Vector copied = copies.copyCIFEntries("social", new String[] { "carol.s" });
      assertEquals("carol", ((PABContact) copied.get(0)).getNickname());
      // A status carol sets on her account shows in alice's view with the URL of the copy made
      // just above, while carol's own view has no entry URL.
      carol.setCIFUserStatus("social", "carol.s", null, "on holiday");
      PABCifStatus posted = (PABCifStatus) alice.getCIFUserStatus("social", "alice.s", null, null, 0).get(0);
      assertEquals("carol.s", posted.getUid());
      assertEquals("on holiday", posted.getMessage());
      assertEquals(((PABContact) copied.get(0)).getURL(), posted.getEntryURL());
      assertEquals(1, copies.listCIFStatus("social", new PABPageOptions(0, 10), true).size());
      // The main book, with false as last argument, lists none.
      assertEquals(0, alice.getAddressBook("main").listCIFStatus("social", null, false).size());
      assertNull(((PABCifStatus) carol.getCIFUserStatus("social", "carol.s", null, new String[] { "carol.s" }, 0).get(0)).getEntryURL());

      // Removing the service drops the imported entries and drops the account from the status
      // list.
      alice.removeCIFService("social", "alice.s");
      assertEquals(0, alice.getCIFEntryList("social", "alice.s", null, 0).size());
      assertEquals(0, ((PABCIFServiceImportEntry) alice.statusCIFService().get(1)).getServiceImportAccounts().size());
   }

   @Test
   public void importedEntriesKeepTheBookRules() throws PABException
   {
      PABUser bob = LoginTest.login("bob");
      bob.addCIFUserAccount("webmail", "bob.w", "pw");
      bob.addCIFUserAccount("webmail", "bob.v", "pw");
      // A contact with only a user id and no nickname.
      PABContact nameless = new PABContact();
      nameless.setUserID("n1");
      PABEntry[] entries = { contact("bobby", "bobby@example.org", null), new PABGroup("pals"), nameless };
      PABCIFServiceImportResult r = bob.importCIFService("webmail", "bob.w", entries, 0, true, PABUser.pab_cif_write_changed_entries);
      // Two of the three entries reach the main book; the entry list keeps input order, with the
      // group at index 1.
      assertEquals(2, r.getAddedToMainAB());
      assertTrue(bob.getCIFEntryList("webmail", "bob.w", null, 0).get(1) instanceof PABGroup);

      // An id held by two accounts is copied once; a copy obeys the rules of addEntry.
      bob.importCIFService("webmail", "bob.v", new PABEntry[] { contact("bobby", "bobby@example.org", null) }, 0, true, PABUser.pab_cif_get_all_entries);
      PABAddressBook book = bob.createAddressBook("copies");
      // bobby is held by both bob.w and bob.v but is copied once.
      assertEquals(1, book.copyCIFEntries("webmail", new String[] { "bobby" }).size());
      try
      {
         // A second copy into the same book fails on the nickname, as addEntry would.
         book.copyCIFEntries("webmail", new String[] { "bobby" });
         fail("nickname in use");
      }
      catch (PABException e)
      {
         assertTrue(e instanceof PABAttributeUniqueException);
      }
      try
      {
         // n1 has no nickname, so the copy fails as an add would.
         book.copyCIFEntries("webmail", new String[] { "n1" });
         fail("no nickname");
      }
      catch (PABException e)
      {
         assertTrue(e instanceof PABAttributeRequiredException);
      }
      try
      {
         book.listCIFStatus(null, null, false);
         fail("null connector");
      }
      catch (IllegalArgumentException e)
      {
      }
   }
}
