/*
 * Delivers numbered events to registered listeners on the main thread. send posts a Message to the
 * main Looper, and handleMessage later calls every listener whose id array holds that number.
 * Listeners are kept per group, so a listener registered in two groups for the same id is called
 * once per group.
 */
package common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;

/**
 * Events on the main thread. 30001: a page offers a video (its URL); 30002: a download ended
 * (the saved File, or null).
 */
public class EventCenter extends Handler {
	private static EventCenter instance;
	/**
	 * Maps a group name to its listeners and the event ids each one wants; registering the same
	 * listener in a group again replaces its ids.
	 */
	private final HashMap<String, HashMap<DownloadListener, int[]>> groups = new HashMap<String, HashMap<DownloadListener, int[]>>();

	private EventCenter(){
		super(Looper.getMainLooper());
	}
	public static synchronized EventCenter getInstance(){
		if(instance == null){
			instance = new EventCenter();
		}
		return instance;
	}
	public void register(String group, DownloadListener listener, int[] ids){
		if(!groups.containsKey(group)){
			groups.put(group, new HashMap<DownloadListener, int[]>());
		}
		groups.get(group).put(listener, ids);
	}
	public void unregister(String group, DownloadListener listener){
		if(groups.containsKey(group)){
			groups.get(group).remove(listener);
		}
	}
	public void send(int id, Object data){
		sendMessage(obtainMessage(id, data));
	}
	@Override
	public void handleMessage(Message msg){
		for(HashMap<DownloadListener, int[]> group : groups.values()){
			for(DownloadListener listener : group.keySet()){
				// An id listed twice in one array makes that listener fire twice for a single
				// message.
				for(int id : group.get(listener)){
					if(id == msg.what){
						listener.onEvent(msg.what, msg.obj);
					}
				}
			}
		}
	}
}
