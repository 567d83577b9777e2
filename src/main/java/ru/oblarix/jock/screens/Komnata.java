/*
 * Runs the home-room screen of a libGDX game. It draws a 1024×512 virtual scene: the room, a
 * muscled character with layered clothing, currency counters and menu buttons. Touches become
 * screen switches or calls on the shared MyGame object. show() loads saved values through
 * proverkadannix, which checks them against an MD5 digest; loadTextures then picks sprites from
 * those values, and render() draws everything through showMenu each frame. Buttons work in two
 * steps: touchDown sets a press flag that shrinks the button, and touchUp acts if the release
 * lands in the same rectangle, then clears the flags. Clothing can be dragged onto the nightstand
 * to hide it, and a daily streak bonus is granted from digest-checked day data and shown in an
 * animated overlay.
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
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import ru.oblarix.jock.MyGame;

/**
 * Room screen that is also its own input processor. TichokX and TichokY hold the virtual-space
 * point where a clothing drag began. touchDragged subtracts them from the current point to get the
 * offset that showMenu adds to that item's position.
 */
public class Komnata implements Screen, InputProcessor{ int TichokX,TichokY;
	
	/**
	 * Created empty in show and only cleared in dispose. Every sprite lookup in this screen goes
	 * through textureRegions instead.
	 */
	public Map<String, Texture> textures;
    /**
     * Sprite regions keyed by name, such as "trysi3" or "okno5". showMenu builds many keys by
     * appending a counter to a prefix, so the names put here in loadTextures must match those
     * prefixes and number ranges exactly.
     */
    public Map<String, TextureRegion> textureRegions = new HashMap<String, TextureRegion>();
	private Texture fonka,images,imagesrus,verx,videodol,zadanie,fontextssaita,freecoins,kachok2,plintus,napuls,shorti,daybonus,bonusfon,bonusDal,kachok1,trysi,fytbolka,po9s,kepka,obuv,knopvxod,language,fon,mebel,chasi,oboika,vesniz,okno1,okno2,newversion,vmagazmenu;
	private SpriteBatch spriteBatch;
	private BitmapFont font,font1;
	private int width, height;
	public float ppuX, ppuY;
	public OrthographicCamera cam;
	/**
	 * krytoi holds the bitwise complement of the shown value; showMenu displays ~krytoi, so the
	 * initial -1 shows 0. The bonusvaluta fields are copied from MyGame in show and only decide
	 * whether the coin icon spins.
	 */
	int krytoi = -1,bonusi,dautBonus,bonusvaluta1 = 0,bonusvaluta2 = 0,bonusvaluta3 = 0,languageLocal;
	/**
	 * These counters also hold bitwise complements: ~x gives the real value, so -1 means 0 and
	 * trysishki = -2 means 1. proverkadannix overwrites them from preferences. vidatBonusik
	 * changes rubl and dollar by decoding, adding and re-encoding.
	 */
	int sili = -1,bonusvidali,nomerbonus,dollar = -1,rubl = -1,trysishki=-2,shortiki=-1,fytbolochki=-1,napulsnichki=-1,obuvchishko=-1,kepochki=-1,mebelchishko=-1,chasichki=-1,tymbaxa=-1;
	/**
	 * Virtual screen size. All drawing and every touch hit box use these units; ppuX and ppuY
	 * convert from real pixels.
	 */
	float CAMERA_WIDTH = 1024,CAMERA_HEIGHT = 512;
	/**
	 * sekyndomer paces the three-frame button animation. timePokazBonus paces the bonus overlay's
	 * shrink steps. timerSignIn limits sign-in polling in showMenu to once per second.
	 */
	long sekyndomer,timePokazBonus,timerSignIn;
	/**
	 * Press flags. touchDown sets one when a finger lands on its button, showMenu draws that
	 * button smaller while it is set, and touchUp acts only if the flag is set and the release is
	 * inside the same rectangle. The dvigat flags mark which clothing item is being dragged;
	 * touchDown sets at most one per press.
	 */
	boolean pokazOdegdy,zadan = false,garage = false,vgorod = false,kypitdollar = false,reiting = false,dostigen = false,rus = false,eng = false,video = false,help = false,newversia = false,freedolar = false,vxod = false,nazad = false,dvigatShorti,dvigatObuv,dvigatKepky,dvigatnapuls,dvigatKofty,dvigatPo9s;
	/**
	 * pokazivaemZadania_nado shows the bonus-task overlay; while it is true, touchDown ignores
	 * every other button. click_pokazivaemZadania_nado is the press flag of that overlay's back
	 * button.
	 */
	boolean pokazivaemZadania_nado = false,click_pokazivaemZadania_nado = false;
	/**
	 * Set per language at the end of loadTextures; shown later through game.toast.
	 */
	String waitText,giftCarText;
	Sound knopka;
	Music muzika;
	MyGame game;
	/**
	 * The xx, ww and hh values are per-strength-tier nudges added to the x, width and height of
	 * clothing sprites so they fit the chosen body frame. The dvigenie values are live drag
	 * offsets in virtual units. heightbanner is the banner height in virtual units, 0 without
	 * internet. The estLi values are 1 when that item is hidden on the nightstand.
	 */
	int kadr,vpomoshpovoroty = 0,xx1,ww1,hh1,xx2,ww2,hh2,xx4,ww4,hh4,xx5,ww5,xx6,ww6,xx7,ww7,xx8,ww8,xx9,ww9,xx10,ww10,xx11,ww11,xx12,ww12,heightbanner = 0,vishe = 0,estLiShtani,estLiObuv,estLiKofta,estLiKepka,estLiPulsnik,estLiPo9s,dvigenieShtaniX,dvigenieShtaniY,dvigenieObuvX,dvigenieObuvY,dvigenieKoftaX,dvigenieKoftaY,dvigenieNapulsX,dvigenieNapulsY,dvigenieKepkaX,dvigenieKepkaY,dvigeniePo9sX,dvigeniePo9sY,xBonus,xNadpisBonusa; float koefvishe = 0,graduspovorota2 = 0;
	/**
	 * oboi, vespol and plintusa are the stored stena, pol and plintys minus one, so 0 draws
	 * nothing; okoshko is okno as stored. voshel caches game.getSignGoogle(); a value of 1 swaps
	 * the sign-in button for the rating and achievement buttons.
	 */
	int newvers = 0,oboi = 0,vespol = 0,okoshko = 0,plintusa = 0,voshel = 0;
    /**
     * graduspovorota spins the coin icon by 3° per frame. graduspovorota1 rocks the daily-bonus
     * sign back and forth between -11 and 11.
     */
    int graduspovorota = 0,graduspovorota1 = 0;
    /**
     * Stored "mashinka" value, read at the end of proverkadannix. When it is 0, show grants the
     * starting car. The garage button opens only when it is above 0.
     */
    int ta4ka = 0;
    /**
     * Record which sheet layout was cut for shoes, shorts and tops: 0 for none, otherwise the
     * layout number (1-2, or 1-4 for tops). Both drawing and hit-testing check them.
     */
    int pokazobuv = 0,pokazshorti = 0,pokazfytbolka = 0;

    
/**
 * Only keeps the game reference; all loading waits for show, which runs each time the screen
 * becomes active.
 */
public Komnata(MyGame game) {this.game = game;}
	
	@Override
	public void show() {
	// The hidden-on-nightstand flags persist between visits. A value of 1 means the item is not
	// drawn and cannot be dragged.
	Preferences prefs = Gdx.app.getPreferences("GameData");	
			    estLiShtani = prefs.getInteger("SkritShtani",0);
    			estLiObuv = prefs.getInteger("SkritObuv",0);
    			estLiKofta = prefs.getInteger("SkritKofta",0);
    			estLiKepka = prefs.getInteger("SkritKepka",0);
    			estLiPulsnik = prefs.getInteger("SkritNapuls",0);
    			estLiPo9s = prefs.getInteger("SkritPo9s",0);
            prefs.flush();

	// Clears drag and bonus state left from an earlier visit. xBonus 512 and xNadpisBonusa 266 are
	// the start sizes the bonus overlay shrinks from.
	pokazOdegdy = false;
	dvigatShorti = false;
	dvigatObuv = false;
	dvigatKofty = false;
	dvigatKepky = false;
	dvigatnapuls = false;
	dvigatPo9s = false;
	bonusvidali = 0;
	nomerbonus = 1;
	dautBonus = 0;
	xBonus = 512; xNadpisBonusa = 266;
	pokazobuv = 0;pokazshorti = 0;pokazfytbolka = 0;
	
	// Starting point for the bonus overlay's step timer.
	timePokazBonus = System.currentTimeMillis();

	game.internet(2);

	// The banner height in virtual units uses the ppuY left by the last setSize, since ppuY is
	// only recomputed a few lines below. Example: a 100-pixel banner at ppuY 2 gives 51.
	if(game.getInternet() == 1) { heightbanner = ((int) (game.getAdw()/ppuY) + 1);
	}else { heightbanner = 0;}
	
	// Above 15 units, vishe is the excess and koefvishe is the factor that stretches the remaining
	// 450 back to full height. A banner of 51 gives vishe 36 and koefvishe 450/414 ≈ 1.087.
	if(heightbanner > 15) { vishe = heightbanner - 15; koefvishe = 450f / (450 - vishe);
	}else{vishe = 0; koefvishe = 1;}

	textures = new HashMap<String, Texture>();
	// Uses the width and height stored by resize.
	ppuX = (float) width / CAMERA_WIDTH;
	ppuY = (float) height / CAMERA_HEIGHT;
    // bonusi picks which po9s frame (1 to 4) is loaded, and whether it is drawn and draggable at
    // all.
    bonusi = game.getSkokPokypok();
    spriteBatch = new SpriteBatch();
	cam = new OrthographicCamera(CAMERA_WIDTH, CAMERA_HEIGHT);
	// Must run before loadTextures: it fills the complemented counters and room values that decide
	// which textures and frames load.
	proverkadannix();

	// languageLocal is fixed here for the texts chosen in loadTextures. The menu buttons read it
	// again every frame.
	if(game.getLanguage()==1) { languageLocal = 1;
    } else { languageLocal = 0;}
	
	loadTextures();
	// Runs after loadTextures because darimzazik shows the giftCarText text set there. ta4ka was just read
	// by proverkadannix.
	if(ta4ka == 0){ darimzazik(); }
	// Restart the button animation at frame 1 and the rocking angles at 0.
	sekyndomer = System.currentTimeMillis();
    kadr = 1;graduspovorota1 = 0;graduspovorota2 = 0;
    pokazivaemZadania_nado = false;
    click_pokazivaemZadania_nado = false;
    	
	// showMenu sets this back to 1 whenever game.getVersionGame() is 1.
	newvers = 0;

    	// Only their sign is used, to decide whether the coin icon in the top bar spins.
    	bonusvaluta1 = game.getBonusValuta1();
        bonusvaluta2 = game.getBonusValuta2();
        bonusvaluta3 = game.getBonusValuta3();

        // Installed last so touch handlers never see half-initialised fields. Catching the back
        // key sends the Android back button to keyUp instead of closing the app.
        Gdx.input.setInputProcessor(this);
        Gdx.input.setCatchBackKey(true);
	}
	
	/**
	 * render calls this every frame with the virtual centre (512, 256), so the camera shows
	 * exactly 0..1024 by 0..512.
	 */
	public void SetCamera(float x, float y) {
		cam.position.set(x, y, 0);
		cam.update();
	}
	
