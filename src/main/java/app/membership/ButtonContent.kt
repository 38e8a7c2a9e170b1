/*
 * Maps a fixed integer slot to the content of a button row. Slots 0 to 9 each render one localized
 * label, mostly uppercased, or an edit icon, and every other slot falls back to the verify-account
 * label. The companion object holds one shared instance per slot, and callers invoke Content
 * inside a RowScope such as a button's content lambda.
 */
package app.membership

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.nortavan.idt.R

/**
 * The index is read only by Content's when, and values outside 0 to 9 are accepted and render the
 * fallback.
 */
class ButtonContent(private val index: Int) {

    @Composable
    fun RowScope.Content() {
        // Slot 4 and the fallback keep the string resource's own casing, while the other text
        // slots go through uppercase().
        when (index) {
            0 -> Text(
                text = stringResource(R.string.membership_change_email_title).uppercase()
            )

            1 -> Text(
                text = stringResource(R.string.membership_change_password_title).uppercase()
            )

            2 -> Text(
                text = stringResource(R.string.membership_change_phone_number_title).uppercase(),
            )

            3 -> Text(
                text = stringResource(R.string.membership_change_name_title).uppercase()
            )

            4 -> Text(
                text = stringResource(R.string.membership_login_title)
            )

            5 -> Text(
                text = stringResource(R.string.membership_signup_title).uppercase()
                )

            6 -> Text(
                text = stringResource(R.string.button_cancel).uppercase()
            )

            7 -> Text(
                text = stringResource(R.string.button_confirm).uppercase()
            )

            8 -> Icon(
                imageVector = Icons.Rounded.Edit,
                contentDescription = "Edit profile picture"
            )

            9 -> Text(
                text = stringResource(R.string.membership_reset_password_title).uppercase()
            )

            else -> Text(
                stringResource(R.string.membership_verify_account_title)
            )
        }
    }

    companion object {
        val ChangeEmailLabel = ButtonContent(0)
        val ChangePasswordLabel = ButtonContent(1)
        val ChangePhoneNumberLabel = ButtonContent(2)
        val ChangeNameLabel = ButtonContent(3)
        val LoginLabel = ButtonContent(4)
        val SignupLabel = ButtonContent(5)
        val CancelLabel = ButtonContent(6)
        val ConfirmLabel = ButtonContent(7)
        val EditPictureIcon = ButtonContent(8)
        val ResetPasswordLabel = ButtonContent(9)
        /**
         * Index 10 matches no branch of the when, so it reaches the else, and that is what gives
         * this label its text.
         */
        val VerifyAccountLabel = ButtonContent(10)
    }
}
