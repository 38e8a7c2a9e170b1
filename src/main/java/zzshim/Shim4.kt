@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)
package app.camera
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
fun ShowPreviewArea(modifier: Modifier, aspectRatio: ratio.AspectRatio, capturedUri: android.net.Uri?, viewModel: cameradata.CameraViewModel, photoState: androidx.compose.runtime.MutableState<*>, camera: List<*>?, permission: com.google.accompanist.permissions.PermissionState, observer: flash.CameraLifecycleObserver, composer: Composer, changed: Int) {}
