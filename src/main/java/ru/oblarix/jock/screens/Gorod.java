/*
 * Runs the city map screen: a map with office, race, bank, shop and house buildings, a help
 * button, an overlay for picking a race type and distance, and a spinner plus close button while
 * an online match is being set up. show() first checks saved progress against a stored MD5 digest,
 * then loads the car's tuned stats from preferences, then loads textures, labels and music, and
 * registers this object for input. Each render() calls showMenu(), which draws the map, polls the
 * game object for waiting state and switches to the race screen once the game reports it is ready.
 * touchDown() only marks a pressed button; touchUp() acts on it if the release lands in the same
 * area. Most car fields are held as bitwise complements and are flipped back with ~ before use.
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
 * Acts as both the screen and its own input processor; show() registers it, and hide() and
 * dispose() unregister it.
 */
public class Gorod implements Screen, InputProcessor {

    String UserName;

    public OrthographicCamera cam;
    private  Texture fon;
    private  Texture flagi;
    private  Texture flagiobvod;
    private  Texture images;
    private Texture rama;
    private  Texture zdania;
    private  Texture domik;
    private  Texture ofice;
    private Texture fonka;
    private  Texture close;
    private SpriteBatch spriteBatch;
    private int height;
    Music muzika;
    private Texture load;
    private Texture obvodoffice;
    /**
     * Sub-images cut from the loaded sheets, looked up by name in showMenu() and in dispose().
     */
    public Map<String, TextureRegion> textureRegions = new HashMap<String, TextureRegion>();
    private int width;
    /**
     * Screen pixels per world unit, used to turn touch coordinates into the 1024x512 world space;
     * setSize() recomputes them.
     */
    public float ppuX, ppuY;
    /**
     * Fixed world size: everything is drawn and hit-tested in these units whatever the screen
     * resolution.
     */
    float CAMERA_WIDTH = 1024f;
    float CAMERA_HEIGHT = 512f;
    /**
     * Pressed-state flags: touchDown() sets them, showMenu() draws the pressed look, touchUp()
     * acts on them and then clears them all.
     */
    boolean ofis = false;
    boolean gonki = false;
    boolean bank = false;
    boolean dom = false;
    boolean magaz = false;
    boolean m402online = false;
    boolean m1000online = false;
    boolean m402offline = false;
    boolean m1000offline = false;
    boolean back = false;
    boolean help = false;
    boolean closer = false;
    /**
     * Set to 1 once the game reports an online race is ready; render() then stops drawing and
     * switches screens.
     */
    int perehod;
    /**
     * Guard so the switch in render() disposes and calls setScreen only once, even if render()
     * runs again.
     */
    int perehodka;
    /**
     * Copied from the game in show(); if any is above zero the bank wobbles to draw attention.
     */
    int bonusvaluta1 = 0;
    int bonusvaluta2 = 0;
    int bonusvaluta3 = 0;
    /**
     * Current bank tilt in degrees; vpomoshpovoroty is its direction (0 rising, 1 falling).
     */
    int graduspovorota = 0;
    int vpomoshpovoroty = 0;
    /**
     * 1 while the shop is pressed; shows the spinner over the shop until touchUp() or dispose()
     * resets it.
     */
    int vmagaz;
    int ta4ka = -1; // номер выбранной машины (хранится инвертированным)
    /**
     * Car stats below are stored as complements (massa holds ~mass), set in zagryzka() and decoded
     * with ~ when sent to the game.
     */
    int massa;
    int maxspeed;
    float radiuskolesa;
    int ls;
    int kolvoperedach;
    /**
     * 0 shows the city map and its buttons; 1 shows the race-choice overlay, and only that
     * overlay's buttons respond.
     */
    int viborKM;
    /**
     * Spinner angle shared by both spinners; gradustime is the last time it stepped, in
     * milliseconds.
     */
    int gradus = 0;
    long gradustime = 0;
    private BitmapFont font;
    private BitmapFont font2;
    /**
     * Counts frames spent waiting in one state; after 250 the wait is abandoned.
     */
    int ogidanie;
    /**
     * Copied from game.WaitGorod() each frame; any non-zero value blocks normal buttons and Back,
     * and 1 or 3 shows the spinner.
     */
    int waitGorod;
    Sound knopka;
    String testRaceText;
    String raceLabel;
    String authorizeText;
    String officeLabel;
    String bankLabel;
    String shopLabel;
    String houseLabel;
    String timeoutText;
    /**
     * 1 selects the Russian texts and sheet, any other game language selects English.
     */
    int languageLocal;

    /**
     * Gear ratio values, held as complements of the saved preference values.
     */
    int glavnperedatochnoe;
    int peredatochnoe1;
    int peredatochnoe2;
    int peredatochnoe3;
    int peredatochnoe4;
    int peredatochnoe5;
    int peredatochnoe6;
    /**
     * Six saved long values, held as complements; vrm1 also decides between an online and a test
     * race.
     */
    long vrm1;
    long vrm2;
    long vrm3;
    long vrm4;
    long vrm5;
    long vrm6;
    int lvlNitro;
    /**
     * Complement of the sum of the three tuning levels and the nitro level.
     */
    int lvlUpdateMoi;
    MyGame game;

    public Gorod(MyGame game) {
        this.game = game;
    }

