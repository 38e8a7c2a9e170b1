package com.nortavan.core.content

/**
 * A content update's own failures, beside the request errors (FAURLRequestException).
 */
object FAContentUpdate {
    abstract class Exception(message: String) : kotlin.Exception(message)
}
