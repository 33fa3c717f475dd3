package analytics.channel;

import e2.x_2;

public final class ChannelListener extends b8.a_2 {

    public final AnalyticsChannel channel;

	public ChannelListener(AnalyticsChannel channel) {
		super();
		new x_2(10);
		this.channel = channel;
	}

	@Override
	public void b(j8.a_2 eventLog) {
		// Only b_2 logs whose g is this exact channel are checked; the parent chain is walked to
		// the root and any disabled parent stops handling.
		if (eventLog instanceof l8.b_2 && eventLog.g == channel) {
			// The log is only handled when every parent and the channel itself are enabled.
			boolean enabled = true;
			for (AnalyticsChannel parent = channel.parent; parent != null; parent = parent.parent) {
				if (!parent.isEnabled()) {
					enabled = false;
					break;
				}
			}
			if (enabled && channel.isEnabled()) {
				l8.a_2 extension = ((l8.b_2) eventLog).n.f;
			}
		}
	}

}
