/*
 * Base activity that reports each pause and resume to StatisticsSDKProxy, always after the
 * superclass call, so any subclass gets this tracking by extending it.
 */
package com.evrebex.captain.fenranor.dagger

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.evrebex.captain.fenranor.utils.statistics.StatisticsSDKProxy

open class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // 始终向父类传入非空的 Bundle
        super.onCreate(savedInstanceState ?: Bundle())
    }

    override fun onPause() {
        super.onPause()
        StatisticsSDKProxy.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        StatisticsSDKProxy.onResume(this)
    }

}
