/*
 * Checked request error for an invalid response, with equality and hashing based only on the
 * class.
 */
package app.api;

public final class InvalidResponse extends RequestException {
    public static final InvalidResponse INSTANCE = new InvalidResponse(null);

    public InvalidResponse(String error) {
        super(error);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof InvalidResponse)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -445947014;
    }

    /**
     * Returns the fixed label, never the message passed to the constructor.
     */
    @Override
    public final String toString() {
        return "InvalidResponse";
    }
}
