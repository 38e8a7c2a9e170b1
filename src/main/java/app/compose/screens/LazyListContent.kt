/*
 * Builds the settings screen's lazy list as four items: a header with a profile entry and a
 * toggle, then the permission, preference and link sections. State arrives as MutableState
 * holders, and sharedState reaches both the permission and the preference sections.
 */
package app.compose.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.navigation.ScreenType
import app.ui.common.IconSource
import app.ui.common.ScreenHelper
import app.ui.header.SectionHeader
import app.ui.settings.SettingsSwitch
import app.viewmodel.SettingsViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState

@OptIn(ExperimentalPermissionsApi::class)
fun settingsListContent(
    profileImage: IconSource,
    viewModel: SettingsViewModel,
    helper: ScreenHelper,
    onToggle: (Boolean) -> Unit,
    showPrimaryTitle: MutableState<Boolean>,
    toggleChecked: MutableState<Boolean>,
    permissionState: PermissionState?,
    sharedState: MutableState<Boolean>,
    preferenceState: MutableState<Boolean>,
    onFirstLink: () -> Unit,
    onSecondLink: () -> Unit,
): LazyListScope.() -> Unit = {
    item {
        // Reading showPrimaryTitle here makes the header title recompose whenever that state
        // changes.
        val title = if (showPrimaryTitle.value) {
            stringResource(2131951883)
        } else {
            stringResource(2131952139)
        }
        SectionHeader(
            ScreenType.Profile,
            0,
            title,
            profileImage,
            IconSource(2131230839),
            { viewModel.onProfileClick() },
        )
        helper.VerticalGap()
        // The switch gets toggleChecked's current value and the onToggle callback. Nothing in this
        // list writes toggleChecked.
        SettingsSwitch(stringResource(2131952118), toggleChecked.value, onToggle)
        helper.VerticalGap()
    }
    item {
        PermissionSection(permissionState, helper, sharedState)
    }
    item {
        PreferenceSection(viewModel, helper, preferenceState, sharedState)
    }
    item {
        LinksSection(onFirstLink, helper, onSecondLink)
    }
}
