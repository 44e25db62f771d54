// Stand-ins for AndroidX's photo-picker contracts: one image (c_2) or up to a limit (b_2).
package h

import android.content.Context
import android.content.Intent
import android.provider.MediaStore

open class c_2 {
    class c_3(@JvmField val mimeType: String) {
        companion object { @JvmField val a = c_3("image/*") }
    }

    /**
     * Always ACTION_PICK_IMAGES; AndroidX falls back to another picker when no system photo picker
     * exists.
     */
    open fun a(context: Context, request: g.k_2): Intent =
        Intent(MediaStore.ACTION_PICK_IMAGES).setType(request.a.mimeType)
}

class b_2(private val limit: Int) : c_2() {
    override fun a(context: Context, request: g.k_2): Intent =
        super.a(context, request).putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, limit)
}
