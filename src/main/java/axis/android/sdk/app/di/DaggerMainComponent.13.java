package axis.android.sdk.app.di;
import axis.android.sdk.app.debug.DebugPreferencesActivity;
import axis.android.sdk.app.downloads.di.DownloadModule;
import axis.android.sdk.app.downloads.di.DownloadUiModule;
import axis.android.sdk.app.drawer.di.AccountContentModule;
import axis.android.sdk.app.home.ui.MainActivity;
import axis.android.sdk.app.notification.di.NotificationStylingModule;
import axis.android.sdk.app.player.LinearPlayerActivity;
import axis.android.sdk.app.player.PlayerActivity;
import axis.android.sdk.app.player.diva.DivaPlayerActivity;
import axis.android.sdk.app.profile.ui.SwitchProfileActivity;
import axis.android.sdk.app.startup.ui.StartupActivity;
import axis.android.sdk.app.templates.page.account.di.AccountModule;
import axis.android.sdk.app.templates.page.di.PageModule;
import axis.android.sdk.app.templates.page.epg.di.EpgModule;
import axis.android.sdk.app.templates.page.forgotpassword.ForgotPasswordActivity;
import axis.android.sdk.app.templates.page.registration.RegistrationActivity;
import axis.android.sdk.app.templates.page.scale.ui.ScaleTermsAndPrivacyActivity;
import axis.android.sdk.app.templates.page.signin.SignInActivity;
import axis.android.sdk.chromecast.ExpandedControllerActivity;
import axis.android.sdk.client.analytics.di.AnalyticsModule;
import axis.android.sdk.client.app.di.ApplicationModule;
import axis.android.sdk.client.app.di.AwsModule;
import axis.android.sdk.client.base.di.ApiModule;
import axis.android.sdk.client.base.di.ForgeLegalsModule;
import axis.android.sdk.client.base.di.ScaleIdentityModule;
import axis.android.sdk.client.content.di.ContentModule;
import axis.android.sdk.client.enhancedsearch.SearchModule;
import axis.android.sdk.client.item.di.ItemDataModule;
import axis.android.sdk.client.mtribes.di.MtribesModule;
import axis.android.sdk.client.page.PageFragment;
import axis.android.sdk.client.page.di.ClientFragmentBindingsModule_PageFragment;
import axis.android.sdk.client.ui.di.ActivityModule;
import axis.android.sdk.common.network.di.ConnectivityModule;
import axis.android.sdk.downloads.di.ExoPlayerDownloadModule;
import axis.android.sdk.navigation.di.NavigationModule;
import dagger.internal.Preconditions;

/**
 * Entry point for the application's object graph. Callers set the modules on Builder and call
 * build(). Each subcomponent factory below binds one screen instance to the single
 * MainComponentImpl that created it.
 */
public final class DaggerMainComponent {

  /**
   * Every factory keeps a reference to the MainComponentImpl it came from. Subcomponents built
   * through it therefore share that component's bindings rather than a fresh graph.
   */
  private static final class PageFragmentSubcomponentFactory implements ClientFragmentBindingsModule_PageFragment.PageFragmentSubcomponent.Factory {
    private final MainComponentImpl mainComponentImpl;

    private PageFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public ClientFragmentBindingsModule_PageFragment.PageFragmentSubcomponent create(
        PageFragment instance) {
      // A null PageFragment fails here with NullPointerException, before any subcomponent is
      // built. The other factories below follow the same rule for their activity types.
      Preconditions.checkNotNull(instance);
      return new PageFragmentSubcomponentImpl(mainComponentImpl, instance);
    }
  }

  /**
   * The activity factories differ from this one only in the activity type they accept and the
   * subcomponent they return.
   */
  private static final class ScaleTermsAndPrivacyActivitySubcomponentFactory implements ActivityBindingsModule_ScaleTermsAndPrivacyActivity.ScaleTermsAndPrivacyActivitySubcomponent.Factory {
    private final MainComponentImpl mainComponentImpl;

