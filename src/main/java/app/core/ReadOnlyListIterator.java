package app.core;

import java.util.ListIterator;

/** A list iterator that can't change its list (the shaded copy of Guava's UnmodifiableListIterator). */
public abstract class ReadOnlyListIterator implements ListIterator<Object> {
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(Object element) {
        throw new UnsupportedOperationException();
    }
}
