/*
 * Stand-in for the PAB client library and server: handlers of presence and of the DAB social
 * directory of PABUser (profiles, templates and privacy, invitations, links, events, abuse
 * reports and blocking, notifications and discovery). Not the real client.
 */
package net.cp.pabclient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Vector;

import net.cp.pabserver.PABAccessDeniedException;
import net.cp.pabserver.PABContact;
import net.cp.pabserver.PABDABBlockedUser;
import net.cp.pabserver.PABDABEmailEntry;
import net.cp.pabserver.PABDABEntry;
import net.cp.pabserver.PABDABEvent;
import net.cp.pabserver.PABDABEventConvertedUserLink;
import net.cp.pabserver.PABDABEventInviteSent;
import net.cp.pabserver.PABDABEventInviteStatus;
import net.cp.pabserver.PABDABEventProfileUpdate;
import net.cp.pabserver.PABDABMobileEntry;
import net.cp.pabserver.PABDABTemplateData;
import net.cp.pabserver.PABDABUserEntry;
import net.cp.pabserver.PABEntry;
import net.cp.pabserver.PABEntryNotFoundException;
import net.cp.pabserver.PABException;
import net.cp.pabserver.PABInvalidTemplateException;
import net.cp.pabserver.PABInvitationBlockedException;
import net.cp.pabserver.PABPageOptions;
import net.cp.pabserver.PABPresenceAcctFail;
import net.cp.pabserver.PABPresenceData;
import net.cp.pabserver.PABPresenceEntry;
import net.cp.pabserver.PABRecvNotf;
import net.cp.pabserver.PABSearchEntry;
import net.cp.pabserver.PABUser;

/** The DAB social directory and presence. */
final class Dab
{
   static final int USER = PABDABEntry.entry_type_platform_user;
   static final int EMAIL = PABDABEntry.entry_type_email_user;
   static final int MOBILE = PABDABEntry.entry_type_mobile_user;

   /** The code of a presence account failure: the address names no user. */
   static final int NO_SUCH_USER = 1;

   /** A link of a user to another user, an e-mail address or a mobile number. */
   static final class Link
   {
      int type;
      String address;
      String privacy;
      String relationship;
      int notf;
      final long time = now();

      Link(int type, String address)
      {
         this.type = type;
         this.address = address;
      }
   }

   /** An invitation, seen by its inviter and by its invitee. */
   static final class Invite
   {
      final Account from;
      final int type;
      final String address;
      final String message;
      final long requestTime = now();
      long updateTime = requestTime;
      int status = PABUser.pab_dab_invite_status_pending;
      boolean unseen = true;

      Invite(Account from, int type, String address, String message)
      {
         this.from = from;
         this.type = type;
         this.address = address;
         this.message = message;
      }

      String id()
      {
         return String.valueOf(Server.invites.indexOf(this) + 1);
      }
   }

   /** An abuse report of one user on an address. */
   static final class Report
   {
      final Account by;
      final String id;
      final int type;
      final String reason;
      final long time = now();

      Report(Account by, String id, int type, String reason)
      {
         this.by = by;
         this.id = id;
         this.type = type;
         this.reason = reason;
      }
   }

   private Dab()
   {
   }

   static long now()
   {
      return System.currentTimeMillis() / 1000;
   }

   private static Account me(PABUser u)
   {
      return Session.of(u).user;
   }

   /** The account of user@domain, or PABEntryNotFoundException. */
   private static Account user(String user, String domain) throws PABEntryNotFoundException
   {
      Account a = Server.account(domain == null || user == null || user.contains("@") ? user : user + "@" + domain);
      if (a == null)
         throw new PABEntryNotFoundException();
      return a;
   }

   /** The user whose address or profile e-mail, or profile mobile number, this is, or null. */
   static Account owner(int type, String address)
   {
      if (type == USER)
         return Server.account(address);
      for (Account a : Server.accounts.values())
         if (type == EMAIL && (a.address().equalsIgnoreCase(address) || (a.profile != null && Categories.hasEmail(a.profile, address)))
            || type == MOBILE && a.profile != null && address.equals(a.profile.value("mobilePhone")))
            return a;
      return null;
   }

   static boolean linked(Account a, Account b)
   {
      for (Link l : a.links.values())
         if (owner(l.type, l.address) == b)
            return true;
      return false;
   }

