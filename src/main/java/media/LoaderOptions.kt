package media

/**
 * What the app's image loader registers: the memory cache (and with it the crossfade) and the
 * media types whose decoders are added.
 */
class LoaderOptions(val config: LoaderConfig = LoaderConfig())

data class LoaderConfig(
    val memoryCacheEnabled: Boolean = true,
    val mediaTypes: Set<MediaType> = MediaType.entries.toSet(),
)

enum class MediaType { Gif, Svg, Video }
