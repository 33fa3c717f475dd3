/*
 * Builds and holds five Retrofit instances, one each for the main API, the gateway, the SMA,
 * SendGrid and two-factor endpoints, and hands out Retrofit service proxies created from them.
 * initRetrofit must run first: it works out the environment from the configured host and calls
 * configureRetrofit once per endpoint. Each call gets its own list of interceptors, such as auth
 * providers, encoding, host or device headers. configureRetrofit gives every client the same
 * pieces: error mapping, logging that depends on the environment, host and certificate checks,
 * HTTP/1.1 and a fixed chain of converters. Each create method then calls create on one of the
 * stored Retrofit fields, so calling any of them before initRetrofit throws.
 */
package com.garvemex.fismobile.api

import com.garvemex.fismobile.api.exception.ApiErrorService
import com.garvemex.fismobile.api.interceptor.BaseAuthenticationProvider
import com.garvemex.fismobile.api.interceptor.CustomAuthHeaderInterceptor
import com.garvemex.fismobile.api.interceptor.DeviceInterceptor
import com.garvemex.fismobile.api.interceptor.EncodingInterceptor
import com.garvemex.fismobile.api.interceptor.HostInterceptor
import com.garvemex.fismobile.api.interceptor.PanInterceptor
import com.garvemex.fismobile.api.interceptor.UserInfoProvider
import com.garvemex.fismobile.api.sendgrid_service.ApiSendGridService
import com.garvemex.fismobile.api.service.ApiAccountsService
import com.garvemex.fismobile.api.service.ApiCardService
import com.garvemex.fismobile.api.service.ApiChallengeService
import com.garvemex.fismobile.api.service.ApiDependentService
import com.garvemex.fismobile.api.service.ApiDevenirSSOService
import com.garvemex.fismobile.api.service.ApiEmployeeService
import com.garvemex.fismobile.api.service.ApiExpenseService
import com.garvemex.fismobile.api.service.ApiFaqService
import com.garvemex.fismobile.api.service.ApiHandshakeService
import com.garvemex.fismobile.api.service.ApiMessageService
import com.garvemex.fismobile.api.service.ApiNotificationService
import com.garvemex.fismobile.api.service.ApiProductService
import com.garvemex.fismobile.api.service.ApiReceiptService
import com.garvemex.fismobile.api.service.ApiRegistrationService
import com.garvemex.fismobile.api.service.ApiRetrofitAccountsService
import com.garvemex.fismobile.api.service.ApiTransactionsService
import com.garvemex.fismobile.api.service.ApiUserService
import com.garvemex.fismobile.api.service.ApiViewBeneficiariesService
import com.garvemex.fismobile.api.service.ClaimsService
import com.garvemex.fismobile.api.service.ContributionsService
import com.garvemex.fismobile.api.service.EmployeeActivityService
import com.garvemex.fismobile.api.service.HSAStatementsService
import com.garvemex.fismobile.api.service.HSATaxFormsService
import com.garvemex.fismobile.api.service.ParticipantHsaService
import com.garvemex.fismobile.api.service.PaymentService
import com.garvemex.fismobile.api.service.RepaymentService
import com.garvemex.fismobile.api.service.TwoFaAuthApiService
import com.garvemex.fismobile.api.sma_service.ApiCardServiceGateway
import com.garvemex.fismobile.api.sma_service.ApiDependentServiceGateway
import com.garvemex.fismobile.api.sma_service.ApiFenlaRioService
import com.garvemex.fismobile.api.sma_service.ApiNotificationServiceGateway
import com.garvemex.fismobile.api.sma_service.ConditionsService
import com.garvemex.fismobile.api.sma_service.ContributionsServiceGateway
import com.garvemex.fismobile.api.sma_service.DrugsService
import com.garvemex.fismobile.api.sma_service.EmployeeApiServiceGateway
import com.garvemex.fismobile.api.sma_service.QuanoTixService
import com.garvemex.fismobile.api.sma_service.FundingCalculatorService
import com.garvemex.fismobile.api.sma_service.HSAStatementsServiceGateway
import com.garvemex.fismobile.api.sma_service.HSATaxFormsServiceGateway
import com.garvemex.fismobile.api.sma_service.InsuranceService
import com.garvemex.fismobile.api.sma_service.OpportunitiesService
import com.garvemex.fismobile.api.sma_service.ParticipantHsaServiceGateway
import com.garvemex.fismobile.api.sma_service.ParticipantService
import com.garvemex.fismobile.api.sma_service.PharmacyService
import com.garvemex.fismobile.api.sma_service.ReceiptServiceGateway
import com.garvemex.fismobile.api.sma_service.SmaAccountsService
import com.garvemex.fismobile.api.sma_service.TransactionsServiceGateway
import com.garvemex.fismobile.api.ssl.BaseX509TrustManager
import com.garvemex.fismobile.api.util.MOSHI
import com.garvemex.fismobile.api.util.NullConverterFactory
import com.garvemex.fismobile.api.util.SmartHSAHostVerifier
import com.garvemex.fismobile.api.util.SmartHSAHostVerifier.Environment
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Holds the endpoint addresses, the error texts handed to ApiErrorService on every client, and the
 * user info source that only the SMA client's PanInterceptor uses.
 */
