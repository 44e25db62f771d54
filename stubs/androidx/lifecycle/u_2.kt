// Stand-in for AndroidX's live-value observer.
package androidx.lifecycle

fun interface u_2<T> { fun j(value: T) }
