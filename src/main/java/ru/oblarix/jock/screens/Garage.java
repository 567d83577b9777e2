/*
 * Runs the garage screen of a libGDX game: it shows the owned car with its mass, power and top
 * speed, sells four tuning upgrades for in-game dollars, opens a test-race distance picker and an
 * editor for gear ratios. On show, proverka checks two MD5 checksums over saved progress and the
 * car record in the "GameData" preferences and resets any record that fails; dannie then derives
 * the stats, nitro values, prices and slider positions from the stored levels. loadTextures builds
 * the sprites, fonts and localized labels that render and showMenu draw each frame in a fixed 1024
 * × 512 world. Presses take two steps: touchDown marks the button under the finger, and touchUp,
 * on Android only, acts if the finger is released on that same button; purchases go through
 * pokypka and ratio saves through savePeredat, and each rewrites the checksum it touches. Many int
 * fields hold the bitwise complement of their value, so ~field gives the real number.
 */
package ru.oblarix.jock.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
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
 * Acts as both the Screen and its own InputProcessor; show registers it for input, and hide and
 * dispose clear that registration.
 */
public class Garage implements Screen, InputProcessor {
    /**
     * Sized to CAMERA_WIDTH × CAMERA_HEIGHT world units and recentered every frame in render, so
     * all drawing coordinates run 0–1024 in x and 0–512 in y, with y growing upward.
     */
    public OrthographicCamera cam;
    /**
     * Created in show and only cleared in dispose; nothing in this screen puts a texture into it.
     */
    public Map<String, Texture> textures;
    /**
     * Named sub-images cut from the sheets in loadTextures and looked up by key in showMenu;
     * HashMap.get returns null for a key that was never put.
     */
    public Map<String, TextureRegion> textureRegions = new HashMap<String, TextureRegion>();
    /**
     * World size of the screen; ppuX and ppuY convert between it and real pixels.
     */
    float CAMERA_WIDTH = 1024;
    float CAMERA_HEIGHT = 512;
    /**
     * Screen pixels per world unit, set by setSize; touch handlers divide raw pointer coordinates
     * by them, so on a 2048 × 1024 display a tap at pixel x 1300 maps to world x 650.
     */
    public float ppuX;
    public float ppuY;
    /**
     * Extra x shift that right-aligns a price by digit count, reused by each price in showMenu: 48
     * for one digit, 28 for two, 0 otherwise.
     */
    int smeshenieCeni;
    /**
     * Displayed car stats, rebuilt by dannie from the car's base values and its tuning levels.
     */
    int massa;
    int moshnost;
    int skorost;
    /**
     * Complement of the player's dollar balance as read by proverka or written by pokypka;
     * ~dollariVse is the balance that pokypka compares with a price.
     */
    int dollariVse;
    /**
     * Complements of the next-level price for each of the four tuning lines; ~cenaupdateN is the
     * dollar amount shown and charged.
     */
    int cenaupdate1;
    int cenaupdate2;
    int cenaupdate3;
    int cenaupdate4;
    /**
     * Complements of the saved tuning levels; through this screen's buttons ~upgrade1 to ~upgrade3
     * reach at most 10 and ~upgrade4, the nitro line, at most 22, the points where the cards show
     * MAX.
     */
    int upgrade1;
    int upgrade2;
    int upgrade3;
    int upgrade4;
    /**
     * Complement of the saved car id: -1 (a stored 0 or a missing key) means no car, -2 to -17
     * select cars 1 to 16 and -667 selects car 666, matching the checks in dannie and
     * loadTextures.
     */
    int tachka;
    /**
     * Nitro duration in milliseconds, shown divided by 1000 as seconds, and the speed bonus shown
     * in m/s; both come from the nitro level in dannie.
     */
    float timeNitro;
    float yskarNitro;
    /**
     * Knob offsets along the 660-unit slider rails in the gear editor, counted from world x 300;
     * offset 0 stands for ratio 400 (1000 for the main gear) and 660 for 5000.
     */
    float xpered1;
    float xpered2;
    float xpered3;
    float xpered4;
    float xpered5;
    float xpered6;
    float xglpered;
    /**
     * Price multiplier of the current car; the first three tuning lines cost (level + 1) × kUpdate
     * dollars, truncated to int.
     */
    float kUpdate;
    /**
     * Gear ratios times 1000, so 3810 is shown as 3.81; a 0 in peredat5 or peredat6 marks a gear
     * the car lacks, which hides that readout and slider.
     */
    int peredat1;
    int peredat2;
    int peredat3;
    int peredat4;
    int peredat5;
    int peredat6;
    /**
     * Main gear ratio times 1000; its slider maps offsets 0–660 onto 1000–5000.
     */
    int glavperedat;
    /**
     * 1 while the gear editor holds changes not yet written by savePeredat; it both draws and
     * enables the Save button.
     */
    int saves;
    /**
     * 1 selects the Russian texts and sheet, any other value the English ones.
     */
    int languageLocal;
    /**
     * Pressed-state flags: touchDown sets the one under the finger, showMenu draws that button
     * enlarged, and touchUp acts only if the flag is set and then clears all of them.
     */
    boolean back = false, update1 = false, update2 = false, update3 = false, update4 = false, testrace = false, pick402m = false, pick1000m = false, peredato4n = false, save = false, reset = false, help = false;
    /**
     * Complement of the sum of all four tuning levels; ~vsegoLvl decides how much of the star bar
     * is drawn.
     */
    int vsegoLvl;
    /**
     * Screen mode: 0 is the garage itself, 1 the test-race distance picker and 2 the gear-ratio
     * editor; modes 1 and 2 are drawn as overlays on top of the garage.
     */
    int viborKM;
    /**
     * Scale applied to the 108-unit wheel sprites, set per car in loadTextures.
     */
    float wheelScale;
    /**
     * Front and rear wheel x offsets for the current car, multiplied by 1.5 when drawn.
     */
    int smesheniepox1;
    int smesheniepox2;


    /**
     * Last screen size in pixels; touch handlers flip y with height - y because pointer y grows
     * downward while world y grows upward.
     */
    private int width;
    private int height;

    /**
     * Owning game object, used here for screen switches, toasts and settings.
     */
    MyGame game;
    private Texture rama;
    /**
     * All four fonts share one glyph file with different page images; font, font1 and font2 are
     * scaled to 0.4, and font3, used for prices and MAX, to 0.75.
     */
    private BitmapFont font;
    private BitmapFont font1;
    private BitmapFont font2;
    private BitmapFont font3;
    /**
     * Click sound played by touchDown on each recognized button.
     */
    Sound knopka;
    /**
     * Looping background track; it stays null when the volume setting is not 1.
     */
    Music muzika;
    private Texture mashina;
    private Texture fon;
    private Texture fonka;
    private Texture koleso;
    private Texture zvezdi;
    private Texture up;
    private Texture begunok;
    private Texture peredatki;
    private Texture savereset;
    private Texture images;
    /**
     * images.png is loaded here for the help icon; in English mode the images field loads the same
     * file a second time as its own texture.
     */
    private Texture helpImages;


    /**
     * Only keeps the game reference; all loading happens in show, which runs again each time this
     * screen is set.
     */
    public Garage(MyGame game) {
        this.game = game;
    }


    /**
     * Runs the save checks and data loading before any resource is created, because proverka and
     * dannie may already have left for another screen when the saves fail or no car is owned; the
     * early return then skips creating the batch, camera and textures.
     */
    @Override
    public void show() {
        // No unsaved gear changes on entry; wheelScale receives its per-car value later in
        // loadTextures.
        saves = 0;
        wheelScale = 1.f;
        game.internet(2);
        // The language is fixed for the whole visit; loadTextures picks texts and sheets from
        // languageLocal.
        if (game.getLanguage() == 1)
            languageLocal = 1;
        else languageLocal = 0;

        // Order matters: proverka validates the saves and sets tachka, then dannie reads levels
        // and ratios and derives stats and prices from them.
        proverka();
        dannie();
        // ~tachka below 1 means no car is owned; dannie has already shown a toast and switched
        // screens in that case.
        if (~tachka < 1) return;
        textures = new HashMap<String, Texture>();

        // Uses the width and height from the last resize; resize later calls setSize, which
        // recomputes both factors.
        ppuX = (float) width / CAMERA_WIDTH;
        ppuY = (float) height / CAMERA_HEIGHT;

        spriteBatch = new SpriteBatch();
        cam = new OrthographicCamera(CAMERA_WIDTH, CAMERA_HEIGHT);
        loadTextures();
        // Registers this screen for touch and key input and stops the Android back key from
        // closing the app, so keyUp can handle it.
        Gdx.input.setInputProcessor(this);
        Gdx.input.setCatchBackKey(true);

    }

