package cn.lanvelin.vientiane.callback;

/**
 * A sized collection whose lookups start from a caller-supplied index hint.
 */
public interface IndexedCollection<T> {

    /**
     * Returns the number of items.
     */
    int size();

    /**
     * Looks up the index of {@code item}, starting from {@code hintIndex}.
     */
    int indexOf(int hintIndex, T item);

    /**
     * Looks up the last index of {@code item}, starting from {@code hintIndex}.
     */
    int lastIndexOf(int hintIndex, T item);
}
