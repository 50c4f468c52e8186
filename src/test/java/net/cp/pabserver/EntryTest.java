/*
 * Checks the life of a contact in a book and the attribute model shared by entries. It covers
 * storing, reading back, updating, destroying and restoring contacts, and derived nicknames. It
 * also covers validation errors raised by setters or only on storing, and plain, multi-valued,
 * custom and binary attributes with categories and notes.
 */
package net.cp.pabserver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Contacts, and the attributes, categories and notes of entries.
 */
public class EntryTest
{
   /** The contact fields: each String setter of PABContact but the vCard one. */
   static List<Method> setters()
   {
      // Reflection picks each declared setter taking one String, skipping setVCardString, so the
      // round-trip test covers every such field without naming them.
      return Arrays.stream(PABContact.class.getDeclaredMethods())
         .filter(m -> m.getName().startsWith("set") && !m.getName().equals("setVCardString")
            && Arrays.equals(m.getParameterTypes(), new Class<?>[] { String.class }))
         .toList();
   }

   @Test
   public void contactsAreStoredReadUpdatedAndTrashed() throws Exception
   {
      PABUser user = LoginTest.login("alice");
      PABAddressBook book = user.getAddressBook("main");
      PABContact ann = new PABContact("ann");
      for (Method set : setters())
         set.invoke(ann, set.getName().substring(3) + " of ann");
      ann.addEmail("ann@example.org", false);
      ann.addEmail("ann@example.net", true);
      assertNull(ann.getURL());
      book.addEntry(ann);
      // Storing gives the contact a URL under the book's URL; it was null before.
      assertEquals(book.getURL() + "/", ann.getURL().substring(0, book.getURL().length() + 1));
      assertEquals(PABEntry.entry_op_type_add, ann.getOpType());

      PABContact read = book.readContact("ann");
      // The getter name swaps the leading s for g, so setCompany is checked through getCompany.
      for (Method set : setters())
         assertEquals(set.getName().substring(3) + " of ann", PABContact.class.getMethod("g" + set.getName().substring(1)).invoke(read));
      // The address added with true comes first, though it was added second.
      assertEquals(List.of("ann@example.net", "ann@example.org"), read.getEmails());
      assertEquals(2, read.numEmails());
      assertEquals(ann.getURL(), read.getURL());
      assertEquals(PABEntry.entry_access_type_local, read.getAccessType());
      assertNotNull(read.getCreationTime());
      assertNull(read.getDeletionTime());
      // readEntry returns the PABContact subtype for a contact.
      assertTrue(book.readEntry("ann", 0) instanceof PABContact);

      read.removeEmail("ann@example.org");
      read.setCompany("Acme");
      book.updateContact(read);
      PABContact updated = (PABContact) book.readEntry("ann");
      assertEquals("Acme", updated.getCompany());
      assertEquals(List.of("ann@example.net"), updated.getEmails());
      // Updating sets the modify op type on the stored entry.
      assertEquals(PABEntry.entry_op_type_modify, updated.getOpType());
      book.confirmEntry(updated);

      PABContact bo = new PABContact();
      bo.setGivenName("Bo");
      bo.setSurName("Diaz");
      bo.setNickname(null);
      // With no nickname set, the name is built from given name and surname, Bo plus Diaz.
      assertEquals("Bo Diaz", bo.getNickname());
      book.addEntry(bo, 0);
      assertTrue(book.hasEntryForNickname("Bo Diaz"));
      assertEquals(2, book.getAllContacts().size());

      book.destroyContact(updated);
      // destroyContact marks the passed object itself with a deletion time and the delete op type.
      assertNotNull(updated.getDeletionTime());
      assertEquals(PABEntry.entry_op_type_delete, updated.getOpType());
      assertFalse(book.hasEntryForNickname("ann"));
      PABContact newAnn = new PABContact("ann");
      book.addEntry(newAnn);
      // Restoring fails while a new ann holds the nickname; once that one is destroyed, the old
      // entry comes back with its company.
      try
      {
         book.restoreContact(updated);
         fail("the nickname is in use again");
      }
      catch (PABException e)
      {
         assertTrue(e instanceof PABAttributeUniqueException);
      }
      book.destroyContact(newAnn);
      book.restoreContact(updated);
      assertEquals("Acme", book.readContact("ann").getCompany());
      book.destroyEntryForNickname("Bo Diaz");
      assertEquals(1, book.getAllContacts().size());
   }

