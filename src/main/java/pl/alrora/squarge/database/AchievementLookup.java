/*
 * Maps an integer index to an Achievement using its own fixed order, which differs from the enum's
 * declaration order.
 */
package pl.alrora.squarge.database;

public class AchievementLookup {
	public static Achievement fromIndex(int index) {
		Achievement achievement = null;
		
		// Order differs from ordinals: fromIndex(1) is totalGameTime, while ordinal 1 is
		// movesCount, and fromIndex(3) is movesCount, while ordinal 3 is shackesCount.
		switch(index) {
		case 0:
			achievement = Achievement.gamesCount;
			break;
		case 1:
			achievement = Achievement.totalGameTime;
			break;
		case 2:
			achievement = Achievement.longestGame;
			break;
		case 3:
			achievement = Achievement.movesCount;
			break;
		case 4:
			achievement = Achievement.failMovesCount;
			break;
		case 5:
			achievement = Achievement.shackesCount;
			break;
		case 6:
			achievement = Achievement.highestLevel;
			break;
		case 7:
			achievement = Achievement.highestScore;
			break;
		case 8:
			achievement = Achievement.blocksInMove;
			break;
		case 9:
			achievement = Achievement.pointsInMove;
			break;
		// Any index outside 0 to 9, including negatives, returns null.
		default:
			break;
		}
		
		return achievement;
	}
}
