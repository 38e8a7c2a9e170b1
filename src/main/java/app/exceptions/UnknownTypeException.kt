package app.exceptions

/**
 * Thrown where a `when` meets a value that none of its branches knows (an enum ordinal or a
 * subtype added later). The callers pass 0, which carries nothing.
 */
class UnknownTypeException(kind: Int = 0) : IllegalStateException("Unknown type")
