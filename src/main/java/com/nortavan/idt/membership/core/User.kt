package com.nortavan.idt.membership.core

import androidx.annotation.Keep
import app.jwt.B_2
import app.jwt.D_2
import app.jwt.F_2
import app.jwt.G_2
import app.jwt.J_2
import app.jwt.L_2
import app.jwt.M_2
import app.jwt.n_2
import app.jwt.p_2
import app.jwt.y_2
import com.nortavan.idt.membership.core.verifier.KeySetLoader
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import token.TokenError
import java.math.BigInteger
import java.security.AlgorithmParameters
import java.security.GeneralSecurityException
import java.security.KeyFactory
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

    internal var auth: Auth
        private set

    public var profile: Profile?
        private set

    public constructor(auth: Auth, profile: Profile? = null) {
        this.auth = auth
        this.profile = profile
    }

    public override fun clone(): User = super.clone() as User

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
        val current = profile ?: return
        profile = current.apply {
            this.picture = picture
        }
    }

    /**
     * Verifies this [User]'s access token.
     *
     * The key id from the token header must match one of the [verifier]'s keys; that key is turned into an
     * RSA public key which then checks the signature and the claims. Failures are thrown as [TokenError].
     * When the [verifier] holds no keys, [TokenError.Expired] is thrown if the claim check passes.
     */
    internal fun verify(verifier: KeySetLoader) {
        val token = auth.accessToken
        val algorithm = y_2.INSTANCE
        // decode the token without checking its signature
        val decoded = when (val result = qe.e_2.G(D_2(null, token, algorithm)) as N4.c_2) {
            is N4.b_2 -> result.a as cb.d_2
            is N4.a_2 -> null
            else -> throw NoWhenBranchMatchedException()
        } ?: throw TokenError.Invalid
        val header = decoded.a.a
        val keyIdOption: N4.g_2 = header.c?.let { N4.h_2(J_2(it)) } ?: N4.f_2.a
        val headerKeyId = when (keyIdOption) {
            is N4.f_2 -> null
            is N4.h_2 -> (keyIdOption.a as J_2).a
            else -> throw NoWhenBranchMatchedException()
        } ?: throw TokenError.MissingKeyId
        val keys = verifier.keys
        if (!keys.isNullOrEmpty()) {
            val jwk = keys.find { it.id == headerKeyId } ?: throw TokenError.UnknownKeyId
            val jwkData = jwk.jwk
            val keyAlgorithm = jwkData.b
            val jwkKeyId = jwkData.a
            // rebuild the public key from the JWK parameters
            val keyResult = when (keyAlgorithm) {
                is p_2 -> try {
                    val keyFactory = KeyFactory.getInstance("EC")
                    val x = BigInteger(Base64.getUrlDecoder().decode(jwkData.k))
                    val y = BigInteger(Base64.getUrlDecoder().decode(jwkData.l_2))
                    val point = ECPoint(x, y)
                    val parameters = AlgorithmParameters.getInstance("EC")
                    parameters.init(ECGenParameterSpec(keyAlgorithm.b()))
                    val parameterSpec = parameters.getParameterSpec(ECParameterSpec::class.java)
                    N4.b_2(keyFactory.generatePublic(ECPublicKeySpec(point, parameterSpec)) as RSAPublicKey)
                } catch (e: ClassCastException) {
                    N4.a_2(db.i_2(jwkKeyId))
                } catch (e: GeneralSecurityException) {
                    N4.a_2(db.k(jwkKeyId, e))
                } catch (e: Exception) {
                    N4.a_2(db.j_2(e))
                }
                is B_2 -> try {
                    val keyFactory = KeyFactory.getInstance("RSA")
                    val modulus = BigInteger(1, Base64.getUrlDecoder().decode(jwkData.f))
                    val exponent = BigInteger(1, Base64.getUrlDecoder().decode(jwkData.g))
                    N4.b_2(keyFactory.generatePublic(RSAPublicKeySpec(modulus, exponent)) as RSAPublicKey)
                } catch (e: ClassCastException) {
                    N4.a_2(db.i_2(jwkKeyId))
                } catch (e: GeneralSecurityException) {
                    N4.a_2(db.k(jwkKeyId, e))
                } catch (e: Exception) {
                    N4.a_2(db.j_2(e))
                }
                else -> N4.a_2(db.l(keyAlgorithm, jwkKeyId))
            }
            val publicKey = when (keyResult) {
                is N4.b_2 -> keyResult.a as RSAPublicKey
                is N4.a_2 -> null
                else -> throw NoWhenBranchMatchedException()
            } ?: throw TokenError.Invalid
            val claimsValidator = A8.k(27, arrayOf<Yb.k>(cb.c_2.a()))
            // check the signature, then the claims of the verified token
            val signatureResult = (header.a as n_2).a(decoded, publicKey)
            val validationResult = when (signatureResult) {
                is N4.b_2 -> N4.b_2(claimsValidator.invoke(signatureResult.a as F_2) as N4.k)
                is N4.a_2 -> signatureResult
                else -> throw NoWhenBranchMatchedException()
            }
            val validated = when (validationResult) {
                is N4.b_2 -> validationResult.a as N4.k
                is N4.a_2 -> N4.i_2(N4.e_2(validationResult.a as M_2, arrayOf<Any>().asList()))
                else -> throw NoWhenBranchMatchedException()
            }
            val outcome = when (validated) {
                is N4.j_2 -> validated.b as G_2
                is N4.i_2 -> {
                    val errors = validated.b as N4.e_2
                    val firstError = if (errors.a as M_2 == L_2.a) TokenError.Expired else TokenError.Invalid
                    @Suppress("UNCHECKED_CAST")
                    val otherErrors = (errors.b as Iterable<M_2>).map {
                        if (it == L_2.a) TokenError.Expired else TokenError.Invalid
                    }
                    N4.e_2(firstError, otherErrors).first()
                }
                else -> throw NoWhenBranchMatchedException()
            }
            if (outcome is TokenError) throw outcome
            return
        }
        val claimsCheck = A8.k(27, arrayOf<Yb.k>(cb.c_2.a())).invoke(decoded) as N4.k
        if (claimsCheck.a) {
            throw TokenError.Expired
        }
    }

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
        public val firstName: String?,
        public val lastName: String?,
        public val email: String,
        public var gender: Gender = Gender.Unknown,
        @Contextual public val birthdate: Date?,
        @Contextual public var timeZone: TimeZone?,
        public var address: Address? = null,
        public var picture: String? = null
    ) {
        @Serializable
        @Keep
        public data class Address(
            public val street: String?,
            public val houseNumber: String?,
            public val postalCode: String?,
            public val city: String?,
            public val countryCode: String?
        )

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
