/*
 * Converts User.Profile.Address to and from any kotlinx.serialization format as a structure of
 * five nullable strings: street, houseNumber, postalCode, city and countryCode. The descriptor
 * fixes each field's name and element index, and serialize, deserialize and childSerializers all
 * depend on that same index order. Decoding collects the values into locals plus a bit mask with
 * one bit per element index, and hands both to the Address constructor. ProfileSerializer uses
 * this object for its address element.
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

@OptIn(InternalSerializationApi::class)
public object AddressSerializer : GeneratedSerializer<User.Profile.Address> {
  override fun serialize(encoder: Encoder, value: User.Profile.Address) {
    val descriptor = descriptor
    val composite = encoder.beginStructure(descriptor)
    // Writing the elements is delegated to User.Profile.Address.`write$Self`, which runs between
    // beginStructure and endStructure on the same descriptor.
    User.Profile.Address.`write$Self`(value, composite, descriptor)
    composite.endStructure(descriptor)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

  override fun deserialize(decoder: Decoder): User.Profile.Address {
    val descriptor = descriptor
    val composite = decoder.beginStructure(descriptor)
    // Bit mask of the fields that were read
    var seen = 0
    var street: String? = null
    var houseNumber: String? = null
    var postalCode: String? = null
    var city: String? = null
    var countryCode: String? = null
    // When the format promises to deliver every element in index order, each one is read once by
    // position, with no index lookup and null as the previous value.
    if (composite.decodeSequentially()) {
      street = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(), null) as String?
      seen = seen or 0b1
      houseNumber = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), null) as String?
      seen = seen or 0b10
      postalCode = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), null) as String?
      seen = seen or 0b100
      city = composite.decodeNullableSerializableElement(descriptor, 3, String.serializer(), null) as String?
      seen = seen or 0b1000
      countryCode = composite.decodeNullableSerializableElement(descriptor, 4, String.serializer(), null) as String?
      seen = seen or 0b10000
    } else {
      var index = 0
      // In the other path the format reports element indices in input order, so keys can arrive in
      // any order or be absent. An absent field keeps null and leaves its bit clear. For example,
      // input with only street and city ends with seen = 0b1 or 0b1000 = 9.
      while (index != CompositeDecoder.DECODE_DONE) {
        when (val elementIndex = composite.decodeElementIndex(descriptor)) {
          -1-> index = CompositeDecoder.DECODE_DONE
          in listOf(0)-> {
            // The current value is passed as the previous value. If a key repeats, the later read
            // is stored, and setting the mask bit again changes nothing.
            street = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(), street) as String?
            seen = seen or 0b1
          }
          1-> {
            houseNumber = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), houseNumber) as String?
            seen = seen or 0b10
          }
          2-> {
            postalCode = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), postalCode) as String?
            seen = seen or 0b100
          }
          3-> {
            city = composite.decodeNullableSerializableElement(descriptor, 3, String.serializer(), city) as String?
            seen = seen or 0b1000
          }
          4-> {
            countryCode = composite.decodeNullableSerializableElement(descriptor, 4, String.serializer(), countryCode) as String?
            seen = seen or 0b10000
          }
          else-> throw UnknownFieldException(elementIndex)
        }
      }
    }
    // endStructure must follow the last element read, so the decoder finishes the structure before
    // the object is built.
    composite.endStructure(descriptor)
    // The mask is passed as the first constructor argument, followed by the five values in element
    // order and a final null.
    return User.Profile.Address(
      seen,
      street,
      houseNumber,
      postalCode,
      city,
      countryCode,
      null,
    )
  }

  /**
   * Holds one serializer per element, in descriptor index order. All five are nullable strings,
   * which matches the nullable decode calls in deserialize.
   */
  public override fun childSerializers(): Array<KSerializer<*>>  {
    val nullableString = String.serializer().nullable
    return arrayOf(
      nullableString,
      nullableString,
      nullableString,
      nullableString,
      nullableString,
    )
  }

  /**
   * Serial name plus five elements, each added with isOptional false. The count 5 must equal the
   * number of addElement calls, and their order sets the indices 0 to 4 used in deserialize.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.nortavan.idt.membership.core.User.Profile.Address", this, 5).apply {
    addElement("street", false)
    addElement("houseNumber", false)
    addElement("postalCode", false)
    addElement("city", false)
    addElement("countryCode", false)
  }
}
