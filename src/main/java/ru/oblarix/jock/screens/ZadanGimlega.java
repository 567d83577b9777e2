/*
 * Runs one timed exercise session of a tap-and-hold workout game in libGDX, then saves the result
 * to the "GameData" preferences. show() reads the saved counters and builds the assets. Each
 * render() calls showMenu(), which draws the scene and advances the press/return animation that
 * counts repetitions. The touch handlers only switch that animation between its three states and
 * trigger protein() or the exit. When the 35-second countdown runs out, zapisdannie() calls
 * zapis() once; both zapis() and protein() write only after the stored MD5 digest of all saved
 * values matches one rebuilt from those values.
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

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import ru.oblarix.jock.MyGame;

public class ZadanGimlega implements Screen, InputProcessor {
	
	private SpriteBatch spriteBatch;
	MyGame game;
	public OrthographicCamera cam;
	/**
	 * kadri1..kadri3 each hold four of the twelve animation frames in a 2x2 grid; knopa holds the
	 * button and protein sprites. All are created in loadTextures() and released in dispose().
	 */
	private Texture fon, kadri1, kadri2, kadri3, images, knopa, kvadrat, ramka;
	public Map<String, Texture> textures;
	/**
	 * Named sub-images filled by loadTextures() and looked up by key on every frame in showMenu(),
	 * so the key strings in both methods must match.
	 */
	public Map<String, TextureRegion> textureRegions = new HashMap<String, TextureRegion>();
	/**
	 * Size of the virtual world: every draw position and touch hit box in this class is in these
	 * units, whatever the real screen size.
	 */
	float CAMERA_WIDTH = 1024;
	float CAMERA_HEIGHT = 512;
	private int width;
	private int height;
	/**
	 * Pixels per world unit, used to turn touch pixels into world coordinates; for example, a
	 * 2048x1024 screen gives 2.0 on both axes.
	 */
	public float ppuX;
	public float ppuY;
	/**
	 * back and sheider are set while a finger is down on the back button or the protein button,
	 * which makes showMenu() draw that button larger. Every Android touchUp resets both.
	 */
	boolean back=false, sheider=false;
	private BitmapFont font, font1, font2;
	Sound knopka;
	/**
	 * knopochka is the button state: 1 idle, 2 held, 3 returning or locked. kadra is the current
	 * animation frame, from 1 to 12. languageLocal is 1 for Russian, otherwise 0.
	 */
	int languageLocal, heightbanner, knopochka=1, kadra=1;
	Music muzika;
	/**
	 * timekadr is the millisecond time of the last frame step. Forward steps wait smenakadr (48
	 * ms), while backward steps use a fixed 20 ms.
	 */
	long timekadr=0, smenakadr=24*2;//переключение кадров
	/**
	 * xFynkcia and yFynkcia are the offsets of the earned-amount label as it flies away along a
	 * parabola after the session ends.
	 */
	float xFynkcia, yFynkcia, pokazmishci;//показываем сколько заработали
	String timePrefix,timeSuffix,tiredLabel,totalLabel;//на английском и русском
	/**
	 * kolvozanatia, proteinka, mishci and vsego hold the bitwise complement of the real value, so
	 * -1 means 0 and ~x reads the value back. ostalos is the seconds left, konec becomes 1 once
	 * the session is saved, and daprotein is 1 while protein can be used.
	 */
	int kolvozanatia=-1, konec=0, daprotein=0, proteinka=-1, mishci=-1, ostalos=35, vsego=-1, ispolzovalprotein=0;
	/**
	 * protein() moves this start time forward by 30 000 ms, which adds 30 seconds to the countdown
	 * in showMenu().
	 */
	long startzadania;//таймер задания
	
	/**
	 * Only keeps the game reference; show() loads all assets and state.
	 */
	public ZadanGimlega(MyGame game) {
		this.game = game;
	}
	
	@Override
	public void show() {
		game.internet(1);
		// Converts the ad height from game.getAdw() into world units with ppuY and adds one; it is
		// 0 when getInternet() is not 1.
		if (game.getInternet()==1){//есть интернет
			heightbanner=((int)(game.getAdw() / ppuY)+1);
		} else {
			heightbanner=0;
		}
		
		if (game.getLanguage()==1) {
			languageLocal = 1;//руск
		} else {
			languageLocal = 0;//англ
		}
		
		textures = new HashMap<String, Texture>();
		
		// The ppu values come from the size last given to setSize()/resize().
		ppuX = (float) width / CAMERA_WIDTH;
		ppuY = (float) height / CAMERA_HEIGHT;
		
		spriteBatch = new SpriteBatch();	
		cam = new OrthographicCamera(CAMERA_WIDTH, CAMERA_HEIGHT);
		// dannie() must run before loadTextures(), because the texture tier is chosen from the
		// mishci value that dannie() reads.
		dannie();
		loadTextures();
		Gdx.input.setInputProcessor(this);
		// The back key is caught so that keyDown(), which consumes every key, keeps it from
		// leaving the screen.
		Gdx.input.setCatchBackKey(true);
	}
	
	/**
	 * Resets every per-session field to its start value and reloads the counters, so showing the
	 * screen again starts a fresh 35-second session.
	 */
	void dannie(){
		xFynkcia=0;
		yFynkcia=0;
		pokazmishci=0;		
		startzadania=System.currentTimeMillis();//запоминаем время задания
			
		kolvozanatia=-1;
		konec=0;
		ispolzovalprotein=0;
		timekadr=0;
		kadra=1;
		back=false;
		sheider=false;
		knopochka=1;
		smenakadr=24*2;
		Preferences prefs = Gdx.app.getPreferences("GameData");
		// Each saved value is stored complemented. getInteger returns 0 for a missing key, so a
		// new save gives -1 here, which reads back as 0.
		vsego = ~prefs.getInteger("vsegozadaie8");
		mishci = ~prefs.getInteger("mishci");
		proteinka = ~prefs.getInteger("protein");
		prefs.flush();
		
		daprotein=0;
		// ~proteinka is the saved protein count: a stored 3 gives proteinka = -4, and ~(-4) = 3 >
		// 0, so the protein button is enabled.
		if (~proteinka>0) {
			daprotein=1;//показываем протеин
		}
	}

	/**
	 * Moves the camera centre and calls update(), which recomputes the combined matrix that
	 * render() hands to the batch.
	 */
	public void SetCamera(float x, float y) {
		cam.position.set(x, y, 0);
		cam.update();
	}

	private void loadTextures() {
		Preferences prefs = Gdx.app.getPreferences("GameData");
		// Music plays only when the "volume" preference is 1. game.getMusika() picks one of six
		// tracks, which loops until dispose().
		if (prefs.getInteger("volume")==1) {//если музыка вкл.
			int musik=game.getMusika();
			if (musik==1) {
				muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk1.mp3"));
			} 
			if (musik==2) {
				muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk2.mp3"));
			}
			if (musik==3) {
				muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk3.mp3"));
			}
			if(musik==4){
				muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk4.mp3"));
			}
			if(musik==5){
				muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk5.mp3"));
			}
			if(musik==6){
				muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk6.mp3"));
			}
			muzika.setLooping(true);
			muzika.play();
		}
		prefs.flush();
		
		knopka = Gdx.audio.newSound(Gdx.files.internal("audio/knopka.mp3"));
    	
		fon = new Texture(Gdx.files.internal("zadania/fon.jpg"));
		ramka = new Texture(Gdx.files.internal("zadania/ramka.png"));
		kvadrat = new Texture(Gdx.files.internal("zadania/kvadrat.png"));
		knopa = new Texture(Gdx.files.internal("zadania/knopa.png"));
		// A 2x2 split of knopa, whose bottom row gives the enabled (sheider1) and disabled
		// (sheider2) protein sprites; the same texture is split again 4x4 below for the labelled
		// button.
		TextureRegion sheid[][] = TextureRegion.split(knopa, knopa.getWidth() / 2, knopa.getHeight() / 2);
		textureRegions.put("sheider1", sheid[1][0]);
		textureRegions.put("sheider2", sheid[1][1]);
		
			    		    	
		// Picks the frame set from the saved mishci value (~mishci): below 100, 100–599, 600–1499,
		// 1500–2799 and 2800 or more use folders 1 to 5. For example, 650 loads folder 3.
		if (~mishci < 100) {
			kadri1 = new Texture(Gdx.files.internal("zadania/1/zadanie8_1.png"));
			kadri2 = new Texture(Gdx.files.internal("zadania/1/zadanie8_2.png"));
			kadri3 = new Texture(Gdx.files.internal("zadania/1/zadanie8_3.png"));
		} else if (~mishci>=100&&~mishci<600) {
			kadri1 = new Texture(Gdx.files.internal("zadania/2/zadanie8_1.png"));
			kadri2 = new Texture(Gdx.files.internal("zadania/2/zadanie8_2.png"));
			kadri3 = new Texture(Gdx.files.internal("zadania/2/zadanie8_3.png"));
		} else if (~mishci>=600&&~mishci<1500) {
			kadri1 = new Texture(Gdx.files.internal("zadania/3/zadanie8_1.png"));
			kadri2 = new Texture(Gdx.files.internal("zadania/3/zadanie8_2.png"));
			kadri3 = new Texture(Gdx.files.internal("zadania/3/zadanie8_3.png"));
		} else if (~mishci>=1500&&~mishci<2800) {
			kadri1 = new Texture(Gdx.files.internal("zadania/4/zadanie8_1.png"));
			kadri2 = new Texture(Gdx.files.internal("zadania/4/zadanie8_2.png"));
			kadri3 = new Texture(Gdx.files.internal("zadania/4/zadanie8_3.png"));
		} else if (~mishci>=2800){
			kadri1 = new Texture(Gdx.files.internal("zadania/5/zadanie8_1.png"));
			kadri2 = new Texture(Gdx.files.internal("zadania/5/zadanie8_2.png"));
			kadri3 = new Texture(Gdx.files.internal("zadania/5/zadanie8_3.png"));
		}
		
		
	    // Frame numbers run in reverse across the sheets: kadri1 top-left is kadr12 and kadri3
	    // bottom-right is kadr1. So "kadr"+kadra in showMenu() goes from kadri3 to kadri1 as kadra
	    // rises.
	    TextureRegion tmpkad1[][] = TextureRegion.split(kadri1, kadri1.getWidth() / 2, kadri1.getHeight() / 2);
	    TextureRegion tmpkad2[][] = TextureRegion.split(kadri2, kadri2.getWidth() / 2, kadri2.getHeight() / 2);
	    TextureRegion tmpkad3[][] = TextureRegion.split(kadri3, kadri3.getWidth() / 2, kadri3.getHeight() / 2);
		textureRegions.put("kadr12", tmpkad1[0][0]);
		textureRegions.put("kadr11", tmpkad1[0][1]);
		textureRegions.put("kadr10", tmpkad1[1][0]);
		textureRegions.put("kadr9", tmpkad1[1][1]);
		textureRegions.put("kadr8", tmpkad2[0][0]);
		textureRegions.put("kadr7", tmpkad2[0][1]);
		textureRegions.put("kadr6", tmpkad2[1][0]);
		textureRegions.put("kadr5", tmpkad2[1][1]);
		textureRegions.put("kadr4", tmpkad3[0][0]);
		textureRegions.put("kadr3", tmpkad3[0][1]);
		textureRegions.put("kadr2", tmpkad3[1][0]);
		textureRegions.put("kadr1", tmpkad3[1][1]);
		
		// The grid of the localized image sheet differs by language (2x6 for Russian, 2x12 for
		// English), so the "back" region sits at a different cell. The normal and locked button
		// regions also come from different columns of knopa.
		if (languageLocal==1){
			images = new Texture(Gdx.files.internal("imagesrus.png"));		    		    	
		    TextureRegion tmp[][] = TextureRegion.split(images, images.getWidth() / 2, images.getHeight() / 6);
		    TextureRegion tmp1[][] = TextureRegion.split(knopa, knopa.getWidth() / 4, knopa.getHeight() / 4);
			textureRegions.put("knop", tmp1[0][1]);
			textureRegions.put("knopreserved", tmp1[0][3]);
			textureRegions.put("back", tmp[1][0]);
			timePrefix="Ост. ";
			timeSuffix=" сек";
			tiredLabel="Устал: ";
			totalLabel="Всего: ";
		} else {
			images = new Texture(Gdx.files.internal("images.png"));		    		    	
		    TextureRegion tmp[][] = TextureRegion.split(images, images.getWidth() / 2, images.getHeight() / 12);
		    TextureRegion tmp1[][] = TextureRegion.split(knopa, knopa.getWidth() / 4, knopa.getHeight() / 4);
			textureRegions.put("knop", tmp1[0][0]);
			textureRegions.put("knopreserved", tmp1[0][2]);
			textureRegions.put("back", tmp[3][1]);
			timePrefix="Left ";
			timeSuffix=" sec";
			tiredLabel="Tired: ";
			totalLabel="Total: ";
		}
		
	
		
		// The three fonts share one glyph file but use different page images and scales: 0.57 for
		// counters, 0.43 for the timer and 0.29 for the total.
		font= new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"),
				Gdx.files.internal("fonts/poetsen.png"), false);
		font.getData().setScale(0.57f, 0.57f);
		font1= new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"),
				Gdx.files.internal("fonts/poetsen3.png"), false);
		font1.getData().setScale(0.43f, 0.43f);
		font2= new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"),
				Gdx.files.internal("fonts/poetsen2.png"), false);
		font2.getData().setScale(0.29f, 0.29f);		
	}

	/**
	 * Called by render() between begin() and end(). Besides drawing, it advances the rep state
	 * machine and the countdown. Frame steps are timed with System.currentTimeMillis(), not frame
	 * counts, so their speed does not depend on the frame rate.
	 */
	public void showMenu() {
		spriteBatch.draw(fon, 0, 0, 1024, 512);
		spriteBatch.draw(textureRegions.get("kadr"+kadra), 82, -12, 500, 500);
		// Idle: the frames roll back toward 1, one step every 20 ms, so a press released early
		// unwinds without counting.
		if (knopochka==1) {
			spriteBatch.draw(textureRegions.get("knop"), 730, 278, 190, 170);
			if ((kadra>1)&&((System.currentTimeMillis()-timekadr)>20)) {
				kadra--;
				timekadr=System.currentTimeMillis();
			}
		}
		// Held: the frames advance one step per 48 ms, so going from frame 1 to 12 takes at least
		// 11 × 48 = 528 ms of holding.
		if (knopochka==2) {
			spriteBatch.draw(textureRegions.get("knop"), 750, 298, 150, 130);
			if (kadra<12){
				if (System.currentTimeMillis()-timekadr>smenakadr){
					kadra++;
					timekadr=System.currentTimeMillis();
				}
				// Reaching frame 12 switches to state 3, so the next frames play the return that
				// completes the rep.
				if (kadra==12 && konec==0) {
					knopochka=3;//цикл завершен
				}
			}
		}
		// Returning: touch handlers cannot change state 3. Once frame 1 is reached while the
		// session runs, one rep is counted and the state goes back to 1. After the session ends,
		// konec is 1, so no rep is counted and the button stays locked.
		if (knopochka==3) {
			spriteBatch.draw(textureRegions.get("knopreserved"), 730, 278, 190, 170);
			if (kadra>1) { 
				if ((System.currentTimeMillis()-timekadr)>20){
					kadra--;
					timekadr=System.currentTimeMillis();
				}
				if (kadra==1&&konec==0) {					
					// Increments the complemented counter: -1 (0 reps) becomes ~(0+1) = -2, which
					// reads as 1.
					kolvozanatia=~(~kolvozanatia+1);
					vsego=~(~vsego+1);					
					knopochka=1;
					if (game.getYdvoeniemishc()==1) {
						// A live preview with float division: 7 reps show 0.7, or 1.4 when
						// getYdvoeniemishc() is 1.
						pokazmishci=(~kolvozanatia*2)/(float)10;
					} else {
						pokazmishci=(~kolvozanatia)/(float)10;
					}
				}
			}
		}
		
		// The protein button is drawn enabled while protein is saved and not yet used this
		// session. It is drawn larger while pressed, and disabled otherwise.
		if ((~proteinka>0)&&(daprotein==1)) {
			if (sheider==false) {
				spriteBatch.draw(textureRegions.get("sheider1"), 756, 125, 138,138);
			} else {
				spriteBatch.draw(textureRegions.get("sheider1"), 745, 114, 160,160);
			}
		} else {
			spriteBatch.draw(textureRegions.get("sheider2"), 756, 125, 138,138);
		}
		// Counts of two or more digits start 11 units further left so the number stays centred on
		// the button.
		if (~proteinka>9) {
			font.draw(spriteBatch, (new StringBuilder()).append(~proteinka).toString(), 800, 214);
		} else {
			font.draw(spriteBatch, (new StringBuilder()).append(~proteinka).toString(), 811, 214);
		}
		
				
		// The progress bar is a 368-unit frame filled from the bottom with 46-unit squares, so
		// eight squares fill it.
		spriteBatch.draw(ramka, 630, 80, 51, 368);				        
        // The square count follows the frame: frame 12 gives (int)8.04 = 8 squares, frame 3 gives
        // 2, frame 2 gives 1, and frame 1 gives 0.
        int kvadratov = (int)(kadra*0.67);
        if(kadra==1){
        	kvadratov=0;
        }
        for(int i=0;i<kvadratov;i++){
                spriteBatch.draw(kvadrat, 630, 80+i*46, 51, 46);
        }
                 
        if (konec==1) {//задание завершено
        	if (back==false) {
        		spriteBatch.draw(textureRegions.get("back"), 753, 10, 256, 64);
    		} else {
    			spriteBatch.draw(textureRegions.get("back"), 773, 15, 216, 54);	
    		}
        }
        
        // Shows the real rep count by undoing the complement.
        font.draw(spriteBatch, (new StringBuilder()).append(~kolvozanatia).toString(), 640, 500);
        
        
        // The remaining time is recomputed only while running, so after the end it stays frozen at
        // 0.
        if (konec==0) {
        	ostalos=35-(int)((System.currentTimeMillis()-startzadania)/1000);	
        }
        font1.draw(spriteBatch, (new StringBuilder()).append(timePrefix).append(ostalos).append(timeSuffix).toString(), 512, 60);
        // This is reached on every frame after time runs out, but zapisdannie() acts only on the
        // first call because it checks konec.
        if (ostalos<1) {//если время вышло
        	ostalos=0;
        	zapisdannie();//завершаем задание
        }
                
		if (konec==1) {//показываем сколько заработали
			// After the end, x grows by 0.2 per frame and y = x², until y reaches 600, which takes
			// about 123 frames. The int cast shows whole units: for 25 reps, (int)2.5 = 2, which
			// equals the 25/10 that zapis() credits.
			if (yFynkcia<600) {
				xFynkcia = xFynkcia + 0.2f;
				yFynkcia = xFynkcia * xFynkcia;
			}
			font.draw(spriteBatch,"+"+(int)pokazmishci+"<", 5 + xFynkcia, 65 + yFynkcia);
		} else {
			font.draw(spriteBatch,"+"+pokazmishci+"<", 5, 65);
		}
		
        // Shows the saved task total read in dannie() plus the reps counted so far.
        font2.draw(spriteBatch, (new StringBuilder()).append(totalLabel).append(~vsego).toString(), 0, 20);
	}
	
	@Override
	public boolean keyUp(int keycode){
		return true;
	}

	@Override
	public void hide() {
		// Detaches input so this screen stops getting touches after it is hidden.
		Gdx.input.setInputProcessor(null);
	}

	/**
	 * Stores the real size and recomputes the pixel-per-unit factors and the banner height that
	 * depend on it.
	 */
	public void setSize(int w, int h) {
		width = w;
		height = h;

		ppuX = (float) width / CAMERA_WIDTH;
		ppuY = (float) height / CAMERA_HEIGHT;
		if (game.getInternet()==1){//есть интернет
			heightbanner = ((int)(game.getAdw() / ppuY)+1);
		} else {
			heightbanner = 0;
		}	
	}

	@Override
	public void resize(int width, int height) {
		setSize(width, height);
		this.width = width;
		this.height = height;
	}

	@Override
	public void render(float delta) {

		SetCamera(CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2);
		spriteBatch.setProjectionMatrix(cam.combined);

		Gdx.gl.glClearColor(0, 0, 0, 1);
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

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public void dispose() {		
		Gdx.input.setInputProcessor(null);
		try {
			game.dispose();
		} catch (Exception ex) {
		}
		try {
			fon.dispose();
		} catch (Exception ex) {
		}
		try {			
			images.dispose();
		} catch (Exception ex) {
		}
		try {			
			knopa.dispose();
		} catch (Exception ex) {
		}
		try {
			font.dispose();
		} catch (Exception ex) {
		}
		try {
			font1.dispose();
		} catch (Exception ex) {
		}
		try {
			font2.dispose();
		} catch (Exception ex) {
		}
		try {			
			kadri1.dispose();
		} catch (Exception ex) {
		}	
		try {			
			kadri2.dispose();
		} catch (Exception ex) {
		}
		try {			
			kadri3.dispose();
		} catch (Exception ex) {
		}
		try {			
			muzika.dispose();
		} catch (Exception ex) {
		}
		try {
			kvadrat.dispose();
		} catch (Exception ex) {
		}	
		try {
			ramka.dispose();
		} catch (Exception ex) {
		}	
		try {			
			knopka.dispose();
		} catch (Exception ex) {
		}
		try {
			spriteBatch.dispose();
		} catch (Exception ex) {
		}
		try {
			textures.clear();
		} catch (Exception ex) {
		}
		try {
			textureRegions.clear();
		} catch (Exception ex) {
		}
	}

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

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		if (((height - y) / ppuY >= 10 && (height - y) / ppuY <= 74)
				&& (x / ppuX >= 753 && x / ppuX <= 1009)) {
			if (konec==1) {//задание завершено
				back = true;
				knopka.play();
			}
		}
		//Нажатие на кнопку заработка
		if ((height - y) / ppuY >= 278&&(height - y) / ppuY <=448&&x / ppuX >= 730&&x / ppuX <=920) {
			if (knopochka!=3) {//не окончено задание
				knopochka=2;
			}
		}
		//Нажатие на кнопку протеина
		if ((height - y) / ppuY >= 125&&(height - y) / ppuY <= 263&&x / ppuX >= 756&&x / ppuX <=894) {
			if (daprotein==1) {//если есть протеин
				sheider=true;
			}
		}
		
		// Every touch-down is reported as handled.
		return true;
	}

	@Override
	public boolean keyDown(int keycode){
		return true;
	}
	
	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		boolean res = false;
		if (Gdx.app.getType().equals(Application.ApplicationType.Android)) {
			if (((height - y) / ppuY >= 10 && (height - y) / ppuY <= 74)
					&& (x / ppuX >= 753 && x / ppuX <= 1009)) {
				// Leaves only if the press also started on the back button after the end. It
				// disposes this screen, then switches to game.zadania.
				if (back) {
					this.dispose();
					game.setScreen(game.zadania);
				}
			}
			//Нажатие на кнопку заработка
			if ((height - y) / ppuY >= 278&&(height - y) / ppuY <=448&&x / ppuX >= 730&&x / ppuX <=920) {
				if (knopochka!=3) {//не окончено задание
					knopochka=1;
				}
			}
			//Нажатие на кнопку протеина
			if ((height - y) / ppuY >= 114&&(height - y) / ppuY <= 274&&x / ppuX >= 745&&x / ppuX <=905) {
				if (daprotein==1&&sheider==true) {//если есть протеин
					protein();
				}
			}
			// Cleared on every release, so a press that began elsewhere cannot trigger the back
			// button or protein later.
			back = false;
			sheider = false;
			res = true;
		}
		return res;
	}
	
	/**
	 * Uses one protein: it checks the saved data digest, takes one from the saved count, disables
	 * the button and extends the session by 30 seconds. If the digest does not match, nothing is
	 * consumed and the whole save is reset.
	 */
	void protein(){
		Preferences prefs = Gdx.app.getPreferences("GameData");
		int rubli = prefs.getInteger("rubli");
		int dollari = prefs.getInteger("dollar");
		int krytost = ~prefs.getInteger("krytost");	
		int mishci = ~prefs.getInteger("mishci");
		int trysi = prefs.getInteger("trysi");		
		int shorti = prefs.getInteger("shorti");
		int futbolka = prefs.getInteger("futbolka");		
		int napulsnik = prefs.getInteger("napulsnik");
		int botinki = prefs.getInteger("botinki");
		int kepki = prefs.getInteger("kepki");
		int mebel = prefs.getInteger("mebel");
		int tymba = prefs.getInteger("tymba");
		int chasi = prefs.getInteger("chasi");
		long vremraboti = prefs.getLong("vremraboti");//время работы
		int obmanvremeni = prefs.getInteger("obmanvremeni");
		int kakairabota = prefs.getInteger("kakairabota");//какая работа выполняется
		int zarabotalvsego = prefs.getInteger("zarabotalvsego");
		int shoper = prefs.getInteger("shoper");
		long vremzadania1 = prefs.getLong("vremzadania1");//когда выполняли задание
		long vremzadania2 = prefs.getLong("vremzadania2");
		long vremzadania3 = prefs.getLong("vremzadania3");
		long vremzadania4 = prefs.getLong("vremzadania4");
		long vremzadania5 = prefs.getLong("vremzadania5");
		long vremzadania6 = prefs.getLong("vremzadania6");
		long vremzadania7 = prefs.getLong("vremzadania7");
		long vremzadania8 = prefs.getLong("vremzadania8");
		int kypta4ki = prefs.getInteger("kypta4ki");
		int vsegozadaie1 = prefs.getInteger("vsegozadaie1");//кол-во выполненного в задании за всю игру
		int vsegozadaie2 = prefs.getInteger("vsegozadaie2");
		int vsegozadaie3 = prefs.getInteger("vsegozadaie3");
		int vsegozadaie4 = prefs.getInteger("vsegozadaie4");
		int vsegozadaie5 = prefs.getInteger("vsegozadaie5");
		int vsegozadaie6 = prefs.getInteger("vsegozadaie6");
		int vsegozadaie7 = prefs.getInteger("vsegozadaie7");
		int vsegozadaie8 = prefs.getInteger("vsegozadaie8");
		int videoposmotrel = prefs.getInteger("videoposmotrel");//сколько раз посмотрел видео
		int protein = ~prefs.getInteger("protein");//количество протеина
		int pol = prefs.getInteger("pol");
		int stena = prefs.getInteger("stena");
		int okno = prefs.getInteger("okno");
		int plintys = prefs.getInteger("plintys");
		long vremzadania9 = prefs.getLong("vremzadania9");
		long vremzadania10 = prefs.getLong("vremzadania10");
		long vremzadania11 = prefs.getLong("vremzadania11");
		long vremzadania12 = prefs.getLong("vremzadania12");
		int vsegozadaie9 = prefs.getInteger("vsegozadaie9");
		int vsegozadaie10 = prefs.getInteger("vsegozadaie10");
		int vsegozadaie11 = prefs.getInteger("vsegozadaie11");
		int vsegozadaie12 = prefs.getInteger("vsegozadaie12");
		long vremzadania13 = prefs.getLong("vremzadania13");
		long vremzadania14 = prefs.getLong("vremzadania14");
		long vremzadania15 = prefs.getLong("vremzadania15");
		long vremzadania16 = prefs.getLong("vremzadania16");
		int vsegozadaie13 = prefs.getInteger("vsegozadaie13");
		int vsegozadaie14 = prefs.getInteger("vsegozadaie14");
		int vsegozadaie15 = prefs.getInteger("vsegozadaie15");
		int vsegozadaie16 = prefs.getInteger("vsegozadaie16");
		// Builds the check string from every saved value as stored (complemented reads are undone
		// with ~), in a fixed key order ending with a fixed suffix. The same order is used in
		// zapis() and in both rebuilds, so adding, removing or reordering a key must be done
		// everywhere, or the next check fails and the save is reset.
		String dlaproverki=""+Integer.toString(rubli)+Integer.toString(dollari)+Integer.toString(~krytost)
		+Integer.toString(~mishci)+Integer.toString(trysi)
		+Integer.toString(shorti)+Integer.toString(futbolka)+Integer.toString(napulsnik)+Integer.toString(botinki)+Integer.toString(kepki)
		+Integer.toString(mebel)+Integer.toString(tymba)+Integer.toString(chasi)
		+Long.toString(vremraboti)+Integer.toString(obmanvremeni)
		+Integer.toString(kakairabota)+Integer.toString(zarabotalvsego)
		+Integer.toString(shoper)
		+Long.toString(vremzadania1)+Long.toString(vremzadania2)+Long.toString(vremzadania3)+Long.toString(vremzadania4)
		+Long.toString(vremzadania5)+Long.toString(vremzadania6)+Long.toString(vremzadania7)+Long.toString(vremzadania8)
		+Integer.toString(kypta4ki)
		+Integer.toString(vsegozadaie1)+Integer.toString(vsegozadaie2)+Integer.toString(vsegozadaie3)
		+Integer.toString(vsegozadaie4)+Integer.toString(vsegozadaie5)+Integer.toString(vsegozadaie6)
		+Integer.toString(vsegozadaie7)+Integer.toString(vsegozadaie8)
		+Integer.toString(videoposmotrel)
		+Integer.toString(~protein)
		+Integer.toString(pol)+Integer.toString(stena)+Integer.toString(okno)+Integer.toString(plintys)
		+Long.toString(vremzadania9)+Long.toString(vremzadania10)+Long.toString(vremzadania11)+Long.toString(vremzadania12)
		+Integer.toString(vsegozadaie9)+Integer.toString(vsegozadaie10)
		+Integer.toString(vsegozadaie11)+Integer.toString(vsegozadaie12)
		+Long.toString(vremzadania13)+Long.toString(vremzadania14)+Long.toString(vremzadania15)+Long.toString(vremzadania16)
		+Integer.toString(vsegozadaie13)+Integer.toString(vsegozadaie14)
		+Integer.toString(vsegozadaie15)+Integer.toString(vsegozadaie16)+"5277726";
		// The digest saved under "repytation" by the last successful write.
		String by = prefs.getString("repytation");
		boolean proverkadannix;
		
		if (getMd(dlaproverki).equals(by)) {
			proverkadannix = true;
		} else {
			proverkadannix = false;
		}
		
		// On a mismatch, every key is reset to its start value and the digest of the fixed start
		// string is saved, so the reset data passes the next check.
		if (proverkadannix == false) {
			prefs.putInteger("rubli", 50);
			prefs.putInteger("dollar", 20);
			prefs.putInteger("krytost", 0);
			prefs.putInteger("mishci", 0);
			prefs.putInteger("trysi", 1);
			prefs.putInteger("shorti", 0);
			prefs.putInteger("futbolka", 0);
			prefs.putInteger("napulsnik", 0);
			prefs.putInteger("botinki", 0);
			prefs.putInteger("kepki", 0);
			prefs.putInteger("mebel", 0);
			prefs.putInteger("tymba", 0);
			prefs.putInteger("chasi", 0);
			prefs.putLong("vremraboti", 0);
			prefs.putInteger("obmanvremeni", 0);
			prefs.putInteger("kakairabota", 0);
			prefs.putInteger("zarabotalvsego", 0);
			prefs.putInteger("shoper", 0);			
			prefs.putLong("vremzadania1", 0);
			prefs.putLong("vremzadania2", 0);
			prefs.putLong("vremzadania3", 0);
			prefs.putLong("vremzadania4", 0);
			prefs.putLong("vremzadania5", 0);
			prefs.putLong("vremzadania6", 0);
			prefs.putLong("vremzadania7", 0);
			prefs.putLong("vremzadania8", 0);
			prefs.putInteger("kypta4ki", 0);
			prefs.putInteger("vsegozadaie1", 0);			
			prefs.putInteger("vsegozadaie2", 0);
			prefs.putInteger("vsegozadaie3", 0);
			prefs.putInteger("vsegozadaie4", 0);
			prefs.putInteger("vsegozadaie5", 0);
			prefs.putInteger("vsegozadaie6", 0);
			prefs.putInteger("vsegozadaie7", 0);
			prefs.putInteger("vsegozadaie8", 0);			
			prefs.putInteger("videoposmotrel", 0);		
			prefs.putInteger("protein",0);
			prefs.putInteger("pol",1);
			prefs.putInteger("stena",1);
			prefs.putInteger("okno",1);
			prefs.putInteger("plintys",1);
			prefs.putLong("vremzadania9", 0);
			prefs.putLong("vremzadania10", 0);
			prefs.putLong("vremzadania11", 0);
			prefs.putLong("vremzadania12", 0);
			prefs.putInteger("vsegozadaie9", 0);
			prefs.putInteger("vsegozadaie10", 0);
			prefs.putInteger("vsegozadaie11", 0);
			prefs.putInteger("vsegozadaie12", 0);
			prefs.putLong("vremzadania13", 0);
			prefs.putLong("vremzadania14", 0);
			prefs.putLong("vremzadania15", 0);
			prefs.putLong("vremzadania16", 0);
			prefs.putInteger("vsegozadaie13", 0);
			prefs.putInteger("vsegozadaie14", 0);
			prefs.putInteger("vsegozadaie15", 0);
			prefs.putInteger("vsegozadaie16", 0);
			String dlaproverki1 = "502000100000000000000000000000000000000111100000000000000005277726";
			String huck = getMd(dlaproverki1);
			prefs.putString("repytation", huck);
		} else {
			// For example, a stored count of 3 gives protein = -4. Since ~protein = 3 > 0, protein
			// becomes ~2 = -3 and 2 is written back. proteinka takes the same complemented value,
			// so showMenu() shows 2, and daprotein = 0 allows one use per session.
			if (~protein>0) {
				protein=~(~protein-1);
				ispolzovalprotein=1;//протеин использован
				daprotein=0;//убрали протеин чтобы повторно не поглощали
				proteinka=protein;
				startzadania=startzadania+30*1000;
			}
					
			// The digest is rebuilt with the new protein count so the next check passes.
			String dlaproverki1=""+Integer.toString(rubli)+Integer.toString(dollari)+Integer.toString(~krytost)
			+Integer.toString(~mishci)+Integer.toString(trysi)
			+Integer.toString(shorti)+Integer.toString(futbolka)+Integer.toString(napulsnik)+Integer.toString(botinki)+Integer.toString(kepki)
			+Integer.toString(mebel)+Integer.toString(tymba)+Integer.toString(chasi)
			+Long.toString(vremraboti)+Integer.toString(obmanvremeni)
			+Integer.toString(kakairabota)+Integer.toString(zarabotalvsego)
			+Integer.toString(shoper)
			+Long.toString(vremzadania1)+Long.toString(vremzadania2)+Long.toString(vremzadania3)+Long.toString(vremzadania4)
			+Long.toString(vremzadania5)+Long.toString(vremzadania6)+Long.toString(vremzadania7)+Long.toString(vremzadania8)
			+Integer.toString(kypta4ki)
			+Integer.toString(vsegozadaie1)+Integer.toString(vsegozadaie2)+Integer.toString(vsegozadaie3)
			+Integer.toString(vsegozadaie4)+Integer.toString(vsegozadaie5)+Integer.toString(vsegozadaie6)
			+Integer.toString(vsegozadaie7)+Integer.toString(vsegozadaie8)
			+Integer.toString(videoposmotrel)
			+Integer.toString(~protein)
			+Integer.toString(pol)+Integer.toString(stena)+Integer.toString(okno)+Integer.toString(plintys)
			+Long.toString(vremzadania9)+Long.toString(vremzadania10)+Long.toString(vremzadania11)+Long.toString(vremzadania12)
			+Integer.toString(vsegozadaie9)+Integer.toString(vsegozadaie10)
			+Integer.toString(vsegozadaie11)+Integer.toString(vsegozadaie12)
			+Long.toString(vremzadania13)+Long.toString(vremzadania14)+Long.toString(vremzadania15)+Long.toString(vremzadania16)
			+Integer.toString(vsegozadaie13)+Integer.toString(vsegozadaie14)
			+Integer.toString(vsegozadaie15)+Integer.toString(vsegozadaie16)+"5277726";
			String huck = getMd(dlaproverki1);
			prefs.putInteger("protein", ~protein);
			prefs.putString("repytation", huck);
		}
		// Writes the changes to storage; without flush() they may not persist.
		prefs.flush();
	}
	
	/**
	 * Runs once per session because of the konec guard. It locks the rep button (state 3),
	 * disables protein, saves the result and then calls game.megstranichnii(1).
	 */
	void zapisdannie(){
		if (konec==0) {
			konec=1;
			knopochka=3;
			daprotein=0;
			zapis();
			game.megstranichnii(1);
		}
	}
	
	/**
	 * Checks the saved data the same way protein() does, then credits the session. Some reads here
	 * are complemented (vsegozadaie4) and others raw (protein), but each is undone in the string,
	 * so the string always holds the stored values.
	 */
	void zapis(){
		Preferences prefs = Gdx.app.getPreferences("GameData");
		int rubli = prefs.getInteger("rubli");
		int dollari = prefs.getInteger("dollar");
		int krytost = ~prefs.getInteger("krytost");	
		int mishci = ~prefs.getInteger("mishci");
		int trysi = prefs.getInteger("trysi");		
		int shorti = prefs.getInteger("shorti");
		int futbolka = prefs.getInteger("futbolka");		
		int napulsnik = prefs.getInteger("napulsnik");
		int botinki = prefs.getInteger("botinki");
		int kepki = prefs.getInteger("kepki");
		int mebel = prefs.getInteger("mebel");
		int tymba = prefs.getInteger("tymba");
		int chasi = prefs.getInteger("chasi");
		long vremraboti = prefs.getLong("vremraboti");//время работы
		int obmanvremeni = prefs.getInteger("obmanvremeni");
		int kakairabota = prefs.getInteger("kakairabota");//какая работа выполняется
		int zarabotalvsego = prefs.getInteger("zarabotalvsego");
		int shoper = prefs.getInteger("shoper");
		long vremzadania1 = prefs.getLong("vremzadania1");//когда выполняли задание
		long vremzadania2 = prefs.getLong("vremzadania2");
		long vremzadania3 = prefs.getLong("vremzadania3");
		long vremzadania4 = prefs.getLong("vremzadania4");
		long vremzadania5 = prefs.getLong("vremzadania5");
		long vremzadania6 = prefs.getLong("vremzadania6");
		long vremzadania7 = prefs.getLong("vremzadania7");
		long vremzadania8 = prefs.getLong("vremzadania8");
		int kypta4ki = prefs.getInteger("kypta4ki");
		int vsegozadaie1 = prefs.getInteger("vsegozadaie1");//кол-во выполненного в задании за всю игру
		int vsegozadaie2 = prefs.getInteger("vsegozadaie2");
		int vsegozadaie3 = prefs.getInteger("vsegozadaie3");
		int vsegozadaie4 = ~prefs.getInteger("vsegozadaie4");
		int vsegozadaie5 = prefs.getInteger("vsegozadaie5");
		int vsegozadaie6 = prefs.getInteger("vsegozadaie6");
		int vsegozadaie7 = prefs.getInteger("vsegozadaie7");
		int vsegozadaie8 = prefs.getInteger("vsegozadaie8");
		int videoposmotrel = prefs.getInteger("videoposmotrel");//сколько раз посмотрел видео
		int protein = prefs.getInteger("protein");//количество протеина
		int pol = prefs.getInteger("pol");
		int stena = prefs.getInteger("stena");
		int okno = prefs.getInteger("okno");
		int plintys = prefs.getInteger("plintys");
		long vremzadania9 = prefs.getLong("vremzadania9");
		long vremzadania10 = prefs.getLong("vremzadania10");
		long vremzadania11 = prefs.getLong("vremzadania11");
		long vremzadania12 = prefs.getLong("vremzadania12");
		int vsegozadaie9 = prefs.getInteger("vsegozadaie9");
		int vsegozadaie10 = prefs.getInteger("vsegozadaie10");
		int vsegozadaie11 = prefs.getInteger("vsegozadaie11");
		int vsegozadaie12 = prefs.getInteger("vsegozadaie12");
		long vremzadania13 = prefs.getLong("vremzadania13");
		long vremzadania14 = prefs.getLong("vremzadania14");
		long vremzadania15 = prefs.getLong("vremzadania15");
		long vremzadania16 = prefs.getLong("vremzadania16");
		int vsegozadaie13 = prefs.getInteger("vsegozadaie13");
		int vsegozadaie14 = prefs.getInteger("vsegozadaie14");
		int vsegozadaie15 = prefs.getInteger("vsegozadaie15");
		int vsegozadaie16 = prefs.getInteger("vsegozadaie16");
		String dlaproverki=""+Integer.toString(rubli)+Integer.toString(dollari)+Integer.toString(~krytost)
		+Integer.toString(~mishci)+Integer.toString(trysi)
		+Integer.toString(shorti)+Integer.toString(futbolka)+Integer.toString(napulsnik)+Integer.toString(botinki)+Integer.toString(kepki)
		+Integer.toString(mebel)+Integer.toString(tymba)+Integer.toString(chasi)
		+Long.toString(vremraboti)+Integer.toString(obmanvremeni)
		+Integer.toString(kakairabota)+Integer.toString(zarabotalvsego)
		+Integer.toString(shoper)
		+Long.toString(vremzadania1)+Long.toString(vremzadania2)+Long.toString(vremzadania3)+Long.toString(vremzadania4)
		+Long.toString(vremzadania5)+Long.toString(vremzadania6)+Long.toString(vremzadania7)+Long.toString(vremzadania8)
		+Integer.toString(kypta4ki)
		+Integer.toString(vsegozadaie1)+Integer.toString(vsegozadaie2)+Integer.toString(vsegozadaie3)
		+Integer.toString(~vsegozadaie4)+Integer.toString(vsegozadaie5)+Integer.toString(vsegozadaie6)
		+Integer.toString(vsegozadaie7)+Integer.toString(vsegozadaie8)
		+Integer.toString(videoposmotrel)
		+Integer.toString(protein)
		+Integer.toString(pol)+Integer.toString(stena)+Integer.toString(okno)+Integer.toString(plintys)
		+Long.toString(vremzadania9)+Long.toString(vremzadania10)+Long.toString(vremzadania11)+Long.toString(vremzadania12)
		+Integer.toString(vsegozadaie9)+Integer.toString(vsegozadaie10)
		+Integer.toString(vsegozadaie11)+Integer.toString(vsegozadaie12)
		+Long.toString(vremzadania13)+Long.toString(vremzadania14)+Long.toString(vremzadania15)+Long.toString(vremzadania16)
		+Integer.toString(vsegozadaie13)+Integer.toString(vsegozadaie14)
		+Integer.toString(vsegozadaie15)+Integer.toString(vsegozadaie16)+"5277726";
		String by = prefs.getString("repytation");
		boolean proverkadannix;
		
		if (getMd(dlaproverki).equals(by)) {
			proverkadannix = true;
		} else {
			proverkadannix = false;
		}
		
		// The same full reset as in protein() when the digest does not match; nothing from this
		// session is saved.
		if (proverkadannix == false) {
			prefs.putInteger("rubli", 50);
			prefs.putInteger("dollar", 20);
			prefs.putInteger("krytost", 0);
			prefs.putInteger("mishci", 0);
			prefs.putInteger("trysi", 1);
			prefs.putInteger("shorti", 0);
			prefs.putInteger("futbolka", 0);
			prefs.putInteger("napulsnik", 0);
			prefs.putInteger("botinki", 0);
			prefs.putInteger("kepki", 0);
			prefs.putInteger("mebel", 0);
			prefs.putInteger("tymba", 0);
			prefs.putInteger("chasi", 0);
			prefs.putLong("vremraboti", 0);
			prefs.putInteger("obmanvremeni", 0);
			prefs.putInteger("kakairabota", 0);
			prefs.putInteger("zarabotalvsego", 0);
			prefs.putInteger("shoper", 0);			
			prefs.putLong("vremzadania1", 0);
			prefs.putLong("vremzadania2", 0);
			prefs.putLong("vremzadania3", 0);
			prefs.putLong("vremzadania4", 0);
			prefs.putLong("vremzadania5", 0);
			prefs.putLong("vremzadania6", 0);
			prefs.putLong("vremzadania7", 0);
			prefs.putLong("vremzadania8", 0);
			prefs.putInteger("kypta4ki", 0);
			prefs.putInteger("vsegozadaie1", 0);			
			prefs.putInteger("vsegozadaie2", 0);
			prefs.putInteger("vsegozadaie3", 0);
			prefs.putInteger("vsegozadaie4", 0);
			prefs.putInteger("vsegozadaie5", 0);
			prefs.putInteger("vsegozadaie6", 0);
			prefs.putInteger("vsegozadaie7", 0);
			prefs.putInteger("vsegozadaie8", 0);			
			prefs.putInteger("videoposmotrel", 0);		
			prefs.putInteger("protein",0);
			prefs.putInteger("pol",1);
			prefs.putInteger("stena",1);
			prefs.putInteger("okno",1);
			prefs.putInteger("plintys",1);
			prefs.putLong("vremzadania9", 0);
			prefs.putLong("vremzadania10", 0);
			prefs.putLong("vremzadania11", 0);
			prefs.putLong("vremzadania12", 0);
			prefs.putInteger("vsegozadaie9", 0);
			prefs.putInteger("vsegozadaie10", 0);
			prefs.putInteger("vsegozadaie11", 0);
			prefs.putInteger("vsegozadaie12", 0);
			prefs.putLong("vremzadania13", 0);
			prefs.putLong("vremzadania14", 0);
			prefs.putLong("vremzadania15", 0);
			prefs.putLong("vremzadania16", 0);
			prefs.putInteger("vsegozadaie13", 0);
			prefs.putInteger("vsegozadaie14", 0);
			prefs.putInteger("vsegozadaie15", 0);
			prefs.putInteger("vsegozadaie16", 0);
			String dlaproverki1 = "502000100000000000000000000000000000000111100000000000000005277726";
			String huck = getMd(dlaproverki1);
			prefs.putString("repytation", huck);
		} else {		
			long vremyaZarabotka=System.currentTimeMillis();
			int zachisl1;
			long zachisl2;
			// Integer division gives the gain: 25 reps credit 2, or 5 when getYdvoeniemishc() is
			// 1. It is kept complemented like the other counters.
			if (game.getYdvoeniemishc()==1) {
				zachisl1=~((~kolvozanatia*2/10));
			} else {
				zachisl1=~((~kolvozanatia/10));
			}
			// This timestamp is saved under vremzadania8; when protein was used this session, it
			// is set one hour (3 600 000 ms) before now.
			if (ispolzovalprotein==1) {
				zachisl2=vremyaZarabotka-3600*1000;
			} else {
				zachisl2=vremyaZarabotka;
			}
			// Re-reads all values. krytost gains 2, mishci gains the credited amount and
			// vsegozadaie8 gains the rep count, each held complemented; the others stay as stored.
			rubli = prefs.getInteger("rubli");
			dollari = prefs.getInteger("dollar");
			krytost = ~(prefs.getInteger("krytost")+2);	
			mishci = ~(prefs.getInteger("mishci")+(~zachisl1));
			trysi = prefs.getInteger("trysi");		
			shorti = prefs.getInteger("shorti");
			futbolka = prefs.getInteger("futbolka");		
			napulsnik = prefs.getInteger("napulsnik");
			botinki = prefs.getInteger("botinki");
			kepki = prefs.getInteger("kepki");
			mebel = prefs.getInteger("mebel");
			tymba = prefs.getInteger("tymba");
			chasi = prefs.getInteger("chasi");
			vremraboti = prefs.getLong("vremraboti");
			obmanvremeni = prefs.getInteger("obmanvremeni");
			kakairabota = prefs.getInteger("kakairabota");
			zarabotalvsego = prefs.getInteger("zarabotalvsego");
			shoper = prefs.getInteger("shoper");
			vremzadania1 = prefs.getLong("vremzadania1");
			vremzadania2 = prefs.getLong("vremzadania2");
			vremzadania3 = prefs.getLong("vremzadania3");
			vremzadania4 = prefs.getLong("vremzadania4");
			vremzadania5 = prefs.getLong("vremzadania5");
			vremzadania6 = prefs.getLong("vremzadania6");
			vremzadania7 = prefs.getLong("vremzadania7");
			vremzadania8 = zachisl2;
			vsegozadaie1 = prefs.getInteger("vsegozadaie1");
			vsegozadaie2 = prefs.getInteger("vsegozadaie2");
			vsegozadaie3 = prefs.getInteger("vsegozadaie3");
			vsegozadaie4 = prefs.getInteger("vsegozadaie4");
			vsegozadaie5 = prefs.getInteger("vsegozadaie5");
			vsegozadaie6 = prefs.getInteger("vsegozadaie6");
			vsegozadaie7 = prefs.getInteger("vsegozadaie7");
			vsegozadaie8 = ~(prefs.getInteger("vsegozadaie8")+(~kolvozanatia));
			videoposmotrel = prefs.getInteger("videoposmotrel");
			protein = prefs.getInteger("protein");
			pol = prefs.getInteger("pol");
			stena = prefs.getInteger("stena");
			okno = prefs.getInteger("okno");
			plintys = prefs.getInteger("plintys");
			vremzadania9 = prefs.getLong("vremzadania9");
			vremzadania10 = prefs.getLong("vremzadania10");
			vremzadania11 = prefs.getLong("vremzadania11");
			vremzadania12 = prefs.getLong("vremzadania12");
			vsegozadaie9 = prefs.getInteger("vsegozadaie9");
			vsegozadaie10 = prefs.getInteger("vsegozadaie10");
			vsegozadaie11 = prefs.getInteger("vsegozadaie11");
			vsegozadaie12 = prefs.getInteger("vsegozadaie12");
			vremzadania13 = prefs.getLong("vremzadania13");
			vremzadania14 = prefs.getLong("vremzadania14");
			vremzadania15 = prefs.getLong("vremzadania15");
			vremzadania16 = prefs.getLong("vremzadania16");
			vsegozadaie13 = prefs.getInteger("vsegozadaie13");
			vsegozadaie14 = prefs.getInteger("vsegozadaie14");
			vsegozadaie15 = prefs.getInteger("vsegozadaie15");
			vsegozadaie16 = prefs.getInteger("vsegozadaie16");				
			//если заработал не меньше 10
			if (~kolvozanatia>9) {
				// The digest is built from the updated values in the same key order, so it matches
				// the data written just below.
				String dlaproverki1=""+Integer.toString(rubli)+Integer.toString(dollari)+Integer.toString(~krytost)
				+Integer.toString(~mishci)+Integer.toString(trysi)
				+Integer.toString(shorti)+Integer.toString(futbolka)+Integer.toString(napulsnik)+Integer.toString(botinki)+Integer.toString(kepki)
				+Integer.toString(mebel)+Integer.toString(tymba)+Integer.toString(chasi)
				+Long.toString(vremraboti)+Integer.toString(obmanvremeni)
				+Integer.toString(kakairabota)+Integer.toString(zarabotalvsego)
				+Integer.toString(shoper)
				+Long.toString(vremzadania1)+Long.toString(vremzadania2)+Long.toString(vremzadania3)+Long.toString(vremzadania4)
				+Long.toString(vremzadania5)+Long.toString(vremzadania6)+Long.toString(vremzadania7)+Long.toString(vremzadania8)
				+Integer.toString(kypta4ki)
				+Integer.toString(vsegozadaie1)+Integer.toString(vsegozadaie2)+Integer.toString(vsegozadaie3)
				+Integer.toString(vsegozadaie4)+Integer.toString(vsegozadaie5)+Integer.toString(vsegozadaie6)
				+Integer.toString(vsegozadaie7)+Integer.toString(~vsegozadaie8)
				+Integer.toString(videoposmotrel)
				+Integer.toString(protein)
				+Integer.toString(pol)+Integer.toString(stena)+Integer.toString(okno)+Integer.toString(plintys)
				+Long.toString(vremzadania9)+Long.toString(vremzadania10)+Long.toString(vremzadania11)+Long.toString(vremzadania12)
				+Integer.toString(vsegozadaie9)+Integer.toString(vsegozadaie10)
				+Integer.toString(vsegozadaie11)+Integer.toString(vsegozadaie12)
				+Long.toString(vremzadania13)+Long.toString(vremzadania14)+Long.toString(vremzadania15)+Long.toString(vremzadania16)
				+Integer.toString(vsegozadaie13)+Integer.toString(vsegozadaie14)
				+Integer.toString(vsegozadaie15)+Integer.toString(vsegozadaie16)+"5277726";
				String huck1 = getMd(dlaproverki1);
				// Writes only the four changed keys and the new digest; every other key keeps its
				// stored value, which the digest already covers.
				prefs.putInteger("mishci", ~mishci);
				prefs.putInteger("krytost", ~krytost);
				prefs.putLong("vremzadania8", vremzadania8);
				prefs.putInteger("vsegozadaie8", ~vsegozadaie8);
				prefs.putString("repytation", huck1);
				// After the save, game.Napominanie() is called. game.postleader gets krytost and
				// vsegozadaie8, with -1 in every other slot, when TimeProverka() is 1.
				// game.ZachislBonusHour(8, reps) is called only when getInternet() is 1.
				game.Napominanie();
				if (game.TimeProverka()==1) {
					game.postleader(krytost, -1, -1, -1, -1, -1, -1, -1, vsegozadaie8, -1, -1, -1, -1, -1, -1, -1, -1);
				}
				if (game.getInternet()==1){//если подконектился тогда только
					game.ZachislBonusHour(8, ~kolvozanatia);
				}
			} else {
				game.toast("<10 (((");
			}			
		}
		prefs.flush();
	}
	
	/**
	 * Returns the lowercase hex MD5 digest of the string; every digest check in this class goes
	 * through here.
	 */
	public String getMd(String bb) {
		String vmd5;
		vmd5 = md5(bb);
		return vmd5;
	}

	/**
	 * The check strings hold only ASCII digits and '-', so getBytes() gives the same bytes under
	 * any default charset. The 16-byte digest becomes 32 hex characters. If MD5 is unavailable,
	 * null is returned.
	 */
	private String md5(String in) {
		MessageDigest digest;
		String cur = null;
		try {
			digest = MessageDigest.getInstance("MD5");
			digest.reset();
			digest.update(in.getBytes());
			byte[] a = digest.digest();
			int len = a.length;
			StringBuilder sb = new StringBuilder(len << 1);
			for (int i = 0; i < len; i++) {
				// Masking with 0xf0 before the shift drops the sign extension of negative bytes.
				// For example, byte -85 (0xAB) gives 0xA0 >> 4 = 10, which prints 'a', and the low
				// nibble gives 'b'.
				sb.append(Character.forDigit((a[i] & 0xf0) >> 4, 16));
				sb.append(Character.forDigit(a[i] & 0x0f, 16));
			}
			cur = sb.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		}
		return cur;
	}

}
