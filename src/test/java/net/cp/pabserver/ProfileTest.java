/*
 * Shared helpers build a profile contact and link two users; the tests then cover templates,
 * privacy options, profile search, profile-change events and template and profile errors. The main
 * test depends on the order of its steps: alice's privacy settings decide what bob, who stays
 * unlinked, and carol, who gets linked, can see and find.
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
 * DAB profiles, templates and privacy.
 */
public class ProfileTest
{
   /**
    * The nickname is the lower-cased given name and the mobile number is "+1 555 " plus the given
    * name, so "Alice" gives "alice" and "+1 555 Alice"; notes may be null.
    */
   static PABContact profile(String given, String sur, String notes) throws PABException
   {
      PABContact p = new PABContact(given.toLowerCase());
      p.setGivenName(given);
      p.setSurName(sur);
      p.setMobilePhone("+1 555 " + given);
      p.setNotes(notes);
      return p;
   }

   /** Links two users: the first invites, the second accepts. */
   static void link(PABUser from, PABUser to) throws PABException
   {
      from.dabUserInvite(to.getUserName(), "example.com", "hello", null);
      // This response form passes no privacy option, unlike the five-argument form used in
      // InviteTest.
      to.dabUserInviteResp(from.getUserName(), "example.com", null, true);
   }

   @Test
   public void profilesTemplatesAndPrivacy() throws PABException
   {
      PABUser alice = LoginTest.login("alice");
      PABUser bob = LoginTest.login("bob");
      PABUser carol = LoginTest.login("carol");
      alice.setProfile(profile("Alice", "Wong", "hi"));
      assertEquals("Wong", ((PABContact) alice.getProfile()).getSurName());

      alice.dabTemplateSet("phone", new String[] { "mobilePhone" });
      // The system templates "names" and "full" are listed before the newly set "phone".
      assertEquals(List.of("names", "full", "phone"), alice.dabTemplateList());
      assertEquals(List.of("mobilePhone"), alice.dabTemplateGet("phone"));
      assertTrue(alice.dabTemplateGetData("phone").getEditable());
      assertTrue(alice.dabTemplateGetData("names").getSystem());
      alice.dabTemplateSetPriorityOrder(new String[] { "phone" });
      assertEquals("phone", alice.dabTemplateGetPriorityOrder().get(0));
      alice.dabPrivacyTemplateSet("phone", "friends only");
      assertEquals("friends only", alice.dabPrivacyTemplateGet("phone"));

      try
      {
         // Before any template is opened to everyone, an unlinked user is refused.
         bob.accessProfile("alice", "example.com");
         fail("nothing of alice's profile is open to everyone");
      }
      catch (PABAccessDeniedException e)
      {
      }
      // Opening "names" to everyone lets bob see the surname but not the mobile number, which only
      // the "phone" template holds.
      alice.dabPrivacyOptionSet("names", PABUser.pab_dab_privacy_option_everyone);
      assertEquals(PABUser.pab_dab_privacy_option_everyone, alice.dabPrivacyOptionGet("names"));
      PABContact seen = (PABContact) bob.accessProfile("alice", "example.com");
      assertEquals("Wong", seen.getSurName());
      assertNull(seen.getMobilePhone());

      link(alice, carol);
      // Once linked, carol can see alice's mobile number.
      assertEquals("+1 555 Alice", ((PABContact) carol.accessProfile("alice", "example.com")).getMobilePhone());

      PABSearchEntry wongs = new PABSearchEntry();
      wongs.setAttribute("surName", "wong", PABSearchEntry.search_criteria_equalto, true);
      // The lower-case "wong" finds "Wong" for bob, but his mobile-number search finds nothing
      // because that field is hidden from him.
      assertEquals(1, bob.searchProfile(wongs, true).size());
      PABSearchEntry mobiles = new PABSearchEntry();
      mobiles.setAttribute("mobilePhone", "+1*", PABSearchEntry.search_criteria_matches, true);
      assertEquals(0, bob.searchProfile(mobiles, true).size());
      PABPageOptions page = new PABPageOptions(0, 10);
      // Carol's paged search fills the page's total count, and the contact it returns has no
      // surname.
      Vector found = carol.searchProfile(mobiles, false, page);
      assertEquals(1, page.getTotalCount());
      assertNull(((PABContact) found.get(0)).getSurName());

      alice.userProfileChanged();
      // userProfileChanged adds an event to carol's list; the latest one is alice's profile
      // update, and its modified attributes include surName.
      Vector events = carol.dabEventList(0, 0);
      PABDABEventProfileUpdate update = (PABDABEventProfileUpdate) events.get(events.size() - 1);
      assertEquals("alice", update.getUser());
      assertTrue(update.getModifiedAttrsSchemaName().contains("surName"));
   }

   @Test
   public void templateAndProfileErrors() throws PABException
   {
      PABUser alice = LoginTest.login("alice");
      // "full" is a system template, so setting it fails, and "nothing" is unknown, so reading it
      // fails; both raise PABInvalidTemplateException.
      for (String name : new String[] { "full", "nothing" })
         try
         {
            if (name.equals("full"))
               alice.dabTemplateSet(name, new String[0]);
            else
               alice.dabTemplateGet(name);
            fail("system or unknown template");
         }
         catch (PABInvalidTemplateException e)
         {
         }
      try
      {
         alice.accessProfile("bob", "example.com");
         fail("bob has no profile");
      }
      catch (PABEntryNotFoundException e)
      {
      }
   }
}
