package com.renrovo.divamobilelib.utils

// FunctionEx<T, R> => interfaccia generica per esprimere un functor
// che ha una funzione apply che accetta un Generic parametro di tipo T
// e restituisce un Generic di tipo R
interface FunctionEx<in T, out R> {
    /**
     * Variance lets a FunctionEx<Any, String> be used where a FunctionEx<String, Any> is expected.
     */
    fun apply(t: T): R
}
