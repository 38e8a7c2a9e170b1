/*
 * Converts EmailUpdateConfirmSerializable to and from any kotlinx.serialization format as a
 * structure with one required string element, emailToken. Writing opens a structure, hands the
 * value to `write$Self$FAMembershipCore_release`, then closes the structure. Reading takes the
 * element either in declared order or by looping over element indexes, and records arrivals in a
 * bit mask that is passed to the constructor with the token. The suppression lets the file reach
 * the internal kotlinx.serialization API imported below.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package membership.serializers

import com.nortavan.idt.membership.core.serializables.EmailUpdateConfirmSerializable
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
public object EmailUpdateConfirmSerializer : GeneratedSerializer<EmailUpdateConfirmSerializable> {
  /**
   * The element names and their order here must agree with childSerializers and with the indexes
   * used in deserialize. Index 0 is emailToken, and false marks it as not optional.
   */
  public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
      "com.nortavan.idt.membership.core.serializables.EmailUpdateConfirmSerializable", this, 1).apply {
    addElement("emailToken", false)
  }

  public override fun serialize(encoder: Encoder, `value`: EmailUpdateConfirmSerializable): Unit {
    val descriptor = this.descriptor
    // The write call has to sit between beginStructure and endStructure, which open and close this
    // object in the output.
    val output: CompositeEncoder = encoder.beginStructure(descriptor)
    EmailUpdateConfirmSerializable.`write$Self$FAMembershipCore_release`(`value`, output, descriptor)
    output.endStructure(descriptor)
  }

  public override fun deserialize(decoder: Decoder): EmailUpdateConfirmSerializable {
    val descriptor = this.descriptor
    // Bit mask of the elements that were read
    var seen: Int = 0
    val input: CompositeDecoder = decoder.beginStructure(descriptor)
    var emailToken: String? = null
    // This is true only when the format promises every element in declared order, so index 0 is
    // read without asking for indexes.
    if (input.decodeSequentially()) {
      emailToken = input.decodeStringElement(descriptor, 0)
      seen = 0b1
    }
    else {
      loop@while (true) {
        // The decoder returns -1 once no elements remain. A repeated emailToken overwrites the
        // earlier value and leaves the mask at 0b1.
        when (val index = input.decodeElementIndex(descriptor)) {
          0->{
            emailToken = input.decodeStringElement(descriptor, 0)
            seen = seen or 0b1
          }
          -1-> break@loop
          else-> throw UnknownFieldException(index)
        }
      }
    }
    input.endStructure(descriptor)
    // If the token never arrived, seen is still 0 and emailToken is null.
    return EmailUpdateConfirmSerializable(seen, emailToken, null)
  }

  public override fun childSerializers(): Array<KSerializer<*>> {
    val emailTokenSerializer = String.serializer()
    return arrayOf(emailTokenSerializer)
  }

  public override fun typeParametersSerializers(): Array<KSerializer<*>> =
      super.typeParametersSerializers()
}
