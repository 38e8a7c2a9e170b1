/*
 * Models a JSON response holding a video's playability, details and stream formats, decoded with
 * kotlinx.serialization. DataDecodable is the root, and its three sections default to null, so a
 * response that lacks any of them still decodes. The nested classes follow the JSON nesting.
 * Quality maps lowercase JSON strings to enum constants. @Keep stops code shrinking from removing
 * or renaming these classes.
 */
package com.nortavan.core.youtube.internal

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class DataDecodable(
	val playabilityStatus: Playability? = null,
	val streamingData: Streaming? = null,
	val videoDetails: Details? = null,
) {
	/**
	 * Both fields have no default, so a playabilityStatus object missing either key fails to
	 * decode.
	 */
	@Serializable
	@Keep
	data class Playability(
		val status: String,
		val playableInEmbed: Boolean,
	)
	
	/**
	 * lengthSeconds is kept as a String, so callers must parse it before doing arithmetic.
	 */
	@Serializable
	@Keep
	data class Details(
		val videoId: String,
		val title: String,
		val lengthSeconds: String,
		val channelId: String,
		val shortDescription: String,
		val thumbnail: Thumbnail,
		val author: String,
	) {
		@Serializable
		@Keep
		data class Thumbnail(
			val thumbnails: List<ThumbnailImage>,
		){
			@Serializable
			@Keep
			data class ThumbnailImage(
				val url: String,
				val width: Int,
				val height: Int,
			)
		}
	}
	
	/**
	 * formats and adaptiveFormats are nullable but have no default, so with default Json settings
	 * their keys must be present even when the value is null.
	 */
	@Serializable
	@Keep
	data class Streaming(
		val expiresInSeconds: String,
		val formats: List<Format>?,
		val adaptiveFormats: List<AdaptiveFormat>?,
		val hlsManifestUrl: String? = null,
	) {
		@Serializable
		@Keep
		data class Format(
			val itag: Int,
			val mimeType: String,
			val bitrate: Int,
			val width: Int,
			val height: Int,
			val lastModified: String,
			val contentLength: String? = null,
			val quality: Quality,
			val fps: Int,
			val qualityLabel: String,
			val averageBitrate: Int? = null,
			val audioQuality: String,
			val approxDurationMs: String,
			val audioSampleRate: String,
			val audioChannels: Int,
			val signatureCipher: String? = null,
			val targetDurationSec: String? = null,
			val drmFamilies: Boolean? = false,
		)
		
		/**
		 * Unlike Format, the size, frame-rate and audio fields default to null, so entries without
		 * them still decode.
		 */
		@Serializable
		@Keep
		data class AdaptiveFormat(
			val itag: Int,
			val mimeType: String,
			val bitrate: Int,
			val width: Int? = null,
			val height: Int? = null,
			val initRange: Range,
			val indexRange: Range,
			val lastModified: String,
			val contentLength: String?,
			val quality: Quality,
			val fps: Int? = null,
			val qualityLabel: String? = null,
			val averageBitrate: Int?,
			val audioQuality: String? = null,
			val approxDurationMs: String,
			val audioSampleRate: String? = null,
			val audioChannels: Int? = null,
			val signatureCipher: String? = null,
			val targetDurationSec: String? = null,
			val drmFamilies: Boolean? = null,
			val url: String? = null,
		) {
			/**
			 * start and end stay Strings, so callers must convert them to numbers.
			 */
			@Serializable
			@Keep
			data class Range(
				val start: String,
				val end: String,
			)
		}
	}
	
	/**
	 * With default Json settings, a quality string outside these eight names makes the whole
	 * decode fail.
	 */
	@Serializable
	@Keep
	enum class Quality {
		@SerialName("tiny")
		Tiny,
		
		@SerialName("small")
		Small,
		
		@SerialName("medium")
		Medium,
		
		@SerialName("large")
		Large,
		
		@SerialName("hd720")
		HD720,
		
		@SerialName("hd1080")
		HD1080,

		@SerialName("hd1440")
		HD1440,

		@SerialName("hd2160")
		HD2160,
	}
}
