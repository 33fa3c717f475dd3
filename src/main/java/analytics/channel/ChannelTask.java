/*
 * When run as a Runnable, reaches the service's channel through reflection and adds the
 * AnalyticsChannel's listener to it. A reflection failure is rethrown as an unchecked exception.
 */
package analytics.channel;

import com.microsoft.appcenter.AbstractAppCenterService;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.channel.Channel;

import java.lang.reflect.Field;

/**
 * Passes the channel's listener to the analytics instance's channel (its protected mChannel) when the task runs.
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
		try {
			// The field is declared on AbstractAppCenterService, not on Analytics itself, so
			// getDeclaredField must be called on that class; setAccessible is needed because it is
			// not public.
			Field field = AbstractAppCenterService.class.getDeclaredField("mChannel");
			field.setAccessible(true);
			((Channel) field.get(analytics)).addListener(channel.listener);
		} catch (ReflectiveOperationException e) {
			// Wrapping keeps run() within the Runnable signature, which cannot throw checked
			// exceptions.
			throw new IllegalStateException(e);
		}
	}
}
