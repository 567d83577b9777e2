/*
 * Runs a timed tapping exercise. Each press and release of a button plays a 12-frame animation
 * forward and back and counts one cycle, while a 35-second timer runs down. show() resets session
 * state through dannie() and then loads assets. render() calls showMenu() each frame; it draws and
 * also advances the animation and timer from flags that the touch handlers set. When time runs
 * out, zapis() checks an MD5 digest over many "GameData" preferences and either resets them or
 * adds the results and stores a new digest; protein() uses the same check to spend protein for
 * time. Most counters are held bitwise-complemented.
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

public class ZadanNogi implements Screen, InputProcessor{
	public Map<String, Texture> textures;
	/**
	 * Holds every region that showMenu() draws, keyed by name. loadTextures() fills it, and
	 * showMenu() looks up "kadr"+kadra, so the keys "kadr1" to "kadr12" must all exist.
	 */
	public Map<String,TextureRegion> textureRegions = new HashMap<String,TextureRegion>(); 
	MyGame game;
	/**
	 * World size of the camera: every draw coordinate and touch hit box below is in these 1024 by
	 * 512 units.
	 */
	float CAMERA_WIDTH = 1024.0f;
	float CAMERA_HEIGHT = 512.0f;
	public OrthographicCamera cam;
	private SpriteBatch spriteBatch;
	private Texture knopa,fon,kadri1,kadri2,kadri3,kvadrat,ramka,images;
	private int height;
	private int width;
	public float ppuX; // pixels per unit on the X axis
	public float ppuY; // pixels per unit on the Y axis
	/**
	 * back and sheider record that a touch started on the back button or on the protein button.
	 * touchUp acts only if the flag is still set, and then clears both.
	 */
	boolean back = false;
	boolean sheider = false;
	/**
	 * Button state read by showMenu(). In 1 (idle) the animation rewinds; in 2 (held) it advances;
	 * in 3 the full press was reached, the animation rewinds and a cycle is counted at frame 1.
	 * Touches switch between 1 and 2 only while it is not 3.
	 */
	int knopochka =1;
	/**
	 * Current animation frame, kept between 1 and 12 by showMenu(). It selects region "kadr"+kadra
	 * and sets the height of the progress bar.
	 */
	int kadra =1;
	/**
	 * timekadr is the time in ms of the last frame change. smenakadr is the gap that must pass
	 * before each forward step, while backward steps need only 20 ms, so a press needs at least 11
	 * steps of more than 48 ms.
	 */
	long timekadr =0;
	long smenakadr =48;
	/**
	 * Completed cycles this session, stored complemented: -1 means 0. Each count does ~(~k+1),
	 * turning -1 into -2, which is 0 into 1.
	 */
	int kolvozanatia = -1;
	/**
	 * Gain shown at the bottom left, recomputed from the cycle count after each completed cycle.
	 */
	float pokazmishci;
	/**
	 * 0 while the session runs and 1 once zapisdannie() has ended it. At 1 the timer freezes,
	 * counting stops and the back button appears.
	 */
	int konec = 0;
	/**
	 * 1 while the protein button may be used. dannie() sets it when stored protein is above 0; it
	 * is cleared after one use or at session end.
	 */
	int daprotein = 0;
	/**
	 * proteinka, mishci and vsego hold the stored "protein", "mishci" and "vsegozadaie4" values
	 * complemented, as dannie() reads them; applying ~ gives the stored value back.
	 */
	int proteinka = -1;
	int mishci = -1;
	/**
	 * Seconds left: recomputed each frame as 35 minus the whole seconds since startzadania, and
	 * set to 0 once it drops below 1.
	 */
	int ostalos = 35;
	int vsego = -1;
	/**
	 * Set to 1 by protein(). zapis() then stores a "vremzadania4" time 1,800,000 ms (30 minutes)
	 * earlier than now.
	 */
	int ispolzovalprotein = 0;
	/**
	 * Offsets of the rising result label after the session ends. x grows by 0.2 per frame and y =
	 * x², so after 50 frames x = 10 and y = 100; growth stops once y reaches 600, near x = 24.5.
	 */
	float xFynkcia;
	float yFynkcia;
	private BitmapFont font,font1,font2;
	/**
	 * 1 selects the Russian sheet and labels and 0 the English ones; show() sets it from
	 * game.getLanguage().
	 */
	int languageLocal;
	Music muzika;
	Sound knopka;
	/**
	 * Label parts chosen by language in loadTextures() and joined with numbers in showMenu().
	 */
	String timePrefix,timeSuffix,tiredLabel,totalLabel;
    /**
     * Start time in ms. The timer counts from it, and protein() moves it 30,000 ms later to add 30
     * seconds.
     */
    long startzadania;
	
	/**
	 * Only keeps the game reference; assets and session state are set up in show().
	 */
	public ZadanNogi(MyGame game)
    {
        this.game = game;
    }
	/**
	 * Runs each time the screen is shown. dannie() must come before loadTextures(), because the
	 * frame set is chosen from mishci, which dannie() reads. Before any resize, width and height
	 * are 0, so these ppu values stay 0 until resize() replaces them.
	 */
	@Override
	public void show() {
		game.internet(1);
		if(game.getLanguage() == 1){
		languageLocal = 1;}//рус
		else{languageLocal = 0;
		}//англ
		textures = new HashMap<String, Texture>();
		ppuX = width /  CAMERA_WIDTH;
		ppuY = height / CAMERA_HEIGHT;		
		spriteBatch = new SpriteBatch();
		cam = new OrthographicCamera(CAMERA_WIDTH, CAMERA_HEIGHT);
		dannie();
		loadTextures();
		// Routes touches to this screen. Catching the back key keeps the system from handling it,
		// and keyDown and keyUp swallow it.
		Gdx.input.setInputProcessor(this);
		Gdx.input.setCatchBackKey(true);
		
	}
	
	/**
	 * Resets every per-session field, so showing the screen again starts a fresh 35-second
	 * session, then reads the stored values in complemented form.
	 */
	void dannie(){
		xFynkcia = 0;
		yFynkcia = 0;
		pokazmishci = 0;
		
		startzadania = System.currentTimeMillis();
		
		kolvozanatia = -1;
		konec = 0;
		ispolzovalprotein = 0;
		
		timekadr =0;
		kadra = 1;
		back = false;
		sheider = false;
		knopochka=1;
		smenakadr = 48;
		
		Preferences prefs = Gdx.app.getPreferences("GameData");
		// Values are complemented on read, so a missing key, which reads as 0, gives -1 here and 0
		// again through ~.
		vsego = ~prefs.getInteger("vsegozadaie4");
		mishci = ~prefs.getInteger("mishci");
		proteinka = ~prefs.getInteger("protein");
		prefs.flush();
		daprotein = 0;	
		// ~proteinka is the stored protein count; the button is enabled only when it is above 0.
		if(~proteinka>0){daprotein = 1;}
		
	}
    
    /**
     * Moves the camera centre. render() passes the world centre (512, 256), so world 0..1024 by
     * 0..512 fills the view.
     */
    public void SetCamera(float camerax, float cameray) {
		cam.position.set(camerax, cameray, 0.0f);
		cam.update();
    }
	
	/**
	 * Music loads and loops only when "volume" is 1, with one of six tracks chosen by
	 * game.getMusika(); every texture, font and the click sound load in either case.
	 */
	private void loadTextures() {
		Preferences prefs = Gdx.app.getPreferences("GameData");
		if (prefs.getInteger("volume") == 1) {
			
			int musik = game.getMusika();
			if (musik == 1){
				muzika = Gdx.audio.newMusic(Gdx.files
					.internal("audio/zvyk1.mp3"));}
			if (musik == 2){
				muzika = Gdx.audio.newMusic(Gdx.files
						.internal("audio/zvyk2.mp3"));}
			if (musik == 3){
				muzika = Gdx.audio.newMusic(Gdx.files
						.internal("audio/zvyk3.mp3"));}
			if (musik == 4){
				muzika = Gdx.audio.newMusic(Gdx.files
						.internal("audio/zvyk4.mp3"));}
			if (musik == 5){
				muzika = Gdx.audio.newMusic(Gdx.files
						.internal("audio/zvyk5.mp3"));}
			if (musik == 6){
				muzika = Gdx.audio.newMusic(Gdx.files
						.internal("audio/zvyk6.mp3"));}
		
		muzika.setLooping(true);
		muzika.play();
		}		
		prefs.flush();
		// The click sound is played by touchDown when the back button is pressed.
		knopka = Gdx.audio.newSound(Gdx.files.internal("audio/knopka.mp3"));	
		fon = new Texture(Gdx.files.internal("zadania/fon.jpg"));
		ramka = new Texture(Gdx.files.internal("zadania/ramka.png"));
		kvadrat = new Texture(Gdx.files.internal("zadania/kvadrat.png"));
		knopa = new Texture(Gdx.files.internal("zadania/knopa.png"));
		
			// Cuts the button sheet into 2 by 2 quarters. showMenu() draws the lower-left one as
			// the protein button while protein is usable and the lower-right one otherwise.
			TextureRegion[][] sheid = TextureRegion.split(knopa, knopa.getWidth() / 2, knopa.getHeight() / 2);
			textureRegions.put("sheider1", sheid[1][0]);
			textureRegions.put("sheider2", sheid[1][1]);
		
			// Picks one of five frame folders by the stored "mishci" value: below 100, 100–599,
			// 600–1499, 1500–2799, and 2800 or more. A value of 700, for example, loads folder 3.
			if(~mishci<100){
				kadri1 = new Texture(Gdx.files.internal("zadania/1/zadanie4_1.png"));	
				kadri2 = new Texture(Gdx.files.internal("zadania/1/zadanie4_2.png"));
				kadri3 = new Texture(Gdx.files.internal("zadania/1/zadanie4_3.png"));
			}
			else if(~mishci>=100 &&  ~mishci<600){
				kadri1 = new Texture(Gdx.files.internal("zadania/2/zadanie4_1.png"));	
				kadri2 = new Texture(Gdx.files.internal("zadania/2/zadanie4_2.png"));
				kadri3 = new Texture(Gdx.files.internal("zadania/2/zadanie4_3.png"));
			}
			else if(~mishci>=600 &&  ~mishci<1500){
				kadri1 = new Texture(Gdx.files.internal("zadania/3/zadanie4_1.png"));	
				kadri2 = new Texture(Gdx.files.internal("zadania/3/zadanie4_2.png"));
				kadri3 = new Texture(Gdx.files.internal("zadania/3/zadanie4_3.png"));
			}
			else if(~mishci>=1500 &&  ~mishci<2800){
				kadri1 = new Texture(Gdx.files.internal("zadania/4/zadanie4_1.png"));	
				kadri2 = new Texture(Gdx.files.internal("zadania/4/zadanie4_2.png"));
				kadri3 = new Texture(Gdx.files.internal("zadania/4/zadanie4_3.png"));
			}
			else if(~mishci>=2800){
				kadri1 = new Texture(Gdx.files.internal("zadania/5/zadanie4_1.png"));	
				kadri2 = new Texture(Gdx.files.internal("zadania/5/zadanie4_2.png"));
				kadri3 = new Texture(Gdx.files.internal("zadania/5/zadanie4_3.png"));
			}			
			
			// Each of the three sheets holds four frames in a 2 by 2 grid, read row by row, which
			// gives "kadr1" to "kadr12" in play order.
			TextureRegion[][] tmpkad1 = TextureRegion.split(kadri1, kadri1.getWidth() / 2, kadri1.getHeight() / 2);
			TextureRegion[][] tmpkad2 = TextureRegion.split(kadri2, kadri2.getWidth() / 2, kadri2.getHeight() / 2);
			TextureRegion[][] tmpkad3 = TextureRegion.split(kadri3, kadri3.getWidth() / 2, kadri3.getHeight() / 2);
			textureRegions.put("kadr1", tmpkad1[0][0]);
			textureRegions.put("kadr2", tmpkad1[0][1]);
			textureRegions.put("kadr3", tmpkad1[1][0]);
			textureRegions.put("kadr4", tmpkad1[1][1]);
			
			textureRegions.put("kadr5", tmpkad2[0][0]);
			textureRegions.put("kadr6", tmpkad2[0][1]);
			textureRegions.put("kadr7", tmpkad2[1][0]);
			textureRegions.put("kadr8", tmpkad2[1][1]);
			
			textureRegions.put("kadr9", tmpkad3[0][0]);
			textureRegions.put("kadr10",tmpkad3[0][1]);
			textureRegions.put("kadr11",tmpkad3[1][0]);
			textureRegions.put("kadr12",tmpkad3[1][1]);
		
		if(languageLocal == 1){
			images=new Texture(Gdx.files.internal("imagesrus.png"));	
			// The Russian sheet is cut into 2 columns by 6 rows and the English one by 12 rows, so
			// the back label comes from a different cell. The 4 by 4 button cut also uses
			// different columns per language: "knop" is drawn in states 1 and 2, and
			// "knopreserved" in state 3.
			TextureRegion[][] tmp = TextureRegion.split(images, images.getWidth() / 2, images.getHeight() / 6);
			TextureRegion[][] tmp1 = TextureRegion.split(knopa, knopa.getWidth() / 4, knopa.getHeight() / 4);
			textureRegions.put("knop", tmp1[0][1]);
			textureRegions.put("knopreserved", tmp1[0][3]);
			textureRegions.put("back", tmp[1][0]);
			timePrefix = "Ост. ";
			timeSuffix = " сек";
			tiredLabel = "Устал: ";
			totalLabel = "Всего: ";
		}
		else{
			images=new Texture(Gdx.files.internal("images.png"));	
			TextureRegion[][] tmp = TextureRegion.split(images, images.getWidth() / 2, images.getHeight() / 12);
			TextureRegion[][] tmp1 = TextureRegion.split(knopa, knopa.getWidth() / 4, knopa.getHeight() / 4);
			textureRegions.put("knop", tmp1[0][0]);
			textureRegions.put("knopreserved", tmp1[0][2]);
			textureRegions.put("back", tmp[3][1]);
			timePrefix = "Left ";
			timeSuffix = " sec";
			tiredLabel = "Tired: ";
			totalLabel = "Total: ";
		}
	
	 // All three fonts share one glyph file with different page images and scales: font for the
	 // counters, font1 for the timer line and font2 for the total line.
	 font= new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"), 
	    		         Gdx.files.internal("fonts/poetsen.png"), false);
	    	font.getData().setScale(0.57f,0.57f);
	    	
	    	font1= new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"), 
	    		         Gdx.files.internal("fonts/poetsen3.png"), false);
	    	font1.getData().setScale(0.43f,0.43f);
	    	
	    	font2= new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"), 
	    		         Gdx.files.internal("fonts/poetsen2.png"), false);
	    	font2.getData().setScale(0.29f,0.29f);
	}
	
	/**
	 * Draws the whole screen and also advances state, so it must run between begin() and end() in
	 * render(). Frame changes are limited both by the render rate and by the ms checks.
	 */
	public void showMenu() {
		
        spriteBatch.draw(fon,0,0, 1024,512);
        
        spriteBatch.draw(textureRegions.get("kadr"+kadra),60,-76, 500,500);
        	if(knopochka == 1){
        		spriteBatch.draw(textureRegions.get("knop"),730,278, 190,170);
        		// In state 1 the frame only steps back, so releasing before frame 12 rewinds
        		// without counting anything.
        		if(kadra>1){if(System.currentTimeMillis()-timekadr>20){kadra--;timekadr = System.currentTimeMillis();}}    		
        	}
        	if(knopochka == 2){
        		spriteBatch.draw(textureRegions.get("knop"),750,298, 150,130);
        		// While held, frames step forward. Reaching frame 12 while the session runs
        		// switches to state 3, so the release half plays even if the finger stays down.
        		if(kadra<12){
                if(System.currentTimeMillis()-timekadr>smenakadr){kadra++;timekadr = System.currentTimeMillis();}
                if(kadra==12&&konec==0){knopochka = 3;}
        		}
        	}
        	if(knopochka == 3){spriteBatch.draw(textureRegions.get("knopreserved"),730,278, 190,170);
        		if(kadra>1){
        		if(System.currentTimeMillis()-timekadr>20){kadra--;timekadr = System.currentTimeMillis();}
        		// A cycle counts only when the rewind reaches frame 1 with konec at 0. Both
        		// kolvozanatia and vsego grow by one, and the state returns to 1.
        		if(kadra==1&&konec==0){
        			kolvozanatia = ~(~kolvozanatia+1);
        			vsego = ~(~vsego+1);
        		knopochka =1;
        		// The muscle gain is shown with two decimals through integer math. For example, 7
        		// reps gives 700/20 = 35, shown as 0.35. When doubled it gives 1400/20 = 70, shown
        		// as 0.7.
        		if(game.getYdvoeniemishc()==1){pokazmishci=(float)((2*~kolvozanatia*100/20))/100;}
        		else{pokazmishci=(float)(~kolvozanatia*100/20)/100;}
        		
        		}}
        	}      	
         // The shaker is drawn enlarged while pressed and usable. Once protein is spent or the
         // session ends, daprotein is 0 and the other region is drawn at normal size.
         if(~proteinka>0&&daprotein==1){  
        	 if(!sheider){
        	 spriteBatch.draw(textureRegions.get("sheider1"), 756, 125, 138,138);
        	 }
        	 else{spriteBatch.draw(textureRegions.get("sheider1"), 745, 114, 160,160);}
        	 }
         else{spriteBatch.draw(textureRegions.get("sheider2"), 756, 125, 138,138);}       	
        	 
        	// Counts of two or more digits are drawn 11 units further left than single digits.
        	if(~proteinka>9){
				font.draw(spriteBatch, ""+ ~proteinka, 800,214);}
			else{
				font.draw(spriteBatch, ""+ ~proteinka, 811,214);}
         
        	spriteBatch.draw(ramka,630,80, 51,368);
        	// The bar height follows the frame: (int)(0.67 × kadra) squares of 46 units. Frame 12
        	// gives 8 squares, which is 368 units, the full frame height; frame 1 gives none.
        	int kvadratov = (int)(0.67*kadra);
        	for(int i = 0; i< kvadratov; i++){
        		spriteBatch.draw(kvadrat,630,i*46+80, 51,46);
        	}
        
        if(konec == 1){
        	if(!back){spriteBatch.draw(textureRegions.get("back"), 753, 10, 256,64);}
        	else{ spriteBatch.draw(textureRegions.get("back"), 773, 15, 216,54);}
           }
        font.draw(spriteBatch, ""+ ~kolvozanatia, 640,500);
        // The timer freezes once konec is 1, so the last value stays on screen.
        if(konec==0){ostalos=35-(int)((System.currentTimeMillis()-startzadania)/1000);}
        font1.draw(spriteBatch, ""+ timePrefix+ostalos+timeSuffix, 512,60);
        	// zapisdannie() is called on every frame after time is up, but the konec check inside
        	// it lets it act only the first time.
        	if(ostalos<1){ostalos = 0;
        		zapisdannie();
        		}
        	// After the session, the gain is drawn cut to a whole number (1.5 shows as +1) and
        	// rises along y = x². Before that it shows with decimals at a fixed spot.
        	if(konec==1){
        		if(yFynkcia< 600){
            		xFynkcia+=0.2f;
            		yFynkcia = xFynkcia*xFynkcia;
            		}
            	font.draw(spriteBatch, "+"+(int)pokazmishci+"<", 5+xFynkcia ,65+yFynkcia);
        	}
           else{  
        	font.draw(spriteBatch, "+"+ pokazmishci+"<", 5 ,65);
           }
           // The total comes from vsego, which starts at the stored count and grows with each
           // cycle in this session.
           font2.draw(spriteBatch, ""+ totalLabel+~vsego, 0 ,20);

	}

	/**
	 * keyDown and keyUp consume every key without acting on it, including the caught back key.
	 */
	@Override
	public boolean keyDown(int keycode) {
		return true;
	}

	@Override
	public boolean keyUp(int keycode) {
		
		return true;
	}

	

	@Override
	public boolean keyTyped(char character) {
		
		return false;
	}
	
	

	@Override
	public void resume()
    {

    }
	/**
	 * Stops input from reaching this screen; assets stay loaded until dispose().
	 */
	@Override
	public void hide(){
		Gdx.input.setInputProcessor(null);		
	}
	/**
	 * Each release runs in its own try block, so an exception from one, for example on a resource
	 * that was never created, does not skip the rest. touchUp calls this before switching screens.
	 */
	@Override
	public void dispose()
    {
		Gdx.input.setInputProcessor(null);
		try{
			game.dispose();}
		catch (Exception e) {}
		try{
			fon.dispose();}
		catch (Exception e) {}	
		try{
			images.dispose();}
		catch (Exception e) {}
		try{
			knopa.dispose();}
		catch (Exception e) {}
		try{
			font.dispose();}
		catch (Exception e) {}
		try{
			font1.dispose();}
		catch (Exception e) {}
		try{
			font2.dispose();}
		catch (Exception e) {}
		try{
			kvadrat.dispose();}
		catch (Exception e) {}
		try{
			ramka.dispose();}
		catch (Exception e) {}
		try{
			kadri1.dispose();}
		catch (Exception e) {}
		try{
			kadri2.dispose();}
		catch (Exception e) {}
		try{
			kadri3.dispose();}
		catch (Exception e) {}
		try{
			muzika.dispose();}
		catch (Exception e) {}
		
		try{
			knopka.dispose();}
		catch (Exception e) {}
		try{
			spriteBatch.dispose();}
		catch (Exception e) {}
		try{
			textures.clear();}
		catch (Exception e) {}
		try{
			textureRegions.clear();}
		catch (Exception e) {}
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		
		return false;
	}
	
	/**
	 * Converts screen coordinates to world units: y is flipped with height - y, and both axes are
	 * divided by pixels per unit. On a 2048 by 1024 screen, a tap at (1600, 100) becomes (800,
	 * 462), inside the main button box 730–920 by 278–448.
	 */
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		
		// A back press registers only after the session has ended, which is when the button is
		// drawn.
		if((height-y)/ppuY>=10&&(height-y)/ppuY<=74&&x/ppuX>=753&&x/ppuX<=1009 && konec ==1){
			back = true;
			knopka.play();
			}
		if((height-y)/ppuY>=278&&(height-y)/ppuY<=448&&x/ppuX>=730&&x/ppuX<=920&&knopochka!=3){knopochka=2;}
		// This protein box matches the 138-unit shaker. touchUp uses the larger 160-unit box of
		// the enlarged shaker, so a slight slide still counts.
		if((height-y)/ppuY>=125&&(height-y)/ppuY<=263&&x/ppuX>=756&&x/ppuX<=894&&daprotein==1){
				sheider = true;}
		
		
		return true;
	}

	/**
	 * Acts only on Android. Elsewhere it returns false and leaves the flags as touchDown set them.
	 */
	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		if(Gdx.app.getType().equals(Application.ApplicationType.Android)){	
			// Leaving needs both the press and the release on the back box. Assets are disposed
			// before control passes to game.zadania.
			if((height-y)/ppuY>=10&&(height-y)/ppuY<=74&&x/ppuX>=753&&x/ppuX<=1009 && back){
				dispose();
				game.setScreen(game.zadania);
				}
			 // Releasing on the main button returns state 2 to 1, so the animation rewinds. A
			 // release elsewhere leaves the button held.
			 if((height-y)/ppuY>=278&&(height-y)/ppuY<=448&&x/ppuX>=730&&x/ppuX<=920&&knopochka!=3){
				knopochka=1;				
				}
			 if((height-y)/ppuY>=114&&(height-y)/ppuY<=274&&x/ppuX>=745&&x/ppuX<=905&&daprotein==1&&sheider){
					protein();
					}			 
			 // Both flags are cleared on every release, so a press that slides off its button is
			 // cancelled.
			 back = false;
			 sheider = false;
			return true;}
	return false;	
	}

	public boolean touchMoved(int x, int y) {
		
		return false;
	}
	
	/**
	 * Resets the camera and projection each frame, clears to black, then draws everything in one
	 * batch through showMenu().
	 */
	@Override
	public void render(float delta) {		
		SetCamera(CAMERA_WIDTH / 2.0f, CAMERA_HEIGHT / 2.0f); // Центральная
																// камера.
		spriteBatch.setProjectionMatrix(cam.combined);
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		spriteBatch.begin();

		showMenu();

		spriteBatch.end();		 		
	}
