package com.nortavan.idt.membership.core

import android.content.Context
import android.content.SharedPreferences
import app.api.ApiClient
import app.api.HeaderName
import app.api.InvalidStatusCode
import app.coroutines.Endpoint
import app.profile.AccountNotFoundError
import app.profile.DataType
import app.profile.EmailConfirmEndpoint
import app.profile.InvalidAuthenticationError
import app.profile.JsonConverter
import app.profile.LikeType
import app.profile.LikesCacheKey
import app.profile.LoginEndpoint
import app.profile.MeEmailTokenEndpoint
import app.profile.MessagesEndpoint
import app.profile.MessagingInfoEndpoint
import app.profile.NewsletterEndpoint
import app.profile.NotificationsCacheKey
import app.profile.PasswordUpdateEndpoint
import app.profile.PasswordUpdateRequestEndpoint
import app.profile.ProfilePictureEndpoint
import app.profile.RegisterEndpoint
import app.profile.UserProfileEndpoint
import com.nortavan.idt.membership.core.request.DataDecodable
import com.nortavan.idt.membership.core.serializables.AccountRegisterSerializable
import com.nortavan.idt.membership.core.serializables.AccountRegistrationDeserializable
import com.nortavan.idt.membership.core.serializables.AccountUpdateSerializable
import com.nortavan.idt.membership.core.serializables.APIAppData
import com.nortavan.idt.membership.core.serializables.EmailUpdateConfirmSerializable
import com.nortavan.idt.membership.core.serializables.EmailUpdateSerializable
import com.nortavan.idt.membership.core.serializables.LoginPasswordSerializable
import com.nortavan.idt.membership.core.serializables.LoginRefreshTokenSerializable
import com.nortavan.idt.membership.core.serializables.LoginRegistrationSerializable
import com.nortavan.idt.membership.core.serializables.Message
import com.nortavan.idt.membership.core.serializables.MessageInfo
import com.nortavan.idt.membership.core.serializables.NewsletterPreference
import com.nortavan.idt.membership.core.serializables.NewsletterPreferenceStatus
import com.nortavan.idt.membership.core.serializables.PasswordUpdateRequestSerializable
import com.nortavan.idt.membership.core.serializables.PasswordUpdateSerializable
import com.nortavan.idt.membership.core.serializables.ProfileDeserializable
import com.nortavan.idt.membership.core.serializables.ProfilePictureDeserializable
import com.nortavan.idt.membership.core.verifier.KeySetLoader
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import token.TokenError

/**
 * The membership SDK's client: signs the user in against the membership backend (base URL in
 * auth.EndpointConfig), keeps the user (tokens and profile) in memory and in the
 * SharedPreferences `com.nortavan.idt.membership.store`, checks the stored token at start-up and
 * makes the signed-in calls. Tokens are never logged.
 */
class MembershipClient {

    /** The signed-in user, or null. */
    val user: MutableStateFlow<User?> = MutableStateFlow(null)
    val currentUser: MutableStateFlow<User?> get() = user
    val userFlow: MutableStateFlow<User?> get() = user
    val state: MutableStateFlow<User?> get() = user
    val userState: MutableStateFlow<User?> get() = user

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    val isLoggedIn: StateFlow<Boolean> = user.map { it != null }.stateIn(scope, SharingStarted.Eagerly, false)

    /** True once [start] has run. */
    val isReady: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val sdkReady: MutableStateFlow<Boolean> get() = isReady

    internal val verifier = KeySetLoader()

    private var store: SharedPreferences? = null

    /** Opens the store and reads back the user kept there. */
    fun init(context: Context) {
        val preferences = context.getSharedPreferences(STORE, Context.MODE_PRIVATE)
        store = preferences
        user.value = preferences.getString(KEY_USER, null)?.let {
            try {
                JsonConverter.json.decodeFromString(User.serializer(), it)
            } catch (e: Exception) {
                null
            }
        }
    }

    /** Keeps [user] in the store, or clears the store for null. */
    fun storeUser(user: User?) {
        val editor = store?.edit() ?: return
        if (user == null) editor.remove(KEY_USER) else editor.putString(KEY_USER, JsonConverter.json.encodeToString(User.serializer(), user))
        editor.apply()
    }

    private fun setUser(user: User?) {
        storeUser(user)
        this.user.value = user
    }

    /**
     * Session start-up: loads the backend's keys and verifies the stored token; an expired one is
     * refreshed, and without a refresh token the user is logged out.
     */
    suspend fun start() {
        try {
            verifier.loadKeys()
            checkToken()
        } finally {
            isReady.value = true
        }
    }

    /** Verifies the stored access token, refreshing it once it has expired. */
    suspend fun checkToken() {
        val current = user.value ?: return
        try {
            current.verify(verifier)
        } catch (e: TokenError.Expired) {
            if (current.auth.refreshToken == null) logout() else refreshToken()
        } catch (e: TokenError) {
            logout()
            throw e
        }
    }

