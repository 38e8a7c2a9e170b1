/*
 * Singleton HS512 algorithm that supplies only its name and a lazily built serializer; it has no
 * signer or verifier factory here.
 */
package app.jwt;

import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.json.Json;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class Hs512Algorithm implements JwsAlgorithm {
    public static final Hs512Algorithm INSTANCE = new Hs512Algorithm();
    public static final Object serializerLazy;

    static {
        // Reading the field initialises JsonFormats.
        final Json format = JsonFormats.format;
        // In PUBLICATION mode, every caller gets the first serializer that finishes initializing.
        serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, AlgorithmSerializers.hs512);
    }

    @Override
    public String getName() {
        return "HS512";
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) serializerLazy).getValue();
    }
}
