// Stand-in for the 2D engine's render view: plain replacement, not the real library. It draws
// nothing and passes its touches on to the engine.
package org.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class RenderSurfaceView extends View {
	private org.andengine.b.a_2 engine;

	public RenderSurfaceView(final Context context) {
		super(context);
	}

	public void a(final org.andengine.b.a_2 engine, final org.andengine.ui.activity.BaseGameActivity activity) {
		this.engine = engine;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		return this.engine != null && this.engine.onTouch(event, this.getWidth(), this.getHeight());
	}
}
