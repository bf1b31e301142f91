/*
 * Checks one runtime permission, returning PERMISSION_GRANTED or PERMISSION_DENIED from
 * ContextCompat.
 */
package app.compat

import android.content.Context
import androidx.core.content.ContextCompat

/**
 * Futásidejű engedélyek ellenőrzése.
 */
object PermissionUtil {

    fun checkPermission(context: Context, permission: String): Int =
        ContextCompat.checkSelfPermission(context, permission)
}
