package axis.android.sdk.app.di;

import axis.android.sdk.app.downloads.ui.DownloadPanelFragment;
import axis.android.sdk.app.drawer.fragment.AccountContentFragment;
import axis.android.sdk.app.multilingual.ui.LanguageSelectorDialogFragment;
import axis.android.sdk.app.player.AppPlayerFragment;
import axis.android.sdk.app.player.EmbeddedPlaybackFragment;
import axis.android.sdk.app.player.LinearPlayerFragment;
import axis.android.sdk.app.player.dialog.DeregisterDeviceDialogFragment;
import axis.android.sdk.app.profile.ui.SwitchProfileFragment;
import axis.android.sdk.app.startup.ui.StartupFragment;
import axis.android.sdk.app.templates.page.PlaceHolderPageFragment;
import axis.android.sdk.app.templates.page.account.ui.AccountFragment;
import axis.android.sdk.app.templates.page.account.ui.ChangePasswordFragment;
import axis.android.sdk.app.templates.page.account.ui.DownloadSettingsFragment;
import axis.android.sdk.app.templates.page.account.ui.ManageAccountFragment;
import axis.android.sdk.app.templates.page.account.ui.ManagePinFragment;
import axis.android.sdk.app.templates.page.account.ui.ManageProfileFragment;
import axis.android.sdk.app.templates.page.base.BaseStaticPageFragment;
import axis.android.sdk.app.templates.page.category.CategoryFragment;
import axis.android.sdk.app.templates.page.channeldetail.ChannelDetailFragment;
import axis.android.sdk.app.templates.page.enhancedsearch.EnhancedSearchFragment;
import axis.android.sdk.app.templates.page.forgotpassword.ForgotPasswordFragment;
import axis.android.sdk.app.templates.page.itemdetail.ItemDetailFragment;
import axis.android.sdk.app.templates.page.listdetail.ListDetailFragment;
import axis.android.sdk.app.templates.page.registration.RegistrationFragment;
import axis.android.sdk.app.templates.page.search.SearchFragment;
import axis.android.sdk.app.templates.page.signin.SignInFragment;
import axis.android.sdk.app.templates.page.webview.WebViewPageFragment;
import axis.android.sdk.app.templates.pageentry.itemdetail.fragment.EpisodeInfoDialogFragment;
import dagger.internal.Preconditions;

/**
 * Holds one factory per fragment type, each with the same shape: keep the parent component, reject
 * a null fragment, and build a new subcomponent bound to that fragment. A new fragment type needs
 * a factory of this same shape, or it has no subcomponent to be built from.
 */
public final class DaggerMainComponent {
  /**
   * Builds the subcomponent for DownloadPanelFragment. The other factories below follow the same
   * rules noted here.
   */
  private static final class DownloadPanelFragmentSubcomponentFactory implements FragmentBindingsModule_DownloadPanelFragment.DownloadPanelFragmentSubcomponent.Factory {
    /**
     * One parent reference is shared by every factory. Subcomponents built from it all read parent
     * bindings through the same MainComponentImpl instance.
     */
    private final MainComponentImpl mainComponentImpl;

    /**
     * The constructor is private, so only code inside DaggerMainComponent can make a factory or
     * choose which parent it wraps.
     */
    private DownloadPanelFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public FragmentBindingsModule_DownloadPanelFragment.DownloadPanelFragmentSubcomponent create(
        DownloadPanelFragment instance) {
      // A null fragment throws NullPointerException here, before any subcomponent exists. The
      // reference this check returns is not used.
      Preconditions.checkNotNull(instance);
      // Every call returns a new subcomponent. Two fragments of the same type never share one,
      // even though they share the parent.
      return new DownloadPanelFragmentSubcomponentImpl(mainComponentImpl, instance);
    }
  }

  /**
   * Download settings fragment; same null check, and a new subcomponent for each call.
   */
  private static final class DownloadSettingsFragmentSubcomponentFactory implements FragmentBindingsModule_DownloadSettingsFragment.DownloadSettingsFragmentSubcomponent.Factory {
    private final MainComponentImpl mainComponentImpl;

