/*
 * Holds one account's import status for a service. The constructor converts the three second-based
 * times to Dates once, and every field is exposed through a getter with no setters.
 */
package net.cp.pabserver;

import java.util.Date;

public class PABCIFServiceImportAccount
{
    /**
     * Times arrive in seconds and are stored as millisecond Dates, so 1,200 becomes 1,200,000 ms.
     * Zero yields the epoch, never null.
     */
    public PABCIFServiceImportAccount(String name, String connector_type, 
        int operation, long success_time, 
        long fail_time, int fail_code,
        int fail_count, long fail_count_time)
    {
        this.name = name;
        this.connector_type = connector_type;
        this.operation = operation;
        // The parameters are long, so the multiplication by 1000 is done in long arithmetic and
        // does not overflow int for large second counts.
        this.success_time = new Date(success_time*1000);
        this.fail_time = new Date(fail_time*1000);
        this.fail_count_time = new Date(fail_count_time*1000);
        this.fail_code = fail_code;
        this.fail_count = fail_count;
    }
    
    public String getName() {return name;}
    public String getConnectorType() { return connector_type; }
    public int getOperation() { return operation; }
    
    /**
     * Returns the stored Date itself, so a caller that mutates it changes what later calls return.
     */
    public Date getSuccessTime() { return success_time; }
    public Date getFailTime() { return fail_time; }
    public int getFailCode() { return fail_code; }
    public int getFailCount() { return fail_count; }
    public Date getFailCountTime() { return fail_count_time; }
    
    private String name;
    private String connector_type;
    
    private Date success_time;
    private Date fail_time;
    private Date fail_count_time;
    
    private int fail_code;
    private int fail_count;
    private int operation;
}
