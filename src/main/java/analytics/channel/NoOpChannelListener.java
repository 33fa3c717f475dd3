/*
 * Provides an AbstractChannelListener whose onPreparingLog ignores every log, for callers that
 * need a listener that takes no action.
 */
package analytics.channel;

import com.microsoft.appcenter.channel.AbstractChannelListener;
import com.microsoft.appcenter.ingestion.models.Log;

/**
 * Channel listener doing nothing.
 */
public final class NoOpChannelListener extends AbstractChannelListener {

    public NoOpChannelListener() {
        super();
    }

	@Override
	public void onPreparingLog(Log eventLog, String groupName) {

	}
}
