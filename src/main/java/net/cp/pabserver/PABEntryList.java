/*
 * Gathers one result set under a sync key. The constructor fixes the key and creates three empty
 * vectors, the add methods append in call order, and the getters return the stored vectors.
 */
package net.cp.pabserver;

import java.util.Vector;

public class PABEntryList {
	
	private int syncKey;
	/**
	 * Stays -1 until setNextPage is called.
	 */
	private int nextPage = -1;
	
	private Vector<PABContact> contacts;
	private Vector<PABGroup> groups;
	private Vector<PABAggregatedContact> aggregatedContacts;
	
	public PABEntryList(int syncKey){
		this.syncKey = syncKey;
		contacts = new Vector<PABContact>();
		groups = new Vector<PABGroup>();
		aggregatedContacts = new Vector<PABAggregatedContact>();
	}
	
	public void setNextPage(int nextPage){
		this.nextPage = nextPage;
	}
	
	public int getNextPage(){
		return nextPage;
	}
	
	public void addContact(PABContact contact){
		contacts.add(contact);
	}
	
	public void addGroup(PABGroup group){
		groups.add(group);
	}
	
	public void addAggregatedContact(PABAggregatedContact contact){
		aggregatedContacts.add(contact);
	}
	
	public int getSyncKey(){
		return syncKey;
	}
	
	/**
	 * Callers get the live vector, not a copy.
	 */
	public Vector getContacts(){
		return contacts;
	}
	
	public Vector getGroups(){
		return groups;
	}
	
	public Vector getAggregatedContacts(){
		return aggregatedContacts;
	}

}
