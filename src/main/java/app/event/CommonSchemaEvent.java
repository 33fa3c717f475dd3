/*
 * App Center Common Schema log whose type identifier is the fixed string "commonSchemaEvent".
 */
package app.event;

import com.microsoft.appcenter.ingestion.models.one.CommonSchemaLog;

public final class CommonSchemaEvent extends CommonSchemaLog {

    @Override
    public final String getType() {
        return "commonSchemaEvent";
    }
}
