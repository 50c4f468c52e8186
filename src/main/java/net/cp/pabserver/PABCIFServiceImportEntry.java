/*
 * Pairs a service name with the Vector of its accounts. The Vector is stored by reference, so
 * later changes made to it are visible here.
 */
package net.cp.pabserver;

import java.util.Vector;

public class PABCIFServiceImportEntry
{
    public PABCIFServiceImportEntry(String service, Vector accounts)
    {
        this.service = service;
        this.accounts = accounts;
    }
    
    public String getServiceName() { return service; }
    public Vector getServiceImportAccounts() { return accounts; }
    
    private String service;
    private Vector accounts;
}
