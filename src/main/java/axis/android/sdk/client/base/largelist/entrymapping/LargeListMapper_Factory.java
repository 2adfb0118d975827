/*
 * Dagger Factory for LargeListMapper, which takes a Context, a ProfileModel, two paging helper
 * factories and two sports helpers. The constructor or create stores the six providers; get
 * resolves them in that same order and passes the values to newInstance, which calls the
 * LargeListMapper constructor. Nothing is cached here, so every get call builds a new mapper.
 */
package axis.android.sdk.client.base.largelist.entrymapping;

import android.content.Context;

import axis.android.sdk.client.account.profile.ProfileModel;
import axis.android.sdk.client.base.largelist.entrymapping.helpers.SportsEventMapper;
import axis.android.sdk.client.base.largelist.entrymapping.helpers.SportsUiHelper;
import axis.android.sdk.client.base.largelist.entrymapping.paging.ST3PagingHelperFactory;
import axis.android.sdk.client.base.largelist.entrymapping.paging.STV2PagingHelperFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LargeListMapper_Factory implements Factory<LargeListMapper> {

  /**
   * Six providers are held for the factory's lifetime; none is resolved until get runs, so
   * creating this factory creates no dependency.
   */
  private final Provider<Context> contextProvider;
  private final Provider<ProfileModel> profileModelProvider;
  private final Provider<STV2PagingHelperFactory> stv2PagingHelperFactoryProvider;
  private final Provider<ST3PagingHelperFactory> sT3PagingHelperFactoryProvider;
  private final Provider<SportsUiHelper> sportsUiHelperProvider;
  private final Provider<SportsEventMapper> sportsEventMapperProvider;

  public LargeListMapper_Factory(
      Provider<Context> contextProvider,
      Provider<ProfileModel> profileModelProvider,
      Provider<STV2PagingHelperFactory> stv2PagingHelperFactoryProvider,
      Provider<ST3PagingHelperFactory> sT3PagingHelperFactoryProvider,
      Provider<SportsUiHelper> sportsUiHelperProvider,
      Provider<SportsEventMapper> sportsEventMapperProvider) {
    this.contextProvider = contextProvider;
    this.profileModelProvider = profileModelProvider;
    this.stv2PagingHelperFactoryProvider = stv2PagingHelperFactoryProvider;
    this.sT3PagingHelperFactoryProvider = sT3PagingHelperFactoryProvider;
    this.sportsUiHelperProvider = sportsUiHelperProvider;
    this.sportsEventMapperProvider = sportsEventMapperProvider;
  }

  @Override
  public LargeListMapper get() {
    // Arguments are evaluated left to right, so the providers are asked in field order, once each
    // per get call; the positional order must match newInstance's parameter list.
    return newInstance(
        contextProvider.get(),
        profileModelProvider.get(),
        stv2PagingHelperFactoryProvider.get(),
        sT3PagingHelperFactoryProvider.get(),
        sportsUiHelperProvider.get(),
        sportsEventMapperProvider.get());
  }

  /**
   * Static equivalent of the public constructor; it stores the same six providers without
   * resolving any of them.
   */
  public static LargeListMapper_Factory create(
      Provider<Context> contextProvider,
      Provider<ProfileModel> profileModelProvider,
      Provider<STV2PagingHelperFactory> stv2PagingHelperFactoryProvider,
      Provider<ST3PagingHelperFactory> sT3PagingHelperFactoryProvider,
      Provider<SportsUiHelper> sportsUiHelperProvider,
      Provider<SportsEventMapper> sportsEventMapperProvider) {
    return new LargeListMapper_Factory(
        contextProvider,
        profileModelProvider,
        stv2PagingHelperFactoryProvider,
        sT3PagingHelperFactoryProvider,
        sportsUiHelperProvider,
        sportsEventMapperProvider);
  }

  /**
   * Builds a mapper from values that are already resolved, bypassing the providers, so callers
   * that hold the six dependencies can use it directly.
   */
  public static LargeListMapper newInstance(
      Context context,
      ProfileModel profileModel,
      STV2PagingHelperFactory stv2PagingHelperFactory,
      ST3PagingHelperFactory st3PagingHelperFactory,
      SportsUiHelper sportsUiHelper,
      SportsEventMapper sportsEventMapper) {
    return new LargeListMapper(
        context,
        profileModel,
        stv2PagingHelperFactory,
        st3PagingHelperFactory,
        sportsUiHelper,
        sportsEventMapper);
  }
}
