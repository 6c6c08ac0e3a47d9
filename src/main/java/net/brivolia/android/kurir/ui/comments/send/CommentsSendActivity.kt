/*
 * Hosts CommentSendFragment in one container and passes the activity's intent extras to it; the
 * companion constants name those extra keys.
 */
package net.brivolia.android.kurir.ui.comments.send

import android.os.Bundle
import android.view.MenuItem
import net.brivolia.android.kurir.R
import net.brivolia.android.kurir.ui.common.BaseActivity

class CommentsSendActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comments_send)

        // Adds the fragment only on first creation, since after recreation the fragment manager
        // restores it and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContainerView, CommentSendFragment.create(intent.extras))
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar Up button closes the screen, and the call still falls through to the
            // superclass.
            android.R.id.home -> finish()
        }

        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val ARTICLE_ID = "article_id"
        const val ARTICLE = "article"
        const val MESSAGE = "message"
        const val REPLY = "reply"
    }
}
