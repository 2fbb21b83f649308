package br.com.oblarel.explorandooceano.desktop;

import javax.swing.JOptionPane;

/**
 * Stand-in for the ad network's rewarded-video ad, which can't be had on the desktop: a modal
 * Swing dialog stands for the ad.
 */
public class AnuncioPremiado {
	/** Shows the ad and returns true only when it was watched to the end. */
	public static boolean assistir() {
		String[] opcoes = {"Assistir até o fim", "Fechar"};
		return JOptionPane.showOptionDialog(null, "Assista ao anúncio até o fim para ganhar uma vida extra.",
				"Anúncio", JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null, opcoes, opcoes[0]) == 0;
	}
}
