package com.renrovo.scale.analytics.definition.event

import com.renrovo.scale.analytics.definition.event.dto.EventInfo

/**
 * Defines an analytics event related to the ecommerce flow for the user.
 * It contains the type of event and the data associated with it: EventInfo and EventContext
 */
class EcommerceEvent(val type: Type, info: EventInfo) : AnalyticsEvent(info) {

    /**
     * Types have no names; only Action supplies string keys.
     */
    enum class Type {
        ACTION_DETAIL,
        ACTION_CHECKOUT,
        ACTION_PURCHASE
    }

    enum class Action(val value: String) {
        PRODUCT_ID("productId"),
        TRANSACTION_ID("transactionId"),
        PACKAGE_NAME("packageName"),
        PACKAGE_PRICE("packagePrice"),
        PACKAGE_REGION("packageRegion"),
        /**
         * The key is "packageSubscriptionType", longer than the constant name.
         */
        PACKAGE_SUB_TYPE("packageSubscriptionType"),
        COUPON("coupon"),
        PACKAGE_ZIP("packageZip"),
        PACKAGE_ELIGIBILITY("packageEligibility"),
        REVENUE_TYPE("revenueType"),
        PAYMENT_TYPE("paymentType")
    }
}
