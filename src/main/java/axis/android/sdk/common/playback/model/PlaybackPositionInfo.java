package axis.android.sdk.common.playback.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A snapshot of the player's position: duration and position in milliseconds, and how much of the
 * media is buffered, in percent.
 */
public class PlaybackPositionInfo implements Parcelable {
    private final long duration;
    private final long position;
    private final int bufferedPercentage;

    public PlaybackPositionInfo(long duration, long position, int bufferedPercentage) {
        this.duration = duration;
        this.position = position;
        this.bufferedPercentage = bufferedPercentage;
    }

    protected PlaybackPositionInfo(Parcel in) {
        duration = in.readLong();
        position = in.readLong();
        bufferedPercentage = in.readInt();
    }

    public long getDuration() {
        return duration;
    }

    public long getPosition() {
        return position;
    }

    public int getBufferedPercentage() {
        return bufferedPercentage;
    }

    /**
     * Written in constructor order; the Parcel constructor reads them back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(duration);
        dest.writeLong(position);
        dest.writeInt(bufferedPercentage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PlaybackPositionInfo> CREATOR = new Creator<PlaybackPositionInfo>() {
        @Override
        public PlaybackPositionInfo createFromParcel(Parcel in) {
            return new PlaybackPositionInfo(in);
        }

        @Override
        public PlaybackPositionInfo[] newArray(int size) {
            return new PlaybackPositionInfo[size];
        }
    };
}
