// Stand-ins for the Firebase core plug-in, its messages and its reply callbacks.
package ob

import com.google.android.gms.tasks.TaskCompletionSource
import unnamed.TaggedHandler

class a_2 {
    companion object {
        /** Answers the callback once the source's task completes. */
        @JvmStatic fun b(source: TaskCompletionSource<Any?>, callback: f_2.g_2<Any?>) {
            source.task.addOnCompleteListener(TaggedHandler(0, callback))
        }
    }
}

class f_2 {
    class e_2(@JvmField val apiKey: String, @JvmField val appId: String)

    interface g_2<T> {
        fun success(result: T)
        fun a(error: Throwable?)
    }
}

/** Replies [null] on success. */
open class c_2(private val wrapped: ArrayList<Any?>, private val reply: kb.a_2<Any?>) : f_2.g_2<Any?> {
    override fun success(result: Any?) = send(null)
    override fun a(error: Throwable?) = reply.f(sb.a_2.a(error!!))

    protected fun send(value: Any?) {
        wrapped.add(0, value)
        reply.f(wrapped)
    }
}

/** Replies [result] on success. */
class `g_2$a`(wrapped: ArrayList<Any?>, reply: kb.a_2<Any?>) : c_2(wrapped, reply) {
    override fun success(result: Any?) = send(result)
}
