package axis.android.sdk.app.di;

import android.media.AudioManager;
import axis.android.sdk.app.chromecast.AppChromecastMediaContext;
import axis.android.sdk.app.multilingual.ui.LanguageSelectorDialogFragment;
import axis.android.sdk.app.player.AppLinearPlayerViewModel;
import axis.android.sdk.app.player.AppLinearPlayerViewModel_Factory;
import axis.android.sdk.app.player.AppPlayerFragment;
import axis.android.sdk.app.player.AppPlayerFragment_MembersInjector;
import axis.android.sdk.app.player.EmbeddedPlaybackFragment_MembersInjector;
import axis.android.sdk.app.player.dialog.DeregisterDeviceDialogFragment;
import axis.android.sdk.app.player.dialog.DeregisterDeviceDialogFragment_MembersInjector;
import axis.android.sdk.app.templates.page.account.ui.AccountFragment;
import axis.android.sdk.app.templates.page.account.ui.AccountFragment_MembersInjector;
import axis.android.sdk.app.templates.page.account.ui.ChangePasswordFragment;
import axis.android.sdk.app.templates.page.account.ui.ChangePasswordFragment_MembersInjector;
import axis.android.sdk.app.templates.page.account.ui.ManageAccountFragment;
import axis.android.sdk.app.templates.page.account.ui.ManageAccountFragment_MembersInjector;
import axis.android.sdk.app.templates.page.account.ui.ManagePinFragment;
import axis.android.sdk.app.templates.page.account.ui.ManagePinFragment_MembersInjector;
import axis.android.sdk.app.templates.page.account.ui.ManageProfileFragment;
import axis.android.sdk.app.templates.page.account.ui.ManageProfileFragment_MembersInjector;
import axis.android.sdk.app.templates.page.category.CategoryFragment_MembersInjector;
import axis.android.sdk.app.templates.page.enhancedsearch.EnhancedSearchFragment;
import axis.android.sdk.app.templates.page.enhancedsearch.EnhancedSearchFragment_MembersInjector;
import axis.android.sdk.app.templates.page.registration.RegistrationFragment;
import axis.android.sdk.app.templates.page.registration.RegistrationFragment_MembersInjector;
import axis.android.sdk.app.templates.page.signin.SignInFragment;
import axis.android.sdk.app.templates.page.signin.SignInFragment_MembersInjector;
import axis.android.sdk.client.app.di.ApplicationModule_ProvidesContextFactory;
import axis.android.sdk.client.enhancedsearch.EnhancedSearchViewModel;
import axis.android.sdk.client.enhancedsearch.EnhancedSearchViewModel_Factory;
import axis.android.sdk.client.legacysearch.SearchViewModel;
import axis.android.sdk.client.page.PageFragment_MembersInjector;
import axis.android.sdk.player.BasePlayerFragment_MembersInjector;

import javax.inject.Provider;

/**
 * Holds one subcomponent implementation per fragment type. Each borrows every dependency from the
 * shared MainComponentImpl, so anything it hands out as a single instance is the same object
 * across fragments.
 */
public final class DaggerMainComponent {

  /**
   * Sets only the fields declared on BasePlayerFragment and AppPlayerFragment. It gets no
   * page-fragment members because it does not go through PageFragment_MembersInjector.
   */
  private static final class AppPlayerFragmentSubcomponentImpl implements FragmentBindingsModule_PlayerFragment.AppPlayerFragmentSubcomponent {
    private final MainComponentImpl mainComponentImpl;

    /**
     * Base-class fields (view model factory, audio manager) are set before the AppPlayerFragment
     * field. This keeps the base-to-subclass order used by every injector in this file.
     */
    private AppPlayerFragment injectAppPlayerFragment(AppPlayerFragment instance) {
      BasePlayerFragment_MembersInjector.injectViewModelFactory(instance, mainComponentImpl.namedViewModelProviderFactory());
      BasePlayerFragment_MembersInjector.injectAudioManager(instance, mainComponentImpl.providesAudioManagerProvider.get());
      AppPlayerFragment_MembersInjector.injectItemDataHelper(instance, mainComponentImpl.provideItemDataProvider.get());
      return instance;
      }
  }

  private static final class ManagePinFragmentSubcomponentImpl implements FragmentBindingsModule_ManagePinFragment.ManagePinFragmentSubcomponent {
    private final ManagePinFragmentSubcomponentImpl managePinFragmentSubcomponentImpl = this;
    private final MainComponentImpl mainComponentImpl;

