package com.gallabex.biaoge

import android.app.Activity
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import example.paycheck.PayCheckServer
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app the way the launcher does, against the pay-status stand-in, and waits for its
 * background work.
 */
object TestApp {

    /** Launches the activity that the manifest's launcher intent names. */
    fun launch(): MainActivity {
        val context = RuntimeEnvironment.getApplication()
        // Fails here if the manifest declares no launcher activity.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        // setup() creates, starts, resumes and shows the activity; the cast throws if the launcher
        // is not MainActivity.
        return Robolectric.buildActivity(activityClass, intent).setup().get() as MainActivity
    }

    private fun navHost(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    fun navController(activity: MainActivity): NavController = navHost(activity).navController

    /** The fragment of the screen that the activity shows. */
    fun screen(activity: MainActivity): Fragment = navHost(activity).childFragmentManager.primaryNavigationFragment!!

    /** Runs the main looper until the condition holds, while background threads work. */
    fun waitFor(what: String, condition: () -> Boolean) {
        // After ten seconds, check throws with the name of the awaited state.
        val end = System.currentTimeMillis() + 10_000
        // Idling once first lets work that has already finished pass the first check.
        shadowOf(Looper.getMainLooper()).idle()
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // The sleep gives background threads time, and idle then runs what they posted to the
            // main looper.
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}

/** Runs the pay-status stand-in around each test, as the app's HTTP proxy. */
class PayServerRule : ExternalResource() {
    lateinit var server: PayCheckServer

    override fun before() {
        server = PayCheckServer()
        // Every HTTP connection goes through this server, so the app's pay check reaches it
        // unchanged.
        System.setProperty("http.proxyHost", server.host)
        System.setProperty("http.proxyPort", server.port.toString())
    }

    override fun after() {
        // The proxy properties stay set, and the next test's before() replaces them.
        server.stop()
    }
}
