package app.api

/** A body that could not be encoded or decoded. */
data class SerializationError(val exception: Exception) : RequestException(exception.message)

/** Any other failure of a request. */
data class UnexpectedError(val exception: Exception) : RequestException(exception.message)
