/*
 * Lays out the profile screen: a full-size lazy list built by ProfileListContent, a red log-out
 * text button at the bottom centre and, when showInbox is set, a circular inbox button in the
 * top-right corner. All actions arrive as callbacks, so the screen keeps no state beyond the
 * remembered list content.
 */
package app.membership

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.LocalAppTheme
import com.nortavan.idt.membership.core.User

object ProfileScreen {

    @Composable
    fun Content(
        profile: User.Profile,
        showInbox: Boolean,
        showExtraOption: Boolean,
        onOptionSelected: (ProfileOption) -> Unit,
        onInboxPressed: () -> Unit,
        onLogoutPressed: () -> Unit
    ) {
        // Top padding adds 24dp to the system bar inset, so a 24dp status bar gives 48dp. The
        // bottom inset is applied unchanged so the log-out button clears the navigation bar.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp, vertical = 0.dp)
                .padding(top = WindowInsets.systemBars.asPaddingValues().calculateTopPadding() + 24.dp)
                .padding(bottom = WindowInsets.systemBars.asPaddingValues().calculateBottomPadding()),
            contentAlignment = Alignment.BottomCenter
        ) {
            // The list fills the Box, so the log-out button is drawn over the list's lower end
            // rather than below it.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.Top),
                horizontalAlignment = Alignment.CenterHorizontally,
                content = remember(profile, onOptionSelected, showExtraOption) {
                    // A new ProfileListContent is made only when profile, the callback or
                    // showExtraOption changes; otherwise the content lambda stays the same object.
                    ProfileListContent(
                        profile = profile,
                        onOptionSelected = onOptionSelected,
                        showExtraOption = showExtraOption
                    )
                }
            )
            // Log out button
            TextButton(
                onClick = onLogoutPressed,
                colors = ButtonDefaults.textButtonColors(contentColor = Color.Red),
                content = logoutButtonContent
            )

            // Optional inbox button
            if (showInbox) {
                // align(TopEnd) overrides the Box's BottomCenter default. Padding comes before
                // background, so the circle starts 16dp below the top, and height 35dp with aspect
                // ratio 1 makes a 35dp by 35dp disc.
                IconButton(
                    onClick = onInboxPressed,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 16.dp, end = 0.dp)
                        .background(LocalAppTheme.current.colorScheme().primary, CircleShape)
                        .height(35.dp)
                        .aspectRatio(1f),
                    content = inboxButtonContent
                )
            }
        }
    }
}
