package app.provider;

import com.garvemex.fismobile.api.sendgrid_service.ApiSendGridService;
import yd.Intrinsics;

/**
 * Holds one ApiSendGridService; the field is final, so it cannot be swapped later.
 */
public final class SendGridServiceHolder {

    public final ApiSendGridService sendGridService;

    public SendGridServiceHolder(ApiSendGridService service) {
        Intrinsics.f(service, "service");
        this.sendGridService = service;
    }
}
