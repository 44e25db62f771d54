// Stand-ins for a player's decoder info and decoder selector.
package f6

import o5.d0_2

class n_2(@JvmField val b: String, @JvmField val maxWidth: Int) {
    fun c(format: d0_2, checkPerformance: Boolean) = format.width <= maxWidth
}

class r_2 {
    fun interface f_2<T> { fun d(codec: T): Int }

    companion object {
        /** Dolby Vision streams can be decoded by an HEVC decoder. */
        @JvmStatic fun b(format: d0_2): String? = if (format.D == "video/dolby-vision") "video/hevc" else null
    }
}
