/*
 * Holds one DAB entry's address type, invite type, invite status, options, new flag and message.
 * The constructor converts the request and update times from seconds to Dates.
 */
package net.cp.pabserver;

import java.util.Date;

public class PABDABEntry
{
    public static final int entry_type_platform_user = 1;
    public static final int entry_type_email_user = 2;
    public static final int entry_type_mobile_user = 3;
    
    /**
     * This is the only option constant defined here; options_ is stored as given, with no masking
     * or checks.
     */
    public static final int entry_option_ignored_known_profile = 1;
    
    public PABDABEntry(int address_type, int invite_type, int invite_status, int options,
        long request_time, long update_time, boolean bNew, String message)
    {
        address_type_ = address_type;
        invite_type_ = invite_type;
        invite_status_ = invite_status;
        options_ = options;
        // A request_time of 5 gives a Date of 5,000 ms, and a time of zero gives the epoch, not
        // null.
        request_time_ = new Date(request_time*1000);
        update_time_ = new Date(update_time*1000);
        bNew_ = bNew;
        message_ = message;
    }
    
    public int getType() { return address_type_; }
    public int getOptions() { return options_; }
    public int getInviteType() { return invite_type_; }
    public int getInviteStatus() { return invite_status_; }
    public Date getRequestTime() { return request_time_; }
    public Date getUpdateTime() { return update_time_; }
    /**
     * Returns the bNew value from the constructor; nothing here changes it later.
     */
    public boolean isNew() { return bNew_; }
    public String getMessage() { return message_; }
    
    private int address_type_;
    private int invite_type_;
    private int invite_status_;
    private int options_;
    private Date request_time_;
    private Date update_time_;
    private boolean bNew_;
    private String message_;
}
