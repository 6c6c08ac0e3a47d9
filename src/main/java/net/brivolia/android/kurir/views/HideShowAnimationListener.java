/*
 * Animation listener that changes visibility around an animation, with an optional shadow view
 * that is skipped when null. SHOW makes the view visible at the start and the shadow visible at
 * the end. HIDE hides the shadow at the start and the view at the end.
 */
package net.brivolia.android.kurir.views;

import android.view.View;
import android.view.animation.Animation;

public class HideShowAnimationListener implements Animation.AnimationListener {
	static final int SHOW = 0x01;
	static final int HIDE = 0x02;
	View view;
	int mode;
	View shadow;

	public HideShowAnimationListener(View view, int mode, View shadow) {
		this.view=view;
		this.mode=mode;
		this.shadow=shadow;
	}
	public HideShowAnimationListener(View view, int mode) {
		this(view, mode, null);
	}
	@Override
	public void onAnimationEnd(Animation arg0) {
		if (mode == HIDE)
		{view.setVisibility(View.INVISIBLE);}
		else
		{
			if(shadow!=null)
				shadow.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
	}

	@Override
	public void onAnimationStart(Animation arg0) {
		if (mode == SHOW)
			view.setVisibility(View.VISIBLE);
		else{
			if(shadow!=null)
				shadow.setVisibility(View.INVISIBLE);
			}

	}

}
