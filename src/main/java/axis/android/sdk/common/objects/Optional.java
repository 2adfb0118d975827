package axis.android.sdk.common.objects;

import androidx.annotation.Nullable;

import java.util.NoSuchElementException;

/**
 * Holds one value that may be null, so "no value" can travel through Rx streams, which reject null
 * items.
 *
 * @param <T> type of the value
 */
public class Optional<T> {
    @Nullable
    private final T value;

    public Optional(@Nullable T value) {
        this.value = value;
    }

    public static <T> Optional<T> empty() {
        return new Optional<>(null);
    }

    /**
     * A null value gives an empty Optional.
     */
    public static <T> Optional<T> of(@Nullable T value) {
        return new Optional<>(value);
    }

    public boolean isEmpty() {
        return value == null;
    }

    /**
     * @throws NoSuchElementException when the Optional is empty
     */
    public T get() {
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }

    @Nullable
    public T getOrNull() {
        return value;
    }
}
