/*
 * Builds an Android share chooser for the current video's social sharing message.
 * receiveVideoMetadata stores the sharing settings. getMessage translates the message key through
 * the dictionary and resolves it with the string resolver. createShareIntent queries the
 * activities that accept plain-text ACTION_SEND and drops the excluded packages. For each
 * remaining activity it builds a targeted intent with createIntent, then sorts the intents by app
 * label and starts the chooser.
 */
package com.renrovo.divamobilelib.services.providers

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Parcelable

import com.renrovo.divacorelib.metadataextensions.getTranslation
import com.renrovo.divacorelib.models.DictionaryClean
import com.renrovo.divacorelib.models.SocialSharingClean
import com.renrovo.divacorelib.models.VideoMetadataClean
import com.renrovo.divamobilelib.services.ActivityService
import com.renrovo.divamobilelib.services.DivaService
import com.renrovo.divamobilelib.services.StringResolverService

import java.util.Collections
import java.util.Comparator

class SocialSharingService : DivaService {

    private var socialSharingClean: SocialSharingClean? = null
    private var stringResolverService: StringResolverService? = null
    private var dictionary: DictionaryClean? = null

    /**
     * With this constructor the resolver and dictionary stay null, so getMessage returns null and
     * createShareIntent shows nothing.
     */
    constructor()

    constructor(stringResolverService: StringResolverService, dictionary: DictionaryClean) : this() {
        this.stringResolverService = stringResolverService
        this.dictionary = dictionary
    }

    fun receiveVideoMetadata(videoMetadata: VideoMetadataClean) {
        socialSharingClean = videoMetadata.socialSharing
    }

    fun getMessage(): String? {
        // Stays null when the message is null or empty, when the dictionary is missing, when the
        // translation is empty or when the resolver is missing.
        var shareMessage: String? = null
        val messageHandlebar = socialSharingClean?.message

        if (!messageHandlebar.isNullOrEmpty()) {
            val messageExp = dictionary?.let{ it.getTranslation(messageHandlebar) }

            if (!messageExp.isNullOrEmpty()) {
                shareMessage = stringResolverService?.resolve(messageExp)
            }
        }
        return shareMessage
    }

    fun createIntent(shareMessage: String, resInfo: ResolveInfo, packageManager: PackageManager): Intent {
        val intent = Intent()

        val packageName = resInfo.activityInfo.packageName
        intent.component = ComponentName(packageName, resInfo.activityInfo.name)
        // createShareIntent sorts on this "AppName" extra, so every intent built here must carry
        // it.
        intent.putExtra("AppName", resInfo.loadLabel(packageManager).toString())
        intent.action = Intent.ACTION_SEND
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, shareMessage)
        // The explicit component together with setPackage pins the intent to this one activity.
        intent.setPackage(packageName)

        return intent
    }

    fun createShareIntent(activityService: ActivityService) {
        val shareIntents = arrayListOf<Intent>()
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.type = "text/plain"

        val packageManager = activityService.activity?.packageManager ?: return
        val resInfo = packageManager.queryIntentActivities(intent, 0)
        val shareMessage = getMessage()

        if (!resInfo.isEmpty() && !shareMessage.isNullOrEmpty()) {
            for (info in resInfo) {
                val excludedApps = socialSharingClean?.excludedSharingApps
                // Package names are matched case-insensitively against the excluded list, and a
                // matching activity gets no intent.
                if(excludedApps != null && excludedApps.size > 0 && excludedApps.any { e -> info.activityInfo.packageName.equals(e, ignoreCase = true) })
                    continue

                shareIntents.add(createIntent(shareMessage, info, packageManager))
            }

            if (shareIntents.isNotEmpty()) {
                // Sorts labels ascending with String.compareTo, which is case-sensitive, so "Zed"
                // comes before "alpha".
                Collections.sort(shareIntents, Comparator { o1, o2 ->
                    o1.getStringExtra("AppName")!!.compareTo(o2.getStringExtra("AppName")!!) })
                // The first sorted intent becomes the chooser's main target and the rest go in
                // EXTRA_INITIAL_INTENTS, so each non-excluded activity appears once.
                val defIntent = shareIntents.removeAt(0)
                val chooserIntent = Intent.createChooser(defIntent, "Select app to share")
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, shareIntents.toTypedArray<Parcelable>())

                activityService.activity?.startActivity(chooserIntent)
            }
        }
    }

    override fun dispose() {
        // After dispose, getMessage returns null and createShareIntent starts nothing.
        dictionary = null
        socialSharingClean = null
        stringResolverService = null

        super.dispose()
    }
}
