/*
 * Serializes AppContent.Content, a two-element structure keyed privacy_policy and about, with both
 * elements decoded as nullable strings. serialize passes the value to Content's write$Self inside
 * one encoder structure. deserialize reads either both elements in order or whatever indices the
 * decoder reports, and marks each in a two-bit mask before calling the Content constructor.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Serializer for [AppContent.Content].
 */
public object ContentSerializer : GeneratedSerializer<AppContent.Content> {
  public override val descriptor: SerialDescriptor

  init {
    val serialDescriptor =
        PluginGeneratedSerialDescriptor("com.nortavan.core.content.internal.AppContent.Content",
        ContentSerializer, 2)
    // The key privacy_policy fills privacyPolicy at index 0, and about sits at index 1.
    serialDescriptor.addElement("privacy_policy", isOptional = false)
    serialDescriptor.addElement("about", isOptional = false)
    descriptor = serialDescriptor
  }

  public override fun serialize(encoder: Encoder, `value`: AppContent.Content) {
    val serialDescriptor = descriptor
    @Suppress("NAME_SHADOWING", "DEPRECATION_ERROR") val output = encoder.beginStructure(descriptor)
    AppContent.Content.`write$Self`(value, output, serialDescriptor)
    output.endStructure(serialDescriptor)
  }

  public override fun deserialize(decoder: Decoder): AppContent.Content {
    val serialDescriptor = descriptor
    @Suppress("NAME_SHADOWING", "DEPRECATION_ERROR") val input =
        decoder.beginStructure(descriptor)
    val marker = null
    // Input holding only about leaves 0b10, which is 2. Both elements give 3, and an empty object
    // gives 0.
    var seenFields = 0
    var privacyPolicy: String? = null
    var about: String? = null
    if (input.decodeSequentially()) {
      // One string serializer instance is shared by both reads on the in-order path.
      val stringSerializer = StringSerializer
      privacyPolicy =
          input.decodeNullableSerializableElement<String>(serialDescriptor, 0,
              stringSerializer, null)
      seenFields = (seenFields) or (0b1)
      about =
          input.decodeNullableSerializableElement<String>(serialDescriptor, 1,
              stringSerializer, null)
      seenFields = (seenFields) or (0b10)
    } else {
      var decoding = true
      while (decoding) {
        val element: Int = input.decodeElementIndex(serialDescriptor)
        when (element) {
          -1 -> decoding = false
          0 -> {
            val stringSerializer = StringSerializer
            // A repeated privacy_policy key hands the decoder the earlier value as the previous
            // one.
            privacyPolicy =
                input.decodeNullableSerializableElement<String>(serialDescriptor, 0,
                    stringSerializer, privacyPolicy)
            seenFields = (seenFields) or (0b1)
          }
          1 -> {
            val stringSerializer = StringSerializer
            about =
                input.decodeNullableSerializableElement<String>(serialDescriptor, 1,
                    stringSerializer, about)
            seenFields = (seenFields) or (0b10)
          }
          else -> {
            // Only indices 0 and 1 exist here, so any other index fails.
            throw UnknownFieldException(element)
          }
        }
      }
    }
    input.endStructure(serialDescriptor)
    // An element that never arrived stays null, and its bit stays clear in seenFields.
    return AppContent.Content(seenFields, privacyPolicy, about, marker)
  }

  public override fun childSerializers(): Array<KSerializer<*>> {
    val stringSerializer = StringSerializer
    // Both entries are nullable, in index order.
    return arrayOf(stringSerializer.nullable,
        stringSerializer.nullable)
  }

  public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
