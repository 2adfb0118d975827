package axis.android.sdk.client.util.image;

import axis.android.sdk.common.util.StringUtils;

import java.text.MessageFormat;

public class ImageType {
    // image types

    // standard
    public static final String WALLPAPER = "wallpaper";
    public static final String TILE = "tile";
    public static final String HERO_3_X_1 = "hero3x1";
    public static final String HERO_4_X_3 = "hero4x3";
    public static final String BLOCK = "block";
    public static final String HERO_7_X_1 = "hero7x1";
    public static final String POSTER = "poster";
    public static final String TALL = "tall";
    public static final String SQUARE = "square";
    public static final String BRAND = "brand";
    public static final String BADGE = "badge";
    public static final String LINK = "link";
    public static final String ICON = "icon";
    public static final String ICON_BLACK = "iconblack";
    public static final String ICON_WHITE = "iconwhite";
    public static final String LOGO = "logo";
    public static final String WIDE_2_X_1 = "wide2x1";

    public static final String CUSTOM = "custom";

    // scaling preferences
    public static final int SCALE_PREFERENCE_UNIFORM = 0;
    public static final int SCALE_PREFERENCE_WIDTH = 1;
    public static final int SCALE_PREFERENCE_HEIGHT = 2;

    protected final String imageKey;

    /**
     * @param imageKey the key of the image type; must be one of the known keys or "custom"
     * @throws IllegalStateException if the key is not a valid image type
     */
    protected ImageType(String imageKey) {
        // The key is stored before the check, and isValid is an overridable instance method, so a
        // subclass can accept further keys; that override runs before the subclass's own fields
        // are set.
        this.imageKey = imageKey;
        // Null or empty keys fail the check, so no base ImageType ever holds one.
        if (!isValid(imageKey)) {
            throw new IllegalStateException(MessageFormat.format("Invalid ImageType specified. If" +
                    " you are using a custom ImageType please ensure a validity check is made." +
                    " ImageType imageKey provided is {0}", imageKey));
        }
    }

    /**
     * @param imageKey the key of the image type
     * @return new ImageType
     */
    public static ImageType fromString(String imageKey) {
        // Throws IllegalStateException for any key isValid rejects, including null.
        return new ImageType(imageKey);
    }

    /**
     * Calculates the height for the given width using the aspect ratio of the image type.
     * hero3x1 => 3
     * hero4x3 => 1.3333
     * hero7x1 => 7 etc.
     *
     * @param imageType We will need the ImageType for aspect ratio
     * @param width     Width to calculate the height from
     * @return Height, rounded to the nearest integer
     *         0 if the aspect ratio is 0
     */
    public static int getAspectHeight(ImageType imageType, int width) {
        // Brand and custom give a ratio of 0; without this guard width / 0f is Infinity and
        // Math.round would return Integer.MAX_VALUE. Example: tile at width 320 gives 320 / 1.7778
        // = 180.
        if (imageType.getAspectRatio() != 0) {
            return Math.round((float) width / imageType.getAspectRatio());
        }
        return 0;
    }

    /**
     * Calculates the width for the given height using the aspect ratio of the image type.
     * hero3x1 => 3
     * hero4x3 => 1.3333
     * hero7x1 => 7 etc.
     *
     * @param imageType           We will need the ImageType for aspect ratio
     * @param uniformPixelsHeight Height to calculate the width from
     * @return Width, rounded to the nearest integer
     */
    public static int getAspectWidth(ImageType imageType, int uniformPixelsHeight) {
        // No guard is needed because a ratio of 0 simply yields 0. Example: poster at height 300
        // gives 300 * 0.6667 = 200.
        return Math.round((float) uniformPixelsHeight * imageType.getAspectRatio());
    }

    @Override
    public String toString() {
        return String.valueOf(imageKey);
    }

    /**
     * Image Types Cheat Sheet
     * <p>
     * wallpaper, tile =: 16 x 9 (landscape)
     * hero7x1 => Width = 7
     * hero3x1 => Width = 3
     * wide2x1 => Width = 2
     * block, hero4x3 =: 4 x 3 (landscape)
     * poster =: 2 x 3 (portrait)
     * tall =: 1 x 2 (portrait)
     * brand, custom => 0 (no aspect ratio)
     * any other => 1 x 1
     *
     * @return aspect ratio (width / height) of the image type
     */
    public float getAspectRatio() {
        // Valid keys without a case below (square, badge, icon, logo and others) keep this 1:1
        // ratio.
        float fAspectRatio = 1f; // default

        if (StringUtils.isNotNullNorEmpty(imageKey)) {
            // A String switch throws NullPointerException on null, which the check above prevents.
            switch (imageKey) {
                case CUSTOM:
                case BRAND:
                    fAspectRatio = 0; // bypass since cant be applied
                    break;
                case WALLPAPER:
                case TILE:
                    fAspectRatio = 16f / 9f;
                    break;
                case BLOCK:
                case HERO_4_X_3:
                    fAspectRatio = 4f / 3f;
                    break;
                case POSTER:
                    fAspectRatio = 2f / 3f;
                    break;
                case TALL:
                    fAspectRatio = 1f / 2f;
                    break;
                case WIDE_2_X_1:
                    fAspectRatio = 2f / 1f;
                    break;
                case HERO_3_X_1:
                    fAspectRatio = 3f / 1;
                    break;
                case HERO_7_X_1:
                    fAspectRatio = 7f / 1;
                    break;
            }
        }
        return fAspectRatio;
    }

    /**
     * @param imageType The imageType to check for validity. Checked against the list of known image types,
     *                  or "custom" (case insensitive)
     * @return true if the image type is valid
     */
    public boolean isValid(String imageType) {
        return StringUtils.isNotNullNorEmpty(imageType) && (imageType.equals(WALLPAPER)
                || imageType.equals(TILE)
                || imageType.equals(HERO_3_X_1)
                || imageType.equals(HERO_4_X_3)
                || imageType.equals(BLOCK)
                || imageType.equals(HERO_7_X_1)
                || imageType.equals(POSTER)
                || imageType.equals(TALL)
                || imageType.equals(SQUARE)
                || imageType.equals(BRAND)
                || imageType.equals(BADGE)
                || imageType.equals(ICON)
                || imageType.equals(ICON_BLACK)
                || imageType.equals(ICON_WHITE)
                || imageType.equals(WIDE_2_X_1)
                || imageType.equals(LOGO)
                || imageType.equalsIgnoreCase(CUSTOM));
    }

    /**
     * @return If imagetype is transparent
     */
    public boolean isTransparent() {
        return StringUtils.isNotNullNorEmpty(imageKey)
                && (imageKey.equals(TALL)
                || imageKey.equals(SQUARE)
                || imageKey.equals(BRAND)
                || imageKey.equals(BADGE)
                || imageKey.equals(ICON)
                || imageKey.equals(ICON_BLACK)
                || imageKey.equals(ICON_WHITE)
                || imageKey.equals(LOGO)
                || imageKey.equals(CUSTOM));
    }

    public String getImageKey() {
        return imageKey;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // getClass rather than instanceof, so a subclass instance never equals a base ImageType
        // with the same key.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        ImageType imageType = (ImageType) obj;

        // Equality depends only on the key.
        return imageType.imageKey.equals(this.imageKey);
    }

    /**
     * @return scaling preference for every image type; see static constants in ImageType
     */
    public int getScalingPreference() {
        // Every base ImageType asks for height-based scaling; a subclass overrides this to choose
        // another preference.
        return SCALE_PREFERENCE_HEIGHT;
    }
}
