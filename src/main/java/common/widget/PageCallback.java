/*
 * Notified when a PageLayout is asked to close.
 */
package common.widget;

public interface PageCallback {
	void onPageClose();
}