   /** The key of a link; a user's link is keyed by the account's full address, however the user is named. */
   private static String key(int type, String address)
   {
      Account user = type == USER ? Server.account(address) : null;
      return type + ":" + (user != null ? user.address() : address).toLowerCase();
   }

   private static void link(Account a, int type, String address, int privacy)
   {
      Link l = new Link(type, address);
      l.privacy = privacy == 0 ? null : String.valueOf(privacy);
      a.links.put(key(type, address), l);
   }

   /** A link of the user, or PABEntryNotFoundException. */
   private static Link link(Account a, int type, String address) throws PABEntryNotFoundException
   {
      Link l = address == null ? null : a.links.get(key(type, address));
      if (l == null)
         throw new PABEntryNotFoundException();
      return l;
   }

   /** Removes a link, and the other user's links back once no other link joins the two. */
   private static void unlink(Account a, int type, String address) throws PABEntryNotFoundException
   {
      Link l = link(a, type, address);
      a.links.remove(key(type, address));
      Account other = owner(l.type, l.address);
      if (other != null && !linked(a, other))
         other.links.values().removeIf(x -> owner(x.type, x.address) == a);
   }

   private static boolean blocks(Account a, Account b)
   {
      for (PABDABBlockedUser x : a.blocked)
         if (owner(x.getType(), x.getId()) == b)
            return true;
      return false;
   }

   /** A friend of the user: an account linked with it, else PABAccessDeniedException. */
   private static Account friend(PABUser u, String user, String domain) throws PABException
   {
      Account friend = user(user, domain);
      if (!linked(me(u), friend))
         throw new PABAccessDeniedException();
      return friend;
   }

   private static void event(Account a, PABDABEvent e)
   {
      if (a != null)
         a.events.add(e);
   }

   // Presence ----------------------------------------------------------------

   static PABPresenceData getPresenceData(PABUser u, int feature_options)
   {
      Vector<PABPresenceEntry> entries = new Vector<>();
      Vector<PABPresenceAcctFail> fails = new Vector<>();
      Set<String> seen = new LinkedHashSet<>();
      for (Book b : me(u).books)
         for (Item i : b.live())
            for (Object v : i.values("email"))
               seen.add(v.toString().toLowerCase());
      for (String email : seen)
      {
         Account a = Server.account(email);
         if (a != null && (feature_options == PABPresenceEntry.presence_service_any || feature_options == PABPresenceEntry.presence_service_im))
            entries.add(Dispatch.make(PABPresenceEntry.class, Dispatch.props("PABAttribute", "email", "Id", email,
               "Message", a.profile == null ? null : a.profile.value("notes"),
               "Mode", a.sessions > 0 ? PABPresenceEntry.presence_available : PABPresenceEntry.presence_unavailable,
               "Show", a.sessions > 0 ? PABPresenceEntry.presence_show_chat : PABPresenceEntry.presence_show_unknown,
               "ServiceType", PABPresenceEntry.presence_service_im, "DataLoss", false)));
         else if (a == null && email.endsWith("@" + Server.domain))
            fails.add(Dispatch.make(PABPresenceAcctFail.class, Dispatch.props("Name", email, "Code", NO_SUCH_USER)));
      }
      return Dispatch.make(PABPresenceData.class, Dispatch.props("PresenceEntries", entries, "PresenceAcctFails", fails));
   }

   // Profiles ----------------------------------------------------------------

   /** A profile as a session sees it: the attributes named, or all (null). */
   private static PABEntry profile(Session s, Account owner, Collection<String> only)
   {
      Item c = owner.profile.copy();
      c.url = "pab://" + s.mgr.host + ":" + s.mgr.port + "/" + owner.address() + "/profile";
      c.access = owner == s.user ? PABEntry.entry_access_type_local : PABEntry.entry_access_type_shared;
      c.session = s;
      if (only != null)
         c.attrs.keySet().retainAll(only);
      return Dispatch.make(PABContact.class, c);
   }

   /** What of its owner's profile a user may see: all (null), the attributes named, or nothing (empty). */
   private static Collection<String> visible(Account viewer, Account owner)
   {
      if (viewer == owner || linked(viewer, owner))
         return null;
      Set<String> attrs = new LinkedHashSet<>();
      for (Map.Entry<String, List<String>> t : owner.templates.entrySet())
         if ((owner.privacyOptions.getOrDefault(t.getKey(), 0) & PABUser.pab_dab_privacy_option_everyone) != 0)
            attrs.addAll(t.getValue());
      return attrs;
   }