    /**
     * Loads the car id, four tuning levels and gear ratios from preferences and derives everything
     * the garage shows. Example: car 1 with levels 3, 2 and 1 gives mass 990 - 90 = 900 kg, power
     * 50 + 60 = 110 hp and speed 129 + 10 = 139 km/h. Called from show and again by pokypka after
     * each purchase, so it must tolerate repeated calls.
     */
    void dannie() {

        // Any reload returns to the main garage mode, closing the picker or editor overlay.
        viborKM = 0;

        // car and tuning levels are stored bitwise-inverted
        Preferences prefs = Gdx.app.getPreferences("GameData");
        tachka = ~(prefs.getInteger("mashinka"));
        upgrade1 = ~(prefs.getInteger("tuning1"));
        upgrade2 = ~(prefs.getInteger("tuning2"));
        upgrade3 = ~(prefs.getInteger("tuning3"));
        upgrade4 = ~(prefs.getInteger("tuningNitro"));
        // Sum of the four levels, complemented like them: levels 3, 2, 1 and 4 give vsegoLvl = ~10
        // = -11.
        vsegoLvl = ~(~upgrade1+~upgrade2+~upgrade3+~upgrade4);
        // Ratios are read as stored, times 1000, not complemented like the car and levels.
        glavperedat = prefs.getInteger("glavperedato4noe");
        peredat1 = prefs.getInteger("peredato4noe1");
        peredat2 = prefs.getInteger("peredato4noe2");
        peredat3 = prefs.getInteger("peredato4noe3");
        peredat4 = prefs.getInteger("peredato4noe4");
        peredat5 = prefs.getInteger("peredato4noe5");
        peredat6 = prefs.getInteger("peredato4noe6");
        prefs.flush();

        // Maps ratios onto slider offsets in integer arithmetic before the float store, so
        // fractions are dropped: main ratio 4220 gives (3220 × 660) / 4000 = 531, gear ratio 3810
        // gives (3410 × 660) / 4600 = 489.
        xglpered = (glavperedat-1000)*660/(5000-1000);
        xpered1 = (peredat1-400)*660/(5000-400);
        xpered2 = (peredat2-400)*660/(5000-400);
        xpered3 = (peredat3-400)*660/(5000-400);
        xpered4 = (peredat4-400)*660/(5000-400);
        xpered5 = (peredat5-400)*660/(5000-400);
        // The sixth-gear offset is only derived when the car has a sixth gear.
        if(peredat6>0)
            xpered6 = (peredat6-400)*660/(5000-400);

        // No car owned: toast in the chosen language, release this screen and switch to
        // game.komnata; the stat code below still runs but matches no car.
        if(~tachka<1){
            if(languageLocal==1)
                game.toast("Купите машину в магазине.");
            else
                game.toast("Buy a car in the shop.");
            dispose();
            game.setScreen(game.komnata);

        }

        // Each car has its own base mass, power and top speed; each tuning level takes 30 kg off
        // mass, adds 30 hp or adds 10 km/h, and kUpdate, rising with the car, scales the upgrade
        // prices.
        if(~tachka ==666){
            massa = 950-~upgrade1 * 30;
            moshnost = 27+~upgrade2 * 30;
            skorost = 90+~upgrade3 * 10;
            kUpdate = 2f;
        }
        if(~tachka ==1){
            massa = 990-~upgrade1 * 30;
            moshnost = 50+~upgrade2 * 30;
            skorost = 129+~upgrade3 * 10;
            kUpdate = 2f;
        }
        if(~tachka ==2){
            massa = 1050-~upgrade1 * 30;
            moshnost = 70+~upgrade2 * 30;
            skorost = 150+~upgrade3 * 10;
            kUpdate = 2.5f;
        }
        if(~tachka ==3){
            massa = 1120-~upgrade1 * 30;
            moshnost = 75+~upgrade2 * 30;
            skorost = 154+~upgrade3 * 10;
            kUpdate = 3;
        }
        if(~tachka ==4){
            massa = 1200-~upgrade1 * 30;
            moshnost = 77+~upgrade2 * 30;
            skorost = 150+~upgrade3 * 10;
            kUpdate = 3.5f;
        }
        if(~tachka ==5){
            massa = 2100-~upgrade1 * 30;
            moshnost = 304+~upgrade2 * 30;
            skorost = 250+~upgrade3 * 10;
            kUpdate = 5;
        }
        if(~tachka ==6){
            massa = 1240-~upgrade1 * 30;
            moshnost = 280+~upgrade2 * 30;
            skorost = 250+~upgrade3 * 10;
            kUpdate = 8;
        }
        if(~tachka ==7){
            massa = 2055-~upgrade1 * 30;
            moshnost = 560+~upgrade2 * 30;
            skorost = 250+~upgrade3 * 10;
            kUpdate = 11;
        }
        if(~tachka ==8){
            massa = 2180-~upgrade1 * 30;
            moshnost = 612+~upgrade2 * 30;
            skorost = 250+~upgrade3 * 10;
            kUpdate = 13;
        }

        if(~tachka ==9){
            massa = 1869-~upgrade1 * 30;
            moshnost = 580+~upgrade2 * 30;
            skorost = 275+~upgrade3 * 10;
            kUpdate = 15;
        }

        if(~tachka ==10){
            massa = 1600-~upgrade1 * 30;
            moshnost = 480+~upgrade2 * 30;
            skorost = 290+~upgrade3 * 10;
            kUpdate = 16;
        }

        if(~tachka ==11){
            massa = 1746-~upgrade1 * 30;
            moshnost = 650+~upgrade2 * 30;
            skorost = 300+~upgrade3 * 10;
            kUpdate = 18;
        }

        if(~tachka ==12){
            massa = 1610-~upgrade1 * 30;
            moshnost = 560+~upgrade2 * 30;
            skorost = 300+~upgrade3 * 10;
            kUpdate = 20;
        }

        if(~tachka ==13){
            massa = 1735-~upgrade1 * 30;
            moshnost = 460+~upgrade2 * 30;
            skorost = 290+~upgrade3 * 10;
            kUpdate = 23;
        }

        if(~tachka ==14){
            massa = 1410-~upgrade1 * 30;
            moshnost = 560+~upgrade2 * 30;
            skorost = 305+~upgrade3 * 10;
            kUpdate = 26;
        }

        if(~tachka ==15){
            massa = 2116-~upgrade1*30;
            moshnost = 1001+~upgrade2*30;
            skorost = 400+~upgrade3*10;
            kUpdate = 30;
        }

        if(~tachka ==16){
            massa = 1500-~upgrade1*30;
            moshnost = 612+~upgrade2*30;
            skorost = 315+~upgrade3*10;
            kUpdate = 32;
        }

        // Nitro table: the duration is 2000 + 400 × (level / 2) ms with integer halving and the
        // bonus is 1.0 + 0.2 × ceil(level / 2), so odd levels raise the bonus and even levels the
        // time; level 21 gives 6000 ms and 3.2. A level outside 0–21 matches no branch and keeps
        // the previous values.
        if(~upgrade4==0){
            timeNitro = 2000;
            yskarNitro = 1f;
        }
        if(~upgrade4==1){
            timeNitro = 2000;
            yskarNitro = 1.2f;
        }
        if(~upgrade4==2){
            timeNitro = 2400;
            yskarNitro = 1.2f;
        }
        if(~upgrade4==3){
            timeNitro = 2400;
            yskarNitro = 1.4f;
        }
        if(~upgrade4==4){
            timeNitro = 2800;
            yskarNitro = 1.4f;
        }
        if(~upgrade4==5){
            timeNitro = 2800;
            yskarNitro = 1.6f;
        }
        if(~upgrade4==6){
            timeNitro = 3200;
            yskarNitro = 1.6f;
        }
        if(~upgrade4==7){
            timeNitro = 3200;
            yskarNitro = 1.8f;
        }
        if(~upgrade4==8){
            timeNitro = 3600;
            yskarNitro = 1.8f;
        }
        if(~upgrade4==9){
            timeNitro = 3600;
            yskarNitro = 2.0f;
        }
        if(~upgrade4==10){
            timeNitro = 4000;
            yskarNitro = 2.0f;
        }
        if(~upgrade4==11){
            timeNitro = 4000;
            yskarNitro = 2.2f;
        }
        if(~upgrade4==12){
            timeNitro = 4400;
            yskarNitro = 2.2f;
        }
        if(~upgrade4==13){
            timeNitro = 4400;
            yskarNitro = 2.4f;
        }
        if(~upgrade4==14){
            timeNitro = 4800;
            yskarNitro = 2.4f;
        }
        if(~upgrade4==15){
            timeNitro = 4800;
            yskarNitro = 2.6f;
        }
        if(~upgrade4==16){
            timeNitro = 5200;
            yskarNitro = 2.6f;
        }
        if(~upgrade4==17){
            timeNitro = 5200;
            yskarNitro = 2.8f;
        }
        if(~upgrade4==18){
            timeNitro = 5600;
            yskarNitro = 2.8f;
        }
        if(~upgrade4==19){
            timeNitro = 5600;
            yskarNitro = 3.0f;
        }
        if(~upgrade4==20){
            timeNitro = 6000;
            yskarNitro = 3.0f;
        }
        if(~upgrade4==21){
            timeNitro = 6000;
            yskarNitro = 3.2f;
        }



        // Next-level prices, complemented: (level + 1) × kUpdate truncated to int; for kUpdate 2.5
        // and level 2 that is (int) 7.5 = 7, stored as ~7 = -8. Nitro costs (level + 1) × 3
        // whatever the car.
        cenaupdate1 = ~((int)((~upgrade1 + 1) * kUpdate));
        cenaupdate2 = ~((int)((~upgrade2 + 1) * kUpdate));
        cenaupdate3 = ~((int)((~upgrade3 + 1) * kUpdate));
        cenaupdate4 = ~((~upgrade4 + 1) * 3);
    }

    /**
     * Moves the camera center and rebuilds its matrices; render calls it with half the world size
     * so the view covers exactly 0–1024 × 0–512.
     */
    public void SetCamera(float x, float y) {

        cam.position.set(x, y, 0);
        cam.update();
    }

