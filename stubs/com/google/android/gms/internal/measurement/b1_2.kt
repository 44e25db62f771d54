// Stand-in for a Play services class that wraps a Throwable into a channel's error reply.
package com.google.android.gms.internal.measurement

object b1_2 {
    @JvmStatic fun f(e: Throwable) = sb.a_2.a(e)
    @JvmStatic fun h(e: Throwable) = f(e)
}