    private ManagePinFragmentSubcomponentImpl(MainComponentImpl mainComponentImpl, ManagePinFragment fragment) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public void inject(ManagePinFragment fragment) {
      injectManagePinFragment(fragment);
    }

    /**
     * The five PageFragment members come first and the screen-specific view model last. The same
     * sequence repeats in ChangePassword, ManageAccount, ManageProfile, Account and
     * EnhancedSearch. New page fragments should follow it so the base members are already present
     * when subclass members are set.
     */
    private ManagePinFragment injectManagePinFragment(ManagePinFragment instance) {
      PageFragment_MembersInjector.injectPageViewModelFactory(instance, mainComponentImpl.namedViewModelProviderFactory2());
      PageFragment_MembersInjector.injectPageModel(instance, mainComponentImpl.providePageModelProvider.get());
      PageFragment_MembersInjector.injectPageRowAdapterFactory(instance, mainComponentImpl.appPageRowAdapterFactoryProvider.get());
      PageFragment_MembersInjector.injectFragmentNavigator(instance, mainComponentImpl.provideFragmentNavigatorProvider.get());
      PageFragment_MembersInjector.injectOpenDetailsUseCase(instance, mainComponentImpl.openDetailsUseCase());
      // Gets an object from mainComponentImpl.managePinViewModel() on each injection, not a
      // Provider. The fragment therefore receives a ready instance rather than a factory.
      ManagePinFragment_MembersInjector.injectManagePinViewModel(instance, mainComponentImpl.managePinViewModel());
      return instance;
      }
  }

  private static final class ChangePasswordFragmentSubcomponentImpl implements FragmentBindingsModule_ChangePasswordFragment.ChangePasswordFragmentSubcomponent {
    private final ChangePasswordFragmentSubcomponentImpl changePasswordFragmentSubcomponentImpl = this;
    private final MainComponentImpl mainComponentImpl;

    private ChangePasswordFragmentSubcomponentImpl(MainComponentImpl mainComponentImpl, ChangePasswordFragment fragment) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public void inject(ChangePasswordFragment fragment) {
      injectChangePasswordFragment(fragment);
    }

    private ChangePasswordFragment injectChangePasswordFragment(ChangePasswordFragment instance) {
      PageFragment_MembersInjector.injectPageViewModelFactory(instance, mainComponentImpl.namedViewModelProviderFactory2());
      PageFragment_MembersInjector.injectPageModel(instance, mainComponentImpl.providePageModelProvider.get());
      PageFragment_MembersInjector.injectPageRowAdapterFactory(instance, mainComponentImpl.appPageRowAdapterFactoryProvider.get());
      PageFragment_MembersInjector.injectFragmentNavigator(instance, mainComponentImpl.provideFragmentNavigatorProvider.get());
      PageFragment_MembersInjector.injectOpenDetailsUseCase(instance, mainComponentImpl.openDetailsUseCase());
      ChangePasswordFragment_MembersInjector.injectChangePasswordViewModel(instance, mainComponentImpl.changePasswordViewModel());
      return instance;
      }
  }

  private static final class ManageAccountFragmentSubcomponentImpl implements FragmentBindingsModule_ManageAccountFragment.ManageAccountFragmentSubcomponent {
    private final ManageAccountFragmentSubcomponentImpl manageAccountFragmentSubcomponentImpl = this;
    private final MainComponentImpl mainComponentImpl;

    private ManageAccountFragmentSubcomponentImpl(MainComponentImpl mainComponentImpl, ManageAccountFragment fragment) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public void inject(ManageAccountFragment fragment) {
      injectManageAccountFragment(fragment);
    }

    private ManageAccountFragment injectManageAccountFragment(ManageAccountFragment instance) {
      PageFragment_MembersInjector.injectPageViewModelFactory(instance, mainComponentImpl.namedViewModelProviderFactory2());
      PageFragment_MembersInjector.injectPageModel(instance, mainComponentImpl.providePageModelProvider.get());
      PageFragment_MembersInjector.injectPageRowAdapterFactory(instance, mainComponentImpl.appPageRowAdapterFactoryProvider.get());
      PageFragment_MembersInjector.injectFragmentNavigator(instance, mainComponentImpl.provideFragmentNavigatorProvider.get());
      PageFragment_MembersInjector.injectOpenDetailsUseCase(instance, mainComponentImpl.openDetailsUseCase());
      ManageAccountFragment_MembersInjector.injectManageAccountViewModel(instance, mainComponentImpl.manageAccountViewModel());
      return instance;
      }
  }

