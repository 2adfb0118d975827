/*
 * Flags and requests go straight to AccountActions, account data comes from its AccountModel and
 * profile data from the ProfileModel of ProfileActions. Every subscription-based value (plan id,
 * title, type, expiry, trial) goes through getCurrentSubscription, so all of them use the same
 * subscription. Plan title and type then look up the plan by that subscription's plan id. Lists of
 * the user's items are mapped by list type onto ProfileActions requests, and unsupported types
 * become error Singles.
 */
package axis.android.sdk.client.account;

import axis.android.sdk.client.account.profile.ProfileActions;
import axis.android.sdk.client.account.profile.ProfileModel;
import axis.android.sdk.client.content.listentry.ListItemType;
import axis.android.sdk.client.content.listentry.ListParams;
import axis.android.sdk.service.model.Account;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.Plan;
import axis.android.sdk.service.model.ProfileSummary;
import axis.android.sdk.service.model.Subscription;

import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.format.DateTimeFormat;

/**
 * Account and profile details for the screens that show the signed-in user (drawer header,
 * account pages, downloads, analytics). Everything is read from the models on each call, so
 * nothing here goes stale.
 */
@Singleton
public class AccountContentHelper {

    private final AccountActions accountActions;
    private final ProfileActions profileActions;

    @Inject
    public AccountContentHelper(AccountActions accountActions, ProfileActions profileActions) {
        this.accountActions = accountActions;
        this.profileActions = profileActions;
    }

    public ProfileActions getProfileActions() {
        return profileActions;
    }

    /**
     * Fetched from accountActions on each call rather than stored in a field.
     */
    private AccountModel getAccountModel() {
        return accountActions.getAccountModel();
    }

    private ProfileModel getProfileModel() {
        return profileActions.getProfileModel();
    }

    /**
     * The relay is taken from the model at call time; a subscriber keeps the relay it received.
     */
    public PublishRelay<ProfileModel.Action> getProfileUpdates() {
        return getProfileModel().getUpdateAction();
    }

    public PublishRelay<AccountModel.Action> getAccountUpdates() {
        return getAccountModel().getUpdateAction();
    }

    public boolean isAuthorized() {
        return accountActions.isAuthorized();
    }

    public boolean isScaleSsoEnabled() {
        return accountActions.isScaleSsoEnabled();
    }

    public boolean isProfileManagementEnabled() {
        return accountActions.isProfileManagementEnabled();
    }

    public boolean isDeleteAccountEnabled() {
        return accountActions.isDeleteAccountEnabled();
    }

    public boolean isSwitchProfileAvailable() {
        return accountActions.isSwitchProfileAvailable();
    }

    /**
     * Read from the account model, not from AccountActions like the flags above.
     */
    public boolean isPinEnabled() {
        return getAccountModel().isPinEnabled();
    }

    public void requestSignIn() {
        accountActions.requestSignIn();
    }

    public void requestRegistration() {
        accountActions.requestRegistration();
    }

    public void requestSwitchProfile() {
        accountActions.requestSwitchProfile();
    }

    /**
     * The account id kept in the session, so it is known offline as well; null when signed out.
     */
    public String getUserId() {
        return accountActions.getSessionManager().getAccountId();
    }

    public String getEmail() {
        return getAccountModel().getAccountEmail();
    }

    public String getSubscription() {
        return getAccountModel().getSubscription();
    }

    /**
     * The segmentation tags as one comma-separated string.
     */
    public String getSegmentationTags() {
        return getAccountModel().getSegmentationTags().toString();
    }

    public String getMinRatingPlaybackGuard() {
        Account account = getAccountModel().getAccount();
        // A signed-out state with no account gives null.
        return account != null ? account.getMinRatingPlaybackGuard() : null;
    }

    public String getProfileId() {
        return getProfileModel().getProfileId();
    }

    public String getProfileUserName() {
        return getProfileModel().getProfileName();
    }

    public String getProfileColor() {
        return getProfileModel().getProfileColor();
    }

    public List<ProfileSummary> getProfiles() {
        return getAccountModel().getProfiles();
    }

    public String getPrimaryProfileId() {
        return getAccountModel().getPrimaryProfileId();
    }

