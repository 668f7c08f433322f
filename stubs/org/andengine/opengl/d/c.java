// Stand-in for the 2D engine's vertex buffer type: plain replacement, not the real library.
// org.andengine.opengl.d.d implements it.
package org.andengine.opengl.d;

public interface c {
	/** Whether it was disposed. */
	boolean b();

	/** Whether its data changes often. */
	boolean c();

	/** Whether it holds a GL id. */
	boolean d();

	/** Forgets its GL id, as after a lost GL context. */
	void e();

	/** Binds it and its attributes for drawing. */
	void a(org.andengine.opengl.util.e glState, org.andengine.opengl.b.g shaderProgram);

	/** Unbinds it after drawing. */
	void b(org.andengine.opengl.util.e glState, org.andengine.opengl.b.g shaderProgram);

	/** Disposes it. */
	void t();

	/** Draws count vertices as the given primitives. */
	void a(int primitiveType, int count);

	/** Deletes its GL buffer. */
	void a(org.andengine.opengl.util.e glState);
}
