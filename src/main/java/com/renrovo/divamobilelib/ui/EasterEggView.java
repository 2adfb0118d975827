/*
 * Container view that puts a click counter on each child added to it and calls a registered
 * listener after a run of rapid taps. The counter and last-tap time are shared by all children, so
 * taps spread across different children count toward the same run. dispose detaches those click
 * handlers and the listener before the base cleanup.
 */
package com.renrovo.divamobilelib.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.renrovo.divamobilelib.logging.Logger;

public class EasterEggView extends UIView
{
    /**
     * Taps in the current run; set back to 0 once the listener fires, so ten more taps are needed
     * to fire again.
     */
    private int easterEggClick = 0;
    private long easterLastClick = 0;

    private OnEasterEggListener onEasterEggListener;

    public EasterEggView(Context context) {this(context, null); }
    public EasterEggView(Context context, AttributeSet attrs) { this(context, attrs, 0);}
    public EasterEggView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    public interface OnEasterEggListener
    {
        void onEasterEgg();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params)
    {
        super.addView(child, index, params);

        // ten quick taps (under 500 ms apart) on any child trigger the listener
        child.setOnClickListener(view ->
        {
            long current = System.currentTimeMillis();

            Logger.debug(current - easterLastClick);

            // The very first tap compares against 0 and so starts a run at 1; a gap of 500 ms or
            // more also restarts the run at 1.
            if(current - easterLastClick < 500) easterEggClick++;
            else easterEggClick = 1;

            easterLastClick = current;

            if(easterEggClick == 10)
            {
                easterEggClick = 0;
                if(onEasterEggListener != null) onEasterEggListener.onEasterEgg();
            }
        });
    }

    @Override
    protected void dispose()
    {
        onEasterEggListener = null;

        for (int i=0; i< getChildCount(); i++)
            getChildAt(i).setOnClickListener(null);

        super.dispose();
    }

    public void setOnEasterEggListener(OnEasterEggListener onEasterEggListener)
    {
        this.onEasterEggListener = onEasterEggListener;
    }
}
