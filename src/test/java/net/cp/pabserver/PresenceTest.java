/*
 * Checks the presence data that alice gets for her contact's email addresses while bob is logged
 * in from the same process. It checks again after bob's session is disposed. Bob's profile notes
 * show up as his presence message, and one unknown address is reported as an account failure
 * instead of an entry.
 */
package net.cp.pabserver;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

/**
 * Presence of the user's contacts, with two users logged in from one program.
 */
public class PresenceTest
{
   @Test
   public void presenceOfContacts() throws PABException
   {
      PABUser alice = LoginTest.login("alice");
      PABUser bob = LoginTest.login("bob");
      // The notes "at lunch" set on bob's profile come back as his presence message.
      bob.setProfile(ProfileTest.profile("Bob", "Stone", "at lunch"));
      PABContact c = new PABContact("friends");
      c.addEmail("bob@example.com", true);
      c.addEmail("carol@example.com", false);
      c.addEmail("ghost@example.com", false);
      c.addEmail("someone@else.org", false);
      alice.getAddressBook("main").addEntry(c);

      PABPresenceData data = alice.getPresenceData();
      Vector entries = data.getPresenceEntries();
      // Of the four addresses, two yield entries: bob's, which is available, and a second one that
      // is unavailable.
      assertEquals(2, entries.size());
      PABPresenceEntry b = (PABPresenceEntry) entries.get(0);
      assertEquals("bob@example.com", b.getId());
      assertEquals("email", b.getPABAttribute());
      assertEquals(PABPresenceEntry.presence_available, b.getMode());
      assertEquals(PABPresenceEntry.presence_show_chat, b.getShow());
      assertEquals("at lunch", b.getMessage());
      assertEquals(PABPresenceEntry.presence_unavailable, ((PABPresenceEntry) entries.get(1)).getMode());
      assertEquals("ghost@example.com", ((PABPresenceAcctFail) data.getPresenceAcctFails().get(0)).getName());
      // Asking for the voice service alone returns no entries.
      assertEquals(0, alice.getPresenceData(PABPresenceEntry.presence_service_voice).getPresenceEntries().size());
      bob.dispose();
      // After bob disposes his session, his entry reads unavailable, here queried with -1 as the
      // service argument.
      assertEquals(PABPresenceEntry.presence_unavailable, ((PABPresenceEntry) alice.getPresenceData(-1).getPresenceEntries().get(0)).getMode());
   }
}