    /**
     * Creates every texture, region, sound, font and localized string the screen uses, choosing
     * car and wheel art from tachka; it must run after dannie and proverka have set tachka and
     * before the first render.
     */
    private void loadTextures() {

        Preferences prefs = Gdx.app.getPreferences("GameData");
        // Music plays only when the saved volume setting is 1; game.getMusika selects one of six
        // looping tracks.
        if (prefs.getInteger("volume") == 1) {
            int musik;
            musik = game.getMusika();
            if (musik == 1)
                muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk1.mp3"));
            if (musik == 2)
                muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk2.mp3"));
            if (musik == 3)
                muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk3.mp3"));
            if (musik == 4)
                muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk4.mp3"));
            if (musik == 5)
                muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk5.mp3"));
            if (musik == 6)
                muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk6.mp3"));

            muzika.setLooping(true);
            muzika.play();
        }
        prefs.flush();
        // The click sound is loaded whatever the volume setting.
        knopka = Gdx.audio.newSound(Gdx.files.internal("audio/knopka.mp3"));

        fon = new Texture(Gdx.files.internal("tachki/garage.jpg"));
        up = new Texture(Gdx.files.internal("up.png"));
        begunok = new Texture(Gdx.files.internal("begunok.png"));


        // Car sprite chosen by the complemented id: -667 for car 666, then -2 through -17 for cars
        // 1 through 16.
        if (tachka == -667)
            mashina = new Texture(Gdx.files.internal("tachki/tach666.png"));

        if (tachka == -2)
            mashina = new Texture(Gdx.files.internal("tachki/tach1.png"));

        if (tachka == -3)
            mashina = new Texture(Gdx.files.internal("tachki/tach2.png"));

        if (tachka == -4)
            mashina = new Texture(Gdx.files.internal("tachki/tach3.png"));

        if (tachka == -5)
            mashina = new Texture(Gdx.files.internal("tachki/tach4.png"));

        if (tachka == -6)
            mashina = new Texture(Gdx.files.internal("tachki/tach5.png"));

        if (tachka == -7)
            mashina = new Texture(Gdx.files.internal("tachki/tach6.png"));

        if (tachka == -8)
            mashina = new Texture(Gdx.files.internal("tachki/tach7.png"));

        if (tachka == -9)
            mashina = new Texture(Gdx.files.internal("tachki/tach8.png"));

        if (tachka == -10)
            mashina = new Texture(Gdx.files.internal("tachki/tach9.png"));

        if (tachka == -11)
            mashina = new Texture(Gdx.files.internal("tachki/tach10.png"));

        if (tachka == -12)
            mashina = new Texture(Gdx.files.internal("tachki/tach11.png"));

        if (tachka == -13)
            mashina = new Texture(Gdx.files.internal("tachki/tach12.png"));

        if (tachka == -14)
            mashina = new Texture(Gdx.files.internal("tachki/tach13.png"));

        if (tachka == -15)
            mashina = new Texture(Gdx.files.internal("tachki/tach14.png"));

        if (tachka == -16)
            mashina = new Texture(Gdx.files.internal("tachki/tach15.png"));

        if (tachka == -17)
            mashina = new Texture(Gdx.files.internal("tachki/tach16.png"));

            // The car sheet holds two full-width rows: the top is the body and the bottom the part
            // drawn behind the wheels, so showMenu can layer lower part, wheels and then body.
            TextureRegion[][] tmp = TextureRegion.split(
                    mashina,
                    mashina.getWidth() / 1,
                    mashina.getHeight() / 2
            );
            textureRegions.put("mashina", tmp[0][0]);
            textureRegions.put("nizmashini", tmp[1][0]);


        // The wheel sheet is an 8 × 3 grid: cars 1–8 take row 0, cars 9–16 row 1 and car 666 row
        // 2, column 0.
        koleso = new Texture(Gdx.files.internal("tachki/kolesa.png"));
        TextureRegion[][] tmp1 = TextureRegion.split(
                koleso,
                koleso.getWidth() / 8,
                koleso.getHeight() / 3
        );

        // Per-car wheel cell, front and rear x offsets and scale; car 1, for example, draws its
        // wheels at x (int)(97 × 1.5) = 145 and (int)(387 × 1.5) = 580, each 108 units wide.
        if (tachka == -667) {
            textureRegions.put("koleso", tmp1[2][0]);
            smesheniepox1 = 94;
            smesheniepox2 = 345;
            wheelScale = 1.f;
        }
        if (tachka == -2) {
            textureRegions.put("koleso", tmp1[0][0]);
            smesheniepox1 = 97;
            smesheniepox2 = 387;
            wheelScale = 1.f;
        }
        if (tachka == -3) {
            textureRegions.put("koleso", tmp1[0][1]);
            smesheniepox1 = 99;
            smesheniepox2 = 393;
            wheelScale = 1.f;
        }
        if (tachka == -4){
            textureRegions.put("koleso", tmp1[0][2]);
            smesheniepox1 = 99;
            smesheniepox2 = 390;
            wheelScale = 1.f;
        }
        if (tachka == -5){
            textureRegions.put("koleso", tmp1[0][3]);
            smesheniepox1 = 104;
            smesheniepox2 = 390;
            wheelScale = 1.f;
        }
        if (tachka == -6){
            textureRegions.put("koleso", tmp1[0][4]);
            smesheniepox1 = 71;
            smesheniepox2 = 363;
            wheelScale = 1.f;
        }
        if (tachka == -7){
            textureRegions.put("koleso", tmp1[0][5]);
            smesheniepox1 = 86;
            smesheniepox2 = 370;
            wheelScale = 1.05f;
        }
        if (tachka == -8){
            textureRegions.put("koleso", tmp1[0][6]);
            smesheniepox1 = 76;
            smesheniepox2 = 376;
            wheelScale = 1.f;
        }
        if (tachka == -9){
            textureRegions.put("koleso", tmp1[0][7]);
            smesheniepox1 = 86;
            smesheniepox2 = 366;
            wheelScale = 1.f;
        }
        if (tachka == -10){
            textureRegions.put("koleso", tmp1[1][0]);
            smesheniepox1 = 76;
            smesheniepox2 = 373;
            wheelScale = 1.05f;
        }
        if (tachka == -11){
            textureRegions.put("koleso", tmp1[1][1]);
            smesheniepox1 = 89;
            smesheniepox2 = 349;
            wheelScale = 1.05f;
        }
        if (tachka == -12){
            textureRegions.put("koleso", tmp1[1][2]);
            smesheniepox1 = 85;
            smesheniepox2 = 370;
            wheelScale = 1.05f;
        }
        if (tachka == -13){
            textureRegions.put("koleso", tmp1[1][3]);
            smesheniepox1 = 57;
            smesheniepox2 = 353;
            wheelScale = 1.1f;
        }
        if (tachka == -14){
            textureRegions.put("koleso", tmp1[1][4]);
            smesheniepox1 = 69;
            smesheniepox2 = 364;
            wheelScale = 1.15f;
        }
        if (tachka == -15){
            textureRegions.put("koleso", tmp1[1][5]);
            smesheniepox1 = 54;
            smesheniepox2 = 353;
            wheelScale = 1.1f;
        }
        if (tachka == -16){
            textureRegions.put("koleso", tmp1[1][6]);
            smesheniepox1 = 49;
            smesheniepox2 = 357;
            wheelScale = 1.15f;
        }
        if (tachka == -17){
            textureRegions.put("koleso", tmp1[1][7]);
            smesheniepox1 = 64;
            smesheniepox2 = 348;
            wheelScale = 1.05f;
        }

        // The frame sheet is split into two halves: rama1 backs the stat, gear and picker panels,
        // rama2 the upgrade and test-race buttons.
        rama = new Texture(Gdx.files.internal("tachki/rama.png"));
        TextureRegion[][] tmp5 = TextureRegion.split(
                rama,
                rama.getWidth() / 2,
                rama.getHeight()
        );
        textureRegions.put("rama1", tmp5[0][0]);
        textureRegions.put("rama2", tmp5[0][1]);

        // The help icon is cell [5][2] of a 4 × 6 grid in images.png.
        helpImages = new Texture(Gdx.files.internal("images.png"));
        TextureRegion[][] help = TextureRegion.split(
                helpImages,
                helpImages.getWidth() / 4,
                helpImages.getHeight() / 6
        );
        textureRegions.put("help", help[5][2]);

        // Only the top half of bg.png is used, as the full-screen backdrop of both overlay modes.
        fonka = new Texture(Gdx.files.internal("tachki/bg.png"));
        TextureRegion[][] tmp6 = TextureRegion.split(
                fonka,
                fonka.getWidth(),
                fonka.getHeight() / 2
        );
        textureRegions.put("fonka", tmp6[0][0]);


        // The gear editor icon and the slider parts, up for the rail and begunok for the knob, are
        // drawn as whole textures.
        peredatki = new Texture(Gdx.files.internal("tachki/peredatka.png"));

        // Save and reset buttons sit side by side in one sheet.
        savereset = new Texture(Gdx.files.internal("savereset.png"));
        TextureRegion[][] tmp7 = TextureRegion.split(
                savereset,
                savereset.getWidth() / 2,
                savereset.getHeight()
        );
        textureRegions.put("save", tmp7[0][0]);
        textureRegions.put("reset", tmp7[0][1]);

        zvezdi = new Texture(Gdx.files.internal("tachki/zvezdi.png"));

        // Russian art uses imagesrus.png cut as 2 × 6 and takes back from [1][0]; English art uses
        // images.png cut as 2 × 12 and takes back from [3][1]. The stat, unit and button labels
        // are set in the same branch.
        if(languageLocal==1)
        {
            images = new Texture(Gdx.files.internal("imagesrus.png"));
            TextureRegion[][] tmp2 = TextureRegion.split(
                    images,
                    images.getWidth() / 2,
                    images.getHeight() /6
            );
            textureRegions.put("back", tmp2[1][0]);
            weightLabel = "Масса: ";
            powerLabel = "Мощность: ";
            maxSpeedLabel = "Макс.скор: ";
            weightUnit = "кг";
            powerUnit = "лс";
            speedUnit = "км/ч";
            tuningSuffix = "л Тюнинг";
            needMoneyText = "Надо деньги";
            testLabel = "Тестовая";
            raceLabel = "гонка";
            secondsUnit = " сек";
            speedUnitMs = " м/с";
            transLabel = "перед:";
            mainTransLabel = "Гл перед:";
        }
        else
        {
            images = new Texture(Gdx.files.internal("images.png"));
            TextureRegion[][]  tmp2 = TextureRegion.split(
                    images,
                    images.getWidth() / 2,
                    images.getHeight()/12
            );
            textureRegions.put("back", tmp2[3][1]);
            weightLabel = "Weight: ";
            powerLabel = "Power: ";
            maxSpeedLabel = "Max.speed: ";
            weightUnit = "kg";
            powerUnit = "hp";
            speedUnit = "km/h";
            tuningSuffix = "l Tuning";
            needMoneyText = "Need money";
            testLabel = "     Test";
            raceLabel = "  race";
            secondsUnit = " sec";
            speedUnitMs = " m/s";
            transLabel = "trans:";
            mainTransLabel = "Main trans:";
        }
        // The nitro label is shared by both languages.
        nitroLabel = "  N2O:";



        // All four fonts read the same glyph layout file but different page images.
        font = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"), Gdx.files.internal("fonts/poetsen4.png"), false);
        font.getData().setScale(0.4f, 0.4f);
        font1 = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"), Gdx.files.internal("fonts/poetsen.png"), false);
        font1.getData().setScale(0.4f, 0.4f);
        font2 = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"), Gdx.files.internal("fonts/poetsen2.png"), false);
        font2.getData().setScale(0.4f, 0.4f);
        font3 = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"), Gdx.files.internal("fonts/poetsen.png"), false);
        font3.getData().setScale(0.75f, 0.75f);
    }

    /**
     * Localized labels and units filled in loadTextures and joined with numbers in showMenu.
     */
    String weightLabel;
    String raceLabel;
    String nitroLabel;
    String secondsUnit;
    String speedUnitMs;
    String transLabel;
    String mainTransLabel;
    String powerLabel;
    String maxSpeedLabel;
    String weightUnit;
    String powerUnit;
    String speedUnit;
    String tuningSuffix;
    String needMoneyText;
    String testLabel;


    /**
     * Created in show and used by render; showMenu may only run between its begin and end.
     */
    private SpriteBatch spriteBatch;

