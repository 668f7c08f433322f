/*
 * Superclass wrapper whose a(float) forwards elapsed seconds only while not paused. Time that
 * passes between pause and resume is never forwarded, so it is not counted.
 */
package pl.alrora.squarge.base;

public class PausableHandler extends org.andengine.b.b.b.b {
	private boolean paused = false;

	public PausableHandler(float interval, boolean autoReset, org.andengine.b.b.b.a_2 handler) {
		super(interval, autoReset, handler);
	}
	
	public boolean isPaused() {
		return paused;
	}
	
	public void pause() {
		paused = true;
	}
	
	public void resume() {
		paused = false;
	}
	
	@Override
	public void a(float seconds) {
		if(!paused) {
			super.a(seconds);
		}
	}
}
