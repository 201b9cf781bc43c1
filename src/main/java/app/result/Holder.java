/*
 * Generic interface giving read access to a single held value.
 */
package app.result;

public interface Holder<T> {
    T getValue();
}
