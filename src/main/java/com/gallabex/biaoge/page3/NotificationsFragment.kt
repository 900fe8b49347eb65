/*
 * Declares a fragment with no members of its own.
 */
package com.gallabex.biaoge.page3

import androidx.fragment.app.Fragment

class NotificationsFragment : Fragment()
