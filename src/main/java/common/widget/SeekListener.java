/*
 * Receives the seek bar position once the user lets go.
 */
package common.widget;

public interface SeekListener {
	void onSeek(int position);
}
