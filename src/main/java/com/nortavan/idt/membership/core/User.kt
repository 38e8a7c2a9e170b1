/*
 * Holds the signed-in user's tokens, profile and account id as a serializable object, and checks
 * its access token against a loaded key set. Outside code reads the state, but only the internal
 * merge overloads replace it. verify first decodes the access token and reads its key id. It then
 * looks that id up in the KeySetLoader's keys and rebuilds an EC or RSA public key from the JWK
 * parameters. With that key it checks the signature and then the expiry claim, and any failure is
 * thrown as a TokenError.
 */
package com.nortavan.idt.membership.core

import androidx.annotation.Keep
import app.jwt.RsaAlgorithm
import app.jwt.Jwt
import app.jwt.DecodedJwt
import app.jwt.AsymmetricAlgorithm
import app.jwt.JwtKeyId
import app.jwt.TokenExpired
import app.jwt.JwkError
import app.jwt.JwtError
import app.jwt.Rs256Algorithm
import app.jwt.EcdsaAlgorithm
import arrow.core.Either
import arrow.core.NonEmptyList
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.Validated
import com.nortavan.idt.membership.core.verifier.KeySetLoader
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import token.TokenError
import java.math.BigInteger
import java.security.AlgorithmParameters
import java.security.GeneralSecurityException
import java.security.KeyFactory
import java.security.interfaces.ECPublicKey
import java.security.interfaces.RSAPublicKey
import java.security.spec.ECGenParameterSpec
import java.security.spec.ECParameterSpec
import java.security.spec.ECPoint
import java.security.spec.ECPublicKeySpec
import java.security.spec.RSAPublicKeySpec
import java.util.Base64
import java.util.Date
import java.util.TimeZone
import java.util.UUID

/**
 * The signed-in user: its tokens, its profile and its account id.
 *
 * [id], [auth] and [profile] can only be changed inside this module through the [merge] functions.
 */
@Serializable
@Keep
public class User : Cloneable {

    /** Account id; set through [merge]. */
    @Contextual
    public var id: UUID? = null
        private set

    /**
     * Read by verify for the access token and replaced whole through merge(auth).
     */
    internal var auth: Auth
        private set

    public var profile: Profile?
        private set

