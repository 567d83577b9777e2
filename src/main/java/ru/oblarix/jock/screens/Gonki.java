/*
 * Runs a timed drag race screen in libGDX. show loads the player's car and, in modes 1 and 2, an
 * opponent's car; render then calls showMenu once per frame inside a single SpriteBatch pass.
 * Before the start, a five-second countdown lets the player rev the engine with the pedal. After
 * it, a fixed 0.02 s physics step (rasschettachki for the player, rasschettachki2 for the
 * opponent) advances speed, distance, rpm and tilt, at most once per 20 ms of wall time. Touch
 * presses are armed in touchDown and carried out in touchUp. When the player reaches km, exitRace
 * shows the results and zapisVrem9 saves them once to the GameData preferences behind MD5 checks.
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
import com.badlogic.gdx.math.MathUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import ru.oblarix.jock.MyGame;

public class Gonki implements Screen,InputProcessor {
    private Texture priborka;
    private Texture zdanie;
    private Texture bannerki;
    public Map<String, Texture> textures = null;
    private Texture bg, zvezdi;
    private Texture nitro;
    private Texture svetofor;
    private Texture pedal;
    private Texture lepestki;
    private Texture speedometr;
    private Texture dorozhka;
    private Texture bgExit;
    private Texture doroga;
    private Texture mashina;
    private Texture koleso;
    private Texture exitRace;
    private Texture mashinaProtivnikaTextura;
    private Texture exit;
    private Texture mashiki;
    private SpriteBatch spriteBatch;
    /**
     * Surface size in pixels, stored by setSize; the touch handlers use height to flip the screen
     * y axis.
     */
    private int width, height;
    /**
     * Pixels per world unit, width / 1024 and height / 512; touch coordinates are divided by these
     * to get world units.
     */
    public float ppuX;
    public float ppuY;
    /**
     * Named pieces of the sprite sheets, filled by loadTextures and zagruzta4kiDrygogo and looked
     * up by key in every draw call.
     */
    public Map<String, TextureRegion> textureRegions = new HashMap<String, TextureRegion>();
    public OrthographicCamera cam;
    /**
     * World size. The camera always shows exactly this area, so every draw position and touch hit
     * box in this class is in these units, whatever the screen resolution.
     */
    float CAMERA_WIDTH  = 1024;
    float CAMERA_HEIGHT = 512;
    /**
     * font and font1 are quarter-scale text with different page images; font2 is the larger 0.6
     * scale used only for the reward popup in exitRace.
     */
    private BitmapFont font,font1,font2;
    Sound knopka;
    Music muzika;
    /**
     * Traction force divided by weight, i.e. a fraction of g, for the player and the opponent;
     * recomputed every physics step and before the start.
     */
    float tractionForce,tractionForceOpponent;
    /**
     * n20 is 1 while the player's nitro button is still unused. n20da is 1 while the player's
     * boost runs, and n20daIgrok is the same for the opponent. netMashiniIgroka stays 1 when no
     * opponent car image was found.
     */
    int n20, n20da, n20daIgrok, netMashiniIgroka;
    /**
     * Nitro duration in milliseconds and extra acceleration in m/s² for each racer. KDl9KolesaMoi
     * and KDl9KolesaOn scale the wheel sprites of each car.
     */
    float timeNitro, yskarNitro,timeNitroIgrok, yskarNitroIgrok, KDl9KolesaMoi, KDl9KolesaOn;
    float radiuskolesa,moshdvigatel9,maxspeedPeredacha;// в метрах ,мощность двигателя в кВт
    /**
     * ta4kaIgroka is the opponent car id complemented. itoggonki is 0 while racing, then 1 for a
     * loss, 2 for a win and 3 for a test race. zachislitdollar picks the reward popup;
     * dollarOffsetY and secondsCounter animate it.
     */
    int ta4kaIgroka,itoggonki, dopolnitqw, itog1, itog2, zachislitdollar, dollarOffsetY, secondsCounter;
    /**
     * nachaloRace is the wall-clock start. konecRace and konecRaceIgrok are each racer's elapsed
     * milliseconds at its last step. sekynda and podskazkitimer pace the countdown and the pedal
     * animation. startn20NaOtpravky is the step count at the nitro press.
     */
    long luchsheevrem9, sekynda, nachaloRace, startn20, startn20NaOtpravky, konecRace,konecRaceIgrok, podskazkitimer;
    /**
     * Step counts, stored complemented, at which the recorded opponent shifted into gears 2 to 6
     * and fired nitro; a complemented value of 0 means nothing was recorded.
     */
    long vrempereda41Igrok, vrempereda42Igrok, vrempereda43Igrok, vrempereda44Igrok, vrempereda45Igrok, vremN2OdaIgrok;
    /**
     * Step counts, stored complemented, at which the player first reached gears 2 to 6; -1
     * (complement of 0) means the gear was not reached.
     */
    long timeperadacha1, timeperadacha2, timeperadacha3, timeperadacha4, timeperadacha5;
    /**
     * Physics state; opponent copies carry the suffix 1 or Igrok. skorost is km/h, Lvsego is
     * meters and yskarenie is km/h per second. oboroti is rpm, the gradtahometr values are
     * degrees, smeshenie is pixels, and tormogenie is km/h shed per step. Gear ratios are plain
     * multipliers.
     */
    float t9ga,t9ga1,omega,omega1,tormoznaklon,tormoznaklon1,moshnost,moshnost1,
            krytmoment, krytmoment1,glavnperedatochnoe, peredatochnoe,radiuskol,peredatka,smeshenie,smeshenieIgrok,
            skorost,skorost1,yskarenie, yskarenie1,oboroti,oboroti1, predidyshskorost,predidyshskorost1, peredatochnoe1,
            peredatochnoe2, peredatochnoe3, peredatochnoe4, peredatochnoe5, peredatochnoe6, gradtahometr, gradtahometrpofakty,
            Lvsego,Lvsego1, vrem9gonki,yskareniepofakty,yskareniepofakty1, tormogenie, tormogenie1,tormogeniepredidushee,
            tormogeniepredidushee1,maxspeedPeredacha1, graduspovorota, graduspovorota1,
            dopolnitTime1, dopolnitTime2, dopolnitTime3, dopolnitTime4,
            glavperedato4nIgrok, peredato4n1Igrok, peredato4n2Igrok, peredato4n3Igrok, peredato4n4Igrok, peredato4n5Igrok, peredato4n6Igrok,
            lsIgrok;
    /**
     * Wall time at which the opponent's nitro started; compared with timeNitroIgrok each step.
     */
    long startn20Igrok;
    /**
     * Mostly complemented values. onlineLi is 0 for a test race, 1 for a recorded opponent and 2
     * for a bot; km is the race length in meters. peredacha and kolvoperedach are the current gear
     * and gear count. upgrade*offline are plain counts dealt to the bot, oborotiOffline* are its
     * shift rpm, and dlindorogi and widthBanner lay out the progress strip.
     */
    int onlineLi, kadr,km, kolvoperedIgrok,upgrade1, upgrade2, upgrade3, upgrade1offline,
            upgrade2offline, upgrade3offline,upgrade4offline ,rand,smeshKolesaMoi1, smeshKolesaMoi2, smeshKolesaIgrok1, smeshKolesaIgrok2,
            lvlNitro,lvlNitroIgrok,oborotiOffline3,oborotiOffline4,oborotiOffline5,
            ls, vsegoLvlMoi, vsegoLvlOn,vsegoLvlIgrok, zdaniedlin, dlindorogi, dorogadlin, tachka, massa, massaIgroka, maxspeed, maxSpeedIgrok,oborotiOffline1,oborotiOffline2,
            zachislkryt, zapisLuchsheeVrem9, zapistimeperedachi, peredacha, peredachaIgrok, peredachaIgrokproshla9,widthBanner,
            kolvoperedach, otpravit, languageLocal;
    /**
     * timer holds the wall time of the last physics step; donachalaGAME counts down the start in
     * seconds.
     */
    long timer,donachalaGAME, timerProverka;
    /**
     * Opponent step count, in the same unit as the recorded shift ticks it is compared with.
     */
    float timerIgroka;
    int GonkaOff;//Гонка окончена, показана страница с итогами
    /**
     * Press flags are set by touchDown and cleared by touchUp. GAME turns true when the countdown
     * ends. konecGonki and konecGonkiIgrok stop each racer's physics steps.
     */
    boolean pedalka,peredachavniz,peredachavverx,GAME,konecGonki,konecGonkiIgrok,Nazad;
    /**
     * Player and opponent names, plus text strings chosen by language in loadTextures.
     */
    String UserName = "",nameIgrok = "",testRaceLabel,timePrefix,timeSuffix;
    MyGame game;

    /**
     * Resets all race state each time the screen is shown: counters, opponent physics, shift
     * records and flags. onlineLi and km are read from game first. languageLocal is set before
     * zagryzkadannixTachki because that method may show a toast in that language. The early return
     * after it stops setup when no car is owned, since that method has already disposed this
     * screen and switched to game.komnata. The rest clears the player's physics, starts the
     * five-second countdown and loads the assets.
     */
    @Override
    public void show() {
        n20 = 1;
        n20da = 0;
        timeNitro = 0;
        yskarNitro = 0;
        n20daIgrok = 0;
        timeNitroIgrok = 0;
        yskarNitroIgrok = 0;
        KDl9KolesaMoi = 1;
        KDl9KolesaOn = 1;
        itoggonki = 0;
        dopolnitqw = 0;
        itog1 = 0;
        itog2 = 0;
        zachislitdollar = 0;
        dollarOffsetY = 0;
        secondsCounter = 0;
        nachaloRace = 0;
        startn20NaOtpravky = 0;
        konecRace = 0;
        konecRaceIgrok=0;
        GonkaOff = 0;
        onlineLi = game.getgonkaOnline();
        km = game.getKM();
        zapisLuchsheeVrem9 = 0;
        zapistimeperedachi = 1;
        // -1 is the complement of 0 and marks that no shift into that gear has been recorded;
        // zapisVrem9 saves these five values as vrm1 to vrm5.
        timeperadacha1 = -1;
        timeperadacha2 = -1;
        timeperadacha3 = -1;
        timeperadacha4 = -1;
        timeperadacha5 = -1;
        oboroti1 = 0;
        otpravit = 1;
        konecGonkiIgrok = false;
        Nazad = false;
        graduspovorota1 = 0;
        moshnost1 = 0;
        krytmoment1 = 0;
        t9ga1 = 0;
        tractionForceOpponent = 0;
        omega1 = 0;
        skorost1 = 0;
        yskarenie1 = 0;
        Lvsego1 = 0;
        predidyshskorost1 = 0;
        yskareniepofakty1 = 0;
        maxspeedPeredacha1 = 0;
        tormogenie1 = 0;
        // The opponent starts in gear 1 while peredachaIgrokproshla9 is 0. The first
        // rasschettachki2 step therefore sees a gear change and loads the first-gear ratio and top
        // speed.
        peredachaIgrok = 1;
        peredachaIgrokproshla9 = 0;
        peredatka = 0;
        tormogeniepredidushee1 = 0;
        timerIgroka = 0;
        maxspeedPeredacha=0;
        konecGonki = false;
        timerProverka=System.currentTimeMillis();
        game.internet(1);
        smeshenieIgrok=0;
            if (game.getLanguage() == 1) {languageLocal = 1;} else {languageLocal = 0;}
            textures = new HashMap<String, Texture>();
            // Pixels per world unit; width and height are whatever setSize or resize last stored,
            // and resize recomputes these.
            ppuX = (float) width / CAMERA_WIDTH;
            ppuY = (float) height / CAMERA_HEIGHT;
            zagryzkadannixTachki();
            // ~tachka is the stored car id. Below 1 means no car is owned, and
            // zagryzkadannixTachki has already left this screen.
            if ((~tachka) < 1) {
                return;
            }
            // First-gear ratio used by the pre-start rev simulation in showMenu, before any shift
            // happens.
            peredatochnoe = peredatochnoe1;
            GAME = false;
            podskazkitimer = 0;
            netMashiniIgroka = 1;
            gradtahometr = 0;
            gradtahometrpofakty = 0;
            peredachavniz = false;
            peredachavverx = false;
            pedalka = false;
            timer = 0;
            kadr = 1;
            skorost = 0;
            t9ga = 0;
            tractionForce = 0;
            yskarenie = 0;
            omega = 0;
            oboroti = 0;
            predidyshskorost = 0;
            // -1 is the complement of 0, shown as N during the countdown; showMenu sets -2, first
            // gear, when the race starts.
            peredacha = -1;
            moshnost = 0;
            krytmoment = 0;
            smeshenie = 0;
            zdaniedlin = 0;
            dorogadlin = 0;
            graduspovorota = 0;
            Lvsego = 0;
            vrem9gonki = 0;
            yskareniepofakty = 0;
            tormoznaklon = 0;
            tormogenie = 0;
            tormogeniepredidushee = 0;
            // Base time for the countdown. showMenu lowers donachalaGAME by one per second of wall
            // time from 5 and starts the race at 0.
            sekynda = System.currentTimeMillis();
            donachalaGAME = 5;
            spriteBatch = new SpriteBatch();
            cam = new OrthographicCamera(CAMERA_WIDTH, CAMERA_HEIGHT);
            loadTextures();
            // Touch input now comes here. Catching the back key lets keyDown swallow it during the
            // race.
            Gdx.input.setInputProcessor(this);
            Gdx.input.setCatchBackKey(true);
            // With internet on, a banner covers the left side of the top strip. Its width in world
            // units is the banner's pixel width divided by ppuX, plus 1, and the progress strip
            // shrinks to 1000 minus that. Example: a 160-pixel banner at ppuX 2 gives 81, leaving
            // a 919-unit strip.
            if (game.getInternet()==1){widthBanner=(int)(game.getAdwWeight()/ppuX)+1;}else{widthBanner=0;}
            dlindorogi=1000-widthBanner;
    }

    /**
     * Keeps the game reference only. All assets and race state are created in show, which must run
     * before render.
     */
    public Gonki(MyGame game) {//"Конструктор"
        this.game = game;
    }

    /**
     * Reads the player's car id, tuning levels, gear ratios and nitro level from GameData and
     * turns them into physics values. By onlineLi, it then fills the opponent's values from game
     * getters (mode 1) or builds a random bot matched to the player's car (mode 2). Ratios are
     * stored as thousandths, so 3810 becomes 3.81. Each tuning step changes a base figure: -30 kg
     * per upgrade1 level, +30 hp per upgrade2 level, +10 km/h per upgrade3 level.
     */
    void zagryzkadannixTachki() {//Загрузка данных о машиной//
        Preferences prefs = Gdx.app.getPreferences("GameData");
        UserName = prefs.getString("UserName");
        // Kept as the complement: a saved id 3 gives tachka -4, and loadTextures compares against
        // those negative values directly.
        tachka = (~prefs.getInteger("mashinka"));
        upgrade1 = (~prefs.getInteger("tuning1"));
        upgrade2 = (~prefs.getInteger("tuning2"));
        upgrade3 = (~prefs.getInteger("tuning3"));
        luchsheevrem9 = (~prefs.getLong("vrm6"));
        glavnperedatochnoe = (prefs.getInteger("glavperedato4noe") / 1000f);//Главное передаточное число
        peredatochnoe1 = (prefs.getInteger("peredato4noe1") / 1000f);//1ой передаточные числи
        peredatochnoe2 = (prefs.getInteger("peredato4noe2") / 1000f);//2ой
        peredatochnoe3 = (prefs.getInteger("peredato4noe3") / 1000f);//3ой
        peredatochnoe4 = (prefs.getInteger("peredato4noe4") / 1000f);//4ой
        peredatochnoe5 = (prefs.getInteger("peredato4noe5") / 1000f);//5ой
        peredatochnoe6 = (prefs.getInteger("peredato4noe6") / 1000f);//6ой
        lvlNitro = (~prefs.getInteger("tuningNitro"));
        // Total tuning level, the three upgrades plus nitro, kept complemented. It sizes the
        // player's star bar, and vsegoLvlOn is the copy the bot setup adjusts.
        vsegoLvlMoi = (~((~upgrade1) + (~upgrade2) + (~upgrade3) + (~lvlNitro)));
        vsegoLvlOn = vsegoLvlMoi;
        prefs.flush();
        // A stored id below 1 means no car is owned. The code shows a toast in the current
        // language, releases this screen and moves to game.komnata; show then returns early as
        // well.
        if ((~tachka) < 1) {
            if (languageLocal == 1) {
                game.toast("Купите машину в магазине.");
            } else {game.toast("Buy a car in the shop.");}
            dispose();
            game.setScreen(game.komnata);
            return;
        }
        // Car table. Each id sets the rating reward (zachislkryt), mass, top speed, wheel radius,
        // horsepower and gear count; all are complemented except the radius and kW. Example for id
        // 666 with upgrade1 2, upgrade2 1, upgrade3 0: 950 - 60 = 890 kg, 90 km/h, 57 hp, 57 ×
        // 0.7355 ≈ 41.9 kW, and kolvoperedach -5 means 4 gears.
        if ((~tachka) == 666) {
            zachislkryt = -2;
            massa = (~(950 - ((~upgrade1) * 30)));
            maxspeed = (~(90 + ((~upgrade3) * 10)));
            radiuskolesa = 0.305f;
            ls = (~(27 + ((~upgrade2) * 30)));
            moshdvigatel9 = (27 + ((~upgrade2) * 30)) * 0.7355f;//ЛС=0,7355 КВТ"
            kolvoperedach = -5;
        }
        if ((~tachka) == 1) {
            zachislkryt = -2;
            massa = (~(990 - ((~upgrade1) * 30)));
            maxspeed = (~(129 + ((~upgrade3) * 10)));
            radiuskolesa = 0.305f;
            ls = (~(50 + ((~upgrade2) * 30)));
            moshdvigatel9 = (50 + ((~upgrade2) * 30)) * 0.7355f;//ЛС=0,7355 КВТ"
            kolvoperedach = -6;
        }
        if ((~tachka) == 2) {
            zachislkryt = -2;
            massa = (~(1050 - ((~upgrade1) * 30)));
            maxspeed = (~(150 + ((~upgrade3) * 10)));
            radiuskolesa = 0.300f;
            ls = (~(70 + ((~upgrade2) * 30)));
            moshdvigatel9 = (70 + ((~upgrade2) * 30)) * 0.7355f;
            kolvoperedach = -6;
        }
        if ((~tachka) == 3) {
            zachislkryt = -2;
            massa = (~(1120 - ((~upgrade1) * 30)));
            maxspeed = (~(150 + ((~upgrade3) * 10)));
            radiuskolesa = 0.300f;
            ls = (~(75 + ((~upgrade2) * 30)));
            moshdvigatel9 = (75 + ((~upgrade2) * 30)) * 0.7355f;
            kolvoperedach = -6;
        }
        // From here the reward grows: zachislkryt -3 means 2 rating per win, up to -11 (10) for
        // ids 15 and 16. zapisKryt adds it after each win.
        if ((~tachka) == 4) {
            zachislkryt = -3;
            massa = (~(1200 - ((~upgrade1) * 30)));
            maxspeed = (~(150 + ((~upgrade3) * 10)));
            radiuskolesa = 0.310f;
            ls = (~(77 + ((~upgrade2) * 30)));
            moshdvigatel9 = (77 + ((~upgrade2) * 30)) * 0.7355f;
            kolvoperedach = -6;
        }
        if ((~tachka) == 5) {
            zachislkryt = -4;
            massa = (~(2100 - ((~upgrade1) * 30)));
            maxspeed = (~(250 + ((~upgrade3) * 10)));
            radiuskolesa = 0.300f;
            ls = (~(304 + ((~upgrade2) * 30)));
            moshdvigatel9 = (304 + ((~upgrade2) * 30)) * 0.7355f;
            kolvoperedach = -7;
        }
        if ((~tachka) == 6) {
            zachislkryt = -4;
            massa = (~(1240 - ((~upgrade1) * 30)));
            maxspeed = (~(250 + ((~upgrade3) * 10)));
            radiuskolesa = 0.310f;
            ls = (~(280 + ((~upgrade2) * 30)));
            moshdvigatel9 = (280 + ((~upgrade2) * 30)) * 0.7355f;
            kolvoperedach = -6;
        }
        if ((~tachka) == 7) {
            zachislkryt = -5;
            massa = (~(2055 - ((~upgrade1) * 30)));
            maxspeed = (~(250 + ((~upgrade3) * 10)));
            radiuskolesa = 0.340f;
            ls = (~(560 + ((~upgrade2) * 30)));
            moshdvigatel9 = (560 + ((~upgrade2) * 30)) * 0.7355f;
            kolvoperedach = -7;
        }
        if ((~tachka) == 8) {
            zachislkryt = -5;
            massa = (~(2180 - ((~upgrade1) * 30)));
            maxspeed = (~(250 + ((~upgrade3) * 10)));
            radiuskolesa = 0.330f;
            ls = (~(612 + ((~upgrade2) * 30)));
            moshdvigatel9 = (612 + ((~upgrade2) * 30)) * 0.7355f;
            kolvoperedach = -7;
        }
        if ((~tachka) == 9) {
            zachislkryt = -6;
            massa = (~(1869 - ((~upgrade1) * 30)));
            maxspeed = (~(275 + ((~upgrade3) * 10)));
            radiuskolesa = 0.350f;
            ls = (~(580 + ((~upgrade2) * 30)));
            moshdvigatel9 = (580 + ((~upgrade2) * 30)) * 0.7355f;
            kolvoperedach = -7;
        }
        if ((~tachka) == 10) {
            zachislkryt = -6;
            massa = (~(1600 - ((~upgrade1) * 30)));
            maxspeed = (~(290 + ((~upgrade3) * 10)));
            radiuskolesa = 0.330f;
            ls = (~(480 + ((~upgrade2) * 30)));
            moshdvigatel9 = (480 + ((~upgrade2) * 30)) * 0.7355f;
            kolvoperedach = -7;
        }
        if ((~tachka) == 11) {
            zachislkryt = -7;
            massa = (~(1746 - ((~upgrade1) * 30)));
            maxspeed = (~(300 + ((~upgrade3) * 10)));
            radiuskolesa = 0.340f;
            ls = (~(650 + ((~upgrade2) * 30)));
            moshdvigatel9 = (650 + ((~upgrade2) * 30)) * 0.7355f;
            kolvoperedach = -7;
        }
        if ((~tachka) == 12) {
            zachislkryt = -7;
            massa = (~(1610 - ((~upgrade1) * 30)));
            maxspeed = (~(300 + ((~upgrade3) * 10)));
            radiuskolesa = 0.320f;
            ls = (~(560 + ((~upgrade2) * 30)));
            moshdvigatel9 = (560 + ((~upgrade2) * 30)) * 0.7355f;
            kolvoperedach = -7;
        }
        if ((~tachka) == 13) {
            zachislkryt = -8;
            massa = (~(1735 - ((~upgrade1) * 30)));
            maxspeed = (~(300 + ((~upgrade3) * 10)));
            radiuskolesa = 0.330f;
            ls = (~(460 + ((~upgrade2) * 30)));
            moshdvigatel9 = (460 + ((~upgrade2) * 30)) * 0.7355f;
            kolvoperedach = -7;
        }
        if ((~tachka) == 14) {
            zachislkryt = -8;
            massa = (~(1410 - ((~upgrade1) * 30)));
            maxspeed = (~(305 + ((~upgrade3) * 10)));
            radiuskolesa = 0.340f;
            ls = (~(560 + ((~upgrade2) * 30)));
            moshdvigatel9 = (560 + ((~upgrade2) * 30)) * 0.7355f;
            kolvoperedach = -7;
        }
        if ((~tachka) == 15) {
            zachislkryt = -11;
            massa = (~(2116 - ((~upgrade1) * 30)));
            maxspeed = (~(400 + ((~upgrade3) * 10)));
            radiuskolesa = 0.370f;
            ls = (~(1001 + ((~upgrade2) * 30)));
            moshdvigatel9 = (1001 + ((~upgrade2) * 30)) * 0.7355f;
            kolvoperedach = -7;
        }
        if ((~tachka) == 16) {
            zachislkryt = -11;
            massa = (~(1500 - ((~upgrade1) * 30)));
            maxspeed = (~(315 + ((~upgrade3) * 10)));
            radiuskolesa = 0.340f;
            ls = (~(612 + ((~upgrade2) * 30)));
            moshdvigatel9 = (612 + ((~upgrade2) * 30)) * 0.7355f;
            kolvoperedach = -7;
        }
        // First-gear top speed in km/h at the 6000 rpm cap. It solves the rpm formula in
        // rasschettachki for speed, giving 2261.9448·r/(main·gear); the stored ratio is multiplied
        // back by 1000 because the constant carries that factor. With r 0.305, main 4.22 and first
        // gear 3.81, this is about 42.9 km/h.
        maxspeedPeredacha = ((float) (2.2619448E06 * radiuskolesa / ((glavnperedatochnoe * (peredatochnoe1 * 1000)))));
        // Nitro table. Level 0 hides the nitro button (n20 = 0). Level k gives timeNitro = 2000 +
        // 400·((k−1)/2) ms and yskarNitro = 1 + 0.2·(k/2), with integer division, so level 5 lasts
        // 2800 ms and adds 1.4. Levels above 22 keep the 0 ms set in show, so the boost never
        // runs.
        if ((~lvlNitro) == 0) {
            n20 = 0;
        }
        if ((~lvlNitro) == 1) {
            timeNitro = 2000;
            yskarNitro = 1;
        }
        if ((~lvlNitro) == 2) {
            timeNitro = 2000;
            yskarNitro = 1.2f;
        }
        if ((~lvlNitro) == 3) {
            timeNitro = 2400;
            yskarNitro = 1.2f;
        }
        if ((~lvlNitro) == 4) {
            timeNitro = 2400;
            yskarNitro = 1.4f;
        }
        if ((~lvlNitro) == 5) {
            timeNitro = 2800;
            yskarNitro = 1.4f;
        }
        if ((~lvlNitro) == 6) {
            timeNitro = 2800;
            yskarNitro = 1.6f;
        }
        if ((~lvlNitro) == 7) {
            timeNitro = 3200;
            yskarNitro = 1.6f;
        }
        if ((~lvlNitro) == 8) {
            timeNitro = 3200;
            yskarNitro = 1.8f;
        }
        if ((~lvlNitro) == 9) {
            timeNitro = 3600;
            yskarNitro = 1.8f;
        }
        if ((~lvlNitro) == 10) {
            timeNitro = 3600;
            yskarNitro = 2f;
        }
        if ((~lvlNitro) == 11) {
            timeNitro = 4000;
            yskarNitro = 2f;
        }
        if ((~lvlNitro) == 12) {
            timeNitro = 4000;
            yskarNitro = 2.2f;
        }
        if ((~lvlNitro) == 13) {
            timeNitro = 4400;
            yskarNitro = 2.2f;
        }
        if ((~lvlNitro) == 14) {
            timeNitro = 4400;
            yskarNitro = 2.4f;
        }
        if ((~lvlNitro) == 15) {
            timeNitro = 4800;
            yskarNitro = 2.4f;
        }
        if ((~lvlNitro) == 16) {
            timeNitro = 4800;
            yskarNitro = 2.6f;
        }
        if ((~lvlNitro) == 17) {
            timeNitro = 5200;
            yskarNitro = 2.6f;
        }
        if ((~lvlNitro) == 18) {
            timeNitro = 5200;
            yskarNitro = 2.8f;
        }
        if ((~lvlNitro) == 19) {
            timeNitro = 5600;
            yskarNitro = 2.8f;
        }
        if ((~lvlNitro) == 20) {
            timeNitro = 5600;
            yskarNitro = 3f;
        }
        if ((~lvlNitro) == 21) {
            timeNitro = 6000;
            yskarNitro = 3f;
        }
        if ((~lvlNitro) == 22) {
            timeNitro = 6000;
            yskarNitro = 3.2f;
        }
        // Mode 1, a recorded opponent. game supplies its car, mass, top speed, radius in
        // thousandths, horsepower, gear count and ratios. It also supplies the step counts at
        // which that player shifted into gears 2 to 6 and fired nitro; rasschettachki2 replays
        // these.
        if (onlineLi == 1) {
            nameIgrok = game.getNameIgrok();
            ta4kaIgroka = (~game.getta4kaIgrok());
            massaIgroka = (~game.getmassaIgrok());
            maxSpeedIgrok = (~game.getmaxspeedIgrok());
            radiuskol = (game.getradiusIgrok() / 1000f);
            lsIgrok = game.getmoshnostIgrok();
            kolvoperedIgrok = (~game.getkolvoperedachIgrok());
            glavperedato4nIgrok = (game.getglavnoeperedatochnoeIgrok() / 1000f);
            peredato4n1Igrok = (game.getperedatochn1Igrok() / 1000f);
            peredato4n2Igrok = (game.getperedatochn2Igrok() / 1000f);
            peredato4n3Igrok = (game.getperedatochn3Igrok() / 1000f);
            peredato4n4Igrok = (game.getperedatochn4Igrok() / 1000f);
            peredato4n5Igrok = (game.getperedatochn5Igrok() / 1000f);
            peredato4n6Igrok = (game.getperedatochn6Igrok() / 1000f);
            vrempereda41Igrok = (~game.getvrm1());
            vrempereda42Igrok = (~game.getvrm2());
            vrempereda43Igrok = (~game.getvrm3());
            vrempereda44Igrok = (~game.getvrm4());
            vrempereda45Igrok = (~game.getvrm5());
            vremN2OdaIgrok = (~game.getvrm6());
            lvlNitroIgrok = (~game.gettunNitro());
            vsegoLvlIgrok = (~game.getLvlUpdate());
            // Same nitro table as for the player. An opponent at level 0 keeps timeNitroIgrok at
            // 0, so a replayed nitro press adds nothing.
            if ((~lvlNitroIgrok) == 1) {
                timeNitroIgrok = 2000;
                yskarNitroIgrok = 1;
            }
            if ((~lvlNitroIgrok) == 2) {
                timeNitroIgrok = 2000;
                yskarNitroIgrok = 1.2f;
            }
            if ((~lvlNitroIgrok) == 3) {
                timeNitroIgrok = 2400;
                yskarNitroIgrok = 1.2f;
            }
            if ((~lvlNitroIgrok) == 4) {
                timeNitroIgrok = 2400;
                yskarNitroIgrok = 1.4f;
            }
            if ((~lvlNitroIgrok) == 5) {
                timeNitroIgrok = 2800;
                yskarNitroIgrok = 1.4f;
            }
            if ((~lvlNitroIgrok) == 6) {
                timeNitroIgrok = 2800;
                yskarNitroIgrok = 1.6f;
            }
            if ((~lvlNitroIgrok) == 7) {
                timeNitroIgrok = 3200;
                yskarNitroIgrok = 1.6f;
            }
            if ((~lvlNitroIgrok) == 8) {
                timeNitroIgrok = 3200;
                yskarNitroIgrok = 1.8f;
            }
            if ((~lvlNitroIgrok) == 9) {
                timeNitroIgrok = 3600;
                yskarNitroIgrok = 1.8f;
            }
            if ((~lvlNitroIgrok) == 10) {
                timeNitroIgrok = 3600;
                yskarNitroIgrok = 2f;
            }
            if ((~lvlNitroIgrok) == 11) {
                timeNitroIgrok = 4000;
                yskarNitroIgrok = 2f;
            }
            if ((~lvlNitroIgrok) == 12) {
                timeNitroIgrok = 4000;
                yskarNitroIgrok = 2.2f;
            }
            if ((~lvlNitroIgrok) == 13) {
                timeNitroIgrok = 4400;
                yskarNitroIgrok = 2.2f;
            }
            if ((~lvlNitroIgrok) == 14) {
                timeNitroIgrok = 4400;
                yskarNitroIgrok = 2.4f;
            }
            if ((~lvlNitroIgrok) == 15) {
                timeNitroIgrok = 4800;
                yskarNitroIgrok = 2.4f;
            }
            if ((~lvlNitroIgrok) == 16) {
                timeNitroIgrok = 4800;
                yskarNitroIgrok = 2.6f;
            }
            if ((~lvlNitroIgrok) == 17) {
                timeNitroIgrok = 5200;
                yskarNitroIgrok = 2.6f;
            }
            if ((~lvlNitroIgrok) == 18) {
                timeNitroIgrok = 5200;
                yskarNitroIgrok = 2.8f;
            }
            if ((~lvlNitroIgrok) == 19) {
                timeNitroIgrok = 5600;
                yskarNitroIgrok = 2.8f;
            }
            if ((~lvlNitroIgrok) == 20) {
                timeNitroIgrok = 5600;
                yskarNitroIgrok = 3f;
            }
            if ((~lvlNitroIgrok) == 21) {
                timeNitroIgrok = 6000;
                yskarNitroIgrok = 3f;
            }
            if ((~lvlNitroIgrok) == 22) {
                timeNitroIgrok = 6000;
                yskarNitroIgrok = 3.2f;
            }
            game.PokinytGonky();
        }
        // Mode 2, a bot with a random name. For player ids 2 to 15, rand values 0–29 give the car
        // one id lower with 2 more upgrade levels. Values 30–74 give the same car, and 75–100 give
        // one id higher with 2 fewer levels. Id 1 gets itself or id 2 (65 of 101 values favour id
        // 1), id 16 gets itself or id 15, and 666 always meets 666.
        if (onlineLi == 2) {
            nameIgrok = ("CarUser" + MathUtils.random(1, 1000));
            rand = (MathUtils.random(0, 100));
            if ((~tachka) == 666) {
                ta4kaIgroka = -667;
            }
            if ((~tachka) == 1) {
                if (rand < 65) {
                    ta4kaIgroka = -2;
                } else {
                    ta4kaIgroka = -3;
                }
            }
            if ((~tachka) == 16) {
                if (rand < 75) {
                    ta4kaIgroka = -17;
                } else {
                    ta4kaIgroka = -16;
                }
            }
            if (((~tachka) > 1) && ((~tachka) < 16)) {
                if (rand < 30) {
                    ta4kaIgroka = (~((~tachka) - 1));
                    vsegoLvlOn = (~((~vsegoLvlOn) + 2));
                }
                if ((rand >= 30) && (rand <= 74)) {
                    ta4kaIgroka = tachka;
                }
                if (rand > 74) {
                    ta4kaIgroka = (~((~tachka) + 1));
                    vsegoLvlOn = (~((~vsegoLvlOn) - 2));
                }
            }
            // The bot's nitro level equals the player's; the remaining levels are dealt one at a
            // time, at random, among mass, power and top speed. Example: total 12 with nitro 4
            // deals 8 upgrades, each option with chance 1/3 per draw. A negative remainder deals
            // none.
            upgrade1offline = 0;
            upgrade2offline = 0;
            upgrade3offline = 0;
            upgrade4offline=(~lvlNitro);
            vsegoLvlOn=(~((~vsegoLvlOn)-upgrade4offline));
            for (int i = 0; i < ((~vsegoLvlOn)); i++) {
                rand = (MathUtils.random(1, 3));//Определяем рандомные опции
                if (rand == 1) {
                    upgrade1offline++;
                }//масса
                if (rand == 2) {
                    upgrade2offline++;
                }//мощность
                if (rand == 3) {
                    upgrade3offline++;
                }//МАКСИМальнАЯ СКОРОСС
            }
            // Bot car table with the same base figures as the player's, but the upgrade counts
            // here are plain numbers. lsIgrok holds horsepower, converted to kW only inside the
            // physics.
            if ((~ta4kaIgroka) == 666) {
                massaIgroka = (~(950 - ((upgrade1offline) * 30)));
                maxSpeedIgrok = (~(90 + ((upgrade3offline) * 10)));
                radiuskol = 0.305f;
                lsIgrok = 27 + ((upgrade2offline) * 30);
                kolvoperedIgrok = -5;
            }
            if ((~ta4kaIgroka) == 1) {
                massaIgroka = (~(990 - ((upgrade1offline) * 30)));
                maxSpeedIgrok = (~(129 + ((upgrade3offline) * 10)));
                radiuskol = 0.305f;
                lsIgrok = 50 + ((upgrade2offline) * 30);
                kolvoperedIgrok = -6;
            }
            if ((~ta4kaIgroka) == 2) {
                massaIgroka = (~(1050 - ((upgrade1offline) * 30)));
                maxSpeedIgrok = (~(150 + ((upgrade3offline) * 10)));
                radiuskol = 0.300f;
                lsIgrok = 70 + ((upgrade2offline) * 30);
                kolvoperedIgrok = -6;
            }
            if ((~ta4kaIgroka) == 3) {
                massaIgroka = (~(1120 - ((upgrade1offline) * 30)));
                maxSpeedIgrok = (~(150 + ((upgrade3offline) * 10)));
                radiuskol = 0.300f;
                lsIgrok = 75 + ((upgrade2offline) * 30);
                kolvoperedIgrok = -6;
            }
            if ((~ta4kaIgroka) == 4) {
                massaIgroka = (~(1200 - ((upgrade1offline) * 30)));
                maxSpeedIgrok = (~(150 + ((upgrade3offline) * 10)));
                radiuskol = 0.310f;
                lsIgrok = 77 + ((upgrade2offline) * 30);
                kolvoperedIgrok = -6;
            }
            if ((~ta4kaIgroka) == 5) {
                massaIgroka = (~(2100 - ((upgrade1offline) * 30)));
                maxSpeedIgrok = (~(250 + ((upgrade3offline) * 10)));
                radiuskol = 0.300f;
                lsIgrok = 304 + ((upgrade2offline) * 30);
                kolvoperedIgrok = -7;
            }
            if ((~ta4kaIgroka) == 6) {
                massaIgroka = (~(1240 - ((upgrade1offline) * 30)));
                maxSpeedIgrok = (~(250 + ((upgrade3offline) * 10)));
                radiuskol = 0.310f;
                lsIgrok = 280 + ((upgrade2offline) * 30);
                kolvoperedIgrok = -6;
            }
            if ((~ta4kaIgroka) == 7) {
                massaIgroka = (~(2055 - ((upgrade1offline) * 30)));
                maxSpeedIgrok = (~(250 + ((upgrade3offline) * 10)));
                radiuskol = 0.340f;
                lsIgrok = 560 + ((upgrade2offline) * 30);
                kolvoperedIgrok = -7;
            }
            if ((~ta4kaIgroka) == 8) {
                massaIgroka = (~(2180 - ((upgrade1offline) * 30)));
                maxSpeedIgrok = (~(250 + ((upgrade3offline) * 10)));
                radiuskol = 0.330f;
                lsIgrok = 612 + ((upgrade2offline) * 30);
                kolvoperedIgrok = -7;
            }
            if ((~ta4kaIgroka) == 9) {
                massaIgroka = (~(1869 - ((upgrade1offline) * 30)));
                maxSpeedIgrok = (~(275 + ((upgrade3offline) * 10)));
                radiuskol = 0.350f;
                lsIgrok = 580 + ((upgrade2offline) * 30);
                kolvoperedIgrok = -7;
            }
            if ((~ta4kaIgroka) == 10) {
                massaIgroka = (~(1600 - ((upgrade1offline) * 30)));
                maxSpeedIgrok = (~(290 + ((upgrade3offline) * 10)));
                radiuskol = 0.330f;
                lsIgrok = 480 + ((upgrade2offline) * 30);
                kolvoperedIgrok = -7;
            }
            if ((~ta4kaIgroka) == 11) {
                massaIgroka = (~(1746 - ((upgrade1offline) * 30)));
                maxSpeedIgrok = (~(300 + ((upgrade3offline) * 10)));
                radiuskol = 0.340f;
                lsIgrok = 650 + ((upgrade2offline) * 30);
                kolvoperedIgrok = -7;
            }
            if ((~ta4kaIgroka) == 12) {
                massaIgroka = (~(1610 - ((upgrade1offline) * 30)));
                maxSpeedIgrok = (~(300 + ((upgrade3offline) * 10)));
                radiuskol = 0.320f;
                lsIgrok = 560 + ((upgrade2offline) * 30);
                kolvoperedIgrok = -7;
            }
            if ((~ta4kaIgroka) == 13) {
                massaIgroka = (~(1735 - ((upgrade1offline) * 30)));
                maxSpeedIgrok = (~(300 + ((upgrade3offline) * 10)));
                radiuskol = 0.330f;
                lsIgrok = 460 + ((upgrade2offline) * 30);
                kolvoperedIgrok = -7;
            }
            if ((~ta4kaIgroka) == 14) {
                massaIgroka = (~(1410 - ((upgrade1offline) * 30)));
                maxSpeedIgrok = (~(305 + ((upgrade3offline) * 10)));
                radiuskol = 0.340f;
                lsIgrok = 560 + ((upgrade2offline) * 30);
                kolvoperedIgrok = -7;
            }
            if ((~ta4kaIgroka) == 15) {
                massaIgroka = (~(2116 - ((upgrade1offline) * 30)));
                maxSpeedIgrok = (~(400 + ((upgrade3offline) * 10)));
                radiuskol = 0.370f;
                lsIgrok = 1001 + ((upgrade2offline) * 30);
                kolvoperedIgrok = -7;
            }
            if ((~ta4kaIgroka) == 16) {
                massaIgroka = (~(1500 - ((upgrade1offline) * 30)));
                maxSpeedIgrok = (~(315 + ((upgrade3offline) * 10)));
                radiuskol = 0.340f;
                lsIgrok = 612 + ((upgrade2offline) * 30);
                kolvoperedIgrok = -7;
            }


            // Bot gear ratios per car, written as complements of thousandths: -4221 becomes 4220,
            // i.e. 4.22. -1 gives a ratio of 0 for a gear that car does not have; rasschettachki2
            // never shifts the bot past kolvoperedIgrok.
            int glPered = -1, pered1 = -1, pered2 = -1, pered3 = -1, pered4 = -1,
                    pered5 = -1, pered6 = -1;
            if ((~ta4kaIgroka) == 666) {
                glPered = -4631;
                pered1 = -3731;
                pered2 = -2291;
                pered3 = -1391;
                pered4 = -780;
                pered5 = -1;
                pered6 = -1;
            }                   //Здесь типы перед главного и основного
            if ((~ta4kaIgroka) == 1) {
                glPered = -4221;
                pered1 = -3811;
                pered2 = -2421;
                pered3 = -1451;
                pered4 = -1001;
                pered5 = -701;
                pered6 = -1;
            }
            if ((~ta4kaIgroka) == 2) {
                glPered = -4301;
                pered1 = -3751;
                pered2 = -2301;
                pered3 = -1291;
                pered4 = -801;
                pered5 = -631;
                pered6 = -1;
            }
            if ((~ta4kaIgroka) == 3) {
                glPered = -4101;
                pered1 = -3241;
                pered2 = -1981;
                pered3 = -1291;
                pered4 = -1001;
                pered5 = -658;
                pered6 = -1;
            }
            if ((~ta4kaIgroka) == 4) {
                glPered = -4001;
                pered1 = -3651;
                pered2 = -1971;
                pered3 = -1371;
                pered4 = -1001;
                pered5 = -701;
                pered6 = -1;
            }
            if ((~ta4kaIgroka) == 5) {
                glPered = -3616;
                pered1 = -3297;
                pered2 = -1959;
                pered3 = -1349;
                pered4 = -1001;
                pered5 = -701;
                pered6 = -537;
            }
            if ((~ta4kaIgroka) == 6) {
                glPered = -3911;
                pered1 = -3484;
                pered2 = -2016;
                pered3 = -1392;
                pered4 = -1001;
                pered5 = -507;
                pered6 = -1;
            }
            if ((~ta4kaIgroka) == 7) {
                glPered = -3155;
                pered1 = -4807;
                pered2 = -2594;
                pered3 = -1702;
                pered4 = -1278;
                pered5 = -1001;
                pered6 = -691;
            }
            if ((~ta4kaIgroka) == 8) {
                glPered = -2651;
                pered1 = -4378;
                pered2 = -2860;
                pered3 = -1922;
                pered4 = -1369;
                pered5 = -1101;
                pered6 = -801;
            }
            if ((~ta4kaIgroka) == 9) {
                glPered = -3731;
                pered1 = -2661;
                pered2 = -1781;
                pered3 = -1301;
                pered4 = -1001;
                pered5 = -801;
                pered6 = -565;
            }
            if ((~ta4kaIgroka) == 10) {
                glPered = -3441;
                pered1 = -3821;
                pered2 = -2141;
                pered3 = -1481;
                pered4 = -1181;
                pered5 = -971;
                pered6 = -556;
            }
            if ((~ta4kaIgroka) == 11) {
                glPered = -3311;
                pered1 = -2661;
                pered2 = -1821;
                pered3 = -1301;
                pered4 = -1001;
                pered5 = -771;
                pered6 = -581;
            }
            if ((~ta4kaIgroka) == 12) {
                glPered = -3081;
                pered1 = -4374;
                pered2 = -2710;
                pered3 = -1926;
                pered4 = -1503;
                pered5 = -1240;
                pered6 = -586;
            }
            if ((~ta4kaIgroka) == 13) {
                glPered = -4441;
                pered1 = -3401;
                pered2 = -2191;
                pered3 = -1631;
                pered4 = -1281;
                pered5 = -1091;
                pered6 = -421;
            }
            if ((~ta4kaIgroka) == 14) {
                glPered = -3821;
                pered1 = -2561;
                pered2 = -1851;
                pered3 = -1421;
                pered4 = -1141;
                pered5 = -941;
                pered6 = -497;
            }
            if ((~ta4kaIgroka) == 15) {
                glPered = -2701;
                pered1 = -3181;
                pered2 = -2261;
                pered3 = -1671;
                pered4 = -1291;
                pered5 = -1061;
                pered6 = -619;
            }
            if ((~ta4kaIgroka) == 16) {
                glPered = -4401;
                pered1 = -3201;
                pered2 = -1871;
                pered3 = -1361;
                pered4 = -1071;
                pered5 = -901;
                pered6 = -421;
            }
            // ~ binds before the division, so ~glPered / 1000f is the plain ratio.
            glavperedato4nIgrok = (~glPered / 1000f);
            peredato4n1Igrok = (~pered1 / 1000f);
            peredato4n2Igrok = (~pered2 / 1000f);
            peredato4n3Igrok = (~pered3 / 1000f);
            peredato4n4Igrok = (~pered4 / 1000f);
            peredato4n5Igrok = (~pered5 / 1000f);
            peredato4n6Igrok = (~pered6 / 1000f);
            // Bot star level is the dealt upgrades plus nitro, clamped to 0..52 (-1 and -53 are
            // those bounds complemented). pokazKartinkaPuti draws level/52 of the star strip.
            lvlNitroIgrok = (~upgrade4offline);
            vsegoLvlIgrok=(~((~vsegoLvlOn)+upgrade4offline));
            if((~vsegoLvlIgrok)>52){vsegoLvlIgrok=-53;}
            if((~vsegoLvlIgrok)<0){vsegoLvlIgrok=-1;}

            if ((~lvlNitroIgrok) == 1) {
                timeNitroIgrok = 2000;
                yskarNitroIgrok = 1;
            }
            if ((~lvlNitroIgrok) == 2) {
                timeNitroIgrok = 2000;
                yskarNitroIgrok = 1.2f;
            }
            if ((~lvlNitroIgrok) == 3) {
                timeNitroIgrok = 2400;
                yskarNitroIgrok = 1.2f;
            }
            if ((~lvlNitroIgrok) == 4) {
                timeNitroIgrok = 2400;
                yskarNitroIgrok = 1.4f;
            }
            if ((~lvlNitroIgrok) == 5) {
                timeNitroIgrok = 2800;
                yskarNitroIgrok = 1.4f;
            }
            if ((~lvlNitroIgrok) == 6) {
                timeNitroIgrok = 2800;
                yskarNitroIgrok = 1.6f;
            }
            if ((~lvlNitroIgrok) == 7) {
                timeNitroIgrok = 3200;
                yskarNitroIgrok = 1.6f;
            }
            if ((~lvlNitroIgrok) == 8) {
                timeNitroIgrok = 3200;
                yskarNitroIgrok = 1.8f;
            }
            if ((~lvlNitroIgrok) == 9) {
                timeNitroIgrok = 3600;
                yskarNitroIgrok = 1.8f;
            }
            if ((~lvlNitroIgrok) == 10) {
                timeNitroIgrok = 3600;
                yskarNitroIgrok = 2f;
            }
            if ((~lvlNitroIgrok) == 11) {
                timeNitroIgrok = 4000;
                yskarNitroIgrok = 2f;
            }
            if ((~lvlNitroIgrok) == 12) {
                timeNitroIgrok = 4000;
                yskarNitroIgrok = 2.2f;
            }
            if ((~lvlNitroIgrok) == 13) {
                timeNitroIgrok = 4400;
                yskarNitroIgrok = 2.2f;
            }
            if ((~lvlNitroIgrok) == 14) {
                timeNitroIgrok = 4400;
                yskarNitroIgrok = 2.4f;
            }
            if ((~lvlNitroIgrok) == 15) {
                timeNitroIgrok = 4800;
                yskarNitroIgrok = 2.4f;
            }
            if ((~lvlNitroIgrok) == 16) {
                timeNitroIgrok = 4800;
                yskarNitroIgrok = 2.6f;
            }
            if ((~lvlNitroIgrok) == 17) {
                timeNitroIgrok = 5200;
                yskarNitroIgrok = 2.6f;
            }
            if ((~lvlNitroIgrok) == 18) {
                timeNitroIgrok = 5200;
                yskarNitroIgrok = 2.8f;
            }
            if ((~lvlNitroIgrok) == 19) {
                timeNitroIgrok = 5600;
                yskarNitroIgrok = 2.8f;
            }
            if ((~lvlNitroIgrok) == 20) {
                timeNitroIgrok = 5600;
                yskarNitroIgrok = 3f;
            }
            if ((~lvlNitroIgrok) == 21) {
                timeNitroIgrok = 6000;
                yskarNitroIgrok = 3f;
            }
            if ((~lvlNitroIgrok) == 22) {
                timeNitroIgrok = 6000;
                yskarNitroIgrok = 3.2f;
            }
            // Shift points for the bot. rasschettachki2 shifts up once the bot's rpm reaches the
            // threshold for its current gear, a random value from 5400 to 6000.
            oborotiOffline1 = MathUtils.random(5400, 6000);
            oborotiOffline2 = MathUtils.random(5400, 6000);
            oborotiOffline3 = MathUtils.random(5400, 6000);
            oborotiOffline4 = MathUtils.random(5400, 6000);
            oborotiOffline5 = MathUtils.random(5400, 6000);
            return;
        }
    }
    /**
     * Centers the orthographic camera on (x, y) and refreshes its matrices. render calls this
     * every frame so cam.combined is current before the batch uses it.
     */
    public void SetCamera(float x, float y) {
        cam.position.set(x, y, 0);
        cam.update();
    }
    /**
     * Starts the chosen music if the volume preference is 1, then loads every texture and splits
     * the sprite sheets into named regions. It also picks the player's car image and wheel, loads
     * the opponent in modes 1 and 2, and builds fonts and language strings. It must run after
     * zagryzkadannixTachki, because it reads tachka, onlineLi and languageLocal.
     */
    private void loadTextures() {
        Preferences prefs = Gdx.app.getPreferences("GameData");
        if(prefs.getInteger("volume")==1) {
            // game.getMusika picks one of six tracks; the track loops until dispose releases it.
            int musik = game.getMusika();
            if(musik==1){
                muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk1.mp3"));
            }
            if(musik==2){
                muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk2.mp3"));
            }
            if(musik==3){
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
        svetofor = new Texture(Gdx.files.internal("tachki/svetofor.png"));
        // The traffic-light sheet is one row of three frames: red, yellow, green. split returns
        // them indexed [row][column].
        TextureRegion[][] tmp6 = TextureRegion.split(svetofor, (svetofor.getWidth() / 3), (svetofor.getHeight() / 1));
        textureRegions.put("svetoforKrasnii", tmp6[0][0]);
        textureRegions.put("svetoforGeltii", tmp6[0][1]);
        textureRegions.put("svetoforZelenii", tmp6[0][2]);
        pedal = new Texture(Gdx.files.internal("tachki/pedal.png"));
        TextureRegion[][] tmp4 = TextureRegion.split(pedal, (pedal.getWidth() / 2), (pedal.getHeight() / 1));
        textureRegions.put("pedal1", tmp4[0][0]);
        textureRegions.put("pedal2", tmp4[0][1]);
        lepestki = new Texture(Gdx.files.internal("tachki/lepestki.png"));
        TextureRegion[][] tmp2 = TextureRegion.split(lepestki, (lepestki.getWidth() / 2), (lepestki.getHeight() / 1));
        textureRegions.put("lepestniz", tmp2[0][0]);
        textureRegions.put("lepestverx", tmp2[0][1]);
        speedometr = new Texture(Gdx.files.internal("tachki/speedometr.png"));
        TextureRegion[][] tmp3 = TextureRegion.split(speedometr, (speedometr.getWidth() / 2), (speedometr.getHeight() / 1));
        textureRegions.put("tablo", tmp3[0][0]);
        textureRegions.put("strelka", tmp3[0][1]);
        bannerki = new Texture(Gdx.files.internal("tachki/bannerki.png"));
        TextureRegion[][] tmp = TextureRegion.split(bannerki, (bannerki.getWidth() / 4), (bannerki.getHeight() / 2));
        textureRegions.put("banner1", tmp[0][0]);
        textureRegions.put("banner2", tmp[0][1]);
        textureRegions.put("banner3", tmp[0][2]);
        textureRegions.put("banner4", tmp[0][3]);
        textureRegions.put("banner5", tmp[1][0]);
        textureRegions.put("banner6", tmp[1][1]);
        textureRegions.put("banner7", tmp[1][2]);
        textureRegions.put("banner8", tmp[1][3]);
        priborka = new Texture(Gdx.files.internal("tachki/priborka.png"));
        zvezdi = new Texture(Gdx.files.internal("tachki/zvezdi.png"));
        doroga = new Texture(Gdx.files.internal("tachki/doroga.png"));
        dorozhka = new Texture(Gdx.files.internal("tachki/doroga666.png"));
        zdanie = new Texture(Gdx.files.internal("tachki/zdanie.jpg"));
        koleso = new Texture(Gdx.files.internal("tachki/kolesa.png"));
        // The wheel sheet is 8 columns by 3 rows. Cars 1–8 use row 0, cars 9–16 use row 1, and car
        // 666 uses row 2, column 0. zagruzta4kiDrygogo splits the same sheet again for the
        // opponent.
        TextureRegion[][] tmp1 = TextureRegion.split(koleso, (koleso.getWidth() / 8), (koleso.getHeight() / 3));
        // tachka is compared in complemented form: -667 is car 666, -2 is car 1, up to -17 for car
        // 16. Each car also sets the x offsets of its two wheels from 353 and 643 and the wheel
        // scale KDl9KolesaMoi.
        if ((tachka) == -667) {
            mashina = new Texture(Gdx.files.internal("tachki/tach666.png"));
            textureRegions.put("kolesoMoi", tmp1[2][0]);
            smeshKolesaMoi1 = -3;
            smeshKolesaMoi2 = -42;
            KDl9KolesaMoi = 1f;
        }//666
        if ((tachka) == -2) {
            mashina = new Texture(Gdx.files.internal("tachki/tach1.png"));
            textureRegions.put("kolesoMoi", tmp1[0][0]);
            smeshKolesaMoi1 = 0;
            smeshKolesaMoi2 = 0;
            KDl9KolesaMoi = 1f;
        }
        if ((tachka) == -3) {
            mashina = new Texture(Gdx.files.internal("tachki/tach2.png"));
            textureRegions.put("kolesoMoi", tmp1[0][1]);
            smeshKolesaMoi1 = 2;
            smeshKolesaMoi2 = 4;
            KDl9KolesaMoi = 1f;
        }
        if ((tachka) == -4) {
            mashina = new Texture(Gdx.files.internal("tachki/tach3.png"));
            textureRegions.put("kolesoMoi", tmp1[0][2]);
            smeshKolesaMoi1 = 2;
            smeshKolesaMoi2 = 3;
            KDl9KolesaMoi = 1f;
        }
        if ((tachka) == -5) {
            mashina = new Texture(Gdx.files.internal("tachki/tach4.png"));
            textureRegions.put("kolesoMoi", tmp1[0][3]);
            smeshKolesaMoi1 = 7;
            smeshKolesaMoi2 = 3;
            KDl9KolesaMoi = 1f;
        }
        if ((tachka) == -6) {
            mashina = new Texture(Gdx.files.internal("tachki/tach5.png"));
            textureRegions.put("kolesoMoi", tmp1[0][4]);
            smeshKolesaMoi1 = -26;
            smeshKolesaMoi2 = -24;
            KDl9KolesaMoi = 1f;
        }
        if ((tachka) == -7) {
            mashina = new Texture(Gdx.files.internal("tachki/tach6.png"));
            textureRegions.put("kolesoMoi", tmp1[0][5]);
            smeshKolesaMoi1 = -11;
            smeshKolesaMoi2 = -17;
            KDl9KolesaMoi = 1.05f;
        }
        if ((tachka) == -8) {
            mashina = new Texture(Gdx.files.internal("tachki/tach7.png"));
            textureRegions.put("kolesoMoi", tmp1[0][6]);
            smeshKolesaMoi1 = -21;
            smeshKolesaMoi2 = -11;
            KDl9KolesaMoi = 1f;
        }
        if ((tachka) == -9) {
            mashina = new Texture(Gdx.files.internal("tachki/tach8.png"));
            textureRegions.put("kolesoMoi", tmp1[0][7]);
            smeshKolesaMoi1 = -11;
            smeshKolesaMoi2 = -21;
            KDl9KolesaMoi = 1f;
        }
        if ((tachka) == -10) {
            mashina = new Texture(Gdx.files.internal("tachki/tach9.png"));
            textureRegions.put("kolesoMoi", tmp1[1][0]);
            smeshKolesaMoi1 = -23;
            smeshKolesaMoi2 = -14;
            KDl9KolesaMoi = 1.05f;
        }
        if ((tachka) == -11) {
            mashina = new Texture(Gdx.files.internal("tachki/tach10.png"));
            textureRegions.put("kolesoMoi", tmp1[1][1]);
            smeshKolesaMoi1 = -8;
            smeshKolesaMoi2 = -38;
            KDl9KolesaMoi = 1.05f;
        }
        if ((tachka) == -12) {
            mashina = new Texture(Gdx.files.internal("tachki/tach11.png"));
            textureRegions.put("kolesoMoi", tmp1[1][2]);
            smeshKolesaMoi1 = -12;
            smeshKolesaMoi2 = -17;
            KDl9KolesaMoi = 1.05f;
        }
        if ((tachka) == -13) {
            mashina = new Texture(Gdx.files.internal("tachki/tach12.png"));
            textureRegions.put("kolesoMoi", tmp1[1][3]);
            smeshKolesaMoi1 = -40;
            smeshKolesaMoi2 = -34;
            KDl9KolesaMoi = 1.1f;
        }
        if ((tachka) == -14) {
            mashina = new Texture(Gdx.files.internal("tachki/tach13.png"));
            textureRegions.put("kolesoMoi", tmp1[1][4]);
            smeshKolesaMoi1 = -28;
            smeshKolesaMoi2 = -23;
            KDl9KolesaMoi = 1.15f;
        }
        if ((tachka) == -15) {
            mashina = new Texture(Gdx.files.internal("tachki/tach14.png"));
            textureRegions.put("kolesoMoi", tmp1[1][5]);
            smeshKolesaMoi1 = -43;
            smeshKolesaMoi2 = -34;
            KDl9KolesaMoi = 1.1f;
        }
        if ((tachka) == -16) {
            mashina = new Texture(Gdx.files.internal("tachki/tach15.png"));
            textureRegions.put("kolesoMoi", tmp1[1][6]);
            smeshKolesaMoi1 = -48;
            smeshKolesaMoi2 = -30;
            KDl9KolesaMoi = 1.15f;
        }
        if ((tachka) == -17) {
            mashina = new Texture(Gdx.files.internal("tachki/tach16.png"));
            textureRegions.put("kolesoMoi", tmp1[1][7]);
            smeshKolesaMoi1 = -33;
            smeshKolesaMoi2 = -39;
            KDl9KolesaMoi = 1.05f;
        }            //Обработка моей машинки
        // The car image holds the body in its top half and the underside in its bottom half.
        // otobragenieMashin draws the underside, then the wheels, then the body, so the wheels
        // appear between the two layers.
        TextureRegion[][] tmp5 = TextureRegion.split(mashina, (mashina.getWidth() / 1), (mashina.getHeight() / 2));
        textureRegions.put("mashina", tmp5[0][0]);
        textureRegions.put("nizmashini", tmp5[1][0]);
        // The opponent setup splits koleso as well, so it must come after the wheel sheet is
        // loaded above.
        if (onlineLi == 1||onlineLi == 2) {
            zagruzta4kiDrygogo();
        }
        exitRace = new Texture(Gdx.files.internal("tachki/ExitRace.png"));
        TextureRegion[][] exitka = TextureRegion.split(exitRace, (exitRace.getWidth() / 1), (exitRace.getHeight() / 2));
        textureRegions.put("win", exitka[0][0]);
        textureRegions.put("lose", exitka[1][0]);
        bgExit=new Texture(Gdx.files.internal("tachki/bggameover.png"));
        bg=new Texture(Gdx.files.internal("tachki/bg.png"));
        // This local array shadows the bgExit field only inside this method; the field still holds
        // bggameover.png, which exitRace draws. bg holds the win background on top and the lose
        // background below.
        TextureRegion[][] bgExit = TextureRegion.split(bg, (bg.getWidth() / 1), (bg.getHeight() / 2));
        textureRegions.put("bgwin", bgExit[0][0]);
        textureRegions.put("bglose", bgExit[1][0]);
        exit = new Texture(Gdx.files.internal("introplay.png"));
        TextureRegion[][] knopExit = TextureRegion.split(exit, (exit.getWidth() / 1), (exit.getHeight() / 4));
        // introplay.png has four rows; Russian uses row 3 and other languages use row 1 for the
        // exit button.
        if(languageLocal==1){ textureRegions.put("exit", knopExit[3][0]);}else{ textureRegions.put("exit", knopExit[1][0]);}
        nitro = new Texture(Gdx.files.internal("tachki/nitro.png"));
        TextureRegion[][] nitros = TextureRegion.split(nitro, (nitro.getWidth() / 1), (nitro.getHeight() / 2));
        textureRegions.put("nitroda", nitros[0][0]);
        textureRegions.put("nitronet", nitros[1][0]);
        mashiki = new Texture(Gdx.files.internal("tachki/ta4ki.png"));
        TextureRegion[][] mashikiq = TextureRegion.split(mashiki, (mashiki.getWidth() / 1), (mashiki.getHeight() / 2));
        textureRegions.put("bibi1", mashikiq[0][0]);
        textureRegions.put("bibi2", mashikiq[1][0]);

        // All three fonts share one glyph file; font1 differs from font only by its page image,
        // and font2 is scaled for the reward popup.
        font = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"), Gdx.files.internal("fonts/poetsen.png"), false);
        font.getData().setScale(0.25f, 0.25f);
        font1 = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"), Gdx.files.internal("fonts/poetsen2.png"), false);
        font1.getData().setScale(0.25f, 0.25f);
        font2 = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"), Gdx.files.internal("fonts/poetsen.png"), false);
        font2.getData().setScale(0.6f, 0.6f);
        if (languageLocal == 1) {
            testRaceLabel = "Тестовая гонка";
            timePrefix = "Время: ";
            timeSuffix = " сек";
        } else {
            testRaceLabel = "Test race";
            timePrefix = "Time: ";
            timeSuffix = " sec";
        }
    }

    /**
     * Picks the opponent's car image and wheel from the complemented ta4kaIgroka, with the same
     * sheets, wheel offsets and scales as the player's cars. It starts from the placeholder
     * gankaupdate.png. A known id replaces it, sets netMashiniIgroka to 0 and lets the placeholder
     * be released. An unknown id keeps the placeholder, which is then drawn alone without wheels.
     */
    void zagruzta4kiDrygogo() {
        mashinaProtivnikaTextura = new Texture(Gdx.files.internal("tachki/gankaupdate.png"));
        Texture zaglushka = mashinaProtivnikaTextura;
        // Reads koleso, so loadTextures must have created it first.
        TextureRegion[][] tmp1 = TextureRegion.split(koleso, (koleso.getWidth() / 8), (koleso.getHeight() / 3));
        textureRegions.put("kolesoigroka", tmp1[0][0]);
        if ((~ta4kaIgroka) == 666) {
            mashinaProtivnikaTextura = new Texture(Gdx.files.internal("tachki/tach666.png"));
            textureRegions.put("kolesoigroka", tmp1[2][0]);
            smeshKolesaIgrok1 = -3;
            smeshKolesaIgrok2 = -42;
            netMashiniIgroka = 0;
            KDl9KolesaOn = 1f;
        }//666
        if ((~ta4kaIgroka) == 1) {
            mashinaProtivnikaTextura = new Texture(Gdx.files.internal("tachki/tach1.png"));
            textureRegions.put("kolesoigroka", tmp1[0][0]);
            smeshKolesaIgrok1 = 0;
            smeshKolesaIgrok2 = 0;
            netMashiniIgroka = 0;
            KDl9KolesaOn = 1f;
        }
        if ((~ta4kaIgroka) == 2) {
            mashinaProtivnikaTextura = new Texture(Gdx.files.internal("tachki/tach2.png"));
            textureRegions.put("kolesoigroka", tmp1[0][1]);
            smeshKolesaIgrok1 = 2;
            smeshKolesaIgrok2 = 4;
            netMashiniIgroka = 0;
            KDl9KolesaOn = 1f;
        }
        if ((~ta4kaIgroka) == 3) {
            mashinaProtivnikaTextura = new Texture(Gdx.files.internal("tachki/tach3.png"));
            textureRegions.put("kolesoigroka", tmp1[0][2]);
            smeshKolesaIgrok1 = 2;
            smeshKolesaIgrok2 = 3;
            netMashiniIgroka = 0;
            KDl9KolesaOn = 1f;
        }
        if ((~ta4kaIgroka) == 4) {
            mashinaProtivnikaTextura = new Texture(Gdx.files.internal("tachki/tach4.png"));
            textureRegions.put("kolesoigroka", tmp1[0][3]);
            smeshKolesaIgrok1 = 7;
            smeshKolesaIgrok2 = 3;
            netMashiniIgroka = 0;
            KDl9KolesaOn = 1f;
        }
        if ((~ta4kaIgroka) == 5) {
            mashinaProtivnikaTextura = new Texture(Gdx.files.internal("tachki/tach5.png"));
            textureRegions.put("kolesoigroka", tmp1[0][4]);
            smeshKolesaIgrok1 = -26;
            smeshKolesaIgrok2 = -24;
            netMashiniIgroka = 0;
            KDl9KolesaOn = 1f;
        }
        if ((~ta4kaIgroka) == 6) {
            mashinaProtivnikaTextura = new Texture(Gdx.files.internal("tachki/tach6.png"));
            textureRegions.put("kolesoigroka", tmp1[0][5]);
            smeshKolesaIgrok1 = -11;
            smeshKolesaIgrok2 = -17;
            netMashiniIgroka = 0;
            KDl9KolesaOn = 1.05f;
        }
        if ((~ta4kaIgroka) == 7) {
            mashinaProtivnikaTextura = new Texture(Gdx.files.internal("tachki/tach7.png"));
            textureRegions.put("kolesoigroka", tmp1[0][6]);
            smeshKolesaIgrok1 = -21;
            smeshKolesaIgrok2 = -11;
            netMashiniIgroka = 0;
            KDl9KolesaOn = 1f;
        }
        if ((~ta4kaIgroka) == 8) {
            mashinaProtivnikaTextura = new Texture(Gdx.files.internal("tachki/tach8.png"));
            textureRegions.put("kolesoigroka", tmp1[0][7]);
            smeshKolesaIgrok1 = -11;
            smeshKolesaIgrok2 = -21;
            netMashiniIgroka = 0;
            KDl9KolesaOn = 1f;
        }
        if ((~ta4kaIgroka) == 9) {
            mashinaProtivnikaTextura = new Texture(Gdx.files.internal("tachki/tach9.png"));
            textureRegions.put("kolesoigroka", tmp1[1][0]);
            smeshKolesaIgrok1 = -23;
            smeshKolesaIgrok2 = -14;
            netMashiniIgroka = 0;
            KDl9KolesaOn = 1.05f;
        }
        if ((~ta4kaIgroka) == 10) {
            mashinaProtivnikaTextura = new Texture(Gdx.files.internal("tachki/tach10.png"));
            textureRegions.put("kolesoigroka", tmp1[1][1]);
            smeshKolesaIgrok1 = -8;
            smeshKolesaIgrok2 = -38;
            netMashiniIgroka = 0;
            KDl9KolesaOn = 1.05f;
        }
        if ((~ta4kaIgroka) == 11) {
            mashinaProtivnikaTextura = new Texture(Gdx.files.internal("tachki/tach11.png"));
            textureRegions.put("kolesoigroka", tmp1[1][2]);
            smeshKolesaIgrok1 = -12;
            smeshKolesaIgrok2 = -17;
            netMashiniIgroka = 0;
            KDl9KolesaOn = 1.05f;
        }
        if ((~ta4kaIgroka) == 12) {
            mashinaProtivnikaTextura = new Texture(Gdx.files.internal("tachki/tach12.png"));
            textureRegions.put("kolesoigroka", tmp1[1][3]);
            smeshKolesaIgrok1 = -40;
            smeshKolesaIgrok2 = -34;
            netMashiniIgroka = 0;
            KDl9KolesaOn = 1.1f;
        }
        if ((~ta4kaIgroka) == 13) {
            mashinaProtivnikaTextura = new Texture(Gdx.files.internal("tachki/tach13.png"));
            textureRegions.put("kolesoigroka", tmp1[1][4]);
            smeshKolesaIgrok1 = -28;
            smeshKolesaIgrok2 = -23;
            netMashiniIgroka = 0;
            KDl9KolesaOn = 1.15f;
        }
        if ((~ta4kaIgroka) == 14) {
            mashinaProtivnikaTextura = new Texture(Gdx.files.internal("tachki/tach14.png"));
            textureRegions.put("kolesoigroka", tmp1[1][5]);
            smeshKolesaIgrok1 = -43;
            smeshKolesaIgrok2 = -34;
            netMashiniIgroka = 0;
            KDl9KolesaOn = 1.1f;
        }
        if ((~ta4kaIgroka) == 15) {
            mashinaProtivnikaTextura = new Texture(Gdx.files.internal("tachki/tach15.png"));
            textureRegions.put("kolesoigroka", tmp1[1][6]);
            smeshKolesaIgrok1 = -48;
            smeshKolesaIgrok2 = -30;
            netMashiniIgroka = 0;
            KDl9KolesaOn = 1.15f;
        }
        if ((~ta4kaIgroka) == 16) {
            mashinaProtivnikaTextura = new Texture(Gdx.files.internal("tachki/tach16.png"));
            textureRegions.put("kolesoigroka", tmp1[1][7]);
            smeshKolesaIgrok1 = -33;
            smeshKolesaIgrok2 = -39;
            netMashiniIgroka = 0;
            KDl9KolesaOn = 1.05f;
        }            //Обработка машинки соперника
        // Only the replaced placeholder is released here; the chosen car texture stays in
        // mashinaProtivnikaTextura until dispose.
        if (zaglushka != mashinaProtivnikaTextura) {
            zaglushka.dispose();
        }
        TextureRegion[][] tmp9 = TextureRegion.split(mashinaProtivnikaTextura, (mashinaProtivnikaTextura.getWidth() / 1), (mashinaProtivnikaTextura.getHeight() / 2));
        textureRegions.put("mashinaIgroka", tmp9[0][0]);
        textureRegions.put("nizmashiniIgroka", tmp9[1][0]);
    }

    /**
     * Per-frame logic and drawing, called between spriteBatch.begin and end. It draws the scene
     * first. Before the start it runs the countdown and the rev simulation; during the race it
     * steps the physics and shows the elapsed time. It then draws the nitro button, the progress
     * strip and, once GonkaOff is 1, the results panel on top.
     */
    public void showMenu() {
            pokazmashinipriboriitd();
        if (!GAME) {
            //**************ОТСЧеТ ВРеМЕНИ**************
            if (System.currentTimeMillis() - podskazkitimer > 200) {
                // Every 200 ms kadr alternates between 1 and 2, choosing pedal1 or pedal2 to
                // animate the pedal.
                podskazkitimer = System.currentTimeMillis();
                kadr = kadr + 1;     //Анимация педали
                if (kadr == 3) {
                    kadr = 1;
                }
            }
            // The countdown drops once per second of wall time. At 0 the race starts in first gear
            // (peredacha -2), and nachaloRace marks time zero for every time shown and saved.
            if (System.currentTimeMillis() - 1000 > sekynda) {
                sekynda = System.currentTimeMillis();
                donachalaGAME = donachalaGAME - 1;
                if (donachalaGAME <= 0) {
                    GAME = true;
                    peredacha = -2;
                    peredachaIgrok = 1;
                    nachaloRace = System.currentTimeMillis();
                }
            }
            //**************МЕХАНИКА ОТДАЧИ МАШИНОК**************
            if (pedalka == false) {
                // Pre-start revving. Holding the pedal moves the tachometer angle 5° per frame
                // toward -240 (6000 rpm), and releasing it moves back 3° per frame. The angle
                // never rises above -36, which is 900 rpm. The pedal is drawn shorter while
                // pressed.
                spriteBatch.draw(textureRegions.get("pedal" + kadr), 850, 0, 100, 200);
                gradtahometrpofakty = gradtahometrpofakty + 3;
                if (gradtahometrpofakty > 0) {
                    gradtahometrpofakty = 0;
                }
            } else {
                spriteBatch.draw(textureRegions.get("pedal" + kadr), 850, 0, 100, 130);
                gradtahometrpofakty = gradtahometrpofakty - 5;
                if (gradtahometrpofakty < -240) {
                    gradtahometrpofakty = -240;
                }
            }
            if (gradtahometrpofakty > -36) {
                gradtahometrpofakty = -36;
            }
            // Angle to rpm is -angle × 25, so -240° is 6000 rpm. Both cars get the same revs here,
            // and the resulting yskarenie values are what the first race step integrates, so the
            // revs held at the start decide the launch.
            oboroti = (-gradtahometrpofakty * 25);
            oboroti1 = (-gradtahometrpofakty * 25);
            // Power curve with x = rpm/6000: power = max·(x + x² − x³), which is full power at
            // 6000 rpm and 0.625 of it at 3000. Torque is 9550·power/rpm, and traction is torque ·
            // main ratio · gear ratio · 0.89 / wheel radius.
            moshnost = ((int) (moshdvigatel9 * ((oboroti / 6000) + (oboroti / 6000) * (oboroti / 6000) - (oboroti / 6000) * (oboroti / 6000) * (oboroti / 6000))));
            moshnost1 = ((int) (lsIgrok * 0.7355f * ((oboroti1 / 6000) + (oboroti1 / 6000) * (oboroti1 / 6000) - (oboroti1 / 6000) * (oboroti1 / 6000) * (oboroti1 / 6000))));
            krytmoment = ((int) ((moshnost * 9550) / oboroti));
            krytmoment1 = ((int) ((moshnost1 * 9550) / oboroti1));
            t9ga = ((int) (krytmoment * glavnperedatochnoe * peredatochnoe * 0.89 / radiuskolesa));// Сила тяги
            t9ga1 = ((int) (krytmoment1 * glavperedato4nIgrok * peredato4n1Igrok * 0.89 / radiuskol));// Сила тяги
            // Dividing by weight (mass × 9.81) turns traction into a fraction of g. omega is the
            // resistance fraction 0.0086·(1 + 0.005·v²), with v turned from km/h to m/s by 25/324
            // = 1/3.6². Acceleration in km/h per second is (traction − resistance) · 9.81 · 3.6 /
            // (1.04 + 0.05·ratio²).
            tractionForce = ((float) (t9ga / ((~massa) * 9.81)));
            tractionForceOpponent = ((float) (t9ga1 / ((~massaIgroka) * 9.81)));
            omega = ((float) (0.0086 * (1 + 0.005 * ((skorost * skorost) * 25f / 324f))));
            omega1 = ((float) (0.0086 * (1 + 0.005 * ((skorost1 * skorost1) * 25f / 324f))));
            yskarenie = ((float) (((tractionForce - omega) * 9.81) * 3.6 / (1.04 + 0.05 * peredatochnoe * peredatochnoe)));
            yskarenie1 = ((float) (((tractionForceOpponent - omega1) * 9.81) * 3.6 / (1.04 + 0.05 * peredato4n1Igrok * peredato4n1Igrok)));
        } else {
            // At most one fixed 0.02 s physics step per frame, taken once 20 ms of wall time have
            // passed. A frame that takes longer still advances only one step.
            if (System.currentTimeMillis() - 20 >= timer) {
                timer = System.currentTimeMillis();
                // Rounding smeshenie down to a multiple of the tile width keeps the three
                // 1024-wide building tiles and four 512-wide road tiles covering the screen.
                // Example: smeshenie 2500 gives zdaniedlin 2048, so the buildings start at x =
                // -452, 572 and 1596.
                zdaniedlin = ((int) (smeshenie / 1024)) * 1024;
                dorogadlin = ((int) (smeshenie / 512)) * 512;
                if (konecGonki == false) {//Расчет для "Меня"
                    rasschettachki();
                } else {
                    // After the player finishes, GonkaOff switches drawing and touch to the
                    // results. zapisVrem9 waits until exitRace has set itoggonki on an earlier
                    // frame, then its own guard lets it run only once.
                    GonkaOff = 1;
                    if (itoggonki != 0) {
                        zapisVrem9();
                    }
                }
                // The opponent keeps driving after the player finishes, until it reaches km
                // itself; a test race has no opponent step.
                if (konecGonkiIgrok == false && onlineLi == 1) {//Расчет соперника по его записи
                    rasschettachki2();
                }
                if (konecGonkiIgrok == false && onlineLi == 2) {//Расчет с ботом
                    rasschettachki2();
                }
            }
            if (GAME) {
                if (GonkaOff == 0) {
                    // Live race timer from nachaloRace, hidden once the results panel is up.
                    font.draw(spriteBatch, (timePrefix + ((float) (System.currentTimeMillis() - nachaloRace) / 1000f) + timeSuffix), 800, 110);
                }
            }
        }if(~lvlNitro>0){
        // The nitro button is shown only for nitro level above 0: lit while n20 is 1, dimmed after
        // use.
        if (n20 == 1) {
            spriteBatch.draw(textureRegions.get("nitroda"), 0, 25, 236, 59);
        } else {
            spriteBatch.draw(textureRegions.get("nitronet"), 0, 25, 236, 59);
        }
    }
        // The progress strip and results are drawn last so they cover the scene.
        pokazKartinkaPuti();
        if (GonkaOff == 1) {
            exitRace();
        }
    }

    /**
     * Draws the top progress strip: race length, names, star bars and one car icon per racer. Icon
     * x = strip start + (dlindorogi − 60)·distance/km; with dlindorogi 1000 and half the race
     * done, that is 470 units in. The star strip is cut to level/52 of its width in both
     * destination (75) and source (384 pixels), so level 26 shows about half the stars.
     */
    void pokazKartinkaPuti() {
        spriteBatch.draw(dorozhka, widthBanner + 12, 448f, dlindorogi, 64);
        font.draw(spriteBatch, (km + "m"), widthBanner + 12 + 10, 489);
        if (onlineLi == 1 || onlineLi == 2) {
            font.draw(spriteBatch, nameIgrok, widthBanner + 12 + dlindorogi / 2, 505);
            spriteBatch.draw(zvezdi, widthBanner + 12 + dlindorogi / 2 - 80, 483, (75 * (~vsegoLvlIgrok)) / 52, 25, 0, 0, (384 * (~vsegoLvlIgrok)) / 52, 128, false, false);
            spriteBatch.draw(textureRegions.get("bibi1"), widthBanner + 12 + (dlindorogi - 60) * Lvsego1 / km, 480, 64, 32);
        }
        font.draw(spriteBatch, UserName, widthBanner + 12 + dlindorogi / 2, 473);
        spriteBatch.draw(zvezdi, widthBanner + 12 + dlindorogi / 2 - 80, 451, (75 * (~vsegoLvlMoi)) / 52, 25, 0, 0, (384 * (~vsegoLvlMoi)) / 52, 128, false, false);
        spriteBatch.draw(textureRegions.get("bibi2"), widthBanner + 12 + (dlindorogi - 60) * Lvsego / km, 448, 64, 32);
    }

    /**
     * Results panel, drawn every frame while GonkaOff is 1. With an opponent, the lower finish
     * time wins and a tie counts as a loss. konecRaceIgrok keeps rising each step until the
     * opponent reaches km, so a player who finished first ends with the smaller number. It sets
     * itoggonki (1 loss, 2 win, 3 test race), which triggers zapisVrem9, and lists each racer's
     * total, 0-60 and 0-100 times.
     */
    void exitRace() {
        if (onlineLi == 1||onlineLi == 2) {
            if (konecRace>=konecRaceIgrok) {
                spriteBatch.draw(textureRegions.get("bglose"), 0, 0, 1024, 512);
                spriteBatch.draw(bgExit,256,128,512,256);
                spriteBatch.draw(textureRegions.get("lose"), 384, 512 - 197, 256, 64);
                itoggonki = 1;
            } else {
                spriteBatch.draw(textureRegions.get("bgwin"), 0, 0, 1024, 512);
                spriteBatch.draw(bgExit,256,128,512,256);
                spriteBatch.draw(textureRegions.get("win"), 384, 512 - 197, 256, 64);
                itoggonki = 2;
            }
            font.draw(spriteBatch, UserName + ":", 315, 310);
            font1.draw(spriteBatch, (timePrefix + konecRace / 1000f + timeSuffix), 315, 290);
            font1.draw(spriteBatch, ("0-60: " + (dopolnitTime1 / 1000f) + timeSuffix), 315, 270);
            font1.draw(spriteBatch, ("0-100: " + (dopolnitTime2 / 1000f) + timeSuffix), 315, 250);
            font1.draw(spriteBatch,("Победа: "+itog1), 300, 230);
            font1.draw(spriteBatch,("Проигрыш: "+itog2), 300, 210);
            font.draw(spriteBatch, nameIgrok + ":", 575, 310);
            font1.draw(spriteBatch, (timePrefix + konecRaceIgrok / 1000f + timeSuffix), 575, 290);
            font1.draw(spriteBatch, ("0-60: " + (dopolnitTime3 / 1000f) + timeSuffix), 575, 270);
            font1.draw(spriteBatch, ("0-100: " + (dopolnitTime4 / 1000f) + timeSuffix), 575, 250);
            // The exit button is drawn smaller while Nazad is set, as press feedback between
            // touchDown and touchUp; its place matches the hit box in the touch handlers.
            if (Nazad == false) {spriteBatch.draw(textureRegions.get("exit"), 390, 148, 328, 82);}else{spriteBatch.draw(textureRegions.get("exit"), 410, 153, 288, 72);}
            // Reward popup after a win: zachislitdollar 1 shows +1$ plus the rating gain, and 2
            // shows only the rating. It holds for 50 frames, then rises 2 units per frame and
            // stops being drawn once dollarOffsetY reaches 350.
            if(konecRace<konecRaceIgrok) {
                if (zachislitdollar == 1 && dollarOffsetY < 350) {
                    if (secondsCounter < 50) {
                        secondsCounter++;
                    } else {
                        dollarOffsetY = dollarOffsetY + 2;
                    }
                    font2.draw(spriteBatch, ("+1" + "$" + "+" + (~zachislkryt) + "*"), 400, dollarOffsetY + 230);
                }
                if (zachislitdollar == 2 && dollarOffsetY < 350) {
                    if (secondsCounter < 50) {
                        secondsCounter++;
                    } else {
                        dollarOffsetY = dollarOffsetY + 2;
                    }
                    font2.draw(spriteBatch, ("+" + (~zachislkryt) + "*"), 400, dollarOffsetY + 230);
                }
            }
        }else {
                // Test race (mode 0): no opponent and no win or loss. itoggonki 3 still lets
                // zapisVrem9 save the shift times.
                spriteBatch.draw(textureRegions.get("bgwin"), 0, 0, 1024,512);
                spriteBatch.draw(bgExit,256,128,512,256);
                font.draw(spriteBatch, UserName + ":", 435, 330);
                font1.draw(spriteBatch, (timePrefix + konecRace / 1000f + timeSuffix), 435, 310);
                font1.draw(spriteBatch, ("0-60: " + (dopolnitTime1 / 1000f) + timeSuffix), 435, 290);
                font1.draw(spriteBatch, ("0-100: " + (dopolnitTime2 / 1000f) + timeSuffix), 435, 270);
                itoggonki = 3;
            if (Nazad == false) {spriteBatch.draw(textureRegions.get("exit"), 348, 148, 328, 82);}else{spriteBatch.draw(textureRegions.get("exit"), 368, 153, 288, 72);}

            }
    }

    /**
     * One 0.02 s physics step for the player's car. It updates distance and the finish check,
     * wheel angle and road offset, speed within the current gear's limit, body tilt, and rpm with
     * the tachometer. It then computes the next step's acceleration from engine power, resistance
     * and nitro. It also records the last times the speed was at or below 60 and 100 km/h.
     */
    void rasschettachki() {
        // skorost is km/h, so the distance covered in 0.02 s is v/3.6 × 0.02 = v/180 meters; at 90
        // km/h that is 0.5 m per step.
        Lvsego = (Lvsego + skorost / 180);//Пройденное расстояние
        // Clamping to km stops the icon and road from overshooting the finish; konecGonki stops
        // further player steps from the next frame on.
        if (Lvsego >= km) {
            Lvsego = (km);
            konecGonki = true;
        }
        vrem9gonki = (vrem9gonki + 1);//Количество пройденных отрезков времени по 0,02 сек
        // Elapsed wall time, frozen at the finishing step because later frames no longer call this
        // method; exitRace compares it with the opponent's.
        konecRace=System.currentTimeMillis() - nachaloRace;
        graduspovorota = -((float) ((Lvsego * 360) / (6.2832 * radiuskolesa)));// УГОЛ ПОВОРОТА КОЛЕСА =(ПРОЙДЕННЫЙ ПУТЬ*360 ГРАДУСОВ)/(2ПИ*РАДИУС КОЛЕСА)
        smeshenie = ((int) (Lvsego * 512f / 4f));//КАЖДЫЕ 4 МЕТРА ДОРОГА СДВИГАЕТСЯ НА 512
        // Below the gear's top speed, the previous step's acceleration is integrated, capped at
        // that top speed. Above it, as after a downshift, tormogenie km/h is shed each step
        // instead. The car's overall maximum caps both cases.
        if (skorost < maxspeedPeredacha) {
            skorost = ((float) (yskarenie * 0.02 + predidyshskorost));// где 0,02 отрезок времени в сек
            if (skorost > maxspeedPeredacha) {
                skorost = (maxspeedPeredacha);
            }
        }
        if ((skorost > maxspeedPeredacha)) {
            skorost = (skorost - tormogenie);
        }
        if ((skorost > (~maxspeed))) {
            skorost = (~maxspeed);
        }
        // Real acceleration in km/h per second drives the body tilt. At 14 or more the car leans
        // up toward +1°; while slowing it leans toward -1°; otherwise it returns toward 0 by 0.1°
        // per step.
        yskareniepofakty = ((float) (((skorost - predidyshskorost) / 0.02)));
        if (yskareniepofakty >= 14 && tormoznaklon < 1) {
            tormoznaklon = ((float) (tormoznaklon + 0.1));
        }
        if (yskareniepofakty < 0 && tormoznaklon > -1) {
            tormoznaklon = ((float) (tormoznaklon - 0.1));
        }
        if (yskareniepofakty < 14 && yskareniepofakty >= 0 && tormoznaklon != 0) {
            if (tormoznaklon < 0) {
                tormoznaklon = ((float) (tormoznaklon + 0.1));
            }
            if (tormoznaklon > 0) {
                tormoznaklon = ((float) (tormoznaklon - 0.1));
            }
        }
        predidyshskorost = skorost;
        // Engine rpm from speed: meters per minute over the wheel circumference, times both
        // ratios, clamped to 900..6000. Example: 40 km/h with r 0.305 and ratios 4.22 and 3.81
        // gives 40·1000·16.08 / (1.916·60) ≈ 5593 rpm.
        oboroti = ((float) (skorost * 1000 * glavnperedatochnoe * peredatochnoe / (6.28318 * radiuskolesa * 60)));//РАСЧЕТ ОБОРОТОВ
        if (oboroti > 6000) {
            oboroti = (6000);
        }// Ограничитель оборотов
        if (oboroti < 900) {
            oboroti = (900);
        }// Ограничитель оборотов в нулевой точке
        // The target needle angle is -240° at 6000 rpm. The drawn needle moves toward it by
        // 240/gear-top-speed degrees per step, i.e. 6° for a gear topping out at 40 km/h.
        gradtahometr = ((int) ((-240) * oboroti / 6000));
        if (gradtahometrpofakty > gradtahometr) {
            gradtahometrpofakty = (gradtahometrpofakty - (240f / maxspeedPeredacha));
        }
        if (gradtahometrpofakty < gradtahometr) {
            gradtahometrpofakty = (gradtahometrpofakty + (240f / maxspeedPeredacha));
        }                    //Грубый расчет движения стрелки тахометра в GAME
        moshnost = ((int) (moshdvigatel9 * ((oboroti / 6000) + (oboroti / 6000) * (oboroti / 6000) - (oboroti / 6000) * (oboroti / 6000) * (oboroti / 6000))));
        krytmoment = ((int) (9550 * moshnost / oboroti));
        t9ga = ((int) (krytmoment * glavnperedatochnoe * peredatochnoe * 0.89 / radiuskolesa));// Сила тяги
        tractionForce = ((float) (t9ga / ((~massa) * 9.81)));
        omega = ((float) (0.0086 * (1 + 0.005 * ((skorost * skorost) * 25f / 324f))));
        // Nitro is active while n20da is 1 and fewer than timeNitro ms have passed since the
        // press. It adds yskarNitro m/s², which is 3.6 × yskarNitro km/h per second. When time
        // runs out, n20da is cleared, which also hides the N2O label.
        if (System.currentTimeMillis() - startn20 < timeNitro && n20da == 1) {
            yskarenie = ((float) (((tractionForce - omega) * 9.81 / (1.04 + 0.05 * peredatochnoe * peredatochnoe) + yskarNitro) * 3.6));
        } else {
            n20da = 0;
            yskarenie = ((float) (((tractionForce - omega) * 9.81) * 3.6 / (1.04 + 0.05 * peredatochnoe * peredatochnoe)));
        }
        // Keeps the time of the last step at or below 60 km/h, so it stops changing once the car
        // passes 60; if the car never goes faster, it ends equal to the finish time. The 100 km/h
        // time works the same way.
        if (skorost <= 60) {
            dopolnitTime1 = System.currentTimeMillis() - nachaloRace;
        }
        if (skorost <= 100) {
            dopolnitTime2 = System.currentTimeMillis() - nachaloRace;
        }
    }

    /**
     * The same physics step for the opponent, with its own state. Shifting differs by mode. Mode 1
     * replays the recorded step counts of the other player's upshifts and nitro. Mode 2 shifts at
     * random rpm thresholds and fires nitro on the first upshift. smeshenieIgrok places the
     * opponent relative to the player's road offset.
     */
    void rasschettachki2() {
        Lvsego1 = (Lvsego1 + skorost1 / 180);//Пройденное расстояние
        if (Lvsego1 >= km) {
            Lvsego1 = (km);
            konecGonkiIgrok = true;
        }
        // Counts steps, the unit zapisVrem9 stores for shift ticks, so a recorded value matches
        // the step at which that player shifted.
        timerIgroka = (timerIgroka + 1);//Количество пройденных отрезков времени по 0,02 сек
        konecRaceIgrok=System.currentTimeMillis() - nachaloRace;
        graduspovorota1 = -((float) ((Lvsego1 * 360) / (6.2832 * radiuskol)));// УГОЛ ПОВОРОТА КОЛЕСА =(ПРОЙДЕННЫЙ ПУТЬ*360 ГРАДУСОВ)/(2ПИ*РАДИУС КОЛЕСА)
        // Offset from the player's car in pixels, 128 per meter of lead; an opponent 2 m ahead is
        // drawn 256 units further right.
        smeshenieIgrok = ((int) ((Lvsego1 * 512f / 4f) - smeshenie));//Смещение соперника относительно моей машины
        if (onlineLi == 1) {
            // Upshift when the step count reaches the recorded tick. A recorded 0 is skipped, and
            // the peredachaIgrok check only lets the gear rise.
            if (timerIgroka >= (~vrempereda41Igrok) && (~vrempereda41Igrok) != 0 && peredachaIgrok < 2) {
                peredachaIgrok = 2;
            }
            if (timerIgroka >= (~vrempereda42Igrok) && (~vrempereda42Igrok) != 0 && peredachaIgrok < 3) {
                peredachaIgrok = 3;
            }
            if (timerIgroka >= (~vrempereda43Igrok) && (~vrempereda43Igrok) != 0 && peredachaIgrok < 4) {
                peredachaIgrok = 4;
            }
            if (timerIgroka >= (~vrempereda44Igrok) && (~vrempereda44Igrok) != 0 && peredachaIgrok < 5) {
                peredachaIgrok = 5;
            }
            if (timerIgroka >= (~vrempereda45Igrok) && (~vrempereda45Igrok) != 0 && peredachaIgrok < 6) {
                peredachaIgrok = 6;
            }
            // In a 1000 m race, fallbacks for recordings without a shift. Gear 2 checks for
            // 1389101, the value zapisVrem9 stores for vrm1 when no shift into second gear
            // happened; gears 3 to 6 check for 0. While the engine sits at 6000 rpm in that gear,
            // dopolnitqw counts steps, and after 85 of them (1.7 s) the opponent shifts up. The
            // counter is shared and resets only on such a shift.
            if (km == 1000) {
                if ((~vrempereda41Igrok) == 1389101 && oboroti1 == 6000 && peredachaIgrok == 1) {
                    dopolnitqw = (dopolnitqw + 1);
                    if (dopolnitqw >= 85) {
                        dopolnitqw = 0;
                        peredachaIgrok = 2;
                    }
                }
                if ((~vrempereda42Igrok) == 0 && oboroti1 == 6000 && peredachaIgrok == 2) {
                    dopolnitqw = (dopolnitqw + 1);
                    if (dopolnitqw >= 85) {
                        dopolnitqw = 0;
                        peredachaIgrok = 3;
                    }
                }
                if ((~vrempereda43Igrok) == 0 && oboroti1 == 6000 && peredachaIgrok == 3) {
                    dopolnitqw = (dopolnitqw + 1);
                    if (dopolnitqw >= 85) {
                        dopolnitqw = 0;
                        peredachaIgrok = 4;
                    }
                }
                if ((~vrempereda44Igrok) == 0 && oboroti1 == 6000 && peredachaIgrok == 4) {
                    dopolnitqw = (dopolnitqw + 1);
                    if (dopolnitqw >= 85) {
                        dopolnitqw = 0;
                        peredachaIgrok = 5;
                    }
                }
                if ((~vrempereda45Igrok) == 0 && oboroti1 == 6000 && peredachaIgrok == 5) {
                    dopolnitqw = (dopolnitqw + 1);
                    if (dopolnitqw >= 85) {
                        dopolnitqw = 0;
                        peredachaIgrok = 6;
                    }
                }
            }
            // Nitro fires on the exact recorded step. A stored 0 never matches, because
            // timerIgroka is already at least 1 here.
            if ((~vremN2OdaIgrok) == timerIgroka) {
                n20daIgrok = 1;
                startn20Igrok = System.currentTimeMillis();
            }
        }
        // Runs once per gear change, tracked by peredachaIgrokproshla9. It loads the new gear's
        // ratio and top speed. On a downshift, braking per step becomes a fiftieth of the drop in
        // top speed, but never less than the largest braking used before.
        if (peredachaIgrokproshla9 != peredachaIgrok) {
            if (peredachaIgrokproshla9 > peredachaIgrok) {
                tormogenie1 = (maxspeedPeredacha1);
            }
            if (peredachaIgrok == 1) {
                peredatka = (peredato4n1Igrok);
            }
            if (peredachaIgrok == 2) {
                peredatka = (peredato4n2Igrok);
            }
            if (peredachaIgrok == 3) {
                peredatka = (peredato4n3Igrok);
            }
            if (peredachaIgrok == 4) {
                peredatka = (peredato4n4Igrok);
            }
            if (peredachaIgrok == 5) {
                peredatka = (peredato4n5Igrok);
            }
            if (peredachaIgrok == 6) {
                peredatka = (peredato4n6Igrok);
            }
            maxspeedPeredacha1 = ((float) (2.2619448E06 * radiuskol / ((glavperedato4nIgrok * peredatka) * 1000)));
            if (peredachaIgrokproshla9 > peredachaIgrok) {
                tormogenie1 = (tormogenie1 - maxspeedPeredacha1) / 50;
                if (tormogeniepredidushee1 >= tormogenie1) {
                    tormogenie1 = (tormogeniepredidushee1);
                } else {
                    tormogeniepredidushee1 = (tormogenie1);
                }
            }
            peredachaIgrokproshla9 = peredachaIgrok;
        }
        if (skorost1 < maxspeedPeredacha1) {
            skorost1 = ((float) (yskarenie1 * 0.02 + predidyshskorost1));// где 0,02 отрезок времени в сек
            if (skorost1 > maxspeedPeredacha1) {
                skorost1 = (maxspeedPeredacha1);
            }
        }
        if ((skorost1 > maxspeedPeredacha1)) {
            skorost1 = (skorost1 - tormogenie1);
        }
        if ((skorost1 > (~maxSpeedIgrok))) {
            skorost1 = (~maxSpeedIgrok);
        }
        yskareniepofakty1 = ((float) (((skorost1 - predidyshskorost1) / 0.02)));
        if (yskareniepofakty1 >= 14 && tormoznaklon1 < 1) {
            tormoznaklon1 = ((float) (tormoznaklon1 + 0.1));
        }
        if (yskareniepofakty1 < 0 && tormoznaklon1 > -1) {
            tormoznaklon1 = ((float) (tormoznaklon1 - 0.1));
        }
        if (yskareniepofakty1 < 14 && yskareniepofakty1 >= 0 && tormoznaklon1 != 0) {
            if (tormoznaklon1 < 0) {
                tormoznaklon1 = ((float) (tormoznaklon1 + 0.1));
            }
            if (tormoznaklon1 > 0) {
                tormoznaklon1 = ((float) (tormoznaklon1 - 0.1));
            }
        }
        predidyshskorost1 = skorost1;
        oboroti1 = ((float) (skorost1 * 1000 * glavperedato4nIgrok * peredatka / (6.28318 * radiuskol * 60)));//РАСЧЕТ ОБОРОТОВ
        if (oboroti1 > 6000) {
            oboroti1 = (6000);
        }// Ограничитель оборотов
        if (oboroti1 < 900) {
            oboroti1 = (900);
        }// Ограничитель оборотов в нулевой точке
        moshnost1 = ((int) (lsIgrok * 0.7355f * ((oboroti1 / 6000) + (oboroti1 / 6000) * (oboroti1 / 6000) - (oboroti1 / 6000) * (oboroti1 / 6000) * (oboroti1 / 6000))));
        krytmoment1 = ((int) (9550 * moshnost1 / oboroti1));
        t9ga1 = ((int) (krytmoment1 * glavperedato4nIgrok * peredatka * 0.89 / radiuskol));// Сила тяги
        tractionForceOpponent = ((float) (t9ga1 / ((~massaIgroka) * 9.81)));
        omega1 = ((float) (0.0086 * (1 + 0.005 * ((skorost1 * skorost1) * 25f / 324f))));
        if (System.currentTimeMillis() - startn20Igrok < timeNitroIgrok && n20daIgrok == 1) {
            yskarenie1 = ((float) (((tractionForceOpponent - omega1) * 9.81 / (1.04 + 0.05 * peredatka * peredatka) + yskarNitroIgrok) * 3.6));
        } else {
            n20daIgrok = 0;
            yskarenie1 = ((float) (((tractionForceOpponent - omega1) * 9.81) * 3.6 / (1.04 + 0.05 * peredatka * peredatka)));
        }
        if (skorost1 <= 60) {
            dopolnitTime3 = System.currentTimeMillis() - nachaloRace;
        }
        if (skorost1 <= 100) {
            dopolnitTime4 = System.currentTimeMillis() - nachaloRace;
        }
        // Bot shifting. Each gear shifts up when rpm reaches its random threshold; shifts into 5th
        // and 6th also need kolvoperedIgrok to allow them. The checks run from high gear to low so
        // one step shifts at most once. The first upshift also starts nitro when the bot has a
        // nitro level.
        if (onlineLi == 2) {
            if (oboroti1 >= oborotiOffline5 && peredachaIgrok == 5 && (~kolvoperedIgrok) > peredachaIgrok) {
                peredachaIgrok = 6;
            }
            if (oboroti1 >= oborotiOffline4 && peredachaIgrok == 4 && (~kolvoperedIgrok) > peredachaIgrok) {
                peredachaIgrok = 5;
            }
            if (oboroti1 >= oborotiOffline3 && peredachaIgrok == 3 ) {
                peredachaIgrok = 4;
            }
            if (oboroti1 >= oborotiOffline2 && peredachaIgrok == 2 ) {
                peredachaIgrok = 3;
            }
            if (oboroti1 >= oborotiOffline1 && peredachaIgrok == 1 ) {
                peredachaIgrok = 2;
                if((~lvlNitroIgrok)>0){
                    n20daIgrok = 1;
                    startn20Igrok = System.currentTimeMillis();
                }
            }
        }
    }

    /**
     * Draws the world and dashboard back to front: buildings, billboards, road, traffic light,
     * both cars, shift paddles, dashboard, tachometer, speed, gear and N2O label. Everything
     * scrolls by smeshenie at 128 pixels per meter, so banner1 at x 700 reaches the left edge
     * after about 5.5 m.
     */
    void pokazmashinipriboriitd() {
        spriteBatch.draw(zdanie, (0f - smeshenie + zdaniedlin), 280f, 1024f, 232f);
        spriteBatch.draw(zdanie, (1024f - smeshenie + zdaniedlin), 280f, 1024f, 232f);
        spriteBatch.draw(zdanie, (2048f - smeshenie + zdaniedlin), 280f, 1024f, 232f);
        spriteBatch.draw(textureRegions.get("banner1"), (700f - smeshenie), 280f, 150f, 150f);
        spriteBatch.draw(textureRegions.get("banner2"), (3000f - smeshenie), 280f, 150f, 150f);
        spriteBatch.draw(textureRegions.get("banner3"), (7000f - smeshenie), 280f, 150f, 150f);
        spriteBatch.draw(textureRegions.get("banner4"), (12000f - smeshenie), 280f, 150f, 150f);
        spriteBatch.draw(textureRegions.get("banner5"), (18000f - smeshenie), 280f, 150f, 150f);
        spriteBatch.draw(textureRegions.get("banner6"), (25000f - smeshenie), 280f, 150f, 150f);
        spriteBatch.draw(textureRegions.get("banner7"), (33000f - smeshenie), 280f, 150f, 150f);
        spriteBatch.draw(textureRegions.get("banner8"), (42000f - smeshenie), 280f, 150f, 150f);
        spriteBatch.draw(doroga, (0f - smeshenie + dorogadlin), 110f, 512f, 170f);
        spriteBatch.draw(doroga, (512f - smeshenie + dorogadlin), 110f, 512f, 170f);
        spriteBatch.draw(doroga, (1024f - smeshenie + dorogadlin), 110f, 512f, 170f);
        spriteBatch.draw(doroga, (1536f - smeshenie + dorogadlin), 110f, 512f, 170f);
        // The light follows the countdown: red at 5 to 3, yellow at 2 and 1, green from the start.
        // The green light scrolls off with the road and is no longer drawn once smeshenie reaches
        // 931.
        if (donachalaGAME >= 3) {
            spriteBatch.draw(textureRegions.get("svetoforKrasnii"), 851f, 250, 90, 180);
        }
        if (donachalaGAME < 3 && donachalaGAME > 0) {
            spriteBatch.draw(textureRegions.get("svetoforGeltii"), 851f, 250, 90, 180);
        }
        if (donachalaGAME <= 0 && smeshenie < 931) {
            spriteBatch.draw(textureRegions.get("svetoforZelenii"), 851f - smeshenie, 250, 90, 180);
        }
        otobragenieMashin();
        // The paddles are drawn narrower while pressed, as touch feedback.
        if (peredachavniz == false)//накладываем лепетак вниз
        {
            spriteBatch.draw(textureRegions.get("lepestniz"), 236, 0, 75, 150);
        } else {
            spriteBatch.draw(textureRegions.get("lepestniz"), 251, 0, 60, 150);
        }
        if (peredachavverx == false)//накладываем лепесток вверх
        {
            spriteBatch.draw(textureRegions.get("lepestverx"), 712, 0, 75, 150);
        } else {
            spriteBatch.draw(textureRegions.get("lepestverx"), 712, 0, 60, 150);
        }
        spriteBatch.draw(priborka, 212, 0, 600, 150);
        spriteBatch.draw(textureRegions.get("tablo"), 459, 000f, 108, 108);
        // The needle rotates about the dial center (54, 54) by gradtahometrpofakty degrees;
        // negative angles turn it clockwise.
        spriteBatch.draw(textureRegions.get("strelka"), 459f, 000, 54, 54, 108, 108, 1, 1, gradtahometrpofakty);

        if(onlineLi==0) {
            font.draw(spriteBatch,testRaceLabel,30,110);
        }
        // The speed digits move left as digits are added, keeping one-, two- and three-digit
        // speeds right-aligned.
        if (((int) skorost) < 10) {
            font.draw(spriteBatch, ("" + (int) skorost), 598, 44);//Скорость
        }
        if (((int) skorost) > 9 && skorost < 100) {
            font.draw(spriteBatch, ("" + (int) skorost), 591, 44);//Скорость
        }
        if (((int) skorost) > 99) {
            font.draw(spriteBatch, ("" + (int) skorost), 587, 44);//Скорость
        }
        // ~peredacha is the gear number; 0, before the start, is shown as N.
        if (((~peredacha)) == 0) {
            font.draw(spriteBatch, ("N"), 505, 29);
        } else {
            font.draw(spriteBatch, (((~peredacha) + "")), 505, 29);
        }
        if (n20da == 1) {
            font.draw(spriteBatch, ("N2O"), 395, 40);
        }
    }

    /**
     * Draws the opponent, shifted by smeshenieIgrok and 42 units higher, and then the player's
     * car. Each car is drawn as underside, two wheels, then body. Underside and body rotate by the
     * tilt around their center (256, 128). Wheels turn by the distance-based angle around their
     * center, scaled by the car's wheel factor. Names appear only during the countdown.
     */
    void otobragenieMashin() {
        if (onlineLi == 1||onlineLi == 2) {
            if (GAME == false) {
                font.draw(spriteBatch, nameIgrok, 35, 259);
                font.draw(spriteBatch, UserName, 35, 217);
            }
            if (netMashiniIgroka == 0) {
                spriteBatch.draw(textureRegions.get("nizmashiniIgroka"), 256f + smeshenieIgrok, 170, 256, 128, 512, 256, 1, 1, tormoznaklon1);
                spriteBatch.draw(textureRegions.get("kolesoigroka"), (smeshKolesaIgrok1 + 353) + smeshenieIgrok, 170f, 36 * KDl9KolesaOn, 36 * KDl9KolesaOn, 72 * KDl9KolesaOn, 72 * KDl9KolesaOn, 1, 1, graduspovorota1);
                spriteBatch.draw(textureRegions.get("kolesoigroka"), (smeshKolesaIgrok2 + 643) + smeshenieIgrok, 170f, 36 * KDl9KolesaOn, 36 * KDl9KolesaOn, 72 * KDl9KolesaOn, 72 * KDl9KolesaOn, 1, 1, graduspovorota1);
                spriteBatch.draw(textureRegions.get("mashinaIgroka"), 256f + smeshenieIgrok, 170, 256, 128, 512, 256, 1, 1, tormoznaklon1);
            } else {
                // Unknown opponent id: only the placeholder image, full size, unrotated and
                // without wheels.
                spriteBatch.draw(textureRegions.get("mashinaIgroka"), 256f + smeshenieIgrok, 170, 512, 256);
            }
        }
        spriteBatch.draw(textureRegions.get("nizmashini"), 256, 128, 256, 128, 512, 256, 1, 1, tormoznaklon);
        spriteBatch.draw(textureRegions.get("kolesoMoi"), smeshKolesaMoi1 + 353, 128f, 36 * KDl9KolesaMoi, 36 * KDl9KolesaMoi, 72 * KDl9KolesaMoi, 72 * KDl9KolesaMoi, 1, 1, graduspovorota);
        spriteBatch.draw(textureRegions.get("kolesoMoi"), smeshKolesaMoi2 + 643, 128f, 36 * KDl9KolesaMoi, 36 * KDl9KolesaMoi, 72 * KDl9KolesaMoi, 72 * KDl9KolesaMoi, 1, 1, graduspovorota);
        spriteBatch.draw(textureRegions.get("mashina"), 256, 128, 256, 128, 512, 256, 1, 1, tormoznaklon);
    }

    /**
     * Every key release is reported as handled and nothing else happens.
     */
    @Override
    public boolean keyUp(int keycode) {
        return true;
    }

    /**
     * Nothing is saved or stopped. The race clock is wall time, so time spent paused still counts
     * toward the finish time.
     */
    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    /**
     * Stops routing input here when another screen takes over; resources are kept until dispose.
     */
    @Override
    public void hide() {
        Gdx.input.setInputProcessor(null);
    }
    /**
     * Stores the surface size and recomputes the pixel-per-unit scales and the banner-adjusted
     * strip width, the same way show does.
     */
    public void setSize (int w, int h) {
        this.width = w;
        this.height = h;
        ppuX = (float)width/CAMERA_WIDTH ;
        ppuY = (float)height/CAMERA_HEIGHT;
        if (game.getInternet()==1){widthBanner=(int)(game.getAdwWeight()/ppuX)+1;}else{widthBanner=0;}
        dlindorogi=1000-widthBanner;
    }
    /**
     * libGDX calls this on every surface size change, which keeps touch scaling and the strip
     * width in step with the window.
     */
    @Override
    public void resize(int width, int height) {
        setSize(width, height);
        this.width = width;
        this.height = height;
    }

    /**
     * Each frame sets a fixed camera at the world center, so the view is always 1024×512 world
     * units, and clears to black. All drawing and race logic then run in showMenu inside one
     * begin/end pair. The delta argument is ignored; timing comes from System.currentTimeMillis.
     */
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
    public boolean keyTyped(char character) {
        return false;
    }

    /**
     * Releases every loaded resource, each in its own try block. A resource that was never
     * created, such as muzika with the volume off or everything when no car is owned, therefore
     * does not stop the rest. zagryzkadannixTachki and touchUp call it just before switching
     * screens.
     */
    @Override
    public void dispose() {
        Gdx.input.setInputProcessor(null);
        try {
            game.dispose();
        } catch (Exception e) {
        }
        try {
            zdanie.dispose();
        } catch (Exception e) {
        }
        try {
            bannerki.dispose();
        } catch (Exception e) {
        }
        try {
            pedal.dispose();
        } catch (Exception e) {
        }
        try {
            nitro.dispose();
        } catch (Exception e) {
        }
        try {
            exit.dispose();
        } catch (Exception e) {
        }
        try {
            dorozhka.dispose();
        } catch (Exception e) {
        }
        try {
            exitRace.dispose();
        } catch (Exception e) {
        }
        try {
            zvezdi.dispose();
        } catch (Exception e) {
        }
        try {
            bgExit.dispose();
        } catch (Exception e) {
        }
        try {
            bg.dispose();
        } catch (Exception e) {
        }
        try {
            knopka.dispose();
        } catch (Exception e) {
        }
        try {
            muzika.dispose();
        } catch (Exception e) {
        }
        try {
            priborka.dispose();
        } catch (Exception e) {
        }
        try {
            speedometr.dispose();
        } catch (Exception e) {
        }
        try {
            mashinaProtivnikaTextura.dispose();
        } catch (Exception e) {
        }
        try {
            mashiki.dispose();
        } catch (Exception e) {
        }
        try {
            svetofor.dispose();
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
            lepestki.dispose();
        } catch (Exception e) {
        }
        try {
            doroga.dispose();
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
     * Dragging is ignored, so a press that slides off a paddle is judged only by where touchUp
     * finds it.
     */
    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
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
     * Turns a touch into world units, flipping y because screen y grows downward: world y =
     * (height − y)/ppuY, world x = x/ppuX. During the race it only arms the paddles and pedal, and
     * touchUp performs the action. Nitro fires at once, and only once. On the results screen it
     * arms the exit button.
     */
    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        if (GonkaOff == 0) {
            if ((height - y) / ppuY >= 0 && (height - y) / ppuY <= 150 && x / ppuX >= 225 && x / ppuX <= 311 && GAME == true && konecGonki == false) {
                peredachavniz = true;         //Нажатие на кнопку передачи назад
                knopka.play();
            }
            if ((height - y) / ppuY >= 0 && (height - y) / ppuY <= 150 && x / ppuX >= 712 && x / ppuX <= 798 && GAME == true && konecGonki == false) {
                peredachavverx = true;        //Нажатие на кнопку передачи вперед
                knopka.play();
            }
            // The pedal works only during the countdown, where it feeds the pre-start rev
            // simulation.
            if ((height - y) / ppuY >= 0 && (height - y) / ppuY <= 200 && x / ppuX >= 850 && x / ppuX <= 950 && GAME == false) {
                pedalka = true;               // Нажатие на педаль
                knopka.play();
            }
            // Nitro: n20 drops to 0 so the button cannot fire again, and startn20 starts the boost
            // timer. The current step count is kept so zapisVrem9 can save it as vrm6.
            if ((height - y) / ppuY >= 25 && (height - y) / ppuY <= 84 && x / ppuX >= 0 && x / ppuX <= 236 && GAME == true && n20 == 1) {
                n20 = 0;
                n20da = 1;
                startn20 = System.currentTimeMillis();
                startn20NaOtpravky = (long) vrem9gonki;
                knopka.play();
            }//нажатие на нитро

        } else {                                                 //Нажатие на меню с цифрами гонки
            // The exit box follows exitRace: x 348..676 in a test race and 390..718 with an
            // opponent, y 148..230 for the 82-unit button height.
            if ((height - y) / ppuY >= 148 && (height - y) / ppuY <= 230 && x / ppuX >= 348 && x / ppuX <= 676 && onlineLi == 0) {
                Nazad = true;
                knopka.play();
            }
            if ((height - y) / ppuY >= 148 && (height - y) / ppuY <= 230 && x / ppuX >= 390 && x / ppuX <= 718 && onlineLi == 1) {
                Nazad = true;
                knopka.play();
            }
            if ((height - y) / ppuY >= 148 && (height - y) / ppuY <= 230 && x / ppuX >= 390 && x / ppuX <= 718 && onlineLi == 2) {
                Nazad = true;
                knopka.play();
            }
        }
        return true;
    }

    /**
     * Called each time a key is pressed. Will only be called once even if the key is held down.
     *
     * @param keycode one of the constants in {@link Input.Keys}
     * @return whether the input was processed
     */

    @Override
    public boolean keyDown(int keycode) {
        // Every key, including the back key caught in show, is consumed without action, so back
        // does not leave the race.
        return true;
    }

    /**
     * Completes presses armed in touchDown. A shift paddle released inside its own box shifts. The
     * exit button leaves through game.PokinytGonky, dispose and a new screen: garage after a test
     * race, gorod otherwise. All press flags are then cleared. Only Android releases are handled;
     * elsewhere this returns false and the flags stay set.
     */
    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        if (Gdx.app.getType().equals(Application.ApplicationType.Android)) {
            if ((height - y) / ppuY >= 0 && (height - y) / ppuY <= 150 && x / ppuX >= 225 && x / ppuX <= 311 && peredachavniz == true) {
                peredacha(1);
            }
            if ((height - y) / ppuY >= 0 && (height - y) / ppuY <= 150 && x / ppuX >= 712 && x / ppuX <= 798 && peredachavverx == true) {
                peredacha(0);
            }
            if ((height - y) / ppuY >= 148 && (height - y) / ppuY <= 230 && x / ppuX >= 348 && x / ppuX <= 676 && onlineLi == 0 && Nazad) {
                game.PokinytGonky();
                dispose();
                game.setScreen(game.garage);
            }
            if ((height - y) / ppuY >= 148 && (height - y) / ppuY <= 230 && x / ppuX >= 390 && x / ppuX <= 718 && onlineLi == 1 && Nazad) {
                game.PokinytGonky();
                dispose();
                game.setScreen(game.gorod);
            }
            if ((height - y) / ppuY >= 148 && (height - y) / ppuY <= 230 && x / ppuX >= 390 && x / ppuX <= 718 && onlineLi == 2 && Nazad) {
                game.PokinytGonky();
                dispose();
                game.setScreen(game.gorod);
            }
            //Отжатие передачи
            peredachavniz = false;
            peredachavverx = false;
            pedalka = false;
            Nazad = false;
            return true;
        }
        return false;
    }

    /**
     * Shifts the player's gear: 1 shifts down but not below first, 0 shifts up but not past
     * kolvoperedach. The first time each gear from 2 to 6 is reached, the step count is stored
     * complemented in timeperadacha1..5. zapistimeperedachi holds the highest gear already
     * recorded, so upshifting again after a downshift keeps the first time. Afterwards the gear's
     * ratio and top speed are loaded.
     */
    void peredacha(int a)//Здесь записываем времена подключения передач
    {
        if (a == 1 && (~peredacha) > 1) {
            peredacha = (~((~peredacha) - 1));
            // Keeps the old gear's top speed for the braking calculation below.
            tormogenie = (maxspeedPeredacha);
        }//     Уменьшаем передачу на 1
        if (a == 0 && (~peredacha) < (~kolvoperedach)) {
            peredacha = (~((~peredacha) + 1));
            if (zapistimeperedachi < (~peredacha)) {
                zapistimeperedachi = (~peredacha);
                if ((~peredacha) == 2) {
                    timeperadacha1 = (~(long) vrem9gonki);
                }
                if ((~peredacha) == 3) {
                    timeperadacha2 = (~(long) vrem9gonki);
                }
                if ((~peredacha) == 4) {
                    timeperadacha3 = (~(long) vrem9gonki);
                }
                if ((~peredacha) == 5) {
                    timeperadacha4 = (~(long) vrem9gonki);
                }
                if ((~peredacha) == 6) {
                    timeperadacha5 = (~(long) vrem9gonki);
                }
            }
        }     //Увеличиваем передачу на 1
        // peredacha values -2 to -7 are gears 1 to 6, complemented.
        if (peredacha == -2) {
            peredatochnoe = (peredatochnoe1);
        }
        if (peredacha == -3) {
            peredatochnoe = (peredatochnoe2);
        }
        if (peredacha == -4) {
            peredatochnoe = (peredatochnoe3);
        }
        if (peredacha == -5) {
            peredatochnoe = (peredatochnoe4);
        }
        if (peredacha == -6) {
            peredatochnoe = (peredatochnoe5);
        }
        if (peredacha == -7) {
            peredatochnoe = (peredatochnoe6);
        }//Устанавливаем уже переменную из файла
        // Top speed at 6000 rpm for the new gear, the same formula zagryzkadannixTachki uses for
        // first gear.
        maxspeedPeredacha = ((float) (2.2619448E06 * radiuskolesa / ((glavnperedatochnoe * peredatochnoe) * 1000)));//Уже с радиусом колеса
        if (a == 1) {
            // Example: dropping from an 80 km/h gear to a 60 km/h gear gives 0.4 km/h per step, so
            // the excess is shed in 50 steps, one second. A value smaller than an earlier one is
            // replaced by it, so the braking per step never decreases during a race.
            tormogenie = (tormogenie - maxspeedPeredacha) / 50;//Расчитываем исходя из скорости переключения
            // Установка тормозной силы при переключении на шаг ниже
            if (tormogeniepredidushee >= tormogenie) {
                tormogenie = (tormogeniepredidushee);
            } else {
                tormogeniepredidushee = (tormogenie);
            }
        }//Если менше торможения предыдущего то тоже оно и трабуется
    }

    /**
     * Saves the race outcome once; zapisLuchsheeVrem9 blocks repeat calls on later frames. It
     * reads the car and progress values from GameData and rebuilds the string whose MD5 must equal
     * provdannix. On a mismatch every listed key is reset. Otherwise it updates wins and losses
     * (opponent modes only), pays out through zapisKryt, stores the shift ticks as vrm1..vrm6 and
     * writes a fresh hash over the new values.
     */
    void zapisVrem9() {
        if (zapisLuchsheeVrem9 == 0) {
            zapisLuchsheeVrem9 = 1;
            game.megstranichnii(2);
            Preferences pref = Gdx.app.getPreferences("GameData");
            int mashinka = (~pref.getInteger("mashinka"));
            int tuning1 = (~pref.getInteger("tuning1"));
            int tuning2 = (~pref.getInteger("tuning2"));
            int tuning3 = (~pref.getInteger("tuning3"));
            int tuning4 = (~pref.getInteger("tuning4"));
            long vrm1 = (~pref.getLong("vrm1"));
            long vrm2 = (~pref.getLong("vrm2"));
            long vrm3 = (~pref.getLong("vrm3"));
            long vrm4 = (~pref.getLong("vrm4"));
            long vrm5 = (~pref.getLong("vrm5"));
            long vrm6 = (~pref.getLong("vrm6"));
            int wins = (~pref.getInteger("wins"));
            int cena = (~pref.getInteger("cena"));
            int tunNitro = (~pref.getInteger("tuningNitro"));
            int Nitro = (~pref.getInteger("Nitro"));
            int dopolnit = (~pref.getInteger("dopolntit"));
            int glavperedat = (~pref.getInteger("glavperedato4noe"));
            int peredat1 = (~pref.getInteger("peredato4noe1"));
            int peredat2 = (~pref.getInteger("peredato4noe2"));
            int peredat3 = (~pref.getInteger("peredato4noe3"));
            int peredat4 = (~pref.getInteger("peredato4noe4"));
            int peredat5 = (~pref.getInteger("peredato4noe5"));
            int peredat6 = (~pref.getInteger("peredato4noe6"));
            String provdannix = pref.getString("provdannix"); //Проверка даннх
            // Each value is complemented on read and complemented back here (0xFFFFFFFFFFFFFFFFL ^
            // x equals ~x for a long), so the string is built from the stored numbers themselves.
            // nevcodirovanaya2 below uses the same order, so the hash written there passes this
            // check next time.
            String nevcodirovanaya = ("5277726" + Integer.toString(~mashinka) + Integer.toString(~tuning1) + Integer.toString(~tuning2) + Integer.toString(~tuning3) + Integer.toString(~tuning4) + Integer.toString(~wins) + Integer.toString(~cena) + Long.toString(0xFFFFFFFFFFFFFFFFl ^ vrm1) + Long.toString(0xFFFFFFFFFFFFFFFFl ^ vrm2) + Long.toString(0xFFFFFFFFFFFFFFFFl ^ vrm3) + Long.toString(0xFFFFFFFFFFFFFFFFl ^ vrm4) + Long.toString(0xFFFFFFFFFFFFFFFFl ^ vrm5) + Long.toString(0xFFFFFFFFFFFFFFFFl ^ vrm6) + Integer.toString(~tunNitro) + Integer.toString(~Nitro) + Integer.toString(~dopolnit) + Integer.toString(~glavperedat) + Integer.toString(~peredat1) + Integer.toString(~peredat2) + Integer.toString(~peredat3) + Integer.toString(~peredat4) + Integer.toString(~peredat5) + Integer.toString(~peredat6));
            String huck = getMd(nevcodirovanaya);
            if (!huck.equals(provdannix)) {
                // Mismatch: every key in the string is set to 0 and provdannix receives the hash
                // of a fixed literal.
                pref.putInteger("mashinka", 0);
                pref.putInteger("tuning1", 0);
                pref.putInteger("tuning2", 0);
                pref.putInteger("tuning3", 0);
                pref.putInteger("tuning4", 0);
                pref.putLong("vrm1", 0);
                pref.putLong("vrm2", 0);
                pref.putLong("vrm3", 0);
                pref.putLong("vrm4", 0);
                pref.putLong("vrm5", 0);
                pref.putLong("vrm6", 0);
                pref.putInteger("wins", 0);
                pref.putInteger("cena", 0);
                pref.putInteger("tuningNitro", 0);
                pref.putInteger("Nitro", 0);
                pref.putInteger("dopolntit", 0);
                pref.putInteger("glavperedato4noe", 0);
                pref.putInteger("peredato4noe1", 0);
                pref.putInteger("peredato4noe2", 0);
                pref.putInteger("peredato4noe3", 0);
                pref.putInteger("peredato4noe4", 0);
                pref.putInteger("peredato4noe5", 0);
                pref.putInteger("peredato4noe6", 0);
                huck = getMd("527772600000000000000000000000");
                pref.putString("provdannix", huck);
            } else {
                if (onlineLi == 1||onlineLi == 2) {
                    // Loss: the loss counter rises. Once it passes 1, one win is taken back and
                    // losses restart at 0; with no wins to take, the counter stays at 2. The
                    // rating drops by 1. Example: wins 1, losses 1, then a loss gives wins 0,
                    // losses 0.
                    if(itoggonki == 1) {      //Поражение
                        dopolnit = (~(~dopolnit + 1));
                        if ((~dopolnit) > 1) {
                            if ((~wins) > 0) {
                                wins = (~((~wins) - 1));
                                dopolnit = -1;    //Сброс на 0
                            } else {
                                dopolnit = -3;      //Сброс на 2
                            }
                        }
                        zapisKryt(0,-1);
                    }
                    // Win: when the win counter reaches 3 it resets to 0, and the payout is 1
                    // dollar plus the car's rating reward; smaller counts pay only the rating.
                    // zachislitdollar chooses the popup drawn in exitRace.
                    if(itoggonki == 2) {
                        wins = (~((~wins)+ 1));    //Победа
                        if ((~wins)>=3) {
                            wins = -1;          //Сброс на 0 побед
                            zapisKryt(1,(~zachislkryt));//Зачисление баксов
                            zachislitdollar = 1;
                        } else {
                            zapisKryt(0,(~zachislkryt));//Только Крыты
                            zachislitdollar = 2;
                        }
                    }
                    // Counters shown on the results panel.
                    itog1 = (~wins);
                    itog2 = (~dopolnit);
                }
                // Shift ticks come from peredacha. A missing shift into gear 2 is saved as 1389101
                // instead of 0 (-1389102 complemented), the value rasschettachki2 checks for its
                // 1000 m fallback. vrm6 is the step at which nitro was pressed, 0 if it never was.
                long vrm1g = timeperadacha1;      //Сохраняем
                if ((0xFFFFFFFFFFFFFFFFl ^ vrm1g) == 0) {
                    vrm1g = -1389102;
                }
                long vrm2g = timeperadacha2;
                long vrm3g = timeperadacha3;
                long vrm4g = timeperadacha4;      //Сохраняем
                long vrm5g = timeperadacha5;
                long vrm6g= (~startn20NaOtpravky);
                String nevcodirovanaya2 = ("5277726" + Integer.toString(~mashinka) + Integer.toString(~tuning1) + Integer.toString(~tuning2) + Integer.toString(~tuning3) + Integer.toString(~tuning4) + Integer.toString(~wins) + Integer.toString(~cena) + Long.toString(0xFFFFFFFFFFFFFFFFl ^ vrm1g) + Long.toString(0xFFFFFFFFFFFFFFFFl ^ vrm2g) + Long.toString(0xFFFFFFFFFFFFFFFFl ^ vrm3g) + Long.toString(0xFFFFFFFFFFFFFFFFl ^ vrm4g) + Long.toString(0xFFFFFFFFFFFFFFFFl ^ vrm5g) + Long.toString(0xFFFFFFFFFFFFFFFFl ^ vrm6g) + Integer.toString(~tunNitro) + Integer.toString(~Nitro) + Integer.toString(~dopolnit) + Integer.toString(~glavperedat) + Integer.toString(~peredat1) + Integer.toString(~peredat2) + Integer.toString(~peredat3) + Integer.toString(~peredat4) + Integer.toString(~peredat5) + Integer.toString(~peredat6));
                pref.putInteger("wins", (~wins));
                pref.putInteger("dopolntit", (~dopolnit));
                pref.putLong("vrm1", (0xFFFFFFFFFFFFFFFFl ^ vrm1g));
                pref.putLong("vrm2", (0xFFFFFFFFFFFFFFFFl ^ vrm2g));
                pref.putLong("vrm3", (0xFFFFFFFFFFFFFFFFl ^ vrm3g));
                pref.putLong("vrm4", (0xFFFFFFFFFFFFFFFFl ^ vrm4g));
                pref.putLong("vrm5", (0xFFFFFFFFFFFFFFFFl ^ vrm5g));
                pref.putLong("vrm6", (0xFFFFFFFFFFFFFFFFl ^ vrm6g));
                pref.putString("provdannix", getMd(nevcodirovanaya2));
            }
            // One flush writes either the reset or the update.
            pref.flush();
        }
    }
    /**
     * Adds kryt to the rating (krytost, kept at 0 or above) and skokdollar to dollars, but only if
     * the saved profile matches its MD5 in repytation. The check string lists many profile values
     * in a fixed order, complemented ones turned back to their stored form, and ends with a fixed
     * suffix. On a mismatch the profile is reset to starting values and repytation set to the hash
     * of a fixed literal. Afterwards it may call game.postleader and game.ZachislBonusHour.
     */
    void zapisKryt(int skokdollar ,int kryt){
        Preferences pref = Gdx.app.getPreferences("GameData");
        int rubli = (~pref.getInteger("rubli"));
        int dollari = (~pref.getInteger("dollar"));
        int krytost = (~pref.getInteger("krytost"));
        int mishci = (~pref.getInteger("mishci"));
        int trysi = pref.getInteger("trysi");
        int shorti = pref.getInteger("shorti");
        int futbolka = pref.getInteger("futbolka");
        int napulsnik = pref.getInteger("napulsnik");
        int botinki = pref.getInteger("botinki");
        int kepki = pref.getInteger("kepki");
        int mebel = pref.getInteger("mebel");
        int tymba = pref.getInteger("tymba");
        int chasi = pref.getInteger("chasi");
        long vremraboti = pref.getLong("vremraboti");
        int obmanvremeni = pref.getInteger("obmanvremeni");
        int kakairabota = pref.getInteger("kakairabota");
        int zarabotalvsego = pref.getInteger("zarabotalvsego");
        int shoper = pref.getInteger("shoper");
        long vremzadania1 = pref.getLong("vremzadania1");
        long vremzadania2 = pref.getLong("vremzadania2");
        long vremzadania3 = pref.getLong("vremzadania3");
        long vremzadania4 = pref.getLong("vremzadania4");
        long vremzadania5 = pref.getLong("vremzadania5");
        long vremzadania6 = pref.getLong("vremzadania6");
        long vremzadania7 = pref.getLong("vremzadania7");
        long vremzadania8 = pref.getLong("vremzadania8");
        int kypta4ki = pref.getInteger("kypta4ki");
        int vsegozadaie1 = pref.getInteger("vsegozadaie1");
        int vsegozadaie2 = pref.getInteger("vsegozadaie2");
        int vsegozadaie3 = pref.getInteger("vsegozadaie3");
        int vsegozadaie4 = pref.getInteger("vsegozadaie4");
        int vsegozadaie5 = pref.getInteger("vsegozadaie5");
        int vsegozadaie6 = pref.getInteger("vsegozadaie6");
        int vsegozadaie7 = pref.getInteger("vsegozadaie7");
        int vsegozadaie8 = pref.getInteger("vsegozadaie8");
        int videoposmotrel = (~pref.getInteger("videoposmotrel"));

        int protein = pref.getInteger("protein");
        int pol = pref.getInteger("pol");
        int stena = pref.getInteger("stena");
        int okno = pref.getInteger("okno");
        int plintys = pref.getInteger("plintys");
        long vremzadania9 = pref.getLong("vremzadania9");
        long vremzadania10 = pref.getLong("vremzadania10");
        long vremzadania11 = pref.getLong("vremzadania11");
        long vremzadania12 = pref.getLong("vremzadania12");
        int vsegozadaie9 = pref.getInteger("vsegozadaie9");
        int vsegozadaie10 = pref.getInteger("vsegozadaie10");
        int vsegozadaie11 = pref.getInteger("vsegozadaie11");
        int vsegozadaie12 = pref.getInteger("vsegozadaie12");
        long vremzadania13 = pref.getLong("vremzadania13");
        long vremzadania14 = pref.getLong("vremzadania14");
        long vremzadania15 = pref.getLong("vremzadania15");
        long vremzadania16 = pref.getLong("vremzadania16");
        int vsegozadaie13 = pref.getInteger("vsegozadaie13");
        int vsegozadaie14 = pref.getInteger("vsegozadaie14");
        int vsegozadaie15 = pref.getInteger("vsegozadaie15");
        int vsegozadaie16 = pref.getInteger("vsegozadaie16");

        // Order matters: matreshka below is built in the same order, so the hash written there
        // passes this check on the next call.
        final String dlaproverki = Integer.toString(~rubli) + Integer.toString(~dollari) + Integer.toString(~krytost) +
                Integer.toString(~mishci) + Integer.toString(trysi) + Integer.toString(shorti) + Integer.toString(futbolka) +
                Integer.toString(napulsnik) + Integer.toString(botinki) + Integer.toString(kepki) + Integer.toString(mebel) +
                Integer.toString(tymba) + Integer.toString(chasi) + Long.toString(vremraboti) + Integer.toString(obmanvremeni) + Integer.toString(
                kakairabota) + Integer.toString(zarabotalvsego) + Integer.toString(shoper) + Long.toString(vremzadania1) + Long.toString(
                vremzadania2) + Long.toString(vremzadania3) + Long.toString(vremzadania4) + Long.toString(vremzadania5) + Long.toString(
                vremzadania6) + Long.toString(vremzadania7) + Long.toString(vremzadania8) + Integer.toString(kypta4ki) + Integer.toString(
                vsegozadaie1) + Integer.toString(vsegozadaie2) + Integer.toString(vsegozadaie3) + Integer.toString(vsegozadaie4) + Integer.toString(
                vsegozadaie5) + Integer.toString(vsegozadaie6) + Integer.toString(vsegozadaie7) + Integer.toString(vsegozadaie8) + Integer.toString(
                ~videoposmotrel) + Integer.toString(protein) + Integer.toString(pol) + Integer.toString(stena) + Integer.toString(okno) + Integer.toString(
                plintys) + Long.toString(vremzadania9) + Long.toString(vremzadania10) + Long.toString(
                vremzadania11) + Long.toString(vremzadania12) + Integer.toString(vsegozadaie9) + Integer.toString(
                vsegozadaie10) + Integer.toString(vsegozadaie11) + Integer.toString(vsegozadaie12) + Long.toString(
                vremzadania13) + Long.toString(vremzadania14) + Long.toString(vremzadania15) + Long.toString(
                vremzadania16) + Integer.toString(vsegozadaie13) + Integer.toString(
                vsegozadaie14) + Integer.toString(vsegozadaie15) + Integer.toString(vsegozadaie16) + "5277726";
        int proverkadannix = 0;
        final String by = pref.getString("repytation");
            final String bybi = getMd(dlaproverki);
            if (bybi.equals(by)) {
                proverkadannix = 1;
            }

        // Reset values: rubli 50 and dollar 20; trysi, pol, stena, okno and plintys at 1;
        // everything else 0.
        if (proverkadannix == 0) {
            pref.putInteger("rubli", 50);
            pref.putInteger("dollar", 20);
            pref.putInteger("krytost", 0);
            pref.putInteger("mishci", 0);
            pref.putInteger("trysi", 1);
            pref.putInteger("shorti", 0);
            pref.putInteger("futbolka", 0);
            pref.putInteger("napulsnik", 0);
            pref.putInteger("botinki", 0);
            pref.putInteger("kepki", 0);
            pref.putInteger("mebel", 0);
            pref.putInteger("tymba", 0);
            pref.putInteger("chasi", 0);
            pref.putLong("vremraboti", 0);
            pref.putInteger("obmanvremeni", 0);
            pref.putInteger("kakairabota", 0);
            pref.putInteger("zarabotalvsego", 0);
            pref.putInteger("shoper", 0);
            pref.putLong("vremzadania1", 0);
            pref.putLong("vremzadania2", 0);
            pref.putLong("vremzadania3", 0);
            pref.putLong("vremzadania4", 0);
            pref.putLong("vremzadania5", 0);
            pref.putLong("vremzadania6", 0);
            pref.putLong("vremzadania7", 0);
            pref.putLong("vremzadania8", 0);
            pref.putInteger("kypta4ki", 0);
            pref.putInteger("vsegozadaie1", 0);
            pref.putInteger("vsegozadaie2", 0);
            pref.putInteger("vsegozadaie3", 0);
            pref.putInteger("vsegozadaie4", 0);
            pref.putInteger("vsegozadaie5", 0);
            pref.putInteger("vsegozadaie6", 0);
            pref.putInteger("vsegozadaie7", 0);
            pref.putInteger("vsegozadaie8", 0);
            pref.putInteger("videoposmotrel", 0);
            pref.putInteger("protein", 0);
            pref.putInteger("pol", 1);
            pref.putInteger("stena", 1);
            pref.putInteger("okno", 1);
            pref.putInteger("plintys", 1);
            pref.putLong("vremzadania9", 0);
            pref.putLong("vremzadania10", 0);
            pref.putLong("vremzadania11", 0);
            pref.putLong("vremzadania12", 0);
            pref.putInteger("vsegozadaie9", 0);
            pref.putInteger("vsegozadaie10", 0);
            pref.putInteger("vsegozadaie11", 0);
            pref.putInteger("vsegozadaie12", 0);
            pref.putLong("vremzadania13", 0);
            pref.putLong("vremzadania14", 0);
            pref.putLong("vremzadania15", 0);
            pref.putLong("vremzadania16", 0);
            pref.putInteger("vsegozadaie13", 0);
            pref.putInteger("vsegozadaie14", 0);
            pref.putInteger("vsegozadaie15", 0);
            pref.putInteger("vsegozadaie16", 0);

            final String matreshka = "502000100000000000000000000000000000000111100000000000000005277726";
            final String huck = getMd(matreshka);
            pref.putString("repytation", huck);
            } else {
                // A loss passes kryt -1, so a result below 0 is clamped to 0 (-1 complemented).
                krytost = (~((~krytost) + kryt));
                if ((~krytost) < 0) {
                    krytost = -1;
                }
                dollari = (~((~dollari) + skokdollar));
                final String matreshka = Integer.toString(~rubli) + Integer.toString(~dollari) + Integer.toString(~krytost) +
                        Integer.toString(~mishci) + Integer.toString(trysi) + Integer.toString(shorti) + Integer.toString(futbolka) +
                        Integer.toString(napulsnik) + Integer.toString(botinki) + Integer.toString(kepki) + Integer.toString(mebel) +
                        Integer.toString(tymba) + Integer.toString(chasi) + Long.toString(vremraboti) + Integer.toString(obmanvremeni) + Integer.toString(
                        kakairabota) + Integer.toString(zarabotalvsego) + Integer.toString(shoper) + Long.toString(vremzadania1) + Long.toString(
                        vremzadania2) + Long.toString(vremzadania3) + Long.toString(vremzadania4) + Long.toString(vremzadania5) + Long.toString(
                        vremzadania6) + Long.toString(vremzadania7) + Long.toString(vremzadania8) + Integer.toString(kypta4ki) + Integer.toString(
                        vsegozadaie1) + Integer.toString(vsegozadaie2) + Integer.toString(vsegozadaie3) + Integer.toString(vsegozadaie4) + Integer.toString(
                        vsegozadaie5) + Integer.toString(vsegozadaie6) + Integer.toString(vsegozadaie7) + Integer.toString(vsegozadaie8) + Integer.toString(
                        ~videoposmotrel) + Integer.toString(protein) + Integer.toString(pol) + Integer.toString(stena) + Integer.toString(okno) + Integer.toString(
                        plintys) + Long.toString(vremzadania9) + Long.toString(vremzadania10) + Long.toString(
                        vremzadania11) + Long.toString(vremzadania12) + Integer.toString(vsegozadaie9) + Integer.toString(
                        vsegozadaie10) + Integer.toString(vsegozadaie11) + Integer.toString(vsegozadaie12) + Long.toString(
                        vremzadania13) + Long.toString(vremzadania14) + Long.toString(vremzadania15) + Long.toString(
                        vremzadania16) + Integer.toString(vsegozadaie13) + Integer.toString(
                        vsegozadaie14) + Integer.toString(vsegozadaie15) + Integer.toString(vsegozadaie16) + "5277726";
                final String huck = getMd(matreshka);
                pref.putInteger("krytost", (~krytost));
                pref.putInteger("dollar", (~dollari));
                pref.putString("repytation", huck);
            }
            pref.flush();
            // game.postleader is called with all -1 arguments only when game.TimeProverka()
            // returns 1.
            if(game.TimeProverka()==1) {
                game.postleader(-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1);
            }
        // With internet on, game.ZachislBonusHour is called with 17 and 1 after every payout.
        if(game.getInternet()==1) {
            game.ZachislBonusHour(17, 1);
        }
    }

    /**
     * Returns the 32-character lowercase hex MD5 of text, or null if MD5 is unavailable.
     */
    public String getMd(final String text) {
        final String vmd5 = md5(text);
        return vmd5;
    }

    /**
     * Hashes the string's bytes in the platform default charset and writes each digest byte as two
     * hex digits, high nibble first, so 16 bytes give 32 characters. Example: byte 0x3a becomes
     * '3' then 'a'.
     */
    private String md5(final String in) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(in.getBytes());
            byte[] digestBytes = digest.digest();
            int len = digestBytes.length;
            // len << 1 sizes the builder for two characters per byte.
            StringBuilder sb = new StringBuilder(len << 1);
            for (int i = 0; i < len; i++) {
                sb.append(Character.forDigit((digestBytes[i] & 0xf0) >> 4, 16));
                sb.append(Character.forDigit(digestBytes[i] & 0x0f, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when MessageDigest has no MD5 algorithm.
        return null;

    }

}
