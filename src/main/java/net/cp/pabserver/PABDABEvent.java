/*
 * Base event that holds a type code and a time converted from seconds to a Date. A subclass such
 * as PABDABEventConvertedUserLink fixes the type and adds its own fields.
 */
package net.cp.pabserver;

import java.util.Date;

public class PABDABEvent
{
    public static final int type_invite_sent = 0x0001;
    public static final int type_invite_recv = 0x0002;
    public static final int type_invite_status = 0x0003;
    public static final int type_profile_update = 0x0004;
    public static final int type_external_contact = 0x0005;
    public static final int type_status_update = 0x0006;
    public static final int type_resource_add = 0x0007;
    public static final int type_local_mod_attr_update = 0x0008;
    public static final int type_converted_user_link = 0x0009;
    /**
     * The event type codes run from 0x0001 to 0x000a, that is 1 to 10, with no gaps.
     */
    public static final int type_new_friends_found = 0x000a;
    
    /**
     * These address codes match PABDABEntry's entry_type values, 1 to 3, numerically.
     */
    public static final int address_type_platform_user = 0x0001;
    public static final int address_type_email_user = 0x0002;
    public static final int address_type_mobile_user = 0x0003;
        
    public PABDABEvent(int type, long time)
    {
        type_ = type;
        time_ = new Date(time*1000);
    }
    
    public int getType() { return type_; }
    public Date getTime() { return time_; }
    
    private int type_;
    private Date time_;
}
