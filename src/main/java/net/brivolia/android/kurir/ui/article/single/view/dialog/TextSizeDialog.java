/*
 * Shows an alert dialog holding a seek bar and exposes the user's text size choices as an
 * Observable. showTextSizeOptions builds and shows the dialog, then creates a fresh
 * PublishSubject. Once the dialog is on screen, bindSeekBar sets the current size and attaches a
 * SeekBarListener that pushes each user change into that subject. dismiss closes the dialog only
 * if it is showing.
 */
package net.brivolia.android.kurir.ui.article.single.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.ui.article.single.Contract;

public class TextSizeDialog implements Contract.TextSizeDialog {

    public Context context;
    public PublishSubject<Contract.TextSizeChangeEvent> changeSubject;

    public AlertDialog dialog;

    public TextSizeDialog(Context context) {
        this.context = context;
    }

    public static PublishSubject<Contract.TextSizeChangeEvent> getChangeSubject(TextSizeDialog dialog) {
        return dialog.changeSubject;
    }

    @Override
    public Observable<Contract.TextSizeChangeEvent> showTextSizeOptions(int currentTextSize) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.action_text_size)
                .setView(R.layout.dialog_text_size)
                .create();

        // The inflated layout's views exist only after the dialog is shown, so the seek bar is
        // looked up in the show listener rather than right after create.
        dialog.setOnShowListener(dialog -> bindSeekBar(currentTextSize, dialog));
        dialog.show();

        // Each call replaces the subject, so subscribers from an earlier call receive no further
        // events.
        changeSubject = PublishSubject.create();
        // share lets several subscribers use one subscription; as a PublishSubject, each sees only
        // changes made after it subscribed.
        return changeSubject.share();
    }

    @Override
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public final void bindSeekBar(int currentTextSize, DialogInterface dialogInterface) {
        AlertDialog dialog = (AlertDialog) dialogInterface;

        SeekBar seekBar = dialog.findViewById(R.id.text_size_seek);
        // If the layout has no such seek bar, no listener is attached and the Observable never
        // emits.
        if (seekBar != null) {
            seekBar.setProgress(currentTextSize);
            seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        }
    }

}
