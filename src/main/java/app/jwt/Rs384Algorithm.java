package app.jwt;

import java.math.BigInteger;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAKeyGenParameterSpec;

import app.compose.util.ComposeUtilsKt;
import helpers.AppHelpers;
import json.JsonFormat;
import lazy.LazyMode;
import lazy.LazyValue;
import rsa.Signer;
import app.serial.KSerializer;
import serial.Serializable;
import signing.SignatureHandler;

/**
 * RS384 JWS algorithm, meaning RSA signatures over SHA-384. Use the single shared INSTANCE.
 */
@Serializable
public final class Rs384Algorithm implements RsaAlgorithm {
    public static final Rs384Algorithm INSTANCE = new Rs384Algorithm();
    public static final Object serializerLazy;

    static {
        BigInteger F4 = RSAKeyGenParameterSpec.F4;
        new RSAKeyGenParameterSpec(3072, F4);
        // Reading the field initialises JsonFormats.
        final JsonFormat format = JsonFormats.format;
        // The serializer sits behind a lazy holder, and serializer() reads it through getValue().
        serializerLazy = AppHelpers.createLazy(LazyMode.PUBLICATION, AlgorithmSerializers.rs384);
    }

    @Override
    public SignatureHandler createSigner(SigningInput signingInput) {
        return Signer.decodeDataPayload(signingInput);
    }

    @Override
    public SignatureHandler createVerifier(SigningInput signingInput, RSAPublicKey key) throws NoSuchAlgorithmException {
        return ComposeUtilsKt.verifySignature(this, signingInput, key);
    }

    @Override
    public String getJavaAlgorithm() {
        // This is the standard JCA signature name. It must stay paired with the SHA-384 digest
        // that the RS384 name implies.
        return "SHA384withRSA";
    }

    @Override
    public String getName() {
        // This is the JWS alg value, and AlgorithmRegistry.byName keys this algorithm by it.
        return "RS384";
    }

    public final KSerializer serializer() {
        return (KSerializer) ((LazyValue) serializerLazy).getValue();
    }
}
