/*
 * Player states, where NULL is an ordinary constant and not Kotlin null.
 */
package com.renrovo.divacorelib.models

enum class State {
	NULL,
	PLAYING,
	PAUSED,
	STOPPED,
	BUFFERING
}
