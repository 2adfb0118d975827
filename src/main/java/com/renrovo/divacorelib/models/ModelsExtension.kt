/*
 * Builds non-null "Clean" models from nullable source models. Zero-argument factories shadow the
 * constructors and give all-default instances. Each to...Clean converter starts from one of these
 * and copies in every non-null source field, converting nested launch and bitrate preferences too.
 */
package com.renrovo.divacorelib.models

import java.math.BigDecimal

/**
 * Positional defaults are empty strings, Severity.normal, empty lists, a default
 * DivaLaunchParamsClean and zero, so the order must match the constructor.
 */
fun TestCaseClean(): TestCaseClean = TestCaseClean(
    "", "", "", "", "", Severity.normal,
    listOf(), listOf(), DivaLaunchParamsClean(), BigDecimal.valueOf(0), ""
)

/**
 * Twenty-five positional arguments, so reordering the constructor would silently shift same-typed
 * strings or booleans into the wrong fields.
 */
fun DivaLaunchParamsClean(): DivaLaunchParamsClean = DivaLaunchParamsClean(
    listOf(), "", "", "", "", DeepLinkType.relative, "", "",
    "", BitratePrefsClean(), HighlightsMode.none, mapOf(), mapOf(), "",
    false, false, BigDecimal.valueOf(100), false,
    true, false, false, MultiviewMode.multiview,
    "", "", false
)

fun ParamClean(): ParamClean = ParamClean("", "")

/**
 * max, min and starting all default to -1 (BigDecimal 1 negated), and useLast defaults to false.
 */
fun BitratePrefsClean(): BitratePrefsClean = BitratePrefsClean(
    BigDecimal.valueOf(1).negate(),
    BigDecimal.valueOf(1).negate(),
    BigDecimal.valueOf(1).negate(),
    false
)

fun TestCase.toTestCaseClean(): TestCaseClean {
    // Inside with, bare names such as id read the default instance and this@toTestCaseClean reads
    // the source, so dropping the label would copy defaults onto themselves.
    with(TestCaseClean()) {
        // A source field wins only when non-null. platforms and automated go through toList(), so
        // the result holds its own list. One constructor field is not named here and keeps its
        // factory value.
        return copy(
            id = this@toTestCaseClean.id ?: id,
            section = this@toTestCaseClean.section ?: section,
            title = this@toTestCaseClean.title ?: title,
            action = this@toTestCaseClean.action ?: action,
            expectedResult = this@toTestCaseClean.expectedResult ?: expectedResult,
            severity = this@toTestCaseClean.severity ?: severity,
            platforms = this@toTestCaseClean.platforms?.toList() ?: platforms,
            automated = this@toTestCaseClean.automated?.toList() ?: automated,
            divaLaunchParams = this@toTestCaseClean.divaLaunchParams?.toDivaLaunchParamsClean()
                ?: divaLaunchParams,
            videoPolling = this@toTestCaseClean.videoPolling ?: videoPolling
        )
    }
}

fun DivaLaunchParams.toDivaLaunchParamsClean(): DivaLaunchParamsClean {
    with(DivaLaunchParamsClean()) {
        // For example, a source with only volume = 50 yields volume 50 and factory values for
        // every other field. Constructor fields not listed here always keep their factory values.
        return copy(
            videoId = this@toDivaLaunchParamsClean.videoId ?: videoId,
            settingId = this@toDivaLaunchParamsClean.settingId ?: settingId,
            dictionaryId = this@toDivaLaunchParamsClean.dictionaryId ?: dictionaryId,
            networkError = this@toDivaLaunchParamsClean.networkError ?: networkError,
            settingsError = this@toDivaLaunchParamsClean.settingsError ?: settingsError,
            deepLinkType = this@toDivaLaunchParamsClean.deepLinkType ?: deepLinkType,
            deepLinkValue = this@toDivaLaunchParamsClean.deepLinkValue ?: deepLinkValue,
            preferredAudioTrackName = this@toDivaLaunchParamsClean.preferredAudioTrackName
                ?: preferredAudioTrackName,
            preferredCCTrackName = this@toDivaLaunchParamsClean.preferredCCTrackName
                ?: preferredCCTrackName,
            bitratePreferences = this@toDivaLaunchParamsClean.bitratePreferences?.toBitratePrefsClean()
                ?: bitratePreferences,
            highlightMode = this@toDivaLaunchParamsClean.highlightMode ?: highlightMode,
            parameters = this@toDivaLaunchParamsClean.parameters ?: parameters,
            daiImaAdTagParameters = this@toDivaLaunchParamsClean.daiImaAdTagParameters
                ?: daiImaAdTagParameters,
            fairplayCertificatePath = this@toDivaLaunchParamsClean.fairplayCertificatePath
                ?: fairplayCertificatePath,
            hdrMode = this@toDivaLaunchParamsClean.hdrMode ?: hdrMode,
            useCredential = this@toDivaLaunchParamsClean.useCredential ?: useCredential,
            volume = this@toDivaLaunchParamsClean.volume ?: volume,
            muted = this@toDivaLaunchParamsClean.muted ?: muted,
            autoplay = this@toDivaLaunchParamsClean.autoplay ?: autoplay,
            forceAutoplayMuted = this@toDivaLaunchParamsClean.forceAutoplayMuted
                ?: forceAutoplayMuted
        )
    }
}

fun BitratePrefs.toBitratePrefsClean(): BitratePrefsClean {
    with(BitratePrefsClean()) {
        // For example, max = null and min = 500 give max -1, min 500, starting -1 and useLast
        // false.
        return copy(
            max = this@toBitratePrefsClean.max ?: max,
            min = this@toBitratePrefsClean.min ?: min,
            starting = this@toBitratePrefsClean.starting ?: starting,
            useLast = this@toBitratePrefsClean.useLast ?: useLast
        )
    }
}

fun Param.toParamClean(): ParamClean {
    with(ParamClean()) {
        // A null key or value becomes the empty string.
        return copy(
            key = this@toParamClean.key ?: key,
            value = this@toParamClean.value ?: value
        )
    }
}
