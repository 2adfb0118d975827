package axis.android.sdk.app.templates.pageentry.itemdetail.viewholder

const val CONSTANT_VALUE_EIGHTY = 30f

const val CONSTANT_VALUE_THREE = 3

const val CONSTANT_VALUE_SIXTY = 60

const val CONSTANT_VALUE_TWO = 2
