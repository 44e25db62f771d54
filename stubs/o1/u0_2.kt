// Stand-ins for the Firebase app registry and the core plug-in's work on the shared pool.
package o1

import com.google.android.gms.tasks.TaskCompletionSource
import ob.f_2.e_2

class FirebaseApp(@JvmField val name: String, @JvmField val options: e_2?) {
    @JvmField var dataCollectionEnabled = true

    companion object {
        private val apps = HashMap<String, FirebaseApp>()

        @JvmStatic fun get(name: String?) = synchronized(apps) { apps[name] }
            ?: throw IllegalStateException("FirebaseApp with name $name doesn't exist.")

        /**
         * Returns the app already registered under that name with its first options kept, whereas
         * Firebase's initializeApp throws IllegalStateException instead.
         */
        @JvmStatic fun initialize(name: String, options: e_2?) =
            synchronized(apps) { apps.getOrPut(name) { FirebaseApp(name, options) } }
    }
}

/** Sets the automatic data collection flag of the named app. */
class u0_2(private val appName: String?, private val enabled: Boolean?, private val source: TaskCompletionSource<Any?>, tag: Int) : Runnable {
    override fun run() = try {
        FirebaseApp.get(appName).dataCollectionEnabled = enabled!!
        source.setResult(null)
    } catch (e: Exception) {
        source.setException(e)
    }
}

/** Initialises (or finds) the named app and describes it: name, options, data collection flag. */
class x0_2(plugin: ob.a_2, private val options: e_2?, private val appName: String?, private val source: TaskCompletionSource<Any?>, tag: Int) : Runnable {
    override fun run() = try {
        val app = FirebaseApp.initialize(appName!!, options)
        source.setResult(listOf(app.name, app.options, app.dataCollectionEnabled))
    } catch (e: Exception) {
        source.setException(e)
    }
}
