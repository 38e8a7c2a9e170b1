/*
 * Bundles the horizontal spacing, the vertical spacing and a modifier, and its toString labels the
 * result Extracted rather than with the class name.
 */
package app.common

import androidx.compose.ui.Modifier

data class ExtractedPadding(
  val horizontalPadding: HorizontalSpacing,
  val verticalPadding: VerticalSpacing,
  val modifier: Modifier,
) {
  override fun toString(): String {
    return "Extracted(horizontalPadding=" + horizontalPadding + ", verticalPadding=" + verticalPadding +
      ", modifier=" + modifier + ")"
  }
}
