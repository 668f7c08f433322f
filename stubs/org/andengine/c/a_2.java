// Stand-in for the 2D engine's plain entity: plain replacement, not the real library.
package org.andengine.c;

public class a_2 extends c_2 {
}
