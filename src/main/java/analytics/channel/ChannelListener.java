package analytics.channel;

import com.microsoft.appcenter.channel.AbstractChannelListener;
import com.microsoft.appcenter.ingestion.models.Log;
import com.microsoft.appcenter.ingestion.models.one.AppExtension;
import com.microsoft.appcenter.ingestion.models.one.CommonSchemaLog;

public final class ChannelListener extends AbstractChannelListener {

    public final AnalyticsChannel channel;

	public ChannelListener(AnalyticsChannel channel) {
		super();
		this.channel = channel;
	}

	@Override
	public void onPreparingLog(Log eventLog, String groupName) {
		// Only common schema logs tagged with this exact channel are checked; the parent chain is walked to
		// the root and any disabled parent stops handling.
		if (eventLog instanceof CommonSchemaLog && eventLog.getTag() == channel) {
			// The log is only handled when every parent and the channel itself are enabled.
			boolean enabled = true;
			for (AnalyticsChannel parent = channel.parent; parent != null; parent = parent.parent) {
				if (!parent.isEnabled()) {
					enabled = false;
					break;
				}
			}
			if (enabled && channel.isEnabled()) {
				AppExtension extension = ((CommonSchemaLog) eventLog).getExt().getApp();
			}
		}
	}

}
