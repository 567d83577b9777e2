/*
 * Runs a timed exercise round: while the big button is held, a 12-frame animation steps forward,
 * and each climb to frame 12 followed by the automatic rewind to frame 1 counts one repetition.
 * show() resets the round through dannie() and loads assets through loadTextures(). Each render()
 * calls showMenu(), which draws the scene and also advances the frame, countdown and repetition
 * state that touchDown() and touchUp() change. When the 35-second countdown reaches zero,
 * zapisdannie() ends the round once and zapis() writes the result into the "GameData" preferences.
 * Both zapis() and protein() first rebuild an MD5 signature over many stored values and compare it
 * with the saved "repytation" string; a mismatch resets every listed key to defaults, while a
 * match applies the change and stores a new signature.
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

/**
 * Serves as both the Screen and its own InputProcessor, so the touch handlers and showMenu() read
 * and write the same fields; libGDX delivers input events on the render thread, so no locking is
 * used.
 */
public class Giralega implements Screen, InputProcessor {
    public OrthographicCamera cam;
    private SpriteBatch spriteBatch;
	private Texture fon;
    /**
     * Height of the ad banner in world units: the pixel height divided by ppuY, truncated, plus 1.
     * It is 0 when game.getInternet() is not 1.
     */
    int heightbanner;
    int languageLocal;
    /**
     * Repetition gain shown in the corner: one tenth of the repetitions, doubled when
     * game.getYdvoeniemishc() is 1. For example, 7 repetitions show 0.7, or 1.4 with doubling.
     */
    float pokazmishci;
    private Texture images, knopa, kadri1, kadri2, kadri3,kvadrat,ramka;
    MyGame game;
	public Map<String, Texture> textures;
    public Map<String, TextureRegion> textureRegions = new HashMap<String, TextureRegion>();
    private BitmapFont font,font1,font2;
    private int width,height;
    /**
     * World-to-screen scale factors. The touch handlers divide raw pixel coordinates by these to
     * hit-test in the 1024x512 world, so they need a real window size from resize() before touches
     * are handled.
     */
    public float ppuX;
	public float ppuY;
	/**
	 * Position of the flying gain label after the round ends; yFynkcia is kept as the square of
	 * xFynkcia.
	 */
	float xFynkcia;
	float yFynkcia;
	/**
	 * Fixed virtual world size. Every draw call and hit box below uses these coordinates, and the
	 * camera stretches them over the whole window.
	 */
	float CAMERA_WIDTH = 1024,CAMERA_HEIGHT = 512;
	Music muzika;
	Sound knopka;
	/**
	 * Arm flags set by touchDown over a button and cleared on every touchUp, so the enlarged
	 * pressed look lasts only while the finger is down.
	 */
	boolean back=false;
	boolean sheider=false;
	/**
	 * Big-button state. 1 is idle: frames rewind toward 1 without counting. 2 is held: frames
	 * advance. 3 is locked after reaching frame 12: frames rewind, a repetition is counted at
	 * frame 1, and touches cannot change the state.
	 */
	int knopochka=1;
	/**
	 * Current animation frame, from 1 to 12, used to build the textureRegions key "kadr"+kadra.
	 */
	int kadra=1;
	/**
	 * Time of the last frame step in ms. smenakadr is the delay between forward steps; backward
	 * steps use a fixed 20 ms.
	 */
	long timekadr=0;
	long smenakadr=48;
	String timePrefix,timeSuffix,tiredLabel,totalLabel;
	/**
	 * Round start time in ms. The countdown is 35 minus the whole seconds since this, and
	 * protein() moves it 30000 ms later to grant 30 more seconds.
	 */
	long startzadania;
	// the counters below are kept bitwise-inverted (~) in memory
	int kolvozanatia=-1;  //kol-vo zanatix ob'ektov
	int konec=0;          //1 esli zadanie zavesheno
	int daprotein=0;      //proteinka dostypna
	int proteinka=-1;     //kolli4estvo proteinki
	int mishci=-1;        //kollivo mishceu
	int ostalos=35;       //ostalos vremeni
	int vsego=-1;         //vsego prodelano zadania
	int ispolzovalprotein=0; //danni3 pol3zovalis ili net
	
	/**
	 * Keeps only the game reference; assets and round state are created in show().
	 */
	public Giralega(MyGame g) {
		game=g;
	}
	
	
    
    /**
     * Prepares a fresh round each time the screen is shown. ppuX and ppuY come from the last
     * stored width and height, which resize() refreshes. dannie() must run before loadTextures()
     * because the animation set is chosen from the mishci value that dannie() loads. Catching the
     * back key keeps the platform from acting on it, and keyDown() and keyUp() then consume it.
     */
    @Override
    public void show() {
    	game.internet(1);
    	
    	if(game.getInternet()==1){heightbanner=(int) (game.getAdw()/ppuY)+1;}else{heightbanner=0;}
    	
    	// languageLocal 1 selects the Russian sprite sheet, button regions and labels in
    	// loadTextures(); any other language value gets the English ones.
    	if(game.getLanguage()==1){languageLocal=1;}else{languageLocal=0;}  
  
    	textures = new HashMap<String, Texture>();
        ppuX = (float) width / CAMERA_WIDTH;
	    ppuY = (float) height / CAMERA_HEIGHT;
	    spriteBatch = new SpriteBatch();
     	cam = new OrthographicCamera(CAMERA_WIDTH, CAMERA_HEIGHT);
     	dannie();
        loadTextures();
        Gdx.input.setInputProcessor(this);
    	Gdx.input.setCatchBackKey(true);  
    }
    
