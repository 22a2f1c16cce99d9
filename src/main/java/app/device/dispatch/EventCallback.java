/*
 * Receives a listener object together with the set of event keys gathered for it.
 */
package app.device.dispatch;

public interface EventCallback {
	void onEvent(Object listener, SparseKeySet keys);
}
