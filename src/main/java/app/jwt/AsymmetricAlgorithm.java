/*
 * Extends an algorithm with a JCA signature name and with factories for a signer and for a
 * verifier bound to a public key.
 */
package app.jwt;

import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;

import app.jwt.SignatureHandler;

public interface AsymmetricAlgorithm extends JwsAlgorithm {
    String getJavaAlgorithm();

    SignatureHandler createSigner(SigningInput signingInput);

    SignatureHandler createVerifier(SigningInput signingInput, PublicKey key) throws NoSuchAlgorithmException;
}
