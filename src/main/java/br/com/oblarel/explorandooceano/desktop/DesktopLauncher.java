package br.com.oblarel.explorandooceano.desktop;

import br.com.oblarel.explorandooceano.AdHandler;
import br.com.oblarel.explorandooceano.ExplorandoOceano;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import java.awt.EventQueue;

public class DesktopLauncher {
	public static void main (String[] arg) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Explorando Oceano");
		config.setWindowedMode(480, 640);
		// Fish and gravity move a fixed amount per frame, so the frame rate must be capped.
		config.setForegroundFPS(60);
		new Lwjgl3Application(new ExplorandoOceano(new AdHandler() {
			@Override
			public void showAds() {
				// Shown off the render thread, so the game-over screen is drawn behind the ad.
				// Watched to the end, it gives an extra life.
				EventQueue.invokeLater(() -> {
					if(AnuncioPremiado.assistir()){
						ExplorandoOceano.vidaExtra = true;
					}
				});
			}
		}), config);
	}
}
