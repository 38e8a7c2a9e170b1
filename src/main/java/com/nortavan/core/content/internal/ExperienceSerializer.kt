/*
 * Serializes AppContent.Experience as nine elements keyed id, name, image, content, price, from,
 * tickets_only, store_link and sort. serialize lets Experience's write$Self fill one encoder
 * structure. deserialize fills typed locals, one Double, two Booleans, two Ints and four Strings,
 * either in declared order or by reported index, and records each read in a nine-bit mask. The
 * constructor then receives the mask followed by the values in element order.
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
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Serializer for [AppContent.Experience].
 */
public object ExperienceSerializer : GeneratedSerializer<AppContent.Experience> {
  public override val descriptor: SerialDescriptor

  init {
    val serialDescriptor =
        PluginGeneratedSerialDescriptor("com.nortavan.core.content.internal.AppContent.Experience",
        ExperienceSerializer, 9)
    // Element indices are 0 for id through 8 for sort, in this order. The keys tickets_only and
    // store_link fill ticketsOnly and storeLink.
    serialDescriptor.addElement("id", isOptional = false)
    serialDescriptor.addElement("name", isOptional = false)
    serialDescriptor.addElement("image", isOptional = false)
    serialDescriptor.addElement("content", isOptional = false)
    serialDescriptor.addElement("price", isOptional = false)
    serialDescriptor.addElement("from", isOptional = false)
    serialDescriptor.addElement("tickets_only", isOptional = false)
    serialDescriptor.addElement("store_link", isOptional = false)
    serialDescriptor.addElement("sort", isOptional = false)
    descriptor = serialDescriptor
  }

  public override fun serialize(encoder: Encoder, `value`: AppContent.Experience) {
    val serialDescriptor = descriptor
    @Suppress("NAME_SHADOWING", "DEPRECATION_ERROR") val output = encoder.beginStructure(descriptor)
    AppContent.Experience.`write$Self`(value, output, serialDescriptor)
    output.endStructure(serialDescriptor)
  }

  public override fun deserialize(decoder: Decoder): AppContent.Experience {
    val serialDescriptor = descriptor
    @Suppress("NAME_SHADOWING", "DEPRECATION_ERROR") val input =
        decoder.beginStructure(descriptor)
    val marker = null
    // The ninth element, sort, sets 0b100000000, which is 256, so a complete Experience has 511.
    // With only id and price, the mask is 0b10001, which is 17.
    var seenFields = 0
    var id: Int = 0
    var name: String? = null
    var image: String? = null
    var content: String? = null
    // If price never appears, it stays 0.0, and only bit 4 of the mask tells that apart from a
    // real zero.
    var price: Double = 0.0
    var from: Boolean = false
    var ticketsOnly: Boolean = false
    var storeLink: String? = null
    var sort: Int = 0
    // Fixed-order path: the nine indices are read once each, with no index lookup.
    if (input.decodeSequentially()) {
      id = input.decodeIntElement(serialDescriptor, 0)
      seenFields = (seenFields) or (0b1)
      name = input.decodeStringElement(serialDescriptor, 1)
      seenFields = (seenFields) or (0b10)
      // One string serializer serves both nullable reads here: image and content.
      val stringSerializer = StringSerializer
      image =
          input.decodeNullableSerializableElement<String>(serialDescriptor, 2,
              stringSerializer, null)
      seenFields = (seenFields) or (0b100)
      content =
          input.decodeNullableSerializableElement<String>(serialDescriptor, 3,
              stringSerializer, null)
      seenFields = (seenFields) or (0b1000)
      price = input.decodeDoubleElement(serialDescriptor, 4)
      seenFields = (seenFields) or (0b10000)
      from = input.decodeBooleanElement(serialDescriptor, 5)
      seenFields = (seenFields) or (0b100000)
      ticketsOnly = input.decodeBooleanElement(serialDescriptor, 6)
      seenFields = (seenFields) or (0b1000000)
      // store_link is read with the plain string decoder, unlike image and content.
      storeLink = input.decodeStringElement(serialDescriptor, 7)
      seenFields = (seenFields) or (0b10000000)
      sort = input.decodeIntElement(serialDescriptor, 8)
      seenFields = (seenFields) or (0b100000000)
    } else {
      var decoding = true
      while (decoding) {
        // The decoder reports each element's index in input order, and -1 means the object is
        // finished.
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
            // On a repeated image key, the previously read image is given to the decoder as the
            // old value.
            image =
                input.decodeNullableSerializableElement<String>(serialDescriptor, 2,
                    stringSerializer, image)
            seenFields = (seenFields) or (0b100)
          }
          3 -> {
            val stringSerializer = StringSerializer
            content =
                input.decodeNullableSerializableElement<String>(serialDescriptor, 3,
                    stringSerializer, content)
            seenFields = (seenFields) or (0b1000)
          }
          4 -> {
            price = input.decodeDoubleElement(serialDescriptor, 4)
            seenFields = (seenFields) or (0b10000)
          }
          5 -> {
            from = input.decodeBooleanElement(serialDescriptor, 5)
            seenFields = (seenFields) or (0b100000)
          }
          6 -> {
            ticketsOnly = input.decodeBooleanElement(serialDescriptor, 6)
            seenFields = (seenFields) or (0b1000000)
          }
          7 -> {
            storeLink = input.decodeStringElement(serialDescriptor, 7)
            seenFields = (seenFields) or (0b10000000)
          }
          8 -> {
            sort = input.decodeIntElement(serialDescriptor, 8)
            seenFields = (seenFields) or (0b100000000)
          }
          else -> {
            // Any index beyond 8 is unknown here and ends decoding with an exception.
            throw UnknownFieldException(element)
          }
        }
      }
    }
    input.endStructure(serialDescriptor)
    // The argument order matches the element order, with seenFields first and the null marker
    // last.
    return AppContent.Experience(seenFields, id, name, image, content, price, from, ticketsOnly,
        storeLink, sort, marker)
  }

  public override fun childSerializers(): Array<KSerializer<*>> {
    val stringSerializer = StringSerializer
    // Only image and content are wrapped as nullable. store_link stays a plain string, matching
    // how deserialize reads it.
    return arrayOf(IntSerializer, stringSerializer,
        stringSerializer.nullable,
        stringSerializer.nullable, DoubleSerializer, BooleanSerializer,
        BooleanSerializer, stringSerializer, IntSerializer)
  }

  /**
   * Experience has no type parameters to serialize.
   */
  public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
