package axis.android.sdk.app.start

import android.content.Context
import com.google.gson.Gson
import com.renrovo.android.iam.core.converter.JsonDataConverter
import com.renrovo.android.iam.core.storage.SharedPrefsStorage
import com.renrovo.android.iam.scale.ScaleIAMService
import com.renrovo.android.iam.scale.models.Config
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.keystore.AndroidKeyStoreStandIn

/**
 * The identity library's encrypted storage runs on the host's key store: the service builds as the
 * DI builds it (tenant config JSON read with Gson, then ScaleIAMService), and a record saved through
 * one storage reads back through another, with neither name nor value stored in plain text.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = android.app.Application::class)
class IdentityStorageTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun installKeyStore() = AndroidKeyStoreStandIn.install()

    @Test
    fun storageKeepsRecordsEncryptedUnderTheHostKeyStore() {
        val config = Gson().fromJson("""{"baseUrl": "http://127.0.0.1:9/", "tenantId": "t", "tenantName": "t",
            "idpTenant": {"tenantName": "t", "tenantId": "t", "clientId": "c", "redirectUri": "app://r", "codeVerifier": "v",
            "policies": {"signIn": "B2C_1_SigninSignup"}}}""", Config::class.java)
        ScaleIAMService(context, config)

        SharedPrefsStorage(context, JsonDataConverter()).save("session", "token-1")
        assertEquals("token-1", SharedPrefsStorage(context, JsonDataConverter()).get("session", String::class.java))

        val raw = context.getSharedPreferences("scale-account-data-storage", Context.MODE_PRIVATE).all
        assertFalse(raw.keys.any { "session" in it } || raw.values.any { "token-1" in it.toString() })
    }
}