    public constructor(auth: Auth, profile: Profile? = null) {
        this.auth = auth
        this.profile = profile
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares the same Auth and Profile instances
     * as the original.
     */
    public override fun clone(): User = super.clone() as User

    /**
     * The clone shares its Auth and Profile with the original, so later merges on either object
     * replace references and do not touch the other.
     */
    internal fun copy(): User = clone()

    internal fun merge(id: UUID) {
        this.id = id
    }

    internal fun merge(profile: Profile) {
        this.profile = profile
    }

    internal fun merge(auth: Auth) {
        this.auth = auth
    }

    /** Updates the profile picture, leaving all other profile fields intact; does nothing without a profile. */
    internal fun merge(picture: String) {
        // Without a profile there is nothing to update, so the picture is dropped.
        val current = profile ?: return
        // The Profile is copied before picture is set because clones share the same Profile
        // instance, and changing it in place would change their picture too.
        profile = current.copy().apply {
            this.picture = picture
        }
    }

    /**
     * Verifies this [User]'s access token.
     *
     * The key id from the token header must match one of the [verifier]'s keys; that key is turned into an
     * RSA public key which then checks the signature and the claims. Failures are thrown as [TokenError].
     * When the [verifier] holds no keys, [TokenError.Expired] is thrown if the claim check fails.
     */
    internal fun verify(verifier: KeySetLoader) {
        val token = auth.accessToken
        // The RS256 instance is only used to decode the token; signature checking later uses the
        // algorithm named in the header.
        val algorithm = Rs256Algorithm.INSTANCE
        // decode the token without checking its signature
        val decoded = when (val result = Jwt.decodeT(token, algorithm)) {
            is Either.Right -> result.value
            is Either.Left -> null
            else -> throw NoWhenBranchMatchedException()
        } ?: throw TokenError.Invalid
        val header = decoded.jwt.header
        // A null kid becomes None, so a token whose header has no key id throws
        // TokenError.MissingKeyId below.
        val keyIdOption: Option<JwtKeyId> = header.keyId?.let { Some(JwtKeyId(it)) } ?: None
        val headerKeyId = when (keyIdOption) {
            is None -> null
            is Some -> keyIdOption.value.id
            else -> throw NoWhenBranchMatchedException()
        } ?: throw TokenError.MissingKeyId
        val keys = verifier.keys
        if (!keys.isNullOrEmpty()) {
            // find returns the first key with a matching id, so if ids repeat, the earlier entry
            // in the list is used.
            val jwk = keys.find { it.id == headerKeyId } ?: throw TokenError.UnknownKeyId
            val jwkData = jwk.jwk
            val keyAlgorithm = jwkData.algorithm
            val jwkKeyId = jwkData.keyId
            // rebuild the public key from the JWK parameters
            val keyResult = when (keyAlgorithm) {
                is EcdsaAlgorithm -> try {
                    val keyFactory = KeyFactory.getInstance("EC")
                    // The signum 1 reads the decoded bytes as an unsigned magnitude, so a lone
                    // byte 0xFF gives 255 instead of -1.
                    val x = BigInteger(1, Base64.getUrlDecoder().decode(jwkData.x))
                    val y = BigInteger(1, Base64.getUrlDecoder().decode(jwkData.y))
                    val point = ECPoint(x, y)
                    val parameters = AlgorithmParameters.getInstance("EC")
                    // The curve parameters come from the key algorithm's curve name, so the
                    // point's x and y are read on that named curve.
                    parameters.init(ECGenParameterSpec(keyAlgorithm.curveName))
                    val parameterSpec = parameters.getParameterSpec(ECParameterSpec::class.java)
                    // If the factory returns a key that is not an ECPublicKey, the cast throws
                    // ClassCastException, which is reported as AlgorithmKeyMismatch.
                    Either.Right(keyFactory.generatePublic(ECPublicKeySpec(point, parameterSpec)) as ECPublicKey)
                } catch (e: ClassCastException) {
                    Either.Left(JwkError.AlgorithmKeyMismatch(jwkKeyId))
                } catch (e: GeneralSecurityException) {
                    Either.Left(JwkError.InvalidKey(jwkKeyId, e))
                } catch (e: Exception) {
                    Either.Left(JwkError.Exceptional(e))
                }
                is RsaAlgorithm -> try {
                    val keyFactory = KeyFactory.getInstance("RSA")
                    // Modulus and exponent are decoded the same unsigned way as the EC
                    // coordinates.
                    val modulus = BigInteger(1, Base64.getUrlDecoder().decode(jwkData.modulus))
                    val exponent = BigInteger(1, Base64.getUrlDecoder().decode(jwkData.exponent))
                    Either.Right(keyFactory.generatePublic(RSAPublicKeySpec(modulus, exponent)) as RSAPublicKey)
                } catch (e: ClassCastException) {
                    Either.Left(JwkError.AlgorithmKeyMismatch(jwkKeyId))
                } catch (e: GeneralSecurityException) {
                    Either.Left(JwkError.InvalidKey(jwkKeyId, e))
                } catch (e: Exception) {
                    Either.Left(JwkError.Exceptional(e))
                }
                else -> Either.Left(JwkError.UnsupportedAlgorithm(keyAlgorithm, jwkKeyId))
            }
            // Every JwkError, whether a bad key, a mismatch or an unsupported algorithm, becomes
            // TokenError.Invalid here, and the detail is dropped.
            val publicKey = when (keyResult) {
                is Either.Right -> keyResult.value
                is Either.Left -> null
                else -> throw NoWhenBranchMatchedException()
            } ?: throw TokenError.Invalid
            // The validator only applies the expiry check, and it runs on the token returned by a
            // successful signature check.
            val claimsValidator = Jwt.validateClaims(Jwt.expired)
            // check the signature, then the claims of the verified token
            val signatureResult = Jwt.verify(header.algorithm as AsymmetricAlgorithm, decoded, publicKey)
            // A signature failure skips the claim check and passes its single error straight
            // through.
            val validationResult = when (signatureResult) {
                is Either.Right -> Either.Right(claimsValidator.invoke(signatureResult.value))
                is Either.Left -> signatureResult
                else -> throw NoWhenBranchMatchedException()
            }
            // A Left signature error is wrapped as Invalid with an empty tail, so both failure
            // paths are mapped the same way below.
            val validated = when (validationResult) {
                is Either.Right -> validationResult.value
                is Either.Left -> Validated.Invalid(NonEmptyList(validationResult.value, arrayOf<JwtError>().asList()))
                else -> throw NoWhenBranchMatchedException()
            }
            val outcome = when (validated) {
                is Validated.Valid -> validated.value
                is Validated.Invalid -> {
                    val errors = validated.value
                    // Errors equal to TokenExpired map to Expired, and all others map to Invalid.
                    val firstError = if (errors.head == TokenExpired) TokenError.Expired else TokenError.Invalid
                    @Suppress("UNCHECKED_CAST")
                    val otherErrors = (errors.tail as Iterable<JwtError>).map {
                        if (it == TokenExpired) TokenError.Expired else TokenError.Invalid
                    }
                    // first() returns only the head, so the thrown error depends on the first
                    // error alone. For example, errors [TokenExpired, another error] give
                    // TokenError.Expired.
                    NonEmptyList(firstError, otherErrors).first()
                }
                else -> throw NoWhenBranchMatchedException()
            }
            // A Valid result is the verified token rather than a TokenError, so verify returns
            // normally.
            if (outcome is TokenError) throw outcome
            return
        }
        // This is reached only when the verifier has a null or empty key set; the decoded token is
        // checked for expiry with no signature check.
        val claimsCheck = Jwt.validateClaims(Jwt.expired).invoke(decoded)
        if (!claimsCheck.isValid) {
            throw TokenError.Expired
        }
    }

    /**
     * auth is left out, so the tokens do not appear in the string form.
     */
    override fun toString(): String = "User(id=$id, profile=$profile)"

    /** Tokens issued for the user. */
    @Serializable
    @Keep
    public data class Auth(
        public val accessToken: String,
        public val refreshToken: String? = null,
        public val idToken: String,
        public val expiresIn: Long = 24 * 60 * 60L,
        public val newBrand: Boolean = false,
        public val termsAccepted: Boolean = false
    )

    /** The user's profile. */
    @Serializable
    @Keep
    public data class Profile(
        @SerialName("givenName") public val firstName: String?,
        @SerialName("familyName") public val lastName: String?,
        public val email: String,
        public var gender: Gender = Gender.Unknown,
        @Contextual public val birthdate: Date?,
        @SerialName("timezone") @Contextual public var timeZone: TimeZone?,
        public var address: Address? = null,
        public var picture: String? = null
    ) {
        /**
         * The postal address for the profile; every part of it is optional.
         */
        @Serializable
        @Keep
        public data class Address(
            public val street: String?,
            public val houseNumber: String?,
            public val postalCode: String?,
            public val city: String?,
            public val countryCode: String?
        )

        /**
         * Each constant is serialized under its lowercase name.
         */
        @Serializable
        @Keep
        public enum class Gender {
            @SerialName("male")
            Male,

            @SerialName("female")
            Female,

            @SerialName("other")
            Other,

            @SerialName("unknown")
            Unknown
        }
    }
}
