/*
 * Decides whether the current user may stream or download an item, and whether parental control
 * lets it play. A delivery type is granted when an item offer of that type is active and counts as
 * free, or when an account entitlement of that type is active and shares a scope with the item.
 * Free registered offers and requiresRegistration both hinge on isAuthorized, which reads session,
 * account and profile state together. Parental checks compare rating levels looked up in the
 * config classification map.
 */
package axis.android.sdk.client.account

import axis.android.sdk.client.account.profile.ProfileActions
import axis.android.sdk.client.config.ConfigModel
import axis.android.sdk.service.model.Entitlement
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.service.model.Offer
import axis.android.sdk.service.model.OfferRights.DeliveryTypeEnum
import axis.android.sdk.service.model.OfferRights.DeliveryTypeEnum.DOWNLOAD
import axis.android.sdk.service.model.OfferRights.DeliveryTypeEnum.PROGRESSIVEDOWNLOAD
import axis.android.sdk.service.model.OfferRights.DeliveryTypeEnum.STREAM
import axis.android.sdk.service.model.OfferRights.DeliveryTypeEnum.STREAMORDOWNLOAD
import axis.android.sdk.service.model.OfferRights.OwnershipEnum.FREE
import axis.android.sdk.service.model.OfferRights.OwnershipEnum.OWN
import axis.android.sdk.service.model.OfferRights.OwnershipEnum.REGISTERED
import axis.android.sdk.service.model.OfferRights.OwnershipEnum.RENT

import javax.inject.Inject
import javax.inject.Singleton

import org.joda.time.DateTime

@Singleton
class EntitlementsService @Inject constructor(private val accountModel: AccountModel,
                                              private val profileActions: ProfileActions,
                                              private val sessionManager: SessionManager,
                                              private val configModel: ConfigModel) {

    /**
     * Each delivery type runs the free-offer path before the entitlement path, and the whole check
     * stops at the first match.
     */
    fun isItemEntitledToStream(itemSummary: ItemSummary): Boolean =
            isItemEntitled(itemSummary, STREAM)
                    || isItemEntitled(itemSummary, STREAMORDOWNLOAD)

    fun isItemEntitledToDownload(itemSummary: ItemSummary): Boolean =
            isItemEntitled(itemSummary, STREAMORDOWNLOAD)
                    || isItemEntitled(itemSummary, PROGRESSIVEDOWNLOAD)
                    || isItemEntitled(itemSummary, DOWNLOAD)

    private fun isItemEntitled(itemSummary: ItemSummary, deliveryTypeToCheck: DeliveryTypeEnum) =
            checkForValidFreeOffers(itemSummary, deliveryTypeToCheck)
                    || checkItemAgainstEntitlements(itemSummary, deliveryTypeToCheck)

    /**
     * Types are matched by their string forms, so the offer's type only has to render the same
     * text as the enum value.
     */
    private fun checkForValidFreeOffers(itemSummary: ItemSummary, deliveryTypeToCheck: DeliveryTypeEnum) =
            itemSummary.offers.any { offer ->
                offer.deliveryType.toString().equals(deliveryTypeToCheck.toString()) && isOfferActive(offer) && isOfferConsideredFree(offer)
            }

    private fun isOfferActive(offer: Offer) = isActive(offer.startDate, offer.endDate)

    private fun isOfferConsideredFree(offer: Offer): Boolean {
        val isFreeOwnership = offer.ownership == FREE
        // OWN or RENT counts as free only at exactly zero, so a price of 0.01f fails.
        val isZeroPriceOwnedOrRented = (offer.ownership == OWN || offer.ownership == RENT)
                && offer.price == 0f
        val isRegisteredAndAuthorized = offer.ownership == REGISTERED && isAuthorized()
        return isFreeOwnership ||
                isZeroPriceOwnedOrRented ||
                isRegisteredAndAuthorized
    }
    fun isAuthorized() = sessionManager.isAccountAuthorized
            && accountModel.account != null
            && profileActions.getProfileModel().profile != null

    /**
     * Ignores delivery type: any REGISTERED offer makes a signed-out user need registration.
     */
    fun requiresRegistration(itemSummary: ItemSummary) = !isAuthorized() && itemSummary.offers.any { it.ownership == REGISTERED }

    private fun checkItemAgainstEntitlements(itemSummary: ItemSummary, deliveryTypeToCheck: DeliveryTypeEnum) =
            accountModel.entitlements.any { entitlement ->
                entitlement.deliveryType.toString().equals(deliveryTypeToCheck.toString())
                        && isEntitlementActive(entitlement) && hasCommonScope(itemSummary, entitlement)
            }

    private fun isEntitlementActive(entitlement: Entitlement) = isActive(entitlement.activationDate, entitlement.expirationDate)

    /**
     * An empty scope list on either side never matches.
     */
    private fun hasCommonScope(itemSummary: ItemSummary, entitlement: Entitlement) =
            itemSummary.scopes.intersect(entitlement.scopes).isNotEmpty()

    /**
     * A missing start or end date makes the window always active; otherwise now must lie strictly
     * between the two dates.
     */
    private fun isActive(start: DateTime?, end: DateTime?) = start==null || end==null || (start.isBeforeNow && end.isAfterNow)

    // Blocked when the item's rating level is at or above the account's guard level
    fun isItemAllowedByParentControl(item: ItemSummary) =
            getAccountLevel()?.let {
                val itemLevel = getLevel(item.classification?.code)
                // With an account level of 3, an item at level 2 plays and one at level 3 is
                // blocked; an item with no known level always plays.
                itemLevel == null || it > itemLevel
            } ?: true

    /**
     * Null turns the guard off: there is no account, the PIN is off, or no guard rating is set.
     */
    private fun getAccountLevel() =
            accountModel.account?.let { if (it.pinEnabled) it.minRatingPlaybackGuard?.let { getLevel(it) } else null}

    /**
     * Takes the first map key equal to the code ignoring case; a null code, a null map or no match
     * gives null.
     */
    private fun getLevel(code: String?) = code?.let { configModel.classificationMap?.entries?.firstOrNull{it.key.equals(code, true)}?.value?.level }
}
