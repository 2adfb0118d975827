/*
 * Supplies NotificationStyling for dependency injection by delegating to provideStyling on the
 * NotificationStylingModule instance held by the factory, calling it anew on every get().
 */
package axis.android.sdk.app.notification.di;

import axis.android.sdk.uicomponents.notification.NotificationStyling;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationStylingModule_ProvideStylingFactory implements Factory<NotificationStyling> {
  private final NotificationStylingModule module;

  public NotificationStylingModule_ProvideStylingFactory(NotificationStylingModule module) {
    this.module = module;
  }

  @Override
  public NotificationStyling get() {
    return provideStyling(module);
  }

  /** Creates a factory for {@link NotificationStyling}. */
  public static NotificationStylingModule_ProvideStylingFactory create(NotificationStylingModule module) {
    return new NotificationStylingModule_ProvideStylingFactory(module);
  }

  /** Proxies {@link NotificationStylingModule#provideStyling()}. */
  public static NotificationStyling provideStyling(NotificationStylingModule instance) {
    // The module method's result is checked for null, so a provides method that returns null fails
    // here with an exception rather than passing null on.
    return Preconditions.checkNotNullFromProvides(instance.provideStyling());
  }
}