   static void setProfile(PABUser u, PABEntry entry) throws PABException
   {
      Item given = Entries.of(entry);
      for (Map.Entry<String, List<Object>> e : given.attrs.entrySet())
         Schema.check(e.getKey(), e.getValue(), given.custom.contains(e.getKey()));
      me(u).profile = given.copy();
      me(u).profile.modified = System.currentTimeMillis();
   }

   static PABEntry getProfile(PABUser u) throws PABException
   {
      if (me(u).profile == null)
         throw new PABEntryNotFoundException();
      return profile(Session.of(u), me(u), null);
   }

   static PABEntry accessProfile(PABUser u, String account, String domain) throws PABException
   {
      Account owner = user(account, domain);
      if (owner.profile == null)
         throw new PABEntryNotFoundException();
      Collection<String> only = visible(me(u), owner);
      if (only != null && only.isEmpty())
         throw new PABAccessDeniedException();
      return profile(Session.of(u), owner, only);
   }

   static Vector searchProfile(PABUser u, PABSearchEntry filter, boolean fullEntries)
   {
      return searchProfile(u, filter, fullEntries, null);
   }

   static Vector searchProfile(PABUser u, PABSearchEntry filter, boolean fullEntries, PABPageOptions pOptions)
   {
      Session s = Session.of(u);
      List<Item> seen = new ArrayList<>();
      List<Account> owners = new ArrayList<>();
      for (Account a : Server.accounts.values())
      {
         Collection<String> only = a.profile == null ? List.of() : visible(s.user, a);
         if (only == null || !only.isEmpty())
         {
            seen.add(Entries.of(profile(s, a, only)));
            owners.add(a);
         }
      }
      Vector<PABEntry> list = new Vector<>();
      for (Item hit : Searches.page(Searches.select(seen, Searches.of(filter), 0, false), pOptions, seen.size()))
      {
         Account a = owners.get(seen.indexOf(hit));
         list.add(profile(s, a, fullEntries ? visible(s.user, a) : List.of("nickname")));
      }
      return list;
   }

   static void userProfileChanged(PABUser u)
   {
      Account me = me(u);
      Session s = Session.of(u);
      Item now = me.profile == null ? new Item(Item.CONTACT) : me.profile;
      Item before = me.notifiedProfile == null ? new Item(Item.CONTACT) : me.notifiedProfile;
      Set<String> changed = new LinkedHashSet<>(now.attrs.keySet());
      changed.addAll(before.attrs.keySet());
      changed.removeIf(name -> Objects.equals(now.attrs.get(name), before.attrs.get(name)));
      me.notifiedProfile = now.copy();
      String names = String.join(",", changed);
      for (Account a : Server.accounts.values())
         if (a != me && linked(me, a))
            event(a, new PABDABEventProfileUpdate((int) now(), me.name, Server.domain, names, names,
               "pab://" + s.mgr.host + ":" + s.mgr.port + "/" + me.address() + "/profile"));
   }

   // Templates and privacy ---------------------------------------------------

   /** The attributes of a template of the user's, or PABInvalidTemplateException. */
   private static List<String> template(PABUser u, String name) throws PABInvalidTemplateException
   {
      List<String> attrs = name == null ? null : me(u).templates.get(name);
      if (attrs == null)
         throw new PABInvalidTemplateException();
      return attrs;
   }

   private static boolean system(String name)
   {
      return Schema.NAMES_TEMPLATE.equals(name) || Schema.FULL_TEMPLATE.equals(name);
   }

   static Vector dabTemplateList(PABUser u)
   {
      return new Vector<>(me(u).templates.keySet());
   }

   static Vector dabTemplateGet(PABUser u, String name) throws PABException
   {
      return new Vector<>(template(u, name));
   }

   static PABDABTemplateData dabTemplateGetData(PABUser u, String name) throws PABException
   {
      return new PABDABTemplateData(!system(name), system(name), new Vector<>(template(u, name)));
   }

