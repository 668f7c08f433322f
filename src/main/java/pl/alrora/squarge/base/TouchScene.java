/*
 * Subclass of org.andengine.c.c.e whose registerTouchAreas passes each given area, in order, to
 * the inherited a.
 */
package pl.alrora.squarge.base;

public class TouchScene extends org.andengine.c.c.e {
	
	public void registerTouchAreas(org.andengine.c.c.d... areas) {
		for (org.andengine.c.c.d area : areas) {
			a(area);
		}
	}
}
