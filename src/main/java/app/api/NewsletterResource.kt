/*
 * Points the request at the messaging info endpoint with the NullSerializable serializer; it takes
 * no constructor arguments and keeps the base method.
 */
package app.api

import app.coroutines.Endpoint
import app.profile.MessagingInfoEndpoint
import com.nortavan.idt.membership.core.serializables.NullSerializable
import kotlinx.serialization.KSerializer

class NewsletterResource : ApiRequest<NullSerializable>() {

    override val endpoint: Endpoint = MessagingInfoEndpoint.ENDPOINT

    override val actualSerializer: KSerializer<NullSerializable> = NullSerializable.serializer()
}
