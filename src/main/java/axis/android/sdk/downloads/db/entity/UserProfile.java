package axis.android.sdk.downloads.db.entity;

import axis.android.sdk.common.util.StringUtils;

/**
 * The profile a download was made under, kept with the download so the list can be grouped by
 * profile.
 */
public class UserProfile {
    private final String id;
    private final String name;
    private final String color;

    public UserProfile(String id, String name, String color) {
        this.id = id;
        this.name = name;
        this.color = color;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    /**
     * First letter of the name, e.g. "Jane Doe" gives "J"; an empty string without a name.
     */
    public String getInitial() {
        return StringUtils.getInitials(name != null ? name : "", 1);
    }
}