    @Override
    public void show() {
// Resets transition and wait state so a screen shown again starts on the plain map.
perehod=0;
perehodka=0;
        ogidanie=0;
        // Called on every show with argument 2; its effect is defined in the game object.
        game.internet(2);
        // The check must run before zagryzka(), because it can reset saved values to zero and
        // flush them, and zagryzka() must read the result.
        proverka();
        zagryzka();
        waitGorod=0;
        viborKM=0;
        vmagaz=0;
        // Must be set before loadTextures(), which picks the label set and back-button image from
        // it.
        if (game.getLanguage()==1){  languageLocal=1;}
        else{    languageLocal=0;   }
        // Created fresh each show; dispose() only clears it.
        textures = new HashMap<String, Texture>();
        // Uses the last size from setSize(); resize() updates these again when the screen size
        // changes.
        ppuX = width / CAMERA_WIDTH;
        ppuY = height / CAMERA_HEIGHT;
        bonusvaluta1=game.getBonusValuta1();
        bonusvaluta2=game.getBonusValuta2();
        bonusvaluta3=game.getBonusValuta3();
        spriteBatch = new SpriteBatch();
        cam = new OrthographicCamera(CAMERA_WIDTH, CAMERA_HEIGHT);
        loadTextures();
        // Routes touches and keys to this object; the Back key is caught so keyUp() can handle it
        // instead of the system.
        Gdx.input.setInputProcessor(this);
        Gdx.input.setCatchBackKey(true);

    }
    /**
     * Reads the saved car and tuning, then derives the chosen car's mass, top speed, wheel radius,
     * power value and gear count, all held as complements.
     */
    void zagryzka(){
        Preferences prefs = Gdx.app.getPreferences("GameData");
        UserName=prefs.getString("UserName");
        // Preference holds the plain car number; e.g. saved 3 gives ta4ka = -4, and ~ta4ka == 3
        // picks the third block below.
        ta4ka=~prefs.getInteger("mashinka");
        upgrade1 =~prefs.getInteger("tuning1");
        upgrade2 =~prefs.getInteger("tuning2");
        upgrade3 =~prefs.getInteger("tuning3");
        vrm1 =~prefs.getLong("vrm1");
        vrm2 =~prefs.getLong("vrm2");
        vrm3 =~prefs.getLong("vrm3");
        vrm4 =~prefs.getLong("vrm4");
        vrm5 =~prefs.getLong("vrm5");
        vrm6 =~prefs.getLong("vrm6");
        glavnperedatochnoe =~prefs.getInteger("glavperedato4noe");
        peredatochnoe1 =~prefs.getInteger("peredato4noe1");
        peredatochnoe2 =~prefs.getInteger("peredato4noe2");
        peredatochnoe3 =~prefs.getInteger("peredato4noe3");
        peredatochnoe4 =~prefs.getInteger("peredato4noe4");
        peredatochnoe5 =~prefs.getInteger("peredato4noe5");
        peredatochnoe6 =~prefs.getInteger("peredato4noe6");
        lvlNitro=~prefs.getInteger("tuningNitro");
        // Each ~ turns a field back into its level, so the sum of four levels is stored
        // complemented; levels 1,2,0,1 give ~4 = -5.
        lvlUpdateMoi=~(~upgrade1+~upgrade2+~upgrade3+~lvlNitro);
        prefs.flush();

        // характеристики машины с учётом тюнинга
        if(~ta4ka==666){
            // Each upgrade level takes 30 from the base mass, adds 10 to top speed and 30 to the
            // power value; e.g. car 1 with tuning1 level 2 gives mass 990-60 = 930, stored as ~930
            // = -931. If no block matches, as with car 0, the stats keep their old values.
            massa= ~(950-~upgrade1*30);
            maxspeed=~(90+~upgrade3*10);
            radiuskolesa=0.305f;
            ls=~(27+~upgrade2*30);
            // Gear counts are written directly as complements: -5 is ~4, -6 is ~5, -7 is ~6.
            kolvoperedach=-5;}
        if(~ta4ka==1){
            massa= ~(990-~upgrade1*30);
            maxspeed=~(129+~upgrade3*10);
            radiuskolesa=0.305f;
            ls=~(50+~upgrade2*30);
            kolvoperedach=-6;}
        if(~ta4ka==2){
            massa= ~(1050-~upgrade1*30);
            maxspeed=~(150+~upgrade3*10);
            radiuskolesa=0.3f;
            ls=~(70+~upgrade2*30);
            kolvoperedach=-6;}
        if(~ta4ka==3){
            massa=~(1120-~upgrade1*30);
            maxspeed=~(150+~upgrade3*10);
            radiuskolesa=0.3f;
            ls=~(75+~upgrade2*30);
            kolvoperedach=-6;}
        if(~ta4ka==4){
            massa=~(1200-~upgrade1*30);
            maxspeed=~(150+~upgrade3*10);
            radiuskolesa=0.31f;
            ls=~(77+~upgrade2*30);
            kolvoperedach=-6;}
        if(~ta4ka==5){
            massa=~(2100-~upgrade1*30);
            maxspeed=~(250+~upgrade3*10);
            radiuskolesa=0.3f;
            ls=~(304+~upgrade2*30);
            kolvoperedach=-7;}
        if(~ta4ka==6){
            massa=~(1240-~upgrade1*30);
            maxspeed=~(250+~upgrade3*10);
            radiuskolesa=0.31f;
            ls=~(280+~upgrade2*30);
            kolvoperedach=-6;}
        if(~ta4ka==7){
            massa=~(2055-~upgrade1*30);
            maxspeed=~(250+~upgrade3*10);
            radiuskolesa=0.34f;
            ls=~(560+~upgrade2*30);
            kolvoperedach=-7;}
        if(~ta4ka==8){
            massa=~(2180-~upgrade1*30);
            maxspeed=~(250+~upgrade3*10);
            radiuskolesa=0.33f;
            ls=~(612+~upgrade2*30);
            kolvoperedach=-7;}
        if(~ta4ka==9){
            massa=~(1869-~upgrade1*30);
            maxspeed=~(275+~upgrade3*10);
            radiuskolesa=0.35f;
            ls=~(580+~upgrade2*30);
            kolvoperedach=-7;}
        if(~ta4ka==10){
            massa=~(1600-~upgrade1*30);
            maxspeed=~(290+~upgrade3*10);
            radiuskolesa=0.33f;
            ls=~(480+~upgrade2*30);
            kolvoperedach=-7;}
        if(~ta4ka==11){
            massa=~(1746-~upgrade1*30);
            maxspeed=~(300+~upgrade3*10);
            radiuskolesa=0.34f;
            ls=~(650+~upgrade2*30);
            kolvoperedach=-7;}
        if(~ta4ka==12){
            massa=~(1610-~upgrade1*30);
            maxspeed=~(300+~upgrade3*10);
            radiuskolesa=0.32f;
            ls=~(560+~upgrade2*30);
            kolvoperedach=-7;}
        if(~ta4ka==13){
            massa=~(1735-~upgrade1*30);
            maxspeed=~(300+~upgrade3*10);
            radiuskolesa=0.33f;
            ls=~(460+~upgrade2*30);
            kolvoperedach=-7;}
        if(~ta4ka==14){
            massa=~(1410-~upgrade1*30);
            maxspeed=~(305+~upgrade3*10);
            radiuskolesa=0.34f;
            ls=~(560+~upgrade2*30);
            kolvoperedach=-7;}
        if(~ta4ka==15){
            massa=~(2116-~upgrade1*30);
            maxspeed=~(400+~upgrade3*10);
            radiuskolesa=0.37f;
            ls=~(1001+~upgrade2*30);
            kolvoperedach=-7;}
        if(~ta4ka==16){
            massa=~(1500-~upgrade1*30);
            maxspeed=~(315+~upgrade3*10);
            radiuskolesa=0.34f;
            ls=~(612+~upgrade2*30);
            kolvoperedach=-7;}
    }

