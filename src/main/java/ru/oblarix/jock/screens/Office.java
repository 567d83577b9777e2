/*
 * Runs the office screen: it shows stats from the "GameData" preferences, offers a job whose tier
 * follows the stored "mishci" value, and counts down a five-hour shift before paying it. show()
 * resets state and calls proverkadannix(), which checks the saved data, picks the job tier and
 * pays a shift that ended while away. render() calls showMenu() each frame, which ticks the
 * countdown and pays at zero. Touches are armed in touchDown and acted on in touchUp. Each write
 * path rebuilds a digit string of all saved values, compares its MD5 with the stored "repytation"
 * and resets everything on mismatch.
 */
package ru.oblarix.jock.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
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
 * Acts as both the Screen and its own InputProcessor: show() registers it with Gdx.input, and
 * hide() and dispose() detach it.
 */
public class Office implements Screen, InputProcessor {
	/**
	 * Sheets loaded in loadTextures() and released in dispose(); the regions in textureRegions
	 * point into them, so they must stay alive while drawing.
	 */
	private Texture images;
	private Texture fon;
	private Texture rabota;
	private Texture kartinka3;
	private Texture verx;
	/**
	 * World camera sized 1024x512; render() centres it every frame so drawing coordinates run from
	 * 0,0 to 1024,512 whatever the window size.
	 */
	public OrthographicCamera cam;
	private Texture imagesrus;
	private BitmapFont font;
	private BitmapFont font1;
	private BitmapFont font2;
    /**
     * Created anew in each show() and released in dispose().
     */
    private SpriteBatch spriteBatch;
    /**
     * Looping background track, created only when sound is enabled, so it can be null here and in
     * dispose().
     */
    Music muzika;
	/**
	 * Recreated as an empty map on each show(); the regions that showMenu() draws come from
	 * textureRegions instead.
	 */
	public Map<String, Texture> textures;
	/**
	 * Regions cut from the sheets in loadTextures() and looked up by key in showMenu(); the keys
	 * "rabotaN" and "rabotaNnet" for N from 1 to 14 pick the active and locked card of each job.
	 */
	public Map<String, TextureRegion> textureRegions = new HashMap<String, TextureRegion>();
	
    /**
     * Virtual layout size; all drawing and hit boxes use these units, and ppuX/ppuY convert screen
     * pixels into them.
     */
    float CAMERA_WIDTH = 1024;
    float CAMERA_HEIGHT = 512;
	private int width;
	private int height;
	/**
	 * Screen pixels per layout unit, width/1024 and height/512. On a 2048x1024 screen both are 2,
	 * so a touch at pixel x=1600 maps to layout x=800.
	 */
	public float ppuX;
	public float ppuY;
	/**
	 * Press flags set in touchDown and checked in touchUp, so a button fires only if the finger
	 * both went down and came up inside it; touchUp clears all of them.
	 */
	boolean back = false;
	boolean kypitdollar = false;
	boolean knopkaraboti = false;
	/**
	 * Click sound played whenever a button is armed by a touch, and on the back key.
	 */
	Sound knopka;
	/**
	 * Localised texts chosen in loadTextures() from languageLocal.
	 */
	String needPrefix;
	String leftLabel;
	String hoursUnit;
	String minutesUnit;
	String secondsUnit;
	/**
	 * krytoi, sili, dollar and rubl hold the bitwise complement of the saved counts, so -1 stands
	 * for 0 and -51 for 50; showMenu() prints ~value.
	 */
	int krytoi = -1;
	int sili = -1;
	int dollar = -1;
	int rubl = -1;
	/**
	 * Complement of the job kind being worked; ~vidraboti selects the pay pair in the payout
	 * chains, and 0 (stored -1) pays nothing.
	 */
	int vidraboti = -1;
	/**
	 * Complement of the highest job tier that ~sili unlocks, set in proverkadannix();
	 * ~rabotadostupna == 0 means no job is open, and the job card then cannot be pressed.
	 */
	int rabotadostupna = -1;
	/**
	 * Remaining shift time split into hours, minutes and seconds for display; refreshed at most
	 * once per second.
	 */
	int chas;
	int sekynda;
	int minuta;
	/**
	 * Zero-padding prefixes for minutes and seconds, set to "0" for values below 10.
	 */
	String vspomog1;
	String vspomog2;
	/**
	 * Time in milliseconds of the last countdown refresh.
	 */
	long sekyndomer;
	/**
	 * 1 when the saved shift start lies ahead of the device clock; showMenu() then blinks a red
	 * frame over the job panel.
	 */
	int krasramka1;
	/**
	 * 1 for Russian assets and texts, 0 for English, taken from game.getLanguage() in show().
	 */
	int languageLocal;
	String clockWarning;
	/**
	 * Seconds left in the 18000 s (five-hour) shift; zero or less means the shift is over.
	 */
	long timeostalos;
	/**
	 * Start of the current shift in milliseconds since the epoch; 0 when none, which makes the
	 * elapsed time huge, so the shift counts as finished.
	 */
	long timerabota = 0;
	/**
	 * 1 shows the job card with no shift running; 0 shows the countdown.
	 */
	int pokazrabotky = 0;
	/**
	 * Time of the last red-frame swap; kadrramki toggles between 1 and 2 every 500 ms.
	 */
	long timerKrasnObvodki = System.currentTimeMillis();
	/**
	 * Current red-frame image number, 1 or 2, appended to "krasramka" to form the region key.
	 */
	int kadrramki = 1;
	/**
	 * Press flag for the help icon.
	 */
	boolean help=false;
    MyGame game;
    
	/**
	 * Keeps the game for screen switches and game services; nothing is loaded until show().
	 */
	public Office(MyGame game) {
        this.game = game;
	}

	// ======================== просмотр данных ============================ //

	
	@Override
	public void show() {
		game.internet(2);
		// languageLocal 1 picks the Russian sheet and texts in loadTextures(); any other language
		// value gets English.
		if (game.getLanguage()==1) {
			languageLocal = 1;
		} else {
			languageLocal = 0;
		}
		// Reset all per-visit state before proverkadannix() fills it from preferences, so values
		// from an earlier visit never carry into this one.
		pokazrabotky = 0;
		timerabota = 0;
		rabotadostupna = -1;
		krytoi = -1;   
		sili = -1; 
		dollar = -1;   
		rubl = -1;
		vidraboti = -1;
		chas = 0;
		minuta = 0;
		sekynda = 0;
		knopkaraboti = false;
		back = false;
		kypitdollar = false;
		timeostalos = 0;
		kadrramki = 1;
		timerKrasnObvodki = System.currentTimeMillis();
		krasramka1 = 0;
		// Must run before the first render, because showMenu() reads the counters, tier and timer
		// it sets.
		proverkadannix();
		textures = new HashMap<String, Texture>();   
		// Uses the size from the last resize(); if none has arrived yet, width and height are 0,
		// so both ratios stay 0 until setSize runs.
		ppuX = width / CAMERA_WIDTH;
		ppuY = height / CAMERA_HEIGHT;
		spriteBatch = new SpriteBatch();
    	cam = new OrthographicCamera(CAMERA_WIDTH, CAMERA_HEIGHT);
		loadTextures();
		// Route touches and keys here; catching BACK lets keyUp handle the Android back button
		// instead of the system acting on it.
		Gdx.input.setInputProcessor(this);
		Gdx.input.setCatchBackKey(true);
	}

