/*
 * Runs one timed exercise session. The player holds a pump button to drive a 12-frame animation
 * up; the animation then falls back on its own, and each full up-and-down cycle counts one
 * repetition within 35 seconds. show loads session state from the "GameData" preferences through
 * dannie before loading textures, because the frame set depends on the stored mishci value. render
 * calls showMenu every frame; showMenu both draws and advances the button state machine and the
 * countdown, reading the flags knopochka, back and sheider that touchDown and touchUp set. When
 * time runs out, zapis runs once: it checks an MD5 digest over all stored values and then either
 * resets them or adds the session's earnings, and protein() runs the same check before spending
 * one protein for 30 extra seconds.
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
 * Acts as both the libGDX screen and its own input processor. It registers itself for input in
 * show and unregisters in hide and dispose, so touches reach it only while it is the active
 * screen.
 */
public class ZadanGantel implements Screen, InputProcessor {
	// Ссылка на экземпляр Игры
	MyGame game;

	// Камера, отображающая нашу игровую зону на экран устройства
	public OrthographicCamera cam;
    public Map<String, Texture> textures;
	public Map<String, TextureRegion> textureRegions = new HashMap<String, TextureRegion>();

	// Пиксели на единицу мира
	public float ppuX; // Отношение текущей ширины экрана к размерам нашей игровой зоны
	public float ppuY; // Отношение текущей высоты экрана к размерам нашей игровой зоны

	// Размеры нашей игровой зоны (размеры в мировых единицах)
    float CAMERA_WIDTH = 1024;
    float CAMERA_HEIGHT = 512;
    
    /**
     * True while the back button is held down after the session has ended; showMenu draws the
     * button smaller while it is set.
     */
    boolean back = false;
    /**
     * True while the protein button is held; showMenu then draws the button at 160 instead of 138
     * units.
     */
    boolean sheider = false;
    /**
     * Reward shown on screen: repetitions divided by 10, or doubled repetitions divided by 10 when
     * game.getYdvoeniemishc() is 1.
     */
    float pokazmishci;
    
    /**
     * 1 selects the Russian image sheet and labels in loadTextures; any other language value gives
     * the English ones.
     */
    int languageLocal;
    
    /**
     * Session start in epoch milliseconds. protein() moves it 30000 ms later, which adds 30
     * seconds to the countdown.
     */
    long startzadania;
    /**
     * Repetition count kept as a bitwise complement: -1 means 0 and -2 means 1, so ~kolvozanatia
     * is the real count.
     */
    int kolvozanatia = -1;
    /**
     * 0 while the session runs, 1 once time is up and results have been written; zapisdannie
     * switches it only once.
     */
    int konec = 0;
    /**
     * 1 while a protein can still be spent this session; cleared after one use and when the
     * session ends.
     */
    int daprotein = 0;
    /**
     * Complement of the stored protein count; ~proteinka is the number drawn on the protein
     * button.
     */
    int proteinka = -1;
    /**
     * Complement of the stored mishci value; ~mishci picks which of the five frame sets
     * loadTextures loads.
     */
    int mishci = -1;
    /**
     * Whole seconds left, recomputed each frame while konec is 0 and clamped to 0 when it runs
     * out.
     */
    int ostalos = 35;
    /**
     * Complement of the stored vsegozadaie5 total. It rises with every counted repetition for
     * display, but is persisted only by zapis.
     */
    int vsego = -1;
    /**
     * Banner height in world units, game.getAdw() divided by ppuY plus one, or 0 when
     * game.getInternet() is not 1.
     */
    int heightbanner = 0;
    /**
     * Set to 1 by protein(); makes zapis store a time 45 minutes earlier in vremzadania5.
     */
    int ispolzovalprotein = 0;
    
    // Переменные для кнопки
    int knopochka = 1; //Визуальное состояние кнопки
    
    //Переменные для кадров  
    int kadra = 1;
    /**
     * Time of the last frame step in epoch milliseconds, shared by the forward and backward
     * animation.
     */
    long timekadr = 0;
    /**
     * Minimum milliseconds between forward frame steps while the button is held; backward steps
     * use a fixed 20 ms.
     */
    long smenakadr = 40;

    
    private int width; // Ширина для всего экрана
    private int height; // Высота для всего экрана
      
    /**
     * Localized label strings chosen in loadTextures and concatenated with numbers in showMenu.
     */
    String timePrefix,timeSuffix,tiredLabel,totalLabel;
    
    private Texture knopa,fon,ramka,kvadrat;
    private Texture kadri1,kadri2,kadri3;
    private BitmapFont font,font1,font2;
    private Texture images;
    Sound knopka;
    Music muzika;

    private SpriteBatch spriteBatch; // Нужен для отображения разных 2D объектов нашей игры
    /**
     * Horizontal offset of the flying reward text after the session ends; yFynkcia is kept equal
     * to its square.
     */
    float xFynkcia;
    float yFynkcia;

	public ZadanGantel(MyGame game) {
		this.game = game;
	}

    /**
     * Вызывается при показе экрана, выполняет инициализацию
     */
    @Override
    public void show () {
    	
    	game.internet(1);
    	// Uses whatever ppuY holds at this moment, as set by an earlier setSize call.
    	if(game.getInternet()==1) heightbanner=(int)(game.getAdw()/ppuY)+1;
    	else heightbanner=0;
    	
    	if(game.getLanguage()==1) languageLocal=1;
    	else languageLocal=0;

        // Создаем хранилище текстур
        textures = new HashMap<String, Texture>();
 
        // Вычисляем пиксели на единицу мира для определения масштабирования
        ppuX = (width) / CAMERA_WIDTH;
        // Example: a 1920x1080 screen gives ppuX = 1920/1024 = 1.875 and ppuY = 1080/512 ≈ 2.11,
        // so the world is stretched separately on each axis.
        ppuY = (height) / CAMERA_HEIGHT;

        // Создаем Спрайровый Батч, который нам нужен для отображения всех объектов игры
        spriteBatch = new SpriteBatch(); 
 
        // Устанавливаем камеру
        cam = new OrthographicCamera(CAMERA_WIDTH, CAMERA_HEIGHT);

        // dannie must come before loadTextures because loadTextures reads mishci to choose the
        // frame set.
        dannie();
        
        loadTextures();
 
        // Теперь этот класс будет получать все события
        Gdx.input.setInputProcessor(this);
        // Catching the back key stops the system back action; keyDown and keyUp then consume it,
        // so the key does nothing on this screen.
        Gdx.input.setCatchBackKey(true);

    }
    
