/*
 * Wraps a single ApiProductService reference, checked for null once and fixed after construction.
 */
package app.provider;

import com.garvemex.fismobile.api.service.ApiProductService;
import kotlin.jvm.internal.Intrinsics;

public final class ProductServiceHolder {

    public final ApiProductService productService;

    public ProductServiceHolder(ApiProductService service) {
        Intrinsics.checkNotNullParameter(service, "service");
        this.productService = service;
    }
}
