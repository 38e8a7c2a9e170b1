package com.nortavan.idt.membership.core

import android.net.Uri
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import app.membership.EmailRequestTask
import app.membership.LoginCoroutine
import app.membership.PasswordRequestTask
import app.membership.ProfileUpdateTask
import app.membership.ProfileViewModel
import app.ui4.AnimatedVisibilityHost
import app.ui4.RequestType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import org.robolectric.Shadows.shadowOf
import java.util.TimeZone
import android.graphics.Bitmap
import app.profile.ActionKind
import app.profile.EndpointType
import app.profile.InvalidAuthenticationError
import app.profile.SubscriptionStatus
import auth.EndpointConfig
import com.nortavan.idt.membership.core.objects.Data
import com.nortavan.idt.membership.core.serializables.NewsletterPreferenceStatus
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.ListSerializer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.membership.MembershipStub
import token.TokenError
import java.security.KeyPairGenerator

@RunWith(RobolectricTestRunner::class)
class MembershipClientTest {
    /**
     * JUnit makes one instance of this class per test method, so each test starts its own stub,
     * and tearDown stops it.
     */
    private val stub = MembershipStub().start()
    private lateinit var client: MembershipClient

    @Before
    fun setUp() {
        // Set before newClient(), so this client and every later one a test builds are created
        // with the property already pointing at this test's stub.
        System.setProperty(EndpointConfig.BASE_URL_PROPERTY, stub.baseUrl)
        client = newClient()
    }

    @After
    fun tearDown() = stub.stop()

    /**
     * Each call makes an independent client on the same application context.
     * startUpRefreshesAnExpiredToken... shows that one made later starts with the user the earlier
     * one signed in, which is how tests check what was stored.
     */
    private fun newClient() = MembershipClient().apply { init(ApplicationProvider.getApplicationContext()) }

    /**
     * Registers with password "secret" and first name "Ada"; logIn() and the stub.accounts lookups
     * rely on this email.
     */
    private fun signedIn() = runBlocking { client.register("ada@example.org", "secret", "Ada") }

    /** The login screen's coroutine, as the screen runs it with the typed email and password. */
    private fun logIn(password: String) = AnimatedVisibilityHost().also {
        // Runs the coroutine to completion inside runBlocking and returns the host, whose error
        // state the callers read; after a good password it stays null and the client holds the
        // user.
        runBlocking { LoginCoroutine(client, it, mutableStateOf("ada@example.org"), mutableStateOf(password))(this) }
    }

