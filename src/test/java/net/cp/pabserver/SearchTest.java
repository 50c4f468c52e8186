/*
 * Tests searches in one book with contact, group and generic criteria, each comparison criterion,
 * and paging with its totals. It also covers searches across all of a user's books with field
 * selection, and the aggregated-contact book. The people helper gives each test a new named book
 * of four contacts, amy, bea, cal and dan, plus a group "stones", so expected results can be
 * worked out from that fixed data. Results are compared as nickname lists in result order, so sort
 * order is part of each assertion.
 */
package net.cp.pabserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

/**
 * Searching a book and several books, and aggregated contacts.
 */
public class SearchTest
{
   static List<String> nicknames(Vector entries) throws PABException
   {
      List<String> names = new ArrayList<>();
      for (Object o : entries)
         names.add(((PABEntry) o).getNickname());
      return names;
   }

   /** A book of four contacts and a group of two of them. */
   static PABAddressBook people(PABUser user, String name) throws PABException
   {
      PABAddressBook book = user.createAddressBook(name);
      String[][] people = { { "amy", "Amy", "Stone", "Acme" }, { "bea", "Bea", "Stone", "Bolt" },
         { "cal", "Cal", "Rivers", "Acme" }, { "dan", "Dan", "Brook", "Crest" } };
      for (String[] p : people)
      {
         PABContact c = new PABContact(p[0]);
         c.setGivenName(p[1]);
         c.setSurName(p[2]);
         c.setCompany(p[3]);
         c.addEmail(p[0] + "@example.org", true);
         book.addEntry(c);
      }
      PABGroup g = new PABGroup("stones");
      g.addMember(book.readContact("amy"));
      g.addMember(book.readContact("bea"));
      // Besides amy and bea, the group holds the text member "the Stones".
      g.addMemberText("the Stones");
      book.addEntry(g);
      return book;
   }

   @Test
   public void searchInABook() throws PABException
   {
      PABAddressBook book = people(LoginTest.login("alice"), "people");
      PABSearchContact stones = new PABSearchContact();
      stones.setSurName("stone", PABSearchEntry.search_criteria_equalto);
      stones.setCompany("Acme", PABSearchEntry.search_criteria_equalto);
      // getContact combines its conditions with AND, so surname "stone" plus company Acme leaves
      // only amy. getAnyContact combines them with OR, giving amy, bea and cal, which come back
      // sorted by nickname descending as cal, bea, amy.
      assertEquals(List.of("amy"), nicknames(book.getContact(stones)));
      assertEquals(List.of("cal", "bea", "amy"), nicknames(book.getAnyContact(stones, "nickname", true, false, 0, 10, null)));
      // An empty search entry matches all five entries, the four contacts and the group.
      assertEquals(5, book.getEntry(new PABSearchEntry()).size());

      PABSearchContact primary = new PABSearchContact();
      primary.addEmail("dan@*", true, PABSearchEntry.search_criteria_matches);
      assertEquals(List.of("dan"), nicknames(book.getContact(primary)));

      PABSearchGroup members = new PABSearchGroup();
      members.addMember(book.readContact("bea"), PABSearchEntry.search_criteria_equalto);
      // Searching groups for member bea returns the group; with leaves-only expansion the result
      // is its contact members amy and bea instead.
      assertEquals(List.of("stones"), nicknames(book.getGroup(members)));
      assertEquals(List.of("amy", "bea"), nicknames(book.getGroup(members, PABSearchEntry.exp_level_leaves_only)));
      PABSearchGroup text = new PABSearchGroup();
      text.addTextMember("stones", PABSearchEntry.search_criteria_ends);
      text.setNickname("x", PABSearchEntry.search_criteria_equalto);
      // The text member ends in "stones" but the group's nickname is not "x", so the OR search
      // finds the group and the AND search finds nothing.
      assertEquals(List.of("stones"), nicknames(book.getAnyGroup(text)));
      assertEquals(0, book.getGroup(text).size());

      book.destroyEntryForNickname("dan");
      PABSearchEntry all = new PABSearchEntry();
      all.setAttribute("surName", "Brook", PABSearchEntry.search_criteria_equalto, true);
      assertEquals(0, book.getEntry(all).size());
      // Dan is gone from the plain search, but the overload with its fourth flag set to true still
      // returns him.
      assertEquals(List.of("dan"), nicknames(book.getEntry(all, null, false, true, 0, 0, null)));

      // A contact field condition is checked as any other.
      try
      {
         // A contact condition with a null value or with 5000 characters is rejected as soon as it
         // is set.
         new PABSearchContact().setCompany(null, PABSearchEntry.search_criteria_equalto);
         fail("null value");
      }
      catch (PABAttributeInvalidException e)
      {
      }
      try
      {
         new PABSearchContact().setCompany("x".repeat(5000), PABSearchEntry.search_criteria_equalto);
         fail("too long");
      }
      catch (PABAttributeLengthException e)
      {
      }
   }

