// Stand-ins for a plug-in's error reply and for the holder of the context of tag 21.
package sb

import android.content.Context
import android.util.Log

object a_2 {
    /** A plug-in's error gives [code, message, details], any other Throwable [class name, text, details]. */
    @JvmStatic fun a(e: Throwable): ArrayList<Any?> = if (e is rb.k_2.d_2) arrayListOf(e.a, e.message, e.b)
    else arrayListOf(e.javaClass.simpleName, e.toString(), "Cause: ${e.cause}, Stacktrace: ${Log.getStackTraceString(e)}")
}

class e_2(@JvmField val s: Context)
