/*
 * Serialization exception that also carries the names of the missing fields.
 */
package app.serial

class MissingFieldException(
    missingFields: ArrayList<String>,
    message: String?,
    cause: MissingFieldException?
) : SerializationException(message, cause) {
    @JvmField
    val missingFields = missingFields
}
