/*
 * Shows a debug panel that reports player state and lets a tester send player commands. On attach
 * it registers itself as a PlayerCallback with the player API service, wires the buttons and seek
 * bars, and fills in the video id and volume. On detach it unregisters. Commands go out through
 * playerApiService.sendPlayerCommand. Displayed values come back through the state, position and
 * rate callbacks, which post their updates with the activity's runOnUiThread. Each modulesProvider
 * access uses safe calls, so if the provider or a service is null, the action does nothing.
 */
package com.renrovo.divamobilelib.ui

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import android.widget.Toast

import com.renrovo.divacorelib.api.player.PlayerAction
import com.renrovo.divacorelib.api.player.PlayerCallback
import com.renrovo.divacorelib.api.player.PlayerCommands
import com.renrovo.divacorelib.api.player.PlayerPosition
import com.renrovo.divacorelib.models.State
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.databinding.DivaDebugPanelViewBinding

import java.text.SimpleDateFormat
import java.util.Date

@Suppress("NestedBlockDepth")
class DebugPanelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : UIView(context, attrs, defStyle), PlayerCallback {

    /**
     * Inflated with attachToParent set to true, so the layout becomes a child of this view as soon
     * as the view is constructed.
     */
    private val binding = DivaDebugPanelViewBinding.inflate(LayoutInflater.from(context), this, true)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach. The registration here is undone in onDetachedFromWindow, and
        // re-attaching replaces the click and seek-bar listeners rather than adding more.
        setupListeners()
        modulesProvider?.configuration?.videoId?.let {
            binding.debugPanelVideoIdTv.text = it
        }
        updateVolumeIndication()
    }

    private fun setupListeners() {
        modulesProvider?.playerApiService?.registerListener(this)

        binding.debugPanelMuteBtn.setOnClickListener {
            modulesProvider?.playerApiService?.let { pApiService ->
                val muteOn = modulesProvider?.mediaPlayerService?.currentPlayer?.volume != 0.0f
                pApiService.sendPlayerCommand(PlayerCommands.mute(muteOn))
            }

            // Refreshes the volume bar, its label and the button text from the player's volume as
            // it reads right now.
            updateVolumeIndication()
        }
        binding.debugPanelSeekAbsBtn.setOnClickListener {
            val position = modulesProvider?.mediaPlayerService?.currentTimeAbsolute()
            // Opens the date and time pickers preset to the current absolute time. Nothing opens
            // if that time is null.
            position?.let { pickDateTime(it) }
        }
        binding.debugPanelSeekRelBtn.setOnClickListener {
            try {
                // The relative target is read from the debugPanelRelGoBtn text. A parse failure
                // ends in the catch and shows a toast. A negative number is dropped without any
                // message.
                val position = binding.debugPanelRelGoBtn?.text?.toString()?.toLong()
                if (position != null && position >= 0) {
                    modulesProvider?.playerApiService?.sendPlayerCommand(PlayerCommands.seek(position))
                }
            } catch (e: Exception) {
                Toast.makeText(context, "Not a valid input", Toast.LENGTH_SHORT).show()
            }
        }

        // Exactly one of the getter, setter and UI sections is left visible. The setter and UI
        // tabs also preset the seek field to the current time.
        binding.debugPanelCommandsRb.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.debug_panel_getter_btn) {
                modulesProvider?.activityService?.activity?.runOnUiThread {
                    binding.debugPanelGetterLl.visibility = View.VISIBLE
                    binding.debugPanelSetterLl.visibility = View.GONE
                    binding.debugPanelUiLl.visibility = View.GONE
                }
            } else if (checkedId == R.id.debug_panel_setter_btn) {
                modulesProvider?.activityService?.activity?.runOnUiThread {
                    binding.debugPanelGetterLl.visibility = View.GONE
                    binding.debugPanelSetterLl.visibility = View.VISIBLE
                    binding.debugPanelUiLl.visibility = View.GONE
                    binding.debugPanelRelGoBtn.setText(modulesProvider?.mediaPlayerService?.currentTime?.toString())
                }
            } else if (checkedId == R.id.debug_panel_ui_btn) {
                modulesProvider?.activityService?.activity?.runOnUiThread {
                    binding.debugPanelGetterLl.visibility = View.GONE
                    binding.debugPanelSetterLl.visibility = View.GONE
                    binding.debugPanelUiLl.visibility = View.VISIBLE
                    binding.debugPanelRelGoBtn.setText(modulesProvider?.mediaPlayerService?.currentTime?.toString())
                }
            }
        }

        binding.debugPanelRateSb.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                modulesProvider?.activityService?.activity?.runOnUiThread {
                    // The progress is mapped to a rate, so progress 150 sends rate 1.5. Unlike the
                    // volume bar, this sends on every progress change, including the ones set in
                    // onPlayerPlaybackRateChanged.
                    modulesProvider?.playerApiService?.sendPlayerCommand(PlayerCommands.playbackRate(progress / 100.0f))
                }
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {

            }

            override fun onStopTrackingTouch(p0: SeekBar?) {

            }
        })

        binding.debugPanelVolumeSb.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                modulesProvider?.activityService?.activity?.runOnUiThread {
                    val volume = progress / 100.0f
                    binding.debugPanelVolumeSbTv.text = volume.toString()
                    // The label always updates, but a command is sent only for user drags. Without
                    // this check, the progress set in updateVolumeIndication would send a volume
                    // command back to the player.
                    if (fromUser) modulesProvider?.playerApiService?.sendPlayerCommand(PlayerCommands.volume(volume))
                }
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {

            }

            override fun onStopTrackingTouch(p0: SeekBar?) {

            }
        })

        binding.debugPanelBackBtn.setOnClickListener {
            modulesProvider?.activityService?.activity?.runOnUiThread {
                // Seeks to the current time minus 30000, with no clamping. If currentTime is null,
                // it falls back to 0 and sends seek(-30000).
                modulesProvider?.playerApiService?.sendPlayerCommand(PlayerCommands.seek((modulesProvider?.mediaPlayerService?.currentTime ?: 0L) - 30000))
            }
        }
        binding.debugPanelForwardBtn.setOnClickListener {
            modulesProvider?.activityService?.activity?.runOnUiThread {
                // Seeks to the current time plus 30000, with no upper bound applied here.
                modulesProvider?.playerApiService?.sendPlayerCommand(PlayerCommands.seek((modulesProvider?.mediaPlayerService?.currentTime ?: 0L) + 30000))
            }
        }
        binding.debugPanelPlayBtn.setOnClickListener {
            modulesProvider?.activityService?.activity?.runOnUiThread {
                modulesProvider?.playerApiService?.sendPlayerCommand(PlayerCommands.play())
            }
        }
        binding.debugPanelPauseBtn.setOnClickListener {
            modulesProvider?.activityService?.activity?.runOnUiThread {
                modulesProvider?.playerApiService?.sendPlayerCommand(PlayerCommands.pause())
            }
        }

        binding.debugPanelIconsThresholdSet.setOnClickListener {
            val intValue = try {
                // Only a whole number parsed by toInt is accepted. Empty text or a non-number
                // shows a toast.
                binding.debugPanelIconsThreshold.text.toString().toInt()
            } catch (e: Exception) {
                Toast.makeText(context, "Wrong threshold value", Toast.LENGTH_LONG).show()
                // On bad input the current threshold is kept.
                return@setOnClickListener
            }

            modulesProvider?.fragment?.api?.general?.setTimelineIconsMinDistance(intValue)

            // After the setter runs, the field is refilled from uiService, so it shows the stored
            // value rather than the typed text.
            binding.debugPanelIconsThreshold.setText(modulesProvider?.uiService?.timelineMinDistance?.toString())
        }

        // Presets the threshold field each time the listeners are set up.
        binding.debugPanelIconsThreshold.setText(modulesProvider?.uiService?.timelineMinDistance?.toString())
    }

    override fun onDetachedFromWindow() {
        // Unregisters before the superclass detach, which pairs with the registration in
        // setupListeners.
        modulesProvider?.playerApiService?.unregisterListener(this)
        super.onDetachedFromWindow()
    }

    override fun onPlayerActionRequest(action: PlayerAction) {
        Log.d("debug view", "onPlayerActionRequest change $action")
    }

    override fun onPlayerStateChanged(state: State) {
        modulesProvider?.activityService?.activity?.runOnUiThread {
            binding?.debugPanelStateTv?.text = state.name
        }
    }

    override fun onPlayerDurationChanged(duration: PlayerPosition) {
        Log.d("debug view", "onPlayerDurationChanged change $duration")
    }

    override fun onPlayerPositionChanged(position: PlayerPosition) {
        modulesProvider?.activityService?.activity?.runOnUiThread {
            binding?.debugPanelPositionTv?.text = position.relativePosition.toString()
            // The absolute position is formatted in the device's default time zone, and the
            // pattern includes the zone name.
            val sdf: SimpleDateFormat? = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS z")
            binding?.debugPanelAbsPositionTv?.text = sdf?.format(position.absolutePosition)
            val player = modulesProvider?.mediaPlayerService?.basicPlayer?.player
            val playerInstance = player?.get()
            // Shows the buffer ahead: bufferedPosition minus the relative position. With no player
            // instance, the whole expression is null and the text reads "null".
            binding?.debugPanelBufferTv?.text = (playerInstance?.bufferedPosition?.minus(position.relativePosition)).toString()

            // Called on every position update, so volume changes made from elsewhere also appear
            // in the panel.
            updateVolumeIndication()
        }
    }

    override fun onVideoShownChanged(videoShown: Boolean) {
        Log.d("debug view", "onVideoShownChanged videoShown $videoShown")
    }

    override fun onUserLiveChanged(inLiveWindow: Boolean) {
        Log.d("debug view", "onUserLiveChanged inLiveWindow $inLiveWindow")
    }

    override fun onPlayerPlaybackRateChanged(rate: Float) {
        modulesProvider?.activityService?.activity?.runOnUiThread {
            binding?.debugPanelRateTv?.text = rate.toString()
            binding?.debugPanelRateSbTv?.text = rate.toString()
            // Mirrors the rate onto the seek bar, so rate 1.25 becomes progress 125. This fires
            // the rate bar's onProgressChanged.
            binding?.debugPanelRateSb?.progress = (rate * 100).toInt()
        }
    }

    private fun seekToDate(position: Date) {
        modulesProvider?.activityService?.activity?.runOnUiThread {
            // Posts the absolute seek onto the UI thread before sending the command.
            modulesProvider?.playerApiService?.sendPlayerCommand(PlayerCommands.seekAbsolute(position))
        }
    }

    private fun updateVolumeIndication() {
        modulesProvider?.mediaPlayerService?.currentPlayer?.volume?.let {
            binding.debugPanelVolumeSb.progress = (it * 100).toInt()
            binding.debugPanelVolumeSbTv.text = it.toString()
            // The button label is picked by whether the volume is exactly 0.
            binding.debugPanelMuteBtn.text = if(it == 0.0f) "\uD83D\uDD08" else "\uD83D\uDD07"
        }
    }

    private fun pickDateTime(position: Date){
        //get the date values
        var year: Int = position.year + 1900//for 2018 this returns 118
        var month: Int = position.month//for july this returns 06
        var day = position.date
        //for the time values
        val hour = position.hours
        val minute = position.minutes
        // getTimezoneOffset gives minutes, with UTC minus local time. It is split into whole hours
        // and a minute remainder, which are used later to read the picked time in this original
        // offset.
        val timeOtherMinutes = position.timezoneOffset % 60
        val timeOtherHours = position.timezoneOffset / 60



        // The dialog is preset from the local-time fields above. Its callback parameter year
        // shadows the outer variable.
        val datePickerDialog = DatePickerDialog(
            context,
            { view, year, monthOfYear, dayOfMonth ->
                val pYear = year
                val pMonth = monthOfYear
                val pDay = dayOfMonth
                //after the date we pick time
                val timePickerDialog = TimePickerDialog(
                    context,
                    { view, hourOfDay, minute ->
                        val pHour = hourOfDay
                        val pMinute = minute
                        // The Date constructor takes years since 1900 and a zero-based month, and
                        // it sets seconds to zero. The result is in the device's current local
                        // time.
                        val position = Date(pYear  - 1900, pMonth, pDay, pHour, pMinute)
                        position.minutes += timeOtherMinutes - (position.timezoneOffset % 60)
                        // Shifts the picked time by the difference between the original offset and
                        // the picked date's offset. Example: original offset -60 (UTC+1), picked
                        // date offset -120 (UTC+2). The hours get -1 - (-2) = +1, so 10:00 becomes
                        // 11:00 UTC+2, which is 10:00 in UTC+1.
                        position.hours += timeOtherHours - (position.timezoneOffset / 60)
                        seekToDate(position)
                    }, hour, minute, true
                )//true is 24 hrs format, for 12 HR format change it to false
                // The time picker opens only after a date is chosen and uses 24-hour format.
                // Cancelling either dialog sends no seek.
                timePickerDialog.show()
            }, year, month, day
        )
        datePickerDialog.show()

    }


}