    private DownloadSettingsFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public FragmentBindingsModule_DownloadSettingsFragment.DownloadSettingsFragmentSubcomponent create(
        DownloadSettingsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new DownloadSettingsFragmentSubcomponentImpl(mainComponentImpl, instance);
    }
  }

  /**
   * Web view page fragment; same null check, and a new subcomponent for each call.
   */
  private static final class WebViewPageFragmentSubcomponentFactory implements FragmentBindingsModule_WebViewPageFragment.WebViewPageFragmentSubcomponent.Factory {
    private final MainComponentImpl mainComponentImpl;

    private WebViewPageFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public FragmentBindingsModule_WebViewPageFragment.WebViewPageFragmentSubcomponent create(
        WebViewPageFragment instance) {
      Preconditions.checkNotNull(instance);
      return new WebViewPageFragmentSubcomponentImpl(mainComponentImpl, instance);
    }
  }

  /**
   * Base static page fragment; same null check, and a new subcomponent for each call.
   */
  private static final class BaseStaticPageFragmentSubcomponentFactory implements FragmentBindingsModule_BaseStaticPageFragment.BaseStaticPageFragmentSubcomponent.Factory {
    private final MainComponentImpl mainComponentImpl;

    private BaseStaticPageFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public FragmentBindingsModule_BaseStaticPageFragment.BaseStaticPageFragmentSubcomponent create(
        BaseStaticPageFragment instance) {
      Preconditions.checkNotNull(instance);
      return new BaseStaticPageFragmentSubcomponentImpl(mainComponentImpl, instance);
    }
  }

  /**
   * List detail fragment; same null check, and a new subcomponent for each call.
   */
  private static final class ListDetailFragmentSubcomponentFactory implements FragmentBindingsModule_ListDetailFragment.ListDetailFragmentSubcomponent.Factory {
    private final MainComponentImpl mainComponentImpl;

    private ListDetailFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public FragmentBindingsModule_ListDetailFragment.ListDetailFragmentSubcomponent create(
        ListDetailFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ListDetailFragmentSubcomponentImpl(mainComponentImpl, instance);
    }
  }

  /**
   * Switch profile fragment; same null check, and a new subcomponent for each call.
   */
  private static final class SwitchProfileFragmentSubcomponentFactory implements FragmentBindingsModule_SwitchProfileFragment.SwitchProfileFragmentSubcomponent.Factory {
    private final MainComponentImpl mainComponentImpl;

    private SwitchProfileFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public FragmentBindingsModule_SwitchProfileFragment.SwitchProfileFragmentSubcomponent create(
        SwitchProfileFragment instance) {
      Preconditions.checkNotNull(instance);
      return new SwitchProfileFragmentSubcomponentImpl(mainComponentImpl, instance);
    }
  }

  /**
   * Placeholder page fragment; same null check, and a new subcomponent for each call.
   */
  private static final class PlaceHolderPageFragmentSubcomponentFactory implements FragmentBindingsModule_PlaceHolderPageFragment.PlaceHolderPageFragmentSubcomponent.Factory {
    private final MainComponentImpl mainComponentImpl;

    private PlaceHolderPageFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public FragmentBindingsModule_PlaceHolderPageFragment.PlaceHolderPageFragmentSubcomponent create(
        PlaceHolderPageFragment instance) {
      Preconditions.checkNotNull(instance);
      return new PlaceHolderPageFragmentSubcomponentImpl(mainComponentImpl, instance);
    }
  }

  /**
   * Episode info dialog fragment; same null check, and a new subcomponent for each call.
   */
  private static final class EpisodeInfoDialogFragmentSubcomponentFactory implements FragmentBindingsModule_EpisodeInfoDialogFragment.EpisodeInfoDialogFragmentSubcomponent.Factory {
    private final MainComponentImpl mainComponentImpl;

    private EpisodeInfoDialogFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public FragmentBindingsModule_EpisodeInfoDialogFragment.EpisodeInfoDialogFragmentSubcomponent create(
        EpisodeInfoDialogFragment instance) {
      Preconditions.checkNotNull(instance);
      return new EpisodeInfoDialogFragmentSubcomponentImpl(mainComponentImpl, instance);
    }
  }

