package com.nortavan.idt.membership.core

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.api.ApiClient
import app.api.DataCreateRequest
import app.api.EmailResource
import app.api.LoginPasswordlessResource
import app.api.EmailUpdateResource
import app.api.HeaderName
import app.api.InvalidStatusCode
import app.api.LikeResource
import app.api.LoginRefreshResource
import app.api.LoginResource
import app.api.MessagesInboxRequest
import app.api.NewsletterPreferenceRequest
import app.api.NewsletterPreferencesResource
import app.api.NewsletterResource
import app.api.NullResource
import app.api.PasswordUpdateRequestResource
import app.api.PasswordUpdateResource
import app.api.ProfilePictureResource
import app.api.RegisterResource
import app.api.RequestConfigurer
import app.api.RequestConfigurer.Companion.applyRequest
import app.api.RequestResourceBase
import app.api.UpdateResource
import app.api.UserProfileResource
import app.auth.NoTokenException
import app.coroutines.Endpoint
import app.profile.AccountNotFoundError
import app.profile.ActionKind
import app.profile.EndpointType
import app.profile.InvalidAuthenticationError
import app.profile.JsonConverter
import app.profile.MeEmailEndpoint
import app.profile.MissingRefreshTokenException
import app.profile.UnsupportedUriException
import app.profile.NotificationsCacheKey
import app.profile.StartupObserver
import app.profile.VerifyTokenJob
import app.ui4.AnimatedVisibilityHost
import app.profile.uploadProfilePicture
import com.nortavan.idt.membership.core.request.DataDecodable
import com.nortavan.idt.membership.core.serializables.APIAppData
import com.nortavan.idt.membership.core.serializables.AccountRegisterSerializable
import com.nortavan.idt.membership.core.serializables.AccountRegistrationDeserializable
import com.nortavan.idt.membership.core.serializables.AccountUpdateSerializable
import com.nortavan.idt.membership.core.serializables.DataCreateSerializable
import com.nortavan.idt.membership.core.serializables.EmailUpdateConfirmSerializable
import com.nortavan.idt.membership.core.serializables.EmailSerializable
import com.nortavan.idt.membership.core.serializables.EmailUpdateSerializable
import com.nortavan.idt.membership.core.serializables.LoginPasswordlessSerializable
import com.nortavan.idt.membership.core.serializables.LoginPasswordSerializable
import com.nortavan.idt.membership.core.serializables.LoginRefreshTokenSerializable
import com.nortavan.idt.membership.core.serializables.LoginRegistrationSerializable
import com.nortavan.idt.membership.core.serializables.LoginTokenSerializable
import com.nortavan.idt.membership.core.serializables.Message
import com.nortavan.idt.membership.core.serializables.MessageInfo
import com.nortavan.idt.membership.core.serializables.NewsletterPreference
import com.nortavan.idt.membership.core.serializables.NewsletterPreferenceStatus
import com.nortavan.idt.membership.core.serializables.PasswordUpdateRequestSerializable
import com.nortavan.idt.membership.core.serializables.PasswordUpdateSerializable
import com.nortavan.idt.membership.core.serializables.ProfileDeserializable
import com.nortavan.idt.membership.core.serializables.ProfilePictureDeserializable
import com.nortavan.idt.membership.core.objects.Data
import com.nortavan.idt.membership.core.verifier.KeySetLoader
import io.ktor.client.request.request
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonPrimitive
import java.util.TimeZone

/** The client under the name the activity adds to its lifecycle. */
typealias MembershipLifecycleObserver = MembershipClient

/**
 * The membership SDK's client: signs the user in against the membership backend (base URL in
 * auth.EndpointConfig), keeps the user (tokens and profile) in memory and in the
 * SharedPreferences `com.nortavan.idt.membership.store`, checks the stored token at start-up and
 * makes the signed-in calls, each described by a resource of app.api and built by
 * RequestConfigurer.applyRequest. Tokens are never logged.
 */
