package com.gallabex.biaoge.page1

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Holds the home screen's text, which nothing sets yet.
 */
class HomeViewModel : ViewModel() {
    /**
     * Created with no value, so observers receive nothing until one is set.
     */
    val text: LiveData<String> = MutableLiveData()
}
