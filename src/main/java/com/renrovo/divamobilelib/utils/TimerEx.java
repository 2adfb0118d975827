/*
 * Repeating timer that raises the timerTick event on the main thread. Each start overload funnels
 * into innerStart, which builds a runnable that fires the tick and reposts itself after the
 * interval for as long as the timer runs. stop removes the pending post, and dispose also drops
 * the handler and runnable and disposes the event.
 */
package com.renrovo.divamobilelib.utils;

import android.os.Handler;
import android.os.Looper;

import com.renrovo.divamobilelib.events.Event0;

public class TimerEx
{
    private boolean isRunning;
    /**
     * Interval in milliseconds used by the start overloads that take none.
     */
    private long tickTime;
    private Runnable runnableCode;
    private Handler handler;

    public Event0 timerTick;

    public TimerEx(int tickTime)
    {
        this.tickTime = tickTime;
        handler = new Handler(Looper.getMainLooper());
        isRunning = false;
        timerTick = new Event0();
    }

    public boolean isTimerRunning()
    {
        return isRunning;
    }

    public void start(long millis, boolean isFirstImmediate)
    {
        innerStart(millis, isFirstImmediate);
    }

    public void start(long millis)
    {
        innerStart(millis, true);
    }

    public void start(boolean isFirstImmediate)
    {
        innerStart(tickTime, isFirstImmediate);
    }

    public void start()
    {
        innerStart(tickTime, true);
    }

    private void innerStart(final long millis, boolean firstTick)
    {
        // A start while already running is ignored, so changing the interval needs a stop first.
        if(isRunning) return;

        isRunning = true;

        runnableCode = () -> {

            timerTick.complete();

            // A listener may have called stop during the tick; do not post again.
            if (!isRunning) return;

            // dispose nulls the field, so a tick that runs after it ends the loop instead of
            // posting again.
            final Handler handler = this.handler;
            if (handler == null) return;

            handler.postDelayed(runnableCode, millis);
        };

        // With firstTick false the first tick waits one interval; otherwise it runs at once,
        // synchronously if already on the main thread, so start(1000) there ticks at 0, 1000 and
        // 2000 ms.
        if(!firstTick)
            handler.postDelayed(runnableCode, millis);
        else
        if(Looper.getMainLooper().getThread() == Thread.currentThread())
            runnableCode.run();
        else
            handler.post(runnableCode);
    }

    public void stop()
    {
        if(!isRunning) return;

        if(handler != null)
            handler.removeCallbacks(runnableCode);

        isRunning = false;
    }

    public void dispose()
    {
        stop();

        runnableCode = null;
        handler = null;
        timerTick.dispose();
    }
}
