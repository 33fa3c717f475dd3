/*
 * Pairs an HSAStatementsService with an HSAStatementsServiceGateway, each checked for null before
 * either field is assigned, and both are final after construction.
 */
package app.provider;

import com.garvemex.fismobile.api.service.HSAStatementsService;
import com.garvemex.fismobile.api.sma_service.HSAStatementsServiceGateway;
import kotlin.jvm.internal.Intrinsics;

public final class HsaStatementsServiceHolder {

    public final HSAStatementsService statementsService;
    public final HSAStatementsServiceGateway statementsGateway;

    public HsaStatementsServiceHolder(HSAStatementsService service, HSAStatementsServiceGateway gateway) {
        // Both checks run before any assignment, so a null argument throws and no holder is built.
        Intrinsics.checkNotNullParameter(service, "service");
        Intrinsics.checkNotNullParameter(gateway, "gateway");
        this.statementsService = service;
        this.statementsGateway = gateway;
    }
}
