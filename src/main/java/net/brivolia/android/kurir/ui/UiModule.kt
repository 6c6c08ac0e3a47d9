/*
 * Gathers the Koin modules declared across the UI packages into a single list, so they can be
 * passed to Koin together instead of one by one.
 */
package net.brivolia.android.kurir.ui

import net.brivolia.android.kurir.ui.article.home.homeListModule
import net.brivolia.android.kurir.ui.article.single.articleSingleModule
import net.brivolia.android.kurir.ui.comments.list.commentsListModule
import net.brivolia.android.kurir.ui.comments.send.commentSendModule
import net.brivolia.android.kurir.ui.common.commonModule
import net.brivolia.android.kurir.ui.navigator.navigatorModule
import net.brivolia.android.kurir.ui.settings.settingsModule
import net.brivolia.android.kurir.ui.video.videoModule

val uiModules = listOf(
    commonModule,
    homeListModule,
    videoModule,
    articleSingleModule,
    commentsListModule,
    commentSendModule,
    settingsModule,

    navigatorModule
)
