/*
 * Serializable model of a JSON Web Key Set: a list of keys, each holding algorithm, exponent,
 * modulus, key id, key type and use, mapped from JWK short names.
 */
package com.nortavan.idt.membership.core.verifier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import androidx.annotation.Keep

@Serializable
@Keep
internal data class JWKKeySet(
    val keys: List<KeySet>
) {
    @Serializable
    @Keep
    data class KeySet(
        @SerialName(value = "alg")
        val algorithm: String,
        @SerialName(value = "e")
        val exponent: String,
        val kid: String,
        @SerialName(value = "kty")
        val keyType: String,
        @SerialName(value = "n")
        val moduluos: String,
        val use: String
    )
}
