package axis.android.sdk.common.util

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CustomFieldsUtilsTest {

    // Custom fields arrive as Gson decodes them: every JSON number becomes a Double.
    private val fields: Map<*, *> = Gson().fromJson(
            """{"VideoId":"v-42","Columns":3,"Ratio":"1.5","Count":"7","Featured":"TRUE","Live":true,"Off":"no"}""",
            Map::class.java)

    @Test
    fun readsStringsAndGivesEmptyForMissingKeys() {
        assertEquals("v-42", CustomFieldsUtils.getCustomFieldStringValue(fields, "VideoId"))
        assertEquals("", CustomFieldsUtils.getCustomFieldStringValue(fields, "VideoStatus"))
        assertEquals("", CustomFieldsUtils.getCustomFieldStringValue(null, "VideoId"))
    }

    @Test
    fun readsNumbersFromJsonNumbersAndNumericStrings() {
        assertEquals(3, CustomFieldsUtils.getCustomFieldIntegerValue(fields, "Columns"))
        assertEquals(7, CustomFieldsUtils.getCustomFieldIntegerValue(fields, "Count"))
        assertEquals(1.5, CustomFieldsUtils.getCustomFieldDoubleValue(fields, "Ratio"), 0.0)
        assertEquals(0, CustomFieldsUtils.getCustomFieldIntegerValue(fields, "VideoId"))
        assertEquals(0.0, CustomFieldsUtils.getCustomFieldDoubleValue(fields, "Missing"), 0.0)
    }

    @Test
    fun readsBooleansFromBooleansAndTrueStrings() {
        assertTrue(CustomFieldsUtils.getCustomFieldBooleanValue(fields, "Live"))
        assertTrue(CustomFieldsUtils.getCustomFieldBooleanValue(fields, "Featured"))
        assertFalse(CustomFieldsUtils.getCustomFieldBooleanValue(fields, "Off"))
        assertFalse(CustomFieldsUtils.getCustomFieldBooleanValue(fields, "Missing"))
    }
}
