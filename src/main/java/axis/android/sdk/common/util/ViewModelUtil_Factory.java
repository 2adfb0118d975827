/*
 * Supplies ViewModelUtil objects through the Dagger Factory interface.
 */
package axis.android.sdk.common.util;

import dagger.internal.Factory;

public final class ViewModelUtil_Factory implements Factory<ViewModelUtil> {
    @Override
    public ViewModelUtil get() {
        // Each get() builds a new ViewModelUtil; only the factory itself is shared.
        return newInstance();
    }

    public static ViewModelUtil_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ViewModelUtil newInstance() {
        return new ViewModelUtil();
    }

    /**
     * The holder class is initialised on first access, so the single factory instance is created
     * lazily and in a thread-safe way.
     */
    private static final class InstanceHolder {
        private static final ViewModelUtil_Factory INSTANCE = new ViewModelUtil_Factory();
    }
}