    /**
     * Resets every per-round field and reloads the three inverted counters from preferences. The
     * stored values are plain, so each is inverted on read; a missing key reads as 0 and becomes
     * -1, which means zero. The protein button is enabled only when at least one unit is stored.
     * ostalos is not reset here because showMenu() recomputes it on every frame while konec is 0.
     */
    void dannie(){
    	xFynkcia=0;
    	yFynkcia=0;
    	pokazmishci=0;
    	startzadania=System.currentTimeMillis();
    	kolvozanatia=-1;  //kol-vo zanatix ob'ektov
    	konec=0;          //1 esli zadanie zavesheno
    	ispolzovalprotein=0; //danni3 pol3zovalis ili net
    	timekadr=0;
    	kadra=1;
    	back=false;
    	sheider=false;
    	knopochka=1;
    	smenakadr=48;
    	Preferences prefs = Gdx.app.getPreferences("GameData");
        vsego=~prefs.getInteger("vsegozadaie9");
        mishci=~prefs.getInteger("mishci");
        proteinka=~prefs.getInteger("protein");
        prefs.flush();
        daprotein=0;
        if(~proteinka>0){daprotein=1;}
    }

    /**
     * Centres the camera on (x, y). render() passes the middle of the world, so the world's
     * lower-left corner maps to the window's lower-left corner.
     */
    public void SetCamera(float x, float y) {
       cam.position.set(x, y, 0);
       cam.update();
    }

