/*
 * Marker type shared by the error values; it declares no members.
 */
package app.jwt;

public interface JwtError {
}
