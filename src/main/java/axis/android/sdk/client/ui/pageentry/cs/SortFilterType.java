/*
 * Sort orders for a list, each mapped to the lowercase hyphenated string that toString returns,
 * such as A_TO_Z giving "a-z".
 */
package axis.android.sdk.client.ui.pageentry.cs;

public enum SortFilterType {

    DEFAULT(""), A_TO_Z("a-z"), Z_TO_A("z-a"), LATEST_ADDED("latest-added"),
    OLDEST_ADDED("oldest-added"), LATEST_RELEASE("latest-release"), OLDEST_RELEASE("oldest-release");

    private final String value;

    SortFilterType(String enumStr) {
        this.value = enumStr;
    }

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }

}
