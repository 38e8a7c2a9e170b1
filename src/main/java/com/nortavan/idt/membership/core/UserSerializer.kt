/*
 * Converts the top-level User to and from kotlinx.serialization formats as a three-element
 * structure of id, auth and profile. It is the entry point of a chain: auth is decoded by
 * AuthSerializer and profile by ProfileSerializer, which in turn uses AddressSerializer. The id
 * serializer comes from User.`$childSerializers` at index 0. Decoding returns the three values
 * plus a three-bit presence mask to the User constructor.
 */
package com.nortavan.idt.membership.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import java.util.UUID

@OptIn(InternalSerializationApi::class)
public object UserSerializer : GeneratedSerializer<User> {
  override fun serialize(encoder: Encoder, value: User) {
    val descriptor = descriptor
    val composite = encoder.beginStructure(descriptor)
    User.`write$Self`(value, composite, descriptor)
    composite.endStructure(descriptor)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

  override fun deserialize(decoder: Decoder): User {
    val descriptor = descriptor
    val composite = decoder.beginStructure(descriptor)
    // Only entry 0, the UUID serializer for id, is read from this shared array.
    val fieldSerializers = User.`$childSerializers`
    val input = composite
    // Bit mask of the fields that were read
    var seen = 0
    var id: UUID? = null
    var auth: User.Auth? = null
    var profile: User.Profile? = null
    if (input.decodeSequentially()) {
      id = input.decodeNullableSerializableElement(descriptor, 0, fieldSerializers[0], null) as UUID?
      seen = seen or 0b1
      // auth goes through the non-nullable decode path with AuthSerializer, whereas id and profile
      // use the nullable variant.
      auth = input.decodeSerializableElement(descriptor, 1, AuthSerializer, null) as User.Auth?
      seen = seen or 0b10
      profile = input.decodeNullableSerializableElement(descriptor, 2, ProfileSerializer, null) as User.Profile?
      seen = seen or 0b100
    } else {
      var index = 0
      // In the key-ordered path, only keys that are present set their bit. For example, auth and
      // profile without id yields seen = 0b10 + 0b100 = 6 and leaves id null.
      while (index != CompositeDecoder.DECODE_DONE) {
        when (val elementIndex = input.decodeElementIndex(descriptor)) {
          -1-> index = CompositeDecoder.DECODE_DONE
          in listOf(0)-> {
            id = input.decodeNullableSerializableElement(descriptor, 0, fieldSerializers[0], id) as UUID?
            seen = seen or 0b1
          }
          1-> {
            auth = input.decodeSerializableElement(descriptor, 1, AuthSerializer, auth) as User.Auth?
            seen = seen or 0b10
          }
          2-> {
            profile = input.decodeNullableSerializableElement(descriptor, 2, ProfileSerializer, profile) as User.Profile?
            seen = seen or 0b100
          }
          else-> throw UnknownFieldException(elementIndex)
        }
      }
    }
    input.endStructure(descriptor)
    return User(
      seen,
      id,
      auth,
      profile,
      null,
    )
  }

  /**
   * Element 0 wraps the shared UUID serializer as nullable, auth stays non-nullable and profile is
   * nullable, all in descriptor index order.
   */
  public override fun childSerializers(): Array<KSerializer<*>> {
    val fieldSerializers = User.`$childSerializers`
    return arrayOf(
      fieldSerializers[0].nullable,
      AuthSerializer,
      ProfileSerializer.nullable,
    )
  }

  /**
   * Only id is optional; auth and profile are marked required. The element count 3 must match the
   * number of addElement calls.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.nortavan.idt.membership.core.User", this, 3).apply {
    addElement("id", true)
    addElement("auth", false)
    addElement("profile", false)
  }
}
