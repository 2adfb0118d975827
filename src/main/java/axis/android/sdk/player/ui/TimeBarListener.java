/*
 * Shows a floating time label above an ExoPlayer time bar while the user drags its scrubber,
 * pauses playback during the drag and reports a finished drag as a seek. Scrub start builds the
 * popup and pauses the player. Each move updates the label text and centres the popup over the
 * scrubber. Scrub stop hides the popup, resumes playback if it had been playing, and sends the new
 * position to the view model's event listener. A non-null popup field marks a scrub in progress.
 */
package axis.android.sdk.player.ui;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import axis.android.sdk.common.playback.model.PlaybackPositionInfo;
import axis.android.sdk.player.R;
import axis.android.sdk.player.viewmodel.PlayerViewModel;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.exoplayer2.util.Util;

import java.util.Formatter;
import java.util.Locale;

public class TimeBarListener implements TimeBar.OnScrubListener {

    private final DefaultTimeBar exoProgress;
    private final Player player;
    private final PlayerViewModel playerViewModel;

    private final StringBuilder formatBuilder = new StringBuilder();
    /**
     * Writes into formatBuilder, which Util.getStringForTime reuses as its output buffer for every
     * label.
     */
    private final Formatter formatter = new Formatter(formatBuilder, Locale.US);

    private TextView popupTimer;
    private PopupWindow popupWindow;

    /**
     * Half the thumb drawable's minimum width in pixels, so the label lines up with the thumb's
     * centre rather than its left edge.
     */
    private final int scrubberOffset;
    private final int popupOffsetY;

    /**
     * Whether the player was set to play when the current scrub began; hideTimeBar reads it to
     * decide whether to resume.
     */
    private boolean playingWhileScrubbed;

    public TimeBarListener(DefaultTimeBar timeBar, Player player, PlayerViewModel playerViewModel) {
        this.player = player;
        this.playerViewModel = playerViewModel;
        exoProgress = timeBar;

        Drawable scrubberDrawable = ContextCompat.getDrawable(timeBar.getContext(), R.drawable.scrub_thumb);
        scrubberOffset = scrubberDrawable.getMinimumWidth() / 2;
        popupOffsetY = timeBar.getResources().getDimensionPixelSize(R.dimen.timebar_popup_offset_y);
    }

    @Override
    public void onScrubStart(TimeBar timeBar, long position) {
        showTimeBar(position);
    }

    @Override
    public void onScrubMove(TimeBar timeBar, long position) {
        moveTimeBar(position);
    }

    @Override
    public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
        // The popup is hidden in every case, but only a completed scrub is reported as a seek.
        hideTimeBar();
        // A cancelled scrub still resumes playback in hideTimeBar but sends no seek event.
        if (canceled) {
            return;
        }

        // Duration and buffered percentage are read from the player at the moment of release,
        // together with the released position.
        PlaybackPositionInfo positionInfo = new PlaybackPositionInfo(
                player.getDuration(),
                position,
                player.getBufferedPercentage());

        playerViewModel.getPlayerEventListener().playbackSeeked(positionInfo);
    }

    protected void showTimeBar(long position) {
        // The play state is captured only when no popup exists, so a second start within one scrub
        // does not record the paused state set just below.
        if (popupWindow == null) {
            playingWhileScrubbed = player.getPlayWhenReady();
        }
        player.setPlayWhenReady(false);

        // Any existing popup is dismissed before a new one is made, so at most one is shown.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }

        popupWindow = new PopupWindow(exoProgress.getContext());
        View contentView = LayoutInflater.from(exoProgress.getContext()).inflate(R.layout.player_timebar_pop_up, null);
        popupWindow.setContentView(contentView);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        // An empty ColorDrawable gives the popup a transparent background.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.setAnimationStyle(R.style.RatingPopUp);

        popupTimer = contentView.findViewById(R.id.timebar_time);

        // Set the content anywhere, update position later
        popupWindow.showAtLocation(
                exoProgress,
                Gravity.NO_GRAVITY,
                0,
                0);

        // The popup was shown at 0,0, so it is filled and moved into place right away.
        moveTimeBar(position);
    }

    protected void moveTimeBar(long position) {
        long estimatedDuration = player.getDuration();
        // With an unknown or zero duration the label is neither updated nor moved, which also
        // avoids a division by zero in getScrubberCenterX.
        if (estimatedDuration > 0) {
            popupTimer.setText(Util.getStringForTime(formatBuilder, formatter, position));

            View view = popupWindow.getContentView();
            // The content is measured without constraints so that its natural width is known
            // before centring.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            int width = popupWindow.getContentView().getMeasuredWidth();
            // Example: a scrubber centre at 500 px and a 120 px wide label give left = 440.
            int left = getScrubberCenterX(position, estimatedDuration) - (width / 2);

            // -1 keeps the current width and height
            popupWindow.update(exoProgress, left, popupOffsetY, -1, -1);
        }
    }

    protected void hideTimeBar() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
            // Playback resumes only if this call actually closed a popup and the player was
            // playing when the scrub started.
            if (playingWhileScrubbed && player != null) {
                player.setPlayWhenReady(true);
            }
        }
    }

    private int getScrubberCenterX(long position, long duration) {
        // The thumb's centre travels from scrubberOffset to width minus scrubberOffset. Example: a
        // 1000 px bar with offset 10 and position 30000 of 60000 ms gives 30000*980/60000 = 490,
        // plus 10 = 500 px. The product is computed as a long before the cast.
        int offset = exoProgress.getWidth() - scrubberOffset * 2;
        return ((int) ((position * offset) / duration)) + scrubberOffset;
    }

}