    public void SetCamera(float cameraX, float cameraY) { //установка камеры в нужную точку
        cam.position.set(cameraX, cameraY, 0);
        cam.update();
    }
// загрузка текстур в память
    private void loadTextures() {

        // Music is created only when the saved volume flag is 1; the track number 1 to 6 comes
        // from the game.
        Preferences prefs = Gdx.app.getPreferences("GameData");
        if (prefs.getInteger("volume")==1){
            int musik=game.getMusika();
            if (musik==1){muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk1.mp3"));}
            if (musik==2){muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk2.mp3"));}
            if (musik==3){muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk3.mp3"));}
            if (musik==4){muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk4.mp3"));}
            if (musik==5){muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk5.mp3"));}
            if (musik==6){muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk6.mp3"));}
            // Looping and playing need the music object picked just above.
            muzika.setLooping(true);
            muzika.play();}
        prefs.flush();
        knopka = Gdx.audio.newSound(Gdx.files.internal("audio/knopka.mp3"));
        fon = new Texture(Gdx.files.internal("karta.jpg"));
        flagi = new Texture(Gdx.files.internal("gonki.png"));
        flagiobvod = new Texture(Gdx.files.internal("gonkiobvod.png"));
        images = new Texture(Gdx.files.internal("images.png"));
        // The sheet is a 4x6 grid; the help icon is row 5, column 2. This texture object is later
        // replaced in the images field, so dispose() frees it through the help region.
        TextureRegion[][] help = TextureRegion.split(images, images.getWidth() / 4, images.getHeight() / 6);
        textureRegions.put("help",help[5][2]);
        load = new Texture(Gdx.files.internal("load.png"));
        // Only the top-left quarter of load.png is used, as the spinner.
        TextureRegion[][] loader = TextureRegion.split(load,load.getWidth() / 2, load.getHeight() / 2);
        textureRegions.put("loader", loader[0][0]);
        obvodoffice = new Texture(Gdx.files.internal("obvodofice.png"));
        fonka = new Texture(Gdx.files.internal("tachki/bg.png"));
        // Top half of the background sheet, stretched over the whole screen behind the race
        // overlay.
        TextureRegion[][] tmp6 = TextureRegion.split(fonka,fonka.getWidth() / 1, fonka.getHeight() / 2);
        textureRegions.put("fonka", tmp6[0][0]);
        rama = new Texture(Gdx.files.internal("tachki/rama.png"));
        TextureRegion[][] tmp5 = TextureRegion.split(rama,rama.getWidth() / 2, rama.getHeight() / 1);
        textureRegions.put("rama1", tmp5[0][0]);
        zdania = new Texture(Gdx.files.internal("vgorod.png"));
        ofice = new Texture(Gdx.files.internal("ofice.png"));
        // 2x2 grid: top row bank then shop, bottom row their highlight outlines in the same order.
        TextureRegion[][] tmp = TextureRegion.split(zdania,zdania.getWidth() / 2, zdania.getHeight() / 2);
        textureRegions.put("magazin",tmp[0][1]);
        textureRegions.put("bank",tmp[0][0]);
        textureRegions.put("obvodmagazin",tmp[1][1]);
        textureRegions.put("obvodbank",tmp[1][0]);

        domik = new Texture(Gdx.files.internal("domik.png"));
        // Left half is the house, right half its outline.
        TextureRegion[][] tmpdom = TextureRegion.split(domik,domik.getWidth() / 2, domik.getHeight() / 1);
        textureRegions.put("dom",tmpdom[0][0]);
        textureRegions.put("obvoddom",tmpdom[0][1]);
        close = new Texture(Gdx.files.internal("close.png"));

        // The Russian sheet is a 2x6 grid with the back button at row 1, column 0; the English one
        // below is a 2x12 grid with it at row 3, column 1.
        if (languageLocal==1){
            images = new Texture(Gdx.files.internal("imagesrus.png"));
            TextureRegion[][] tmp4 = TextureRegion.split(images, images.getWidth() / 2, images.getHeight() / 6);
            textureRegions.put("back",tmp4[1][0]);

            testRaceText=("Тестовая гонка");
            raceLabel=("Гонки");
            authorizeText=("Авторизуйтесь пожалуйста");
            officeLabel=("Офис");
            bankLabel=("Банк");
            shopLabel=("Магазин");
            houseLabel=("Дом");
            timeoutText=("Время ожидания вышло.Попробуйте еще.");

        }else{

            images = new Texture(Gdx.files.internal("images.png"));
           TextureRegion[][] tmp4 = TextureRegion.split(images, images.getWidth() / 2, images.getHeight() / 12);
            textureRegions.put("back",tmp4[3][1]);

            testRaceText=("Test race");
            raceLabel=(" Race");
            authorizeText=("Please authorize");
            officeLabel=("Office");
            bankLabel=("Bank");
            shopLabel=("  Shop");
            houseLabel=("House");
            timeoutText=("The timeout came.Try again.");
        }
        // Both fonts share one glyph file but use different page images, so they differ only in
        // look; both are drawn at 40% size.
        font = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"),Gdx.files.internal("fonts/poetsen.png"),false);
        font.getData().setScale(0.4f,0.4f);
        font2 = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"),Gdx.files.internal("fonts/poetsen4.png"),false);
        font2.getData().setScale(0.4f,0.4f);
    }
// платформа рисования
  public void showMenu() {
        // Moves the tilt one degree per frame between about -11 and 11: it rises to 11, flips
        // direction, falls to -11 and flips again.
        if(bonusvaluta1>0||bonusvaluta2>0||bonusvaluta3>0){
            if (vpomoshpovoroty==0){   graduspovorota+=1; }else {  graduspovorota-=1; }
            if (graduspovorota>10) {vpomoshpovoroty=1; }
            if (graduspovorota<-10){vpomoshpovoroty=0; }
        }

        // Draw order matters: background first, then outlines of pressed buildings, then the
        // buildings on top, so each outline shows around its building.
        spriteBatch.draw(fon, 0, 0,1024,512);
        if (ofis)  {spriteBatch.draw(obvodoffice, 45 , 100, 370,412);}
        if (gonki) {spriteBatch.draw(flagiobvod, 496 , 289, 286,143);}
        if (bank){
            if (bonusvaluta1>0||bonusvaluta2>0||bonusvaluta3>0){
                // Rotation origin 150,67 is the middle of the 300x135 region, so the bank tilts
                // around its centre.
                spriteBatch.draw(textureRegions.get("obvodbank"), 480 , 160,150,67,300,135,1, 1, graduspovorota);
            }else {    spriteBatch.draw(textureRegions.get("obvodbank"), 480 , 160, 300,135); }
        }

        if (dom)   {spriteBatch.draw(textureRegions.get("obvoddom"), 726 , 243, 255,214);}
        if (magaz) {spriteBatch.draw(textureRegions.get("obvodmagazin"), 680 , 20, 300,137);}
//рисуем картинку офис магазин офис банк
        spriteBatch.draw(ofice, 45 , 100, 370,412);
        // Labels are drawn after their buildings so the text stays on top.
        spriteBatch.draw(flagi, 496 , 289, 286,143); font.draw(spriteBatch, raceLabel, 580, 341);
        if(bonusvaluta1>0||bonusvaluta2>0||bonusvaluta3>0){ spriteBatch.draw(textureRegions.get("bank"), 480 , 160, 150,67,300,135,1, 1, graduspovorota); }
        else{
            spriteBatch.draw(textureRegions.get("bank"), 480 , 160, 300,135); }
        spriteBatch.draw(textureRegions.get("dom"), 726 , 243, 255,214);
        spriteBatch.draw(textureRegions.get("magazin"), 680 , 20, 300,137);

        font.draw(spriteBatch, officeLabel, 174, 326); font.draw(spriteBatch, bankLabel, 594, 286); font.draw(spriteBatch, shopLabel, 831, 83); font.draw(spriteBatch, houseLabel, 865, 405);
//крутим индикатор загрузки у магазина
if (vmagaz==1){
    // Steps the spinner 3 degrees only when more than 20 ms have passed, so it turns at most 150
    // degrees per second on fast devices.
    if ((System.currentTimeMillis()-gradustime)>20){  gradus=gradus-3; gradustime=System.currentTimeMillis();}
    spriteBatch.draw(textureRegions.get("loader"), 790 , 48, 40,40,80,80,1, 1, gradus);
}

// Waiting states 1 and 3 draw a spinner over the race flags and a close button, shrunk while it is
// held down.
if (waitGorod==3||waitGorod==1) {  if ((System.currentTimeMillis()-gradustime)>20){  gradus=gradus-3; gradustime=System.currentTimeMillis();}
    spriteBatch.draw(textureRegions.get("loader"), 587 , 310, 40,40,80,80,1, 1, gradus);
    if (!closer){spriteBatch.draw(close, 700 , 400,80,80);}
    else{ spriteBatch.draw(close, 710 , 410,60,60);}
}
        if (waitGorod==1){
            // Counts only frames where the game reports 15f; after 251 such frames it leaves the
            // match, resets the count and shows the timeout text.
            if (game.getmoshnostIgrok()==15f){
                ogidanie++;
                if (ogidanie>250){
                    game.PokinytGonky();
                    ogidanie=0;
                    game.toast(timeoutText);
                }
            }

            // Until the game reports 1 from getPoluchilOn(), the car data is resent every frame;
            // each ~ undoes the stored complement, and the wheel radius is sent in thousandths,
            // e.g. 0.305 becomes 305.
            if (game.getPoluchilOn()==0){ game.s4et(UserName,~ta4ka,~massa,~maxspeed,radiuskolesa*1000,~ls,~kolvoperedach,
                    ~glavnperedatochnoe,~peredatochnoe1,~peredatochnoe2,~peredatochnoe3,~peredatochnoe4,~peredatochnoe5,~peredatochnoe6,
                    ~vrm1,~vrm2,~vrm3,~vrm4,~vrm5,~vrm6,~lvlNitro,~lvlUpdateMoi);

            } }
        // Once both flags report 1 the next render() switches to the race screen; otherwise the
        // wait state is refreshed from the game.
        if (game.getpoluchil9()==1&&game.getPoluchilOn()== 1){ waitGorod=0;
            perehod=1;
        }else{waitGorod=game.WaitGorod();}
        // The help icon shrinks from 42 to 22 units while held, shifted 10 units so it stays
        // centred.
        if (!help) { spriteBatch.draw(textureRegions.get("help"), 978 , 466, 42,42); }else{ spriteBatch.draw(textureRegions.get("help"), 988 , 476, 22,22);
        }


//выбор гонок
        if (viborKM==1) {
            // The overlay covers the whole map, so map buildings are hidden while a race type is
            // chosen.
            spriteBatch.draw(textureRegions.get("fonka"), 0 , 0, 1024,512);
            // A pressed frame grows from 300x150 to 364x182 and shifts by 32,16 so it stays
            // centred on the same spot.
            if (!m402online){ spriteBatch.draw(textureRegions.get("rama1"), 552,330,300,150); }
            else{ spriteBatch.draw(textureRegions.get("rama1"), 520,314,364,182); }
            font2.draw(spriteBatch,"Online", 650, 455); font2.draw(spriteBatch,"402m", 655, 404);
            if (!m1000online){ spriteBatch.draw(textureRegions.get("rama1"), 552,148,300,150); }
            else{ spriteBatch.draw(textureRegions.get("rama1"), 520,132,364,182); }
            font2.draw(spriteBatch,"Online", 650, 273); font2.draw(spriteBatch,"1000m", 647, 222);
            if (!m402offline){ spriteBatch.draw(textureRegions.get("rama1"), 172,330,300,150); }
            else{ spriteBatch.draw(textureRegions.get("rama1"), 140,314,364,182); }
            font2.draw(spriteBatch,"Offline", 265, 455); font2.draw(spriteBatch,"402m", 275, 404);
            if (!m1000offline){ spriteBatch.draw(textureRegions.get("rama1"), 172,148,300,150); }
            else{ spriteBatch.draw(textureRegions.get("rama1"), 140,132,364,182); }
            font2.draw(spriteBatch,"Offline", 265, 273); font2.draw(spriteBatch,"1000m", 267, 222);
            if (!back){       spriteBatch.draw(textureRegions.get("back"), 768,30,256,64);     }
            else{        spriteBatch.draw(textureRegions.get("back"), 784,34,224,56); }
        }

    }
//обработка клавиш нажатых
    public boolean keyUp(int keyCode) {
        // Back leaves to the room screen only while no online wait is running.
        if (keyCode == Input.Keys.BACK && waitGorod == 0) {
            knopka.play();
            // Resources are released before switching, since this screen does not reuse them.
            dispose();
            game.setScreen(game.komnata);
        }

        return true;
    }

    public void hide() {
        // Stops this screen receiving input after another screen replaces it.
        Gdx.input.setInputProcessor(null);

    }
// функция разворачивания игры на весь экран
    public void setSize(int w, int h)
    {
        // e.g. a 2048x1024 screen gives ppuX = ppuY = 2.
        this.width = w;
        this.height = h;
        ppuX = width/CAMERA_WIDTH;
        ppuY = height/CAMERA_HEIGHT;
    }
    public void resize(int width, int height) {
        setSize(width, height);

        this.width = width;
        this.height = height;
    }


    public void render(float delta) {
        // Centres the camera at 512,256 so world 0..1024 x 0..512 fills the view.
        SetCamera(CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2);
        spriteBatch.setProjectionMatrix(cam.combined);
        Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
if (perehod==0){
        spriteBatch.begin();
        showMenu();
        spriteBatch.end();
}
else{
    // Switches once to the race screen after the online wait ends.
    if(perehodka==0){
        perehodka=1;
        dispose();
        game.setScreen(game.gonki);
    }
}
    }

    public void pause() {

    }

    public void resume() {

    }
    //клавиш нажатых
    public boolean keyTyped(char character) {
        return false;
    }

//убираем текстуры
    public void dispose() {
        // Each release sits in its own try block so one failing or null field, such as muzika when
        // sound is off, does not stop the rest.
        Gdx.input.setInputProcessor(null);
        try{game.dispose();}catch (Exception e){}
        try{fon.dispose();}catch (Exception e){}
            try{font.dispose();}catch (Exception e){}
            try{font2.dispose();}catch (Exception e){}
        try{rama.dispose();}catch (Exception e){}
        try{zdania.dispose();}catch (Exception e){}
        try{ofice.dispose();}catch (Exception e){}
        try{fonka.dispose();}catch (Exception e){}
        try{close.dispose();}catch (Exception e){}
        // Frees the first images.png texture, which the images field no longer points to after
        // loadTextures().
        try{textureRegions.get("help").getTexture().dispose();}catch (Exception e){}
        try{images.dispose();}catch (Exception e){}
        try{domik.dispose();}catch (Exception e){}
        try{muzika.dispose();}catch (Exception e){}
        try{load.dispose();}catch (Exception e){}
        try{flagiobvod.dispose();}catch (Exception e){}
        try{flagi.dispose();}catch (Exception e){}
        try{obvodoffice.dispose();}catch (Exception e){}
        try{knopka.dispose();}catch (Exception e){}
        try{spriteBatch.dispose();}catch (Exception e){}
        try{textures.clear();}catch (Exception e){}
        try{textureRegions.clear();}catch (Exception e){}
        try{vmagaz=0;}catch (Exception e){}
    }

    public boolean touchDragged(int x, int y, int pointer) {
        return false;
    }



    public boolean touchMoved(int x, int y) {
        return false;
    }

    public boolean mouseMoved(int arg0, int arg1) {
        return false;
    }

    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
//считываем нажатие на экран(где нажатие на каких кнопках)
    public boolean touchDown(int x, int y, int pointer, int button) {
        // Touch y counts from the top, so (height-y)/ppuY gives world y from the bottom; e.g.
        // height 1024, ppuY 2, y 24 gives 500. The rectangles match where showMenu() draws each
        // button.
        if(waitGorod==0) {

            if ((height-y)/ppuY >= 100 && (height-y)/ppuY <=512&& x/ppuX >=45 && x/ppuX<=415&&viborKM==0) { ofis=true; knopka.play(); }
            if ((height-y)/ppuY >= 289  && (height-y)/ppuY <=432 && x/ppuX >=493 && x/ppuX<726&&viborKM==0) { gonki=true;    knopka.play();}
            if ((height-y)/ppuY >= 160&& (height-y)/ppuY <=289&& x/ppuX >=480 && x/ppuX<726&&viborKM==0){ bank=true;         knopka.play();}
            if ((height-y)/ppuY >= 243&& (height-y)/ppuY <=457&& x/ppuX >=726 && x/ppuX<=981&&viborKM==0) { dom=true;knopka.play();       }
            // Also starts the shop spinner until release.
            if ((height-y)/ppuY >= 20&& (height-y)/ppuY <=157&& x/ppuX >=680 && x/ppuX<=980&&viborKM==0) { magaz=true;
                knopka.play(); vmagaz=1;}
            if ((height-y)/ppuY >= 330&& (height-y)/ppuY <=480&& x/ppuX >=552 && x/ppuX<=852&&viborKM==1) { m402online=true;
                knopka.play(); }
            if ((height-y)/ppuY >= 148&& (height-y)/ppuY <=298&& x/ppuX >=552 && x/ppuX<=852&&viborKM==1){m1000online=true;
                knopka.play();                      }
            if ((height-y)/ppuY >= 330&& (height-y)/ppuY <=480&& x/ppuX >=172 && x/ppuX<=472&&viborKM==1) { m402offline=true;
                knopka.play(); }
            if ((height-y)/ppuY >= 148&& (height-y)/ppuY <=298&& x/ppuX >=172 && x/ppuX<=472&&viborKM==1){m1000offline=true;
                knopka.play();                      }
            if ((height-y)/ppuY >=30&& (height-y)/ppuY <=94&& x/ppuX >=768 && x/ppuX<=1024&&viborKM==1) { back=true;
                knopka.play(); }
            if ((height-y)/ppuY >= 466&& (height-y)/ppuY <=508&& x/ppuX >=978 && x/ppuX<=1020&&viborKM==0) { help=true;
                knopka.play(); }

        }else{
            // While waiting, only the close button reacts.
            if ((height-y)/ppuY >= 400 && (height-y)/ppuY <=480&& x/ppuX >=700 && x/ppuX<=780) { closer=true; knopka.play();}
               }
           return true;
    }

    public boolean keyDown(int keycode) {
        return true;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        // Acts only if the release is inside the same area whose pressed flag was set, so sliding
        // off a button cancels it. Only Android releases are handled; elsewhere it returns false
        // without acting.
        boolean flag=false;
       if (Gdx.app.getType()== Application.ApplicationType.Android){
           // Releasing on the close button leaves the pending match.
           if ((height-y)/ppuY>=400&&(height-y)/ppuY<=480&& x/ppuX >= 700 && x/ppuX <= 780&&closer){ game.PokinytGonky();}
           if ((height-y)/ppuY  >= 466&& (height-y)/ppuY <=508&& x/ppuX >=978 && x/ppuX<=1020&&help) {game.HELP(3); dispose();game.setScreen(game.help);}
           // Back from the overlay returns to the map.
           if ((height-y)/ppuY>=30&&(height-y)/ppuY<=94&& x/ppuX >= 768 && x/ppuX <= 1024&&back) {viborKM=0;}
           if ((height-y)/ppuY >= 100&& (height-y)/ppuY <=512&& x/ppuX >=45 && x/ppuX<=415&&ofis) {   dispose();game.setScreen(game.office);}
           // The race flags open the race-choice overlay rather than a new screen.
           if ((height-y)/ppuY >= 289  && (height-y)/ppuY <=432 && x/ppuX >=493 && x/ppuX<726&&gonki) {viborKM=1;}
           if ((height-y)/ppuY >= 160&& (height-y)/ppuY <=289&& x/ppuX >=480 && x/ppuX<726&&bank){dispose(); game.setScreen(game.bank);}
           if ((height-y)/ppuY >= 243&& (height-y)/ppuY <=457&& x/ppuX >=726 && x/ppuX<=981&&dom) { dispose();game.setScreen(game.komnata);  }
           if ((height-y)/ppuY >= 20&& (height-y)/ppuY <=157&& x/ppuX >=680 && x/ppuX<=980&&magaz) {dispose(); game.setScreen(game.magaz); }
           // Online 402 m: needs a car; if vrm1 is non-zero and sign-in is reported it starts an
           // online game, otherwise it asks to sign in; if vrm1 is zero it runs a test race
           // instead.
           if ((height-y)/ppuY >= 330&& (height-y)/ppuY <=480&& x/ppuX >=552 && x/ppuX<=852&&viborKM==1&& m402online) {
               // ~ta4ka is the plain car number; 0 means no car is owned.
               if (~ta4ka>0){
                   if (~vrm1>0) {
                       if(game.getSignGoogle()==1){game.ZadatKM(402); game.gonkaOnline(1); game.StartOnlineGame();
                       }else{game.toast(authorizeText);game.voitiGoogle();}
        }else{
                       // Test race: sets the distance, marks mode 0 and goes straight to the race
                       // screen.
                       game.ZadatKM(402);
                       game.toast(testRaceText);
                       game.gonkaOnline(0);
                       dispose();
                       game.setScreen(game.gonki);}
        }else{if(languageLocal==1){game.toast("Купите машину в магазине.");}else{game.toast("Buy a car in the shop.");}}
               viborKM=0;            }
           if ((height-y)/ppuY >= 148&& (height-y)/ppuY <=298&& x/ppuX >=552 && x/ppuX<=852&&viborKM==1&&m1000online) {
               if (~ta4ka>0){
                   if (~vrm1>0) {
                       if(game.getSignGoogle()==1){ game.ZadatKM(1000); game.gonkaOnline(1); game.StartOnlineGame();
                       }else{game.toast(authorizeText); game.voitiGoogle();}
                   }else{
                       game.ZadatKM(1000);
                       game.toast(testRaceText);
                       game.gonkaOnline(0);
                       dispose();
                       game.setScreen(game.gonki);}
               }else{if(languageLocal==1){game.toast("Купите машину в магазине.");}else{game.toast("Buy a car in the shop.");}}
               viborKM=0;      }
            // Offline races only need a car and use mode 2.
            if ((height-y)/ppuY >= 330&& (height-y)/ppuY <=480&& x/ppuX >=172 && x/ppuX<=472&&viborKM==1&& m402offline) {
                if (~ta4ka>0){ game.ZadatKM(402); game.gonkaOnline(2); dispose();game.setScreen(game.gonki);  }else{if(languageLocal==1){game.toast("Купите машину в магазине.");}else{game.toast("Buy a car in the shop.");}}
                viborKM=0;            }
            if ((height-y)/ppuY >= 148&& (height-y)/ppuY <=298&& x/ppuX >=172 && x/ppuX<=472&&viborKM==1&&m1000offline) {
                if (~ta4ka>0){game.ZadatKM(1000);
                    game.gonkaOnline(2);
                    dispose();game.setScreen(game.gonki);}else{if(languageLocal==1){game.toast("Купите машину в магазине.");}else{game.toast("Buy a car in the shop.");}}
                viborKM=0;      }
           // Clears every pressed state after any release, even on a screen just disposed.
           ofis=false;
           gonki=false;
           bank=false;
           dom=false;
           magaz=false;
           m402online=false;
           m1000online=false;
           m402offline=false;
           m1000offline=false;
           back=false;
           vmagaz=0;
           help=false;
           closer=false;
           flag=true;
       }
        return flag;
    }

    /**
     * Created in show() and cleared in dispose().
     */
    public Map<String, Texture> textures;
    /**
     * Tuning levels held as complements of the saved values; they shift the car stats in
     * zagryzka().
     */
    int upgrade1;
    int upgrade2;
    int upgrade3;

    //проверяем на читерство
    void proverka(){
        // Rebuilds a digest of the saved progress and compares it with the saved one; on mismatch
        // it zeroes all progress.
        Preferences prefs = Gdx.app.getPreferences("GameData");
        // Each value is flipped with ~ here and flipped back with ~ when put in the string, so the
        // string holds the plain saved values.
        int mashinka=~prefs.getInteger("mashinka");
        int tuning1=~prefs.getInteger("tuning1");
        int tuning2=~prefs.getInteger("tuning2");
        int tuning3=~prefs.getInteger("tuning3");
        int tuning4=~prefs.getInteger("tuning4");
        long vrm1=~prefs.getLong("vrm1");
        long vrm2=~prefs.getLong("vrm2");
        long vrm3=~prefs.getLong("vrm3");
        long vrm4=~prefs.getLong("vrm4");
        long vrm5=~prefs.getLong("vrm5");
        long vrm6=~prefs.getLong("vrm6");
        int wins=~prefs.getInteger("wins");
        int cena=~prefs.getInteger("cena");
        int tunNitro=~prefs.getInteger("tuningNitro");
        int Nitro=~prefs.getInteger("Nitro");
        int dopolnit=~prefs.getInteger("dopolntit");
        int glavperedat=~prefs.getInteger("glavperedato4noe");
        int peredat1=~prefs.getInteger("peredato4noe1");
        int peredat2=~prefs.getInteger("peredato4noe2");
        int peredat3=~prefs.getInteger("peredato4noe3");
        int peredat4=~prefs.getInteger("peredato4noe4");
        int peredat5=~prefs.getInteger("peredato4noe5");
        int peredat6=~prefs.getInteger("peredato4noe6");


        String provdannix=prefs.getString("provdannix");
        // XOR with all ones equals ~, so each long also appears as its plain saved value; fields
        // are joined in a fixed order with no separators.
        String huck1=getMd("5277726"+Integer.toString(~mashinka)+Integer.toString(~tuning1)+Integer.toString(~tuning2)+Integer.toString(~tuning3)+Integer.toString(~tuning4)+Integer.toString(~wins)+Integer.toString(~cena)+
                Long.toString(0xFFFFFFFFFFFFFFFFL^vrm1)+Long.toString(0xFFFFFFFFFFFFFFFFL^vrm2)+Long.toString(0xFFFFFFFFFFFFFFFFL^vrm3)+
                Long.toString(0xFFFFFFFFFFFFFFFFL^vrm4)+Long.toString(0xFFFFFFFFFFFFFFFFL^vrm5)+Long.toString(0xFFFFFFFFFFFFFFFFL^vrm6)+
                Integer.toString(~tunNitro)+Integer.toString(~Nitro)+Integer.toString(~dopolnit)+Integer.toString(~glavperedat)+Integer.toString(~peredat1)+Integer.toString(~peredat2)+Integer.toString(~peredat3)+Integer.toString(~peredat4)+Integer.toString(~peredat5)+Integer.toString(~peredat6));
        // Any difference in a field, a missing digest or a changed order makes the strings differ.
        if (!huck1.equals(provdannix)){
            prefs.putInteger("mashinka",0);
            prefs.putInteger("tuning1",0);
            prefs.putInteger("tuning2",0);
            prefs.putInteger("tuning3",0);
            prefs.putInteger("tuning4",0);
            prefs.putLong("vrm1",0);
            prefs.putLong("vrm2",0);
            prefs.putLong("vrm3",0);
            prefs.putLong("vrm4",0);
            prefs.putLong("vrm5",0);
            prefs.putLong("vrm6",0);
            prefs.putInteger("wins",0);
            prefs.putInteger("cena",0);
            prefs.putInteger("tuningNitro",0);
            prefs.putInteger("Nitro",0);
            prefs.putInteger("dopolntit",0);
            prefs.putInteger("glavperedato4noe",0);
            prefs.putInteger("peredato4noe1",0);
            prefs.putInteger("peredato4noe2",0);
            prefs.putInteger("peredato4noe3",0);
            prefs.putInteger("peredato4noe4",0);
            prefs.putInteger("peredato4noe5",0);
            prefs.putInteger("peredato4noe6",0);

            // One "0" for each of the 23 fields after the prefix, which is exactly what the
            // rebuild produces when every field is zero, so the next check passes.
            huck1=getMd("527772600000000000000000000000");
            prefs.putString("provdannix",huck1);
        }

        // The game's PostOcenka() runs only when mishci is above 60, postocenka2 is not 27 and
        // more than 43200000 ms (12 hours) have passed since postocenka1.
        int mishci=prefs.getInteger("mishci");
        int postocenka=prefs.getInteger("postocenka2");
        long timeOcenka=System.currentTimeMillis()-prefs.getLong("postocenka1");
        prefs.flush();
        if (mishci>60&& postocenka!=27&&timeOcenka>43200000){
            game.PostOcenka();
        }

    }




    /**
     * Returns the lowercase hex MD5 of the text, or null if MD5 is unavailable.
     */
    public String getMd(String text) {
        String vmd5 = md5(text);
        return vmd5;
    }



    private String md5(String input) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.reset();
            // getBytes() uses the platform default charset, so non-ASCII text could hash
            // differently across platforms.
            digest.update(input.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            int size = messageDigest.length;
            // Two hex characters per byte: a 16-byte MD5 gives 32 characters.
            StringBuilder h = new StringBuilder(size << 1);
            for (int i = 0; i < size; i += 1) {
                // High nibble first, then low; e.g. byte 0x3A becomes "3a".
                h.append(Character.forDigit((messageDigest[i] & 0xf0) >> 4, 16));
                h.append(Character.forDigit(messageDigest[i] & 0xf, 16));
            }

            return h.toString();

        } catch (NoSuchAlgorithmException exception) {
            exception.printStackTrace();
        }
        // Reached only when the MD5 algorithm is missing.
        return null;
    }



}
