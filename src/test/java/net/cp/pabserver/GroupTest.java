/*
 * Checks groups, which hold contacts, other groups by URL, and free-text members, and the
 * user-wide category list shared by entries. It also checks emailCheck in the user's own books and
 * in a book shared through an ACL and mounted by another user, plus the errors for bad categories.
 */
package net.cp.pabserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;

import org.junit.Test;

/**
 * Groups, the user's categories and e-mail look-ups.
 */
public class GroupTest
{
   /**
    * Builds and stores a contact with one primary e-mail.
    */
   static PABContact contact(PABAddressBook book, String nickname, String email) throws PABException
   {
      PABContact c = new PABContact(nickname);
      c.addEmail(email, true);
      book.addEntry(c);
      return c;
   }

   @Test
   public void groupsHoldMembersAndNestedGroups() throws PABException
   {
      PABUser user = LoginTest.login("alice");
      PABAddressBook book = user.getAddressBook("main");
      PABContact ida = contact(book, "ida", "ida@example.org");
      PABContact jon = contact(book, "jon", "jon@example.org");

      PABGroup inner = new PABGroup("inner");
      inner.addMember(jon);
      // inner is stored first so its URL exists when outer names it.
      book.addEntry(inner);
      PABGroup outer = new PABGroup("outer");
      outer.addMember(ida);
      outer.addMember(inner.getURL());
      outer.addMemberText("Mum");
      book.addEntry(outer);

      PABGroup read = book.readGroup("outer");
      // Direct members are ida and inner; the text member Mum is kept apart in getMemberText.
      assertEquals(2, read.getMembers().size());
      assertTrue(read.isMember(ida));
      assertFalse(read.isMember(jon));
      // jon is reached only through inner, so he is a descendant but not a member.
      assertTrue(read.isDescendant(jon));
      assertEquals(2, read.getDescendants().size());
      assertEquals(List.of("Mum"), read.getMemberText());
      // The nested group is expanded to both addresses; the second argument caps the count, so 1
      // gives one address.
      assertEquals(List.of("ida@example.org", "jon@example.org"), user.emailMemberList("outer", 10));
      assertEquals(1, user.emailMemberList("outer", 1).size());

      read.removeMember(ida.getURL());
      read.removeMemberText("Mum");
      book.updateGroup(read);
      assertEquals(1, book.readGroup("outer", 0).getMembers().size());
      // Two groups: inner and outer.
      assertEquals(2, book.getAllGroups(0).size());

      book.destroyGroup(read);
      assertEquals(1, book.getAllGroups(0).size());
      book.restoreGroup(read);
      assertEquals(2, book.getAllGroups(0).size());

      PABGroup bad = new PABGroup("bad");
      // A member URL in the book that names no entry is rejected when the group is stored.
      bad.addMember(book.getURL() + "/no-such-uid");
      try
      {
         book.addEntry(bad);
         fail("member naming no entry");
      }
      catch (PABMemberInvalidException e)
      {
      }
   }

   @Test
   public void categoriesAndEmailLookUps() throws PABException
   {
      PABUser user = LoginTest.login("bob");
      PABUser alice = LoginTest.login("alice");
      PABAddressBook book = user.getAddressBook("main");
      PABContact kay = new PABContact("kay");
      kay.addEmail("kay@example.org", true);
      kay.addCategory("golf");
      book.addEntry(kay);
      user.addCategory("chess");
      // The category from kay joins the user's list ahead of chess.
      assertEquals(List.of("golf", "chess"), user.listCategories());

      // Renaming or removing a user category also changes the entries that carry it.
      user.renameCategory("golf", "tennis");
      assertEquals(List.of("tennis"), book.readContact("kay").getCategories());
      user.removeCategory("tennis");
      assertEquals(0, book.readContact("kay").numCategories());
      assertEquals(List.of("chess"), user.listCategories());

      // The address is matched ignoring case; passing trash limits the check to that book, where
      // kay is absent.
      assertEquals(PABUser.pab_email_found_private_ab, user.emailCheck("KAY@example.org", null));
      assertEquals(PABUser.pab_email_not_found, user.emailCheck("kay@example.org", "trash"));
      assertEquals(PABUser.pab_email_not_found, alice.emailCheck("kay@example.org", null));
      PABAddressBookACL acl = book.getACL();
      // An ace with null fields, type all and read-write access lets alice mount and search bob's
      // main book.
      acl.addAce(new PABAddressBookACE(null, null, null, PABAddressBookACE.ace_type_all, PABAddressBookACE.ace_access_type_rw));
      book.setACL(acl);
      PABAddressBook mounted = alice.mountAddressBook("main", "bob");
      assertEquals(PABUser.pab_email_found_shared_ab, alice.emailCheck("kay@example.org", null));
      // A category set through the mount joins the owner's list.
      PABContact lee = new PABContact("lee");
      lee.addCategory("lent");
      mounted.addEntry(lee);
      // Removing lent succeeds, so it is on bob's list; a missing category would throw.
      user.removeCategory("lent");
      // Removing all aces ends alice's view of the address.
      acl.removeAllAces();
      book.setACL(acl);
      assertEquals(PABUser.pab_email_not_found, alice.emailCheck("kay@example.org", null));

      for (String bad : new String[] { "", "chess" })
         try
         {
            user.addCategory(bad);
            fail("empty or existing category");
         }
         catch (PABCategoryInvalidException e)
         {
         }
      try
      {
         // golf was renamed earlier, so it no longer exists.
         user.removeCategory("golf");
         fail("missing category");
      }
      catch (PABCategoryInvalidException e)
      {
      }
      try
      {
         user.renameCategory("golf", "polo");
         fail("missing category");
      }
      catch (PABCategoryInvalidException e)
      {
      }
   }
}
