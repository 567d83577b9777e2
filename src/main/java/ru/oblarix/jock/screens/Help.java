/*
 * Shows a six-page help screen in libGDX on a fixed 1024x512 virtual canvas, with optional looping
 * music, and returns to the calling screen when closed. show() reads the start page and the return
 * target from game.gethelp(), loads rating counters from the "GameData" preferences, and then
 * calls loadTextures(), which picks atlas cells and label strings by language. Each frame,
 * render() sets up the camera and batch and calls showMenu(), which draws the current page and
 * advances one shared oscillator that animates the arrows and the tachometer needle. Buttons work
 * in two steps: touchDown() sets a pressed flag when the touch is inside a button's rectangle, and
 * touchUp() acts only if the release is inside the same rectangle with that flag still set. The
 * Back key or the back button calls dispose() and then switches to the screen chosen by
 * game.gethelp().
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

import java.util.HashMap;
import java.util.Map;

import ru.oblarix.jock.MyGame;

/**
 * Serves as both the screen and its own input processor; show() registers it with Gdx.input and
 * hide() and dispose() unregister it.
 */
public class Help implements Screen, InputProcessor {

	MyGame game;
	/**
	 * Direction of the arrow animation in showMenu(): 0 makes pokazStrelX grow and 1 makes it
	 * shrink.
	 */
	int strelDir;
	/**
	 * Real window size in pixels, set through resize(); touch handlers use height to flip the y
	 * axis.
	 */
	private int height;
	private int width;

	public Map<String, Texture> textures;
	/**
	 * Named regions cut from the loaded textures; showMenu() draws them by key, so every key it
	 * asks for must be put here in loadTextures().
	 */
	public Map<String, TextureRegion> textureRegions = new HashMap<String, TextureRegion>();
	private SpriteBatch spriteBatch;
	public OrthographicCamera cam;
	
	/**
	 * Size of the virtual canvas that all drawing and hit-test rectangles use; render() centres
	 * the camera on it, so (0,0) is the bottom-left corner.
	 */
	float CAMERA_WIDTH = 1024;
	float CAMERA_HEIGHT = 512;
	
	/**
	 * Pressed state of the name area: set in touchDown(), cleared in touchUp(), and drawn as a
	 * smaller, inset edit icon while true.
	 */
	boolean IzmName;
	private Texture redaktorName;
	private Texture images;
	private Texture imagesBase;
	private Texture kachok1;
	private Texture kachok2;
	private Texture ofice;
	private Texture flagi;
	private Texture domik;
	private Texture odegda;
	private Texture rabota;
	private Texture zdania;
	public float ppuX; // pixel per unit on X
	public float ppuY; // pixel per unit on Y
	private Texture fon;
	private BitmapFont font;
	private BitmapFont font1;
	private BitmapFont font2;
	private BitmapFont font3;
	private BitmapFont font4;
	Sound knopka;
	/**
	 * Pressed state of the back button; while it is true the button is drawn smaller and inset.
	 */
	boolean back;
	/**
	 * Current help page from 1 to 6; the arrows are drawn and pressable only while a move stays
	 * inside that range.
	 */
	int nomStranici;
	Music muzika;
	/**
	 * Sixteen counters read from preferences in show(); page 1 shows them and adds them, with
	 * krytost, into the rating.
	 */
	int vsegozadaie1;
	int vsegozadaie2;
	int vsegozadaie3;
	int vsegozadaie4;
	int vsegozadaie5;
	int vsegozadaie6;
	int vsegozadaie7;
	int vsegozadaie8;
	int vsegozadaie9;
	int vsegozadaie10;
	int vsegozadaie11;
	int vsegozadaie12;
	int vsegozadaie13;
	int vsegozadaie14;
	int vsegozadaie15;
	int vsegozadaie16;
	/**
	 * Pressed states of the page-left and page-right arrows, paired the same way as back.
	 */
	boolean vlevo;
	boolean vpravo;
	private Texture nitro;
	private Texture rama;
	private Texture lepestki;
	private Texture peredatki;
	private Texture zvezdi;
	/**
	 * Read from preferences and added as the last term of the rating on page 1.
	 */
	int krytost;
	private Texture speedometr;
	/**
	 * Group shown on page 2, from 1 to 3: group 1 holds kachok1 to kachok4, group 2 holds kachok5
	 * to kachok8, and group 3 holds kachok9 only.
	 */
	int nomkachka;
	/**
	 * Pressed states of the two arrows that change nomkachka on page 2.
	 */
	boolean kachstrelkalevo;
	boolean kachstrelpravo;
	/**
	 * 1 selects the Russian atlas cells and strings, and 0 selects the others; it is set in show()
	 * before loadTextures() reads it.
	 */
	int languageLocal;
	/**
	 * Label texts that loadTextures() fills for the chosen language; they stay empty until it
	 * runs.
	 */
	String nameLabel = "";
	String bodyLabel = "";
	String workLabel = "";
	String UserName = "";
	String needPrefix = "";
	String ratingTitle = "";
	String ratingFormula = "";
	String ratingPrefix = "";
	String editSuffix = "";
	String garageLabel = "";
	String raceLabel = "";
	String tuningTitle = "";
	String powerLabel = "";
	String hpUnit = "";
	String improvementLevel = "";
	String improvementWhat = "";
	String howMany = "";
	String improvementPrice = "";
	String gearSettingTitle = "";
	String gearNote = "";
	String switchSpeedLabel = "";
	String n2oLabel = "";
	String tachometerLabel = "";
	String buyCarLine1 = "";
	String buyCarLine2 = "";
	String winReward = "";
	String loseReward = "";
	String tuningLevelLabel = "";
	String cityLabel = "";
	String jobHint = "";
	String thingsHint = "";
	String raceHint = "";
	String moneyHint = "";
	String homeHint = "";
	String offlineLabel = "";
	String enemyText = "";
	String improvementCountText = "";
	String improvementRandomText = "";
	String luckText = "";