    /**
     * Draws one frame of the garage in world units; call order is paint order, so later images
     * cover earlier ones. A pressed button is drawn larger and shifted back by half the growth so
     * it stays centered: the first upgrade frame goes from 200 × 182 at (372, 323) to 240 × 222 at
     * (352, 303).
     */
    public void showMenu() {
        spriteBatch.draw(fon, 0, 0, 1024, 512);
        // Lower car half, then wheels, then body puts the wheels between the two layers; the car
        // art is drawn at 0.75 of 1024 × 512.
        spriteBatch.draw(textureRegions.get("nizmashini"), 0, 10, 1024*0.75f, 512*0.75f);
        spriteBatch.draw(textureRegions.get("koleso"), (int)(smesheniepox1*1.5)+0, 10, 108*wheelScale, 108*wheelScale);
        spriteBatch.draw(textureRegions.get("koleso"), (int)(smesheniepox2*1.5)+0, 10, 108*wheelScale, 108*wheelScale);

        spriteBatch.draw(textureRegions.get("mashina"), 0, 10, 1024*0.75f, 512*0.75f);

        // Panel behind the three stat lines, drawn at the top left.
        spriteBatch.draw(textureRegions.get("rama1"), 5, 512-122, 172*2, 55*2);

        // Upgrade buttons for mass, power, speed and, below them, nitro; their rectangles match
        // the hit tests in touchDown and touchUp.
        if (!update1) {
            spriteBatch.draw(textureRegions.get("rama2"), 372, 323, 200, 182);
        } else {
            spriteBatch.draw(textureRegions.get("rama2"), 352, 303, 240, 222);
        }

        if (!update2) {
            spriteBatch.draw(textureRegions.get("rama2"), 589, 323, 200, 182);
        } else {
            spriteBatch.draw(textureRegions.get("rama2"), 569, 303, 240, 222);
        }
        if (!update3) {
            spriteBatch.draw(textureRegions.get("rama2"), 806, 323, 200, 182);
        } else {
            spriteBatch.draw(textureRegions.get("rama2"), 786, 303, 240, 222);
        }
        if (!update4) {
            spriteBatch.draw(textureRegions.get("rama2"), 806, 130, 200, 182);
        } else {
            spriteBatch.draw(textureRegions.get("rama2"), 786, 110, 240, 222);
        }
        if (!peredato4n) {
            spriteBatch.draw(textureRegions.get("rama1"), 674, 512-315, 115, 115);
            spriteBatch.draw(peredatki, 680, 512-309, 103, 103);
        } else {
            spriteBatch.draw(textureRegions.get("rama1"), 664, 512-325, 135, 135);
            spriteBatch.draw(peredatki, 670, 512-319, 123, 123);
        }


        if (!testrace) {
            spriteBatch.draw(textureRegions.get("rama2"), 10, 512-244, 170, 115);
        } else {
            spriteBatch.draw(textureRegions.get("rama2"), 0, 512-252, 190, 131);
        }

        // Y positions are written as 512 minus a distance from the top because world y grows
        // upward.
        font1.draw(spriteBatch, testLabel, 25, 512-139);
        font1.draw(spriteBatch, raceLabel, 50, 512-187);
        font.draw(spriteBatch, weightLabel + massa + weightUnit, 20, 512-12);
        font.draw(spriteBatch, powerLabel + moshnost + powerUnit, 20, 512-47);
        font.draw(spriteBatch, maxSpeedLabel + skorost + speedUnit, 20, 512-82);

        // Each upgrade card previews the next level and its effect, mass - 30, power + 30 or speed
        // + 10, with the price, or shows MAX once the level reaches its cap.
        if (~upgrade1 < 10) {
            font2.draw(spriteBatch, (~upgrade1 + 1) + tuningSuffix, 382, 512-7);
            font2.draw(spriteBatch, "" + weightLabel, 382, 512-42);
            font1.draw(spriteBatch, (massa - 30) + weightUnit, 387, 512-77);
            // Right-aligns the price by digit count: 7 is shifted by 48, 25 by 28 and 120 not at
            // all.
            if (~cenaupdate1 > 0 && ~cenaupdate1 < 10)
                smeshenieCeni = 48;
            else if (~cenaupdate1 >= 10 && ~cenaupdate1 < 100)
                smeshenieCeni = 28;
            else smeshenieCeni = 0;
            font3.draw(spriteBatch, (~cenaupdate1) + "$", 387 + smeshenieCeni, 512-112);
        } else {
            font3.draw(spriteBatch, "MAX", 387, 512-112);
        }

        if (~upgrade2 < 10) {
            font2.draw(spriteBatch, (~upgrade2 + 1) + tuningSuffix, 599, 512-7);
            font2.draw(spriteBatch, "" + powerLabel, 599, 512-42);
            font1.draw(spriteBatch, (moshnost + 30) + powerUnit, 604, 512-77);
            if (~cenaupdate2 > 0 && ~cenaupdate2 < 10)
                smeshenieCeni = 48;
            else if (~cenaupdate2 >= 10 && ~cenaupdate2 < 100)
                smeshenieCeni = 28;
            else smeshenieCeni = 0;
            font3.draw(spriteBatch, (~cenaupdate2) + "$", 604 + smeshenieCeni, 512-112);
        } else {
            font3.draw(spriteBatch, "MAX", 604, 512-112);
        }
        if (~upgrade3 < 10) {
            font2.draw(spriteBatch, (~upgrade3 + 1) + tuningSuffix, 816, 512-7);
            font2.draw(spriteBatch, "" + maxSpeedLabel, 816, 512-42);
            font1.draw(spriteBatch, (skorost + 10) + speedUnit, 821, 512-77);
            if (~cenaupdate3 > 0 && ~cenaupdate3 < 10)
                smeshenieCeni = 48;
            else if (~cenaupdate3 >= 10 && ~cenaupdate3 < 100)
                smeshenieCeni = 28;
            else smeshenieCeni = 0;
            font3.draw(spriteBatch, (~cenaupdate3) + "$", 821 + smeshenieCeni, 512-112);
        } else {
            font3.draw(spriteBatch, "MAX", 821, 512-112);
        }
        // The nitro card caps at level 22 and shows the current duration and bonus rather than the
        // next ones.
        if (~upgrade4 < 22) {
            font2.draw(spriteBatch, (~upgrade4 + 1) + tuningSuffix, 816, 512-200);
            font2.draw(spriteBatch, nitroLabel, 816, 512-230);
            font1.draw(spriteBatch, (timeNitro / 1000) + secondsUnit, 821, 512-260);
            font1.draw(spriteBatch, "+" + yskarNitro + speedUnitMs, 821, 512-290);
            // While the nitro card is active its price is at most (21 + 1) × 3 = 66, so only the
            // one- and two-digit shifts are needed.
            if (~cenaupdate4 > 0 && ~cenaupdate4 < 10){
                smeshenieCeni = 48;
            }
            else
                smeshenieCeni = 28;
            font3.draw(spriteBatch, (~cenaupdate4) + "$", 821 + smeshenieCeni, 512-320);
        } else {
            font3.draw(spriteBatch, "MAX", 821, 512-305);
        }

        if (!help) {
            spriteBatch.draw(textureRegions.get("help"), 311, 512-176, 50, 50);
        } else {
            spriteBatch.draw(textureRegions.get("help"), 296, 512-191, 80, 80);
        }

        // Star bar: a frame plus zvezdi cropped in proportion to the total level out of 52 (10 +
        // 10 + 10 + 22). With 13 levels, integer division gives 105 × 13 / 52 = 26 units wide from
        // 384 × 13 / 52 = 96 source pixels, so the stars are cut rather than squeezed.
        spriteBatch.draw(textureRegions.get("rama1"), 185, 512-174, 115, 45);
        spriteBatch.draw(zvezdi, 190, 512-169, 105*(~vsegoLvl)/(52), 35, 0, 0,  384*(~vsegoLvl)/(52),  128, false, false);
        // Distance picker: a backdrop over the whole garage and two enlarging buttons for 402 m
        // and 1000 m.
        if (viborKM == 1) {
            spriteBatch.draw(textureRegions.get("fonka"), 0, 0, 1024, 512);
            if (!pick402m) {
                spriteBatch.draw(textureRegions.get("rama1"), 362, 512-182, 300, 150);
            } else {
                spriteBatch.draw(textureRegions.get("rama1"), 330, 512-198, 364, 182);
            }
            font.draw(spriteBatch, "402m", 465, 512-93);
            if (!pick1000m) {
                spriteBatch.draw(textureRegions.get("rama1"), 362, 512-364, 300, 150);
            } else {
                spriteBatch.draw(textureRegions.get("rama1"), 330, 512-380, 364, 182);
            }
            font.draw(spriteBatch, "1000m",457, 512-275);
        }
        // Gear editor: a readout list on the left and one slider per gear on the right, 50 units
        // apart, from the main gear at the top down to the sixth.
        if (viborKM == 2) {
            spriteBatch.draw(textureRegions.get("fonka"), 0, 0, 1024, 512);
            // The panel is taller when a sixth gear exists so it encloses the extra line.
            if (peredat6 > 0){
                spriteBatch.draw(textureRegions.get("rama1"), 5, 512-375, 275, 360);
                // Ratios are shown divided by 1000f, so 3810 appears as 3.81.
                font.draw(spriteBatch, "6"+transLabel+peredat6 / 1000f, 20, 512-326);
                spriteBatch.draw(up, 320, 512-342, 660, 4);
                spriteBatch.draw(begunok, 300 + xpered6, 512-362, 44, 44);
            }
            else  spriteBatch.draw(textureRegions.get("rama1"), 5, 512-337, 275, 322);
            font.draw(spriteBatch, mainTransLabel + glavperedat / 1000f, 20, 512-26);
            font.draw(spriteBatch, "1"+transLabel+ peredat1 / 1000f, 20, 512-76);
            font.draw(spriteBatch, "2"+transLabel + peredat2 / 1000f, 20, 512-126);
            font.draw(spriteBatch, "3"+transLabel + peredat3 / 1000f, 20, 512-176);
            font.draw(spriteBatch, "4"+transLabel + peredat4 / 1000f, 20, 512-226);
            if (peredat5 > 0)
                font.draw(spriteBatch, "5"+transLabel + peredat5 / 1000f, 20, 512-276);

            spriteBatch.draw(up, 320, 512-42, 660, 4);
            spriteBatch.draw(up, 320, 512-92, 660, 4);
            spriteBatch.draw(up, 320, 512-142, 660, 4);
            spriteBatch.draw(up, 320, 512-192, 660, 4);
            spriteBatch.draw(up, 320, 512-242, 660, 4);
            if (peredat5 > 0)
                spriteBatch.draw(up, 320, 512-292, 660, 4);

            // Each knob spans 300 + offset to 344 + offset, the same box touchDragged tests before
            // moving it.
            spriteBatch.draw(begunok, 300 + xglpered, 512-62, 44, 44);
            spriteBatch.draw(begunok, 300 + xpered1, 512-112, 44, 44);
            spriteBatch.draw(begunok, 300 + xpered2, 512-162, 44, 44);
            spriteBatch.draw(begunok, 300 + xpered3, 512-212, 44, 44);
            spriteBatch.draw(begunok, 300 + xpered4, 512-262, 44, 44);
            if (peredat5 > 0)
                spriteBatch.draw(begunok, 300 + xpered5, 512-312, 44, 44);

            // Reset is always offered in the editor; Save is only drawn while saves is 1.
            if (!reset) {
                spriteBatch.draw(textureRegions.get("reset"), 100, 10, 115, 115);
            } else {
                spriteBatch.draw(textureRegions.get("reset"), 108, 18, 99, 99);
            }
            if (saves == 1)
                if (!save) {
                    spriteBatch.draw(textureRegions.get("save"), 630, 10, 115, 115);

                } else {
                    spriteBatch.draw(textureRegions.get("save"), 638, 18, 99, 99);
                }
        }

        // Back is drawn last so it stays on top of either overlay.
        if (!back) {
            spriteBatch.draw(textureRegions.get("back"), 768, 512-482, 256, 64);
        } else {
            spriteBatch.draw(textureRegions.get("back"), 784, 512-478, 224, 56);
        }

    }

