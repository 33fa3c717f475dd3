package analytics.channel;

import android.content.Context;

import com.microsoft.appcenter.analytics.Analytics;

/**
 * Passes the channel's listener to the analytics instance's g through b when the task runs.
 */
public final class ChannelTask implements Runnable{

	public final Analytics analytics;
	public final AnalyticsChannel channel;

	public ChannelTask(Analytics analytics, AnalyticsChannel channel) {
		this.analytics = analytics;
		this.channel = channel;
	}

	@Override
	public final void run() {
		Context context = analytics.l;
		((b8.c_2) analytics.g).b(channel.listener);
	}
}
