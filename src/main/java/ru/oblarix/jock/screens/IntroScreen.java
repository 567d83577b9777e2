/*
 * Shows the game's start menu on a fixed 1024×512 world and, before anything is drawn, checks and
 * repairs the saved progress in the "GameData" preferences. show first runs the save checks
 * (sozdaniedannix, sozdaniebonus), then loads textures, fonts and music and registers this object
 * as the input processor; after that, render calls showMenu every frame. A touch sets one pressed
 * flag in touchDown, and showMenu draws that button smaller. touchUp acts only when the release
 * lands on the same button, then clears every flag. Saved values are guarded by MD5 digests of
 * their concatenated decimal text, built through getMd; when a digest does not match, the affected
 * group is written back to starting values.
 */
package ru.oblarix.jock.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import ru.oblarix.jock.MyGame;

/**
 * Serves both as the Screen the game switches to and as its own InputProcessor, so the pressed
 * flags that the touch callbacks set are read directly by showMenu in the same object.
 */
public class IntroScreen implements Screen, InputProcessor { // Заставка: меню, выбор языка и звука.

	/**
	 * Created in show and cleared in dispose; nothing in this class puts entries into it.
	 */
	public Map<String, Texture> textures;
	/**
	 * Filled by loadTextures with cells cut from the sprite sheets. showMenu looks regions up by
	 * these keys, including "new1" to "new3" built from kadrnew, so every key it builds must be
	 * put here first.
	 */
	public Map<String, TextureRegion> textureRegions = new HashMap<String, TextureRegion>(); // Области текстур по именам.
	public OrthographicCamera cam; // Камера.
	private SpriteBatch spriteBatch;
	/**
	 * Recomputed by setSize. touchDown and touchUp divide raw screen x by it to get world units;
	 * for example, a 2048-pixel-wide screen gives 2048 / 1024 = 2.0.
	 */
	public float ppuX; // Пикселей на единицу по X.
	public float ppuY; // Пикселей на единицу по Y.
	private BitmapFont font, font1;
	float CAMERA_WIDTH = 1024; // Ширина камеры.
	float CAMERA_HEIGHT = 512; // Высота камеры.
	/**
	 * Pressed flags. touchDown sets the flag of the button under the finger, showMenu draws that
	 * button in its smaller size while the flag is set, and touchUp fires the button's action only
	 * if its flag is still set, then clears them all.
	 */
	boolean start = false, exit = false, rus = false, eng = false ,newversia = false ,help=false, volumKa = false; 
	/**
	 * Wall-clock time in milliseconds of the last banner frame change; show starts it and showMenu
	 * advances it.
	 */
	long sekyndomer;
	private Texture knopki, language, newversion, images, fon, volume;
	private int width; // Ширина экрана на устройстве.
	private int height; // Высота экрана на устройстве.
	MyGame game;
	/**
	 * newvers becomes 1 once the update banner has been drawn, which enables its touch area.
	 * languageLocal selects the button images and caption (0 or 1). volumes mirrors the saved
	 * "volume" value (0 off, 1 on). kadrnew cycles 1 to 3 to pick the banner frame.
	 */
	int newvers = 0,languageLocal,volumes,kadrnew = 1;
	/**
	 * Filled from game.getVersionName in show and drawn in the bottom-right corner.
	 */
	String version = "";
	/**
	 * Holds the name as read from preferences before any default is written, so it keeps the old
	 * value when sozdaniedannix stores a generated one.
	 */
	String UserName = "";
	/**
	 * Click sound played on the press of every button except the volume one.
	 */
	Sound knopka;
	/**
	 * Looping background track, created by zagryzkaPesen only while sound is on. It is disposed
	 * when sound is switched off and again in dispose.
	 */
	Music muzika;

	/**
	 * Only keeps the game reference; all loading waits until show.
	 */
	public IntroScreen(MyGame game) {
		this.game = game;
	}

	/**
	 * The order matters. Save data is checked and repaired before anything is drawn, and
	 * languageLocal is set before the first frame. loadTextures starts the music, so sound begins
	 * as soon as the screen appears. ppuX and ppuY here come from the width and height last stored
	 * by setSize, and resize recomputes them whenever the window changes.
	 */
	@Override
	public void show() { // Подготовка данных, загрузка ресурсов и настройка ввода.
	    game.internet(1);
		sozdaniedannix();
		sozdaniebonus();
		// Any language code other than 1 falls back to 0.
		if(game.getLanguage()==1){
			languageLocal=1;
		}else{
			languageLocal=0;
		}
		textures = new HashMap<String, Texture>();
		ppuX = width / CAMERA_WIDTH;
		ppuY = height / CAMERA_HEIGHT;
		spriteBatch = new SpriteBatch();
		cam = new OrthographicCamera(CAMERA_WIDTH, CAMERA_HEIGHT);
		loadTextures();
		Gdx.input.setInputProcessor(this); // Обработка нажатий.
		// With this set, the back key is delivered to keyDown instead of closing the app, and
		// keyDown consumes it.
		Gdx.input.setCatchBackKey(true);
		// The version check runs before the name is read. Each frame, showMenu then asks
		// game.getVersionGame whether to show the update banner.
		game.ProveritVersionGame();
		version = game.getVersionName();
		// Starts the clock for the banner animation.
		sekyndomer = System.currentTimeMillis();
	}
	/**
	 * Centres the camera on (x, y). render passes the middle of the 1024×512 world, so world (0,0)
	 * sits at the bottom-left of the view and matches the draw coordinates in showMenu.
	 */
	public void SetCamera(float x, float y) {// настройка обзора камеры.
		cam.position.set(x, y, 0);
		cam.update();
	}
/**
 * Reads the saved sound switch. When the key is missing, getInteger returns the -10 default, and 1
 * (on) is written. With sound on, one of six tracks chosen by game.getMusika is loaded and started
 * looping; with sound off, no Music object is created. touchUp also calls this right after saving
 * 1, so switching sound back on replays a track.
 */
void zagryzkaPesen(){
	Preferences prefs = Gdx.app.getPreferences("GameData");
	if(prefs.getInteger("volume",-10)==-10){
		prefs.putInteger("volume", 1);
		volumes=1;
	}else{
		volumes=prefs.getInteger("volume");
	}
	// Persists the default written on the first run.
	prefs.flush();
	if(volumes==1){
		int musik=game.getMusika();
		// Values 1 to 6 map to zvyk1 to zvyk6; setLooping and play below apply to whichever track
		// was loaded.
		if(musik==1){
			muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk1.mp3"));
			}else
				if(musik==2){
					muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk2.mp3"));
				}else
					if(musik==3){
						muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk3.mp3"));
					}else
						if(musik==4){
							muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk4.mp3"));
						}else
							if(musik==5){
								muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk5.mp3"));
								}else
									if(musik==6){
										muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk6.mp3"));
										}
		muzika.setLooping(true);
			muzika.play();
		}
}
	/**
	 * Music starts first through zagryzkaPesen; then the sheets are loaded and cut.
	 * TextureRegion.split returns a [row][column] grid, with the cell size found by dividing each
	 * image by its row and column count.
	 */
	private void loadTextures() { // Загрузка данных для отрисовки происходящего на экране.
		zagryzkaPesen();
		knopka = Gdx.audio.newSound(Gdx.files.internal("audio/knopka.mp3"));
		volume = new Texture(Gdx.files.internal("volume.png"));
		fon = new Texture(Gdx.files.internal("zastavka.jpg"));
		knopki = new Texture(Gdx.files.internal("introplay.png"));
		language = new Texture(Gdx.files.internal("locale.png"));
		newversion = new Texture(Gdx.files.internal("newversion.png"));
		images = new Texture(Gdx.files.internal("images.png"));
		TextureRegion[][] tmp;
		// images is treated as a grid of 4 columns by 6 rows, and the help icon is the cell in row
		// 5, column 2.
		tmp = TextureRegion.split(images, images.getWidth() / 4, images.getHeight() / 6);
		textureRegions.put("help", tmp[5][2]);
		
		// Two cells side by side: the normal sound icon in column 0 and the off icon in column 1,
		// which showMenu draws over the normal one.
		tmp = TextureRegion.split(volume, volume.getWidth() / 2, volume.getHeight() / 1);
		textureRegions.put("volume", tmp[0][0]);
		textureRegions.put("volumeOff", tmp[0][1]);
		
		// Three stacked frames of the update banner, keyed new1 to new3 to match the values of
		// kadrnew.
		tmp = TextureRegion.split(newversion, newversion.getWidth(), newversion.getHeight() / 3);
		textureRegions.put("new1", tmp[0][0]);
		textureRegions.put("new2", tmp[1][0]);
		textureRegions.put("new3", tmp[2][0]);

		// Two flags side by side, keyed rus and eng, which are also the names of the pressed flags
		// for these areas.
		tmp = TextureRegion.split(language, language.getWidth() / 2, language.getHeight());
		textureRegions.put("rus", tmp[0][0]);
		textureRegions.put("eng", tmp[0][1]);

		// Four stacked button images: play and exit are used for languageLocal 0, playrus and
		// exitrus for languageLocal 1.
		tmp = TextureRegion.split(knopki, knopki.getWidth(), knopki.getHeight() / 4);
		textureRegions.put("play", tmp[0][0]);
		textureRegions.put("exit", tmp[1][0]);
		textureRegions.put("playrus", tmp[2][0]);
		textureRegions.put("exitrus", tmp[3][0]);

		// Small font for the version label, scaled to 0.11 wide by 0.22 high in world units.
		font = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"),
				Gdx.files.internal("fonts/poetsen.png"), false);
		font.getData().setScale(.11f, .22f);
		
