/*
 * Wraps a single ApiSendGridService reference, checked for null once and fixed after construction.
 */
package app.provider;

import com.garvemex.fismobile.api.sendgrid_service.ApiSendGridService;
import kotlin.jvm.internal.Intrinsics;

public final class SendGridServiceHolder {

    public final ApiSendGridService sendGridService;

    public SendGridServiceHolder(ApiSendGridService service) {
        Intrinsics.checkNotNullParameter(service, "service");
        this.sendGridService = service;
    }
}
