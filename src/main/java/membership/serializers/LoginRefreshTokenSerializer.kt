/*
 * Converts LoginRefreshTokenSerializable to and from a structure holding one required string,
 * refreshToken. Encoding opens the structure, lets `write$Self$FAMembershipCore_release` emit the
 * field, and closes it. Decoding reads refreshToken either in order or through an index loop,
 * tracks it in a one-bit mask, and passes the mask and token to the constructor. The suppression
 * opens the internal serialization API used below.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package membership.serializers

import com.nortavan.idt.membership.core.serializables.LoginRefreshTokenSerializable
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
public object LoginRefreshTokenSerializer : GeneratedSerializer<LoginRefreshTokenSerializable> {
  public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
      "com.nortavan.idt.membership.core.serializables.LoginRefreshTokenSerializable", this, 1).apply {
    // refreshToken is element 0, not optional, and its name is the key a format reads and writes.
    addElement("refreshToken", false)
  }

  public override fun serialize(encoder: Encoder, `value`: LoginRefreshTokenSerializable): Unit {
    val descriptor = this.descriptor
    // The structure has to be opened before the write call and closed after it.
    val output: CompositeEncoder = encoder.beginStructure(descriptor)
    LoginRefreshTokenSerializable.`write$Self$FAMembershipCore_release`(`value`, output, descriptor)
    output.endStructure(descriptor)
  }

  public override fun deserialize(decoder: Decoder): LoginRefreshTokenSerializable {
    val descriptor = this.descriptor
    // Bit mask of the elements that were read
    var seen: Int = 0
    val input: CompositeDecoder = decoder.beginStructure(descriptor)
    var refreshToken: String? = null
    // When the format guarantees ordered, complete input, the token is read at index 0 and the
    // mask becomes 1 without any index lookup.
    if (input.decodeSequentially()) {
      refreshToken = input.decodeStringElement(descriptor, 0)
      seen = 0b1
    }
    else {
      loop@while (true) {
        // The loop stops on -1. Any other unexpected index throws UnknownFieldException, and a
        // repeated token replaces the previous one.
        when (val index = input.decodeElementIndex(descriptor)) {
          0->{
            refreshToken = input.decodeStringElement(descriptor, 0)
            seen = seen or 0b1
          }
          -1-> break@loop
          else-> throw UnknownFieldException(index)
        }
      }
    }
    input.endStructure(descriptor)
    // An input without the token reaches this line with seen 0 and refreshToken null.
    return LoginRefreshTokenSerializable(seen, refreshToken, null)
  }

  public override fun childSerializers(): Array<KSerializer<*>> {
    val refreshTokenSerializer = String.serializer()
    // Index 0 is a non-null String, so the plain String serializer is used.
    return arrayOf(refreshTokenSerializer)
  }

  public override fun typeParametersSerializers(): Array<KSerializer<*>> =
      super.typeParametersSerializers()
}
