/*
 * Checked network error for a host name that could not be resolved; all instances are equal to
 * each other.
 */
package app.api;

public final class UnknownHostError extends NetworkError {
    public static final UnknownHostError INSTANCE = new UnknownHostError("Host couldnt not be resolved");

    public UnknownHostError(String error) {
        super(error);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof UnknownHostError)) {
            return false;
        }
        return true;
    }

    /**
     * Constant, so every instance hashes alike, matching equals.
     */
    @Override
    public final int hashCode() {
        return 99346061;
    }

    /**
     * Fixed label, not the message text.
     */
    @Override
    public final String toString() {
        return "UnknownHost";
    }
}
