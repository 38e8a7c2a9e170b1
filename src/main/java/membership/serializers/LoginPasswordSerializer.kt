/*
 * Converts LoginPasswordSerializable to and from a structure of two required strings, email and
 * password. Writing delegates the field output to `write$Self$FAMembershipCore_release` between
 * beginStructure and endStructure. Reading collects both strings and a bit mask, where email is
 * bit 0 and password is bit 1, and passes them with a trailing null to the constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package membership.serializers

import com.nortavan.idt.membership.core.serializables.LoginPasswordSerializable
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
public object LoginPasswordSerializer : GeneratedSerializer<LoginPasswordSerializable> {
  public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
      "com.nortavan.idt.membership.core.serializables.LoginPasswordSerializable", this, 2).apply {
    addElement("email", false)
    // Password is element 1 and is not optional. Its index must stay in step with deserialize and
    // childSerializers.
    addElement("password", false)
  }

  public override fun serialize(encoder: Encoder, `value`: LoginPasswordSerializable): Unit {
    val descriptor = this.descriptor
    val output: CompositeEncoder = encoder.beginStructure(descriptor)
    LoginPasswordSerializable.`write$Self$FAMembershipCore_release`(`value`, output, descriptor)
    output.endStructure(descriptor)
  }

  public override fun deserialize(decoder: Decoder): LoginPasswordSerializable {
    val descriptor = this.descriptor
    // Bit mask of the elements that were read
    var seen: Int = 0
    var email: String? = null
    var password: String? = null
    val input: CompositeDecoder = decoder.beginStructure(descriptor)
    // The ordered path reads index 0 and then index 1 without consulting decodeElementIndex, so it
    // sets both bits at once.
    if (input.decodeSequentially()) {
      email = input.decodeStringElement(descriptor, 0)
      password = input.decodeStringElement(descriptor, 1)
      seen = 0b11
    }
    else {
      loop@while (true) {
        // Keys can arrive in either order. For example, password first gives 0b10, and email
        // afterwards raises it to 0b11 = 3. A repeated key overwrites its earlier value.
        when (val index = input.decodeElementIndex(descriptor)) {
          0->{
            email = input.decodeStringElement(descriptor, 0)
            seen = seen or 0b1
          }
          1->{
            password = input.decodeStringElement(descriptor, 1)
            seen = seen or 0b10
          }
          -1-> break@loop
          else-> throw UnknownFieldException(index)
        }
      }
    }
    input.endStructure(descriptor)
    // A missing element shows up as an unset bit and a null argument, such as seen = 0b01 with
    // password null.
    return LoginPasswordSerializable(seen, email, password, null)
  }

  public override fun childSerializers(): Array<KSerializer<*>> {
    val emailSerializer = String.serializer()
    // Both elements are non-null strings, so each gets the plain String serializer, in descriptor
    // order.
    val passwordSerializer = String.serializer()
    return arrayOf(emailSerializer, passwordSerializer)
  }

  public override fun typeParametersSerializers(): Array<KSerializer<*>> =
      super.typeParametersSerializers()
}
