/*
 * Starts an activity of reified type T from a fragment, activity or any context, letting the
 * caller fill in the Intent through an init lambda.
 */
package net.brivolia.android.kurir.core.extensions

import android.content.Context
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment

inline fun <reified T> Fragment.launchActivity(
        requestCode: Int = -1,
        options: Bundle? = null,
        init: Intent.() -> Unit = {}
) {
    // A detached fragment has a null activity, so nothing is launched; the result still returns to
    // the fragment because it makes the call.
    activity?.run {
        val intent = Intent(this, T::class.java)
        init.invoke(intent)

        this@launchActivity.startActivityForResult(intent, requestCode, options)
        overridePendingTransition(0, 0)
    }
}

inline fun <reified T> Activity.launchActivity(
        requestCode: Int = -1,
        options: Bundle? = null,
        init: Intent.() -> Unit = {}
) {
    val intent = Intent(this, T::class.java)
    init.invoke(intent)

    // The default requestCode of -1 is negative, so no result is delivered back.
    startActivityForResult(intent, requestCode, options)
    overridePendingTransition(0, 0)
}

inline fun <reified T> Context.newIntent(): Intent = Intent(this, T::class.java)

inline fun <reified T> Context.launchActivity(
        options: Bundle? = null,
        init: Intent.() -> Unit = {}
) {
    val intent = Intent(this, T::class.java)
    init.invoke(intent)
    startActivity(intent, options)
}
