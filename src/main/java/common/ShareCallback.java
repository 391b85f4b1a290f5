/*
 * Receives a response as one string; WifiShareTest uses it to collect a raw HTTP reply.
 */
package common;

public interface ShareCallback {
	void onResponse(String response);
}
