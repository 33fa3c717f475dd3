package app.event;

import telemetry.TelemetryLog;

public final class CommonSchemaEvent extends TelemetryLog {

    /**
     * Fixed event name under which every instance of this log is reported.
     */
    @Override
    public final String eventName() {
        return "commonSchemaEvent";
    }
}
