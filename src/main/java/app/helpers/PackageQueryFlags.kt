package app.helpers

import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.RequiresApi

/** Flags for package queries on API 33 and later (ContextAction's e-mail client lookup). */
object PackageQueryFlags {
    /** No extra filter, as the plain int 0 of older releases. */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun resolveInfoFlags(): PackageManager.ResolveInfoFlags = PackageManager.ResolveInfoFlags.of(0)
}
