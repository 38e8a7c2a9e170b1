/*
 * Checked network error for a failed socket creation, with a fixed default message on INSTANCE.
 */
package app.api;

public final class SocketError extends NetworkError {
    public static final SocketError INSTANCE = new SocketError("Unable to create socket");

    public SocketError(String error) {
        super(error);
    }

    /**
     * True for any SocketError, so messages never affect equality.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SocketError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 829184280;
    }

    /**
     * Short label Socket, independent of the message.
     */
    @Override
    public final String toString() {
        return "Socket";
    }
}