    private ScaleTermsAndPrivacyActivitySubcomponentFactory(MainComponentImpl mainComponentImpl) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public ActivityBindingsModule_ScaleTermsAndPrivacyActivity.ScaleTermsAndPrivacyActivitySubcomponent create(
        ScaleTermsAndPrivacyActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ScaleTermsAndPrivacyActivitySubcomponentImpl(mainComponentImpl, instance);
    }
  }

  private static final class DivaPlayerActivitySubcomponentFactory implements ActivityBindingsModule_DivaPlayerActivity.DivaPlayerActivitySubcomponent.Factory {
    private final MainComponentImpl mainComponentImpl;

    private DivaPlayerActivitySubcomponentFactory(MainComponentImpl mainComponentImpl) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public ActivityBindingsModule_DivaPlayerActivity.DivaPlayerActivitySubcomponent create(
        DivaPlayerActivity instance) {
      Preconditions.checkNotNull(instance);
      return new DivaPlayerActivitySubcomponentImpl(mainComponentImpl, instance);
    }
  }

  private static final class ForgotPasswordActivitySubcomponentFactory implements ActivityBindingsModule_ForgotPasswordActivity.ForgotPasswordActivitySubcomponent.Factory {
    private final MainComponentImpl mainComponentImpl;

    private ForgotPasswordActivitySubcomponentFactory(MainComponentImpl mainComponentImpl) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public ActivityBindingsModule_ForgotPasswordActivity.ForgotPasswordActivitySubcomponent create(
        ForgotPasswordActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ForgotPasswordActivitySubcomponentImpl(mainComponentImpl, instance);
    }
  }

  private static final class RegistrationActivitySubcomponentFactory implements ActivityBindingsModule_RegistrationActivity.RegistrationActivitySubcomponent.Factory {
    private final MainComponentImpl mainComponentImpl;

    private RegistrationActivitySubcomponentFactory(MainComponentImpl mainComponentImpl) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public ActivityBindingsModule_RegistrationActivity.RegistrationActivitySubcomponent create(
        RegistrationActivity instance) {
      Preconditions.checkNotNull(instance);
      return new RegistrationActivitySubcomponentImpl(mainComponentImpl, instance);
    }
  }

  private static final class SignInActivitySubcomponentFactory implements ActivityBindingsModule_SignInActivity.SignInActivitySubcomponent.Factory {
    private final MainComponentImpl mainComponentImpl;

    private SignInActivitySubcomponentFactory(MainComponentImpl mainComponentImpl) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public ActivityBindingsModule_SignInActivity.SignInActivitySubcomponent create(
        SignInActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SignInActivitySubcomponentImpl(mainComponentImpl, instance);
    }
  }

  private static final class DebugPreferencesActivitySubcomponentFactory implements ActivityBindingsModule_DebugPreferencesActivity.DebugPreferencesActivitySubcomponent.Factory {
    private final MainComponentImpl mainComponentImpl;

    private DebugPreferencesActivitySubcomponentFactory(MainComponentImpl mainComponentImpl) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public ActivityBindingsModule_DebugPreferencesActivity.DebugPreferencesActivitySubcomponent create(
        DebugPreferencesActivity instance) {
      Preconditions.checkNotNull(instance);
      return new DebugPreferencesActivitySubcomponentImpl(mainComponentImpl, instance);
    }
  }

  private static final class StartupActivitySubcomponentFactory implements ActivityBindingsModule_StartupActivity.StartupActivitySubcomponent.Factory {
    private final MainComponentImpl mainComponentImpl;

    private StartupActivitySubcomponentFactory(MainComponentImpl mainComponentImpl) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public ActivityBindingsModule_StartupActivity.StartupActivitySubcomponent create(
        StartupActivity instance) {
      Preconditions.checkNotNull(instance);
      return new StartupActivitySubcomponentImpl(mainComponentImpl, instance);
    }
  }

  private static final class ExpandedControllerActivitySubcomponentFactory implements ActivityBindingsModule_ExpandedControllerActivity.ExpandedControllerActivitySubcomponent.Factory {
    private final MainComponentImpl mainComponentImpl;

