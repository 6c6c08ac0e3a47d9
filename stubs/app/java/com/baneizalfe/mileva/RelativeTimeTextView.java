/*
 * Stand-in: the code's RelativeTimeTextView sits under a package name of its own (com.baneizalfe.mileva), which no
 * registry serves. This class puts the same library's view (com.github.curioustechizen.android-ago, served) under
 * that name; it adds nothing of its own.
 */
package com.baneizalfe.mileva;

import android.content.Context;
import android.util.AttributeSet;

public class RelativeTimeTextView extends com.github.curioustechizen.ago.RelativeTimeTextView {

    public RelativeTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativeTimeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
