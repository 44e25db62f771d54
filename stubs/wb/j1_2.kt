// Stand-ins for the WebView plug-in's registrar, its instance manager and its APIs.
package wb

import android.webkit.WebChromeClient

class InstanceManager {
    @JvmField val instances = HashMap<Long, Any>()
    fun a(identifier: Long, instance: Any) { instances[identifier] = instance }
}

class j1_2(@JvmField val e: Any) { @JvmField val b = InstanceManager() }

class y_2(@JvmField val a: j1_2)
class a1_2(@JvmField val a: j1_2)

class o1_2 { class b_2 : WebChromeClient() { @JvmField var d = false } }