  /**
   * Forgot password fragment; same null check, and a new subcomponent for each call.
   */
  private static final class ForgotPasswordFragmentSubcomponentFactory implements FragmentBindingsModule_ForgotPasswordFragment.ForgotPasswordFragmentSubcomponent.Factory {
    private final MainComponentImpl mainComponentImpl;

    private ForgotPasswordFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public FragmentBindingsModule_ForgotPasswordFragment.ForgotPasswordFragmentSubcomponent create(
        ForgotPasswordFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ForgotPasswordFragmentSubcomponentImpl(mainComponentImpl, instance);
    }
  }

  /**
   * Linear player fragment; same null check, and a new subcomponent for each call.
   */
  private static final class LinearPlayerFragmentSubcomponentFactory implements FragmentBindingsModule_LinearPlayerFragment.LinearPlayerFragmentSubcomponent.Factory {
    private final MainComponentImpl mainComponentImpl;

    private LinearPlayerFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public FragmentBindingsModule_LinearPlayerFragment.LinearPlayerFragmentSubcomponent create(
        LinearPlayerFragment instance) {
      Preconditions.checkNotNull(instance);
      return new LinearPlayerFragmentSubcomponentImpl(mainComponentImpl, instance);
    }
  }

  /**
   * This fragment type is paired with the FragmentBindingsModule_PlayerFragment binding, whose
   * name differs from AppPlayerFragment. The two names must stay paired exactly as written, since
   * the create method's return type comes from that binding.
   */
  private static final class AppPlayerFragmentSubcomponentFactory implements FragmentBindingsModule_PlayerFragment.AppPlayerFragmentSubcomponent.Factory {
    private final MainComponentImpl mainComponentImpl;

    private AppPlayerFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public FragmentBindingsModule_PlayerFragment.AppPlayerFragmentSubcomponent create(
        AppPlayerFragment instance) {
      // A null player fragment fails here, as with the other factories, before the subcomponent is
      // built.
      Preconditions.checkNotNull(instance);
      return new AppPlayerFragmentSubcomponentImpl(mainComponentImpl, instance);
    }
  }

  /**
   * Manage PIN fragment; same null check, and a new subcomponent for each call.
   */
  private static final class ManagePinFragmentSubcomponentFactory implements FragmentBindingsModule_ManagePinFragment.ManagePinFragmentSubcomponent.Factory {
    private final MainComponentImpl mainComponentImpl;

    private ManagePinFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public FragmentBindingsModule_ManagePinFragment.ManagePinFragmentSubcomponent create(
        ManagePinFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ManagePinFragmentSubcomponentImpl(mainComponentImpl, instance);
    }
  }

  /**
   * Change password fragment; same null check, and a new subcomponent for each call.
   */
  private static final class ChangePasswordFragmentSubcomponentFactory implements FragmentBindingsModule_ChangePasswordFragment.ChangePasswordFragmentSubcomponent.Factory {
    private final MainComponentImpl mainComponentImpl;

    private ChangePasswordFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public FragmentBindingsModule_ChangePasswordFragment.ChangePasswordFragmentSubcomponent create(
        ChangePasswordFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ChangePasswordFragmentSubcomponentImpl(mainComponentImpl, instance);
    }
  }

  /**
   * Manage account fragment; same null check, and a new subcomponent for each call.
   */
  private static final class ManageAccountFragmentSubcomponentFactory implements FragmentBindingsModule_ManageAccountFragment.ManageAccountFragmentSubcomponent.Factory {
    private final MainComponentImpl mainComponentImpl;

    private ManageAccountFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public FragmentBindingsModule_ManageAccountFragment.ManageAccountFragmentSubcomponent create(
        ManageAccountFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ManageAccountFragmentSubcomponentImpl(mainComponentImpl, instance);
    }
  }

  /**
   * Manage profile fragment; same null check, and a new subcomponent for each call.
   */
  private static final class ManageProfileFragmentSubcomponentFactory implements FragmentBindingsModule_ManageProfileFragment.ManageProfileFragmentSubcomponent.Factory {
    private final MainComponentImpl mainComponentImpl;

    private ManageProfileFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public FragmentBindingsModule_ManageProfileFragment.ManageProfileFragmentSubcomponent create(
        ManageProfileFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ManageProfileFragmentSubcomponentImpl(mainComponentImpl, instance);
    }
  }

