package app.contentunavailable

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration

/**
 * The app's theme spec: what the rows and screens draw with besides MaterialTheme. One instance is
 * provided at the app's theme (app.ui2.MainScreenContent) through [LocalContentSpec]; the tree
 * also names that local LocalFAContentUnavailableTheme, listui.LocalRowTheme, theme.LocalAppTheme
 * and ContentUnavailableLocals.localValue / LocalStyle / localSpec.
 */
open class ContentUnavailableSpec(
    private val colorScheme: ColorScheme,
    /** The text styles of rows and screens. */
    val typography: SpecTypography,
    /** The colours of rows and cards. */
    val colors: SpecColors,
    /** Row backgrounds: a row whose index is a multiple of the list's size takes the first, the others the last. */
    val rowModifiers: List<Modifier>,
    /** How titles are cased (applyTextTransform). */
    val textTransform: TextTransform,
    /** The like toggle's icons. */
    val favoriteIcons: FavoriteIcons,
) {
    /** The material colours (buttons, custom tabs). */
    fun colorScheme(): ColorScheme = colorScheme

    /** The line between a list's rows; [index] is the row's (this spec draws the same line for each). */
    @Composable
    open fun listDivider(index: Int) {
        HorizontalDivider()
    }
}

data class SpecTypography(
    val headline: TextStyle,
    val title: TextStyle,
    val body: TextStyle,
    val label: TextStyle,
    val link: TextStyle,
)

data class SpecColors(
    /** Subtitles, times and other secondary text. */
    val secondaryText: Color,
    /** Behind a row's image while it loads or when it has none. */
    val iconBackground: Color,
    val cardBackground: Color,
    val cardContent: Color,
)

/** [icon] while not liked, [selectedIcon] once liked. */
data class FavoriteIcons(val icon: ImageVector, val selectedIcon: ImageVector)

/** How a title's letters are cased; Inherited leaves it as written. */
enum class TextTransform { Inherited, Uppercase, Lowercase }

/** The spec the app starts with: material's default light colours and type scale. */
object DefaultContentUnavailableSpec : ContentUnavailableSpec(
    colorScheme = lightColorScheme(),
    typography = Typography().let { type ->
        SpecTypography(
            headline = type.headlineSmall,
            title = type.titleMedium,
            body = type.bodyMedium,
            label = type.labelLarge,
            link = type.bodyMedium.copy(textDecoration = TextDecoration.Underline),
        )
    },
    colors = SpecColors(
        secondaryText = Color(0xFF5F6368),
        iconBackground = Color(0xFFE0E0E0),
        cardBackground = Color(0xFFF1F1F1),
        cardContent = Color.Black,
    ),
    rowModifiers = emptyList(),
    textTransform = TextTransform.Inherited,
    favoriteIcons = FavoriteIcons(Icons.Filled.FavoriteBorder, Icons.Filled.Favorite),
)

/** The theme spec in scope. */
val LocalContentSpec = staticCompositionLocalOf<ContentUnavailableSpec> { DefaultContentUnavailableSpec }
