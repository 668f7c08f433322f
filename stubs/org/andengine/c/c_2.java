// Stand-in for the 2D engine's entity type: plain replacement, not the real library. Nothing is
// drawn; it keeps the tree, the placement, the colour and the flags, and runs modifiers and update
// handlers while it is updated.
package org.andengine.c;

import java.util.ArrayList;
import java.util.List;

public abstract class c_2 {
	private c_2 parent;
	private final List<c_2> children = new ArrayList<c_2>();
	private final List<org.andengine.c.a.h> modifiers = new ArrayList<org.andengine.c.a.h>();
	private final List<org.andengine.b.b.b.b> handlers = new ArrayList<org.andengine.b.b.b.b>();

	protected float x, y;
	private float rotation;
	private float scaleX = 1, scaleY = 1;
	private float red = 1, green = 1, blue = 1, alpha = 1;
	private int zIndex;
	private boolean visible = true, childrenVisible = true, ignoreUpdate, childrenIgnoreUpdate;

	// Tree

	public void b(final c_2 child) {
		if (child.parent != null) {
			throw new IllegalStateException("The entity already has a parent.");
		}
		child.parent = this;
		this.children.add(child);
	}

	public boolean k() {
		if (this.parent == null) {
			return false;
		}
		this.parent.children.remove(this);
		this.parent = null;
		return true;
	}

	public boolean d() {
		return this.parent != null;
	}

	public c_2 e() {
		return this.parent;
	}

	public void a(final int zIndex) {
		this.zIndex = zIndex;
	}

	public int f() {
		return this.zIndex;
	}

	/** Orders the children by z-index; equal ones keep their attach order. */
	public void l() {
		java.util.Collections.sort(this.children, (first, second) -> Integer.compare(first.zIndex, second.zIndex));
	}

	// Flags

	public void a(final boolean visible) {
		this.visible = visible;
	}

	public boolean c() {
		return this.visible;
	}

	public void b(final boolean childrenVisible) {
		this.childrenVisible = childrenVisible;
	}

	public void c(final boolean ignoreUpdate) {
		this.ignoreUpdate = ignoreUpdate;
	}

	public void d(final boolean childrenIgnoreUpdate) {
		this.childrenIgnoreUpdate = childrenIgnoreUpdate;
	}

	// Placement

	public void a(final float x, final float y) {
		this.x = x;
		this.y = y;
		this.onPlacementChanged();
	}

	public void b(final float x) {
		this.a(x, this.y);
	}

	public void c(final float y) {
		this.a(this.x, y);
	}

	public float g() {
		return this.x;
	}

	public float h() {
		return this.y;
	}

	public void d(final float rotation) {
		this.rotation = rotation;
	}

	public void a(final float scale) {
		this.a_(scale, scale);
	}

	public void a_(final float scaleX, final float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.onPlacementChanged();
	}

	public void e(final float scaleX) {
		this.a_(scaleX, this.scaleY);
	}

	public float i() {
		return this.scaleX;
	}

	/** Position in scene coordinates, from the chain of parents (rotation and scale left out). */
	public float[] getSceneCoordinates() {
		final float[] xy = this.parent == null ? new float[2] : this.parent.getSceneCoordinates();
		xy[0] += this.x;
		xy[1] += this.y;
		return xy;
	}

	// Colour

	public void f(final float alpha) {
		this.a(this.red, this.green, this.blue, alpha);
	}

	public void a(final org.andengine.e.d.a_2 color) {
		this.a(color.a(), color.b(), color.c(), color.d());
	}

	public void a(final float red, final float green, final float blue) {
		this.a(red, green, blue, this.alpha);
	}

	public void a(final float red, final float green, final float blue, final float alpha) {
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
		this.onPlacementChanged();
	}

	public org.andengine.e.d.a_2 j() {
		return new org.andengine.e.d.a_2(this.red, this.green, this.blue, this.alpha);
	}

	/** Called when size, place or colour change, so that shapes refresh their vertices. */
	protected void onPlacementChanged() {
	}

	// Updates

	public void a(final org.andengine.c.a.h modifier) {
		this.modifiers.add(modifier);
	}

	public void a(final org.andengine.b.b.b.b handler) {
		this.handlers.add(handler);
	}

	/** Runs this entity's update handlers and modifiers, then its children's, unless ignored. */
	public void onUpdate(final float seconds) {
		if (!this.ignoreUpdate) {
			for (final org.andengine.b.b.b.b handler : new ArrayList<org.andengine.b.b.b.b>(this.handlers)) {
				handler.a(seconds);
			}
			for (final org.andengine.c.a.h modifier : new ArrayList<org.andengine.c.a.h>(this.modifiers)) {
				modifier.onUpdate(seconds, this);
				if (modifier.isFinished()) {
					this.modifiers.remove(modifier);
				}
			}
		}
		if (!this.childrenIgnoreUpdate) {
			for (final c_2 child : new ArrayList<c_2>(this.children)) {
				child.onUpdate(seconds);
			}
		}
	}
}