  /**
   * Account fragment; same null check, and a new subcomponent for each call.
   */
  private static final class AccountFragmentSubcomponentFactory implements FragmentBindingsModule_AccountFragment.AccountFragmentSubcomponent.Factory {
    private final MainComponentImpl mainComponentImpl;

    private AccountFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public FragmentBindingsModule_AccountFragment.AccountFragmentSubcomponent create(
        AccountFragment instance) {
      Preconditions.checkNotNull(instance);
      return new AccountFragmentSubcomponentImpl(mainComponentImpl, instance);
    }
  }

  /**
   * Language selector dialog fragment; same null check, and a new subcomponent for each call.
   */
  private static final class LanguageSelectorDialogFragmentSubcomponentFactory implements FragmentBindingsModule_LanguageSelectorDialogFragment.LanguageSelectorDialogFragmentSubcomponent.Factory {
    private final MainComponentImpl mainComponentImpl;

    private LanguageSelectorDialogFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public FragmentBindingsModule_LanguageSelectorDialogFragment.LanguageSelectorDialogFragmentSubcomponent create(
        LanguageSelectorDialogFragment instance) {
      Preconditions.checkNotNull(instance);
      return new LanguageSelectorDialogFragmentSubcomponentImpl(mainComponentImpl, instance);
    }
  }

  /**
   * Deregister device dialog fragment; same null check, and a new subcomponent for each call.
   */
  private static final class DeregisterDeviceDialogFragmentSubcomponentFactory implements FragmentBindingsModule_DeregisterDeviceDialogFragment.DeregisterDeviceDialogFragmentSubcomponent.Factory {
    private final MainComponentImpl mainComponentImpl;

    private DeregisterDeviceDialogFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public FragmentBindingsModule_DeregisterDeviceDialogFragment.DeregisterDeviceDialogFragmentSubcomponent create(
        DeregisterDeviceDialogFragment instance) {
      Preconditions.checkNotNull(instance);
      return new DeregisterDeviceDialogFragmentSubcomponentImpl(mainComponentImpl, instance);
    }
  }

  /**
   * Registration fragment; same null check, and a new subcomponent for each call.
   */
  private static final class RegistrationFragmentSubcomponentFactory implements FragmentBindingsModule_RegistrationFragment.RegistrationFragmentSubcomponent.Factory {
    private final MainComponentImpl mainComponentImpl;

    private RegistrationFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public FragmentBindingsModule_RegistrationFragment.RegistrationFragmentSubcomponent create(
        RegistrationFragment instance) {
      Preconditions.checkNotNull(instance);
      return new RegistrationFragmentSubcomponentImpl(mainComponentImpl, instance);
    }
  }

  /**
   * Sign-in fragment; same null check, and a new subcomponent for each call.
   */
  private static final class SignInFragmentSubcomponentFactory implements FragmentBindingsModule_SignInFragment.SignInFragmentSubcomponent.Factory {
    private final MainComponentImpl mainComponentImpl;

    private SignInFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public FragmentBindingsModule_SignInFragment.SignInFragmentSubcomponent create(
        SignInFragment instance) {
      Preconditions.checkNotNull(instance);
      return new SignInFragmentSubcomponentImpl(mainComponentImpl, instance);
    }
  }

  /**
   * Enhanced search fragment; same null check, and a new subcomponent for each call. It is
   * separate from the plain search factory below.
   */
  private static final class EnhancedSearchFragmentSubcomponentFactory implements FragmentBindingsModule_EnhancedSearchFragment.EnhancedSearchFragmentSubcomponent.Factory {
    private final MainComponentImpl mainComponentImpl;

    private EnhancedSearchFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public FragmentBindingsModule_EnhancedSearchFragment.EnhancedSearchFragmentSubcomponent create(
        EnhancedSearchFragment instance) {
      Preconditions.checkNotNull(instance);
      return new EnhancedSearchFragmentSubcomponentImpl(mainComponentImpl, instance);
    }
  }

  /**
   * Search fragment; same null check, and a new subcomponent for each call. It is separate from
   * the enhanced search factory above.
   */
  private static final class SearchFragmentSubcomponentFactory implements FragmentBindingsModule_SearchFragment.SearchFragmentSubcomponent.Factory {
    private final MainComponentImpl mainComponentImpl;

