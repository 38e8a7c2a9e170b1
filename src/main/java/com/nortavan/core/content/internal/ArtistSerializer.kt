/*
 * Encodes and decodes AppContent.Artist through a five-element descriptor whose input keys are id,
 * name, avatar, is_mc and active. serialize brackets Artist's write$Self between beginStructure
 * and endStructure on the shared descriptor. deserialize reads either in fixed order or by the
 * index the decoder reports, and tracks which elements arrived in an integer mask. It then builds
 * the Artist from that mask and the collected values.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.nortavan.core.content.internal

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Serializer for [AppContent.Artist].
 */
public object ArtistSerializer : GeneratedSerializer<AppContent.Artist> {
  public override val descriptor: SerialDescriptor

  init {
    val serialDescriptor =
        PluginGeneratedSerialDescriptor("com.nortavan.core.content.internal.AppContent.Artist",
        ArtistSerializer, 5)
    serialDescriptor.addElement("id", isOptional = false)
    serialDescriptor.addElement("name", isOptional = false)
    serialDescriptor.addElement("avatar", isOptional = false)
    // The input key is is_mc, while the local it fills in deserialize is isMc, at index 3.
    serialDescriptor.addElement("is_mc", isOptional = false)
    serialDescriptor.addElement("active", isOptional = false)
    descriptor = serialDescriptor
  }

  public override fun serialize(encoder: Encoder, `value`: AppContent.Artist) {
    val serialDescriptor = descriptor
    @Suppress("NAME_SHADOWING", "DEPRECATION_ERROR") val output = encoder.beginStructure(descriptor)
    AppContent.Artist.`write$Self`(value, output, serialDescriptor)
    output.endStructure(serialDescriptor)
  }

  public override fun deserialize(decoder: Decoder): AppContent.Artist {
    val serialDescriptor = descriptor
    @Suppress("NAME_SHADOWING", "DEPRECATION_ERROR") val input =
        decoder.beginStructure(descriptor)
    val marker = null
    // One bit per element index. Input with id, name and active but no avatar or is_mc gives
    // 0b10011, which is 19.
    var seenFields = 0
    var id: Int = 0
    var name: String? = null
    var avatar: String? = null
    // If a boolean element never arrives, it stays false, and its mask bit stays clear.
    var isMc: Boolean = false
    var active: Boolean = false
    // This is the in-order fast path: indices 0 to 4 are read once each, with no lookup.
    if (input.decodeSequentially()) {
      id = input.decodeIntElement(serialDescriptor, 0)
      seenFields = (seenFields) or (0b1)
      name = input.decodeStringElement(serialDescriptor, 1)
      seenFields = (seenFields) or (0b10)
      val stringSerializer = StringSerializer
      // Only avatar is decoded through the nullable route, so it alone may come through as null.
      avatar =
          input.decodeNullableSerializableElement<String>(serialDescriptor, 2,
              stringSerializer, null)
      seenFields = (seenFields) or (0b100)
      isMc = input.decodeBooleanElement(serialDescriptor, 3)
      seenFields = (seenFields) or (0b1000)
      active = input.decodeBooleanElement(serialDescriptor, 4)
      seenFields = (seenFields) or (0b10000)
    } else {
      var decoding = true
      while (decoding) {
        // Returns the next element's index in input order, or -1 once the object is done.
        val element: Int = input.decodeElementIndex(serialDescriptor)
        when (element) {
          -1 -> decoding = false
          0 -> {
            id = input.decodeIntElement(serialDescriptor, 0)
            seenFields = (seenFields) or (0b1)
          }
          1 -> {
            name = input.decodeStringElement(serialDescriptor, 1)
            seenFields = (seenFields) or (0b10)
          }
          2 -> {
            val stringSerializer = StringSerializer
            avatar =
                input.decodeNullableSerializableElement<String>(serialDescriptor, 2,
                    stringSerializer, avatar)
            seenFields = (seenFields) or (0b100)
          }
          3 -> {
            isMc = input.decodeBooleanElement(serialDescriptor, 3)
            seenFields = (seenFields) or (0b1000)
          }
          4 -> {
            active = input.decodeBooleanElement(serialDescriptor, 4)
            seenFields = (seenFields) or (0b10000)
          }
          else -> {
            // An index with no declared element stops decoding instead of being skipped.
            throw UnknownFieldException(element)
          }
        }
      }
    }
    input.endStructure(serialDescriptor)
    return AppContent.Artist(seenFields, id, name, avatar, isMc, active, marker)
  }

  /**
   * Order matches the descriptor, and avatar is the only nullable entry.
   */
  public override fun childSerializers(): Array<KSerializer<*>> {
    val stringSerializer = StringSerializer
    return arrayOf(IntSerializer, stringSerializer,
        stringSerializer.nullable, BooleanSerializer, BooleanSerializer)
  }

  /**
   * Artist takes no type parameters, so this list is empty.
   */
  public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
