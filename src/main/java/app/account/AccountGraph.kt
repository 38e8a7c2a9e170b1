/*
 * Registers the member's account screens on a navigation graph, and keeps the state those screens
 * share in this one instance. Calling the object with a NavGraphBuilder adds one composable route
 * per screen. Each route's screen reads and writes the shared fields, so an address typed on the
 * lookup screen is still there for login and registration. All screens but the newsletter one are
 * wrapped in Screen, which clears the previous answer when the screen first composes and shows
 * notices, errors and task results in one Messages area below the content. loadInbox fills the
 * inbox list and the unread count, and readSlugs records the messages opened here, so badges and
 * counts drop without another load.
 */
package app.account

import android.content.Context
import android.graphics.BitmapFactory
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.membership.AvatarUploadTask
import app.membership.ButtonContent
import app.membership.EmailRequestTask
import app.membership.LoginCoroutine
import app.membership.PasswordRequestTask
import app.membership.ProfileUpdateTask
import app.membership.ProfileViewModel
import app.membership.screens.MembershipViewModel
import app.navigation2.NavigationActions
import app.ui3.MembershipState
import app.ui3.NewsletterScreen
import app.ui3.syncMembership
import app.ui3.updatePreferences
import app.ui4.AnimatedVisibilityHost
import app.ui4.RequestType
import coil.compose.AsyncImage
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.nortavan.app.R
import com.nortavan.idt.membership.core.MembershipClient
import com.nortavan.idt.membership.core.serializables.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import validation.EMAIL_REGEX

/**
 * The member's account in the settings sheet: e-mail lookup, then login (with a password or a
 * mailed sign-in link) or registration; the profile ("overview": picture, name, membership) and
 * what it opens (AccountStateKind through NavigationActions: "update", "email", "password",
 * "newsletter"; the inbox: "inbox-overview", "inbox-message/{slug}"). The membership calls go
 * through the app's tasks (LoginCoroutine, ProfileUpdateTask, EmailRequestTask,
 * PasswordRequestTask, AvatarUploadTask, syncMembership, updatePreferences); their errors show
 * from AnimatedVisibilityHost.errors and their successes from the profile's requestType.
 */
