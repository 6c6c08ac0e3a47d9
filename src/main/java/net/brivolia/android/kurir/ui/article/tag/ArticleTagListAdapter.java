/*
 * Extends the base article adapter with an optional header row at position 0 that shows the tag
 * name. While tagName is non-empty, the item count grows by one and position 0 gets the header
 * view type. Positions mapped into the article list also shift down by one, so the base class
 * still finds the right article.
 */
package net.brivolia.android.kurir.ui.article.tag;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.ui.article.ArticleListener;
import net.brivolia.android.kurir.ui.article.base.view.BaseArticleAdapter;

public class ArticleTagListAdapter extends BaseArticleAdapter {

    public String tagName;

    public ArticleTagListAdapter(ArticleListener listener, RequestManager imageLoader, int numberBeforeAds) {
        super(listener, imageLoader, numberBeforeAds);
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
        // Setting the name adds or removes the header and shifts every row, so the whole list is
        // refreshed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int itemCount = super.getItemCount();
        if (!TextUtils.isEmpty(tagName)) {
            itemCount += 1;
        }
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (!TextUtils.isEmpty(tagName) && position == 0) {
            // The layout resource id doubles as the view type and is matched again in
            // onCreateViewHolder.
            return R.layout.tag_list_header;
        }

        return super.getItemViewType(position);
    }

    @Override
    public int getPositionInList(int position) {
        int positionInList = super.getPositionInList(position);
        if (!TextUtils.isEmpty(tagName)) {
            // Example: with a header, if the base maps adapter position 3 to 3, the result is 2,
            // the index that excludes the header row.
            positionInList -= 1;
        }

        return positionInList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == R.layout.tag_list_header) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            return new HeaderHolder(layoutInflater.inflate(R.layout.tag_list_header, parent, false));
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindVH(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header is recognised by its holder class rather than by position.
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).bind(tagName);
        } else {
            super.onBindVH(holder, position);
        }
    }

}