	/**
	 * Loads every asset the room needs and fills textureRegions, choosing sheets and frames from
	 * the values proverkadannix set. Music plays only when the "volume" preference is 1, with the
	 * track chosen by game.getMusika() from 1 to 6.
	 */
	private void loadTextures() {
        Preferences prefs = Gdx.app.getPreferences("GameData");
        if (prefs.getInteger("volume") == 1){
            int musik = game.getMusika();
            if(musik == 1) { muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk1.mp3"));}
            else if(musik == 2) { muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk2.mp3"));}
            else if(musik == 3) { muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk3.mp3"));}
            else if(musik == 4) { muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk4.mp3"));}
            else if(musik == 5) { muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk5.mp3"));}
            else if(musik == 6) { muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk6.mp3"));}
           muzika.setLooping(true);
            muzika.play();
        }
        prefs.flush();

		// Body sprite and clothing offsets depend on the strength level
		if(~sili < 100){   kachok1 = new Texture(Gdx.files.internal("kachki1.png"));
                TextureRegion[][] tmp1 = TextureRegion.split(kachok1,kachok1.getWidth() / 4, kachok1.getHeight() / 2);
                textureRegions.put("kachok", tmp1[0][0]);
                xx1 = 3;ww1 = -5;hh1 = -2;xx2 = 4;ww2 = -8;hh2 = -1;xx4 = 2;ww4 = -4;hh4 = -3;xx5 = 0;ww5 = 0;xx6 = 1;ww6 = -2;xx7 = 1;ww7 = -1;xx8 = 2;ww8 = -4;xx9 = 4;ww9 = -6;xx10 = 2;ww10 = -4;xx11 = 3;ww11 = -5;xx12 = 2;ww12 = -3;
		}else if(~sili >= 100 && ~sili < 300  ) { kachok1 = new Texture(Gdx.files.internal("kachki1.png"));
                TextureRegion[][] tmp1 = TextureRegion.split(kachok1,kachok1.getWidth() / 4, kachok1.getHeight() / 2);
                textureRegions.put("kachok", tmp1[0][1]);
                xx1 = 1;ww1 = -1;hh1 = -1;xx2 = 1;ww2 = -3;hh2 = 0;xx4 = 1;ww4 = -2;hh4 = -2;xx5 = 0;ww5 = 0;xx6 = 0;ww6 = 0;xx7 = 1;ww7 = -1;xx8 = 1;ww8 = -2;xx9 = 0;ww9 = 0;xx10 = 2;ww10 = -3;xx11 = 1;ww11 = -1;xx12 = 1;ww12 = -1;
		}else if(~sili >= 300 && ~sili < 600  ) {  kachok1 = new Texture(Gdx.files.internal("kachki1.png"));
                TextureRegion[][] tmp1 = TextureRegion.split(kachok1,kachok1.getWidth() / 4, kachok1.getHeight() / 2);
                textureRegions.put("kachok", tmp1[0][2]);
                // All-zero offsets: every clothing layer is drawn at its base position and size
                // for this body frame.
                xx1 = 0;ww1 = 0;hh1 = 0;xx2 = 0;ww2 = 0;hh2 = 0;xx4 = 0;ww4 = 0;hh4 = 0;xx5 = 0;ww5 = 0;xx6 = 0;ww6 = 0;xx7 = 0;ww7 = 0;xx8 = 0;ww8 = 0;xx9 = 0;ww9 = 0;xx10 = 0;ww10 = 0;xx11 = 0;ww11 = 0;xx12 = 0;ww12 = 0;
		}else if(~sili >= 600 && ~sili < 1000   ) {  kachok1 = new Texture(Gdx.files.internal("kachki1.png"));
                TextureRegion[][] tmp1 = TextureRegion.split(kachok1,kachok1.getWidth() / 4, kachok1.getHeight() / 2);
                textureRegions.put("kachok", tmp1[0][3]);
                xx1 = 2;ww1 = -3;hh1 = -2;xx2 = 2;ww2 = -4;hh2 = -1;xx4 = 3;ww4 = -5;hh4 = -4;xx5 = -1;ww5 = 3;xx6 = 0;ww6 = 0;xx7 = 1;ww7 = -1;xx8 = 2;ww8 = -4;xx9 = 4;ww9 = -7;xx10 = 2;ww10 = -3;xx11 = 2;ww11 = -3;xx12 = 2;ww12 = -2;
		}else if(~sili >= 1000 && ~sili < 1500  ) {  kachok1 = new Texture(Gdx.files.internal("kachki1.png"));
                TextureRegion[][] tmp1 = TextureRegion.split(kachok1,kachok1.getWidth() / 4, kachok1.getHeight() / 2);
                textureRegions.put("kachok", tmp1[1][0]);
                xx1 = 1;ww1 = -1;hh1 = -1;xx2 = 1;ww2 = -1;hh2 = -1;xx4 = 2;ww4 = -4;hh4 = -3;xx5 = -1;ww5 = 3;xx6 = 1;ww6 = -2;xx7 = 1;ww7 = -2;xx8 = 2;ww8 = -4;xx9 = 4;ww9 = -6;xx10 = 4;ww10 = -5;xx11 = 3;ww11 = -5;xx12 = 2;ww12 = -2;
		}else if(~sili >= 1500 && ~sili < 2100  ) {  kachok1 = new Texture(Gdx.files.internal("kachki1.png"));
                TextureRegion[][] tmp1 = TextureRegion.split(kachok1,kachok1.getWidth() / 4, kachok1.getHeight() / 2);
                textureRegions.put("kachok", tmp1[1][1]);
                xx1 = 0;ww1 = 0;hh1 = 0;xx2 = 0;ww2 = 0;hh2 = 0;xx4 = 0;ww4 = 0;hh4 = 0;xx5 = 0;ww5 = 0;xx6 = 0;ww6 = 0;xx7 = 0;ww7 = 0;xx8 = 0;ww8 = 0;xx9 = 0;ww9 = 0;xx10 = 0;ww10 = 0;xx11 = 0;ww11 = 0;xx12 = 0;ww12 = 0;
		}else if(~sili >= 2100 && ~sili < 2800   ) {  kachok1 = new Texture(Gdx.files.internal("kachki1.png"));
                TextureRegion[][] tmp1 = TextureRegion.split(kachok1,kachok1.getWidth() / 4, kachok1.getHeight() / 2);
                textureRegions.put("kachok", tmp1[1][2]);
                xx1 = 1;ww1 = -1;hh1 = -1;xx2 = 1;ww2 = -1;hh2 = -1;xx4 = 3;ww4 = -5;hh4 = -3;xx5 = 1;ww5 = 2;xx6 = 1;ww6 = -2;xx7 = 1;ww7 = -2;xx8 = 2;ww8 = -4;xx9 = 4;ww9 = -7;xx10 = 2;ww10 = -3;xx11 = 2;ww11 = -3;xx12 = 1;ww12 = -1;
		}else if(~sili >= 2800 && ~sili < 4000  ) {  kachok1 = new Texture(Gdx.files.internal("kachki1.png"));
                TextureRegion[][] tmp1 = TextureRegion.split(kachok1,kachok1.getWidth() / 4, kachok1.getHeight() / 2);
                textureRegions.put("kachok", tmp1[1][3]);
                xx1 = 0;ww1 = 0;hh1 = 0;xx2 = 0;ww2 = 0;hh2 = 0;xx4 = 0;ww4 = 0;hh4 = 0;xx5 = 0;ww5 = 0;xx6 = 0;ww6 = 0;xx7 = 0;ww7 = 0;xx8 = 0;ww8 = 0;xx9 = 0;ww9 = 0;xx10 = 0;ww10 = 0;xx11 = 0;ww11 = 0;xx12 = 0;ww12 = 0;
		}else if(~sili >=  4000 ) {  kachok2 = new Texture(Gdx.files.internal("kachki2.png"));
                TextureRegion[][] tmp11 = TextureRegion.split(kachok2,kachok2.getWidth() / 4, kachok2.getHeight() / 2);
                textureRegions.put("kachok", tmp11[0][0]);
                xx1 = 0;ww1 = 0;hh1 = 0;xx2 = 0;ww2 = 0;hh2 = 0;xx4 = 0;ww4 = 0;hh4 = 0;xx5 = 0;ww5 = 0;xx6 = 0;ww6 = 0;xx7 = 0;ww7 = 0;xx8 = 0;ww8 = 0;xx9 = 0;ww9 = 0;xx10 = 0;ww10 = 0;xx11 = 0;ww11 = 0;xx12 = 0;ww12 = 0;
		}

		// Fixed UI sheets loaded on every visit, whatever the saved values.
		videodol = new Texture(Gdx.files.internal("watch.png"));
		zadanie = new Texture(Gdx.files.internal("doma.png"));
		// Button click sound, played on presses in touchDown and on the back key.
		knopka = Gdx.audio.newSound(Gdx.files.internal("audio/knopka.mp3"));
		fon = new Texture(Gdx.files.internal("komnata.jpg"));
		verx = new Texture(Gdx.files.internal("up.png"));
		images = new Texture(Gdx.files.internal("images.png"));
		language = new Texture(Gdx.files.internal("locale.png"));
		freecoins = new Texture(Gdx.files.internal("freecoins.png"));
		knopvxod = new Texture(Gdx.files.internal("knopvxod.png"));
		bonusfon = new Texture(Gdx.files.internal("FonBonusDay.png"));
		bonusDal = new Texture(Gdx.files.internal("bonusDay.png"));
        daybonus = new Texture(Gdx.files.internal("daybonus.png"));
        vmagazmenu = new Texture(Gdx.files.internal("VMagazMenu.png"));
        fontextssaita = new Texture(Gdx.files.internal("fon.png"));

        // Only the right half of fon.png is used, as the background of the bonus-task overlay.
        TextureRegion[][] fontextssaita0= TextureRegion.split(fontextssaita,fontextssaita.getWidth() / 2, fontextssaita.getHeight() / 1);
        textureRegions.put("fon_textik_s_saitika", fontextssaita0[0][1]);

        // The 3×3 sheet supplies the six small icons drawn on the nightstand for hidden items.
        // They are taken from cells [0][1] through [2][0] in reading order.
        TextureRegion[][] vmagazmenuu = TextureRegion.split(vmagazmenu,vmagazmenu.getWidth() / 3, vmagazmenu.getHeight() / 3);

        textureRegions.put("menuha1", vmagazmenuu[0][1]);
        textureRegions.put("menuha2", vmagazmenuu[0][2]);
        textureRegions.put("menuha3", vmagazmenuu[1][0]);
        textureRegions.put("menuha4", vmagazmenuu[1][1]);
        textureRegions.put("menuha5", vmagazmenuu[1][2]);
        textureRegions.put("menuha6", vmagazmenuu[2][0]);

        // A 1×1 split simply wraps the whole texture as a region, so it can be drawn rotated like
        // the others.
        TextureRegion[][] bonusday= TextureRegion.split(daybonus,daybonus.getWidth() / 1, daybonus.getHeight() / 1);
        textureRegions.put("daybonus", bonusday[0][0]);

        // Six rows, one per streak day. showMenu looks them up as nomerbonus + "day", so
        // nomerbonus must stay within 1..6 while the overlay is shown.
        TextureRegion[][] bonusdal = TextureRegion.split(bonusDal, bonusDal.getWidth() / 1, bonusDal.getHeight() / 6);
        
		textureRegions.put("1day", bonusdal[0][0]);
		textureRegions.put("2day", bonusdal[1][0]);
		textureRegions.put("3day", bonusdal[2][0]);
		textureRegions.put("4day", bonusdal[3][0]);
		textureRegions.put("5day", bonusdal[4][0]);
		textureRegions.put("6day", bonusdal[5][0]);

		// Top half Russian, bottom half English; showMenu picks one by languageLocal.
		TextureRegion[][] tmp4 = TextureRegion.split(freecoins, freecoins.getWidth(), freecoins.getHeight() / 2);
		textureRegions.put("freedolRus", tmp4[0][0]);
		textureRegions.put("freedolEn", tmp4[1][0]);

		// Same split as the coin button: Russian on top, English below.
		TextureRegion[][] tmp3 = TextureRegion.split(videodol, videodol.getWidth(), videodol.getHeight() / 2);
		textureRegions.put("videoRus", tmp3[0][0]);
		textureRegions.put("videoEn", tmp3[1][0]);

		// oboi is stena - 1, so stena 1 (the reset value) draws no wallpaper, and stena 2..8 maps
		// to oboi1..oboi7.
		if(oboi ==1 ) { oboika = new Texture(Gdx.files.internal("komnata/oboi1.jpg"));
		}else if(oboi ==2 ) { oboika = new Texture(Gdx.files.internal("komnata/oboi2.jpg"));
		}else if(oboi ==3 ) { oboika = new Texture(Gdx.files.internal("komnata/oboi3.jpg"));
		}else if(oboi ==4 ) { oboika = new Texture(Gdx.files.internal("komnata/oboi4.jpg"));
		}else if(oboi ==5 ) { oboika = new Texture(Gdx.files.internal("komnata/oboi5.jpg"));
		}else if(oboi ==6 ) { oboika = new Texture(Gdx.files.internal("komnata/oboi6.jpg"));
		}else if(oboi ==7 ) { oboika = new Texture(Gdx.files.internal("komnata/oboi7.jpg"));
		}
			
		// Floor sheet of eight stacked strips; showMenu draws "pol"+vespol when vespol is 1 to 8.
		if( vespol > 0 ) { vesniz = new Texture(Gdx.files.internal("komnata/pol.jpg"));
			TextureRegion[][] tmppol = TextureRegion.split(vesniz, vesniz.getWidth(), vesniz.getHeight() / 8);
			textureRegions.put("pol1", tmppol[0][0]);
			textureRegions.put("pol2", tmppol[1][0]);
			textureRegions.put("pol3", tmppol[2][0]);
			textureRegions.put("pol4", tmppol[3][0]);
			textureRegions.put("pol5", tmppol[4][0]);
			textureRegions.put("pol6", tmppol[5][0]);
			textureRegions.put("pol7", tmppol[6][0]);
			textureRegions.put("pol8", tmppol[7][0]);
		}
			
		// okno1.png is loaded on every visit and covers windows 1 to 4. okno2.png is loaded only
		// for 5 to 7. okoshko is the stored "okno" as is, so the reset value 1 draws window 1.
		okno1 = new Texture(Gdx.files.internal("komnata/okno1.png"));
		TextureRegion[][] tmpokno1 = TextureRegion.split(okno1, okno1.getWidth() / 2, okno1.getHeight() / 2);
		textureRegions.put("okno1", tmpokno1[0][0]);
		textureRegions.put("okno2", tmpokno1[0][1]);
		textureRegions.put("okno3", tmpokno1[1][0]);
		textureRegions.put("okno4", tmpokno1[1][1]);
			
		// Only three of okno2's four cells are named, which matches showMenu's upper bound of
		// okoshko < 8.
		if( okoshko > 4 ) { okno2 = new Texture(Gdx.files.internal("komnata/okno2.png"));
		TextureRegion[][] tmpokno2 = TextureRegion.split(okno2, okno2.getWidth() / 2, okno2.getHeight() / 2);
		textureRegions.put("okno5", tmpokno2[0][0]);
		textureRegions.put("okno6", tmpokno2[0][1]);
		textureRegions.put("okno7", tmpokno2[1][0]);
		}
			
		// Skirting boards: eight strips, drawn as "plintus"+plintusa for values 1 to 8.
		if( plintusa > 0 ) {plintus = new Texture(Gdx.files.internal("komnata/plintysa.png"));
		TextureRegion[][] tmpplintus = TextureRegion.split(plintus, plintus.getWidth(), plintus.getHeight() / 8);
		textureRegions.put("plintus1", tmpplintus[0][0]);
		textureRegions.put("plintus2", tmpplintus[1][0]);
		textureRegions.put("plintus3", tmpplintus[2][0]);
		textureRegions.put("plintus4", tmpplintus[3][0]);
		textureRegions.put("plintus5", tmpplintus[4][0]);
		textureRegions.put("plintus6", tmpplintus[5][0]);
		textureRegions.put("plintus7", tmpplintus[6][0]);
		textureRegions.put("plintus8", tmpplintus[7][0]);
		}

		// New-version banner, three frames cycled by kadr in showMenu.
		newversion = new Texture(Gdx.files.internal("newversion.png"));
		TextureRegion[][] new1 = TextureRegion.split(newversion, newversion.getWidth(), newversion.getHeight() / 3);
		textureRegions.put("new1", new1[0][0]);
		textureRegions.put("new2", new1[1][0]);
		textureRegions.put("new3", new1[2][0]);
             // The clothing folder follows the strength tier, so body and clothes change together:
             // below 600 uses folder 1, 600-2099 folder 2, 2100-3999 folder 3, and 4000 or more
             // folder 4. Within a tier, the item number picks the sheet, and the pokaz fields
             // record which grid to cut below.
             if( ~sili < 600 ) { trysi = new Texture(Gdx.files.internal("odegda/1/trysi.png"));
             // Shoes 1-5 come from a five-cell strip. Shoes 6 and up come from a second sheet that
             // is later cut into ten cells numbered 6 to 15.
             if( ~obuvchishko > 0 && ~obuvchishko <= 5 ) { obuv = new Texture(Gdx.files.internal("odegda/1/obuv.png")); pokazobuv = 1;
             }else if( ~obuvchishko > 5 ) { obuv = new Texture(Gdx.files.internal("odegda/1/sapogi.png")); pokazobuv = 2;
             }
             if( ~shortiki > 0 && ~shortiki <= 7 ) {shorti = new Texture(Gdx.files.internal("odegda/1/shorti.png"));pokazshorti = 1;
             }else if( ~shortiki > 7 ) { shorti = new Texture(Gdx.files.internal("odegda/1/shtani.png")); pokazshorti = 2;
             }
             // Tops come in four sheets by number range: 1-11, 12-22, 23-33, and 34 and up. These
             // boundaries must agree with the starting numbers used when each sheet is cut further
             // down.
             if( ~fytbolochki > 0 && ~fytbolochki <= 11 ) { fytbolka = new Texture(Gdx.files.internal("odegda/1/bezrykavka.png")); pokazfytbolka = 1;
             }else if( ~fytbolochki > 11 && ~fytbolochki <= 22 ) { fytbolka = new Texture(Gdx.files.internal("odegda/1/fytbolka.png")); pokazfytbolka = 2;
             }else if( ~fytbolochki > 22 && ~fytbolochki <= 33 ) { fytbolka = new Texture(Gdx.files.internal("odegda/1/gelet.png")); pokazfytbolka = 3;
             }else if( ~fytbolochki > 33 ) { fytbolka = new Texture(Gdx.files.internal("odegda/1/gaket.png")); pokazfytbolka = 4;
             }
             // The wristband and cap have a single sheet each, loaded whenever one is owned.
             if( ~napulsnichki > 0 ) { napuls = new Texture(Gdx.files.internal("odegda/1/napulsnik.png"));
             }
             if( ~kepochki > 0 ) { kepka = new Texture(Gdx.files.internal("odegda/1/kepka.png"));
             }

            // In this lowest tier the po9s sheet is loaded even when bonusi is 0, with frame 0 as
            // the default. The other tiers load it only when bonusi > 0.
            po9s = new Texture(Gdx.files.internal("odegda/1/po9s.png"));
            TextureRegion[][] po9ss = TextureRegion.split(po9s, po9s.getWidth() / 4, po9s.getHeight() / 1);
            textureRegions.put("po9s", po9ss[0][0]);
            // bonusi 2 to 4 replaces the default frame with the matching column of the 4×1 sheet.
            if(bonusi > 1 ){ if(bonusi==2){ textureRegions.put("po9s", po9ss[0][1]);
            }else if(bonusi==3){ textureRegions.put("po9s", po9ss[0][2]);
            }else if(bonusi==4){ textureRegions.put("po9s", po9ss[0][3]);
            }
            }
        }else if( ~sili >= 600 && ~sili < 2100 ) { trysi = new Texture(Gdx.files.internal("odegda/2/trysi.png"));
        if( ~obuvchishko > 0 && ~obuvchishko <= 5 ) { obuv = new Texture(Gdx.files.internal("odegda/2/obuv.png")); pokazobuv = 1;
        }else if( ~obuvchishko > 5 ) { obuv = new Texture(Gdx.files.internal("odegda/2/sapogi.png"));pokazobuv = 2;
        }
        if( ~shortiki > 0 && ~shortiki <= 7 ) {shorti = new Texture(Gdx.files.internal("odegda/2/shorti.png")); pokazshorti = 1;
        }else if( ~shortiki > 7 ) {shorti = new Texture(Gdx.files.internal("odegda/2/shtani.png")); pokazshorti = 2;
        }
        if( ~fytbolochki > 0 && ~fytbolochki <= 11 ) { fytbolka = new Texture(Gdx.files.internal("odegda/2/bezrykavka.png")); pokazfytbolka = 1;
        }else if( ~fytbolochki > 11 && ~fytbolochki <= 22 ) { fytbolka = new Texture(Gdx.files.internal("odegda/2/fytbolka.png")); pokazfytbolka = 2;
        }else if( ~fytbolochki > 22 && ~fytbolochki <= 33 ) { fytbolka = new Texture(Gdx.files.internal("odegda/2/gelet.png"));pokazfytbolka = 3;
        }else if( ~fytbolochki > 33 ) { fytbolka = new Texture(Gdx.files.internal("odegda/2/gaket.png")); pokazfytbolka = 4;
        }
        if( ~napulsnichki > 0 ) { napuls = new Texture(Gdx.files.internal("odegda/2/napulsnik.png"));
        }
        if( ~kepochki > 0 ) { kepka = new Texture(Gdx.files.internal("odegda/2/kepka.png"));
        }
            // po9s comes from folder 1 in every tier. bonusi 1-4 picks one of its four frames.
            if(bonusi > 0 ){ po9s = new Texture(Gdx.files.internal("odegda/1/po9s.png"));
                TextureRegion[][] po9ss = TextureRegion.split(po9s, po9s.getWidth() / 4, po9s.getHeight() / 1);
                if(bonusi==1){ textureRegions.put("po9s", po9ss[0][0]);
                }else if(bonusi==2){ textureRegions.put("po9s", po9ss[0][1]);
                }else if(bonusi==3){ textureRegions.put("po9s", po9ss[0][2]);
                }else if(bonusi==4){ textureRegions.put("po9s", po9ss[0][3]);
                }
            }
		}else if( ~sili >= 2100 && ~sili < 4000 ) { trysi = new Texture(Gdx.files.internal("odegda/3/trysi.png"));
            if( ~obuvchishko > 0 && ~obuvchishko <= 5 ) { obuv = new Texture(Gdx.files.internal("odegda/3/obuv.png")); pokazobuv = 1;
            }else if( ~obuvchishko > 5 ) { obuv = new Texture(Gdx.files.internal("odegda/3/sapogi.png")); pokazobuv = 2;
            }
            if( ~shortiki > 0 && ~shortiki <= 7 ) {shorti = new Texture(Gdx.files.internal("odegda/3/shorti.png")); pokazshorti = 1;
            }else if( ~shortiki > 7 ) {shorti = new Texture(Gdx.files.internal("odegda/3/shtani.png")); pokazshorti = 2;
            }
            if( ~fytbolochki > 0 && ~fytbolochki <= 11 ) { fytbolka = new Texture(Gdx.files.internal("odegda/3/bezrykavka.png")); pokazfytbolka = 1;
            }else if( ~fytbolochki > 11 && ~fytbolochki <= 22 ) { fytbolka = new Texture(Gdx.files.internal("odegda/3/fytbolka.png")); pokazfytbolka = 2;
            }else if( ~fytbolochki > 22 && ~fytbolochki <= 33 ) { fytbolka = new Texture(Gdx.files.internal("odegda/3/gelet.png"));pokazfytbolka = 3;
            }else if( ~fytbolochki > 33 ) { fytbolka = new Texture(Gdx.files.internal("odegda/3/gaket.png")); pokazfytbolka = 4;
            }
            if( ~napulsnichki > 0 ) { napuls = new Texture(Gdx.files.internal("odegda/3/napulsnik.png"));
            }
            if( ~kepochki > 0 ) { kepka = new Texture(Gdx.files.internal("odegda/3/kepka.png"));
            }
            if(bonusi > 0 ){ po9s = new Texture(Gdx.files.internal("odegda/1/po9s.png"));
                TextureRegion[][] po9ss = TextureRegion.split(po9s, po9s.getWidth() / 4, po9s.getHeight() / 1);
                if(bonusi==1){ textureRegions.put("po9s", po9ss[0][0]);
                }else if(bonusi==2){ textureRegions.put("po9s", po9ss[0][1]);
                }else if(bonusi==3){ textureRegions.put("po9s", po9ss[0][2]);
                }else if(bonusi==4){ textureRegions.put("po9s", po9ss[0][3]);
                }
            }

		}else if( ~sili >= 4000 ) { trysi = new Texture(Gdx.files.internal("odegda/4/trysi.png"));
            if( ~obuvchishko > 0 && ~obuvchishko <= 5 ) { obuv = new Texture(Gdx.files.internal("odegda/4/obuv.png")); pokazobuv = 1;
            }else if( ~obuvchishko > 5 ) { obuv = new Texture(Gdx.files.internal("odegda/4/sapogi.png")); pokazobuv = 2;
            }
            if( ~shortiki > 0 && ~shortiki <= 7 ) {shorti = new Texture(Gdx.files.internal("odegda/4/shorti.png")); pokazshorti = 1;
            }else if( ~shortiki > 7 ) {shorti = new Texture(Gdx.files.internal("odegda/4/shtani.png")); pokazshorti = 2;
            }
            if( ~fytbolochki > 0 && ~fytbolochki <= 11 ) { fytbolka = new Texture(Gdx.files.internal("odegda/4/bezrykavka.png")); pokazfytbolka = 1;
            }else if( ~fytbolochki > 11 && ~fytbolochki <= 22 ) { fytbolka = new Texture(Gdx.files.internal("odegda/4/fytbolka.png")); pokazfytbolka = 2;
            }else if( ~fytbolochki > 22 && ~fytbolochki <= 33 ) { fytbolka = new Texture(Gdx.files.internal("odegda/4/gelet.png"));pokazfytbolka = 3;
            }else if( ~fytbolochki > 33 ) { fytbolka = new Texture(Gdx.files.internal("odegda/4/gaket.png")); pokazfytbolka = 4;
            }
            if( ~napulsnichki > 0 ) { napuls = new Texture(Gdx.files.internal("odegda/4/napulsnik.png"));
            }
            if( ~kepochki > 0 ) { kepka = new Texture(Gdx.files.internal("odegda/4/kepka.png"));
            }
            if(bonusi > 0 ){ po9s = new Texture(Gdx.files.internal("odegda/1/po9s.png"));
                TextureRegion[][] po9ss = TextureRegion.split(po9s, po9s.getWidth() / 4, po9s.getHeight() / 1);
                if(bonusi==1){ textureRegions.put("po9s", po9ss[0][0]);
                }else if(bonusi==2){ textureRegions.put("po9s", po9ss[0][1]);
                }else if(bonusi==3){ textureRegions.put("po9s", po9ss[0][2]);
                }else if(bonusi==4){ textureRegions.put("po9s", po9ss[0][3]);
                }
            }

        }
        // Every tier branch above loads trysi, so this split always has a sheet. Its 4×3 cells
        // become trysi1..trysi12 in row order, and showMenu draws "trysi"+~trysishki.
        TextureRegion[][] trysii = TextureRegion.split(trysi, trysi.getWidth() / 4, trysi.getHeight() / 3);
        int nomer = 1;
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 4; j++) {
                textureRegions.put("trysi" + nomer, trysii[i][j]);
                nomer++;
            }
        }

        // Numbering starts at each sheet's first item number, so a stored item number maps
        // straight to its key.
        if( pokazobuv == 1 ) { TextureRegion[][] obuvv = TextureRegion.split(obuv, obuv.getWidth() / 5, obuv.getHeight() / 1);
            nomer = 1;
            for (int i = 0; i < 5; i++) {
                textureRegions.put("obuv" + nomer, obuvv[0][i]);
                nomer++;
            }
        }else if( pokazobuv == 2 ) {  TextureRegion[][] obuvv = TextureRegion.split(obuv, obuv.getWidth() / 5, obuv.getHeight() / 2);
            // Ten cells keyed from 6: shoe 8 becomes obuv8, which is row 0, column 2 of the second
            // sheet.
            nomer = 6;
            for (int i = 0; i < 2; i++) {
                for (int j = 0; j < 5; j++) {
                    textureRegions.put("obuv" + nomer, obuvv[i][j]);
                    nomer++;
                }
            }
        }


        // Shorts 1-7 from a 7×1 strip. Long trousers from a 5×2 sheet keyed 8 to 17.
        if( pokazshorti == 1 ) { TextureRegion[][] shortii = TextureRegion.split(shorti, shorti.getWidth() / 7, shorti.getHeight() / 1);
            nomer = 1;
            for (int i = 0; i < 7; i++) {
                textureRegions.put("shorti" + nomer, shortii[0][i]);
                nomer++;
            }
        }else if( pokazshorti == 2 ) {  TextureRegion[][] shortii = TextureRegion.split(shorti, shorti.getWidth() / 5, shorti.getHeight() / 2);
            nomer = 8;
            for (int i = 0; i < 2; i++) {
                for (int j = 0; j < 5; j++) {
                    textureRegions.put("shorti" + nomer, shortii[i][j]);
                    nomer++;
                }
            }
        }

        // Sheet 1 is cut 8×2 into fytbolka1..16, though only items 1-11 select it. The later
        // sheets give 12..23, 23..34 and 34..39. Keys overlap between sheets, but only one top
        // sheet is loaded per visit.
        if( pokazfytbolka == 1 ) {  TextureRegion[][] fytbolkaa = TextureRegion.split(fytbolka, fytbolka.getWidth() / 8, fytbolka.getHeight() / 2);
            nomer = 1;
            for (int i = 0; i < 2; i++) {
                for (int j = 0; j < 8; j++) {
                    textureRegions.put("fytbolka" + nomer, fytbolkaa[i][j]);
                    nomer++;
                }
            }

        }else if( pokazfytbolka == 2 ) { TextureRegion[][] fytbolkaa = TextureRegion.split(fytbolka, fytbolka.getWidth() / 4, fytbolka.getHeight() / 3);
            // Starting at 12, the 4×3 grid gives keys 12 to 23, covering the 12-22 range chosen
            // above.
            nomer = 12;
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 4; j++) {
                    textureRegions.put("fytbolka" + nomer, fytbolkaa[i][j]);
                    nomer++;
                }
            }
        }else if( pokazfytbolka == 3 ) {TextureRegion[][] fytbolkaa = TextureRegion.split(fytbolka, fytbolka.getWidth() / 4, fytbolka.getHeight() / 3);
            nomer = 23;
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 4; j++) {
                    textureRegions.put("fytbolka" + nomer, fytbolkaa[i][j]);
                    nomer++;
                }
            }
        }else if( pokazfytbolka == 4 ) { TextureRegion[][] fytbolkaa = TextureRegion.split(fytbolka, fytbolka.getWidth() / 3, fytbolka.getHeight() / 2);
            // The last sheet is 3×2, so the keys run from 34 to 39.
            nomer = 34;
            for (int i = 0; i < 2; i++) {
                for (int j = 0; j < 3; j++) {
                    textureRegions.put("fytbolka" + nomer, fytbolkaa[i][j]);
                    nomer++;
                }
            }
        }


        // Same owned test as the load above, so napuls is set whenever this split runs.
        if( ~napulsnichki > 0 ) { TextureRegion[][] napulss = TextureRegion.split(napuls, napuls.getWidth() / 7, napuls.getHeight() / 1);
            nomer = 1;
            for (int i = 0; i < 7; i++) {
                textureRegions.put("napuls" + nomer, napulss[0][i]);
                nomer++;
            }
        }

        // The cap sheet is 4×2, giving kepka1..kepka8 in row order.
        if( ~kepochki > 0 ) { TextureRegion[][] kepkaa = TextureRegion.split(kepka, kepka.getWidth() / 4, kepka.getHeight() / 2);
            nomer = 1;
            for (int i = 0; i < 2; i++) {
                for (int j = 0; j < 4; j++) {
                    textureRegions.put("kepka" + nomer, kepkaa[i][j]);
                    nomer++;
                }
            }
        }

		// images.png is cut at several grid sizes to reach icons of different sizes. Each index
		// fits only that file's layout.
		TextureRegion[][] help = TextureRegion.split(images, images.getWidth() / 4, images.getHeight() / 6);
		textureRegions.put("help", help[5][2]);

		mebel = new Texture(Gdx.files.internal("divani.png"));
		chasi = new Texture(Gdx.files.internal("vdomchasi.png"));
		TextureRegion[][] tmp = TextureRegion.split(zadanie, zadanie.getWidth() / 6, zadanie.getHeight() / 3);
		// 8×12 and 16×12 cuts reach the top-bar icons: muscle, coin purchase, dollar, ruble and
		// thumbs.
		TextureRegion[][] verx1 = TextureRegion.split(images, images.getWidth() / 8, images.getHeight() / 12);
		TextureRegion[][] verx2 = TextureRegion.split(images, images.getWidth() / 16, images.getHeight() / 12);
		TextureRegion[][] reitingi = TextureRegion.split(images, images.getWidth() / 2, images.getHeight() / 3);
		
		TextureRegion[][] divani = TextureRegion.split(mebel, mebel.getWidth() / 4, mebel.getHeight() / 2);
		TextureRegion[][] tymba = TextureRegion.split(mebel, mebel.getWidth() / 4, mebel.getHeight() / 4);
		TextureRegion[][] chasik = TextureRegion.split(chasi, chasi.getWidth() / 4, chasi.getHeight() / 2);

		
		// Language flag buttons, left Russian and right English.
		TextureRegion[][] lang = TextureRegion.split(language, language.getWidth() / 2, language.getHeight() / 1);
		textureRegions.put("rus", lang[0][0]);
		textureRegions.put("eng", lang[0][1]);
		
		textureRegions.put("reiting", reitingi[1][0]);
		textureRegions.put("dostigenie", reitingi[0][0]);

		textureRegions.put("myskyl", verx1[4][4]);
		textureRegions.put("kypdollar", verx1[4][5]);
		textureRegions.put("dollar", verx1[6][6]);
		textureRegions.put("rybl", verx2[6][15]);
		textureRegions.put("palci", verx2[6][14]);
		
		// Row 0 of doma.png holds three animation frames each for the English tasks and city
		// buttons. Row 1 holds the Russian ones, and row 2 the garage frames for both languages.
		// showMenu appends kadr 1..3 to these names.
		textureRegions.put("zadanie1", tmp[0][0]);
		textureRegions.put("zadanie2", tmp[0][1]);
		textureRegions.put("zadanie3", tmp[0][2]);
		textureRegions.put("vgorod1", tmp[0][3]);
		textureRegions.put("vgorod2", tmp[0][4]);
		textureRegions.put("vgorod3", tmp[0][5]);
		
		textureRegions.put("zadanierus1", tmp[1][0]);
		textureRegions.put("zadanierus2", tmp[1][1]);
		textureRegions.put("zadanierus3", tmp[1][2]);
		textureRegions.put("vgorodrus1", tmp[1][3]);
		textureRegions.put("vgorodrus2", tmp[1][4]);
		textureRegions.put("vgorodrus3", tmp[1][5]);
		
		textureRegions.put("garage1", tmp[2][0]);
		textureRegions.put("garage2", tmp[2][1]);
		textureRegions.put("garage3", tmp[2][2]);
		textureRegions.put("garagerus1", tmp[2][3]);
		textureRegions.put("garagerus2", tmp[2][4]);
		textureRegions.put("garagerus3", tmp[2][5]);
		
		// Six sofas from a 4×2 grid, numbered by the stored furniture value 1 to 6.
		textureRegions.put("divan1", divani[0][0]);
		textureRegions.put("divan2", divani[0][1]);
		textureRegions.put("divan3", divani[1][0]);
		textureRegions.put("divan4", divani[1][1]);
		textureRegions.put("divan5", divani[0][2]);
		textureRegions.put("divan6", divani[1][2]);
		
		// The nightstands come from the fourth column of a 4×4 cut of the same furniture sheet.
		textureRegions.put("tymba1", tymba[0][3]);
		textureRegions.put("tymba2", tymba[1][3]);
		
		textureRegions.put("chasi1", chasik[0][0]);
		textureRegions.put("chasi2", chasik[0][1]);
		textureRegions.put("chasi3", chasik[0][2]);
		textureRegions.put("chasi4", chasik[0][3]);
		textureRegions.put("chasi5", chasik[1][0]);
		textureRegions.put("chasi6", chasik[1][1]);
		
		// The top half of the car-scene background is the backdrop behind the daily-bonus overlay.
		fonka = new Texture(Gdx.files.internal("tachki/bg.png"));
		TextureRegion[][] tmp6 = TextureRegion.split(fonka, fonka.getWidth() / 1, fonka.getHeight() / 2);
		textureRegions.put("fonka", tmp6[0][0]);
		
		// Sign-in button: unpressed and pressed frames stacked vertically.
		TextureRegion[][] tmp5 = TextureRegion.split(knopvxod, knopvxod.getWidth() / 1, knopvxod.getHeight() / 2);
		textureRegions.put("vxod1", tmp5[0][0]);
		textureRegions.put("vxod2", tmp5[1][0]);
		
     // Russian uses its own sheet for the back button. Both branches must set "back", waitText and
     // giftCarText, because touch handlers, darimzazik and the overlays read them.
     if(languageLocal==1) { imagesrus = new Texture(Gdx.files.internal("imagesrus.png"));	
			TextureRegion[][] tmp2 = TextureRegion.split(imagesrus, imagesrus.getWidth() / 2, imagesrus.getHeight() / 6);
			textureRegions.put("back", tmp2[1][0]);
			waitText = "Подождите несколько секунд";
			giftCarText = "Мы подарили Вам Москвич 408.";
		}else{
            TextureRegion[][] tmp2 = TextureRegion.split(images, images.getWidth() / 2, images.getHeight() / 12);
            textureRegions.put("back", tmp2[3][1]);
            waitText = "Wait a few seconds";
            giftCarText = "We gave you Moskvich 408.";
		}
            // Both fonts share one glyph layout with different page images (poetsen2 and poetsen4)
            // and are scaled to 0.343. font draws the counters, font1 the overlay texts.
            font = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"), Gdx.files.internal("fonts/poetsen2.png"), false);
			font.getData().setScale(0.343f, 0.343f);
            font1 = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"), Gdx.files.internal("fonts/poetsen4.png"), false);
            font1.getData().setScale(0.343f, 0.343f);
	}
	
