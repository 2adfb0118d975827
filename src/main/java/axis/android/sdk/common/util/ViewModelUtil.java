/*
 * Wraps an already built ViewModel in a ViewModelProvider.Factory, so a provider hands back that
 * same instance instead of constructing one.
 */
package axis.android.sdk.common.util;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import javax.inject.Inject;

/**
 * Provide helper methods for view models.
 *
 */

public class ViewModelUtil {

    @Inject
    public ViewModelUtil() {
    }

    public <T extends ViewModel> ViewModelProvider.Factory createFor(final T viewModel) {
        return new ViewModelProvider.Factory() {
            @SuppressWarnings("unchecked")
            @NonNull
            @Override
            public <M extends ViewModel> M create(@NonNull Class<M> modelClass) {
                // Accepts any requested class that the instance's class can be assigned to, such
                // as its own class or a superclass like ViewModel. Any unrelated class throws.
                if (modelClass.isAssignableFrom(viewModel.getClass())) {
                    return (M) viewModel;
                } else {
                    throw new IllegalArgumentException("unexpected viewModel class " + modelClass);
                }
            }
        };
    }
}
