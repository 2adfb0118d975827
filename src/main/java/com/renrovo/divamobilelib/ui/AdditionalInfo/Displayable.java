/*
 * Something that can be shown or hidden and exposes its View.
 */
package com.renrovo.divamobilelib.ui.AdditionalInfo;

import android.view.View;

public interface Displayable
{
    void display(final boolean show);
    View getView();
}