    /**
     * Resets every per-session field so the screen can be shown again from a clean state, then
     * reloads the stored totals. The protein count and the all-time total come from preferences.
     */
    void dannie(){
    	xFynkcia=0;
    	yFynkcia=0;
    	pokazmishci=0;
        startzadania = System.currentTimeMillis(); 
        kolvozanatia = -1;
        konec = 0;
        timekadr=0;
        kadra=1;
        ispolzovalprotein = 0;
        sheider = false;
        back = false;
        smenakadr=40;
        knopochka=1;
        
        // Значения в настройках хранятся в инвертированном виде (~)
        Preferences prefs = Gdx.app.getPreferences("GameData");
        // Preferences hold plain numbers and the fields hold their complements. For example, a
        // stored 5 becomes -6 here, and ~ applied to the field gives 5 back.
        vsego = ~prefs.getInteger("vsegozadaie5");
        mishci = ~prefs.getInteger("mishci");
        proteinka = ~ prefs.getInteger("protein");
    	prefs.flush();
    	
    	daprotein=0;
    	// Protein is offered only when the stored count is positive, e.g. stored 2 gives
    	// ~proteinka = 2 and daprotein = 1.
    	if(~proteinka>0) daprotein = 1;
    }

    /**
     * Установить камеру в координаты с центром в x, y.
     *
     * @param x the x
     * @param y the y
     */
    public void SetCamera(float x, float y) {
        // Centering at (512, 256), as render does, makes world x 0..1024 and y 0..512 fill the
        // viewport.
        cam.position.set(x, y, 0);
        cam.update();
 
    } 

    /**
     * Загрузить все текстуры
     */
    private void loadTextures() {
    	// Builds every asset for the session. The frame sheets depend on mishci and the labels and
    	// button cells on languageLocal, so dannie must have run first.
    	Preferences prefs = Gdx.app.getPreferences("GameData");
        // Music plays only when the stored "volume" is 1; game.getMusika() picks one of six
        // looping tracks.
        if(prefs.getInteger("volume")==1){
	        int musik = game.getMusika();
	        if(musik==1) muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk1.mp3"));  		
	        if(musik==2) muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk2.mp3"));
	        if(musik==3) muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk3.mp3"));
	        if(musik==4) muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk4.mp3"));
	        if(musik==5) muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk5.mp3"));
	        if(musik==6) muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk6.mp3"));
	        
	        muzika.setLooping(true);
	        muzika.play();
        }
        prefs.flush();
        
        // Click sound played by touchDown when the back button is pressed.
        knopka = Gdx.audio.newSound(Gdx.files.internal("audio/knopka.mp3"));
        
    	// Игровые текстуры
        fon = new Texture(Gdx.files.internal("zadania/fon.jpg"));
        ramka = new Texture(Gdx.files.internal("zadania/ramka.png"));
        kvadrat = new Texture(Gdx.files.internal("zadania/kvadrat.png"));
        
    	knopa = new Texture(Gdx.files.internal("zadania/knopa.png"));
        // knopa is split into a 2x2 grid here; the bottom row gives the enabled and disabled
        // protein button images.
        TextureRegion[][] sheid = TextureRegion.split(knopa, knopa.getWidth() / 2, knopa.getHeight() / 2);
        textureRegions.put("sheider1",sheid[1][0]);
        textureRegions.put("sheider2",sheid[1][1]);
        
        
        //Кадры
        if (~mishci < 100) {
			kadri1 = new Texture(Gdx.files.internal("zadania/1/zadanie6_1.png"));
			kadri2 = new Texture(Gdx.files.internal("zadania/1/zadanie6_2.png"));
			kadri3 = new Texture(Gdx.files.internal("zadania/1/zadanie6_3.png"));
		}
		else if (~mishci >= 100 && ~mishci < 600) {
			kadri1 = new Texture(Gdx.files.internal("zadania/2/zadanie6_1.png"));
			kadri2 = new Texture(Gdx.files.internal("zadania/2/zadanie6_2.png"));
			kadri3 = new Texture(Gdx.files.internal("zadania/2/zadanie6_3.png"));
		}
		else if (~mishci >= 600 && ~mishci < 1500) {
			kadri1 = new Texture(Gdx.files.internal("zadania/3/zadanie6_1.png"));
			kadri2 = new Texture(Gdx.files.internal("zadania/3/zadanie6_2.png"));
			kadri3 = new Texture(Gdx.files.internal("zadania/3/zadanie6_3.png"));
		}
		else if (~mishci >= 1500 && ~mishci < 2800) {
			kadri1 = new Texture(Gdx.files.internal("zadania/4/zadanie6_1.png"));
			kadri2 = new Texture(Gdx.files.internal("zadania/4/zadanie6_2.png"));
			kadri3 = new Texture(Gdx.files.internal("zadania/4/zadanie6_3.png"));
		}
		else if (~mishci >= 2800) {
			kadri1 = new Texture(Gdx.files.internal("zadania/5/zadanie6_1.png"));
			kadri2 = new Texture(Gdx.files.internal("zadania/5/zadanie6_2.png"));
			kadri3 = new Texture(Gdx.files.internal("zadania/5/zadanie6_3.png"));
		}
		
		// Each of the three sheets is a 2x2 grid, giving 12 frames in total.
		TextureRegion[][] tmpkad1 = TextureRegion.split(kadri1, kadri1.getWidth() / 2, kadri1.getHeight() / 2);
		TextureRegion[][] tmpkad2 = TextureRegion.split(kadri2, kadri2.getWidth() / 2, kadri2.getHeight() / 2);
		TextureRegion[][] tmpkad3 = TextureRegion.split(kadri3, kadri3.getWidth() / 2, kadri3.getHeight() / 2);
		
		// Frames are numbered row by row across the sheets so showMenu can fetch "kadr" + kadra
		// for kadra 1..12.
		textureRegions.put("kadr1",tmpkad1[0][0]);
        textureRegions.put("kadr2",tmpkad1[0][1]);
        textureRegions.put("kadr3",tmpkad1[1][0]);
        textureRegions.put("kadr4",tmpkad1[1][1]);
        textureRegions.put("kadr5",tmpkad2[0][0]);
        textureRegions.put("kadr6",tmpkad2[0][1]);
        textureRegions.put("kadr7",tmpkad2[1][0]);
        textureRegions.put("kadr8",tmpkad2[1][1]);
        textureRegions.put("kadr9",tmpkad3[0][0]);
        textureRegions.put("kadr10",tmpkad3[0][1]);
        textureRegions.put("kadr11",tmpkad3[1][0]);
        textureRegions.put("kadr12",tmpkad3[1][1]);
        
        //Надписи
        if(languageLocal==1){	

	        images = new Texture(Gdx.files.internal("imagesrus.png"));
	        // The Russian sheet is cut into 2 columns by 6 rows and the English one into 2 by 12,
	        // so the back label sits in a different cell in each branch.
	        TextureRegion[][] tmp = TextureRegion.split(images, images.getWidth() / 2, images.getHeight() / 6);
	        // knopa is cut again into 4x4 cells; the pump button images are taken from its top
	        // row, with different columns per language.
	        TextureRegion[][] tmp1 = TextureRegion.split(knopa, knopa.getWidth() / 4, knopa.getHeight() / 4);
	        
	        textureRegions.put("knop",tmp1[0][1]);
	        textureRegions.put("knopreserved",tmp1[0][3]);
	            
	        textureRegions.put("back",tmp[1][0]); //кнопка назад
	        
	        timePrefix="Ост. ";
			timeSuffix=" сек";
			tiredLabel="Устал: ";
			totalLabel="Всего: ";

    	} else {

	        images = new Texture(Gdx.files.internal("images.png"));
	        TextureRegion[][] tmp = TextureRegion.split(images, images.getWidth() / 2, images.getHeight() / 12);
	        TextureRegion[][] tmp1 = TextureRegion.split(knopa, knopa.getWidth() / 4, knopa.getHeight() / 4);
	        
	        textureRegions.put("knop",tmp1[0][0]);
	        
	        textureRegions.put("knopreserved",tmp1[0][2]);
	            
	        textureRegions.put("back",tmp[3][1]); //кнопка назад
	        
	        timePrefix="Left ";
			timeSuffix=" sec";
			tiredLabel="Tired: ";
			totalLabel="Total: ";
    	}
        
        
        
        // Шрифты
        font = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"),Gdx.files.internal("fonts/poetsen.png"), false);
        font.getData().setScale(0.57f ,0.57f);
        
        font1 = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"),Gdx.files.internal("fonts/poetsen3.png"), false);
        font1.getData().setScale(0.43f ,0.43f);
        
        font2 = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"),Gdx.files.internal("fonts/poetsen2.png"), false);
        font2.getData().setScale(0.29f ,0.29f);
    }
    

