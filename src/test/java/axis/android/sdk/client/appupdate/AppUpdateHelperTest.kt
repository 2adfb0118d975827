/*
 * Calls AppUpdateHelper's static checks directly on version strings, without the app running. The
 * URL test sets the axis.api.base system property and clears it in finally, so no later test sees
 * a leftover base.
 */
package axis.android.sdk.client.appupdate

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** The version rules the start's update check rests on, and where it asks for the version config. */
class AppUpdateHelperTest {

    @Test
    fun versionsCompareNumericallyPartByPartWithAMissingPatchAsZero() {
        assertTrue(AppUpdateHelper.isAppUpdateRequired("1.9.0", "1.10.0"))
        assertFalse(AppUpdateHelper.isAppUpdateRequired("1.10.0", "1.9.9"))
        // In 2.1 against 2.1.0 the missing patch reads as 0, so the versions are equal and no
        // update is required.
        assertFalse(AppUpdateHelper.isAppUpdateRequired("2.1", "2.1.0"))
        assertTrue(AppUpdateHelper.isNewAppUpdateAvailable("1.0.15", "1.1"))
        assertFalse(AppUpdateHelper.isNewAppUpdateAvailable("1.0.15", "1.0.15"))
        // A four-part version is accepted, and 1.0.16 beyond 1.0.15 makes the update required.
        assertTrue(AppUpdateHelper.isAppUpdateRequired("1.0.15", "1.0.16.2"))
    }

    @Test
    fun aVersionThatIsNotNumbersIsRefused() {
        assertThrows(IllegalArgumentException::class.java) { AppUpdateHelper.isAppUpdateRequired("1.0.15", "1.x") }
        // A lone number such as "15" is refused, just as a non-numeric part is.
        assertThrows(IllegalArgumentException::class.java) { AppUpdateHelper.isNewAppUpdateAvailable("15", "1.0.0") }
    }

    @Test
    fun theConfigIsAskedOfTheSettingsServerUnderTheTenantsProductionName() {
        System.setProperty("axis.api.base", "http://127.0.0.1:1/")
        try {
            // The tenant name saff-dev appears as saffprod in the path under the given base.
            assertEquals("http://127.0.0.1:1/app/config/saffprod/config.json", AppUpdateHelper.buildAppVersionConfigUrl("saff-dev"))
        } finally {
            System.clearProperty("axis.api.base")
        }
    }
}