  private static final class ManageProfileFragmentSubcomponentImpl implements FragmentBindingsModule_ManageProfileFragment.ManageProfileFragmentSubcomponent {
    private final ManageProfileFragmentSubcomponentImpl manageProfileFragmentSubcomponentImpl = this;
    private final MainComponentImpl mainComponentImpl;

    private ManageProfileFragmentSubcomponentImpl(MainComponentImpl mainComponentImpl, ManageProfileFragment fragment) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public void inject(ManageProfileFragment fragment) {
      injectManageProfileFragment(fragment);
    }

    private ManageProfileFragment injectManageProfileFragment(ManageProfileFragment instance) {
      PageFragment_MembersInjector.injectPageViewModelFactory(instance, mainComponentImpl.namedViewModelProviderFactory2());
      PageFragment_MembersInjector.injectPageModel(instance, mainComponentImpl.providePageModelProvider.get());
      PageFragment_MembersInjector.injectPageRowAdapterFactory(instance, mainComponentImpl.appPageRowAdapterFactoryProvider.get());
      PageFragment_MembersInjector.injectFragmentNavigator(instance, mainComponentImpl.provideFragmentNavigatorProvider.get());
      PageFragment_MembersInjector.injectOpenDetailsUseCase(instance, mainComponentImpl.openDetailsUseCase());
      ManageProfileFragment_MembersInjector.injectProfileViewModel(instance, mainComponentImpl.manageProfileViewModel());
      return instance;
      }
  }

  /**
   * The only subcomponent here that also fills EmbeddedPlaybackFragment and CategoryFragment
   * members. The AccountFragment instance is passed to those injectors as well, so it has to be
   * assignable to each of their target types.
   */
  private static final class AccountFragmentSubcomponentImpl implements FragmentBindingsModule_AccountFragment.AccountFragmentSubcomponent {
    private Provider<AppLinearPlayerViewModel> appLinearPlayerViewModelProvider;
    private final AccountFragmentSubcomponentImpl accountFragmentSubcomponentImpl = this;
    private final MainComponentImpl mainComponentImpl;

    private AccountFragmentSubcomponentImpl(MainComponentImpl mainComponentImpl, AccountFragment accountFragment) {
      this.mainComponentImpl = mainComponentImpl;
      // initialize must run in the constructor. injectAccountFragment passes
      // appLinearPlayerViewModelProvider straight to the fragment, and without this call the
      // fragment would receive null.
      initialize(accountFragment);
    }

    /**
     * Builds a fresh AppLinearPlayerViewModel on every call. The arguments are in the same order
     * as the Provider list given to AppLinearPlayerViewModel_Factory.create, and a change to the
     * constructor has to be made in both places. The context comes from the static providesContext
     * call on applicationModule, whereas the factory gets providesContextProvider.
     */
    private AppLinearPlayerViewModel appLinearPlayerViewModel() {
      return new AppLinearPlayerViewModel(ApplicationModule_ProvidesContextFactory.providesContext(mainComponentImpl.applicationModule), mainComponentImpl.entitlementsServiceProvider.get(), mainComponentImpl.accountModelProvider.get(), mainComponentImpl.providesSessionManagerProvider.get(), mainComponentImpl.providePageModelProvider.get(), mainComponentImpl.contentActionsProvider.get(), mainComponentImpl.analyticsActionsProvider.get(), mainComponentImpl.providesAppPlayerContextProvider.get(), mainComponentImpl.chromecastHelperProvider.get());
    }

    private void initialize(AccountFragment accountFragment) {
        this.appLinearPlayerViewModelProvider = AppLinearPlayerViewModel_Factory.create(mainComponentImpl.providesContextProvider, mainComponentImpl.entitlementsServiceProvider, mainComponentImpl.accountModelProvider, mainComponentImpl.providesSessionManagerProvider, mainComponentImpl.providePageModelProvider, mainComponentImpl.contentActionsProvider, mainComponentImpl.analyticsActionsProvider, mainComponentImpl.providesAppPlayerContextProvider, mainComponentImpl.chromecastHelperProvider);
    }

    @Override
    public void inject(AccountFragment fragment) {
      injectAccountFragment(fragment);
    }