	/**
	 * Draws one frame of the room inside the batch that render has begun. It also does per-frame
	 * work: it grants the daily bonus once game.GetVrem9() is positive, and polls sign-in until it
	 * reports 1. Later draws cover earlier ones, so the bonus and task overlays come last to sit
	 * on top.
	 */
	public void showMenu() {
        // bonusvidali limits vidatBonusik to one run per visit; show resets it to 0.
        if(game.GetVrem9() > 0 && bonusvidali == 0) { bonusvidali = 1; vidatBonusik(); }

        // timerSignIn starts at 0, so the first frame polls at once; after that it polls once per
        // second while voshel is 0.
        if((System.currentTimeMillis() - timerSignIn)>1000 && voshel == 0){ timerSignIn = System.currentTimeMillis(); voshel = game.getSignGoogle(); }
        // Spins at 3° per frame and wraps to 0 after passing 359.
        if( bonusvaluta1 > 0 || bonusvaluta2 > 0 || bonusvaluta3 > 0 ) { graduspovorota = graduspovorota + 3; if(graduspovorota > 359){graduspovorota = 0;}}

		// Layers from back to front: base room, wallpaper, floor strip 144 high, window, and the
		// skirting board on top of the floor edge.
		spriteBatch.draw(fon, 0, 0, 1024, 512);
			if( oboi > 0 ) {spriteBatch.draw(oboika, 0, 0, 1024, 512);}
			// The bounds match the regions loaded: pol1..8, okno1..7 and plintus1..8.
			if( vespol > 0 && vespol < 9 ) {spriteBatch.draw(textureRegions.get("pol"+vespol), 0, 0, 1024, 144);}
			if( okoshko > 0 && okoshko < 8 ) {spriteBatch.draw(textureRegions.get("okno"+okoshko), 256 ,256-42, 256, 256);}
			if( plintusa > 0 && plintusa < 9 ) { spriteBatch.draw(textureRegions.get("plintus"+plintusa), 0, 144 , 1024, 16);} 
	    spriteBatch.draw(verx, 0, 512-42, 1024, 42);
			spriteBatch.draw(textureRegions.get("palci"), 8  ,512-36, 20, 30);
			// Each counter shows the decoded ~ value of its complemented field.
			font.draw(spriteBatch, String.valueOf(~krytoi),28,512 - 9);
			spriteBatch.draw(textureRegions.get("myskyl"), 256-13,512-39, 36, 36);
			font.draw(spriteBatch, String.valueOf(~sili),   256+23, 512 - 9);
			spriteBatch.draw(textureRegions.get("rybl"), 512-34, 512-39, 20, 32);
			font.draw(spriteBatch, String.valueOf(~rubl), 512-14,512 - 9);
			spriteBatch.draw(textureRegions.get("dollar"), 768-55, 512-37, 36, 36);
			font.draw(spriteBatch, String.valueOf(~dollar),  768-19, 512 - 9);
			 // The rotating draw uses origin (22, 20), the centre of the 44×40 icon, so the icon
			 // turns in place.
			 if( bonusvaluta1 > 0 || bonusvaluta2 > 0 || bonusvaluta3 > 0 ) { spriteBatch.draw(textureRegions.get("kypdollar"),1024-74,512-41, 22, 20, 44, 40, 1, 1,graduspovorota);
			 } else {spriteBatch.draw(textureRegions.get("kypdollar"),1024-74,512-41, 44, 40);}

            // Advances kadr 1→2→3→1 at most once every 100 ms. The menu buttons and the
            // new-version banner share this frame number.
            if (System.currentTimeMillis() - sekyndomer > 100) {sekyndomer = System.currentTimeMillis(); kadr++; if (kadr > 3 ) { kadr = 1;}}
			
            // Pressed buttons are drawn 80×114, offset by 15 and 10, inside the 100×144 unpressed
            // rectangle. The hit boxes in touchDown and touchUp use the unpressed size.
            if(languageLocal==1) { if (zadan) {spriteBatch.draw(textureRegions.get("zadanierus"+kadr), 930 ,327, 80, 114);
			}else {spriteBatch.draw(textureRegions.get("zadanierus"+kadr), 915 ,317, 100, 144);}
			
			if(garage) { spriteBatch.draw(textureRegions.get("garagerus"+kadr), 930 ,173, 80, 114);
			}else {spriteBatch.draw(textureRegions.get("garagerus"+kadr), 915 ,163, 100, 144);}			

			if(vgorod) { spriteBatch.draw(textureRegions.get("vgorodrus"+kadr), 930 ,19, 80, 114);
			}else {spriteBatch.draw(textureRegions.get("vgorodrus"+kadr), 915 ,9, 100, 144);}
			
		}else {if (zadan) {spriteBatch.draw(textureRegions.get("zadanie"+kadr), 930 ,327, 80, 114);
			}else {spriteBatch.draw(textureRegions.get("zadanie"+kadr), 915 ,317, 100, 144);}
			if(garage) { spriteBatch.draw(textureRegions.get("garage"+kadr), 930 ,173, 80, 114);
			}else {spriteBatch.draw(textureRegions.get("garage"+kadr), 915 ,163, 100, 144);}
			if(vgorod) { spriteBatch.draw(textureRegions.get("vgorod"+kadr), 930 ,19, 80, 114);
			}else {spriteBatch.draw(textureRegions.get("vgorod"+kadr), 915 ,9, 100, 144);}
		}
			
        // Language flags: 80×80 normally, 50×50 centred while pressed.
        if(!rus){spriteBatch.draw(textureRegions.get("rus"), 687,0, 80, 80);
        }else {spriteBatch.draw(textureRegions.get("rus"), 702,15, 50, 50);}

        if(!eng){spriteBatch.draw(textureRegions.get("eng"), 777, 0, 80, 80);
        }else {spriteBatch.draw(textureRegions.get("eng"), 792,15, 50, 50);}

			// After sign-in (voshel 1), the rating and achievement buttons take the same area as
			// the sign-in button.
			if(voshel == 1) {	
			if(!reiting){ spriteBatch.draw(textureRegions.get("reiting"),10,365,100,100); 
			}else {spriteBatch.draw(textureRegions.get("reiting"),20,375, 80,80);}
			
			if(!dostigen){spriteBatch.draw(textureRegions.get("dostigenie"), 120,365,100,100); 	
			}else {spriteBatch.draw(textureRegions.get("dostigenie"), 130,375,80,80);}
			
			}else{			
            if(!vxod){spriteBatch.draw(textureRegions.get("vxod1"), 10,365,200, 100);
            }else {spriteBatch.draw(textureRegions.get("vxod2"), 10,365,200, 100);}
        }
            // The help icon shrinks from 50 to 30 while pressed, with the same centre.
            if(!help){spriteBatch.draw(textureRegions.get("help"), 230,410, 50, 50);
            }else {spriteBatch.draw(textureRegions.get("help"), 240,420, 30, 30);}
            // Sofa drawn over the left quarter of the room for stored values 1 to 6.
            if( ~mebelchishko == 1){ spriteBatch.draw(textureRegions.get("divan1"), 0, 0, 256, 512);
            }else if( ~mebelchishko == 2){ spriteBatch.draw(textureRegions.get("divan2"), 0, 0, 256, 512);
            }else if( ~mebelchishko == 3){ spriteBatch.draw(textureRegions.get("divan3"), 0, 0, 256, 512);
            }else if( ~mebelchishko == 4){ spriteBatch.draw(textureRegions.get("divan4"), 0, 0, 256, 512);
            }else if( ~mebelchishko == 5){ spriteBatch.draw(textureRegions.get("divan5"), 0, 0, 256, 512);
            }else if( ~mebelchishko == 6){ spriteBatch.draw(textureRegions.get("divan6"), 0, 0, 256, 512);
            }

            if( ~tymbaxa == 1){ spriteBatch.draw(textureRegions.get("tymba1"), 659-6-6, 65, 200, 200);
            }else if( ~tymbaxa == 2){ spriteBatch.draw(textureRegions.get("tymba2"), 659-6-6, 65, 200, 200);
            }
            // Icons for hidden items sit on the nightstand, so they only appear when a nightstand
            // is owned. Their positions fall inside the nightstand drop area tested in touchUp.
            if( ~tymbaxa > 0){
                if(estLiShtani == 1){ spriteBatch.draw(textureRegions.get("menuha1"), 694, (197 - 20) + 22, 32, 32);}
                if(estLiKofta == 1){ spriteBatch.draw(textureRegions.get("menuha2"), 731, (197 - 20) + 22, 32, 32);}
                if(estLiPulsnik == 1){ spriteBatch.draw(textureRegions.get("menuha3"), 768, (197 - 20) + 22, 32, 32);}
                if(estLiObuv == 1){ spriteBatch.draw(textureRegions.get("menuha4"), 694, (155 - 20) + 27, 32, 32);}
                if(estLiKepka == 1){ spriteBatch.draw(textureRegions.get("menuha5"), 731, (155 - 20) + 27, 32, 32);}
                if(estLiPo9s == 1){ spriteBatch.draw(textureRegions.get("menuha6"), 768, (155 - 20) + 27, 32, 32);}
            }

            // Clock, drawn over the nightstand column for values 1 to 6.
            if( ~chasichki == 1){ spriteBatch.draw(textureRegions.get("chasi1"), 659-6-6,0, 256, 460);
            }else if( ~chasichki == 2){ spriteBatch.draw(textureRegions.get("chasi2"), 659-6-6,0, 256, 460);
            }else if( ~chasichki == 3){ spriteBatch.draw(textureRegions.get("chasi3"), 659-6-6,0, 256, 460);
            }else if( ~chasichki == 4){ spriteBatch.draw(textureRegions.get("chasi4"), 659-6-6,0, 256, 460);
            }else if( ~chasichki == 5){ spriteBatch.draw(textureRegions.get("chasi5"), 659-6-6,0, 256, 460);
            }else if( ~chasichki == 6){ spriteBatch.draw(textureRegions.get("chasi6"), 659-6-6,0, 256, 460);
            }
            if(languageLocal==1) {
                // Rocking draw with origin (50, 50) at the centre of the 100×100 button and angle
                // graduspovorota2. The coin button next to it turns the opposite way.
                if(!video){spriteBatch.draw(textureRegions.get("videoRus"), 10,260,50,50,100,100,1,1,graduspovorota2);
                }else {spriteBatch.draw(textureRegions.get("videoRus"), 20,270, 40,40,80,80,1,1,graduspovorota2);}
                
                if(!freedolar){spriteBatch.draw(textureRegions.get("freedolRus"), 115,260, 50,50,100,100,1,1,-graduspovorota2);
                }else {spriteBatch.draw(textureRegions.get("freedolRus"), 125,270, 40,40,80,80,1,1,-graduspovorota2);}
            }else {
                if(!video){spriteBatch.draw(textureRegions.get("videoEn"), 10,260,50,50,100,100,1,1,graduspovorota2);
                }else {spriteBatch.draw(textureRegions.get("videoEn"), 20,270,40,40,80,80,1,1,graduspovorota2);}
                
                if(!freedolar){spriteBatch.draw(textureRegions.get("freedolEn"), 115,260, 50,50,100,100,1,1,-graduspovorota2);
                }else {spriteBatch.draw(textureRegions.get("freedolEn"), 125,270, 40,40,80,80,1,1,-graduspovorota2);}
            }
            			
			// graduspovorota1 steps by 1 until it passes 10 (reaching 11), then steps back until
			// below -10. graduspovorota2 moves 0.26° in step with it, so it swings about ±2.86°.
			if( vpomoshpovoroty ==0 ){ graduspovorota1 = graduspovorota1 + 1; graduspovorota2 = graduspovorota2+0.26f;
			}else{graduspovorota1 = graduspovorota1 - 1; graduspovorota2 = graduspovorota2-0.26f;}
			
			// The direction flips only after the angle crosses ±10, so the full swing is -11 to
			// 11.
			if(graduspovorota1 > 10) {vpomoshpovoroty = 1;
			}else if(graduspovorota1 < -10) {vpomoshpovoroty = 0;}
	
        // Daily-bonus sign, 100×50 rotating about its centre. touchDown's hit box is 270..370 by
        // 154..204.
        spriteBatch.draw(textureRegions.get("daybonus"), 270, 154, 50, 25, 100, 50, 1, 1, graduspovorota1 );

		// Body sprite 225×450 at x 438. Clothing follows in this order: trousers, shorts or long
		// trousers, top, wristband, cap, shoes, po9s. Each later layer covers the earlier ones.
		spriteBatch.draw(textureRegions.get("kachok"), 494-56, 15, 225, 450);
		
		// ~trysishki is the stored trysi value. The reset writes 1, so trysi1 is the starting
		// frame.
		spriteBatch.draw(textureRegions.get("trysi"+~trysishki), xx12 + 494, 184, ww12+112, 112);

		// Short items are drawn 112 high from y 184; long trousers are body height from y 15. Both
		// add the tier offset and the current drag offset.
		if(pokazshorti == 1 && estLiShtani == 0) { spriteBatch.draw(textureRegions.get("shorti"+~shortiki), xx10 + 494 + dvigenieShtaniX, 184 + dvigenieShtaniY, 112 + ww10 , 112 );
		}else if( pokazshorti == 2  && estLiShtani == 0){ spriteBatch.draw(textureRegions.get("shorti"+~shortiki), xx11 + 494 + dvigenieShtaniX, 15 + dvigenieShtaniY, 112 + ww11, 450 );}

		// Type 2 and type 4 tops are 225 wide, starting at x 438 to cover both arms. Type 4 also
		// spans the whole body height and ignores the tier offsets.
		if( pokazfytbolka == 1 && estLiKofta == 0 ){ spriteBatch.draw(textureRegions.get("fytbolka"+~fytbolochki), xx1 + 494 + dvigenieKoftaX, 240 + dvigenieKoftaY, 112 + ww1, 225+hh1);
		}else if( pokazfytbolka == 2 && estLiKofta == 0 ){ spriteBatch.draw(textureRegions.get("fytbolka"+~fytbolochki), xx2 + 438 + dvigenieKoftaX, 240 + dvigenieKoftaY, 225 + ww2, 225+hh2);
		}else if( pokazfytbolka == 3 && estLiKofta == 0 ){  spriteBatch.draw(textureRegions.get("fytbolka"+~fytbolochki), xx4 + 494 + dvigenieKoftaX, 240 + dvigenieKoftaY, 112 + ww4, 225+hh4);
		}else if( pokazfytbolka == 4 && estLiKofta == 0 ){ spriteBatch.draw(textureRegions.get("fytbolka"+~fytbolochki), 438+dvigenieKoftaX, 15+dvigenieKoftaY, 225, 450);}

		// && binds tighter than ||: the wristband is drawn when owned and not hidden. With a
		// type-4 top it is drawn only while that top is not hidden.
		if( ~napulsnichki > 0 && estLiPulsnik == 0  && pokazfytbolka != 4 || ~napulsnichki > 0 && estLiPulsnik == 0  && estLiKofta == 0 ) { spriteBatch.draw(textureRegions.get("napuls"+~napulsnichki), xx6 + 438 + dvigenieNapulsX, 352 + dvigenieNapulsY, 56 + ww6, 112);}
		if( ~kepochki > 0 && estLiKepka == 0 ) { spriteBatch.draw(textureRegions.get("kepka"+~kepochki), xx5 + 522 + dvigenieKepkaX, 409+ dvigenieKepkaY, 56 + ww5 , 56 );}

		// Low shoes are 112 high; boots (type 2) are 225 high from the floor line at y 15.
		if( pokazobuv == 1 && estLiObuv == 0 ) { spriteBatch.draw(textureRegions.get("obuv"+~obuvchishko), xx7 + 494 + dvigenieObuvX, 15 + dvigenieObuvY, 112 + ww7, 112);
		}else if( pokazobuv == 2 && estLiObuv == 0 ) { spriteBatch.draw(textureRegions.get("obuv"+~obuvchishko), xx9 + 494 + dvigenieObuvX, 15 + dvigenieObuvY, 112 + ww9 , 225);}

        // po9s is drawn over the torso only when bonusi is positive, matching the condition that
        // allows dragging it.
        if(bonusi > 0 && estLiPo9s == 0) { spriteBatch.draw(textureRegions.get("po9s"), dvigeniePo9sX + 494, dvigeniePo9sY + 127, 112, 225);}

		// Seeing version flag 1 also sets newvers. That makes touchDown give this area to the
		// banner instead of the rating and sign-in buttons.
		if(game.getVersionGame() == 1) { newvers = 1; if(!newversia){ spriteBatch.draw(textureRegions.get("new"+kadr), 10,512 - 157, 220, 110);
			}else {spriteBatch.draw(textureRegions.get("new"+kadr), 50,512 - 137, 140, 70);}}
			
		// Bonus overlay. The panel grows as xBonus drops 15 per step, then the day label widens as
		// xNadpisBonusa drops 10 per step. Each step needs more than 20 ms since the last. From
		// 512 that takes 35 steps, then 27 more from 266, so at least 62 frames in all.
		if(dautBonus == 1){
			// The clamp to 0 matters: the second phase starts only when xBonus equals exactly 0.
			if( (System.currentTimeMillis() - timePokazBonus > 20) && xBonus > 0 ){ timePokazBonus = System.currentTimeMillis(); xBonus = xBonus - 15; if(xBonus < 0 ) { xBonus = 0;}}
			
			// The label phase waits for xBonus to reach 0, so the two animations run one after the
			// other.
			if(((System.currentTimeMillis() - timePokazBonus > 20) && xBonus == 0) && xNadpisBonusa > 0 ){ timePokazBonus = System.currentTimeMillis(); xNadpisBonusa = xNadpisBonusa - 10;if(xNadpisBonusa < 0 ) { xNadpisBonusa = 0;}}
		
			spriteBatch.draw(textureRegions.get("fonka"), 0, 0, 1024, 512);
			// The size shrinks by twice xBonus in width and by xBonus in height. For example,
			// xBonus 200 draws 624×312 at (100, 100); at 0 it fills the screen.
			spriteBatch.draw(bonusfon, xBonus/2 + 0, xBonus/2 + 0,(1024 - xBonus*2), (512 - xBonus));
			// The label is 266 wide when finished. Its x moves by half the remaining shrink, so
			// xNadpisBonusa 100 draws it 166 wide at x 431.
			spriteBatch.draw(textureRegions.get(nomerbonus +"day"), xNadpisBonusa/2 + 381, 387,266 - xNadpisBonusa, 74); 	

			if(languageLocal==1) {		
			font1.draw(spriteBatch, "Сегодня:", 456, 500);
			}else {
			font1.draw(spriteBatch, "Today:", 477, 500);
			}
			// The back button sits at the banner height when a banner is shown, otherwise at y 32.
			// touchDown and touchUp test the same two rectangles.
			if( heightbanner > 0){ if(!nazad){spriteBatch.draw(textureRegions.get("back"), xNadpisBonusa/2 + 379,heightbanner,266 - xNadpisBonusa,64);
			}else{				
			spriteBatch.draw(textureRegions.get("back"), 416,heightbanner + 8,192, 48);
			}}else{			
			if(!nazad){spriteBatch.draw(textureRegions.get("back"), xNadpisBonusa/2 + 379,32,266 - xNadpisBonusa,64);
			}else{				
			spriteBatch.draw(textureRegions.get("back"), 416,40,192, 48);
			}}
		}

        // Task overlay: six lines from game.get_bonus_delat(1..6), 28 units apart, above a back
        // button at 379..645 by 168..232.
        if ( pokazivaemZadania_nado ) {
            spriteBatch.draw(textureRegions.get("fon_textik_s_saitika"), 0, 0, 1024, 512);
            font1.draw(spriteBatch, game.get_bonus_delat(1), 220.0F, 512.0F - 112.0F);
            font1.draw(spriteBatch, game.get_bonus_delat(2), 220.0F, 512.0F - 140.0F);
            font1.draw(spriteBatch, game.get_bonus_delat(3), 220.0F, 512.0F - 168.0F);
            font1.draw(spriteBatch, game.get_bonus_delat(4), 220.0F, 512.0F - 196.0F);
            font1.draw(spriteBatch, game.get_bonus_delat(5), 220.0F, 512.0F - 224.0F);
            font1.draw(spriteBatch, game.get_bonus_delat(6), 220.0F, 512.0F - 252.0F);
            if (!click_pokazivaemZadania_nado) spriteBatch.draw(textureRegions.get("back"), 379.0F, 168.0F, 266.0F, 64.0F);
            else spriteBatch.draw(textureRegions.get("back"), 379.0F + 20.0F, 168.0F, 266.0F - 40.0F, 64.0F - 10.0F);
        }

    }
	
