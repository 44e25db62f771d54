// Stand-in for AndroidX's visual media request.
package g

class k_2 { @JvmField var a = h.c_2.c_3.a }