    /**
     * Draws the whole screen and also runs the session logic each frame, based on wall-clock time
     * rather than the render delta. It must be called between spriteBatch.begin and end. knopochka
     * drives the cycle: 1 idle, 2 held, 3 returning.
     */
    public void showMenu () {  
      
    	spriteBatch.draw(fon,0,0,1024,512);
    	// kadra stays within 1..12, so the key always names a region stored in loadTextures.
    	spriteBatch.draw(textureRegions.get("kadr"+kadra),94,-34,480,480);
    	
    	
    	if(knopochka==1) {
    		spriteBatch.draw(textureRegions.get("knop"),730,278,190,170);
    		// When the button is released early, the animation slides back toward frame 1 without
    		// counting a repetition.
    		if(kadra>1) if (System.currentTimeMillis()-timekadr>20){
    			kadra--;
    			timekadr=System.currentTimeMillis();
    		}
    	}
    	
    	// While held, the animation advances one frame each time more than smenakadr ms have
    	// passed. Going from 1 to 12 takes 11 steps, so at least 11 × 41 = 451 ms.
    	if(knopochka==2){
    		spriteBatch.draw(textureRegions.get("knop"),750,298,150,130);
    		if(kadra<12){
    			if (System.currentTimeMillis()-timekadr>smenakadr){
    				kadra++;
    				timekadr=System.currentTimeMillis();
    			} 
    			
    			// Switching to state 3 at frame 12 locks the downswing, because touchDown and
    			// touchUp leave knopochka alone while it is 3.
    			if(kadra==12){
    				if(konec==0) knopochka=3;
    				
    			}
    		}
    	}    	
    	// The downswing runs at one frame per more than 20 ms, at least 11 × 21 = 231 ms, with the
    	// reserved button image shown.
    	if(knopochka==3){
    		spriteBatch.draw(textureRegions.get("knopreserved"),730,278,190,170);
    		if(kadra>1){
    			if (System.currentTimeMillis()-timekadr>20){
    				kadra--;
    				timekadr=System.currentTimeMillis();
    			} 
    			
    			// A repetition is counted only here, once per full 1→12→1 cycle, and only while
    			// the session is still running.
    			if(kadra==1) {
    				if(konec==0) {
    					// Example: -1 (0 reps) becomes ~(0 + 1) = -2, which means 1 rep; vsego
    					// rises the same way.
    					kolvozanatia = ~( ~kolvozanatia +1);
    					vsego = ~(~vsego+1);
    					knopochka=1;
    					// Example: 23 reps give 2.3 normally and 4.6 when doubling is on.
    					if(game.getYdvoeniemishc()==1){
    						pokazmishci=(float)(~kolvozanatia*2)/10;
        				} else {
        					pokazmishci=(float)(~kolvozanatia)/10;
        				}
    					
    				}
    			}
    		}
    	}
    	
    	

    	// Шейдер
    	if(~proteinka>0&&daprotein==1){
    		
    		if(!sheider){
	    		spriteBatch.draw(textureRegions.get("sheider1"),756,125,138,138);
	    	} else {
	    		spriteBatch.draw(textureRegions.get("sheider1"),745,114,160,160);
	    	}
    	} else {
    		spriteBatch.draw(textureRegions.get("sheider2"),756,125,138,138);
    		
    	}
    	
    	// Two-digit counts start 11 units further left so the number stays centered on the button.
    	if(~proteinka>9) font.draw(spriteBatch, ""+~proteinka , 800, 214);
    	else font.draw(spriteBatch, ""+~proteinka , 811, 214);

    	
        // Показываем полосу
        spriteBatch.draw(ramka, 630, 80, 51, 368);
        
        // Example: kadra 12 gives (int) 8.04 = 8 squares of 46 units, which fills the 368-unit
        // frame; kadra 1 gives 0 squares.
        int kvadratov = (int) (0.67 * kadra);
        for(int i=0;i<kvadratov;i++) spriteBatch.draw(kvadrat, 630, 80+i*46, 51, 46);
        
        
        
        // The back button appears only after the session has ended, and is drawn smaller while
        // pressed.
        if(konec==1){
        	if(!back){
            spriteBatch.draw(textureRegions.get("back"),753,10,256,64);
        	} else {
        		spriteBatch.draw(textureRegions.get("back"),773,15,216,54);
        	}
        }
        
       
        
        font.draw(spriteBatch, ""+ ~kolvozanatia, 640, 500); 
        // Example: 12.5 s after the start, 35 - 12 = 23 seconds are shown; after a protein the
        // start moves 30 s later, so 53 are shown.
        if(konec==0) ostalos = 35 - (int) ((System.currentTimeMillis() - startzadania) / 1000);
        font1.draw(spriteBatch, timePrefix + ostalos + timeSuffix, 512, 60); 
        // From here zapisdannie is called every frame once time is up, but its konec guard lets it
        // act only once.
        if(ostalos<1){
        	ostalos = 0;
        	zapisdannie();
        }
        
        // After the end, the reward text flies along a parabola: x grows 0.2 per frame and y = x².
        // It stops once y reaches 600 (about 123 frames, x ≈ 24.6), by which point 65 + y is above
        // the 512-unit top.
        if(konec==1) {
        	if(yFynkcia<600) {
        		xFynkcia+=0.2f;
		  		yFynkcia=xFynkcia * xFynkcia;
        	}
        	
        	
        	// The finished value is truncated to match what zapis credits. Example: 2.3 is shown
        	// as +2, and zapis adds 23 / 10 = 2.
        	font.draw(spriteBatch, "+" + (int) pokazmishci + "<",  5+xFynkcia,65+yFynkcia);
        }
        else font.draw(spriteBatch, "+" + pokazmishci + "<", 5, 65);
        
        // Показываем общее количество за все время
        font2.draw(spriteBatch,totalLabel + ~vsego, 0, 20); 
    }
    
     
    /**
     * Returning true marks every key release as handled, which together with setCatchBackKey
     * swallows the back key.
     */
    @Override
    public boolean keyUp (int keycode) {
            return true;
    }


