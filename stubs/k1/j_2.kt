// Stand-in for a listener set's event.
package k1

class j_2 { fun interface a_2<T> { fun c(listener: T) } }
