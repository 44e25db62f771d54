// Stand-in for AndroidX's activity permission request.
package y

import android.app.Activity

object a_2 {
    @JvmStatic fun e(activity: Activity, permissions: Array<String>, requestCode: Int) = activity.requestPermissions(permissions, requestCode)
}
