/*
 * Gives Dagger an ItemDataHelper by delegating each get() to the ItemDataModule supplied at
 * construction. If the module's provideItemData returns null,
 * Preconditions.checkNotNullFromProvides turns that into a NullPointerException instead of handing
 * null to the caller.
 */
package axis.android.sdk.client.item.di;

import axis.android.sdk.client.item.ItemDataHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ItemDataModule_ProvideItemDataFactory implements Factory<ItemDataHelper> {
  private final ItemDataModule module;

  public ItemDataModule_ProvideItemDataFactory(ItemDataModule module) {
    this.module = module;
  }

  @Override
  public ItemDataHelper get() {
    return provideItemData(module);
  }

  public static ItemDataModule_ProvideItemDataFactory create(ItemDataModule module) {
    return new ItemDataModule_ProvideItemDataFactory(module);
  }

  public static ItemDataHelper provideItemData(ItemDataModule instance) {
    // The module method takes no arguments, so this factory holds no providers. Whether each call
    // returns a new helper is decided by the module.
    return Preconditions.checkNotNullFromProvides(instance.provideItemData());
  }
}
