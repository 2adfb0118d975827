/*
 * Maps the site map's page key strings to enum constants, each with a flag marking pages that need
 * authentication (default false). toString returns the raw key string. fromString does the reverse
 * lookup by exact, case-sensitive comparison and returns null for a null or unknown key.
 */
package axis.android.sdk.navigation.api

/**
 * Known [PageSummary.key] values.
 */
enum class PageKey(
        val stringValue: String,
        val authenticationRequired: Boolean = false

) {
    /**
     * The first five keys need no authentication. Every entry from ACCOUNT through
     * ACCOUNT_PROFILE_WATCHED_SHOWS passes true, except ACCOUNT_DOWNLOADS, which passes false.
     */
    REGISTER("Register"),
    CONFIRM_EMAIL("ConfirmEmail"),
    CONFIRM_ACCOUNT("ConfirmAccount"),
    SIGN_IN("SignIn"),
    RESET_PASSWORD("ResetPassword"),
    ACCOUNT("Account", true),
    ACCOUNT_ADD_CARD("AccountAddCard", true),
    ACCOUNT_AND_CREDIT("AccountAddCredit", true),
    ACCOUNT_BILLING("AccountBilling", true),
    ACCOUNT_CHANGE_PASSWORD("AccountChangePassword", true),
    ACCOUNT_DEVICE_AUTHORIZATION("AccountDeviceAuthorization", true),
    ACCOUNT_DEVICES("AccountDevices", true),
    ACCOUNT_DOWNLOADS("AccountDownloads", false),
    ACCOUNT_EDIT("AccountEdit", true),
    ACCOUNT_PREFERENCES("AccountPreferences", true),
    ACCOUNT_PROFILE_ADD("AccountProfileAdd", true),
    ACCOUNT_PROFILE_CHANGE_PIN("AccountProfileChangePIN", true),
    ACCOUNT_PROFILE_EDIT("AccountProfileEdit", true),
    ACCOUNT_PROFILE_RESET_PIN("AccountProfileResetPIN", true),
    ACCOUNT_PROFILES("AccountProfiles", true),
    ACCOUNT_PARENTAL_LOCK("AccountParentalLock", true),
    CREATE_PIN("CreatePin", true),
    PLAN_BILLING("PlanBilling", true),
    PLANS("Plans", true),
    /**
     * The string "AccountProfileFollows" differs from the constant name; fromString matches on the
     * string only.
     */
    ACCOUNT_FOLLOWS("AccountProfileFollows", true),
    ACCOUNT_LIBRARY("AccountLibrary", true),
    ACCOUNT_LIBRARY_EPISODES("AccountLibraryEpisodes", true),
    ACCOUNT_LIBRARY_MOVIES("AccountLibraryMovies", true),
    ACCOUNT_LIBRARY_PROGRAMS("AccountLibraryPrograms", true),
    ACCOUNT_LIBRARY_SEASONS("AccountLibrarySeasons", true),
    ACCOUNT_LIBRARY_SHOWS("AccountLibraryShows", true),
    ACCOUNT_PROFILE_BOOKMARKS("AccountProfileBookmarks", true),
    ACCOUNT_PROFILE_BOOKMARKS_EPISODES("AccountProfileBookmarksEpisodes", true),
    ACCOUNT_PROFILE_BOOKMARKS_MOVIES("AccountProfileBookmarksMovies", true),
    ACCOUNT_PROFILE_BOOKMARKS_PROGRAMS("AccountProfileBookmarksPrograms", true),
    ACCOUNT_PROFILE_BOOKMARKS_SEASONS("AccountProfileBookmarksSeasons", true),
    ACCOUNT_PROFILE_BOOKMARKS_SHOWS("AccountProfileBookmarksShows", true),
    ACCOUNT_PROFILE_WATCHED("AccountProfileWatched", true),
    ACCOUNT_PROFILE_WATCHED_EPISODES("AccountProfileWatchedEpisodes", true),
    ACCOUNT_PROFILE_WATCHED_MOVIES("AccountProfileWatchedMovies", true),
    ACCOUNT_PROFILE_WATCHED_PROGRAMS("AccountProfileWatchedPrograms", true),
    ACCOUNT_PROFILE_WATCHED_SEASONS("AccountProfileWatchedSeasons", true),
    ACCOUNT_PROFILE_WATCHED_SHOWS("AccountProfileWatchedShows", true),
    /**
     * From here to the end of the list, every constant takes the default false for
     * authenticationRequired.
     */
    HOME("Home"),
    SEARCH("Search"),
    EPG("EPG"),
    LIST("List"),
    APPS("Apps"),
    MOVIES("Movies"),
    MOVIES_AZ("MoviesAZ"),
    MOVIES_AZ_CHILD("MoviesAZChild"),
    MOVIES_GENRES("MoviesGenres"),
    MOVIES_GENRES_CHILD("MoviesGenresChild"),
    TV("TV"),
    TV_AZ("TVAZ"),
    TV_AZ_CHILD("TVAZChild"),
    TV_GENRES("TVGenres"),
    TV_GENRES_CHILD("TVGenresChild"),
    ABOUT("About"),
    PRIVACY("Privacy"),
    TERMS_AND_CONDITIONS("TermsAndConditions"),
    COMPETITION_DETAIL("CompetitionDetail"),
    MOVIE_DETAIL("MovieDetail"),
    SHOW_DETAIL("ShowDetail"),
    SEASON_DETAIL("SeasonDetail"),
    EPISODE_DETAIL("EpisodeDetail"),
    CHANNEL_DETAIL("ChannelDetail"),
    PROGRAM_DETAIL("ProgramDetail"),
    CUSTOM_ASSET_DETAIL("CustomAssetDetail"),
    MOVIE_DETAIL_FEATURED("MovieDetailFeatured"),
    SHOW_DETAIL_FEATURED("ShowDetailFeatured"),
    SEASON_DETAIL_FEATURED("SeasonDetailFeatured"),
    EPISODE_DETAIL_FEATURED("EpisodeDetailFeatured"),
    CHANNEL_DETAIL_FEATURED("ChannelDetailFeatured"),
    PROGRAM_DETAIL_FEATURED("ProgramDetailFeatured"),
    CUSTOM_ASSET_DETAIL_FEATURED("CustomAssetDetailFeatured"),
    CREDIT("Credit"),
    CREDIT_MOVIES("CreditMovies"),
    CREDIT_SHOWS("CreditShows"),
    CREDIT_SEASONS("CreditSeasons"),
    CREDIT_EPISODES("CreditEpisodes"),
    WATCH("Watch"),
    SWITCH_PROFILES("SwitchProfiles"),
    SCALE_LEGAL("ScaleLegal"),
    /**
     * The semicolon ends the constant list so the member declarations below can follow.
     */
    SCALE_MANAGE_ACCOUNT("ScaleManageAccount");

    /**
     * Returning stringValue makes string templates and concatenation yield the site map key, e.g.
     * "Home" rather than HOME.
     */
    override fun toString(): String {
        return stringValue
    }

    companion object {
        @JvmStatic
        fun fromString(pageKey: String?): PageKey? {
            pageKey?.let {
                return values().firstOrNull { it.stringValue == pageKey }
            } ?: return null
        }
    }
}
