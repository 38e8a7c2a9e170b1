/*
 * Error value with no state: every instance equals every other, and the fixed hash code keeps
 * hashing consistent with that equality.
 */
package app.jwt;

public final class ExpiredClaimMissingError implements JwtError {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ExpiredClaimMissingError;
    }

    @Override
    public final int hashCode() {
        return -1309235419;
    }

    @Override
    public final String toString() {
        return "RequiredClaimIsMissing(name=expired)";
    }
}
