/*
 * Stand-in for the PAB client library and server: handlers of address book sharing (ACE, ACL,
 * mounting another user's book). Not the real client.
 */
package net.cp.pabclient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import net.cp.pabserver.PABAccessDeniedException;
import net.cp.pabserver.PABAddressBook;
import net.cp.pabserver.PABAddressBookACE;
import net.cp.pabserver.PABAddressBookACL;
import net.cp.pabserver.PABAddressbookInvalidException;
import net.cp.pabserver.PABException;
import net.cp.pabserver.PABInvalidAceException;
import net.cp.pabserver.PABInvalidAddressBookOwnerException;
import net.cp.pabserver.PABUser;

/** Sharing a book through its access control list, and mounting the books shared with a user. */
final class Sharing
{
   private Sharing()
   {
   }

   /** The access that a book's ACL gives a user: that of its ACE for the user, else the domain's, else all's. */
   static int access(Book book, Account user)
   {
      int access = PABAddressBookACE.ace_access_type_none;
      int rank = 0;
      for (Map<String, Object> ace : book.acl)
      {
         int type = (Integer) ace.get("AceType");
         int r = type == PABAddressBookACE.ace_type_user && Server.account((String) ace.get("UserName")) == user ? 3
            : type == PABAddressBookACE.ace_type_domain && Server.domain.equalsIgnoreCase((String) ace.get("DomainName")) ? 2
            : type == PABAddressBookACE.ace_type_all ? 1 : 0;
         if (r > rank)
         {
            rank = r;
            access = (Integer) ace.get("AccessType");
         }
      }
      return book.destroyed ? PABAddressBookACE.ace_access_type_none : access;
   }

   @SuppressWarnings("unchecked")
   private static List<Map<String, Object>> aces(PABAddressBookACL acl)
   {
      return (List<Map<String, Object>>) Dispatch.state(acl);
   }

   private static Map<String, Object> ace(PABAddressBookACE ace)
   {
      return new HashMap<>((Map<String, Object>) Dispatch.state(ace));
   }

   /** The name that an ACE of its type needs. */
   private static Object name(Map<String, Object> ace)
   {
      int type = (Integer) ace.get("AceType");
      return type == PABAddressBookACE.ace_type_user ? ace.get("UserName")
         : type == PABAddressBookACE.ace_type_group ? ace.get("GroupName")
         : type == PABAddressBookACE.ace_type_domain ? ace.get("DomainName") : "all";
   }

   // PABAddressBookACE and PABAddressBookACL ----------------------------------

   static Object init(PABAddressBookACE ace, long obj, String user_name, String group_name, String domain_name, int ace_type, int access_type)
   {
      return Dispatch.props("UserName", user_name, "GroupName", group_name, "DomainName", domain_name,
         "AceType", ace_type, "AccessType", access_type);
   }

   static Object init(PABAddressBookACL acl, long obj)
   {
      return new ArrayList<Map<String, Object>>();
   }

   static Vector getAceList(PABAddressBookACL acl)
   {
      Vector<PABAddressBookACE> list = new Vector<>();
      for (Map<String, Object> ace : aces(acl))
         list.add(Dispatch.make(PABAddressBookACE.class, new HashMap<>(ace)));
      return list;
   }

   static void removeAllAces(PABAddressBookACL acl)
   {
      aces(acl).clear();
   }

   static void addAce(PABAddressBookACL acl, PABAddressBookACE ace) throws PABException
   {
      Map<String, Object> a = ace(ace);
      Object name = name(a);
      if (name == null || name.toString().isEmpty())
         throw new PABInvalidAceException();
      removeAce(acl, ace);
      aces(acl).add(a);
   }

   static void removeAce(PABAddressBookACL acl, PABAddressBookACE ace)
   {
      Map<String, Object> a = ace(ace);
      aces(acl).removeIf(x -> x.get("AceType").equals(a.get("AceType")) && String.valueOf(name(x)).equalsIgnoreCase(String.valueOf(name(a))));
   }

   // PABAddressBook ----------------------------------------------------------

   static PABAddressBookACL getACL(PABAddressBook b)
   {
      return Dispatch.make(PABAddressBookACL.class, new ArrayList<>(Books.of(b).book.acl));
   }

   static void setACL(PABAddressBook b, PABAddressBookACL acl) throws PABException
   {
      Books.View v = Books.of(b);
      if (v.mounted)
         throw new PABAccessDeniedException();
      v.book.acl.clear();
      v.book.acl.addAll(aces(acl));
   }

   static void unmount(PABAddressBook b)
   {
      Books.of(b).session.user.mounts.remove(Books.of(b).book);
   }

   // PABUser -----------------------------------------------------------------

   static PABAddressBook mountAddressBook(PABUser u, String name, String user_owner) throws PABException
   {
      Session s = Session.of(u);
      Account owner = Server.account(user_owner);
      if (owner == null)
         throw new PABInvalidAddressBookOwnerException();
      Book book = owner.book(name);
      if (book == null)
         throw new PABAddressbookInvalidException();
      if (owner != s.user)
      {
         if (access(book, s.user) == PABAddressBookACE.ace_access_type_none)
            throw new PABAccessDeniedException();
         if (!s.user.mounts.contains(book))
            s.user.mounts.add(book);
      }
      return Books.wrap(s, book);
   }

   static void unmountAddressBook(PABUser u, String address_book)
   {
      Session.of(u).user.mounts.removeIf(b -> b.name.equals(address_book));
   }

   static void refreshSharedAddressBooks(PABUser u)
   {
      Account user = Session.of(u).user;
      user.mounts.removeIf(b -> access(b, user) == PABAddressBookACE.ace_access_type_none);
   }
}
