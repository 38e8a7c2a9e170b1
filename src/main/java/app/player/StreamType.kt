package app.player

/** How MediaPlayer builds the media source, picked from the URI's file extension. */
enum class StreamType { Hls, Dash, Progressive }