   static void dabTemplateSet(PABUser u, String name, String[] values) throws PABException
   {
      if (name == null || name.isEmpty() || system(name))
         throw new PABInvalidTemplateException();
      me(u).templates.put(name, new ArrayList<>(List.of(values)));
   }

   static Vector dabTemplateGetPriorityOrder(PABUser u)
   {
      Vector<String> order = new Vector<>(me(u).priority);
      for (String name : me(u).templates.keySet())
         if (!order.contains(name))
            order.add(name);
      return order;
   }

   static void dabTemplateSetPriorityOrder(PABUser u, String[] params)
   {
      me(u).priority.clear();
      me(u).priority.addAll(List.of(params));
   }

   static String dabPrivacyTemplateGet(PABUser u, String name) throws PABException
   {
      template(u, name);
      return me(u).privacyTemplates.get(name);
   }

   static void dabPrivacyTemplateSet(PABUser u, String name, String value) throws PABException
   {
      template(u, name);
      me(u).privacyTemplates.put(name, value);
   }

   static int dabPrivacyOptionGet(PABUser u, String templateName) throws PABException
   {
      template(u, templateName);
      return me(u).privacyOptions.getOrDefault(templateName, 0);
   }

   static void dabPrivacyOptionSet(PABUser u, String templateName, int privacyOption) throws PABException
   {
      template(u, templateName);
      me(u).privacyOptions.put(templateName, privacyOption);
   }

   // Invitations ---------------------------------------------------------------

   private static void invite(PABUser u, int type, String address, String msg) throws PABException
   {
      Account me = me(u);
      Account to = owner(type, address);
      if (to != null && (blocks(to, me) || blocks(me, to)))
         throw new PABInvitationBlockedException();
      Invite i = new Invite(me, type, type == USER ? to.address() : address, msg);
      Server.invites.add(i);
      event(me, new PABDABEventInviteSent((int) now(), type, type == USER ? to.name : address, type == USER ? Server.domain : null));
      event(to, new PABDABEvent(PABDABEvent.type_invite_recv, now()));
   }

   static void dabUserInvite(PABUser u, String ab_user, String domain, String msg, String groups) throws PABException
   {
      invite(u, USER, user(ab_user, domain).address(), msg);
   }

   static void dabEmailInvite(PABUser u, String email, String msg, String groups) throws PABException
   {
      invite(u, EMAIL, email, msg);
   }

   static void dabMobileInvite(PABUser u, String mobile, String msg, String groups) throws PABException
   {
      invite(u, MOBILE, mobile, msg);
   }

   /** Answers the pending invite of a type to an address of the user's, from anyone (null) or from one user. */
   private static void answer(PABUser u, Account from, String inviteID, int type, String address, boolean accept, int privacy) throws PABException
   {
      Account me = me(u);
      if (owner(type, address) != me)
         throw new PABEntryNotFoundException();
      for (Invite i : Server.invites)
         if (i.status == PABUser.pab_dab_invite_status_pending && i.type == type && i.address.equalsIgnoreCase(address)
            && (from == null || i.from == from) && (inviteID == null || inviteID.equals(i.id())))
         {
            i.status = accept ? PABUser.pab_dab_invite_status_accepted : PABUser.pab_dab_invite_status_rejected;
            i.updateTime = now();
            if (accept)
            {
               link(i.from, type, i.address, 0);
               link(me, USER, i.from.address(), privacy);
            }
            event(i.from, new PABDABEventInviteStatus((int) now(), type, type == USER ? me.name : address, type == USER ? Server.domain : null, i.status));
            return;
         }
      throw new PABEntryNotFoundException();
   }

   static void dabUserInviteResp(PABUser u, String ab_user, String domain, String inviteID, boolean accept, int privacy_options) throws PABException
   {
      answer(u, user(ab_user, domain), inviteID, USER, me(u).address(), accept, privacy_options);
   }

   static void dabEmailInviteResp(PABUser u, String email, boolean accept, int privacy_options) throws PABException
   {
      answer(u, null, null, EMAIL, email, accept, privacy_options);
   }

   static void dabMobileInviteResp(PABUser u, String mobile, boolean accept, int privacy_options) throws PABException
   {
      answer(u, null, null, MOBILE, mobile, accept, privacy_options);
   }