	/**
	 * The back key leaves for game.intro. dispose runs before the switch, so this screen's assets
	 * are released first. Returning true consumes every key-up.
	 */
	@Override
	public boolean keyUp (int keycode) {
		
		if (keycode == Keys.BACK) {
			knopka.play();
			dispose();
			game.setScreen(game.intro);
		}
		return true;
	}
	
	/**
	 * Stops touch delivery when another screen takes over.
	 */
	@Override
	public void hide() {
		Gdx.input.setInputProcessor(null);
	}

	/**
	 * Recomputes pixels-per-unit; a 1920×1080 window gives ppuX 1.875 and ppuY ≈ 2.109. Touch
	 * handlers divide by these to reach virtual coordinates, so they must be set before input
	 * arrives.
	 */
	public void setSize(int w, int h) {
		this.width = w;
		this.height = h;
		ppuX = (float) width / CAMERA_WIDTH;
		ppuY = (float) height / CAMERA_HEIGHT;
        // The banner values are recomputed with the new ppuY, in the same way as in show.
        if(game.getInternet() == 1) { heightbanner = ((int) (game.getAdw()/ppuY) + 1);
        }else { heightbanner = 0;}
		if(heightbanner > 15) { vishe = heightbanner - 15; koefvishe = 450f / (450 - vishe);
		}else{vishe = 0; koefvishe = 1;}
	}

