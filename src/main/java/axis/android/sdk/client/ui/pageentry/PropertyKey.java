/*
 * Maps property-name strings to PropertyKey constants and back. Each constant stores its string,
 * and a static block indexes every constant by that string in lookup. fromString can therefore
 * resolve a name with a map access, while toString and getPropertyKey return the stored string
 * unchanged.
 */
package axis.android.sdk.client.ui.pageentry;

import axis.android.sdk.common.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public enum PropertyKey {

    TEXT_HORIZONTAL_ALIGNMENT("textHorizontalAlignment"),
    TEXT_VERTICAL_ALIGNMENT("textVerticalAlignment"),
    CUSTOM_TAG_LINE("customTagline"),
    ASSET_TITLE_POSITION("assetTitlePosition"),

    MORE_LINK_URL("moreLinkUrl"),
    TEXT_COLOR("textColor"),
    IMAGE_HORIZONTAL_ALIGNMENT("imageHorizontalAlignment"),
    GRADIENT_OVERLAY_COLOR("gradientOverlayColor"),
    BACKGROUND_COLOR("backgroundColor"),
    SUB_TITLE("subtitle"),
    EPISODE_DESCRIPTION("episodeDescription"),
    SEASON_DESCRIPTION("seasonDescription"),
    SEASON_ORDER("seasonOrder"),
    AUTO_CYCLE("autoCycle"),
    EPISODE_THUMBNAIL("episodeThumbnail"),
    DISPLAY_FILTER("displayFilter"),
    IMAGE_TEXT("imageText"),
    IMAGE_WIDTH("imageWidth"),
    WIDTH_PERCENTAGE("widthPercentage"),
    CAPTION("caption"),
    IMAGE_VERTICAL_SPACING("imageVerticalSpacing"),
    LINK("link"),
    SUB_HEADING("subheading"),
    BREAKOUT_TOP("breakoutTop"),
    BREAKOUT_BOTTOM("breakoutBottom"),
    BREAKOUT_LEFT("breakoutLeft"),
    TITLE("title"),
    DESCRIPTION("description"),
    ASPECT_RATIO("aspectRatio"),
    /**
     * The lookup key is the stored string, not the constant name: fromString("pixelHeight")
     * returns HEIGHT, while fromString("HEIGHT") or fromString("height") returns null.
     */
    HEIGHT("pixelHeight"),
    SEARCH_INPUT_PLACEHOLDER_TEXT("customPlaceholderText"),
    COLOR("color"),
    OPACITY("opacity"),
    SHOW_CHANNEL_LOGO("showChannelLogo"),
    MAX_INITIAL_ITEMS("maxInitialNumberOfItems"),
    DISPLAY_YEAR_SEASON("displayYearSeason"),
    CONTENT_HORIZONTAL_ALIGNMENT("contentHorizontalAlignment"),
    DISPLAY_SHORT_DESCRIPTION_OR_TAGLINE("displayShortDescriptionOrTagline"),
    SHOW_LOGO("showLogo"),
    HX_IMAGE_DURATION("imageDuration"),
    SHOW_BADGE("showBadge"),
    DISPLAY_HERO_TITLE("displayHeroTitle"),
    SHOW_ADDITIONAL_METADATA("showAdditionalMetadata");

    private static final Map<String, PropertyKey> lookup;

    private final String value;

    static {
        // Filled in a static block, which runs after all constants exist; if two constants ever
        // shared a string, the later one in declaration order would replace the earlier in lookup.
        lookup = new HashMap<>();
        for (PropertyKey tagType : values()) {
            lookup.put(tagType.getPropertyKey(), tagType);
        }
    }

    PropertyKey(String value) {
        this.value = value;
    }

    public static PropertyKey fromString(String text) {
        // Text that fails the StringUtils.isNotNullNorEmpty check and text absent from lookup both
        // produce null, so callers must handle null; matching is case-sensitive.
        return StringUtils.isNotNullNorEmpty(text)
                ? lookup.get(text) != null ? lookup.get(text) : null
                : null;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    public String getPropertyKey() {
        return value;
    }
}
