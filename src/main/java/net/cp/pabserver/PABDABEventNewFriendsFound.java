package net.cp.pabserver;

public class PABDABEventNewFriendsFound extends PABDABEvent {

	private String connector;
	private String acc_name;
	private int new_friends;

	public PABDABEventNewFriendsFound(int time, int new_friends, String connector, String acc_name){
		// PABDABEvent gets the type and the time; the friend count comes before the two strings in the
		// arguments.
		super(PABDABEvent.type_new_friends_found,time);
		this.connector = connector;
		this.new_friends = new_friends;
		this.acc_name = acc_name;
	}

	public String getConnector(){
		return connector;
	}

	public int getNewFriends(){
		return new_friends;
	}

	public String getAccountName(){
		return acc_name;
	}

}