internal class AccountGraph(
    private val navController: NavHostController,
    private val membership: MembershipClient,
    private val profile: ProfileViewModel,
    private val membershipViewModel: MembershipViewModel,
    private val newsletter: MembershipState,
) : (NavGraphBuilder) -> Unit {
    /** A screen's message: a check that failed or a mail that was sent. */
    private class Notice(val text: Int, val arg: String? = null)

    /**
     * Each catch block in this class stores the exception in errors.error. Messages then shows it
     * in the error color until clearMessages resets it.
     */
    private val errors = AnimatedVisibilityHost.errors
    private val actions = NavigationActions(navController)
    /**
     * The address is always trimmed before use, so lookup, login, the sign-in link and
     * registration all send the same value.
     */
    private val email = mutableStateOf("")
    /**
     * Login and Register share this field. LoginCoroutine gets the state object itself, not a copy
     * of its text.
     */
    private val password = mutableStateOf("")
    private val firstName = mutableStateOf("")
    /**
     * The address stays set after the request, because Messages reads it again to name the address
     * in the e-mail confirmation.
     */
    private val newEmail = mutableStateOf("")
    /**
     * Holds a string resource id, plus an optional argument that selects the formatted
     * stringResource call.
     */
    private val notice = mutableStateOf<Notice?>(null)
    /**
     * Set to true once a successful crop arrives. It goes back to false when decoding gives no
     * bitmap or when AvatarUploadTask calls back.
     */
    private val uploading = mutableStateOf(false)
    /**
     * messages and unread are written only by loadInbox. readSlugs only grows, as InboxMessage
     * opens messages, and a reload does not clear it.
     */
    private val messages = mutableStateOf<List<Message>>(emptyList())
    private val unread = mutableIntStateOf(0)
    private val readSlugs = mutableStateListOf<String>()

    override fun invoke(graph: NavGraphBuilder) {
        graph.composable("lookup") { Lookup() }
        graph.composable("login") { Login() }
        graph.composable("register") { Register() }
        graph.composable("overview") { Overview() }
        graph.composable("update") { Update() }
        graph.composable("email") { Email() }
        graph.composable("password") { Password() }
        graph.composable("newsletter") { Newsletter() }
        graph.composable("inbox-overview") { InboxOverview() }
        // When the entry has no arguments or no slug, null is passed and InboxMessage shows an
        // empty screen.
        graph.composable("inbox-message/{slug}", arguments = listOf(navArgument("slug") { type = NavType.StringType })) { entry ->
            InboxMessage(entry.arguments?.getString("slug"))
        }
    }

    private fun openProfile() {
        // popUpTo("root") drops every destination above root but keeps root itself. Going back
        // from the profile therefore skips the login and register screens.
        navController.navigate("overview") { popUpTo("root") }
    }

    @Composable
    private fun Screen(content: @Composable ColumnScope.() -> Unit) {
        // Keyed on Unit, this runs once each time the screen enters composition. Arriving on a
        // screen therefore hides the answer left by the previous one.
        LaunchedEffect(Unit) { clearMessages() }
        Column(
            Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            content()
            // Messages comes after the content, so feedback appears under the buttons that caused
            // it.
            Messages()
        }
    }

    /** A screen shows only the answer to its last action: each action first clears the earlier one's. */
    private fun clearMessages() {
        notice.value = null
        errors.error.value = null
        profile.actions.requestType.value = null
    }

    @Composable
    private fun Messages() {
        notice.value?.let { Text(if (it.arg != null) stringResource(it.text, it.arg) else stringResource(it.text)) }
        // An exception without a message falls back to its toString, so an error line is never
        // blank.
        errors.error.value?.let { Text(it.message ?: it.toString(), color = MaterialTheme.colorScheme.error) }
        when (profile.actions.requestType.value) {
            RequestType.ProfileUpdate -> Text(stringResource(R.string.account_profile_updated))
            // The text reads newEmail at render time, so editing the field after the request
            // changes the address shown.
            RequestType.EmailRequest -> Text(stringResource(R.string.account_email_requested, newEmail.value.trim()))
            RequestType.PasswordRequest -> Text(stringResource(R.string.account_password_requested))
            null -> Unit
        }
    }

    @Composable
    private fun Field(state: androidx.compose.runtime.MutableState<String>, label: Int, secret: Boolean = false, type: KeyboardType = KeyboardType.Text) {
        // The field binds a MutableState both ways. When secret is set, the text is masked and the
        // password keyboard is used, whatever type is passed.
        OutlinedTextField(
            value = state.value,
            onValueChange = { state.value = it },
            label = { Text(stringResource(label)) },
            singleLine = true,
            visualTransformation = if (secret) PasswordVisualTransformation() else androidx.compose.ui.text.input.VisualTransformation.None,
            keyboardOptions = KeyboardOptions(keyboardType = if (secret) KeyboardType.Password else type),
            modifier = Modifier.fillMaxWidth(),
        )
    }

    @Composable
    private fun Lookup() {
        // The scope belongs to this composition, so a lookup still running when the screen leaves
        // is cancelled before it can navigate.
        val scope = rememberCoroutineScope()
        Screen {
            Text(stringResource(R.string.account_sign_in), style = MaterialTheme.typography.headlineSmall)
            Text(stringResource(R.string.account_lookup_text))
            Field(email, R.string.account_email, type = KeyboardType.Email)
            // As the code's lookup form: the button waits for a well-formed address.
            Button(
                onClick = {
                    // Back on the main thread for the navigation that follows the call.
                    scope.launch(Dispatchers.Main) {
                        try {
                            // lookup returning true leads to login and false to register. On an
                            // exception nothing navigates and the error is shown instead.
                            val exists = membership.lookup(email.value.trim())
                            navController.navigate(if (exists) "login" else "register")
                        } catch (e: Exception) {
                            errors.error.value = e
                        }
                    }
                },
                enabled = EMAIL_REGEX.matches(email.value.trim()),
                modifier = Modifier.fillMaxWidth(),
            ) { Text(stringResource(R.string.continue_label)) }
        }
    }

    @Composable
    private fun Login() {
        val scope = rememberCoroutineScope()
        // Collecting user recomposes Login whenever the signed-in member changes, and that change
        // restarts the effect below.
        val user = membership.user.collectAsState().value
        // Signed in with the password or through the mailed link (MainActivity hands it to the client).
        LaunchedEffect(user) { if (user != null) openProfile() }
        Screen {
            Text(stringResource(R.string.account_sign_in), style = MaterialTheme.typography.headlineSmall)
            Text(stringResource(R.string.account_login_text, email.value.trim()))
            Field(password, R.string.account_password, secret = true)
            // On success this handler does nothing itself. The user flow turns non-null, and the
            // effect above opens the profile.
            Button(onClick = {
                clearMessages()
                scope.launch { LoginCoroutine(membership, errors, mutableStateOf(email.value.trim()), password)(this) }
            }, modifier = Modifier.fillMaxWidth()) { with(ButtonContent.LoginLabel) { Content() } }
            TextButton(onClick = {
                clearMessages()
                scope.launch {
                    try {
                        membership.requestLoginLink(email.value.trim())
                        // The notice is set only after requestLoginLink returns without throwing.
                        // It names the same trimmed address the link was sent to.
                        notice.value = Notice(R.string.account_login_link_sent, email.value.trim())
                    } catch (e: Exception) {
                        errors.error.value = e
                    }
                }
            }) { Text(stringResource(R.string.account_login_link)) }
        }
    }

    @Composable
    private fun Register() {
        val scope = rememberCoroutineScope()
        Screen {
            Text(stringResource(R.string.account_register), style = MaterialTheme.typography.headlineSmall)
            Text(stringResource(R.string.account_register_text, email.value.trim()))
            Field(firstName, R.string.account_first_name)
            Field(password, R.string.account_password, secret = true)
            Button(onClick = {
                clearMessages()
                if (firstName.value.isBlank()) {
                    // A blank first name stops here, before any call. The password is not checked
                    // on this screen.
                    notice.value = Notice(R.string.account_name_required)
                } else {
                    scope.launch(Dispatchers.Main) {
                        try {
                            // The e-mail and first name go out trimmed; the password goes out
                            // exactly as typed.
                            membership.register(email.value.trim(), password.value, firstName.value.trim())
                            openProfile()
                        } catch (e: Exception) {
                            errors.error.value = e
                        }
                    }
                }
            }, modifier = Modifier.fillMaxWidth()) { with(ButtonContent.SignupLabel) { Content() } }
        }
    }

    @Composable
    private fun Overview() {
        val scope = rememberCoroutineScope()
        val context = LocalContext.current
        val user = membership.user.collectAsState().value
        // Keyed on whether user is null, this reruns only when the member signs in or out, not on
        // every profile change. Signing out returns to root, and root stays on the stack.
        LaunchedEffect(user == null) { if (user == null) navController.popBackStack("root", false) }
        // Runs once per visit: SyncCoroutine finishes first, then loadInbox runs in the same
        // coroutine, so the inbox loads after the sync.
        LaunchedEffect(Unit) {
            SyncCoroutine(membershipViewModel).run()
            loadInbox()
        }
        // The upload uses Overview's coroutine scope, so leaving the profile while the picture
        // decodes or uploads cancels that work.
        val cropLauncher = rememberLauncherForActivityResult(CropImageContract()) { upload(it, context, scope) }
        Screen {
            val details = user?.profile
            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                val picture = details?.picture
                if (picture != null) {
                    AsyncImage(
                        model = picture,
                        contentDescription = stringResource(R.string.account_picture),
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.size(96.dp).clip(CircleShape),
                    )
                } else {
                    Icon(Icons.Filled.Person, contentDescription = stringResource(R.string.account_picture), modifier = Modifier.size(96.dp))
                }
            }
            if (uploading.value) Text(stringResource(R.string.account_picture_uploading))
            // Missing parts are skipped before joining. First name "Ann" with no last name gives
            // "Ann"; no profile at all gives an empty line.
            Text(listOfNotNull(details?.firstName, details?.lastName).joinToString(" "), style = MaterialTheme.typography.headlineSmall)
            details?.email?.let { Text(it) }
            Card(Modifier.fillMaxWidth()) {
                Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(stringResource(R.string.account_membership), style = MaterialTheme.typography.titleMedium)
                    // Before a member is known, the number is formatted with an empty string.
                    Text(stringResource(R.string.account_member_number, user?.id?.toString() ?: ""))
                }
            }
            // The cropper is limited to the gallery, with a fixed 1:1 oval crop, so the picture
            // always comes out square.
            Button(onClick = {
                cropLauncher.launch(
                    CropImageContractOptions(
                        null,
                        CropImageOptions(
                            imageSourceIncludeGallery = true,
                            imageSourceIncludeCamera = false,
                            cropShape = CropImageView.CropShape.OVAL,
                            fixAspectRatio = true,
                            aspectRatioX = 1,
                            aspectRatioY = 1,
                        ),
                    )
                )
            }, modifier = Modifier.fillMaxWidth()) { with(ButtonContent.EditPictureIcon) { Content() } }
            // These four buttons open their screens through NavigationActions, using the
            // AccountStateKind values.
            Button(onClick = { actions(AccountStateKind.Update) }, modifier = Modifier.fillMaxWidth()) { with(ButtonContent.ChangeNameLabel) { Content() } }
            Button(onClick = { actions(AccountStateKind.Email) }, modifier = Modifier.fillMaxWidth()) { with(ButtonContent.ChangeEmailLabel) { Content() } }
            Button(onClick = { actions(AccountStateKind.Password) }, modifier = Modifier.fillMaxWidth()) { with(ButtonContent.ChangePasswordLabel) { Content() } }
            Button(onClick = { actions(AccountStateKind.Newsletter) }, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.account_newsletter)) }
            Button(onClick = { navController.navigate("inbox-overview") }, modifier = Modifier.fillMaxWidth()) {
                // The member's unread messages less those opened here (an opened message counts as read).
                val new = unread.intValue - messages.value.count { !it.read && it.slug in readSlugs }
                // For example, unread 3 with two server-unread messages, one already opened here,
                // gives 3 - 1 = 2. Zero or less shows the plain inbox label.
                Text(if (new > 0) stringResource(R.string.account_inbox_unread, new) else stringResource(R.string.account_inbox))
            }
            // Logging out empties membership.user, and the effect on user == null above then
            // returns to root.
            TextButton(onClick = { membership.logout() }) { Text(stringResource(R.string.account_sign_out)) }
        }
    }

    /** The cropped picture goes to the membership as the member's picture (AvatarUploadTask). */
    private fun upload(result: CropImageView.CropResult, context: Context, scope: CoroutineScope) {
        val uri = result.uriContent
        // A failed or cancelled crop returns before the flag is set, so no uploading text ever
        // appears for it.
        if (!result.isSuccessful || uri == null) return
        uploading.value = true
        scope.launch {
            // The image is decoded on the IO dispatcher. A stream that cannot be opened, or data
            // that does not decode, both give null.
            val bitmap = withContext(Dispatchers.IO) {
                context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            }
            if (bitmap == null) {
                // No bitmap means no upload will call back, so the flag is reset here.
                uploading.value = false
            } else {
                // The task runs in this launch's scope. Its callback is the only place where a
                // started upload clears the flag.
                AvatarUploadTask(profile, bitmap) { uploading.value = false }(this)
            }
        }
    }

    @Composable
    private fun Update() {
        val scope = rememberCoroutineScope()
        Screen {
            Text(stringResource(R.string.account_edit_profile), style = MaterialTheme.typography.headlineSmall)
            // These fields edit profile.firstName and profile.lastName directly, so the changes
            // reach the view model even when Save is never pressed.
            Field(profile.firstName, R.string.account_first_name)
            Field(profile.lastName, R.string.account_last_name)
            // A blank first name shows a notice and sends nothing. A save that succeeds shows
            // through requestType as ProfileUpdate.
            Button(onClick = {
                clearMessages()
                if (profile.firstName.value.isBlank()) notice.value = Notice(R.string.account_name_required)
                else scope.launch { ProfileUpdateTask(profile)(this) }
            }, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.account_save)) }
        }
    }

    @Composable
    private fun Email() {
        val scope = rememberCoroutineScope()
        // The current address comes from the signed-in profile. When it is null, that line is
        // simply left out.
        val current = membership.user.collectAsState().value?.profile?.email
        Screen {
            Text(stringResource(R.string.account_change_email), style = MaterialTheme.typography.headlineSmall)
            current?.let { Text(it) }
            Field(newEmail, R.string.account_new_email, type = KeyboardType.Email)
            // The address is read before clearMessages and then both checked and sent trimmed. A
            // malformed address never reaches EmailRequestTask.
            Button(onClick = {
                val address = newEmail.value.trim()
                clearMessages()
                if (!EMAIL_REGEX.matches(address)) notice.value = Notice(R.string.account_email_invalid)
                else scope.launch { EmailRequestTask(profile, address)(this) }
            }, modifier = Modifier.fillMaxWidth()) { with(ButtonContent.ConfirmLabel) { Content() } }
        }
    }

    @Composable
    private fun Password() {
        val scope = rememberCoroutineScope()
        Screen {
            Text(stringResource(R.string.account_change_password), style = MaterialTheme.typography.headlineSmall)
            Text(stringResource(R.string.account_password_text))
            // This screen takes no input. The request goes out for the profile, and its result
            // shows as PasswordRequest.
            Button(onClick = {
                clearMessages()
                scope.launch { PasswordRequestTask(profile)(this) }
            }, modifier = Modifier.fillMaxWidth()) {
                with(ButtonContent.ResetPasswordLabel) { Content() }
            }
        }
    }

    @Composable
    private fun Newsletter() {
        val scope = rememberCoroutineScope()
        // Held across recompositions of this screen only, and passed as NewsletterScreen's second
        // argument while a save runs.
        val sending = remember { mutableStateOf(false) }
        // This screen does not go through Screen, so it clears messages itself and places Messages
        // below the newsletter content.
        LaunchedEffect(Unit) { clearMessages() }
        Column(Modifier.fillMaxSize()) {
            Box(Modifier.weight(1f)) {
                NewsletterScreen(
                    newsletter.newsletterPreferenceState.value,
                    sending.value,
                    false,
                    false,
                    onBackPressed = { navController.popBackStack() },
                    onUpdatePressed = { choices ->
                        clearMessages()
                        sending.value = true
                        scope.launch {
                            try {
                                // Preferences are updated before the membership is synced. The
                                // saved notice appears only if both calls succeed, and a failure
                                // in either one skips it.
                                newsletter.updatePreferences(choices)
                                newsletter.syncMembership()
                                notice.value = Notice(R.string.account_newsletter_saved)
                            } catch (e: Exception) {
                                errors.error.value = e
                            } finally {
                                // Runs after success and failure alike, so the sending flag cannot
                                // stay set.
                                sending.value = false
                            }
                        }
                    },
                    onAppear = { scope.launch { newsletter.syncMembership() } },
                )
            }
            Column(Modifier.padding(20.dp)) { Messages() }
        }
    }

    /**
     * The messages are fetched before the count. If messages() throws, neither value changes. If
     * messagingInfo() throws, the new list stays with the old count.
     */
    private suspend fun loadInbox() {
        try {
            messages.value = membership.messages()
            unread.intValue = membership.messagingInfo().unread
        } catch (e: Exception) {
            // The exception is printed and also shown through errors.error.
            e.printStackTrace()
            errors.error.value = e
        }
    }

    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    @Composable
    private fun InboxOverview() {
        val scope = rememberCoroutineScope()
        // The list loads once when the inbox screen is entered, in addition to the load the
        // profile screen starts.
        LaunchedEffect(Unit) {
            loadInbox()
        }
        // Pulling the list down reloads the membership (ReloadForced, the loading flag shows it),
        // then the inbox.
        val reloading = membershipViewModel.loading.collectAsState().value
        // The cast treats ReloadForced as a suspending lambda on CoroutineScope, so it can be
        // invoked with this launch's scope.
        @Suppress("UNCHECKED_CAST")
        PullToRefreshBox(reloading, onRefresh = {
            scope.launch {
                (ReloadForced(membershipViewModel, null) as suspend CoroutineScope.() -> Unit).invoke(this)
                // loadInbox runs in the same coroutine, so it starts only after the forced reload
                // has finished.
                loadInbox()
            }
        }) { Screen {
            Text(stringResource(R.string.account_inbox), style = MaterialTheme.typography.headlineSmall)
            // With an empty list only this line shows, followed by any messages.
            if (messages.value.isEmpty()) Text(stringResource(R.string.account_inbox_empty))
            messages.value.forEach { message ->
                Row(
                    Modifier.fillMaxWidth().clickable { actions.openInboxMessage(message.slug) }.padding(vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(message.title)
                    Spacer(Modifier.weight(1f))
                    // The badge needs both conditions: the server marks the message unread and it
                    // has not been opened on this device's screens.
                    if (!message.read && message.slug !in readSlugs) Text(stringResource(R.string.account_message_new), color = MaterialTheme.colorScheme.primary)
                }
            }
        } }
    }

    @Composable
    private fun InboxMessage(slug: String?) {
        // The message is taken from the list already loaded and is never fetched on its own. An
        // unknown slug or a list not yet loaded gives null and leaves the screen empty.
        val message = messages.value.firstOrNull { it.slug == slug }
        // An opened message counts as read.
        LaunchedEffect(slug) { if (slug != null && slug !in readSlugs) readSlugs.add(slug) }
        Screen {
            if (message != null) {
                Text(message.title, style = MaterialTheme.typography.headlineSmall)
                // The subtitle and body are optional, and each one shows only when present.
                message.subtitle?.let { Text(it, style = MaterialTheme.typography.titleMedium) }
                message.body?.let { Text(it) }
            }
        }
    }
}
