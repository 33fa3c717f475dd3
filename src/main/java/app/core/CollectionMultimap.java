package app.core;

/**
 * A multimap keeping each key's values in a collection (the shaded copy of Guava's
 * AbstractMapBasedMultimap): totalSize counts the values of all keys.
 */
public class CollectionMultimap {
    public int totalSize;
}
