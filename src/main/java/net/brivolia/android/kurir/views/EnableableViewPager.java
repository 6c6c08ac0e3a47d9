/*
 * A ViewPager whose swiping depends on a mode set through setMode. In modes 1 and 2, touches are
 * intercepted for paging only while the relevant GestureImageView has its image X at exactly half
 * of screenWidth. Mode 3 always pages, and any other mode never intercepts. onInterceptTouchEvent
 * also updates the enabled flag that onTouchEvent checks, so the interception result decides
 * whether later touch events reach the pager.
 */
package net.brivolia.android.kurir.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.polites.android.GestureImageView;

public class EnableableViewPager extends ViewPager {
	boolean enabled;
	GestureImageView printedImageView;
	GestureImageView[] imageViews;
	int screenWidth;
	int mode;

	public EnableableViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.enabled = true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (this.enabled) {
			return super.onTouchEvent(ev);
		}

		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean x = false;
		switch(mode){
			case 1:
			{
				// paging only allowed while the current image is centered (not zoomed/panned)
				if(imageViews[this.getCurrentItem()].getImageX()==(float)(screenWidth/2.0)){
					enabled=true;
					x= super.onInterceptTouchEvent(ev);
	
				}
				else
					enabled=false;
				break;
			}
			case 2:
			{
				if(printedImageView.getImageX()==(float)(screenWidth/2.0)){
					enabled=true;
					x= super.onInterceptTouchEvent(ev);
	
				}
				else
					enabled=false;
				break;
			}
			case 3:
			{
				x=super.onInterceptTouchEvent(ev);
				break;
			}
			default:
				break;
		}
		return x;
	}

	public void setPagingEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	public void setImages(GestureImageView[] imageViews){
		this.imageViews=imageViews;
	}
	public void setPrintedImageView(GestureImageView printedImageView){
		this.printedImageView=printedImageView;
	}
	
	public void setScreenWidth(int screenWidth){
		this.screenWidth=screenWidth;
	}
	
	public void setMode(int mode){
		// Mode 3 starts enabled. Every other mode starts disabled until interception in mode 1 or
		// 2 turns it back on.
		if(mode==3)
			enabled=true;
		else
			enabled=false;
		this.mode=mode;
	}

}
