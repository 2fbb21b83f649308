package br.com.oblarel.explorandooceano;

/**
 * Handed in by the launcher; the game asks it for an ad once at each game over.
 */
public interface AdHandler {
	void showAds();
}
