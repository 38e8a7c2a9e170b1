/*
 * Singleton ES256K algorithm. It supplies its name, JCA signature name and curve, and hands
 * signing and verifying to SignatureHandler with itself as the algorithm. Its serializer is built
 * lazily from AlgorithmSerializers.
 */
package app.jwt;

import java.security.NoSuchAlgorithmException;
import java.security.interfaces.ECPublicKey;
import java.security.PublicKey;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.json.Json;
import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class Es256kAlgorithm implements EcdsaAlgorithm {
    public static final Es256kAlgorithm INSTANCE = new Es256kAlgorithm();
    public static final Object serializerLazy;

    static {
        // Reading the field initialises JsonFormats.
        final Json format = JsonFormats.format;
        // In PUBLICATION mode, racing threads may each run the initializer, but only the first
        // result is kept and returned to all callers.
        serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, AlgorithmSerializers.es256k);
    }

    @Override
    public SignatureHandler createSigner(SigningInput signingInput) {
        return SignatureHandler.signer(this, signingInput);
    }

    @Override
    public SignatureHandler createVerifier(SigningInput signingInput, PublicKey key) throws NoSuchAlgorithmException {
        // A key that is not an ECPublicKey fails here with ClassCastException.
        return SignatureHandler.verifier(this, signingInput, (ECPublicKey) key);
    }

    @Override
    public String getCurveName() {
        return "secp256k1";
    }

    @Override
    public String getJavaAlgorithm() {
        return "SHA256withECDSA";
    }

    @Override
    public String getName() {
        return "ES256K";
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) serializerLazy).getValue();
    }
}
