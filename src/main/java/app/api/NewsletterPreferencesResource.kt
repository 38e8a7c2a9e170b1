/*
 * Describes the newsletter preferences request: its endpoint paired with the NullSerializable
 * serializer, keeping the method of the base class.
 */
package app.api

import app.coroutines.Endpoint
import app.profile.NewsletterEndpoint
import com.nortavan.idt.membership.core.serializables.NullSerializable
import kotlinx.serialization.KSerializer

data class NewsletterPreferencesResource(
        override val endpoint: Endpoint = NewsletterEndpoint.ENDPOINT,
        override val actualSerializer: KSerializer<NullSerializable> = NullSerializable.serializer()
) : ApiRequest<NullSerializable>()
