package axis.android.sdk.uicomponents

/**
 * Custom clickable span for cases when we need to pass more than one value to the clickListener
 * define a TP entity that holds the values to be passed
 *
 * @param tp1 value passed to the click listener
 * @param tp2 the click listener
 */
class CustomClickableSpan<TP1, TP2>(tp1: TP1, tp2: TP2) : BaseClickableSpan<TP1, TP2>(tp1, tp2)
