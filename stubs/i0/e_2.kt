// Stand-ins for AndroidX's content-info compat type (wraps android.view.ContentInfo) and receive-content call.
package i0

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo
import android.view.View

class e_2(@JvmField val a: ContentInfo) {
    interface b_2 {
        fun a(linkUri: Uri?)
        fun setExtras(extras: Bundle?)
        fun build(): e_2
    }

    open class a_2(clip: ClipData, source: Int) : b_2 {
        private val builder = ContentInfo.Builder(clip, source)
        override fun a(linkUri: Uri?) { builder.setLinkUri(linkUri) }
        override fun setExtras(extras: Bundle?) { builder.setExtras(extras) }
        override fun build() = e_2(builder.build())
    }

    /** The builder for SDKs before 31; this stand-in builds the same platform object. */
    class c_2(clip: ClipData, source: Int) : a_2(clip, source)
}

object g0_2 {
    @JvmStatic fun h(view: View, payload: e_2): e_2? = view.performReceiveContent(payload.a)?.let(::e_2)
}
