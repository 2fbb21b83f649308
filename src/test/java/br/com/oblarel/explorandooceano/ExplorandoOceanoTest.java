/*
 * Runs the real game headless and calls render once per test frame, after stubbing the mocked
 * Input with whether that frame saw a touch. A mocked GL lets the game's shaders compile without a
 * graphics card. Each test clears the stored preferences and builds a fresh game. It then reads or
 * sets private fields by name to place fish and coins where a case needs them, and checks the game
 * state, score and positions after a given number of frames.
 */
package br.com.oblarel.explorandooceano;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.Properties;

/** Drives the real game headless, frame by frame, as the launcher does. */
class ExplorandoOceanoTest {
	// Kept apart from the player's record in ~/.prefs.
	static final String PASTA_PREFS = ".prefs-testes/";
	static final Input input = mock(Input.class);
	final AdHandler handler = mock(AdHandler.class);
	ExplorandoOceano jogo;

	@BeforeAll
	static void iniciarGdx() {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// A negative rate keeps the headless loop from calling render, so only the tests advance
		// frames.
		config.updatesPerSecond = -1;
		config.preferencesDirectory = PASTA_PREFS;
		new HeadlessApplication(new ApplicationAdapter() {}, config);
		// Shader and program creation return handle 1, and the compile and link status queries
		// write 1, so shaders look built; every other GL call gets Mockito's default answer.
		Gdx.gl = Gdx.gl20 = mock(GL20.class, i -> {
			String metodo = i.getMethod().getName();
			if (metodo.equals("glCreateShader") || metodo.equals("glCreateProgram")) return 1;
			if (metodo.equals("glGetShaderiv") || metodo.equals("glGetProgramiv")) {
				int nome = i.getArgument(1);
				((IntBuffer) i.getArgument(2)).put(0, nome == GL20.GL_COMPILE_STATUS || nome == GL20.GL_LINK_STATUS ? 1 : 0);
			}
			return RETURNS_DEFAULTS.answer(i);
		});
		Graphics graphics = mock(Graphics.class);
		// A fixed delta of 1/60 s matches the launcher's 60 FPS cap.
		when(graphics.getDeltaTime()).thenReturn(1 / 60f);
		when(graphics.getWidth()).thenReturn(480);
		when(graphics.getHeight()).thenReturn(640);
		Gdx.graphics = graphics;
		// Shared by all tests; quadro re-stubs justTouched before every frame.
		Gdx.input = input;
	}

	@BeforeEach
	void novoJogo() {
		// Flushing the cleared preferences keeps a record saved by an earlier test from reaching
		// this one.
		prefs().clear();
		prefs().flush();
		iniciar();
	}

	static Preferences prefs() {
		return Gdx.app.getPreferences("explorando_oceano");
	}

	void iniciar() {
		jogo = new ExplorandoOceano(handler);
		jogo.create();
		jogo.resize(480, 640);
	}

	/**
	 * The touch flag holds for this one render only.
	 */
	void quadro(boolean toque) {
		when(input.justTouched()).thenReturn(toque);
		jogo.render();
	}

	/**
	 * One touch starts play, and 60 untouched frames let the submarine sink to the edge, which
	 * must end the game in state 2.
	 */
	void fimDeJogo() {
		quadro(true);
		for (int i = 0; i < 60; i++) quadro(false);
		assertEquals(2, ler("estadoJogo"));
	}

