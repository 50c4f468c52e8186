package net.cp.pabserver;

import java.util.Vector;

/**
 * An object returned by an add/modify contact or group when duplicates are found and the
 * duplicate handling parameter was anything but "allow_dup".
 */
public class PABDupEntries{
	private int merge_status;
	private Vector dup_entries;
	
	/**
	 * Constructs a PABDupEntries object.
	 * @param merge_status shows the status of the merge (if requested the merge).
	 * @param dup_entries list of PABDupEntry objects.
	 */
	public PABDupEntries(int merge_status, Vector dup_entries){
		// Both values are stored as given; getDupEntries returns this same Vector, not a copy, and
		// a null list stays null.
		this.merge_status = merge_status;
		this.dup_entries = dup_entries;
	}
	
	/**
	 * Returns the list of duplicate entries.
	 * @return a Vector of PABDupEntry objects.
	 */
	public Vector getDupEntries(){
		return dup_entries;
	}
	
	/**
	 * Returns the merge status.
	 */
	public int getMergeStatus(){
		return merge_status;
	}
	
	
}
