/*
 * Checked exception root for request errors such as invalid URL, invalid response or timeout.
 */
package app.api;

public abstract class RequestException extends Exception {

    public RequestException(String errorMessage) {
        super(errorMessage);
    }
}
