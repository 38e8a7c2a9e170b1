/*
 * Checked request error for an invalid URL; any two instances are equal whatever their message.
 */
package app.api;

public final class InvalidUrl extends RequestException {
    public static final InvalidUrl INSTANCE = new InvalidUrl(null);

    public InvalidUrl(String error) {
        super(error);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof InvalidUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 323293846;
    }

    /**
     * The label spells the name InvalidURL, so it differs from the class name in case.
     */
    @Override
    public final String toString() {
        return "InvalidURL";
    }
}