	public Help(MyGame game) {
		this.game = game;
	}
	
	/**
	 * Oscillator value from 0 to 50 that widens the page arrows and turns the tachometer needle.
	 */
	int pokazStrelX;
	/**
	 * Time of the last oscillator step in milliseconds; the 0 set in show() makes the first frame
	 * step at once.
	 */
	long timePokaz;
	@Override
	public void show() {
		// Clears every pressed flag and the animation state, so a screen shown again starts
		// unpressed, with the group and arrows reset.
		IzmName = false;
		back = false;
		vlevo = false;
		vpravo = false;
		kachstrelkalevo = false;
		kachstrelpravo = false;
		pokazStrelX = 0;
		timePokaz = 0;
		strelDir=0;
		nomkachka = 1;
		game.banner(0);
		
		UserName = game.getNameUser();
		// The same gethelp() value gives both the start page and the return target, so a caller
		// with value 3 opens page 3 and goes back to game.gorod.
		nomStranici = game.gethelp();
		
		// Keys that are missing read as 0, so a fresh install shows a rating of 0.
		Preferences prefs = Gdx.app.getPreferences("GameData");
		krytost = prefs.getInteger("krytost");
		vsegozadaie1 =prefs.getInteger("vsegozadaie1");
		vsegozadaie2 =prefs.getInteger("vsegozadaie2");
		vsegozadaie3 =prefs.getInteger("vsegozadaie3");
		vsegozadaie4 =prefs.getInteger("vsegozadaie4");
		vsegozadaie5 =prefs.getInteger("vsegozadaie5");
		vsegozadaie6 =prefs.getInteger("vsegozadaie6");
		vsegozadaie7 =prefs.getInteger("vsegozadaie7");
		vsegozadaie8 =prefs.getInteger("vsegozadaie8");
		vsegozadaie9 =prefs.getInteger("vsegozadaie9");
		vsegozadaie10 =prefs.getInteger("vsegozadaie10");
		vsegozadaie11 =prefs.getInteger("vsegozadaie11");
		vsegozadaie12 =prefs.getInteger("vsegozadaie12");
		vsegozadaie13 =prefs.getInteger("vsegozadaie13");
		vsegozadaie14 =prefs.getInteger("vsegozadaie14");
		vsegozadaie15 =prefs.getInteger("vsegozadaie15");
		vsegozadaie16 =prefs.getInteger("vsegozadaie16");
		prefs.flush();
		
		if (game.getLanguage() == 1){
			languageLocal =1;
		} else {
			languageLocal=0;
		}

		textures = new HashMap<String, Texture>();
	    // Uses the size from the last resize; setSize() recomputes both values whenever the window
	    // changes.
	    ppuX = width / CAMERA_WIDTH;
	    ppuY = height / CAMERA_HEIGHT;
		spriteBatch = new SpriteBatch();
		cam = new OrthographicCamera(CAMERA_WIDTH, CAMERA_HEIGHT);
		// Must come after languageLocal is set, because loadTextures() uses it to choose atlas
		// cells and strings.
		loadTextures();
		
		Gdx.input.setInputProcessor(this); 
		// Delivers the Android back key to keyUp() instead of letting the system handle it.
		Gdx.input.setCatchBackKey(true);
	}
	
    /**
     * Centres the camera on (x, y) and rebuilds its matrices; render() passes the middle of the
     * virtual canvas.
     */
    public void SetCamera(float x, float y) {
        cam.position.set(x, y, 0);
        cam.update();
    }
	
