/*
 * Marks the RSA algorithms; it adds nothing to AsymmetricAlgorithm.
 */
package app.jwt;

public interface RsaAlgorithm extends AsymmetricAlgorithm {
}
