/*
 * Walks a ReadOnlyList in both directions with a single cursor index that sits between elements.
 * The index runs from 0, before the first element, to size, after the last. The list size is read
 * once in the constructor, so the iterator keeps to that size even if the list later reports
 * another. takeNext and takePrevious hold the logic, and the ListIterator methods delegate to
 * them.
 */
package app.core;

import java.util.NoSuchElementException;
import com.google.common.base.Preconditions;

public final class IndexedListIterator extends ReadOnlyListIterator {
   public final int size;
   public int index;
   public final ReadOnlyList list;

   public IndexedListIterator(ReadOnlyList list, int index) {
      super();
      int size = list.size();
      // The start index may equal size, which places the cursor after the last element. Any index
      // outside 0 to size throws IndexOutOfBoundsException.
      Preconditions.checkPositionIndex(index, size);
      this.size = size;
      this.index = index;
      this.list = list;
   }

   /**
    * Reads the element at the cursor and then advances. With index 0 on a three-element list, it
    * returns get(0) and leaves index at 1.
    */
   public final Object takeNext() {
      if (!this.hasMoreForward()) {
         throw new NoSuchElementException();
      } else {
         int i = this.index;
         this.index = i + 1;
         return this.list.get(i);
      }
   }

   /**
    * Steps back first and then reads. With index 3 on a three-element list, it returns get(2) and
    * leaves index at 2, so a next call followed by a previous call returns the same element twice.
    */
   public final Object takePrevious() {
      if (!this.hasMoreBackward()) {
         throw new NoSuchElementException();
      } else {
         int i = this.index - 1;
         this.index = i;
         return this.list.get(i);
      }
   }

   public final boolean hasMoreForward() {
      return this.index < this.size;
   }

   public final boolean hasMoreBackward() {
      return this.index > 0;
   }

   @Override
   public final boolean hasNext() {
      return this.hasMoreForward();
   }

   @Override
   public final boolean hasPrevious() {
      return this.hasMoreBackward();
   }

   @Override
   public final Object next() {
      return this.takeNext();
   }

   @Override
   public final int nextIndex() {
      return this.index;
   }

   @Override
   public final Object previous() {
      return this.takePrevious();
   }

   /**
    * Returns -1 when the cursor is at the start.
    */
   @Override
   public final int previousIndex() {
      return this.index - 1;
   }
}
