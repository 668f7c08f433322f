/*
 * Touch contract for swipes: start point, moves, release, and the swipe and fail counters.
 */
package pl.alrora.squarge.carousel;

public interface SwipeInput {

	void setStart(float x, float y);

	boolean hasStart();

	boolean isDragging();

	void onTouchMove(float x, float y);

	int getSwipeCount();

	void onTouchUp(float x, float y);

	int getFailCount();

	void resetCounts();
}
