/*
 * Passes its constructor arguments unchanged to the superclass and adds a varargs method that
 * hands each given entity, in argument order, to the inherited b.
 */
package pl.alrora.squarge.base;

import org.andengine.c.c_2;

public class AttachableRectangle extends org.andengine.c.b.a_2 {
	
	public AttachableRectangle(float x, float y, float width, float height, org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(x, y, width, height, vertexBufferObjectManager);
	}
	
	/**
	 * An empty call does nothing; a null array throws NullPointerException.
	 */
	public void attachChildren(c_2... entities) {
		for (c_2 entity : entities) {
			this.b(entity);
		}
	}
}