   @Test
   public void eachCriterion() throws PABException
   {
      PABAddressBook book = people(LoginTest.login("bob"), "criteria");
      // "?a*" needs "a" as the second letter, which matches cal and dan. "E" is contained only in
      // bea, and "N" ends only dan. "CAL" equals cal, so these comparisons ignore case. Greater
      // than "bea" gives cal and dan, and less than gives amy. The group never appears because
      // getContact returns only contacts.
      Object[][] cases = {
         { PABSearchEntry.search_criteria_equalto, "CAL", List.of("cal") },
         { PABSearchEntry.search_criteria_notequal, "cal", List.of("amy", "bea", "dan") },
         { PABSearchEntry.search_criteria_matches, "?a*", List.of("cal", "dan") },
         { PABSearchEntry.search_criteria_contains, "E", List.of("bea") },
         { PABSearchEntry.search_criteria_begins, "b", List.of("bea") },
         { PABSearchEntry.search_criteria_ends, "N", List.of("dan") },
         { PABSearchEntry.search_criteria_greaterthan, "bea", List.of("cal", "dan") },
         { PABSearchEntry.search_criteria_lessthan, "bea", List.of("amy") } };
      for (Object[] c : cases)
      {
         PABSearchContact s = new PABSearchContact();
         s.setNickname((String) c[1], (Integer) c[0]);
         assertEquals("criteria " + c[0], c[2], nicknames(book.getContact(s, "nickname", false, false, null)));
      }
   }

   @Test
   public void pagingFillsTotals() throws PABException
   {
      PABAddressBook book = people(LoginTest.login("bob"), "pages");
      PABSearchEntry acme = new PABSearchEntry();
      // The companies are Acme, Bolt, Acme and Crest, so not-equal "acme" matches bea, dan and the
      // company-less group, a total of 3. Sorted ascending as bea, dan, stones, the page of one
      // entry starting at 1 is dan, and the overall total counts all five entries.
      acme.setAttribute("company", "acme", PABSearchEntry.search_criteria_notequal, true);
      PABPageOptions byStart = new PABPageOptions(1, 1, -1, -1, true);
      assertEquals(List.of("dan"), nicknames(book.getEntry(acme, "nickname", false, false, byStart)));
      assertEquals(3, byStart.getTotalCount());
      assertEquals(5, byStart.getOverallTotal());

      PABPageOptions byPage = new PABPageOptions(0, 0, 1, 2);
      // The four contacts sorted descending are dan, cal, bea, amy, and the second page of two is
      // bea, amy. The total is 4, while the overall total stays 0 here.
      assertEquals(List.of("bea", "amy"), nicknames(book.getAnyContact(new PABSearchContact(), "nickname", true, false, byPage)));
      assertEquals(4, byPage.getTotalCount());
      assertEquals(0, byPage.getOverallTotal());
      // Sorted by surname ascending as Brook, Rivers, Stone, Stone, these arguments return the two
      // Stones, amy then bea.
      assertEquals(List.of("amy", "bea"), nicknames(book.getContact(new PABSearchContact(), "surName", true, false, 2, 1, null)));
   }

