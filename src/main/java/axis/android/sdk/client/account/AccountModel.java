package axis.android.sdk.client.account;

import axis.android.sdk.client.account.profile.ProfileModel;
import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.service.CollectionFormats;
import axis.android.sdk.service.model.Account;
import axis.android.sdk.service.model.AppConfigSubscription;
import axis.android.sdk.service.model.Entitlement;
import axis.android.sdk.service.model.Plan;
import axis.android.sdk.service.model.ProfileSummary;

import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Singleton holding the signed-in account. Its subscription and segmentation tags go out with
 * every content request, and account changes are announced through updateAction.
 */
@Singleton
public class AccountModel {

    private final ProfileModel profileModel;
    private final ConfigModel configModel;
    private final SessionManager sessionManager;

    private Account account;

    /**
     * Segment sources outside the account. Each one may add to the segments sent with requests.
     */
    private final List<ExternalSegmentsProvider> externalSegmentsProviders = new ArrayList<>();

    /**
     * A PublishRelay replays nothing, so subscribers only see actions emitted after they
     * subscribe.
     */
    private final PublishRelay<Action> updateAction = PublishRelay.create();

    @Inject
    public AccountModel(ProfileModel profileModel, ConfigModel configModel, SessionManager sessionManager) {
        this.profileModel = profileModel;
        this.configModel = configModel;
        this.sessionManager = sessionManager;
    }

    public synchronized Account getAccount() {
        return account;
    }

    /**
     * Null clears the account, as on sign-out.
     */
    public synchronized void setAccount(Account account) {
        this.account = account;
    }

    public String getAccountEmail() {
        Account current = getAccount();
        return current != null ? current.getEmail() : null;
    }

    public String getPrimaryProfileId() {
        Account current = getAccount();
        return current != null ? current.getPrimaryProfileId() : null;
    }

    public List<ProfileSummary> getProfiles() {
        Account current = getAccount();
        if (current == null || current.getProfiles() == null) {
            return Collections.emptyList();
        }
        return current.getProfiles();
    }

    /**
     * Without a loaded account the count stored in the session is used, so it is known before the
     * account is fetched again.
     */
    public int getProfileCount() {
        Account current = getAccount();
        if (current != null && current.getProfiles() != null) {
            return current.getProfiles().size();
        }
        Integer stored = sessionManager.getProfileCount();
        return stored != null ? stored : 0;
    }

    /**
     * Adds a newly created profile to the account and announces PROFILE_ADDED.
     */
    public void addProfile(ProfileSummary profileSummary) {
        Account current = getAccount();
        if (current != null) {
            current.addProfilesItem(profileSummary);
            sessionManager.setProfileCount(current.getProfiles().size());
        }
        notifyModelUpdates(Action.PROFILE_ADDED);
    }

    /**
     * The subscription code sent as the "sub" parameter; null when signed out.
     */
    public String getSubscription() {
        Account current = getAccount();
        return current != null ? current.getSubscriptionCode() : null;
    }

    /**
     * The account's segments, then the current profile's, without duplicates, passed through every
     * external segments provider in turn.
     */
    public CollectionFormats.CSVParams getSegmentationTags() {
        Set<String> segments = new LinkedHashSet<>();
        Account current = getAccount();
        if (current != null && current.getSegments() != null) {
            segments.addAll(current.getSegments());
        }
        segments.addAll(profileModel.getSegments());

        List<String> tags = new ArrayList<>(segments);
        synchronized (externalSegmentsProviders) {
            for (ExternalSegmentsProvider provider : externalSegmentsProviders) {
                tags = provider.addSegments(tags);
            }
        }
        return new CollectionFormats.CSVParams(tags);
    }

    public List<ExternalSegmentsProvider> getExternalSegmentsProviders() {
        return externalSegmentsProviders;
    }

    /**
     * Refreshes every external segment source. Completes at once when there is none.
     */
    public Completable updateExternalSegments() {
        List<Completable> updates = new ArrayList<>();
        synchronized (externalSegmentsProviders) {
            for (ExternalSegmentsProvider provider : externalSegmentsProviders) {
                updates.add(provider.updateSegments());
            }
        }
        return Completable.merge(updates);
    }

    public List<Entitlement> getEntitlements() {
        Account current = getAccount();
        if (current == null || current.getEntitlements() == null) {
            return Collections.emptyList();
        }
        return current.getEntitlements();
    }

    public boolean isPinEnabled() {
        Account current = getAccount();
        return current != null && Boolean.TRUE.equals(current.getPinEnabled());
    }

    /**
     * Parental control applies when the PIN is on and a playback guard rating is set.
     */
    public boolean isParentalControlEnabled() {
        Account current = getAccount();
        return current != null && Boolean.TRUE.equals(current.getPinEnabled()) && current.getMinRatingPlaybackGuard() != null;
    }

    public String getCurrentTenant() {
        return sessionManager.getCurrentTenant();
    }

    /**
     * The plan with this id among the plans of the app config, or null.
     */
    public Plan getPlan(String planId) {
        AppConfigSubscription subscription = configModel.getSubscription();
        if (planId == null || subscription == null || subscription.getPlans() == null) {
            return null;
        }
        for (Plan plan : subscription.getPlans()) {
            if (planId.equals(plan.getId())) {
                return plan;
            }
        }
        return null;
    }

    public PublishRelay<Action> getUpdateAction() {
        return updateAction;
    }

    public void notifyModelUpdates(Action action) {
        updateAction.accept(action);
    }

    public enum Action {
        SIGN_IN,
        SIGN_OUT,
        ACCOUNT_UPDATED,
        CHANGE_PIN,
        PROFILE_ADDED,
        PROFILE_DELETED,
        PROFILE_MODIFIED,
        REQUEST_SIGN_IN,
        REQUEST_REGISTRATION,
        REQUEST_SWITCH_PROFILE
    }
}
