package net.cp.pabserver;

import java.util.Vector;

/**
 * An object returned by an add/modify contact or group when duplicates are found and the
 * duplicate handling parameter was anything but "allow_dup".
 */
public class PABDupEntry{
	
	/**
	 * A Vector describing the object ids of each of the duplicates
	 * found when modifying or adding the current object, and some
	 * additional information (like which duplicate detection criteria
	 * resulted in a match). 
	 */
	private Vector pab_dup_entries;
	
	/**
	 * Constructs a PABDupEntry object.
	 * @param pab_dup_entries list of objects ids of duplicates.
	 */
	public PABDupEntry(Vector pab_dup_entries){
		// The Vector is kept by reference; getDupPABEntries hands back this same instance, so
		// changes made through either are shared.
		this.pab_dup_entries = pab_dup_entries;
	}
	
	/**
	 * Returns the list of duplicate entries, as a vector of object
	 * ids.
	 * @return a Vector of objects ids of duplicate entries.
	 */
	public Vector getDupPABEntries(){
		return pab_dup_entries;
	}
	
}