	/**
	 * Delegates to setSize. Only the stored size and derived scales change; the camera keeps its
	 * fixed virtual size.
	 */
	@Override
	public void resize(int width, int height) {
		setSize(width, height);
		this.width = width;
		this.height = height;
	}
	
	/**
	 * Centres the camera, clears to black and opens the batch. showMenu depends on the batch
	 * having begun here and being ended afterwards.
	 */
	@Override
	public void render (float delta) {
		// Resetting the camera each frame keeps the projection fixed at the 1024×512 virtual area.
		SetCamera(CAMERA_WIDTH/2, CAMERA_HEIGHT/2);
		spriteBatch.setProjectionMatrix(cam.combined);
		
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		spriteBatch.begin();
		
		showMenu();

		spriteBatch.end();
		
		}
	
	/**
	 * Nothing here reacts to pause or resume; music and timers continue from their fields.
	 */
	@Override
	public void pause () {}
	
	@Override
	public void resume () {}
	
	/**
	 * Character input is not used by this screen.
	 */
	@Override
	public boolean keyTyped (char character) { return false; }
	
	/**
	 * Releases this screen's assets; keyUp and the screen-switching touches call it before
	 * setScreen.
	 */
	@Override
	public void dispose() {
	    Gdx.input.setInputProcessor(null);
        // Each release is wrapped on its own, because several objects exist only for some saved
        // values (kachok2, okno2, kepka, napuls and others may never have been created). One
        // failing release must not skip the rest.
        try{fon.dispose();}catch(Exception e){}
		try{daybonus.dispose();}catch(Exception e){}
		try{kachok1.dispose();}catch(Exception e){}
		try{kachok2.dispose();}catch(Exception e){}
        try{newversion.dispose();}catch(Exception e){}
		try{vmagazmenu.dispose();}catch(Exception e){}
		try{fonka.dispose();}catch(Exception e){}
		try{po9s.dispose();}catch(Exception e){}
        try{trysi.dispose();}catch(Exception e){}
        try{fytbolka.dispose();}catch(Exception e){}
        try{shorti.dispose();}catch(Exception e){}
        try{napuls.dispose();}catch(Exception e){}
        try{obuv.dispose();}catch(Exception e){}
        try{kepka.dispose();}catch(Exception e){}
        try{zadanie.dispose();}catch(Exception e){}
        try{freecoins.dispose();}catch(Exception e){}
        try{language.dispose();}catch(Exception e){}
        try{knopvxod.dispose();}catch(Exception e){}
        try{bonusfon.dispose();}catch(Exception e){}
        try{muzika.dispose();}catch(Exception e){}
        try{bonusDal.dispose();}catch(Exception e){}
        try{oboika.dispose();}catch(Exception e){}
        try{plintus.dispose();}catch(Exception e){}
        try{okno1.dispose();}catch(Exception e){}
        try{okno2.dispose();}catch(Exception e){}
        try{vesniz.dispose();}catch(Exception e){}
        try{images.dispose();}catch(Exception e){}
        try{imagesrus.dispose();}catch(Exception e){}
        try{videodol.dispose();}catch(Exception e){}
        try{mebel.dispose();}catch(Exception e){}
        try{chasi.dispose();}catch(Exception e){}
        try{verx.dispose();}catch(Exception e){}
        try{font.dispose();}catch(Exception e){}
        try{font1.dispose();}catch(Exception e){}
        try{knopka.dispose();}catch(Exception e){}
        try{spriteBatch.dispose();}catch(Exception e){}
        try{textures.clear();}catch(Exception e){}
        try{textureRegions.clear();}catch(Exception e){}
        try{game.dispose();}catch(Exception e){}
        try{fontextssaita.dispose();}catch(Exception e){}

    }

