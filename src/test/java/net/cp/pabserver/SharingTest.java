/*
 * Exercises address-book sharing between users logged in at once. An owner grants access through
 * ACEs on a book's ACL, and another user mounts the book. The test then checks the mount's status
 * and entries as the ACL changes, and checks that a refresh or an unmount removes the mount. A
 * second test checks that mounting without an ACE, mounting from an unknown owner and adding a
 * user ACE with no user name each raise their own exception.
 */
package net.cp.pabserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * Sharing an address book, with two users logged in from one program.
 */
public class SharingTest
{
   @Test
   public void ownerSharesABookThatAnotherUserMounts() throws PABException
   {
      PABUser alice = LoginTest.login("alice");
      PABUser bob = LoginTest.login("bob");
      PABAddressBook team = alice.createAddressBook("team");
      team.addEntry(new PABContact("gus"));

      PABAddressBookACL acl = team.getACL();
      // Bob gets read-only access by name while the whole example.com domain gets read-write, so
      // the test can show which of the two applies to him.
      acl.addAce(new PABAddressBookACE("bob", null, null, PABAddressBookACE.ace_type_user, PABAddressBookACE.ace_access_type_ro));
      acl.addAce(new PABAddressBookACE(null, null, "example.com", PABAddressBookACE.ace_type_domain, PABAddressBookACE.ace_access_type_rw));
      team.setACL(acl);
      assertEquals(2, team.getACL().getAceList().size());

      // The owner is given here as a full address and in Carol's mount below as a bare name; both
      // forms must be accepted.
      PABAddressBook mounted = bob.mountAddressBook("team", "alice@example.com");
      assertFalse(mounted.isPrivate());
      assertEquals("alice", mounted.getOwner());
      // The status is read-only although the domain ACE grants write, so the user's own ACE must
      // take precedence over the domain's.
      assertEquals(PABAddressBook.ab_read_only, mounted.getStatus());
      PABContact gus = mounted.readContact("gus");
      assertEquals(PABEntry.entry_access_type_shared, gus.getAccessType());
      assertEquals(1, bob.listAddressBooks(PABAddressBook.ablist_opt_shared).size());
      try
      {
         mounted.addEntry(new PABContact("hal"));
         fail("read-only mount");
      }
      catch (PABAccessDeniedException e)
      {
      }

      // The user's own ACE goes; the domain's gives write access.
      acl = team.getACL();
      // Index 0 is Bob's ACE only because it was added first, so the ACL must keep its ACEs in the
      // order they were added.
      acl.removeAce((PABAddressBookACE) acl.getAceList().get(0));
      team.setACL(acl);
      // The same mounted object reports the new status without a remount.
      assertEquals(PABAddressBook.ab_read_write, mounted.getStatus());
      mounted.addEntry(new PABContact("hal"));
      assertEquals(2, team.getAllContacts().size());

      // Carol's mount is dropped when access is withdrawn.
      PABUser carol = LoginTest.login("carol");
      PABAddressBook carols = carol.mountAddressBook("team", "alice");
      acl.removeAllAces();
      team.setACL(acl);
      try
      {
         // Reads through the mount must fail at once after the ACL change, without waiting for
         // refreshSharedAddressBooks.
         carols.readContact("gus");
         fail("access withdrawn, before any refresh");
      }
      catch (PABAccessDeniedException e)
      {
      }
      carol.refreshSharedAddressBooks();
      assertEquals(0, carol.listAddressBooks(PABAddressBook.ablist_opt_shared).size());

      bob.unmountAddressBook("team");
      assertEquals(0, bob.listAddressBooks(PABAddressBook.ablist_opt_shared).size());
   }

   @Test
   public void sharingErrors() throws PABException
   {
      PABUser alice = LoginTest.login("alice");
      PABUser bob = LoginTest.login("bob");
      alice.createAddressBook("secret");
      try
      {
         bob.mountAddressBook("secret", "alice");
         fail("no ACE for bob");
      }
      catch (PABAccessDeniedException e)
      {
      }
      try
      {
         bob.mountAddressBook("secret", "nobody");
         fail("unknown owner");
      }
      catch (PABInvalidAddressBookOwnerException e)
      {
      }
      try
      {
         // The ACE must be rejected by addAce itself, before any setACL.
         alice.getAddressBook("secret").getACL().addAce(new PABAddressBookACE(null, null, null, PABAddressBookACE.ace_type_user, PABAddressBookACE.ace_access_type_rw));
         fail("a user ACE without a user name");
      }
      catch (PABInvalidAceException e)
      {
      }
   }
}
