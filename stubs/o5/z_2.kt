// Stand-ins for a media player, its listener and the values its events carry.
package o5

class v0_2
class i0_2(@JvmField val a: Any? = null)

/** A media format: D is its MIME type. */
class d0_2(@JvmField val D: String?, @JvmField val width: Int)

class x0_2 {
    interface b_2 {
        fun f0(value: q5.d_2)
        fun Q(value: i0_2)
        fun V(value: i0_2)
    }
}

class z_2(@JvmField var M: i0_2) {
    class b_2(@JvmField val `this$0`: z_2)

    companion object {
        @JvmStatic fun E(value: v0_2) = i0_2(value)
    }
}
