// Stand-ins for the image picker plug-in's messages.
package rb

class k_2 {
    enum class SourceType { CAMERA, GALLERY }
    enum class CameraDevice { REAR, FRONT }

    /** Image options: a max width, b max height, c quality. */
    class g_2(@JvmField val a: Double?, @JvmField val b: Double?, @JvmField val c: Long)
    class l_2(@JvmField val a: SourceType, @JvmField val b: CameraDevice?)
    /** General options: a allow multiple, b use the photo picker, c the pick limit. */
    class e_2(@JvmField val a: Boolean, @JvmField val b: Boolean, @JvmField val c: Long?)
    class d_2(@JvmField val a: String, message: String?, @JvmField val b: Any? = null) : RuntimeException(message)
}

/** The reply of tag 20. */
class l_2(private val wrapped: ArrayList<Any?>, private val reply: kb.a_2<Any?>) {
    fun success(paths: List<String?>) {
        wrapped.add(0, paths)
        reply.f(wrapped)
    }

    fun b(error: Throwable) = reply.f(sb.a_2.a(error))
}
