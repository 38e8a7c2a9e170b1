package com.nortavan.idt.membership.core.request

import kotlinx.serialization.Serializable

/**
 * The error the membership backend sends with a failed status: `{"error": {"status": 401,
 * "code": "invalid_password", "message": "..."}}`.
 */
@Serializable
class APIStatusException(
    val status: Int = 0,
    val code: String? = null,
    override val message: String? = null,
) : Exception() {
    override fun toString(): String = "APIStatusException(status=$status, code=$code, message=$message)"
}

/** The body of a failed response. */
@Serializable
data class ErrorDecodable(val error: APIStatusException)