    private AccountFragment injectAccountFragment(AccountFragment instance) {
      PageFragment_MembersInjector.injectPageViewModelFactory(instance, mainComponentImpl.namedViewModelProviderFactory2());
      PageFragment_MembersInjector.injectPageModel(instance, mainComponentImpl.providePageModelProvider.get());
      PageFragment_MembersInjector.injectPageRowAdapterFactory(instance, mainComponentImpl.appPageRowAdapterFactoryProvider.get());
      PageFragment_MembersInjector.injectFragmentNavigator(instance, mainComponentImpl.provideFragmentNavigatorProvider.get());
      PageFragment_MembersInjector.injectOpenDetailsUseCase(instance, mainComponentImpl.openDetailsUseCase());
      // Embedded-playback members are set after the PageFragment ones and before the
      // CategoryFragment and AccountFragment ones. This is the base-to-subclass order.
      EmbeddedPlaybackFragment_MembersInjector.injectChromecastMediaContext(instance, mainComponentImpl.provideAppChromecastMediaContextProvider.get());
      EmbeddedPlaybackFragment_MembersInjector.injectChromecastHelper(instance, mainComponentImpl.chromecastHelperProvider.get());
      EmbeddedPlaybackFragment_MembersInjector.injectAudioManager(instance, mainComponentImpl.providesAudioManagerProvider.get());
      EmbeddedPlaybackFragment_MembersInjector.injectPlayerViewModelFactory(instance, mainComponentImpl.playerViewModelProvider);
      // The fragment receives both a factory (here) and an already-built instance (next line). The
      // object from the factory and the one from appLinearPlayerViewModel() are distinct, so state
      // set on one does not show on the other.
      EmbeddedPlaybackFragment_MembersInjector.injectLinearPlayerViewModelFactory(instance, appLinearPlayerViewModelProvider);
      EmbeddedPlaybackFragment_MembersInjector.injectLinearPlayerViewModel(instance, appLinearPlayerViewModel());
      EmbeddedPlaybackFragment_MembersInjector.injectPlayerViewModel(instance, mainComponentImpl.playerViewModel());
      EmbeddedPlaybackFragment_MembersInjector.injectSoundStateStore(instance, mainComponentImpl.soundStateStoreProvider.get());
      CategoryFragment_MembersInjector.injectItemDataHelper(instance, mainComponentImpl.provideItemDataProvider.get());
      AccountFragment_MembersInjector.injectAccountContentHelper(instance, mainComponentImpl.accountContentHelperProvider.get());
      return instance;
      }
  }

  private static final class LanguageSelectorDialogFragmentSubcomponentImpl implements FragmentBindingsModule_LanguageSelectorDialogFragment.LanguageSelectorDialogFragmentSubcomponent {
    private final LanguageSelectorDialogFragmentSubcomponentImpl languageSelectorDialogFragmentSubcomponentImpl = this;
    private final MainComponentImpl mainComponentImpl;

    private LanguageSelectorDialogFragmentSubcomponentImpl(MainComponentImpl mainComponentImpl, LanguageSelectorDialogFragment fragment) {
      this.mainComponentImpl = mainComponentImpl;
    }

    /**
     * Sets nothing on the fragment. Calling inject is still valid, so callers can treat this
     * fragment like the others.
     */
    @Override
    public void inject(LanguageSelectorDialogFragment fragment) {

      }
  }

  private static final class DeregisterDeviceDialogFragmentSubcomponentImpl implements FragmentBindingsModule_DeregisterDeviceDialogFragment.DeregisterDeviceDialogFragmentSubcomponent {
    private final DeregisterDeviceDialogFragmentSubcomponentImpl deregisterDeviceDialogFragmentSubcomponentImpl = this;
    private final MainComponentImpl mainComponentImpl;

    private DeregisterDeviceDialogFragmentSubcomponentImpl(MainComponentImpl mainComponentImpl, DeregisterDeviceDialogFragment fragment) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public void inject(DeregisterDeviceDialogFragment fragment) {
      injectDeregisterDeviceDialogFragment(fragment);
    }

    /**
     * Only the profile model is injected. This dialog takes no page-fragment or view model members
     * from this component.
     */
    private DeregisterDeviceDialogFragment injectDeregisterDeviceDialogFragment(DeregisterDeviceDialogFragment instance) {
      DeregisterDeviceDialogFragment_MembersInjector.injectProfileModel(instance, mainComponentImpl.profileModelProvider.get());
      return instance;
      }
  }

  private static final class RegistrationFragmentSubcomponentImpl implements FragmentBindingsModule_RegistrationFragment.RegistrationFragmentSubcomponent {
    private final RegistrationFragmentSubcomponentImpl registrationFragmentSubcomponentImpl = this;
    private final MainComponentImpl mainComponentImpl;

