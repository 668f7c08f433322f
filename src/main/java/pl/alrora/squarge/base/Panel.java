/*
 * Entity subclass that records its own width and height, since the no-argument superclass
 * constructor gets no size; it adds a varargs method that hands each entity, in order, to the
 * inherited b.
 */
package pl.alrora.squarge.base;

import org.andengine.c.c_2;
import pl.alrora.squarge.feedback.GameState;

public class Panel extends org.andengine.c.a_2 {
	protected float width;
	protected float height;
	
	public Panel(float width, float height) {
		super();
		this.width = width;
		this.height = height;
	}
	
	/**
	 * Reads GameState's screen size once, at construction, so later changes to that size do not
	 * affect an existing panel.
	 */
	public Panel() {
		this(GameState.getScreenWidth(), GameState.getScreenHeight());
	}
	
	public float getWidth() {
		return this.width;
	}
	
	public float getHeight() {
		return this.height;
	}
	
	public void attachChildren(c_2... entities ) {
		for (c_2 entity : entities) {
			this.b(entity);
		}
	}
}
