/*
 * Forwards seek bar moves made by the user to the owning TextSizeDialog's change subject as text
 * size events.
 */
package net.brivolia.android.kurir.ui.article.single.view.dialog;

import android.widget.SeekBar;

import net.brivolia.android.kurir.ui.article.single.Contract;

public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final TextSizeDialog dialog;

    public SeekBarListener(TextSizeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic changes, such as the setProgress call in bindSeekBar, arrive with fromUser
        // false and are not emitted.
        if (fromUser) {
            // The subject is fetched on every change, so events go to whichever subject the dialog
            // holds at that moment.
            TextSizeDialog.getChangeSubject(dialog).onNext(new Contract.TextSizeChangeEvent(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) { }

}