    /**
     * Moves the camera centre to (x, y) and recomputes its matrices; render() passes the layout
     * centre (512, 256).
     */
    public void SetCamera(float x, float y)
    {
    	cam.position.set(x, y, 0);
    	cam.update();
    }	

	// ======================== Очистка экрана ============================ //

	@Override
	public void dispose() {
		// Detach input first so no event reaches a screen whose resources are being freed.
		Gdx.input.setInputProcessor(null);
		// Each release has its own try, so a null resource, such as muzika with sound off or
		// imagesrus in English mode, does not stop the rest from being freed. The game object is
		// disposed here as well.
		try {game.dispose();} catch (Exception e){}
        try {fon.dispose();} catch (Exception e){}
        try {images.dispose();} catch (Exception e){}
        try {imagesrus.dispose();} catch (Exception e){}
        try {kartinka3.dispose();} catch (Exception e){}
        try {verx.dispose();} catch (Exception e){}
   	    try {font.dispose();} catch (Exception e){}
		try {font1.dispose();} catch (Exception e){}
        try {muzika.dispose();} catch (Exception e){}
   	    try {font2.dispose();} catch (Exception e){}
        try {rabota.dispose();} catch (Exception e){}
        try {knopka.dispose();} catch (Exception e){}
        try {spriteBatch.dispose();} catch (Exception e){}
		// The maps are only emptied; their regions point into textures already disposed above.
		try {textures.clear();} catch (Exception e){}
		try {textureRegions.clear();} catch (Exception e){}
	}

	// ======================== Загрузка текстур ============================ //
	