    /** The profile screens' view model on the signed-in client. */
    private fun profileViewModel(): ProfileViewModel {
        // Set before the view model is built, so it picks up this test's client rather than one a
        // previous test left behind.
        MembershipClient.instance = client
        // Idling the Robolectric main looper runs the tasks queued on it, so the view model's
        // fields, such as firstName, are filled before the test reads them.
        return ProfileViewModel().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** The app's lifecycle creates the client, which runs the session start-up (StartupObserver). */
    private fun create(client: MembershipClient) = object : LifecycleOwner {
        // A throwaway owner; moving its registry to CREATED after addObserver dispatches the
        // create event to the client.
        override val lifecycle = LifecycleRegistry(this)
    }.lifecycle.run { addObserver(client); currentState = Lifecycle.State.CREATED }

    @Test
    fun registerThenLogInWithPassword() {
        assertEquals("Ada", signedIn().profile!!.firstName)
        client.logout()
        assertNull(logIn("secret").error.value)
        assertEquals("ada@example.org", client.user.value!!.profile!!.email)
    }

    @Test
    fun startUpRefreshesAnExpiredTokenAndLogsOutWithoutRefreshToken() = runBlocking<Unit> {
        // A negative TTL makes the stub issue a token that expired a minute before it was issued.
        stub.accessTtlSeconds = -60
        val expired = signedIn().auth.accessToken
        // Restored before the restart, so the refresh run at start-up gets a token valid for an
        // hour.
        stub.accessTtlSeconds = 3600
        val restarted = newClient()
        // Before create() the restarted client still holds the stored, expired token; only the
        // start-up replaces it.
        assertEquals(expired, restarted.user.value!!.auth.accessToken)
        create(restarted)
        // Waits at most 10 seconds for the user flow to emit a token that differs from the expired
        // one.
        withTimeout(10_000) { restarted.user.first { it!!.auth.accessToken != expired } }
        assertTrue(restarted.isReady.value)
        restarted.checkToken(restarted.user.value)

        // Second case: the refresh now returns an expired token, and the stored user is then
        // stripped of its refresh token. The third client therefore starts with nothing to refresh
        // with, and its user must become null.
        stub.accessTtlSeconds = -60
        restarted.refreshToken()
        restarted.storeUser(restarted.user.value!!.copy().apply { merge(auth.copy(refreshToken = null)) })
        val third = newClient()
        create(third)
        withTimeout(10_000) { third.user.first { it == null } }
    }

    @Test
    fun tokenSignedWithUnknownKeyIsRefused() = runBlocking<Unit> {
        val user = signedIn()
        // Loads the stub's keys first, so the two failures below come from the tokens themselves.
        client.verifier.loadKeys()
        val other = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        // A key id the verifier does not know gives UnknownKeyId. The next token reuses the stub's
        // real key id but is signed with the foreign private key, so only its signature is wrong,
        // and it gives Invalid.
        user.merge(user.auth.copy(accessToken = stub.sign("x", 3600, "other-key", other.private)))
        assertThrows(TokenError.UnknownKeyId::class.java) { client.checkToken(user) }
        user.merge(user.auth.copy(accessToken = stub.sign("x", 3600, stub.keyId, other.private)))
        assertThrows(TokenError.Invalid::class.java) { client.checkToken(user) }
    }

    @Test
    fun wrongPasswordIsShownAsTheAppsError() {
        signedIn()
        client.logout()
        // The failure surfaces as the app's InvalidAuthenticationError singleton in the host's
        // error state, and no user is set.
        assertEquals(InvalidAuthenticationError.INSTANCE, logIn("wrong").error.value)
        assertNull(client.user.value)
    }

    @Test
    fun profileReadAndUpdate() = runBlocking<Unit> {
        signedIn()
        val viewModel = profileViewModel()
        assertEquals("Ada", viewModel.firstName.value)
        viewModel.lastName.value = "Lovelace"
        ProfileUpdateTask(viewModel)(this)
        assertEquals(RequestType.ProfileUpdate, viewModel.actions.requestType.value)
        // A fresh client reads the stored profile, showing that the update was kept and that the
        // time zone came from the device default.
        val profile = newClient().user.value!!.profile!!
        assertEquals("Lovelace", profile.lastName)
        assertEquals(TimeZone.getDefault().id, profile.timeZone!!.id)
    }

    @Test
    fun emailChangeAndPasswordReset() = runBlocking<Unit> {
        signedIn()
        val viewModel = profileViewModel()
        EmailRequestTask(viewModel, "new@example.org")(this)
        PasswordRequestTask(viewModel)(this)
        assertEquals(RequestType.PasswordRequest, viewModel.actions.requestType.value)
        // The stub records one entry per mail: index 0 holds the email-change token and index 1
        // the password reset.
        val mails = stub.accounts.getValue("ada@example.org").mails
        assertEquals("password-reset", mails[1])
        // Only the mailed token confirms the change.
        assertTrue(runCatching { client.processIncomingUri(Uri.parse("famembership://email?token=new@example.org")) }.isFailure)
        assertEquals("ada@example.org", client.user.value!!.profile!!.email)
        client.processIncomingUri(Uri.parse("famembership://email?token=" + mails[0]))
        assertEquals("new@example.org", client.user.value!!.profile!!.email)
    }

    @Test
    fun newsletterAndInbox() = runBlocking<Unit> {
        signedIn()
        // A new account starts unsubscribed in its first group; the update then sends group g1 as
        // subscribed.
        assertEquals(SubscriptionStatus.Unsubscribed, client.getNewsletterPreference().subscriptionGroups[0].status)
        client.updateNewsletterPreference(NewsletterPreferenceStatus(listOf(NewsletterPreferenceStatus.Group("g1", SubscriptionStatus.Subscribed))))
        assertEquals(SubscriptionStatus.Subscribed, client.getNewsletterPreference().subscriptionGroups[0].status)

        // The stub's inbox holds these two messages, one of them unread.
        assertEquals(listOf("welcome", "lineup"), client.messages().map { it.slug })
        assertEquals(1, client.messagingInfo().unread)
    }

    @Test
    fun likeAndUnlike() = runBlocking<Unit> {
        signedIn()
        val likes = stub.accounts.getValue("ada@example.org").likes
        client.addAction(ActionKind.Act, 7, "ada")
        // likes is the stub's live set, so it reflects each call at once. ActionKind.Act with id 7
        // is stored as the path me/likes/artists/7.
        assertEquals(setOf("me/likes/artists/7"), likes)
        client.removeAction(ActionKind.Act, 7)
        assertEquals(emptySet<String>(), likes)
    }

    @Test
    fun scheduleDataPostedAndRemoved() = runBlocking<Unit> {
        signedIn()
        val entries = ListSerializer(Data.serializer())
        // Data(14, null) checks that a null second field survives the round trip; removeData with
        // 12 and "a" removes only that entry.
        client.postData(entries, EndpointType.Notifications, listOf(Data(12, "a"), Data(14, null)))
        assertEquals(listOf(Data(12, "a"), Data(14, null)), client.getData(entries, EndpointType.Notifications))
        client.removeData(EndpointType.Notifications, 12, "a")
        assertEquals(listOf(Data(14, null)), client.getData(entries, EndpointType.Notifications))
    }

    @Test
    fun profilePictureUploaded() = runBlocking<Unit> {
        signedIn()
        client.uploadAvatar(Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888))
        assertEquals(1, stub.uploads.size)
        // Decoding as ISO-8859-1 maps every byte to a character, so the upload body can be
        // searched for the signature field whatever bytes the image holds.
        assertTrue(String(stub.uploads[0], Charsets.ISO_8859_1).contains("X-Amz-Signature"))
        // After the upload, the client's profile picture matches what the stub stored for the
        // account.
        assertEquals(stub.accounts.getValue("ada@example.org").picture, client.user.value!!.profile!!.picture)
    }
}
