/*
 * Resolves property-value strings to PropertyValue constants through a lookup map built in a
 * static block, and never returns null from fromString.
 */
package axis.android.sdk.client.ui.pageentry;

import axis.android.sdk.common.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public enum PropertyValue {
    LEFT("left"),
    CENTER("center"),
    RIGHT("right"),
    TOP("top"),
    MIDDLE("middle"),
    BOTTOM("bottom"),
    NONE("none"),
    OVERLAY("overlay"),
    BELOW("below"),
    BOTH("both"),
    ASCENDING("ascending"),
    CONTENT_WIDTH("contentWidth"),
    FULL_WIDTH("fullWidth"),
    WIDTH_PERCENTAGE("widthPercentage"),
    DEFAULT("default"),
    IGNORE_TOP("ignoreTop"),
    IGNORE_BOTTOM("ignoreBottom"),
    IGNORE_BOTH("ignoreBoth"),
    DESCENDING("descending"),
    INSET("inset"),
    OUTSET("outset"),
    EDGE("edge"),
    SIXTEEN_X_NINE("16x9"),
    THREE_X_ONE("3x1"),
    TWO_X_ONE("2x1"),
    ONE_X_ONE("1x1"),
    SEVEN_X_ONE("7x1"),
    FIXED_HEIGHT("pixels"),
    /**
     * UNKNOWN is stored under the empty string in lookup, but fromString also returns it for any
     * rejected or unmatched text.
     */
    UNKNOWN(""),
    TAGLINE("tagline"),
    SHORT_DESCRIPTION("shortDescription");


    private static final Map<String, PropertyValue> lookup = new HashMap<>();

    static {
        for (PropertyValue tagType : PropertyValue.values()) {
            lookup.put(tagType.getPropertyValue(), tagType);
        }
    }

    private String value;
    PropertyValue(String value) {
        this.value = value;
    }

    public static PropertyValue fromString(String text) {
        // Unlike PropertyKey.fromString, misses fall back to UNKNOWN: fromString("16x9") gives
        // SIXTEEN_X_NINE, while "16:9" or "LEFT" gives UNKNOWN because keys are the case-sensitive
        // stored strings.
        return StringUtils.isNotNullNorEmpty(text)
                ? lookup.get(text) != null ? lookup.get(text) : UNKNOWN
                : UNKNOWN;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    public String getPropertyValue() {
        return value;
    }
}
