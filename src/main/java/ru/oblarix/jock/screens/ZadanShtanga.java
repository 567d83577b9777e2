/*
 * A timed barbell-lift round: for 35 seconds the player holds an on-screen button to play a
 * 12-frame lift forward. Once the last frame is reached, the button locks and the rewind to frame
 * 1 counts one repetition. render calls showMenu each frame, which draws everything and steps a
 * small state machine whose flags are set by touchDown and touchUp. When the countdown hits zero,
 * zapisdannie ends the round once, and zapis checks the saved-progress digest and credits the
 * round if ten or more repetitions were done. protein spends one stored protein for 30 extra
 * seconds. Several counters are held as their bitwise complement (~x == -x-1), so ~ recovers the
 * real number.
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

public class ZadanShtanga implements Screen, InputProcessor {
	final MyGame game;
	public Map<String, Texture> textures;
	public Map<String, TextureRegion> textureRegions = new HashMap<String, TextureRegion>();
	/**
	 * Virtual world size. The camera always shows 0..1024 by 0..512, stretched to the window, and
	 * all draw and hit coordinates use these units.
	 */
	float CAMERA_WIDTH = 1024;
	float CAMERA_HEIGHT = 512;
	public OrthographicCamera cam;
	private SpriteBatch spriteBatch;
	private int width;
	private int height;
	/**
	 * Screen pixels per world unit on each axis. touchDown and touchUp divide raw pointer
	 * coordinates by these to compare them with world rectangles.
	 */
	public float ppuX;
	public float ppuY;
	private Texture fon;
	private Texture kadri1;
	private Texture kadri2;
	private Texture kadri3;
	private Texture images;
	private Texture ramka;
	BitmapFont font;
	BitmapFont font1;
	BitmapFont font2;
	int languageLocal;
	Music muzika;
	boolean back=false;
	String timePrefix;
	String timeSuffix;
	String tiredLabel;
	String totalLabel;
	
	/**
	 * Button state: 1 idle (frames rewind), 2 held (frames advance), 3 locked (frames rewind and a
	 * repetition is counted on reaching frame 1; touches cannot change it).
	 */
	int knopochka=1;
	/**
	 * Current animation frame, 1..12, used to build the "kadr" region key.
	 */
	int kadra=1;
	long timekadr=0;
	/**
	 * Minimum milliseconds between forward frame steps. Rewinding instead uses a fixed 20 ms gap.
	 */
	long smenakadr=40;
	/**
	 * Repetitions this round, stored complemented: -1 means 0 and -24 means 23.
	 */
	int kolvozanatia=-1;
	/**
	 * 1 once time has run out. After that no repetitions are counted, the back button appears and
	 * the timer stops updating.
	 */
	int konec=0;
	/**
	 * 1 while the protein button may be used. It is cleared after one use or when the round ends,
	 * so protein works at most once per round.
	 */
	int daprotein=0;
	/**
	 * Complemented count of stored proteins. ~proteinka is the number shown on the protein button.
	 */
	int proteinka=-1;
	/**
	 * Complemented muscle total from preferences. Its real value chooses which of five frame sets
	 * is loaded.
	 */
	int mishci=-1;
	/**
	 * Seconds left, recomputed each frame while konec is 0 and frozen afterwards.
	 */
	int ostalos=35;
	int vsego=-1;
	Sound knopka;
	private Texture kvadrat;
	private Texture knopa;
	/**
	 * True while the protein button is pressed. It enlarges the drawn button and arms protein()
	 * for the release.
	 */
	boolean sheider=false;
	int heightbanner=0;
	/**
	 * Set when protein was spent this round. zapis then back-dates the saved timestamp by one
	 * hour.
	 */
	int ispolzovalprotein=0;
	/**
	 * Muscle gain previewed on screen: repetitions/10, or repetitions*2/10 when doubling is on.
	 * For example, 23 reps shows 2.3, or 4.6 when doubled.
	 */
	float pokazmishci;
	/**
	 * Position of the flying "+gain" label after the round. yFynkcia is always xFynkcia squared,
	 * which makes the label rise along a parabola.
	 */
	float xFynkcia;
	float yFynkcia;
	/**
	 * Round start in epoch milliseconds. Moving it 30000 later grants 30 extra seconds.
	 */
	long startzadania;
	
	public ZadanShtanga(MyGame game) {
		this.game=game;
	}


	/**
	 * Sets up the round. dannie must run before loadTextures because the frame set chosen there
	 * depends on the mishci value that dannie reads.
	 */
	@Override
	public void show() {
		game.internet(1);
		// The banner height converts the ad height from pixels to world units, plus one unit of
		// margin. It uses whatever ppuY was last set by setSize.
		if(game.getInternet()==1){ heightbanner = (int) (game.getAdw()/ppuY)+1;
		}else{heightbanner = 0;}
		
		if(game.getLanguage()==1){ languageLocal=1;}else{ languageLocal=0;}
		textures = new HashMap<String, Texture>();
		ppuX = (float) width / CAMERA_WIDTH;
		ppuY = (float) height / CAMERA_HEIGHT;
		spriteBatch = new SpriteBatch();
		cam = new OrthographicCamera(CAMERA_WIDTH, CAMERA_HEIGHT);
		dannie();
		loadTextures();
		// After this, all touch and key events for this screen arrive at the InputProcessor
		// methods below.
		Gdx.input.setInputProcessor(this); // Start taking input from
											// the ui
		Gdx.input.setCatchBackKey(true);
	}
	/**
	 * Resets every per-round field and reloads totals from preferences. The counters are stored
	 * complemented, so, for example, a saved vsegozadaie6 of 100 becomes vsego = -101 and displays
	 * as 100.
	 */
	void dannie(){
		xFynkcia=0;
		yFynkcia=0;
		pokazmishci=0;
		startzadania=System.currentTimeMillis();
		kolvozanatia=-1;
		konec=0;
		ispolzovalprotein=0;
		timekadr=0;
		kadra=1;
		back=false;
		knopochka=1;
		smenakadr=40;
		sheider=false;
		Preferences prefs = Gdx.app.getPreferences("GameData");
		vsego=~prefs.getInteger("vsegozadaie6");
		mishci=~prefs.getInteger("mishci");
		proteinka=~prefs.getInteger("protein");
		prefs.flush();
		daprotein=0;
		// The protein button is enabled only when at least one protein is stored.
		if(~proteinka>0){ daprotein=1;}
	}

	/**
	 * Centers the camera on (x, y) and rebuilds its matrices. render passes the world midpoint, so
	 * the view always covers the whole 1024x512 world.
	 */
	public void SetCamera(float x, float y) {
		cam.position.set(x, y, 0);
		cam.update();

	}
	
	/**
	 * Loads audio, textures, frame regions and fonts for the round. It also sets the localized
	 * labels used by showMenu.
	 */
	private void loadTextures() {
		Preferences prefs = Gdx.app.getPreferences("GameData");
		// Background music plays only when the "volume" preference is 1. The track is picked from
		// six files by game.getMusika() and loops.
		if(prefs.getInteger("volume")==1){
		int musik = game.getMusika();
		if (musik == 1) {
			muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk1.mp3"));
		}
		if (musik == 2) {
			muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk2.mp3"));
		}
		if (musik == 3) {
			muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk3.mp3"));
		}
		if (musik == 4) {
			muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk4.mp3"));
		}
		if (musik == 5) {
			muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk5.mp3"));
		}
		if (musik == 6) {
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
		// The 2x2 split of knopa gives the enabled (sheider1) and disabled (sheider2) protein
		// icons from its bottom row. A 4x4 split further down takes the lift-button images from
		// its top row.
		TextureRegion[][] sheid = TextureRegion.split(knopa,
				knopa.getWidth() / 2, knopa.getHeight() / 2);
		textureRegions.put("sheider1", sheid[1][0]);
		textureRegions.put("sheider2", sheid[1][1]);
		// Frame set by real muscle total: under 100 uses folder 1, 100..599 folder 2, 600..1499
		// folder 3, 1500..2799 folder 4, and 2800 or more folder 5. Every int falls in one branch,
		// so kadri1..3 are always loaded.
		if(~mishci<100){
			kadri1 = new Texture(Gdx.files.internal("zadania/1/zadanie7_1.png"));
			kadri2 = new Texture(Gdx.files.internal("zadania/1/zadanie7_2.png"));
			kadri3 = new Texture(Gdx.files.internal("zadania/1/zadanie7_3.png"));
		}else 
			if(~mishci>=100&&~mishci<600){
				kadri1 = new Texture(Gdx.files.internal("zadania/2/zadanie7_1.png"));
				kadri2 = new Texture(Gdx.files.internal("zadania/2/zadanie7_2.png"));
				kadri3 = new Texture(Gdx.files.internal("zadania/2/zadanie7_3.png"));
			}else 
				if(~mishci>=600&&~mishci<1500){
					kadri1 = new Texture(Gdx.files.internal("zadania/3/zadanie7_1.png"));
					kadri2 = new Texture(Gdx.files.internal("zadania/3/zadanie7_2.png"));
					kadri3 = new Texture(Gdx.files.internal("zadania/3/zadanie7_3.png"));
				}else 
					if(~mishci>=1500&&~mishci<2800){
						kadri1 = new Texture(Gdx.files.internal("zadania/4/zadanie7_1.png"));
						kadri2 = new Texture(Gdx.files.internal("zadania/4/zadanie7_2.png"));
						kadri3 = new Texture(Gdx.files.internal("zadania/4/zadanie7_3.png"));
					}else 
						if(~mishci>=2800){
							kadri1 = new Texture(Gdx.files.internal("zadania/5/zadanie7_1.png"));
							kadri2 = new Texture(Gdx.files.internal("zadania/5/zadanie7_2.png"));
							kadri3 = new Texture(Gdx.files.internal("zadania/5/zadanie7_3.png"));
						}
		
		
		// Each of the three sheets is a 2x2 grid. Read row by row, they give frames kadr1..kadr12
		// in order.
		TextureRegion[][] tmpkad1 = TextureRegion.split(kadri1,
				kadri1.getWidth() / 2, kadri1.getHeight() / 2);
		TextureRegion[][] tmpkad2 = TextureRegion.split(kadri2,
				kadri2.getWidth() / 2, kadri2.getHeight() / 2);
		TextureRegion[][] tmpkad3 = TextureRegion.split(kadri3,
				kadri3.getWidth() / 2, kadri3.getHeight() / 2);
		textureRegions.put("kadr1", tmpkad1[0][0]);
		textureRegions.put("kadr2", tmpkad1[0][1]);
		textureRegions.put("kadr3", tmpkad1[1][0]);
		textureRegions.put("kadr4", tmpkad1[1][1]);		
		textureRegions.put("kadr5", tmpkad2[0][0]);
		textureRegions.put("kadr6", tmpkad2[0][1]);
		textureRegions.put("kadr7", tmpkad2[1][0]);
		textureRegions.put("kadr8", tmpkad2[1][1]);
		textureRegions.put("kadr9", tmpkad3[0][0]);
		textureRegions.put("kadr10", tmpkad3[0][1]);
		textureRegions.put("kadr11", tmpkad3[1][0]);
		textureRegions.put("kadr12", tmpkad3[1][1]);
		// Russian and English atlases use different grids (2x6 and 2x12), so the back button sits
		// in a different cell. The lift-button images also differ by column.
		if (languageLocal == 1) {
			images = new Texture(Gdx.files.internal("imagesrus.png"));
			TextureRegion[][] tmp = TextureRegion.split(images,
					images.getWidth() / 2, images.getHeight() / 6);
			TextureRegion[][] tmp1 = TextureRegion.split(knopa,
					knopa.getWidth() / 4, knopa.getHeight() / 4);
			textureRegions.put("knop", tmp1[0][1]);
			textureRegions.put("knopreserved", tmp1[0][3]);
			textureRegions.put("back", tmp[1][0]);
			timePrefix="Ост. ";
			timeSuffix=" сек";
			tiredLabel="Устал: ";
			totalLabel="Всего: ";	
		} else {
			images = new Texture(Gdx.files.internal("images.png"));
			TextureRegion[][] tmp = TextureRegion.split(images,
					images.getWidth() / 2, images.getHeight() / 12);
			TextureRegion[][] tmp1 = TextureRegion.split(knopa,
					knopa.getWidth() / 4, knopa.getHeight() / 4);
			textureRegions.put("knop", tmp1[0][0]);
			textureRegions.put("knopreserved", tmp1[0][2]);
			textureRegions.put("back", tmp[3][1]);
			timePrefix="Left ";
			timeSuffix=" sec";
			tiredLabel="Tired: ";
			totalLabel="Total: ";
		}
		// Three fonts share one glyph layout but use different page images and scales: 0.57 for
		// numbers, 0.43 for the timer, 0.29 for the total.
		font = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"),
				Gdx.files.internal("fonts/poetsen.png"), false);
		font.getData().setScale(0.57f, 0.57f);
		font1 = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"),
				Gdx.files.internal("fonts/poetsen3.png"), false);
		font1.getData().setScale(0.43f, 0.43f);
		font2 = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"),
				Gdx.files.internal("fonts/poetsen2.png"), false);
		font2.getData().setScale(0.29f, 0.29f);
		
	}
	
	/**
	 * Draws one frame and advances the round. It moves at most one animation frame per call,
	 * updates the timer and ends the round when time runs out.
	 */
	public void showMenu() {
		spriteBatch.draw(fon, 0, 0, 1024, 512);
		spriteBatch.draw(textureRegions.get("kadr"+kadra), 46, 0,498,498);
		// Idle: the bar drops back one frame at most every 20 ms.
		if(knopochka==1){
			spriteBatch.draw(textureRegions.get("knop"),730,278,190,170);
			if(kadra>1&&System.currentTimeMillis()-timekadr>20){ kadra--; timekadr = System.currentTimeMillis();}
		}
		// Held: the bar rises one frame per smenakadr ms. On reaching frame 12 during play, the
		// button locks so the lift must fully come down before it counts.
		if(knopochka==2){
			spriteBatch.draw(textureRegions.get("knop"),750,298,150,130);
			if(kadra<12){
			if(System.currentTimeMillis()-timekadr>smenakadr){ kadra++; timekadr = System.currentTimeMillis();}
			if(kadra==12&&konec==0){ knopochka=3; }  }  }
		// Locked: the bar rewinds. Arriving at frame 1 counts one repetition, adds it to the shown
		// total and unlocks the button.
		if(knopochka==3){
			spriteBatch.draw(textureRegions.get("knopreserved"),730,278,190,170);
			if(kadra>1){
			if(System.currentTimeMillis()-timekadr>20){ kadra--; timekadr = System.currentTimeMillis();}
			// ~(~x + 1) increments a complemented counter. For example, -1 (0 reps) becomes -2 (1
			// rep).
			if(kadra==1&&konec==0){ kolvozanatia=~(~kolvozanatia+1); vsego=~(~vsego+1); knopochka=1; 
			// The preview divides as a float, unlike zapis, which credits integer division. For
			// example, 23 reps previews 2.3 but credits 2.
			if(game.getYdvoeniemishc()==1){ pokazmishci=(~kolvozanatia*2)/10f; }else{ pokazmishci=~kolvozanatia/10f;} } }  
			} 
		// The protein icon is drawn active only while proteins remain and it has not been used. It
		// is drawn 22 units larger while pressed, which matches the wider release area in touchUp.
		if (~proteinka > 0 && daprotein == 1) {
			if (!sheider) {
				spriteBatch.draw(textureRegions.get("sheider1"), 756, 125, 138,	138);
			} else {
				spriteBatch.draw(textureRegions.get("sheider1"), 756-11, 125-11, 160, 160);
			}
		}else{
			spriteBatch.draw(textureRegions.get("sheider2"), 756, 125, 138, 138);
		} 
		 // Numbers of one digit are shifted 11 units right so they sit roughly centered under the
		 // icon.
		 if(~proteinka>9){ font.draw(spriteBatch, ""+(~proteinka), 800, 214);
		 }else{ font.draw(spriteBatch, ""+(~proteinka), 800+11, 214);}
		
		spriteBatch.draw(ramka, 630, 80, 51, 368);
		// Progress bar: 0.67*frame, truncated, gives the number of 46-unit cells. Frame 12 yields
		// 8 cells (8*46 = 368, the frame's height) and frame 1 yields none.
		int kvadratov=(int) (0.67*kadra);
		for(int i=0; i<kvadratov; i++){
		spriteBatch.draw(kvadrat, 630, 80+i*(46), 51, 46);	}
		       if (konec == 1) { if (!back) {
						spriteBatch.draw(textureRegions.get("back"),
								753, 10, 256, 64);
					} else {
						spriteBatch.draw(textureRegions.get("back"),
								753 + 20, 10 + 5,
								256 - 40, 64 - 10);
					}
				}
		       font.draw(spriteBatch, ""+(~kolvozanatia),640,500);
		       // Time left is 35 minus whole elapsed seconds, plus 30 if protein moved
		       // startzadania.
		       if(konec==0){ ostalos=35-(int) ((System.currentTimeMillis()-startzadania)/1000); }
		       font1.draw(spriteBatch, ""+(timePrefix)+""+ostalos+""+(timeSuffix),512,60);
		       // This runs every frame once time is out, but zapisdannie acts only on the first
		       // call because it checks konec.
		       if(ostalos<1){
		    	  ostalos=0; 
		       zapisdannie();}
		       
		       // After the round, x grows by 0.2 per frame until y = x*x reaches 600, about 123
		       // frames. This carries the integer gain label off the top of the screen.
		       if(konec==1){
		   		if(yFynkcia<600){
		   		xFynkcia+=0.2f; yFynkcia=xFynkcia*xFynkcia;}
		   		font.draw(spriteBatch, "+"+(int)pokazmishci+"<", xFynkcia+5,65+yFynkcia);
		       }else{  font.draw(spriteBatch, "+"+pokazmishci+"<",  5,65);	}
		       font2.draw(spriteBatch, ""+(totalLabel)+""+(~vsego),0, 20);
	}
	
	


	/**
	 * All keys are consumed without action. With the back key caught in show, the system back key
	 * does nothing on this screen.
	 */
	@Override
	public boolean keyUp(int keycode) {
		return true;
	
	}

	/**
	 * Stops routing input here so another screen's processor can take over.
	 */
	@Override
	public void hide() {
		Gdx.input.setInputProcessor(null);
	}
	
	
	
	/**
	 * Stores the window size and recomputes the pixel-per-unit scales and banner height that the
	 * touch handlers and show depend on.
	 */
	public void setSize(int w, int h) {
		this.width = w;
		this.height = h;
		ppuX = (float) width / CAMERA_WIDTH;
		ppuY = (float) height / CAMERA_HEIGHT;
		if(game.getInternet()==1){
			heightbanner = (int) (game.getAdw()/ppuY)+1;
			}else{heightbanner = 0;}
	}

	@Override
	public void resize(int width, int height) {
		setSize(width, height);
		this.width = width;
		this.height = height;
	}

	
	/**
	 * Clears to black and draws the whole round in one batch through showMenu, with the camera
	 * fixed on the world center.
	 */
	@Override
	public void render(float delta) {
		SetCamera(CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2); 
		spriteBatch.setProjectionMatrix(cam.combined);
		
		Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		spriteBatch.begin();
		showMenu();
		spriteBatch.end();
		
	}
	@Override
	public void pause() {}

	@Override
	public void resume() {}


	@Override
	public boolean keyTyped(char character) {
		return false;
	
		
	}

	/**
	 * Releases everything this screen created, plus game.dispose(). Each call has its own try, so
	 * a null field (muzika is never created when volume is off) or a failing release does not skip
	 * the rest.
	 */
	@Override
	public void dispose() {
		Gdx.input.setInputProcessor(null);
		try { game.dispose();
		} catch (Exception e) {}
		try {  fon.dispose();
		} catch (Exception e) {}
		try {   images.dispose();
		} catch (Exception e) {}
		try {  knopa.dispose();
		} catch (Exception e) {}
		try {  font.dispose();
		} catch (Exception e) {}
		try {   font1.dispose();
		} catch (Exception e) {}
		try {   font2.dispose();
		} catch (Exception e) {}
		try {  kvadrat.dispose();
		} catch (Exception e) {}
		try {   ramka.dispose();
		} catch (Exception e) {}
		try {  muzika.dispose();
		} catch (Exception e) {}
		try {  kadri1.dispose();
		} catch (Exception e) {}
		try {  kadri2.dispose();
		} catch (Exception e) {}
		try {  kadri3.dispose();
		} catch (Exception e) {}
		try {  knopka.dispose();
		} catch (Exception e) {}
		try {   spriteBatch.dispose();
		} catch (Exception e) {}
		try {   textures.clear();
		} catch (Exception e) {}
		try {  textureRegions.clear();
		} catch (Exception e) {}
		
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

	/**
	 * Touch press. y is flipped because screen coordinates grow downward while the world's grow
	 * upward, then both axes are divided by ppu. Each press only sets flags; the actions happen on
	 * release or in showMenu.
	 */
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// The back area (753..1009 by 10..74) arms leaving, but only after the round has ended.
		if ((height - y)/ppuY>=10 && (height - y)/ppuY<=74) if (x/ppuX>=753 && x/ppuX<=1009){
	    		if(konec==1){ back=true; knopka.play();
	    		}
	    	}
		// Pressing the lift button starts the forward animation unless it is locked.
		if ((height - y)/ppuY>=278 && (height - y)/ppuY<= 448){
			if (x/ppuX>=730 && x/ppuX<=920) {
				if(knopochka!=3){ knopochka=2;}}}
		// Arms the protein button when it is available. The press area equals the icon's normal
		// size.
		if ((height - y)/ppuY>=125 && (height - y)/ppuY<=263){
			if (x/ppuX>=756 && x/ppuX<=894) {							
				if(daprotein==1){sheider=true;}}}
		return true;
	}

	@Override
	public boolean keyDown(int keycode) {
		return true;
	}

	/**
	 * Touch release, handled only on Android. Other platforms return false and keep the armed
	 * flags.
	 */
	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		if(Gdx.app.getType().equals(Application.ApplicationType.Android)){
			// Leaving needs both a press and a release inside the back area. The screen is
			// disposed before switching to game.zadania.
			if ((height - y) / ppuY >= 10 && (height - y) / ppuY <= 74)
	            if (x / ppuX >= 753 && x / ppuX <= 1009)
				if(back) { dispose(); game.setScreen(game.zadania); 
				}
			// Releasing over the lift button returns it to idle, so the frames rewind without
			// counting. A locked button is left alone.
			if ((height - y) / ppuY >= 278 && (height - y) / ppuY <= 448)
				if (x / ppuX >= 730 && x / ppuX <= 920) {
					if(knopochka!=3){ knopochka=1;}}
			// The release area (745..905 by 114..274) matches the enlarged icon. Both armed flags
			// are cleared afterward on every Android release.
			if ((height - y) / ppuY >= 114 && (height - y) / ppuY <= 274)
				if (x / ppuX >= 745 && x / ppuX <= 905) {							
					if(daprotein==1){if(sheider){ protein(); }}}
			back = false; sheider = false; return true; } return false;
	}
	
	
	/**
	 * Spends one protein after checking the saved-progress digest. On a mismatch it resets all
	 * listed keys instead. On success it decrements the stored count, adds 30 seconds, disables
	 * the button and re-signs the data.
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
	    long vremraboti = prefs.getLong("vremraboti");
	    int obmanvremeni = prefs.getInteger("obmanvremeni");
	    int kakairabota = prefs.getInteger("kakairabota");
	    int zarabotalvsego = prefs.getInteger("zarabotalvsego");
	    int shoper = prefs.getInteger("shoper");
	    
	    long vremzadania1 = prefs.getLong("vremzadania1", 0);
	    long vremzadania2 = prefs.getLong("vremzadania2", 0);
	    long vremzadania3 = prefs.getLong("vremzadania3", 0);
	    long vremzadania4 = prefs.getLong("vremzadania4", 0);
	    long vremzadania5 = prefs.getLong("vremzadania5", 0);
	    long vremzadania6 = prefs.getLong("vremzadania6", 0);
	    long vremzadania7 = prefs.getLong("vremzadania7", 0);
	    long vremzadania8 = prefs.getLong("vremzadania8", 0);
	    
	    int kypta4ki = prefs.getInteger("kypta4ki");
	    
	    int vsegozadaie1 = prefs.getInteger("vsegozadaie1", 0);
	    int vsegozadaie2 = prefs.getInteger("vsegozadaie2", 0);
	    int vsegozadaie3 = prefs.getInteger("vsegozadaie3", 0);
	    int vsegozadaie4 = prefs.getInteger("vsegozadaie4", 0);
	    int vsegozadaie5 = prefs.getInteger("vsegozadaie5", 0);
	    int vsegozadaie6 = prefs.getInteger("vsegozadaie6", 0);
	    int vsegozadaie7 = prefs.getInteger("vsegozadaie7", 0);
	    int vsegozadaie8 = prefs.getInteger("vsegozadaie8", 0);
	    int videoposmotrel = prefs.getInteger("videoposmotrel");
	    // The stored protein value is plain. The local holds its complement, and the string uses
	    // ~protein, which is again the stored number.
	    int protein = ~prefs.getInteger("protein");
	    int pol = prefs.getInteger("pol");
	    int stena = prefs.getInteger("stena");
	    int okno = prefs.getInteger("okno");
	    int plintys = prefs.getInteger("plintys");
	    long vremzadania9 = prefs.getLong("vremzadania9", 0);
	    long vremzadania10 = prefs.getLong("vremzadania10", 0);
	    long vremzadania11 = prefs.getLong("vremzadania11", 0);
	    long vremzadania12 = prefs.getLong("vremzadania12", 0);
	    int vsegozadaie9 = prefs.getInteger("vsegozadaie9", 0);
	    int vsegozadaie10 = prefs.getInteger("vsegozadaie10", 0);
	    int vsegozadaie11 = prefs.getInteger("vsegozadaie11", 0);
	    int vsegozadaie12 = prefs.getInteger("vsegozadaie12", 0);
	    
	    long vremzadania13 = prefs.getLong("vremzadania13", 0);
	    long vremzadania14 = prefs.getLong("vremzadania14", 0);
	    long vremzadania15 = prefs.getLong("vremzadania15", 0);
	    long vremzadania16 = prefs.getLong("vremzadania16", 0);
	    int vsegozadaie13 = prefs.getInteger("vsegozadaie13", 0);
	    int vsegozadaie14 = prefs.getInteger("vsegozadaie14", 0);
	    int vsegozadaie15 = prefs.getInteger("vsegozadaie15", 0);
	    int vsegozadaie16 = prefs.getInteger("vsegozadaie16", 0);
	    
	    
	    
	    // checksum of the stored progress, compared with the saved hash
	      String dlaproverki = Integer.toString(rubli) + Integer.toString(dollari) + Integer.toString(~krytost) + Integer.toString(~mishci)
	    		  + Integer.toString(trysi) + Integer.toString(shorti) + Integer.toString(futbolka) + Integer.toString(napulsnik)
	    		  + Integer.toString(botinki) + Integer.toString(kepki) + Integer.toString(mebel) + Integer.toString(tymba)
	    		  + Integer.toString(chasi) + Long.toString(vremraboti) + Integer.toString(obmanvremeni) + Integer.toString(kakairabota)
	    		  + Integer.toString(zarabotalvsego) + Integer.toString(shoper) + Long.toString(vremzadania1) + Long.toString(vremzadania2)
	    		  + Long.toString(vremzadania3) + Long.toString(vremzadania4) + Long.toString(vremzadania5) + Long.toString(vremzadania6)
	    		  + Long.toString(vremzadania7) + Long.toString(vremzadania8) + Integer.toString(kypta4ki) + Integer.toString(vsegozadaie1)
	    		  + Integer.toString(vsegozadaie2) + Integer.toString(vsegozadaie3) + Integer.toString(vsegozadaie4) + Integer.toString(vsegozadaie5)
	    		  + Integer.toString(vsegozadaie6) + Integer.toString(vsegozadaie7) + Integer.toString(vsegozadaie8) + Integer.toString(videoposmotrel) 
	    		  + Integer.toString(~protein)
	    		+ Integer.toString(pol) + Integer.toString(stena) + Integer.toString(okno) + Integer.toString(plintys)
	    		+ Long.toString(vremzadania9) + Long.toString(vremzadania10) + Long.toString(vremzadania11) + Long.toString(vremzadania12)
	    		+ Integer.toString(vsegozadaie9) + Integer.toString(vsegozadaie10) + Integer.toString(vsegozadaie11) + Integer.toString(vsegozadaie12)
	    		+ Long.toString(vremzadania13) + Long.toString(vremzadania14) + Long.toString(vremzadania15)
	    		+ Long.toString(vremzadania16) + Integer.toString(vsegozadaie13)
	    		+ Integer.toString(vsegozadaie14) + Integer.toString(vsegozadaie15) + Integer.toString(vsegozadaie16) + "5277726";
	    
	    // The digest covers every value in fixed order with no separators. Changing any key, order
	    // or format makes existing saves fail this check and be reset.
	    String by = prefs.getString("repytation");
		boolean proverkadannix;
		if (getMd(dlaproverki).equals(by)) {		proverkadannix = true;
	    } else {	proverkadannix = false;  }
	    
	    if (proverkadannix == false) {  // tampered data: reset progress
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
	    	
		    prefs.putInteger("protein", 0);
		    prefs.putInteger("pol", 1);
		    prefs.putInteger("stena", 1);
		    prefs.putInteger("okno", 1);
		    prefs.putInteger("plintys", 1);
		    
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

		    
		    String huck = getMd("502000100000000000000000000000000000000111100000000000000005277726"); 
		    prefs.putString( "repytation", huck);
	    } else {
	    	// For example, a stored 3 gives protein = -4. Decrementing gives -3, which is stored
	    	// as 2 and shown as 2 through proteinka.
	    	if(~protein>0){
	    		protein=~(~protein-1);
	    	    ispolzovalprotein=1;
	    	    daprotein=0;
	    	    proteinka=protein;
	    	    // Moving the start time later adds 30 seconds to the countdown computed in
	    	    // showMenu.
	    	    startzadania+=30000;
	    	    }
	      // The new digest is built from the decremented count in the same order as the check
	      // above, so the next check passes.
	      String huck = getMd((Integer.toString(rubli) + Integer.toString(dollari) + Integer.toString(~krytost)
	    	    + Integer.toString(~mishci)  + Integer.toString(trysi) 
	    	    + Integer.toString(shorti) + Integer.toString(futbolka) + Integer.toString(napulsnik) + Integer.toString(botinki) 
	    	    + Integer.toString(kepki) + Integer.toString(mebel)
	    	    + Integer.toString(tymba) + Integer.toString(chasi) + Long.toString(vremraboti) + Integer.toString(obmanvremeni) 
	    	    + Integer.toString(kakairabota) + Integer.toString(zarabotalvsego) + Integer.toString(shoper) + Long.toString(vremzadania1)
	    	    + Long.toString(vremzadania2) + Long.toString(vremzadania3) + Long.toString(vremzadania4) + Long.toString(vremzadania5)
	    	    + Long.toString(vremzadania6) + Long.toString(vremzadania7) + Long.toString(vremzadania8) + Integer.toString(kypta4ki)
	    	    + Integer.toString(vsegozadaie1) + Integer.toString(vsegozadaie2) + Integer.toString(vsegozadaie3) 
	    	    + Integer.toString(vsegozadaie4) + Integer.toString(vsegozadaie5) + Integer.toString(vsegozadaie6)
	    	    + Integer.toString(vsegozadaie7) + Integer.toString(vsegozadaie8) + Integer.toString(videoposmotrel) 
	    	    + Integer.toString(~protein)
	    	    + Integer.toString(pol) + Integer.toString(stena) + Integer.toString(okno) + Integer.toString(plintys)
	    	    + Long.toString(vremzadania9) + Long.toString(vremzadania10) + Long.toString(vremzadania11) + Long.toString(vremzadania12)
	    	    + Integer.toString(vsegozadaie9) + Integer.toString(vsegozadaie10) + Integer.toString(vsegozadaie11) + Integer.toString(vsegozadaie12)
	    	    + Long.toString(vremzadania13) + Long.toString(vremzadania14) + Long.toString(vremzadania15)
			    + Long.toString(vremzadania16) + Integer.toString(vsegozadaie13)
			    + Integer.toString(vsegozadaie14) + Integer.toString(vsegozadaie15) + Integer.toString(vsegozadaie16) + "5277726")); 
			prefs.putInteger("protein", ~protein);
	    	prefs.putString( "repytation", huck);
				} prefs.flush(); 
	}
	
	/**
	 * Ends the round exactly once. Locking the button and disabling protein here stops further
	 * counting and use before zapis saves.
	 */
	void zapisdannie(){
		if(konec==0){ 
		konec=1;
		knopochka=3;
		daprotein=0;
		zapis();
		game.megstranichnii(1);
		}
	}
	
	/**
	 * Credits the finished round after the same digest check as protein(). Only vsegozadaie6 is
	 * stored complemented here, while protein is read plain.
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
	    long vremraboti = prefs.getLong("vremraboti");
	    int obmanvremeni = prefs.getInteger("obmanvremeni");
	    int kakairabota = prefs.getInteger("kakairabota");
	    int zarabotalvsego = prefs.getInteger("zarabotalvsego");
	    int shoper = prefs.getInteger("shoper");
	    
	    long vremzadania1 = prefs.getLong("vremzadania1", 0);
	    long vremzadania2 = prefs.getLong("vremzadania2", 0);
	    long vremzadania3 = prefs.getLong("vremzadania3", 0);
	    long vremzadania4 = prefs.getLong("vremzadania4", 0);
	    long vremzadania5 = prefs.getLong("vremzadania5", 0);
	    long vremzadania6 = prefs.getLong("vremzadania6", 0);
	    long vremzadania7 = prefs.getLong("vremzadania7", 0);
	    long vremzadania8 = prefs.getLong("vremzadania8", 0);
	    
	    int kypta4ki = prefs.getInteger("kypta4ki");
	    
	    int vsegozadaie1 = prefs.getInteger("vsegozadaie1", 0);
	    int vsegozadaie2 = prefs.getInteger("vsegozadaie2", 0);
	    int vsegozadaie3 = prefs.getInteger("vsegozadaie3", 0);
	    int vsegozadaie4 = prefs.getInteger("vsegozadaie4", 0);
	    int vsegozadaie5 = prefs.getInteger("vsegozadaie5", 0);
	    int vsegozadaie6 = ~prefs.getInteger("vsegozadaie6");
	    int vsegozadaie7 = prefs.getInteger("vsegozadaie7", 0);
	    int vsegozadaie8 = prefs.getInteger("vsegozadaie8", 0);
	    int videoposmotrel = prefs.getInteger("videoposmotrel");
	    int protein = prefs.getInteger("protein", 0);
	    int pol = prefs.getInteger("pol");
	    int stena = prefs.getInteger("stena");
	    int okno = prefs.getInteger("okno");
	    int plintys = prefs.getInteger("plintys");
	    long vremzadania9 = prefs.getLong("vremzadania9", 0);
	    long vremzadania10 = prefs.getLong("vremzadania10", 0);
	    long vremzadania11 = prefs.getLong("vremzadania11", 0);
	    long vremzadania12 = prefs.getLong("vremzadania12", 0);
	    int vsegozadaie9 = prefs.getInteger("vsegozadaie9", 0);
	    int vsegozadaie10 = prefs.getInteger("vsegozadaie10", 0);
	    int vsegozadaie11 = prefs.getInteger("vsegozadaie11", 0);
	    int vsegozadaie12 = prefs.getInteger("vsegozadaie12", 0);
	    
	    
	    long vremzadania13 = prefs.getLong("vremzadania13", 0);
	    long vremzadania14 = prefs.getLong("vremzadania14", 0);
	    long vremzadania15 = prefs.getLong("vremzadania15", 0);
	    long vremzadania16 = prefs.getLong("vremzadania16", 0);
	    int vsegozadaie13 = prefs.getInteger("vsegozadaie13", 0);
	    int vsegozadaie14 = prefs.getInteger("vsegozadaie14", 0);
	    int vsegozadaie15 = prefs.getInteger("vsegozadaie15", 0);
	    int vsegozadaie16 = prefs.getInteger("vsegozadaie16", 0);
	    
	    // checksum of the stored progress, compared with the saved hash
	    String dlaproverki = Integer.toString(rubli) + Integer.toString(dollari) + Integer.toString(~krytost) + Integer.toString(~mishci)
	    		  + Integer.toString(trysi) + Integer.toString(shorti) + Integer.toString(futbolka) + Integer.toString(napulsnik)
	    		  + Integer.toString(botinki) + Integer.toString(kepki) + Integer.toString(mebel) + Integer.toString(tymba)
	    		  + Integer.toString(chasi) + Long.toString(vremraboti) + Integer.toString(obmanvremeni) + Integer.toString(kakairabota)
	    		  + Integer.toString(zarabotalvsego) + Integer.toString(shoper) + Long.toString(vremzadania1) + Long.toString(vremzadania2)
	    		  + Long.toString(vremzadania3) + Long.toString(vremzadania4) + Long.toString(vremzadania5) + Long.toString(vremzadania6)
	    		  + Long.toString(vremzadania7) + Long.toString(vremzadania8) + Integer.toString(kypta4ki) + Integer.toString(vsegozadaie1)
	    		  + Integer.toString(vsegozadaie2) + Integer.toString(vsegozadaie3) + Integer.toString(vsegozadaie4) + Integer.toString(vsegozadaie5)
	    		  + Integer.toString(~vsegozadaie6) + Integer.toString(vsegozadaie7) + Integer.toString(vsegozadaie8) + Integer.toString(videoposmotrel)
	    		  + Integer.toString(protein) + Integer.toString(pol) + Integer.toString(stena) + Integer.toString(okno)
	    		+ Integer.toString(plintys) + Long.toString(vremzadania9) + Long.toString(vremzadania10) + Long.toString(vremzadania11)
	    		+ Long.toString(vremzadania12) + Integer.toString(vsegozadaie9) + Integer.toString(vsegozadaie10) + Integer.toString(vsegozadaie11)
	    		+ Integer.toString(vsegozadaie12) + Long.toString(vremzadania13) + Long.toString(vremzadania14) + Long.toString(vremzadania15)
	    		+ Long.toString(vremzadania16) + Integer.toString(vsegozadaie13)
	    		+ Integer.toString(vsegozadaie14) + Integer.toString(vsegozadaie15) + Integer.toString(vsegozadaie16) + "5277726";
	    
	    String by = prefs.getString("repytation");
		boolean proverkadannix;
		if (getMd(dlaproverki).equals(by)) {		proverkadannix = true;
	    } else {	proverkadannix = false;  }
	    
	    if (proverkadannix == false) {  // tampered data: reset progress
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
		    prefs.putInteger("protein", 0);
		    prefs.putInteger("pol", 1);
		    prefs.putInteger("stena", 1);
		    prefs.putInteger("okno", 1);
		    prefs.putInteger("plintys", 1);
		    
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

		    
		    String huck = getMd("502000100000000000000000000000000000000111100000000000000005277726"); 
		    prefs.putString( "repytation", huck);
	    } else { 
	    	int zachisl1;
	    	long zachisl2=System.currentTimeMillis();
	    	// Muscle gain is reps/10 with integer division, doubled first if doubling is on, then
	    	// held complemented. For example, 23 reps gives 2, stored as -3.
	    	if(game.getYdvoeniemishc()==1){ zachisl1=~(~kolvozanatia*2/10); }else{ zachisl1=~(~kolvozanatia/10); }
	    	// Using protein stamps the round time one hour earlier.
	    	if(ispolzovalprotein==1){ zachisl2 -= (3600000); }	
	    	

	    	rubli = prefs.getInteger("rubli");
	    	dollari = prefs.getInteger("dollar");
	    	// ~(raw + 2) adds 2 to krytost, held complemented until it is stored.
	    	krytost = ~(prefs.getInteger("krytost")+2);
	    	// ~zachisl1 is the real gain. For example, a raw 120 with gain 2 yields ~122.
	    	mishci = ~(prefs.getInteger("mishci")+~zachisl1);
	    	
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
	        vremzadania6 = zachisl2;
	        vremzadania7 = prefs.getLong("vremzadania7");
	        vremzadania8 = prefs.getLong("vremzadania8");
	        
	        kypta4ki = prefs.getInteger("kypta4ki");
	        
	        vsegozadaie1 = prefs.getInteger("vsegozadaie1");
	        vsegozadaie2 = prefs.getInteger("vsegozadaie2");
	        vsegozadaie3 = prefs.getInteger("vsegozadaie3");
	        vsegozadaie4 = prefs.getInteger("vsegozadaie4");
	        vsegozadaie5 = prefs.getInteger("vsegozadaie5");
	        // With 100 saved rounds and 23 reps, this gives ~123. That is -124 here, stored as
	        // 123.
	        vsegozadaie6 = ~(prefs.getInteger("vsegozadaie6")+~kolvozanatia);
	        vsegozadaie7 = prefs.getInteger("vsegozadaie7");
	        vsegozadaie8 = prefs.getInteger("vsegozadaie8");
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
	    	
		    // Progress is saved and re-signed only for ten or more repetitions. Otherwise a toast
		    // is shown and nothing is written.
		    if(~kolvozanatia>9){
		        
		    	String huck = getMd((Integer.toString(rubli) + Integer.toString(dollari) + Integer.toString(~krytost)
		    		    + Integer.toString(~mishci)  + Integer.toString(trysi) 
		    		    + Integer.toString(shorti) + Integer.toString(futbolka) + Integer.toString(napulsnik) + Integer.toString(botinki) 
		    		    + Integer.toString(kepki) + Integer.toString(mebel)
		    		    + Integer.toString(tymba) + Integer.toString(chasi) + Long.toString(vremraboti) + Integer.toString(obmanvremeni) 
		    		    + Integer.toString(kakairabota) + Integer.toString(zarabotalvsego) + Integer.toString(shoper) + Long.toString(vremzadania1)
		    		    + Long.toString(vremzadania2) + Long.toString(vremzadania3) + Long.toString(vremzadania4) + Long.toString(vremzadania5)
		    		    + Long.toString(vremzadania6) + Long.toString(vremzadania7) + Long.toString(vremzadania8) + Integer.toString(kypta4ki)
		    		    + Integer.toString(vsegozadaie1) + Integer.toString(vsegozadaie2) + Integer.toString(vsegozadaie3) 
		    		    + Integer.toString(vsegozadaie4) + Integer.toString(vsegozadaie5) + Integer.toString(~vsegozadaie6)
		    		    + Integer.toString(vsegozadaie7) + Integer.toString(vsegozadaie8) + Integer.toString(videoposmotrel) 
		    		    + Integer.toString(protein)
		    		    + Integer.toString(pol) + Integer.toString(stena) + Integer.toString(okno) + Integer.toString(plintys)
		    		    + Long.toString(vremzadania9) + Long.toString(vremzadania10) + Long.toString(vremzadania11) + Long.toString(vremzadania12)
		    		    + Integer.toString(vsegozadaie9) + Integer.toString(vsegozadaie10) + Integer.toString(vsegozadaie11) + Integer.toString(vsegozadaie12)
		    		    + Long.toString(vremzadania13) + Long.toString(vremzadania14) + Long.toString(vremzadania15)
				    	+ Long.toString(vremzadania16) + Integer.toString(vsegozadaie13)
				    	+ Integer.toString(vsegozadaie14) + Integer.toString(vsegozadaie15) + Integer.toString(vsegozadaie16) + "5277726")); 
		    	// Each complemented local is turned back to its real value when written, matching
		    	// the order used in the digest string.
		    	prefs.putInteger("mishci", ~mishci);prefs.putInteger("krytost", ~krytost);
		    	
		    	prefs.putLong("vremzadania6", vremzadania6);
		    	prefs.putInteger("vsegozadaie6", ~vsegozadaie6);
		    	prefs.putString( "repytation", huck);
		    	 
		    	game.Napominanie();

		    	// krytost and vsegozadaie6 are passed to postleader in the complemented form they
		    	// have here.
		    	if (game.TimeProverka()==1) {	game.postleader(krytost, -1, -1, -1, -1, -1, vsegozadaie6, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1);}
		   		
		        // With a connection, the bonus for task 7 is credited with the real repetition
		        // count.
		        if(game.getInternet()==1){ game.ZachislBonusHour(7, ~kolvozanatia);}
		    	
		    	
		    }else{
		    	game.toast("<10 (((");
		    }
	    }
	    // Runs on every path, writing the reset, the credited values, or nothing new.
	    prefs.flush();
	}
	
	
	
	/**
	 * Returns the lowercase hex MD5 of the string, used for both checking and writing repytation.
	 */
	public String getMd(String bb) {
		String vmd5 = md5(bb);		return vmd5;
	}	
	
	
	/**
	 * Digests the string's default-charset bytes. It returns null if MD5 is unavailable.
	 */
	private String md5(String in) {
		MessageDigest digest;
		try {		digest = MessageDigest.getInstance("MD5");
			digest.reset(); digest.update(in.getBytes()); byte[] a = digest.digest(); final int len = a.length;
			// Each byte becomes two hex digits, high nibble first, so the 16-byte digest gives 32
			// characters.
			final StringBuilder sb = new StringBuilder(len << 1); for (int i = 0; i < len; i++) {
				sb.append(Character.forDigit((a[i] & 0xf0) >> 4, 16));
				sb.append(Character.forDigit(a[i] & 0x0f, 16));	}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {		e.printStackTrace();
		} return null;
	}
	
	
	
}
