/*
 * Converts EmailUpdateSerializable to and from a two-element structure made of a required string
 * email and a destination that must be present but may be null. Encoding is delegated to
 * `write$Self$FAMembershipCore_release` between beginStructure and endStructure. Decoding fills
 * both locals and a bit mask in which email is bit 0 and destination is bit 1, then passes all of
 * them to the constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package membership.serializers

import com.nortavan.idt.membership.core.serializables.EmailUpdateSerializable
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
public object EmailUpdateSerializer : GeneratedSerializer<EmailUpdateSerializable> {
  public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
      "com.nortavan.idt.membership.core.serializables.EmailUpdateSerializable", this, 2).apply {
    addElement("email", false)
    // The element is not optional, yet it is decoded through a nullable serializer, so an explicit
    // null is accepted while the key itself is still required.
    addElement("destination", false)
  }

  public override fun serialize(encoder: Encoder, `value`: EmailUpdateSerializable): Unit {
    val descriptor = this.descriptor
    val output: CompositeEncoder = encoder.beginStructure(descriptor)
    EmailUpdateSerializable.`write$Self$FAMembershipCore_release`(`value`, output, descriptor)
    output.endStructure(descriptor)
  }

  public override fun deserialize(decoder: Decoder): EmailUpdateSerializable {
    val descriptor = this.descriptor
    // Bit mask of the elements that were read
    var seen: Int = 0
    var email: String? = null
    var destination: String? = null
    val input: CompositeDecoder = decoder.beginStructure(descriptor)
    if (input.decodeSequentially()) {
      email = input.decodeStringElement(descriptor, 0)
      // The current destination, which is still null on this path, is passed as the previous
      // value.
      destination = input.decodeNullableSerializableElement(descriptor, 1,
          String.serializer(), destination)
      // Both bits are set, giving 0b11 = 3, because the sequential path reads every element.
      seen = 0b11
    }
    else {
      loop@while (true) {
        // Elements may arrive in any order. Any index other than 0, 1 or -1 aborts with
        // UnknownFieldException.
        when (val index = input.decodeElementIndex(descriptor)) {
          0->{
            email = input.decodeStringElement(descriptor, 0)
            seen = seen or 0b1
          }
          1->{
            destination = input.decodeNullableSerializableElement(descriptor, 1,
                String.serializer(), destination)
            // For example, input holding only destination leaves seen at 0b10 = 2 and email null.
            seen = seen or 0b10
          }
          -1-> break@loop
          else-> throw UnknownFieldException(index)
        }
      }
    }
    // This runs only after the loop has reached -1, so the decoder finishes this structure before
    // the object is built.
    input.endStructure(descriptor)
    return EmailUpdateSerializable(seen, email, destination, null)
  }

  public override fun childSerializers(): Array<KSerializer<*>> {
    val emailSerializer = String.serializer()
    // The order follows the descriptor: index 0 is the plain String serializer and index 1 is its
    // nullable wrapper, matching the null-accepting read of destination.
    return arrayOf(emailSerializer, emailSerializer.nullable)
  }

  public override fun typeParametersSerializers(): Array<KSerializer<*>> =
      super.typeParametersSerializers()
}
