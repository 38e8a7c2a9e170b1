/*
 * Checked network error for a connection timeout; every instance equals every other, so callers
 * can compare against the shared INSTANCE.
 */
package app.api;

public final class ConnectionTimeout extends NetworkError {
    public static final ConnectionTimeout INSTANCE = new ConnectionTimeout("Connection timeout");

    public ConnectionTimeout(String error) {
        super(error);
    }

    /**
     * The message is ignored: new ConnectionTimeout("x").equals(INSTANCE) is true, while null or
     * any other type gives false.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ConnectionTimeout)) {
            return false;
        }
        return true;
    }

    /**
     * A fixed value keeps hashCode consistent with the class-only equals.
     */
    @Override
    public final int hashCode() {
        return 233590238;
    }

    @Override
    public final String toString() {
        return "ConnectionTimeout";
    }
}
