/*
 * Reads the schema through a logged-in user and checks attribute properties, the contact class,
 * DAB templates and length bounds. It then shows that a custom attribute appears only in the
 * extended schema, which getSchemaExt fetches by host and credentials. The attrs helper indexes
 * attributes by name so each check is a map lookup.
 */
package net.cp.pabserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.junit.Test;

/**
 * The schema.
 */
public class SchemaTest
{
   static Map<String, PABSchemaAttr> attrs(PABSchema schema) throws PABException
   {
      Map<String, PABSchemaAttr> map = new HashMap<>();
      for (Object o : schema.getSchemaAttributes())
         map.put(((PABSchemaAttr) o).getSchemaAttrName(), (PABSchemaAttr) o);
      return map;
   }

   @Test
   public void schemaDescribesAttributesClassesAndTemplates() throws PABException
   {
      PABUser user = LoginTest.login("alice");
      PABSchema schema = user.getSchema();
      Map<String, PABSchemaAttr> attrs = attrs(schema);
      PABSchemaAttr nickname = attrs.get("nickname");
      assertTrue(nickname.isSchemaAttrUnique());
      assertTrue(nickname.isSchemaAttrSingleValued());
      assertEquals(PABSchemaAttr.schema_attr_type_string, nickname.getSchemaAttrType());
      assertFalse(attrs.get("email").isSchemaAttrSingleValued());
      assertTrue(attrs.get("email").getSchemaAttrCount() > 1);
      assertEquals(PABSchemaAttr.schema_attr_type_binary, attrs.get("photo").getSchemaAttrType());
      assertTrue(attrs.containsKey("givenName") && attrs.containsKey("workCountryRegion"));

      PABSchemaClass contact = (PABSchemaClass) schema.getSchemaClasses().get(0);
      assertEquals("contact", contact.getSchemaClassName());
      assertTrue(contact.classSupportsCustomAttributes());
      for (Object o : contact.getSchemaClassAttributes())
      {
         PABSchemaClassAttr a = (PABSchemaClassAttr) o;
         // In the contact class only nickname is required, so each other attribute must report not
         // required.
         assertEquals(a.getClassAttrName().equals("nickname"), a.isClassAttrRequired());
      }
      Vector templates = schema.getDABTemplates();
      assertEquals(2, templates.size());
      assertEquals(4, ((PABDABTemplate) templates.get(0)).getDABTemplateAttributes().size());

      // The schema is enforced: the bounds it gives are the longest value taken.
      PABContact c = new PABContact("fay");
      // A value exactly as long as the bounds is accepted and one character more is rejected; with
      // bounds of 64, 64 characters pass and 65 throw.
      c.setAttribute("title", "x".repeat(attrs.get("title").getSchemaAttrBounds()));
      try
      {
         c.setAttribute("title", "x".repeat(attrs.get("title").getSchemaAttrBounds() + 1));
         fail("too long");
      }
      catch (PABAttributeLengthException e)
      {
      }

      c.setCustomAttribute("shoe", "42");
      user.getAddressBook("main").addEntry(c);
      // The schema fetched earlier still lacks "shoe" even after the contact is stored, while the
      // extended schema lists it with the custom type.
      assertFalse(attrs(schema).containsKey("shoe"));
      PABSchemaAttr shoe = attrs(new PABMgr("localhost", 4100, null).getSchemaExt("localhost", "alice", "alice-pw")).get("shoe");
      assertEquals(PABSchemaAttr.schema_attr_type_custom, shoe.getSchemaAttrType());
   }

   @Test
   public void schemaExtErrors() throws PABException
   {
      try
      {
         // Alice's name with bob's password is rejected as invalid credentials.
         new PABMgr("localhost", 4100, null).getSchemaExt("localhost", "alice", "bob-pw");
         fail("wrong password");
      }
      catch (PABCredentialsInvalidException e)
      {
      }
   }
}
