/*
 * Singleton RS512 algorithm. It supplies its name and JCA signature name, and hands signing and
 * verifying to SignatureHandler with itself as the algorithm. Its serializer is built lazily from
 * AlgorithmSerializers.
 */
package app.jwt;

import java.math.BigInteger;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.RSAKeyGenParameterSpec;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.json.Json;
import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class Rs512Algorithm implements RsaAlgorithm {
    public static final Rs512Algorithm INSTANCE = new Rs512Algorithm();
    public static final Object serializerLazy;

    static {
        BigInteger F4 = RSAKeyGenParameterSpec.F4;
        new RSAKeyGenParameterSpec(3072, F4);
        // Reading the field initialises JsonFormats.
        final Json format = JsonFormats.format;
        // In PUBLICATION mode, racing threads may each run the initializer, but only the first
        // result is kept and returned to all callers.
        serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, AlgorithmSerializers.rs512);
    }

    @Override
    public SignatureHandler createSigner(SigningInput signingInput) {
        return SignatureHandler.signer(this, signingInput);
    }

    @Override
    public SignatureHandler createVerifier(SigningInput signingInput, PublicKey key) throws NoSuchAlgorithmException {
        // The key is passed on uncast, unlike in the ECDSA algorithms, so any PublicKey reaches
        // SignatureHandler.
        return SignatureHandler.verifier(this, signingInput, key);
    }

    @Override
    public String getJavaAlgorithm() {
        return "SHA512withRSA";
    }

    @Override
    public String getName() {
        return "RS512";
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) serializerLazy).getValue();
    }
}
