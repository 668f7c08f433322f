/*
 * Mutable holder for one highscores row that HighscoreTable.readEntry fills; the fields default to
 * null, 0 and 0.
 */
package pl.alrora.squarge.database;

public class HighscoreEntry {
	private String playerName;
	private int score;
	private int level;
	
	public String getPlayerName() {
		return playerName;
	}
	
	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}
	public int getScore() {
		return score;
	}
	
	public void setScore(int score) {
		this.score = score;
	}
	
	public void setLevel(int level) {
		this.level = level;
	}
}
