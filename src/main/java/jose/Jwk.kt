package jose

import app.jwt.JwsAlgorithm
import app.jwt.JwsAlgorithmSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A JSON Web Key: its id, algorithm and the public parameters of an RSA (n, e) or EC (crv, x, y)
 * key.
 */
@Serializable
data class Jwk<T : JwsAlgorithm>(
    @SerialName("kid") val keyId: String? = null,
    @SerialName("alg") @Serializable(with = JwsAlgorithmSerializer::class) val algorithm: JwsAlgorithm? = null,
    @SerialName("kty") val keyType: String? = null,
    @SerialName("use") val use: String? = null,
    @SerialName("n") val modulus: String? = null,
    @SerialName("e") val exponent: String? = null,
    @SerialName("crv") val curve: String? = null,
    @SerialName("x") val x: String? = null,
    @SerialName("y") val y: String? = null,
)