		// A second instance of the same font at 0.33 scale for the language caption; separate
		// instances keep the two scales from affecting each other.
		font1 = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"),
				Gdx.files.internal("fonts/poetsen.png"), false);
		font1.getData().setScale(.33f, .33f);
	}
	/**
	 * Called between spriteBatch.begin and end in render, in world coordinates. The draw order
	 * sets the layering: background, buttons, caption, flags, version text, banner, help icon,
	 * then the sound icons last so the off icon covers the normal one.
	 */
	public void showMenu() { // Отображение на экране всего того, с чем игрок может взаимодействовать.
		
		// Advances the banner frame once more than 100 ms have passed, cycling kadrnew 1, 2, 3, 1.
		// At most one step happens per frame, so a full cycle takes at least about 0.3 s.
		if (System.currentTimeMillis() - sekyndomer > 100) {
			sekyndomer = System.currentTimeMillis();
			kadrnew++;
			if (kadrnew > 3) {
				kadrnew = 1;
			}
		}
		// Background stretched over the whole 1024×512 world.
		spriteBatch.draw(fon, 0, 0, 1024, 512);
		if (languageLocal==1) {
		// A pressed button is drawn at 200×50 instead of 320×80 around the same centre.
		// Horizontally, 352 + 320/2 = 512 and 412 + 200/2 = 512; vertically, 320 + 80/2 = 360 and
		// 335 + 50/2 = 360.
		if (start) {
			spriteBatch.draw(textureRegions.get("playrus"), 412, 335, 200, 50);
		} else {
			spriteBatch.draw(textureRegions.get("playrus"), 352, 320, 320, 80);
		}
		if (exit) {
			spriteBatch.draw(textureRegions.get("exitrus"), 412, 225, 200, 50);
		} else {
			spriteBatch.draw(textureRegions.get("exitrus"), 352, 210, 320, 80);
		}
		// Caption used when languageLocal is 1, written as Unicode escapes.
		font1.draw(spriteBatch,"\u0412\u044b\u0431\u0435\u0440\u0438\u0442\u0435 \u044f\u0437\u044b\u043a:", 5, 85);
	
		}else{
		// Same layout as the branch above, using the image set for languageLocal 0.
		if (start) {
			spriteBatch.draw(textureRegions.get("play"), 412, 335, 200, 50);
		} else {
			spriteBatch.draw(textureRegions.get("play"), 352, 320, 320, 80);
		}
		if (exit) {
			spriteBatch.draw(textureRegions.get("exit"), 412, 225, 200, 50);
		} else {
			spriteBatch.draw(textureRegions.get("exit"), 352, 210, 320, 80);
		}
		font1.draw(spriteBatch,"Select language:", 5, 85);
	
		}
		// Each flag shrinks from 80 to 50 while pressed and moves by 15 on both axes, so its
		// centre stays put (0 + 40 = 15 + 25).
		if (!rus) {
			spriteBatch.draw(textureRegions.get("rus"), 0, 0, 80, 80);
		} else {
			spriteBatch.draw(textureRegions.get("rus"), 15, 15, 50, 50);
		}
		if (!eng) {
			spriteBatch.draw(textureRegions.get("eng"), 90, 0, 80, 80);
		} else {
			spriteBatch.draw(textureRegions.get("eng"), 105, 15, 50, 50);
		}
		
		// Version string from game.getVersionName, placed near the bottom-right corner.
		font.draw(spriteBatch,"ver "+version, 950, 20);
		

		// The banner and its touch area become active only when the game reports 1; once set,
		// newvers stays 1 for the life of this screen.
		if (game.getVersionGame() == 1) {
			newvers = 1;
			if (!newversia) {
				// The frame key is built from kadrnew, giving new1, new2 or new3. It shrinks from
				// 300×150 to 200×100 while pressed, keeping its centre at (160, 165).
				spriteBatch.draw(textureRegions.get("new" + kadrnew), 10, 90, 300, 150);
			} else {
				spriteBatch.draw(textureRegions.get("new" + kadrnew), 60, 115, 200, 100);
			}
		}
		// The help icon grows from 50 to 80 while pressed and moves by 15 to keep its centre at
		// (984, 472).
		if (!help) {
			spriteBatch.draw(textureRegions.get("help"), 959, 447, 50, 50);
		} else {
			spriteBatch.draw(textureRegions.get("help"), 944, 432, 80, 80);
		}
		// 206-306 --  40-140
		spriteBatch.draw(textureRegions.get("volume"), 40, 206, 100, 100);
		
		// With sound off, the off icon is drawn over the normal one in the same 100×100 box, which
		// is also the volume touch area.
		if(volumes==0){
			spriteBatch.draw(textureRegions.get("volumeOff"), 40, 206, 100, 100);
		}
	}

	/**
	 * Consumes every key release without acting on it.
	 */
	@Override
	public boolean keyUp(int keycode) {
		return true;
	}

	/**
	 * Stops this screen from receiving input once another screen takes over.
	 */
	@Override
	public void hide() {
		Gdx.input.setInputProcessor(null);
	}

	/**
	 * Converts the device size into pixels per world unit, which the touch handlers depend on.
	 * Example: 1920×1080 gives ppuX = 1920 / 1024 = 1.875 and ppuY = 1080 / 512 = 2.109375.
	 */
	public void setSize(int w, int h) {
		width = w;
		height = h;
		ppuX = width / CAMERA_WIDTH;
		ppuY = height / CAMERA_HEIGHT;
	}

	/**
	 * Delegates to setSize, so touch mapping follows the new window size.
	 */
	@Override
	public void resize(int width, int height) {
		setSize(width, height);
		this.width = width;
		this.height = height;
	}

	/**
	 * Each frame re-centres the camera, applies its matrix to the batch, clears to black and draws
	 * the menu. delta is not used; the banner animation runs on wall-clock time instead.
	 */
	@Override
	public void render(float delta) {
		SetCamera(CAMERA_WIDTH / 2f, CAMERA_HEIGHT / 2f);
		spriteBatch.setProjectionMatrix(cam.combined); // Матрица проекции камеры.
		Gdx.gl.glClearColor(0, 0, 0, 1); // Цвет очистки экрана.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		spriteBatch.begin();
		showMenu();
		spriteBatch.end();
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	/**
	 * Typed characters are not handled and are reported as unhandled.
	 */
	@Override
	public boolean keyTyped(char character) {

		return false;
	}

	/**
	 * Called from touchUp before switching screens or exiting. Each release sits in its own try
	 * block, so an exception from one, for example on a field that was never created, does not
	 * stop the rest. Input and back-key capture are released first so the next screen starts with
	 * normal behaviour.
	 */
	@Override
	public void dispose() { // Освобождение ресурсов.
		Gdx.input.setInputProcessor(null);
		Gdx.input.setCatchBackKey(false);
		try {
			spriteBatch.dispose();
		} catch (Exception e) {
		}
		try {
			// Clearing the maps only drops references; the textures behind the regions are
			// disposed one by one below.
			textures.clear();
		} catch (Exception e) {
		}
		try {
			textureRegions.clear();
		} catch (Exception e) {
		}
		try {
			game.dispose();
		} catch (Exception e) {
		}
		try {
			fon.dispose();
		} catch (Exception e) {
		}
		try {
			volume.dispose();
		} catch (Exception e) {
		}
		try {
			knopki.dispose();
		} catch (Exception e) {
		}
		try {
			font.dispose();
		} catch (Exception e) {
		}
		try {
			font1.dispose();
		} catch (Exception e) {
		}
		try {
			language.dispose();
		} catch (Exception e) {
		}
		try {
			newversion.dispose();
		} catch (Exception e) {
		}
		try {
			knopka.dispose();
		} catch (Exception e) {
		}
		try {
			images.dispose();
		} catch (Exception e) {
		}
		try {
			muzika.dispose();
		} catch (Exception e) {
		}
	}

	/**
	 * Drag, move and scroll events are ignored and returned as unhandled.
	 */
	@Override
	public boolean touchDragged(int x, int y, int pointer) {

		return false;
	}

	public boolean touchMoved(int x, int y) {

		return false;
	}

	@Override
	public boolean mouseMoved(int x, int y) {

		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {

		return false;
	}

	/**
	 * Maps the touch to world units: x / ppuX horizontally and (height - y) / ppuY vertically,
	 * since screen y grows downward. The first matching rectangle wins, tested in this order:
	 * volume, play, exit, the two flags, banner, help; only its flag is set. Example on 2048×1024:
	 * a touch at (900, 300) gives x = 450 and y = (1024 - 300) / 2 = 362, inside play (352–672 by
	 * 320–400).
	 */
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// The volume box lies inside the banner box (10–310 by 90–240) where y is 206 to 240.
		// Because volume is tested first, it takes those touches.
		if ((height - y) / ppuY >= 206 && (height - y) / ppuY <= 306 && x / ppuX >= 40 && x / ppuX <= 140) {
			// No click sound here; the toggle itself happens on release.
			volumKa=true;
		} else if ((height - y) / ppuY >= 320 && (height - y) / ppuY <= 400 && x / ppuX >= 352 && x / ppuX <= 672) {
			start = true;
			knopka.play();
		}else if ((height - y) / ppuY >= 210 && (height - y) / ppuY <= 290 && x / ppuX >= 352 && x / ppuX <= 672) {
			exit = true;
			knopka.play();
		}else if ((height - y) / ppuY >= 0 && (height - y) / ppuY <= 80 && x / ppuX >= 0 && x / ppuX <= 80) {
			rus = true;
			knopka.play();
		} else if ((height - y) / ppuY >= 0 && (height - y) / ppuY <= 80 && x / ppuX >= 90 && x / ppuX <= 170) {
			eng = true;
			knopka.play();
		} else if ((height - y) / ppuY >= 90 && (height - y) / ppuY <= 240 && x / ppuX >= 10 && x / ppuX <= 310) {
			// The banner area reacts only after showMenu has drawn the banner at least once.
			if (newvers == 1) {
				newversia = true;
				knopka.play();
			}
		} else if ((height - y) / ppuY >= 447 && (height - y) / ppuY <= 497 && x / ppuX >= 959 && x / ppuX <= 1009) {
			help = true;
			knopka.play();
		}
		// Always reports the touch as handled, even outside every button.
		return true;
	}

	/**
	 * Consumes every key press, including the back key captured in show, so back does nothing on
	 * this screen.
	 */
	@Override
	public boolean keyDown(int keycode) {

		return true;
	}

	/**
	 * Runs a button's action only when the release falls inside the same rectangle and that
	 * button's flag was set by touchDown, so sliding off a button cancels it. Only Android
	 * releases are handled; on other platforms this returns false and the flags stay as they are.
	 * After the Android branch, every flag is cleared.
	 */
	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		boolean z = false;
		if (Gdx.app.getType().equals(Application.ApplicationType.Android)) {
			 // Toggle. From 0, it saves 1 and calls zagryzkaPesen, which reads that 1 back and
			 // starts a track. From 1, it disposes the track and saves 0, so no music object is
			 // playing while sound is off.
			 if ((height - y) / ppuY >= 206 && (height - y) / ppuY <= 306 && x / ppuX >= 40 && x / ppuX <= 140 && volumKa) {
				if(volumes==0){
					volumes=1;
					Preferences prefs = Gdx.app.getPreferences("GameData");
					prefs.putInteger("volume", 1);
					prefs.flush();
					zagryzkaPesen();
				}else{
					volumes=0;
					muzika.dispose();
					Preferences prefs = Gdx.app.getPreferences("GameData");
					prefs.putInteger("volume", 0);
					prefs.flush();
				}
				
			} else if ((height - y) / ppuY >= 320 && (height - y) / ppuY <= 400 && x / ppuX >= 352 && x / ppuX <= 672 && start) {
				// dispose runs before setScreen, so this screen's textures, fonts and sounds are
				// released before game.komnata takes over.
				dispose();
				game.setScreen(game.komnata);
			}else if ((height - y) / ppuY >= 210 && (height - y) / ppuY <= 290 && x / ppuX >= 352 && x / ppuX <= 672 && exit) {
				dispose();
				// The JVM exits right after the resources are released; nothing after this call
				// runs.
				System.exit(0);
			} else if ((height - y) / ppuY >= 0 && (height - y) / ppuY <= 80 && x / ppuX >= 0 && x / ppuX <= 80 && rus) {
				// Stores the choice in the game and switches languageLocal at once, so the next
				// frame already draws the other image set and caption.
				game.language(1);
				languageLocal=1;
			} else if ((height - y) / ppuY >= 0 && (height - y) / ppuY <= 80 && x / ppuX >= 90 && x / ppuX <= 170 && eng) {
				game.language(0);
				languageLocal=0;
			} else if ((height - y) / ppuY >= 90 && (height - y) / ppuY <= 240 && x / ppuX >= 10 && x / ppuX <= 310) {
				 if (newvers == 1) {
					if(newversia){
					game.GoMarket();
					}
				} 
			} else if ((height - y) / ppuY >= 447 && (height - y) / ppuY <= 497 && x / ppuX >= 959 && x / ppuX <= 1009 && help) {
				// Passes 1 to game.HELP, then releases this screen before showing game.help.
				game.HELP(1);
				dispose();
				game.setScreen(game.help);
			}
			// The flags are reset even after a release outside every button, so a press never
			// carries over to the next touch.
			start = false;
			exit = false;
			rus = false;
			eng = false;
			newversia = false;
			help=false;
			volumKa=false;
			z = true;
		}
		return z;
	}
    // Значения хранятся вместе с md5-суммой; при несовпадении суммы данные сбрасываются.
    void sozdaniedannix(){
		// Two groups are kept. The car group is guarded by the "provdannix" digest, the progress
		// group by "repytation". salaryPokupka and salary become 1 when any key of their group is
		// missing (getInteger and getLong return the -10 default), and that group is then written
		// with starting values. Values are read through ~ and turned back with ~ (or XOR with all
		// ones for longs) when the digest text is built, so the digest covers the raw stored
		// numbers: a stored 50 is read as -51 and printed as 50.
		int salary =0;
		int salaryPokupka =0;
		Preferences prefs = Gdx.app.getPreferences("GameData");
		UserName = prefs.getString("UserName");
		// A missing or short name is replaced with "Name" plus the current Unix time in seconds.
		if(UserName.length()<5){
			prefs.putString("UserName", "Name"+System.currentTimeMillis()/1000);
		}
		if(prefs.getInteger("rubli",-10)==-10){
			salary=1;
		}
		if(prefs.getInteger("dollar",-10)==-10){
			salary=1;
		}
		
		if(prefs.getInteger("krytost",-10)==-10){
			salary=1;
		}
		if(prefs.getInteger("mishci",-10)==-10){
			salary=1;
		}
		if(prefs.getInteger("trysi",-10)==-10){
			salary=1;
		}
		if(prefs.getInteger("shorti",-10)==-10){
			salary=1;
		}
		if(prefs.getInteger("futbolka",-10)==-10){
			salary=1;
		}
		if(prefs.getInteger("napulsnik",-10)==-10){
			salary=1;
		}
		if(prefs.getInteger("botinki",-10)==-10){
			salary=1;
		}
		if(prefs.getInteger("kepki",-10)==-10){
			salary=1;
		}
		if(prefs.getInteger("mebel",-10)==-10){
			salary=1;
		}
		if(prefs.getInteger("tymba",-10)==-10){
			salary=1;
		}
		if(prefs.getInteger("chasi",-10)==-10){
			salary=1;
		}
		if(prefs.getLong("vremraboti",-10)==-10){
			salary=1;
		}
		if(prefs.getInteger("obmanvremeni",-10)==-10){
			salary=1;
		}
		if(prefs.getInteger("kakairabota",-10)==-10){
			salary=1;
		}
		if(prefs.getInteger("zarabotalvsego",-10)==-10){
			salary=1;
		}
		if(prefs.getInteger("shoper",-10)==-10){
			salary=1;
		}
		if(prefs.getLong("vremzadania1",-10)==-10){
			salary=1;
		}
		if(prefs.getLong("vremzadania2",-10)==-10){
			salary=1;
		}
		if(prefs.getLong("vremzadania3",-10)==-10){
			salary=1;
		}
		if(prefs.getLong("vremzadania4",-10)==-10){
			salary=1;
		}
		// kypta4ki uses -100 as its missing marker because -1 is a real stored value, written
		// after a purchase is applied further down.
		if(prefs.getInteger("kypta4ki",-100)==-100){
			salary=1;
		}
		if(prefs.getInteger("vsegozadaie1",-10)==-10){
			salary=1;
		}
		if(prefs.getInteger("vsegozadaie2",-10)==-10){
			salary=1;
		}
		if(prefs.getInteger("vsegozadaie3",-10)==-10){
			salary=1;
		}
		if(prefs.getInteger("vsegozadaie4",-10)==-10){
			salary=1;
		}
		if(prefs.getInteger("videoposmotrel",-10)==-10){
			salary=1;
		}
		// Машина и её тюнинг
		if(prefs.getInteger("mashinka",-10)==-10){
			salaryPokupka=1;
		}
		if(prefs.getInteger("tuning1",-10)==-10){
			salaryPokupka=1;
		}
		if(prefs.getInteger("tuning2",-10)==-10){
			salaryPokupka=1;
		}
		if(prefs.getInteger("tuning3",-10)==-10){
			salaryPokupka=1;
		}
		if(prefs.getInteger("tuning4",-10)==-10){
			salaryPokupka=1;
		}
		if(prefs.getInteger("wins",-10)==-10){
			salaryPokupka=1;
		}
		if(prefs.getInteger("cena",-10)==-10){
			salaryPokupka=1;
		}
		if(prefs.getLong("vrm1",-10)==-10){
			salaryPokupka=1;
		}
		if(prefs.getLong("vrm2",-10)==-10){
			salaryPokupka=1;
		}
		if(prefs.getLong("vrm3",-10)==-10){
			salaryPokupka=1;
		}
		if(prefs.getLong("vrm4",-10)==-10){
			salaryPokupka=1;
		}
		if(prefs.getLong("vrm5",-10)==-10){
			salaryPokupka=1;
		}
		if(prefs.getLong("vrm6",-10)==-10){
			salaryPokupka=1;
		}
		if(prefs.getInteger("tuningNitro",-10)==-10){
			salaryPokupka=1;
		}
		if(prefs.getInteger("Nitro",-10)==-10){
			salaryPokupka=1;
		}
		if(prefs.getInteger("dopolntit",-10)==-10){
			salaryPokupka=1;
		}
		if(prefs.getInteger("glavperedato4noe",-10)==-10){
			salaryPokupka=1;
		}
		if(prefs.getInteger("peredato4noe1",-10)==-10){
			salaryPokupka=1;
		}
		if(prefs.getInteger("peredato4noe2",-10)==-10){
			salaryPokupka=1;
		}
		if(prefs.getInteger("peredato4noe3",-10)==-10){
			salaryPokupka=1;
		}
		if(prefs.getInteger("peredato4noe4",-10)==-10){
			salaryPokupka=1;
		}
		if(prefs.getInteger("peredato4noe5",-10)==-10){
			salaryPokupka=1;
		}
		if(prefs.getInteger("peredato4noe6",-10)==-10){
			salaryPokupka=1;
		}
		// Every car value is zeroed. The stored digest is taken of the fixed seed text followed by
		// one 0 per field, which is the same text the check in the else branch builds from these
		// zeros, so the next start passes.
		if(salaryPokupka==1){
			prefs.putInteger("mashinka", 0);
			prefs.putInteger("tuning1", 0);
			prefs.putInteger("tuning2", 0);
			prefs.putInteger("tuning3", 0);
			prefs.putInteger("tuning4", 0);
			prefs.putInteger("wins", 0);
			prefs.putInteger("cena", 0);
			prefs.putLong("vrm1", 0);
			prefs.putLong("vrm2", 0);
			prefs.putLong("vrm3", 0);
			prefs.putLong("vrm4", 0);
			prefs.putLong("vrm5", 0);
			prefs.putLong("vrm6", 0);
			prefs.putInteger("tuningNitro", 0);
			prefs.putInteger("Nitro", 0);
			prefs.putInteger("dopolntit", 0);
			prefs.putInteger("glavperedato4noe", 0);
			prefs.putInteger("peredato4noe1", 0);
			prefs.putInteger("peredato4noe2", 0);
			prefs.putInteger("peredato4noe3", 0);
			prefs.putInteger("peredato4noe4", 0);
			prefs.putInteger("peredato4noe5", 0);
			prefs.putInteger("peredato4noe6", 0);
			String huck1 = getMd("527772600000000000000000000000");
			prefs.putString("provdannix", huck1);
		}else{
			// Car values are read through ~. The digest text puts the fixed "5277726" first and
			// then lists the values in this exact order; any change to the order or to the field
			// list must be made in every place that builds this text.
			int mashinka=~prefs.getInteger("mashinka");
			int tuning1=~prefs.getInteger("tuning1");
			int tuning2=~prefs.getInteger("tuning2");
			int tuning3=~prefs.getInteger("tuning3");
			int tuning4=~prefs.getInteger("tuning4");
			int wins=~prefs.getInteger("wins");
			int cena=~prefs.getInteger("cena");
			long vrm1=~prefs.getLong("vrm1");
			long vrm2=~prefs.getLong("vrm2");
			long vrm3=~prefs.getLong("vrm3");
			long vrm4=~prefs.getLong("vrm4");
			long vrm5=~prefs.getLong("vrm5");
			long vrm6=~prefs.getLong("vrm6");
			int tunNitro=~prefs.getInteger("tuningNitro");
			int Nitro=~prefs.getInteger("Nitro");
			int dopolnit=~prefs.getInteger("dopolntit");
			int glavperedat=~prefs.getInteger("glavperedato4noe");
			int peredat1=~prefs.getInteger("peredato4noe1");
			int peredat2=~prefs.getInteger("peredato4noe2");
			int peredat3=~prefs.getInteger("peredato4noe3");
			int peredat4=~prefs.getInteger("peredato4noe4");
			int peredat5=~prefs.getInteger("peredato4noe5");
			int peredat6=~prefs.getInteger("peredato4noe6");
			String provdannix = prefs.getString("provdannix");
			String huck1 = getMd("5277726"+Integer.toString(~mashinka)+
					Integer.toString(~tuning1)+Integer.toString(~tuning2)+Integer.toString(~tuning3)+Integer.toString(~tuning4)+
					Integer.toString(~wins)+Integer.toString(~cena)+
					Long.toString(0xffffffffffffffffl^vrm1)+Long.toString(0xffffffffffffffffl^vrm2)+Long.toString(0xffffffffffffffffl^vrm3)+
					Long.toString(0xffffffffffffffffl^vrm4)+Long.toString(0xffffffffffffffffl^vrm5)+Long.toString(0xffffffffffffffffl^vrm6)+
					Integer.toString(~tunNitro)+Integer.toString(~Nitro)+Integer.toString(~dopolnit)+
					Integer.toString(~glavperedat)+Integer.toString(~peredat1)+Integer.toString(~peredat2)+Integer.toString(~peredat3)+Integer.toString(~peredat4)+
					Integer.toString(~peredat5)+Integer.toString(~peredat6));
			// On a mismatch, the whole car group goes back to zero along with the matching digest;
			// on a match, the group is left untouched.
			if(!huck1.equals(provdannix)){
				prefs.putInteger("mashinka", 0);
				prefs.putInteger("tuning1", 0);
				prefs.putInteger("tuning2", 0);
				prefs.putInteger("tuning3", 0);
				prefs.putInteger("tuning4", 0);
				prefs.putInteger("wins", 0);
				prefs.putInteger("cena", 0);
				prefs.putLong("vrm1", 0);
				prefs.putLong("vrm2", 0);
				prefs.putLong("vrm3", 0);
				prefs.putLong("vrm4", 0);
				prefs.putLong("vrm5", 0);
				prefs.putLong("vrm6", 0);
				prefs.putInteger("tuningNitro", 0);
				prefs.putInteger("Nitro", 0);
				prefs.putInteger("dopolntit", 0);
				prefs.putInteger("glavperedato4noe", 0);
				prefs.putInteger("peredato4noe1", 0);
				prefs.putInteger("peredato4noe2", 0);
				prefs.putInteger("peredato4noe3", 0);
				prefs.putInteger("peredato4noe4", 0);
				prefs.putInteger("peredato4noe5", 0);
				prefs.putInteger("peredato4noe6", 0);
				huck1 = getMd("527772600000000000000000000000");
				prefs.putString("provdannix", huck1);
				}
			}
		
	// Fresh or incomplete progress: starting values are written, including tasks 5 to 16 and
	// protein, pol, stena, okno and plintys. All of these keys then exist, so the migration checks
	// in the else branch do not fire on later starts.
	if(salary==1){
		prefs.putInteger("rubli", 50);
		prefs.putInteger("dollar", 20);
		
		prefs.putInteger("krytost",0);
		prefs.putInteger("mishci",0);
		prefs.putInteger("trysi",1);
		prefs.putInteger("shorti",0);
		prefs.putInteger("futbolka",0);
		prefs.putInteger("napulsnik",0);
		prefs.putInteger("botinki",0);
		prefs.putInteger("kepki",0);
		prefs.putInteger("mebel",0);
		prefs.putInteger("tymba",0);
		prefs.putInteger("chasi",0);
		prefs.putLong("vremraboti",0);
		prefs.putInteger("obmanvremeni",0);
		prefs.putInteger("kakairabota",0);
		prefs.putInteger("zarabotalvsego",0);
		prefs.putInteger("shoper",0);
		
		prefs.putLong("vremzadania1",0);
		prefs.putLong("vremzadania2",0);
		prefs.putLong("vremzadania3",0);
		prefs.putLong("vremzadania4",0);
		prefs.putLong("vremzadania5",0);
		prefs.putLong("vremzadania6",0);
		prefs.putLong("vremzadania7",0);
		prefs.putLong("vremzadania8",0);
		prefs.putLong("vremzadania9",0);
		prefs.putLong("vremzadania10",0);
		prefs.putLong("vremzadania11",0);
		prefs.putLong("vremzadania12",0);
		prefs.putLong("vremzadania13",0);
		prefs.putLong("vremzadania14",0);
		prefs.putLong("vremzadania15",0);
		prefs.putLong("vremzadania16",0);
		
		prefs.putInteger("kypta4ki",0);
		prefs.putInteger("vsegozadaie1",0);
		prefs.putInteger("vsegozadaie2",0);
		prefs.putInteger("vsegozadaie3",0);
		prefs.putInteger("vsegozadaie4",0);
		prefs.putInteger("vsegozadaie5",0);
		prefs.putInteger("vsegozadaie6",0);
		prefs.putInteger("vsegozadaie7",0);
		prefs.putInteger("vsegozadaie8",0);
		prefs.putInteger("vsegozadaie9",0);
		prefs.putInteger("vsegozadaie10",0);
		prefs.putInteger("vsegozadaie11",0);
		prefs.putInteger("vsegozadaie12",0);
		prefs.putInteger("vsegozadaie13",0);
		prefs.putInteger("vsegozadaie14",0);
		prefs.putInteger("vsegozadaie15",0);
		prefs.putInteger("vsegozadaie16",0);
		prefs.putInteger("videoposmotrel",0);
		prefs.putInteger("protein",0);
		prefs.putInteger("pol",1);
		prefs.putInteger("stena",1);
		prefs.putInteger("okno",1);
		prefs.putInteger("plintys",1);
		// The digest is taken of a fixed literal rather than built from the values above. It must
		// equal the text the full sixteen-task check builds from these defaults, or the next start
		// resets everything again.
		String huck = getMd("502000100000000000000000000000000000000111100000000000000005277726");
		prefs.putString("repytation", huck);
	}else{
		// Progress values are read through ~ like the car values; for longs, the XOR with all ones
		// used in the digest text is the same as ~.
		int rubli= ~prefs.getInteger("rubli");
		int dollari = ~prefs.getInteger("dollar");
		
		int krytost = ~prefs.getInteger("krytost");
		int mishci= ~prefs.getInteger("mishci");
		int trysi = ~prefs.getInteger("trysi");
		int shorti= ~prefs.getInteger("shorti");
		int futbolka = ~prefs.getInteger("futbolka");
		int napulsnik= ~prefs.getInteger("napulsnik");
		int botinki = ~prefs.getInteger("botinki");
		int kepki= ~prefs.getInteger("kepki");
		int mebel = ~prefs.getInteger("mebel");
		int tymba= ~prefs.getInteger("tymba");
		int chasi = ~prefs.getInteger("chasi");
		long vremraboti= ~prefs.getLong("vremraboti");
		int obmanvremeni= ~prefs.getInteger("obmanvremeni");
		int kakairabota= ~prefs.getInteger("kakairabota");
		int zarabotalvsego= ~prefs.getInteger("zarabotalvsego");
		int shoper= ~prefs.getInteger("shoper");
		
		long vremzadania1= ~prefs.getLong("vremzadania1");
		long vremzadania2= ~prefs.getLong("vremzadania2");
		long vremzadania3= ~prefs.getLong("vremzadania3");
		long vremzadania4= ~prefs.getLong("vremzadania4");
		long vremzadania5= ~prefs.getLong("vremzadania5");
		long vremzadania6= ~prefs.getLong("vremzadania6");
		long vremzadania7= ~prefs.getLong("vremzadania7");
		long vremzadania8= ~prefs.getLong("vremzadania8");
		long vremzadania9= ~prefs.getLong("vremzadania9");
		long vremzadania10= ~prefs.getLong("vremzadania10");
		long vremzadania11= ~prefs.getLong("vremzadania11");
		long vremzadania12= ~prefs.getLong("vremzadania12");
		long vremzadania13= ~prefs.getLong("vremzadania13");
		long vremzadania14= ~prefs.getLong("vremzadania14");
		long vremzadania15= ~prefs.getLong("vremzadania15");
		long vremzadania16= ~prefs.getLong("vremzadania16");
		
		int kypta4ki= ~prefs.getInteger("kypta4ki");
		int vsegozadaie1= ~prefs.getInteger("vsegozadaie1");
		int vsegozadaie2= ~prefs.getInteger("vsegozadaie2");
		int vsegozadaie3= ~prefs.getInteger("vsegozadaie3");
		int vsegozadaie4= ~prefs.getInteger("vsegozadaie4");
		int vsegozadaie5= ~prefs.getInteger("vsegozadaie5");
		int vsegozadaie6= ~prefs.getInteger("vsegozadaie6");
		int vsegozadaie7= ~prefs.getInteger("vsegozadaie7");
		int vsegozadaie8= ~prefs.getInteger("vsegozadaie8");
		int vsegozadaie9= ~prefs.getInteger("vsegozadaie9");
		int vsegozadaie10= ~prefs.getInteger("vsegozadaie10");
		int vsegozadaie11= ~prefs.getInteger("vsegozadaie11");
		int vsegozadaie12= ~prefs.getInteger("vsegozadaie12");
		int vsegozadaie13= ~prefs.getInteger("vsegozadaie13");
		int vsegozadaie14= ~prefs.getInteger("vsegozadaie14");
		int vsegozadaie15= ~prefs.getInteger("vsegozadaie15");
		int vsegozadaie16= ~prefs.getInteger("vsegozadaie16");
		int videoposmotrel= ~prefs.getInteger("videoposmotrel");
		// These five are read and hashed as plain values, without the ~ round trip.
		int protein=prefs.getInteger("protein");
		int pol=prefs.getInteger("pol");
		int stena=prefs.getInteger("stena");
		int okno=prefs.getInteger("okno");
		int plintys=prefs.getInteger("plintys");
		// Digest text in the oldest layout, with tasks 1 to 4 only before the fixed suffix. It
		// recognises data saved before tasks 5 to 8 existed.
		String dlaproverki =Integer.toString(~rubli)+Integer.toString(~dollari)+Integer.toString(~krytost)+
				Integer.toString(~mishci)+Integer.toString(~trysi)+
				Integer.toString(~shorti)+Integer.toString(~futbolka)+Integer.toString(~napulsnik)+Integer.toString(~botinki)+
				Integer.toString(~kepki)+Integer.toString(~mebel)+Integer.toString(~tymba)+
				Integer.toString(~chasi)+Long.toString(0xffffffffffffffffl^vremraboti)+Integer.toString(~obmanvremeni)+
				Integer.toString(~kakairabota)+Integer.toString(~zarabotalvsego)+Integer.toString(~shoper)+Long.toString(0xffffffffffffffffl^vremzadania1)+
				Long.toString(0xffffffffffffffffl^vremzadania2)+Long.toString(0xffffffffffffffffl^vremzadania3)+Long.toString(0xffffffffffffffffl^vremzadania4)+Integer.toString(~kypta4ki)+
				Integer.toString(~vsegozadaie1)+Integer.toString(~vsegozadaie2)+Integer.toString(~vsegozadaie3)+
				Integer.toString(~vsegozadaie4)+Integer.toString(~videoposmotrel)+"5277726";
		String by =prefs.getString("repytation");
		// Данные старого формата: добавляются задания 5-8, сумма пересчитывается.
		if(prefs.getLong("vremzadania5",-10)==-10 && prefs.getLong("vremzadania6",-10)==-10 && prefs.getLong("vremzadania7",-10)==-10 && prefs.getLong("vremzadania8",-10)==-10 && prefs.getInteger("vsegozadaie5",-10)==-10 && prefs.getInteger("vsegozadaie6",-10)==-10 && prefs.getInteger("vsegozadaie7",-10)==-10 && prefs.getInteger("vsegozadaie8",-10)==-10 && getMd(dlaproverki).equals(by)){
			vremzadania5=-1;
			vremzadania6=-1;
			vremzadania7=-1;
			vremzadania8=-1;
			
			vsegozadaie5=-1;
			vsegozadaie6=-1;
			vsegozadaie7=-1;
			vsegozadaie8=-1;
			
			String huck = getMd(Integer.toString(~rubli)+Integer.toString(~dollari)+Integer.toString(~krytost)+
					Integer.toString(~mishci)+Integer.toString(~trysi)+
					Integer.toString(~shorti)+Integer.toString(~futbolka)+Integer.toString(~napulsnik)+Integer.toString(~botinki)+
					Integer.toString(~kepki)+Integer.toString(~mebel)+Integer.toString(~tymba)+
					Integer.toString(~chasi)+Long.toString(0xffffffffffffffffl^vremraboti)+Integer.toString(~obmanvremeni)+
					Integer.toString(~kakairabota)+Integer.toString(~zarabotalvsego)+Integer.toString(~shoper)+Long.toString(0xffffffffffffffffl^vremzadania1)+
					Long.toString(0xffffffffffffffffl^vremzadania2)+Long.toString(0xffffffffffffffffl^vremzadania3)+Long.toString(0xffffffffffffffffl^vremzadania4)+
					Long.toString(0xffffffffffffffffl^vremzadania5)+Long.toString(0xffffffffffffffffl^vremzadania6)+Long.toString(0xffffffffffffffffl^vremzadania7)+
					Long.toString(0xffffffffffffffffl^vremzadania8)+Integer.toString(~kypta4ki)+
					Integer.toString(~vsegozadaie1)+Integer.toString(~vsegozadaie2)+Integer.toString(~vsegozadaie3)+
					Integer.toString(~vsegozadaie4)+Integer.toString(0)+Integer.toString(0)+Integer.toString(0)+Integer.toString(0)+Integer.toString(~videoposmotrel)+"5277726");
			prefs.putLong("vremzadania5",0);
			prefs.putLong("vremzadania6",0);
			prefs.putLong("vremzadania7",0);
			prefs.putLong("vremzadania8",0);
			
			prefs.putInteger("vsegozadaie5",0);
			prefs.putInteger("vsegozadaie6",0);
			prefs.putInteger("vsegozadaie7",0);
			prefs.putInteger("vsegozadaie8",0);
			prefs.putString("repytation", huck);
		}else{
			 dlaproverki =Integer.toString(~rubli)+Integer.toString(~dollari)+Integer.toString(~krytost)+
					Integer.toString(~mishci)+Integer.toString(~trysi)+
					Integer.toString(~shorti)+Integer.toString(~futbolka)+Integer.toString(~napulsnik)+Integer.toString(~botinki)+
					Integer.toString(~kepki)+Integer.toString(~mebel)+Integer.toString(~tymba)+
					Integer.toString(~chasi)+Long.toString(0xffffffffffffffffl^vremraboti)+Integer.toString(~obmanvremeni)+
					Integer.toString(~kakairabota)+Integer.toString(~zarabotalvsego)+Integer.toString(~shoper)+Long.toString(0xffffffffffffffffl^vremzadania1)+
					Long.toString(0xffffffffffffffffl^vremzadania2)+Long.toString(0xffffffffffffffffl^vremzadania3)+Long.toString(0xffffffffffffffffl^vremzadania4)+
					Long.toString(0xffffffffffffffffl^vremzadania5)+Long.toString(0xffffffffffffffffl^vremzadania6)+Long.toString(0xffffffffffffffffl^vremzadania7)+
					Long.toString(0xffffffffffffffffl^vremzadania8)+Integer.toString(~kypta4ki)+
					Integer.toString(~vsegozadaie1)+Integer.toString(~vsegozadaie2)+Integer.toString(~vsegozadaie3)+
					Integer.toString(~vsegozadaie4)+Integer.toString(~vsegozadaie5)+Integer.toString(~vsegozadaie6)+Integer.toString(~vsegozadaie7)+
					Integer.toString(~vsegozadaie8)+Integer.toString(~videoposmotrel)+"5277726";
			 	if(getMd(dlaproverki).equals(by)){
			}
		}
			// Rebuilt in the eight-task layout from the locals as they now stand after a possible
			// migration, and compared with the digest re-read from preferences, so a digest
			// written just above is the one checked.
			dlaproverki =Integer.toString(~rubli)+Integer.toString(~dollari)+Integer.toString(~krytost)+
				Integer.toString(~mishci)+Integer.toString(~trysi)+
				Integer.toString(~shorti)+Integer.toString(~futbolka)+Integer.toString(~napulsnik)+Integer.toString(~botinki)+
				Integer.toString(~kepki)+Integer.toString(~mebel)+Integer.toString(~tymba)+
				Integer.toString(~chasi)+Long.toString(0xffffffffffffffffl^vremraboti)+Integer.toString(~obmanvremeni)+
				Integer.toString(~kakairabota)+Integer.toString(~zarabotalvsego)+Integer.toString(~shoper)+Long.toString(0xffffffffffffffffl^vremzadania1)+
				Long.toString(0xffffffffffffffffl^vremzadania2)+Long.toString(0xffffffffffffffffl^vremzadania3)+Long.toString(0xffffffffffffffffl^vremzadania4)+
				Long.toString(0xffffffffffffffffl^vremzadania5)+Long.toString(0xffffffffffffffffl^vremzadania6)+Long.toString(0xffffffffffffffffl^vremzadania7)+
				Long.toString(0xffffffffffffffffl^vremzadania8)+Integer.toString(~kypta4ki)+
				Integer.toString(~vsegozadaie1)+Integer.toString(~vsegozadaie2)+Integer.toString(~vsegozadaie3)+
				Integer.toString(~vsegozadaie4)+Integer.toString(~vsegozadaie5)+Integer.toString(~vsegozadaie6)+Integer.toString(~vsegozadaie7)+
				Integer.toString(~vsegozadaie8)+Integer.toString(~videoposmotrel)+"5277726";
		by =prefs.getString("repytation");
		// Добавляются значения комнаты (protein, pol, stena, okno, plintys).
		if(prefs.getInteger("protein",-10)==-10 && prefs.getInteger("pol",-10)==-10 && prefs.getInteger("stena",-10)==-10 && prefs.getInteger("okno",-10)==-10 && prefs.getInteger("plintys",-10)==-10 && getMd(dlaproverki).equals(by)){
			protein= 0;
			pol=0;
			stena=0;
			okno=0;
			plintys=0;
			
			String huck = getMd(Integer.toString(~rubli)+Integer.toString(~dollari)+Integer.toString(~krytost)+
					Integer.toString(~mishci)+Integer.toString(~trysi)+
					Integer.toString(~shorti)+Integer.toString(~futbolka)+Integer.toString(~napulsnik)+Integer.toString(~botinki)+
					Integer.toString(~kepki)+Integer.toString(~mebel)+Integer.toString(~tymba)+
					Integer.toString(~chasi)+Long.toString(0xffffffffffffffffl^vremraboti)+Integer.toString(~obmanvremeni)+
					Integer.toString(~kakairabota)+Integer.toString(~zarabotalvsego)+Integer.toString(~shoper)+Long.toString(0xffffffffffffffffl^vremzadania1)+
					Long.toString(0xffffffffffffffffl^vremzadania2)+Long.toString(0xffffffffffffffffl^vremzadania3)+Long.toString(0xffffffffffffffffl^vremzadania4)+
					Long.toString(0xffffffffffffffffl^vremzadania5)+Long.toString(0xffffffffffffffffl^vremzadania6)+Long.toString(0xffffffffffffffffl^vremzadania7)+
					Long.toString(0xffffffffffffffffl^vremzadania8)+Integer.toString(~kypta4ki)+
					Integer.toString(~vsegozadaie1)+Integer.toString(~vsegozadaie2)+Integer.toString(~vsegozadaie3)+
					Integer.toString(~vsegozadaie4)+Integer.toString(~vsegozadaie5)+Integer.toString(~vsegozadaie6)+Integer.toString(~vsegozadaie7)+
					Integer.toString(~vsegozadaie8)+Integer.toString(~videoposmotrel)+Integer.toString(protein)+
					Integer.toString(pol)+Integer.toString(stena)+Integer.toString(okno)+Integer.toString(plintys)+"5277726");

			prefs.putInteger("protein",0);
			prefs.putInteger("pol",0);
			prefs.putInteger("stena",0);
			prefs.putInteger("okno",0);
			prefs.putInteger("plintys",0);
			prefs.putString("repytation", huck);
		}else{
			// Layout with tasks 1 to 8 and the five plain values; the purchase check below
			// compares against this text.
			dlaproverki =Integer.toString(~rubli)+Integer.toString(~dollari)+Integer.toString(~krytost)+
					Integer.toString(~mishci)+Integer.toString(~trysi)+
					Integer.toString(~shorti)+Integer.toString(~futbolka)+Integer.toString(~napulsnik)+Integer.toString(~botinki)+
					Integer.toString(~kepki)+Integer.toString(~mebel)+Integer.toString(~tymba)+
					Integer.toString(~chasi)+Long.toString(0xffffffffffffffffl^vremraboti)+Integer.toString(~obmanvremeni)+
					Integer.toString(~kakairabota)+Integer.toString(~zarabotalvsego)+Integer.toString(~shoper)+Long.toString(0xffffffffffffffffl^vremzadania1)+
					Long.toString(0xffffffffffffffffl^vremzadania2)+Long.toString(0xffffffffffffffffl^vremzadania3)+Long.toString(0xffffffffffffffffl^vremzadania4)+
					Long.toString(0xffffffffffffffffl^vremzadania5)+Long.toString(0xffffffffffffffffl^vremzadania6)+Long.toString(0xffffffffffffffffl^vremzadania7)+
					Long.toString(0xffffffffffffffffl^vremzadania8)+Integer.toString(~kypta4ki)+
					Integer.toString(~vsegozadaie1)+Integer.toString(~vsegozadaie2)+Integer.toString(~vsegozadaie3)+
					Integer.toString(~vsegozadaie4)+Integer.toString(~vsegozadaie5)+Integer.toString(~vsegozadaie6)+Integer.toString(~vsegozadaie7)+
					Integer.toString(~vsegozadaie8)+Integer.toString(~videoposmotrel)+Integer.toString(protein)+
					Integer.toString(pol)+Integer.toString(stena)+Integer.toString(okno)+Integer.toString(plintys)+"5277726";
		 	if(getMd(dlaproverki).equals(by)){
		}
		}
			// Есть покупки: счётчик сбрасывается в -1, машина выдаётся при верной сумме её данных.
			if(prefs.getInteger("kypta4ki")>0 && getMd(dlaproverki).equals(by)){
				String huck = getMd(Integer.toString(~rubli)+Integer.toString(~dollari)+Integer.toString(~krytost)+
						Integer.toString(~mishci)+Integer.toString(~trysi)+
						Integer.toString(~shorti)+Integer.toString(~futbolka)+Integer.toString(~napulsnik)+Integer.toString(~botinki)+
						Integer.toString(~kepki)+Integer.toString(~mebel)+Integer.toString(~tymba)+
						Integer.toString(~chasi)+Long.toString(0xffffffffffffffffl^vremraboti)+Integer.toString(~obmanvremeni)+
						Integer.toString(~kakairabota)+Integer.toString(~zarabotalvsego)+Integer.toString(~shoper)+Long.toString(0xffffffffffffffffl^vremzadania1)+
						Long.toString(0xffffffffffffffffl^vremzadania2)+Long.toString(0xffffffffffffffffl^vremzadania3)+Long.toString(0xffffffffffffffffl^vremzadania4)+
						Long.toString(0xffffffffffffffffl^vremzadania5)+Long.toString(0xffffffffffffffffl^vremzadania6)+Long.toString(0xffffffffffffffffl^vremzadania7)+
						Long.toString(0xffffffffffffffffl^vremzadania8)+Integer.toString(-1)+
						Integer.toString(~vsegozadaie1)+Integer.toString(~vsegozadaie2)+Integer.toString(~vsegozadaie3)+
						Integer.toString(~vsegozadaie4)+Integer.toString(~vsegozadaie5)+Integer.toString(~vsegozadaie6)+Integer.toString(~vsegozadaie7)+
						Integer.toString(~vsegozadaie8)+Integer.toString(~videoposmotrel)+Integer.toString(protein)+
						Integer.toString(pol)+Integer.toString(stena)+Integer.toString(okno)+Integer.toString(plintys)+"5277726");
			
				prefs.putInteger("kypta4ki", -1);
				prefs.putString("repytation", huck);
				
				// Car values are read again and checked against "provdannix". On a match, mashinka
				// is set to 1 and the digest is rebuilt with 1 in its slot; otherwise the car
				// group is reset to zeros with the matching digest.
				int mashinka=~prefs.getInteger("mashinka");
				int tuning1=~prefs.getInteger("tuning1");
				int tuning2=~prefs.getInteger("tuning2");
				int tuning3=~prefs.getInteger("tuning3");
				int tuning4=~prefs.getInteger("tuning4");
				int wins=~prefs.getInteger("wins");
				int cena=~prefs.getInteger("cena");
				long vrm1=~prefs.getLong("vrm1");
				long vrm2=~prefs.getLong("vrm2");
				long vrm3=~prefs.getLong("vrm3");
				long vrm4=~prefs.getLong("vrm4");
				long vrm5=~prefs.getLong("vrm5");
				long vrm6=~prefs.getLong("vrm6");
				int tunNitro=~prefs.getInteger("tuningNitro");
				int Nitro=~prefs.getInteger("Nitro");
				int dopolnit=~prefs.getInteger("dopolntit");
				int glavperedat=~prefs.getInteger("glavperedato4noe");
				int peredat1=~prefs.getInteger("peredato4noe1");
				int peredat2=~prefs.getInteger("peredato4noe2");
				int peredat3=~prefs.getInteger("peredato4noe3");
				int peredat4=~prefs.getInteger("peredato4noe4");
				int peredat5=~prefs.getInteger("peredato4noe5");
				int peredat6=~prefs.getInteger("peredato4noe6");
				String provdannix = prefs.getString("provdannix");
				String huck1 = getMd("5277726"+Integer.toString(~mashinka)+
						Integer.toString(~tuning1)+Integer.toString(~tuning2)+Integer.toString(~tuning3)+Integer.toString(~tuning4)+
						Integer.toString(~wins)+Integer.toString(~cena)+
						Long.toString(0xffffffffffffffffl^vrm1)+Long.toString(0xffffffffffffffffl^vrm2)+Long.toString(0xffffffffffffffffl^vrm3)+
						Long.toString(0xffffffffffffffffl^vrm4)+Long.toString(0xffffffffffffffffl^vrm5)+Long.toString(0xffffffffffffffffl^vrm6)+
						Integer.toString(~tunNitro)+Integer.toString(~Nitro)+Integer.toString(~dopolnit)+
						Integer.toString(~glavperedat)+Integer.toString(~peredat1)+Integer.toString(~peredat2)+Integer.toString(~peredat3)+Integer.toString(~peredat4)+
						Integer.toString(~peredat5)+Integer.toString(~peredat6));
				if(huck1.equals(provdannix)){
					huck1 = getMd("5277726"+Integer.toString(1)+
							Integer.toString(~tuning1)+Integer.toString(~tuning2)+Integer.toString(~tuning3)+Integer.toString(~tuning4)+
							Integer.toString(~wins)+Integer.toString(~cena)+
							Long.toString(0xffffffffffffffffl^vrm1)+Long.toString(0xffffffffffffffffl^vrm2)+Long.toString(0xffffffffffffffffl^vrm3)+
							Long.toString(0xffffffffffffffffl^vrm4)+Long.toString(0xffffffffffffffffl^vrm5)+Long.toString(0xffffffffffffffffl^vrm6)+
							Integer.toString(~tunNitro)+Integer.toString(~Nitro)+Integer.toString(~dopolnit)+
							Integer.toString(~glavperedat)+Integer.toString(~peredat1)+Integer.toString(~peredat2)+Integer.toString(~peredat3)+Integer.toString(~peredat4)+
							Integer.toString(~peredat5)+Integer.toString(~peredat6));
					prefs.putInteger("mashinka", 1);
					prefs.putString("provdannix", huck1);
					}else{
					prefs.putInteger("mashinka", 0);
					prefs.putInteger("tuning1", 0);
					prefs.putInteger("tuning2", 0);
					prefs.putInteger("tuning3", 0);
					prefs.putInteger("tuning4", 0);
					prefs.putInteger("wins", 0);
					prefs.putInteger("cena", 0);
					prefs.putLong("vrm1", 0);
					prefs.putLong("vrm2", 0);
					prefs.putLong("vrm3", 0);
					prefs.putLong("vrm4", 0);
					prefs.putLong("vrm5", 0);
					prefs.putLong("vrm6", 0);
					prefs.putInteger("tuningNitro", 0);
					prefs.putInteger("Nitro", 0);
					prefs.putInteger("dopolntit", 0);
					prefs.putInteger("glavperedato4noe", 0);
					prefs.putInteger("peredato4noe1", 0);
					prefs.putInteger("peredato4noe2", 0);
					prefs.putInteger("peredato4noe3", 0);
					prefs.putInteger("peredato4noe4", 0);
					prefs.putInteger("peredato4noe5", 0);
					prefs.putInteger("peredato4noe6", 0);
					huck1 = getMd("527772600000000000000000000000");
					prefs.putString("provdannix", huck1);
					}
									
			}
			// Text for tasks 1 to 8 plus the five plain values, built from the locals read at the
			// start of this branch.
			dlaproverki =Integer.toString(~rubli)+Integer.toString(~dollari)+Integer.toString(~krytost)+
					Integer.toString(~mishci)+Integer.toString(~trysi)+
					Integer.toString(~shorti)+Integer.toString(~futbolka)+Integer.toString(~napulsnik)+Integer.toString(~botinki)+
					Integer.toString(~kepki)+Integer.toString(~mebel)+Integer.toString(~tymba)+
					Integer.toString(~chasi)+Long.toString(0xffffffffffffffffl^vremraboti)+Integer.toString(~obmanvremeni)+
					Integer.toString(~kakairabota)+Integer.toString(~zarabotalvsego)+Integer.toString(~shoper)+Long.toString(0xffffffffffffffffl^vremzadania1)+
					Long.toString(0xffffffffffffffffl^vremzadania2)+Long.toString(0xffffffffffffffffl^vremzadania3)+Long.toString(0xffffffffffffffffl^vremzadania4)+
					Long.toString(0xffffffffffffffffl^vremzadania5)+Long.toString(0xffffffffffffffffl^vremzadania6)+Long.toString(0xffffffffffffffffl^vremzadania7)+
					Long.toString(0xffffffffffffffffl^vremzadania8)+Integer.toString(~kypta4ki)+
					Integer.toString(~vsegozadaie1)+Integer.toString(~vsegozadaie2)+Integer.toString(~vsegozadaie3)+
					Integer.toString(~vsegozadaie4)+Integer.toString(~vsegozadaie5)+Integer.toString(~vsegozadaie6)+Integer.toString(~vsegozadaie7)+
					Integer.toString(~vsegozadaie8)+Integer.toString(~videoposmotrel)+Integer.toString(protein)+
					Integer.toString(pol)+Integer.toString(stena)+Integer.toString(okno)+Integer.toString(plintys)+"5277726";
	by =prefs.getString("repytation");
	// Set to 1 by either path below when the progress data is accepted; if it stays 0, the full
	// reset at the end runs.
	int proverkadannix=0;
	// Добавляются задания 9-16; при неверной сумме все данные сбрасываются.
	if(prefs.getLong("vremzadania9",-10)==-10 && prefs.getLong("vremzadania10",-10)==-10 && prefs.getLong("vremzadania11",-10)==-10 && prefs.getLong("vremzadania12",-10)==-10 && prefs.getLong("vremzadania13",-10)==-10 && prefs.getLong("vremzadania14",-10)==-10 && prefs.getLong("vremzadania15",-10)==-10 && prefs.getLong("vremzadania16",-10)==-10 && prefs.getInteger("vsegozadaie9",-10)==-10 && prefs.getInteger("vsegozadaie10",-10)==-10 && prefs.getInteger("vsegozadaie11",-10)==-10 && prefs.getInteger("vsegozadaie12",-10)==-10 && prefs.getInteger("vsegozadaie13",-10)==-10 && prefs.getInteger("vsegozadaie14",-10)==-10 && prefs.getInteger("vsegozadaie15",-10)==-10 && prefs.getInteger("vsegozadaie16",-10)==-10 && getMd(dlaproverki).equals(by)){
	proverkadannix=1;	
	vremzadania9=-1;
	vremzadania10=-1;
	vremzadania11=-1;
	vremzadania12=-1;
	
	vremzadania13=-1;
	vremzadania14=-1;
	vremzadania15=-1;
	vremzadania16=-1;
	
	
	String huck = getMd(Integer.toString(~rubli)+Integer.toString(~dollari)+Integer.toString(~krytost)+
			Integer.toString(~mishci)+Integer.toString(~trysi)+
			Integer.toString(~shorti)+Integer.toString(~futbolka)+Integer.toString(~napulsnik)+Integer.toString(~botinki)+
			Integer.toString(~kepki)+Integer.toString(~mebel)+Integer.toString(~tymba)+
			Integer.toString(~chasi)+Long.toString(0xffffffffffffffffl^vremraboti)+Integer.toString(~obmanvremeni)+
			Integer.toString(~kakairabota)+Integer.toString(~zarabotalvsego)+Integer.toString(~shoper)+Long.toString(0xffffffffffffffffl^vremzadania1)+
			Long.toString(0xffffffffffffffffl^vremzadania2)+Long.toString(0xffffffffffffffffl^vremzadania3)+Long.toString(0xffffffffffffffffl^vremzadania4)+
			Long.toString(0xffffffffffffffffl^vremzadania5)+Long.toString(0xffffffffffffffffl^vremzadania6)+Long.toString(0xffffffffffffffffl^vremzadania7)+
			Long.toString(0xffffffffffffffffl^vremzadania8)+Integer.toString(~kypta4ki)+
			Integer.toString(~vsegozadaie1)+Integer.toString(~vsegozadaie2)+Integer.toString(~vsegozadaie3)+
			Integer.toString(~vsegozadaie4)+Integer.toString(~vsegozadaie5)+Integer.toString(~vsegozadaie6)+Integer.toString(~vsegozadaie7)+
			Integer.toString(~vsegozadaie8)+Integer.toString(~videoposmotrel)+Integer.toString(protein)+
			Integer.toString(pol)+Integer.toString(stena)+Integer.toString(okno)+Integer.toString(plintys)+
			Long.toString(0xffffffffffffffffl^vremzadania9)+Long.toString(0xffffffffffffffffl^vremzadania10)+
			Long.toString(0xffffffffffffffffl^vremzadania11)+Long.toString(0xffffffffffffffffl^vremzadania12)+
			Integer.toString(0)+Integer.toString(0)+Integer.toString(0)+Integer.toString(0)+
			Long.toString(0xffffffffffffffffl^vremzadania13)+Long.toString(0xffffffffffffffffl^vremzadania14)+
			Long.toString(0xffffffffffffffffl^vremzadania15)+Long.toString(0xffffffffffffffffl^vremzadania16)+
			Integer.toString(0)+Integer.toString(0)+Integer.toString(0)+Integer.toString(0)+"5277726");
	
	prefs.putLong("vremzadania9",0);
	prefs.putLong("vremzadania10",0);
	prefs.putLong("vremzadania11",0);
	prefs.putLong("vremzadania12",0);
	
	prefs.putLong("vremzadania13",0);
	prefs.putLong("vremzadania14",0);
	prefs.putLong("vremzadania15",0);
	prefs.putLong("vremzadania16",0);
	
	prefs.putInteger("vsegozadaie9",0);
	prefs.putInteger("vsegozadaie10",0);
	prefs.putInteger("vsegozadaie11",0);
	prefs.putInteger("vsegozadaie12",0);
	
	prefs.putInteger("vsegozadaie13",0);
	prefs.putInteger("vsegozadaie14",0);
	prefs.putInteger("vsegozadaie15",0);
	prefs.putInteger("vsegozadaie16",0);
	
	prefs.putString("repytation", huck);
	
	}else{
		// Full layout with tasks 9 to 16 in the same interleaved order as above; a match accepts
		// the data.
		dlaproverki =Integer.toString(~rubli)+Integer.toString(~dollari)+Integer.toString(~krytost)+
				Integer.toString(~mishci)+Integer.toString(~trysi)+
				Integer.toString(~shorti)+Integer.toString(~futbolka)+Integer.toString(~napulsnik)+Integer.toString(~botinki)+
				Integer.toString(~kepki)+Integer.toString(~mebel)+Integer.toString(~tymba)+
				Integer.toString(~chasi)+Long.toString(0xffffffffffffffffl^vremraboti)+Integer.toString(~obmanvremeni)+
				Integer.toString(~kakairabota)+Integer.toString(~zarabotalvsego)+Integer.toString(~shoper)+Long.toString(0xffffffffffffffffl^vremzadania1)+
				Long.toString(0xffffffffffffffffl^vremzadania2)+Long.toString(0xffffffffffffffffl^vremzadania3)+Long.toString(0xffffffffffffffffl^vremzadania4)+
				Long.toString(0xffffffffffffffffl^vremzadania5)+Long.toString(0xffffffffffffffffl^vremzadania6)+Long.toString(0xffffffffffffffffl^vremzadania7)+
				Long.toString(0xffffffffffffffffl^vremzadania8)+Integer.toString(~kypta4ki)+
				Integer.toString(~vsegozadaie1)+Integer.toString(~vsegozadaie2)+Integer.toString(~vsegozadaie3)+
				Integer.toString(~vsegozadaie4)+Integer.toString(~vsegozadaie5)+Integer.toString(~vsegozadaie6)+Integer.toString(~vsegozadaie7)+
				Integer.toString(~vsegozadaie8)+Integer.toString(~videoposmotrel)+Integer.toString(protein)+
				Integer.toString(pol)+Integer.toString(stena)+Integer.toString(okno)+Integer.toString(plintys)+
				Long.toString(0xffffffffffffffffl^vremzadania9)+Long.toString(0xffffffffffffffffl^vremzadania10)+
				Long.toString(0xffffffffffffffffl^vremzadania11)+Long.toString(0xffffffffffffffffl^vremzadania12)+
				Integer.toString(~vsegozadaie9)+Integer.toString(~vsegozadaie10)+Integer.toString(~vsegozadaie11)+Integer.toString(~vsegozadaie12)+
				Long.toString(0xffffffffffffffffl^vremzadania13)+Long.toString(0xffffffffffffffffl^vremzadania14)+
				Long.toString(0xffffffffffffffffl^vremzadania15)+Long.toString(0xffffffffffffffffl^vremzadania16)+
				Integer.toString(~vsegozadaie13)+Integer.toString(~vsegozadaie14)+Integer.toString(~vsegozadaie15)+Integer.toString(~vsegozadaie16)+"5277726";
			if(getMd(dlaproverki).equals(by)){
				proverkadannix=1;
		}
	}
	// A mismatch, or a migration whose digest check failed, restores the starting progress with
	// the same values and fixed digest as the fresh-start branch. The car group is not touched
	// here.
	if(proverkadannix==0){
		prefs.putInteger("rubli", 50);
		prefs.putInteger("dollar", 20);
		
		prefs.putInteger("krytost",0);
		prefs.putInteger("mishci",0);
		prefs.putInteger("trysi",1);
		prefs.putInteger("shorti",0);
		prefs.putInteger("futbolka",0);
		prefs.putInteger("napulsnik",0);
		prefs.putInteger("botinki",0);
		prefs.putInteger("kepki",0);
		prefs.putInteger("mebel",0);
		prefs.putInteger("tymba",0);
		prefs.putInteger("chasi",0);
		prefs.putLong("vremraboti",0);
		prefs.putInteger("obmanvremeni",0);
		prefs.putInteger("kakairabota",0);
		prefs.putInteger("zarabotalvsego",0);
		prefs.putInteger("shoper",0);
		
		prefs.putLong("vremzadania1",0);
		prefs.putLong("vremzadania2",0);
		prefs.putLong("vremzadania3",0);
		prefs.putLong("vremzadania4",0);
		prefs.putLong("vremzadania5",0);
		prefs.putLong("vremzadania6",0);
		prefs.putLong("vremzadania7",0);
		prefs.putLong("vremzadania8",0);
		prefs.putLong("vremzadania9",0);
		prefs.putLong("vremzadania10",0);
		prefs.putLong("vremzadania11",0);
		prefs.putLong("vremzadania12",0);
		prefs.putLong("vremzadania13",0);
		prefs.putLong("vremzadania14",0);
		prefs.putLong("vremzadania15",0);
		prefs.putLong("vremzadania16",0);
		
		prefs.putInteger("kypta4ki",0);
		prefs.putInteger("vsegozadaie1",0);
		prefs.putInteger("vsegozadaie2",0);
		prefs.putInteger("vsegozadaie3",0);
		prefs.putInteger("vsegozadaie4",0);
		prefs.putInteger("vsegozadaie5",0);
		prefs.putInteger("vsegozadaie6",0);
		prefs.putInteger("vsegozadaie7",0);
		prefs.putInteger("vsegozadaie8",0);
		prefs.putInteger("vsegozadaie9",0);
		prefs.putInteger("vsegozadaie10",0);
		prefs.putInteger("vsegozadaie11",0);
		prefs.putInteger("vsegozadaie12",0);
		prefs.putInteger("vsegozadaie13",0);
		prefs.putInteger("vsegozadaie14",0);
		prefs.putInteger("vsegozadaie15",0);
		prefs.putInteger("vsegozadaie16",0);
		prefs.putInteger("videoposmotrel",0);
		prefs.putInteger("protein",0);
		prefs.putInteger("pol",1);
		prefs.putInteger("stena",1);
		prefs.putInteger("okno",1);
		prefs.putInteger("plintys",1);
		String huck = getMd("502000100000000000000000000000000000000111100000000000000005277726");
		prefs.putString("repytation", huck);
		}
		}
		
	// One flush persists every change made by this method, on every path.
	prefs.flush();
	}
    /**
     * Keeps three saved bonuses, each a draw from 1 to 30 plus an amount, under one digest stored
     * in "bonushuck". If any of the six keys is missing, or the digest of their joined text does
     * not match, all three are redrawn and the digest is rewritten; otherwise the saved bonuses
     * stay as they are.
     */
    void sozdaniebonus(){
		boolean salary =false;
		Preferences prefs = Gdx.app.getPreferences("GameData");
					if(prefs.getInteger("bonus1",-10)==-10){
						salary=true;
					}
					if(prefs.getInteger("bonus2",-10)==-10){
						salary=true;
					}
					if(prefs.getInteger("bonus3",-10)==-10){
						salary=true;
					}
					if(prefs.getInteger("skokobonus1",-10)==-10){
						salary=true;
					}
					if(prefs.getInteger("skokobonus2",-10)==-10){
						salary=true;
					}
					if(prefs.getInteger("skokobonus3",-10)==-10){
						salary=true;
					}
				if(!salary){
					String by =prefs.getString("bonushuck");
					// The values are joined as decimal text with no separators, between a fixed
					// prefix and suffix, in the same order used when writing further down.
					String dlaproverki ="138"+prefs.getInteger("bonus1")+prefs.getInteger("bonus2")+prefs.getInteger("bonus3")+prefs.getInteger("skokobonus1")+
							prefs.getInteger("skokobonus2")+prefs.getInteger("skokobonus3")+"9101";
					if(!getMd(dlaproverki).equals(by)){
						salary=true;
					}
				}
				if(salary){
					// MathUtils.random(int, int) includes both ends. Draws 1 to 16 get an amount
					// from 140 to 300, draw 17 gets 10 to 50, and draws 18 to 30 get 0, so 16 of
					// the 30 possible draws carry the large amount. Example: draws 5, 17 and 22
					// might give 211, 30 and 0.
					int zadan1=MathUtils.random(1, 30);
					int zadan2=MathUtils.random(1, 30);
					int zadan3=MathUtils.random(1, 30);
					int skoko1=0;
					int skoko2=0;
					int skoko3=0;
					
					if(zadan1>=1 && zadan1<=16){
						skoko1=MathUtils.random(140, 300);
					}else if(zadan1==17){
						skoko1=MathUtils.random(10, 50);
					}else if(zadan1>=18 && zadan1<=30){
						skoko1=0;
					}
					if(zadan2>=1 && zadan2<=16){
						skoko2=MathUtils.random(140, 300);
					}else if(zadan2==17){
						skoko2=MathUtils.random(10, 50);
					}else if(zadan2>=18 && zadan2<=30){
						skoko2=0;
					}
					if(zadan3>=1 && zadan3<=16){
						skoko3=MathUtils.random(140, 300);
					}else if(zadan3==17){
						skoko3=MathUtils.random(10, 50);
					}else if(zadan3>=18 && zadan3<=30){
						skoko3=0;
					}
					
				prefs.putInteger("bonus1", zadan1);
				prefs.putInteger("bonus2", zadan2);
				prefs.putInteger("bonus3", zadan3);
				prefs.putInteger("skokobonus1", skoko1);
				prefs.putInteger("skokobonus2", skoko2);
				prefs.putInteger("skokobonus3", skoko3);
				String huck = getMd("138"+zadan1+zadan2+zadan3+skoko1+skoko2+skoko3+"9101");
				prefs.putString("bonushuck", huck);
				}
				

		// Flushes whether or not anything was redrawn.
		prefs.flush();
		}
	/** Generates an md5 hash of the given string. */
	public String getMd(String text) {
				// Every digest in this class passes through here, so each comparison is between
				// 32-character lowercase hex strings from md5, or null if MD5 is unavailable.
				String vmd5 = md5(text);
				return vmd5;
	}

	/**
	 * Get the md5 hash of a string.
	 */
	private String md5(String in) {
		// Hashes in.getBytes(), which uses the platform default charset.
		MessageDigest digest;
		try {
			digest = MessageDigest.getInstance("MD5");
			digest.reset();
			digest.update(in.getBytes());
			byte[] hash = digest.digest();
			int len = hash.length;
			// MD5 yields 16 bytes, so the builder is sized 16 << 1 = 32 characters, two hex digits
			// per byte.
			StringBuilder sb = new StringBuilder(len << 1);
			for (int i = 0; i < len; i++) {
				// High nibble first, then low nibble; Character.forDigit with radix 16 gives
				// lowercase letters, so byte 0x3A becomes "3a".
				sb.append(Character.forDigit((hash[i] & 0xf0) >> 4, 16));
				sb.append(Character.forDigit(hash[i] & 0x0f, 16));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return null;
	}

}
