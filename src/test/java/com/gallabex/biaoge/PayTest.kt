package com.gallabex.biaoge

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.gallabex.biaoge.page1.HomeFragment
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PayTest {
    @get:Rule
    val payServer = PayServerRule()

    /** Taps the pick picture; true when it opened the picture picker. */
    private fun tapPick(activity: MainActivity): Boolean {
        activity.findViewById<View>(R.id.imageView).performClick()
        // Runs the work posted by the tap, so the picker launch or the navigation happens before
        // the check.
        shadowOf(Looper.getMainLooper()).idle()
        // Reading the next started activity also removes it, so each tap sees only its own launch.
        return shadowOf(activity).nextStartedActivityForResult != null
    }

    private fun destination(activity: MainActivity) = TestApp.navController(activity).currentDestination!!.id

    @Test
    fun unpaidThirdTapOpensThePayScreen() {
        val activity = TestApp.launch()

        // Two free picks open the picker, and the third opens the pay screen instead.
        assertEquals(listOf(true, true, false), List(3) { tapPick(activity) })
        assertEquals(R.id.payFragment, destination(activity))
        assertEquals(activity.getString(R.string.pay_hint), (TestApp.screen(activity).requireView() as TextView).text)
    }

    @Test
    fun paidStatusLiftsTheLimit() {
        // Set before launch, because the pay check runs as the app starts.
        payServer.server.setPayed()
        val activity = TestApp.launch()
        val home = (TestApp.screen(activity) as HomeFragment)
        TestApp.waitFor("the pay check") { home.payed }

        // A paid answer is stored as "1" under "payed".
        assertEquals("1", SharePayed.getString("payed", activity))
        assertEquals(listOf(true, true, true), List(3) { tapPick(activity) })
        assertEquals(R.id.navigation_home, destination(activity))
    }

    @Test
    fun storedPaidStatusHoldsWhenTheServerSaysOtherwise() {
        SharePayed.putString("payed", "1", RuntimeEnvironment.getApplication())
        val activity = TestApp.launch()
        val home = (TestApp.screen(activity) as HomeFragment)

        // A stored "1" makes the fragment paid even though this server was not set to paid.
        TestApp.waitFor("the pay check") { home.payed }
    }

    @Test
    fun unreachablePayServerLeavesTheAppUnpaid() {
        SharePayed.putString("payed", "1", RuntimeEnvironment.getApplication())
        // The port is closed as soon as it is read, so the proxy connection is refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        // Overrides the port that the rule set for this test.
        System.setProperty("http.proxyPort", closedPort.toString())
        val activity = TestApp.launch()
        // A fixed wait, since a failed check changes no state that could be waited for.
        Thread.sleep(500)

        // A failed check leaves payed false even though "1" is stored.
        assertFalse((TestApp.screen(activity) as HomeFragment).payed)
        assertEquals(listOf(true, true, false), List(3) { tapPick(activity) })
        assertEquals(R.id.payFragment, destination(activity))
    }

    @Test
    fun settingsButtonOpensTheSettingsScreen() {
        val activity = TestApp.launch()
        activity.findViewById<View>(R.id.button_setting).performClick()

        assertEquals(R.id.settingFragment, destination(activity))
    }
}