   @Test
   public void contactErrors() throws PABException
   {
      PABAddressBook book = LoginTest.login("bob").getAddressBook("main");
      book.addEntry(new PABContact("cy"));
      try
      {
         // Nicknames are compared ignoring case, so CY clashes with cy.
         book.addEntry(new PABContact("CY"));
         fail("nickname in the book");
      }
      catch (PABAttributeUniqueException e)
      {
      }
      try
      {
         book.addEntry(new PABContact());
         fail("no nickname");
      }
      catch (PABAttributeRequiredException e)
      {
      }
      try
      {
         book.readContact("nobody");
         fail("unknown nickname");
      }
      catch (PABEntryNotFoundException e)
      {
      }
      try
      {
         book.updateEntry(new PABContact("nobody"));
         fail("unknown nickname");
      }
      catch (PABEntryNotFoundException e)
      {
      }
   }

   @Test
   public void attributesCategoriesAndNotesAreStored() throws PABException
   {
      PABAddressBook book = LoginTest.login("carol").getAddressBook("main");
      PABContact dee = new PABContact("dee");
      dee.setAttribute("title", "Dr");
      dee.addAttributeValue("email", "dee@example.org");
      dee.addAttributeValue("email", "dee@example.net");
      dee.setCustomAttribute("shoe", "42");
      dee.addCustomAttributeValue("shoe", "43");
      byte[] photo = { 1, 2 };
      dee.setBinAttribute("photo", photo);
      dee.addCategory("golf");
      dee.addCategory("work");
      dee.setNotes("met at the club");
      dee.setAttribute("department", "Sales");
      dee.delAttribute("department");
      dee.setCustomAttribute("hat", "7");
      dee.delAttributeValue("hat", "7");
      book.addEntry(dee);
      // The test expects later writes to the array given to setBinAttributeValue, and to the array
      // read back, to leave the stored value at 1, 2.
      photo[0] = 9;

      PABEntry read = book.readEntry("dee");
      read.getBinAttributeValue("photo")[1] = 9;
      assertEquals("Dr", read.getAttributeValue("title"));
      // Values come back in the order they were added.
      assertEquals(List.of("dee@example.org", "dee@example.net"), read.getAttributeValues("email"));
      assertEquals(List.of("42", "43"), read.getAttributeValues("shoe"));
      assertArrayEquals(new byte[] { 1, 2 }, read.getBinAttributeValue("photo"));
      // Deleted attributes and values read back as null.
      assertNull(read.getAttributeValue("department"));
      assertNull(read.getAttributeValue("hat"));
      assertEquals(List.of("golf", "work"), read.getCategories());
      assertTrue(read.isCategory("golf"));
      assertEquals("met at the club", read.getNotes());
      int[] types = new int[4];
      for (Object o : read.getAttributes())
         types[((PABEntryAttribute) o).getType()]++;
      // getType gives values 0 to 3 here; the expected tally is four of type 1 and one each of
      // types 2 and 3.
      assertArrayEquals(new int[] { 0, 4, 1, 1 }, types);

      read.removeCategory("golf");
      // A binary value is removed by its contents, then a new one is added.
      read.delBinAttributeValue("photo", new byte[] { 1, 2 });
      read.addBinAttributeValue("photo", new byte[] { 3 });
      book.updateEntry(read);
      PABEntry again = book.readEntry("dee");
      assertEquals(1, again.numCategories());
      assertEquals(1, again.getBinAttributeValues("photo").size());
      assertArrayEquals(new byte[] { 3 }, again.getBinAttributeValue("photo"));
   }

   @Test
   public void attributeErrors() throws PABException
   {
      PABContact e = new PABContact("eve");
      try
      {
         e.setAttribute(null, "x");
         fail("null name");
      }
      catch (IllegalArgumentException x)
      {
      }
      try
      {
         // setAttribute checks the schema, so shoe fails here although setCustomAttribute accepted
         // it above.
         e.setAttribute("shoe", "42");
         fail("not in the schema");
      }
      catch (PABAttributeInvalidException x)
      {
      }
      try
      {
         e.setAttribute("title", "x".repeat(300));
         fail("too long");
      }
      catch (PABAttributeLengthException x)
      {
      }
      PABAddressBook book = LoginTest.login("carol").getAddressBook("main");
      e.setAttribute("title", "Dr");
      // A second title value is accepted in memory; single-valued attributes are only checked by
      // addEntry.
      e.addAttributeValue("title", "Prof");
      try
      {
         book.addEntry(e);
         fail("single-valued");
      }
      catch (PABAttributeSingleValuedException x)
      {
      }
      e.setAttribute("title", "Dr");
      // The given-name setter accepts 300 characters; the length is checked on storing.
      e.setGivenName("x".repeat(300));
      try
      {
         book.addEntry(e);
         fail("too long when stored");
      }
      catch (PABAttributeLengthException x)
      {
      }
   }
}
