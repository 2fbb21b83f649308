/*
 * A side-scrolling libGDX game in which taps push a submarine upward against a growing fall speed,
 * fish scroll in from the right as obstacles, and coins add points. create loads the textures,
 * fonts, collision shapes, a 768x1024 world shown through a stretching camera, and a stage holding
 * the pause button. After that, render runs each frame: it advances the state held in estadoJogo,
 * moves the objects, draws them, and tests collisions at the positions just drawn. The best score
 * is read from Preferences at start and written back whenever the current score passes it. Both
 * pause and the pause button move a running game to state 3.
 */
package br.com.oblarel.explorandooceano;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.util.Random;

public class ExplorandoOceano extends ApplicationAdapter {
	private SpriteBatch batch;
	//Definir colisão de objetos, fundo da camera e base do jogo
	private BitmapFont fonte;
	private BitmapFont mensagem;
	private BitmapFont mensagemRecorde;
	private Circle submarinoCirculo;
	private Circle moedaCirculo1;
	private Circle moedaCirculo2;
	private Circle moedaCirculo3;
	private Rectangle peixeRetangulo1;
	private Rectangle peixeRetangulo2;
	private Rectangle peixeRetangulo3;
	private Rectangle peixeRetangulo4;
	private OrthographicCamera camera;
	private Viewport viewport;
	/**
	 * Key under which the best score is stored in the "explorando_oceano" preferences.
	 */
	private String CHAVE_SCORE = "recorde";
	private Preferences prefs;

	/**
	 * Public and static, so other code can set it; render reads it only in state 2, where true
	 * resumes the game into state 3 and sets it back to false.
	 */
	public static  Boolean vidaExtra;
	/**
	 * Only showAds is called on it, once for each change from state 1 to 2, so it must be non-null
	 * by the time a game can end.
	 */
	private AdHandler handler;

	private Stage stage;
	private Texture pause;
	private TextureRegion pauseRegion;
	private TextureRegionDrawable pauseDrawable;
	private ImageButton buttonPause;

	/**
	 * World units for every position and size below; the StretchViewport scales them to fill the
	 * screen whatever its aspect ratio.
	 */
	private final float VIRTUAL_WIDTH = 768;
	private final float VIRTUAL_HEIGTH = 1024;

	//atributos de configuração
	private float variacao = 0;
	/**
	 * Units subtracted from the submarine's height each frame; it grows by 0.4 per frame, and a
	 * tap resets it to dificuldade.
	 */
	private float velocidadeQueda = 0;
	private float dificuldade = 0;
	private float posicaoInicialSubmarinoVertical;
	/**
	 * Fish x positions; they start at the right edge and drop by their varPosicaoPeixe value every
	 * frame in state 1.
	 */
	private float posicaoMovimentoPeixeHorizontal1;
	private float posicaoMovimentoPeixeHorizontal2;
	private float posicaoMovimentoPeixeHorizontal3;
	private float posicaoMovimentoPeixeHorizontal4;
	/**
	 * Coin x positions, starting 1000, 1400 and 1800 units past the right edge so the first three
	 * coins arrive one after another.
	 */
	private float posicaoInicialMoedaHorizontal1;
	private float posicaoInicialMoedaHorizontal2;
	private float posicaoInicialMoedaHorizontal3;
	/**
	 * Heights come from nextInt(974), so each lies in 0..973.
	 */
	private float alturaPeixe1;
	private float alturaPeixe2;
	private float alturaPeixe3;
	private float alturaPeixe4;
	private float alturaMoeda1;
	private float alturaMoeda2;
	private float alturaMoeda3;
	private int estadoJogo = 0; // estado zero começa parado, 1 o jogo começou, 2 game over, 3 pausado
	private int pontuacao = 0;
	private int recordePontos = 0;

	// texturas dos peixes e submarino
	private Texture[] submarinos;
	private Texture[] peixes;
	private Texture moedas;
	private Texture fundo;
	private Texture gameOver;
	private Texture mao;
	private Texture submarinoSombra;

	//variaveis auxiliares
	private float larguraDispositivo;
	private float alturaDispositivo;
	/**
	 * Per-frame speeds of the fish, 1 to 4; they stay null until gerarValPosicaoPeixe runs in
	 * create.
	 */
	private Integer varPosicaoPeixe1, varPosicaoPeixe2, varPosicaoPeixe3, varPosicaoPeixe4;
	private Random numeroRandomico;