    private ExpandedControllerActivitySubcomponentFactory(MainComponentImpl mainComponentImpl) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public ActivityBindingsModule_ExpandedControllerActivity.ExpandedControllerActivitySubcomponent create(
        ExpandedControllerActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ExpandedControllerActivitySubcomponentImpl(mainComponentImpl, instance);
    }
  }

  private static final class SwitchProfileActivitySubcomponentFactory implements ActivityBindingsModule_SwitchProfileActivity.SwitchProfileActivitySubcomponent.Factory {
    private final MainComponentImpl mainComponentImpl;

    private SwitchProfileActivitySubcomponentFactory(MainComponentImpl mainComponentImpl) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public ActivityBindingsModule_SwitchProfileActivity.SwitchProfileActivitySubcomponent create(
        SwitchProfileActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SwitchProfileActivitySubcomponentImpl(mainComponentImpl, instance);
    }
  }

  private static final class LinearPlayerActivitySubcomponentFactory implements ActivityBindingsModule_LinearPlayerActivity.LinearPlayerActivitySubcomponent.Factory {
    private final MainComponentImpl mainComponentImpl;

    private LinearPlayerActivitySubcomponentFactory(MainComponentImpl mainComponentImpl) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public ActivityBindingsModule_LinearPlayerActivity.LinearPlayerActivitySubcomponent create(
        LinearPlayerActivity instance) {
      Preconditions.checkNotNull(instance);
      return new LinearPlayerActivitySubcomponentImpl(mainComponentImpl, instance);
    }
  }

  private static final class PlayerActivitySubcomponentFactory implements ActivityBindingsModule_PlayerActivity.PlayerActivitySubcomponent.Factory {
    private final MainComponentImpl mainComponentImpl;

    private PlayerActivitySubcomponentFactory(MainComponentImpl mainComponentImpl) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public ActivityBindingsModule_PlayerActivity.PlayerActivitySubcomponent create(
        PlayerActivity instance) {
      Preconditions.checkNotNull(instance);
      return new PlayerActivitySubcomponentImpl(mainComponentImpl, instance);
    }
  }

  private static final class MainActivitySubcomponentFactory implements ActivityBindingsModule_MainActivity.MainActivitySubcomponent.Factory {
    private final MainComponentImpl mainComponentImpl;

    private MainActivitySubcomponentFactory(MainComponentImpl mainComponentImpl) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public ActivityBindingsModule_MainActivity.MainActivitySubcomponent create(
        MainActivity instance) {
      Preconditions.checkNotNull(instance);
      return new MainActivitySubcomponentImpl(mainComponentImpl, instance);
    }
  }

  /**
   * Every setter rejects null with NullPointerException and returns the same builder, so calls can
   * be chained. Setting the same module twice keeps only the last instance.
   */
  public static final class Builder {
    private AccountModule accountModule;

    private PlayerModule playerModule;

    private AccountContentModule accountContentModule;

    private ApplicationModule applicationModule;

    private ApiModule apiModule;

    private AnalyticsModule analyticsModule;

    private ContentModule contentModule;

    private ChromecastActionsModule chromecastActionsModule;

    private ConnectivityModule connectivityModule;

    private DownloadModule downloadModule;

    private ExoPlayerDownloadModule exoPlayerDownloadModule;

    private ItemDataModule itemDataModule;

    private EpgModule epgModule;

    private DeviceModule deviceModule;

    private NavigationModule navigationModule;

    private MtribesModule mtribesModule;

    private SearchModule searchModule;

    private AwsModule awsModule;

    private NotificationStylingModule notificationStylingModule;

    private ScaleIdentityModule scaleIdentityModule;

    private ForgeLegalsModule forgeLegalsModule;

    /**
     * Only code inside DaggerMainComponent can construct a Builder.
     */
    private Builder() {
    }

    /**
     * @deprecated This method is a no-op; the module instance is not kept.
     */
    @Deprecated
    public Builder pageFactoryModule(PageFactoryModule pageFactoryModule) {
      // Although the module is discarded, null is still rejected, so passing null fails even
      // though the call otherwise has no effect.
      Preconditions.checkNotNull(pageFactoryModule);
      return this;
    }

