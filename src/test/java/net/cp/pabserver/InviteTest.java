/*
 * Exercises the DAB link lifecycle against a running server with three logged-in users. It covers
 * invitations by platform user, email and mobile number, responses that accept or reject them,
 * link lists, relationship labels, converting and retyping links, and deletion. All steps share
 * server state and must run in this order, because each count asserted depends on links that
 * earlier calls made or removed. The test ends with error cases for an unknown link, unlinked
 * users and an unknown invitee.
 */
package net.cp.pabserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * DAB invitations and links.
 */
public class InviteTest
{
   @Test
   public void invitationsAndLinks() throws PABException
   {
      PABUser alice = LoginTest.login("alice");
      PABUser bob = LoginTest.login("bob");
      PABUser carol = LoginTest.login("carol");
      carol.setProfile(ProfileTest.profile("Carol", "Reyes", null));

      alice.dabUserInvite("bob", "example.com", "be my friend", null);
      // The received list is filtered to pending invites, so its first entry is alice's invite;
      // isNew is checked before bob answers it.
      PABDABUserEntry received = (PABDABUserEntry) bob.dabInviteList(PABUser.pab_dab_invite_type_received, PABUser.pab_dab_invite_status_pending).get(0);
      assertEquals("alice", received.getLocalName());
      assertEquals("be my friend", received.getMessage());
      assertTrue(received.isNew());
      bob.dabUserInviteResp("alice", "example.com", null, true, PABUser.pab_dab_privacy_option_friends);
      // This sent-list query passes 0 as the status instead of a status filter, and the invite it
      // finds has become accepted.
      assertEquals(PABUser.pab_dab_invite_status_accepted,
         ((PABDABEntry) alice.dabInviteList(PABUser.pab_dab_invite_type_sent, 0).get(0)).getInviteStatus());
      assertEquals("bob", ((PABDABUserEntry) alice.dabProfileLinkList().get(0)).getLocalName());
      // A user link is named by the short name too; deleting one of two links to bob keeps bob's link back.
      alice.linkSentNotfSet(PABDABEntry.entry_type_platform_user, "bob", 2);
      // The notification count set to 2 reads back unchanged for the same link type and name.
      assertEquals(2, alice.linkSentNotfGet(PABDABEntry.entry_type_platform_user, "bob"));
      // ProfileTest.profile builds the mobile number as "+1 555 " plus the given name, so "Bob"
      // yields "+1 555 Bob", the number alice invites next.
      bob.setProfile(ProfileTest.profile("Bob", "Stone", null));
      alice.dabMobileInvite("+1 555 Bob", "text me", null);
      bob.dabMobileInviteResp("+1 555 Bob", true);
      alice.dabMobileLinkDelete("+1 555 Bob");
      assertEquals(1, bob.dabProfileLinkList().size());

      alice.dabEmailInvite("carol@example.com", "hi carol", null);
      carol.dabEmailInviteResp("carol@example.com", true);
      alice.dabMobileInvite("+1 555 Carol", "text me", null);
      carol.dabMobileInviteResp("+1 555 Carol", false);
      assertEquals(PABUser.pab_dab_invite_status_rejected,
         ((PABDABEntry) alice.dabInviteList(PABUser.pab_dab_invite_type_sent, PABUser.pab_dab_invite_status_rejected).get(0)).getInviteStatus());
      // Alice now holds two links: the user link to bob and the accepted email link to carol; the
      // deleted mobile link to bob and the rejected one to carol do not count.
      assertEquals(2, alice.dabProfileLinkList().size());
      assertEquals(2, bob.dabFriendProfileLinkList("alice", "example.com", 0).size());
      // Type 0 returns both of alice's links as bob sees them; filtering on the email type leaves
      // only the carol link.
      assertEquals(1, bob.dabFriendProfileLinkList("alice", "example.com", PABDABEntry.entry_type_email_user).size());

      alice.dabEmailLinkUpdate("carol@example.com", "close");
      alice.dabEmailRelationshipSet("carol@example.com", "sister");
      assertEquals("sister", alice.dabEmailRelationshipGet("carol@example.com"));
      alice.dabUserRelationshipSet("bob", "example.com", "colleague");
      assertEquals("colleague", alice.dabUserRelationshipGet("bob", "example.com"));
      // Converting the email link to a user link keeps its "sister" relationship, which is now
      // read by user name and domain.
      alice.dabConvertToUserLink(PABDABEntry.entry_type_email_user, "carol@example.com", "carol", "example.com");
      assertEquals("sister", alice.dabUserRelationshipGet("carol", "example.com"));
      try
      {
         // The converted link is still addressed by its old email value; retyping it to an unknown
         // user fails with entry not found.
         alice.dabChangeLinkType(PABDABEntry.entry_type_platform_user, "carol@example.com", PABDABEntry.entry_type_platform_user, "nobody");
         fail("no such user");
      }
      catch (PABException e)
      {
         assertTrue(e instanceof PABEntryNotFoundException);
      }
      alice.dabChangeLinkType(PABDABEntry.entry_type_platform_user, "carol@example.com", PABDABEntry.entry_type_mobile_user, "+1 555 Carol");
      alice.dabMobileLinkUpdate("+1 555 Carol");
      // The second link is carol's, now a mobile entry; updating it without a message leaves the
      // message null.
      assertNull(((PABDABMobileEntry) alice.dabProfileLinkList().get(1)).getMessage());
      alice.dabMobileRelationshipSet("+1 555 Carol", "cousin");
      assertEquals("cousin", alice.dabMobileRelationshipGet("+1 555 Carol"));
      alice.dabMobileLinkDelete("+1 555 Carol");
      // Once alice deletes her last link to carol, carol has no profile links left.
      assertEquals(0, carol.dabProfileLinkList().size());
      bob.dabUserLinkUpdate("alice", "example.com", "all");
      bob.dabUserLinkDelete("alice", "example.com");
      // Bob deletes his user link to alice, and that leaves alice with no links at all.
      assertEquals(0, alice.dabProfileLinkList().size());

      try
      {
         alice.dabEmailLinkDelete("nobody@example.org");
         fail("no such link");
      }
      catch (PABException e)
      {
         assertTrue(e instanceof PABEntryNotFoundException);
      }
      try
      {
         // Carol and bob were never linked, so carol may not read bob's link list.
         carol.dabFriendProfileLinkList("bob", "example.com", 0);
         fail("carol and bob are not linked");
      }
      catch (PABAccessDeniedException e)
      {
      }
      try
      {
         alice.dabUserInvite("nobody", "example.com", null, null);
         fail("no such user");
      }
      catch (PABException e)
      {
         assertTrue(e instanceof PABEntryNotFoundException);
      }
   }
}
