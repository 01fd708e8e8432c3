// Stand-in for the Tapjoy SDK's notifier of points earned outside the game.
package com.tapjoy;

public interface TapjoyEarnedPointsNotifier {
	void earnedTapPoints(int amount);
}
