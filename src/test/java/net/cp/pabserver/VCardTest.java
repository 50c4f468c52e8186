/*
 * Checks that a contact survives conversion to a vCard 3.0 string and parsing back. The contact
 * carries names, two emails, phones, a home address, work details, a URL, a birthday and notes. A
 * second part checks that the untyped TEL and ADR lines of a hand-written card land in the fields
 * the rules below choose.
 */
package net.cp.pabserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

/**
 * A contact as a vCard and back.
 */
public class VCardTest
{
   @Test
   public void contactGoesToVCardAndBack() throws PABException
   {
      PABContact lia = new PABContact("lia");
      lia.setGivenName("Lia");
      lia.setSurName("Moss");
      lia.addEmail("lia@example.org", true);
      lia.addEmail("lia@example.net", false);
      lia.setWorkPhone("+1 555 0100");
      lia.setMobilePhone("+1 555 0101");
      lia.setHomeCity("Springfield");
      lia.setHomeZip("12345");
      lia.setCompany("Acme");
      lia.setTitle("Engineer");
      lia.setPersonalURL("https://lia.example.org");
      lia.setBirthday("1990-04-02");
      lia.setNotes("likes tea");
      String card = lia.getVCardString();
      assertTrue(card, card.startsWith("BEGIN:VCARD") && card.contains("VERSION:3.0"));
      // The N property lists the surname before the given name.
      assertTrue(card, card.contains("N:Moss;Lia"));
      // Asking for UTF-8 explicitly must give the same text as the default call.
      assertEquals(card, lia.getVCardString("UTF-8"));

      PABContact copy = new PABContact();
      copy.setVCardString(card);
      // The nickname must travel in the card, since the copy was created without one.
      assertEquals("lia", copy.getNickname());
      assertEquals("Moss", copy.getSurName());
      // The emails come back in the order they were added.
      assertEquals(List.of("lia@example.org", "lia@example.net"), copy.getEmails());
      assertEquals("+1 555 0100", copy.getWorkPhone());
      assertEquals("+1 555 0101", copy.getMobilePhone());
      assertEquals("Springfield", copy.getHomeCity());
      assertEquals("12345", copy.getHomeZip());
      assertEquals("Acme", copy.getCompany());
      assertEquals("Engineer", copy.getTitle());
      assertEquals("https://lia.example.org", copy.getPersonalURL());
      assertEquals("1990-04-02", copy.getBirthday());
      assertEquals("likes tea", copy.getNotes());
      LoginTest.login("alice").getAddressBook("main").addEntry(copy);

      // Untyped numbers fill the empty phone fields, work first; an untyped address is the home one.
      PABContact max = new PABContact("max");
      max.setVCardString("BEGIN:VCARD\r\nVERSION:3.0\r\nFN:Max van Dam\r\nTEL:555 0102\r\nTEL:555 0103\r\n"
         + "ADR:;;1 Main St;Springfield;;;\r\nEND:VCARD\r\n");
      // FN is split at its last space, so "Max van Dam" gives "Max van" and "Dam".
      assertEquals("Max van", max.getGivenName());
      assertEquals("Dam", max.getSurName());
      assertEquals("555 0102", max.getWorkPhone());
      assertEquals("555 0103", max.getHomePhone());
      // In ADR the third component is the street and the fourth the city, so Springfield fills the
      // home city.
      assertEquals("Springfield", max.getHomeCity());
   }
}
