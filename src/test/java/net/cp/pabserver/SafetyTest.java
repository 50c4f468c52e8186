/*
 * Builds allow entries tied to the main book's id and block entries added with a null id. These
 * cover a contact, a group and email addresses or domains. safetyListCheck then classifies
 * addresses against them, and the test lists and removes entries. A second test shows the errors
 * for an address already on the opposite list and for an unknown list id.
 */
package net.cp.pabserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * Safety lists.
 */
public class SafetyTest
{
   @Test
   public void safetyListsAllowAndBlock() throws PABException
   {
      PABUser user = LoginTest.login("alice");
      PABAddressBook book = user.getAddressBook("main");
      PABContact fay = new PABContact("fay");
      fay.addEmail("fay@friends.org", true);
      book.addEntry(fay);
      PABContact gil = new PABContact("gil");
      gil.addEmail("gil@club.org", true);
      book.addEntry(gil);
      PABGroup club = new PABGroup("club");
      // The member is read back from the book so the group refers to the stored contact.
      club.addMember(book.readContact("gil"));
      book.addEntry(club);

      String id = book.getId();
      int allow = PABUser.pab_safety_list_allow_full, block = PABUser.pab_safety_list_block_full;
      user.safetyListAdd(id, allow, new PABSafetyEntry(PABSafetyEntry.safety_item_type_contact, "fay", "Fay", true, null));
      user.safetyListAdd(id, allow, new PABSafetyEntry(PABSafetyEntry.safety_item_type_group, "club", "Club", true, null));
      user.safetyListAdd(id, allow, new PABSafetyEntry(PABSafetyEntry.safety_item_type_email, "@partner.com", "Partner", true, null));
      user.safetyListAdd(null, block, new PABSafetyEntry(PABSafetyEntry.safety_item_type_email, "spam@junk.com", "Spam", true, null));
      user.safetyListAdd(null, block, new PABSafetyEntry(PABSafetyEntry.safety_item_type_email, "@junk.com", "Junk", true, null));

      assertEquals(allow, user.safetyListCheck(id, "FAY@friends.org"));
      assertEquals(allow, user.safetyListCheck(id, "gil@club.org"));
      assertEquals(PABUser.pab_safety_list_allow_partial, user.safetyListCheck(id, "x@partner.com"));
      // The exact address entry wins over the "@junk.com" domain entry and gives block_full, while
      // another junk.com address only gets block_partial.
      assertEquals(block, user.safetyListCheck(id, "spam@junk.com"));
      assertEquals(PABUser.pab_safety_list_block_partial, user.safetyListCheck(id, "more@junk.com"));
      assertEquals(PABUser.pab_safety_list_not_found, user.safetyListCheck(id, "who@else.org"));

      // Type 0 lists all five entries in the order they were added, so index 3 is the spam entry;
      // type 2 narrows the list to two.
      assertEquals(5, user.safetyList(id, 0).size());
      assertEquals(2, user.safetyList(id, 2).size());
      PABSafetyEntry spam = (PABSafetyEntry) user.safetyList(id, 0).get(3);
      assertEquals("spam@junk.com", spam.getEntryValue());
      assertEquals(1, spam.getEntryUniqueMessageCount());
      user.safetyListRemove(id, block, spam);
      assertEquals(PABUser.pab_safety_list_block_partial, user.safetyListCheck(id, "spam@junk.com"));
   }

   @Test
   public void safetyListErrors() throws PABException
   {
      PABUser user = LoginTest.login("bob");
      PABSafetyEntry e = new PABSafetyEntry(PABSafetyEntry.safety_item_type_email, "x@y.org", "X", true, null);
      user.safetyListAdd(null, PABUser.pab_safety_list_allow_full, e);
      try
      {
         // The same address is already on the allow list, so adding it to the block list fails.
         user.safetyListAdd(null, PABUser.pab_safety_list_block_full, e);
         fail("on the allow list");
      }
      catch (PABException x)
      {
         // Not among the exceptions that safetyListAdd declares, so caught as a PABException.
         assertTrue(x instanceof PABSafetyItemInOppListException);
      }
      try
      {
         // The partial result code is not accepted as a list id.
         user.safetyListAdd(null, PABUser.pab_safety_list_allow_partial, e);
         fail("no such list id");
      }
      catch (PABException x)
      {
         assertTrue(x instanceof PABSafetyListException);
      }
   }
}