    /**
     * Creates the sounds, textures, regions and fonts for one round. Music is created and started
     * only when the stored "volume" is 1, with the track picked by game.getMusika() from 1 to 6.
     */
    private void loadTextures() {    
    	Preferences prefs = Gdx.app.getPreferences("GameData");
    	if(prefs.getInteger("volume")==1){
    		int musik=game.getMusika();
    		if(musik==1){muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk1.mp3"));} 
    		if(musik==2){muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk2.mp3"));} 
    		if(musik==3){muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk3.mp3"));} 
    		if(musik==4){muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk4.mp3"));} 
    		if(musik==5){muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk5.mp3"));} 
    		if(musik==6){muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk6.mp3"));} 
    		muzika.setLooping(true); 
    		muzika.play();}
    	prefs.flush();
    	knopka = Gdx.audio.newSound(Gdx.files.internal("audio/knopka.mp3"));
    	fon= new Texture(Gdx.files.internal("zadania/fon.jpg"));
    	ramka= new Texture(Gdx.files.internal("zadania/ramka.png"));
    	kvadrat= new Texture(Gdx.files.internal("zadania/kvadrat.png"));
    	knopa= new Texture(Gdx.files.internal("zadania/knopa.png"));
    	// The button sheet is read in two ways. As a 2x2 grid, its bottom row gives the protein
    	// button's two looks; as a 4x4 grid, its top row gives the big button's looks. Both reuse
    	// the same texture.
    	TextureRegion[][] sheid = TextureRegion.split(knopa,knopa.getWidth()/2, knopa.getHeight()/2);
    	textureRegions.put("sheider1", sheid[1][0]);
    	textureRegions.put("sheider2", sheid[1][1]);
    	
    	// Chooses one of five animation sets by stored muscle count: below 100 uses folder 1,
    	// 100-599 folder 2, 600-1499 folder 3, 1500-2799 folder 4, and 2800 or more folder 5. For
    	// example, 750 loads zadania/3. Each comparison inverts mishci back to the plain count.
    	if(~mishci<100){
    	kadri1= new Texture(Gdx.files.internal("zadania/1/zadanie9_1.png"));
    	kadri2= new Texture(Gdx.files.internal("zadania/1/zadanie9_2.png"));
    	kadri3= new Texture(Gdx.files.internal("zadania/1/zadanie9_3.png"));}
    	else if(~mishci>=100&~mishci<600){
    	kadri1= new Texture(Gdx.files.internal("zadania/2/zadanie9_1.png"));
    	kadri2= new Texture(Gdx.files.internal("zadania/2/zadanie9_2.png"));
    	kadri3= new Texture(Gdx.files.internal("zadania/2/zadanie9_3.png"));}
    	else if(~mishci>=600&~mishci<1500){
    	kadri1= new Texture(Gdx.files.internal("zadania/3/zadanie9_1.png"));
    	kadri2= new Texture(Gdx.files.internal("zadania/3/zadanie9_2.png"));
    	kadri3= new Texture(Gdx.files.internal("zadania/3/zadanie9_3.png"));}
    	else if(~mishci>=1500&~mishci<2800){
        kadri1= new Texture(Gdx.files.internal("zadania/4/zadanie9_1.png"));
        kadri2= new Texture(Gdx.files.internal("zadania/4/zadanie9_2.png"));
        kadri3= new Texture(Gdx.files.internal("zadania/4/zadanie9_3.png"));}
    	else if(~mishci>=2800){
        kadri1= new Texture(Gdx.files.internal("zadania/5/zadanie9_1.png"));
        kadri2= new Texture(Gdx.files.internal("zadania/5/zadanie9_2.png"));
        kadri3= new Texture(Gdx.files.internal("zadania/5/zadanie9_3.png"));}
   	
    	// Each of the three sheets holds a 2x2 grid of frames, registered row by row as
    	// kadr1..kadr12. Sheet 1 gives frames 1-4, sheet 2 frames 5-8 and sheet 3 frames 9-12.
    	TextureRegion[][] tmpkad1 = TextureRegion.split(kadri1,kadri1.getWidth()/2, kadri1.getHeight()/2);
    	TextureRegion[][] tmpkad2 = TextureRegion.split(kadri2,kadri2.getWidth()/2, kadri2.getHeight()/2);
    	TextureRegion[][] tmpkad3 = TextureRegion.split(kadri3,kadri3.getWidth()/2, kadri3.getHeight()/2);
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
     	
       // The two label sheets are laid out differently. The Russian one is split into 2 columns by
       // 6 rows, with the back button at row 1, column 0. The English one is split 2 by 12, with
       // the back button at row 3, column 1. The big button uses top-row columns 1 and 3 for
       // Russian and columns 0 and 2 for English.
       if(languageLocal==1){
        	
     	images= new Texture(Gdx.files.internal("imagesrus.png"));
     	TextureRegion[][] tmp = TextureRegion.split(images,images.getWidth()/2, images.getHeight()/6);
     	TextureRegion[][] tmp1 = TextureRegion.split(knopa,knopa.getWidth()/4, knopa.getHeight()/4);
     	textureRegions.put("knop", tmp1[0][1]);
     	textureRegions.put("knopreserved", tmp1[0][3]);
     	textureRegions.put("back", tmp[1][0]);
        timePrefix="Ост. ";
        timeSuffix=" сек";
     	tiredLabel="Устал: ";
     	totalLabel="Всего: ";
  		}else{
        		
    	images= new Texture(Gdx.files.internal("images.png"));
    	TextureRegion[][] tmp = TextureRegion.split(images,images.getWidth()/2, images.getHeight()/12);
    	TextureRegion[][] tmp1 = TextureRegion.split(knopa,knopa.getWidth()/4, knopa.getHeight()/4);
    	textureRegions.put("knop", tmp1[0][0]);
     	textureRegions.put("knopreserved", tmp1[0][2]);
    	textureRegions.put("back", tmp[3][1]);
        timePrefix="Left ";
        timeSuffix=" sec";
     	tiredLabel="Tired: ";
     	totalLabel="Total: ";
        }  
       
       // All three fonts share one glyph description but use different page images and scales:
       // font for the large numbers, font1 for the countdown and font2 for the total line.
       font = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"),
 			  Gdx.files.internal("fonts/poetsen.png"), false);
       font.getData().setScale(0.57f,0.57f);
       font1 = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"),
	 			  Gdx.files.internal("fonts/poetsen3.png"), false);
       font1.getData().setScale(0.43f,0.43f);
       font2 = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"),
 			  Gdx.files.internal("fonts/poetsen2.png"), false);
       font2.getData().setScale(0.29f,0.29f);   
        
    }
    
    /**
     * Draws one frame and advances the round. It runs between spriteBatch.begin() and end() in
     * render(), so it must not begin or end the batch itself. Frame steps are timed by wall-clock
     * milliseconds rather than by delta, so animation speed does not depend on the frame rate.
     */
    public void showMenu() {
    	spriteBatch.draw(fon,0, 0, 1024, 512);
    	spriteBatch.draw(textureRegions.get("kadr"+kadra),82, -12, 500, 500);
    	// State 1 rewinds one frame every 20 ms without counting, so releasing early loses the
    	// partial climb.
    	if(knopochka==1){ spriteBatch.draw(textureRegions.get("knop"),730, 278, 190, 170);
    	       if(kadra>1&System.currentTimeMillis()-timekadr>20){kadra--;timekadr=System.currentTimeMillis();}    	
        }
    	if(knopochka==2){ spriteBatch.draw(textureRegions.get("knop"),750, 298, 150, 130); 
    		// State 2 advances one frame every smenakadr ms (48 by default), so a full climb from
    		// 1 to 12 takes at least 11 x 48 = 528 ms. Reaching 12 switches to state 3 in the same
    		// call. The state 3 block below then runs too, but it cannot step yet because timekadr
    		// was just reset.
    		if(kadra<12){
	    		if(System.currentTimeMillis()-timekadr>smenakadr){kadra++;timekadr=System.currentTimeMillis();}
	    		if ((kadra==12)&(konec==0)) {knopochka=3;}}    	
    	}
    	if(knopochka==3){spriteBatch.draw(textureRegions.get("knopreserved"),730, 278, 190, 170);
    		if(kadra>1){
    			if(System.currentTimeMillis()-timekadr>20){kadra--;timekadr=System.currentTimeMillis();}
    			// Reaching frame 1 in state 3 completes one repetition. The round and total
    			// counters each grow by one in their inverted form, and the preview gain is
    			// recomputed: 12 repetitions show 1.2, or 2.4 with doubling. After the round ends,
    			// konec skips this block, so the button stays locked in state 3.
    			if ((kadra==1)&(konec==0)) {
    				kolvozanatia=~(~kolvozanatia+1);
    				vsego=~(~vsego+1);
    				knopochka=1;
    				if(game.getYdvoeniemishc()==1){
            			pokazmishci=~kolvozanatia*2/10f;}else{pokazmishci=~kolvozanatia/10f;}
    			}}
    	}
    	// The protein button looks active only while stock remains and it has not been used this
    	// round. While pressed (sheider), it is drawn 22 pixels larger around the same centre
    	// (825), which matches the larger release box in touchUp().
    	if((~proteinka>0)&(daprotein==1)){
    		if(sheider==false){spriteBatch.draw(textureRegions.get("sheider1"),756, 125, 138, 138);  
    	    }else{spriteBatch.draw(textureRegions.get("sheider1"),745, 114, 160, 160);}
    	}
    	else{spriteBatch.draw(textureRegions.get("sheider2"),756, 125, 138, 138);}
    	
    	// Two-digit stock counts start 11 pixels further left so the number stays near the
    	// button's centre.
    	if(~proteinka>9){font.draw(spriteBatch, ""+~proteinka, 800, 214); } 
    	else{font.draw(spriteBatch, ""+~proteinka, 811, 214);}
    	
    	spriteBatch.draw(ramka,630, 80, 51, 368);
    	// The progress bar fills one 46-pixel square per 1.5 frames. (int)(0.67*kadra) gives 8
    	// squares at frame 12 (8 x 46 = 368, the frame height) and 4 squares at frame 6. Frame 1
    	// shows an empty bar.
    	int kvadratov= (int) (0.67*kadra);
    	if(kadra==1){kvadratov=0;}
    	for(int i=0;i<kvadratov;i++){
    	spriteBatch.draw(kvadrat,630, i*46+80,51,46);}
    	
    	
    	if(konec==1){ 
    		if(back==false){spriteBatch.draw(textureRegions.get("back"),753, 10, 256, 64);}
    		else{spriteBatch.draw(textureRegions.get("back"),773, 15, 216, 54);}	
    	}
    	font. draw(spriteBatch, ~kolvozanatia+"", 640, 500);
    	
    	// The countdown is recomputed from the start time only while the round runs, so after it
    	// ends the last value stays on screen.
    	if(konec==0){ostalos=35-(int)((System.currentTimeMillis()-startzadania)/1000);}
    	font1. draw(spriteBatch, timePrefix+ostalos+timeSuffix, 512, 60);
    	// Once time runs out, zapisdannie() is called on every frame, but its konec guard means
    	// the result is saved only once.
    	if(ostalos<1){ostalos=0;zapisdannie();}
    	
    	
    	// After the round, the gain label flies along y = x^2. x grows by 0.2 per frame until y
    	// reaches 600, which takes about 123 frames (0.2 x 123 = 24.6, and 24.6 squared is about
    	// 605). The gain is shown truncated to a whole number here, which equals the integer
    	// division used in zapis().
    	if(konec==1){   
    		if(yFynkcia<600){
    			xFynkcia=xFynkcia+0.2f;
    			yFynkcia=xFynkcia*xFynkcia;
    		}
    		font. draw(spriteBatch, "+"+(int)pokazmishci+"<",xFynkcia+5, yFynkcia+65); }else{
    	          font. draw(spriteBatch, "+"+pokazmishci+"<", 5, 65);
    	      	  }
    	// The total is the value loaded in dannie() plus this round's repetitions, shown in plain
    	// form.
    	font2. draw(spriteBatch, totalLabel+~vsego, 0, 20);
    }

    /**
     * Consumes every key release, including the caught back key.
     */
    @Override
    public boolean keyUp(int keycode) {
        return true;
    }
    /**
     * Detaches input so a hidden screen receives no touches; show() attaches it again.
     */
    @Override
    public void hide() {
        Gdx.input.setInputProcessor(null);
    }
    
    /**
     * Stores the window size and recomputes the world-to-screen scale. For example, a 2048x1024
     * window gives ppuX = ppuY = 2.
     */
    public void setSize(int w, int h) {
		width = w;
		height = h;
		ppuX = (float) width / CAMERA_WIDTH;
		ppuY = (float) height / CAMERA_HEIGHT;
		if(game.getInternet()==1){heightbanner=(int) (game.getAdw()/ppuY)+1;}else{heightbanner=0;}
	}

    @Override
    public void resize(int width, int height) {
        setSize(width, height);
        this.width = width;
        this.height = height;
    }

    /**
     * On each frame, re-centres the camera, clears the screen to black and draws the whole scene
     * through showMenu().
     */
    @Override
    public void render(float delta) {
        SetCamera(CAMERA_WIDTH/2, CAMERA_HEIGHT/2);
        
        
        spriteBatch.setProjectionMatrix(cam.combined);

        Gdx.gl.glClearColor(0,0,0, 1);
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
    /**
     * Releases every resource. Each call is wrapped on its own, so a null field, such as muzika
     * when music is off, skips only that release and the remaining ones still run.
     */
    @Override
    public void dispose() {
    	  Gdx.input.setInputProcessor(null);
       try{ game.dispose();}catch(Exception e){}
       try{fon.dispose();}catch(Exception e){}
       try{images.dispose();}catch(Exception e){}
       try{knopa.dispose();}catch(Exception e){}
       try{font.dispose();}catch(Exception e){}
       try{font1.dispose();}catch(Exception e){}
       try{font2.dispose();}catch(Exception e){}
       try{kadri1.dispose();}catch(Exception e){}
       try{kadri2.dispose();}catch(Exception e){}
       try{kadri3.dispose();}catch(Exception e){}
       try{muzika.dispose();}catch(Exception e){}
       try{kvadrat.dispose();}catch(Exception e){}
       try{ramka.dispose();}catch(Exception e){}
       try{knopka.dispose();}catch(Exception e){}
       try{spriteBatch.dispose();}catch(Exception e){}
       try{textures.clear();}catch(Exception e){}
       try{textureRegions.clear();}catch(Exception e){}
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
    	return false;
    }
     
    public boolean touchMoved (int x, int y) {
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
     * Hit-tests one press against the three buttons in world coordinates. Screen y grows downward,
     * so height - y flips it before dividing by ppuY. The back button arms only after the round
     * ends. The big button enters state 2 unless it is locked in state 3. The protein button arms
     * only while it is enabled. Boxes are inclusive and match the normal drawn sizes; for example,
     * the big button spans x 730-920 and y 278-448.
     */
    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
    	if(((height-y)/ppuY>=10)&&((height-y)/ppuY<=74)){
    		if((x/ppuX>=753)&&(x/ppuX<=1009)){
    			if(konec==1){back=true;knopka.play();}
    			} 		
    	}	
    	if(((height-y)/ppuY>=278)&&((height-y)/ppuY<=448)){
    		if((x/ppuX>=730)&&(x/ppuX<=920)){ 
    			if(knopochka!=3){knopochka=2;}
    			} 		
    	}	
    	if(((height-y)/ppuY>=125)&&((height-y)/ppuY<=263)){
    		if((x/ppuX>=756)&&(x/ppuX<=894)){
    			if(daprotein==1)sheider=true;
    			}
    	}
    	return true;
    }
    /**
     * Consumes all key presses without action, so the caught back key does nothing on this screen.
     */
    @Override
	public boolean keyDown(int keycode) {
		return true;
	}
    
    /**
     * Acts on releases only on Android; on other platforms it changes nothing and returns false. A
     * release completes an action only if the matching press armed it. Back leaves to the screen
     * held in game.zadania, and protein is spent only if sheider is still set. The protein release
     * box is the enlarged 160-pixel one drawn while the button is pressed.
     */
    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
    	boolean result = false;
	    if (Gdx.app.getType().equals(Application.ApplicationType.Android)){ 
	    	if(((height-y)/ppuY>=10)&&((height-y)/ppuY<=74)){
	    		if((x/ppuX>=753)&&(x/ppuX<=1009)){
	    			if(back==true){
	    				// dispose() runs before setScreen(), so this screen's assets are released
	    				// before the next screen is shown.
	    				dispose();
	    				game.setScreen(game.zadania);
	    				}
	    		} 		
	    	}
	    	if(((height-y)/ppuY>=278)&&((height-y)/ppuY<=448)){
	    		if((x/ppuX>=730)&&(x/ppuX<=920)){ 
	    			// Releasing over the big button returns it to state 1, which rewinds the
	    			// frames, unless state 3 is running.
	    			if(knopochka!=3){knopochka=1;}
	    			} 		
	    	}	
	    	if(((height-y)/ppuY>=114)&&((height-y)/ppuY<=274)){
	    		if((x/ppuX>=745)&&(x/ppuX<=905)){
	    			if((daprotein==1)&&(sheider==true))protein();
	    			}
	    	}
	    	// Both arm flags are cleared on every release, so a press that ends off its button is
	    	// cancelled.
	    	back=false;
	    	sheider=false;
	    	result = true;
          }
	    return result;
    }
    
    
    
    /**
     * Spends one protein unit, but only after checking the save signature. The check string is
     * built from the stored values in a fixed key order, ending with a fixed suffix; where a value
     * was inverted on read, it is inverted back to its stored form. The MD5 of this string must
     * equal the saved "repytation". The key order and suffix must stay the same as in zapis(), or
     * a signature written by one method fails the other's check.
     */
    void protein(){
		  Preferences prefs = Gdx.app.getPreferences("GameData");
	      int rubli=prefs.getInteger("rubli");
	      int dollari=prefs.getInteger("dollar");
	      int krytost=~prefs.getInteger("krytost");
		  int mishci=~prefs.getInteger("mishci");
		  int trysi=prefs.getInteger("trysi");
		  int shorti=prefs.getInteger("shorti");
		  int futbolka=prefs.getInteger("futbolka");
		  int napulsnik=prefs.getInteger("napulsnik");
		  int botinki=prefs.getInteger("botinki");
		  int kepki=prefs.getInteger("kepki");
		  int mebel=prefs.getInteger("mebel");
		  int tymba=prefs.getInteger("tymba");
		  int chasi=prefs.getInteger("chasi");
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
	   		
	   		// The string is rebuilt only from stored values, so an edited key or a change in this
	   		// order makes the comparison fail.
	   		String dlaproverki=Integer.toString(rubli)+Integer.toString(dollari)+Integer.toString(~krytost)+Integer.toString(~mishci)+Integer.toString(trysi)+Integer.toString(shorti)+Integer.toString(futbolka)+
	   				Integer.toString(napulsnik)+Integer.toString(botinki)+Integer.toString(kepki)+Integer.toString(mebel)+Integer.toString(tymba)+Integer.toString(chasi)+Long.toString(vremraboti)+Integer.toString(obmanvremeni)+
	   				Integer.toString(kakairabota)+Integer.toString(zarabotalvsego)+Integer.toString(shoper)+Long.toString(vremzadania1)+Long.toString(vremzadania2)+Long.toString(vremzadania3)+
	   				Long.toString(vremzadania4)+Long.toString(vremzadania5)+Long.toString(vremzadania6)+Long.toString(vremzadania7)+Long.toString(vremzadania8)+Integer.toString(kypta4ki)+
	   				Integer.toString(vsegozadaie1)+Integer.toString(vsegozadaie2)+Integer.toString(vsegozadaie3)+Integer.toString(vsegozadaie4)+Integer.toString(vsegozadaie5)+Integer.toString(vsegozadaie6)+
	   				Integer.toString(vsegozadaie7)+Integer.toString(vsegozadaie8)+Integer.toString(videoposmotrel)+Integer.toString(~protein)+Integer.toString(pol)+Integer.toString(stena)+Integer.toString(okno)+Integer.toString(plintys)+
	   				Long.toString(vremzadania9)+Long.toString(vremzadania10)+Long.toString(vremzadania11)+Long.toString(vremzadania12)+Integer.toString(vsegozadaie9)+Integer.toString(vsegozadaie10)+Integer.toString(vsegozadaie11)+
	   				Integer.toString(vsegozadaie12)+Long.toString(vremzadania13)+Long.toString(vremzadania14)+Long.toString(vremzadania15)+Long.toString(vremzadania16)+Integer.toString(vsegozadaie13)+Integer.toString(vsegozadaie14)+Integer.toString(vsegozadaie15)+
	   				Integer.toString(vsegozadaie16)+"5277726";
	   		
	   		String by=prefs.getString("repytation");
            int proverkadannix;
	   		if(getMd(dlaproverki).equals(by)){
	   			proverkadannix=1;}else{proverkadannix=0;}
	   		
	   	if(proverkadannix==0){
		    prefs .putInteger("rubli",50);
			prefs .putInteger("dollar",20);
			prefs .putInteger("krytost",0);
			prefs .putInteger("mishci",0);
			prefs .putInteger("trysi",1);
			prefs .putInteger("shorti",0);
			prefs .putInteger("futbolka",0);
			prefs .putInteger("napulsnik",0);
			prefs .putInteger("botinki",0);
			prefs .putInteger("kepki",0);
		 	prefs .putInteger("mebel",0);
		 	prefs .putInteger("tymba",0);
		 	prefs .putInteger("chasi",0);
		 	prefs .putLong("vremraboti",0);
		 	prefs .putInteger("obmanvremeni",0);
		 	prefs .putInteger("kakairabota",0);
		 	prefs .putInteger("zarabotalvsego",0);
		 	prefs .putInteger("shoper",0);
		 	prefs .putLong("vremzadania1",0);
		 	prefs .putLong("vremzadania2",0);
		 	prefs .putLong("vremzadania3",0);
		 	prefs .putLong("vremzadania4",0);
		 	prefs .putLong("vremzadania5",0);
		 	prefs .putLong("vremzadania6",0);
		 	prefs .putLong("vremzadania7",0);
		 	prefs .putLong("vremzadania8",0);
		 	prefs .putInteger("kypta4ki",0);
		 	prefs .putInteger("vsegozadaie1",0);
		 	prefs .putInteger("vsegozadaie2",0);
		 	prefs .putInteger("vsegozadaie3",0);
		 	prefs .putInteger("vsegozadaie4",0);
		 	prefs .putInteger("vsegozadaie5",0);
		 	prefs .putInteger("vsegozadaie6",0);
		 	prefs .putInteger("vsegozadaie7",0);
		 	prefs .putInteger("vsegozadaie8",0);
		 	prefs .putInteger("videoposmotrel",0);
		 	prefs .putInteger("protein",0);
		 	prefs .putInteger("pol",1);
		 	prefs .putInteger("stena",1);
		 	prefs .putInteger("okno",1);
		 	prefs .putInteger("plintys",1);
		 	prefs .putLong("vremzadania9",0);
		 	prefs .putLong("vremzadania10",0);
		 	prefs .putLong("vremzadania11",0);
		 	prefs .putLong("vremzadania12",0);
		 	prefs .putInteger("vsegozadaie9",0);
		 	prefs .putInteger("vsegozadaie10",0);
		 	prefs .putInteger("vsegozadaie11",0);
		 	prefs .putInteger("vsegozadaie12",0);
		 	prefs .putLong("vremzadania13",0);
		 	prefs .putLong("vremzadania14",0);
		 	prefs .putLong("vremzadania15",0);
		 	prefs .putLong("vremzadania16",0);
		 	prefs .putInteger("vsegozadaie13",0);
		 	prefs .putInteger("vsegozadaie14",0);
		 	prefs .putInteger("vsegozadaie15",0);
		 	prefs .putInteger("vsegozadaie16",0);
			// On a mismatch, the signature is computed over a fixed literal rather than over the
			// values just written. The next check therefore passes only if that literal equals the
			// concatenation of these defaults.
			String huck= getMd("502000100000000000000000000000000000000111100000000000000005277726");
			prefs .putString("repytation",huck);
	   	}
            
	      else{  
		    // With a valid save and stock above zero, one unit is taken; for example, a stored 3
		    // becomes 2. proteinka takes the inverted result, and the start time moves 30 s later,
		    // so the countdown gains 30 seconds. ispolzovalprotein makes zapis() store an earlier
		    // task time. With stock 0, only the same signature is rewritten.
		    if(~protein>0){
				protein=~(~protein-1);
				ispolzovalprotein=1;
	      		daprotein=0; 
	      		proteinka=protein;
	      	    startzadania=startzadania+30000;
	      		}
		    
		    // ~protein here is the new stored value, so the signature covers exactly the stock
		    // value written next.
		    String huck= getMd(Integer.toString(rubli)+Integer.toString(dollari)+Integer.toString(~krytost)+Integer.toString(~mishci)+Integer.toString(trysi)+Integer.toString(shorti)+Integer.toString(futbolka)+
		    				Integer.toString(napulsnik)+Integer.toString(botinki)+Integer.toString(kepki)+Integer.toString(mebel)+Integer.toString(tymba)+Integer.toString(chasi)+Long.toString(vremraboti)+Integer.toString(obmanvremeni)+
		    				Integer.toString(kakairabota)+Integer.toString(zarabotalvsego)+Integer.toString(shoper)+Long.toString(vremzadania1)+Long.toString(vremzadania2)+Long.toString(vremzadania3)+
		    				Long.toString(vremzadania4)+Long.toString(vremzadania5)+Long.toString(vremzadania6)+Long.toString(vremzadania7)+Long.toString(vremzadania8)+Integer.toString(kypta4ki)+
		    				Integer.toString(vsegozadaie1)+Integer.toString(vsegozadaie2)+Integer.toString(vsegozadaie3)+Integer.toString(vsegozadaie4)+Integer.toString(vsegozadaie5)+Integer.toString(vsegozadaie6)+
		    				Integer.toString(vsegozadaie7)+Integer.toString(vsegozadaie8)+Integer.toString(videoposmotrel)+Integer.toString(~protein)+Integer.toString(pol)+Integer.toString(stena)+Integer.toString(okno)+Integer.toString(plintys)+
		    				Long.toString(vremzadania9)+Long.toString(vremzadania10)+Long.toString(vremzadania11)+Long.toString(vremzadania12)+Integer.toString(vsegozadaie9)+Integer.toString(vsegozadaie10)+Integer.toString(vsegozadaie11)+
		    				Integer.toString(vsegozadaie12)+Long.toString(vremzadania13)+Long.toString(vremzadania14)+Long.toString(vremzadania15)+Long.toString(vremzadania16)+Integer.toString(vsegozadaie13)+Integer.toString(vsegozadaie14)+Integer.toString(vsegozadaie15)+
		    				Integer.toString(vsegozadaie16)+"5277726");
		    prefs .putInteger("protein",~protein);
		    prefs .putString("repytation",huck);
	     	}
		  prefs.flush();
    }
    
    /**
     * Ends the round once. konec blocks the repeated calls from showMenu(), state 3 rewinds and
     * locks the big button, the protein button is disabled, the result is saved, and then
     * game.megstranichnii(1) is called.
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
     * Saves the round's result after the same signature check that protein() uses. krytost, mishci
     * and vsegozadaie4 are inverted on read and inverted back inside the check string, so it
     * covers the stored values. On a match, muscles grow by the repetitions divided by 10 (integer
     * division, doubled first when game.getYdvoeniemishc() is 1), krytost by 3 and vsegozadaie9 by
     * the repetitions, and vremzadania9 gets a timestamp. These changes are written only when at
     * least 10 repetitions were done.
     */
    void zapis(){
    	Preferences prefs = Gdx.app.getPreferences("GameData");
		  int rubli=prefs.getInteger("rubli");
	      int dollari=prefs.getInteger("dollar");
	      int krytost=~prefs.getInteger("krytost");
		  int mishci=~prefs.getInteger("mishci");
		  int trysi=prefs.getInteger("trysi");
		  int shorti=prefs.getInteger("shorti");
		  int futbolka=prefs.getInteger("futbolka");
		  int napulsnik=prefs.getInteger("napulsnik");
		  int botinki=prefs.getInteger("botinki");
		  int kepki=prefs.getInteger("kepki");
		  int mebel=prefs.getInteger("mebel");
		  int tymba=prefs.getInteger("tymba");
		  int chasi=prefs.getInteger("chasi");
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
	   		
	   		String dlaproverki=Integer.toString(rubli)+Integer.toString(dollari)+Integer.toString(~krytost)+Integer.toString(~mishci)+Integer.toString(trysi)+Integer.toString(shorti)+Integer.toString(futbolka)+
	   				Integer.toString(napulsnik)+Integer.toString(botinki)+Integer.toString(kepki)+Integer.toString(mebel)+Integer.toString(tymba)+Integer.toString(chasi)+Long.toString(vremraboti)+Integer.toString(obmanvremeni)+
	   				Integer.toString(kakairabota)+Integer.toString(zarabotalvsego)+Integer.toString(shoper)+Long.toString(vremzadania1)+Long.toString(vremzadania2)+Long.toString(vremzadania3)+
	   				Long.toString(vremzadania4)+Long.toString(vremzadania5)+Long.toString(vremzadania6)+Long.toString(vremzadania7)+Long.toString(vremzadania8)+Integer.toString(kypta4ki)+
	   				Integer.toString(vsegozadaie1)+Integer.toString(vsegozadaie2)+Integer.toString(vsegozadaie3)+Integer.toString(~vsegozadaie4)+Integer.toString(vsegozadaie5)+Integer.toString(vsegozadaie6)+
	   				Integer.toString(vsegozadaie7)+Integer.toString(vsegozadaie8)+Integer.toString(videoposmotrel)+Integer.toString(protein)+Integer.toString(pol)+Integer.toString(stena)+Integer.toString(okno)+Integer.toString(plintys)+
	   				Long.toString(vremzadania9)+Long.toString(vremzadania10)+Long.toString(vremzadania11)+Long.toString(vremzadania12)+Integer.toString(vsegozadaie9)+Integer.toString(vsegozadaie10)+Integer.toString(vsegozadaie11)+
	   				Integer.toString(vsegozadaie12)+Long.toString(vremzadania13)+Long.toString(vremzadania14)+Long.toString(vremzadania15)+Long.toString(vremzadania16)+Integer.toString(vsegozadaie13)+Integer.toString(vsegozadaie14)+Integer.toString(vsegozadaie15)+
	   				Integer.toString(vsegozadaie16)+"5277726";
	   		
	   		String by=prefs.getString("repytation");
            int proverkadannix;
	   		if(getMd(dlaproverki).equals(by)){
	   			proverkadannix=1;}else{proverkadannix=0;}
	   		
	   	if(proverkadannix==0){
		    prefs .putInteger("rubli",50);
			prefs .putInteger("dollar",20);
			prefs .putInteger("krytost",0);
			prefs .putInteger("mishci",0);
			prefs .putInteger("trysi",1);
			prefs .putInteger("shorti",0);
			prefs .putInteger("futbolka",0);
			prefs .putInteger("napulsnik",0);
			prefs .putInteger("botinki",0);
			prefs .putInteger("kepki",0);
		 	prefs .putInteger("mebel",0);
		 	prefs .putInteger("tymba",0);
		 	prefs .putInteger("chasi",0);
		 	prefs .putLong("vremraboti",0);
		 	prefs .putInteger("obmanvremeni",0);
		 	prefs .putInteger("kakairabota",0);
		 	prefs .putInteger("zarabotalvsego",0);
		 	prefs .putInteger("shoper",0);
		 	prefs .putLong("vremzadania1",0);
		 	prefs .putLong("vremzadania2",0);
		 	prefs .putLong("vremzadania3",0);
		 	prefs .putLong("vremzadania4",0);
		 	prefs .putLong("vremzadania5",0);
		 	prefs .putLong("vremzadania6",0);
		 	prefs .putLong("vremzadania7",0);
		 	prefs .putLong("vremzadania8",0);
		 	prefs .putInteger("kypta4ki",0);
		 	prefs .putInteger("vsegozadaie1",0);
		 	prefs .putInteger("vsegozadaie2",0);
		 	prefs .putInteger("vsegozadaie3",0);
		 	prefs .putInteger("vsegozadaie4",0);
		 	prefs .putInteger("vsegozadaie5",0);
		 	prefs .putInteger("vsegozadaie6",0);
		 	prefs .putInteger("vsegozadaie7",0);
		 	prefs .putInteger("vsegozadaie8",0);
		 	prefs .putInteger("videoposmotrel",0);
		 	prefs .putInteger("protein",0);
		 	prefs .putInteger("pol",1);
		 	prefs .putInteger("stena",1);
		 	prefs .putInteger("okno",1);
		 	prefs .putInteger("plintys",1);
		 	prefs .putLong("vremzadania9",0);
		 	prefs .putLong("vremzadania10",0);
		 	prefs .putLong("vremzadania11",0);
		 	prefs .putLong("vremzadania12",0);
		 	prefs .putInteger("vsegozadaie9",0);
		 	prefs .putInteger("vsegozadaie10",0);
		 	prefs .putInteger("vsegozadaie11",0);
		 	prefs .putInteger("vsegozadaie12",0);
		 	prefs .putLong("vremzadania13",0);
		 	prefs .putLong("vremzadania14",0);
		 	prefs .putLong("vremzadania15",0);
		 	prefs .putLong("vremzadania16",0);
		 	prefs .putInteger("vsegozadaie13",0);
		 	prefs .putInteger("vsegozadaie14",0);
		 	prefs .putInteger("vsegozadaie15",0);
		 	prefs .putInteger("vsegozadaie16",0);
			String huck= getMd("502000100000000000000000000000000000000111100000000000000005277726");
			prefs .putString("repytation",huck);
	   	}else{
		   // zachisl1 holds the muscle gain in inverted form. For example, 23 repetitions give
		   // 23/10 = 2, or 46/10 = 4 with doubling; ~zachisl1 recovers the gain.
		   long momenttime=System.currentTimeMillis();
		   int zachisl1;
		   if(game.getYdvoeniemishc()==1){
			   zachisl1=~(~kolvozanatia*2/10);}else{
		     zachisl1=~(~kolvozanatia/10);}
		  long zachisl2;
		  // If protein was used this round, the stored task time is 4,500,000 ms (75 minutes)
		  // earlier than now.
		  if(ispolzovalprotein==1){zachisl2=System.currentTimeMillis()-4500000;     }else{zachisl2=System.currentTimeMillis();}

	  	   // Values are read again in plain form, so the signature string below needs inversion
	  	   // only for the keys being changed.
	  	   rubli=prefs.getInteger("rubli");
	  	   dollari=prefs.getInteger("dollar");
	  	   // Each changed value is computed from the stored one and kept inverted. With stored
	  	   // mishci 120 and a gain of 2, mishci becomes ~122 and ~mishci writes 122; krytost
	  	   // likewise becomes the stored value plus 3.
	  	   krytost=~(prefs.getInteger("krytost")+3);
	  	   mishci=~(prefs.getInteger("mishci")+~zachisl1);
	  	   trysi=prefs.getInteger("trysi");
	  	   shorti=prefs.getInteger("shorti");
	  	   futbolka=prefs.getInteger("futbolka");
	  	   napulsnik=prefs.getInteger("napulsnik");
	  	   botinki=prefs.getInteger("botinki");
	  	   kepki=prefs.getInteger("kepki");
	  	   mebel=prefs.getInteger("mebel");
	  	   tymba=prefs.getInteger("tymba");
	  	   chasi=prefs.getInteger("chasi");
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
		   vremzadania9=zachisl2;
		   vremzadania10=prefs.getLong("vremzadania10");
		   vremzadania11=prefs.getLong("vremzadania11");
		   vremzadania12=prefs.getLong("vremzadania12");
		   // The task total grows by this round's repetitions; for example, a stored 40 plus 23
		   // gives ~63.
		   vsegozadaie9=~(prefs.getInteger("vsegozadaie9")+~kolvozanatia);
		   vsegozadaie10=prefs.getInteger("vsegozadaie10");
		   vsegozadaie11=prefs.getInteger("vsegozadaie11");
		   vsegozadaie12=prefs.getInteger("vsegozadaie12");
		   vremzadania13=prefs.getLong("vremzadania13");
		   vremzadania14=prefs.getLong("vremzadania14");
		   vremzadania15=prefs.getLong("vremzadania15");
		   vremzadania16=prefs.getLong("vremzadania16");
		   vsegozadaie13=prefs.getInteger("vsegozadaie13");
		   vsegozadaie14=prefs.getInteger("vsegozadaie14");
		   vsegozadaie15=prefs.getInteger("vsegozadaie15");
		   vsegozadaie16=prefs.getInteger("vsegozadaie16");
		   	 
			// Fewer than 10 repetitions write nothing and only show a toast. Ten or more write the
			// four changed keys together with a signature built from exactly the values written.
			if(~kolvozanatia>9){ 
			String huck= getMd(Integer.toString(rubli)+Integer.toString(dollari)+Integer.toString(~krytost)+Integer.toString(~mishci)+Integer.toString(trysi)+Integer.toString(shorti)+Integer.toString(futbolka)+
						   Integer.toString(napulsnik)+Integer.toString(botinki)+Integer.toString(kepki)+Integer.toString(mebel)+Integer.toString(tymba)+Integer.toString(chasi)+Long.toString(vremraboti)+Integer.toString(obmanvremeni)+
						   Integer.toString(kakairabota)+Integer.toString(zarabotalvsego)+Integer.toString(shoper)+Long.toString(vremzadania1)+Long.toString(vremzadania2)+Long.toString(vremzadania3)+
						   Long.toString(vremzadania4)+Long.toString(vremzadania5)+Long.toString(vremzadania6)+Long.toString(vremzadania7)+Long.toString(vremzadania8)+Integer.toString(kypta4ki)+
						   Integer.toString(vsegozadaie1)+Integer.toString(vsegozadaie2)+Integer.toString(vsegozadaie3)+Integer.toString(vsegozadaie4)+Integer.toString(vsegozadaie5)+Integer.toString(vsegozadaie6)+
						   Integer.toString(vsegozadaie7)+Integer.toString(vsegozadaie8)+Integer.toString(videoposmotrel)+Integer.toString(protein)+Integer.toString(pol)+Integer.toString(stena)+Integer.toString(okno)+Integer.toString(plintys)+
						   Long.toString(vremzadania9)+Long.toString(vremzadania10)+Long.toString(vremzadania11)+Long.toString(vremzadania12)+Integer.toString(~vsegozadaie9)+Integer.toString(vsegozadaie10)+Integer.toString(vsegozadaie11)+
						   Integer.toString(vsegozadaie12)+Long.toString(vremzadania13)+Long.toString(vremzadania14)+Long.toString(vremzadania15)+Long.toString(vremzadania16)+Integer.toString(vsegozadaie13)+Integer.toString(vsegozadaie14)+Integer.toString(vsegozadaie15)+
						   Integer.toString(vsegozadaie16)+"5277726");
			prefs .putInteger("mishci",~mishci);
		   	prefs .putInteger("krytost",~krytost);
		   	prefs .putLong("vremzadania9",vremzadania9);
			prefs .putInteger("vsegozadaie9",~vsegozadaie9);
			prefs .putString("repytation",huck); 
			
			// After saving, the game's reminder, leaderboard and bonus calls run. postleader runs
			// only when game.TimeProverka() is 1 and receives krytost and vsegozadaie9 in their
			// inverted in-memory form, with -1 in every other slot.
			game.Napominanie();
			
			if(game.TimeProverka()==1){game.postleader(krytost, -1, -1, -1, -1, -1, -1, -1, -1, vsegozadaie9,-1,-1,-1,-1,-1,-1,-1);}	
	 		if(game.getInternet()==1){game.ZachislBonusHour(9,~kolvozanatia);}
		}else{game.toast("<10 (((");}

		}
    	// Flush runs on every path, including the reset and the toast case, so reset defaults are
    	// persisted as well.
    	prefs.flush();
    }
    
    
    
    
	/**
	 * Returns the MD5 of the string as 32 lowercase hex digits; protein() and zapis() compare this
	 * with the stored "repytation" value.
	 */
	public String getMd(String bb) {
		
		String vmd5 = md5(bb);
	        
		return vmd5;
	}   
	/**
	 * Hashes the string's bytes in the platform default charset; digits and '-' encode the same
	 * way in ASCII-compatible charsets. Each byte is then written as two hex digits, high nibble
	 * first, so byte 0x3A gives "3a". Returns null only when MD5 is unavailable.
	 */
	private String md5(String in) {
	    try {
	        MessageDigest digest = MessageDigest.getInstance("MD5");
	        digest.reset();
	        digest.update(in.getBytes());
	        byte[] hash = digest.digest();
	        int len = hash.length;
	        // len << 1 sizes the builder for two characters per byte: 32 for the 16 bytes of an
	        // MD5 digest.
	        final StringBuilder sb = new StringBuilder(len << 1);
	        for (int i = 0; i < len; i++) {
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
