/*
 * Holds six status strings exactly as given. Even the timestamp stays a String, unlike the
 * second-based times that other classes here turn into Dates.
 */
package net.cp.pabserver;

public class PABCifStatus
{
    /**
     * status_id is the fourth parameter but the last field declared, so argument order follows
     * this signature, not the field list.
     */
    public PABCifStatus(String timestamp, String uid, String message,
        String status_id, String service, String entry_url)
    {
        this.timestamp = timestamp;
        this.uid = uid;
        this.message = message;
        this.status_id = status_id;
        this.service = service;
        this.entry_url = entry_url;
    }
    
    public String getTimestamp() { return timestamp; }
    public String getUid() { return uid; }
    public String getMessage() { return message; }
    public String getStatusId() { return status_id; } 
    public String getService() { return service; }
    public String getEntryURL() { return entry_url; }
    
    private String timestamp;
    private String uid;
    private String message;
    private String service;
    private String entry_url;
    private String status_id;
}
