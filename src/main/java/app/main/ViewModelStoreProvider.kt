/*
 * Returns the activity's view model store for variant 0, and its default view model creation
 * extras for any other variant.
 */
package app.main

import com.nortavan.app.activities.MainActivity
import kotlin.jvm.internal.Lambda

class ViewModelStoreProvider(
    val activity: MainActivity,
    val variant: Int,
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        return when (variant) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
