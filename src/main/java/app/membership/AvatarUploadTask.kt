/*
 * Uploads the bitmap as the avatar through the view model's membership and prints the stack trace
 * of any exception instead of passing it on.
 */
package app.membership

import android.graphics.Bitmap
import app.profile.MembershipException
import kotlinx.coroutines.CoroutineScope

class AvatarUploadTask(
    val viewModel: ProfileViewModel,
    val bitmap: Bitmap,
    val onComplete: () -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            viewModel.membership.uploadAvatar(bitmap)
        } catch (e: MembershipException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // This sits in finally, so it runs after a successful upload and after either caught
            // exception.
            onComplete()
        }
    }
}
