/*
 * RecyclerView holder that shows an ArticleTicker row when isNotNullNorEmpty accepts the article
 * list and hides its container otherwise. bind either sets the articles and listener or clears
 * both. unbind clears them without changing visibility.
 */
package net.brivolia.android.kurir.ui.article

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.brivolia.android.kurir.R
import net.brivolia.android.kurir.core.extensions.isNotNullNorEmpty
import net.brivolia.android.kurir.data.models.Article
import net.brivolia.android.kurir.ui.widget.ArticleTicker

class ArticleTickerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @JvmField
    val tickerHolder: View = itemView.findViewById(R.id.ticker_holder)
    @JvmField
    val articleTicker: ArticleTicker = itemView.findViewById(R.id.article_ticker)
    fun bind(articleList: List<Article>?, listener: ArticleTicker.TickerListener?) {
        if (isNotNullNorEmpty(articleList)) {
            articleTicker.setArticles(articleList)
            articleTicker.setListener(listener)
            tickerHolder.visibility = View.VISIBLE
        } else {
            articleTicker.clear()
            articleTicker.setListener(null)
            tickerHolder.visibility = View.GONE
        }
    }

    fun unbind() {
        articleTicker.clear()
        articleTicker.setListener(null)
    }

}
