// Stand-in for a provider.
package l5

class b_2 { fun interface a_2<T> { fun i(): T } }
