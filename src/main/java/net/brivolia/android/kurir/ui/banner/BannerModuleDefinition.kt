/*
 * Registers the banner loaders as Koin factories, so each injection gets a new instance. Context,
 * lifecycle or activity are passed in by the caller as parameters, and managers come from the
 * graph.
 */
package net.brivolia.android.kurir.ui.banner

import android.content.Context
import android.app.Activity
import androidx.lifecycle.Lifecycle

import org.koin.core.module.Module

object BannerModuleDefinition {

    fun define(module: Module) {
        module.apply {
            factory {
                BannerLoader(get())
            }

            factory { (context: Context, lifeCycle: Lifecycle) ->
                StickyBannerLoader(context, lifeCycle, get())
            }

            factory { (activity: Activity) ->
                RewardBannerLoader(activity, get(), get(), get())
            }
        }
    }
}
