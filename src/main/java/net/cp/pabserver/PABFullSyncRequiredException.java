package net.cp.pabserver;

/**
 * An exception thrown by when a do_sync_request is sent
 * with a bad sync key or other inconsistency would prevent
 * differential retrieval of the changes in the address book.
 */
public class PABFullSyncRequiredException extends PABException {
	/**
	 * This is the only constructor here that takes a message; the other leaves it null.
	 */
	public PABFullSyncRequiredException(String msg){
    	super(msg);
    }
    
    public PABFullSyncRequiredException(){
    	super();
    }
    
    
    
}
