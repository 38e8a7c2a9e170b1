package app.jwt

import arrow.core.Either
import arrow.core.NonEmptyList
import arrow.core.Validated
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import java.security.PublicKey
import java.security.Signature
import java.util.Base64

// The parts of the JWT library that the tree's algorithm classes lean on: decoding a compact
// token, checking its signature with a public key, and checking its claims.

/** The JSON format of the JWT code. */
object JsonFormats {
    @JvmField
    val format: Json = Json { ignoreUnknownKeys = true }
}

/** Writes an algorithm as its JWS name ("RS256") and reads it back. */
object JwsAlgorithmSerializer : KSerializer<JwsAlgorithm?> {
    override val descriptor = PrimitiveSerialDescriptor("app.jwt.JwsAlgorithm", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: JwsAlgorithm?) = encoder.encodeString(value?.name ?: "")
    override fun deserialize(decoder: Decoder): JwsAlgorithm? = byName(decoder.decodeString())

    @JvmStatic
    fun byName(name: String): JwsAlgorithm? = AlgorithmRegistry.byName[name] as JwsAlgorithm?
}

/** Writes the token type as its name ("JWT") and reads it back. */
object TokenTypeSerializer : KSerializer<TokenType> {
    override val descriptor = PrimitiveSerialDescriptor("app.jwt.TokenType", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: TokenType) = encoder.encodeString(value.name)
    override fun deserialize(decoder: Decoder): TokenType = TokenType.valueOf(decoder.decodeString())
}

/** The algorithms' serializers, handed out lazily. */
object AlgorithmSerializers {
    @JvmField
    val hs256: () -> KSerializer<*> = { JwsAlgorithmSerializer }
    @JvmField
    val hs384: () -> KSerializer<*> = { JwsAlgorithmSerializer }
    @JvmField
    val hs512: () -> KSerializer<*> = { JwsAlgorithmSerializer }
    @JvmField
    val rs256: () -> KSerializer<*> = { JwsAlgorithmSerializer }
    @JvmField
    val rs384: () -> KSerializer<*> = { JwsAlgorithmSerializer }
    @JvmField
    val rs512: () -> KSerializer<*> = { JwsAlgorithmSerializer }
    @JvmField
    val es256: () -> KSerializer<*> = { JwsAlgorithmSerializer }
    @JvmField
    val es256k: () -> KSerializer<*> = { JwsAlgorithmSerializer }
    @JvmField
    val es384: () -> KSerializer<*> = { JwsAlgorithmSerializer }
    @JvmField
    val es512: () -> KSerializer<*> = { JwsAlgorithmSerializer }
}

/** The signed part of a compact token: `header.payload`. */
class SigningInput(val value: String)

/** A JCA signature, set up to sign or to verify one [SigningInput]. */
class SignatureHandler(val signature: Signature) {
    fun verify(signatureBytes: ByteArray): Boolean = signature.verify(signatureBytes)

    companion object {
        @JvmStatic
        fun verifier(algorithm: AsymmetricAlgorithm, input: SigningInput, key: PublicKey): SignatureHandler =
            SignatureHandler(Signature.getInstance(algorithm.javaAlgorithm).apply {
                initVerify(key)
                update(input.value.toByteArray())
            })

        @JvmStatic
        fun signer(algorithm: AsymmetricAlgorithm, input: SigningInput): SignatureHandler =
            throw UnsupportedOperationException("${algorithm.name}: tokens are only verified here")
    }
}

/** The key id of a token header. */
@JvmInline
value class JwtKeyId(val id: String)

class JoseHeader(val algorithm: JwsAlgorithm, val type: TokenType?, val keyId: String?)

class JwtContent(val header: JoseHeader, val claimSet: JsonObject)

/** A token split into its parts, with its header and claims read. */
class DecodedJwt(val jwt: JwtContent, val parts: List<String>)

/** The token is not a well-formed JWT of the expected algorithm. */
object InvalidJwt : JwtError

/** The signature does not match the key. */
object InvalidSignature : JwtError

/** The `exp` claim lies in the past. */
object TokenExpired : JwtError

object Jwt {
    private val decoder = Base64.getUrlDecoder()

    /** Decodes [token] without checking its signature; its header must name [algorithm]. */
    fun decodeT(token: String, algorithm: JwsAlgorithm): Either<JwtError, DecodedJwt> = try {
        val parts = token.split(".")
        if (parts.size != 3) {
            Either.Left(InvalidJwt)
        } else {
            val header = JsonFormats.format.parseToJsonElement(String(decoder.decode(parts[0]))).jsonObject
            val claims = JsonFormats.format.parseToJsonElement(String(decoder.decode(parts[1]))).jsonObject
            if (header["alg"]?.jsonPrimitive?.content != algorithm.name) {
                Either.Left(InvalidJwt)
            } else {
                val type = header["typ"]?.let { runCatching { JsonFormats.format.decodeFromJsonElement(TokenTypeCompanion().serializer() as KSerializer<TokenType>, it) }.getOrNull() }
                val joseHeader = JoseHeader(algorithm, type, header["kid"]?.jsonPrimitive?.content)
                Either.Right(DecodedJwt(JwtContent(joseHeader, claims), parts))
            }
        }
    } catch (e: Exception) {
        Either.Left(InvalidJwt)
    }

    /** Checks the signature of [decoded] with [key]. */
    fun verify(algorithm: AsymmetricAlgorithm, decoded: DecodedJwt, key: PublicKey): Either<JwtError, DecodedJwt> = try {
        val input = SigningInput(decoded.parts[0] + "." + decoded.parts[1])
        if (algorithm.createVerifier(input, key).verify(decoder.decode(decoded.parts[2]))) {
            Either.Right(decoded)
        } else {
            Either.Left(InvalidSignature)
        }
    } catch (e: Exception) {
        Either.Left(InvalidSignature)
    }

    /** Fails with [TokenExpired] when `exp` is missing or lies in the past. */
    val expired: (DecodedJwt) -> Validated<NonEmptyList<JwtError>, DecodedJwt> = { jwt ->
        val exp = jwt.jwt.claimSet["exp"]?.jsonPrimitive?.longOrNull
        when {
            exp == null -> Validated.Invalid(NonEmptyList(ExpiredClaimMissingError(), emptyList()))
            exp * 1000 < System.currentTimeMillis() -> Validated.Invalid(NonEmptyList(TokenExpired, emptyList()))
            else -> Validated.Valid(jwt)
        }
    }

    /** Runs every validator; the token is valid when all are, else all errors are gathered. */
    fun validateClaims(
        vararg validators: (DecodedJwt) -> Validated<NonEmptyList<JwtError>, DecodedJwt>
    ): (DecodedJwt) -> Validated<NonEmptyList<JwtError>, DecodedJwt> = { jwt ->
        val errors = validators.map { it(jwt) }.filterIsInstance<Validated.Invalid<NonEmptyList<JwtError>>>().flatMap { it.value }
        if (errors.isEmpty()) Validated.Valid(jwt) else Validated.Invalid(NonEmptyList(errors.first(), errors.drop(1)))
    }
}

/** Why a JSON Web Key could not be turned into a public key. */
sealed class JwkError {
    data class AlgorithmKeyMismatch(val keyId: String?) : JwkError()
    data class InvalidKey(val keyId: String?, val cause: Exception) : JwkError()
    data class Exceptional(val cause: Exception) : JwkError()
    data class UnsupportedAlgorithm(val algorithm: JwsAlgorithm?, val keyId: String?) : JwkError()
}
