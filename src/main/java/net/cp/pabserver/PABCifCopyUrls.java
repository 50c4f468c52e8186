/*
 * Pairs two URL strings, storing and returning them as given with no parsing or checks.
 */
package net.cp.pabserver;

public class PABCifCopyUrls
{
    public PABCifCopyUrls(String cif_url, String ab_url)
    {
        this.cif_url = cif_url;
        this.ab_url = ab_url;
    }
    
    public String getCifUrl() { return cif_url; }
    public String getABUrl() { return ab_url; }
    
    private String cif_url;
    private String ab_url;
}
