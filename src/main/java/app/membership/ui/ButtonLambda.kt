/*
 * Draws the pointer drawable as a square 65 dp icon inside a Row, with its content description
 * read from a string resource by its numeric id.
 */
package app.membership.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.height
import com.nortavan.app.R
import androidx.compose.ui.unit.dp

/**
 * aspectRatio(1f) after height(65.dp) makes the width 65 dp as well.
 */
val ButtonLambda: @Composable RowScope.() -> Unit = {
    Icon(
        painterResource(R.drawable.ic_pointer),
        stringResource(2131951655),
        Modifier.height(65.dp).aspectRatio(1f),
    )
}
