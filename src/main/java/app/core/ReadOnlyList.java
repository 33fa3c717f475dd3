package app.core;

import com.google.common.base.Preconditions;
import java.util.AbstractList;
import java.util.ListIterator;

/**
 * A list that can't be changed (the shaded copy of Guava's ImmutableList that SubList extends): its
 * sub-lists are windows onto it and its list iterators walk it by position.
 */
public abstract class ReadOnlyList extends AbstractList<Object> {
    /** The array holding the elements, or null when the list is not array-backed. */
    public Object[] getBackingArray() {
        return null;
    }

    public int getStartIndex() {
        throw new UnsupportedOperationException();
    }

    public int getEndIndex() {
        throw new UnsupportedOperationException();
    }

    @Override
    public ReadOnlyList subList(int fromIndex, int toIndex) {
        Preconditions.checkPositionIndexes(fromIndex, toIndex, size());
        return new SubList(this, fromIndex, toIndex - fromIndex);
    }

    @Override
    public ListIterator<Object> listIterator(int index) {
        return new IndexedListIterator(this, index);
    }
}
