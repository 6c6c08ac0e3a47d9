/*
 * Binds the fragment_comment_send layout: a CoordinatorLayout root with name and comment text
 * inputs, two character-counter text views and a submit button. inflate passes the new root to
 * bind. bind resolves the children in the order charLeftComments, charLeftName, commentTextInput,
 * nameInput, submitBtn, and takes content from the root between the third and fourth lookups. Any
 * missing child stops the chain and raises a NullPointerException naming it; otherwise one binding
 * holds all six views.
 */
package net.brivolia.android.kurir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import net.brivolia.android.kurir.R;

public final class FragmentCommentSendBinding implements ViewBinding {
    /**
     * Root of the layout; the content field refers to the same CoordinatorLayout.
     */
    public final CoordinatorLayout rootView;

    @NonNull
    public final TextView charLeftComments;

    @NonNull
    public final TextView charLeftName;

    @NonNull
    public final TextInputEditText commentTextInput;

    @NonNull
    public final CoordinatorLayout content;

    @NonNull
    public final TextInputEditText nameInput;

    @NonNull
    public final Button submitBtn;

    public FragmentCommentSendBinding(@NonNull CoordinatorLayout rootView,
            @NonNull TextView charLeftComments, @NonNull TextView charLeftName,
            @NonNull TextInputEditText commentTextInput, @NonNull CoordinatorLayout content,
            @NonNull TextInputEditText nameInput, @NonNull Button submitBtn) {
        this.rootView = rootView;
        this.charLeftComments = charLeftComments;
        this.charLeftName = charLeftName;
        this.commentTextInput = commentTextInput;
        this.content = content;
        this.nameInput = nameInput;
        this.submitBtn = submitBtn;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCommentSendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCommentSendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added by hand, so root is the layout's top view
        // even when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_comment_send, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCommentSendBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.charLeftComments;
            TextView charLeftComments = ViewBindings.findChildViewById(rootView, id);
            if (charLeftComments != null) {
                id = R.id.charLeftName;
                TextView charLeftName = ViewBindings.findChildViewById(rootView, id);
                if (charLeftName != null) {
                    id = R.id.commentTextInput;
                    TextInputEditText commentTextInput = ViewBindings.findChildViewById(rootView, id);
                    if (commentTextInput != null) {
                        // content needs no null check: it is the root cast to CoordinatorLayout,
                        // because the child lookup never matches the view it starts from.
                        CoordinatorLayout content = (CoordinatorLayout) rootView;
                        id = R.id.nameInput;
                        TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
                        if (nameInput != null) {
                            id = R.id.submitBtn;
                            Button submitBtn = ViewBindings.findChildViewById(rootView, id);
                            if (submitBtn != null) {
                                // The first argument and content are the same object, so getRoot()
                                // and the content field return identical views.
                                return new FragmentCommentSendBinding((CoordinatorLayout) rootView, charLeftComments, charLeftName, commentTextInput, content, nameInput, submitBtn);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Reached only through break missingId, with id holding the resource id of the first child
        // that was null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
