/*
 * Declares a view model with no members, so it holds no state.
 */
package com.gallabex.biaoge.page3

import androidx.lifecycle.ViewModel

class NotificationsViewModel : ViewModel()
