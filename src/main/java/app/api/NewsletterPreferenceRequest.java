/*
 * Describes a PUT request that sends newsletter preference choices to NewsletterEndpoint.ENDPOINT.
 * The constructor wraps the given list in a NewsletterPreferenceStatus and picks that status's
 * serializer, and the four overrides hand these fixed values to the base request.
 */
package app.api;

import kotlinx.serialization.KSerializer;

import app.coroutines.Endpoint;
import app.profile.NewsletterEndpoint;

import com.nortavan.idt.membership.core.serializables.NewsletterPreferenceStatus;
import com.nortavan.idt.membership.core.serializables.SerializablePayload;

import java.util.ArrayList;

import io.ktor.http.HttpMethod;

public final class NewsletterPreferenceRequest extends ApiRequest {
    public final Endpoint requestInfo;

    public final KSerializer serializer;

    public final NewsletterPreferenceStatus status;

    /**
     * Holds the HTTP method PUT, which getMethod returns.
     */
    public final HttpMethod contentType;

    /**
     * No check is made here on the list, so its content, empty or not, is left to
     * NewsletterPreferenceStatus.
     */
    public NewsletterPreferenceRequest(ArrayList arrayList) {
        super();
        NewsletterPreferenceStatus status = new NewsletterPreferenceStatus(arrayList);
        Endpoint newsletterEndpoint = NewsletterEndpoint.ENDPOINT;
        HttpMethod method = HttpMethod.Companion.getPut();
        KSerializer serializersModule = NewsletterPreferenceStatus.Companion.serializer();
        this.requestInfo = newsletterEndpoint;
        this.contentType = method;
        this.status = status;
        this.serializer = serializersModule;
    }

    @Override
    public final HttpMethod getMethod() {
        return this.contentType;
    }

    @Override
    public final SerializablePayload getParameters() {
        return this.status;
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
