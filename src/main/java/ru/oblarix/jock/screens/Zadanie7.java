/*
 * A timed exercise screen. Holding the big button plays a 12-frame animation forward; the
 * animation then plays back to frame 1 and one repetition is counted, and this repeats for a
 * 35-second countdown. show() resets session state through dannie() and loads assets through
 * loadTextures(). render() then calls showMenu() each frame, which both draws and advances the
 * state held in knopochka, while touchDown and touchUp change knopochka, back and sheider. When
 * the countdown ends, zapisdannie() runs once and zapis() checks an MD5 checksum over the GameData
 * preferences; it either credits the session and rewrites the checksum, or resets all progress.
 * protein() uses the same check to spend one stored protein for 30 extra seconds.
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

public class Zadanie7 implements Screen,InputProcessor {
    MyGame game;
	public  OrthographicCamera cam;
	/**
	 * Pixels per world unit, width / 1024 and height / 512; the touch handlers divide screen
	 * coordinates by these to compare them with drawing coordinates.
	 */
	public  float ppuX;
	public  float ppuY;
	private SpriteBatch spriteBatch;
	private BitmapFont font2,font1,font;
	private int width;
	private int height;
	public  Map<String, Texture> textures;
	public  Map<String, TextureRegion> textureRegions = new HashMap<String, TextureRegion>();
	/**
	 * Fixed virtual world size; every draw call and hit rectangle below uses these units, with the
	 * origin at the bottom left.
	 */
	float CAMERA_WIDTH=1024,CAMERA_HEIGHT=512;
	private Texture fon,images,kvadrat,ramka,knopa,kadri1,kadri2,kadri3; 
	/**
	 * Press flags set in touchDown and cleared in touchUp; showMenu draws the back button smaller
	 * and the shaker larger while the matching flag is true.
	 */
	boolean back=false,sheider=false;
	Sound knopka;
	/**
	 * Banner height converted to world units: the pixel height from game.getAdw() is divided by
	 * ppuY, truncated and then increased by 1; it is 0 when getInternet() is not 1.
	 */
	int heightbanner;
	int languageLocal;
	/**
	 * xFynkcia and yFynkcia move the reward label along y = x² once the session ends; pokazmishci
	 * is the reward shown, as repetitions / 10 (or doubled).
	 */
	float xFynkcia,yFynkcia,pokazmishci;
	/**
	 * Button state: 1 idle (the animation rewinds), 2 held (it advances), 3 return stroke (it
	 * rewinds, the button shows the knopreserved image and ignores presses); reaching frame 1 in
	 * state 3 counts a repetition.
	 */
	int knopochka=1;
	/**
	 * Current animation frame, 1 to 12, used as the suffix of the "kadr" region keys.
	 */
	int kadra=1;
	long timekadr=0;
	/**
	 * Milliseconds between forward frames; backward frames use a fixed 20 ms.
	 */
	long smenakadr=48;
	/**
	 * Repetition count held as its bitwise complement, so -1 means 0 and ~kolvozanatia is the real
	 * count.
	 */
	int kolvozanatia=-1;
	/**
	 * Session start in milliseconds; the countdown is measured from it, and protein() moves it
	 * 30000 ms later to add 30 seconds.
	 */
	long startzadania;
	/**
	 * Seconds left, shown on screen; frozen once konec is 1.
	 */
	int ostalos=35;
	/**
	 * 0 while the session runs, 1 after zapisdannie() has saved the result; it guards the save and
	 * enables the back button.
	 */
	int konec=0;
	/**
	 * 1 while the shaker may still be used this session; cleared after use or at the end.
	 */
	int daprotein=0;
	/**
	 * proteinka, mishci and vsego are also held complemented, so a stored 0 becomes -1 here.
	 */
	int proteinka=-1;
	int mishci=-1;
	int vsego=-1;
	/**
	 * Set to 1 by protein(); zapis() then stores a start time two hours earlier.
	 */
	int ispolzovalprotein=0;
	String timePrefix,timeSuffix,tiredLabel,totalLabel;
	Music muzika;
	
	/**
	 * Only keeps the game reference; textures, sounds and state are created in show(), so the
	 * screen can be shown again after dispose().
	 */
	public Zadanie7(MyGame game){
		
		this.game = game;
	
	}


	@Override
	public void show() {
		// game.internet(1) is called before getInternet() is read.
		game.internet(1);
			if (game.getInternet()==1) {
			// Uses ppuY as it stands before it is recomputed below, that is, the value from the
			// last setSize().
			heightbanner=(int)(game.getAdw()/ppuY)+1;
		}else{
			heightbanner=0;
		}
		if (game.getLanguage()==1) {
			languageLocal =1;
		}else{
			languageLocal =0;
		}
		// Sizes come from resize(), which the framework calls with the window size.
		textures = new HashMap<String, Texture>();
		ppuX = width / CAMERA_WIDTH;
		ppuY = height / CAMERA_HEIGHT;
		spriteBatch = new SpriteBatch();
		cam = new OrthographicCamera(CAMERA_WIDTH, CAMERA_HEIGHT);
		// dannie() must run before loadTextures(), because the animation set is chosen from
		// mishci, which dannie() loads.
		dannie();
		loadTextures();
		// Touches and the back key go to this screen; keyDown and keyUp return true, so the back
		// key is consumed.
		Gdx.input.setInputProcessor(this); 
		Gdx.input.setCatchBackKey(true);
		
	}
	
     /**
      * Resets every per-session field so a repeated show() starts a fresh 35-second run, then
      * loads the three counters from preferences in complemented form. Example: a stored
      * vsegozadaie15 of 5 gives vsego = -6, and ~vsego = 5 on screen. A missing key reads as 0,
      * which gives -1.
      */
     void dannie(){
    	  xFynkcia = 0;
  		 yFynkcia = 0;
  		 pokazmishci = 0;
    	startzadania=System.currentTimeMillis();
     	kolvozanatia=-1;
    	konec=0;
    	ispolzovalprotein=0;	
     	timekadr=0;
     	kadra=1;
     	back=false;sheider=false;
    	knopochka=1;
    	smenakadr=48;
    	 Preferences prefs = Gdx.app.getPreferences("GameData");
    	 vsego=~prefs.getInteger("vsegozadaie15");
		 mishci =~prefs.getInteger("mishci");
		 proteinka =~prefs.getInteger("protein");
    	 prefs.flush();
 		daprotein=0;
 		// The shaker is offered only when at least one protein is stored.
 		if (~proteinka>0) {
 			daprotein=1;
		}
     }
	
	/**
	 * render passes (512, 256), so the 1024×512 world exactly fills the view.
	 */
	public void SetCamera(float x, float y){
	  
        cam.position.set(x,y,0);
        cam.update(); 
        
		}
	
	private void loadTextures() {
		Preferences prefs = Gdx.app.getPreferences("GameData");
		// Music plays only when volume is 1; game.getMusika() picks one of six looping tracks.
		if (prefs.getInteger("volume")==1){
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
	  if (musik==4) {		
		  muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk4.mp3")); 
		}
	  if (musik==5) {		
		  muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk5.mp3")); 
		}
	  if (musik==6) {		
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
		// knopa is cut into a 2×2 grid here and into a 4×4 grid further down; row 1 of the 2×2
		// grid gives the active shaker (sheider1) and the image drawn when no protein is available
		// (sheider2).
		TextureRegion[][] sheid = TextureRegion.split(knopa, knopa.getWidth() / 2,knopa.getHeight() / 2);
		textureRegions.put("sheider1", sheid[1][0]);
		textureRegions.put("sheider2", sheid[1][1]);

		// animation frames depend on the muscle level
		if (~mishci<100){
			 // Muscle tiers choose the sprite folder: below 100 gives folder 1, 100–599 folder 2,
			 // 600–1499 folder 3, 1500–2799 folder 4, and 2800 or more folder 5. Example: a stored
			 // mishci of 700 loads folder 3.
			 kadri1 = new Texture(Gdx.files.internal("zadania/1/zadanie15_1.png"));
			 kadri2 = new Texture(Gdx.files.internal("zadania/1/zadanie15_2.png"));
			 kadri3 = new Texture(Gdx.files.internal("zadania/1/zadanie15_3.png"));
		}
		else
		if (~mishci>=100 && ~mishci<600){
			 kadri1 = new Texture(Gdx.files.internal("zadania/2/zadanie15_1.png"));
			 kadri2 = new Texture(Gdx.files.internal("zadania/2/zadanie15_2.png"));
			 kadri3 = new Texture(Gdx.files.internal("zadania/2/zadanie15_3.png"));
		}
		else
		if (~mishci>=600 && ~mishci<1500){
			 kadri1 = new Texture(Gdx.files.internal("zadania/3/zadanie15_1.png"));
			 kadri2 = new Texture(Gdx.files.internal("zadania/3/zadanie15_2.png"));
			 kadri3 = new Texture(Gdx.files.internal("zadania/3/zadanie15_3.png"));
		}
		else
		if (~mishci>=1500 && ~mishci<2800){
			 kadri1 = new Texture(Gdx.files.internal("zadania/4/zadanie15_1.png"));
			 kadri2 = new Texture(Gdx.files.internal("zadania/4/zadanie15_2.png"));
			 kadri3 = new Texture(Gdx.files.internal("zadania/4/zadanie15_3.png"));
		}
		else
		if (~mishci>=2800){
			 kadri1 = new Texture(Gdx.files.internal("zadania/5/zadanie15_1.png"));
			 kadri2 = new Texture(Gdx.files.internal("zadania/5/zadanie15_2.png"));
			 kadri3 = new Texture(Gdx.files.internal("zadania/5/zadanie15_3.png"));
		}
				
		// Each sheet holds four frames in a 2×2 grid, read row by row, so the three sheets give
		// kadr1 to kadr12 in order.
		TextureRegion[][] tmpkad1 = TextureRegion.split(kadri1, kadri1.getWidth() / 2,kadri1.getHeight() / 2);
		TextureRegion[][] tmpkad2 = TextureRegion.split(kadri2, kadri2.getWidth() / 2,kadri2.getHeight() / 2);
		TextureRegion[][] tmpkad3 = TextureRegion.split(kadri3, kadri3.getWidth() / 2,kadri3.getHeight() / 2);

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
		
		
		// The Russian sheet is cut into 2×6 cells and the other into 2×12, so the back label comes
		// from different cells; the button images come from different columns of row 0 of the 4×4
		// knopa grid.
		if (languageLocal == 1) {
			images = new Texture(Gdx.files.internal("imagesrus.png"));
			TextureRegion[][] tmp = TextureRegion.split(images, images.getWidth() / 2,images.getHeight() / 6);	
			TextureRegion[][] tmp1 = TextureRegion.split(knopa, knopa.getWidth() / 4,knopa.getHeight() / 4);	
			textureRegions.put("knop", tmp1[0][1]);
			textureRegions.put("knopreserved", tmp1[0][3]);
			textureRegions.put("back", tmp[1][0]);
			 timePrefix="Ост. ";
			 timeSuffix=" сек";
			 tiredLabel="Устал: ";
			 totalLabel="Всего: ";
		}else{
			images = new Texture(Gdx.files.internal("images.png"));
			TextureRegion[][] tmp = TextureRegion.split(images, images.getWidth() / 2,images.getHeight() / 12);	
			TextureRegion[][] tmp1 = TextureRegion.split(knopa, knopa.getWidth() / 4,knopa.getHeight() / 4);	
			textureRegions.put("knop", tmp1[0][0]);
			textureRegions.put("knopreserved", tmp1[0][2]);
			textureRegions.put("back", tmp[3][1]);
			
			 timePrefix="Left ";
			 timeSuffix=" sec";
			 tiredLabel="Tired: ";
			 totalLabel="Total: ";
		}
		
		// All three fonts share one .fnt file and differ only in page image and scale: font for
		// large numbers, font1 for the timer, font2 for the total.
		font = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"), Gdx.files.internal("fonts/poetsen.png"), false);
		font.getData().setScale(0.57f,0.57f);
		
		font1 = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"), Gdx.files.internal("fonts/poetsen3.png"), false);
		font1.getData().setScale(0.43f,0.43f);
		
		font2 = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"), Gdx.files.internal("fonts/poetsen2.png"), false);
		font2.getData().setScale(0.29f,0.29f);
		
	}
	
	/**
	 * Called between spriteBatch.begin() and end(). Besides drawing, it advances the frame
	 * animation, counts repetitions, updates the countdown and triggers the save, so its timing
	 * depends on the frame rate: at most one frame step per render.
	 */
	public void showMenu() {
    	  spriteBatch.draw(fon, 0, 0,1024,512);
    	  spriteBatch.draw(textureRegions.get("kadr"+kadra), 110, -28,500,500);
    	  // Idle: rewind one frame at a time, each step more than 20 ms after the last.
    	  if (knopochka==1){
    	  spriteBatch.draw(textureRegions.get("knop"), 730, 278,190,170);	
    	  if (kadra>1) {
				if (System.currentTimeMillis()-timekadr>20) {
					kadra--;
					timekadr=System.currentTimeMillis();
				}
				}
    	  }
    	  // Held: advance one frame every smenakadr ms; with 48 ms, frames 1 to 12 take at least
    	  // 11 × 48 ms, about half a second.
    	  if (knopochka==2){
        	  spriteBatch.draw(textureRegions.get("knop"), 750, 298,150,130);	
        	  if (kadra<12) {
      				if (System.currentTimeMillis()-timekadr>smenakadr) {
      					kadra++;
      					timekadr=System.currentTimeMillis();
      				}
      				// Reaching frame 12 starts the return stroke, which blocks the button until
      				// frame 1; after the end (konec 1) the state is already 3.
      				if (kadra==12 && konec==0) {
      					knopochka=3;
      				}
      			}
        	  }
    	  if (knopochka==3){
        	  spriteBatch.draw(textureRegions.get("knopreserved"), 730, 278,190,170);
        	  if (kadra>1) {
            	  if (System.currentTimeMillis()-timekadr>20) {
  					kadra--;
  					timekadr=System.currentTimeMillis();
  				}
  				if (kadra==1 && konec==0) {
  					// Increment in complemented form: -1 (count 0) becomes ~(0 + 1) = -2, which
  					// reads as 1.
  					kolvozanatia=~(~kolvozanatia+1);
  					vsego=~(~vsego+1);
  					knopochka=1;
  					// The shown reward is repetitions / 10, or twice that when
  					// game.getYdvoeniemishc() is 1. Example: 7 repetitions give 0.7, or 1.4 when
  					// doubled.
  					if (game.getYdvoeniemishc()==1) {
  	  					pokazmishci=(float)(~kolvozanatia*2)/10;	
  	  					} else {
  	  					pokazmishci=(float)(~kolvozanatia)/10;
  	  					}
  					
  				}
        	  }
        	  }
    	  
    
    	  // The shaker is drawn larger while pressed; sheider2 is drawn when no protein is left or
    	  // it was already used.
    	  if (~proteinka>0 && daprotein==1) {
    	  if (sheider==false) {
    		  spriteBatch.draw(textureRegions.get("sheider1"), 756, 125,138,138);} else {
        		  spriteBatch.draw(textureRegions.get("sheider1"), 745, 114,160,160);
        		  }
		} 
    	  
    	  else {
			 spriteBatch.draw(textureRegions.get("sheider2"), 756, 125,138,138);
		}
    	
    	  // Two-digit counts are drawn 11 units further left so they stay centred on the shaker.
    	  if (~proteinka>9) {
    		  font.draw(spriteBatch,""+~proteinka, 800, 214);
		} else {
			  font.draw(spriteBatch,""+~proteinka, 811, 214);
		}
		
    	  spriteBatch.draw(ramka, 630, 80,51,368);
    	    // Progress bar: (int)(0.67 × kadra) squares of 46 units stacked from y = 80. Frame 2
    	    // gives 1 square, and frame 12 gives 8, which reach y = 448, the top of the 368-unit
    	    // frame.
    	    int kvadratov=(int) (0.67*kadra);
    	    if (kadra==1) {
    	    	kvadratov=0;}
      	    for (int i = 0; i < kvadratov; i++) {
          	  spriteBatch.draw(kvadrat, 630, i*46+80,51,46);
    		}
      	    
      	    // The back button exists only after the session has ended.
      	    if (konec==1) {
            	  if (back==false) {
      				  spriteBatch.draw(textureRegions.get("back"), 753, 10,256,64);} else {
      	  spriteBatch.draw(textureRegions.get("back"), 773, 15,216,54);}				
      		}
      	    font.draw(spriteBatch,""+~kolvozanatia, 640, 500);	
      	    
      	    if (konec==0) {
            // Whole seconds left. Example: 12.4 s elapsed gives 35 − 12 = 23.
            ostalos=35-(int)(((System.currentTimeMillis()-startzadania)/1000));
      	    }
      		font1.draw(spriteBatch,timePrefix+ostalos+timeSuffix, 512, 60);
            
            // Once time runs out, zapisdannie() is called on every later frame, but its konec
            // guard limits the save to one run.
            if (ostalos<1) {
            	ostalos=0;
            	zapisdannie();
			}
            
            // After the end the reward label flies off: x grows by 0.2 per frame and y = x², until
            // y reaches 600 (x ≈ 24.5, about 123 frames), which is above the 512-unit top edge.
            if (konec==1) {
				if (yFynkcia < 600) {
					xFynkcia += 0.2f;
					yFynkcia = (xFynkcia * xFynkcia);
				}
				// After the end the reward is drawn truncated, so 1.4 shows as "+1<"; while
				// running it shows the float value.
				font.draw(spriteBatch,"+"+(int)pokazmishci+"<", 5+xFynkcia, 65+yFynkcia);
			}else{
				  font.draw(spriteBatch,"+"+pokazmishci+"<", 5, 65);
			}
     	      	font2.draw(spriteBatch,totalLabel+(~vsego), 0, 20);
		

	}
	
	@Override
	public boolean keyUp(int keycode) {
		return true;
	}

	@Override
	public void hide() {
		// Releases input so this screen stops receiving events while hidden.
		Gdx.input.setInputProcessor(null);
	}
	
	
	/**
	 * Recomputes the scale and banner height for a new window size; the touch handlers depend on
	 * ppuX and ppuY being current.
	 */
	public void setSize(int w, int h) {
		width = w;
		height = h;

		ppuX = width / CAMERA_WIDTH;
		ppuY = height / CAMERA_HEIGHT;
		
		if (game.getInternet()==1) {
			heightbanner=(int)(game.getAdw()/ppuY)+1;
		}else{
			heightbanner=0;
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
		// The camera is re-centred and the batch projection reset every frame before the screen is
		// cleared and drawn.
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
		// Each release sits in its own try block, so a resource that is null or fails does not
		// stop the rest from being freed. game.dispose() is called first.
		Gdx.input.setInputProcessor(null);
		try {
			game.dispose();	
		}catch (Exception e) {}
		try {
		fon.dispose();
		}catch (Exception e) {}
		
		try {
		images.dispose();
		}catch (Exception e) {}
		
		try {
		knopa.dispose();
		}catch (Exception e) {}
		
		try {
		font.dispose();
		}catch (Exception e) {}
		
		try {
			font1.dispose();	
			}catch (Exception e) {}
		
		
		try {
			font2.dispose();	
			}catch (Exception e) {}
		
		
		try {
			kadri1.dispose();
			}catch (Exception e) {}
	
		try {
			kadri2.dispose();
			}catch (Exception e) {}
		
		try {
			kadri3.dispose();
			}catch (Exception e) {}
		
		try {
		muzika.dispose();
		}catch (Exception e) {}
		
		try {
			kvadrat.dispose();	
			}catch (Exception e) {}
		
		try {
			ramka.dispose();	
			}catch (Exception e) {}
		
		try {
			knopka.dispose();
			}catch (Exception e) {}
		
		try {
			spriteBatch.dispose();	
			}catch (Exception e) {}
		try {
			// Clearing the maps drops the regions, whose textures were disposed above; show()
			// fills textureRegions again.
			textures.clear();	
			}catch (Exception e) {}
		try {
			textureRegions.clear();	
			}catch (Exception e) {}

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
		// Screen y grows downward, so (height − y) / ppuY converts it to world units from the
		// bottom. Example: height 1024, ppuY 2, touch at y = 900 gives 62, inside the back band
		// from 10 to 74.
		if ((height-y)/ppuY>=10 && (height-y)/ppuY<=74 && x/ppuX>=753 && x/ppuX<=753+256 && konec==1) {
			back=true;
			knopka.play();
		}
		// Pressing the main button starts the forward animation, but not during a return stroke.
		if ((height-y)/ppuY>=278 && (height-y)/ppuY<=278+170 && x/ppuX>=730 && x/ppuX<=730+190 && knopochka!=3) {
			knopochka=2;
		}
		// The shaker press only counts while a protein is available for this session.
		if ((height-y)/ppuY>=125 && (height-y)/ppuY<=125+138 && x/ppuX>=756 && x/ppuX<=756+138 && daprotein==1) {
			sheider=true;}
		return true;
	}

	@Override
	public boolean keyDown(int keycode) {
		return true;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		// Releases are handled only on Android; on other platforms this returns false and the
		// press flags stay set.
		boolean b=false;
		if (Gdx.app.getType().equals(Application.ApplicationType.Android)) {
			// Going back needs a press that started on the back button (back true) and a release
			// inside it.
			if ((height-y)/ppuY>=10 && (height-y)/ppuY<=74 && x/ppuX>=753 && x/ppuX<=753+256&& back) {
  				// The screen frees its resources before handing control to the exercise list
  				// screen.
  				dispose();
				game.setScreen(game.zadania);}
			if ((height-y)/ppuY>=278 && (height-y)/ppuY<=278+170 && x/ppuX>=730 && x/ppuX<=730+190 && knopochka!=3) {
  				knopochka=1;}
			// The release rectangle (745–905, 114–274) matches the enlarged shaker drawn while
			// pressed, which is larger than the press rectangle.
			if ((height-y)/ppuY>=114 && (height-y)/ppuY<=114+160 && x/ppuX>=745 && x/ppuX<=745+160&& daprotein==1 && sheider==true) {
					protein();
				}
			
			
			// Flags are cleared after every Android release, so a press that slides off a button
			// cancels it.
			back=false;sheider=false;
			b= true;
		}
		return b;
	}
	
	/**
	 * Spends one protein if the saved progress passes the checksum. It reads every tracked key,
	 * concatenates the values in a fixed order with a constant suffix, and compares the MD5 of
	 * that string with the stored "repytation" value. The key order must stay identical in
	 * protein(), zapis() and the hashes they write, because any change alters the hash and
	 * triggers a full reset.
	 */
	void protein(){
		Preferences prefs = Gdx.app.getPreferences("GameData");
		int rubli =prefs.getInteger("rubli");
		int dollari=prefs.getInteger("dollar");;
		// krytost, mishci and protein are read complemented and are complemented back inside the
		// string, so the hash covers the values as stored.
		int krytost =~prefs.getInteger("krytost");
		int mishci =~prefs.getInteger("mishci");

		int trysi =prefs.getInteger("trysi");
		int shorti =prefs.getInteger("shorti");
		int futbolka =prefs.getInteger("futbolka");
		int napulsnik =prefs.getInteger("napulsnik");
		int botinki =prefs.getInteger("botinki");
		int kepki =prefs.getInteger("kepki");

		int mebel =prefs.getInteger("mebel");
		int tymba =prefs.getInteger("tymba");
		int chasi =prefs.getInteger("chasi");
		
		long vremraboti=prefs.getLong("vremraboti");		 
		int obmanvremeni=prefs.getInteger("obmanvremeni");
		int kakairabota=prefs.getInteger("kakairabota");
		int zarabotalvsego=prefs.getInteger("zarabotalvsego");
		int shoper=prefs.getInteger("shoper");
		long vremzadania1=prefs.getLong("vremzadania1");		 
		long vremzadania2=prefs.getLong("vremzadania2");		 
		long vremzadania3=prefs.getLong("vremzadania3");		 
		long vremzadania4=prefs.getLong("vremzadania4");		 
		long vremzadania5=prefs.getLong("vremzadania5");		 
		long vremzadania6=prefs.getLong("vremzadania6");		 
		long vremzadania7=prefs.getLong("vremzadania7");		 
		long vremzadania8=prefs.getLong("vremzadania8");
		int kypta4ki=prefs.getInteger("kypta4ki");
		int vsegozadaie1=prefs.getInteger("vsegozadaie1");
		int vsegozadaie2=prefs.getInteger("vsegozadaie2");
		int vsegozadaie3=prefs.getInteger("vsegozadaie3");
		int vsegozadaie4=prefs.getInteger("vsegozadaie4");
		int vsegozadaie5=prefs.getInteger("vsegozadaie5");
		int vsegozadaie6=prefs.getInteger("vsegozadaie6");
		int vsegozadaie7=prefs.getInteger("vsegozadaie7");
		int vsegozadaie8=prefs.getInteger("vsegozadaie8");
		int videoposmotrel=prefs.getInteger("videoposmotrel");
		int protein=~prefs.getInteger("protein");
		int pol=prefs.getInteger("pol");
		int stena=prefs.getInteger("stena");
		int okno=prefs.getInteger("okno");
		int plintys=prefs.getInteger("plintys");
		long vremzadania9=prefs.getLong("vremzadania9");
		long vremzadania10=prefs.getLong("vremzadania10");		 
		long vremzadania11=prefs.getLong("vremzadania11");		 
		long vremzadania12=prefs.getLong("vremzadania12");
		int vsegozadaie9=prefs.getInteger("vsegozadaie9");
		int vsegozadaie10=prefs.getInteger("vsegozadaie10");
		int vsegozadaie11=prefs.getInteger("vsegozadaie11");
		int vsegozadaie12=prefs.getInteger("vsegozadaie12");
		long vremzadania13=prefs.getLong("vremzadania13");
		long vremzadania14=prefs.getLong("vremzadania14");
		long vremzadania15=prefs.getLong("vremzadania15");
		long vremzadania16=prefs.getLong("vremzadania16");
		int vsegozadaie13=prefs.getInteger("vsegozadaie13");
		int vsegozadaie14=prefs.getInteger("vsegozadaie14");
		int vsegozadaie15=prefs.getInteger("vsegozadaie15");
		int vsegozadaie16=prefs.getInteger("vsegozadaie16");
		 
		 // checksum of the saved progress
		 String dlaproverki=Integer.toString(rubli)+
					        Integer.toString(dollari)+
							Integer.toString(~krytost)+
							Integer.toString(~mishci)+
					        Integer.toString(trysi)+
							Integer.toString(shorti)+
							Integer.toString(futbolka)+
							Integer.toString(napulsnik)+
							Integer.toString(botinki)+
							Integer.toString(kepki)+
							Integer.toString(mebel)+
							Integer.toString(tymba)+
							Integer.toString(chasi)+
							Long.toString(vremraboti)+
    						Integer.toString(obmanvremeni)+
					        Integer.toString(kakairabota)+
    						Integer.toString(zarabotalvsego)+
							Integer.toString(shoper)+
							Long.toString(vremzadania1)+
					        Long.toString(vremzadania2)+
							Long.toString(vremzadania3)+
							Long.toString(vremzadania4)+						 
							Long.toString(vremzadania5)+
					        Long.toString(vremzadania6)+
							Long.toString(vremzadania7)+
							Long.toString(vremzadania8)+						 
    						Integer.toString(kypta4ki)+
							Integer.toString(vsegozadaie1)+
					        Integer.toString(vsegozadaie2)+
							Integer.toString(vsegozadaie3)+
							Integer.toString(vsegozadaie4)+
							Integer.toString(vsegozadaie5)+
					        Integer.toString(vsegozadaie6)+
							Integer.toString(vsegozadaie7)+
							Integer.toString(vsegozadaie8)+
    						Integer.toString(videoposmotrel)+
							Integer.toString(~protein)+
					        Integer.toString(pol)+
							Integer.toString(stena)+
							Integer.toString(okno)+
							Integer.toString(plintys)+
					        Long.toString(vremzadania9)+
							Long.toString(vremzadania10)+
							Long.toString(vremzadania11)+
							Long.toString(vremzadania12)+
					        Integer.toString(vsegozadaie9)+
							Integer.toString(vsegozadaie10)+
							Integer.toString(vsegozadaie11)+
							Integer.toString(vsegozadaie12)+
    						Long.toString(vremzadania13)+
							Long.toString(vremzadania14)+
					        Long.toString(vremzadania15)+
							Long.toString(vremzadania16)+
							Integer.toString(vsegozadaie13)+
							Integer.toString(vsegozadaie14)+
					        Integer.toString(vsegozadaie15)+
							Integer.toString(vsegozadaie16) +
							"5277726" ;
		 
		 String by = prefs.getString("repytation");
	     
		
		boolean proverkadannix=false;
		// "repytation" is the stored hash; a missing key or any edited value makes the comparison
		// fail.
		if (getMd(dlaproverki).equals(by)) {
		proverkadannix=true;
			
		}else{ 
			proverkadannix=false;
		}
		
		
		if (proverkadannix==false) {
			// checksum mismatch: reset progress to defaults
			prefs.putInteger("rubli",50); 
			prefs.putInteger("dollar",20); 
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
			
			prefs.putLong("vremraboti",0); 
			prefs.putInteger("obmanvremeni", 0); 
			prefs.putInteger("kakairabota", 0); 
			prefs.putInteger("zarabotalvsego", 0); 
			prefs.putInteger("shoper", 0); 
			prefs.putLong("vremzadania1",0); 
			prefs.putLong("vremzadania2",0);
			prefs.putLong("vremzadania3",0);
			prefs.putLong("vremzadania4",0);
			prefs.putLong("vremzadania5",0);
			prefs.putLong("vremzadania6",0);
			prefs.putLong("vremzadania7",0);
			prefs.putLong("vremzadania8",0);
			prefs.putInteger("kypta4ki",0); 
			prefs.putInteger("vsegozadaie1",0); 
			prefs.putInteger("vsegozadaie2",0); 
			prefs.putInteger("vsegozadaie3",0); 
			prefs.putInteger("vsegozadaie4",0); 
			prefs.putInteger("vsegozadaie5",0); 
			prefs.putInteger("vsegozadaie6",0); 
			prefs.putInteger("vsegozadaie7",0); 
			prefs.putInteger("vsegozadaie8",0); 
			prefs.putInteger("videoposmotrel", 0); 
			prefs.putInteger("protein", 0); 
			prefs.putInteger("pol",1);
			prefs.putInteger("stena",1);
			prefs.putInteger("okno",1);
			prefs.putInteger("plintys",1);
			prefs.putLong("vremzadania9",0);
			prefs.putLong("vremzadania10",0);
			prefs.putLong("vremzadania11",0);
			prefs.putLong("vremzadania12",0);
			prefs.putInteger("vsegozadaie9",0); 
			prefs.putInteger("vsegozadaie10",0); 
			prefs.putInteger("vsegozadaie11",0); 
			prefs.putInteger("vsegozadaie12",0); 
			prefs.putLong("vremzadania13",0);
			prefs.putLong("vremzadania14",0);
			prefs.putLong("vremzadania15",0);
			prefs.putLong("vremzadania16",0);
			prefs.putInteger("vsegozadaie13",0); 
			prefs.putInteger("vsegozadaie14",0); 
			prefs.putInteger("vsegozadaie15",0); 
			prefs.putInteger("vsegozadaie16",0); 

			// The hash of a fixed default string; it must match the defaults written just above.
			String huck="";
			 huck=getMd("50200010000000000000000000000000000000011110000000000000000527"
					+ "7726");
         	prefs.putString("repytation", huck);
			
		}else {
			// With at least one protein stored, the count drops by one in complemented form.
			// startzadania moves 30 s later, daprotein is cleared so the shaker works once per
			// session, and proteinka is updated for display.
			if ((~protein)>0) {
				protein=~(~protein-1);
				 
				 ispolzovalprotein=1; 
				daprotein=0;proteinka=protein;
				 startzadania+=30000;
			}
			
			// The hash is rebuilt in the same order with the reduced protein count, so the next
			// check passes.
			String huck=getMd(Integer.toString(rubli)+
			 					Integer.toString(dollari)+
			 					Integer.toString(~krytost)+
			 					Integer.toString(~mishci)+
			 			        Integer.toString(trysi)+
			 					Integer.toString(shorti)+
			 					Integer.toString(futbolka)+
			 					Integer.toString(napulsnik)+
			 					Integer.toString(botinki)+
			 					Integer.toString(kepki)+
			 					Integer.toString(mebel)+
			 					Integer.toString(tymba)+
			 					Integer.toString(chasi)+
			 					Long.toString(vremraboti)+
			 					Integer.toString(obmanvremeni)+
			 			        Integer.toString(kakairabota)+
			 					Integer.toString(zarabotalvsego)+
			 					Integer.toString(shoper)+
			 					Long.toString(vremzadania1)+
			 			        Long.toString(vremzadania2)+
			 					Long.toString(vremzadania3)+
			 					Long.toString(vremzadania4)+						 
			 					Long.toString(vremzadania5)+
			 			        Long.toString(vremzadania6)+
			 					Long.toString(vremzadania7)+
			 					Long.toString(vremzadania8)+						 
			 					Integer.toString(kypta4ki)+
			 					Integer.toString(vsegozadaie1)+
			 			        Integer.toString(vsegozadaie2)+
			 					Integer.toString(vsegozadaie3)+
			 					Integer.toString(vsegozadaie4)+
			 					Integer.toString(vsegozadaie5)+
			 			        Integer.toString(vsegozadaie6)+
			 					Integer.toString(vsegozadaie7)+
			 					Integer.toString(vsegozadaie8)+
			 					Integer.toString(videoposmotrel)+
			 					Integer.toString(~protein)+
			 			        Integer.toString(pol)+
			 					Integer.toString(stena)+
			 					Integer.toString(okno)+
			 					Integer.toString(plintys)+
			 			        Long.toString(vremzadania9)+
			 					Long.toString(vremzadania10)+
			 					Long.toString(vremzadania11)+
			 					Long.toString(vremzadania12)+
			 			        Integer.toString(vsegozadaie9)+
			 					Integer.toString(vsegozadaie10)+
			 					Integer.toString(vsegozadaie11)+
			 					Integer.toString(vsegozadaie12)+
			 					Long.toString(vremzadania13)+
			 					Long.toString(vremzadania14)+
			 			        Long.toString(vremzadania15)+
			 					Long.toString(vremzadania16)+
			 					Integer.toString(vsegozadaie13)+
			 					Integer.toString(vsegozadaie14)+
			 			        Integer.toString(vsegozadaie15)+
			 					Integer.toString(vsegozadaie16)+
			 					"5277726" );
			 // The plain count is stored; flush() below writes it together with the new hash.
			 prefs.putInteger("protein", ~protein);
	         prefs.putString("repytation", huck);
			
		}
		
		prefs.flush();
		
	}
	
	/**
	 * Ends the session once: konec blocks repeats, state 3 disables the main button, and daprotein
	 * hides the shaker before zapis() saves and game.megstranichnii(1) is called.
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
	 * Saves the session result after the same checksum check as protein(). On a mismatch, all
	 * progress is reset. On a match, it adds the reward to mishci, adds 4 to krytost, adds the
	 * repetitions to vsegozadaie15 and stores a timestamp in vremzadania15, then writes a new
	 * hash. Nothing is credited below 10 repetitions.
	 */
	void zapis(){
		int zachisl1 = 0;
		Preferences prefs = Gdx.app.getPreferences("GameData");
		int rubli =prefs.getInteger("rubli");
		int dollari=prefs.getInteger("dollar");;
		int krytost =~prefs.getInteger("krytost");
		int mishci =~prefs.getInteger("mishci");

		int trysi =prefs.getInteger("trysi");
		int shorti =prefs.getInteger("shorti");
		int futbolka =prefs.getInteger("futbolka");
		int napulsnik =prefs.getInteger("napulsnik");
		int botinki =prefs.getInteger("botinki");
		int kepki =prefs.getInteger("kepki");

		int mebel =prefs.getInteger("mebel");
		int tymba =prefs.getInteger("tymba");
		int chasi =prefs.getInteger("chasi");
		
		long vremraboti=prefs.getLong("vremraboti");		 
		int obmanvremeni=prefs.getInteger("obmanvremeni");
		int kakairabota=prefs.getInteger("kakairabota");
		int zarabotalvsego=prefs.getInteger("zarabotalvsego");
		int shoper=prefs.getInteger("shoper");
		long vremzadania1=prefs.getLong("vremzadania1");		 
		long vremzadania2=prefs.getLong("vremzadania2");		 
		long vremzadania3=prefs.getLong("vremzadania3");		 
		long vremzadania4=prefs.getLong("vremzadania4");		 
		long vremzadania5=prefs.getLong("vremzadania5");		 
		long vremzadania6=prefs.getLong("vremzadania6");		 
		long vremzadania7=prefs.getLong("vremzadania7");		 
		long vremzadania8=prefs.getLong("vremzadania8");
		int kypta4ki=prefs.getInteger("kypta4ki");
		int vsegozadaie1=prefs.getInteger("vsegozadaie1");
		int vsegozadaie2=prefs.getInteger("vsegozadaie2");
		int vsegozadaie3=prefs.getInteger("vsegozadaie3");
		int vsegozadaie4=~prefs.getInteger("vsegozadaie4");
		int vsegozadaie5=prefs.getInteger("vsegozadaie5");
		int vsegozadaie6=prefs.getInteger("vsegozadaie6");
		int vsegozadaie7=prefs.getInteger("vsegozadaie7");
		int vsegozadaie8=prefs.getInteger("vsegozadaie8");
		int videoposmotrel=prefs.getInteger("videoposmotrel");
		int protein=prefs.getInteger("protein");
		int pol=prefs.getInteger("pol");
		int stena=prefs.getInteger("stena");
		int okno=prefs.getInteger("okno");
		int plintys=prefs.getInteger("plintys");
		long vremzadania9=prefs.getLong("vremzadania9");
		long vremzadania10=prefs.getLong("vremzadania10");		 
		long vremzadania11=prefs.getLong("vremzadania11");		 
		long vremzadania12=prefs.getLong("vremzadania12");
		int vsegozadaie9=prefs.getInteger("vsegozadaie9");
		int vsegozadaie10=prefs.getInteger("vsegozadaie10");
		int vsegozadaie11=prefs.getInteger("vsegozadaie11");
		int vsegozadaie12=prefs.getInteger("vsegozadaie12");
		long vremzadania13=prefs.getLong("vremzadania13");
		long vremzadania14=prefs.getLong("vremzadania14");
		long vremzadania15=prefs.getLong("vremzadania15");
		long vremzadania16=prefs.getLong("vremzadania16");
		int vsegozadaie13=prefs.getInteger("vsegozadaie13");
		int vsegozadaie14=prefs.getInteger("vsegozadaie14");
		int vsegozadaie15=prefs.getInteger("vsegozadaie15");
		int vsegozadaie16=prefs.getInteger("vsegozadaie16");
	
	    // checksum of the saved progress
	    String dlaproverki=Integer.toString(rubli)+
        Integer.toString(dollari)+
		Integer.toString(~krytost)+
		Integer.toString(~mishci)+
        Integer.toString(trysi)+
		Integer.toString(shorti)+
		Integer.toString(futbolka)+
		Integer.toString(napulsnik)+
		Integer.toString(botinki)+
		Integer.toString(kepki)+
		Integer.toString(mebel)+
		Integer.toString(tymba)+
		Integer.toString(chasi)+
		Long.toString(vremraboti)+
		Integer.toString(obmanvremeni)+
        Integer.toString(kakairabota)+
		Integer.toString(zarabotalvsego)+
		Integer.toString(shoper)+
		Long.toString(vremzadania1)+
        Long.toString(vremzadania2)+
		Long.toString(vremzadania3)+
		Long.toString(vremzadania4)+						 
		Long.toString(vremzadania5)+
        Long.toString(vremzadania6)+
		Long.toString(vremzadania7)+
		Long.toString(vremzadania8)+						 
		Integer.toString(kypta4ki)+
		Integer.toString(vsegozadaie1)+
        Integer.toString(vsegozadaie2)+
		Integer.toString(vsegozadaie3)+
		Integer.toString(~vsegozadaie4) +
		Integer.toString(vsegozadaie5)+
        Integer.toString(vsegozadaie6)+
		Integer.toString(vsegozadaie7)+
		Integer.toString(vsegozadaie8)+
		Integer.toString(videoposmotrel)+
		Integer.toString(protein)+
        Integer.toString(pol)+
		Integer.toString(stena)+
		Integer.toString(okno)+
		Integer.toString(plintys)+
        Long.toString(vremzadania9)+
		Long.toString(vremzadania10)+
		Long.toString(vremzadania11)+
		Long.toString(vremzadania12)+
        Integer.toString(vsegozadaie9)+
		Integer.toString(vsegozadaie10)+
		Integer.toString(vsegozadaie11)+
		Integer.toString(vsegozadaie12)+
		Long.toString(vremzadania13)+
		Long.toString(vremzadania14)+
        Long.toString(vremzadania15)+
		Long.toString(vremzadania16)+
		Integer.toString(vsegozadaie13)+
		Integer.toString(vsegozadaie14)+
        Integer.toString(vsegozadaie15)+
		Integer.toString(vsegozadaie16)+
		"5277726" ;
	 
	 String by = prefs.getString("repytation");
	 
		boolean proverkadannix=false;
		if (getMd(dlaproverki).equals(by)) {
			proverkadannix=true;	
		}else{ 
			proverkadannix=false;}
	
	
		if (proverkadannix==false) {
			// checksum mismatch: reset progress to defaults
			prefs.putInteger("rubli",50); 
			prefs.putInteger("dollar",20); 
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
			
			prefs.putLong("vremraboti",0); 
			prefs.putInteger("obmanvremeni", 0); 
			prefs.putInteger("kakairabota", 0); 
			prefs.putInteger("zarabotalvsego", 0); 
			prefs.putInteger("shoper", 0); 
			prefs.putLong("vremzadania1",0); 
			prefs.putLong("vremzadania2",0);
			prefs.putLong("vremzadania3",0);
			prefs.putLong("vremzadania4",0);
			prefs.putLong("vremzadania5",0);
			prefs.putLong("vremzadania6",0);
			prefs.putLong("vremzadania7",0);
			prefs.putLong("vremzadania8",0);
			prefs.putInteger("kypta4ki",0); 
			prefs.putInteger("vsegozadaie1",0); 
			prefs.putInteger("vsegozadaie2",0); 
			prefs.putInteger("vsegozadaie3",0); 
			prefs.putInteger("vsegozadaie4",0); 
			prefs.putInteger("vsegozadaie5",0); 
			prefs.putInteger("vsegozadaie6",0); 
			prefs.putInteger("vsegozadaie7",0); 
			prefs.putInteger("vsegozadaie8",0); 
			prefs.putInteger("videoposmotrel", 0); 
			prefs.putInteger("protein", 0); 
			prefs.putInteger("pol",1);
			prefs.putInteger("stena",1);
			prefs.putInteger("okno",1);
			prefs.putInteger("plintys",1);
			prefs.putLong("vremzadania9",0);
			prefs.putLong("vremzadania10",0);
			prefs.putLong("vremzadania11",0);
			prefs.putLong("vremzadania12",0);
			prefs.putInteger("vsegozadaie9",0); 
			prefs.putInteger("vsegozadaie10",0); 
			prefs.putInteger("vsegozadaie11",0); 
			prefs.putInteger("vsegozadaie12",0); 
			prefs.putLong("vremzadania13",0);
			prefs.putLong("vremzadania14",0);
			prefs.putLong("vremzadania15",0);
			prefs.putLong("vremzadania16",0);
			prefs.putInteger("vsegozadaie13",0); 
			prefs.putInteger("vsegozadaie14",0); 
			prefs.putInteger("vsegozadaie15",0); 
			prefs.putInteger("vsegozadaie16",0); 
			String huck="";
			huck=getMd("50200010000000000000000000000000000000011110000000000000000527"
						+ "7726");
         	prefs.putString("repytation", huck);
			
		}else {
			
			System.currentTimeMillis();
			
			if (game.getYdvoeniemishc()==1) {
             // Integer reward in complemented form. Example: 23 repetitions give 23 / 10 = 2, or
             // 46 / 10 = 4 when doubled; zachisl1 then holds ~2 = -3.
             zachisl1=~(~kolvozanatia*2/10);	
			} else {
				zachisl1=~(~kolvozanatia/10);
			}
			long zerotime=0;
			
			// a used protein shortens the cooldown by two hours
			if (ispolzovalprotein==1) {
				// 7200000 ms is two hours.
				zerotime=System.currentTimeMillis()-7200000;
			} else {
				zerotime=System.currentTimeMillis();
			}
			
			// Values are read from preferences again before being changed.
			rubli =prefs.getInteger("rubli");
			dollari=prefs.getInteger("dollar");;
			// Adds 4 to krytost and the reward to mishci, both kept complemented. Example: a
			// stored mishci of 100 with reward 2 gives ~102.
			krytost =~(prefs.getInteger("krytost")+4);
			mishci =~(prefs.getInteger("mishci")+~zachisl1);
			trysi =prefs.getInteger("trysi");
			shorti =prefs.getInteger("shorti");
			futbolka =prefs.getInteger("futbolka");
			napulsnik =prefs.getInteger("napulsnik");
			botinki =prefs.getInteger("botinki");
			kepki =prefs.getInteger("kepki");
			mebel =prefs.getInteger("mebel");
			tymba =prefs.getInteger("tymba");
			chasi =prefs.getInteger("chasi");
			vremraboti=prefs.getLong("vremraboti");		 
			obmanvremeni=prefs.getInteger("obmanvremeni");
			kakairabota=prefs.getInteger("kakairabota");
			zarabotalvsego=prefs.getInteger("zarabotalvsego");
			shoper=prefs.getInteger("shoper");
			vremzadania1=prefs.getLong("vremzadania1");		 
			vremzadania2=prefs.getLong("vremzadania2");		 
			vremzadania3=prefs.getLong("vremzadania3");		 
			vremzadania4=prefs.getLong("vremzadania4");		 
			vremzadania5=prefs.getLong("vremzadania5");		 
			vremzadania6=prefs.getLong("vremzadania6");		 
			vremzadania7=prefs.getLong("vremzadania7");		 
			vremzadania8=prefs.getLong("vremzadania8");
			kypta4ki=prefs.getInteger("kypta4ki");
			vsegozadaie1=prefs.getInteger("vsegozadaie1");
			vsegozadaie2=prefs.getInteger("vsegozadaie2");
			vsegozadaie3=prefs.getInteger("vsegozadaie3");
			vsegozadaie4=prefs.getInteger("vsegozadaie4");
			vsegozadaie5=prefs.getInteger("vsegozadaie5");
			vsegozadaie6=prefs.getInteger("vsegozadaie6");
			vsegozadaie7=prefs.getInteger("vsegozadaie7");
			vsegozadaie8=prefs.getInteger("vsegozadaie8");
			videoposmotrel=prefs.getInteger("videoposmotrel");
			protein=prefs.getInteger("protein");
			pol=prefs.getInteger("pol");
			stena=prefs.getInteger("stena");
			okno=prefs.getInteger("okno");
			plintys=prefs.getInteger("plintys");
			vremzadania9=prefs.getLong("vremzadania9");
			vremzadania10=prefs.getLong("vremzadania10");		 
			vremzadania11=prefs.getLong("vremzadania11");		 
			vremzadania12=prefs.getLong("vremzadania12");
			vsegozadaie9=prefs.getInteger("vsegozadaie9");
			vsegozadaie10=prefs.getInteger("vsegozadaie10");
			vsegozadaie11=prefs.getInteger("vsegozadaie11");
			vsegozadaie12=prefs.getInteger("vsegozadaie12");
			vremzadania13=prefs.getLong("vremzadania13");
			vremzadania14=prefs.getLong("vremzadania14");
			vremzadania15=zerotime;
			vremzadania16=prefs.getLong("vremzadania16");
			vsegozadaie13=prefs.getInteger("vsegozadaie13");
			vsegozadaie14=prefs.getInteger("vsegozadaie14");
			// Adds this session's repetitions to the exercise total, also kept complemented.
			vsegozadaie15=~(prefs.getInteger("vsegozadaie15")+~kolvozanatia);
			vsegozadaie16=prefs.getInteger("vsegozadaie16");
			
			
			// Results are saved only for 10 or more repetitions; fewer only show a toast, and the
			// stored data stays as it was.
			if (~kolvozanatia>9) {
				
				// The hash order matches the check above, with the changed values complemented
				// back to their stored form.
				String huck=getMd(Integer.toString(rubli)+
						Integer.toString(dollari)+
						Integer.toString(~krytost)+
						Integer.toString(~mishci)+
				        Integer.toString(trysi)+
						Integer.toString(shorti)+
						Integer.toString(futbolka)+
						Integer.toString(napulsnik)+
						Integer.toString(botinki)+
						Integer.toString(kepki)+
						Integer.toString(mebel)+
						Integer.toString(tymba)+
						Integer.toString(chasi)+
						Long.toString(vremraboti)+
	            		Integer.toString(obmanvremeni)+
				        Integer.toString(kakairabota)+
	            		Integer.toString(zarabotalvsego)+
						Integer.toString(shoper)+
						Long.toString(vremzadania1)+
				        Long.toString(vremzadania2)+
						Long.toString(vremzadania3)+
						Long.toString(vremzadania4)+						 
						Long.toString(vremzadania5)+
				        Long.toString(vremzadania6)+
						Long.toString(vremzadania7)+
						Long.toString(vremzadania8)+						 
	            		Integer.toString(kypta4ki)+
						Integer.toString(vsegozadaie1)+
				        Integer.toString(vsegozadaie2)+
						Integer.toString(vsegozadaie3)+
						Integer.toString(vsegozadaie4)+
						Integer.toString(vsegozadaie5)+
				        Integer.toString(vsegozadaie6)+
						Integer.toString(vsegozadaie7)+
						Integer.toString(vsegozadaie8)+
	            		Integer.toString(videoposmotrel)+
						Integer.toString(protein)+
				        Integer.toString(pol)+
						Integer.toString(stena)+
						Integer.toString(okno)+
						Integer.toString(plintys)+
				        Long.toString(vremzadania9)+
						Long.toString(vremzadania10)+
						Long.toString(vremzadania11)+
						Long.toString(vremzadania12)+
				        Integer.toString(vsegozadaie9)+
						Integer.toString(vsegozadaie10)+
						Integer.toString(vsegozadaie11)+
						Integer.toString(vsegozadaie12)+
	            		Long.toString(vremzadania13)+
						Long.toString(vremzadania14)+
				        Long.toString(vremzadania15)+
						Long.toString(vremzadania16)+
						Integer.toString(vsegozadaie13)+
						Integer.toString(vsegozadaie14)+
				        Integer.toString(~vsegozadaie15)+
						Integer.toString(vsegozadaie16) +
						"5277726" );
				// Plain values are stored in the same order as the hash, so the next check of the
				// saved data passes.
				prefs.putInteger("mishci", ~mishci);
				prefs.putInteger("krytost", ~krytost);	
				prefs.putLong("vremzadania15", vremzadania15);
				prefs.putInteger("vsegozadaie15", ~vsegozadaie15);
				prefs.putString("repytation", huck);
				
				
				game.Napominanie();
				// The leaderboard post runs only when game.TimeProverka() returns 1, and the
				// hourly bonus only when getInternet() is 1, with exercise number 15 and the
				// repetition count.
				if (game.TimeProverka()==1) {
					game.postleader(krytost,-1,-1,-1,-1,-1,
					                 -1,-1,-1,-1,-1,-1,
					                 -1,-1,-1,vsegozadaie15,-1);}
				
				if (game.getInternet()==1) {
				
					game.ZachislBonusHour(15, ~kolvozanatia);
				
				}
			}else{
				game.toast("<10 (((");
			}	            		
		}
		
		// One flush commits either the reset or the credited values together with their hash.
		prefs.flush();
		
	}

	
	/**
	 * Passes straight through to md5(); both protein() and zapis() compare its result with
	 * "repytation".
	 */
	public String getMd(String bb) {
		String vmd5=md5(bb);
		return vmd5;
	  }
	
	/**
	 * Returns the 16-byte MD5 digest as 32 lowercase hex characters, or null if the algorithm is
	 * unavailable. The string is turned into bytes with the platform default charset.
	 */
	private String md5(final String in) {
	    MessageDigest digest;
	    
	    try {
	        digest = MessageDigest.getInstance("MD5");
	        digest.reset();
	        digest.update(in.getBytes());
	        byte[] bytes = digest.digest();
	        final int len = bytes.length;
	        final StringBuilder sb = new StringBuilder(len << 1);
	        
	        for (int i = 0; i < len; ++i) {
	        	
	            // Masking before the shift keeps negative bytes from sign-extending. Example: byte
	            // 0xA3 gives 'a' then '3'.
	            sb.append(Character.forDigit((bytes[i] & 0xf0) >> 4, 16));
	            sb.append(Character.forDigit(bytes[i] & 0x0f, 16));
	        }
	        
	        return sb.toString();
	    } catch (NoSuchAlgorithmException e) {
	        e.printStackTrace();
	    }
	    return null;
	}
	
}
