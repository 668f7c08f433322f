/*
 * The achievements table stores these constants by name via toString, not by ordinal, so renaming
 * a constant leaves existing rows unmatched.
 */
package pl.alrora.squarge.database;

public enum Achievement {
    gamesCount,
    movesCount,
    // misses // failed moves
    failMovesCount,
    // shakes

    shackesCount,
    totalGameTime,
    longestGame,

    highestLevel,
    highestScore,
    blocksInMove,
    pointsInMove
}
