package com.gallabex.biaoge.page1

import androidx.fragment.app.Fragment
import com.gallabex.biaoge.R

/**
 * Tells the user that the free uses are spent and the app must be paid for.
 */
class PayFragment : Fragment(R.layout.fragment_pay)
