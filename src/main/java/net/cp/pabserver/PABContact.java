/*
 * Contact subtype whose name, email, phone, address, URL, date and vCard attributes all live in
 * native code. The static block loads the library and registers this class's IDs. The constructors
 * take an existing native pointer, a name, a name plus a book, or nothing, which passes 0, and
 * every accessor is a native call.
 */
package net.cp.pabserver;

import java.util.Vector;

public class PABContact extends PABEntry
{
    static { System.loadLibrary("cp_pabclient_native");  initIDsPABContact(); }  
    /**
     * Wraps an existing native object by passing its pointer on to the PABEntry constructor.
     */
    protected PABContact(long obj) { super(obj); }  
    public PABContact(String name) { super(name); }
    public PABContact(String name, PABAddressBook book) { super(name, book); }
    /**
     * Passes 0 in the slot where the protected constructor passes an existing native pointer.
     */
    public PABContact() { super(0); }   
    
    /**
     * Returns a raw int; this class defines no constants for its possible values.
     */
    public  native int      getMergeStatus() throws PABClientInternalException;
    
    /**
     * Given name, middle name and surname are three separate native string attributes. Each has
     * its own setter that may reject the value with PABAttributeInvalidException.
     */
    public  native String   getGivenName() throws PABClientInternalException;
    
    public  native void     setGivenName(String given_name) 
        throws PABAttributeInvalidException, PABClientInternalException;
    
    public  native String   getMiddleName() throws PABClientInternalException;
    
    public  native void     setMiddleName(String middle_name) 
        throws PABAttributeInvalidException, PABClientInternalException;
    
    public  native String   getSurName() throws PABClientInternalException;
    
    public  native void     setSurName(String sur_name) 
        throws PABAttributeInvalidException, PABClientInternalException;
        
    /**
     * Returns a raw, untyped Vector; numEmails reports the count through its own separate native
     * call.
     */
    public  native Vector   getEmails() throws PABClientInternalException;
    
    public  native int      numEmails() throws PABClientInternalException;
    
    /**
     * Unlike the single-value setters, emails are added one at a time, and is_primary says whether
     * the new address is the primary one.
     */
    public  native void     addEmail(String email, boolean is_primary) 
        throws PABAttributeInvalidException, PABClientInternalException;
    
    /**
     * Removes by the email string itself, so the caller passes the same text that was added.
     */
    public  native void     removeEmail(String email) 
        throws PABAttributeInvalidException, PABClientInternalException;
    
    /**
     * Company, title, department and work location follow the same string getter and setter
     * pattern as the name fields.
     */
    public  native String   getCompany() throws PABClientInternalException;
    
    public  native void     setCompany(String company) 
        throws PABAttributeInvalidException, PABClientInternalException;
    
    public  native String   getTitle() throws PABClientInternalException;
    
    public  native void     setTitle(String title) 
        throws PABAttributeInvalidException, PABClientInternalException;
    
    public  native String   getDepartment() throws PABClientInternalException;
    
    public  native void     setDepartment(String department) 
        throws PABAttributeInvalidException, PABClientInternalException;
    
    public  native String   getWorkLocation() throws PABClientInternalException;
    
    public  native void     setWorkLocation(String work_location) 
        throws PABAttributeInvalidException, PABClientInternalException;
        
    /**
     * Home, work, mobile, pager and fax numbers are plain Strings; no number format is checked on
     * the Java side.
     */
    public  native String   getHomePhone() throws PABClientInternalException;
    
    public  native void     setHomePhone(String home_phone) 
        throws PABAttributeInvalidException, PABClientInternalException;
    
    public  native String   getWorkPhone() throws PABClientInternalException;
    
    public  native void     setWorkPhone(String work_phone) 
        throws PABAttributeInvalidException, PABClientInternalException;
    
    public  native String   getMobilePhone() throws PABClientInternalException;
    
    public  native void     setMobilePhone(String mobile_phone) 
        throws PABAttributeInvalidException, PABClientInternalException;
    
    public  native String   getPager() throws PABClientInternalException;
    
    public  native void     setPager(String pager) 
        throws PABAttributeInvalidException, PABClientInternalException;
    
    public  native String   getFax() throws PABClientInternalException;
    
    public  native void     setFax(String fax) 
        throws PABAttributeInvalidException, PABClientInternalException;
        
    
    /**
     * The home address is split into street, city, state or province, zip, and country or region,
     * each its own native attribute.
     */
    public  native String   getHomeAddress() throws PABClientInternalException;
    
