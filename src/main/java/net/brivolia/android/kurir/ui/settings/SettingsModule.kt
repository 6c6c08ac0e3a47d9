/*
 * Registers a Koin factory that builds a new SettingsPresenter per request, with the view passed
 * as a parameter.
 */
package net.brivolia.android.kurir.ui.settings

import org.koin.dsl.module

val settingsModule = module(override = false, createdAtStart = false) {
  factory<Contract.Presenter> { (view: Contract.View) ->
    SettingsPresenter(view, get(), get(), get(), get(), get(), get())
  }
}