   /** An entry of a user, an e-mail address or a mobile number, in a list of invites or links. */
   private static PABDABEntry entry(int type, String address, int inviteType, int status, long request, long update, boolean isNew, String message)
   {
      if (type == EMAIL)
         return new PABDABEmailEntry(address, inviteType, status, 0, (int) request, (int) update, message);
      if (type == MOBILE)
         return new PABDABMobileEntry(address, inviteType, status, 0, (int) request, (int) update, message);
      Account a = Server.account(address);
      return new PABDABUserEntry(a.name, Server.domain, inviteType, status, null, 0, (int) request, (int) update, isNew, message);
   }

   static Vector dabInviteList(PABUser u, int type, int status)
   {
      Account me = me(u);
      Vector<PABDABEntry> list = new Vector<>();
      for (Invite i : Server.invites)
      {
         boolean sent = i.from == me;
         boolean received = owner(i.type, i.address) == me;
         if (status != PABUser.pab_dab_invite_status_all && status != i.status)
            continue;
         if (sent && type != PABUser.pab_dab_invite_type_received)
            list.add(entry(i.type, i.address, PABUser.pab_dab_invite_type_sent, i.status, i.requestTime, i.updateTime, false, i.message));
         if (received && type != PABUser.pab_dab_invite_type_sent)
         {
            list.add(entry(USER, i.from.address(), PABUser.pab_dab_invite_type_received, i.status, i.requestTime, i.updateTime, i.unseen, i.message));
            i.unseen = false;
         }
      }
      return list;
   }

   // Links -------------------------------------------------------------------

   private static Vector links(Account a, int type)
   {
      Vector<PABDABEntry> list = new Vector<>();
      for (Link l : a.links.values())
         if (type == 0 || type == l.type)
            list.add(entry(l.type, l.address, 0, PABUser.pab_dab_invite_status_accepted, l.time, l.time, false, l.privacy));
      return list;
   }

   static Vector dabProfileLinkList(PABUser u)
   {
      return links(me(u), 0);
   }

   static Vector dabFriendProfileLinkList(PABUser u, String ab_user, String domain, int pab_dab_entry_link_type_ex) throws PABException
   {
      return links(friend(u, ab_user, domain), pab_dab_entry_link_type_ex);
   }

   static void dabUserLinkUpdate(PABUser u, String ab_user, String domain, String privacy_level) throws PABException
   {
      link(me(u), USER, user(ab_user, domain).address()).privacy = privacy_level;
   }

   static void dabEmailLinkUpdate(PABUser u, String email, String privacy_level) throws PABException
   {
      link(me(u), EMAIL, email).privacy = privacy_level;
   }

   static void dabMobileLinkUpdate(PABUser u, String mobile, String privacy_level) throws PABException
   {
      link(me(u), MOBILE, mobile).privacy = privacy_level;
   }

   static void dabUserLinkDelete(PABUser u, String ab_user, String domain) throws PABException
   {
      unlink(me(u), USER, user(ab_user, domain).address());
   }

   static void dabEmailLinkDelete(PABUser u, String email) throws PABException
   {
      unlink(me(u), EMAIL, email);
   }

   static void dabMobileLinkDelete(PABUser u, String mobile) throws PABException
   {
      unlink(me(u), MOBILE, mobile);
   }

   static void dabChangeLinkType(PABUser u, int pab_dab_link_type_convert_from, String link_info_old, int pab_dab_link_type_convert_to, String link_info_new)
      throws PABException
   {
      Account me = me(u);
      Link l = link(me, pab_dab_link_type_convert_from, link_info_old);
      if (pab_dab_link_type_convert_to == USER)
         link_info_new = user(link_info_new, null).address();
      me.links.remove(key(l.type, l.address));
      l.type = pab_dab_link_type_convert_to;
      l.address = link_info_new;
      me.links.put(key(l.type, l.address), l);
   }

   static void dabConvertToUserLink(PABUser u, int link_type, String link_info, String ab_user, String domain) throws PABException
   {
      Account to = user(ab_user, domain);
      dabChangeLinkType(u, link_type, link_info, USER, to.address());
      event(me(u), new PABDABEventConvertedUserLink((int) now(), to.name, Server.domain, link_type, link_info));
   }

   static void dabUserRelationshipSet(PABUser u, String ab_user, String domain, String relation) throws PABException
   {
      link(me(u), USER, user(ab_user, domain).address()).relationship = relation;
   }

