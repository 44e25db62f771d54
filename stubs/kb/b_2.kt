// Stand-ins for Flutter's message channel handler and reply.
package kb

class b_2 { fun interface c_2<T> { fun h(message: Any?, reply: a_2<T>) } }

fun interface a_2<T> { fun f(reply: T) }
