package pl.alrora.squarge.base;

import pl.alrora.squarge.feedback.GameState;

/**
 * root stays null until setSize or setScreenSize is called.
 */
public abstract class SizedHolder {
	protected Panel root;
	
	protected void setSize(float width, float height) {
		root = new Panel(width, height);
	}
	
	protected void setScreenSize() {
		setSize(GameState.getScreenWidth(), GameState.getScreenHeight());
	}
	
	public Panel getRoot() {
		return root;
	}
}
