package axis.android.sdk.player

/**
 * What the endboard is doing. Any status other than NO_ENDBOARD counts as showing; RATING_BLOCKING,
 * the two PiP transitions and PREPARING_NEXT block the next endboard command.
 */
enum class EndboardStatus {
    NO_ENDBOARD,
    ENDBOARD_READY,
    PREPARING_NEXT,
    PIP_MINIMIZING,
    PIP_MAXIMIZING,
    RATING_BLOCKING
}
