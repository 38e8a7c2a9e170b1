/*
 * Describes a PUT request that sends one DataJsonElement payload to a NotificationsCacheKey
 * endpoint, using that element's own serializer. The constructor fixes all four values and the
 * overrides only return them, so an instance does not change after construction.
 */
package app.api;

import kotlinx.serialization.KSerializer;

import app.coroutines.Endpoint;
import app.profile.NotificationsCacheKey;

import com.nortavan.idt.membership.core.serializables.DataCreateSerializable;
import com.nortavan.idt.membership.core.serializables.SerializablePayload;

import io.ktor.http.HttpMethod;

public final class DataCreateRequest extends ApiRequest {
    public final NotificationsCacheKey requestInfo;

    public final KSerializer serializer;

    public final DataCreateSerializable.DataJsonElement data;

    /**
     * Holds the HTTP method PUT, which getMethod returns.
     */
    public final HttpMethod contentType;

    /**
     * The element is stored as given and becomes the body through getParameters; the endpoint key
     * is built with a null argument.
     */
    public DataCreateRequest(DataCreateSerializable.DataJsonElement dataElement) {
        super();
        NotificationsCacheKey endpoint = new NotificationsCacheKey(null);
        HttpMethod method = HttpMethod.Companion.getPut();
        KSerializer serializersModule = DataCreateSerializable.DataJsonElement.Companion.serializer();
        this.requestInfo = endpoint;
        this.contentType = method;
        this.data = dataElement;
        this.serializer = serializersModule;
    }

    @Override
    public final HttpMethod getMethod() {
        return this.contentType;
    }

    @Override
    public final SerializablePayload getParameters() {
        return this.data;
    }

    @Override
    public final KSerializer getActualSerializer() {
        return this.serializer;
    }

    @Override
    public final Endpoint getEndpoint() {
        return this.requestInfo;
    }
}
