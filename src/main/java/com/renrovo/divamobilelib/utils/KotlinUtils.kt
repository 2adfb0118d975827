package com.renrovo.divamobilelib.utils

@Suppress("unused")
inline fun <T> maybe(fn: () -> T): T? {
    // Only Exception is caught; an Error still propagates.
    return try {
        fn()
    } catch (e: Exception) {
        null
    }
}

@Suppress("unused")
inline fun <A, B, R> ifNotNull(a: A?, b: B?, code: (A, B) -> R) {
    if (a != null && b != null) code(a, b)
}

@Suppress("unused")
inline fun <A, B, C, R> ifNotNull(a: A?, b: B?, c: C?, code: (A, B, C) -> R) {
    if (a != null && b != null && c != null) code(a, b, c)
}

inline fun <reified T : Any> safe(fn: () -> T?): T {
    return fn()
            ?: T::class.java.newInstance() // unico caso in cui fallisce è quando non c'è il costruttore vuoto: in questo caso sbrocca
}

inline fun <reified T : Any> getDefaultValue(): T {
    return T::class.java.newInstance() // unico caso in cui fallisce è quando non c'è il costruttore vuoto: in questo caso sbrocca
}

@Suppress("unused")
inline fun <reified T : Enum<T>> enumFromString(str: String, default: T): T {
    // An unknown or wrongly cased name makes enumValueOf throw, which yields default.
    return maybe { enumValueOf<T>(str) } ?: default
}
