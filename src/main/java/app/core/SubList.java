/*
 * Presents a window of length elements of a parent ReadOnlyList, starting offset elements into it,
 * without copying. Each index is checked against length and then shifted by offset into the
 * parent. Nested sublists are requested from the parent with shifted bounds, so the result refers
 * to the parent directly rather than going through this view. The start index, end index and
 * backing array all come from the parent.
 */
package app.core;

import com.google.common.base.Preconditions;

public final class SubList extends ReadOnlyList {
    public final ReadOnlyList parent;
    public final transient int offset;
    public final transient int length;

    /**
     * The constructor does not check offset and length against the parent, so callers must pass a
     * range that fits inside it.
     */
    public SubList(ReadOnlyList parent, int offset, int length) {
        super();
        this.parent = parent;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final int getEndIndex() {
        // With a parent start of 10, offset 2 and length 3, the start index is 12 and the end
        // index is 15.
        int start = this.parent.getStartIndex();
        return start + this.offset + this.length;
    }

    @Override
    public final int getStartIndex() {
        return this.parent.getStartIndex() + this.offset;
    }

    @Override
    public final Object get(int index) {
        // With offset 2 and length 3, get(1) reads parent index 3, and get(3) throws
        // IndexOutOfBoundsException.
        Preconditions.checkElementIndex(index, this.length);
        ReadOnlyList list = this.parent;
        int start = this.offset;
        return list.get(index + start);
    }

    @Override
    public final Object[] getBackingArray() {
        return this.parent.getBackingArray();
    }

    @Override
    public final ReadOnlyList subList(int fromIndex, int toIndex) {
        // Bounds are checked against this view, and then shifted. On a view with offset 2,
        // subList(1, 3) becomes parent.subList(3, 5).
        Preconditions.checkPositionIndexes(fromIndex, toIndex, this.length);
        ReadOnlyList list = this.parent;
        int start = this.offset;
        return list.subList(fromIndex + start, toIndex + start);
    }

    @Override
    public final int size() {
        return this.length;
    }
}