	/**
	 * A renamed field surfaces as an AssertionError that names the missing field.
	 */
	Object ler(String campo) {
		try {
			return campo(campo).get(jogo);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	void por(String campo, Object valor) {
		try {
			campo(campo).set(jogo, valor);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * getDeclaredField finds only fields declared in ExplorandoOceano itself, not inherited ones.
	 */
	static Field campo(String nome) throws NoSuchFieldException {
		Field campo = ExplorandoOceano.class.getDeclaredField(nome);
		campo.setAccessible(true);
		return campo;
	}

	@Test
	void iniciaParadoComORecordeGuardado() {
		// The value is not flushed; the new game reads it back through the same Preferences.
		prefs().putInteger("recorde", 7);
		iniciar();
		quadro(false);
		assertEquals(0, ler("estadoJogo"));
		assertEquals(7, ler("recordePontos"));
	}

	@Test
	void toqueIniciaPeixesEMoedasAndamESubmarinoSobeOuAfunda() {
		quadro(true);
		assertEquals(1, ler("estadoJogo"));
		quadro(false);
		assertTrue((float) ler("posicaoMovimentoPeixeHorizontal1") < 768);
		assertTrue((float) ler("posicaoInicialMoedaHorizontal1") < 1768);
		float altura = (float) ler("posicaoInicialSubmarinoVertical");
		assertTrue(altura < 512);
		quadro(true);
		quadro(false);
		assertTrue((float) ler("posicaoInicialSubmarinoVertical") > altura);
	}

	@Test
	void moedaColetadaSomaPontoEVoltaAoSeuInicio() {
		quadro(true);
		// Places coin 2 over the submarine. Once collected, it returns to its own start at 2168,
		// while coin 3 leaves uncollected and comes back at 1768.
		por("posicaoInicialMoedaHorizontal2", 160f);
		por("alturaMoeda2", 547f);
		// A coin that leaves uncollected returns to width+1000 whichever it is.
		por("posicaoInicialMoedaHorizontal3", -50f);
		quadro(false);
		assertEquals(1, ler("pontuacao"));
		assertEquals(2168f, ler("posicaoInicialMoedaHorizontal2"));
		assertEquals(1768f, ler("posicaoInicialMoedaHorizontal3"));
	}

	@Test
	void peixeTerminaSoUmJogoEmAndamentoEPedeUmAnuncio() {
		// A fish over the submarine before the start changes nothing. After the touch, the game
		// ends, and the ad is requested only once even though the fish touches on two frames.
		por("posicaoMovimentoPeixeHorizontal1", 150f);
		por("alturaPeixe1", 540f);
		quadro(false);
		assertEquals(0, ler("estadoJogo"));
		quadro(true);
		quadro(false);
		quadro(false);
		assertEquals(2, ler("estadoJogo"));
		verify(handler, times(1)).showAds();
	}

	@Test
	void bordaTerminaOJogo() {
		fimDeJogo();
		assertTrue((float) ler("posicaoInicialSubmarinoVertical") <= 0);
		verify(handler, times(1)).showAds();
		// Neither a coin the sunken submarine reaches nor a pause, as when the ad opens, undoes it.
		por("posicaoInicialMoedaHorizontal1", 160f);
		por("alturaMoeda1", 0f);
		jogo.pause();
		quadro(false);
		assertEquals(2, ler("estadoJogo"));
		assertEquals(0, ler("pontuacao"));
	}

	@Test
	void recordeBatidoEGravadoELidoNoNovoJogo() throws Exception {
		quadro(true);
		por("pontuacao", 5);
		quadro(false);
		Properties gravado = new Properties();
		// Reading the XML file under the home folder proves the record reached disk, not just
		// memory.
		try (FileInputStream arquivo = new FileInputStream(new File(System.getProperty("user.home"), PASTA_PREFS + "explorando_oceano"))) {
			gravado.loadFromXML(arquivo);
		}
		assertEquals("5", gravado.getProperty("recorde"));
		iniciar();
		assertEquals(5, ler("recordePontos"));
	}

	@Test
	void toqueNoFimDeJogoReiniciaDoZero() {
		fimDeJogo();
		por("pontuacao", 3);
		quadro(true);
		assertEquals(0, ler("estadoJogo"));
		assertEquals(0, ler("pontuacao"));
		assertEquals(512f, ler("posicaoInicialSubmarinoVertical"));
		assertEquals(768f, ler("posicaoMovimentoPeixeHorizontal1"));
		assertEquals(2568f, ler("posicaoInicialMoedaHorizontal3"));
	}

	@Test
	void botaoPausaSoComCliqueEmJogoEToqueContinua() {
		// The press at (10, 630) reaches both the stage and the touch check. Before the start it
		// only starts the game. Hovering does nothing, and a click during play pauses the game
		// (state 3). A touch resumes it, and a lifecycle pause pauses it again.
		Stage stage = (Stage) ler("stage");
		// Before the start the press starts the game, and its release must not pause it.
		stage.touchDown(10, 630, 0, Input.Buttons.LEFT);
		quadro(true);
		stage.touchUp(10, 630, 0, Input.Buttons.LEFT);
		quadro(false);
		assertEquals(1, ler("estadoJogo"));
		stage.mouseMoved(10, 630);
		quadro(false);
		assertEquals(1, ler("estadoJogo"));
		stage.touchDown(10, 630, 0, Input.Buttons.LEFT);
		quadro(true);
		stage.touchUp(10, 630, 0, Input.Buttons.LEFT);
		quadro(false);
		quadro(false);
		assertEquals(3, ler("estadoJogo"));
		quadro(true);
		assertEquals(1, ler("estadoJogo"));
		jogo.pause();
		assertEquals(3, ler("estadoJogo"));
	}

	@Test
	void vidaExtraContinuaComAPontuacao() {
		fimDeJogo();
		por("pontuacao", 4);
		// Set the same way the launcher sets it from the AWT thread. The next frame must resume
		// paused with the score kept and consume the flag.
		ExplorandoOceano.vidaExtra = true;
		quadro(false);
		assertEquals(3, ler("estadoJogo"));
		assertEquals(4, ler("pontuacao"));
		assertEquals(512f, ler("posicaoInicialSubmarinoVertical"));
		assertEquals(768f, ler("posicaoMovimentoPeixeHorizontal2"));
		assertFalse(ExplorandoOceano.vidaExtra);
	}

	@Test
	void peixeSoVoltaQuandoSaiTodoComVelocidadeETexturaValidas() {
		quadro(true);
		por("posicaoMovimentoPeixeHorizontal4", -10f);
		quadro(false);
		assertTrue((float) ler("posicaoMovimentoPeixeHorizontal4") < 0);
		// Speed and texture are random, so 200 draws cover their range. The submarine is reset
		// each round so it cannot sink into a game over. At -10 the fish stays in play; at -200 it
		// must reappear at 768.
		for (int i = 0; i < 200; i++) {
			por("posicaoInicialSubmarinoVertical", 512f);
			por("posicaoMovimentoPeixeHorizontal4", -200f);
			quadro(false);
			assertEquals(768f, ler("posicaoMovimentoPeixeHorizontal4"));
			int velocidade = (Integer) ler("varPosicaoPeixe4");
			float textura = (float) ler("variacaoPeixe4");
			assertTrue(velocidade >= 1 && velocidade <= 4);
			assertTrue(textura >= 0 && textura <= 6);
		}
	}
}