    /**
     * Отключаем обработку ввода при скрытии экрана
     */
    @Override
    public void hide() {
        // Unregisters this screen so touches are no longer routed here after it stops being shown.
        Gdx.input.setInputProcessor(null);
    }

    /**
     * Stores the new screen size and recomputes pixels per world unit, which touchDown and touchUp
     * use to turn screen coordinates into world coordinates.
     */
    public void setSize(int w, int h) {
        this.width = w;
        this.height = h;
        
        // Вычисляем масштаб. Вычисляем пиксели на единицу мира (ppu), чтобы использовать их 
        // для масштабирования.
        ppuX = (width) / CAMERA_WIDTH;
        ppuY = (height) / CAMERA_HEIGHT;
        
        if(game.getInternet()==1) heightbanner=(int)(game.getAdw()/ppuY)+1;
    	else heightbanner=0;
    }
    
    /**
     * Изменения размеров устройства: переориентация экрана
     */
    @Override
    public void resize(int width, int height) {
        // setSize already stores width and height; the following two assignments write the same
        // values again.
        setSize(width, height);
        this.width = width;
        this.height = height;
    }

    /**
     * Метод для обновления экрана.
     * Рисует игровой экран целиком.
     * Делается подготовка к отображению - задание игровой камеры. 
     * Движок начинает отображать все элементы. 
     */
  
    @Override
    public void render(float delta) {
    	// The camera is re-centered every frame before its matrix is handed to the batch, so
    	// drawing uses the fixed 1024x512 world coordinates.
    	SetCamera(CAMERA_WIDTH / 2f, CAMERA_HEIGHT / 2f);
        spriteBatch.setProjectionMatrix(cam.combined);
     
        // Отчистка экрана
        Gdx.gl.glClearColor(0, 0, 0, 1);
        // Clears to opaque black before drawing, because the background is redrawn in full each
        // frame.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Рисуем все спрайты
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
        // Typed characters are not used by this screen.
        return false;
    }

