/*
 * Converts User.Auth to and from kotlinx.serialization formats as a six-element structure:
 * accessToken, refreshToken, idToken, expiresIn, newBrand and termsAccepted. Most fields use
 * primitive element reads for String, Long and Boolean; only refreshToken goes through the
 * nullable String serializer. Decoding fills typed locals and a six-bit presence mask, which are
 * handed to the User.Auth constructor. UserSerializer calls this object for its auth element.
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
public object AuthSerializer : GeneratedSerializer<User.Auth> {
  override fun serialize(encoder: Encoder, value: User.Auth) {
    val descriptor = descriptor
    val composite = encoder.beginStructure(descriptor)
    User.Auth.`write$Self`(value, composite, descriptor)
    composite.endStructure(descriptor)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

  override fun deserialize(decoder: Decoder): User.Auth {
    val descriptor = descriptor
    val composite = decoder.beginStructure(descriptor)
    // Bit mask of the fields that were read
    var seen = 0
    var accessToken: String? = null
    var refreshToken: String? = null
    var idToken: String? = null
    // Primitive fields start at 0L and false. If the input omits them, they reach the constructor
    // with these values and with their mask bits clear.
    var expiresIn: Long = 0L
    var newBrand: Boolean = false
    var termsAccepted: Boolean = false
    // Sequential mode reads all six elements by position, so every mask bit ends up set: 0b111111
    // = 63.
    if (composite.decodeSequentially()) {
      accessToken = composite.decodeStringElement(descriptor, 0)
      seen = seen or 0b1
      refreshToken = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), null) as String?
      seen = seen or 0b10
      idToken = composite.decodeStringElement(descriptor, 2)
      seen = seen or 0b100
      expiresIn = composite.decodeLongElement(descriptor, 3)
      seen = seen or 0b1000
      newBrand = composite.decodeBooleanElement(descriptor, 4)
      seen = seen or 0b10000
      termsAccepted = composite.decodeBooleanElement(descriptor, 5)
      seen = seen or 0b100000
    } else {
      var index = 0
      // In element-by-element mode, keys may arrive in any order or be missing. For example, if
      // only accessToken, idToken and expiresIn are present, seen = 0b1 + 0b100 + 0b1000 = 13.
      while (index != CompositeDecoder.DECODE_DONE) {
        when (val elementIndex = composite.decodeElementIndex(descriptor)) {
          -1-> index = CompositeDecoder.DECODE_DONE
          in listOf(0)-> {
            accessToken = composite.decodeStringElement(descriptor, 0)
            seen = seen or 0b1
          }
          1-> {
            // refreshToken is the only field decoded through a serializer. It is therefore the
            // only one that passes its current value as the previous value, and the only one that
            // can be an explicit null.
            refreshToken = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), refreshToken) as String?
            seen = seen or 0b10
          }
          2-> {
            idToken = composite.decodeStringElement(descriptor, 2)
            seen = seen or 0b100
          }
          3-> {
            expiresIn = composite.decodeLongElement(descriptor, 3)
            seen = seen or 0b1000
          }
          4-> {
            newBrand = composite.decodeBooleanElement(descriptor, 4)
            seen = seen or 0b10000
          }
          5-> {
            termsAccepted = composite.decodeBooleanElement(descriptor, 5)
            seen = seen or 0b100000
          }
          else-> throw UnknownFieldException(elementIndex)
        }
      }
    }
    composite.endStructure(descriptor)
    // The presence mask is passed first, then the six values in element order, then a final null
    // argument.
    return User.Auth(
      seen,
      accessToken,
      refreshToken,
      idToken,
      expiresIn,
      newBrand,
      termsAccepted,
      null,
    )
  }

  /**
   * Entry order must match the descriptor indices: 0 String, 1 nullable String, 2 String, 3 Long,
   * 4 and 5 Boolean.
   */
  public override fun childSerializers(): Array<KSerializer<*>> =
    arrayOf(
    String.serializer(),
    String.serializer().nullable,
    String.serializer(),
    Long.serializer(),
    Boolean.serializer(),
    Boolean.serializer(),
    )

  /**
   * accessToken and idToken are marked required with isOptional false. The other four are
   * optional, matching the fields that are nullable or have local defaults in deserialize.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.nortavan.idt.membership.core.User.Auth", this, 6).apply {
    addElement("accessToken", false)
    addElement("refreshToken", true)
    addElement("idToken", false)
    addElement("expiresIn", true)
    addElement("newBrand", true)
    addElement("termsAccepted", true)
  }
}
