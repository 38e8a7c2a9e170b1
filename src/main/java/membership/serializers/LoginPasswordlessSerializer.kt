/*
 * Converts LoginPasswordlessSerializable to and from a structure with a required string email and
 * a required but nullable string destination. Serialization brackets
 * `write$Self$FAMembershipCore_release` with beginStructure and endStructure. Deserialization
 * either reads both elements in order or dispatches on each index the decoder reports. It ORs each
 * field's bit into seen and constructs the object from the mask, both values and a null final
 * argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package membership.serializers

import com.nortavan.idt.membership.core.serializables.LoginPasswordlessSerializable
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
public object LoginPasswordlessSerializer : GeneratedSerializer<LoginPasswordlessSerializable> {
  public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
      "com.nortavan.idt.membership.core.serializables.LoginPasswordlessSerializable", this, 2).apply {
    addElement("email", false)
    // Required does not mean non-null here: destination must appear but is read with
    // decodeNullableSerializableElement, so it can hold null.
    addElement("destination", false)
  }

  public override fun serialize(encoder: Encoder, `value`: LoginPasswordlessSerializable): Unit {
    val descriptor = this.descriptor
    val output: CompositeEncoder = encoder.beginStructure(descriptor)
    LoginPasswordlessSerializable.`write$Self$FAMembershipCore_release`(`value`, output, descriptor)
    output.endStructure(descriptor)
  }

  public override fun deserialize(decoder: Decoder): LoginPasswordlessSerializable {
    val descriptor = this.descriptor
    // Bit mask of the elements that were read
    var seen: Int = 0
    var email: String? = null
    var destination: String? = null
    val input: CompositeDecoder = decoder.beginStructure(descriptor)
    if (input.decodeSequentially()) {
      email = input.decodeStringElement(descriptor, 0)
      // String.serializer() handles a non-null destination, and the call itself admits a null.
      destination = input.decodeNullableSerializableElement(descriptor, 1,
          String.serializer(), destination)
      // The sequential path always consumes both elements, so the mask is 0b11.
      seen = 0b11
    }
    else {
      loop@while (true) {
        when (val index = input.decodeElementIndex(descriptor)) {
          0->{
            email = input.decodeStringElement(descriptor, 0)
            seen = seen or 0b1
          }
          1->{
            // Passing the current destination as the previous value keeps the call shape uniform.
            // The decoded result simply replaces it.
            destination = input.decodeNullableSerializableElement(descriptor, 1,
                String.serializer(), destination)
            // Input carrying only email yields 0b01 = 1 with destination null, and input carrying
            // only destination yields 0b10 = 2 with email null.
            seen = seen or 0b10
          }
          -1-> break@loop
          else-> throw UnknownFieldException(index)
        }
      }
    }
    // endStructure comes only after -1 has been seen, which closes the structure this method
    // opened.
    input.endStructure(descriptor)
    return LoginPasswordlessSerializable(seen, email, destination, null)
  }

  public override fun childSerializers(): Array<KSerializer<*>> {
    val emailSerializer = String.serializer()
    // The same String serializer covers index 0, and its nullable form covers index 1, mirroring
    // how deserialize reads each element.
    return arrayOf(emailSerializer, emailSerializer.nullable)
  }

  public override fun typeParametersSerializers(): Array<KSerializer<*>> =
      super.typeParametersSerializers()
}
