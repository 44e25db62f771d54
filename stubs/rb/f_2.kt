// Stand-ins for the image picker plug-in, its delegate and their helpers.
package rb

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.MediaStore

class PendingCall(@JvmField val a: k_2.g_2?, @JvmField val result: l_2)

class `f_2$a`(@JvmField val `val$a`: Activity)

class f_2(@JvmField val t: Activity) {
    fun interface e_2 { fun b(path: String) }

    @JvmField val D = Any()
    @JvmField var C: PendingCall? = null
    @JvmField var A = 1
    @JvmField val w: `f_2$a`? = `f_2$a`(t)
    @JvmField val u = ImageResizer()

    /** Takes the pending call; false when one is already pending. */
    fun k(options: k_2.g_2?, videoOptions: Any?, result: l_2) = synchronized(D) {
        (C == null).also { if (it) C = PendingCall(options, result) }
    }

    /** Answers the pending call with the path and clears it. */
    fun e(path: String?) {
        synchronized(D) { C.also { C = null } }?.result?.success(listOf(path))
    }

    /** Starts the camera capture into a new media file. */
    fun i() {
        val output = t.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output)
        if (A == 2) intent.putExtra("android.intent.extras.CAMERA_FACING", 1)
        t.startActivityForResult(intent, 2343)
    }

    companion object {
        @JvmStatic fun b(result: l_2) = result.b(k_2.d_2("already_active", "Image picker is already active"))
    }
}

class h_2 {
    private var delegate: f_2? = null
    fun onAttachedToActivity(activity: Activity) { delegate = f_2(activity) }
    fun a() = delegate
}

object i {
    @JvmStatic fun a(options: k_2.e_2) = options.c?.toInt() ?: Int.MAX_VALUE

    /** Whether the app's manifest asks for the CAMERA permission. */
    @JvmStatic fun b(activity: Activity) = activity.packageManager
        .getPackageInfo(activity.packageName, PackageManager.GET_PERMISSIONS)
        .requestedPermissions?.contains(Manifest.permission.CAMERA) == true
}
