/*
 * Converted-user-link event that records a user, domain, address type code and address on top of
 * the base event's type and time.
 */
package net.cp.pabserver;

public class PABDABEventConvertedUserLink extends PABDABEvent
{
    public PABDABEventConvertedUserLink(int time, String user, String domain, int address_type, String address)
    {
        // The type is fixed to type_converted_user_link, which is 9, and the int time widens to
        // long before the base class multiplies it by 1000.
        super(PABDABEvent.type_converted_user_link, time);
        user_ = user;
        domain_ = domain;
        address_type_ = address_type;
        address_ = address;
    }
    
    public String getUser() { return user_; }
    public String getDomain() { return domain_; }
    public int getAddressType() { return address_type_; }
    public String getAddress() { return address_; }
    
    private String user_;
    private String domain_;
    private int address_type_;
    private String address_;
}
