/*
 * Generic single-method interface for delivering one result of type T.
 */
package joke.privacy;

public interface Callback<T> {
    void onResult(T result);
}
