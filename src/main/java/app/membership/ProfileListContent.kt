/*
 * Builds the body of a profile lazy list as a function value over LazyListScope. It adds a header
 * item with the avatar and first name, then an item holding a column of full-width option buttons.
 * Each button's click handler is made from its position and onOptionSelected, and a fourth button
 * appears only when showExtraOption is set.
 */
package app.membership

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.avatar.ProfileAvatar
import com.nortavan.idt.membership.core.User

class ProfileListContent(
    private val profile: User.Profile,
    private val onOptionSelected: (ProfileOption) -> Unit,
    private val showExtraOption: Boolean
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        scope.item {
            // The 40dp bottom padding separates the header from the option buttons, since the
            // enclosing list adds no spacing between items.
            Column(
                modifier = Modifier
                    .padding(bottom = 40.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ProfileAvatar(
                    profilePicture = profile.picture,
                )
                // A null first name drops the text entirely, leaving the avatar alone in the
                // header.
                profile.firstName?.let { name ->
                    Text(
                        name,
                        style = MaterialTheme.typography.headlineSmall
                    )
                }
            }
        }
        scope.item {
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically)
            ) {
                // remember keyed on onOptionSelected keeps the same click handler across
                // recompositions and rebuilds it only when a different callback is passed in.
                Button(
                    onClick = remember(onOptionSelected) { OptionAction(0, onOptionSelected) },
                    modifier = Modifier.fillMaxWidth(),
                    content = firstOptionContent
                )
                Button(
                    onClick = remember(onOptionSelected) { OptionAction(1, onOptionSelected) },
                    modifier = Modifier.fillMaxWidth(),
                    content = secondOptionContent
                )
                Button(
                    onClick = remember(onOptionSelected) { OptionAction(2, onOptionSelected) },
                    modifier = Modifier.fillMaxWidth(),
                    content = thirdOptionContent
                )
                // With showExtraOption false the column shows three buttons at positions 0 to 2;
                // with it true, position 3 is added last.
                if (showExtraOption) {
                    Button(
                        onClick = remember(onOptionSelected) { OptionAction(3, onOptionSelected) },
                        modifier = Modifier.fillMaxWidth(),
                        content = extraOptionContent
                    )
                }
            }
        }
    }
}