    /**
     * Puts the built-in ratios of the current car back into the fields and slider offsets without
     * writing preferences; saves becomes 1 so the player must still press Save to keep them. Only
     * car 666 has no fifth gear, and cars without a sixth gear keep that slider hidden.
     */
    void ResetPeredato4n() {//Исходные передаточные числа послее сброса.

        saves = 1;
        if (~tachka == 666) {
            glavperedat = 4630;
            peredat1 = 3730;
            peredat2 = 2290;
            peredat3 = 1390;
            peredat4 = 897;
            peredat5 = 0;
            peredat6 = 0;
        }
        if (~tachka == 1) {
            glavperedat = 4220;
            peredat1 = 3810;
            peredat2 = 2420;
            peredat3 = 1450;
            peredat4 = 1000;
            peredat5 = 700;
            peredat6 = 0;
        }
        if (~tachka == 2) {
            glavperedat = 4300;
            peredat1 = 3750;
            peredat2 = 2300;
            peredat3 = 1290;
            peredat4 = 800;
            peredat5 = 630;
            peredat6 = 0;
        }
        if (~tachka == 3) {
            glavperedat = 4100;
            peredat1 = 3240;
            peredat2 = 1980;
            peredat3 = 1290;
            peredat4 = 1000;
            peredat5 = 657;
            peredat6 = 0;
        }
        if (~tachka == 4) {
            glavperedat = 4000;
            peredat1 = 3650;
            peredat2 = 1970;
            peredat3 = 1370;
            peredat4 = 1000;
            peredat5 = 700;
            peredat6 = 0;
        }
        if (~tachka == 5) {
            glavperedat = 3615;
            peredat1 = 3296;
            peredat2 = 1958;
            peredat3 = 1348;
            peredat4 = 1000;
            peredat5 = 700;
            peredat6 = 536;
        }
        if (~tachka == 6) {
            glavperedat = 3910;
            peredat1 = 3483;
            peredat2 = 2015;
            peredat3 = 1391;
            peredat4 = 1000;
            peredat5 = 806;
            peredat6 = 0;
        }
        if (~tachka == 7) {
            glavperedat = 3154;
            peredat1 = 4806;
            peredat2 = 2593;
            peredat3 = 1701;
            peredat4 = 1277;
            peredat5 = 1000;
            peredat6 = 844;
        }
        if (~tachka == 8) {
            glavperedat = 2650;
            peredat1 = 4377;
            peredat2 = 2859;
            peredat3 = 1921;
            peredat4 = 1368;
            peredat5 = 1100;
            peredat6 = 800;
        }
        if (~tachka == 9) {
            glavperedat = 3730;
            peredat1 = 2660;
            peredat2 = 1780;
            peredat3 = 1300;
            peredat4 = 1000;
            peredat5 = 800;
            peredat6 = 630;
        }
        if (~tachka == 10) {
            glavperedat = 3440;
            peredat1 = 3820;
            peredat2 = 2140;
            peredat3 = 1480;
            peredat4 = 1180;
            peredat5 = 970;
            peredat6 = 790;
        }
        if (~tachka == 11) {
            glavperedat = 3310;
            peredat1 = 2660;
            peredat2 = 1820;
            peredat3 = 1300;
            peredat4 = 1000;
            peredat5 = 770;
            peredat6 = 500;
        }
        if (~tachka == 12) {
            glavperedat = 3080;
            peredat1 = 4373;
            peredat2 = 2709;
            peredat3 = 1925;
            peredat4 = 1502;
            peredat5 = 1239;
            peredat6 = 1035;
        }
        if (~tachka == 13) {
            glavperedat = 4440;
            peredat1 = 3400;
            peredat2 = 2190;
            peredat3 = 1630;
            peredat4 = 1280;
            peredat5 = 1090;
            peredat6 = 860;
        }
        if (~tachka == 14) {
            glavperedat = 3820;
            peredat1 = 2560;
            peredat2 = 1850;
            peredat3 = 1420;
            peredat4 = 1140;
            peredat5 = 940;
            peredat6 = 810;
        }
        if (~tachka == 15) {
            glavperedat = 2700;
            peredat1 = 3180;
            peredat2 = 2260;
            peredat3 = 1670;
            peredat4 = 1290;
            peredat5 = 1060;
            peredat6 = 880;
        }
        if (~tachka == 16) {
            glavperedat = 4400;
            peredat1 = 3200;
            peredat2 = 1870;
            peredat3 = 1360;
            peredat4 = 1070;
            peredat5 = 900;
            peredat6 = 750;
        }
        // Same integer mapping as in dannie; sliders for missing gears keep their old offsets.
        xglpered = (glavperedat-1000)*660/(5000-1000);
        xpered1 = (peredat1-400)*660/(5000-400);
        xpered2 = (peredat2-400)*660/(5000-400);
        xpered3 = (peredat3-400)*660/(5000-400);
        xpered4 = (peredat4-400)*660/(5000-400);
        if(peredat5>0)
            xpered5 = (peredat5-400)*660/(5000-400);
        if(peredat6>0)
            xpered6 = (peredat6-400)*660/(5000-400);
    }

    /**
     * Each frame recenters the camera at (512, 256), applies its matrix to the batch, clears to
     * opaque black and draws the whole screen through showMenu; nothing here changes game state.
     */
    @Override
    public void render(float delta) {
        SetCamera(CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2);
        spriteBatch.setProjectionMatrix(cam.combined);

        Gdx.gl.glClearColor(0.f, 0.f, 0.f, 1);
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

    // Обработка клавиши
    @Override
    public boolean keyUp(int keycode) {//кнопка назад
        // The back key mirrors the on-screen back button: from the garage it releases this screen
        // and switches to game.komnata, from an overlay it returns to mode 0 and calls
        // game.banner(1).
        if (keycode == Input.Keys.BACK) {
            if (viborKM == 0) {
                this.dispose();
                game.setScreen(game.komnata);
            } else {
                viborKM = 0;
                game.banner(1);
            }

        }
        // Returns true for every released key, so no later processor sees key-ups.
        return true;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    // Обработка нажатий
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
     * Stops input delivery to this screen when another one takes over; textures and sounds stay
     * loaded until dispose.
     */
    @Override
    public void hide() {
        Gdx.input.setInputProcessor(null);


    }


    /**
     * Releases everything loadTextures created. Each release has its own try because dispose can
     * run from proverka or dannie before show has loaded anything, and muzika stays null with
     * volume off; the NullPointerException from such a field is caught and the remaining items are
     * still released.
     */
    @Override
    public void dispose() {
        Gdx.input.setInputProcessor(null);
        try {
            game.dispose();
        } catch (Exception e) {
        }
        try {
            fon.dispose();
        } catch (Exception e) {
        }
        try {
            fonka.dispose();
        } catch (Exception e) {
        }
        try {
            mashina.dispose();
        } catch (Exception e) {
        }
        try {
            koleso.dispose();
        } catch (Exception e) {
        }
        try {
            zvezdi.dispose();
        } catch (Exception e) {
        }
        try {
            savereset.dispose();
        } catch (Exception e) {
        }
        try {
            up.dispose();
        } catch (Exception e) {
        }
        try {
            muzika.dispose();
        } catch (Exception e) {
        }
        try {
            peredatki.dispose();
        } catch (Exception e) {
        }
        try {
            begunok.dispose();
        } catch (Exception e) {
        }
        try {
            images.dispose();
        } catch (Exception e) {
        }
        try {
            helpImages.dispose();
        } catch (Exception e) {
        }
        try {
            rama.dispose();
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
            font2.dispose();
        } catch (Exception e) {
        }
        try {
            font3.dispose();
        } catch (Exception e) {
        }
        try {
            knopka.dispose();
        } catch (Exception e) {
        }
        try {
            spriteBatch.dispose();
        } catch (Exception e) {
        }
        try {
            textures.clear();
        } catch (Exception e) {
        }
        try {
            textureRegions.clear();
        } catch (Exception e) {
        }
    }

    /**
     * Moves gear-editor knobs while dragging, only in mode 2. Pointer coordinates become world
     * units through x / ppuX and (height - y) / ppuY; a knob moves only if the pointer is inside
     * its current 44 × 44 box, is re-centered under the pointer and clamped to 0–660, and its
     * ratio is mapped back. Pointer at world x 652 gives offset 652 - 22 - 300 = 330, a main ratio
     * of 330 × 4000 / 660 + 1000 = 3000 or a gear ratio of 330 × 4600 / 660 + 400 = 2700.
     */
    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        if (viborKM == 2) {


            // Main-gear row: world y 450–494 is the knob drawn at 512 - 62 with height 44.
            if (x / ppuX >= xglpered + 300 && (x / ppuX <= xglpered + 344) && ((height - y) / ppuY >= (450)) && ((height - y) / ppuY <= (494))) {
                xglpered = (x / ppuX - 22) - 300;
                if (xglpered > 660) xglpered = 660;
                if (xglpered < 0) xglpered = 0;
                glavperedat = (int) ((xglpered*(5000-1000)/660)+1000);
                // Any moved knob marks unsaved changes, which brings up the Save button.
                saves = 1;
            }

            if (x / ppuX >= xpered1 + 300 && (x / ppuX <= xpered1 + 344) && ((height - y) / ppuY >= (400)) && ((height - y) / ppuY <= (444))) {
                xpered1 = (x / ppuX - 22) - 300;
                if (xpered1 > 660) xpered1 = 660;
                if (xpered1 < 0) xpered1 = 0;
                peredat1 = (int) ((xpered1*(5000-400)/660)+400);
                saves = 1;
            }

            if (x / ppuX >= xpered2 + 300 && (x / ppuX <= xpered2 + 344) && ((height - y) / ppuY >= (350)) && ((height - y) / ppuY <= (394))) {
                xpered2 = (x / ppuX - 22) - 300;

                if (xpered2 > 660) xpered2 = 660;
                if (xpered2 < 0) xpered2 = 0;
                peredat2 = (int) ((xpered2*(5000-400)/660)+400);
                saves = 1;
            }


            if (x / ppuX >= xpered3 + 300 && (x / ppuX <= xpered3 + 344) && ((height - y) / ppuY >= (300)) && ((height - y) / ppuY <= (344))) {
                xpered3 = (x / ppuX - 22) - 300;
                if (xpered3 > 660) xpered3 = 660;
                if (xpered3 < 0) xpered3 = 0;
                peredat3 = (int) ((xpered3*(5000-400)/660)+400);
                saves = 1;
            }


            if (x / ppuX >= xpered4 + 300 && (x / ppuX <= xpered4 + 344) && ((height - y) / ppuY >= (250)) && ((height - y) / ppuY <= (294))) {
                xpered4 = (x / ppuX - 22) - 300;
                if (xpered4 > 660) xpered4 = 660;
                if (xpered4 < 0) xpered4 = 0;
                peredat4 = (int) ((xpered4*(5000-400)/660)+400);
                saves = 1;
            }


            // The fifth and sixth rows only react when the car has that gear.
            if (x / ppuX >= xpered5 + 300 && (x / ppuX <= xpered5 + 344) && ((height - y) / ppuY >= (200)) && ((height - y) / ppuY <= (244)) && peredat5 > 0) {
                xpered5 = (x / ppuX - 22) - 300;
                if (xpered5 > 660) xpered5 = 660;
                if (xpered5 < 0) xpered5 = 0;
                peredat5 = (int) ((xpered5*(5000-400)/660)+400);
                saves = 1;
            }


            if (x / ppuX >= xpered6 + 300 && (x / ppuX <= xpered6 + 344) && ((height - y) / ppuY >= (150)) && ((height - y) / ppuY <= (194)) && peredat6 > 0) {
                xpered6 = (x / ppuX - 22) - 300;
                if (xpered6 > 660) xpered6 = 660;
                if (xpered6 < 0) xpered6 = 0;
                peredat6 = (int) ((xpered6*(5000-400)/660)+400);
                saves = 1;
            }

            // each higher gear may not exceed the ratio of the gear below it
            if(xpered1<xpered2){
                // These checks run in gear order, so one drag can push several higher gears down
                // in one pass: gear 1 dragged to offset 100 with gears 2 and 3 at 200 and 150
                // leaves all three at 100.
                xpered2=xpered1;
                peredat2 = (int) ((xpered2*(5000-400)/660)+400);
            }
            if(xpered2<xpered3){
                xpered3=xpered2;
                peredat3 = (int) ((xpered3*(5000-400)/660)+400);
            }
            if(xpered3<xpered4){
                xpered4=xpered3;
                peredat4 = (int) ((xpered4*(5000-400)/660)+400);
            }
            if(xpered4<xpered5 && peredat5>0){
                xpered5=xpered4;
                peredat5 = (int) ((xpered5*(5000-400)/660)+400);
            }
            if(xpered5<xpered6 && peredat6>0){
                xpered6=xpered5;
                peredat6 = (int) ((xpered6*(5000-400)/660)+400);
            }

        }
        // Returns false, so the drag is not reported as consumed.
        return false;
    }

    /**
     * First half of every button press: each world-unit rectangle sets its pressed flag and plays
     * the click, guarded by the mode it belongs to, so buttons hidden under an overlay stay inert.
     * Upgrade cards also need a level below the cap, and Save needs saves == 1. No action happens
     * here; touchUp performs it.
     */
    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        // Back is tested in every mode because it is drawn on top of the overlays.
        if (((height - y) / ppuY >= (30)) && ((height - y) / ppuY <= (94)) && (x / ppuX >= (768)) && x / ppuX <= (1024)) {
            back = true;

            knopka.play();
        }

        // Upgrade cards answer only in mode 0 and below their caps, so a card showing MAX cannot
        // be pressed.
        if (((height - y) / ppuY >= (323)) && ((height - y) / ppuY <= (505)) && (x / ppuX >= (372)) && x / ppuX <= (572) &&(~upgrade1 < 10) && (viborKM == 0)) {
            update1 = true;
            knopka.play();

        }
        if (((height - y) / ppuY >= (323)) && ((height - y) / ppuY <= (505)) && (x / ppuX >= (589)) && x / ppuX <= (789) && (~upgrade2 < 10) && (viborKM == 0)) {
            update2 = true;
            knopka.play();

        }
        if (((height - y) / ppuY >= (323)) && ((height - y) / ppuY <= (505)) && (x / ppuX >= (806)) && x / ppuX <= (1006) && (~upgrade3 < 10) && (viborKM == 0)) {
            update3 = true;
            knopka.play();

        }
        // The nitro card sits lower, at world y 130–312, and caps at level 22.
        if (((height - y) / ppuY >= (130)) && ((height - y) / ppuY <= (312)) && (x / ppuX >= (806)) && x / ppuX <= (1006) && (~upgrade4 < 22) && (viborKM == 0)) {
            update4 = true;
            knopka.play();

        }
        if (((height - y) / ppuY >= (268)) && ((height - y) / ppuY <= (383)) && (x / ppuX >= (10)) && x / ppuX <= (180) && (viborKM == 0)) {
            testrace = true;
            knopka.play();

        }
        // Distance buttons answer only in mode 1.
        if (((height - y) / ppuY >= (330)) && ((height - y) / ppuY <= (480)) && (x / ppuX >= (362)) && x / ppuX <= (662) && (viborKM == 1)) {
            pick402m = true;
            knopka.play();

        }
        if (((height - y) / ppuY >= (148)) && ((height - y) / ppuY <= (298)) && (x / ppuX >= (362)) && x / ppuX <= (662) && (viborKM == 1)) {
            pick1000m = true;
            knopka.play();

        }
        if (((height - y) / ppuY >= (197)) && ((height - y) / ppuY <= (312)) && (x / ppuX >= (674)) && x / ppuX <= (789) && (viborKM == 0)) {
            peredato4n = true;
            knopka.play();

        }

        // Reset and Save belong to the editor overlay, mode 2.
        if (((height - y) / ppuY >= (10)) && ((height - y) / ppuY <= (225)) && (x / ppuX >= (100)) && x / ppuX <= (215) && (viborKM == 2)) {
            reset = true;
            knopka.play();

        }
        // Save needs pending changes; otherwise the press is ignored without a click.
        if (((height - y) / ppuY >= (10)) && ((height - y) / ppuY <= (125)) && (x / ppuX >= (630)) && x / ppuX <= (745) && (viborKM == 2)) {
            if (saves == 1) {
                save = true;
                knopka.play();

            }
        }
        if (((height - y) / ppuY >= (336)) && ((height - y) / ppuY <= (386)) && (x / ppuX >= (311)) && x / ppuX <= (361) && (viborKM == 0)) {
            help = true;
            knopka.play();

        }

        // Always reports the touch as handled.
        return true;
    }

