// Stand-ins for a media player's listener and the values its events carry.
package h1

class b_2
class i0_2

class x {
    interface b_2 {
        fun U(value: h1.b_2)
        fun c(value: i0_2)
    }
}
