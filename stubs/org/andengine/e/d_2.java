// Stand-in for the 2D engine's "already disposed" error: plain replacement, not the real library.
package org.andengine.e;

public class d_2 extends RuntimeException {
}
