/*
 * Stand-in for the data-binding runtime's ObservableInt: an int holder that notifies on change.
 */
package androidx.databinding;

public class ObservableInt extends BaseObservable {
    private int value;

    public int get() {
        return value;
    }

    public void set(int value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
