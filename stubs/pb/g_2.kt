// Stand-ins for the messaging plug-in and its method channel to the Dart side.
package pb

class MethodChannel(private val dart: (String, Any?) -> Unit) {
    /**
     * Ignores the callback, whereas Flutter's MethodChannel.invokeMethod answers it with the Dart
     * side's reply.
     */
    fun a(method: String, arguments: Any?, callback: Any?) = dart(method, arguments)
}

class g_2(@JvmField val t: MethodChannel)
