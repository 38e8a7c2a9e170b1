/*
 * Converts User.Profile to and from kotlinx.serialization formats as an eight-element structure
 * covering names, email, gender, birthdate, timezone, address and picture. Element serializers
 * come from three places: built-in String serializers, the shared User.Profile.`$childSerializers`
 * array (indices 3 to 5, for gender, Date and TimeZone), and AddressSerializer for the nested
 * address. deserialize and childSerializers must use the same array entries at the same indices as
 * the descriptor's addElement order. Decoding produces an eight-bit presence mask, which is passed
 * with the values to the User.Profile constructor. UserSerializer uses this object for its profile
 * element.
 */
package com.nortavan.idt.membership.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import java.util.Date
import java.util.TimeZone

@OptIn(InternalSerializationApi::class)
public object ProfileSerializer : GeneratedSerializer<User.Profile> {
  override fun serialize(encoder: Encoder, value: User.Profile) {
    val descriptor = descriptor
    val composite = encoder.beginStructure(descriptor)
    User.Profile.`write$Self`(value, composite, descriptor)
    composite.endStructure(descriptor)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

  override fun deserialize(decoder: Decoder): User.Profile {
    val descriptor = descriptor
    val composite = decoder.beginStructure(descriptor)
    // Fetched once per call. Entries 3, 4 and 5 supply the gender, Date and TimeZone serializers
    // used below.
    val fieldSerializers = User.Profile.`$childSerializers`
    // input is the same decoder object as composite, and all element reads and endStructure go
    // through it.
    val input = composite
    // Bit mask of the fields that were read
    var seen = 0
    var givenName: String? = null
    var familyName: String? = null
    var email: String? = null
    var gender: User.Profile.Gender? = null
    var birthdate: Date? = null
    var timezone: TimeZone? = null
    var address: User.Profile.Address? = null
    var picture: String? = null
    if (input.decodeSequentially()) {
      givenName = input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), null) as String?
      seen = seen or 0b1
      familyName = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), null) as String?
      seen = seen or 0b10
      // email is read as a plain string element, so it never goes through a nullable serializer
      // and takes no previous value.
      email = input.decodeStringElement(descriptor, 2)
      seen = seen or 0b100
      // gender uses the non-nullable decodeSerializableElement. birthdate and timezone use the
      // nullable variant, so they accept an explicit null.
      gender = input.decodeSerializableElement(descriptor, 3, fieldSerializers[3], null) as User.Profile.Gender?
      seen = seen or 0b1000
      birthdate = input.decodeNullableSerializableElement(descriptor, 4, fieldSerializers[4], null) as Date?
      seen = seen or 0b10000
      timezone = input.decodeNullableSerializableElement(descriptor, 5, fieldSerializers[5], null) as TimeZone?
      seen = seen or 0b100000
      // The nested address is decoded by AddressSerializer inside this structure, and it begins
      // and ends its own sub-structure on the same decoder.
      address = input.decodeNullableSerializableElement(descriptor, 6, AddressSerializer, null) as User.Profile.Address?
      seen = seen or 0b1000000
      picture = input.decodeNullableSerializableElement(descriptor, 7, String.serializer(), null) as String?
      seen = seen or 0b10000000
    } else {
      var index = 0
      // In the out-of-order path, only keys that are present set their bit. For example, input
      // with only email and timezone yields seen = 0b100 + 0b100000 = 36.
      while (index != CompositeDecoder.DECODE_DONE) {
        when (val elementIndex = input.decodeElementIndex(descriptor)) {
          -1-> index = CompositeDecoder.DECODE_DONE
          in listOf(0)-> {
            givenName = input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), givenName) as String?
            seen = seen or 0b1
          }
          1-> {
            familyName = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), familyName) as String?
            seen = seen or 0b10
          }
          2-> {
            email = input.decodeStringElement(descriptor, 2)
            seen = seen or 0b100
          }
          3-> {
            gender = input.decodeSerializableElement(descriptor, 3, fieldSerializers[3], gender) as User.Profile.Gender?
            seen = seen or 0b1000
          }
          4-> {
            birthdate = input.decodeNullableSerializableElement(descriptor, 4, fieldSerializers[4], birthdate) as Date?
            seen = seen or 0b10000
          }
          5-> {
            timezone = input.decodeNullableSerializableElement(descriptor, 5, fieldSerializers[5], timezone) as TimeZone?
            seen = seen or 0b100000
          }
          6-> {
            // A repeated address key is decoded again through AddressSerializer, and the result
            // overwrites this variable.
            address = input.decodeNullableSerializableElement(descriptor, 6, AddressSerializer, address) as User.Profile.Address?
            seen = seen or 0b1000000
          }
          7-> {
            picture = input.decodeNullableSerializableElement(descriptor, 7, String.serializer(), picture) as String?
            seen = seen or 0b10000000
          }
          else-> throw UnknownFieldException(elementIndex)
        }
      }
    }
    input.endStructure(descriptor)
    // Eight values follow the mask in element order, then a final null.
    return User.Profile(
      seen,
      givenName,
      familyName,
      email,
      gender,
      birthdate,
      timezone,
      address,
      picture,
      null,
    )
  }

  /**
   * Indices 4 and 5 are wrapped in .nullable while index 3 is used as is, matching which decode
   * call each element uses in deserialize.
   */
  public override fun childSerializers(): Array<KSerializer<*>> {
    val fieldSerializers = User.Profile.`$childSerializers`
    return arrayOf(
      String.serializer().nullable,
      String.serializer().nullable,
      String.serializer(),
      fieldSerializers[3],
      fieldSerializers[4].nullable,
      fieldSerializers[5].nullable,
      AddressSerializer.nullable,
      String.serializer().nullable,
    )
  }

  /**
   * gender, address and picture are optional. The other five are marked required, including
   * givenName, familyName, birthdate and timezone, which are nullable.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.nortavan.idt.membership.core.User.Profile", this, 8).apply {
    addElement("givenName", false)
    addElement("familyName", false)
    addElement("email", false)
    addElement("gender", true)
    addElement("birthdate", false)
    addElement("timezone", false)
    addElement("address", true)
    addElement("picture", true)
  }
}
