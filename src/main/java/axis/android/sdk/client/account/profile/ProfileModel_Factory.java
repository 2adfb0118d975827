/*
 * Supplies a new ProfileModel on each get() from one shared factory that needs no dependencies.
 */
package axis.android.sdk.client.account.profile;

import dagger.internal.Factory;

public final class ProfileModel_Factory implements Factory<ProfileModel> {
  @Override
  public ProfileModel get() {
    return newInstance();
  }

  public static ProfileModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProfileModel newInstance() {
    return new ProfileModel();
  }

  /**
   * The holder class delays creating the shared factory until create() first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final ProfileModel_Factory INSTANCE = new ProfileModel_Factory();
  }
}
