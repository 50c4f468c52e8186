package net.cp.pabserver;

import java.util.LinkedList;
import java.util.List;

/**
 * The PABSocialNetworkEntry class manages a single PAB Social Network entry,
 * identified by a URL and holding a list of attributes.
 */
public class PABSocialNetworkEntry
{   
   private String url;
   private LinkedList<Object> attributes;
   
   /**
    * The constructor of the class.
    */
   public PABSocialNetworkEntry(String url){
      
      // The list holds Object, but addAttribute accepts only PABEntryAttribute.
      this.attributes = new LinkedList<Object>();
      this.url = url;
   }
   
   /**
    * Get the URL identifying the social network.
    */
   public String getURL(){
      return this.url;
   }
   
   /**
    * Get the attributes for the social network entry.
    */
   public List getAttributes(){
      // Returns the live list, not a copy, so callers that change it change this entry.
      return this.attributes;
   }
   
   /**
    * Add another attribute to the social network entry.
    */
   public void addAttribute(PABEntryAttribute attribute){
      this.attributes.add(attribute);
   }
}
