/*
 * ScrollView with a 12 dp fading edge that takes touch events from its children only while the
 * application allows vertical scrolling.
 */
package cz.o2.domobilu.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import cz.o2.domobilu.application.O2Application;
import cz.o2.domobilu.tools.Tools;

public class VerticalScrollView extends ScrollView {

	protected O2Application application;
	
	public VerticalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		application = (O2Application) context.getApplicationContext();
		
		setFadingEdgeLength(Tools.dpToPx(12f));
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Both conditions must hold, and super is still called first.
		return super.onInterceptTouchEvent(ev)
				&& application.isAllowedVerticalScrolling();
	}

}
