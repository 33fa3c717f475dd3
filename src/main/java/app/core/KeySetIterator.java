/*
 * Walks a multimap's backing map entries and yields each key. Removing a key takes its entry out
 * of the map, subtracts its value count from the owner's totalSize and empties its collection.
 */
package app.core;

import com.google.common.base.Preconditions;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/** Iterates the keys of a KeySetView; remove() drops the key with its values from the owner's count. */
public final class KeySetIterator implements Iterator<Object> {
    private final KeySetView view;
    private final Iterator<Map.Entry> entries;
    private Map.Entry entry;

    public KeySetIterator(KeySetView view, Iterator<Map.Entry> entries) {
        this.view = view;
        this.entries = entries;
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Object next() {
        entry = entries.next();
        return entry.getKey();
    }

    @Override
    public void remove() {
        // Only one remove is allowed per next, because entry is nulled afterwards and a second
        // remove fails with IllegalStateException.
        Preconditions.checkState(entry != null, "no calls to next() since the last call to remove()");
        Collection values = (Collection) entry.getValue();
        entries.remove();
        // For example, removing a key that holds 3 values while totalSize is 10 leaves 7, so the
        // size is read before clear.
        view.owner.totalSize -= values.size();
        values.clear();
        entry = null;
    }
}
