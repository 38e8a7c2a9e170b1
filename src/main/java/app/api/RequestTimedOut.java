/*
 * Checked request error for a timed-out request; equality and hash depend on the class only, not
 * on the message.
 */
package app.api;

public final class RequestTimedOut extends RequestException {
    /**
     * Shared instance with a null message.
     */
    public static final RequestTimedOut INSTANCE = new RequestTimedOut(null);

    public RequestTimedOut(String error) {
        super(error);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof RequestTimedOut)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1678379112;
    }

    @Override
    public final String toString() {
        return "RequestTimedOut";
    }
}
