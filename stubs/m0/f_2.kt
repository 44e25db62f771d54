// Stand-ins for AndroidX's input-content compat types: wraps the platform's InputContentInfo.
package m0

import android.content.ClipDescription
import android.net.Uri
import android.os.Bundle
import android.view.inputmethod.InputContentInfo

/**
 * Always wraps the platform InputContentInfo, unlike AndroidX's compat class, which also works
 * before API 25.
 */
class f_2(info: InputContentInfo) {
    @JvmField val a = c_2(info)

    class c_2(private val info: InputContentInfo) {
        val description: ClipDescription get() = info.description
        fun a(): Uri = info.contentUri
        fun b() = info.requestPermission()
        fun c(): Uri? = info.linkUri
        fun d(): Any = info
    }
}

fun interface e_2 { fun a(inputContent: f_2, flags: Int, opts: Bundle?): Boolean }
