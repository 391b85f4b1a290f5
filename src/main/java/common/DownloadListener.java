/*
 * Callback that EventCenter invokes on the main thread with an event id and its payload.
 */
package common;

public interface DownloadListener {
	void onEvent(int id, Object data);
}
