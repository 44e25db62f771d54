/*
 * Implements many single-method callback interfaces in one class and picks a behaviour by the
 * constructor's tag and by which interface method is called, casting target to the type that path
 * needs. Input-method content becomes a ClipData passed to a view; a picked image path may be
 * resized before it reaches the picker delegate; a codec is scored against a format; Task results
 * are forwarded, chained or turned into tokens; and h serves channel messages for Firebase, image
 * picking and WebView calls. The two fields are the only state and never change. A target or
 * message of the wrong type fails with ClassCastException in the cast.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.inputmethod.InputConnection
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.HttpAuthHandler
import android.webkit.PermissionRequest
import android.webkit.WebStorage
import android.webkit.WebView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.google.android.gms.internal.measurement.b1_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

import f6.n_2
import f6.r_2

import h1.i0_2
import h1.x

import i0.g0_2

import io.flutter.plugins.firebase.core.FlutterFirebasePlugin

import java.io.File
import java.io.IOException

import k1.j_2

import o1.u0_2

import o5.d0_2
import o5.v0_2
import o5.x0_2
import o5.z_2

import ob.c_2
import ob.`g_2$a`

import rb.`f_2$a`
import rb.k_2
import rb.l_2

import wb.a1_2
import wb.o1_2
import wb.y_2

/**
 * Shared callback for several listener and handler interfaces; [tag] selects the
 * behaviour and [target] is the object it acts on.
 */