    /**
     * Dispose.
     */
    @Override
    public void dispose() {
        // Input is unregistered first so no touch reaches this object while its textures, fonts
        // and sounds are being released.
        Gdx.input.setInputProcessor(null);
        // Делаем все по очереди с обратоботкой исключений, чтобы была возможность выгрузить все, 
        // которые загрузились на момент возникновения исключения
        try {
        game.dispose();
        } catch(Exception e ) { };
        try {
        fon.dispose();
        } catch(Exception e ) { };
        try {
        images.dispose();
        } catch(Exception e ) { };
        try {
        knopa.dispose();
        } catch(Exception e ) { };
        try {
        font.dispose();
        } catch(Exception e ) { };
        try {
        font1.dispose();
        } catch(Exception e ) { };
        try {
        font2.dispose();
        } catch(Exception e ) { };
        try {
            muzika.dispose();
        } catch(Exception e ) { };
        try {
            kvadrat.dispose();
        } catch(Exception e ) { };
        try {
            ramka.dispose();
        } catch(Exception e ) { };
        try {
            kadri1.dispose();
        } catch(Exception e ) { };
        try {
            kadri2.dispose();
        } catch(Exception e ) { };
        try {
            kadri3.dispose();
        } catch(Exception e ) { };
        try {
        	knopka.dispose();
        } catch(Exception e ) { };
        
        // Избавляемся от спрайтового батча
        try {
        spriteBatch.dispose();
        } catch(Exception e ) { };
        
        try {
			// Clearing the maps drops the references to regions whose textures were disposed
			// above.
			textures.clear();
		} catch (Exception e ) { };
		try {
			textureRegions.clear();
		} catch (Exception e ) { };
		
    }
    
    // Вспомогательные методы ввода
    @Override
    public boolean touchDragged (int x, int y, int pointer){ 
    	// Dragging is ignored; only press and release positions matter.
    	return false; 
    }
 
    public boolean touchMoved (int x, int y){
    	return false; 
    }
    @Override
    public boolean mouseMoved (int x, int y){ 
    	return false; 
    }
    @Override
    public boolean scrolled(float amountX, float amountY){ 
    	return false; 
    }
    

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
    	
