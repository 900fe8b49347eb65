package com.gallabex.biaoge.page1

import androidx.fragment.app.Fragment
import com.gallabex.biaoge.R

/**
 * The settings screen: it shows its title and has no settings of its own.
 */
class SettingFragment : Fragment(R.layout.fragment_setting)
