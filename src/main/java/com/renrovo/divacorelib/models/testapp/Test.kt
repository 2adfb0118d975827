/*
 * Turns one cleaned test case into flat text fields and stays Serializable so that Target can
 * parcel lists of it. The init block copies and formats the fields, turning any JSONException into
 * MalformedTestCasesException. The two checks then read the joined platform text and the joined
 * automation text.
 */
package com.renrovo.divacorelib.models.testapp

import com.renrovo.divacorelib.models.DivaLaunchParamsClean
import com.renrovo.divacorelib.models.TestCaseClean

import java.io.Serializable
import java.util.Locale

import org.json.JSONException

class Test @Throws(MalformedTestCasesException::class) constructor(testCase: TestCaseClean) : Serializable {

    var title: String? = null
    var platforms: String? = null
    var expectedResult: String? = null
    var action: String? = null
    var severity: String? = null
    var videoIds: List<String>? = null
    var divaLaunchParameter: DivaLaunchParamsClean? = null
    var divaParameter: DivaParameter? = null
    var testId: String? = null
    var settingId: String? = null
    private var automatedTest: String? = null
    var videoPolling : Long = 0

    init {
        try {
            // For example, id "7" and title "Seek" give "[7] Seek", the form Target.getTest looks
            // for.
            title = "[" + testCase.id + "] " + testCase.title
            // Joins the entries with ", " into one string, which isPlatformTest searches.
            platforms = testCase.platforms.joinToString()
            expectedResult = testCase.expectedResult
            action = testCase.action
            severity = testCase.severity.value ?: ""
            videoIds = testCase.divaLaunchParams.videoId
            divaLaunchParameter = testCase.divaLaunchParams
            testId = testCase.id
            settingId = testCase.divaLaunchParams.settingId
            automatedTest = testCase.automated.joinToString()
            videoPolling = testCase.videoPolling.toLong()
        } catch (exception : JSONException) {
            // Callers see a JSONException from any of these reads as MalformedTestCasesException.
            throw MalformedTestCasesException(exception)
        }

    }

    /**
     * The check ignores case and matches any "android" substring, so text holding only "androidtv"
     * also counts. A null value gives false.
     */
    fun isAutomatedTest(): Boolean {
        return automatedTest?.let {
            it.isNotEmpty() && it.toLowerCase(Locale.getDefault()).contains("android")
        } ?: false
    }

    /**
     * Uses the same substring rule on the joined platforms, so "IOS, ANDROID" gives true and "IOS"
     * gives false.
     */
    fun isPlatformTest(): Boolean {
        return platforms?.let {
            it.isNotEmpty() && it.toLowerCase(Locale.getDefault()).contains("android")
        } ?: false
    }
}
