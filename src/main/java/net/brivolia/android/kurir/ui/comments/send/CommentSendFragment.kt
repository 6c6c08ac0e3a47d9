/*
 * Screen where a user types a name and a comment for an article, optionally as a reply to another
 * comment, and submits it. On view creation it sets up the toolbar and character counters,
 * observes the view model's state to toggle the inputs and show errors or confirmations in the
 * state bar, and merges submit clicks with events pushed through actionSubject into one shared
 * stream handed to the view model. A network-error retry re-enters that same stream by pushing new
 * submit data through the subject.
 */
package net.brivolia.android.kurir.ui.comments.send

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer

import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.io.IOException

import net.brivolia.android.kurir.R
import net.brivolia.android.kurir.core.extensions.toEditable
import net.brivolia.android.kurir.data.models.Article
import net.brivolia.android.kurir.data.models.Comment
import net.brivolia.android.kurir.databinding.FragmentCommentSendBinding
import net.brivolia.android.kurir.databinding.IncludeToolbarBinding
import net.brivolia.android.kurir.ui.common.BaseFragment
import net.brivolia.android.kurir.ui.common.statebar.StateBar
import net.brivolia.android.kurir.ui.common.view.ViewCreated
import net.brivolia.android.kurir.ui.common.view.ViewEvent
import net.brivolia.android.kurir.ui.extensions.viewBinding

import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CommentSendFragment : BaseFragment() {

    companion object {
        private const val NAME_CHARACTER_LIMIT = 30
        private const val COMMENT_CHARACTER_LIMIT = 1500

        fun create(args: Bundle?): CommentSendFragment {
            val fragment = CommentSendFragment()
            if (args != null) {
                fragment.arguments = args
            }
            return fragment
        }
    }

    //region Views

    private val binding by viewBinding(FragmentCommentSendBinding::bind)
    private val toolbarBinding by viewBinding(IncludeToolbarBinding::bind)

    //endregion

    // region Arguments

    private val article by lazy { arguments?.getParcelable<Article>("article") }

    /**
     * Falls back from the parcelled article's id to the "article_id" argument; -1 is used only
     * when there are no arguments at all, since Bundle.getLong gives 0 for a missing key.
     */
    private val articleId: Long by lazy { article?.id ?: arguments?.getLong("article_id") ?: -1L }

    private val reply by lazy { arguments?.getParcelable<Comment>("reply") }

    // endregion

    private val actionSubject = PublishSubject.create<ViewEvent>()

    /**
     * Built in onViewCreated with binding.content, so it must not be touched before the view exists.
     */
    private lateinit var stateBar: StateBar

    private val viewModel: CommentSendViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_comment_send, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the state observer below, because the error and confirmation handlers
        // use stateBar and it is lateinit.
        stateBar = get { parametersOf(binding.content) }
        setupToolbar()
        setupCharacterCounters()
        // Pending disables all inputs; each later state (InvalidInput, Submitted, Error)
        // re-enables them, so a submit can never leave the form locked.
        viewModel.viewState.observe(viewLifecycleOwner, Observer { viewState ->
            when {
                viewState is CommentSendState.Initialized -> showUsername(viewState.username)
                viewState is CommentSendState.InvalidInput -> showErrors(viewState.errors)
                viewState is CommentSendState.Pending -> showPending()
                viewState is CommentSendState.Submitted -> showConfirmation(viewState.message)
                viewState is CommentSendState.Error -> handleError(viewState.throwable)
            }
        })

        // Each click is mapped to a snapshot of the inputs taken at click time, not when the view
        // model handles it.
        val submitClicks = RxView.clicks(binding.submitBtn)
            .map<ViewEvent> { createSubmitData() }

        // share lets several subscribers on the view model side use one upstream subscription, and
        // hide keeps the subject from being cast back and fed from outside.
        val viewEvents = Observable.merge(submitClicks, actionSubject.hide())
            .share()

        viewModel.setupViewEvents(viewEvents)

        // Emit view created event
        actionSubject.onNext(ViewCreated)
    }

    override fun onResume() {
        super.onResume()
        trackScreenView(getString(R.string.analytics_post_comment))
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbarBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        with(toolbarBinding.toolbarTitle) {
            visibility = View.VISIBLE
            text = getString(R.string.activity_comments_list_title)
        }
    }

    private fun setupCharacterCounters() {
        // Counters start at zero; the limits are only displayed here, not enforced on the input.
        binding.charLeftName.text = String.format("%s/%s", 0, NAME_CHARACTER_LIMIT)
        binding.charLeftComments.text = String.format("%s/%s", 0, COMMENT_CHARACTER_LIMIT)
        binding.nameInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val size = s?.length ?: 0
                // Updates after every edit, e.g. 12 typed characters show "12/30".
                binding.charLeftName.text = "$size/$NAME_CHARACTER_LIMIT"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.commentTextInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val size = s?.length ?: 0
                binding.charLeftComments.text = "$size/$COMMENT_CHARACTER_LIMIT"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
        })
    }

    /**
     * Null text from either field becomes an empty string, so the view model always gets non-null
     * strings.
     */
    private fun createSubmitData(): SubmitData {
        return SubmitData(
            articleId = articleId,
            username = binding.nameInput.text?.toString().orEmpty(),
            text = binding.commentTextInput.text?.toString().orEmpty(),
            rid = reply?.id,
            rrid = reply?.id
        )
    }

    private fun showUsername(username: String) {
        binding.nameInput.text = username.toEditable()
    }

    /**
     * Each error is a string resource id; all of them are shown together, one per line.
     */
    private fun showErrors(errors: List<Int>) {
        enableInputs()
        stateBar.showError(errors.joinToString("\n") { getString(it) })
    }

    private fun showPending() {
        disableInputs()
    }

    private fun showConfirmation(message: String) {
        stateBar.showConfirmation(message)
        enableInputs()
        // Only the comment is cleared; the name stays so the next comment can reuse it.
        binding.commentTextInput.text = null
    }

    private fun handleError(throwable: Throwable) {
        enableInputs()
        when (throwable) {
            is IOException -> {
                // The retry action builds submit data from the current inputs, so edits made after
                // the failure are what gets resent.
                stateBar.showError(
                    resId = R.string.network_error,
                    actionResId = R.string.retry,
                    action = { actionSubject.onNext(createSubmitData()) }
                )
            }
            else -> {
                stateBar.showError(
                    resId = R.string.common_error
                )
            }
        }
    }

    private fun enableInputs() {
        binding.nameInput.isEnabled = true
        binding.commentTextInput.isEnabled = true
        binding.submitBtn.isEnabled = true
    }

    private fun disableInputs() {
        binding.nameInput.isEnabled = false
        binding.commentTextInput.isEnabled = false
        binding.submitBtn.isEnabled = false
    }
}
