/*
 * Pairs an HSATaxFormsService with an HSATaxFormsServiceGateway, each checked for null in the
 * constructor and fixed in final fields afterwards.
 */
package app.provider;

import com.garvemex.fismobile.api.service.HSATaxFormsService;
import com.garvemex.fismobile.api.sma_service.HSATaxFormsServiceGateway;
import kotlin.jvm.internal.Intrinsics;

public final class HsaTaxFormsServiceHolder {

    public final HSATaxFormsService taxFormsService;
    public final HSATaxFormsServiceGateway taxFormsGateway;

    public HsaTaxFormsServiceHolder(HSATaxFormsService service, HSATaxFormsServiceGateway gatewayService) {
        // A null in either argument throws here, before either field is set, so a built holder has
        // both references.
        Intrinsics.checkNotNullParameter(service, "service");
        Intrinsics.checkNotNullParameter(gatewayService, "gatewayService");
        this.taxFormsService = service;
        this.taxFormsGateway = gatewayService;
    }
}