	/**
	 * Creates every texture, sound, music and font the screen uses and fills textureRegions and
	 * the label strings; dispose() releases what is created here.
	 */
	private void loadTextures() {
        Preferences prefs = Gdx.app.getPreferences("GameData");
        // Music plays only when the preference "volume" is 1; game.getMusika() picks one of six
        // tracks, which then loops.
        if (prefs.getInteger("volume") == 1) {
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
		fon = new Texture(Gdx.files.internal("fon.png"));
		redaktorName = new Texture(Gdx.files.internal("redaktirname.png"));
		images = new Texture(Gdx.files.internal("images.png"));
		kachok1 = new Texture(Gdx.files.internal("kachki1.png"));
		kachok2 = new Texture(Gdx.files.internal("kachki2.png"));
		odegda = new Texture(Gdx.files.internal("odegda/1/trysi.png"));
		rabota = new Texture(Gdx.files.internal("rabota.png"));
		peredatki = new Texture(Gdx.files.internal("tachki/peredatka.png"));
		zvezdi = new Texture(Gdx.files.internal("tachki/zvezdi.png"));
		zdania = new Texture(Gdx.files.internal("vgorod.png"));
		ofice = new Texture(Gdx.files.internal("ofice.png"));
		// Cuts the buildings sheet into a 2x2 grid indexed [row][column]; the two cells of the top
		// row become "bank" and "magazin".
		TextureRegion[][] zdan = TextureRegion.split(zdania,
				zdania.getWidth()/2, zdania.getHeight()/2);	
		textureRegions.put("magazin", zdan[0][1]);
		textureRegions.put("bank", zdan[0][0]);

		flagi = new Texture(Gdx.files.internal("gonki.png"));
		domik = new Texture(Gdx.files.internal("domik.png"));
		TextureRegion[][] tmpdom = TextureRegion.split(domik,
				domik.getWidth()/2, domik.getHeight()/1);	
		textureRegions.put("dom", tmpdom[0][0]);
		
		// Splits images as 2 columns by 3 rows for the rating picture; the same texture is split
		// again below on a 4x12 grid for the arrows.
		TextureRegion[][] reitingi = TextureRegion.split(images,
				images.getWidth()/2, images.getHeight()/3);	
		textureRegions.put("reiting", reitingi[1][0]);
		
		// Splits the jobs sheet into 4 columns and 14 rows, one row per job; Russian uses column 0
		// and the other language uses column 2.
		TextureRegion[][] tmp4 = TextureRegion.split(rabota,
				rabota.getWidth()/4, rabota.getHeight()/14);	
		if (languageLocal==1){
			textureRegions.put("rabota1", tmp4[0][0]);
			textureRegions.put("rabota2", tmp4[1][0]);
			textureRegions.put("rabota3", tmp4[2][0]);
			textureRegions.put("rabota4", tmp4[3][0]);
			textureRegions.put("rabota5", tmp4[4][0]);
			textureRegions.put("rabota6", tmp4[5][0]);
			textureRegions.put("rabota7", tmp4[6][0]);
			textureRegions.put("rabota8", tmp4[7][0]);
			textureRegions.put("rabota9", tmp4[8][0]);
			textureRegions.put("rabota10", tmp4[9][0]);
			textureRegions.put("rabota11", tmp4[10][0]);
			textureRegions.put("rabota12", tmp4[11][0]);
			textureRegions.put("rabota13", tmp4[12][0]);
			textureRegions.put("rabota14", tmp4[13][0]);
		}else{
			textureRegions.put("rabota1", tmp4[0][2]);
			textureRegions.put("rabota2", tmp4[1][2]);
			textureRegions.put("rabota3", tmp4[2][2]);
			textureRegions.put("rabota4", tmp4[3][2]);
			textureRegions.put("rabota5", tmp4[4][2]);
			textureRegions.put("rabota6", tmp4[5][2]);
			textureRegions.put("rabota7", tmp4[6][2]);
			textureRegions.put("rabota8", tmp4[7][2]);
			textureRegions.put("rabota9", tmp4[8][2]);
			textureRegions.put("rabota10", tmp4[9][2]);
			textureRegions.put("rabota11", tmp4[10][2]);
			textureRegions.put("rabota12", tmp4[11][2]);
			textureRegions.put("rabota13", tmp4[12][2]);
			textureRegions.put("rabota14", tmp4[13][2]);
		}
		
		TextureRegion[][] trysiobuv = TextureRegion.split(odegda,
				odegda.getWidth()/4, odegda.getHeight()/3);	
		textureRegions.put("trysi1", trysiobuv[0][0]);
		
		// Each body sheet is 4 columns by 2 rows; all eight cells of kachok1 are used, but only
		// the first cell of kachok2.
		TextureRegion[][] tmp3 = TextureRegion.split(kachok1,
				kachok1.getWidth()/4, kachok1.getHeight()/2);	
		TextureRegion[][] tmp33 = TextureRegion.split(kachok2,
				kachok2.getWidth()/4, kachok2.getHeight()/2);	
		textureRegions.put("kachok1", tmp3[0][0]);
		textureRegions.put("kachok2", tmp3[0][1]);
		textureRegions.put("kachok3", tmp3[0][2]);
		textureRegions.put("kachok4", tmp3[0][3]);
		textureRegions.put("kachok5", tmp3[1][0]);
		textureRegions.put("kachok6", tmp3[1][1]);
		textureRegions.put("kachok7", tmp3[1][2]);
		textureRegions.put("kachok8", tmp3[1][3]);
		textureRegions.put("kachok9", tmp33[0][0]);
		
		// Second split of the same images texture, 4 columns by 12 rows, where the two arrow cells
		// sit in column 2 of rows 5 and 6.
		TextureRegion[][] tmp1 = TextureRegion.split(images,
				images.getWidth()/4, images.getHeight()/12);	
		textureRegions.put("strellevo", tmp1[5][2]);
		textureRegions.put("strelpravo", tmp1[6][2]);
		
		TextureRegion[][] tmp = TextureRegion.split(fon,
				fon.getWidth()/2, fon.getHeight()/1);	
		textureRegions.put("fon", tmp[0][1]);
		
		rama = new Texture(Gdx.files.internal("tachki/rama.png"));
		TextureRegion[][] tmp5 = TextureRegion.split(rama,
				rama.getWidth()/2, rama.getHeight()/1);	
		textureRegions.put("rama2", tmp5[0][1]);

		lepestki = new Texture(Gdx.files.internal("tachki/lepestki.png"));
		
		nitro = new Texture(Gdx.files.internal("tachki/nitro.png"));
		TextureRegion[][] nitros = TextureRegion.split(nitro,
				nitro.getWidth()/1, nitro.getHeight()/2);	
		textureRegions.put("nitroda", nitros[0][0]);
		
		speedometr = new Texture(Gdx.files.internal("tachki/speedometr.png"));
		TextureRegion[][] speed = TextureRegion.split(speedometr,
				speedometr.getWidth()/2, speedometr.getHeight()/1);	
		textureRegions.put("tablo", speed[0][0]);
		textureRegions.put("strelka", speed[0][1]);
		
		
		// Keeps the first images texture before the field is replaced by the language sheet, so
		// dispose() can release both.
		imagesBase = images;
		if (languageLocal==1){
			images = new Texture(Gdx.files.internal("imagesrus.png"));
			TextureRegion[][] tmp2 = TextureRegion.split(images,
					images.getWidth()/2, images.getHeight()/6);	
			textureRegions.put("back", tmp2[1][0]);
			
			nameLabel="Ваше имя:";
			bodyLabel="Формы тела:";
			workLabel="Работа:";
			cityLabel="Город:";
			needPrefix="Надо ";
			ratingTitle="Рейтинг игроков";
			ratingFormula="(Сумма всех сделанных упражнений+очки крутого)/100";
			ratingPrefix="Ваш рейтинг=";
			editSuffix="  (изменить)";
			garageLabel="Гараж:";
			raceLabel="Гонки:";
			tuningTitle="л Тюнинг";
			powerLabel="Мощность: ";
			hpUnit="лс";
			improvementLevel="Уровень улучшения";
			improvementWhat="Что улучшится";
			howMany="Сколько станет";
			improvementPrice="Цена улучшения";
			gearSettingTitle="Настройка передаточных чисел";
			gearNote="(влияет на скорость и ускорение)";
			switchSpeedLabel="Переключение скорости";
			n2oLabel="Использовать N2O";
			tachometerLabel="Тахометр";
			buyCarLine1="При покупке новой машины,";
			buyCarLine2="Вам вернутся 30% всех затрат.";
			winReward="За 3 победы в гонке Вы получите 1$.";
			loseReward="За 2 проигрыша Вы теряете 1 победу.";
			tuningLevelLabel="Уровень тюнинга";
			jobHint=" -Устроиться на работу";
			thingsHint=" -Купить вещи";
			raceHint=" -Гонки";
			moneyHint=" -Купить деньги";
			homeHint=" -Ваш дом";
			offlineLabel="Оффлайн гонки:";
			enemyText="Противник выдается в рандомном режиме.";
			improvementCountText="Количество Ваших улучшений";
			improvementRandomText="распределяются ему рандомно.";
			luckText="Удачи в гонках.";
		}else{
			images = new Texture(Gdx.files.internal("images.png"));
			TextureRegion[][] tmp2 = TextureRegion.split(images,
					images.getWidth()/2, images.getHeight()/12);	
			textureRegions.put("back", tmp2[3][1]);
			
			nameLabel="Your name:";
			bodyLabel="Shape of the body:";
			workLabel="Work:";
			cityLabel="City:";
			needPrefix="Need ";
			ratingTitle="Players rating";
			ratingFormula="(Sum of all done exercises+cool glasses)/100";
			ratingPrefix="Your rating=";
			editSuffix="  (edit)";
			garageLabel="Garage:";
			raceLabel="Race:";
			tuningTitle="l Tuning";
			powerLabel="Power: ";
			hpUnit="hp";
			improvementLevel="The level of improvement";
			improvementWhat="That will improve";
			howMany="How many will become";
			improvementPrice="Price improvements";
			gearSettingTitle="Setting gear ratios";
			gearNote="(affects speed and acceleration)";
			switchSpeedLabel="Switching speed";
			n2oLabel="Use of N2O";
			tachometerLabel="Tachometer";
			buyCarLine1="When buying a new car,";
			buyCarLine2="You get back 30% of all costs.";
			winReward="For 3 wins in the race You will get 1$.";
			loseReward="2 you lose, You lose 1 victory.";
			tuningLevelLabel="The level of tuning.";
			jobHint=" -To get a job";
			thingsHint=" -To buy things.";
			raceHint=" -Race.";
			moneyHint=" -Buy the money.";
			homeHint=" -Your home.";
			offlineLabel="Offline racing:";
			enemyText="The enemy is thrown in a random mode.";
			improvementCountText="The number of improvements";
			improvementRandomText="he distributed randomly.";
			luckText="Good luck at the races.";
		}
		
		// All five fonts share one glyph layout but use different page images and scales, which
		// gives different colours and sizes of the same typeface.
		font = new BitmapFont(
				Gdx.files.internal("fonts/poetsen.fnt"), 
				Gdx.files.internal("fonts/poetsen1.png"), false);
		font.getData().setScale(0.343f, 0.343f);
		font1 = new BitmapFont(
				Gdx.files.internal("fonts/poetsen.fnt"), 
				Gdx.files.internal("fonts/poetsen4.png"), false);
		font1.getData().setScale(0.343f, 0.343f);	
		font2 = new BitmapFont(
				Gdx.files.internal("fonts/poetsen.fnt"), 
				Gdx.files.internal("fonts/poetsen2.png"), false);
		font2.getData().setScale(0.229f, 0.229f);
		font3 = new BitmapFont(
				Gdx.files.internal("fonts/poetsen.fnt"), 
				Gdx.files.internal("fonts/poetsen2.png"), false);
		font3.getData().setScale(0.4f, 0.4f);
		font4 = new BitmapFont(
				Gdx.files.internal("fonts/poetsen.fnt"), 
				Gdx.files.internal("fonts/poetsen.png"), false);
		font4.getData().setScale(0.75f, 0.75f);
		
	}
	
	
	/**
	 * Draws the whole current page into spriteBatch, so it must run between begin() and end(), as
	 * render() calls it; it also advances the arrow animation once per call.
	 */
	public void showMenu() {
		spriteBatch.draw(textureRegions.get("fon"), 0, 0, 1024, 512);	
		//back
		if(!back){
			spriteBatch.draw(textureRegions.get("back"), 753, 10, 256, 64);
		} else{
			spriteBatch.draw(textureRegions.get("back"), 773, 15, 216, 54);
		}

		//стрелка лево
		if (nomStranici>1){
			if(!vlevo){
			spriteBatch.draw(textureRegions.get("strellevo"), 100-pokazStrelX, 15, 128+pokazStrelX, 64);
			} else{
				spriteBatch.draw(textureRegions.get("strellevo"), 116, 23, 96, 48);
			}
		}
		// Page number drawn between the two arrows.
		font1.draw(spriteBatch, ""+nomStranici , 325, 60);
		// The right arrow is fixed at x 428 and grows to the right.
		if (nomStranici<6){
			if(!vpravo){
				spriteBatch.draw(textureRegions.get("strelpravo"), 428, 15, 128+pokazStrelX, 64);
			} else{
				spriteBatch.draw(textureRegions.get("strelpravo"), 444, 23, 96, 48);
			}
		}
		font1.draw(spriteBatch, nameLabel, 10, 500);
		//редактировать имя
		if(!IzmName){
			spriteBatch.draw(redaktorName, 160, 467, 42, 42);
		}else{
			spriteBatch.draw(redaktorName, 168, 475, 26, 26);
		}
		font.draw(spriteBatch, UserName+editSuffix, 202, 500);

		//1
		if (nomStranici==1){
			font1.draw(spriteBatch, ratingTitle, 750, 500);
			
			spriteBatch.draw(textureRegions.get("reiting"), 15, 262, 198, 198);
			
			font2.draw(spriteBatch, ratingTitle+"="+ratingFormula, 213, 374);
			// The terms are split across two lines to fit the canvas; the second line continues
			// with a leading "+".
			font1.draw(spriteBatch, ratingPrefix+"("+vsegozadaie1+"+"+vsegozadaie2+"+"+vsegozadaie3+"+"+
					vsegozadaie4+"+"+vsegozadaie5+"+"+vsegozadaie6+"+"+vsegozadaie7+"+"+vsegozadaie8+"+", 15, 260);
			font1.draw(spriteBatch, "+"+vsegozadaie9+"+"+vsegozadaie10+"+"+vsegozadaie11+"+"+vsegozadaie12+"+"+
					vsegozadaie13+"+"+vsegozadaie14+"+"+vsegozadaie15+"+"+vsegozadaie16+"+"+
					krytost+")/100", 213, 230);
			// Integer division truncates, so a total of 250 is shown as 2, and any total under 100
			// is shown as 0.
			font1.draw(spriteBatch, ratingPrefix+((krytost+vsegozadaie1+vsegozadaie2+vsegozadaie3+vsegozadaie4+vsegozadaie5+vsegozadaie6+vsegozadaie7+
					vsegozadaie8+vsegozadaie9+vsegozadaie10+vsegozadaie11+vsegozadaie12+vsegozadaie13+vsegozadaie14+vsegozadaie15+vsegozadaie16)/100), 15, 200);
		}
		
		//2
		if (nomStranici==2){
			font1.draw(spriteBatch, bodyLabel, 750, 500);
			// Each figure is 208 wide, and each step of 218 leaves a 10-pixel gap; the clothing
			// overlay sits about 52 pixels in from the figure's left edge.
			if(nomkachka==1){
				spriteBatch.draw(textureRegions.get("kachok1"), 80, 90, 208, 375);
				spriteBatch.draw(textureRegions.get("trysi1"), 132, 230, 104, 94);
				font2.draw(spriteBatch, "0-100<", 148, 108);
				spriteBatch.draw(textureRegions.get("kachok2"), 298, 90, 208, 375);
				spriteBatch.draw(textureRegions.get("trysi1"), 350, 230, 104, 94);
				font2.draw(spriteBatch, "100-300<", 358, 108);
				spriteBatch.draw(textureRegions.get("kachok3"), 516, 90, 208, 375);
				spriteBatch.draw(textureRegions.get("trysi1"), 568, 230, 104, 94);
				font2.draw(spriteBatch, "300-600<", 576, 108);
				spriteBatch.draw(textureRegions.get("kachok4"), 732, 90, 208, 375);
				spriteBatch.draw(textureRegions.get("trysi1"), 784, 230, 104, 94);
				font2.draw(spriteBatch, "600-1000<", 792, 108);
				//стрелка
				if(!kachstrelpravo){
					spriteBatch.draw(textureRegions.get("strelpravo"), 940, 256, 80, 40);
				} else{
					spriteBatch.draw(textureRegions.get("strelpravo"), 950, 261, 60, 30);
				}
			}
			if(nomkachka==2){
				spriteBatch.draw(textureRegions.get("kachok5"), 80, 90, 208, 375);
				spriteBatch.draw(textureRegions.get("trysi1"), 130, 230, 108, 94);
				font2.draw(spriteBatch, "1000-1500<", 134, 108);
				spriteBatch.draw(textureRegions.get("kachok6"), 298, 90, 208, 375);
				spriteBatch.draw(textureRegions.get("trysi1"), 347, 230, 110, 94);
				font2.draw(spriteBatch, "1500-2100<", 356, 108);
				spriteBatch.draw(textureRegions.get("kachok7"), 516, 90, 208, 375);
				spriteBatch.draw(textureRegions.get("trysi1"), 564, 230, 112, 94);
				font2.draw(spriteBatch, "2100-2800<", 574, 108);
				spriteBatch.draw(textureRegions.get("kachok8"), 732, 90, 208, 375);
				spriteBatch.draw(textureRegions.get("trysi1"), 779, 230, 114, 94);
				font2.draw(spriteBatch, "2800-4000<", 791, 108);
				//стрелка лево
				if(!kachstrelkalevo){
					spriteBatch.draw(textureRegions.get("strellevo"), 4, 256, 80, 40);
				} else{
					spriteBatch.draw(textureRegions.get("strellevo"), 14, 261, 60, 30);
				}
				//стрелка право
				if(!kachstrelpravo){
					spriteBatch.draw(textureRegions.get("strelpravo"), 940, 256, 80, 40);
				} else{
					spriteBatch.draw(textureRegions.get("strelpravo"), 950, 261, 60, 30);
				}
			}
			if(nomkachka==3){
				spriteBatch.draw(textureRegions.get("kachok9"), 80, 90, 208, 375);
				spriteBatch.draw(textureRegions.get("trysi1"), 125, 230, 119, 94);
				font2.draw(spriteBatch, ">4000<", 137, 108);
				//стрелка лево
				if(!kachstrelkalevo){
					spriteBatch.draw(textureRegions.get("strellevo"), 4, 256, 80, 40);
				} else{
					spriteBatch.draw(textureRegions.get("strellevo"), 14, 261, 60, 30);
				}
			}
		}		
		
		//3
		if (nomStranici==3){
			font1.draw(spriteBatch, cityLabel, 750, 500);
			spriteBatch.draw(ofice, 5, 267, 148, 198);
			spriteBatch.draw(textureRegions.get("magazin"), 5, 158, 198, 99);
			spriteBatch.draw(flagi, 5, 70, 198, 99);	
			spriteBatch.draw(textureRegions.get("bank"), 513, 317, 198, 99);
			spriteBatch.draw(textureRegions.get("dom"), 513, 99, 198, 198);
			font3.draw(spriteBatch, jobHint, 153, 380);
			font3.draw(spriteBatch, thingsHint, 203, 221);
			font3.draw(spriteBatch, raceHint, 203, 133);
			font3.draw(spriteBatch, moneyHint, 716, 380);
			font3.draw(spriteBatch, homeHint, 716, 212);
		}
		
		//4
		if (nomStranici==4){
				font1.draw(spriteBatch, workLabel, 750, 500);

				spriteBatch.draw(textureRegions.get("rabota1"), 5, 366, 198, 99);
					font2.draw(spriteBatch, needPrefix+"20<", 25, 365);
				spriteBatch.draw(textureRegions.get("rabota2"), 209, 366, 198, 99);
					font2.draw(spriteBatch, needPrefix+"120<", 229, 365);
				spriteBatch.draw(textureRegions.get("rabota3"), 413, 366, 198, 99);
					font2.draw(spriteBatch, needPrefix+"220<", 433, 365);
				spriteBatch.draw(textureRegions.get("rabota4"), 617, 366, 198, 99);
					font2.draw(spriteBatch, needPrefix+"400<", 637, 365);
				spriteBatch.draw(textureRegions.get("rabota5"), 821, 366, 198, 99);
					font2.draw(spriteBatch, needPrefix+"600<", 841, 365);
				spriteBatch.draw(textureRegions.get("rabota6"), 5, 242, 198, 99);
					font2.draw(spriteBatch, needPrefix+"840<", 25, 241);
				spriteBatch.draw(textureRegions.get("rabota7"), 209, 242, 198, 99);
					font2.draw(spriteBatch, needPrefix+"1000<", 229, 241);
				spriteBatch.draw(textureRegions.get("rabota8"), 413, 242, 198, 99);
					font2.draw(spriteBatch, needPrefix+"1250<", 433, 241);
				spriteBatch.draw(textureRegions.get("rabota9"), 617, 242, 198, 99);
					font2.draw(spriteBatch, needPrefix+"1600<", 637, 241);
				spriteBatch.draw(textureRegions.get("rabota10"), 821, 242, 198, 99);
					font2.draw(spriteBatch, needPrefix+"1900<", 841, 241);
				spriteBatch.draw(textureRegions.get("rabota11"), 5, 118, 198, 99);
					font2.draw(spriteBatch, needPrefix+"2200<", 25, 117);
				spriteBatch.draw(textureRegions.get("rabota12"), 209, 118, 198, 99);
					font2.draw(spriteBatch, needPrefix+"2600<", 229, 117);
				spriteBatch.draw(textureRegions.get("rabota13"), 413, 118, 198, 99);
					font2.draw(spriteBatch, needPrefix+"3000<", 433, 117);
				spriteBatch.draw(textureRegions.get("rabota14"), 617, 118, 198, 99);
					font2.draw(spriteBatch, needPrefix+"4000<", 637, 117);			
		}
		
		//5
		if (nomStranici==5){
			font1.draw(spriteBatch, garageLabel, 750, 500);
			spriteBatch.draw(textureRegions.get("rama2"), 20, 283, 200, 182);
			font3.draw(spriteBatch, "4"+tuningTitle, 30, 465);
				font1.draw(spriteBatch, " - "+improvementLevel, 220, 460);
			font3.draw(spriteBatch, ""+powerLabel, 30, 430);
				font1.draw(spriteBatch, " - "+improvementWhat, 220, 425);
			font3.draw(spriteBatch, ""+666+hpUnit, 35, 395);
				font1.draw(spriteBatch, " - "+howMany, 220, 390);
			// 10*4.4 is cast to int, so the sample price is shown as "44$".
			font4.draw(spriteBatch, (int)(10*4.4)+"$", 63, 360);
				font1.draw(spriteBatch, " - "+improvementPrice, 220, 332);
			spriteBatch.draw(peredatki, 20, 95, 200, 182);
				font1.draw(spriteBatch, " - "+gearSettingTitle, 220, 198);
				font1.draw(spriteBatch, "   "+gearNote, 220, 172);
		
			
			font2.draw(spriteBatch, buyCarLine1, 700, 470);
			font2.draw(spriteBatch, buyCarLine2, 700, 450);
				
			spriteBatch.draw(zvezdi, 625, 362, 84, 28);
			font1.draw(spriteBatch, " - "+tuningLevelLabel, 709, 388);
		}
		
		//6
		if (nomStranici==6){
			font1.draw(spriteBatch, raceLabel, 750, 500);

			spriteBatch.draw(lepestki, 20, 283, 200, 182);
				font1.draw(spriteBatch, " - "+switchSpeedLabel, 220, 390);

			spriteBatch.draw(textureRegions.get("nitroda"), 20, 210, 200, 50);
				font1.draw(spriteBatch, " - "+n2oLabel, 220, 247);
			
			spriteBatch.draw(textureRegions.get("tablo"), 20, 60, 140, 140);
           	// Rotates the needle about (70,70), the centre of its 140x140 box; as pokazStrelX runs
           	// from 0 to 50, the angle runs from -200 to -150 degrees.
           	spriteBatch.draw(textureRegions.get("strelka"), 20, 60, 70, 70, 140, 140, 1, 1, pokazStrelX-200);
				font1.draw(spriteBatch, " - "+tachometerLabel, 160, 142);

				font2.draw(spriteBatch, winReward, 630, 470);
				font2.draw(spriteBatch, loseReward, 630, 450);
				font1.draw(spriteBatch, offlineLabel, 705, 358);
				font2.draw(spriteBatch, enemyText, 620, 326);
				font2.draw(spriteBatch, improvementCountText, 620, 309);
				font2.draw(spriteBatch, improvementRandomText, 620, 292);
				font2.draw(spriteBatch, luckText, 620, 275);
			}		
		
		
		
		//анимация
        if (System.currentTimeMillis() - timePokaz > 30) {
            timePokaz = System.currentTimeMillis();
          if (strelDir==0){
        	  pokazStrelX++;
          }
          if (strelDir==1){
        	  pokazStrelX--;
          }
          // The direction flips at the bounds: it rises until it reaches 50, then falls until it
          // reaches 0, then rises again.
          if (pokazStrelX >=50 ) strelDir=1;
          if (pokazStrelX<=0) strelDir=0;  	  
        }
 		
	}	
	@Override
	public boolean keyUp(int keycode) {
		if(keycode == Keys.BACK)
		{
			knopka.play();
			// Resources are released before the switch; the calls in this method read only game
			// fields and gethelp().
			dispose();
            if (game.gethelp() == 1) {
                game.setScreen(game.intro);
            }
            if (game.gethelp() == 2) {
                game.setScreen(game.komnata);
            }
            if (game.gethelp() == 3) {
                game.setScreen(game.gorod);
            }
            if(game.gethelp() == 4){
            	 game.setScreen(game.office);	
            }
            if(game.gethelp() == 5){
           	 game.setScreen(game.garage);	
            }			
		}
	  // Returns true for every key, so release events are always consumed here.
	  return true;
	}
	@Override
	public void hide() {
		Gdx.input.setInputProcessor(null);
	}

	/**
	 * Recomputes the pixels per virtual unit; a 2048x1024 window gives ppuX = 2 and ppuY = 2, so a
	 * touch at pixel x 400 maps to virtual x 200.
	 */
	public void setSize (int w, int h) {
        this.width = w;
        this.height = h;
        ppuX = (float)width / CAMERA_WIDTH;
        ppuY = (float)height / CAMERA_HEIGHT;
    }

	@Override
	public void resize(int width, int height) {
		setSize(width, height);
		this.width = width;
		this.height = height;
	}
	
	@Override
	public void render(float delta) {
		// Centring on (512, 256) makes the visible area span exactly 0 to 1024 by 0 to 512, which
		// is the space of every draw and hit-test coordinate.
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
	public boolean keyDown(int keycode) {
	  return true;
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
        } catch (Exception nu) {
        }
		try {
			fon.dispose();
		} catch (Exception nu) {
		}
		try {
			images.dispose();
		} catch (Exception nu) {
		}
		try {
			imagesBase.dispose();
		} catch (Exception nu) {
		}
		try {
			redaktorName.dispose();
		} catch (Exception nu) {}
		try {
			rama.dispose();
		} catch (Exception nu) {}
		try {
			nitro.dispose();
		} catch (Exception nu) {}
		try {
			lepestki.dispose();
		} catch (Exception nu) {
		}
		try {
			speedometr.dispose();
		} catch (Exception nu) {
		}
		try {
			kachok1.dispose();
		} catch (Exception nu) {
		}
		try {
			kachok2.dispose();
		} catch (Exception nu) {
		}		
		try {
			domik.dispose();
		} catch (Exception nu) {
		}
		try {
			// muzika is created only when the volume preference is 1; otherwise the call throws
			// and the catch skips it.
			muzika.dispose();
		} catch (Exception nu) {
		}		
		try {
			ofice.dispose();
		} catch (Exception nu) {
		}			
		try {
			flagi.dispose();
		} catch (Exception nu) {
		}
		try {
			zvezdi.dispose();
		} catch (Exception nu) {
		}
		try {
			zdania.dispose();
		} catch (Exception nu) {}
		try {
			peredatki.dispose();
		} catch (Exception nu) {
		}
		try {
			odegda.dispose();
		} catch (Exception nu) {
		}
		try {
			rabota.dispose();
		} catch (Exception nu) {
		}
		try {
			font4.dispose();
		} catch (Exception nu) {
		}
		try {
			font3.dispose();
		} catch (Exception nu) {
		}
		try {
			font2.dispose();
		} catch (Exception nu) {
		}
		try {
			font.dispose();
		} catch (Exception nu) {
		}
		try {
			font1.dispose();
		} catch (Exception nu) {
		}
		try {
			knopka.dispose();
		} catch (Exception nu) {
		}
		try {
			spriteBatch.dispose();
		} catch (Exception nu) {
		}
		try {
			// Empties both maps, so the cut regions are no longer reachable after their textures
			// are released.
			textures.clear();
		} catch (Exception nu) {
		}
		try {
			textureRegions.clear();
		} catch (Exception nu) {
		}
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	public boolean touchMoved(int x, int y) {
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

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		
		//стрелка
		if((height-y)/ppuY>=256 && (height-y)/ppuY<=296 && x/ppuX>=4 && x/ppuX<=84  && nomStranici==2 && nomkachka>1){
			kachstrelkalevo = true;
			knopka.play();
		}
		//стрелка
		if((height-y)/ppuY>=256 && (height-y)/ppuY<=296 && x/ppuX>=940 && x/ppuX<=1020 && nomStranici==2 && nomkachka<3){
			kachstrelpravo = true;
			knopka.play();
		}
		//back
		if((height-y)/ppuY>=10 && (height-y)/ppuY<=74 && x/ppuX>=753 && x/ppuX<=1009){
			back = true;
			knopka.play();
		}
		//имя
		if((height-y)/ppuY>=467 && (height-y)/ppuY<=512 && x/ppuX>=0 && x/ppuX<=520 ){
			IzmName = true;
			knopka.play();
		}
		//стрелка
		if((height-y)/ppuY>=15 && (height-y)/ppuY<=79 && x/ppuX>=100 && x/ppuX<=228  && nomStranici>1){
			vlevo = true;
			knopka.play();
		}
		//стрелка
		if((height-y)/ppuY>=15 && (height-y)/ppuY<=79 && x/ppuX>=428 && x/ppuX<=556  && nomStranici<6){
			vpravo = true;
			knopka.play();
		}
		// Always consumes the touch, whether or not a button was hit.
		return true;
	}
	
	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		// Acts only on Android; on other application types it returns false and leaves the pressed
		// flags as they are.
		if(Gdx.app.getType().equals(Application.ApplicationType.Android)){
			
			//стрелка
			if((height-y)/ppuY>=256 && (height-y)/ppuY<=296 && x/ppuX>=4 && x/ppuX<=84 && nomStranici==2 && kachstrelkalevo){
				// The flag could only be set when nomkachka > 1, so this decrement never goes
				// below 1.
				nomkachka--;
			}
			//стрелка
			if((height-y)/ppuY>=256 && (height-y)/ppuY<=296 && x/ppuX>=940 && x/ppuX<=1020 && nomStranici==2 && kachstrelpravo){
				nomkachka++;
			}
			//имя
			if((height-y)/ppuY>=467 && (height-y)/ppuY<=512 && x/ppuX>=0 && x/ppuX<=520 && IzmName ){
				game.IZMNAME();
			}
			//стрелка
			if((height-y)/ppuY>=15 && (height-y)/ppuY<=79 && x/ppuX>=100 && x/ppuX<=228 && vlevo){
				// vlevo is set only when nomStranici > 1, and vpravo only when it is below 6,
				// which keeps the page between 1 and 6.
				nomStranici--;
			}
			//стрелка
			if((height-y)/ppuY>=15 && (height-y)/ppuY<=79 && x/ppuX>=428 && x/ppuX<=556 && vpravo ){
				nomStranici++;
			}
			//back
			if((height-y)/ppuY>=10 && (height-y)/ppuY<=74 && x/ppuX>=753 && x/ppuX<=1009 && back){
				// The same return path as the Back key in keyUp(), but without the click, which
				// touchDown() already played.
				dispose();
	            if (game.gethelp() == 1) {
	                game.setScreen(game.intro);
	            }
	            if (game.gethelp() == 2) {
	                game.setScreen(game.komnata);
	            }
	            if (game.gethelp() == 3) {
	                game.setScreen(game.gorod);
	            }
	             if(game.gethelp() == 4){
	            	 game.setScreen(game.office);	
	             }
	             if(game.gethelp() == 5){
	            	 game.setScreen(game.garage);	
	             }	
			}			
			// All flags are cleared on every release, wherever it lands, so no button stays drawn
			// as pressed.
			back = false;
			IzmName = false;
			vlevo = false;
			vpravo = false;
			kachstrelkalevo = false;
			kachstrelpravo = false;
	        return true;			
		}
        return false;
	}


}