	/**
	 * Offset = current virtual point minus the anchor set in touchDown, with y flipped by height -
	 * y because screen y grows downward. Example: anchor (540, 200) and a finger now at virtual
	 * (600, 150) give an offset of (60, -50). The offset is added to the item's draw position
	 * until touchUp resets it.
	 */
	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		
		// Only the first dvigat flag that is set is used.
		if(dvigatShorti){
			dvigenieShtaniX =  (int)(x / ppuX - TichokX);
			dvigenieShtaniY =  (int)((height - y) / ppuY - TichokY);
		}else if(dvigatObuv){
			dvigenieObuvX =  (int)(x / ppuX - TichokX);
			dvigenieObuvY =  (int)((height - y) / ppuY - TichokY);
		}else if(dvigatPo9s){
			dvigeniePo9sX =  (int)(x / ppuX - TichokX);
			dvigeniePo9sY =  (int)((height - y) / ppuY - TichokY);
		}else if(dvigatKofty){
			dvigenieKoftaX =  (int)(x / ppuX - TichokX);
			dvigenieKoftaY =  (int)((height - y) / ppuY - TichokY);
		}else if(dvigatKepky){
			dvigenieKepkaX =  (int)(x / ppuX - TichokX);
			dvigenieKepkaY =  (int)((height - y) / ppuY - TichokY);
		}else if(dvigatnapuls){
			dvigenieNapulsX =  (int)(x / ppuX - TichokX);
			dvigenieNapulsY =  (int)((height - y) / ppuY - TichokY);
		}

		// Returning false leaves the drag unconsumed; nothing here depends on it.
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
     * Converts each touch to virtual coordinates as x/ppuX and (height - y)/ppuY. While the task
     * overlay is open, only its back button responds. Otherwise, the first chain picks a
     * nightstand tap or one clothing item to drag, and a separate chain sets one button's press
     * flag. All but the bonus back button need dautBonus 0, so the bonus overlay blocks the room.
     */
    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        // The else branch for the open overlay only marks its back button as pressed; closing
        // happens on release.
        if(!pokazivaemZadania_nado) {
            // The nightstand rectangle 647..847 by 65..265 matches its draw at x 647 (659-6-6),
            // 200×200.
            if (((height - y) / ppuY >= 65f && (height - y) / ppuY <= 265f) && (x / ppuX >= 647f && x / ppuX <= 847f) && (dautBonus == 0) && (~tymbaxa > 0)) {
                knopka.play();
                pokazOdegdy = true;
            } else if (((height - y) / ppuY >= 110f && (height - y) / ppuY <= 262f) && (x / ppuX >= 480f && x / ppuX <= 612f) && (estLiShtani == 0) && (dautBonus == 0) && (pokazshorti > 0)) {
                // Each item's hit box needs the item to be loaded and not hidden. The drag anchor
                // is the virtual touch point.
                TichokX = (int) (x / ppuX);
                TichokY = (int) ((height - y) / ppuY);
                dvigatShorti = true;
            } else if (((height - y) / ppuY >= 15f && (height - y) / ppuY <= 110f) && (x / ppuX >= 492f && x / ppuX <= 612f) && (estLiObuv == 0) && (dautBonus == 0) && (pokazobuv > 0)) {
                TichokX = (int) (x / ppuX);
                TichokY = (int) ((height - y) / ppuY);
                dvigatObuv = true;
            } else if (((height - y) / ppuY >= 262f && (height - y) / ppuY <= 379f) && (x / ppuX >= 493f && x / ppuX <= 630f) && (estLiPo9s == 0) && (dautBonus == 0) && (bonusi > 0)) {
                // po9s and the top share the box 493..630 by 262..379. po9s comes first in the
                // chain, so it is the one dragged whenever it is owned and shown.
                TichokX = (int) (x / ppuX);
                TichokY = (int) ((height - y) / ppuY);
                dvigatPo9s = true;
            } else if (((height - y) / ppuY >= 262f && (height - y) / ppuY <= 379f) && (x / ppuX >= 493f && x / ppuX <= 630f) && (estLiKofta == 0) && (dautBonus == 0) && (pokazfytbolka > 0)) {
                TichokX = (int) (x / ppuX);
                TichokY = (int) ((height - y) / ppuY);
                dvigatKofty = true;
            } else if (((height - y) / ppuY >= 379f && (height - y) / ppuY <= 465f) && (x / ppuX >= 516f && x / ppuX <= 586f) && (estLiKepka == 0) && (dautBonus == 0) && (~kepochki > 0)) {
                TichokX = (int) (x / ppuX);
                TichokY = (int) ((height - y) / ppuY);
                dvigatKepky = true;
            } else if (((height - y) / ppuY >= 331f && (height - y) / ppuY <= 421f) && (x / ppuX >= 423f && x / ppuX <= 493f) && (estLiPulsnik == 0) && (dautBonus == 0) && (~napulsnichki > 0)) {
                TichokX = (int) (x / ppuX);
                TichokY = (int) ((height - y) / ppuY);
                dvigatnapuls = true;
            }

            // The overlay's back button responds only after the label animation ends
            // (xNadpisBonusa 0).
            if ((dautBonus == 1) && (xNadpisBonusa == 0)) {
                if (heightbanner > 0) {
                    if (((height - y) / ppuY >= heightbanner && (height - y) / ppuY <= heightbanner + 64) && (x / ppuX >= 379f && x / ppuX <= 645f)) {
                        nazad = true;
                        knopka.play();
                    }
                } else {
                    if (((height - y) / ppuY >= 32f && (height - y) / ppuY <= 96f) && (x / ppuX >= 379f && x / ppuX <= 645f)) {
                        nazad = true;
                        knopka.play();
                    }
                }
            } else if (((height - y) / ppuY >= 154f && (height - y) / ppuY <= 204f) && (x / ppuX >= 270f && x / ppuX <= 370f) && (dautBonus == 0)) {
                // The task overlay opens on press, not release. game.zadaem_bonus_zadania is
                // called first, before the overlay starts reading game.get_bonus_delat each frame.
                knopka.play();
                game.zadaem_bonus_zadania();
                pokazivaemZadania_nado = true;
            } else if (((height - y) / ppuY >= 317f && (height - y) / ppuY <= 461f) && (x / ppuX >= 915f && x / ppuX <= 1015f) && (dautBonus == 0)) {
                // The three right-side menu buttons use their unpressed 100×144 rectangles,
                // stacked at y 9, 163 and 317.
                zadan = true;
                knopka.play();
            } else if (((height - y) / ppuY >= 163f && (height - y) / ppuY <= 307f) && (x / ppuX >= 915f && x / ppuX <= 1015f) && (dautBonus == 0)) {
                garage = true;
                knopka.play();
            } else if (((height - y) / ppuY >= 9f && (height - y) / ppuY <= 153f) && (x / ppuX >= 915f && x / ppuX <= 1015f) && (dautBonus == 0)) {
                vgorod = true;
                knopka.play();
            } else if (((height - y) / ppuY >= 470f && (height - y) / ppuY <= 512f) && (x / ppuX >= 478f && x / ppuX <= 1000f) && (dautBonus == 0)) {
                // The whole right part of the top bar, x 478..1000, acts as the currency purchase
                // button.
                kypitdollar = true;
                knopka.play();
            } else if (((height - y) / ppuY >= 365f && (height - y) / ppuY <= 465f) && (x / ppuX >= 10f && x / ppuX <= 110f) && (newvers == 0) && (voshel == 1) && (dautBonus == 0)) {
                // newvers 0 keeps the rating, achievement and sign-in buttons usable. Once the
                // new-version banner appears, the same area belongs to it.
                reiting = true;
                knopka.play();
            } else if (((height - y) / ppuY >= 365f && (height - y) / ppuY <= 465f) && (x / ppuX >= 120f && x / ppuX <= 220f) && (newvers == 0) && (voshel == 1) && (dautBonus == 0)) {
                dostigen = true;
                knopka.play();
            } else if (((height - y) / ppuY >= 365f && (height - y) / ppuY <= 465f) && (x / ppuX >= 10f && x / ppuX <= 210f) && (newvers == 0) && (voshel == 0) && (dautBonus == 0)) {
                vxod = true;
                knopka.play();
            } else if (((height - y) / ppuY >= 260f && (height - y) / ppuY <= 360f) && (x / ppuX >= 10f && x / ppuX <= 110f) && (dautBonus == 0)) {
                video = true;
                knopka.play();
            } else if (((height - y) / ppuY >= 260f && (height - y) / ppuY <= 360f) && (x / ppuX >= 115f && x / ppuX <= 215f) && (dautBonus == 0)) {
                freedolar = true;
                knopka.play();
            } else if (((height - y) / ppuY >= 0f && (height - y) / ppuY <= 80f) && (x / ppuX >= 687f && x / ppuX <= 767f) && (dautBonus == 0)) {
                rus = true;
                knopka.play();
            } else if (((height - y) / ppuY >= 0f && (height - y) / ppuY <= 80f) && (x / ppuX >= 777f && x / ppuX <= 857f) && (dautBonus == 0)) {
                eng = true;
                knopka.play();
            } else if (((height - y) / ppuY >= 410f && (height - y) / ppuY <= 460f) && (x / ppuX >= 230f && x / ppuX <= 280f) && (dautBonus == 0)) {
                help = true;
                knopka.play();
            } else if (((height - y) / ppuY >= 355f && (height - y) / ppuY <= 465f) && (x / ppuX >= 10f && x / ppuX <= 230f) && (newvers == 1) && (dautBonus == 0)) {
                // Only active while newvers is 1, which showMenu sets from game.getVersionGame().
                newversia = true;
                knopka.play();
            }
        }else{ if (((height - y) / ppuY >= 168f && (height - y) / ppuY <= 232f) && (x / ppuX >= 379f && x / ppuX <= 645f))
            click_pokazivaemZadania_nado = true; }

