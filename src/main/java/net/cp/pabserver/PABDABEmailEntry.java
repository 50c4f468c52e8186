/*
 * DAB entry fixed to the email address type, code 2, that adds the email string.
 */
package net.cp.pabserver;

public class PABDABEmailEntry extends PABDABEntry
{
    public PABDABEmailEntry(String email, int invite_type, int invite_status, int options,
        int request_time, int update_time, String message)
    {
        // bNew is always false here, and the int times widen to long before PABDABEntry multiplies
        // them by 1000.
        super(PABDABEntry.entry_type_email_user, invite_type, invite_status, options, request_time, 
            update_time, false, message);
        email_ = email;
    }
    
    public String getEmail()
    {
        return email_;
    }
    
    private String email_;
}