	//objeto somente para variar, objeto não tem movimentação
	private float variacaoPeixe1 = 0;
	private float variacaoPeixe2 = 0;
	private float variacaoPeixe3 = 0;
	private float variacaoPeixe4 = 0;
	/**
	 * Coin displacement for this frame: 150 units per second times the frame time, so coins move
	 * by elapsed time while fish move a fixed amount per frame.
	 */
	private float variacaoMoeda = 0;

	private float deltaTime;

	public ExplorandoOceano(AdHandler handler){
		this.handler = handler;
	}
	
	@Override
	public void create () {
		batch = new SpriteBatch();
		submarinos = new Texture[1];
		peixes = new Texture[7];
		submarinos[0] = new Texture("submarino.png");
		// The preferences must be open before getRecorde reads from them.
		prefs = Gdx.app.getPreferences("explorando_oceano");
		recordePontos = getRecorde();

		peixes[0] = new Texture("peixe1.png");
		peixes[1] = new Texture("peixe2.png");
		peixes[2] = new Texture("peixe3.png");
		peixes[3] = new Texture("peixe4.png");
		peixes[4] = new Texture("peixe5.png");
		peixes[5] = new Texture("peixe6.png");
		peixes[6] = new Texture("peixe7.png");
		moedas = new Texture("moeda.png");
		fundo = new Texture("fundo.jpg");
		gameOver = new Texture("game_over.png");
		mao = new Texture("mao.png");
		submarinoSombra = new Texture("submarino_sombra.png");

		larguraDispositivo = VIRTUAL_WIDTH;
		alturaDispositivo = VIRTUAL_HEIGTH;
		posicaoInicialSubmarinoVertical = alturaDispositivo/2;
		dificuldade = -8;

		posicaoMovimentoPeixeHorizontal1 = larguraDispositivo;
		posicaoMovimentoPeixeHorizontal2 = larguraDispositivo;
		posicaoMovimentoPeixeHorizontal3 = larguraDispositivo;
		posicaoMovimentoPeixeHorizontal4 = larguraDispositivo;
		posicaoInicialMoedaHorizontal1 = larguraDispositivo+1000;
		posicaoInicialMoedaHorizontal2 = larguraDispositivo+400+1000;
		posicaoInicialMoedaHorizontal3 = larguraDispositivo+800+1000;

		numeroRandomico = new Random();

		fonte = new BitmapFont();
		fonte.setColor(Color.LIGHT_GRAY);
		fonte.getData().scale(6);

		mensagem = new BitmapFont();
		mensagem.setColor(Color.WHITE);
		mensagem.getData().scale(3);

		mensagemRecorde = new BitmapFont();
		mensagemRecorde.setColor(Color.WHITE);
		mensagemRecorde.getData().scale(2);


		submarinoCirculo = new Circle();
		peixeRetangulo1 = new Rectangle();
		peixeRetangulo2 = new Rectangle();
		peixeRetangulo3 = new Rectangle();
		peixeRetangulo4 = new Rectangle();
		moedaCirculo1 = new Circle();
		moedaCirculo2 = new Circle();
		moedaCirculo3 = new Circle();

		camera = new OrthographicCamera();
		camera.position.set(VIRTUAL_WIDTH/2, VIRTUAL_HEIGTH/2, 0);
		viewport = new StretchViewport(VIRTUAL_WIDTH,VIRTUAL_HEIGTH,camera);

		// Textures and speeds must exist before the first render, which indexes peixes with these
		// values and unboxes the speeds.
		variacaoPeixe1 = numeroRandomico.nextInt(7);
		variacaoPeixe2 = numeroRandomico.nextInt(7);
		variacaoPeixe3 = numeroRandomico.nextInt(7);
		variacaoPeixe4 = numeroRandomico.nextInt(7);

		gerarValPosicaoPeixe(true, true, true, true);

		alturaMoeda1 = numeroRandomico.nextInt((int) alturaDispositivo-50);
		alturaMoeda2 = numeroRandomico.nextInt((int) alturaDispositivo-50);
		alturaMoeda3 = numeroRandomico.nextInt((int) alturaDispositivo-50);
		alturaPeixe1 = numeroRandomico.nextInt((int) alturaDispositivo-50);
		alturaPeixe2 = numeroRandomico.nextInt((int) alturaDispositivo-50);
		alturaPeixe3 = numeroRandomico.nextInt((int) alturaDispositivo-50);
		alturaPeixe4 = numeroRandomico.nextInt((int) alturaDispositivo-50);

		pause = new Texture("ic_pause.png");
		pauseRegion = new TextureRegion(pause);
		pauseDrawable = new TextureRegionDrawable(pauseRegion);
		buttonPause = new ImageButton(pauseDrawable);

		// The ScreenViewport places the button in screen pixels, apart from the camera's world
		// units.
		stage = new Stage(new ScreenViewport());

		stage.addActor(buttonPause);
		// With the stage as input processor the button receives touches, while render also polls
		// justTouched on its own, so one touch reaches both.
		Gdx.input.setInputProcessor(stage);
		vidaExtra = false;

		// render neither acts nor draws the stage; in state 1 the same pause texture is drawn
		// through the batch at (5,5) instead.
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();

		buttonPause.addListener(new ClickListener() {
			// Whether the game was running when this touch began.
			private boolean jogandoAoTocar;

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Comes before render reads the same touch, which would start a waiting game.
				jogandoAoTocar = estadoJogo == 1;
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Only a click, once the touch is released, and so in a later frame than the touch
				// render reads. Only a game running since the touch began can be paused.
				if(jogandoAoTocar && estadoJogo == 1){
					estadoJogo = 3;
				}
			}
		});
	}

	@Override
	public void render () {
		camera.update();
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT|GL20.GL_DEPTH_BUFFER_BIT);
		deltaTime = Gdx.graphics.getDeltaTime();
		// Rises 10 per second and wraps to 0 once it passes 2.
		variacao += deltaTime * 10;
		if(variacao>2){
			variacao = 0;
		}

		// Runs every frame, so the record is written and flushed once for each point scored beyond
		// the old best.
		if(pontuacao>recordePontos){
			recordePontos = pontuacao;
			salvarRecorde(recordePontos);
		}

		variacaoMoeda = deltaTime * 150;

		// In states 0 and 3 nothing moves; the next touch starts or resumes play in state 1.
		if(estadoJogo == 0 || estadoJogo == 3) { // aguardando inicio do jogador
			if(Gdx.input.justTouched()){
				estadoJogo = 1;
			}
		}else {
			// Gravity applies in state 2 as well, so the submarine keeps sinking on the game-over
			// screen.
			velocidadeQueda  = (float) (velocidadeQueda + 0.4);
			// Downward motion stops once the height reaches 0, but a negative speed still moves
			// the submarine up from there.
			if (posicaoInicialSubmarinoVertical > 0 || velocidadeQueda < 0) {
				posicaoInicialSubmarinoVertical = posicaoInicialSubmarinoVertical - velocidadeQueda;
			}
			if(estadoJogo == 1){ // jogo iniciado

				posicaoMovimentoPeixeHorizontal1 = posicaoMovimentoPeixeHorizontal1 - varPosicaoPeixe1;
				posicaoMovimentoPeixeHorizontal2 = posicaoMovimentoPeixeHorizontal2 - varPosicaoPeixe2;
				posicaoMovimentoPeixeHorizontal3 = posicaoMovimentoPeixeHorizontal3 - varPosicaoPeixe3;
				posicaoMovimentoPeixeHorizontal4 = posicaoMovimentoPeixeHorizontal4 - varPosicaoPeixe4;

				// A fish is recycled only after it has moved fully past the left edge (x below
				// minus its width), then gets a new speed, height and texture.
				if(posicaoMovimentoPeixeHorizontal1 < -peixes[(int) variacaoPeixe1].getWidth()){
					posicaoMovimentoPeixeHorizontal1 = larguraDispositivo;
					gerarValPosicaoPeixe(true, false, false, false);
					alturaPeixe1 = numeroRandomico.nextInt((int) alturaDispositivo-50);
					variacaoPeixe1 = numeroRandomico.nextInt(7);
				}

				if(posicaoMovimentoPeixeHorizontal2 < -peixes[(int) variacaoPeixe2].getWidth()){
					posicaoMovimentoPeixeHorizontal2 = larguraDispositivo;
					gerarValPosicaoPeixe(false, true, false, false);
					alturaPeixe2 = numeroRandomico.nextInt((int) alturaDispositivo-50);
					variacaoPeixe2 = numeroRandomico.nextInt(7);
				}

				if(posicaoMovimentoPeixeHorizontal3 < -peixes[(int) variacaoPeixe3].getWidth()){
					posicaoMovimentoPeixeHorizontal3 = larguraDispositivo;
					gerarValPosicaoPeixe(false, false, true, false);
					alturaPeixe3 = numeroRandomico.nextInt((int) alturaDispositivo-50);
					variacaoPeixe3 = numeroRandomico.nextInt(7);
				}

				if(posicaoMovimentoPeixeHorizontal4 < -peixes[(int) variacaoPeixe4].getWidth()){
					posicaoMovimentoPeixeHorizontal4 = larguraDispositivo;
					gerarValPosicaoPeixe(false, false, false, true);
					alturaPeixe4 = numeroRandomico.nextInt((int) alturaDispositivo-50);
					variacaoPeixe4 = numeroRandomico.nextInt(7);
				}


				//MOEDAS
				posicaoInicialMoedaHorizontal1 -= variacaoMoeda;
				posicaoInicialMoedaHorizontal2 -= variacaoMoeda;
				posicaoInicialMoedaHorizontal3 -= variacaoMoeda;

				// Every coin respawns at the same 1000-unit offset, so after their first pass the
				// coins keep whatever spacing their collection times leave.
				if(posicaoInicialMoedaHorizontal1 < -moedas.getWidth()){
					posicaoInicialMoedaHorizontal1 = larguraDispositivo+1000;
					alturaMoeda1 = numeroRandomico.nextInt((int) alturaDispositivo-50);
				}
				if(posicaoInicialMoedaHorizontal2 < -moedas.getWidth()){
					posicaoInicialMoedaHorizontal2 = larguraDispositivo+1000;
					alturaMoeda2 = numeroRandomico.nextInt((int) alturaDispositivo-50);
				}
				if(posicaoInicialMoedaHorizontal3 < -moedas.getWidth()){
					posicaoInicialMoedaHorizontal3 = larguraDispositivo+1000;
					alturaMoeda3 = numeroRandomico.nextInt((int) alturaDispositivo-50);
				}

				// The next frame adds 0.4 first, so a tap lifts the submarine by 7.6, 7.2, ... 0.4
				// units, about 76 units over 19 frames.
				if(Gdx.input.justTouched()){
					velocidadeQueda = dificuldade;

				}
			}else{ // tela do game over - perdeu o jogo

				// Resets positions and pauses but keeps the score; if the same frame also has a
				// touch, the branch below then sets state 0 and score 0.
				if(vidaExtra){
					estadoJogo = 3;
					vidaExtra = false;
					reiniciarPosicoes();

				}
				// A touch resets positions and score, and leaves the game waiting in state 0.
				if(Gdx.input.justTouched()){
					reiniciarPosicoes();
					estadoJogo = 0;
					pontuacao = 0;
				}
			}
		}

		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		batch.draw(fundo,0, 0, larguraDispositivo, alturaDispositivo);
		batch.draw(submarinos[0],120, posicaoInicialSubmarinoVertical);
		batch.draw(peixes[(int) variacaoPeixe1], posicaoMovimentoPeixeHorizontal1, alturaPeixe1);
		batch.draw(peixes[(int) variacaoPeixe2], posicaoMovimentoPeixeHorizontal2, alturaPeixe2);
		batch.draw(peixes[(int) variacaoPeixe3], posicaoMovimentoPeixeHorizontal3, alturaPeixe3);
		batch.draw(peixes[(int) variacaoPeixe4], posicaoMovimentoPeixeHorizontal4, alturaPeixe4);
		batch.draw(moedas, posicaoInicialMoedaHorizontal1, alturaMoeda1);
		batch.draw(moedas, posicaoInicialMoedaHorizontal2, alturaMoeda2);
		batch.draw(moedas, posicaoInicialMoedaHorizontal3, alturaMoeda3);

		fonte.draw(batch, String.valueOf(pontuacao), larguraDispositivo/2-20, alturaDispositivo-100);

		// Overlays drawn on top of the scene differ by state.
		if(estadoJogo == 1){
			batch.draw(pause, 5, 5);
		}else if(estadoJogo == 0){
			mensagem.draw(batch, "Toque para Iniciar", larguraDispositivo/2-230, alturaDispositivo/2-50);
			// The shadow and hand hints are placed next to the submarine, so they follow its
			// height.
			batch.draw(submarinoSombra, 120+submarinos[0].getWidth()+10, posicaoInicialSubmarinoVertical+submarinos[0].getHeight()+5);
			batch.draw(mao, 120+submarinos[0].getWidth()+submarinoSombra.getWidth(), posicaoInicialSubmarinoVertical-20);
		}else if(estadoJogo == 2){
			batch.draw(gameOver, larguraDispositivo/2-gameOver.getWidth()/2,alturaDispositivo/2);
			mensagem.draw(batch, "Toque para Reiniciar", larguraDispositivo/2-280, alturaDispositivo/2-gameOver.getHeight()/2);
			mensagemRecorde.draw(batch, "Recorde: "+recordePontos, larguraDispositivo/2-280, alturaDispositivo/2-gameOver.getHeight()-mensagem.getXHeight());
		}else if(estadoJogo == 3){
			mensagem.draw(batch, "Toque para Continuar", larguraDispositivo/2-280, alturaDispositivo/2-50);
		}
		batch.end();

		//Setando os circulos e retangulos para criar uma area de colisão
		submarinoCirculo.set(120 + submarinos[0].getWidth()/2, posicaoInicialSubmarinoVertical + submarinos[0].getHeight()/2, submarinos[0].getWidth()/4);
		// Each fish rectangle is the size of its current texture, shifted 5 units down.
		peixeRetangulo1.set(posicaoMovimentoPeixeHorizontal1, alturaPeixe1-5, peixes[(int) variacaoPeixe1].getWidth(), peixes[(int) variacaoPeixe1].getHeight());
		peixeRetangulo2.set(posicaoMovimentoPeixeHorizontal2, alturaPeixe2-5, peixes[(int) variacaoPeixe2].getWidth(), peixes[(int) variacaoPeixe2].getHeight());
		peixeRetangulo3.set(posicaoMovimentoPeixeHorizontal3, alturaPeixe3-5, peixes[(int) variacaoPeixe3].getWidth(), peixes[(int) variacaoPeixe3].getHeight());
		peixeRetangulo4.set(posicaoMovimentoPeixeHorizontal4, alturaPeixe4-5, peixes[(int) variacaoPeixe4].getWidth(), peixes[(int) variacaoPeixe4].getHeight());
		// Coin circles are half the coin's width plus 10 in radius, so a coin is taken slightly
		// before the shapes touch.
		moedaCirculo1.set(posicaoInicialMoedaHorizontal1+moedas.getHeight()/2, alturaMoeda1+moedas.getHeight()/2, (moedas.getWidth()/2)+10);
		moedaCirculo2.set(posicaoInicialMoedaHorizontal2+moedas.getHeight()/2, alturaMoeda2+moedas.getHeight()/2, (moedas.getWidth()/2)+10);
		moedaCirculo3.set(posicaoInicialMoedaHorizontal3+moedas.getHeight()/2, alturaMoeda3+moedas.getHeight()/2, (moedas.getWidth()/2)+10);

		//verificar se há colisão
		if(Intersector.overlaps(submarinoCirculo, peixeRetangulo1) || Intersector.overlaps(submarinoCirculo, peixeRetangulo2)
				|| Intersector.overlaps(submarinoCirculo, peixeRetangulo3) || Intersector.overlaps(submarinoCirculo, peixeRetangulo4)
				|| posicaoInicialSubmarinoVertical <= 0 ||posicaoInicialSubmarinoVertical >= alturaDispositivo){
			if(estadoJogo == 1){
				estadoJogo = 2;
				handler.showAds();
			}
		}

		// Coins count only in state 1; a taken coin goes back to its starting offset and scrolls
		// in again.
		if(estadoJogo == 1 && Intersector.overlaps(moedaCirculo1, submarinoCirculo)){
			pontuacao++;
			posicaoInicialMoedaHorizontal1 = larguraDispositivo+1000;
		}
		if(estadoJogo == 1 && Intersector.overlaps(moedaCirculo2, submarinoCirculo)){
			pontuacao++;
			posicaoInicialMoedaHorizontal2 = larguraDispositivo+400+1000;
		}
		if(estadoJogo == 1 && Intersector.overlaps(moedaCirculo3, submarinoCirculo)){
			pontuacao++;
			posicaoInicialMoedaHorizontal3 = larguraDispositivo+800+1000;
		}
	}

	/**
	 * Resets the fall speed, the submarine's height and every x position, but keeps heights, fish
	 * textures, speeds and the score.
	 */
	private void reiniciarPosicoes() {
		velocidadeQueda = 0;
		posicaoInicialSubmarinoVertical = alturaDispositivo/2;
		posicaoMovimentoPeixeHorizontal1 = larguraDispositivo;
		posicaoMovimentoPeixeHorizontal2 = larguraDispositivo;
		posicaoMovimentoPeixeHorizontal3 = larguraDispositivo;
		posicaoMovimentoPeixeHorizontal4 = larguraDispositivo;
		posicaoInicialMoedaHorizontal1 = larguraDispositivo+1000;
		posicaoInicialMoedaHorizontal2 = larguraDispositivo+400+1000;
		posicaoInicialMoedaHorizontal3 = larguraDispositivo+800+1000;
	}

	/**
	 * nextInt(5) gives 0..4 and a 0 becomes 1, so each chosen speed is 1 to 4 with 1 twice as
	 * likely (2 in 5); fish whose flag is false keep their speed.
	 */
	private void gerarValPosicaoPeixe(boolean gerarPeixe1, boolean gerarPeixe2, boolean gerarPeixe3, boolean gerarPeixe4){
		if(gerarPeixe1){
			varPosicaoPeixe1 = numeroRandomico.nextInt(5);
			if (varPosicaoPeixe1 <= 0) {
				varPosicaoPeixe1 = 1;
			}
		}
		if(gerarPeixe2){
			varPosicaoPeixe2 = numeroRandomico.nextInt(5);
			if (varPosicaoPeixe2 <= 0) {
				varPosicaoPeixe2 = 1;
			}
		}
		if(gerarPeixe3){
			varPosicaoPeixe3 = numeroRandomico.nextInt(5);
			if (varPosicaoPeixe3 <= 0) {
				varPosicaoPeixe3 = 1;
			}
		}
		if(gerarPeixe4){
			varPosicaoPeixe4 = numeroRandomico.nextInt(5);
			if (varPosicaoPeixe4 <= 0) {
				varPosicaoPeixe4 = 1;
			}
		}

	}

	@Override
	public void pause() {
		super.pause();
		// Sets state 3 in any state but game over, so the next touch after returning goes to
		// state 1; game over stays until a touch or an extra life resets it.
		if(estadoJogo != 2){
			estadoJogo = 3;
		}
	}

	/**
	 * Lets the StretchViewport map the 768x1024 world onto the new window size.
	 */
	@Override
	public void resize(int largura, int altura) {
		super.resize(largura, altura);
		viewport.update(largura, altura);
	}

	/**
	 * Releases every texture, both arrays included, then the fonts, the batch and the stage.
	 */
	@Override
	public void dispose () {
		batch.dispose();
		for(Texture textura: submarinos ){
			textura.dispose();
		}
		for(Texture textura: peixes ){
			textura.dispose();
		}
		moedas.dispose();
		fundo.dispose();
		gameOver.dispose();
		mao.dispose();
		submarinoSombra.dispose();
		pause.dispose();
		fonte.dispose();
		mensagem.dispose();
		mensagemRecorde.dispose();
		stage.dispose();
	}

	/**
	 * flush writes the value to storage at once instead of waiting.
	 */
	public void salvarRecorde(Integer recorde){
		prefs.putInteger(CHAVE_SCORE, recorde);
		prefs.flush();
	}

	/**
	 * Returns 0 when no record has been saved yet.
	 */
	private Integer getRecorde(){
		return prefs.getInteger(CHAVE_SCORE, 0);
	}
}
