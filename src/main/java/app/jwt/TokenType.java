/*
 * Token type enum whose only constant is JWT.
 */
package app.jwt;

public enum TokenType {
    JWT
}
