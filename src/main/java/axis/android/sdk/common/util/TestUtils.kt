/*
 * Reflection helpers that read or write fields whatever their visibility. They can also replace a
 * static final field's value by first clearing its final flag.
 */
package axis.android.sdk.common.util

import java.lang.reflect.Field
import java.lang.reflect.Modifier

object TestUtils {
    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    fun <T> getPrivateFieldValue(obj: Any, fieldName: String): T {
        // getDeclaredField searches only the runtime class itself, so a field inherited from a
        // superclass throws NoSuchFieldException.
        val field = obj.javaClass.getDeclaredField(fieldName)
        field.isAccessible = true
        return field[obj] as T
    }

    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    fun <T> setPrivateFieldValue(obj: Any, fieldName: String, value: T) {
        val field = obj.javaClass.getDeclaredField(fieldName)
        field.isAccessible = true
        field[obj] = value
    }

    @Throws(Exception::class)
    fun setFinalStatic(field: Field, newValue: Any) {
        field.isAccessible = true
        val modifiersField = Field::class.java.getDeclaredField("modifiers")
        modifiersField.isAccessible = true
        // Clearing the FINAL bit in the Field's own modifiers is what lets the static assignment
        // below go through. The null receiver marks the field as static.
        modifiersField.setInt(field, field.modifiers and Modifier.FINAL.inv())
        field[null] = newValue
    }
}
