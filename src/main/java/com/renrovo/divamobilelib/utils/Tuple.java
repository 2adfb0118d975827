/*
 * Nested value holders with two, three and four public mutable fields, each level extending the
 * previous one. equals and hashCode chain through super, comparing fields with null-safe equals
 * and requiring the exact same class.
 */
package com.renrovo.divamobilelib.utils;

public class Tuple
{
    public static class Tuple2<K, V>
    {
        public K first;
        public V second;

        public Tuple2(K first, V second)
        {
            this.first = first;
            this.second = second;
        }

        /**
         * Named so Kotlin code can destructure a Tuple2 into two values.
         */
        public K component1() { return first; }
        public V component2() { return second; }

        @Override
        public boolean equals(Object o)
        {
            if (this == o) return true;
            // getClass rather than instanceof, so a Tuple2 never equals a Tuple3 even when the
            // first two fields match.
            if (o == null || getClass() != o.getClass()) return false;

            Tuple2<K, V> t = (Tuple2<K, V>)o;
            return (first != null ? first.equals(t.first) : t.first == null)
                    && (second != null ? second.equals(t.second) : t.second == null);
        }

        @Override
        public int hashCode()
        {
            // Standard 31-multiplier combination: first hash 1 and second hash 2 give 31*1+2 = 33,
            // and a Tuple3 with third hash 3 then gives 31*33+3 = 1026. Changing a field after
            // using the tuple as a hash key changes this value.
            int result = first != null ? first.hashCode() : 0;
            result = 31 * result + (second != null ? second.hashCode() : 0);
            return result;
        }
    }

    public static class Tuple3<K, V, Y> extends Tuple2<K, V>
    {
        public Y third;

        public Tuple3(K first, V second, Y third)
        {
            super(first, second);
            this.third = third;
        }

        @Override
        public boolean equals(Object o)
        {
            if (this == o) return true;
            if ( !(o instanceof Tuple3) ) return false;
            if (!super.equals(o)) return false;

            Tuple3 t = (Tuple3) o;
            return third != null ? third.equals(t.third) : t.third == null;
        }

        @Override
        public int hashCode()
        {
            int result = super.hashCode();
            result = 31 * result + (third != null ? third.hashCode() : 0);
            return result;
        }
    }

    public static class Tuple4<K, V, Y, T> extends Tuple3<K, V, Y>
    {
        public T fourth;

        public Tuple4(K first, V second, Y third, T fourth)
        {
            super(first, second, third);
            this.fourth = fourth;
        }

        @Override
        public boolean equals(Object o)
        {
            if (this == o) return true;
            // No type check of its own: super.equals ends in Tuple2's getClass test, so the cast
            // below only ever sees Tuple4 instances.
            if (!super.equals(o)) return false;

            Tuple4 t = (Tuple4) o;
            return fourth != null ? fourth.equals(t.fourth) : t.fourth == null;
        }

        @Override
        public int hashCode()
        {
            int result = super.hashCode();
            result = 31 * result + (fourth != null ? fourth.hashCode() : 0);
            return result;
        }
    }
}
