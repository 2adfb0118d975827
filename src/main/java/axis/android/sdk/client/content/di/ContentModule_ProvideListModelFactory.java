/*
 * Factory that obtains a ListModel by calling ContentModule's provider method and checking the
 * result for null.
 */
package axis.android.sdk.client.content.di;

import axis.android.sdk.client.content.listentry.ListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContentModule_ProvideListModelFactory
    implements Factory<ListModel> {
  private final ContentModule module;

  public ContentModule_ProvideListModelFactory(ContentModule module) {
    this.module = module;
  }

  @Override
  public ListModel get() {
    // Does no caching itself: each call runs the module method again and builds a new ListModel,
    // so singleton sharing depends on how the component wraps this factory.
    return provideListModel(module);
  }

  public static ContentModule_ProvideListModelFactory create(ContentModule module) {
    return new ContentModule_ProvideListModelFactory(module);
  }

  public static ListModel provideListModel(ContentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideListModel());
  }
}
