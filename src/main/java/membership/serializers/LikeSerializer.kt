/*
 * Converts LikeSerializable to and from a structure whose only element is the required string
 * slug. Serializing wraps a call to `write$Self$FAMembershipCore_release` in beginStructure and
 * endStructure. Deserializing reads slug either directly or through an index loop, and hands a
 * one-bit presence mask, the slug and a null last argument to the constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package membership.serializers

import com.nortavan.idt.membership.core.serializables.LikeSerializable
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
public object LikeSerializer : GeneratedSerializer<LikeSerializable> {
  public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
      "com.nortavan.idt.membership.core.serializables.LikeSerializable", this, 1).apply {
    // Slug is element 0, and false marks it as required. deserialize and childSerializers rely on
    // this index.
    addElement("slug", false)
  }

  public override fun serialize(encoder: Encoder, `value`: LikeSerializable): Unit {
    val descriptor = this.descriptor
    val output: CompositeEncoder = encoder.beginStructure(descriptor)
    LikeSerializable.`write$Self$FAMembershipCore_release`(`value`, output, descriptor)
    output.endStructure(descriptor)
  }

  public override fun deserialize(decoder: Decoder): LikeSerializable {
    val descriptor = this.descriptor
    // Bit mask of the elements that were read
    var seen: Int = 0
    val input: CompositeDecoder = decoder.beginStructure(descriptor)
    var slug: String? = null
    // For formats that guarantee ordered, complete input, the single element is read directly and
    // the mask is set to 1.
    if (input.decodeSequentially()) {
      slug = input.decodeStringElement(descriptor, 0)
      seen = 0b1
    }
    else {
      loop@while (true) {
        // The loop ends on -1. An index this descriptor does not define raises
        // UnknownFieldException instead of being skipped.
        when (val index = input.decodeElementIndex(descriptor)) {
          0->{
            slug = input.decodeStringElement(descriptor, 0)
            seen = seen or 0b1
          }
          -1-> break@loop
          else-> throw UnknownFieldException(index)
        }
      }
    }
    input.endStructure(descriptor)
    // When the input holds no slug, the mask is 0 and slug is null.
    return LikeSerializable(seen, slug, null)
  }

  public override fun childSerializers(): Array<KSerializer<*>> {
    val slugSerializer = String.serializer()
    return arrayOf(slugSerializer)
  }

  /**
   * LikeSerializable takes no type parameters, so the interface default is kept.
   */
  public override fun typeParametersSerializers(): Array<KSerializer<*>> =
      super.typeParametersSerializers()
}