    suspend fun register(email: String, password: String, firstName: String, destination: String? = null): User {
        val registration = call(RegisterEndpoint.ENDPOINT, HttpMethod.Post, AccountRegisterSerializable(email, password, firstName, destination),
            AccountRegisterSerializable.serializer(), AccountRegistrationDeserializable.serializer(), token = null)
        return signIn(call(LoginEndpoint.ENDPOINT, HttpMethod.Post, LoginRegistrationSerializable(registration.registrationToken),
            LoginRegistrationSerializable.serializer(), User.Auth.serializer(), token = null))
    }

    suspend fun login(email: String, password: String): User =
        signIn(call(LoginEndpoint.ENDPOINT, HttpMethod.Post, LoginPasswordSerializable(email, password),
            LoginPasswordSerializable.serializer(), User.Auth.serializer(), token = null))

    /** The login with a token sent by mail (the deep-link sign-in). */
    suspend fun login(token: String, password: String?, email: String?): User =
        if (password != null && email != null) login(email, password) else signIn(call(LoginEndpoint.ENDPOINT, HttpMethod.Post,
            com.nortavan.idt.membership.core.serializables.LoginTokenSerializable(token),
            com.nortavan.idt.membership.core.serializables.LoginTokenSerializable.serializer(), User.Auth.serializer(), token = null))

    private suspend fun signIn(auth: User.Auth): User {
        val signedIn = User(auth)
        user.value = signedIn
        refresh()
        return user.value ?: signedIn
    }

    /** Trades the refresh token for new tokens; without one the user is logged out. */
    suspend fun refreshToken() {
        val current = user.value ?: return
        val refresh = current.auth.refreshToken ?: return logout()
        val auth = call(LoginEndpoint.ENDPOINT, HttpMethod.Post, LoginRefreshTokenSerializable(refresh),
            LoginRefreshTokenSerializable.serializer(), User.Auth.serializer(), token = null)
        val next = current.copy()
        next.merge(auth)
        setUser(next)
    }

    fun logout() = setUser(null)

    /** Reads the profile back and keeps it with the user. */
    suspend fun refresh(): User? {
        val current = user.value ?: return null
        val profile = authed(UserProfileEndpoint, HttpMethod.Get, null, null, ProfileDeserializable.serializer())
        val next = current.copy()
        next.merge(profile.id)
        next.merge(profile.profile)
        setUser(next)
        return next
    }

    suspend fun updateProfile(update: AccountUpdateSerializable): User? {
        authed(UserProfileEndpoint, HttpMethod.Put, update, AccountUpdateSerializable.serializer(), JsonElement.serializer())
        return refresh()
    }

    /** Asks for a mail that confirms [newEmail]. */
    suspend fun requestEmail(newEmail: String, destination: String? = null) {
        authed(MeEmailTokenEndpoint.ENDPOINT, HttpMethod.Post, EmailUpdateSerializable(newEmail, destination), EmailUpdateSerializable.serializer(), JsonElement.serializer())
    }

    suspend fun confirmEmail(token: String) {
        authed(EmailConfirmEndpoint, HttpMethod.Put, EmailUpdateConfirmSerializable(token), EmailUpdateConfirmSerializable.serializer(), JsonElement.serializer())
        refresh()
    }

    /** Asks for a password reset mail. */
    suspend fun requestPassword(destination: String? = null) {
        authed(PasswordUpdateRequestEndpoint, HttpMethod.Post, PasswordUpdateRequestSerializable(destination), PasswordUpdateRequestSerializable.serializer(), JsonElement.serializer())
    }

    suspend fun updatePassword(oldPassword: String, newPassword: String, token: String) {
        authed(PasswordUpdateEndpoint, HttpMethod.Put, PasswordUpdateSerializable(oldPassword, newPassword, token), PasswordUpdateSerializable.serializer(), JsonElement.serializer())
    }

    suspend fun getNewsletterPreference(): NewsletterPreference =
        authed(NewsletterEndpoint.ENDPOINT, HttpMethod.Get, null, null, NewsletterPreference.serializer())

    suspend fun updateNewsletterPreference(status: NewsletterPreferenceStatus) {
        authed(NewsletterEndpoint.ENDPOINT, HttpMethod.Put, status, NewsletterPreferenceStatus.serializer(), JsonElement.serializer())
    }

    suspend fun messages(label: String? = null, limit: Int = 20): List<Message> =
        authed(MessagesEndpoint.ENDPOINT, HttpMethod.Get, null, null, ListSerializer(Message.serializer()), true) {
            if (label != null) parameter("label", label)
            parameter("limit", limit)
        }

    suspend fun messagingInfo(): MessageInfo = authed(MessagingInfoEndpoint.ENDPOINT, HttpMethod.Get, null, null, MessageInfo.serializer())

