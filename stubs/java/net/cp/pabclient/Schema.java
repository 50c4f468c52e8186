/*
 * Stand-in for the PAB client library and server: the attribute schema that the server serves
 * and enforces, and the handlers that hand it out. Not a real server's schema.
 */
package net.cp.pabclient;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import net.cp.pabserver.PABAttributeInvalidException;
import net.cp.pabserver.PABAttributeLengthException;
import net.cp.pabserver.PABAttributeRequiredException;
import net.cp.pabserver.PABAttributeSingleValuedException;
import net.cp.pabserver.PABDABTemplate;
import net.cp.pabserver.PABException;
import net.cp.pabserver.PABMgr;
import net.cp.pabserver.PABSchema;
import net.cp.pabserver.PABSchemaAttr;
import net.cp.pabserver.PABSchemaClass;
import net.cp.pabserver.PABSchemaClassAttr;
import net.cp.pabserver.PABUser;

/** The attributes of entries: their type, maximum length and number of values. */
final class Schema
{
   /** The system DAB templates: the names, and every contact field. */
   static final String NAMES_TEMPLATE = "names";
   static final String FULL_TEMPLATE = "full";

   /** The bounds of custom attributes, which lie outside the schema. */
   static final int CUSTOM_BOUNDS = 1024;
   static final int CUSTOM_COUNT = 20;

   static final class Attr
   {
      final String name;
      final int type;
      final int bounds;
      final int count;
      final boolean unique;

      Attr(String name, int type, int bounds, int count, boolean unique)
      {
         this.name = name;
         this.type = type;
         this.bounds = bounds;
         this.count = count;
         this.unique = unique;
      }
   }

   /** The contact fields, named after the PABContact accessors with a small first letter. */
   static final String[] CONTACT_FIELDS = { "givenName", "middleName", "surName", "company", "title",
      "department", "workLocation", "homePhone", "workPhone", "mobilePhone", "pager", "fax", "homeAddress",
      "homeCity", "homeStateProvince", "homeZip", "homeCountryRegion", "workAddress", "workCity",
      "workStateProvince", "workZip", "workCountryRegion", "personalURL", "companyURL", "freeBusyURL",
      "birthday", "anniversary", "iCQNumber", "district", "userID" };

   static final Map<String, Attr> ATTRS = new LinkedHashMap<>();

   static
   {
      add(new Attr("nickname", PABSchemaAttr.schema_attr_type_string, 128, 1, true));
      for (String field : CONTACT_FIELDS)
         add(new Attr(field, PABSchemaAttr.schema_attr_type_string, 256, 1, false));
      add(new Attr("email", PABSchemaAttr.schema_attr_type_string, 256, 20, false));
      add(new Attr("notes", PABSchemaAttr.schema_attr_type_string, 4096, 1, false));
      add(new Attr("photo", PABSchemaAttr.schema_attr_type_binary, 65536, 1, false));
   }

   private Schema()
   {
   }

   private static void add(Attr a)
   {
      ATTRS.put(a.name, a);
   }

   // PABUser and PABMgr ------------------------------------------------------

   static PABSchema getSchema(PABUser u)
   {
      return schema(Session.of(u).user, false);
   }

   static PABSchema getSchemaExt(PABMgr mgr, String hostName, String userName, String password) throws PABException
   {
      Session.checkHost(hostName);
      return schema(Server.login(userName, password), true);
   }

   /** The schema as a user sees it, with the custom attributes of the user's entries if asked. */
   private static PABSchema schema(Account user, boolean custom)
   {
      Vector<PABSchemaAttr> attrs = new Vector<>();
      for (Attr a : ATTRS.values())
         attrs.add(attr(a.name, a.type, a.bounds, a.count, a.unique));
      Set<String> customs = new TreeSet<>();
      if (custom)
         for (Book b : user.books)
            for (Item i : b.live())
               customs.addAll(i.custom);
      for (String name : customs)
         attrs.add(attr(name, PABSchemaAttr.schema_attr_type_custom, CUSTOM_BOUNDS, CUSTOM_COUNT, false));
      Vector<PABSchemaClass> classes = new Vector<>();
      classes.add(schemaClass("contact", true, ATTRS.keySet()));
      classes.add(schemaClass("group", false, Arrays.asList("nickname", "email", "notes")));
      classes.add(schemaClass("aggregated", true, ATTRS.keySet()));
      Vector<PABDABTemplate> templates = new Vector<>();
      for (Map.Entry<String, List<String>> t : user.templates.entrySet())
         templates.add(Dispatch.make(PABDABTemplate.class, Dispatch.props("DABTemplateName", t.getKey(),
            "DABTemplateAttributes", new Vector<>(t.getValue()))));
      return Dispatch.make(PABSchema.class, Dispatch.props("SchemaAttributes", attrs, "SchemaClasses", classes,
         "DABTemplates", templates));
   }

   private static PABSchemaAttr attr(String name, int type, int bounds, int count, boolean unique)
   {
      return Dispatch.make(PABSchemaAttr.class, Dispatch.props("SchemaAttrName", name, "SchemaAttrType", type,
         "SchemaAttrBounds", bounds, "SchemaAttrCount", count, "SchemaAttrSingleValued", count == 1,
         "SchemaAttrUnique", unique));
   }

   private static PABSchemaClass schemaClass(String name, boolean custom, Collection<String> attrs)
   {
      Vector<PABSchemaClassAttr> list = new Vector<>();
      for (String a : attrs)
         list.add(Dispatch.make(PABSchemaClassAttr.class, Dispatch.props("ClassAttrName", a,
            "ClassAttrRequired", a.equals("nickname"))));
      return Dispatch.make(PABSchemaClass.class, Dispatch.props("SchemaClassName", name,
         "classSupportsCustomAttributes", custom, "SchemaClassAttributes", list));
   }

   // Checks ------------------------------------------------------------------

   /** The schema's attribute of that name and type, or PABAttributeInvalidException. */
   static Attr attr(String name, int type) throws PABAttributeInvalidException
   {
      if (name == null)
         throw new IllegalArgumentException("null attribute name");
      Attr a = ATTRS.get(name);
      if (a == null || a.type != type)
         throw new PABAttributeInvalidException();
      return a;
   }

   /** Checks the values of an attribute against its bounds and count. */
   static void check(String name, List<Object> values, boolean custom) throws PABException
   {
      Attr a = ATTRS.get(name);
      if (!custom && a == null)
         throw new PABAttributeInvalidException();
      int bounds = custom ? CUSTOM_BOUNDS : a.bounds;
      int count = custom ? CUSTOM_COUNT : a.count;
      if (values.size() > count)
      {
         if (count == 1)
            throw new PABAttributeSingleValuedException();
         throw new PABAttributeInvalidException();
      }
      for (Object v : values)
         if ((v instanceof byte[] ? ((byte[]) v).length : v.toString().length()) > bounds)
            throw new PABAttributeLengthException();
   }

   /** Checks a whole entry before it is stored. */
   static void check(Item item) throws PABException
   {
      String nickname = item.value("nickname");
      if (nickname == null || nickname.isEmpty())
         throw new PABAttributeRequiredException();
      for (Map.Entry<String, List<Object>> e : item.attrs.entrySet())
         check(e.getKey(), e.getValue(), item.custom.contains(e.getKey()));
   }
}
