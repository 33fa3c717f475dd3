package payment

import com.garvemex.fismobile.fragment.onlinerepayment.OnlineRepaymentPayCallback

/** The pay screen's dialog callback under the names the pay clicks use. */
typealias PaySubmitCallback = OnlineRepaymentPayCallback
typealias PaymentCallback = OnlineRepaymentPayCallback
