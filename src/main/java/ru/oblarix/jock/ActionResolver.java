package ru.oblarix.jock;

/**
 * Hooks for GPGS sign-in, leaderboard display and score submission.
 */
public interface ActionResolver {
	
	public void loginGPGS();// Авторизация в гугле 
	/////Достижения и рекорды 
	public void getLeaderboardGPGS();
	public void submitScoreGPGS();
	public boolean getSignedInGPGS();

	
}