    private SearchFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public FragmentBindingsModule_SearchFragment.SearchFragmentSubcomponent create(
        SearchFragment instance) {
      Preconditions.checkNotNull(instance);
      return new SearchFragmentSubcomponentImpl(mainComponentImpl, instance);
    }
  }

  /**
   * Account content fragment; same null check, and a new subcomponent for each call.
   */
  private static final class AccountContentFragmentSubcomponentFactory implements FragmentBindingsModule_AccountContentFragment.AccountContentFragmentSubcomponent.Factory {
    private final MainComponentImpl mainComponentImpl;

    private AccountContentFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public FragmentBindingsModule_AccountContentFragment.AccountContentFragmentSubcomponent create(
        AccountContentFragment instance) {
      Preconditions.checkNotNull(instance);
      return new AccountContentFragmentSubcomponentImpl(mainComponentImpl, instance);
    }
  }

  /**
   * Item detail fragment; same null check, and a new subcomponent for each call.
   */
  private static final class ItemDetailFragmentSubcomponentFactory implements FragmentBindingsModule_ItemDetailFragment.ItemDetailFragmentSubcomponent.Factory {
    private final MainComponentImpl mainComponentImpl;

    private ItemDetailFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public FragmentBindingsModule_ItemDetailFragment.ItemDetailFragmentSubcomponent create(
        ItemDetailFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ItemDetailFragmentSubcomponentImpl(mainComponentImpl, instance);
    }
  }

  /**
   * Channel detail fragment; same null check, and a new subcomponent for each call.
   */
  private static final class ChannelDetailFragmentSubcomponentFactory implements FragmentBindingsModule_ChannelDetailFragment.ChannelDetailFragmentSubcomponent.Factory {
    private final MainComponentImpl mainComponentImpl;

    private ChannelDetailFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public FragmentBindingsModule_ChannelDetailFragment.ChannelDetailFragmentSubcomponent create(
        ChannelDetailFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ChannelDetailFragmentSubcomponentImpl(mainComponentImpl, instance);
    }
  }

  /**
   * EmbeddedPlaybackFragment is paired with FragmentBindingsModule_PlaybackEnabledFragment, whose
   * name differs from the fragment's. Keep the pairing as written, because the declared return
   * type of create depends on it.
   */
  private static final class EmbeddedPlaybackFragmentSubcomponentFactory implements FragmentBindingsModule_PlaybackEnabledFragment.EmbeddedPlaybackFragmentSubcomponent.Factory {
    private final MainComponentImpl mainComponentImpl;

    private EmbeddedPlaybackFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public FragmentBindingsModule_PlaybackEnabledFragment.EmbeddedPlaybackFragmentSubcomponent create(
        EmbeddedPlaybackFragment instance) {
      // A null embedded playback fragment fails here, as with the other factories, before the
      // subcomponent is built.
      Preconditions.checkNotNull(instance);
      return new EmbeddedPlaybackFragmentSubcomponentImpl(mainComponentImpl, instance);
    }
  }

  /**
   * Category fragment; same null check, and a new subcomponent for each call.
   */
  private static final class CategoryFragmentSubcomponentFactory implements FragmentBindingsModule_CategoryFragment.CategoryFragmentSubcomponent.Factory {
    private final MainComponentImpl mainComponentImpl;

    private CategoryFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public FragmentBindingsModule_CategoryFragment.CategoryFragmentSubcomponent create(
        CategoryFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CategoryFragmentSubcomponentImpl(mainComponentImpl, instance);
    }
  }

  /**
   * Startup fragment; same null check, and a new subcomponent for each call.
   */
  private static final class StartupFragmentSubcomponentFactory implements FragmentBindingsModule_StartupFragment.StartupFragmentSubcomponent.Factory {
    private final MainComponentImpl mainComponentImpl;

    private StartupFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public FragmentBindingsModule_StartupFragment.StartupFragmentSubcomponent create(
        StartupFragment instance) {
      Preconditions.checkNotNull(instance);
      return new StartupFragmentSubcomponentImpl(mainComponentImpl, instance);
    }
  }

}
