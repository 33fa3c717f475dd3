/*
 * Represents a named analytics channel whose enabled flag is read from App Center shared
 * preferences, and creates its own ChannelListener when constructed so the listener can look back
 * at the channel.
 */
package analytics.channel;

import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.utils.storage.SharedPreferencesManager;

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
        // Only the part of the name before the first hyphen is used, so "events-v2" reads key
        // "enabled_<service name>/events"; a name with no hyphen is used whole.
        String key = "enabled_" + Analytics.getInstance().getServiceName() + "/" + this.name.split("-")[0];
        // A missing key counts as enabled.
        return SharedPreferencesManager.getBoolean(key, true);
    }

	public AnalyticsChannel(String name) {
		new HashMap<>();
		this.name = name;
		// This constructor always leaves the channel without a parent.
		this.parent = null;
        this.listener = new ChannelListener(this);
	}

}
