/*
 * Checked network error for an address that could not be resolved, with a ready-made INSTANCE.
 */
package app.api;

public final class UnresolvedAddressError extends NetworkError {
    public static final UnresolvedAddressError INSTANCE = new UnresolvedAddressError("Unable to resolve address");

    public UnresolvedAddressError(String error) {
        super(error);
    }

    /**
     * Only the class is compared, so an instance built with another message still equals INSTANCE.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof UnresolvedAddressError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1485759906;
    }

    /**
     * The fixed label drops the Error suffix of the class name.
     */
    @Override
    public final String toString() {
        return "UnresolvedAddress";
    }
}
