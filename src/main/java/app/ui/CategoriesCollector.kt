package app.ui

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation

/** Puts each list that InfoCategoryLoader collects into [categoriesState]. */
class CategoriesCollector(
    val categoriesState: MutableState<Any?>,
    val continuation: Continuation<Unit>?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        categoriesState.value = value
    }
}
