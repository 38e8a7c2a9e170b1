/*
 * Turns AppContent.Day into an eight-element structure and back. The keys are id, name, date,
 * format, start_time, end_time, active and is_default. Writing delegates to Day's write$Self
 * between beginStructure and endStructure. Reading gathers each element into a local and sets one
 * bit per index. The three Date elements use serializers from Day's own child serializer array,
 * slots 2, 4 and 5: date is read as non-null, while start and end times go through the nullable
 * route. The mask and the values then go to the Day constructor.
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
import java.util.Date

/**
 * Serializer for [AppContent.Day].
 */
public object DaySerializer : GeneratedSerializer<AppContent.Day> {
  public override val descriptor: SerialDescriptor

  init {
    val serialDescriptor =
        PluginGeneratedSerialDescriptor("com.nortavan.core.content.internal.AppContent.Day",
        DaySerializer, 8)
    // Indices follow this order, from 0 for id to 7 for is_default. start_time, end_time and
    // is_default map to startTime, endTime and isDefault.
    serialDescriptor.addElement("id", isOptional = false)
    serialDescriptor.addElement("name", isOptional = false)
    serialDescriptor.addElement("date", isOptional = false)
    serialDescriptor.addElement("format", isOptional = false)
    serialDescriptor.addElement("start_time", isOptional = false)
    serialDescriptor.addElement("end_time", isOptional = false)
    serialDescriptor.addElement("active", isOptional = false)
    serialDescriptor.addElement("is_default", isOptional = false)
    descriptor = serialDescriptor
  }

  public override fun serialize(encoder: Encoder, `value`: AppContent.Day) {
    val serialDescriptor = descriptor
    @Suppress("NAME_SHADOWING", "DEPRECATION_ERROR") val output = encoder.beginStructure(descriptor)
    AppContent.Day.`write$Self`(value, output, serialDescriptor)
    output.endStructure(serialDescriptor)
  }

  public override fun deserialize(decoder: Decoder): AppContent.Day {
    val serialDescriptor = descriptor
    @Suppress("NAME_SHADOWING", "DEPRECATION_ERROR") val input =
        decoder.beginStructure(descriptor)
    val marker = null
    // Eight elements need eight bits: is_default sets 0b10000000, which is 128, and a fully read
    // Day has 0b11111111, which is 255.
    var seenFields = 0
    var id: Int = 0
    var name: String? = null
    // The Date locals stay null until their element is read.
    var date: Date? = null
    var format: String? = null
    var startTime: Date? = null
    var endTime: Date? = null
    var active: Boolean = false
    var isDefault: Boolean = false
    // On the in-order path, every index from 0 to 7 is read once in sequence.
    if (input.decodeSequentially()) {
      id = input.decodeIntElement(serialDescriptor, 0)
      seenFields = (seenFields) or (0b1)
      // This one string serializer is reused below for format.
      val stringSerializer = StringSerializer
      name =
          input.decodeNullableSerializableElement<String>(serialDescriptor, 1,
              stringSerializer, null)
      seenFields = (seenFields) or (0b10)
      // Day's child serializer at slot 2 decodes date through the non-null route, and the result
      // is cast to Date.
      val dateSerializer = AppContent.Day.`$childSerializers`[2]
      date = input.decodeSerializableElement(serialDescriptor, 2, dateSerializer, null) as Date?
      seenFields = (seenFields) or (0b100)
      format =
          input.decodeNullableSerializableElement<String>(serialDescriptor, 3,
              stringSerializer, null)
      seenFields = (seenFields) or (0b1000)
      val startTimeSerializer = AppContent.Day.`$childSerializers`[4]
      // Slot 4 holds the non-null Date serializer, and decodeNullableSerializableElement adds the
      // null handling itself, so a null start_time yields null.
      startTime =
          input.decodeNullableSerializableElement(serialDescriptor, 4, startTimeSerializer,
              null) as Date?
      seenFields = (seenFields) or (0b10000)
      val endTimeSerializer = AppContent.Day.`$childSerializers`[5]
      endTime =
          input.decodeNullableSerializableElement(serialDescriptor, 5, endTimeSerializer,
              null) as Date?
      seenFields = (seenFields) or (0b100000)
      active = input.decodeBooleanElement(serialDescriptor, 6)
      seenFields = (seenFields) or (0b1000000)
      isDefault = input.decodeBooleanElement(serialDescriptor, 7)
      seenFields = (seenFields) or (0b10000000)
    } else {
      var decoding = true
      while (decoding) {
        // Otherwise indices arrive in input order until -1 ends the loop.
        val element: Int = input.decodeElementIndex(serialDescriptor)
        when (element) {
          -1 -> decoding = false
          0 -> {
            id = input.decodeIntElement(serialDescriptor, 0)
            seenFields = (seenFields) or (0b1)
          }
          1 -> {
            val stringSerializer = StringSerializer
            name =
                input.decodeNullableSerializableElement<String>(serialDescriptor, 1,
                    stringSerializer, name)
            seenFields = (seenFields) or (0b10)
          }
          2 -> {
            val dateSerializer = AppContent.Day.`$childSerializers`[2]
            // A repeated date key passes the earlier Date back as the previous value.
            date =
                input.decodeSerializableElement(serialDescriptor, 2, dateSerializer, date) as Date?
            seenFields = (seenFields) or (0b100)
          }
          3 -> {
            val stringSerializer = StringSerializer
            format =
                input.decodeNullableSerializableElement<String>(serialDescriptor, 3,
                    stringSerializer, format)
            seenFields = (seenFields) or (0b1000)
          }
          4 -> {
            val startTimeSerializer = AppContent.Day.`$childSerializers`[4]
            startTime =
                input.decodeNullableSerializableElement(serialDescriptor, 4,
                    startTimeSerializer, startTime) as Date?
            seenFields = (seenFields) or (0b10000)
          }
          5 -> {
            val endTimeSerializer = AppContent.Day.`$childSerializers`[5]
            endTime =
                input.decodeNullableSerializableElement(serialDescriptor, 5,
                    endTimeSerializer, endTime) as Date?
            seenFields = (seenFields) or (0b100000)
          }
          6 -> {
            active = input.decodeBooleanElement(serialDescriptor, 6)
            seenFields = (seenFields) or (0b1000000)
          }
          7 -> {
            isDefault = input.decodeBooleanElement(serialDescriptor, 7)
            seenFields = (seenFields) or (0b10000000)
          }
          else -> {
            // Indices past 7 have no element, so decoding is aborted.
            throw UnknownFieldException(element)
          }
        }
      }
    }
    input.endStructure(serialDescriptor)
    // seenFields leads so the constructor gets the presence mask. Booleans never read stay false.
    return AppContent.Day(seenFields, id, name, date, format, startTime, endTime, active,
        isDefault, marker)
  }

  public override fun childSerializers(): Array<KSerializer<*>> {
    val fieldSerializers = AppContent.Day.`$childSerializers`
    val stringSerializer = StringSerializer
    // Slots 4 and 5 are cast to KSerializer<Date> so .nullable can wrap them, which matches how
    // deserialize reads start and end times. The list must stay in descriptor order.
    return arrayOf(IntSerializer, stringSerializer.nullable,
        fieldSerializers[2], stringSerializer.nullable,
        (fieldSerializers[4] as KSerializer<Date>).nullable,
        (fieldSerializers[5] as KSerializer<Date>).nullable, BooleanSerializer, BooleanSerializer)
  }

  public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
