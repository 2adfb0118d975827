/*
 * Row layout types keyed by their configuration strings; toString returns that string and
 * fromString maps it back.
 */
package axis.android.sdk.client.templates.pageentry

enum class RowType(private val rowTypeValue: String) {
    STANDARD("Standard"),
    STANDARD_WITH_HEADER("StandardWithHeader"),
    DOUBLE("Double"),
    DOUBLE_WITH_HEADER("DoubleWithHeader"),
    BRANDED("Branded"),
    HERO_CAROUSAL("HeroCarousal"),
    USER("User"),
    CUSTOM("Custom");

    override fun toString(): String {
        return rowTypeValue
    }

    companion object {
        private val lookup: MutableMap<String, RowType> = HashMap()

        init {
            for (rowType in values()) {
                lookup[rowType.toString()] = rowType
            }
        }

        /**
         * Matching is exact and case-sensitive, so an unknown or differently cased name such as
         * "standard" yields STANDARD.
         */
        fun fromString(rowType: String): RowType {
            return lookup[rowType] ?: STANDARD
        }
    }
}
