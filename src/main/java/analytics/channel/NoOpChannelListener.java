package analytics.channel;

/**
 * Channel listener doing nothing.
 */
public final class NoOpChannelListener extends b8.a_2 {

    public NoOpChannelListener() {
        super();
    }

	/**
	 * Does nothing with any event log, so this listener never filters or changes one.
	 */
	@Override
	public void b(j8.a_2 eventLog) {

	}
}