   static void dabEmailRelationshipSet(PABUser u, String email_addr, String relation) throws PABException
   {
      link(me(u), EMAIL, email_addr).relationship = relation;
   }

   static void dabMobileRelationshipSet(PABUser u, String mobile_no, String relation) throws PABException
   {
      link(me(u), MOBILE, mobile_no).relationship = relation;
   }

   static String dabUserRelationshipGet(PABUser u, String ab_user, String domain) throws PABException
   {
      return link(me(u), USER, user(ab_user, domain).address()).relationship;
   }

   static String dabEmailRelationshipGet(PABUser u, String email_addr) throws PABException
   {
      return link(me(u), EMAIL, email_addr).relationship;
   }

   static String dabMobileRelationshipGet(PABUser u, String mobile_no) throws PABException
   {
      return link(me(u), MOBILE, mobile_no).relationship;
   }

   // Events ------------------------------------------------------------------

   private static boolean within(long time, long from, long to)
   {
      return time >= from && (to <= 0 || time <= to);
   }

   private static Vector events(Account a, long from, long to)
   {
      Vector<PABDABEvent> list = new Vector<>();
      for (PABDABEvent e : a.events)
         if (within(e.getTime().getTime() / 1000, from, to))
            list.add(e);
      return list;
   }

   static Vector dabEventList(PABUser u, long from, long to)
   {
      Vector list = events(me(u), from, to);
      me(u).seenEvents.addAll(list);
      return list;
   }

   static Vector dabFriendEventList(PABUser u, String ab_user, String domain, long from, long to) throws PABException
   {
      return events(friend(u, ab_user, domain), from, to);
   }

   static void dabEventDelete(PABUser u, long from, long to)
   {
      me(u).events.removeIf(e -> within(e.getTime().getTime() / 1000, from, to));
   }

   // Abuse reports and blocking ----------------------------------------------

   private static void reportAbuse(PABUser u, int type, String address, String reason) throws PABException
   {
      Account me = me(u);
      unlink(me, type, address);
      Server.reports.add(new Report(me, address, type, reason));
      me.blocked.add(new PABDABBlockedUser(address, reason, null, type, now()));
   }

   static void dabUserLinkReportAbuse(PABUser u, String ab_user, String domain, String reason) throws PABException
   {
      reportAbuse(u, USER, user(ab_user, domain).address(), reason);
   }

   static void dabEmailLinkReportAbuse(PABUser u, String email, String reason) throws PABException
   {
      reportAbuse(u, EMAIL, email, reason);
   }

   static void dabMobileLinkReportAbuse(PABUser u, String mobile, String reason) throws PABException
   {
      reportAbuse(u, MOBILE, mobile, reason);
   }

   static Vector dabBlockedUserList(PABUser u, int start, int max_count)
   {
      List<PABDABBlockedUser> all = me(u).blocked;
      int from = Math.min(Math.max(start, 0), all.size());
      return new Vector<>(all.subList(from, max_count > 0 ? Math.min(from + max_count, all.size()) : all.size()));
   }

   static void dabUnblockUser(PABUser u, String name)
   {
      me(u).blocked.removeIf(b -> b.getId().equalsIgnoreCase(name) || (Server.account(name) != null && owner(b.getType(), b.getId()) == Server.account(name)));
   }

   /** Whether a name given to the search (null: any) names that user or address. */
   private static boolean names(String name, String address)
   {
      return name == null || name.equalsIgnoreCase(address) || (Server.account(name) != null && Server.account(name) == Server.account(address));
   }