    /**
     * Second half of a press, active only on Android; elsewhere it does nothing and returns false.
     * An action runs only if the finger is released inside the same rectangle whose flag touchDown
     * set, so sliding off a button cancels it. The flags were set under the mode at touch-down, so
     * a tap that switches mode cannot also fire a button of the new mode; all flags are cleared at
     * the end.
     */
    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        boolean handled = false;
        if (Gdx.app.getType().equals(Application.ApplicationType.Android)) {
            // Release on back after touchDown pressed it: from the garage it disposes and switches
            // to game.komnata, from an overlay it returns to mode 0 and calls game.banner(1).
            if (((height - y) / ppuY >= (30)) && ((height - y) / ppuY <= (94)) && (x / ppuX >= (768)) && x / ppuX <= (1024) && (back == true)) {
                if (viborKM == 0) {
                    this.dispose();
                    game.setScreen(game.komnata);
                } else {
                    viborKM = 0;
                    game.banner(1);
                }
            }
            if (((height - y) / ppuY >= (323)) && ((height - y) / ppuY <= (505)) && (x / ppuX >= (372)) && x / ppuX <= (572) && (update1 == true)) {
                // Passes the price and the new complemented level for the slot being bought, with
                // 0 in the other slots; 0 is never a complemented level, since ~(level + 1) is
                // negative for any level from 0 up, so pokypka treats 0 as keep.
                pokypka(cenaupdate1, ~(~upgrade1 + 1), 0, 0, 0);
            }
            if (((height - y) / ppuY >= (323)) && ((height - y) / ppuY <= (505)) && (x / ppuX >= (589)) && x / ppuX <= (789) && (update2 == true)) {
                pokypka(cenaupdate2, 0, ~(~upgrade2 + 1), 0, 0);
            }
            if (((height - y) / ppuY >= (323)) && ((height - y) / ppuY <= (505)) && (x / ppuX >= (806)) && x / ppuX <= (1006) && (update3 == true)) {
                pokypka(cenaupdate3, 0, 0, ~(~upgrade3 + 1), 0);
            }
            if (((height - y) / ppuY >= (130)) && ((height - y) / ppuY <= (312)) && (x / ppuX >= (806)) && x / ppuX <= (1006) && (update4 == true)) {
                pokypka(cenaupdate4, 0, 0, 0, ~(~upgrade4 + 1));
            }
            if (((height - y) / ppuY >= (268)) && ((height - y) / ppuY <= (383)) && (x / ppuX >= (10)) && x / ppuX <= (180) && (testrace == true)) {
                // Opens the distance picker overlay.
                viborKM = 1;
            }
            if (((height - y) / ppuY >= (330)) && ((height - y) / ppuY <= (480)) && (x / ppuX >= (362)) && x / ppuX <= (662) && (viborKM == 1) && (pick402m == true)) {
                // Hands 402 to game.ZadatKM and 0 to game.gonkaOnline, then releases this screen
                // before switching to game.gonki.
                game.ZadatKM(402);
                game.gonkaOnline(0);
                this.dispose();
                game.setScreen(game.gonki);
            }
            if (((height - y) / ppuY >= (148)) && ((height - y) / ppuY <= (298)) && (x / ppuX >= (362)) && x / ppuX <= (662) && (viborKM == 1) && (pick1000m == true)) {
                game.ZadatKM(1000);
                game.gonkaOnline(0);
                this.dispose();
                game.setScreen(game.gonki);
            }
            if (((height - y) / ppuY >= (197)) && ((height - y) / ppuY <= (312)) && (x / ppuX >= (674)) && x / ppuX <= (789) && (peredato4n == true)) {
                // Opens the gear editor and calls game.banner(0); leaving it through back calls
                // game.banner(1).
                viborKM = 2;
                game.banner(0);

            }

            // Reset only refills the fields; Save must still be pressed to store them.
            if (((height - y) / ppuY >= (10)) && ((height - y) / ppuY <= (225)) && (x / ppuX >= (100)) && x / ppuX <= (215) && (reset == true)) {
                ResetPeredato4n();
            }
            if (((height - y) / ppuY >= (10)) && ((height - y) / ppuY <= (125)) && (x / ppuX >= (630)) && x / ppuX <= (745) && (save == true)) {
                savePeredat();
            }
            if (((height - y) / ppuY >= (336)) && ((height - y) / ppuY <= (386)) && (x / ppuX >= (311)) && x / ppuX <= (361) && (viborKM == 0) && (help == true)) {
                // Help passes 5 to game.HELP, releases this screen and switches to game.help.
                game.HELP(5);
                this.dispose();
                game.setScreen(game.help);
            }
            // Clear every pressed flag so the next press starts clean.
            back = false;
            update1 = false;
            update2 = false;
            update3 = false;
            update4 = false;
            testrace = false;
            pick402m = false;
            pick1000m = false;
            peredato4n = false;
            save = false;
            reset = false;
            help = false;
            handled = true;
        }

