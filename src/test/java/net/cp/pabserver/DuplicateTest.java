/*
 * Checks duplicate detection over chosen attributes with and without automatic merging, an
 * explicit merge around one entry, and addEntry's merge option for an existing nickname.
 */
package net.cp.pabserver;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

/**
 * Duplicate checks and merges.
 */
public class DuplicateTest
{
   /**
    * Builds and stores a contact with one primary e-mail and returns the stored object.
    */
   static PABContact add(PABAddressBook book, String nickname, String given, String sur, String email) throws PABException
   {
      PABContact c = new PABContact(nickname);
      c.setGivenName(given);
      c.setSurName(sur);
      c.addEmail(email, true);
      book.addEntry(c);
      return c;
   }

   @Test
   public void duplicatesAreFoundAndMerged() throws PABException
   {
      PABAddressBook book = LoginTest.login("alice").getAddressBook("main");
      PABContact ann = add(book, "ann", "Ann", "Lee", "ann@a.org");
      add(book, "ann2", "ANN", "lee", "ann@b.org");
      add(book, "bo", "Bo", "Lee", "bo@a.org");
      add(book, "cy", "Cy", "Moss", "cy@a.org");
      add(book, "cy2", "Cy", "Moss", "cy@b.org");
      String[] names = { "givenName", "surName" };

      // Without auto-merge two groups are found: ann with ann2, since case is ignored, and cy with
      // cy2. bo shares only the surname.
      PABDupEntries found = book.duplicateEntryCheck(names, PABAddressBook.dup_check_option_no_auto_merge);
      assertEquals(2, found.getDupEntries().size());
      assertEquals(0, found.getMergeStatus());
      // Each group lists entry URLs in the order the entries were added.
      assertEquals(List.of(ann.getURL(), book.readContact("ann2").getURL()), ((PABDupEntry) found.getDupEntries().get(0)).getDupPABEntries());
      assertEquals(1, book.duplicateEntryCheck(names, 0, "c*").getDupEntries().size());

      // With auto-merge and the a* pattern only the ann group merges: ann2 is gone and its address
      // follows ann's.
      PABDupEntries merged = book.duplicateEntryCheck(names, PABAddressBook.dup_check_option_auto_merge, "a*");
      assertEquals(1, merged.getMergeStatus());
      PABContact read = book.readContact("ann");
      assertEquals(List.of("ann@a.org", "ann@b.org"), read.getEmails());
      assertEquals(1, read.getMergeStatus());
      assertEquals(false, book.hasEntryForNickname("ann2"));

      PABContact cy = book.readContact("cy");
      book.duplicateEntryMerge(cy, names, 0);
      assertEquals(List.of("cy@a.org", "cy@b.org"), book.readContact("cy").getEmails());
      assertEquals(false, book.hasEntryForNickname("cy2"));

      PABContact again = new PABContact("bo");
      again.addEmail("bo@b.org", false);
      again.setCompany("Acme");
      // With the merge option an existing nickname does not fail; the new address and company join
      // the stored bo, leaving three contacts.
      book.addEntry(again, PABAddressBook.entry_option_duplicate_merge);
      PABContact bo = book.readContact("bo");
      assertEquals(List.of("bo@a.org", "bo@b.org"), bo.getEmails());
      assertEquals("Acme", bo.getCompany());
      assertEquals(3, book.getAllContacts().size());
   }
}
