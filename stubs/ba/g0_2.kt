// Stand-ins for the messaging topic subscriber, its operation store and the messaging server.
package ba

import com.google.android.gms.tasks.TaskCompletionSource

class d0_2(@JvmField val a: String, @JvmField val b: String) {
    @JvmField val c = "$a!$b"
}

class OperationQueue {
    @JvmField val items = ArrayDeque<String>()
    fun a(operation: String) { items.add(operation) }
}

class OperationStore { @JvmField val b = OperationQueue() }

/** Takes topic operations, "S!topic" to subscribe and "U!topic" to unsubscribe. */
class MessagingServer {
    @JvmField val topics = HashSet<String>()
    fun take(operation: String) {
        val (kind, topic) = operation.split("!", limit = 2)
        if (kind == "S") topics.add(topic) else topics.remove(topic)
    }
}

class g0_2(private val server: MessagingServer) {
    @JvmField val h = OperationStore()
    private val sources = HashMap<String, MutableList<TaskCompletionSource<Any?>>>()

    fun a(operation: d0_2, source: TaskCompletionSource<Any?>) {
        synchronized(sources) { sources.getOrPut(operation.c) { ArrayList() }.add(source) }
    }

    fun h() {
        while (true) {
            val operation = synchronized(h) { h.b.items.removeFirstOrNull() } ?: return
            // The server in this stub applies each operation in memory and never fails, so one
            // pass empties the queue, unlike Firebase Messaging, which sends operations over the
            // network.
            server.take(operation)
            synchronized(sources) { sources.remove(operation) }?.forEach { it.setResult(null) }
        }
    }
}
