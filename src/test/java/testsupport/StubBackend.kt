package testsupport

import com.garvemex.fismobile.R
import com.garvemex.fismobile.api.ApiModule
import org.junit.rules.ExternalResource
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

/**
 * Runs the stub back end for one test and points the app's service URLs (the settings in resources) at the
 * port it listens on.
 */
class StubBackend : ExternalResource() {
    val server = StubServer()

    public override fun before() {
        AndroidKeyStoreProvider.install()
        val port = server.start(0)
        val context = RuntimeEnvironment.getApplication()
        fun url(id: Int) = context.getString(id).replace(":8089/", ":$port/")
        val urls = ApiModule.ApiUrls(
            host = context.getString(R.string.api_host),
            baseUrl = url(R.string.api_base_url),
            smaUrl = url(R.string.api_sma_url),
            gatewayUrl = url(R.string.api_gateway_url),
            sendGridUrl = url(R.string.api_send_grid_url),
            portalUrl = url(R.string.investment_portal_url)
        )
        loadKoinModules(module { single { urls } })
    }

    public override fun after() {
        server.stop()
    }
}