class TaggedHandler(
    @JvmField val tag: Int,
    @JvmField val target: Any?
) :
    kb.b_2.c_2<Any?>,
    m0.e_2,
    j_2.a_2<Any?>,
    l5.b_2.a_2<Any?>,
    j7.j_2.a_2<Any?>,
    r_2.f_2<Any?>,
    SuccessContinuation<Any?, Any?>,
    Continuation<Any?, Any?>, OnCompleteListener<Any?>,
    Observer<Any?>, rb.f_2.e_2 {

    /**
     * Returns whether content committed by an input method was accepted: it builds a one-item
     * ClipData from the content and the result of content.a(), tags it with SOURCE_INPUT_METHOD,
     * adds content.c() and any extras, and sends it to g0_2.h for the view.
     */
    override fun a(inputContent: m0.f_2, flags: Int, opts: Bundle?): Boolean {
        val view = target as View
        val sdkInt = Build.VERSION.SDK_INT
        var extras = opts
        // The grant flag: the IME asks for read permission on the content URI.
        if (sdkInt >= Build.VERSION_CODES.N_MR1 && (flags and InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                // The log text names this call requestPermission(); if it throws, the method
                // returns false and nothing is inserted.
                inputContent.a.b()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val inputContentInfo = inputContent.a.d() as Parcelable?
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo)
        }
        val description = inputContent.a.description
        val content: m0.f_2.c_2 = inputContent.a
        val clip = ClipData(description, ClipData.Item(content.a()))
        // The builder class depends on the SDK level (S or later uses a_2, earlier uses c_2), but
        // both get the same clip and source.
        val builder: i0.e_2.b_2 = if (sdkInt >= Build.VERSION_CODES.S) {
            i0.e_2.a_2(clip, ContentInfo.SOURCE_INPUT_METHOD)
        } else {
            i0.e_2.c_2(clip, ContentInfo.SOURCE_INPUT_METHOD)
        }
        builder.a(content.c())
        builder.setExtras(extras)
        // A null return from g0_2.h is what this method reports as true; any non-null result gives
        // false.
        return g0_2.h(view, builder.build()) == null
    }

    /**
     * Handles a picked image path. If options are pending, the file is passed through delegate.u.a
     * with max width, max height and quality. For example, when "raw.jpg" comes back as
     * "scaled.jpg", raw.jpg is deleted and e gets "scaled.jpg". When a null result comes back, the
     * original file is kept and e gets null.
     */
    override fun b(path: String) {
        val delegate = target as rb.f_2
        // Only the options object is read while holding D's monitor, so the lock is already
        // released when the resize runs.
        val options: k_2.g_2? = synchronized(delegate.D) {
            val pending = delegate.C
            if (pending != null) pending.a else null
        }
        if (options != null) {
            val maxWidth = options.a
            val maxHeight = options.b
            // toInt() drops any fraction, so a quality of 85.9 becomes 85.
            val quality = options.c.toInt()
            val finalPath = delegate.u.a(path, maxWidth, maxHeight, quality)
            if (finalPath != null && finalPath != path) {
                File(path).delete()
            }
            delegate.e(finalPath)
        } else {
            delegate.e(path)
        }
    }

    /**
     * Tags 3, 4, 5 and 7 to 10 have their own branches; any other tag treats listener as p5.b_2.
     */
    override fun c(listener: Any?) {
        when (tag) {
            3 -> (listener as x.b_2).U(target as h1.b_2)
            4 -> (listener as x.b_2).c(target as i0_2)
            5 -> (listener as p1.b_2).T()
            7 -> (listener as x0_2.b_2).f0(target as q5.d_2)
            8 -> (listener as x0_2.b_2).Q(z_2.E(target as v0_2))
            9 -> (listener as x0_2.b_2).V(target as o5.i0_2)
            // Reads M from the enclosing z_2 instance of the z_2.b_2 target.
            10 -> (listener as x0_2.b_2).V((target as z_2.b_2).`this$0`.M)
            else -> (listener as p5.b_2).k0()
        }
    }

    /**
     * Scores a codec for the format held in target: 1 when the codec's MIME type equals format.D
     * or r_2.b(format) and codecInfo.c(format, false) is true, otherwise 0. A codec whose type
     * matches but whose c check fails also scores 0.
     */
    override fun d(codec: Any?): Int {
        val format = target as d0_2
        val codecInfo = codec as n_2
        val mimeType = format.D
        val codecMimeType = codecInfo.b
        val mimeMatches = codecMimeType == mimeType || codecMimeType == r_2.b(format)
        return if (mimeMatches && codecInfo.c(format, false)) 1 else 0
    }

    /**
     * Forwards a finished Task to the result: the value on success, otherwise the exception. For a
     * cancelled gms Task that exception is null.
     */
    override fun onComplete(task: Task<Any?>) {
        val result = target as ob.f_2.g_2<Any?>
        if (task.isSuccessful) {
            result.success(task.result)
        } else {
            result.a(task.exception)
        }
    }

    /**
     * Chains a topic operation onto the result of an earlier Task. It builds ba.d0_2("S", topic)
     * and records operation.c in store.b while holding store's monitor. It registers a new
     * completion source for the operation and then calls h(). The task it returns stays pending
     * until something completes that source.
     */
    override fun then(messaging: Any?): Task<Any?> {
        val topic = target as String
        val subscriber = messaging as ba.g0_2
        val operation = ba.d0_2("S", topic)
        val store = subscriber.h
        synchronized(store) {
            store.b.a(operation.c)
        }
        val source = TaskCompletionSource<Any?>()
        // The source is attached before h() runs.
        subscriber.a(operation, source)
        val task = source.task
        subscriber.h()
        return task
    }

    /**
     * Dispatches a channel message by tag. The tags here replace the behaviour of the same tags in
     * c. Branches 0 and 21 to 28, and the final branch, reply directly with a wrapped value or
     * error. Branches 16 and 17 hand reply to a callback object, and branch 20 hands it to an l_2
     * result.
     */
    override fun h(message: Any?, reply: kb.a_2<Any?>) {
        when (tag) {
            0 -> {
                val api = target as EnabledStateApi
                val wrapped = try {
                    a8.b_2.j(api.isEnabled())
                } catch (e: Throwable) {
                    // Tag 0 wraps errors with b1_2.f, while the other direct-reply branches use
                    // b1_2.h.
                    b1_2.f(e)
                }
                reply.f(wrapped)
            }
            16 -> {
                val wrapped = ArrayList<Any?>()
                val args = message as ArrayList<Any?>
                val appName = args[0] as String?
                val enabled = args[1] as Boolean?
                val callback = c_2(wrapped, reply)
                val source = TaskCompletionSource<Any?>()
                // The work runs on the shared cached thread pool. The reply is sent later, when
                // the callback passed to ob.a_2.b with source reacts to it.
                FlutterFirebasePlugin.cachedThreadPool.execute(u0_2(appName, enabled, source, 12))
                ob.a_2.b(source, callback)
            }
            17 -> {
                val wrapped = ArrayList<Any?>()
                val args = message as ArrayList<Any?>
                val appName = args[0] as String?
                val options = args[1] as ob.f_2.e_2?
                val callback = `g_2$a`(wrapped, reply)
                val plugin = target as ob.a_2
                val source = TaskCompletionSource<Any?>()
                // Same pattern as tag 16, but the runnable also gets the plugin held in target and
                // the decoded options.
                FlutterFirebasePlugin.cachedThreadPool.execute(o1.x0_2(plugin, options, appName, source, 2))
                ob.a_2.b(source, callback)
            }
            20 -> {
                val wrapped = ArrayList<Any?>()
                val args = message as ArrayList<Any?>
                // The message must hold at least three entries in this order. A null first or
                // third entry fails at the !! below with NullPointerException.
                val source = args[0] as k_2.l_2?
                val mediaOptions = args[1] as k_2.g_2?
                val generalOptions = args[2] as k_2.e_2?
                val result = l_2(wrapped, reply)
                val delegate = (target as rb.h_2).a()
                if (delegate == null) {
                    // Without a delegate, the call is answered at once with the no_activity error
                    // and nothing is launched.
                    result.b(k_2.d_2("no_activity", "image_picker plugin requires a foreground activity."))
                } else {
                    val camera = source!!.b
                    if (camera != null) {
                        // A is 2 only for the front camera; every other camera stores 1.
                        delegate.A = if (camera != k_2.CameraDevice.FRONT) 1 else 2
                    }
                    val allowMultiple: Boolean = generalOptions!!.a
                    val imageOnly = h.c_2.c_3.a
                    val activity: Activity = delegate.t
                    if (allowMultiple) {
                        val limit = rb.i.a(generalOptions)
                        val usePhotoPicker: Boolean = generalOptions.b
                        // When k returns false, rb.f_2.b(result) is called instead of starting a
                        // picker.
                        if (!delegate.k(mediaOptions, null, result)) {
                            rb.f_2.b(result)
                        } else {
                            val intent: Intent
                            if (usePhotoPicker) {
                                // With the photo picker, h.b_2 is built with the limit from
                                // rb.i.a(generalOptions) and asked for the intent.
                                val contract = h.b_2(limit)
                                val request = g.k_2()
                                request.a = imageOnly
                                intent = contract.a(activity, request)
                            } else {
                                intent = Intent(Intent.ACTION_GET_CONTENT)
                                // Without the photo picker, a generic GET_CONTENT chooser limited
                                // to image MIME types is used, with multiple selection allowed.
                                intent.type = "image/*"
                                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                            }
                            // Request codes are 2346 for multiple images, 2342 for a single
                            // gallery image and 2345 for the camera permission. Android returns
                            // them in the result and permission callbacks, so they must stay
                            // distinct.
                            activity.startActivityForResult(intent, 2346)
                        }
                    } else {
                        // The camera source takes the camera path and the gallery source the gallery path.
                        val sourceType = source.a
                        if (sourceType != k_2.SourceType.CAMERA) {
                            if (sourceType == k_2.SourceType.GALLERY) {
                                val usePhotoPicker: Boolean = generalOptions.b
                                if (!delegate.k(mediaOptions, null, result)) {
                                    rb.f_2.b(result)
                                } else {
                                    val intent: Intent
                                    if (usePhotoPicker) {
                                        val contract = h.c_2()
                                        val request = g.k_2()
                                        request.a = imageOnly
                                        intent = contract.a(activity, request)
                                    } else {
                                        intent = Intent(Intent.ACTION_GET_CONTENT)
                                        intent.type = "image/*"
                                    }
                                    activity.startActivityForResult(intent, 2342)
                                }
                            }
                        } else if (!delegate.k(mediaOptions, null, result)) {
                            rb.f_2.b(result)
                        } else {
                            val permissionManager = delegate.w
                            // With no permission manager, shouldCheck is false and capture starts
                            // through delegate.i() without a permission check.
                            val shouldCheck = if (permissionManager == null) {
                                false
                            } else {
                                rb.i.b(permissionManager.`val$a`)
                            }
                            if (shouldCheck) {
                                val manager = permissionManager as `f_2$a`
                                // Ask for the camera permission first; the capture starts once it is granted.
                                if (ContextCompat.checkSelfPermission(manager.`val$a`, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(manager.`val$a`, arrayOf(Manifest.permission.CAMERA), 2345)
                                    // Returns before delegate.i(), so capture does not start on
                                    // this call while the permission dialog is shown.
                                    return
                                }
                            }
                            delegate.i()
                        }
                    }
                }
            }
            21 -> {
                var wrapped = ArrayList<Any?>()
                try {
                    // Replies with the application's cache directory path as the only element. Any
                    // throwable instead becomes the list built by sb.a_2.a.
                    wrapped.add(0, (target as sb.e_2).s.cacheDir.path)
                } catch (e: Throwable) {
                    wrapped = sb.a_2.a(e)
                }
                reply.f(wrapped)
            }
            22 -> {
                // Tags 22 to 28 read their arguments by position from the list and reply with
                // a8.b_2.j(null) once the platform call returns.
                val args = message as List<Any?>
                val manager = args[0] as CookieManager
                val webView = args[1] as WebView
                val accept = args[2] as Boolean
                val wrapped = try {
                    manager.setAcceptThirdPartyCookies(webView, accept)
                    a8.b_2.j(null)
                } catch (e: Throwable) {
                    b1_2.h(e)
                }
                reply.f(wrapped)
            }
            23 -> {
                // Passes the identifier and registrar.e to registrar.b.a.
                val identifier = (message as List<Any?>)[0] as Long
                val wrapped = try {
                    val registrar = (target as y_2).a
                    registrar.b.a(identifier, registrar.e)
                    a8.b_2.j(null)
                } catch (e: Throwable) {
                    b1_2.h(e)
                }
                reply.f(wrapped)
            }
            24 -> {
                val args = message as List<Any?>
                val callback = args[0] as GeolocationPermissions.Callback
                val origin = args[1] as String
                val allow = args[2] as Boolean
                val retain = args[3] as Boolean
                val wrapped = try {
                    // Applies the decision for one origin; retain is passed through unchanged.
                    callback.invoke(origin, allow, retain)
                    a8.b_2.j(null)
                } catch (e: Throwable) {
                    b1_2.h(e)
                }
                reply.f(wrapped)
            }
            25 -> {
                val args = message as List<Any?>
                val handler = args[0] as HttpAuthHandler
                val username = args[1] as String
                val password = args[2] as String
                val wrapped = try {
                    handler.proceed(username, password)
                    a8.b_2.j(null)
                } catch (e: Throwable) {
                    b1_2.h(e)
                }
                reply.f(wrapped)
            }
            26 -> {
                val args = message as List<Any?>
                val request = args[0] as PermissionRequest
                val resources = args[1] as List<String>
                val wrapped = try {
                    // Grants only the listed resources, copied into the array form the platform
                    // method takes.
                    request.grant(resources.toTypedArray())
                    a8.b_2.j(null)
                } catch (e: Throwable) {
                    b1_2.h(e)
                }
                reply.f(wrapped)
            }
            27 -> {
                val args = message as List<Any?>
                val view = args[0] as View
                val x = args[1] as Long
                val y = args[2] as Long
                val wrapped = try {
                    // toInt() keeps the low 32 bits, so 4294967297L scrolls by 1 pixel.
                    view.scrollBy(x.toInt(), y.toInt())
                    a8.b_2.j(null)
                } catch (e: Throwable) {
                    b1_2.h(e)
                }
                reply.f(wrapped)
            }
            28 -> {
                val args = message as List<Any?>
                val client = args[0] as o1_2.b_2
                val enabled = args[1] as Boolean
                val wrapped = try {
                    // Sets d on the client; nothing else is called.
                    client.d = enabled
                    a8.b_2.j(null)
                } catch (e: Throwable) {
                    b1_2.h(e)
                }
                reply.f(wrapped)
            }
            else -> {
                // Any tag not listed above lands here. It passes the process-wide WebStorage
                // instance to api.a.b.a under the given identifier.
                val api = target as a1_2
                val identifier = (message as List<Any?>)[0] as Long
                val wrapped = try {
                    api.a.b.a(identifier, WebStorage.getInstance())
                    a8.b_2.j(null)
                } catch (e: Throwable) {
                    b1_2.h(e)
                }
                reply.f(wrapped)
            }
        }
    }

    /**
     * Calls b() on field i of the j5.j_2 target; the null return carries no value.
     */
    override fun i(): Any? {
        (target as j5.j_2).i.b()
        return null
    }

    /**
     * Sends each token value, including null, to plugin.t.a as "Messaging#onTokenRefresh" with no
     * third argument.
     */
    override fun onChanged(value: Any?) {
        val plugin = target as pb.g_2
        val token = value as String?
        plugin.t.a("Messaging#onTokenRefresh", token, null)
    }

    @Throws(IOException::class)
    override fun then(task: Task<Any?>): Any? {
        // task.result throws if the Task failed, so only a successful Task reaches the Bundle
        // checks. A null Bundle counts as SERVICE_NOT_AVAILABLE.
        val bundle = task.result as Bundle? ?: throw IOException("SERVICE_NOT_AVAILABLE")
        var token = bundle.getString("registration_id")
        if (token == null) {
            // "registration_id" is read first and "unregistered" is used only when it is missing;
            // either one is returned as the token.
            token = bundle.getString("unregistered")
            if (token == null) {
                val error = bundle.getString("error")
                // An error of "RST" becomes INSTANCE_ID_RESET, and any other error string becomes
                // the IOException message as it is.
                if ("RST" == error) {
                    throw IOException("INSTANCE_ID_RESET")
                }
                if (error != null) {
                    throw IOException(error)
                }
                // The new Throwable only adds a stack trace to the log. A Bundle with no token and
                // no error still ends in SERVICE_NOT_AVAILABLE.
                Log.w("FirebaseMessaging", "Unexpected response: $bundle", Throwable())
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
        }
        return token
    }
}
