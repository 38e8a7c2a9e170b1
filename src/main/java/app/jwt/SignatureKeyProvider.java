/*
 * Exposes a single key through getSignatureKey for its implementers.
 */
package app.jwt;

import java.security.Key;

public interface SignatureKeyProvider {
    Key getSignatureKey();
}
