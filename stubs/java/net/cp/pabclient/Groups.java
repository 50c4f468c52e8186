/*
 * Stand-in for the PAB client library and server: handlers of groups (PABGroup) and of the group
 * operations of PABAddressBook. Not the real client.
 */
package net.cp.pabclient;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import net.cp.pabserver.PABAddressBook;
import net.cp.pabserver.PABClientInternalException;
import net.cp.pabserver.PABEntry;
import net.cp.pabserver.PABException;
import net.cp.pabserver.PABGroup;
import net.cp.pabserver.PABMemberInvalidException;

/** Groups: members by entry URL, free-text members, and nested groups. */
final class Groups
{
   private Groups()
   {
   }

   /** The URL of a stored entry, or PABClientInternalException for one not stored yet. */
   static String url(PABEntry e) throws PABClientInternalException
   {
      String url = Entries.of(e).url;
      if (url == null)
         throw new PABClientInternalException();
      return url;
   }

   static boolean contains(List<String> urls, String url)
   {
      for (String u : urls)
         if (Server.key(u).equals(Server.key(url)))
            return true;
      return false;
   }

   /** Checks that each member of an entry names a live entry of the user's. */
   static void checkMembers(Session s, Item given) throws PABMemberInvalidException
   {
      for (String url : given.members)
      {
         Item m = Server.entry(url);
         if (m == null || m.isDeleted() || m.book.owner != s.user)
            throw new PABMemberInvalidException();
      }
   }

   /** The live entries that the URLs name. */
   static List<Item> entries(List<String> urls)
   {
      List<Item> list = new ArrayList<>();
      for (String url : urls)
      {
         Item m = Server.entry(url);
         if (m != null && !m.isDeleted())
            list.add(m);
      }
      return list;
   }

   /** The entries reachable from a group through its members and theirs, the group aside. */
   static Set<Item> reach(Item group)
   {
      Set<Item> seen = new LinkedHashSet<>();
      List<Item> todo = entries(group.members);
      while (!todo.isEmpty())
      {
         Item m = todo.remove(0);
         if (seen.add(m) && m.kind == Item.GROUP)
            todo.addAll(entries(m.members));
      }
      return seen;
   }

   static Session session(Item i) throws PABClientInternalException
   {
      if (i.session == null)
         throw new PABClientInternalException();
      return i.session;
   }

   // PABGroup ----------------------------------------------------------------

   static void addMember(PABGroup g, PABEntry member) throws PABException
   {
      addMember(g, url(member));
   }

   static void addMember(PABGroup g, String abk_and_uid)
   {
      add(Entries.of(g).members, abk_and_uid);
   }

   static void add(List<String> urls, String url)
   {
      if (!contains(urls, url))
         urls.add(url);
   }

   static void remove(List<String> urls, String url)
   {
      urls.removeIf(u -> Server.key(u).equals(Server.key(url)));
   }

   static void removeMember(PABGroup g, PABEntry member) throws PABException
   {
      removeMember(g, url(member));
   }

   static void removeMember(PABGroup g, String abk_and_uid)
   {
      remove(Entries.of(g).members, abk_and_uid);
   }

   static boolean isMember(PABGroup g, PABEntry member) throws PABException
   {
      return isMember(g, url(member));
   }

   static boolean isMember(PABGroup g, String member)
   {
      return contains(Entries.of(g).members, member);
   }

   static Vector getMembers(PABGroup g) throws PABException
   {
      Session s = session(Entries.of(g));
      Vector<PABEntry> list = new Vector<>();
      for (Item m : entries(Entries.of(g).members))
         list.add(Entries.wrap(s, m));
      return list;
   }

   static Vector getDescendants(PABGroup g) throws PABException
   {
      Session s = session(Entries.of(g));
      Vector<PABEntry> list = new Vector<>();
      for (Item m : reach(Entries.of(g)))
         if (m.kind == Item.CONTACT)
            list.add(Entries.wrap(s, m));
      return list;
   }

   static boolean isDescendant(PABGroup g, PABEntry descendant) throws PABException
   {
      return isDescendant(g, url(descendant));
   }

   static boolean isDescendant(PABGroup g, String descendant)
   {
      for (Item m : reach(Entries.of(g)))
         if (m.key().equals(Server.key(descendant)))
            return true;
      return false;
   }

   static void addMemberText(PABGroup g, String text)
   {
      if (!Entries.of(g).memberText.contains(text))
         Entries.of(g).memberText.add(text);
   }

   static void removeMemberText(PABGroup g, String text)
   {
      Entries.of(g).memberText.remove(text);
   }

   static Vector getMemberText(PABGroup g)
   {
      return new Vector<>(Entries.of(g).memberText);
   }

   static boolean isSystemGroup(PABGroup g)
   {
      return false;
   }

   // PABAddressBook ----------------------------------------------------------

   static PABGroup readGroup(PABAddressBook b, String name) throws PABException
   {
      return (PABGroup) Entries.wrap(Books.of(b).session, Entries.find(Books.of(b).readable(), name, Item.GROUP));
   }

   static PABGroup readGroup(PABAddressBook b, String nickname, int options) throws PABException
   {
      return readGroup(b, nickname);
   }

   static void updateGroup(PABAddressBook b, PABGroup entry) throws PABException
   {
      Entries.updateEntry(b, entry, 0);
   }

   static void updateGroup(PABAddressBook b, PABGroup entry, int options) throws PABException
   {
      Entries.updateEntry(b, entry, options);
   }

   static void destroyGroup(PABAddressBook b, PABGroup entry) throws PABException
   {
      Entries.destroyEntry(b, entry, 0);
   }

   static void restoreGroup(PABAddressBook b, PABGroup entry) throws PABException
   {
      Entries.restoreEntry(b, entry, 0);
   }

   static Vector getAllGroups(PABAddressBook b, int options) throws PABException
   {
      return Entries.all(b, Item.GROUP);
   }
}
