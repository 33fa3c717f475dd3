/*
 * Presents the keys of a multimap's backing map as a set whose removals write through to the
 * owning CollectionMultimap. Each key maps to a collection of values. remove drops the key,
 * empties its collection and subtracts the number of values from the owner's totalSize. clear
 * walks a KeySetIterator built over the map's entries. Equality, hashing and containsAll delegate
 * to the map's own key set.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class KeySetView extends MapKeySet {
   public final CollectionMultimap owner;

   public KeySetView(CollectionMultimap owner, Map map) {
      super(map);
      this.owner = owner;
   }

   @Override
   public final void clear() {
      // Empties the view through the iterator, calling remove after each next, instead of clearing
      // the map directly.
      Iterator iterator = this.iterator();

      while(true) {
         KeySetIterator keyIterator = (KeySetIterator)iterator;
         if (!keyIterator.hasNext()) {
            return;
         }

         keyIterator.next();
         keyIterator.remove();
      }
   }

   @Override
   public final boolean containsAll(Collection collection) {
      return this.map.keySet().containsAll(collection);
   }

   @Override
   public final boolean equals(Object other) {
      // Comparison goes to the map's key set, so this view equals any set that holds the same
      // keys.
      return this == other || this.map.keySet().equals(other);
   }

   @Override
   public final int hashCode() {
      return this.map.keySet().hashCode();
   }

   @Override
   public final Iterator iterator() {
      var entries = this.map.entrySet().iterator();
      return new KeySetIterator(this, entries);
   }

   @Override
   public final boolean remove(Object key) {
      // The removed collection is cleared as well as detached, and totalSize drops by its size.
      // Removing a key with three values, for example, lowers totalSize by 3.
      Collection values = (Collection)this.map.remove(key);
      boolean removed = false;
      if (values != null) {
         int count = values.size();
         values.clear();
         this.owner.totalSize -= count;
         // A key whose collection was already empty is still removed from the map, yet the method
         // returns false. An absent key also gives false.
         if (count > 0) {
            removed = true;
         } else {
            removed = false;
         }
      }

      return removed;
   }
}
