/*
 * Receives the new state each time a SwitchButton actually changes.
 */
package common.widget;

public interface SwitchListener {
	void onCheckChanged(boolean checked);
}