   @Test
   public void searchAcrossBooks() throws PABException
   {
      PABUser user = LoginTest.login("admin");
      PABAddressBook one = people(user, "one");
      PABContact eve = new PABContact("eve");
      eve.setSurName("Stone");
      eve.setCompany("Delta");
      user.getAddressBook("main").addEntry(eve);

      PABSearchEntry stones = new PABSearchEntry();
      stones.setAttribute("surName", "stone", PABSearchEntry.search_criteria_equalto, true);
      // A null book list searches every book, which finds amy and bea in "one" and eve in main;
      // eve comes back with her full attributes, including company.
      Vector found = user.getEntry(null, 0, stones, 0, "nickname", true, true, null, null);
      assertEquals(List.of("amy", "bea", "eve"), nicknames(found));
      assertEquals("Delta", ((PABContact) found.get(2)).getCompany());

      Vector fields = new Vector<>(List.of("company"));
      // Limited to book one and the field list, amy comes back with her company but no surname.
      Vector some = user.getEntry(new PABAddressBook[] { one }, 1, stones, 1, "nickname", false, false, null, fields);
      assertEquals(List.of("amy"), nicknames(some));
      assertEquals("Acme", ((PABContact) some.get(0)).getCompany());
      assertNull(((PABContact) some.get(0)).getSurName());

      stones.setNickname("dan", PABSearchEntry.search_criteria_equalto);
      // Adding a nickname condition for dan gives four matches under OR but none under AND,
      // because no Stone is named dan.
      assertEquals(List.of("amy", "bea", "dan", "eve"), nicknames(user.getAnyEntry(null, 0, stones, 0, "nickname", true, false, null)));
      assertEquals(0, user.getEntry(null, 0, stones, 0, null, true, true, null).size());

      // A destroyed book is searched no more.
      one.destroy();
      try
      {
         // Both the destroyed book's own search and a user-level search naming it fail.
         one.getEntry(stones);
         fail("destroyed book");
      }
      catch (PABException e)
      {
         assertTrue(e instanceof PABAddressbookInvalidException);
      }
      try
      {
         user.getEntry(new PABAddressBook[] { one }, 0, stones, 0, null, true, true, null);
         fail("destroyed book");
      }
      catch (PABException e)
      {
         assertTrue(e instanceof PABAddressbookInvalidException);
      }
   }

   @Test
   public void aggregatedContacts() throws PABException
   {
      PABUser user = LoginTest.login("carol");
      people(user, "raw");
      // A plain book that happens to bear the name is not the aggregated-contact book.
      user.createAddressBook("aggregated");
      // The model update creates the real aggregated book, which the aggregated list option finds,
      // while the plain book named "aggregated" stays empty.
      user.update(PABUser.pab_update_to_new_contact_model);
      PABAddressBook agg = (PABAddressBook) user.listAddressBooks(PABAddressBook.ablist_opt_aggregated).get(0);
      assertTrue(agg.isAggregatedContactAB());
      assertEquals(0, user.getAddressBook("aggregated").getAllContacts().size());
      // There are four aggregated contacts, one per raw contact; the group is not among them.
      assertEquals(4, agg.getAllAggregatedContacts(0).size());
      PABAggregatedContact amy = agg.readAggregatedContact("amy");
      Vector raw = amy.getRawContacts(new Vector());
      assertEquals("Amy", ((PABContact) raw.get(0)).getGivenName());

      PABAddressBook raws = user.getAddressBook("raw");
      PABAggregatedContact both = new PABAggregatedContact("amy and bea", agg);
      assertEquals(agg, both.getAddressBook());
      both.addRawContact(raws.readContact("amy"));
      both.addRawContact(raws.readContact("bea").getURL());
      // Raw contacts may be added by entry or by URL; cal is added and then removed by URL, so amy
      // and bea remain.
      both.addRawContact(raws.readContact("cal"));
      both.removeRawContact(raws.readContact("cal").getURL());
      agg.addEntry(both);
      PABAggregatedContact read = agg.readAggregatedContact("amy and bea", 0);
      assertEquals(2, read.getRawContacts(null).size());
      read.removeRawContact(raws.readContact("amy"));
      read.setNotes("just bea");
      agg.updateAggregatedContact(read);
      assertEquals(1, agg.readAggregatedContact("amy and bea").getRawContacts(null).size());

      agg.destroyAggregatedContact(read, 0);
      // After the destroy, the count is back to four, and the restore brings back the updated
      // notes.
      assertEquals(4, agg.getAllAggregatedContacts(0).size());
      agg.restoreAggregatedContact(read, 0);
      assertEquals("just bea", agg.readAggregatedContact("amy and bea").getNotes());

      try
      {
         // An aggregated-contact operation on a plain book is refused as the wrong entry type.
         raws.destroyAggregatedContact(new PABAggregatedContact("cal", raws), 0);
         fail("a plain contact");
      }
      catch (PABInvalidEntryTypeException e)
      {
      }
   }
}
