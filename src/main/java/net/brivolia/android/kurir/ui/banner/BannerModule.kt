/*
 * Koin module that registers the banner loaders through BannerModuleDefinition.
 */
package net.brivolia.android.kurir.ui.banner

import org.koin.dsl.module

val bannerModule = module {
    BannerModuleDefinition.define(this)
}
