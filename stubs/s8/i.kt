// Stand-ins for Play services tasks: a task, its completion source and its listeners.
package s8

abstract class i<T> {
    abstract fun k(): Boolean
    abstract fun g(): T
    abstract fun h(): T
    abstract fun f(): Exception?
}

fun interface d_2<T> { fun e(task: i<T>) }
fun interface a_2<T, R> { fun k(task: i<T>): R }
fun interface h_2<T, R> { fun g(messaging: T): i<R> }

class s_2<T> : i<T>() {
    private var complete = false
    private var result: T? = null
    private var exception: Exception? = null
    private val listeners = ArrayList<d_2<T>>()

    /** Runs the listener once the task completes, at once if it already has. */
    fun addOnCompleteListener(listener: d_2<T>): s_2<T> {
        if (synchronized(this) { complete.also { if (!it) listeners.add(listener) } }) listener.e(this)
        return this
    }

    fun complete(value: T?, error: Exception?) {
        val waiting = synchronized(this) {
            check(!complete) { "Task is already complete" }
            complete = true
            result = value
            exception = error
            listeners.toList()
        }
        waiting.forEach { it.e(this) }
    }

    override fun k() = synchronized(this) { complete && exception == null }
    @Suppress("UNCHECKED_CAST")
    override fun g() = synchronized(this) { exception?.let { throw RuntimeException(it) }; result as T }
    override fun h() = g()
    override fun f() = synchronized(this) { exception }
}

class j_2<T> {
    @JvmField val a = s_2<T>()
    fun setResult(value: T?) = a.complete(value, null)
    fun setException(error: Exception) = a.complete(null, error)
}
