/*
 * A Koin module that binds ArticleMapper to one shared ArticleMapperProvider, created on first
 * request.
 */
package net.brivolia.android.kurir.ui.article.single

import net.brivolia.android.kurir.ui.article.single.mapper.ArticleMapper
import net.brivolia.android.kurir.ui.article.single.mapper.ArticleMapperProvider
import org.koin.dsl.module

val articleSingleModule = module {
    single<ArticleMapper> {
        ArticleMapperProvider()
    }
}
