/*
 * Wraps a private list in a chainable helper. create copies a collection in, and select, skip,
 * sort, reverse, merge, add and remove change that list in place and return the same instance. map
 * builds a new stream instead, the queries (first, get, exists, count) only read the list, and
 * collect hands back a copy. Every in-place step is seen by anyone else holding the same stream.
 */
package com.renrovo.divamobilelib.streams;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class Stream<T>
{
    /**
     * Set only by create or map; every other method reads it without a null check.
     */
    private List<T> items;

    public static <K> Stream<K> create(Collection<K> items)
    {
        // A null collection gives a null stream rather than an empty one, so callers chaining on
        // the result must check it.
        if(items == null) return null;

        final Stream r = new Stream();
        r.items = new ArrayList<>(items);
        return r;
    }

    public Stream<T> select(final StreamSelector<T> selector)
    {
        if(selector == null) return this;

        // Keeps only items the selector accepts, removing through the iterator so the list can
        // shrink while it is walked.
        for(final Iterator<T> iter = items.iterator(); iter.hasNext();)
            if(!selector.select(iter.next()))
                iter.remove();

        return this;
    }

    public Stream<T> skip(final StreamSelector<T> selector)
    {
        if(selector == null) return this;

        // Mirror of select: items the selector accepts are dropped, so skipping even numbers from
        // [1,2,3,4] leaves [1,3].
        for(final Iterator<T> iter = items.iterator(); iter.hasNext();)
            if(selector.select(iter.next()))
                iter.remove();

        return this;
    }

    public <K> Stream<K> map(final StreamMapper<T, K> mapper)
    {
        // A null mapper yields a new empty stream, not this one, since the element type changes.
        if(mapper == null) return Stream.create(new ArrayList<K>());

        final Stream<K> r = new Stream<>();
        r.items = new ArrayList<>();

        for(T item : items)
            r.items.add(mapper.map(item));

        return r;
    }

    public boolean exists(final StreamSelector<T> selector)
    {
        for(final T item : items)
            if(selector.select(item))
                return true;

        return false;
    }

    public T get(final Integer index)
    {
        // Out-of-range indexes give null instead of throwing, so null can also mean a missing
        // position.
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    public T firstOrDefault(final StreamSelector<T> selector, final T def)
    {
        for(final T item : items)
            if(selector.select(item))
                return item;

        return def;
    }

    public T first()
    {
        return items.size() >= 1 ? items.get(0) : null;
    }

    public T last()
    {
        return items.size() >= 1 ? items.get(items.size() - 1) : null;
    }

    public Stream<T> merge(Stream<T> another)
    {
        if(another == null || another.items == null || another.items.size() == 0) return this;

        items.addAll(another.items);

        return this;
    }

    public Stream<T> add(final T item)
    {
        if(item == null) return this;

        items.add(item);

        return this;
    }

    public Stream<T> remove(final T item)
    {
        if (item == null) return this;

        // For Integer items the first equal element is found and removed by position, so the value
        // itself is never taken as an index.
        if(item instanceof Integer)
        {
            final int index = items.indexOf(item);
            if(index >= 0) items.remove(index);
        }
        else
            items.remove(item);

        return this;
    }

    public Stream<T> remove(final StreamSelector<T> selector)
    {
        // Removes only the first match; with no match firstOrDefault returns null and remove(null)
        // leaves the list unchanged.
        return selector == null ? this : remove(firstOrDefault(selector, null));
    }

    public Stream<T> addAll(final Collection<T> items)
    {
        if(items != null && items.size() != 0)
            this.items.addAll(items);

        return this;
    }

    public Stream<T> sort(Comparator<T> comparator)
    {
        Collections.sort(items, comparator);

        return this;
    }

    public Stream<T> reverse()
    {
        Collections.reverse(items);

        return this;
    }

    public Stream<T> foreach(final StreamIterator<T> iterator)
    {
        if(iterator == null) return this;

         for(final T item : items)
             iterator.next(item);

         return this;
    }

    public int count(final StreamSelector<T> selector)
    {
        int c = 0;

        for(T item : items)
            if(selector.select(item)) c++;

        return c;
    }

    public int count()
    {
        return items.size();
    }

    public List<T> collect()
    {
        // Returns a copy, so changing the result does not touch the stream.
        return new ArrayList<>(items);
    }

    public int[] toIntArray()
    {
        final int[] intArray = new int[items.size()];

        // Entries that are not Integer stay 0, so [3, "a", 5] becomes {3, 0, 5}.
        for (int i=0; i< items.size(); i++)
            if(items.get(i) instanceof Integer)
                intArray[i] = (Integer)items.get(i);

        return intArray;
    }

    public void clear()
    {
        items.clear();
    }
}