    	// Screen y grows downward and the world grows upward, hence height - y. Example on a
    	// 2048x1024 screen (ppu 2): a touch at (1600, 900) maps to world (800, 62), inside the
    	// back button area. The back button only registers once the session has ended.
    	if((height-y)/ppuY>=10 && (height-y)/ppuY<=74 && x/ppuX>=753 && x/ppuX<=1009 && konec==1){
    		back = true;
    		knopka.play();
    	}
    	// The pump area matches the 190x170 button drawn at (730, 278).
    	if((height-y)/ppuY>=278 && (height-y)/ppuY<=448 && x/ppuX>=730 && x/ppuX<=920){
    		// A press during the locked downswing (state 3) is ignored so the current repetition
    		// finishes.
    		if(knopochka!=3) knopochka = 2;
		}
    	// Шейдер
    	if((height-y)/ppuY>=125 && (height-y)/ppuY<=263 && x/ppuX>=756 && x/ppuX<=894 && daprotein==1){
    		sheider = true;
    	}
    	// Every touch is reported as handled, whether or not it hit a button.
    	return true;
    }

    @Override
	public boolean keyDown (int keycode) {
		// Consumes every key press, including the caught back key.
		return true;
	}


    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
    	// Releases are processed only when running on Android; on other platforms this returns
    	// false and leaves back, sheider and knopochka as they are.
    	if (Gdx.app.getType().equals(Application.ApplicationType.Android)) {
	
    		// Leaving requires both a press that set back (only possible after the end) and a
    		// release inside the same button area.
    		if((height-y)/ppuY>=10 && (height-y)/ppuY<=74 && x/ppuX>=753 && x/ppuX<=1009){
    			if(back) {
    				dispose();
    				game.setScreen(game.zadania);
    			}
    		}
    		// Releasing the pump button returns the state to idle unless the downswing is locked,
    		// letting the animation fall back without counting.
    		if((height-y)/ppuY>=278 && (height-y)/ppuY<=448 && x/ppuX>=730 && x/ppuX<=920){
    			if(knopochka!=3) knopochka = 1;
    		}
    		
    		// The release area is the enlarged 160-unit button drawn while pressed, so a release
    		// near the edge of the grown image still counts.
    		if((height-y)/ppuY>=114 && (height-y)/ppuY<=274 && x/ppuX>=745 && x/ppuX<=905 && daprotein==1 && sheider){
    			protein();
    		}
    		// Both flags are cleared on every release, so each press must start over.
    		back = false;
    		sheider = false;
    		
    		return true;
    	}
    	else {
            
            return false;
    	}
    }
	
    /**
     * Spends one protein from preferences. It rebuilds the digest over all stored values and, if
     * the digest matches "repytation", decrements the protein count and adds 30 seconds. On a
     * mismatch it resets all stored values instead. The digest is then rewritten so later checks
     * cover the new count.
     */
    void protein() {
    	Preferences prefs = Gdx.app.getPreferences("GameData");
		// Получаем текущий иентарь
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
        int kypta4ki         = prefs.getInteger("kypta4ki");
        int vsegozadaie1 = prefs.getInteger("vsegozadaie1");
        int vsegozadaie2 = prefs.getInteger("vsegozadaie2");
        int vsegozadaie3 = prefs.getInteger("vsegozadaie3");
        int vsegozadaie4 = prefs.getInteger("vsegozadaie4");
        int vsegozadaie5 = prefs.getInteger("vsegozadaie5");
        int vsegozadaie6 = prefs.getInteger("vsegozadaie6");
        int vsegozadaie7 = prefs.getInteger("vsegozadaie7");
        int vsegozadaie8 = prefs.getInteger("vsegozadaie8");
        int videoposmotrel = prefs.getInteger("videoposmotrel");
        
        int protein = ~ prefs.getInteger("protein");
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
        	
	        //Попытка читерства)
	        int proverkadannix = 0;
	    	// Applying ~ to krytost, mishci and protein undoes the complement, so the string holds
	    	// the stored numbers in a fixed order plus a constant suffix. zapis builds the same
	    	// string in the same order, and the digest only matches if every writer keeps this
	    	// order.
	    	String dlaproverki = Integer.toString(rubli)+Integer.toString(dollari)+Integer.toString(~krytost)+Integer.toString(~mishci)
	    	+Integer.toString(trysi)+Integer.toString(shorti)+Integer.toString(futbolka)+Integer.toString(napulsnik)+Integer.toString(botinki)+Integer.toString(kepki)
	    	+Integer.toString(mebel)+Integer.toString(tymba)+Integer.toString(chasi)
	    	+Long.toString(vremraboti)+Integer.toString(obmanvremeni)+Integer.toString(kakairabota)+Integer.toString(zarabotalvsego)+Integer.toString(shoper)
	    	+Long.toString(vremzadania1)+Long.toString(vremzadania2)+Long.toString(vremzadania3)+Long.toString(vremzadania4)
	    	+Long.toString(vremzadania5)+Long.toString(vremzadania6)+Long.toString(vremzadania7)+Long.toString(vremzadania8)
	    	+Integer.toString(kypta4ki)+Integer.toString(vsegozadaie1)+Integer.toString(vsegozadaie2)+Integer.toString(vsegozadaie3)
	    	+Integer.toString(vsegozadaie4)+Integer.toString(vsegozadaie5)+Integer.toString(vsegozadaie6)+Integer.toString(vsegozadaie7)+Integer.toString(vsegozadaie8)
	    	+Integer.toString(videoposmotrel)+Integer.toString(~protein)+Integer.toString(pol)+Integer.toString(stena)+Integer.toString(okno)
	    	+Integer.toString(plintys)+Long.toString(vremzadania9)+Long.toString(vremzadania10)+Long.toString(vremzadania11)+Long.toString(vremzadania12)+Integer.toString(vsegozadaie9)+Integer.toString(vsegozadaie10)+Integer.toString(vsegozadaie11)+Integer.toString(vsegozadaie12)
	    	+Long.toString(vremzadania13)+Long.toString(vremzadania14)+Long.toString(vremzadania15)+Long.toString(vremzadania16)+Integer.toString(vsegozadaie13)+Integer.toString(vsegozadaie14)+Integer.toString(vsegozadaie15)+Integer.toString(vsegozadaie16)+"5277726";
	    	String by = prefs.getString("repytation");
	        
	        // Any difference in a stored value or in the order of the parts changes the digest,
	        // and the progress is then reset below.
	        if(getMd(dlaproverki).equals(by)) proverkadannix=1;
        
        // Проверка на читерство, при несовпадении сбрасываем данные
        if(proverkadannix==0){    		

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
        	
        	prefs.putLong("vremraboti", 0); //время работы
            prefs.putInteger("obmanvremeni", 0); //обман времени
            prefs.putInteger("kakairabota", 0); //текущая работа
            prefs.putInteger("zarabotalvsego", 0); //заработал всего на месяц
            prefs.putInteger("shoper", 0); //на что копить покупку
        	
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
            prefs.putInteger("vsegozadaie4",0);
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
            
            prefs.putString("repytation", huck);
	    } 
        else {

        	// Используем протеин: добавляем 30 секунд к заданию
            if(~protein>0) {
            	protein = ~(~protein-1);
            	ispolzovalprotein = 1;
            	daprotein=0; 
            	proteinka = protein;
            	// Moving the start 30000 ms later raises the seconds left, computed in showMenu,
            	// by 30.
            	startzadania += 30000;
            	
            }
            
        	//Записываем изменения
        	String huck = getMd(Integer.toString(rubli)+Integer.toString(dollari)+Integer.toString(~krytost)+Integer.toString(~mishci)
	    	+Integer.toString(trysi)+Integer.toString(shorti)+Integer.toString(futbolka)+Integer.toString(napulsnik)+Integer.toString(botinki)+Integer.toString(kepki)
	    	+Integer.toString(mebel)+Integer.toString(tymba)+Integer.toString(chasi)
	    	+Long.toString(vremraboti)+Integer.toString(obmanvremeni)+Integer.toString(kakairabota)+Integer.toString(zarabotalvsego)+Integer.toString(shoper)
	    	+Long.toString(vremzadania1)+Long.toString(vremzadania2)+Long.toString(vremzadania3)+Long.toString(vremzadania4)
	    	+Long.toString(vremzadania5)+Long.toString(vremzadania6)+Long.toString(vremzadania7)+Long.toString(vremzadania8)
	    	+Integer.toString(kypta4ki)+Integer.toString(vsegozadaie1)+Integer.toString(vsegozadaie2)+Integer.toString(vsegozadaie3)
	    	+Integer.toString(vsegozadaie4)+Integer.toString(vsegozadaie5)+Integer.toString(vsegozadaie6)+Integer.toString(vsegozadaie7)+Integer.toString(vsegozadaie8)
	    	+Integer.toString(videoposmotrel)+Integer.toString(~protein)+Integer.toString(pol)+Integer.toString(stena)+Integer.toString(okno)
	    	+Integer.toString(plintys)+Long.toString(vremzadania9)+Long.toString(vremzadania10)+Long.toString(vremzadania11)+Long.toString(vremzadania12)+Integer.toString(vsegozadaie9)+Integer.toString(vsegozadaie10)+Integer.toString(vsegozadaie11)+Integer.toString(vsegozadaie12)
	    	+Long.toString(vremzadania13)+Long.toString(vremzadania14)+Long.toString(vremzadania15)+Long.toString(vremzadania16)+Integer.toString(vsegozadaie13)+Integer.toString(vsegozadaie14)+Integer.toString(vsegozadaie15)+Integer.toString(vsegozadaie16)+"5277726");
	    	
        	prefs.putInteger("protein", ~protein);
	    	prefs.putString("repytation", huck);
				 
	    }

		// A single flush persists the protein count and its digest together, or the reset values.
		prefs.flush();

    }
     
     
    /**
     * Ends the session exactly once. It locks the button in state 3, disables protein, and writes
     * the results through zapis before notifying game.megstranichnii.
     */
    void zapisdannie() {
    	if(konec==0) {
    		konec = 1;
    		knopochka=3;
    		daprotein = 0;
    		zapis();
    		game.megstranichnii(1);
    	}
    }
     
    /**
     * Persists the finished session. It checks the digest as protein() does, then adds the reward
     * to mishci, 2 to krytost and the repetitions to vsegozadaie5. It also records a timestamp in
     * vremzadania5 and re-signs everything. Nothing is credited for fewer than 10 repetitions.
     */
    void zapis() {
    	Preferences prefs = Gdx.app.getPreferences("GameData");

			// Получаем текущий иентарь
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
            int kypta4ki         = prefs.getInteger("kypta4ki");
            int vsegozadaie1 = prefs.getInteger("vsegozadaie1");
            int vsegozadaie2 = prefs.getInteger("vsegozadaie2");
            int vsegozadaie3 = prefs.getInteger("vsegozadaie3");
            int vsegozadaie4 = prefs.getInteger("vsegozadaie4");
            // Here vsegozadaie5, krytost and mishci are complemented while protein is read raw.
            // The digest string still ends up holding only the stored numbers because the ~ in the
            // concatenation undoes the complements.
            int vsegozadaie5 = ~prefs.getInteger("vsegozadaie5");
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
            	
	            //Попытка читерства)
	            int proverkadannix = 0;
	        	String dlaproverki = Integer.toString(rubli)+Integer.toString(dollari)+Integer.toString(~krytost)+Integer.toString(~mishci)
		    	+Integer.toString(trysi)+Integer.toString(shorti)+Integer.toString(futbolka)+Integer.toString(napulsnik)+Integer.toString(botinki)+Integer.toString(kepki)
		    	+Integer.toString(mebel)+Integer.toString(tymba)+Integer.toString(chasi)
		    	+Long.toString(vremraboti)+Integer.toString(obmanvremeni)+Integer.toString(kakairabota)+Integer.toString(zarabotalvsego)+Integer.toString(shoper)
		    	+Long.toString(vremzadania1)+Long.toString(vremzadania2)+Long.toString(vremzadania3)+Long.toString(vremzadania4)
		    	+Long.toString(vremzadania5)+Long.toString(vremzadania6)+Long.toString(vremzadania7)+Long.toString(vremzadania8)
		    	+Integer.toString(kypta4ki)+Integer.toString(vsegozadaie1)+Integer.toString(vsegozadaie2)+Integer.toString(vsegozadaie3)
		    	+Integer.toString(vsegozadaie4)+Integer.toString(~vsegozadaie5)+Integer.toString(vsegozadaie6)+Integer.toString(vsegozadaie7)+Integer.toString(vsegozadaie8)
		    	+Integer.toString(videoposmotrel)+Integer.toString(protein)+Integer.toString(pol)+Integer.toString(stena)+Integer.toString(okno)
		    	+Integer.toString(plintys)+Long.toString(vremzadania9)+Long.toString(vremzadania10)+Long.toString(vremzadania11)+Long.toString(vremzadania12)+Integer.toString(vsegozadaie9)+Integer.toString(vsegozadaie10)+Integer.toString(vsegozadaie11)+Integer.toString(vsegozadaie12)
		    	+Long.toString(vremzadania13)+Long.toString(vremzadania14)+Long.toString(vremzadania15)+Long.toString(vremzadania16)+Integer.toString(vsegozadaie13)+Integer.toString(vsegozadaie14)+Integer.toString(vsegozadaie15)+Integer.toString(vsegozadaie16)+"5277726";
		    	String by = prefs.getString("repytation");
		        
		        if(getMd(dlaproverki).equals(by)) proverkadannix=1;
            
            // Проверка на читерство, при несовпадении сбрасываем данные
            if(proverkadannix==0){    		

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
            	
            	prefs.putLong("vremraboti", 0); //время работы
            	prefs.putInteger("obmanvremeni", 0); //обман времени
            	prefs.putInteger("kakairabota", 0); //текущая работа
            	prefs.putInteger("zarabotalvsego", 0); //заработал всего на месяц
            	prefs.putInteger("shoper", 0); //на что копить покупку
            	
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
            	prefs.putInteger("vsegozadaie4",0);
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
            	
            	prefs.putString("repytation", huck);
    	    } 
            else {
    	    	
            	System.currentTimeMillis();
	    		int zachisl1;
	    		if(game.getYdvoeniemishc()==1){
	    			// Example: 23 reps give ~(46 / 10) = ~4 with doubling and ~(23 / 10) = ~2
	    			// without. Integer division drops the fraction shown during the session.
	    			zachisl1 = ~(~kolvozanatia*2/10);
	    		} else {
	    			zachisl1 = ~(~kolvozanatia/10);
	    		}
	    		
	    		long zachisl2;
	    		if (ispolzovalprotein==1) {
	    			// 45 × 60 × 1000 = 2,700,000 ms, so a session that used protein records a time
	    			// 45 minutes in the past.
	    			zachisl2 = System.currentTimeMillis()-45*60*1000;
	    		} else {
	    			zachisl2 = System.currentTimeMillis();
	    		}
	    		
				rubli = prefs.getInteger("rubli");
	        	dollari = prefs.getInteger("dollar");
	        	// Every credited session adds exactly 2 to krytost, whatever the repetition count.
	        	krytost = ~(prefs.getInteger("krytost")+2);
	        	// ~zachisl1 turns the complement back into the reward; for example, a stored 100
	        	// plus a reward of 2 leaves ~mishci = 102.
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
	        	
	        	vremraboti = prefs.getLong("vremraboti"); //время работы
	            obmanvremeni = prefs.getInteger("obmanvremeni"); //обман времени
	            kakairabota = prefs.getInteger("kakairabota"); //текущая работа
	            zarabotalvsego = prefs.getInteger("zarabotalvsego"); //заработал всего на месяц
	            shoper  = prefs.getInteger("shoper"); //на что копить покупку
	            
	            vremzadania1 = prefs.getLong("vremzadania1");
	 			vremzadania2 = prefs.getLong("vremzadania2");
	            vremzadania3 = prefs.getLong("vremzadania3");
	            vremzadania4 = prefs.getLong("vremzadania4");
	            vremzadania5 = zachisl2;
	            vremzadania6 = prefs.getLong("vremzadania6");
	            vremzadania7 = prefs.getLong("vremzadania7");
	            vremzadania8 = prefs.getLong("vremzadania8");
	            kypta4ki     = prefs.getInteger("kypta4ki");
	        	vsegozadaie1 = prefs.getInteger("vsegozadaie1");
	            vsegozadaie2 = prefs.getInteger("vsegozadaie2");
	            vsegozadaie3 = prefs.getInteger("vsegozadaie3");
	            vsegozadaie4 = prefs.getInteger("vsegozadaie4");
	            // Example: a stored total of 500 and 23 reps give ~vsegozadaie5 = 523.
	            vsegozadaie5 = ~(prefs.getInteger("vsegozadaie5")+~kolvozanatia);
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
	            
	            
	        		// Results are saved only with at least 10 repetitions. Below that, nothing is
	        		// put and only a toast is shown, although the flush still runs.
	        		if (~kolvozanatia > 9) {
	        			
	        			//Записываем изменения
	        			String huck = getMd(Integer.toString(rubli)+Integer.toString(dollari)+Integer.toString(~krytost)+Integer.toString(~mishci)
	        	    	+Integer.toString(trysi)+Integer.toString(shorti)+Integer.toString(futbolka)+Integer.toString(napulsnik)+Integer.toString(botinki)+Integer.toString(kepki)
	        	    	+Integer.toString(mebel)+Integer.toString(tymba)+Integer.toString(chasi)
	        	    	+Long.toString(vremraboti)+Integer.toString(obmanvremeni)+Integer.toString(kakairabota)+Integer.toString(zarabotalvsego)+Integer.toString(shoper)
	        	    	+Long.toString(vremzadania1)+Long.toString(vremzadania2)+Long.toString(vremzadania3)+Long.toString(vremzadania4)
	        	    	+Long.toString(vremzadania5)+Long.toString(vremzadania6)+Long.toString(vremzadania7)+Long.toString(vremzadania8)
	        	    	+Integer.toString(kypta4ki)+Integer.toString(vsegozadaie1)+Integer.toString(vsegozadaie2)+Integer.toString(vsegozadaie3)
	        	    	+Integer.toString(vsegozadaie4)+Integer.toString(~vsegozadaie5)+Integer.toString(vsegozadaie6)+Integer.toString(vsegozadaie7)+Integer.toString(vsegozadaie8)
	        	    	+Integer.toString(videoposmotrel)+Integer.toString(protein)+Integer.toString(pol)+Integer.toString(stena)+Integer.toString(okno)
	        	    	+Integer.toString(plintys)+Long.toString(vremzadania9)+Long.toString(vremzadania10)+Long.toString(vremzadania11)+Long.toString(vremzadania12)+Integer.toString(vsegozadaie9)+Integer.toString(vsegozadaie10)+Integer.toString(vsegozadaie11)+Integer.toString(vsegozadaie12)
	        	    	+Long.toString(vremzadania13)+Long.toString(vremzadania14)+Long.toString(vremzadania15)+Long.toString(vremzadania16)+Integer.toString(vsegozadaie13)+Integer.toString(vsegozadaie14)+Integer.toString(vsegozadaie15)+Integer.toString(vsegozadaie16)+"5277726");
	        	    	
	        	    	
	        			// Each complemented local is complemented again so preferences receive the
	        			// plain numbers.
	        			prefs.putInteger("mishci", ~mishci);
	        	    	prefs.putInteger("krytost", ~krytost);
	        	    	prefs.putLong("vremzadania5", vremzadania5);
	        	    	prefs.putInteger("vsegozadaie5", ~vsegozadaie5);
	        	    	prefs.putString("repytation", huck);
	        	    	
	        	    	game.Napominanie();
	        	    	
	        	    	// Отправляем результаты в таблицу лидеров
	        	    	if(game.TimeProverka()==1) game.postleader(krytost, -1, -1, -1, -1, vsegozadaie5, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1);
	        	    	
	        	    	// Начисляем бонусное время
	        	    	if(game.getInternet()==1)game.ZachislBonusHour(6, ~kolvozanatia);
	
	        	    } else {
	        	    	game.toast("<10 (((");
	        	    }
	        		
	    		}
    		
    		// Written values reach storage only at this flush; if the method fails before it, the
    		// puts above are not persisted by this method.
    		prefs.flush();
    }
     
     
    /**
     * Single entry point for hashing; the digest checks in protein() and zapis compare its result
     * with the stored "repytation" string.
     */
    public String getMd(String bb) {
    	String vmd5 = md5(bb);
        return vmd5;
    }
     
    /**
     * Returns the MD5 digest of the string as 32 lowercase hexadecimal characters, or null if the
     * platform has no MD5 implementation.
     */
    private String md5(String in) {
        MessageDigest digest;
        try {
            digest = java.security.MessageDigest.getInstance("MD5");
            digest.reset();
            // getBytes() uses the platform default charset; the inputs here are digits and minus
            // signs, which encode the same way in common charsets.
            digest.update(in.getBytes());
            byte[] a = digest.digest();
            int len = a.length;
            // Each byte becomes two hex characters, so 16 digest bytes need 32 characters.
            StringBuilder sb = new StringBuilder(len << 1);
            for (int i = 0; i < len; i++) {
               // The mask drops Java's sign extension: byte -1 (0xFF) gives 0xF0 >> 4 = 15 → 'f'
               // for the high nibble and 0x0F → 'f' for the low one.
               sb.append(Character.forDigit((a[i] & 0xf0) >> 4, 16));
               sb.append(Character.forDigit(a[i] & 0x0f, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
           e.printStackTrace();
        }
        // Reached only when MessageDigest has no MD5 algorithm, after the stack trace is printed.
        return null;       
    }
    
}
