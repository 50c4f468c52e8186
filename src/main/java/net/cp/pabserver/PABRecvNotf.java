package net.cp.pabserver;

/**
 * This class is a lightweight structure that holds
 * the method, address and events of a notification.
 */
public class PABRecvNotf
{
   private String method;
   private String address;
   private String events;

   /**
    * Stores the three strings as given, nulls included. There are no setters, so the values are
    * fixed after construction.
    */
   public PABRecvNotf(String method, String address, String events)
   {
      this.method  = method;
      this.address = address;
      this.events  = events;
   }

   public String getMethod()
   {
      return this.method;
   }

   public String getAddress()
   {
      return this.address;
   }

   public String getEvents()
   {
      return this.events;
   }
}
