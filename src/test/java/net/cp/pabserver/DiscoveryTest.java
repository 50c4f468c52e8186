/*
 * Checks receive-notification settings and the discovery side of DAB: profiles suggested from
 * e-mail addresses in the address book, the new-data counters, per-link sent-notification
 * settings, and finding users by an outside network's user id held in their profile.
 */
package net.cp.pabserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.List;
import java.util.Vector;

import org.junit.Test;

/**
 * DAB notifications and discovery.
 */
public class DiscoveryTest
{
   @Test
   public void notificationsAndDiscovery() throws PABException
   {
      PABUser alice = LoginTest.login("alice");
      PABUser bob = LoginTest.login("bob");
      alice.recvNotfSet("email", "alice@example.org", "invites,events");
      alice.recvNotfSet("sms", "+1 555 0199", "invites");
      // Setting email again replaces the earlier email entry, so two entries remain and the email
      // one is second.
      alice.recvNotfSet("email", "alice@example.net", "events");
      assertEquals(2, alice.recvNotfList().size());
      assertEquals("alice@example.net", ((PABRecvNotf) alice.recvNotfList().get(1)).getAddress());

      PABContact c = new PABContact("pals");
      c.addEmail("bob@example.com", true);
      c.addEmail("carol@example.com", false);
      alice.getAddressBook("main").addEntry(c);
      assertEquals(2, alice.dabPossiblyKnownProfileList().size());
      // The check hands back both suggestions once and the next check returns none, though the
      // list still holds them.
      assertEquals(2, alice.dabCheckPossiblyKnownProfiles().size());
      assertEquals(0, alice.dabCheckPossiblyKnownProfiles().size());
      alice.dabIgnorePossiblyKnownProfile("carol", "example.com");
      assertEquals("bob", ((PABDABUserEntry) alice.dabPossiblyKnownProfileList().get(0)).getLocalName());

      bob.dabUserInvite("alice", "example.com", null, null);
      // One invite from bob raises the invites, events and profiles counts to one each.
      assertEquals(List.of(1, 1, 1, 0), alice.dabNewDataCount(new String[] { "invites", "events", "profiles", "other" }));
      alice.dabEventList(0, 0);
      alice.dabUserInviteResp("bob", "example.com", null, true);
      // After the events are listed and the invite accepted, all three read zero.
      assertEquals(List.of(0, 0, 0), alice.dabNewDataCount(new String[] { "invites", "events", "profiles" }));

      alice.linkSentNotfSet(PABDABEntry.entry_type_platform_user, "bob@example.com", PABUser.pab_sent_notf_profile_update);
      assertEquals(PABUser.pab_sent_notf_profile_update, alice.linkSentNotfGet(PABDABEntry.entry_type_platform_user, "bob@example.com"));

      PABContact p = new PABContact("bob");
      p.setCustomAttribute("social", "uid-42");
      bob.setProfile(p);
      // Only uid-42 is set on a profile under social, so the unknown uid-7 adds nothing; the same
      // id under another network finds nobody.
      Vector uids = alice.dabSocialNetworkUIDList("social", new String[] { "Bob" }, new String[] { "uid-42", "uid-7" }, 0);
      assertEquals(1, uids.size());
      assertEquals("bob", ((PABDABUserEntry) uids.get(0)).getLocalName());
      assertFalse(alice.dabSocialNetworkUIDList("other", null, new String[] { "uid-42" }, 0).size() > 0);
   }
}
