// TEMPORARY local shim, never committed: camera types ScreenContent names, until the camera lands.
package ratio
sealed class AspectRatio
