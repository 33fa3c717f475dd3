/*
 * Declares a generic holder whose value can be set and read, along with an active flag.
 */
package state.holder;

public interface ValueHolder<T> {
    void set(T value);
    T get();
	void setActive(boolean active);
}