    private void loadTextures() {
		// Music starts only when the saved "volume" is 1; game.getMusika() chooses one of six
		// tracks by number, from 1 to 6.
		Preferences prefs = Gdx.app.getPreferences("GameData"); 
		if (prefs.getInteger("volume") == 1) {
			int musik = game.getMusika();
			if (musik == 1) {muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk1.mp3"));}
			if (musik == 2) {muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk2.mp3"));}
	        if (musik == 3) {muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk3.mp3"));}
	        if (musik == 4) {muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk4.mp3"));}
	        if (musik == 5) {muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk5.mp3"));}
	        if (musik == 6) {muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk6.mp3"));}
	 		muzika.setLooping(true);
			muzika.play();	
		}   
		prefs.flush();
		images = new Texture(Gdx.files.internal("images.png"));   
	    knopka = Gdx.audio.newSound(Gdx.files.internal("audio/knopka.mp3"));
        fon = new Texture(Gdx.files.internal("offis.png"));
        verx = new Texture(Gdx.files.internal("up.png"));
        kartinka3 = new Texture(Gdx.files.internal("zadania3.png"));
        // The same images.png sheet is cut at several grid sizes (2x3, 8x12, 16x12 and 4x6 columns
        // by rows) so icons of different sizes can be picked by cell; split returns an array
        // indexed [row][column].
        TextureRegion[][] tmp = TextureRegion.split(images, images.getWidth()/2, images.getHeight()/3);
        TextureRegion[][] verx1 = TextureRegion.split(images, images.getWidth()/8, images.getHeight()/12);
        TextureRegion[][] verx2 = TextureRegion.split(images, images.getWidth()/16, images.getHeight()/12);
        TextureRegion[][] help = TextureRegion.split(images, images.getWidth()/4, images.getHeight()/6);
        // zadania3.png is cut 2x2, and the two cells of its second row become the red frames
        // "krasramka1" and "krasramka2".
        TextureRegion[][] tmp00 = TextureRegion.split(kartinka3, kartinka3.getWidth()/2, kartinka3.getHeight()/2);
        textureRegions.put("myskyl", verx1[4][4]);
        textureRegions.put("kypdollar", verx1[4][5]);
        textureRegions.put("dollar", verx1[6][6]);
        textureRegions.put("rybl", verx2[6][15]);
        textureRegions.put("palci", verx2[6][14]);
        textureRegions.put("help", help[5][2]);
        textureRegions.put("ramka", tmp[2][0]);
        textureRegions.put("krasramka1", tmp00[1][1]);
        textureRegions.put("krasramka2", tmp00[1][0]);
        rabota = new Texture(Gdx.files.internal("rabota.png"));
        // rabota.png is a grid of 4 columns by 14 rows with one row per job: columns 0 and 1 hold
        // the Russian active and locked cards, and columns 2 and 3 the English ones.
        TextureRegion[][] tmp1 = TextureRegion.split(rabota, rabota.getWidth()/4, rabota.getHeight()/14);
		if (languageLocal == 1) {
			// imagesrus.png is loaded only in Russian mode, so it stays null in English mode.
			imagesrus = new Texture(Gdx.files.internal("imagesrus.png"));
			TextureRegion[][] tmp2 = TextureRegion.split(imagesrus, imagesrus.getWidth()/2, imagesrus.getHeight()/6);
			textureRegions.put("back", tmp2[1][0]);
			textureRegions.put("rabota1", tmp1[0][0]);
			textureRegions.put("rabota2", tmp1[1][0]);	
			textureRegions.put("rabota3", tmp1[2][0]);
			textureRegions.put("rabota4", tmp1[3][0]);
			textureRegions.put("rabota5", tmp1[4][0]);
			textureRegions.put("rabota6", tmp1[5][0]);	
			textureRegions.put("rabota7", tmp1[6][0]);
			textureRegions.put("rabota8", tmp1[7][0]);
			textureRegions.put("rabota9", tmp1[8][0]);
			textureRegions.put("rabota10", tmp1[9][0]);	
			textureRegions.put("rabota11", tmp1[10][0]);
			textureRegions.put("rabota12", tmp1[11][0]);
			textureRegions.put("rabota13", tmp1[12][0]);
			textureRegions.put("rabota14", tmp1[13][0]);	
			textureRegions.put("rabota1net", tmp1[0][1]);
			textureRegions.put("rabota2net", tmp1[1][1]);	
			textureRegions.put("rabota3net", tmp1[2][1]);
			textureRegions.put("rabota4net", tmp1[3][1]);
			textureRegions.put("rabota5net", tmp1[4][1]);
			textureRegions.put("rabota6net", tmp1[5][1]);	
			textureRegions.put("rabota7net", tmp1[6][1]);
			textureRegions.put("rabota8net", tmp1[7][1]);
			textureRegions.put("rabota9net", tmp1[8][1]);
			textureRegions.put("rabota10net", tmp1[9][1]);	
			textureRegions.put("rabota11net", tmp1[10][1]);
			textureRegions.put("rabota12net", tmp1[11][1]);
			textureRegions.put("rabota13net", tmp1[12][1]);
			textureRegions.put("rabota14net", tmp1[13][1]);
			needPrefix = "Надо ";
			leftLabel = "Осталось";
			hoursUnit = "ч ";
			minutesUnit = "м ";
			secondsUnit = "с";
			clockWarning = "Время на телефоне отличается от мирового времени.";
		} else {
			// The English back button comes from images.png cut into 2 columns by 12 rows.
			TextureRegion[][] tmp2 = TextureRegion.split(images, images.getWidth()/2, images.getHeight()/12);
			textureRegions.put("back", tmp2[3][1]);
			textureRegions.put("rabota1", tmp1[0][2]);
			textureRegions.put("rabota2", tmp1[1][2]);	
			textureRegions.put("rabota3", tmp1[2][2]);
			textureRegions.put("rabota4", tmp1[3][2]);
			textureRegions.put("rabota5", tmp1[4][2]);
			textureRegions.put("rabota6", tmp1[5][2]);	
			textureRegions.put("rabota7", tmp1[6][2]);
			textureRegions.put("rabota8", tmp1[7][2]);
			textureRegions.put("rabota9", tmp1[8][2]);
			textureRegions.put("rabota10", tmp1[9][2]);	
			textureRegions.put("rabota11", tmp1[10][2]);
			textureRegions.put("rabota12", tmp1[11][2]);
			textureRegions.put("rabota13", tmp1[12][2]);
			textureRegions.put("rabota14", tmp1[13][2]);	
			textureRegions.put("rabota1net", tmp1[0][3]);
			textureRegions.put("rabota2net", tmp1[1][3]);	
			textureRegions.put("rabota3net", tmp1[2][3]);
			textureRegions.put("rabota4net", tmp1[3][3]);
			textureRegions.put("rabota5net", tmp1[4][3]);
			textureRegions.put("rabota6net", tmp1[5][3]);	
			textureRegions.put("rabota7net", tmp1[6][3]);
			textureRegions.put("rabota8net", tmp1[7][3]);
			textureRegions.put("rabota9net", tmp1[8][3]);
			textureRegions.put("rabota10net", tmp1[9][3]);	
			textureRegions.put("rabota11net", tmp1[10][3]);
			textureRegions.put("rabota12net", tmp1[11][3]);
			textureRegions.put("rabota13net", tmp1[12][3]);
			textureRegions.put("rabota14net", tmp1[13][3]);
			needPrefix = "Need ";
			leftLabel = "    Left";
			hoursUnit = "h ";
			minutesUnit = "m ";
			secondsUnit = "s";
			clockWarning = "The time on the phone is different from world time.";
		}
        // Three fonts share one glyph file with different page images and scales: font for the
        // top-bar counts, font1 for job requirements and font2 for the countdown.
        font = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"),Gdx.files.internal("fonts/poetsen2.png"),false);
        font.getData().setScale(0.343f, 0.343f);
        font1 = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"),Gdx.files.internal("fonts/poetsen1.png"),false);
        font1.getData().setScale(0.4f, 0.4f);
        font2 = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"),Gdx.files.internal("fonts/poetsen4.png"),false);
        font2.getData().setScale(0.57f, 0.57f);
    }       
    

	// ======================== Рисование картинок ============================ //

    public void showMenu() {	
    	// Draws in layout units: the background, the top bar with four stat icons and their
    	// counts, and the job panel frame at (674,120).
    	spriteBatch.draw(fon, 0, 0, 1024, 512);
        spriteBatch.draw(verx, 0, 470, 1024, 42);
        spriteBatch.draw(textureRegions.get("palci"), 8, 476, 20, 30);
        // Counts are kept as complements, so ~krytoi turns -1 back into 0 for display.
        font.draw(spriteBatch, Integer.toString(~krytoi), 28, 503);
        spriteBatch.draw(textureRegions.get("myskyl"), 243, 473, 36, 36);
        font.draw(spriteBatch, Integer.toString(~sili), 279, 503);
        spriteBatch.draw(textureRegions.get("rybl"), 478, 473, 20, 32);
        font.draw(spriteBatch, Integer.toString(~rubl), 498, 503);
        spriteBatch.draw(textureRegions.get("dollar"), 713, 475, 36, 36);
        font.draw(spriteBatch, Integer.toString(~dollar), 749, 503);
        spriteBatch.draw(textureRegions.get("kypdollar"), 950, 471, 44, 40);
        spriteBatch.draw(textureRegions.get("ramka"), 674, 120, 340,340);
        // Recomputes the countdown once a second rather than every frame; setting sekyndomer to
        // now first makes the next refresh wait another full second.
        if ((System.currentTimeMillis() - sekyndomer) > 1000) {
			sekyndomer = System.currentTimeMillis();		
        	if (pokazrabotky == 0) {
        		// Seconds left = 18000 minus whole seconds since timerabota. Example: after 3725 s
        		// this gives 14275, so chas = 3, minuta = 237 - 180 = 57, sekynda = 14275 - 3420 -
        		// 10800 = 55.
        		timeostalos = (18000 - (System.currentTimeMillis()-timerabota)/1000);
        		chas = (int)(timeostalos/3600);
				minuta = (int)(timeostalos/60)-chas*60;
				sekynda = (int)timeostalos-minuta*60-chas*3600;
				// When all three parts are zero or below, the shift is over: switch to the job
				// card and pay for the kind in ~vidraboti. Pay pairs are passed as complements, so
				// (-21,-3) adds 20 to "rubli" and 2 to "krytost"; kind 0 pays nothing.
				if (chas <= 0 && minuta <= 0 && sekynda <=0) {
					pokazrabotky = 1;
		    	   if (~vidraboti == 1) {zachislit(-21,-3);}
		    	   if (~vidraboti == 2) {zachislit(-31,-5);}
		    	   if (~vidraboti == 3) {zachislit(-51,-7);}
		    	   if (~vidraboti == 4) {zachislit(-76,-12);}
		    	   if (~vidraboti == 5) {zachislit(-91,-17);}
		    	   if (~vidraboti == 6) {zachislit(-131,-23);}
		    	   if (~vidraboti == 7) {zachislit(-151,-31);}
		    	   if (~vidraboti == 8) {zachislit(-211,-35);}
		    	   if (~vidraboti == 9) {zachislit(-281,-49);}
		    	   if (~vidraboti == 10) {zachislit(-451,-71);}
		    	   if (~vidraboti == 11) {zachislit(-901,-101);}
		    	   if (~vidraboti == 12) {zachislit(-1251,-201);}
		    	   if (~vidraboti == 13) {zachislit(-1501,-281);}
		    	   if (~vidraboti == 14) {zachislit(-2001,-331);}
				}    	   
        	}
        }
        // Job card: the upper slot shows the best unlocked job, and the lower slot shows the next
        // locked job with the "mishci" amount needed to unlock it, matching the thresholds in
        // proverkadannix().
        if (pokazrabotky == 1) {
            // Tier 0, below 12: both slots are locked and show the amounts needed for tiers 1 and
            // 2.
            if (~rabotadostupna <= 0) {
            	spriteBatch.draw(textureRegions.get("rabota1net"), 702, 292, 284, 142);
            	spriteBatch.draw(textureRegions.get("rabota2net"), 702, 147, 284, 142);
            	font1.draw(spriteBatch, needPrefix+"12<", 745, 380);
            	font1.draw(spriteBatch, needPrefix+"120<", 745, 235);
            }
            if (~rabotadostupna == 1) {
            	spriteBatch.draw(textureRegions.get("rabota1"), 702, 292, 284, 142);
            	spriteBatch.draw(textureRegions.get("rabota2net"), 702, 147, 284, 142);
            	font1.draw(spriteBatch, needPrefix+"120<", 745, 235);
            }
            if (~rabotadostupna == 2) {
            	spriteBatch.draw(textureRegions.get("rabota2"), 702, 292, 284, 142);
            	spriteBatch.draw(textureRegions.get("rabota3net"), 702, 147, 284, 142);
            	font1.draw(spriteBatch, needPrefix+"220<", 745, 235);
            }
            if (~rabotadostupna == 3) {
            	spriteBatch.draw(textureRegions.get("rabota3"), 702, 292, 284, 142);
            	spriteBatch.draw(textureRegions.get("rabota4net"), 702, 147, 284, 142);
            	font1.draw(spriteBatch, needPrefix+"400<", 745, 235);
            }
            if (~rabotadostupna == 4) {
            	spriteBatch.draw(textureRegions.get("rabota4"), 702, 292, 284, 142);
            	spriteBatch.draw(textureRegions.get("rabota5net"), 702, 147, 284, 142);
            	font1.draw(spriteBatch, needPrefix+"600<", 745, 235);
            }
            if (~rabotadostupna == 5) {
            	spriteBatch.draw(textureRegions.get("rabota5"), 702, 292, 284, 142);
            	spriteBatch.draw(textureRegions.get("rabota6net"), 702, 147, 284, 142);
            	font1.draw(spriteBatch, needPrefix+"840<", 745, 235);
            }
            if (~rabotadostupna == 6) {
            	spriteBatch.draw(textureRegions.get("rabota6"), 702, 292, 284, 142);
            	spriteBatch.draw(textureRegions.get("rabota7net"), 702, 147, 284, 142);
                font1.draw(spriteBatch, needPrefix+"1000<", 745, 235);
            }
            if (~rabotadostupna == 7) {
            	spriteBatch.draw(textureRegions.get("rabota7"), 702, 292, 284, 142);
            	spriteBatch.draw(textureRegions.get("rabota8net"), 702, 147, 284, 142);
                font1.draw(spriteBatch, needPrefix+"1250<", 745, 235);
            }
            if (~rabotadostupna == 8) {
            	spriteBatch.draw(textureRegions.get("rabota8"), 702, 292, 284, 142);
            	spriteBatch.draw(textureRegions.get("rabota9net"), 702, 147, 284, 142);
                font1.draw(spriteBatch, needPrefix+"1600<", 745, 235);
            }
            if (~rabotadostupna == 9) {
            	spriteBatch.draw(textureRegions.get("rabota9"), 702, 292, 284, 142);
            	spriteBatch.draw(textureRegions.get("rabota10net"), 702, 147, 284, 142);
            	font1.draw(spriteBatch, needPrefix+"1900<", 745, 235);
            }
            if (~rabotadostupna == 10) {
            	spriteBatch.draw(textureRegions.get("rabota10"), 702, 292, 284, 142);
            	spriteBatch.draw(textureRegions.get("rabota11net"), 702, 147, 284, 142);
            	font1.draw(spriteBatch, needPrefix+"2200<", 745, 235);
            }
            if (~rabotadostupna == 11) {
            	spriteBatch.draw(textureRegions.get("rabota11"), 702, 292, 284, 142);
            	spriteBatch.draw(textureRegions.get("rabota12net"), 702, 147, 284, 142);
            	font1.draw(spriteBatch, needPrefix+"2600<", 745, 235);
            }
            if (~rabotadostupna == 12) {
            	spriteBatch.draw(textureRegions.get("rabota12"), 702, 292, 284, 142);
            	spriteBatch.draw(textureRegions.get("rabota13net"), 702, 147, 284, 142);
            	font1.draw(spriteBatch, needPrefix+"3000<", 745, 235);
            }
            if (~rabotadostupna == 13) {
            	spriteBatch.draw(textureRegions.get("rabota13"), 702, 292, 284, 142);
            	spriteBatch.draw(textureRegions.get("rabota14net"), 702, 147, 284, 142);
            	font1.draw(spriteBatch, needPrefix+"4000<", 745, 235);
            }
            // Tier 14 has no next job, so the lower slot stays empty.
            if (~rabotadostupna == 14) {
            	spriteBatch.draw(textureRegions.get("rabota14"), 702, 292, 284, 142);
            }
        } else {
        	// Zero-pad minutes and seconds; in English, 3 h 7 min 5 s prints as "3h 07m 05s".
        	if (minuta <10) {vspomog1 = "0";} else {vspomog1 = "";};
        	if (sekynda <10) {vspomog2 = "0";} else {vspomog2 = "";};
            font2.draw(spriteBatch, leftLabel, 747, 380);
            font2.draw(spriteBatch, chas+hoursUnit+vspomog1+minuta+minutesUnit+vspomog2+sekynda+secondsUnit, 708, 292);
        }
        // A pressed button is drawn smaller and shifted inward while its flag from touchDown is
        // set, as press feedback.
        if (help == false) {
    		spriteBatch.draw(textureRegions.get("help"), 15, 413, 42, 42);
    	} else {
    		spriteBatch.draw(textureRegions.get("help"), 25, 423, 22, 22);
    	}
        if (back == false) {
            spriteBatch.draw(textureRegions.get("back"), 753, 10, 256, 64);
        } else {
            spriteBatch.draw(textureRegions.get("back"), 773, 15, 216, 54);
        }
		// Blink clock for the red frame: it swaps between images 1 and 2 every 500 ms and is drawn
		// only while krasramka1 is 1.
		if ((System.currentTimeMillis() - timerKrasnObvodki) > 500) {
			timerKrasnObvodki = System.currentTimeMillis();		
        	kadrramki++;
        	if (kadrramki > 2) {kadrramki = 1;}
        }
        if (krasramka1 == 1) { 
        	spriteBatch.draw(textureRegions.get("krasramka"+kadrramki), 674, 120, 340,340);
			}
    }
	
	// ======================== Обработка нажатий ============================ //

	@Override
	public boolean keyUp(int keycode) {
 	   	// The back key plays the click, frees this screen and returns to game.gorod; every key
 	   	// release is reported as handled.
 	   	if (keycode == Keys.BACK) {
			knopka.play();
			dispose();
       	 	game.setScreen(game.gorod);
        }
 	   	return true;
	}

	// ======================== Пауза ============================ //
	
	@Override
	public void hide() {
		// Stop receiving input while another screen is shown.
		Gdx.input.setInputProcessor(null);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}
	
	// ======================== Выбор экрана телефона ============================ //
	
	public void setSize(int newWidth, int newHeight) {
		// Stores the new window size and recomputes the pixel-per-unit ratios that touch handling
		// divides by.
		width = newWidth;
		height = newHeight;
		ppuX = width / CAMERA_WIDTH;
		ppuY = height / CAMERA_HEIGHT;
	}
	
	@Override
	public void resize(int width, int height) {
		setSize(width, height);
		this.width = width;
		this.height = height;
	}	
	
	// ======================== Рисуем меню ============================ //
	
	@Override
	public void render(float delta) {
		// Re-centre the camera each frame so layout coordinates 0..1024 by 0..512 fill the view,
		// then clear to black and draw the whole menu inside one batch.
		SetCamera (CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2);
	    spriteBatch.setProjectionMatrix(cam.combined);
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		spriteBatch.begin();			
    	showMenu();				
		spriteBatch.end();
	}

	// ======================== Здесь начало обработчика нажатий на экран ============================ //

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		// Drags, moves and scrolls are not handled.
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
    	// Touch y runs from the top, so height - y flips it, and dividing by ppuY gives layout
    	// units; each box matches a drawn button. This one is the back button, x 753..1009 and y
    	// 10..74.
    	if (((height - y) / ppuY) >= 10 && ((height - y) / ppuY) <= 74 && (x / ppuX) >= 753 && (x / ppuX) <= 1009) {
        	back = true; 
        	knopka.play();
        }
    	// The top-bar strip from the rouble icon to the right edge (x 478..1000, y 470..512)
    	// counts as the buy button.
    	if (((height - y) / ppuY) >= 470 && ((height - y) / ppuY) <= 512 && (x / ppuX) >= 478 && (x / ppuX) <= 1000) {
    		kypitdollar = true;
    		knopka.play();
    	}
    	// The job card arms only when a job is open (tier not 0) and the card, not the countdown,
    	// is shown.
    	if (((height - y) / ppuY) >= 292 && ((height - y) / ppuY) <= 434 && (x / ppuX) >= 702 && (x / ppuX) <= 986 && ~rabotadostupna != 0 && pokazrabotky == 1) {
    		knopkaraboti = true;
    		knopka.play();
    	}
		// Help icon box, x 15..57 and y 413..455.
		if (((height - y) / ppuY) >= 413 && ((height - y) / ppuY) <= 455 && (x / ppuX) >= 15 && (x / ppuX) <= 57) {
			help = true;
			knopka.play();
		}    	
        // Always consumes the touch, even outside every button.
        return true;
	}

	@Override
	public boolean keyDown(int keycode) {
		return true;
	}
	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		// Buttons act only on Android; on other platforms the release is not handled and the press
		// flags stay set.
		if (Gdx.app.getType().equals(Application.ApplicationType.Android)) {
	    	// Each action needs both its flag from touchDown and the release inside the same box,
	    	// so sliding off a button cancels it. Every exit calls dispose() before setScreen,
	    	// freeing this screen's textures, sounds and batch.
	    	if (((height - y) / ppuY) >= 10 && ((height - y) / ppuY) <= 74 && (x / ppuX) >= 753 && (x / ppuX) <= 1009 && back) {
	        	dispose();
	        	game.setScreen(game.gorod);
	        }
	    	if (((height - y) / ppuY) >= 470 && ((height - y) / ppuY) <= 512 && (x / ppuX) >= 478 && (x / ppuX) <= 1000 && kypitdollar) {
	    		dispose();
	        	game.setScreen(game.bank);
	    	}
	    	// Starts a shift; the screen stays open and shows the countdown from the next frame.
	    	if (((height - y) / ppuY) >= 292 && ((height - y) / ppuY) <= 434 && (x / ppuX) >= 702 && (x / ppuX) <= 986 && ~rabotadostupna != 0 && pokazrabotky == 1 && knopkaraboti) {
	    		ystroilsa();
	    	}
			if (((height - y) / ppuY) >= 413 && ((height - y) / ppuY) <= 455 && (x / ppuX) >= 15 && (x / ppuX) <= 57 && help) {
				game.HELP(4);
				dispose();
	        	game.setScreen(game.help);
			}
	    	// Clear all press flags so the next touch starts fresh.
	    	back = false;
	    	kypitdollar = false;
	    	knopkaraboti = false;
	    	help = false;
			return true;
		}	
		return false;
	}	
	// ======================== Устроиться на работу ============================ //
	
    void ystroilsa() {
    	// Starts a shift at the tier in rabotadostupna. It reads every saved value, and "rubli",
    	// "dollar", "krytost", "mishci" and "kakairabota" are complemented on read and again when
    	// joined, so the string holds the stored numbers.
    	game.megstranichnii(1);
		Preferences prefs = Gdx.app.getPreferences("GameData"); 
	    int rubli = ~prefs.getInteger("rubli");
	    int dollari = ~prefs.getInteger("dollar");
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
	    int kakairabota = ~prefs.getInteger("kakairabota");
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
	    // The string is the stored values in a fixed key order followed by a constant suffix. Its
	    // MD5 must equal "repytation", so any change to a key, its order or its formatting must be
	    // made identically in ystroilsa, proverkadannix and zachislit.
	    String dlaproverki=(Integer.toString(~rubli)+Integer.toString(~dollari)+Integer.toString(~krytost)+Integer.toString(~mishci)+Integer.toString(trysi)+Integer.toString(shorti)+Integer.toString(futbolka)+Integer.toString(napulsnik)+Integer.toString(botinki)+Integer.toString(kepki)+Integer.toString(mebel)+
	    Integer.toString(tymba)+Integer.toString(chasi)+Long.toString(vremraboti)+Integer.toString(obmanvremeni)+Integer.toString(~kakairabota)+Integer.toString(zarabotalvsego)+Integer.toString(shoper)+Long.toString(vremzadania1)+Long.toString(vremzadania2)+Long.toString(vremzadania3)+
	    Long.toString(vremzadania4)+Long.toString(vremzadania5)+Long.toString(vremzadania6)+Long.toString(vremzadania7)+Long.toString(vremzadania8)+Integer.toString(kypta4ki)+Integer.toString(vsegozadaie1)+Integer.toString(vsegozadaie2)+Integer.toString(vsegozadaie3)+Integer.toString(vsegozadaie4)+
	    Integer.toString(vsegozadaie5)+Integer.toString(vsegozadaie6)+Integer.toString(vsegozadaie7)+Integer.toString(vsegozadaie8)+Integer.toString(videoposmotrel)+Integer.toString(protein)+Integer.toString(pol)+Integer.toString(stena)+Integer.toString(okno)+Integer.toString(plintys)+Long.toString(vremzadania9)+Long.toString(vremzadania10)+
	    Long.toString(vremzadania11)+Long.toString(vremzadania12)+Integer.toString(vsegozadaie9)+Integer.toString(vsegozadaie10)+Integer.toString(vsegozadaie11)+Integer.toString(vsegozadaie12)+Long.toString(vremzadania13)+Long.toString(vremzadania14)+Long.toString(vremzadania15)+Long.toString(vremzadania16)+
	    Integer.toString(vsegozadaie13)+Integer.toString(vsegozadaie14)+Integer.toString(vsegozadaie15)+Integer.toString(vsegozadaie16)+"5277726");
	    String by = prefs.getString("repytation");
		int proverkadannix = 0;
		// On a mismatch every saved value is reset to the defaults: "rubli" 50, "dollar" 20, 1 for
		// "trysi", "pol", "stena", "okno" and "plintys", and 0 elsewhere; no shift is started.
		if (getMd(dlaproverki).equals(by)) {proverkadannix = 1;}  
		if (proverkadannix == 0) {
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
		    // Replaces the stored hash with the hash of a fixed digit string.
		    String huck = getMd("502000100000000000000000000000000000000111100000000000000005277726");		    
		    prefs.putString("repytation",huck);			
		} else {
			// With the bonus from game.getBonusRaboti(), the start is moved back 9000000 ms (2.5
			// h), leaving 9000 s; otherwise the full 18000 s (5 h) remains.
			if (game.getBonusRaboti()==1) {
				vremraboti = System.currentTimeMillis()-9000000;
				timeostalos = 9000;
			    timerabota = System.currentTimeMillis()-9000000;
			    chas = 2;
			    minuta = 30;
			} else {
				vremraboti = System.currentTimeMillis();
				timeostalos = 18000;
			    timerabota = System.currentTimeMillis();
			    chas = 5;
			    minuta = 0;	
			}
		    // The job kind becomes the current tier, all held as complements, so tier field -3
		    // saves ~(-3) = 2 as "kakairabota".
		    kakairabota = vidraboti = rabotadostupna;
		    pokazrabotky = 0;
		    // Restart the one-second refresh; until it fires, the chas and minuta set above show
		    // the starting time.
		    sekyndomer = System.currentTimeMillis();
		    sekynda = 0;
		    // Rehash with the new "vremraboti" and "kakairabota" so the next check passes; only
		    // these two values and the hash are written.
		    String huck = getMd(Integer.toString(~rubli)+Integer.toString(~dollari)+Integer.toString(~krytost)+Integer.toString(~mishci)+Integer.toString(trysi)+Integer.toString(shorti)+Integer.toString(futbolka)+Integer.toString(napulsnik)+Integer.toString(botinki)+Integer.toString(kepki)+Integer.toString(mebel)+
				    Integer.toString(tymba)+Integer.toString(chasi)+Long.toString(vremraboti)+Integer.toString(obmanvremeni)+Integer.toString(~kakairabota)+Integer.toString(zarabotalvsego)+Integer.toString(shoper)+Long.toString(vremzadania1)+Long.toString(vremzadania2)+Long.toString(vremzadania3)+
				    Long.toString(vremzadania4)+Long.toString(vremzadania5)+Long.toString(vremzadania6)+Long.toString(vremzadania7)+Long.toString(vremzadania8)+Integer.toString(kypta4ki)+Integer.toString(vsegozadaie1)+Integer.toString(vsegozadaie2)+Integer.toString(vsegozadaie3)+Integer.toString(vsegozadaie4)+
				    Integer.toString(vsegozadaie5)+Integer.toString(vsegozadaie6)+Integer.toString(vsegozadaie7)+Integer.toString(vsegozadaie8)+Integer.toString(videoposmotrel)+Integer.toString(protein)+Integer.toString(pol)+Integer.toString(stena)+Integer.toString(okno)+Integer.toString(plintys)+Long.toString(vremzadania9)+Long.toString(vremzadania10)+
				    Long.toString(vremzadania11)+Long.toString(vremzadania12)+Integer.toString(vsegozadaie9)+Integer.toString(vsegozadaie10)+Integer.toString(vsegozadaie11)+Integer.toString(vsegozadaie12)+Long.toString(vremzadania13)+Long.toString(vremzadania14)+Long.toString(vremzadania15)+Long.toString(vremzadania16)+
				    Integer.toString(vsegozadaie13)+Integer.toString(vsegozadaie14)+Integer.toString(vsegozadaie15)+Integer.toString(vsegozadaie16)+"5277726");
			prefs.putInteger("kakairabota", ~kakairabota);
			prefs.putLong("vremraboti", vremraboti);	
			prefs.putString("repytation",huck);
			game.unlokArch(1);
		}
		// Writes the changes from either branch to storage.
		prefs.flush();
    }

	// ======================== Проверка данных ============================ //
    
	void proverkadannix() {
		// Loads the saved values into the display fields, validates them by hash, picks the job
		// tier and settles a finished shift; show() calls it.
		Preferences prefs = Gdx.app.getPreferences("GameData"); 
	    int rubli = ~prefs.getInteger("rubli");
	    int dollari = ~prefs.getInteger("dollar");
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
	    int kakairabota = ~prefs.getInteger("kakairabota");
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
		// Copy into the fields before the check; a failed check overwrites them with defaults
		// below.
		krytoi = krytost;   
		sili = mishci; 
		dollar = dollari;   
		rubl = rubli; 
		timerabota = vremraboti;
		vidraboti = kakairabota;
	    String dlaproverki=(Integer.toString(~rubli)+Integer.toString(~dollari)+Integer.toString(~krytost)+Integer.toString(~mishci)+Integer.toString(trysi)+Integer.toString(shorti)+Integer.toString(futbolka)+Integer.toString(napulsnik)+Integer.toString(botinki)+Integer.toString(kepki)+Integer.toString(mebel)+
	    Integer.toString(tymba)+Integer.toString(chasi)+Long.toString(vremraboti)+Integer.toString(obmanvremeni)+Integer.toString(~kakairabota)+Integer.toString(zarabotalvsego)+Integer.toString(shoper)+Long.toString(vremzadania1)+Long.toString(vremzadania2)+Long.toString(vremzadania3)+
	    Long.toString(vremzadania4)+Long.toString(vremzadania5)+Long.toString(vremzadania6)+Long.toString(vremzadania7)+Long.toString(vremzadania8)+Integer.toString(kypta4ki)+Integer.toString(vsegozadaie1)+Integer.toString(vsegozadaie2)+Integer.toString(vsegozadaie3)+Integer.toString(vsegozadaie4)+
	    Integer.toString(vsegozadaie5)+Integer.toString(vsegozadaie6)+Integer.toString(vsegozadaie7)+Integer.toString(vsegozadaie8)+Integer.toString(videoposmotrel)+Integer.toString(protein)+Integer.toString(pol)+Integer.toString(stena)+Integer.toString(okno)+Integer.toString(plintys)+Long.toString(vremzadania9)+Long.toString(vremzadania10)+
	    Long.toString(vremzadania11)+Long.toString(vremzadania12)+Integer.toString(vsegozadaie9)+Integer.toString(vsegozadaie10)+Integer.toString(vsegozadaie11)+Integer.toString(vsegozadaie12)+Long.toString(vremzadania13)+Long.toString(vremzadania14)+Long.toString(vremzadania15)+Long.toString(vremzadania16)+
	    Integer.toString(vsegozadaie13)+Integer.toString(vsegozadaie14)+Integer.toString(vsegozadaie15)+Integer.toString(vsegozadaie16)+"5277726");
	    String by = prefs.getString("repytation");
		int proverkadannix = 0;
		if (getMd(dlaproverki).equals(by)) {proverkadannix = 1;}  
		if (proverkadannix == 0) {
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
		    prefs.putString("repytation",huck);
		    // Defaults in complement form: -21 and -51 display as 20 and 50.
		    krytoi = -1;   
			sili = -1; 
			dollar = -21;   
			rubl = -51; 
			vidraboti = -1;
			timerabota = 0;
		}    
    	prefs.flush();
		// Tier by ~sili: below 12 gives 0, 12..119 gives 1, 120..219 gives 2, and so on up to 4000
		// and above, which gives 14. The tier is stored as a complement, so 250 gives -4, meaning
		// tier 3.
		if (~sili <12) { 
			rabotadostupna = -1; 
		}
		if (~sili >=12 && ~sili < 120) { 
			rabotadostupna = -2; 
		}
		if (~sili >=120 && ~sili < 220) { 
			rabotadostupna = -3; 
		}
		if (~sili >= 220 && ~sili < 400) { 
			rabotadostupna = -4;
		}
    	if (~sili >= 400 && ~sili < 600) {
    		rabotadostupna = -5; 
    	}
    	if (~sili >= 600 && ~sili < 840) {
    		rabotadostupna = -6; 
    	}
    	if (~sili >= 840 && ~sili < 1000) {
    		rabotadostupna = -7; 
    	}
    	if (~sili >= 1000 && ~sili < 1250) {
    		rabotadostupna = -8; 
    	}
		if (~sili >= 1250  && ~sili < 1600) {
			rabotadostupna = -9; 
		}
		if (~sili >= 1600  && ~sili < 1900) {
			rabotadostupna = -10; 
		}
		if (~sili >= 1900  && ~sili < 2200) {
			rabotadostupna = -11; 
		}
		if (~sili >= 2200  && ~sili < 2600) {
			rabotadostupna = -12; 
		}
		if (~sili >= 2600  && ~sili < 3000) {
			rabotadostupna = -13; 
		}
		if (~sili >= 3000  && ~sili < 4000) {
			rabotadostupna = -14; 
		}
		if (~sili >= 4000) {
			rabotadostupna = -15; 
		}
		// The shift ended while away (over 18000000 ms, five hours, since timerabota): pay for the
		// held kind, show the job card and clear the shift. With timerabota 0 this branch is
		// always taken, and ~vidraboti 0 pays nothing.
		if ((System.currentTimeMillis() - timerabota) > 18000000) {
		   if (~vidraboti == 1) {zachislit(-21,-3);}
	       if (~vidraboti == 2) {zachislit(-31,-5);}
	       if (~vidraboti == 3) {zachislit(-51,-7);}
	       if (~vidraboti == 4) {zachislit(-76,-12);}
	       if (~vidraboti == 5) {zachislit(-91,-17);}
	       if (~vidraboti == 6) {zachislit(-131,-23);}
	       if (~vidraboti == 7) {zachislit(-151,-31);}
	       if (~vidraboti == 8) {zachislit(-211,-35);}
	       if (~vidraboti == 9) {zachislit(-281,-49);}
	       if (~vidraboti == 10) {zachislit(-451,-71);}
	       if (~vidraboti == 11) {zachislit(-901,-101);}
	       if (~vidraboti == 12) {zachislit(-1251,-201);}
	       if (~vidraboti == 13) {zachislit(-1501,-281);}
	       if (~vidraboti == 14) {zachislit(-2001,-331);}
	       pokazrabotky = 1;
	       timerabota = 0;
	       vidraboti = -1;
	    } else {
        	// The shift is still running: start the countdown with the same split as showMenu().
        	pokazrabotky = 0;
        	sekyndomer = System.currentTimeMillis();
			timeostalos = (18000 - (System.currentTimeMillis()-timerabota)/1000);
            chas = (int)(timeostalos/3600);
			minuta = (int)(timeostalos/60)-chas*60;
			sekynda = (int)timeostalos-minuta*60-chas*3600;       
        }	
	    // A saved start later than now means the device clock is behind it, so the red frame is
	    // flagged.
	    if (System.currentTimeMillis() < vremraboti) {krasramka1 = 1;}
	}

	// ======================== Зачисление зарплаты ============================ //
		
	void zachislit(int zachislit, int zachislkretoi) {
		// Pays one finished shift; zachislit and zachislkretoi are complements of the rouble and
		// krytost amounts. Here "zarabotalvsego" is also complemented on read, and complemented
		// again in the digit string.
		Preferences prefs = Gdx.app.getPreferences("GameData"); 
	    int rubli = ~prefs.getInteger("rubli");
	    int dollari = ~prefs.getInteger("dollar");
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
	    int kakairabota = ~prefs.getInteger("kakairabota");
	    int zarabotalvsego = ~prefs.getInteger("zarabotalvsego");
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
	    String dlaproverki=(Integer.toString(~rubli)+Integer.toString(~dollari)+Integer.toString(~krytost)+Integer.toString(~mishci)+Integer.toString(trysi)+Integer.toString(shorti)+Integer.toString(futbolka)+Integer.toString(napulsnik)+Integer.toString(botinki)+Integer.toString(kepki)+Integer.toString(mebel)+
	    Integer.toString(tymba)+Integer.toString(chasi)+Long.toString(vremraboti)+Integer.toString(obmanvremeni)+Integer.toString(~kakairabota)+Integer.toString(~zarabotalvsego)+Integer.toString(shoper)+Long.toString(vremzadania1)+Long.toString(vremzadania2)+Long.toString(vremzadania3)+
	    Long.toString(vremzadania4)+Long.toString(vremzadania5)+Long.toString(vremzadania6)+Long.toString(vremzadania7)+Long.toString(vremzadania8)+Integer.toString(kypta4ki)+Integer.toString(vsegozadaie1)+Integer.toString(vsegozadaie2)+Integer.toString(vsegozadaie3)+Integer.toString(vsegozadaie4)+
	    Integer.toString(vsegozadaie5)+Integer.toString(vsegozadaie6)+Integer.toString(vsegozadaie7)+Integer.toString(vsegozadaie8)+Integer.toString(videoposmotrel)+Integer.toString(protein)+Integer.toString(pol)+Integer.toString(stena)+Integer.toString(okno)+Integer.toString(plintys)+Long.toString(vremzadania9)+Long.toString(vremzadania10)+
	    Long.toString(vremzadania11)+Long.toString(vremzadania12)+Integer.toString(vsegozadaie9)+Integer.toString(vsegozadaie10)+Integer.toString(vsegozadaie11)+Integer.toString(vsegozadaie12)+Long.toString(vremzadania13)+Long.toString(vremzadania14)+Long.toString(vremzadania15)+Long.toString(vremzadania16)+
	    Integer.toString(vsegozadaie13)+Integer.toString(vsegozadaie14)+Integer.toString(vsegozadaie15)+Integer.toString(vsegozadaie16)+"5277726");
	    String by = prefs.getString("repytation");
		int proverkadannix = 0;
		if (getMd(dlaproverki).equals(by)) {proverkadannix = 1;}  
		if (proverkadannix == 0) {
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
		    prefs.putString("repytation",huck);
		} else {	
			// Set "vremraboti" to five hours ago and "kakairabota" to 0, so a later
			// proverkadannix() sees the shift as over with nothing left to pay.
			long zachisl2 = System.currentTimeMillis()-18000000;
			// Complement arithmetic: with 50 saved and zachislit -21, rubli = ~(50 + 20) = -71,
			// which is saved back as ~rubli = 70.
			rubli = ~(~rubli + ~zachislit);
			krytost = ~(~krytost + ~zachislkretoi);
			// Update the display fields so the top bar shows the new totals at once.
			krytoi = krytost;
			rubl = rubli; 
			vremraboti = zachisl2;
			zarabotalvsego = ~(~zarabotalvsego + ~zachislit);
		    // The hash uses 0 for "kakairabota" to match the value written below.
		    String huck = getMd(Integer.toString(~rubli)+Integer.toString(~dollari)+Integer.toString(~krytost)+Integer.toString(~mishci)+Integer.toString(trysi)+Integer.toString(shorti)+Integer.toString(futbolka)+Integer.toString(napulsnik)+Integer.toString(botinki)+Integer.toString(kepki)+Integer.toString(mebel)+
				    Integer.toString(tymba)+Integer.toString(chasi)+Long.toString(vremraboti)+Integer.toString(obmanvremeni)+Integer.toString(0)+Integer.toString(~zarabotalvsego)+Integer.toString(shoper)+Long.toString(vremzadania1)+Long.toString(vremzadania2)+Long.toString(vremzadania3)+
				    Long.toString(vremzadania4)+Long.toString(vremzadania5)+Long.toString(vremzadania6)+Long.toString(vremzadania7)+Long.toString(vremzadania8)+Integer.toString(kypta4ki)+Integer.toString(vsegozadaie1)+Integer.toString(vsegozadaie2)+Integer.toString(vsegozadaie3)+Integer.toString(vsegozadaie4)+
				    Integer.toString(vsegozadaie5)+Integer.toString(vsegozadaie6)+Integer.toString(vsegozadaie7)+Integer.toString(vsegozadaie8)+Integer.toString(videoposmotrel)+Integer.toString(protein)+Integer.toString(pol)+Integer.toString(stena)+Integer.toString(okno)+Integer.toString(plintys)+Long.toString(vremzadania9)+Long.toString(vremzadania10)+
				    Long.toString(vremzadania11)+Long.toString(vremzadania12)+Integer.toString(vsegozadaie9)+Integer.toString(vsegozadaie10)+Integer.toString(vsegozadaie11)+Integer.toString(vsegozadaie12)+Long.toString(vremzadania13)+Long.toString(vremzadania14)+Long.toString(vremzadania15)+Long.toString(vremzadania16)+
				    Integer.toString(vsegozadaie13)+Integer.toString(vsegozadaie14)+Integer.toString(vsegozadaie15)+Integer.toString(vsegozadaie16)+"5277726");
			prefs.putInteger("rubli", ~rubli);
			prefs.putInteger("kakairabota", 0);
			prefs.putLong("vremraboti", vremraboti);
			prefs.putInteger("zarabotalvsego", ~zarabotalvsego);
			prefs.putInteger("krytost", ~krytost);
			prefs.putString("repytation",huck);	
			// The message is "+" plus the earned amount and " P", for example "+20 P".
			game.toast("+"+~zachislit+" P");
			if (game.TimeProverka() == 1 ) {
				game.postleader(krytost,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1);				
			}				
		}  
		prefs.flush();
	}
	
	// ======================== Защита от взлома ============================ //
	
    public String getMd(String Data){
	   // Hex MD5 used by every data check.
	   String vmd5 = md5(Data);
	   return vmd5;
    }
    
	private String md5(String Data) {
	    try {
	        // Digest of the string's bytes in the platform default charset; the inputs here are
	        // digits only, so any ASCII-compatible charset gives the same bytes.
	        MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
	        digest.reset();
	        digest.update(Data.getBytes());
	        byte[] a = digest.digest();
	        int len = a.length;
	        // Two lowercase hex digits per byte, high nibble first, so a 16-byte MD5 becomes 32
	        // characters; a byte 0x3a gives "3a".
	        StringBuilder sb = new StringBuilder(len << 1);
			for (int i = 0; i < len; i++) {
			sb.append(Character.forDigit((a[i] & 0xf0) >> 4, 16));
			sb.append(Character.forDigit(a[i] & 0x0f, 16));
			}
	        return sb.toString();

	    } catch (NoSuchAlgorithmException e) {
	        e.printStackTrace();
	    }
		// Reached only when MD5 is unsupported, so getMd then returns null.
		return null;  
	}
}
