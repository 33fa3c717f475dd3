/*
 * Wraps a single ApiHandshakeService reference, checked for null once and fixed after
 * construction.
 */
package app.provider;

import com.garvemex.fismobile.api.service.ApiHandshakeService;
import kotlin.jvm.internal.Intrinsics;

public final class HandshakeServiceHolder {

    public final ApiHandshakeService handshakeService;

    public HandshakeServiceHolder(ApiHandshakeService service) {
        Intrinsics.checkNotNullParameter(service, "service");
        this.handshakeService = service;
    }
}
