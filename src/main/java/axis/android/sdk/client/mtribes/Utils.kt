/*
 * Converts a service Subscription into the flattened MtribesProps form, turning a null status into
 * an empty string and a null trial flag into false.
 */
package axis.android.sdk.client.mtribes

import axis.android.sdk.service.model.Subscription

internal fun Subscription.toSub(): MtribesProps.Subscription = MtribesProps.Subscription(
        this.status?.toString().orEmpty(),
        this.code,
        this.planId,
        this.startDate?.toDate(),
        this.endDate?.toDate(),
        this.isTrialPeriod ?: false
)
