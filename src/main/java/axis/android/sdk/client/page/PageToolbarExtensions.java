/*
 * Declares toolbar hooks for a page: configuration, menu creation, per-route menu updates, item
 * selection handling, and release tied to an activity and a route.
 */
package axis.android.sdk.client.page;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import axis.android.sdk.navigation.api.PageRoute;

public interface PageToolbarExtensions {
    void configure();

    void onCreateOptionsMenu(Menu menu, MenuInflater inflater);

    void updateToolbar(Menu menu, PageRoute pageRoute);

    boolean onOptionsItemSelected(MenuItem item);

    void release(Object activity, String route);
}