@Override
	public void pause()
	{

	}
	
	/**
	 * Stores the new size and recomputes pixels per unit through setSize(); the touch handlers
	 * depend on both.
	 */
	@Override
	public void resize(int width, int height) {
		this.setSize(width, height);
		this.width = width;
		this.height = height;
	}	
	
	/**
	 * For example, 1280 by 720 gives ppuX = 1.25 and ppuY = 1.40625.
	 */
	public void setSize(int w, int h) {
		this.width = w;
		this.height = h;
		ppuX = (float) width / CAMERA_WIDTH;
		ppuY = (float) height / CAMERA_HEIGHT;
	}
	
	/**
	 * Reads every key the check covers and joins them in a fixed order with a constant suffix,
	 * then compares the MD5 of that string with "repytation". The order and form of each value
	 * must match wherever this digest is written, or every later check fails.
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
			
			long vremzadania1 = prefs.getLong("vremzadania1");
			long vremzadania2 = prefs.getLong("vremzadania2");
			long vremzadania3 = prefs.getLong("vremzadania3");
			long vremzadania4 = prefs.getLong("vremzadania4");
			long vremzadania5 = prefs.getLong("vremzadania5");
			long vremzadania6 = prefs.getLong("vremzadania6");
			long vremzadania7 = prefs.getLong("vremzadania7");
			long vremzadania8 = prefs.getLong("vremzadania8");
			int kypta4ki = prefs.getInteger("kypta4ki");
			
			int vsegozadaie1 = prefs.getInteger("vsegozadaie1");
			int vsegozadaie2 = prefs.getInteger("vsegozadaie2");
			int vsegozadaie3 = prefs.getInteger("vsegozadaie3");
			int vsegozadaie4 = prefs.getInteger("vsegozadaie4");
			int vsegozadaie5 = prefs.getInteger("vsegozadaie5");
			int vsegozadaie6 = prefs.getInteger("vsegozadaie6");
			int vsegozadaie7 = prefs.getInteger("vsegozadaie7");
			int vsegozadaie8 = prefs.getInteger("vsegozadaie8");
			
			int videoposmotrel = prefs.getInteger("videoposmotrel");
			int protein = ~prefs.getInteger("protein");
			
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
			int vsegozadaie11= prefs.getInteger("vsegozadaie11");
			int vsegozadaie12 = prefs.getInteger("vsegozadaie12");
			
			long vremzadania13 = prefs.getLong("vremzadania13");
			long vremzadania14 = prefs.getLong("vremzadania14");
			long vremzadania15 = prefs.getLong("vremzadania15");
			long vremzadania16 = prefs.getLong("vremzadania16");
			
			int vsegozadaie13 = prefs.getInteger("vsegozadaie13");
			int vsegozadaie14 = prefs.getInteger("vsegozadaie14");
			int vsegozadaie15 = prefs.getInteger("vsegozadaie15");
			int vsegozadaie16 = prefs.getInteger("vsegozadaie16");
			
			// Complemented locals are turned back with ~, so the string contains the values
			// exactly as stored.
			String dlaproverki =Integer.toString(rubli)+Integer.toString(dollari)+Integer.toString(~krytost)+Integer.toString(~mishci)
					+Integer.toString(trysi)+Integer.toString(shorti)+Integer.toString(futbolka)+Integer.toString(napulsnik)+Integer.toString(botinki)
					+Integer.toString(kepki)+Integer.toString(mebel)+Integer.toString(tymba)+Integer.toString(chasi)+Long.toString(vremraboti)
					+Integer.toString(obmanvremeni)
					+Integer.toString(kakairabota)+Integer.toString(zarabotalvsego)+Integer.toString(shoper)
					+Long.toString(vremzadania1)+Long.toString(vremzadania2)+Long.toString(vremzadania3)+Long.toString(vremzadania4)+Long.toString(vremzadania5)+Long.toString(vremzadania6)+Long.toString(vremzadania7)+Long.toString(vremzadania8)
					+Integer.toString(kypta4ki)
					+Integer.toString(vsegozadaie1)+Integer.toString(vsegozadaie2)+Integer.toString(vsegozadaie3)+Integer.toString(vsegozadaie4)+Integer.toString(vsegozadaie5)+Integer.toString(vsegozadaie6)+Integer.toString(vsegozadaie7)+Integer.toString(vsegozadaie8)
					+Integer.toString(videoposmotrel)+Integer.toString(~protein)
					+Integer.toString(pol)+Integer.toString(stena)+Integer.toString(okno)+Integer.toString(plintys)
					+Long.toString(vremzadania9)+Long.toString(vremzadania10)+Long.toString(vremzadania11)+Long.toString(vremzadania12)
					+Integer.toString(vsegozadaie9)+Integer.toString(vsegozadaie10)+Integer.toString(vsegozadaie11)+Integer.toString(vsegozadaie12)
					+Long.toString(vremzadania13)+Long.toString(vremzadania14)+Long.toString(vremzadania15)+Long.toString(vremzadania16)
					+Integer.toString(vsegozadaie13)+Integer.toString(vsegozadaie14)+Integer.toString(vsegozadaie15)+Integer.toString(vsegozadaie16)
					+"5277726";
				
			String by = prefs.getString("repytation");
			
			int	proverkadannix = 0;			
			if(getMd(dlaproverki).equals(by)){proverkadannix = 1;}
			// On a mismatch, every covered key returns to a fixed default and "repytation" gets
			// the digest of a fixed string; no protein is spent.
			if(proverkadannix == 0){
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
				prefs.putLong("vremzadania9",0);
				prefs.putLong("vremzadania10",0);
				prefs.putLong("vremzadania11",0);
				prefs.putLong("vremzadania12",0);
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
				prefs.putString("repytation", huck);}
			else{
				
		 // Spends one stored protein. The local is complemented, so ~(~protein-1) lowers the
		 // stored count by one, for example from 3 to 2. startzadania moves 30 s later, and the
		 // button is disabled for the rest of the session.
		 if(~protein>0){
			 protein = ~(~protein-1);
			 ispolzovalprotein = 1;		
			 daprotein = 0;
			 proteinka = protein;
			 startzadania+=30000;
			 }
		
		// The new digest uses the same values as the check, except for the lowered protein. It
		// must therefore be saved together with the new count.
		String huck = getMd(Integer.toString(rubli)+Integer.toString(dollari)+Integer.toString(~krytost)+Integer.toString(~mishci)
				+Integer.toString(trysi)+Integer.toString(shorti)+Integer.toString(futbolka)+Integer.toString(napulsnik)+Integer.toString(botinki)
				+Integer.toString(kepki)+Integer.toString(mebel)+Integer.toString(tymba)+Integer.toString(chasi)+Long.toString(vremraboti)
				+Integer.toString(obmanvremeni)
				+Integer.toString(kakairabota)+Integer.toString(zarabotalvsego)+Integer.toString(shoper)
				+Long.toString(vremzadania1)+Long.toString(vremzadania2)+Long.toString(vremzadania3)+Long.toString(vremzadania4)+Long.toString(vremzadania5)+Long.toString(vremzadania6)+Long.toString(vremzadania7)+Long.toString(vremzadania8)
				+Integer.toString(kypta4ki)
				+Integer.toString(vsegozadaie1)+Integer.toString(vsegozadaie2)+Integer.toString(vsegozadaie3)+Integer.toString(vsegozadaie4)+Integer.toString(vsegozadaie5)+Integer.toString(vsegozadaie6)+Integer.toString(vsegozadaie7)+Integer.toString(vsegozadaie8)
				+Integer.toString(videoposmotrel)+Integer.toString(~protein)
				+Integer.toString(pol)+Integer.toString(stena)+Integer.toString(okno)+Integer.toString(plintys)
				+Long.toString(vremzadania9)+Long.toString(vremzadania10)+Long.toString(vremzadania11)+Long.toString(vremzadania12)
				+Integer.toString(vsegozadaie9)+Integer.toString(vsegozadaie10)+Integer.toString(vsegozadaie11)+Integer.toString(vsegozadaie12)
				+Long.toString(vremzadania13)+Long.toString(vremzadania14)+Long.toString(vremzadania15)+Long.toString(vremzadania16)
				+Integer.toString(vsegozadaie13)+Integer.toString(vsegozadaie14)+Integer.toString(vsegozadaie15)+Integer.toString(vsegozadaie16)
				+"5277726");
			
		prefs.putInteger("protein", ~protein);
		prefs.putString("repytation", huck);
		}	
		     	// Writes the changes from whichever branch ran.
		     	prefs.flush();	 
	}
	/**
	 * Ends the session once. State 3 blocks new presses and the protein button is disabled;
	 * results are then saved through zapis() before game.megstranichnii(1) is called.
	 */
	void zapisdannie(){		
		if(konec == 0){		
			konec = 1;
			knopochka=3;
			daprotein = 0;
			zapis();	
			game.megstranichnii(1);
			}	
	}
	
	/**
	 * Runs the same digest check as protein(). Here "vsegozadaie4" is read complemented while
	 * "protein" is not, and each ~ is undone in the string.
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
			long vremzadania1 = prefs.getLong("vremzadania1");
			long vremzadania2 = prefs.getLong("vremzadania2");
			long vremzadania3 = prefs.getLong("vremzadania3");
			long vremzadania4 = prefs.getLong("vremzadania4");
			long vremzadania5 = prefs.getLong("vremzadania5");
			long vremzadania6 = prefs.getLong("vremzadania6");
			long vremzadania7 = prefs.getLong("vremzadania7");
			long vremzadania8 = prefs.getLong("vremzadania8");
			int kypta4ki = prefs.getInteger("kypta4ki");			
			int vsegozadaie1 = prefs.getInteger("vsegozadaie1");
			int vsegozadaie2 = prefs.getInteger("vsegozadaie2");
			int vsegozadaie3 = prefs.getInteger("vsegozadaie3");
			int vsegozadaie4 = ~prefs.getInteger("vsegozadaie4");
			int vsegozadaie5 = prefs.getInteger("vsegozadaie5");
			int vsegozadaie6 = prefs.getInteger("vsegozadaie6");
			int vsegozadaie7 = prefs.getInteger("vsegozadaie7");
			int vsegozadaie8 = prefs.getInteger("vsegozadaie8");			
			int videoposmotrel = prefs.getInteger("videoposmotrel");
			int protein = prefs.getInteger("protein");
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
			int vsegozadaie11= prefs.getInteger("vsegozadaie11");
			int vsegozadaie12 = prefs.getInteger("vsegozadaie12");			
			long vremzadania13 = prefs.getLong("vremzadania13");
			long vremzadania14 = prefs.getLong("vremzadania14");
			long vremzadania15 = prefs.getLong("vremzadania15");
			long vremzadania16 = prefs.getLong("vremzadania16");
			int vsegozadaie13 = prefs.getInteger("vsegozadaie13");
			int vsegozadaie14 = prefs.getInteger("vsegozadaie14");
			int vsegozadaie15 = prefs.getInteger("vsegozadaie15");
			int vsegozadaie16 = prefs.getInteger("vsegozadaie16");					
			
			String dlaproverki =Integer.toString(rubli)+Integer.toString(dollari)+Integer.toString(~krytost)+Integer.toString(~mishci)
					+Integer.toString(trysi)+Integer.toString(shorti)+Integer.toString(futbolka)+Integer.toString(napulsnik)+Integer.toString(botinki)
					+Integer.toString(kepki)+Integer.toString(mebel)+Integer.toString(tymba)+Integer.toString(chasi)+Long.toString(vremraboti)
					+Integer.toString(obmanvremeni)
					+Integer.toString(kakairabota)+Integer.toString(zarabotalvsego)+Integer.toString(shoper)
					+Long.toString(vremzadania1)+Long.toString(vremzadania2)+Long.toString(vremzadania3)+Long.toString(vremzadania4)+Long.toString(vremzadania5)+Long.toString(vremzadania6)+Long.toString(vremzadania7)+Long.toString(vremzadania8)
					+Integer.toString(kypta4ki)
					+Integer.toString(vsegozadaie1)+Integer.toString(vsegozadaie2)+Integer.toString(vsegozadaie3)+Integer.toString(~vsegozadaie4)+Integer.toString(vsegozadaie5)+Integer.toString(vsegozadaie6)+Integer.toString(vsegozadaie7)+Integer.toString(vsegozadaie8)
					+Integer.toString(videoposmotrel)+Integer.toString(protein)
					+Integer.toString(pol)+Integer.toString(stena)+Integer.toString(okno)+Integer.toString(plintys)
					+Long.toString(vremzadania9)+Long.toString(vremzadania10)+Long.toString(vremzadania11)+Long.toString(vremzadania12)
					+Integer.toString(vsegozadaie9)+Integer.toString(vsegozadaie10)+Integer.toString(vsegozadaie11)+Integer.toString(vsegozadaie12)
					+Long.toString(vremzadania13)+Long.toString(vremzadania14)+Long.toString(vremzadania15)+Long.toString(vremzadania16)
					+Integer.toString(vsegozadaie13)+Integer.toString(vsegozadaie14)+Integer.toString(vsegozadaie15)+Integer.toString(vsegozadaie16)
					+"5277726";
				
			String by = prefs.getString("repytation");
			
			int	proverkadannix = 0;			
			if(getMd(dlaproverki).equals(by)){proverkadannix = 1;}
			if(proverkadannix == 0){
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
				prefs.putLong("vremzadania9",0);
				prefs.putLong("vremzadania10",0);
				prefs.putLong("vremzadania11",0);
				prefs.putLong("vremzadania12",0);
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
				prefs.putString("repytation", huck);		
				}	
			else{
			
		System.currentTimeMillis();
		int zachisl1 = 0;		
		// The gain added to "mishci" is whole cycles divided by 20, with the cycles doubled first
		// when game.getYdvoeniemishc() is 1. Thirty cycles give 1, or 3 when doubled (60/20). The
		// two complements cancel out.
		if(game.getYdvoeniemishc()==1){zachisl1 = ~(~kolvozanatia*2/20);}
		else{zachisl1 = ~(~kolvozanatia/20);	}
		
		// If protein was used, a time 30 minutes before now is stored as "vremzadania4".
		long zachisl2 = 0;
		if(ispolzovalprotein == 1){zachisl2 = System.currentTimeMillis()-1800000;}
		else{zachisl2 = System.currentTimeMillis();}
		
		// Values are read again. "krytost" gets +1, "mishci" gets the gain and "vsegozadaie4" gets
		// the cycle count, each held complemented: a stored 10 plus 30 cycles makes vsegozadaie4 =
		// ~40.
		rubli = prefs.getInteger("rubli");
		dollari = prefs.getInteger("dollar");		
		krytost = ~(prefs.getInteger("krytost")+1);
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
		vremzadania4 = zachisl2;
		vremzadania5 = prefs.getLong("vremzadania5");
		vremzadania6 = prefs.getLong("vremzadania6");
		vremzadania7 = prefs.getLong("vremzadania7");
		vremzadania8 = prefs.getLong("vremzadania8");
		vsegozadaie1 = prefs.getInteger("vsegozadaie1");
		vsegozadaie2 = prefs.getInteger("vsegozadaie2");
		vsegozadaie3 = prefs.getInteger("vsegozadaie3");
		vsegozadaie4 = ~(prefs.getInteger("vsegozadaie4")+~kolvozanatia);
		vsegozadaie5 = prefs.getInteger("vsegozadaie5");
		vsegozadaie6 = prefs.getInteger("vsegozadaie6");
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
		vsegozadaie11= prefs.getInteger("vsegozadaie11");
		vsegozadaie12 = prefs.getInteger("vsegozadaie12");			
		vremzadania13 = prefs.getLong("vremzadania13");
		vremzadania14 = prefs.getLong("vremzadania14");
		vremzadania15 = prefs.getLong("vremzadania15");
		vremzadania16 = prefs.getLong("vremzadania16");
		vsegozadaie13 = prefs.getInteger("vsegozadaie13");
		vsegozadaie14 = prefs.getInteger("vsegozadaie14");
		vsegozadaie15 = prefs.getInteger("vsegozadaie15");
		vsegozadaie16 = prefs.getInteger("vsegozadaie16");
		
		// Results are saved only for 15 or more cycles. Fewer cycles only show a toast and leave
		// the stored values as they were.
		if(~kolvozanatia>14){
		String huck = getMd(Integer.toString(rubli)+Integer.toString(dollari)+Integer.toString(~krytost)+Integer.toString(~mishci)
				+Integer.toString(trysi)+Integer.toString(shorti)+Integer.toString(futbolka)+Integer.toString(napulsnik)+Integer.toString(botinki)
				+Integer.toString(kepki)+Integer.toString(mebel)+Integer.toString(tymba)+Integer.toString(chasi)+Long.toString(vremraboti)
				+Integer.toString(obmanvremeni)
				+Integer.toString(kakairabota)+Integer.toString(zarabotalvsego)+Integer.toString(shoper)
				+Long.toString(vremzadania1)+Long.toString(vremzadania2)+Long.toString(vremzadania3)+Long.toString(vremzadania4)+Long.toString(vremzadania5)+Long.toString(vremzadania6)+Long.toString(vremzadania7)+Long.toString(vremzadania8)
				+Integer.toString(kypta4ki)
				+Integer.toString(vsegozadaie1)+Integer.toString(vsegozadaie2)+Integer.toString(vsegozadaie3)+Integer.toString(~vsegozadaie4)+Integer.toString(vsegozadaie5)+Integer.toString(vsegozadaie6)+Integer.toString(vsegozadaie7)+Integer.toString(vsegozadaie8)
				+Integer.toString(videoposmotrel)+Integer.toString(protein)
				+Integer.toString(pol)+Integer.toString(stena)+Integer.toString(okno)+Integer.toString(plintys)
				+Long.toString(vremzadania9)+Long.toString(vremzadania10)+Long.toString(vremzadania11)+Long.toString(vremzadania12)
				+Integer.toString(vsegozadaie9)+Integer.toString(vsegozadaie10)+Integer.toString(vsegozadaie11)+Integer.toString(vsegozadaie12)
				+Long.toString(vremzadania13)+Long.toString(vremzadania14)+Long.toString(vremzadania15)+Long.toString(vremzadania16)
				+Integer.toString(vsegozadaie13)+Integer.toString(vsegozadaie14)+Integer.toString(vsegozadaie15)+Integer.toString(vsegozadaie16)
				+"5277726");
		
		// Only the four changed keys and the new digest are written; the other keys already match
		// the digest input.
		prefs.putInteger("mishci", ~mishci);
		prefs.putInteger("krytost", ~krytost);
		prefs.putLong("vremzadania4",vremzadania4);
		prefs.putInteger("vsegozadaie4", ~vsegozadaie4);		
		prefs.putString("repytation", huck);
		// game.postleader runs only when game.TimeProverka() is 1, and it receives krytost and
		// vsegozadaie4 still complemented. When game.getInternet() is 1, the cycle count also goes
		// to game.ZachislBonusHour with 4.
		game.Napominanie();
		if(game.TimeProverka()==1){
		game.postleader(krytost,-1,-1,-1,vsegozadaie4,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1);}
		
		
        if(game.getInternet() == 1){
        	game.ZachislBonusHour(4,~kolvozanatia);
        }
		}
		else{game.toast("<15 (((");}
		}
			
			prefs.flush();
		
	}
	
	
	
	
	/**
	 * Returns the MD5 of the string as 32 lowercase hex digits, or null when MD5 is unavailable.
	 */
	public String getMd(String bb){
		String vmd5 = md5(bb);
		return vmd5;
	}
		    
    private String md5(String in) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(in.getBytes());
            byte[] hash = digest.digest();
            final int len = hash.length;
            // Each of the 16 digest bytes becomes two hex digits, high half first, so the capacity
            // is len << 1. The masks drop the sign of negative bytes: -85 (0xAB) gives "ab".
            final StringBuilder hs = new StringBuilder(len << 1);
            for(int i = 0; i < len; i++){
            	// получем старший полубайт
                hs.append(Character.forDigit((hash[i] & 0xF0) >> 4, 16));
                // получаем младший полубайт
                hs.append(Character.forDigit(hash[i] & 0x0F, 16));
            }
            return hs.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
}
