// Stand-in for AndroidX's permission check.
package z

import android.content.Context

object a_2 {
    @JvmStatic fun a(context: Context, permission: String) = context.checkSelfPermission(permission)
}
