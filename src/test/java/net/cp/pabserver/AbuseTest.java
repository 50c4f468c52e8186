/*
 * Checks that an abuse report against a linked user also blocks that user: the link disappears
 * from the reported side, the block is listed under the full id, and invitations from the blocked
 * user fail until unblocking. The report can also be found through dabReportedUserSearch and its
 * filters.
 */
package net.cp.pabserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Date;
import java.util.Vector;

import org.junit.Test;

/**
 * DAB abuse reports and blocking.
 */
public class AbuseTest
{
   @Test
   public void abuseReportsAndBlocking() throws PABException
   {
      PABUser alice = LoginTest.login("alice");
      PABUser bob = LoginTest.login("bob");
      ProfileTest.link(alice, bob);
      // Set a minute back so the report made next falls after this start time in the search below.
      Date before = new Date(System.currentTimeMillis() - 60000);
      alice.dabUserLinkReportAbuse("bob", "example.com", "spam");
      assertEquals(0, bob.dabProfileLinkList().size());
      PABDABBlockedUser blocked = (PABDABBlockedUser) alice.dabBlockedUserList(0, 10).get(0);
      assertEquals("bob@example.com", blocked.getId());
      assertEquals(PABDABBlockedUser.type_user, blocked.getType());
      try
      {
         bob.dabUserInvite("alice", "example.com", "sorry", null);
         fail("alice blocked bob");
      }
      catch (PABException e)
      {
         assertTrue(e instanceof PABInvitationBlockedException);
      }

      Vector reports = bob.dabReportedUserSearch("alice", "bob", before, null, PABUser.pab_dab_qualifier_report_user, 0, PABUser.pab_dab_sort_time);
      assertEquals(1, reports.size());
      assertEquals("alice", ((PABDABBlockedUser) reports.get(0)).getReportedBy());
      assertEquals("spam", ((PABDABBlockedUser) reports.get(0)).getMessage());
      // With every filter null or zero the search returns two entries, while a non-matching first
      // name or a start time a minute ahead returns none.
      assertEquals(2, bob.dabReportedUserSearch(null, null, null, null, PABUser.pab_dab_qualifier_none, 0, PABUser.pab_dab_sort_type).size());
      assertEquals(0, bob.dabReportedUserSearch("carol", null, null, null, PABUser.pab_dab_qualifier_none, 0, 0).size());
      assertEquals(0, bob.dabReportedUserSearch(null, null, new Date(System.currentTimeMillis() + 60000), null, 0, 0, 0).size());

      alice.dabUnblockUser("bob");
      assertEquals(0, alice.dabBlockedUserList(0, 10).size());
      bob.dabUserInvite("alice", "example.com", "sorry", null);
   }
}
