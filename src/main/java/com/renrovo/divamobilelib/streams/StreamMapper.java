/*
 * Converts one stream item to another type for Stream.map.
 */
package com.renrovo.divamobilelib.streams;

public interface StreamMapper<T, K>
{
    K map(T item);
}
