/*
 * Predicate tested on each item by Stream's select, skip, exists and count.
 */
package com.renrovo.divamobilelib.streams;

public interface StreamSelector<T>
{
    boolean select(T item);
}