    public boolean isPrimaryProfile(String profileId) {
        // profileId must be non-null, because equals is called on it; when the primary profile id
        // is null the result is false, e.g. "p1" against primary "p1" gives true.
        return profileId.equals(getPrimaryProfileId());
    }

    /**
     * Null when the account has no profile with this id.
     */
    public ProfileSummary getProfileById(String profileId) {
        // A linear scan in which the first profile with an equal id wins; profileId must be
        // non-null.
        for (ProfileSummary profile : getProfiles()) {
            if (profileId.equals(profile.getId())) {
                return profile;
            }
        }
        return null;
    }

    public Completable validatePin(String pin, String profileId) {
        return profileActions.validatePin(pin, profileId);
    }

    /**
     * A type without a user list becomes an error Single, handled by the caller's onError.
     */
    public Single<ItemList> resolveItemList(ListItemType listItemType, ListParams listParams) {
        // A null listItemType throws in the switch itself, before any Single is created.
        switch (listItemType) {
            case BOOKMARKS:
                return profileActions.getBookmarksList(listParams);
            case WATCHED:
                return profileActions.getWatchedList(listParams);
            case CONTINUE_WATCHING:
                return profileActions.getContinueWatchingList(listParams);
            case RATED:
                return profileActions.getRatingsList(listParams);
            default:
                return Single.error(new IllegalStateException("List item type is invalid"));
        }
    }

    public Single<ItemList> getUserRelatedItemList(String listId, ListParams listParams) {
        // The list id is converted with ListItemType.fromString; ids that do not map to one of the
        // four user lists give the error Single.
        return resolveItemList(ListItemType.fromString(listId), listParams);
    }

    /**
     * The account's subscription matching its subscription code, otherwise its first one; null
     * when there is none.
     */
    private Subscription getCurrentSubscription() {
        Account account = getAccountModel().getAccount();
        // A missing or empty subscription list gives null, so plan id, title, type, expiry and
        // trial all give null as well.
        if (account == null || account.getSubscriptions() == null || account.getSubscriptions().isEmpty()) {
            return null;
        }
        for (Subscription subscription : account.getSubscriptions()) {
            // Subscriptions without a code are skipped; e.g. with code "premium" and subscriptions
            // [basic, premium], premium is chosen.
            if (subscription.getCode() != null && subscription.getCode().equals(account.getSubscriptionCode())) {
                return subscription;
            }
        }
        // No code matched, for example because the account's subscription code is null, so the
        // first subscription is used.
        return account.getSubscriptions().get(0);
    }

    private Plan getCurrentPlan() {
        // A null plan id is passed to getPlan as it is.
        return getAccountModel().getPlan(getPlanId());
    }

    public String getPlanId() {
        Subscription subscription = getCurrentSubscription();
        return subscription != null ? subscription.getPlanId() : null;
    }

    public String getPlanTitle() {
        Plan plan = getCurrentPlan();
        return plan != null ? plan.getTitle() : null;
    }

    public String getPlanType() {
        Plan plan = getCurrentPlan();
        // A plan without a type gives null rather than the text "null".
        return plan != null && plan.getType() != null ? plan.getType().toString() : null;
    }

    /**
     * The end date of the current subscription as a medium date, e.g. "12 Mar 2024".
     */
    public String getPlanExpiration() {
        Subscription subscription = getCurrentSubscription();
        if (subscription == null || subscription.getEndDate() == null) {
            return null;
        }
        // Joda's medium date style follows the default locale, so the same date is printed
        // differently on different devices.
        return DateTimeFormat.mediumDate().print(subscription.getEndDate());
    }

    public String getIsTrialPeriod() {
        Subscription subscription = getCurrentSubscription();
        // The flag is returned as text through toString, and null when the subscription does not
        // say.
        return subscription != null && subscription.getIsTrialPeriod() != null
                ? subscription.getIsTrialPeriod().toString() : null;
    }

    public String getUsedTrialPeriod() {
        Account account = getAccountModel().getAccount();
        // Read from the account, not the subscription, so it is known even when
        // getCurrentSubscription gives null.
        return account != null && account.getUsedFreeTrial() != null
                ? account.getUsedFreeTrial().toString() : null;
    }
}
