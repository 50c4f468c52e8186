/*
 * Walks through one client session: a PABMgr for a host and port gives a PABUser for one login,
 * the user creates an address book, contacts built in memory are stored with addEntry, one is read
 * back by its nickname and the whole book is listed before the user is disposed.
 */
import java.util.Vector;

import net.cp.pabserver.PABAddressBook;
import net.cp.pabserver.PABContact;
import net.cp.pabserver.PABException;
import net.cp.pabserver.PABMgr;
import net.cp.pabserver.PABUser;

/**
 * Logs in to a PAB server as alice, creates an address book, adds two contacts, reads one back
 * and lists the book.
 */
public class Example
{
   public static void main(String[] args) throws PABException
   {
      PABMgr mgr = new PABMgr("localhost", 4100, null);
      PABUser user = mgr.getUserPAB("alice", "alice-pw", null);
      PABAddressBook book = user.createAddressBook("friends");

      PABContact ann = new PABContact("ann");
      ann.setGivenName("Ann");
      ann.setSurName("Lee");
      ann.addEmail("ann@example.org", true);
      book.addEntry(ann);

      PABContact ben = new PABContact("ben");
      ben.setGivenName("Ben");
      ben.setSurName("Okafor");
      // The true flag marks the address that getEmails lists first, so the loop below prints the
      // address flagged true for each contact.
      ben.addEmail("ben@example.net", true);
      ben.addEmail("ben.okafor@example.net", false);
      book.addEntry(ben);

      PABContact read = book.readContact("ben");
      System.out.println("Read back: " + read.getGivenName() + " " + read.getSurName() + ", " + read.getEmails()
         + ", " + read.getURL());

      Vector contacts = book.getAllContacts();
      System.out.println("Book " + book.getId() + " (" + book.getURL() + ") holds " + contacts.size() + " contacts:");
      for (Object o : contacts)
      {
         PABContact c = (PABContact) o;
         // get(0) needs at least one e-mail per contact; both stored above have one.
         System.out.println("  " + c.getNickname() + ": " + c.getGivenName() + " " + c.getSurName() + " <" + c.getEmails().get(0) + ">");
      }
      user.dispose();
   }
}
