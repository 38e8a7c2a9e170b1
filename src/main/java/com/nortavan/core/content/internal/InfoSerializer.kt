/*
 * Maps AppContent.Info to a six-element structure keyed id, title, content, sort, category and
 * active. Writing goes through Info's write$Self inside beginStructure and endStructure. Reading
 * takes each element either in declared order or by the decoder's reported index, sets its bit in
 * a mask, and passes the mask and values to the Info constructor. Element 4, category, is handled
 * by CategorySerializer in both reading paths and in childSerializers, so those three places must
 * agree.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.nortavan.core.content.internal

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Serializer for [AppContent.Info].
 */
public object InfoSerializer : GeneratedSerializer<AppContent.Info> {
  public override val descriptor: SerialDescriptor

  init {
    val serialDescriptor =
        PluginGeneratedSerialDescriptor("com.nortavan.core.content.internal.AppContent.Info",
        InfoSerializer, 6)
    // Element indices run from 0 for id to 5 for active, in the order they are added.
    serialDescriptor.addElement("id", isOptional = false)
    serialDescriptor.addElement("title", isOptional = false)
    serialDescriptor.addElement("content", isOptional = false)
    serialDescriptor.addElement("sort", isOptional = false)
    serialDescriptor.addElement("category", isOptional = false)
    serialDescriptor.addElement("active", isOptional = false)
    descriptor = serialDescriptor
  }

  public override fun serialize(encoder: Encoder, `value`: AppContent.Info) {
    val serialDescriptor = descriptor
    @Suppress("NAME_SHADOWING", "DEPRECATION_ERROR") val output = encoder.beginStructure(descriptor)
    AppContent.Info.`write$Self`(value, output, serialDescriptor)
    output.endStructure(serialDescriptor)
  }

  public override fun deserialize(decoder: Decoder): AppContent.Info {
    val serialDescriptor = descriptor
    @Suppress("NAME_SHADOWING", "DEPRECATION_ERROR") val input =
        decoder.beginStructure(descriptor)
    val marker = null
    // Six elements need six bits, and all of them give 0b111111, which is 63. Missing only
    // category clears bit 4 and leaves 47.
    var seenFields = 0
    var id: Int = 0
    var title: String? = null
    var content: String? = null
    var sort: Int = 0
    // category stays null unless element 4 is read.
    var category: AppContent.Info.Category? = null
    var active: Boolean = false
    // In-order path: title and content are plain strings, and category is decoded through
    // CategorySerializer.
    if (input.decodeSequentially()) {
      id = input.decodeIntElement(serialDescriptor, 0)
      seenFields = (seenFields) or (0b1)
      title = input.decodeStringElement(serialDescriptor, 1)
      seenFields = (seenFields) or (0b10)
      content = input.decodeStringElement(serialDescriptor, 2)
      seenFields = (seenFields) or (0b100)
      sort = input.decodeIntElement(serialDescriptor, 3)
      seenFields = (seenFields) or (0b1000)
      val categorySerializer = CategorySerializer
      // The old value is null here because each element is read exactly once on this path.
      category = input.decodeSerializableElement(serialDescriptor, 4, categorySerializer, null)
      seenFields = (seenFields) or (0b10000)
      active = input.decodeBooleanElement(serialDescriptor, 5)
      seenFields = (seenFields) or (0b100000)
    } else {
      var decoding = true
      while (decoding) {
        // Indices come in input order, and -1 stops the loop.
        val element: Int = input.decodeElementIndex(serialDescriptor)
        when (element) {
          -1 -> decoding = false
          0 -> {
            id = input.decodeIntElement(serialDescriptor, 0)
            seenFields = (seenFields) or (0b1)
          }
          1 -> {
            title = input.decodeStringElement(serialDescriptor, 1)
            seenFields = (seenFields) or (0b10)
          }
          2 -> {
            content = input.decodeStringElement(serialDescriptor, 2)
            seenFields = (seenFields) or (0b100)
          }
          3 -> {
            sort = input.decodeIntElement(serialDescriptor, 3)
            seenFields = (seenFields) or (0b1000)
          }
          4 -> {
            val categorySerializer = CategorySerializer
            // The explicit type argument ties the decoded value to AppContent.Info.Category, and
            // the earlier category is passed as the previous value.
            category =
                input.decodeSerializableElement<AppContent.Info.Category>(serialDescriptor, 4,
                    categorySerializer, category)
            seenFields = (seenFields) or (0b10000)
          }
          5 -> {
            active = input.decodeBooleanElement(serialDescriptor, 5)
            seenFields = (seenFields) or (0b100000)
          }
          else -> {
            // Indices outside 0 to 5 do not belong to Info, so decoding fails.
            throw UnknownFieldException(element)
          }
        }
      }
    }
    input.endStructure(serialDescriptor)
    // Absent Ints stay 0 and absent booleans stay false. Only seenFields shows which elements were
    // actually present.
    return AppContent.Info(seenFields, id, title, content, sort, category, active, marker)
  }

  public override fun childSerializers(): Array<KSerializer<*>> {
    val stringSerializer = StringSerializer
    // Index order must match the descriptor, with CategorySerializer at index 4 and no nullable
    // wrappers.
    return arrayOf(IntSerializer, stringSerializer, stringSerializer, IntSerializer,
        CategorySerializer, BooleanSerializer)
  }

  /**
   * Info is not generic, so this array is empty.
   */
  public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