class MembershipClient : DefaultLifecycleObserver {

    /** The signed-in user, or null. */
    val user: MutableStateFlow<User?> = MutableStateFlow(null)
    val currentUser: MutableStateFlow<User?> get() = user
    val userFlow: MutableStateFlow<User?> get() = user
    val state: MutableStateFlow<User?> get() = user
    val userState: MutableStateFlow<User?> get() = user
    @JvmField val stateFlow: MutableStateFlow<User?> = user

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    val isLoggedIn: StateFlow<Boolean> = user.map { it != null }.stateIn(scope, SharingStarted.Eagerly, false)
    @JvmField val membershipFlow: StateFlow<Boolean> = isLoggedIn
    val status: StateFlow<Boolean> get() = isLoggedIn
    val userMembershipState: StateFlow<Boolean> get() = isLoggedIn

    /** The errors of membership calls that the screens show. */
    val errors: AnimatedVisibilityHost get() = AnimatedVisibilityHost.errors

    /** Whether the dashboard shows the client's membership dialog; [dismissDialog] hides it. */
    val dialogVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)

    fun dismissDialog() {
        dialogVisible.value = false
    }

    /** True once the session start-up has run. */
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

    /** The lifecycle events that ask for a session start-up; StartupObserver takes them. */
    val events: MutableSharedFlow<Lifecycle.Event> = MutableSharedFlow(replay = 1)

    init {
        scope.launch { StartupObserver(this@MembershipClient)(this) }
    }

    /** Session start-up as the app's lifecycle starts it. */
    override fun onCreate(owner: LifecycleOwner) {
        events.tryEmit(Lifecycle.Event.ON_CREATE)
    }

    /** Session start-up: loads the keys, verifies the stored token and refreshes an expired one. */
    suspend fun start() = VerifyTokenJob(this).run(scope)

    /** The last access token that passed the check. */
    val token: MutableStateFlow<String?> = MutableStateFlow(null)

    /** The signed-in user's access token once it passes the check; throws the check's error (app.auth). */
    fun fetchToken(): String {
        val current = user.value
        checkToken(current)
        return current!!.auth.accessToken
    }

    /**
     * Takes a membership link (`famembership://login?token=...`, `famembership://email?token=...`):
     * signs in with the mailed token, or confirms the email change. Any other link is refused with
     * [UnsupportedUriException].
     */
    suspend fun processIncomingUri(uri: Uri) {
        val token = uri.getQueryParameter("token")
        when {
            uri.scheme != "famembership" || token == null -> throw UnsupportedUriException()
            uri.host == "login" -> login(token, null, null)
            uri.host == "email" -> confirmEmail(token)
            else -> throw UnsupportedUriException()
        }
    }

    /** Verifies [user]'s access token; throws the token check's error (app.auth). */
    fun checkToken(user: User?) {
        (user ?: throw NoTokenException()).verify(verifier)
    }

    suspend fun register(email: String, password: String, firstName: String, destination: String? = null): User {
        val registration = call(RegisterResource(parameters = AccountRegisterSerializable(email, password, firstName, destination)),
            AccountRegistrationDeserializable.serializer(), token = null)
        return signIn(call(LoginResource(LoginRegistrationSerializable(registration.registrationToken), LoginRegistrationSerializable.serializer()),
            User.Auth.serializer(), token = null))
    }

    /** Whether an account is registered under [email]: the e-mail lookup before sign-in or sign-up. */
    suspend fun lookup(email: String): Boolean =
        call(EmailResource(EmailSerializable(email)), JsonObject.serializer(), token = null)["exists"]?.jsonPrimitive?.booleanOrNull == true

    /** Asks for a mail with a sign-in link (`famembership://login?token=...`): the passwordless login. */
    suspend fun requestLoginLink(email: String, destination: String? = null) {
        call(LoginPasswordlessResource(LoginPasswordlessSerializable(email, destination)), JsonElement.serializer(), token = null)
    }

    suspend fun login(email: String, password: String): User =
        signIn(call(LoginResource(LoginPasswordSerializable(email, password), LoginPasswordSerializable.serializer()), User.Auth.serializer(), token = null))

    /** The login with a token sent by mail (the deep-link sign-in), or with email and password when both are given. */
    suspend fun login(token: String, password: String?, email: String?): User =
        if (password != null && email != null) login(email, password)
        else signIn(call(LoginResource(LoginTokenSerializable(token), LoginTokenSerializable.serializer()), User.Auth.serializer(), token = null))

    private suspend fun signIn(auth: User.Auth): User {
        val signedIn = User(auth)
        user.value = signedIn
        refresh()
        return user.value ?: signedIn
    }

    /** Trades the refresh token for new tokens; throws [MissingRefreshTokenException] without one. */
    suspend fun refreshToken() {
        val current = user.value ?: return
        val refresh = current.auth.refreshToken ?: throw MissingRefreshTokenException()
        val auth = call(LoginRefreshResource(LoginRefreshTokenSerializable(refresh)), User.Auth.serializer(), token = null)
        val next = current.copy()
        next.merge(auth)
        setUser(next)
    }

    fun logout() = setUser(null)

    /** Reads the profile back and keeps it with the user. */
    suspend fun refresh(): User? {
        val current = user.value ?: return null
        val profile = authed(UserProfileResource(), ProfileDeserializable.serializer())
        val next = current.copy()
        next.merge(profile.id)
        next.merge(profile.profile)
        setUser(next)
        return next
    }

    /** Sends the names and time zone; the rest of the profile goes as the user holds it. */
    suspend fun updateProfile(firstName: String, lastName: String?, timeZone: TimeZone?): User? {
        val profile = user.value?.profile
        val address = profile?.address
        val update = AccountUpdateSerializable(firstName, lastName, profile?.gender, profile?.birthdate, timeZone,
            address?.street, address?.houseNumber, null, address?.postalCode, address?.city, null, address?.countryCode)
        authed(UpdateResource(parameters = update), JsonElement.serializer())
        return refresh()
    }

    /** Asks for a mail that confirms [newEmail]. */
    suspend fun requestEmail(newEmail: String, destination: String? = null) {
        authed(EmailUpdateResource(EmailUpdateSerializable(newEmail, destination)), JsonElement.serializer())
    }

    /** Confirms the email change with the token from the mail. */
    suspend fun confirmEmail(token: String) {
        authed(object : RequestResourceBase<EmailUpdateConfirmSerializable>() {
            override val endpoint: Endpoint = MeEmailEndpoint.ENDPOINT
            override val method = HttpMethod.Put
            override val parameters = EmailUpdateConfirmSerializable(token)
            override val actualSerializer = EmailUpdateConfirmSerializable.serializer()
        }, JsonElement.serializer())
        refresh()
    }

    /** Asks for a password reset mail. */
    suspend fun requestPassword(destination: String? = null) {
        authed(PasswordUpdateRequestResource(parameters = PasswordUpdateRequestSerializable(destination)), JsonElement.serializer())
    }

    suspend fun updatePassword(oldPassword: String, newPassword: String, token: String) {
        authed(PasswordUpdateResource(parameters = PasswordUpdateSerializable(oldPassword, newPassword, token)), JsonElement.serializer())
    }

    suspend fun getNewsletterPreference(): NewsletterPreference = authed(NewsletterPreferencesResource(), NewsletterPreference.serializer())

    suspend fun updateNewsletterPreference(status: NewsletterPreferenceStatus) {
        authed(NewsletterPreferenceRequest(ArrayList(status.subscriptionGroups)), JsonElement.serializer())
    }

    suspend fun messages(label: String? = null, limit: Int = 20): List<Message> =
        authed(MessagesInboxRequest(label, limit), ListSerializer(Message.serializer()))

    suspend fun messagingInfo(): MessageInfo = authed(NewsletterResource(), MessageInfo.serializer())

    suspend fun addAction(kind: ActionKind, id: Int, slug: String?) {
        authed(LikeResource(kind, id, slug), JsonElement.serializer())
    }

    suspend fun removeAction(kind: ActionKind, id: Int) {
        authed(NullResource(kind, id), JsonElement.serializer())
    }

    /** The user's app data of [type]: the entries of its first value. */
    suspend fun <T> getData(serializer: KSerializer<List<T>>, type: EndpointType): List<T> =
        authed(object : RequestResourceBase<Nothing>() {
            override val endpoint: Endpoint = NotificationsCacheKey(type)
            override val actualSerializer = JsonElement.serializer()
        }, APIAppData.serializer(), wrapped = false).data.firstOrNull()?.value
            ?.let { JsonConverter.json.decodeFromJsonElement(serializer, it) } ?: emptyList()

    /** Writes [value] as the user's app data. */
    suspend fun <T> postData(serializer: KSerializer<List<T>>, type: EndpointType, value: List<T>) {
        val element = JsonConverter.json.encodeToJsonElement(serializer, value) as JsonArray
        authed(DataCreateRequest(DataCreateSerializable.DataJsonElement(element)), JsonElement.serializer())
    }

    /** Takes the entry [id] out of the user's app data of [type]. */
    suspend fun removeData(type: EndpointType, id: Int, slug: String?) {
        val entries = ListSerializer(Data.serializer())
        postData(entries, type, getData(entries, type).filter { it.id != id })
    }

    /** Asks for a pre-signed upload, sends the JPEG there and keeps the new picture URL. */
    suspend fun uploadAvatar(bitmap: android.graphics.Bitmap) = uploadProfilePicture(this, bitmap)(scope)

    /** Turns a failed call into the app's error. */
    fun mapError(e: Exception): Exception = when {
        e is InvalidStatusCode && e.code == HttpStatusCode.Unauthorized -> InvalidAuthenticationError.INSTANCE
        e is InvalidStatusCode && e.code == HttpStatusCode.NotFound -> AccountNotFoundError.INSTANCE
        else -> e
    }

    /** A call with the user's access token; a refused token is refreshed once and the call repeated. */
    private suspend fun <R> authed(resource: RequestResourceBase<*>, result: KSerializer<R>, wrapped: Boolean = true): R {
        val token = user.value?.auth?.accessToken ?: throw InvalidAuthenticationError.INSTANCE
        return try {
            call(resource, result, token, wrapped)
        } catch (e: InvalidAuthenticationError) {
            if (user.value?.auth?.refreshToken == null) throw e
            refreshToken()
            call(resource, result, user.value?.auth?.accessToken, wrapped)
        }
    }

    private suspend fun <R> call(resource: RequestResourceBase<*>, result: KSerializer<R>, token: String?, wrapped: Boolean = true): R = try {
        val request = RequestConfigurer(resource)
        request.addHeader(HeaderName.CLIENT, CLIENT)
        if (token != null) request.addHeader(HeaderName.AUTHORIZATION, "Bearer $token")
        val response = ApiClient.client.request(resource.endpoint.urlBuilder.build()) { request.applyRequest(this) }
        // The app data comes as it is, every other answer inside {"data": ...}
        if (wrapped) JsonConverter.json.decodeFromString(DataDecodable.serializer(result), response.bodyAsText()).data
        else JsonConverter.json.decodeFromString(result, response.bodyAsText())
    } catch (e: Exception) {
        throw mapError(e)
    }

    companion object {
        const val STORE = "com.nortavan.idt.membership.store"
        private const val KEY_USER = "user"

        /** The value of the Client header of every request. */
        const val CLIENT = "syndicate"

        @JvmField
        var instance: MembershipClient? = null
    }
}
