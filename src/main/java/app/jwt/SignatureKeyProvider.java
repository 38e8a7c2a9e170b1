package app.jwt;

import signing.SignatureKey;

/**
 * Supplies a SignatureKey on demand; implementers decide where it comes from.
 */
public interface SignatureKeyProvider {
    SignatureKey getSignatureKey();
}
