/*
 * Adds the name of the elliptic curve that an ECDSA algorithm uses.
 */
package app.jwt;

public interface EcdsaAlgorithm extends AsymmetricAlgorithm {
    String getCurveName();
}
