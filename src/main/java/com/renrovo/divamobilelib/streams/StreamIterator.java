/*
 * Callback that Stream.foreach calls once for each item, in order.
 */
package com.renrovo.divamobilelib.streams;

public interface StreamIterator<T>
{
    void next(T item);
}
