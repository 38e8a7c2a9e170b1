package app.api;

import Ed.KSerializer;

import app.coroutines.Endpoint;
import app.profile.DataCreateEndpoint;

import com.nortavan.idt.membership.core.serializables.DataCreateSerializable$DataJsonElement;
import com.nortavan.idt.membership.core.serializables.SerializablePayload;

import ub.v_2;

/**
 * Sends the given element unchanged as the body. The content type and serializer are fixed for
 * every instance.
 */
public final class DataCreateRequest extends ApiRequest {
    public final DataCreateEndpoint requestInfo;

    public final KSerializer serializer;

    public final DataCreateSerializable$DataJsonElement data;

    public final v_2 contentType;

    public DataCreateRequest(DataCreateSerializable$DataJsonElement dataElement) {
        super();
        // Each request builds its own endpoint from null, rather than sharing a constant as the
        // other request types here do.
        DataCreateEndpoint endpoint = new DataCreateEndpoint(null);
        v_2 method = v_2.d;
        KSerializer serializersModule = DataCreateSerializable$DataJsonElement.Companion.serializer();
        this.requestInfo = endpoint;
        this.contentType = method;
        this.data = dataElement;
        this.serializer = serializersModule;
    }

    @Override
    public final v_2 getContentType() {
        return this.contentType;
    }

    @Override
    public final SerializablePayload getBody() {
        return this.data;
    }

    @Override
    public final KSerializer getSerializer() {
        return this.serializer;
    }

    @Override
    public final Endpoint getRequestInfo() {
        return this.requestInfo;
    }
}