        // Touches are always reported as handled.
        return true;
    }

	/**
	 * Key presses are consumed here; actions happen in keyUp.
	 */
	@Override
	public boolean keyDown (int keycode) {
		return true;
	}
	
	/**
	 * A release completes at most one action, chosen by the release rectangle and the press flag
	 * from touchDown. Every press flag and drag offset is then cleared, so a dragged item snaps
	 * back unless it was just hidden.
	 */
	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		// Stays false off Android, where the block below is skipped and the flags are left as they
		// are.
		boolean result = false;

		// Everything below runs only when the application type is Android.
		if (Application.ApplicationType.Android.equals(Gdx.app.getType())) {

        // Dropping a dragged item onto the nightstand hides it
        if(((height - y) / ppuY >= 65f && (height - y) / ppuY <= 265f) && (x / ppuX >= 647f && x / ppuX <= 847f) && (~tymbaxa > 0) ){
            // Persists the hidden flag for the dragged item. showMenu stops drawing it, and its
            // small icon appears on the nightstand.
            Preferences prefs = Gdx.app.getPreferences("GameData");
            // Only one dvigat flag can be set per press, so at most one item is hidden per drop.
            if(dvigatShorti){ estLiShtani = 1; prefs.putInteger("SkritShtani",1);
            }else if(dvigatObuv){ estLiObuv = 1; prefs.putInteger("SkritObuv",1);
            }else if(dvigatPo9s){ estLiPo9s = 1; prefs.putInteger("SkritPo9s",1);
            }else if(dvigatKofty){ estLiKofta = 1; prefs.putInteger("SkritKofta",1);
            }else if(dvigatKepky){ estLiKepka = 1; prefs.putInteger("SkritKepka",1);
            }else if(dvigatnapuls){ estLiPulsnik = 1; prefs.putInteger("SkritNapuls",1);}
            prefs.flush();
        }


			// A tap that began on the nightstand (pokazOdegdy) and ends there brings every hidden
			// item back and clears the stored flags.
			if(((height - y) / ppuY >= 65f && (height - y) / ppuY <= 265f) && (x / ppuX >= 647f && x / ppuX <= 847f) && (pokazOdegdy)){
                Preferences prefs = Gdx.app.getPreferences("GameData");
                prefs.putInteger("SkritShtani",0);
                prefs.putInteger("SkritObuv",0);
                prefs.putInteger("SkritKofta",0);
                prefs.putInteger("SkritKepka",0);
                prefs.putInteger("SkritNapuls",0);
                prefs.putInteger("SkritPo9s",0);
                prefs.flush();
                estLiShtani = 0; estLiObuv = 0; estLiKofta = 0; estLiKepka = 0; estLiPulsnik = 0; estLiPo9s = 0;
			}else if( (dautBonus == 1) && (xNadpisBonusa == 0) && (nazad) ) {
				// Closing the bonus overlay needs the back press (nazad) and the release inside
				// the same rectangle.
				if( heightbanner > 0){
				if(((height - y) / ppuY >= heightbanner && (height - y) / ppuY <= heightbanner + 64) && (x / ppuX >= 379f && x / ppuX <= 645f)) {
					dautBonus = 0;
				}
				}else{	
					if(((height - y) / ppuY >= 32f && (height - y) / ppuY <= 96f) && (x / ppuX >= 379f && x / ppuX <= 645f)) {
						dautBonus = 0;
				}
				}
			}else if(((height - y) / ppuY >= 317f && (height - y) / ppuY <= 461f) && (x / ppuX >= 915f && x / ppuX <= 1015f) && (zadan)){
				// Screen switches dispose this screen first. show reloads everything on return.
				dispose();
				game.setScreen(game.zadania);
			}else if(((height - y) / ppuY >= 163f && (height - y) / ppuY <= 307f) && (x / ppuX >= 915f && x / ppuX <= 1015f) && (garage)){
				// The garage opens only when a car is stored; otherwise a localized hint is shown.
				if( ta4ka > 0 ) {dispose();
				game.setScreen(game.garage);
				}else{ if(languageLocal==1)	{ game.toast("Купите машину в магазине."); } else { game.toast("Buy a car in the shop."); } }			
			}else if(((height - y) / ppuY >= 9f && (height - y) / ppuY <= 153f) && (x / ppuX >= 915f && x / ppuX <= 1015f) && (vgorod)){
				dispose();
				game.setScreen(game.gorod);
			}else if(((height - y) / ppuY >= 470f && (height - y) / ppuY <= 512f) && (x / ppuX >= 478f && x / ppuX <= 1000f) && (kypitdollar)){
				dispose();
				game.setScreen(game.bank);
			}else if(((height - y) / ppuY >= 365f && (height - y) / ppuY <= 465f) && (x / ppuX >= 10f && x / ppuX <= 110f) && (reiting)){
				// Rating and achievements call into MyGame without leaving this screen.
				game.leaderboards();
			}else if(((height - y) / ppuY >= 365f && (height - y) / ppuY <= 465f) && (x / ppuX >= 120f && x / ppuX <= 220f) && (dostigen)){
				game.dostigenie();
			}else if(((height - y) / ppuY >= 365f && (height - y) / ppuY <= 465f) && (x / ppuX >= 10f && x / ppuX <= 210f) && (vxod)){
				// Refreshes voshel right after the sign-in request. The once-per-second poll in
				// showMenu keeps checking while it stays 0.
				game.voitiGoogle(); voshel = game.getSignGoogle();
			}else if(((height - y) / ppuY >= 260f && (height - y) / ppuY <= 360f) && (x / ppuX >= 10f && x / ppuX <= 110f) && (video)){
				dispose(); game.setScreen(game.video);
			}else if(((height - y) / ppuY >= 260f && (height - y) / ppuY <= 360f) && (x / ppuX >= 115f && x / ppuX <= 215f) && (freedolar)){
				// Shows the wait text picked for the language in loadTextures.
				game.tabJoy(); game.toast(waitText);
			}else if(((height - y) / ppuY >= 0f && (height - y) / ppuY <= 80f) && (x / ppuX >= 687f && x / ppuX <= 767f) && (rus)){	
				// The language switch updates languageLocal at once, so the menu buttons change on
				// the next frame. Regions and texts chosen in loadTextures stay as loaded until
				// the next show.
				game.language(1); languageLocal = 1;
			}else if(((height - y) / ppuY >= 0f && (height - y) / ppuY <= 80f) && (x / ppuX >= 777f && x / ppuX <= 857f) && (eng)){
				game.language(0); languageLocal = 0;
			}else if(((height - y) / ppuY >= 410f && (height - y) / ppuY <= 460f) && (x / ppuX >= 230f && x / ppuX <= 280f) && (help)){
                // game.HELP(2) is called before the switch, while this screen still exists.
                game.HELP(2); dispose(); game.setScreen(game.help);
            }else if(((height - y) / ppuY >= 355f && (height - y) / ppuY <= 465f) && (x / ppuX >= 10f && x / ppuX <= 230f) && (newversia)){
				game.GoMarket();
			}else if (((height - y) / ppuY >= 168f && (height - y) / ppuY <= 232f) && (x / ppuX >= 379f && x / ppuX <= 645f) && click_pokazivaemZadania_nado) {
                // Closes the task overlay only when both press and release hit its back button.
                pokazivaemZadania_nado = false;
            }
				
			// Reset every press flag whatever happened above, so a press that ends outside its
			// button does nothing.
			pokazOdegdy = false; nazad = false; zadan = false; garage = false; vgorod = false; kypitdollar = false; reiting = false; dostigen = false; rus = false; eng = false; video = false; help = false; newversia = false; freedolar = false; vxod = false;
            click_pokazivaemZadania_nado = false;
			dvigatShorti = false; dvigatObuv = false; dvigatKofty = false; dvigatPo9s = false; dvigatKepky = false;  dvigatnapuls = false;
			// Zeroing the offsets returns any dragged item to its normal position.
			dvigenieShtaniX = 0; dvigenieShtaniY = 0; dvigenieObuvX = 0; dvigenieObuvY = 0; dvigenieKoftaX = 0; dvigeniePo9sX = 0; dvigenieKoftaY = 0; dvigeniePo9sY = 0; dvigenieKepkaX = 0; dvigenieKepkaY = 0;  dvigenieNapulsX = 0; dvigenieNapulsY = 0;
			result = true;
			
		}
		// True only on Android, after the release was handled.
		return result;
	}

