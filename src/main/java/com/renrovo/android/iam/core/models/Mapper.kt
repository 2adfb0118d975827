/*
 * Generic one-way conversion from an input type to an output type.
 */
package com.renrovo.android.iam.core.models

interface Mapper<in I, out O> {
    fun map(input: I): O
}
