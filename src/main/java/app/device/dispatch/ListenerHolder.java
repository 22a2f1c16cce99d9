/*
 * Pairs a PlayerListener with its event-key builder and two delivery flags. Equality and hash use
 * only the listener, so a set keeps one holder per listener.
 */
package app.device.dispatch;

import app.speech.PlayerListener;

public final class ListenerHolder {
	public final Object key;
	public ActivityCallback dispatcher;
	public boolean dispatched;
	public boolean removed;

	public ListenerHolder(PlayerListener listener) {
		this.key = listener;
		this.dispatcher = new ActivityCallback(0);
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		return obj != null && ListenerHolder.class == obj.getClass() && this.key.equals(((ListenerHolder) obj).key);
	}

	@Override
	public final int hashCode() {
		return this.key.hashCode();
	}
}
