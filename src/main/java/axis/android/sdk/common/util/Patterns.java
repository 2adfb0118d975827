package axis.android.sdk.common.util;

import java.util.regex.Pattern;

/**
 * The framework's patterns for web URLs and e-mail addresses.
 */
public final class Patterns {

    public static final Pattern WEB_URL = android.util.Patterns.WEB_URL;

    public static final Pattern EMAIL_ADDRESS = android.util.Patterns.EMAIL_ADDRESS;

    private Patterns() {
    }
}
