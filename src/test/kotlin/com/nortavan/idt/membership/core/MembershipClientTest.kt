package com.nortavan.idt.membership.core

import androidx.test.core.app.ApplicationProvider
import app.profile.DataType
import app.profile.InvalidAuthenticationError
import app.profile.LikeType
import app.profile.SubscriptionStatus
import auth.EndpointConfig
import com.nortavan.idt.membership.core.serializables.AccountUpdateSerializable
import com.nortavan.idt.membership.core.serializables.NewsletterPreferenceStatus
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
    private val stub = MembershipStub().start()
    private lateinit var client: MembershipClient

    @Before
    fun setUp() {
        System.setProperty(EndpointConfig.BASE_URL_PROPERTY, stub.baseUrl)
        client = newClient()
    }

    @After
    fun tearDown() = stub.stop()

    private fun newClient() = MembershipClient().apply { init(ApplicationProvider.getApplicationContext()) }

    private fun signedIn() = runBlocking { client.register("ada@example.org", "secret", "Ada") }

    @Test
    fun registerThenLogInWithPassword() = runBlocking<Unit> {
        assertEquals("Ada", signedIn().profile!!.firstName)
        client.logout()
        val user = client.login("ada@example.org", "secret")
        assertEquals("ada@example.org", user.profile!!.email)
        assertTrue(client.isLoggedIn.value || client.user.value != null)
    }

    @Test
    fun startUpVerifiesStoredTokenRefreshesExpiredAndLogsOutWithoutRefreshToken() = runBlocking<Unit> {
        stub.accessTtlSeconds = -60
        val expired = signedIn().auth.accessToken
        stub.accessTtlSeconds = 3600
        val restarted = newClient()
        assertEquals(expired, restarted.user.value!!.auth.accessToken)
        restarted.start()
        assertTrue(restarted.isReady.value)
        assertNotEquals(expired, restarted.user.value!!.auth.accessToken)
        restarted.user.value!!.verify(restarted.verifier)

        stub.accessTtlSeconds = -60
        restarted.refreshToken()
        val noRefresh = restarted.user.value!!.copy().apply { merge(auth.copy(refreshToken = null)) }
        restarted.storeUser(noRefresh)
        val third = newClient()
        third.start()
        assertNull(third.user.value)
    }

    @Test
    fun tokenSignedWithUnknownKeyIsRefused() = runBlocking<Unit> {
        val user = signedIn()
        client.verifier.loadKeys()
        val other = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        user.merge(user.auth.copy(accessToken = stub.sign("x", 3600, "other-key", other.private)))
        assertThrows(TokenError.UnknownKeyId::class.java) { user.verify(client.verifier) }
        user.merge(user.auth.copy(accessToken = stub.sign("x", 3600, stub.keyId, other.private)))
        assertThrows(TokenError.Invalid::class.java) { user.verify(client.verifier) }
    }

    @Test
    fun wrongPasswordIsTheAppsError() {
        signedIn()
        assertThrows(InvalidAuthenticationError::class.java) { runBlocking { client.login("ada@example.org", "wrong") } }
    }

    @Test
    fun profileReadAndUpdate() = runBlocking<Unit> {
        signedIn()
        client.updateProfile(AccountUpdateSerializable("Ada", "Lovelace", User.Profile.Gender.Female, null, null,
            null, null, null, null, null, null, null))
        val profile = newClient().user.value!!.profile!!
        assertEquals("Lovelace", profile.lastName)
        assertEquals(User.Profile.Gender.Female, profile.gender)
    }

    @Test
    fun emailChangeAndPasswordReset() = runBlocking<Unit> {
        signedIn()
        client.requestEmail("new@example.org")
        client.requestPassword()
        val mails = stub.accounts.getValue("ada@example.org").mails
        assertEquals(listOf("email:new@example.org", "password-reset"), mails)
        client.confirmEmail(mails[0])
        assertEquals("new@example.org", client.user.value!!.profile!!.email)
    }

    @Test
    fun newsletterInboxLikesDataAndPicture() = runBlocking<Unit> {
        signedIn()
        assertEquals(SubscriptionStatus.Unsubscribed, client.getNewsletterPreference().subscriptionGroups[0].status)
        client.updateNewsletterPreference(NewsletterPreferenceStatus(listOf(NewsletterPreferenceStatus.Group("g1", SubscriptionStatus.Subscribed))))
        assertEquals(SubscriptionStatus.Subscribed, client.getNewsletterPreference().subscriptionGroups[0].status)

        assertEquals(listOf("welcome", "lineup"), client.messages().map { it.slug })
        assertEquals(1, client.messagingInfo().unread)

        client.like(LikeType.Artist, 7)
        assertEquals(JsonArray(listOf(JsonPrimitive("me/likes/artists/7"))), client.likes(LikeType.Artist))
        client.unlike(LikeType.Artist, 7)
        assertEquals(JsonArray(emptyList()), client.likes(LikeType.Artist))

        val schedule = JsonArray(listOf(JsonPrimitive(12), JsonPrimitive(14)))
        client.postData(DataType.Notifications, schedule)
        assertEquals(schedule, client.getData(DataType.Notifications))
        client.removeData(DataType.Notifications)
        assertEquals(JsonArray(emptyList()), client.getData(DataType.Notifications))

        val url = client.uploadAvatar(byteArrayOf(1, 2, 3))
        assertEquals(1, stub.uploads.size)
        assertEquals(url, client.user.value!!.profile!!.picture)
    }
}
