/*
 * Delivers an event to a single listener object; TaskRunner kind 0 calls it once per holder.
 */
package app.device.dispatch;

public interface Listener {
	void deliver(Object listener);
}
