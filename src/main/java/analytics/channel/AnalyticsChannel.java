package analytics.channel;

import com.microsoft.appcenter.analytics.Analytics;

import java.util.HashMap;

public final class AnalyticsChannel {

    public final String name;

	/**
	 * Associated parent channel.
	 *
	 * Null if it does not have a parent.
	 */
	public final AnalyticsChannel parent;

	/**
	 * Listener.
	 */
	public final ChannelListener listener;

    /**
     * Channel is enabled.
     */
    public boolean isEnabled() {
        // Only the part of the name before the first '-' forms the key, so "a-b" and "a-c" share
        // one setting; a missing key counts as enabled.
        String key = Analytics.getInstance().k() + "/" + this.name.split("-")[0];
        return s8.d_2.b.getBoolean(key, true);
    }

	public AnalyticsChannel(String name) {
		new HashMap<>();
		this.name = name;
		this.parent = null;
        this.listener = new ChannelListener(this);
	}

}
