package app.jwt;

import helpers.AppHelpers;
import json.JsonFormat;
import lazy.LazyMode;
import lazy.LazyValue;
import app.serial.KSerializer;
import serial.Serializable;

/**
 * HS512 JWS algorithm. It carries only a name and a serializer, with no signer or verifier
 * methods.
 */
@Serializable
public final class Hs512Algorithm implements JwsAlgorithm {
    public static final Hs512Algorithm INSTANCE = new Hs512Algorithm();
    public static final Object serializerLazy;

    static {
        // Reading the field initialises JsonFormats.
        final JsonFormat format = JsonFormats.format;
        serializerLazy = AppHelpers.createLazy(LazyMode.PUBLICATION, AlgorithmSerializers.hs512);
    }

    @Override
    public String getName() {
        // This is the key under which AlgorithmRegistry.byName stores this algorithm.
        return "HS512";
    }

    public final KSerializer serializer() {
        return (KSerializer) ((LazyValue) serializerLazy).getValue();
    }
}