// Loads the saved values and resets them if their checksum does not match
void proverkadannix(){ Preferences prefs = Gdx.app.getPreferences("GameData");
    // Most counters are stored as plain numbers and complemented on read to match the in-memory
    // fields. Timers and a few other values are read as is. A missing integer key reads as 0,
    // which ~ turns into -1.
    int rubli = ~prefs.getInteger("rubli");
    int dollari = ~prefs.getInteger("dollar");
    int krytost = ~prefs.getInteger("krytost");
    int mishci = ~prefs.getInteger("mishci");
    int trysi = ~prefs.getInteger("trysi");
    int shorti = ~prefs.getInteger("shorti");
    int futbolka = ~prefs.getInteger("futbolka");
    int napulsnik = ~prefs.getInteger("napulsnik");
    int botinki = ~prefs.getInteger("botinki");
    int kepki = ~prefs.getInteger("kepki");
    int mebel = ~prefs.getInteger("mebel");
    int tymba = ~prefs.getInteger("tymba");
    int chasi = ~prefs.getInteger("chasi");
    long vremraboti = prefs.getLong("vremraboti");
    int obmanvremeni = prefs.getInteger("obmanvremeni");
    int kakairabota = prefs.getInteger("kakairabota");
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
    int vsegozadaie1 = ~prefs.getInteger("vsegozadaie1");
    int vsegozadaie2 = ~prefs.getInteger("vsegozadaie2");
    int vsegozadaie3 = ~prefs.getInteger("vsegozadaie3");
    int vsegozadaie4 = ~prefs.getInteger("vsegozadaie4");
    int vsegozadaie5 = ~prefs.getInteger("vsegozadaie5");
    int vsegozadaie6 = ~prefs.getInteger("vsegozadaie6");
    int vsegozadaie7 = ~prefs.getInteger("vsegozadaie7");
    int vsegozadaie8 = ~prefs.getInteger("vsegozadaie8");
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
    int vsegozadaie9 = ~prefs.getInteger("vsegozadaie9");
    int vsegozadaie10 = ~prefs.getInteger("vsegozadaie10");
    int vsegozadaie11 = ~prefs.getInteger("vsegozadaie11");
    int vsegozadaie12 = ~prefs.getInteger("vsegozadaie12");
    long vremzadania13 = prefs.getLong("vremzadania13");
    long vremzadania14 = prefs.getLong("vremzadania14");
    long vremzadania15 = prefs.getLong("vremzadania15");
    long vremzadania16 = prefs.getLong("vremzadania16");
    int vsegozadaie13 = ~prefs.getInteger("vsegozadaie13");
    int vsegozadaie14 = ~prefs.getInteger("vsegozadaie14");
    int vsegozadaie15 = ~prefs.getInteger("vsegozadaie15");
    int vsegozadaie16 = ~prefs.getInteger("vsegozadaie16");

    // stena, pol and plintys are shifted down by one, so a stored 1 means nothing is drawn; okno
    // is copied unchanged.
    krytoi = krytost;sili = mishci;dollar = dollari; rubl = rubli;trysishki=trysi;shortiki=shorti;fytbolochki=futbolka;napulsnichki=napulsnik;obuvchishko=botinki;kepochki=kepki;mebelchishko=mebel;chasichki=chasi;tymbaxa=tymba;oboi = stena-1;vespol=pol-1;okoshko=okno;plintusa=plintys-1;
    // The digest input joins the stored values in a fixed order, with ~ undoing the complement,
    // and ends with a constant suffix. The stored digest matches only if it was built from exactly
    // this sequence. Reordering or adding a key here without the same change where the digest is
    // written would reset progress on the next load.
    String dlaproverki = Integer.toString(~rubli)+Integer.toString(~dollari)+Integer.toString(~krytost)+Integer.toString(~mishci)+Integer.toString(~trysi)+Integer.toString(~shorti)+Integer.toString(~futbolka)+Integer.toString(~napulsnik)+Integer.toString(~botinki)+Integer.toString(~kepki)+Integer.toString(~mebel)+Integer.toString(~tymba)+Integer.toString(~chasi)+Long.toString(vremraboti)
					    +Integer.toString(obmanvremeni)+Integer.toString(kakairabota)+Integer.toString(~zarabotalvsego)+Integer.toString(shoper)+Long.toString(vremzadania1)+Long.toString(vremzadania2)
					    +Long.toString(vremzadania3)+Long.toString(vremzadania4)+Long.toString(vremzadania5)+Long.toString(vremzadania6)+Long.toString(vremzadania7)+Long.toString(vremzadania8)
					    +Integer.toString(kypta4ki)+Integer.toString(~vsegozadaie1)+Integer.toString(~vsegozadaie2)+Integer.toString(~vsegozadaie3)+Integer.toString(~vsegozadaie4)
					    +Integer.toString(~vsegozadaie5)+Integer.toString(~vsegozadaie6)+Integer.toString(~vsegozadaie7)+Integer.toString(~vsegozadaie8)+Integer.toString(videoposmotrel)+Integer.toString(protein)
					    +Integer.toString(pol)  +Integer.toString(stena)+Integer.toString(okno)+Integer.toString(plintys)   +Long.toString(vremzadania9)+Long.toString(vremzadania10)
					    +Long.toString(vremzadania11)+Long.toString(vremzadania12)+Integer.toString(~vsegozadaie9)+Integer.toString(~vsegozadaie10)+Integer.toString(~vsegozadaie11)
					    +Integer.toString(~vsegozadaie12)+Long.toString(vremzadania13)+Long.toString(vremzadania14)
					    +Long.toString(vremzadania15)+Long.toString(vremzadania16)+Integer.toString(~vsegozadaie13)+Integer.toString(~vsegozadaie14)
					    +Integer.toString(~vsegozadaie15)+Integer.toString(~vsegozadaie16)+"5277726";

    // The digest these values are checked against.
    String by = prefs.getString("repytation");

    // md5 output is 32 hex digits, so a run with no stored digest fails this test and gets the
    // starting values.
    boolean proverkadannix;if(getMd(dlaproverki).equals(by)){proverkadannix = true; }else{proverkadannix = false;}

	// On a mismatch, each key is rewritten with its starting value: 50 rubli, 20 dollar, trysi 1,
	// pol, stena, okno and plintys 1, and 0 for the rest. A digest of a fixed literal is then
	// stored under "repytation".
	if(proverkadannix == false ){   prefs.putInteger("rubli", 50);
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
				    prefs.putLong("vremraboti", (long) 0);
				    prefs.putInteger("obmanvremeni", 0);
				    prefs.putInteger("kakairabota", 0);
				    prefs.putInteger("zarabotalvsego", 0);
				    prefs.putInteger("shoper", 0);
				    prefs.putLong("vremzadania1", (long) 0);
				    prefs.putLong("vremzadania2", (long) 0);
				    prefs.putLong("vremzadania3", (long) 0);
				    prefs.putLong("vremzadania4", (long) 0);
				    prefs.putLong("vremzadania5", (long) 0);
				    prefs.putLong("vremzadania6", (long) 0);
				    prefs.putLong("vremzadania7", (long) 0);
				    prefs.putLong("vremzadania8", (long) 0);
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
				    prefs.putLong("vremzadania9", (long) 0);
				    prefs.putLong("vremzadania10", (long) 0);
				    prefs.putLong("vremzadania11", (long) 0);
				    prefs.putLong("vremzadania12", (long) 0);
				    prefs.putInteger("vsegozadaie9", 0);
				    prefs.putInteger("vsegozadaie10", 0);   
				    prefs.putInteger("vsegozadaie11", 0);
				    prefs.putInteger("vsegozadaie12", 0);

                    prefs.putLong("vremzadania13", (long) 0);
                    prefs.putLong("vremzadania14", (long) 0);
                    prefs.putLong("vremzadania15", (long) 0);
                    prefs.putLong("vremzadania16", (long) 0);
                    prefs.putInteger("vsegozadaie13", 0);
                    prefs.putInteger("vsegozadaie14", 0);
                    prefs.putInteger("vsegozadaie15", 0);
                    prefs.putInteger("vsegozadaie16", 0);

				    // Literal hashed in place of values read back from storage.
				    String huck = "502000100000000000000000000000000000000111100000000000000005277726";
				    huck = getMd(huck);
				    prefs.putString("repytation", huck);

					// The fields get the complements of the reset values: dollar -21 is ~20, rubl
					// -51 is ~50, and trysishki -2 is ~1.
					krytoi = -1;sili = -1;dollar = -21; rubl = -51;trysishki=-2;shortiki=-1;fytbolochki=-1;napulsnichki=-1;obuvchishko=-1;kepochki=-1;mebelchishko=-1;chasichki=-1;tymbaxa=-1;oboi=0;vespol=0;okoshko=0;plintusa=0; }
							// Read outside the reset block, so ta4ka reflects the stored car
							// whether or not the check passed. A reset leaves "mashinka"
							// untouched.
							ta4ka = prefs.getInteger("mashinka");
							prefs.flush();

   }

/**
 * Grants the starting car: writes its default tuning, timer and gear values, plus a digest of them
 * under "provdannix". As with the reset block, the literal passed to getMd has to stay in step
 * with the values written here. Uses giftCarText, so it may only run after loadTextures has set that text.
 */
void darimzazik(){ Preferences prefs = Gdx.app.getPreferences("GameData");

       		// Marks the car as owned; proverkadannix reads this key into ta4ka on later visits.
       		prefs.putInteger("mashinka",1);
					prefs.putInteger("tuning1",0);
					prefs.putInteger("tuning2",0);
					prefs.putInteger("tuning3",0);
					prefs.putInteger("tuning4",0);
					
					prefs.putLong("vrm1", (long) 0);
					prefs.putLong("vrm2", (long) 0);
					prefs.putLong("vrm3", (long) 0);
					prefs.putLong("vrm4", (long) 0);
					prefs.putLong("vrm5", (long) 0);
					prefs.putLong("vrm6", (long) 0);

					prefs.putInteger("wins", 0);
					prefs.putInteger("cena",0);
					prefs.putInteger("tuningNitro",0);
					prefs.putInteger("Nitro",0);
					prefs.putInteger("dopolntit",0);
					
					// The gear values are stored as written here and also appear in the hashed
					// literal below.
					prefs.putInteger("glavperedato4noe",4220);
					prefs.putInteger("peredato4noe1",3810);
					prefs.putInteger("peredato4noe2",2420);
					prefs.putInteger("peredato4noe3",1450);
					prefs.putInteger("peredato4noe4",1000);
					prefs.putInteger("peredato4noe5",700);
					prefs.putInteger("peredato4noe6",0);

		String huck1 = "52777261000000000000000422038102420145010007000";
		huck1 = getMd(huck1);
		prefs.putString("provdannix",huck1);
					
		// Setting ta4ka in memory lets the garage button work on this visit without reloading.
		ta4ka = 1;
			prefs.flush();	 			

        // Localized gift message chosen in loadTextures.
        game.toast(giftCarText);
}

/**
 * Daily login streak. It reloads the saved values first, then reads DayBonus (streak day 0..6) and
 * TimeBonus (last claim time, used as epoch milliseconds). Both are guarded by a digest under
 * "Bonusi". The next reward is granted when today's day of month follows the stored one; the
 * streak resets when a day was skipped; nothing happens on the same day.
 */
void vidatBonusik(){proverkadannix();
      // perRaz becomes 1 when either key is missing, which marks the first run.
      int perRaz = 0;
      Preferences prefs = Gdx.app.getPreferences("GameData");

      // -10 is the default returned for a missing key. On a first run the streak starts at day 0
      // with no reward.
      if(prefs.getInteger("DayBonus",-10) == -10){perRaz = 1;}
      if(prefs.getLong("TimeBonus",-10) == -10){perRaz = 1;}

      if(perRaz == 1){
          prefs.putInteger("DayBonus", 0);
          prefs.putLong("TimeBonus", game.GetVrem9());
          // Built from the same pieces the check below joins, with 0 as the day number. A fresh
          // record therefore passes the check on the next visit.
          String hucker = "527772605277726"+game.GetVrem9()+"5277726";
          hucker = getMd(hucker);
          prefs.putString("Bonusi", hucker);
          nomerbonus = 0;
          dautBonus = 0; }else{
          // These stored values are verified before they are used in the day comparison below.
          long day = prefs.getLong("TimeBonus");
          int nomDay = prefs.getInteger("DayBonus");
          String provdannix = prefs.getString("Bonusi");
          // The digest input joins the prefix, day number, prefix again, stored time and prefix
          // once more.
          String huck = "5277726"+nomDay+"5277726"+day+"5277726";
          huck = getMd(huck);
          // On a mismatch, the streak restarts with day set to now. Neither date branch below then
          // fires, so no reward is given this time.
          if(huck.equals(provdannix) == false ) {prefs.putInteger("DayBonus",0);
          nomDay = 0;
          day = game.GetVrem9();
          prefs.putLong("TimeBonus",game.GetVrem9());
          String hucker = "527772605277726"+game.GetVrem9()+"5277726";
          hucker = getMd(hucker);
          prefs.putString("Bonusi",hucker);
          nomerbonus = 0;
          dautBonus = 0; }

          // Compares only day-of-month numbers in the default time zone. Stored on the 14th and
          // now the 15th: the day after the stored time is the 15th, so a reward is given. Now the
          // 17th: the current day matches neither 15 nor 14, so the streak resets. Stored on the
          // 31st and now the 1st: the day after is the 1st, so a reward is given.
          DateFormat df = new SimpleDateFormat("dd");
          Date value = new Date(game.GetVrem9());
          Date value1 = new Date(1000*60*60*24 + day);
          Date value3 = new Date(day);

         // A reset needs the current day to be neither the stored day nor the day after it.
         if(Integer.valueOf(df.format(value1)) != Integer.valueOf(df.format(value)) && (Integer.valueOf(df.format(value))) != (Integer.valueOf(df.format(value3)))){
            prefs.putInteger("DayBonus",0);
            prefs.putLong("TimeBonus",game.GetVrem9());
            String hucker = "527772605277726"+game.GetVrem9()+"5277726";
            hucker = getMd(hucker);
            prefs.putString("Bonusi",hucker);
            nomerbonus = 0;
            // The same-day case matches neither branch and leaves the stored record unchanged.
            dautBonus = 0; }else if(Integer.valueOf(df.format(value1)) == Integer.valueOf(df.format(value))){dautBonus = 1;

              // The streak counts 1..6 and then wraps to 1. nomerbonus also picks the "Nday" label
              // in the overlay.
              nomerbonus = nomDay + 1;
              if(nomerbonus > 6){nomerbonus = 1;}
              prefs.putInteger("DayBonus",nomerbonus);
              prefs.putLong("TimeBonus",game.GetVrem9());
              String hucker = "5277726"+nomerbonus+"5277726"+game.GetVrem9()+"5277726";
              hucker = getMd(hucker);
              prefs.putString("Bonusi",hucker);

              // Rewards by day: 10, 30, 80 and 150 rubles, then 5 and 15 dollars. The BonusDay
              // arguments are the complements of these amounts, for example -11 is ~10 and -1 is
              // ~0. The local counter is decoded, raised and re-encoded: rubl -51 (50) becomes ~60
              // = -61.
              if(nomerbonus==1){game.BonusDay(-11,-1);rubl = ~(~rubl + 10);}
              if(nomerbonus==2){game.BonusDay(-31,-1);rubl = ~(~rubl + 30);}
              if(nomerbonus==3){game.BonusDay(-81,-1);rubl = ~(~rubl + 80);}
              if(nomerbonus==4){game.BonusDay(-151,-1);rubl = ~(~rubl + 150);}
              if(nomerbonus==5){game.BonusDay(-1,-6);dollar = ~(~dollar + 5);}
              if(nomerbonus==6){game.BonusDay(-1,-16);dollar = ~(~dollar + 15);}
          }
          }
          // One flush covers every branch above.
          prefs.flush();
      }

    /**
     * Public entry to the hex MD5 helper used for every digest in this screen.
     */
    public String getMd(String bb) {String vmd5 = md5(bb);
        return vmd5;}

    /**
     * Hashes the string's bytes in the platform default charset. The 16-byte result becomes 32
     * lowercase hex digits, two per byte, high nibble first; byte 0xA3 becomes "a3". Returns null
     * if MD5 is unavailable.
     */
    private String md5(final String in) {MessageDigest digest;
        // Masking with 0xf0 and 0x0f before shifting keeps the sign of negative bytes out of the
        // digit values.
        try {digest = MessageDigest.getInstance("MD5");digest.reset();digest.update(in.getBytes());byte[] a = digest.digest();int len = a.length;StringBuilder sb = new StringBuilder(len << 1);for (int i = 0; i < len; i++) {sb.append(Character.forDigit((a[i] & 0xf0) >> 4, 16)).append(Character.forDigit(a[i] & 0x0f, 16));}
            return sb.toString();} catch (NoSuchAlgorithmException e) {e.printStackTrace();}
        return null;}
}
