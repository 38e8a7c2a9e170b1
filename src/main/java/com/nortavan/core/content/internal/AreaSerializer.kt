/*
 * Converts AppContent.Area to and from any kotlinx.serialization format through one shared
 * descriptor with five elements: id, name, sort, genre and days. Writing hands the value to Area's
 * own write$Self between beginStructure and endStructure. Reading collects each element into a
 * local, records it in a bit mask, and passes the mask and the values to the Area constructor. The
 * element order fixed in init is the index order that deserialize and childSerializers rely on, so
 * all three must change together.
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
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Serializer for [AppContent.Area].
 */
public object AreaSerializer : GeneratedSerializer<AppContent.Area> {
  public override val descriptor: SerialDescriptor

  init {
    val serialDescriptor =
        PluginGeneratedSerialDescriptor("com.nortavan.core.content.internal.AppContent.Area",
        AreaSerializer, 5)
    // Each element is marked not optional, and its index is its position in this sequence, from 0
    // for id to 4 for days.
    serialDescriptor.addElement("id", isOptional = false)
    serialDescriptor.addElement("name", isOptional = false)
    serialDescriptor.addElement("sort", isOptional = false)
    serialDescriptor.addElement("genre", isOptional = false)
    serialDescriptor.addElement("days", isOptional = false)
    descriptor = serialDescriptor
  }

  public override fun serialize(encoder: Encoder, `value`: AppContent.Area) {
    val serialDescriptor = descriptor
    @Suppress("NAME_SHADOWING", "DEPRECATION_ERROR") val output = encoder.beginStructure(descriptor)
    AppContent.Area.`write$Self`(value, output, serialDescriptor)
    output.endStructure(serialDescriptor)
  }

  public override fun deserialize(decoder: Decoder): AppContent.Area {
    val serialDescriptor = descriptor
    @Suppress("NAME_SHADOWING", "DEPRECATION_ERROR") val input =
        decoder.beginStructure(descriptor)
    val marker = null
    // Bit i is set once element i has been read. Input holding only id and sort ends with 0b101,
    // which is 5, and all five elements give 0b11111, which is 31.
    var seenFields = 0
    var id: Int = 0
    var name: String? = null
    var sort: Int = 0
    var genre: String? = null
    var days: List<AppContent.Day>? = null
    // This branch runs when the decoder guarantees that every element comes in declared order, so
    // each one is read once by fixed index and decodeElementIndex is never called.
    if (input.decodeSequentially()) {
      id = input.decodeIntElement(serialDescriptor, 0)
      seenFields = (seenFields) or (0b1)
      name = input.decodeStringElement(serialDescriptor, 1)
      seenFields = (seenFields) or (0b10)
      sort = input.decodeIntElement(serialDescriptor, 2)
      seenFields = (seenFields) or (0b100)
      val stringSerializer = StringSerializer
      genre =
          input.decodeNullableSerializableElement<String>(serialDescriptor, 3,
              stringSerializer, null)
      seenFields = (seenFields) or (0b1000)
      // Slot 4 of Area's own child serializer array decodes the days list, and the result is cast
      // back to the list type.
      val daysSerializer = AppContent.Area.`$childSerializers`[4]
      days =
          input.decodeSerializableElement(serialDescriptor, 4, daysSerializer,
              null) as List<AppContent.Day>?
      seenFields = (seenFields) or (0b10000)
    } else {
      var decoding = true
      while (decoding) {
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
            sort = input.decodeIntElement(serialDescriptor, 2)
            seenFields = (seenFields) or (0b100)
          }
          3 -> {
            val stringSerializer = StringSerializer
            // If genre appears twice, the value already read is passed back as the previous value,
            // and the same bit is simply set again.
            genre =
                input.decodeNullableSerializableElement<String>(serialDescriptor, 3,
                    stringSerializer, genre)
            seenFields = (seenFields) or (0b1000)
          }
          4 -> {
            val daysSerializer = AppContent.Area.`$childSerializers`[4]
            days =
                input.decodeSerializableElement(serialDescriptor, 4, daysSerializer,
                    days) as List<AppContent.Day>?
            seenFields = (seenFields) or (0b10000)
          }
          else -> {
            // An index outside 0 to 4 matches no element, so decoding stops here.
            throw UnknownFieldException(element)
          }
        }
      }
    }
    input.endStructure(serialDescriptor)
    // Elements never seen keep the zero or null starting values above, and only the mask shows
    // they were absent.
    return AppContent.Area(seenFields, id, name, sort, genre, days, marker)
  }

  /**
   * Entries follow descriptor indices: genre alone is wrapped as nullable, and days reuses slot 4
   * of Area's child serializers.
   */
  public override fun childSerializers(): Array<KSerializer<*>> {
    val fieldSerializers = AppContent.Area.`$childSerializers`
    val stringSerializer = StringSerializer
    return arrayOf(IntSerializer, stringSerializer, IntSerializer,
        stringSerializer.nullable, fieldSerializers[4])
  }

  public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
