/*
 * Stand-in for the PAB client library: the vCard handlers of PABContact, written and read with
 * ez-vcard. Not the real client.
 */
package net.cp.pabclient;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;

import ezvcard.Ezvcard;
import ezvcard.VCard;
import ezvcard.VCardVersion;
import ezvcard.parameter.AddressType;
import ezvcard.parameter.EmailType;
import ezvcard.parameter.TelephoneType;
import ezvcard.property.Address;
import ezvcard.property.Birthday;
import ezvcard.property.Email;
import ezvcard.property.Organization;
import ezvcard.property.StructuredName;
import ezvcard.property.Telephone;
import ezvcard.property.Url;
import net.cp.pabserver.PABClientInternalException;
import net.cp.pabserver.PABContact;

/** A contact as a vCard 3.0, and back. */
final class VCards
{
   /** The contact fields of phones, by telephone type, in the order in which an untyped number fills them. */
   private static final String[][] PHONES = { { "workPhone", "work" }, { "homePhone", "home" },
      { "mobilePhone", "cell" }, { "pager", "pager" }, { "fax", "fax" } };

   /** The contact fields of an address, in the order of the vCard's ADR parts used. */
   private static final String[] ADDRESS = { "Address", "City", "StateProvince", "Zip", "CountryRegion" };

   private VCards()
   {
   }

   static String getVCardString(PABContact c)
   {
      Item i = Entries.of(c);
      VCard v = new VCard();
      StructuredName n = new StructuredName();
      n.setFamily(i.value("surName"));
      n.setGiven(i.value("givenName"));
      if (i.value("middleName") != null)
         n.getAdditionalNames().add(i.value("middleName"));
      v.setStructuredName(n);
      String name = i.fullName();
      v.setFormattedName(name.isEmpty() ? i.nickname() : name);
      if (i.nickname() != null)
         v.setNickname(i.nickname());
      List<Object> emails = i.values("email");
      for (int k = 0; k < emails.size(); k++)
         v.addEmail(emails.get(k).toString(), k == 0 ? new EmailType[] { EmailType.INTERNET, EmailType.PREF } : new EmailType[] { EmailType.INTERNET });
      for (String[] phone : PHONES)
         if (i.value(phone[0]) != null)
            v.addTelephoneNumber(i.value(phone[0]), TelephoneType.get(phone[1]));
      for (String place : new String[] { "home", "work" })
      {
         Address a = new Address();
         a.setStreetAddress(i.value(place + ADDRESS[0]));
         a.setLocality(i.value(place + ADDRESS[1]));
         a.setRegion(i.value(place + ADDRESS[2]));
         a.setPostalCode(i.value(place + ADDRESS[3]));
         a.setCountry(i.value(place + ADDRESS[4]));
         a.getTypes().add(AddressType.get(place));
         if (a.getStreetAddress() != null || a.getLocality() != null || a.getRegion() != null || a.getPostalCode() != null || a.getCountry() != null)
            v.addAddress(a);
      }
      if (i.value("company") != null)
      {
         Organization org = v.setOrganization(i.value("company"));
         if (i.value("department") != null)
            org.getValues().add(i.value("department"));
      }
      if (i.value("title") != null)
         v.addTitle(i.value("title"));
      for (String place : new String[] { "personal", "company" })
         if (i.value(place + "URL") != null)
            v.addUrl(i.value(place + "URL")).setType(place.equals("personal") ? "home" : "work");
      if (i.value("birthday") != null)
         v.setBirthday(birthday(i.value("birthday")));
      if (i.value("notes") != null)
         v.addNote(i.value("notes"));
      return Ezvcard.write(v).version(VCardVersion.V3_0).prodId(false).go();
   }

   private static Birthday birthday(String text)
   {
      try
      {
         return new Birthday(LocalDate.parse(text));
      }
      catch (DateTimeParseException e)
      {
         return new Birthday(text);
      }
   }

   static String getVCardString(PABContact c, String in_charset)
   {
      return getVCardString(c);
   }

   static void setVCardString(PABContact c, String vcard) throws PABClientInternalException
   {
      VCard v = vcard == null ? null : Ezvcard.parse(vcard).first();
      if (v == null)
         throw new PABClientInternalException();
      Item i = Entries.of(c);
      StructuredName n = v.getStructuredName();
      if (n != null)
      {
         i.put("surName", n.getFamily());
         i.put("givenName", n.getGiven());
         i.put("middleName", n.getAdditionalNames().isEmpty() ? null : n.getAdditionalNames().get(0));
      }
      else if (v.getFormattedName() != null && v.getFormattedName().getValue() != null)
      {
         // The last word of the formatted name is the surname, the words before it the given name.
         String fn = v.getFormattedName().getValue().trim();
         int space = fn.lastIndexOf(' ');
         i.put("givenName", fn.substring(0, Math.max(space, 0)).trim());
         i.put("surName", fn.substring(space + 1));
      }
      if (v.getNickname() != null && !v.getNickname().getValues().isEmpty())
         i.put("nickname", v.getNickname().getValues().get(0));
      List<Object> emails = new ArrayList<>();
      for (Email e : v.getEmails())
         if (e.getTypes().contains(EmailType.PREF))
            emails.add(0, e.getValue());
         else
            emails.add(e.getValue());
      i.put("email", emails);
      for (Telephone t : v.getTelephoneNumbers())
      {
         boolean untyped = t.getTypes().isEmpty();
         for (String[] phone : PHONES)
            if (untyped ? i.value(phone[0]) == null : t.getTypes().contains(TelephoneType.get(phone[1])))
            {
               i.put(phone[0], t.getText());
               if (untyped)
                  break;
            }
      }
      for (Address a : v.getAddresses())
         for (String place : new String[] { "home", "work" })
            if (a.getTypes().contains(AddressType.get(place)) || (a.getTypes().isEmpty() && place.equals("home")))
            {
               i.put(place + ADDRESS[0], a.getStreetAddress());
               i.put(place + ADDRESS[1], a.getLocality());
               i.put(place + ADDRESS[2], a.getRegion());
               i.put(place + ADDRESS[3], a.getPostalCode());
               i.put(place + ADDRESS[4], a.getCountry());
            }
      Organization org = v.getOrganization();
      if (org != null)
      {
         i.put("company", org.getValues().isEmpty() ? null : org.getValues().get(0));
         i.put("department", org.getValues().size() < 2 ? null : org.getValues().get(1));
      }
      if (!v.getTitles().isEmpty())
         i.put("title", v.getTitles().get(0).getValue());
      for (Url u : v.getUrls())
         i.put("work".equalsIgnoreCase(u.getType()) ? "companyURL" : "personalURL", u.getValue());
      Birthday b = v.getBirthday();
      if (b != null)
         i.put("birthday", b.getDate() != null ? b.getDate().toString() : b.getText());
      if (!v.getNotes().isEmpty())
         i.put("notes", v.getNotes().get(0).getValue());
   }
}
