/*
 * Describes a request for the message inbox: the constructor wraps its string and int in a
 * MessagesInboxFilter that becomes the payload, aimed at MessagesEndpoint.ENDPOINT. It overrides
 * payload, serializer and endpoint but not getMethod, which it takes from the base class.
 */
package app.api;

import kotlinx.serialization.KSerializer;

import app.coroutines.Endpoint;
import app.profile.MessagesEndpoint;

import com.nortavan.idt.membership.core.serializables.MessagesInboxFilter;
import com.nortavan.idt.membership.core.serializables.SerializablePayload;

public final class MessagesInboxRequest extends ApiRequest {
    public final Endpoint requestInfo;

    public final MessagesInboxFilter filter;

    public final KSerializer serializer;

    /**
     * The filter is built anew for each request, while the endpoint is one shared object.
     */
    public MessagesInboxRequest(String str, int filter) {
        super();
        MessagesInboxFilter inboxFilter = new MessagesInboxFilter(str, filter);
        Endpoint endpoint = MessagesEndpoint.ENDPOINT;
        KSerializer serializersModule = MessagesInboxFilter.Companion.serializer();
        this.requestInfo = endpoint;
        this.filter = inboxFilter;
        this.serializer = serializersModule;
    }

    @Override
    public final SerializablePayload getParameters() {
        return this.filter;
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
