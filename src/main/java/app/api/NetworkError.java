/*
 * Checked exception root for the network errors; it is separate from RequestException, so catching
 * one misses the other.
 */
package app.api;

public abstract class NetworkError extends Exception {

    public NetworkError(String message) {
        super(message);
    }
}
