/*
 * Callback carrying a changed setting's key and its new value.
 */
package common;

public interface SettingListener {
	void onSettingChanged(String key, Object value);
}