    public  native void     setHomeAddress(String home_address) 
        throws PABAttributeInvalidException, PABClientInternalException;
    
    public  native String   getHomeCity() throws PABClientInternalException;
    
    public  native void     setHomeCity(String home_city) 
        throws PABAttributeInvalidException, PABClientInternalException;
    
    public  native String   getHomeStateProvince() throws PABClientInternalException;
    
    public  native void     setHomeStateProvince(String home_state_province) 
        throws PABAttributeInvalidException, PABClientInternalException;
    
    public  native String   getHomeZip() throws PABClientInternalException;
    
    public  native void     setHomeZip(String home_zip) 
        throws PABAttributeInvalidException, PABClientInternalException;
        
    public  native String   getHomeCountryRegion() throws PABClientInternalException;
    
    public  native void     setHomeCountryRegion(String home_country_region) 
        throws PABAttributeInvalidException, PABClientInternalException;
    
    /**
     * The work address mirrors the five home address fields one for one, with the same getter and
     * setter shapes.
     */
    public  native String   getWorkAddress() throws PABClientInternalException;
    
    public  native void     setWorkAddress(String work_address) 
        throws PABAttributeInvalidException, PABClientInternalException;
    
    public  native String   getWorkCity() throws PABClientInternalException;
    
    public  native void     setWorkCity(String work_city) 
        throws PABAttributeInvalidException, PABClientInternalException;
    
    public  native String   getWorkStateProvince() throws PABClientInternalException;
    
    public  native void     setWorkStateProvince(String work_state_province) 
        throws PABAttributeInvalidException, PABClientInternalException;
    
    public  native String   getWorkZip() throws PABClientInternalException;
    
    public  native void     setWorkZip(String work_zip) 
        throws PABAttributeInvalidException, PABClientInternalException;
        
    public  native String   getWorkCountryRegion() throws PABClientInternalException;
    
    public  native void     setWorkCountryRegion(String work_country_region) 
        throws PABAttributeInvalidException, PABClientInternalException;
        
    /**
     * Personal, company and free-busy URLs are passed as plain Strings, not URL objects, so no URL
     * syntax is checked here.
     */
    public  native String   getPersonalURL() throws PABClientInternalException;
    
    public  native void     setPersonalURL(String personal_url) 
        throws PABAttributeInvalidException, PABClientInternalException;
    
    public  native String   getCompanyURL() throws PABClientInternalException;
    
    public  native void     setCompanyURL(String company_url) 
        throws PABAttributeInvalidException, PABClientInternalException;
    
    public  native String   getFreeBusyURL() throws PABClientInternalException;
    
    public  native void     setFreeBusyURL(String free_busy_url) 
        throws PABAttributeInvalidException, PABClientInternalException;
        
    /**
     * Birthday and anniversary are Strings rather than Dates, so no date parsing happens in Java.
     */
    public  native String   getBirthday() throws PABClientInternalException;
    
    public  native void     setBirthday(String birthday) 
        throws PABAttributeInvalidException, PABClientInternalException;
    
    public  native String   getAnniversary() throws PABClientInternalException;
    
    public  native void     setAnniversary(String anniversary) 
        throws PABAttributeInvalidException, PABClientInternalException;
    
    public  native String   getICQNumber() throws PABClientInternalException;
    
    public  native void     setICQNumber(String icq_number) 
        throws PABAttributeInvalidException, PABClientInternalException;
        
    /**
     * Two overloads return vCard text; the second also takes a charset name as in_charset.
     */
    public  native String   getVCardString() throws PABClientInternalException;
    
    public  native String   getVCardString(String in_charset) throws PABClientInternalException;
    
    /**
     * Takes the vCard as a single String and, unlike the per-attribute setters, declares no
     * PABAttributeInvalidException.
     */
    public  native void     setVCardString(String vcard) throws PABClientInternalException;
    
    /**
     * District and user ID use the same string getter and setter pair as the other attributes.
     */
    public  native String   getDistrict() throws PABClientInternalException;
    
    public  native void     setDistrict(String district) 
        throws PABAttributeInvalidException, PABClientInternalException;
        
    public  native String   getUserID() throws PABClientInternalException;
    
    public  native void     setUserID(String user_id) 
        throws PABAttributeInvalidException, PABClientInternalException;
        
    /**
     * Named differently from the other initIDs methods in this package; the static block above
     * calls it once, when the class loads.
     */
    private static native void initIDsPABContact();
}