    suspend fun likes(type: LikeType): JsonElement = authed(LikesCacheKey(type, null), HttpMethod.Get, null, null, JsonElement.serializer())

    suspend fun like(type: LikeType, id: Int) {
        authed(LikesCacheKey(type, id), HttpMethod.Post, null, null, JsonElement.serializer())
    }

    suspend fun unlike(type: LikeType, id: Int) {
        authed(LikesCacheKey(type, id), HttpMethod.Delete, null, null, JsonElement.serializer())
    }

    /** The user's app data of [type]: the value of its first entry. */
    suspend fun getData(type: DataType): JsonArray =
        authed(NotificationsCacheKey(type), HttpMethod.Get, null, null, APIAppData.serializer(), wrapped = false).data.firstOrNull()?.value ?: JsonArray(emptyList())

    suspend fun postData(type: DataType, value: JsonArray) {
        authed(NotificationsCacheKey(type), HttpMethod.Post, value, JsonArray.serializer(), JsonElement.serializer())
    }

    suspend fun removeData(type: DataType) {
        authed(NotificationsCacheKey(type), HttpMethod.Delete, null, null, JsonElement.serializer())
    }

    /** Asks for a pre-signed upload, sends the JPEG there and keeps the new picture URL. */
    suspend fun uploadAvatar(jpeg: ByteArray): String {
        val picture = authed(ProfilePictureEndpoint, HttpMethod.Post, null, null, ProfilePictureDeserializable.serializer())
        val fields = JsonConverter.json.encodeToJsonElement(com.nortavan.idt.membership.core.serializables.S3Fields.serializer(), picture.body) as JsonObject
        ApiClient.client.request {
            url(picture.destination)
            method = HttpMethod.Post
            setBody(MultiPartFormDataContent(formData {
                fields.forEach { (key, value) -> append(key, (value as kotlinx.serialization.json.JsonPrimitive).content) }
                append("file", jpeg, Headers.build {
                    append(HttpHeaders.ContentType, "image/jpeg")
                    append(HttpHeaders.ContentDisposition, "filename=\"avatar.jpg\"")
                })
            }))
        }
        val next = user.value?.copy() ?: return picture.url
        next.merge(picture.url)
        setUser(next)
        return picture.url
    }

    /** Turns a failed call into the app's error. */
    fun mapError(e: Exception): Exception = when {
        e is InvalidStatusCode && e.code == HttpStatusCode.Unauthorized -> InvalidAuthenticationError.INSTANCE
        e is InvalidStatusCode && e.code == HttpStatusCode.NotFound -> AccountNotFoundError.INSTANCE
        else -> e
    }

    /** A call with the user's access token; an expired token is refreshed once and the call repeated. */
    private suspend fun <B, R> authed(
        endpoint: Endpoint, method: HttpMethod, body: B?, bodySerializer: KSerializer<B>?, result: KSerializer<R>,
        wrapped: Boolean = true, extra: io.ktor.client.request.HttpRequestBuilder.() -> Unit = {},
    ): R {
        val token = user.value?.auth?.accessToken ?: throw InvalidAuthenticationError.INSTANCE
        return try {
            call(endpoint, method, body, bodySerializer, result, token, wrapped, extra)
        } catch (e: InvalidStatusCode) {
            if (e.code != HttpStatusCode.Unauthorized || user.value?.auth?.refreshToken == null) throw e
            refreshToken()
            call(endpoint, method, body, bodySerializer, result, user.value?.auth?.accessToken, wrapped, extra)
        }
    }

    private suspend fun <B, R> call(
        endpoint: Endpoint, method: HttpMethod, body: B?, bodySerializer: KSerializer<B>?, result: KSerializer<R>,
        token: String?, wrapped: Boolean = true, extra: io.ktor.client.request.HttpRequestBuilder.() -> Unit = {},
    ): R = try {
        val response = ApiClient.client.request {
            url(endpoint.urlBuilder.buildString())
            this.method = method
            header(HeaderName.CLIENT.name, "syndicate")
            if (token != null) header(HeaderName.AUTHORIZATION.name, "Bearer $token")
            if (body != null && bodySerializer != null) {
                contentType(ContentType.Application.Json)
                setBody(JsonConverter.json.encodeToString(bodySerializer, body))
            }
            extra()
        }
        // The app data comes as it is, every other answer inside {"data": ...}
        if (wrapped) JsonConverter.json.decodeFromString(DataDecodable.serializer(result), response.bodyAsText()).data
        else JsonConverter.json.decodeFromString(result, response.bodyAsText())
    } catch (e: Exception) {
        throw mapError(e)
    }

    companion object {
        const val STORE = "com.nortavan.idt.membership.store"
        private const val KEY_USER = "user"

        @JvmField
        var instance: MembershipClient? = null
    }
}
