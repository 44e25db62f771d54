// Stand-in for a listener set's event.
package j7

class j_2 { fun interface a_2<T> { fun c(listener: T) } }
