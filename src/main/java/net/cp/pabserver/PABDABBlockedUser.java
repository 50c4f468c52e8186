/*
 * Holds one blocked entry: an id, details, extra info, a type code from the three constants, and a
 * time given in seconds and stored as a Date. The longer constructor also records who reported it
 * and a message.
 */
package net.cp.pabserver;

import java.util.Date;

public class PABDABBlockedUser
{
    public static final int type_user = 1;
    public static final int type_email = 2;
    public static final int type_mobile = 3;
    
    public PABDABBlockedUser(String id, String details, String extraInfo, int type, long time)
    {
        id_ = id;
        details_ = details;
        type_ = type;
        // The multiplication is done in long arithmetic, so a time of 60 becomes a Date 60,000 ms
        // after the epoch.
        date_ = new Date(time*1000);
        extraInfo_ = extraInfo;
    }
    
    public PABDABBlockedUser(String id, String details, String extraInfo, 
        String reportedBy, String message,
        int type, long time)
    {
        id_ = id;
        details_ = details;
        type_ = type;
        date_ = new Date(time*1000);
        extraInfo_ = extraInfo;
        reportedBy_ = reportedBy;
        message_ = message;
    }
    
    public String getId() { return id_; }
    public String getDetails() { return details_; }
    public int getType() { return type_; }
    public Date getTime() { return date_; }
    public String getExtraInfo() { return extraInfo_; }
    public String getReportedBy() { return reportedBy_; }
    public String getMessage() { return message_; }
    
    private String id_;
    private String details_;
    private int type_;
    private Date date_;
    private String extraInfo_;
    /**
     * Initialised to null, so the shorter constructor leaves the reporter and message null; the
     * longer constructor overwrites both.
     */
    private String reportedBy_ = null;
    private String message_ = null;
}