    private RegistrationFragmentSubcomponentImpl(MainComponentImpl mainComponentImpl, RegistrationFragment fragment) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public void inject(RegistrationFragment fragment) {
      injectRegistrationFragment(fragment);
    }

    /**
     * Only the registration view model is set. RegistrationFragment skips the PageFragment
     * injector, so it gets no page model, navigator or row adapter factory from here.
     */
    private RegistrationFragment injectRegistrationFragment(RegistrationFragment instance) {
      RegistrationFragment_MembersInjector.injectRegistrationViewModel(instance, mainComponentImpl.registrationViewModel());
      return instance;
      }
  }

  private static final class SignInFragmentSubcomponentImpl implements FragmentBindingsModule_SignInFragment.SignInFragmentSubcomponent {
    private final SignInFragmentSubcomponentImpl signInFragmentSubcomponentImpl = this;
    private final MainComponentImpl mainComponentImpl;

    private SignInFragmentSubcomponentImpl(MainComponentImpl mainComponentImpl, SignInFragment fragment) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public void inject(SignInFragment fragment) {
      injectSignInFragment(fragment);
    }

    /**
     * Same shape as registration: a single view model, with no PageFragment members.
     */
    private SignInFragment injectSignInFragment(SignInFragment instance) {
      SignInFragment_MembersInjector.injectSignInViewModel(instance, mainComponentImpl.signinViewModel());
      return instance;
      }
  }

  private static final class EnhancedSearchFragmentSubcomponentImpl implements FragmentBindingsModule_EnhancedSearchFragment.EnhancedSearchFragmentSubcomponent {
    private Provider<EnhancedSearchViewModel> enhancedSearchViewModelProvider;
    private final EnhancedSearchFragmentSubcomponentImpl enhancedSearchFragmentSubcomponentImpl = this;
    private final MainComponentImpl mainComponentImpl;

    private EnhancedSearchFragmentSubcomponentImpl(MainComponentImpl mainComponentImpl, EnhancedSearchFragment enhancedSearchFragment) {
      this.mainComponentImpl = mainComponentImpl;
      // Must run before inject, because injectEnhancedSearchFragment hands
      // enhancedSearchViewModelProvider to the fragment.
      initialize(enhancedSearchFragment);
    }

    private void initialize(EnhancedSearchFragment enhancedSearchFragment) {
        // The factory captures the main component's providers, not their values. Each view model
        // the fragment asks for is then built from whatever those providers return at that moment.
        this.enhancedSearchViewModelProvider = EnhancedSearchViewModel_Factory.create(mainComponentImpl.resourceProvider, mainComponentImpl.connectivityModelProvider, mainComponentImpl.provideDeviceContextProvider, mainComponentImpl.provideRecentSearchControllerProvider, mainComponentImpl.contentActionsProvider, mainComponentImpl.pageEntryViewModelFactoryCreatorProvider);
    }

    @Override
    public void inject(EnhancedSearchFragment fragment) {
      injectEnhancedSearchFragment(fragment);
    }

    private EnhancedSearchFragment injectEnhancedSearchFragment(EnhancedSearchFragment instance) {
      PageFragment_MembersInjector.injectPageViewModelFactory(instance, mainComponentImpl.namedViewModelProviderFactory2());
      PageFragment_MembersInjector.injectPageModel(instance, mainComponentImpl.providePageModelProvider.get());
      PageFragment_MembersInjector.injectPageRowAdapterFactory(instance, mainComponentImpl.appPageRowAdapterFactoryProvider.get());
      PageFragment_MembersInjector.injectFragmentNavigator(instance, mainComponentImpl.provideFragmentNavigatorProvider.get());
      PageFragment_MembersInjector.injectOpenDetailsUseCase(instance, mainComponentImpl.openDetailsUseCase());
      // The fragment gets a Provider rather than an EnhancedSearchViewModel, so creating the view
      // model is left to the fragment.
      EnhancedSearchFragment_MembersInjector.injectFactory(instance, enhancedSearchViewModelProvider);
      return instance;
      }
  }

  private static final class SearchFragmentSubcomponentImpl implements FragmentBindingsModule_SearchFragment.SearchFragmentSubcomponent {
    private Provider<SearchViewModel> searchViewModelProvider;
    private final SearchFragmentSubcomponentImpl searchFragmentSubcomponentImpl = this;
  }
}
