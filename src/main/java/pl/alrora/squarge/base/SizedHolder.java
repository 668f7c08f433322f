package pl.alrora.squarge.base;

import pl.alrora.squarge.feedback.GameState;

/**
 * size stays null until setSize or setScreenSize is called.
 */
public abstract class SizedHolder {
	protected Panel size;
	
	protected void setSize(float width, float height) {
		size = new Panel(width, height);
	}
	
	protected void setScreenSize() {
		setSize(GameState.getScreenWidth(), GameState.getScreenHeight());
	}
	
	public Panel getSize() {
		return size;
	}
}
