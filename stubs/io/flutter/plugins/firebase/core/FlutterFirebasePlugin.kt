// Stand-in for the Firebase core plug-in's shared executor.
package io.flutter.plugins.firebase.core

import java.util.concurrent.Executors

object FlutterFirebasePlugin {
    @JvmField val cachedThreadPool = Executors.newCachedThreadPool()
}
