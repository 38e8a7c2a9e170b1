package app.jwt;

import java.security.NoSuchAlgorithmException;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPublicKey;

import app.compose.util.ComposeUtilsKt;
import ecdsa.EcdsaHelpers;
import helpers.AppHelpers;
import json.JsonFormat;
import lazy.LazyMode;
import lazy.LazyValue;
import app.serial.KSerializer;
import serial.Serializable;
import signing.SignatureHandler;

/**
 * ES256K JWS algorithm, meaning ECDSA on secp256k1 with SHA-256. Use the single shared INSTANCE.
 */
@Serializable
public final class Es256kAlgorithm implements EcdsaAlgorithm {
    public static final Es256kAlgorithm INSTANCE = new Es256kAlgorithm();
    public static final Object serializerLazy;

    static {
        // Reading the field initialises JsonFormats.
        final JsonFormat format = JsonFormats.format;
        // The serializer sits behind a lazy holder, and serializer() reads it through getValue().
        serializerLazy = AppHelpers.createLazy(LazyMode.PUBLICATION, AlgorithmSerializers.es256k);
    }

    @Override
    public SignatureHandler createSigner(SigningInput signingInput) {
        return EcdsaHelpers.awaitResult(signingInput);
    }

    @Override
    public SignatureHandler createVerifier(SigningInput signingInput, RSAPublicKey key) throws NoSuchAlgorithmException {
        return ComposeUtilsKt.verifySignature(this, signingInput, (ECPublicKey) key);
    }

    @Override
    public String getCurveName() {
        // This is the secp256k1 curve, not P-256. Keep it distinct from ES256 even though the
        // digest is the same.
        return "secp256k1";
    }

    @Override
    public String getJavaAlgorithm() {
        // It shares SHA256withECDSA with ES256; only the curve tells the two apart.
        return "SHA256withECDSA";
    }

    @Override
    public String getName() {
        // This is the JWS alg value, and AlgorithmRegistry.byName keys this algorithm by it.
        return "ES256K";
    }

    public final KSerializer serializer() {
        return (KSerializer) ((LazyValue) serializerLazy).getValue();
    }
}
