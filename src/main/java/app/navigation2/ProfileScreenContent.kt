/*
 * Draws the profile and settings screen from state holders that the caller owns and shares. A
 * scrollable column shows an optional icon, a title, a greeting or a sign-in prompt, a
 * notifications card, a dark-mode card, a link and a sign-out button. The switches and buttons do
 * not write their own display state. They call the helper, view model or controller, or set a
 * boolean that opens one of three bottom sheets. Each sheet stays in composition only while its
 * boolean is true, and dismissing a sheet sets that boolean back to false.
 */
package app.navigation2

import android.content.Context
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.braze.BrazeManager
import app.config.AppConfiguration
import app.navigation.AppNavigator
import app.permissions.NotificationHelper
import app.viewmodel.PreferencesViewModel
import app.settings.SettingsStore
import app.text.formatWithAppName
import app.contentunavailable.ContentUnavailableSpec
import app.ui.PrimaryButton
import app.ui.text.LinkText
import app.viewmodel.AccountController
import com.nortavan.idt.membership.core.User

class ProfileScreenContent(
    private val userState: MutableState<User?>,
    private val navigator: AppNavigator,
    private val contentSpec: ContentUnavailableSpec,
    configStore: BrazeManager,
    private val viewModel: PreferencesViewModel,
    private val accountController: AccountController,
    private val showProfile: MutableState<Boolean>,
    private val showDialog: MutableState<Boolean>,
    private val context: Context,
    private val notificationHelper: NotificationHelper,
    private val notificationsEnabled: MutableState<Boolean>,
    private val isSyncing: MutableState<Boolean>,
    private val showBanner: MutableState<Boolean>,
    private val darkModeEnabled: MutableState<Boolean>,
    private val showError: MutableState<Boolean>,
    private val settingsStore: SettingsStore
) {
    /**
     * Being an operator invoke, an instance is called like a composable function, as
     * content(appConfig, padding), inside a scaffold that supplies the padding.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(
        appConfig: AppConfiguration,
        paddingValues: PaddingValues
    ) {
        // On API 30 and above the root follows the keyboard inset, so focused content is not
        // hidden behind the keyboard; on older versions only the navigation bar inset is applied.
        val rootModifier = if (Build.VERSION.SDK_INT >= 30) {
            Modifier.imePadding()
        } else {
            Modifier.navigationBarsPadding()
        }
        Box(modifier = rootModifier) {
            // Scroll is applied before padding, so the scaffold's top and bottom padding and the
            // fixed 20 dp sides scroll with the content rather than staying pinned.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(
                        top = paddingValues.calculateTopPadding(),
                        bottom = paddingValues.calculateBottomPadding()
                    )
                    .padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The icon header is drawn only when the lookup yields an icon; with no icons or
                // no match, the column starts at the title.
                val icon = contentSpec.icons?.find(ImageVector::class) as ImageVector?
                if (icon != null) {
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        Icon(
                            imageVector = icon,
                            contentDescription = null,
                            modifier = Modifier.heightIn(max = 200.dp)
                        )
                    }
                }
                Text(
                    text = formatWithAppName(stringResource(2131951846), contentSpec.appName),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = contentSpec.typography.title
                )
                // When the profile is shown, the greeting uses the user's first name, or an empty
                // string if the user, the profile or the name is null. Otherwise a prompt and a
                // sign-in button are shown, and the button opens the login sheet below.
                if (showProfile.value) {
                    val firstName = userState.value?.profile?.firstName ?: ""
                    Text(text = stringResource(2131951851, firstName))
                } else {
                    Text(text = stringResource(2131951848))
                    PrimaryButton(
                        onClick = { showDialog.value = true },
                        modifier = Modifier.fillMaxWidth().padding(bottom = 20.dp)
                    ) {
                        SignInButtonLabel(contentSpec)
                    }
                }
                Text(text = stringResource(2131951842))
                Column(
                    modifier = Modifier
                        .background(contentSpec.colors.cardBackground, RectangleShape)
                        .padding(horizontal = 12.dp, vertical = 4.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = formatWithAppName(stringResource(2131951661), contentSpec.appName),
                            color = contentSpec.colors.cardContent
                        )
                        Spacer(Modifier.weight(1f))
                        // The switch shows notificationsEnabled but only asks the helper to change
                        // it. The displayed position moves only when something writes that state
                        // back. The switch is locked while isSyncing is true.
                        Switch(
                            checked = notificationsEnabled.value,
                            onCheckedChange = { notificationHelper.setEnabled(it) },
                            enabled = !isSyncing.value
                        )
                        // The learn-more button appears only while notifications are on, and opens
                        // the banner sheet.
                        if (notificationsEnabled.value) {
                            TextButton(onClick = { showBanner.value = true }) {
                                LearnMoreLabel()
                            }
                        }
                    }
                    // While syncing, a button opens the system notification settings instead, so
                    // the user can change the setting there.
                    if (isSyncing.value) {
                        Button(
                            onClick = { openNotificationSettings(context) },
                            shape = RectangleShape,
                            contentPadding = PaddingValues(0.dp)
                        ) {
                            SettingsButtonLabel(contentSpec)
                        }
                    }
                }
                Text(text = stringResource(2131951850))
                Row(
                    modifier = Modifier
                        .background(contentSpec.colors.cardBackground, RectangleShape)
                        .padding(horizontal = 12.dp, vertical = 4.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = formatWithAppName(stringResource(2131952114), contentSpec.appName),
                        color = contentSpec.colors.cardContent
                    )
                    Spacer(Modifier.weight(1f))
                    // As with notifications, the switch only forwards the new value to the view
                    // model, and darkModeEnabled must be updated elsewhere for the switch to move.
                    Switch(
                        checked = darkModeEnabled.value,
                        onCheckedChange = { viewModel.setDarkMode(it) },
                    )
                }
                // Fails fast if the configuration has not been initialized yet.
                PreferencesViewModel._config
                LinkText(
                    text = stringResource(2131951849),
                    color = contentSpec.accentColor,
                    style = contentSpec.typography.link
                )
                // Sign-out is left to the controller. Any change to what the screen shows comes
                // through the shared states it updates.
                PrimaryButton(
                    onClick = { accountController.signOut() },
                    modifier = Modifier.fillMaxWidth().padding(top = 30.dp)
                ) {
                    SignOutButtonLabel(contentSpec)
                }
            }
        }
        // The login sheet opens fully expanded, skipping the half-open stop, and it accepts every
        // state change, so drags and outside taps can always close it.
        if (showDialog.value) {
            val sheetState = rememberModalBottomSheetState(
                skipPartiallyExpanded = true,
                confirmValueChange = { true }
            )
            val user = userState.value
            // Keying the effect on the user restarts it each time userState changes, for example
            // from null to a signed-in User, so the dismiss check runs with the new value. The
            // effect is cancelled when showDialog turns false and the sheet leaves composition.
            LaunchedEffect(user) {
                dismissLoginSheetOnSignIn(navigator, userState, showDialog, sheetState)
            }
            // There is no drag handle, and the insets are zero, so the sheet content handles its
            // own insets.
            ModalBottomSheet(
                onDismissRequest = { showDialog.value = false },
                sheetState = sheetState,
                dragHandle = null,
                contentWindowInsets = { WindowInsets(0) }
            ) {
                // The login sheet also receives the sheet state and showDialog, so it can hide
                // itself from within.
                LoginSheet(navigator, sheetState, showDialog)
            }
        }
        // The error sheet is set up like the login sheet, but with no sign-in watcher. It hosts
        // the delete-account flow, which receives showError and the settings store so it can close
        // itself and act on the account.
        if (showError.value) {
            val sheetState = rememberModalBottomSheetState(
                skipPartiallyExpanded = true,
                confirmValueChange = { true }
            )
            ModalBottomSheet(
                onDismissRequest = { showError.value = false },
                sheetState = sheetState,
                dragHandle = null,
                contentWindowInsets = { WindowInsets(0) }
            ) {
                DeleteAccountSheet(contentSpec, navigator, sheetState, settingsStore, showError, accountController)
            }
        }
        // This sheet uses the default state, so unlike the other two it can rest half expanded.
        if (showBanner.value) {
            val sheetState = rememberModalBottomSheetState()
            ModalBottomSheet(
                onDismissRequest = { showBanner.value = false },
                sheetState = sheetState,
                dragHandle = null,
                contentWindowInsets = { WindowInsets(0) }
            ) {
                BannerSheet(navigator, sheetState, showBanner, contentSpec)
            }
        }
    }
}
