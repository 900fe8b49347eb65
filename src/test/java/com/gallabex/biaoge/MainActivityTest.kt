package com.gallabex.biaoge

import android.view.View
import android.view.ViewGroup
import com.gallabex.biaoge.databinding.ActivityFirstBinding
import com.gallabex.biaoge.databinding.ActivityMainBinding
import com.gallabex.biaoge.databinding.BottomSheetLayoutBinding
import com.gallabex.biaoge.databinding.DialogPrivacyShowBinding
import com.gallabex.biaoge.databinding.FragmentDashboardBinding
import com.gallabex.biaoge.databinding.FragmentFourBinding
import com.gallabex.biaoge.databinding.FragmentHomeBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val payServer = PayServerRule()

    @Test
    fun launchingShowsTheHomeScreen() {
        val activity = TestApp.launch()

        assertEquals(R.id.navigation_home, TestApp.navController(activity).currentDestination!!.id)
        assertTrue(activity.findViewById<View>(R.id.imageView).isShown)
        assertTrue(activity.findViewById<View>(R.id.imageView1).isShown)
        assertTrue(activity.findViewById<View>(R.id.button_setting).isShown)
        // The spinner stays hidden until a pick starts.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.spin_kit).visibility)
        assertTrue(activity.findViewById<View>(R.id.bottomBar).isShown)
    }

    @Test
    fun bindingClassesBindTheirLayouts() {
        val activity = TestApp.launch()
        val inflater = activity.layoutInflater
        // The content view holds the root that setContentView placed, so child 0 is the
        // activity_main root.
        val parent = activity.findViewById<ViewGroup>(android.R.id.content)

        assertEquals(activity.findViewById<View>(R.id.bottomBar),
            ActivityMainBinding.bind(parent.getChildAt(0)).bottomBar)
        ActivityFirstBinding.inflate(inflater)
        // With attach false, the parent only supplies layout parameters and the view is not added
        // to it.
        FragmentHomeBinding.inflate(inflater, parent, false)
        assertEquals(R.id.saveImageButton, BottomSheetLayoutBinding.inflate(inflater).saveImageButton.id)
        val privacy = DialogPrivacyShowBinding.inflate(inflater)
        assertEquals(listOf(R.id.YinSi, R.id.YongHu, R.id.but_ok, R.id.but_return, R.id.text),
            listOf(privacy.YinSi, privacy.YongHu, privacy.butOk, privacy.butReturn, privacy.text).map { it.id })
        val dashboard = FragmentDashboardBinding.inflate(inflater)
        assertEquals(listOf(R.id.imageView, R.id.scroll_view, R.id.textView82, R.id.yourButton2),
            listOf(dashboard.imageView, dashboard.scrollView, dashboard.textView82, dashboard.yourButton2).map { it.id })
        // With attach true, the root is added to the live content view, as the parent check below
        // shows.
        val four = FragmentFourBinding.inflate(inflater, parent, true)
        assertEquals(listOf(R.id.spin_kit4, R.id.textView44, R.id.yourButton4, R.id.yourWebView4),
            listOf(four.spinKit4, four.textView44, four.yourButton4, four.yourWebView4).map { it.id })
        assertEquals(parent, four.root.parent)

        // activity_first has no bottomBar, so bind throws and names the missing ID by its resource
        // name.
        val missing = assertThrows(NullPointerException::class.java) {
            ActivityMainBinding.bind(ActivityFirstBinding.inflate(inflater).root)
        }
        assertEquals("Missing required view with ID: com.gallabex.biaoge:id/bottomBar", missing.message)
    }
}