   static Vector dabSearchReportedUsers(PABUser u, String reported_by, String reported_user, long from, long to, int block_user_qualifier,
      int snipper_code, int sort_by)
   {
      List<PABDABBlockedUser> list = new ArrayList<>();
      if (block_user_qualifier != PABUser.pab_dab_qualifier_block_user)
         for (Report r : Server.reports)
            if (names(reported_by, r.by.address()) && names(reported_user, r.id) && within(r.time, from, to))
               list.add(new PABDABBlockedUser(r.id, r.reason, null, r.by.name, r.reason, r.type, r.time));
      if (block_user_qualifier != PABUser.pab_dab_qualifier_report_user)
         for (Account a : Server.accounts.values())
            for (PABDABBlockedUser b : a.blocked)
               if (names(reported_by, a.address()) && names(reported_user, b.getId()) && within(b.getTime().getTime() / 1000, from, to))
                  list.add(new PABDABBlockedUser(b.getId(), b.getDetails(), null, a.name, b.getDetails(), b.getType(), b.getTime().getTime() / 1000));
      Comparator<PABDABBlockedUser> order = sort_by == PABUser.pab_dab_sort_reported_by ? Comparator.comparing(PABDABBlockedUser::getReportedBy)
         : sort_by == PABUser.pab_dab_sort_reported_user ? Comparator.comparing(PABDABBlockedUser::getId)
         : sort_by == PABUser.pab_dab_sort_type ? Comparator.comparingInt(PABDABBlockedUser::getType)
         : Comparator.comparing(PABDABBlockedUser::getTime);
      list.sort(order);
      return new Vector<>(list);
   }

   // Notifications and discovery -----------------------------------------------

   static void recvNotfSet(PABUser u, String ab_user, String domain, String notf_type)
   {
      List<PABRecvNotf> list = me(u).notifications;
      list.removeIf(n -> n.getMethod().equals(ab_user));
      list.add(new PABRecvNotf(ab_user, domain, notf_type));
   }

   static Vector recvNotfList(PABUser u)
   {
      return new Vector<>(me(u).notifications);
   }

   static void linkSentNotfSet(PABUser u, int type, String info, int notf_type) throws PABException
   {
      link(me(u), type, info).notf = notf_type;
   }

   static int linkSentNotfGet(PABUser u, int type, String info) throws PABException
   {
      return link(me(u), type, info).notf;
   }

   /** Server users whose address is an e-mail of the user's contacts, neither linked nor ignored. */
   private static List<PABDABUserEntry> possiblyKnown(Session s, boolean onlyNew)
   {
      Account me = s.user;
      List<PABDABUserEntry> list = new ArrayList<>();
      for (Account a : Server.accounts.values())
      {
         if (a == me || linked(me, a) || me.ignored.contains(a) || (onlyNew && me.known.contains(a)))
            continue;
         for (Book b : me.books)
            for (Item i : b.live())
               if (Categories.hasEmail(i, a.address()) && list.stream().noneMatch(e -> e.getLocalName().equals(a.name)))
                  list.add(new PABDABUserEntry(a.name, Server.domain, 0, 0, b.url(s.mgr) + "/" + i.uid, 0, 0, 0, true, null));
      }
      return list;
   }

   static Vector dabPossiblyKnownProfileList(PABUser u)
   {
      return new Vector<>(possiblyKnown(Session.of(u), false));
   }

   static Vector dabCheckPossiblyKnownProfiles(PABUser u)
   {
      List<PABDABUserEntry> list = possiblyKnown(Session.of(u), true);
      for (PABDABUserEntry e : list)
         me(u).known.add(Server.account(e.getLocalName()));
      return new Vector<>(list);
   }

   static void dabIgnorePossiblyKnownProfile(PABUser u, String ab_user, String domain) throws PABException
   {
      me(u).ignored.add(user(ab_user, domain));
   }

   static Vector dabSocialNetworkUIDList(PABUser u, String network, String[] names, String[] uids, int flags)
   {
      Vector<PABDABUserEntry> list = new Vector<>();
      for (Account a : Server.accounts.values())
         for (String uid : uids)
            if (a.profile != null && a.profile.values(network).contains(uid))
               list.add(new PABDABUserEntry(a.name, Server.domain, 0, 0, null, 0, 0, 0, false, uid));
      return list;
   }

   static Vector dabNewDataCount(PABUser u, String[] sources)
   {
      Account me = me(u);
      Vector<Integer> counts = new Vector<>();
      for (String source : sources)
      {
         int n = 0;
         if (source.equals("invites"))
            n = (int) Server.invites.stream().filter(i -> i.status == PABUser.pab_dab_invite_status_pending && owner(i.type, i.address) == me).count();
         else if (source.equals("events"))
            n = (int) me.events.stream().filter(e -> !me.seenEvents.contains(e)).count();
         else if (source.equals("profiles"))
            n = possiblyKnown(Session.of(u), false).size();
         counts.add(n);
      }
      return counts;
   }
}
