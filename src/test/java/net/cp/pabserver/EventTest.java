/*
 * Checks the DAB event lists of two linked users: event types in order, their details, the
 * friend-filtered list, time windows and deletion.
 */
package net.cp.pabserver;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

/**
 * DAB events.
 */
public class EventTest
{
   /**
    * Maps events to their types in list order.
    */
   static List<Integer> types(Vector events)
   {
      List<Integer> types = new ArrayList<>();
      for (Object o : events)
         types.add(((PABDABEvent) o).getType());
      return types;
   }

   @Test
   public void events() throws PABException
   {
      PABUser alice = LoginTest.login("alice");
      PABUser bob = LoginTest.login("bob");
      ProfileTest.link(alice, bob);
      alice.dabConvertToUserLink(PABDABEntry.entry_type_platform_user, "bob@example.com", "bob", "example.com");
      // Seconds, not milliseconds: the event list bounds take seconds, and an end of 0 sets no
      // upper bound.
      long now = System.currentTimeMillis() / 1000;
      assertEquals(List.of(PABDABEvent.type_invite_sent, PABDABEvent.type_invite_status, PABDABEvent.type_converted_user_link),
         types(alice.dabEventList(now - 60, now + 60)));
      assertEquals(List.of(PABDABEvent.type_invite_recv), types(bob.dabEventList(0, 0)));
      assertEquals("bob", ((PABDABEventInviteSent) alice.dabEventList(0, 0).get(0)).getUser());
      assertEquals(PABUser.pab_dab_invite_status_accepted, ((PABDABEventInviteStatus) alice.dabEventList(0, 0).get(1)).getStatus());
      assertEquals(3, bob.dabFriendEventList("alice", "example.com", 0, 0).size());
      assertEquals(0, alice.dabEventList(now + 60, 0).size());
      // dabEventDelete(0, 0) removes all of alice's events.
      alice.dabEventDelete(0, 0);
      assertEquals(0, alice.dabEventList(0, 0).size());
   }
}
