package com.renrovo.divamobilelib.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * No-op defaults, so subclasses override only the gestures they need.
 */
public abstract class GestureDetectorListener implements GestureDetector.OnGestureListener
{
    @Override
    public boolean onDown(MotionEvent e)
    {
        // If this returns false and the detector result is passed back from a view's onTouchEvent,
        // the view gets none of the later events of that gesture. Override onDown and return true
        // to receive them.
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e)
    {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e)
    {

    }
}
