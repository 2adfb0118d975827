package axis.android.sdk.common.playback.model;

/**
 * Quality chosen for downloads. Stored as toString() and read back with fromString.
 */
public enum VideoQuality {
    HIGH,
    STANDARD;

    /**
     * Matches a constant's name, ignoring case. Any other value, or null, gives null.
     */
    public static VideoQuality fromString(String value) {
        for (VideoQuality quality : values()) {
            if (quality.toString().equalsIgnoreCase(value)) {
                return quality;
            }
        }
        return null;
    }
}
