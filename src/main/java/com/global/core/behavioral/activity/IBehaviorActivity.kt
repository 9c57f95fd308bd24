/*
 * Lets a behavior reach the host's AppCompatActivity and start activities through an intent
 * factory. The factory maps the Activity to the Intent, so the behavior builds intents without
 * keeping its own reference to the activity.
 */
package com.global.core.behavioral.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import com.global.core.behavioral.lifecycle.IBehaviorLifecycleable
import com.global.guacamole.types.Mapper

/**
 * What an activity behavior may ask of its host activity.
 */
interface IBehaviorActivity : IBehaviorLifecycleable {
    val compatActivity: AppCompatActivity

    fun <T : View> findViewById(@IdRes id: Int): T?

    fun startActivity(intentFactory: Mapper<Activity, Intent>)

    fun startActivityForResult(intentFactory: Mapper<Activity, Intent>, requestCode: Int, bundle: Bundle?)

    fun finish()
}