class ApiModule (
        private val urls: ApiUrls,
        private val messages: ApiMessages,
        private val userInfoProvider: UserInfoProvider
    ) {

    /**
     * Client for urls.baseUrl with the normal authentication provider and HostInterceptor;
     * private, so it is reached only through the create methods that use it.
     */
    private lateinit var retrofit: Retrofit

    /**
     * Set by initRetrofit from urls.host before any client is built; every client except SendGrid
     * is configured with it.
     */
    lateinit var currentEnvironment: SmartHSAHostVerifier.Environment
        private set

    lateinit var gatewayRetrofit: Retrofit
        private set

    /**
     * Always built with Environment.SEND_GRID rather than currentEnvironment, so its host checks
     * and logging level do not follow the app's host.
     */
    lateinit var sendGridRetrofit: Retrofit
        private set

    lateinit var smaRetrofit: Retrofit
        private set

    /**
     * Shares urls.baseUrl with retrofit but authenticates with the separate two-factor provider
     * passed to initRetrofit.
     */
    lateinit var twoFaRetrofit: Retrofit
        private set

    /**
     * This method configures the retrofit service with a specific url and list of interceptors.<br></br>
     * The hostname and certificate verification will be based on the environment.<br></br>
     *
     * @param baseUrl - base url
     * @param env - environment
     * @param interceptors - application interceptors
     * @param networkInterceptors - network interceptors
     * @return configured retrofit service
     */
    private fun configureRetrofit(
            baseUrl: String,
            env: Environment,
            interceptors: List<Interceptor> = emptyList(),
            networkInterceptors: List<Interceptor> = emptyList()
    ): Retrofit {

        // Created fresh for each client, so each Retrofit has its own logging level.
        val logging: HttpLoggingInterceptor = HttpLoggingInterceptor()

        // Full bodies are logged for every environment except PROD, which logs nothing.
        logging.setLevel(if (env != Environment.PROD)
            HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE)

        val builder = OkHttpClient.Builder()
        // Network interceptors run only once a connection exists and see the request as it goes
        // out on the wire; none of the initRetrofit calls passes any.
        for (networkInterceptor in networkInterceptors) {
            builder.networkInterceptors().add(networkInterceptor)
        }

        // Application interceptors run in the order they are added. The caller's list comes first,
        // so ApiErrorService and logging see requests after auth and header interceptors have
        // changed them, and see responses before those interceptors do.
        for (interceptor in interceptors) {
            builder.interceptors().add(interceptor)
        }

        // Gets the four user-facing texts from ApiMessages in a fixed positional order: timeout,
        // SSL handshake, JSON error, connection.
        builder.interceptors().add(ApiErrorService(
                messages.messageSocketTimeoutException,
                messages.messageSSLHandshakeException,
                messages.messageJsonError,
                messages.messageConnectionException))
        // Added last, so the log shows the request as every other application interceptor left it.
        builder.interceptors().add(logging)

        //set SSL trust manager
        val verifier = SmartHSAHostVerifier(env)
        // The same verifier instance goes to hostname checking and to the trust manager below, so
        // both decisions depend on the one environment passed in.
        builder.hostnameVerifier(verifier)
        // Only the connect timeout is raised to 180 seconds; read and write timeouts keep OkHttp's
        // defaults.
        builder.connectTimeout(180, TimeUnit.SECONDS)

        val trustManager = BaseX509TrustManager(verifier)


        // A null key manager array means no client certificate is offered; the only trust manager
        // is the environment-aware one built above.
        val sslContext = SSLContext.getInstance("SSL")
        sslContext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
        val sslSocketFactory = sslContext.socketFactory
        // The trust manager is passed together with the factory so that OkHttp uses the same one
        // it was built with.
        builder.sslSocketFactory(sslSocketFactory, trustManager)


        // Limits connections to HTTP/1.1, so HTTP/2 is never negotiated; OkHttp requires this list
        // to include HTTP_1_1.
        builder.protocols(listOf(Protocol.HTTP_1_1))

        // Each configureRetrofit call builds a separate OkHttpClient, so the five clients do not
        // share a connection pool or dispatcher.
        val client = builder.build()

        // Retrofit asks converter factories in the order they were added and uses the first one
        // that returns a converter. NullConverterFactory gets the first chance at every type.
        // Scalars then take String and primitive bodies, and lenient Moshi handles the rest. For
        // example, a method returning String is converted by the scalars factory and never reaches
        // Moshi.
        return Retrofit.Builder()
            .client(client)
            .baseUrl(baseUrl)
            .addConverterFactory(NullConverterFactory())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(MOSHI).asLenient())
            .build()
    }

    /**
     * The only factory that wraps its proxy: the Retrofit interface ApiRetrofitAccountsService is
     * created and passed into ApiAccountsService.
     */
    fun createApiAccountsService(): ApiAccountsService {
        val targetService = retrofit.create(ApiRetrofitAccountsService::class.java)
        return ApiAccountsService(targetService)
    }

    /**
     * Each create call builds a new proxy; the instance does not cache it, so callers that want
     * one shared instance must hold on to it.
     */
    fun createApiCardService(): ApiCardService {
        return retrofit.create(ApiCardService::class.java)
    }

    /**
     * Gateway proxies send their requests to urls.gatewayUrl with the normal auth provider and
     * EncodingInterceptor but without HostInterceptor.
     */
    fun createApiCardServiceGateway(): ApiCardServiceGateway {
        return gatewayRetrofit.create(ApiCardServiceGateway::class.java)
    }

    fun createApiChallengeService(): ApiChallengeService {
        return retrofit.create(ApiChallengeService::class.java)
    }

    fun createApiDependentService(): ApiDependentService {
        return retrofit.create(ApiDependentService::class.java)
    }

    fun createApiDependentServiceGateway(): ApiDependentServiceGateway {
        return gatewayRetrofit.create(ApiDependentServiceGateway::class.java)
    }

    fun createApiDevenirSSOService(): ApiDevenirSSOService {
        return retrofit.create(ApiDevenirSSOService::class.java)
    }

    fun createApiEmployeeActivityService(): EmployeeActivityService {
        return retrofit.create(EmployeeActivityService::class.java)
    }

    fun createApiEmployeeService(): ApiEmployeeService {
        return retrofit.create(ApiEmployeeService::class.java)
    }

    fun createApiExpenseService(): ApiExpenseService {
        return retrofit.create(ApiExpenseService::class.java)
    }

    fun createApiFaqService(): ApiFaqService {
        return retrofit.create(ApiFaqService::class.java)
    }

    fun createApiHandshakeService(): ApiHandshakeService {
        return retrofit.create(ApiHandshakeService::class.java)
    }

    fun createApiMessageService(): ApiMessageService {
        return retrofit.create(ApiMessageService::class.java)
    }

    fun createApiNotificationService(): ApiNotificationService {
        return retrofit.create(ApiNotificationService::class.java)
    }

    fun createApiNotificationServiceGateway(): ApiNotificationServiceGateway {
        return gatewayRetrofit.create(ApiNotificationServiceGateway::class.java)
    }

    fun createApiProductService(): ApiProductService {
        return retrofit.create(ApiProductService::class.java)
    }

    fun createApiReceiptService(): ApiReceiptService {
        return retrofit.create(ApiReceiptService::class.java)
    }

    fun createApiRegistrationService(): ApiRegistrationService {
        return retrofit.create(ApiRegistrationService::class.java)
    }

    fun createApiTransactionsService(): ApiTransactionsService {
        return retrofit.create(ApiTransactionsService::class.java)
    }

    fun createApiUserService(): ApiUserService {
        return retrofit.create(ApiUserService::class.java)
    }

    fun createClaimsService(): ClaimsService {
        return retrofit.create(ClaimsService::class.java)
    }

    /**
     * SMA proxies go to urls.smaUrl and carry the PanInterceptor and DeviceInterceptor headers
     * instead of EncodingInterceptor.
     */
    fun createConditionsService(): ConditionsService {
        return smaRetrofit.create(ConditionsService::class.java)
    }

    fun createContributionsService(): ContributionsService {
        return retrofit.create(ContributionsService::class.java)
    }

    fun createContributionsServiceGateway(): ContributionsServiceGateway {
        return gatewayRetrofit.create(ContributionsServiceGateway::class.java)
    }

    fun createDrugsService(): DrugsService {
        return smaRetrofit.create(DrugsService::class.java)
    }

    fun createEmployeeApiServiceGateway(): EmployeeApiServiceGateway {
        return gatewayRetrofit.create(EmployeeApiServiceGateway::class.java)
    }

    fun createQuanoTixService(): QuanoTixService {
        return smaRetrofit.create(QuanoTixService::class.java)
    }

    fun createFundingCalculatorService(): FundingCalculatorService {
        return smaRetrofit.create(FundingCalculatorService::class.java)
    }

    fun createHSAStatementsService(): HSAStatementsService {
        return retrofit.create(HSAStatementsService::class.java)
    }

    fun createHSAStatementsServiceGateway(): HSAStatementsServiceGateway {
        return gatewayRetrofit.create(HSAStatementsServiceGateway::class.java)
    }

    fun createHSATaxFormsService(): HSATaxFormsService {
        return retrofit.create(HSATaxFormsService::class.java)
    }

    fun createHSATaxFormsServiceGateway(): HSATaxFormsServiceGateway {
        return gatewayRetrofit.create(HSATaxFormsServiceGateway::class.java)
    }

    fun createFenlaRioService(): ApiFenlaRioService {
        return smaRetrofit.create(ApiFenlaRioService::class.java)
    }

    fun createInsuranceService(): InsuranceService {
        return smaRetrofit.create(InsuranceService::class.java)
    }

    fun createOpportunitiesService(): OpportunitiesService {
        return smaRetrofit.create(OpportunitiesService::class.java)
    }

    fun createParticipantHsaService(): ParticipantHsaService {
        return retrofit.create(ParticipantHsaService::class.java)
    }

    fun createParticipantHsaServiceGateway(): ParticipantHsaServiceGateway {
        return gatewayRetrofit.create(ParticipantHsaServiceGateway::class.java)
    }

    fun createParticipantService(): ParticipantService {
        return smaRetrofit.create(ParticipantService::class.java)
    }

    /**
     * Although it is imported from the same package as the retrofit-based services, this one is
     * created on gatewayRetrofit and so follows the gateway interceptor chain.
     */
    fun createPaymentService(): PaymentService {
        return gatewayRetrofit.create(PaymentService::class.java)
    }

    fun createPharmacyService(): PharmacyService {
        return smaRetrofit.create(PharmacyService::class.java)
    }

    fun createReceiptServiceGateway(): ReceiptServiceGateway {
        return gatewayRetrofit.create(ReceiptServiceGateway::class.java)
    }

    fun createRepaymentService(): RepaymentService {
        return retrofit.create(RepaymentService::class.java)
    }

    /**
     * Goes only through the SendGrid client, whose sole custom interceptor adds the sendGridAuth
     * header; the app's authentication providers are not applied.
     */
    fun createSendGridService(): ApiSendGridService {
        return sendGridRetrofit.create(ApiSendGridService::class.java)
    }

    fun createSmaAccountsService(): SmaAccountsService {
        return smaRetrofit.create(SmaAccountsService::class.java)
    }

    fun createTransactionsServiceGateway(): TransactionsServiceGateway {
        return gatewayRetrofit.create(TransactionsServiceGateway::class.java)
    }

    /**
     * Uses the two-factor client, so requests carry twoFaAuthenticationProvider's credentials
     * rather than the main provider's.
     */
    fun createTwoFaAuthApiService(): TwoFaAuthApiService {
        return twoFaRetrofit.create(TwoFaAuthApiService::class.java)
    }

    fun createViewBeneficiariesService(): ApiViewBeneficiariesService {
        return retrofit.create(ApiViewBeneficiariesService::class.java)
    }

    /**
     * Assigns all five Retrofit fields, replacing earlier ones if called again. Proxies created
     * before a repeat call keep using the old clients.
     */
    fun initRetrofit(sendGridAuth: String,
                     authenticationProvider: BaseAuthenticationProvider,
                     twoFaAuthenticationProvider: BaseAuthenticationProvider) {

        // Must come first because four of the configureRetrofit calls below read
        // currentEnvironment.
        currentEnvironment = SmartHSAHostVerifier.Environment.fromHost(urls.host)

        twoFaRetrofit = configureRetrofit(
                urls.baseUrl,
                currentEnvironment,
                listOf(twoFaAuthenticationProvider,
                    EncodingInterceptor()))


        // The only client given HostInterceptor, built from the same urls.host that chose the
        // environment.
        retrofit = configureRetrofit(
                urls.baseUrl,
                currentEnvironment,
                listOf(authenticationProvider,
                    EncodingInterceptor(),
                    HostInterceptor(urls.host)))

        // The only client that uses userInfoProvider; it shares authenticationProvider with
        // retrofit and gatewayRetrofit.
        smaRetrofit = configureRetrofit(
                urls.smaUrl,
                currentEnvironment,listOf(
            authenticationProvider,
            PanInterceptor(userInfoProvider),
            DeviceInterceptor()))

        // The sendGridAuth string is passed unchanged to CustomAuthHeaderInterceptor.
        sendGridRetrofit = configureRetrofit(
                urls.sendGridUrl,
                Environment.SEND_GRID,
            listOf(CustomAuthHeaderInterceptor(sendGridAuth)))

        gatewayRetrofit = configureRetrofit(
                urls.gatewayUrl,
                currentEnvironment,
            listOf(authenticationProvider, EncodingInterceptor()))

    }

    /**
     * The host picks the environment and feeds HostInterceptor; each URL string is a Retrofit base
     * URL, and Retrofit rejects one whose path does not end with "/". This class never reads
     * portalUrl.
     */
    data class ApiUrls(
        val host: String,
        val baseUrl: String,
        val smaUrl: String,
        val gatewayUrl: String,
        val sendGridUrl: String,
        val portalUrl: String
    )

    /**
     * Plain texts forwarded in this field order to every ApiErrorService instance.
     */
    data class ApiMessages(
        val messageSocketTimeoutException: String,
        val messageSSLHandshakeException: String,
        val messageJsonError: String,
        val messageConnectionException: String
    )

}
