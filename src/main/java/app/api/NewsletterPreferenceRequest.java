package app.api;

import Ed.KSerializer;

import app.coroutines.Endpoint;
import app.profile.NewsletterEndpoint;

import com.nortavan.idt.membership.core.serializables.NewsletterPreferenceStatus;
import com.nortavan.idt.membership.core.serializables.SerializablePayload;

import java.util.ArrayList;

import ub.v_2;

public final class NewsletterPreferenceRequest extends ApiRequest {
    public final Endpoint requestInfo;

    public final KSerializer serializer;

    public final NewsletterPreferenceStatus status;

    public final v_2 contentType;

    /**
     * The list goes into the status body as given. The endpoint, the v_2.d content type and the
     * serializer are identical for every instance.
     */
    public NewsletterPreferenceRequest(ArrayList arrayList) {
        super();
        NewsletterPreferenceStatus status = new NewsletterPreferenceStatus(arrayList);
        Endpoint newsletterEndpoint = NewsletterEndpoint.ENDPOINT;
        v_2 method = v_2.d;
        KSerializer serializersModule = NewsletterPreferenceStatus.Companion.serializer();
        this.requestInfo = newsletterEndpoint;
        this.contentType = method;
        this.status = status;
        this.serializer = serializersModule;
    }

    /**
     * Overrides the inherited content type, unlike MessagesInboxRequest.
     */
    @Override
    public final v_2 getContentType() {
        return this.contentType;
    }

    @Override
    public final SerializablePayload getBody() {
        return this.status;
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
