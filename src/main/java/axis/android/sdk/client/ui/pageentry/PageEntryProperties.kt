/*
 * Reads typed values from a page entry's optional custom-properties map, keyed by each
 * PropertyKey's string form. Parsing and type conversion are handed to CustomFieldsUtils. The
 * overloads that take a fallback check whether the key is present before reading. Colour is read
 * from a nested map that holds a colour string and an opacity.
 */
package axis.android.sdk.client.ui.pageentry

import axis.android.sdk.common.util.CustomFieldsUtils
import java.util.Objects

class PageEntryProperties(private val customProperties: Map<String, Any>?) {

	/**
	 * Parses the stored string into a PropertyValue. A non-null default replaces only an UNKNOWN
	 * result, while a null default lets UNKNOWN pass through to the caller.
	 */
	fun getCustomPropertyValue(propertyKey: PropertyKey, defaultPropertyValue: PropertyValue?): PropertyValue {
		val pageRowAlignment: PropertyValue =
			PropertyValue.fromString(
				CustomFieldsUtils.getCustomFieldStringValue(customProperties, propertyKey.toString())
			)

		return defaultPropertyValue?.let {
			if (pageRowAlignment != PropertyValue.UNKNOWN) pageRowAlignment else defaultPropertyValue
		} ?: pageRowAlignment


	}

	fun getStringPropertyValue(propertyKey: PropertyKey): String? {
		return CustomFieldsUtils.getCustomFieldStringValue(customProperties, propertyKey.toString())
	}

	fun getDoublePropertyValue(propertyKey: PropertyKey): Double {
		return CustomFieldsUtils.getCustomFieldDoubleValue(customProperties, propertyKey.toString())
	}

	fun getIntegerPropertyValue(propertyKey: PropertyKey): Int {
		return CustomFieldsUtils.getCustomFieldIntegerValue(customProperties, propertyKey.toString())
	}

	fun getBooleanPropertyValue(propertyKey: PropertyKey): Boolean {
		return CustomFieldsUtils.getCustomFieldBooleanValue(customProperties, propertyKey.toString())
	}

	fun getBooleanPropertyValue(propertyKey: PropertyKey, fallback: Boolean): Boolean {
		// Only key presence is checked, so a key that is present with any value, null included,
		// goes to the parser instead of returning the fallback.
		return if (customProperties != null && customProperties.containsKey(propertyKey.toString())) {
			getBooleanPropertyValue(propertyKey)
		} else {
			fallback
		}
	}


	/**
	 * Returns null when the map itself is null or lacks the key.
	 */
	fun getColorProperty(propertyKey: PropertyKey): ColorProperty? {
		var colorProperty: ColorProperty? = null
		if (customProperties != null && customProperties.containsKey(propertyKey.toString())) {
			// The entry under the key must be a nested map. A null value makes requireNonNull
			// throw NullPointerException, and a value that is not a map fails the cast with
			// ClassCastException.
			val hashMap = Objects.requireNonNull(customProperties[propertyKey.toString()]) as Map<*, *>
			colorProperty = ColorProperty(
				CustomFieldsUtils.getCustomFieldStringValue(
					hashMap,
					PropertyKey.COLOR.toString()
				),
				CustomFieldsUtils.getCustomFieldDoubleValue(
					hashMap,
					PropertyKey.OPACITY.toString()
				)
			)
		}
		return colorProperty
	}


	fun getColorProperty(propertyKey: PropertyKey, fallBack: ColorProperty): ColorProperty {
		val specifiedColorProperty = getColorProperty(propertyKey)
		return specifiedColorProperty ?: fallBack
	}
}
