/*
 * Turns account profile summaries into ProfileUiModel entries for profile lists.
 * getProfileUiModels maps each summary through convertProfile. That step marks the entry as
 * primary when its id equals primaryProfileId and copies the pin flag. It also derives initials
 * and a title-cased name from the summary's name, and sets a kid flag from its segments.
 */
package axis.android.sdk.app.profile.util

import axis.android.sdk.app.templates.pageentry.account.model.ProfileUiModel
import axis.android.sdk.app.templates.pageentry.account.model.ProfileUiModel.Type
import axis.android.sdk.client.account.profile.ProfileType
import axis.android.sdk.common.util.StringUtils
import axis.android.sdk.service.model.ProfileSummary

object ProfileUtils {
    fun getInitials(name: String): String {
        return StringUtils.getInitials(name, 1)
    }

    fun getProfileUiModels(profiles: List<ProfileSummary>, primaryProfileId: String?, type: Type): List<ProfileUiModel> {
        return profiles.map {
            profileSummary -> convertProfile(primaryProfileId, type, profileSummary)
        }
    }

    private fun getFullName(fullName: String): String {
        return StringUtils.toTitleCase(fullName, true)
    }

    /**
     * A null primaryProfileId marks an entry as primary only if that summary's id is also null.
     */
    private fun convertProfile(primaryProfileId: String?, type: Type, profileSummary: ProfileSummary): ProfileUiModel {
        return ProfileUiModel(
            profileSummary,
            profileSummary.id,
            primaryProfileId == profileSummary.id,
            profileSummary.pinEnabled,
            getInitials(profileSummary.name),
            getFullName(profileSummary.name),
            isKid(profileSummary),
            type
        )
    }

    /**
     * This compares against the enum constant's toString() text, so a segment must match that text
     * exactly, case included.
     */
    private fun isKid(profileSummary: ProfileSummary): Boolean {
        return profileSummary.segments.contains(ProfileType.KIDS.toString())
    }
}
