/*
 * Maps page template strings to enum constants and back. Each constant holds its template string,
 * and toString returns that string unchanged. fromString scans every constant in declaration order
 * and returns the first one whose string matches exactly, or null when none matches.
 */
package axis.android.sdk.client.ui.page

enum class PageTemplate(val templateValue: String) {
    HOME("Home"),
    CATEGORY("Category"),
    SUB_CATEGORY("Sub Category"),
    LIST_DETAIL("List Detail"),
    LIST_DETAIL_FEATURED("List Detail Featured"),
    STANDARD_LIST("Standard List"),
    ITEM_DETAIL("Item Detail"),
    ACCOUNT_PROFILE_BOOKMARK("Account Profile Bookmark"),
    ACCOUNT_PROFILE_WATCHED("Account Profile Watched"),
    ACCOUNT("Account"),
    ENHANCED_SEARCH("Enhanced Search"),
    SEARCH("Search"),
    REGISTER("Account Register"),
    CHOOSE_PLAN("Plans"),
    SUPPORT("Support"),
    SUPPORT_SIMPLE("Support (Simple)"),
    SUPPORT_COMPLEX("Support (Complex)"),
    ACCOUNT_LIBRARY("Account Library"),
    MOVIE_DETAIL("Movie Detail"),
    EPISODE_DETAIL("Episode Detail"),
    PROGRAM_DETAIL("Program Detail"),
    SCHEDULE_DETAIL("Schedule Detail"),
    SEASON_DETAIL("Season Detail"),
    SHOW_DETAIL("Show Detail"),
    CHANNEL_DETAIL("Channel Detail"),
    CHANNEL_GUIDE("EPG"),
    COMPETITION_DETAIL("Competition detail"),
    EVENT_DETAIL("Event detail"),
    CONFEDERATION_DETAIL("Confederation detail"),
    PERSONA_DETAIL("Persona detail"),
    TEAM_DETAIL("Team detail"),
    STATIC_TEMPLATE("Static"),
    EDITORIAL("Editorial"),
    WEB_VIEW_TEMPLATE("Web View"),
    CUSTOM_ASSET_DETAIL("Custom Asset Detail"),
    LIST_PAGE("List Page"),
    ACCOUNT_SWITCH_PROFILE("Account Switch Profile"),
    OFF_LINE("Offline"),
    APPS("Apps");

    /**
     * Returns the template string, not the constant name, so SUB_CATEGORY prints as "Sub Category"
     * and CHANNEL_GUIDE as "EPG".
     */
    override fun toString(): String {
        return templateValue
    }

    companion object {
        @JvmStatic
        fun fromString(templateValue: String): PageTemplate? {
            for (pageTemplate in values()) {
                if (pageTemplate.templateValue == templateValue) {
                    return pageTemplate
                }
            }
            return null
        }
    }
}
