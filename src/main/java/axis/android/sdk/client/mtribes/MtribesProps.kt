/*
 * Groups the sign-in state, account, profile and app environment into immutable data classes, and
 * the Key companion holds the string names under which these values are keyed. Account keeps the
 * service-layer Subscription list as it is. The nested Subscription is the flattened form that
 * toSub builds from a service subscription.
 */
package axis.android.sdk.client.mtribes

import java.util.Date

/**
 * Callers can omit isAccountIdForUser, and it then defaults to false.
 */
data class MtribesProps(val signedIn: Boolean,
                        val account: MtribesProps.Account,
                        val profile: MtribesProps.Profile,
                        val app: App,
                        val isAccountIdForUser: Boolean = false) {

    /**
     * subs uses the service model type, not the nested MtribesProps.Subscription declared below;
     * toSub converts between the two.
     */
    data class Account(val id: String?,
                       val isMarketingEnabled: Boolean?,
                       val isEmailVerified: Boolean?,
                       val isTrackingEnabled: Boolean?,
                       val subCode: String?,
                       val subs: List<axis.android.sdk.service.model.Subscription>)

    data class Profile(val id: String?,
                          val isPrimary: Boolean?,
                          val total: Int?,
                          val watched: Int?,
                          val bookmarks: Int?,
                          val isPurchaseEnabled: Boolean?)

    /**
     * The fields are nullable, but toSub always supplies a non-null status, using an empty string
     * for null, and a non-null trial flag, using false.
     */
    data class Subscription(val status: String?,
                            val code: String?,
                            val planId: String?,
                            val startDate: Date?,
                            val endDate: Date?,
                            val isTrialPeriod: Boolean?)

    /**
     * env defaults to null, so App() carries no environment.
     */
    data class App(val env: String? = null)

    /**
     * Because the companion is named Key, the constants can be reached as either
     * MtribesProps.ACCOUNT_ID or MtribesProps.Key.ACCOUNT_ID. Declaring them const makes them
     * compile-time strings.
     */
    companion object Key {
        const val ACCOUNT_ID = "accountId"
        const val PROFILE_ID = "profileId"
        const val IS_PRIMARY_PROFILE = "isPrimaryProfile"
        const val IS_MARKETING_ENABLED = "isMarketingEnabled"
        const val IS_EMAIL_VERIFIED = "isEmailVerified"
        const val TOTAL_PROFILES = "totalProfiles"
        const val TOTAL_WATCHED = "totalWatched"
        const val TOTAL_BOOKMARKED = "totalBookmarked"
        const val IS_PURCHASE_ENABLED = "isPurchaseEnabled"
        const val ENVIRONMENT = "environment"
        const val SUB_CODE = "subCode"
        const val SUB_STATUS = "subStatus"
        const val SUB_PLAN_ID= "subPlanId"
        const val SUB_START_DATE= "subStartDate"
        const val SUB_END_DATE= "subEndDate"
        const val IS_TRIAL_PERIOD = "isTrialPeriod"
    }
}