    public Builder accountModule(AccountModule accountModule) {
      this.accountModule = Preconditions.checkNotNull(accountModule);
      return this;
    }

    public Builder playerModule(PlayerModule playerModule) {
      this.playerModule = Preconditions.checkNotNull(playerModule);
      return this;
    }

    public Builder accountContentModule(AccountContentModule accountContentModule) {
      this.accountContentModule = Preconditions.checkNotNull(accountContentModule);
      return this;
    }

    /**
     * @deprecated This method is a no-op; the module instance is not kept.
     */
    @Deprecated
    public Builder pageModule(PageModule pageModule) {
      // This overload and the one taking axis.android.sdk.client.page.di.PageModule share a name.
      // A bare null argument matches both and does not compile, so a cast to one module type is
      // needed.
      Preconditions.checkNotNull(pageModule);
      return this;
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    /**
     * @deprecated This method is a no-op; the module instance is not kept.
     */
    @Deprecated
    public Builder pageModule(axis.android.sdk.client.page.di.PageModule pageModule) {
      // Neither pageModule overload keeps its argument, so the component never uses the instance
      // given here.
      Preconditions.checkNotNull(pageModule);
      return this;
    }

    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    public Builder contentModule(ContentModule contentModule) {
      this.contentModule = Preconditions.checkNotNull(contentModule);
      return this;
    }

    /**
     * @deprecated This method is a no-op; the module instance is not kept.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // The ActivityModule instance is checked and dropped, and build() never sees it.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder chromecastActionsModule(ChromecastActionsModule chromecastActionsModule) {
      this.chromecastActionsModule = Preconditions.checkNotNull(chromecastActionsModule);
      return this;
    }

    public Builder connectivityModule(ConnectivityModule connectivityModule) {
      this.connectivityModule = Preconditions.checkNotNull(connectivityModule);
      return this;
    }

    public Builder downloadModule(DownloadModule downloadModule) {
      this.downloadModule = Preconditions.checkNotNull(downloadModule);
      return this;
    }

    public Builder exoPlayerDownloadModule(ExoPlayerDownloadModule exoPlayerDownloadModule) {
      this.exoPlayerDownloadModule = Preconditions.checkNotNull(exoPlayerDownloadModule);
      return this;
    }

    /**
     * @deprecated This method is a no-op; the module instance is not kept.
     */
    @Deprecated
    public Builder downloadUiModule(DownloadUiModule downloadUiModule) {
      // The DownloadUiModule instance is dropped in the same way. Only DownloadModule is carried
      // into the component.
      Preconditions.checkNotNull(downloadUiModule);
      return this;
    }

    public Builder itemDataModule(ItemDataModule itemDataModule) {
      this.itemDataModule = Preconditions.checkNotNull(itemDataModule);
      return this;
    }

    public Builder epgModule(EpgModule epgModule) {
      this.epgModule = Preconditions.checkNotNull(epgModule);
      return this;
    }

    public Builder deviceModule(DeviceModule deviceModule) {
      this.deviceModule = Preconditions.checkNotNull(deviceModule);
      return this;
    }

    public Builder navigationModule(NavigationModule navigationModule) {
      this.navigationModule = Preconditions.checkNotNull(navigationModule);
      return this;
    }

    public Builder mtribesModule(MtribesModule mtribesModule) {
      this.mtribesModule = Preconditions.checkNotNull(mtribesModule);
      return this;
    }

    public Builder searchModule(SearchModule searchModule) {
      this.searchModule = Preconditions.checkNotNull(searchModule);
      return this;
    }

    public Builder awsModule(AwsModule awsModule) {
      this.awsModule = Preconditions.checkNotNull(awsModule);
      return this;
    }

    public Builder notificationStylingModule(
        NotificationStylingModule notificationStylingModule) {
      this.notificationStylingModule = Preconditions.checkNotNull(notificationStylingModule);
      return this;
    }

    public Builder scaleIdentityModule(ScaleIdentityModule scaleIdentityModule) {
      this.scaleIdentityModule = Preconditions.checkNotNull(scaleIdentityModule);
      return this;
    }

    public Builder forgeLegalsModule(ForgeLegalsModule forgeLegalsModule) {
      this.forgeLegalsModule = Preconditions.checkNotNull(forgeLegalsModule);
      return this;
    }

    /**
     * Modules that can be built with no arguments are filled in with a default here, and every
     * other module must have been supplied, or Dagger's checkBuilderRequirement throws
     * IllegalStateException naming the missing module class. Of the 21 modules, 9 get defaults and
     * 12 are required. The defaults are written back into the builder fields, so a second build()
     * on the same builder reuses those instances instead of making new ones.
     */
    public MainComponent build() {
      if (accountModule == null) {
        // A default is used only when no AccountModule was set. An explicitly supplied instance
        // always wins.
        this.accountModule = new AccountModule();
      }
      // PlayerModule has no default and must be set before build(). The same applies to each
      // checkBuilderRequirement line below.
      Preconditions.checkBuilderRequirement(playerModule, PlayerModule.class);
      if (accountContentModule == null) {
        this.accountContentModule = new AccountContentModule();
      }
      // ApplicationModule, ApiModule and AnalyticsModule all have to come from the caller.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      Preconditions.checkBuilderRequirement(apiModule, ApiModule.class);
      Preconditions.checkBuilderRequirement(analyticsModule, AnalyticsModule.class);
      if (contentModule == null) {
        this.contentModule = new ContentModule();
      }
      // ChromecastActionsModule through ItemDataModule, on the next lines, have no defaults
      // either. A build that skips any one of them stops at the first unset module in this order.
      Preconditions.checkBuilderRequirement(chromecastActionsModule, ChromecastActionsModule.class);
      Preconditions.checkBuilderRequirement(connectivityModule, ConnectivityModule.class);
      Preconditions.checkBuilderRequirement(downloadModule, DownloadModule.class);
      Preconditions.checkBuilderRequirement(exoPlayerDownloadModule, ExoPlayerDownloadModule.class);
      Preconditions.checkBuilderRequirement(itemDataModule, ItemDataModule.class);
      // EpgModule, DeviceModule, NavigationModule, MtribesModule and SearchModule are all optional
      // and default to new instances.
      if (epgModule == null) {
        this.epgModule = new EpgModule();
      }
      if (deviceModule == null) {
        this.deviceModule = new DeviceModule();
      }
      if (navigationModule == null) {
        this.navigationModule = new NavigationModule();
      }
      if (mtribesModule == null) {
        this.mtribesModule = new MtribesModule();
      }
      if (searchModule == null) {
        this.searchModule = new SearchModule();
      }
      // AwsModule is required, even though the modules on either side of it get defaults.
      Preconditions.checkBuilderRequirement(awsModule, AwsModule.class);
      if (notificationStylingModule == null) {
        this.notificationStylingModule = new NotificationStylingModule();
      }
      // Both identity and legals modules are required, and they are checked last. A failure naming
      // either of them means every earlier requirement was already met.
      Preconditions.checkBuilderRequirement(scaleIdentityModule, ScaleIdentityModule.class);
      Preconditions.checkBuilderRequirement(forgeLegalsModule, ForgeLegalsModule.class);
      // The MainComponentImpl constructor takes the modules by position. Adding, removing or
      // reordering a module here must match that constructor exactly, because neighbouring modules
      // of different types would fail to compile but a swapped argument would not be caught by
      // name.
      return new MainComponentImpl(accountModule, playerModule, accountContentModule, applicationModule, apiModule, analyticsModule, contentModule, chromecastActionsModule, connectivityModule, downloadModule, exoPlayerDownloadModule, itemDataModule, epgModule, deviceModule, navigationModule, mtribesModule, searchModule, awsModule, notificationStylingModule, scaleIdentityModule, forgeLegalsModule);
    }
  }
}
