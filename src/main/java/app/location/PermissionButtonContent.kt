/*
 * Holds composable contents for buttons laid out in a RowScope. Each filled variant shows the OK
 * string, and each text variant shows the Cancel string in black. The numbered copies have
 * identical code but are separate values, so changing the label of one leaves the others as they
 * are.
 */
package app.location

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.nortavan.app.R

object PermissionButtonContent {
  val filledButtonContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.ok))
  }

  /**
   * The color is fixed to black here, so this label does not take its color from the surrounding
   * content color.
   */
  val textButtonContent: @Composable RowScope.() -> Unit = {
    Text(
      stringResource(R.string.cancel),
      color = Color.Black
    )
  }

  val filledButtonContent2: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.ok))
  }

  val textButtonContent2: @Composable RowScope.() -> Unit = {
    Text(
      stringResource(R.string.cancel),
      color = Color.Black
    )
  }

  val textButtonContent3: @Composable RowScope.() -> Unit = {
    Text(
      stringResource(R.string.cancel),
      color = Color.Black
    )
  }

  val filledButtonContent3: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.ok))
  }

  val textButtonContent4: @Composable RowScope.() -> Unit = {
    Text(
      stringResource(R.string.cancel),
      color = Color.Black
    )
  }

  val filledButtonContent4: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.ok))
  }
}
