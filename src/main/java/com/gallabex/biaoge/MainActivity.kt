package com.gallabex.biaoge

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.gallabex.biaoge.databinding.ActivityMainBinding
import com.huawei.hms.mlsdk.common.MLApplication

/**
 * Hosts the app's screens and the bottom bar; a screen calls hideBottomNavigationView to take the
 * bar away.
 */
class MainActivity : FragmentActivity() {

    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // HomeFragment builds its form-recognition analyzer as a field, so the ML SDK gets the
        // application context before any fragment is made, restored ones included.
        MLApplication.initialize(applicationContext)
        super.onCreate(savedInstanceState)

        // Calling hideBottomNavigationView before this line throws, since binding is lateinit.
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Nothing in this class shows the bar again once it is gone.
     */
    fun hideBottomNavigationView() {
        binding.bottomBar.visibility = View.GONE
    }
}