        return handled;
    }

    @Override
    public boolean keyDown(int keycode) {
        return true;
    }

    /**
     * Stores the new size and recomputes the pixel-per-unit factors through setSize; touch mapping
     * depends on this having run.
     */
    @Override
    public void resize(int width, int height) {
        setSize(width, height);
        this.width = width;
        this.height = height;
    }


    /**
     * Example: a 1280 × 720 window gives ppuX 1.25 and ppuY 1.40625.
     */
    public void setSize(int w, int h) {
        this.width = w;
        this.height = h;
        ppuX = (float) width / CAMERA_WIDTH;
        ppuY = (float) height / CAMERA_HEIGHT;
    }

    /**
     * Charges ~dollar dollars for an upgrade and applies it; a nonzero upd argument is the new
     * complemented level for that slot. Too little money sends the player to game.bank. Otherwise
     * it re-runs proverka, writes the reduced balance with a fresh progress checksum, then checks
     * the car record's checksum: only on a match are the levels and the cena total updated and
     * rehashed, while a mismatch wipes the car record. dannie runs at the end so stats and prices
     * show the new state.
     */
    void pokypka(int dollar, int upd1, int upd2, int upd3, int upd4) {
        // Compares real amounts: with balance 5 and price 7, ~dollariVse is 5 and ~dollar is 7, so
        // the purchase is refused.
        if (~dollariVse < ~dollar) {
            game.toast(needMoneyText);
            this.dispose();
            game.setScreen(game.bank);
        } else {
            // Validates the progress checksum again before money is read from preferences.
            proverka();
            Preferences prefs = Gdx.app.getPreferences("GameData");
            // The other progress keys are read only to rebuild the checksum string; their values
            // are not changed.
            int rubli = prefs.getInteger("rubli");
            // New balance, complemented: a stored 20 and price 7 give dollari = ~13, and ~dollari
            // = 13 is what is stored and hashed.
            int dollari = ~(prefs.getInteger("dollar") - ~dollar);
            int krytost = prefs.getInteger("krytost");
            int mishci = prefs.getInteger("mishci");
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

            // integrity hash over the player's progress with the new money amount
            String huck = Integer.toString(rubli) + Integer.toString(~dollari) + Integer.toString(krytost) + Integer.toString(mishci) + Integer.toString(trysi) + Integer.toString(shorti) + Integer.toString(futbolka) + Integer.toString(napulsnik) + Integer.toString(botinki) + Integer.toString(kepki) + Integer.toString(mebel) + Integer.toString(tymba) + Integer.toString(chasi)
                    + Long.toString(vremraboti) + Integer.toString(obmanvremeni) + Integer.toString(kakairabota) + Integer.toString(zarabotalvsego) + Integer.toString(shoper) + Long.toString(vremzadania1) + Long.toString(vremzadania2) + Long.toString(vremzadania3) + Long.toString(vremzadania4) + Long.toString(vremzadania5) + Long.toString(vremzadania6) + Long.toString(vremzadania7) + Long.toString(vremzadania8)
                    + Integer.toString(kypta4ki) + Integer.toString(vsegozadaie1) + Integer.toString(vsegozadaie2) + Integer.toString(vsegozadaie3) + Integer.toString(vsegozadaie4) + Integer.toString(vsegozadaie5) + Integer.toString(vsegozadaie6) + Integer.toString(vsegozadaie7) + Integer.toString(vsegozadaie8) + Integer.toString(videoposmotrel) + Integer.toString(protein) + Integer.toString(pol) + Integer.toString(stena) + Integer.toString(okno) + Integer.toString(plintys)
                    + Long.toString(vremzadania9) + Long.toString(vremzadania10) + Long.toString(vremzadania11) + Long.toString(vremzadania12) + Integer.toString(vsegozadaie9) + Integer.toString(vsegozadaie10) + Integer.toString(vsegozadaie11) + Integer.toString(vsegozadaie12)
                    + Long.toString(vremzadania13) + Long.toString(vremzadania14) + Long.toString(vremzadania15) + Long.toString(vremzadania16) + Integer.toString(vsegozadaie13) + Integer.toString(vsegozadaie14) + Integer.toString(vsegozadaie15) + Integer.toString(vsegozadaie16) + "5277726";
            // This string must list the same keys in the same order as proverka builds them, or
            // the next check there fails and resets progress.
            huck = getMd(huck);
            prefs.putInteger("dollar", ~dollari);
            prefs.putString("repytation", huck);
            // Keeps the cached complemented balance in step with what was written.
            dollariVse = dollari;

            // Car record keys are read complemented and turned back with ~ when concatenated, so
            // the hash covers the stored values in a fixed order behind the constant prefix.
            int mashinka = ~prefs.getInteger("mashinka");
            int tuning1 = ~prefs.getInteger("tuning1");
            int tuning2 = ~prefs.getInteger("tuning2");
            int tuning3 = ~prefs.getInteger("tuning3");
            int tuning4 = ~prefs.getInteger("tuning4");
            int wins = ~prefs.getInteger("wins");
            int cena = ~prefs.getInteger("cena");

            long vrm1 = ~prefs.getLong("vrm1");
            long vrm2 = ~prefs.getLong("vrm2");
            long vrm3 = ~prefs.getLong("vrm3");
            long vrm4 = ~prefs.getLong("vrm4");
            long vrm5 = ~prefs.getLong("vrm5");
            long vrm6 = ~prefs.getLong("vrm6");
            int tunNitro = ~prefs.getInteger("tuningNitro");
            int Nitro = ~prefs.getInteger("Nitro");
            int dopolnit = ~prefs.getInteger("dopolntit");

            int glavperedat = ~prefs.getInteger("glavperedato4noe");
            int peredat1 = ~prefs.getInteger("peredato4noe1");
            int peredat2 = ~prefs.getInteger("peredato4noe2");
            int peredat3 = ~prefs.getInteger("peredato4noe3");
            int peredat4 = ~prefs.getInteger("peredato4noe4");
            int peredat5 = ~prefs.getInteger("peredato4noe5");
            int peredat6 = ~prefs.getInteger("peredato4noe6");

            String provdannix = prefs.getString("provdannix");
            String huck1 = "5277726" + Integer.toString(~mashinka) + Integer.toString(~tuning1) + Integer.toString(~tuning2)
                    + Integer.toString(~tuning3) + Integer.toString(~tuning4) + Integer.toString(~wins)
                    + Integer.toString(~cena) + Long.toString(~vrm1) + Long.toString(~vrm2) + Long.toString(~vrm3)
                    + Long.toString(~vrm4) + Long.toString(~vrm5) + Long.toString(~vrm6)
                    + Integer.toString(~tunNitro) + Integer.toString(~Nitro) + Integer.toString(~dopolnit)
                    + Integer.toString(~glavperedat) + Integer.toString(~peredat1) + Integer.toString(~peredat2) + Integer.toString(~peredat3) + Integer.toString(~peredat4)
                    + Integer.toString(~peredat5) + Integer.toString(~peredat6);

            huck1 = getMd(huck1);
            // Levels change only when the car record still matches its stored checksum.
            if (huck1.equals(provdannix)) {
                if (upd1 == 0) {
                    tuning1 = ~prefs.getInteger("tuning1");

                } else tuning1 = upd1;

                if (upd2 == 0) {
                    tuning2 = ~prefs.getInteger("tuning2");

                } else tuning2 = upd2;

                if (upd3 == 0) {
                    tuning3 = ~prefs.getInteger("tuning3");

                } else tuning3 = upd3;
                if (upd4 == 0) {
                    tunNitro = ~prefs.getInteger("tuningNitro");
                } else tunNitro = upd4;
                // cena grows by 30 percent of the price, truncated: a 7-dollar upgrade adds (int)
                // 2.1 = 2.
                cena = ~(~cena + ((int) (0.3 * ~dollar)));
                // Rehashed with the same prefix and key order, so proverka and savePeredat accept
                // the updated record.
                huck1 = "5277726" + Integer.toString(~mashinka) + Integer.toString(~tuning1) + Integer.toString(~tuning2)
                        + Integer.toString(~tuning3) + Integer.toString(~tuning4) + Integer.toString(~wins)
                        + Integer.toString(~cena) + Long.toString(~vrm1) + Long.toString(~vrm2) + Long.toString(~vrm3)
                        + Long.toString(~vrm4) + Long.toString(~vrm5) + Long.toString(~vrm6)
                        + Integer.toString(~tunNitro) + Integer.toString(~Nitro) + Integer.toString(~dopolnit)
                        + Integer.toString(~glavperedat) + Integer.toString(~peredat1) + Integer.toString(~peredat2) + Integer.toString(~peredat3) + Integer.toString(~peredat4)
                        + Integer.toString(~peredat5) + Integer.toString(~peredat6);

                huck1 = getMd(huck1);
                prefs.putInteger("tuning1", ~tuning1);
                prefs.putInteger("tuning2", ~tuning2);
                prefs.putInteger("tuning3", ~tuning3);
                prefs.putInteger("tuningNitro", ~tunNitro);
                prefs.putInteger("cena", ~cena);
                prefs.putString("provdannix", huck1);

                // Keeps the star bar total current; dannie recomputes it the same way on reload.
                vsegoLvl = ~(~tuning1+~tuning2+~tuning3+~tunNitro);

            } else {
                // Mismatch: every car record key is set to 0 and the checksum to the hash of a
                // fixed string of the prefix and zeros; vsegoLvl -1 stands for a total of 0.
                prefs.putInteger("mashinka", 0);
                prefs.putInteger("tuning1", 0);
                prefs.putInteger("tuning2", 0);
                prefs.putInteger("tuning3", 0);
                prefs.putInteger("tuning4", 0);
                prefs.putInteger("wins", 0);
                prefs.putInteger("cena", 0);

                prefs.putLong("vrm1", 0L);
                prefs.putLong("vrm2", 0L);
                prefs.putLong("vrm3", 0L);
                prefs.putLong("vrm4", 0L);
                prefs.putLong("vrm5", 0L);
                prefs.putLong("vrm6", 0L);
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
                vsegoLvl = -1;
            }
            // Persists all puts at once; dannie then reloads, and after a wipe it takes the no-car
            // path.
            prefs.flush();
            dannie();
        }
    }

    /**
     * Checks two checksums in the "GameData" preferences and repairs whichever fails. The first
     * covers money and other progress keys; if it does not match "repytation", those keys return
     * to start values (50 rubli, 20 dollars) with a new checksum. The second covers the car
     * record; if it does not match "provdannix", the record is zeroed, the player is told to buy a
     * car and the screen switches to game.komnata. It also sets tachka and dollariVse from the
     * stored values.
     */
    void proverka() {
        Preferences prefs = Gdx.app.getPreferences("GameData");

        // The first four keys are complemented here and turned back with ~ in the string, so the
        // hash sees the stored values just as in pokypka.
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

        // integrity hash over the player's progress
        String dlaproverki = Integer.toString(~rubli) + Integer.toString(~dollari) + Integer.toString(~krytost) + Integer.toString(~mishci) + Integer.toString(trysi) + Integer.toString(shorti) + Integer.toString(futbolka) + Integer.toString(napulsnik) + Integer.toString(botinki) + Integer.toString(kepki) + Integer.toString(mebel) + Integer.toString(tymba) + Integer.toString(chasi)
                + Long.toString(vremraboti) + Integer.toString(obmanvremeni) + Integer.toString(kakairabota) + Integer.toString(zarabotalvsego) + Integer.toString(shoper) + Long.toString(vremzadania1) + Long.toString(vremzadania2) + Long.toString(vremzadania3) + Long.toString(vremzadania4) + Long.toString(vremzadania5) + Long.toString(vremzadania6) + Long.toString(vremzadania7) + Long.toString(vremzadania8)
                + Integer.toString(kypta4ki) + Integer.toString(vsegozadaie1) + Integer.toString(vsegozadaie2) + Integer.toString(vsegozadaie3) + Integer.toString(vsegozadaie4) + Integer.toString(vsegozadaie5) + Integer.toString(vsegozadaie6) + Integer.toString(vsegozadaie7) + Integer.toString(vsegozadaie8) + Integer.toString(videoposmotrel) + Integer.toString(protein) + Integer.toString(pol) + Integer.toString(stena) + Integer.toString(okno) + Integer.toString(plintys)
                + Long.toString(vremzadania9) + Long.toString(vremzadania10) + Long.toString(vremzadania11) + Long.toString(vremzadania12) + Integer.toString(vsegozadaie9) + Integer.toString(vsegozadaie10) + Integer.toString(vsegozadaie11) + Integer.toString(vsegozadaie12)
                + Long.toString(vremzadania13) + Long.toString(vremzadania14) + Long.toString(vremzadania15) + Long.toString(vremzadania16) + Integer.toString(vsegozadaie13) + Integer.toString(vsegozadaie14) + Integer.toString(vsegozadaie15) + Integer.toString(vsegozadaie16) + "5277726";
        String by = prefs.getString("repytation");
        int proverkadannix;
        if (getMd(dlaproverki).equals(by))
            proverkadannix = 1;
        else proverkadannix = 0;

        // Cached before any repair and overwritten below if the check fails.
        dollariVse = dollari;

        if (proverkadannix == 0) {
            // Start values are written for the same key set the checksum covers.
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

            // The checksum is replaced by the hash of a fixed digit string ending in the same
            // suffix; dollariVse -21 is ~20, the reset balance.
            String huck = getMd("502000100000000000000000000000000000000111100000000000000005277726");
            prefs.putString("repytation", huck);
            dollariVse = -21;
        }

        int mashinka = ~prefs.getInteger("mashinka");
        int tuning1 = ~prefs.getInteger("tuning1");
        int tuning2 = ~prefs.getInteger("tuning2");
        int tuning3 = ~prefs.getInteger("tuning3");
        int tuning4 = ~prefs.getInteger("tuning4");
        int wins = ~prefs.getInteger("wins");
        int cena = ~prefs.getInteger("cena");

        long vrm1 = ~prefs.getLong("vrm1");
        long vrm2 = ~prefs.getLong("vrm2");
        long vrm3 = ~prefs.getLong("vrm3");
        long vrm4 = ~prefs.getLong("vrm4");
        long vrm5 = ~prefs.getLong("vrm5");
        long vrm6 = ~prefs.getLong("vrm6");

        int tunNitro = ~prefs.getInteger("tuningNitro");
        int Nitro = ~prefs.getInteger("Nitro");
        int dopolnit = ~prefs.getInteger("dopolntit");
        int glavperedat = ~prefs.getInteger("glavperedato4noe");
        int peredat1 = ~prefs.getInteger("peredato4noe1");
        int peredat2 = ~prefs.getInteger("peredato4noe2");
        int peredat3 = ~prefs.getInteger("peredato4noe3");
        int peredat4 = ~prefs.getInteger("peredato4noe4");
        int peredat5 = ~prefs.getInteger("peredato4noe5");
        int peredat6 = ~prefs.getInteger("peredato4noe6");

        String provdannix = prefs.getString("provdannix");
        // tachka takes the stored car id, complemented, before the record is verified; a failed
        // check sets it to -1.
        tachka = mashinka;
        String huck1 = "5277726" + Integer.toString(~mashinka) + Integer.toString(~tuning1) + Integer.toString(~tuning2)
                + Integer.toString(~tuning3) + Integer.toString(~tuning4) + Integer.toString(~wins)
                + Integer.toString(~cena) + Long.toString(~vrm1) + Long.toString(~vrm2) + Long.toString(~vrm3)
                + Long.toString(~vrm4) + Long.toString(~vrm5) + Long.toString(~vrm6)
                + Integer.toString(~tunNitro) + Integer.toString(~Nitro) + Integer.toString(~dopolnit)
                + Integer.toString(~glavperedat) + Integer.toString(~peredat1) + Integer.toString(~peredat2) + Integer.toString(~peredat3) + Integer.toString(~peredat4)
                + Integer.toString(~peredat5) + Integer.toString(~peredat6);


        huck1 = getMd(huck1);

        // On a mismatch the car record is wiped the same way as in pokypka and the player is sent
        // out of the garage.
        if (!huck1.equals(provdannix)) {
            prefs.putInteger("mashinka", 0);
            prefs.putInteger("tuning1", 0);
            prefs.putInteger("tuning2", 0);
            prefs.putInteger("tuning3", 0);
            prefs.putInteger("tuning4", 0);
            prefs.putInteger("wins", 0);
            prefs.putInteger("cena", 0);

            prefs.putLong("vrm1", 0L);
            prefs.putLong("vrm2", 0L);
            prefs.putLong("vrm3", 0L);
            prefs.putLong("vrm4", 0L);
            prefs.putLong("vrm5", 0L);
            prefs.putLong("vrm6", 0L);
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
            tachka = -1;
            if(languageLocal == 1)
                game.toast("Купите машину в магазине.");
            else
                game.toast("Buy a car in the shop.");
            this.dispose();
            game.setScreen(game.komnata);
        }


        // One flush writes any resets made above.
        prefs.flush();
    }


    /**
     * Writes the edited gear ratios from the fields, but only after the stored car record passes
     * its checksum; the record is then rehashed with the new ratios and a toast confirms. A failed
     * check wipes the car record and leaves the screen instead. saves is cleared first, which
     * hides the Save button.
     */
    void savePeredat() {
        saves = 0;
        Preferences prefs = Gdx.app.getPreferences("GameData");

        int mashinka = ~prefs.getInteger("mashinka");
        int tuning1 = ~prefs.getInteger("tuning1");
        int tuning2 = ~prefs.getInteger("tuning2");
        int tuning3 = ~prefs.getInteger("tuning3");
        int tuning4 = ~prefs.getInteger("tuning4");
        int wins = ~prefs.getInteger("wins");
        int cena = ~prefs.getInteger("cena");

        long vrm1 = ~prefs.getLong("vrm1");
        long vrm2 = ~prefs.getLong("vrm2");
        long vrm3 = ~prefs.getLong("vrm3");
        long vrm4 = ~prefs.getLong("vrm4");
        long vrm5 = ~prefs.getLong("vrm5");
        long vrm6 = ~prefs.getLong("vrm6");

        int tunNitro = ~prefs.getInteger("tuningNitro");
        int Nitro = ~prefs.getInteger("Nitro");
        int dopolnit = ~prefs.getInteger("dopolntit");
        int glavperedatt = ~prefs.getInteger("glavperedato4noe");
        int peredat11 = ~prefs.getInteger("peredato4noe1");
        int peredat22 = ~prefs.getInteger("peredato4noe2");
        int peredat33 = ~prefs.getInteger("peredato4noe3");
        int peredat44 = ~prefs.getInteger("peredato4noe4");
        int peredat55 = ~prefs.getInteger("peredato4noe5");
        int peredat66 = ~prefs.getInteger("peredato4noe6");

        String provdannix = prefs.getString("provdannix");
        String huck1 = "5277726" + Integer.toString(~mashinka) + Integer.toString(~tuning1) + Integer.toString(~tuning2)
                + Integer.toString(~tuning3) + Integer.toString(~tuning4) + Integer.toString(~wins)
                + Integer.toString(~cena) + Long.toString(~vrm1) + Long.toString(~vrm2) + Long.toString(~vrm3)
                + Long.toString(~vrm4) + Long.toString(~vrm5) + Long.toString(~vrm6)
                + Integer.toString(~tunNitro) + Integer.toString(~Nitro) + Integer.toString(~dopolnit)
                + Integer.toString(~glavperedatt) + Integer.toString(~peredat11) + Integer.toString(~peredat22) + Integer.toString(~peredat33) + Integer.toString(~peredat44)
                + Integer.toString(~peredat55) + Integer.toString(~peredat66);
        huck1 = getMd(huck1);


        if (huck1.equals(provdannix)) {
            // The fields hold plain ratios while these locals are complemented, so ~ converts
            // them; every other record value is kept as read.
            glavperedatt = ~glavperedat;
            peredat11 = ~peredat1;
            peredat22 = ~peredat2;
            peredat33 = ~peredat3;
            peredat44 = ~peredat4;
            peredat55 = ~peredat5;
            peredat66 = ~peredat6;

            huck1 = "5277726" + Integer.toString(~mashinka) + Integer.toString(~tuning1) + Integer.toString(~tuning2)
                    + Integer.toString(~tuning3) + Integer.toString(~tuning4) + Integer.toString(~wins)
                    + Integer.toString(~cena) + Long.toString(~vrm1) + Long.toString(~vrm2) + Long.toString(~vrm3)
                    + Long.toString(~vrm4) + Long.toString(~vrm5) + Long.toString(~vrm6)
                    + Integer.toString(~tunNitro) + Integer.toString(~Nitro) + Integer.toString(~dopolnit)
                    + Integer.toString(~glavperedatt) + Integer.toString(~peredat11) + Integer.toString(~peredat22) + Integer.toString(~peredat33) + Integer.toString(~peredat44)
                    + Integer.toString(~peredat55) + Integer.toString(~peredat66);

            // Same prefix and key order as in proverka and pokypka, so the next check accepts the
            // record.
            huck1 = getMd(huck1);
            prefs.putInteger("glavperedato4noe", ~glavperedatt);
            prefs.putInteger("peredato4noe1", ~peredat11);
            prefs.putInteger("peredato4noe2", ~peredat22);
            prefs.putInteger("peredato4noe3", ~peredat33);
            prefs.putInteger("peredato4noe4", ~peredat44);
            prefs.putInteger("peredato4noe5", ~peredat55);
            prefs.putInteger("peredato4noe6", ~peredat66);
            prefs.putString("provdannix", huck1);
            game.toast("Good");
        } else {
            // The wipe matches the one in proverka and pokypka.
            prefs.putInteger("mashinka", 0);
            prefs.putInteger("tuning1", 0);
            prefs.putInteger("tuning2", 0);
            prefs.putInteger("tuning3", 0);
            prefs.putInteger("tuning4", 0);
            prefs.putInteger("wins", 0);
            prefs.putInteger("cena", 0);

            prefs.putLong("vrm1", 0L);
            prefs.putLong("vrm2", 0L);
            prefs.putLong("vrm3", 0L);
            prefs.putLong("vrm4", 0L);
            prefs.putLong("vrm5", 0L);
            prefs.putLong("vrm6", 0L);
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
            // Leaves the garage since the car record is now empty.
            this.dispose();
            game.setScreen(game.komnata);
        }
        prefs.flush();
    }


    /**
     * Returns the lowercase hex MD5 of bb; every save checksum in this screen goes through it.
     */
    public String getMd(String bb) {
        String vmd5 = md5(bb);
        return vmd5;
    }

    /**
     * Hashes the string's bytes in the platform default charset; the strings built here hold only
     * digits and minus signs, so common charsets give the same bytes. Returns null if the MD5
     * algorithm is unavailable.
     */
    private String md5(String in) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(in.getBytes());
            byte[] bytes = digest.digest();
            int len = bytes.length;
            StringBuilder sb = new StringBuilder(len << 1);
            // Emits two hex digits per byte, high nibble first; masking with 0xF0 before the shift
            // drops the sign bits of a negative byte, so -1 gives f and then f. A 16-byte digest
            // yields 32 characters.
            for (int j = 0; ; j++) {
                if (j >= len)
                    return sb.toString();
                sb.append(Character.forDigit((0xF0 & bytes[j]) >> 4, 16));
                sb.append(Character.forDigit(0xF & bytes[j], 16));
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }
}
