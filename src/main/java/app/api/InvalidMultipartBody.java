/*
 * Checked request error for an invalid multipart body; instances compare equal by class alone.
 */
package app.api;

public final class InvalidMultipartBody extends RequestException {
    /**
     * Built with a null message, so getMessage() on INSTANCE returns null.
     */
    public static final InvalidMultipartBody INSTANCE = new InvalidMultipartBody(null);

    public InvalidMultipartBody(String error) {
        super(error);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof InvalidMultipartBody)) {
            return false;
        }
        return true;
    }

    /**
     * A constant hash matches the class-only equality.
     */
    @Override
    public final int hashCode() {
        return -779962155;
    }

    @Override
    public final String toString() {
        return "InvalidMultipartBody";
    }
}
