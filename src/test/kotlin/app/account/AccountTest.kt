/*
 * Drives the account part of the settings sheet end to end under Robolectric. Each test starts an
 * AppStart over a fresh temporary folder and clicks through the sheet with SettingsFlow. It checks
 * results on screen and in the membership service exposed as app.membership, whose accounts record
 * profiles, mails, newsletter state and picture uploads. MembershipClient.instance is read after
 * launch; tests use it to seed accounts and to assert the signed-in user. Expected strings come
 * from resources through flow.text, and most steps wait on visible text because the membership
 * calls finish asynchronously.
 */
package app.account

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import app.screens3.SettingsFlow
import auth.EndpointConfig
import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.CropImageView
import com.nortavan.app.AppStart
import com.nortavan.app.drawn
import com.nortavan.app.R
import com.nortavan.idt.membership.core.MembershipClient
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The member's account in the settings sheet, against the membership stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * An empty rule: activities come from AppStart.launch, and the rule only supplies the Compose
     * finders and waits.
     */
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * A fresh folder for each test, handed to AppStart as its root directory.
     */
    @get:Rule val data = TemporaryFolder()

    /**
     * A getter that is read on every use. The !! throws whenever no instance exists, so it is used
     * only after launch.
     */
    private val client get() = MembershipClient.instance!!

    private fun type(label: String, value: String) {
        // Clearing first makes the value replace what the field holds instead of appending to it.
        // An empty value just leaves the field cleared.
        compose.onNodeWithText(label).performTextClearance()
        if (value.isNotEmpty()) compose.onNodeWithText(label).performTextInput(value)
    }

    /** Signed in as a registered member, the settings open on the member's profile. */
    private fun AppStart.signedInProfile(): SettingsFlow {
        // The app is launched first, so the client exists when register is called below.
        val flow = SettingsFlow(compose, launch().get())
        // Registering leaves the client signed in. That is why the settings open on a profile
        // here, and why the sign-in test logs out right after registering.
        runBlocking { client.register("ada@example.org", "secret1", "Ada") }
        flow.openSettings()
        flow.click(flow.text(R.string.settings_profile))
        // Waiting for the membership heading confirms the profile has loaded before the caller
        // acts on it.
        flow.waitForText(flow.text(R.string.account_membership))
        return flow
    }

    @Test
    fun anUnknownAddressRegistersAndTheProfileShowsTheNameAndMembership(): Unit = AppStart(data.root).use { app ->
        val flow = SettingsFlow(compose, app.launch().get()).openSettings()
        flow.click(flow.text(R.string.account_sign_in))
        type(flow.text(R.string.account_email), "grace@example.org")
        // An address the service does not know leads to the register form, whose text names the
        // address.
        flow.click(flow.text(R.string.continue_label))
        flow.waitForText(flow.text(R.string.account_register_text, "grace@example.org"))
        type(flow.text(R.string.account_password), "secret2")
        // The submit button shows the sign-up title in upper case. This first attempt has no first
        // name, so it must be refused with the name-required message.
        flow.click(flow.text(R.string.membership_signup_title).uppercase())
        flow.waitForText(flow.text(R.string.account_name_required))
        type(flow.text(R.string.account_first_name), "Grace")
        flow.click(flow.text(R.string.membership_signup_title).uppercase())
        flow.waitForText(flow.text(R.string.account_membership))
        // The member number is assigned by the service, so it is read from the account record to
        // build the expected text.
        val id = app.membership.accounts.getValue("grace@example.org").id
        compose.onNodeWithText("Grace").assertExists()
        compose.onNodeWithText(flow.text(R.string.account_member_number, id)).assertExists()
    }

    @Test
    fun aKnownAddressSignsInThroughTheMailedLink(): Unit = AppStart(data.root).use { app ->
        val flow = SettingsFlow(compose, app.launch().get())
        // The account is registered and then logged out, so the address is known but nobody is
        // signed in. Continue therefore leads to the login form.
        runBlocking { client.register("ada@example.org", "secret1", "Ada"); client.logout() }
        flow.openSettings()
        flow.click(flow.text(R.string.account_sign_in))
        type(flow.text(R.string.account_email), "ada@example.org")
        flow.click(flow.text(R.string.continue_label))
        flow.waitForText(flow.text(R.string.account_login_text, "ada@example.org"))
        // A wrong password is refused with the membership's message.
        type(flow.text(R.string.account_password), "wrong")
        flow.click(flow.text(R.string.membership_login_title))
        flow.waitForText("Invalid authentication")
        // A refused login must leave no user on the client.
        assertNull(client.user.value)
        flow.click(flow.text(R.string.account_login_link))
        // Asking for a link mails a token to the account. Its confirmation replaces the earlier
        // error, as the next line checks.
        flow.waitForText(flow.text(R.string.account_login_link_sent, "ada@example.org"))
        compose.onNodeWithText("Invalid authentication").assertDoesNotExist()
        // The newest mail holds the token. Sending it as a deep link signs the member in without a
        // password.
        val token = app.membership.accounts.getValue("ada@example.org").mails.last()
        flow.sendLink("famembership://login?token=$token")
        flow.waitForText(flow.text(R.string.account_membership))
        compose.onNodeWithText("Ada").assertExists()
    }

    @Test
    fun theProfileNameEmailAndPasswordChangeWithTheChecksMessages(): Unit = AppStart(data.root).use { app ->
        val flow = app.signedInProfile()
        // The service's record of the account, checked below for what each form actually sent.
        val account = app.membership.accounts.getValue("ada@example.org")
        flow.click(flow.text(R.string.membership_change_name_title).uppercase())
        flow.waitForText("Ada")
        // An empty first name must be refused by the save.
        type(flow.text(R.string.account_first_name), "")
        flow.click(flow.text(R.string.account_save))
        flow.waitForText(flow.text(R.string.account_name_required))
        type(flow.text(R.string.account_first_name), "Ada")
        type(flow.text(R.string.account_last_name), "Lovelace")
        flow.click(flow.text(R.string.account_save))
        flow.waitForText(flow.text(R.string.account_profile_updated))
        compose.onNodeWithText(flow.text(R.string.account_name_required)).assertDoesNotExist()
        // The saved last name reaches the service as familyName in the profile JSON.
        assertEquals("Lovelace", account.profile["familyName"]!!.jsonPrimitive.content)
        // A check that fails after the save shows alone.
        type(flow.text(R.string.account_first_name), "")
        flow.click(flow.text(R.string.account_save))
        flow.waitForText(flow.text(R.string.account_name_required))
        compose.onNodeWithText(flow.text(R.string.account_profile_updated)).assertDoesNotExist()
        // The name is restored before leaving. The header after going back shows the saved name,
        // Ada Lovelace, not the refused empty one.
        type(flow.text(R.string.account_first_name), "Ada")

        compose.onNodeWithContentDescription(flow.text(R.string.settings_back)).performClick()
        flow.waitForText("Ada Lovelace")
        flow.click(flow.text(R.string.membership_change_email_title).uppercase())
        // This address has no dot and suffix after the part following the @, so it must be
        // rejected as invalid.
        type(flow.text(R.string.account_new_email), "ada@example")
        flow.click(flow.text(R.string.button_confirm).uppercase())
        flow.waitForText(flow.text(R.string.account_email_invalid))
        type(flow.text(R.string.account_new_email), "ada@lovelace.example")
        flow.click(flow.text(R.string.button_confirm).uppercase())
        // A valid new address is only requested here; the profile email changes once the mailed
        // token is used.
        flow.waitForText(flow.text(R.string.account_email_requested, "ada@lovelace.example"))
        compose.onNodeWithText(flow.text(R.string.account_email_invalid)).assertDoesNotExist()
        // The mailed link confirms the new address.
        flow.sendLink("famembership://email?token=" + account.mails.last())
        // The profile update arrives asynchronously after the link, so the test polls the client's
        // user.
        flow.waitUntil { client.user.value?.profile?.email == "ada@lovelace.example" }

        compose.onNodeWithContentDescription(flow.text(R.string.settings_back)).performClick()
        flow.click(flow.text(R.string.membership_change_password_title).uppercase())
        // The reset request is recorded on the account as the mail password-reset.
        flow.click(flow.text(R.string.membership_reset_password_title).uppercase())
        flow.waitForText(flow.text(R.string.account_password_requested))
        assertEquals("password-reset", account.mails.last())
    }

    @Test
    fun theNewsletterPreferencesAreListedChangedAndSent(): Unit = AppStart(data.root).use { app ->
        val flow = app.signedInProfile()
        flow.click(flow.text(R.string.account_newsletter))
        flow.waitForText("News")
        // onNode requires exactly one toggleable node; clicking it changes the subscription before
        // the save.
        compose.onNode(isToggleable()).performClick()
        // The first save finds the backend gone (a closed loopback port): its error shows.
        val closed = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        // A system property is global to the JVM, so the base URL is set back to the service's
        // address below.
        System.setProperty(EndpointConfig.BASE_URL_PROPERTY, "http://127.0.0.1:$closed/")
        flow.click(flow.text(R.string.button_continue).uppercase())
        // The shown error contains the port number, which is how the test recognizes it.
        flow.waitUntil { compose.onAllNodes(hasText("$closed", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        System.setProperty(EndpointConfig.BASE_URL_PROPERTY, app.membership.baseUrl)
        // Saved once it answers, the earlier error is gone.
        flow.click(flow.text(R.string.button_continue).uppercase())
        flow.waitForText(flow.text(R.string.account_newsletter_saved))
        compose.onNode(hasText("$closed", substring = true)).assertDoesNotExist()
        // The status of the first subscription group, as the service stored it.
        val group = app.membership.accounts.getValue("ada@example.org").newsletter.jsonObject["subscriptionGroups"]!!.jsonArray[0].jsonObject
        assertEquals("subscribed", group["status"]!!.jsonPrimitive.content)
    }

    @Test
    fun theInboxListsItsMessagesAndAnOpenedOneIsRead(): Unit = AppStart(data.root).use { app ->
        val flow = app.signedInProfile()
        // The inbox entry shows one unread message for the new account.
        flow.waitForText(flow.text(R.string.account_inbox_unread, 1))
        flow.click(flow.text(R.string.account_inbox_unread, 1))
        flow.waitForText("Welcome")
        // The message list marks Welcome as new.
        compose.onNodeWithText(flow.text(R.string.account_message_new)).assertExists()
        // A visit that opens nothing leaves the message new.
        compose.onNodeWithContentDescription(flow.text(R.string.settings_back)).performClick()
        flow.click(flow.text(R.string.account_inbox_unread, 1))
        flow.waitForText("Welcome")
        // Opening the message replaces the list, so Lineup, which only the list shows, disappears.
        flow.click("Welcome")
        flow.waitUntil { compose.onAllNodes(hasText("Lineup")).fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("Welcome").assertExists()
        compose.onNodeWithContentDescription(flow.text(R.string.settings_back)).performClick()
        flow.waitForText("Lineup")
        // After the message was opened, the new marker is gone from the list.
        compose.onNodeWithText(flow.text(R.string.account_message_new)).assertDoesNotExist()
        compose.onNodeWithContentDescription(flow.text(R.string.settings_back)).performClick()
        // A second back returns to the account overview, with its inbox entry.
        flow.waitForText(flow.text(R.string.account_inbox))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aCroppedPictureIsUploadedAndShownOnTheProfile(): Unit = AppStart(data.root).use { app ->
        val flow = app.signedInProfile()
        val account = app.membership.accounts.getValue("ada@example.org")
        // Robolectric has no EGL: the cropper's question for the largest texture is answered as a device's GPU would.
        Class.forName("com.canhub.cropper.BitmapUtils").getDeclaredField("mMaxTextureSize").apply { isAccessible = true }.setInt(null, 4096)
        // One round trip: open the cropper from the profile, feed it a 64 by 64 picture in colour,
        // crop, return the result, then wait for the upload and for that colour at the picture's
        // centre. uploads is the total upload count expected afterwards.
        fun cropAndSee(colour: Int, uploads: Int) {
            compose.onNode(hasContentDescription("Edit profile picture") and hasClickAction()).apply { performScrollTo() }.performClick()
            // Robolectric only records the app's launch of the cropper. The cropper activity is
            // then built by hand from the recorded intent.
            val crop = shadowOf(flow.activity).nextStartedActivityForResult
            assertEquals("com.canhub.cropper.CropImageActivity", crop.intent.component!!.className)
            val cropper = Robolectric.buildActivity(CropImageActivity::class.java, crop.intent).setup().get()
            // The system's picker answers with a picture; the cropper loads it, then "Crop" is tapped.
            val picked = File(cropper.cacheDir, "picked$uploads.png")
            picked.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
            val picker = shadowOf(cropper).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
            // The URI of the picked file is delivered as the picker's result.
            shadowOf(cropper).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
            val view = cropper.findViewById<CropImageView>(com.canhub.cropper.R.id.cropImageView)!!
            // Crop is tapped only after the image has loaded, which shows as a non-empty
            // wholeImageRect.
            flow.waitUntil { view.wholeImageRect?.isEmpty == false }
            // "Crop" in the cropper's action bar.
            fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.children?.flatMap { views(it) } ?: emptySequence())
            // single fails unless exactly one TextView carries the crop label.
            views(cropper.window.decorView).single { (it as? TextView)?.text == cropper.getString(com.canhub.cropper.R.string.crop_image_menu_crop) }.performClick()
            flow.waitUntil { cropper.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(cropper).resultCode)
            // The cropper's result is forwarded by hand to the app's activity, which then starts
            // the upload.
            shadowOf(flow.activity).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).resultIntent)
            // Both the service's upload count and the client's profile picture must match before
            // the address is checked.
            flow.waitUntil { app.membership.uploads.size == uploads && client.user.value?.profile?.picture == account.picture }
            // The picture's address lies under the service's base URL, in a path holding the
            // account id.
            assertTrue(account.picture!!.startsWith(app.membership.baseUrl + "pictures/" + account.id))
            flow.waitUntil { compose.onAllNodes(hasText(flow.text(R.string.account_picture_uploading))).fetchSemanticsNodes().isEmpty() }
            // The stand-in serves the uploaded picture: it is drawn (Coil fades it in along the clock, which Robolectric moves only when told).
            flow.waitUntil {
                // Each poll advances Robolectric's clock by 50 ms, so repeated polls let the fade
                // run to its end.
                SystemClock.sleep(50)
                // The settings sheet is a dialog, in a window of its own.
                val bitmap = ShadowDialog.getLatestDialog().window!!.decorView.drawn()
                val centre = compose.onNodeWithContentDescription(flow.text(R.string.account_picture)).fetchSemanticsNode().boundsInWindow.center
                // Each channel must be within 24 of the picked colour, which allows for scaling
                // and blending.
                bitmap.getPixel(centre.x.toInt(), centre.y.toInt()).let { pixel ->
                    listOf<(Int) -> Int>(Color::red, Color::green, Color::blue).all { Math.abs(it(pixel) - it(colour)) < 25 }
                }
            }
        }
        // Teal comes first. Red follows, with the expected upload count now 2.
        cropAndSee(Color.rgb(0, 128, 128), 1)
        // A second picture gets an address of its own, and is drawn in the first one's place.
        cropAndSee(Color.RED, 2)
    }

    @Test
    fun pullingTheInboxDownReloadsTheMembership(): Unit = AppStart(data.root).use { app ->
        val flow = app.signedInProfile()
        flow.waitForText(flow.text(R.string.account_inbox_unread, 1))
        flow.click(flow.text(R.string.account_inbox_unread, 1))
        flow.waitForText("Welcome")
        // The name changes on the membership's side; the pull reads the profile back.
        val account = app.membership.accounts.getValue("ada@example.org")
        // The name is changed only on the service's side, so the client can learn it only by
        // reloading.
        account.profile = JsonObject(account.profile + ("givenName" to JsonPrimitive("Augusta")))
        // A downward swipe from the message's centre, 800 px over 600 ms, triggers the pull to
        // refresh.
        compose.onNodeWithText("Welcome").performTouchInput { swipeDown(startY = centerY, endY = centerY + 800f, durationMillis = 600) }
        flow.waitUntil { client.user.value?.profile?.firstName == "Augusta" }
        // The refresh keeps the inbox on screen.
        compose.onNodeWithText("Welcome").assertExists()
    }

    @Test
    fun signingOutLeavesTheAccount(): Unit = AppStart(data.root).use { app ->
        val flow = app.signedInProfile()
        // The overview's membership load has ended (the inbox loads after it): it can't sign the member in again.
        flow.waitForText(flow.text(R.string.account_inbox_unread, 1))
        // Signing out returns the sheet to its signed-out state, with the sign-in entry.
        flow.click(flow.text(R.string.account_sign_out))
        flow.waitForText(flow.text(R.string.account_sign_in))
        assertNull(client.user.value)
        // After sign-out, no value stored in the client's preferences may still contain an access
        // token.
        assertTrue(flow.activity.getSharedPreferences(MembershipClient.STORE, 0).all.values.none { it.toString().contains("accessToken") })
    }
}
