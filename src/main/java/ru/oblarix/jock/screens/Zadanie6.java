/*
 * Runs one timed exercise round. Holding the main button plays a 12-frame animation forward. When
 * the last frame is reached, the animation plays back on its own, and while the round is running,
 * each return to the first frame counts one repetition. show() loads saved counters through
 * dannie() and then assets through loadTextures(), and render() calls showMenu() every frame to
 * draw the screen and to advance the animation, the 35-second countdown and the end-of-round
 * fly-out. touchDown and touchUp mostly set state fields (knopochka, back, sheider) that showMenu
 * reads on the next frame. Saved progress lives in the "GameData" preferences, and protein() and
 * zapis() check it against an MD5 digest stored under "repytation" before they write, resetting
 * the listed keys to defaults when the digest does not match.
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
 * One object serves as both the screen lifecycle handler and, from show() on, the active input
 * processor, so touch callbacks and rendering share the same fields with no synchronisation beyond
 * the framework's single render thread.
 */
public class Zadanie6 implements Screen, InputProcessor {


    /**
     * Regions are keyed by names assigned in loadTextures. showMenu looks up "kadr"+kadra, so the
     * keys kadr1 through kadr12 must all be present before the first render.
     */
    public Map<String, TextureRegion> textureRegions = new HashMap<>();

    public OrthographicCamera cam;

    private int width;
    private int height;
    /**
     * Virtual coordinate space of 1024 by 512 units. Every draw position in showMenu and every
     * touch rectangle in touchDown/touchUp is written in these units, not in screen pixels.
     */
    float CAMERA_WIDTH = 1024;
    float CAMERA_HEIGHT = 512;
    private SpriteBatch spriteBatch;
    private Texture kadri1;
    private Texture kadri2;
    private Texture kadri3;
    private Texture ramka;
    private Texture kvadrat;
    private Texture knopa;
    private Texture images;
    private Texture fon;
    /**
     * Pressed flags: back is set by touchDown only after the round has ended, and sheider only
     * while protein is available. touchUp clears both, and showMenu uses them to draw the back and
     * protein buttons in their pressed sizes.
     */
    boolean back = false;
    boolean sheider = false;
    /**
     * Main button state: 1 means idle, with frames rewinding. 2 means held, with frames advancing.
     * 3 means the animation reached the end (or the round ended) and is rewinding, and presses on
     * the main button are ignored.
     */
    int knopochka = 1;
    Sound knopka;
    /**
     * kadra is the current frame, 1 to 12, and timekadr is the wall-clock time of its last change.
     * smenakadr is the forward step interval in milliseconds, while backward steps use a fixed 20
     * ms.
     */
    int kadra = 1;
    long timekadr = 0;
    long smenakadr = 48;
    /**
     * Gain shown in the corner, recomputed after each counted repetition from the repetition count
     * divided by ten.
     */
    float pokazmishci;
    /**
     * Offsets for the end-of-round fly-out of the gain text: x grows linearly and y is its square,
     * giving a parabolic path.
     */
    float xFynkcia;float yFynkcia;
    /**
     * startzadania is the round's start time in milliseconds, and the countdown is measured from
     * it. ostalos is the number of seconds left, starting at 35.
     */
    long startzadania;int ostalos = 35;
    /**
     * vsego, kolvozanatia, proteinka and mishci hold the bitwise complement of the count they
     * track, so -1 stands for 0 and applying ~ gives the count back. For example, kolvozanatia -1
     * decodes to 0, and after one repetition it becomes ~1 = -2.
     */
    int vsego = -1;
    int kolvozanatia = -1;
    /**
     * Set to 0 while the round runs and to 1 once zapisdannie has ended it. Many branches in
     * showMenu and touchDown switch on this value.
     */
    int konec = 0;
    /**
     * Set to 1 while a protein may still be used this round. It is cleared after one use or when
     * the round ends, which stops a second use.
     */
    int daprotein = 0;
    int proteinka = -1;
    private BitmapFont font;
    private BitmapFont font1;
    private BitmapFont font2;
    /**
     * Screen pixels per virtual unit on each axis. touchDown and touchUp divide by these to turn
     * touch coordinates into virtual units.
     */
    public float ppuX;
    public float ppuY;
    /**
     * Banner height in virtual units: game.getAdw() divided by ppuY, plus one, and 0 when
     * game.getInternet() is not 1.
     */
    int heightbanner;
    /**
     * Becomes 1 when protein() consumes a protein during this round. zapis reads it to choose the
     * timestamp saved for vremzadania14.
     */
    int ispolzovalprotein = 0;
    int mishci = -1;

    public Map<String, Texture> textures;
    Music muzika;

    /**
     * Labels for the timer and total counter, chosen by language in loadTextures and concatenated
     * around numbers in showMenu.
     */
    String timePrefix;String timeSuffix;String tiredLabel;String totalLabel;
    int languageLocal;

    MyGame game;

    public Zadanie6(MyGame game) {
        this.game = game;
    }

    @Override
    public void show() {
        // ppuY here is whatever the last setSize left, since it is recomputed only a few lines
        // below. The division converts the getAdw() value from pixels to virtual units.
        game.internet(1);
        if(game.getInternet()==1) {
            heightbanner = (int) (game.getAdw() / ppuY) + 1;
        }else{
            heightbanner=0;
        }
        // A language value of 1 selects the Russian image sheet, button cells and labels in
        // loadTextures. Any other value selects English.
        if(game.getLanguage()==1){
            languageLocal=1;
        }else{languageLocal=0;}

        this.textures = new HashMap<>();
        // Scale is derived from the width and height stored by setSize/resize. Example: a
        // 2048x1024 surface gives ppuX = 2 and ppuY = 2.
        ppuX = width/CAMERA_WIDTH;
        ppuY = height/CAMERA_HEIGHT;
        spriteBatch = new SpriteBatch();
        cam = new OrthographicCamera(CAMERA_WIDTH,CAMERA_HEIGHT);


        // dannie must run before loadTextures, because loadTextures chooses the frame set from the
        // mishci value that dannie reads.
        dannie();
        loadTextures();
        // With catchBackKey enabled and keyDown returning true, the device back key is consumed
        // here without any action, so the only exit is the on-screen back button shown after the
        // round.
        Gdx.input.setInputProcessor(this);
        Gdx.input.setCatchBackKey(true);
    }
    /**
     * Resets every per-round field and loads the saved counters. show() calls it, so each showing
     * of the screen starts a fresh 35-second round with frame 1 and state 1.
     */
    void dannie(){
        xFynkcia = 0;yFynkcia = 0;
        pokazmishci = 0;
        startzadania = System.currentTimeMillis();
        kolvozanatia = -1;konec = 0;ispolzovalprotein = 0;
        timekadr = 0;
        kadra = 1;
        back=false;
        sheider=false;knopochka = 1;smenakadr = 48;
        Preferences prefs = Gdx.app.getPreferences("GameData");
        // getInteger returns 0 for an absent key, and ~0 is -1, so a fresh save decodes to zero
        // repetitions and zero mishci. Each read is complemented to match the field encoding.
        vsego = ~ prefs.getInteger("vsegozadaie14");
        mishci = ~prefs.getInteger("mishci");
        proteinka = ~ prefs.getInteger("protein");
        prefs.flush();
        daprotein = 0;
        // Decodes the stored protein stock and enables the protein button for this round only if
        // at least one is available.
        if(~proteinka>0){daprotein = 1;}
    }
    /**
     * Recentres the camera and rebuilds its matrices. render calls this every frame with the
     * middle of the virtual space.
     */
    public void SetCamera(float x, float y){
        cam.position.set(x, y, 0f);
        cam.update();
    }
    /**
     * Loads the music, sound, backgrounds, the three frame sheets chosen by mishci, the button and
     * label regions for the current language, and three fonts. It relies on dannie and
     * languageLocal having been set first.
     */
    private void loadTextures() {

        Preferences prefs = Gdx.app.getPreferences("GameData");
        // Music plays only when the stored "volume" is 1. The track file is picked by
        // game.getMusika() from values 1 to 6, and it loops until disposed.
        if(prefs.getInteger("volume")==1) {
            int musik = game.getMusika();
            if(musik==1) {muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk1.mp3"));}
            if(musik==2) {muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk2.mp3"));}
            if(musik==3) {muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk3.mp3"));}
            if(musik==4) {muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk4.mp3"));}
            if(musik==5) {muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk5.mp3"));}
            if(musik==6) {muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk6.mp3"));}
            muzika.setLooping(true);
            muzika.play();
        }
        prefs.flush();
        knopka = Gdx.audio.newSound(Gdx.files.internal("audio/knopka.mp3"));
        fon = new Texture(Gdx.files.internal("zadania/fon.jpg"));
        ramka = new Texture(Gdx.files.internal("zadania/ramka.png"));
        kvadrat = new Texture(Gdx.files.internal("zadania/kvadrat.png"));
        knopa = new Texture(Gdx.files.internal("zadania/knopa.png"));
        // knopa is split into a 2x2 grid. Its bottom row supplies the active (sheider1) and
        // inactive (sheider2) protein button images. The same texture is split again as 4x4
        // further down for the main button, so the two buttons use different grids over one image.
        TextureRegion[][] sheid = TextureRegion.split(knopa, knopa.getWidth()/2, knopa.getHeight()/2);
        textureRegions.put("sheider1", sheid[1][0]);
        textureRegions.put("sheider2", sheid[1][1]);


        // The frame set depends on decoded mishci: below 100 uses folder 1, 100 to 599 folder 2,
        // 600 to 1499 folder 3, 1500 to 2799 folder 4, and 2800 or more folder 5. The five ranges
        // cover every int. Example: mishci 700 loads folder 3.
        if(~mishci<100){
            kadri1 = new Texture(Gdx.files.internal("zadania/1/zadanie14_1.png"));
            kadri2 = new Texture(Gdx.files.internal("zadania/1/zadanie14_2.png"));
            kadri3 = new Texture(Gdx.files.internal("zadania/1/zadanie14_3.png"));
        }
        else
        if(~mishci>=100&&~mishci<600){
            kadri1 = new Texture(Gdx.files.internal("zadania/2/zadanie14_1.png"));
            kadri2 = new Texture(Gdx.files.internal("zadania/2/zadanie14_2.png"));
            kadri3 = new Texture(Gdx.files.internal("zadania/2/zadanie14_3.png"));
        }else
        if(~mishci>=600&&~mishci<1500){
            kadri1 = new Texture(Gdx.files.internal("zadania/3/zadanie14_1.png"));
            kadri2 = new Texture(Gdx.files.internal("zadania/3/zadanie14_2.png"));
            kadri3 = new Texture(Gdx.files.internal("zadania/3/zadanie14_3.png"));
        }else
        if(~mishci>=1500&&~mishci<2800){
            kadri1 = new Texture(Gdx.files.internal("zadania/4/zadanie14_1.png"));
            kadri2 = new Texture(Gdx.files.internal("zadania/4/zadanie14_2.png"));
            kadri3 = new Texture(Gdx.files.internal("zadania/4/zadanie14_3.png"));
        }else
        if(~mishci>=2800){
            kadri1 = new Texture(Gdx.files.internal("zadania/5/zadanie14_1.png"));
            kadri2 = new Texture(Gdx.files.internal("zadania/5/zadanie14_2.png"));
            kadri3 = new Texture(Gdx.files.internal("zadania/5/zadanie14_3.png"));
        }



        // Each of the three sheets is cut into a 2x2 grid. The cells are stored row by row, so
        // sheet one gives kadr1 to kadr4, sheet two kadr5 to kadr8 and sheet three kadr9 to
        // kadr12, which are the twelve frames showMenu steps through.
        TextureRegion[][] tmpkad1 = TextureRegion.split(kadri1, kadri1.getWidth()/2, kadri1.getHeight()/2);
        TextureRegion[][] tmpkad2 = TextureRegion.split(kadri2, kadri2.getWidth()/2, kadri2.getHeight()/2);
        TextureRegion[][] tmpkad3 = TextureRegion.split(kadri3, kadri3.getWidth()/2, kadri3.getHeight()/2);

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



        // The Russian sheet is split into 2 columns by 6 rows and the English one into 2 by 12, so
        // the back-button cell coordinates differ per language. The main button comes from the top
        // row of the 4x4 knopa grid: columns 1 and 3 for Russian, 0 and 2 for English, as the
        // normal and the locked image.
        if(languageLocal==1) {
            images = new Texture(Gdx.files.internal("imagesrus.png"));
            TextureRegion[][] tmp = TextureRegion.split(images, images.getWidth()/2, images.getHeight()/6);
            TextureRegion[][] tmp1 = TextureRegion.split(knopa, knopa.getWidth()/4, knopa.getHeight()/4);
            textureRegions.put("knop", tmp1[0][1]);
            textureRegions.put("knopreserved", tmp1[0][3]);
            textureRegions.put("back", tmp[1][0]);

            timePrefix = "Ост. ";
            timeSuffix = " сек";
            tiredLabel = "Устал: ";
            totalLabel = "Всего: ";
        }else{
            images = new Texture(Gdx.files.internal("images.png"));
            TextureRegion[][] tmp = TextureRegion.split(images, images.getWidth()/2, images.getHeight()/12);
            TextureRegion[][] tmp1 = TextureRegion.split(knopa, knopa.getWidth()/4, knopa.getHeight()/4);
            textureRegions.put("knop", tmp1[0][0]);
            textureRegions.put("knopreserved", tmp1[0][2]);
            textureRegions.put("back", tmp[3][1]);

            timePrefix = "Left ";
            timeSuffix = " sec";
            tiredLabel = "Tired: ";
            totalLabel = "Total: ";
        }


        // All three fonts share one glyph description but use different page images and scales:
        // font (0.57) for counts and the gain, font1 (0.43) for the timer, and font2 (0.29) for
        // the total.
        font = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"), Gdx.files.internal("fonts/poetsen.png"), false);
        font.getData().setScale(0.57f, 0.57f);
        font1 = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"), Gdx.files.internal("fonts/poetsen3.png"), false);
        font1.getData().setScale(0.43f, 0.43f);
        font2 = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"), Gdx.files.internal("fonts/poetsen2.png"), false);
        font2.getData().setScale(0.29f, 0.29f);

    }

    /**
     * Draws the whole screen and advances all time-based state. It must be called between
     * spriteBatch.begin and end. Timing uses wall-clock milliseconds, so animation speed does not
     * depend on frame rate, but at most one frame step happens per call.
     */
    public void showMenu() {
        spriteBatch.draw(fon,0,0,1024,512);
        spriteBatch.draw(textureRegions.get("kadr"+kadra),95,0,500,500);
        // Idle state: the frame steps back once every 20 ms until frame 1. Releasing early
        // therefore rewinds without counting a repetition.
        if(knopochka==1){
            spriteBatch.draw(textureRegions.get("knop"),730,278,190,170);
            if(kadra>1) {
                if (System.currentTimeMillis() - timekadr > 20) {
                    kadra--;
                    timekadr = System.currentTimeMillis();
                }
            }
        }
        // Held state: the frame steps forward once every smenakadr ms. Going from frame 1 to 12
        // takes 11 steps, at least 528 ms at 48 ms each. Reaching frame 12 during the round
        // switches to state 3.
        if(knopochka==2){
            spriteBatch.draw(textureRegions.get("knop"),750,298,150,130);
            if(kadra<12) {
                if (System.currentTimeMillis() - timekadr > smenakadr) {
                    kadra++;
                    timekadr = System.currentTimeMillis();
                }
                if(kadra==12&&konec==0){knopochka=3;}
            }
        }
        // Return state: the frame steps back every 20 ms. Arriving at frame 1 while the round runs
        // completes one repetition. After the round ends, this state only rewinds the picture.
        if(knopochka==3){
            spriteBatch.draw(textureRegions.get("knopreserved"),730,278,190,170);
            if(kadra>1) {
                if (System.currentTimeMillis() - timekadr > 20) {
                    kadra--;
                    timekadr = System.currentTimeMillis();
                }
                if(kadra==1&&konec==0){
                    // ~(~x+1) adds one to the decoded count. Example: -3, which means 2
                    // repetitions, becomes ~(2+1) = -4, which means 3. vsego is the on-screen
                    // running total and is not written here.
                    kolvozanatia = ~(~kolvozanatia+1);
                    vsego = ~(~vsego+1);
                    knopochka = 1;
                    if(game.getYdvoeniemishc()==1){
                        // The gain shown is repetitions divided by ten as a float, doubled when
                        // game.getYdvoeniemishc() is 1. Example: 23 repetitions show 2.3, or 4.6
                        // when doubled.
                        pokazmishci = (~kolvozanatia)*2/10f;
                    }else{
                        pokazmishci = (~kolvozanatia)/10f;
                    }
                }
            }
        }
        // The protein button is drawn active only while stock is above zero and none has been used
        // this round. When pressed it is drawn at 160 units, 11 units further down and left, so it
        // grows around the same centre.
        if(~proteinka>0&&daprotein==1){

            if (!sheider) {
                spriteBatch.draw(textureRegions.get("sheider1"), 756, 125, 138, 138);
            }else {
                spriteBatch.draw(textureRegions.get("sheider1"), 745, 114, 160, 160);
            }

        }else{
            spriteBatch.draw(textureRegions.get("sheider2"), 756, 125, 138, 138);
        }
        // Stock counts of two or more digits start 11 units further left, keeping the number
        // roughly centred on the button.
        if(~proteinka>9){
        font.draw(spriteBatch, ""+~proteinka, 800, 214);
        }else {font.draw(spriteBatch, ""+~proteinka, 811, 214);}
        spriteBatch.draw(ramka,630,80,51,368);
        // Progress column: kvadratov = (int)(0.67*kadra). Frame 6 gives 4 squares, and frame 12
        // gives 8 squares of 46 units, which fill the 368-unit frame drawn above.
        int kvadratov = (int)(0.67*kadra);
        if(kadra==1){kvadratov=0;}
        for (int i = 0; i <kvadratov; i++) {
            spriteBatch.draw(kvadrat,630,80+i*46,51,46);
        }


        // The back button exists only after the round has ended. touchDown checks the same konec
        // condition before accepting a press on it.
        if(konec==1) {
            if (!back) {
                spriteBatch.draw(textureRegions.get("back"), 753, 10, 256, 64);
            } else {
                spriteBatch.draw(textureRegions.get("back"), 773, 15, 216, 54);
            }
        }
        font.draw(spriteBatch, ""+~kolvozanatia, 640, 500);
        // Remaining seconds freeze once konec is set. Example: 12,400 ms after start gives 35 - 12
        // = 23. protein() moves startzadania forward, which raises this number.
        if(konec==0){
        ostalos = 35- (int) ((System.currentTimeMillis() - startzadania)/1000);}
        font1.draw(spriteBatch, timePrefix+ostalos+timeSuffix, 512, 60);
        // Dropping below one second ends the round. zapisdannie checks konec itself, so calling it
        // again on later frames does nothing more.
        if(ostalos<1){ostalos = 0;zapisdannie();}
        if(konec==1){
            // Fly-out: x grows by 0.2 each frame and y = x*x, stopping once y reaches 600, after
            // about 123 frames at x = 24.6, which is above the 512-unit top. The integer part
            // shown matches the whole amount that zapis credits.
            if(yFynkcia<600) {
                xFynkcia = xFynkcia + 0.2f;
                yFynkcia = xFynkcia * xFynkcia;
            }
            font.draw(spriteBatch, "+"+ (int)pokazmishci+"<", 5+xFynkcia, 65+yFynkcia);
        }else{
            // During the round the float is shown unrounded, for example "+2.3<" after 23
            // repetitions.
            font.draw(spriteBatch, "+"+ pokazmishci+"<", 5, 65);
        }

        font2.draw(spriteBatch, totalLabel+(~vsego), 0, 20);

    }

    @Override
    public boolean keyUp(int keycode) {
        return true;
    }

    @Override
    public void hide() {
        Gdx.input.setInputProcessor(null);
    }

    /**
     * Stores the surface size and derives the pixels-per-unit scale and banner height. Example:
     * 1280x720 gives ppuX = 1.25 and ppuY = 1.40625.
     */
    public void setSize(int w, int h) {
        this.width = w;
        this.height = h;
        ppuX = this.width/CAMERA_WIDTH;
        ppuY = this.height/CAMERA_HEIGHT;
        if(game.getInternet()==1) {
            heightbanner = (int) (game.getAdw() / ppuY) + 1;
        }else{
            heightbanner=0;
        }
    }

    @Override
    public void resize(int width, int height) {
        // All work happens in setSize, and the later assignments store the same two values again.
        setSize(width, height);

        this.width = width;
        this.height = height;
    }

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
     * Releases the screen's resources. Each release has its own try block so one exception does
     * not stop the rest. For example, muzika stays null when the volume preference is not 1, and
     * the exception from disposing it is absorbed.
     */
    @Override
    public void dispose() {
        Gdx.input.setInputProcessor(null);
        try {game.dispose();}catch (Exception e){}
        try {fon.dispose();}catch (Exception e){}
        try {images.dispose();}catch (Exception e){}
        try {knopa.dispose();}catch (Exception e){}
        try {font.dispose();}catch (Exception e){}
        try {font1.dispose();}catch (Exception e){}
        try {font2.dispose();}catch (Exception e){}
        try {kadri1.dispose();}catch (Exception e){}
        try {kadri2.dispose();}catch (Exception e){}
        try {kadri3.dispose();}catch (Exception e){}
        try {muzika.dispose();}catch (Exception e){}
        try {kvadrat.dispose();}catch (Exception e){}
        try {ramka.dispose();}catch (Exception e){}
        try {knopka.dispose();}catch (Exception e){}

        try {spriteBatch.dispose();}catch (Exception e){}
        try {textures.clear();}catch (Exception e){}
        try {textureRegions.clear();}catch (Exception e){}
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

    /**
     * Touch y runs downward from the top while drawing runs upward, so y is flipped as height - y
     * before dividing by ppu. Example with ppu 2 and height 1024: a touch at (1600, 300) maps to
     * (800, 362), inside the main button's rectangle of 730 to 920 by 278 to 448.
     */
    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        if((height-y)/ppuY>=10&&(height-y)/ppuY<=74&&x/ppuX>=753&&x/ppuX<=1009&&konec==1){
            back = true;knopka.play();
        }
        // Pressing the main button starts forward play, unless it is in state 3, when the press is
        // ignored until the animation has returned.
        if((height-y)/ppuY>=278&&(height-y)/ppuY<=448&&x/ppuX>=730&&x/ppuX<=920&&knopochka!=3){
            knopochka = 2;
        }
        // The press rectangle matches the unpressed 138-unit protein button and is active only
        // while daprotein is 1.
        if((height-y)/ppuY>=125&&(height-y)/ppuY<=263&&x/ppuX>=756&&x/ppuX<=894&&daprotein==1){
            sheider = true;
        }
        return true;
    }

    @Override
    public boolean keyDown(int keycode) {
        return true;
    }

    /**
     * Release handling runs only when the application type is Android. On other types the event is
     * reported as not handled.
     */
    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        if(Gdx.app.getType().equals(Application.ApplicationType.Android)) {

            // Leaving requires back to have been set by a press on the same button, so both press
            // and release must land on it. The screen disposes its resources before switching to
            // game.zadania.
            if((height-y)/ppuY>=10&&(height-y)/ppuY<=74&&x/ppuX>=753&&x/ppuX<=1009&&back){
                dispose();
                game.setScreen(game.zadania);
            }
            // Releasing over the main button returns to state 1, so frames rewind before reaching
            // 12 and nothing is counted. A release outside this rectangle leaves state 2, and play
            // continues to frame 12.
            if((height-y)/ppuY>=278&&(height-y)/ppuY<=448&&x/ppuX>=730&&x/ppuX<=920&&knopochka!=3){
                knopochka = 1;
            }
            // The release rectangle is the enlarged pressed button (745 to 905 by 114 to 274), and
            // it also requires a matching press, shown by sheider being set.
            if((height-y)/ppuY>=114&&(height-y)/ppuY<=274&&x/ppuX>=745&&x/ppuX<=905&&daprotein==1&&sheider){
                protein();
            }
            // Both pressed flags are cleared on every release, so the pressed look lasts only
            // while the finger is down.
            back = false;
            sheider = false;
            return true;
        }
        return false;
    }
    /**
     * Reads every listed save key, rebuilds the check string and compares its digest with
     * "repytation". On a mismatch it writes default values to all keys. On a match it uses one
     * protein if any is in stock, extending the round, and rewrites the protein count and the
     * digest.
     */
    void protein() {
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
        // Check string: the decimal text of each value, joined in a fixed key order and followed
        // by a constant suffix. The ~ on krytost, mishci and protein undoes the complement applied
        // when they were read, so the raw stored numbers are used. The order and formatting must
        // match every other place the digest is built, or a valid save will be reset.
        String dlaproverki = Integer.toString(rubli)+(Integer.toString(dollari)+(Integer.toString(~krytost)+(Integer.toString(~mishci)+
                (Integer.toString(trysi)+(Integer.toString(shorti)+(Integer.toString(futbolka)+(Integer.toString(napulsnik)+
                        (Integer.toString(botinki)+(Integer.toString(kepki)+(Integer.toString(mebel)+(Integer.toString(tymba)+(Integer.toString(chasi)
                                +(Long.toString(vremraboti)+(Integer.toString(obmanvremeni)+(Integer.toString(kakairabota)+(Integer.toString(zarabotalvsego)+
                                        (Integer.toString(shoper)+(Long.toString(vremzadania1)+(Long.toString(vremzadania2)+(Long.toString(vremzadania3)+
                                                (Long.toString(vremzadania4)+(Long.toString(vremzadania5)+(Long.toString(vremzadania6)+(Long.toString(vremzadania7)+
                                                        (Long.toString(vremzadania8)+(Integer.toString(kypta4ki)+(Integer.toString(vsegozadaie1)+(Integer.toString(vsegozadaie2)+
                                                                (Integer.toString(vsegozadaie3)+(Integer.toString(vsegozadaie4)+(Integer.toString(vsegozadaie5)+(Integer.toString(vsegozadaie6)+
                                                                        (Integer.toString(vsegozadaie7)+(Integer.toString(vsegozadaie8)+(Integer.toString(videoposmotrel)+(Integer.toString(~protein)+(Integer.toString(pol)
                                                                                +(Integer.toString(stena)+(Integer.toString(okno)+(Integer.toString(plintys)+(Long.toString(vremzadania9)+
                                                                                        (Long.toString(vremzadania10)+(Long.toString(vremzadania11)+(Long.toString(vremzadania12)+
                                                                                                (Integer.toString(vsegozadaie9)+(Integer.toString(vsegozadaie10)+(Integer.toString(vsegozadaie11)+
                                                                                                        (Integer.toString(vsegozadaie12)+(Long.toString(vremzadania13)+(Long.toString(vremzadania14)+
                                                                                                                (Long.toString(vremzadania15)+(Long.toString(vremzadania16)+
                                                                                                                        (Integer.toString(vsegozadaie13)+(Integer.toString(vsegozadaie14)+
                                                                                                                                (Integer.toString(vsegozadaie15)+(Integer.toString(vsegozadaie16)+
                                                                                                                                        "5277726"))))))))))))))))))))))))
                                                                                ))))))))))))))))))))))))))))))));
        String by = prefs.getString("repytation");

        // A change in any listed value, or in its position in the string, gives a different digest
        // and selects the reset branch.
        int proverkadannix = 0; if (getMd(dlaproverki).equals(by)){proverkadannix = 1;}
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

            // Stores the digest of a fixed string as the new check value, alongside the defaults
            // written above.
            String huck = getMd("502000100000000000000000000000000000000111100000000000000005277726");
            prefs.putString("repytation", huck);}
        else {
            // protein = ~(~protein-1) lowers the decoded stock by one. Example: a stored 3 is read
            // as -4, and ~(3-1) = -3, which is stored as 2. proteinka takes the new value so the
            // button shows the lower count, and daprotein 0 blocks a second use.
            if(~protein>0){
                protein = ~(~protein-1);
                ispolzovalprotein = 1;
                daprotein = 0;
                proteinka = protein;
                // Moving the start time 30,000 ms later raises the countdown by 30 seconds from
                // the next frame on.
                startzadania = startzadania+30000;
            }
            // The digest is rebuilt with the lowered protein count in the same position, so the
            // next check over the saved values matches.
            String huck = getMd(Integer.toString(rubli) + (Integer.toString(dollari) + (Integer.toString(~krytost) + (Integer.toString(~mishci) + (Integer.toString(trysi) + (Integer.toString(shorti) + (Integer.toString(futbolka) + (Integer.toString(napulsnik) +
                    (Integer.toString(botinki) + (Integer.toString(kepki) + (Integer.toString(mebel) + (Integer.toString(tymba) + (Integer.toString(chasi) + (Long.toString(vremraboti) + (Integer.toString(obmanvremeni) + (Integer.toString(kakairabota) + (Integer.toString(zarabotalvsego) +
                            (Integer.toString(shoper) + (Long.toString(vremzadania1) + (Long.toString(vremzadania2) + (Long.toString(vremzadania3) + (Long.toString(vremzadania4) + (Long.toString(vremzadania5) + (Long.toString(vremzadania6) + (Long.toString(vremzadania7) +
                                    (Long.toString(vremzadania8) + (Integer.toString(kypta4ki) + (Integer.toString(vsegozadaie1) + (Integer.toString(vsegozadaie2) + (Integer.toString(vsegozadaie3) + (Integer.toString(vsegozadaie4) + (Integer.toString(vsegozadaie5) + (Integer.toString(vsegozadaie6) +
                                            (Integer.toString(vsegozadaie7) + (Integer.toString(vsegozadaie8) + (Integer.toString(videoposmotrel) + (Integer.toString(~protein) + (Integer.toString(pol) + (Integer.toString(stena) + (Integer.toString(okno) + (Integer.toString(plintys) + (Long.toString(vremzadania9) +
                                                    (Long.toString(vremzadania10) + (Long.toString(vremzadania11) + (Long.toString(vremzadania12) + (Integer.toString(vsegozadaie9) + (Integer.toString(vsegozadaie10) + (Integer.toString(vsegozadaie11) + (Integer.toString(vsegozadaie12) + (Long.toString(vremzadania13) + (Long.toString(vremzadania14) + (Long.toString(vremzadania15) +
                                                            (Long.toString(vremzadania16) + (Integer.toString(vsegozadaie13) + (Integer.toString(vsegozadaie14) + (Integer.toString(vsegozadaie15) + (Integer.toString(vsegozadaie16) + "5277726")))))))))))))))))))))))))))))))))))))))))))))))))))))))));
            // The stored value is the raw count, undoing the complement held in the local
            // variable.
            prefs.putInteger("protein", ~protein);
            prefs.putString("repytation", huck);
        }prefs.flush();
    }
    /**
     * Ends the round once. State 3 makes the main button inert, protein use is disabled, the
     * result is saved and game.megstranichnii(1) is called. The konec check makes the many later
     * calls from showMenu do nothing.
     */
    void zapisdannie() {
        if(konec==0){
            konec = 1;knopochka = 3;
            daprotein=0;

            zapis();
            game.megstranichnii(1);
        }
    }
    /**
     * Verifies the save in the same way as protein(), then credits the round: krytost, mishci, the
     * vremzadania14 timestamp and the vsegozadaie14 total, but only for rounds of ten or more
     * repetitions.
     */
    void zapis() {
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
        // vsegozadaie4 is complemented here and complemented again in the check string below, so
        // its raw stored value goes into the string as in protein().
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

        String dlaproverki = Integer.toString(rubli)+(Integer.toString(dollari)+(Integer.toString(~krytost)+(Integer.toString(~mishci)+
                (Integer.toString(trysi)+(Integer.toString(shorti)+(Integer.toString(futbolka)+(Integer.toString(napulsnik)+
                        (Integer.toString(botinki)+(Integer.toString(kepki)+(Integer.toString(mebel)+(Integer.toString(tymba)+(Integer.toString(chasi)
                                +(Long.toString(vremraboti)+(Integer.toString(obmanvremeni)+(Integer.toString(kakairabota)+(Integer.toString(zarabotalvsego)+
                                        (Integer.toString(shoper)+(Long.toString(vremzadania1)+(Long.toString(vremzadania2)+(Long.toString(vremzadania3)+
                                                (Long.toString(vremzadania4)+(Long.toString(vremzadania5)+(Long.toString(vremzadania6)+(Long.toString(vremzadania7)+
                                                        (Long.toString(vremzadania8)+(Integer.toString(kypta4ki)+(Integer.toString(vsegozadaie1)+(Integer.toString(vsegozadaie2)+
                                                                (Integer.toString(vsegozadaie3)+(Integer.toString(~vsegozadaie4)+(Integer.toString(vsegozadaie5)+(Integer.toString(vsegozadaie6)+
                                                                        (Integer.toString(vsegozadaie7)+(Integer.toString(vsegozadaie8)+(Integer.toString(videoposmotrel)+(Integer.toString(protein)+(Integer.toString(pol)
                                                                                +(Integer.toString(stena)+(Integer.toString(okno)+(Integer.toString(plintys)+(Long.toString(vremzadania9)+
                                                                                        (Long.toString(vremzadania10)+(Long.toString(vremzadania11)+(Long.toString(vremzadania12)+
                                                                                                (Integer.toString(vsegozadaie9)+(Integer.toString(vsegozadaie10)+(Integer.toString(vsegozadaie11)+
                                                                                                        (Integer.toString(vsegozadaie12)+(Long.toString(vremzadania13)+(Long.toString(vremzadania14)+
                                                                                                                (Long.toString(vremzadania15)+(Long.toString(vremzadania16)+
                                                                                                                        (Integer.toString(vsegozadaie13)+(Integer.toString(vsegozadaie14)+
                                                                                                                                (Integer.toString(vsegozadaie15)+(Integer.toString(vsegozadaie16)+
                                                                                                                                        "5277726"))))))))))))))))))))))))
                                                                                ))))))))))))))))))))))))))))))));
        String by = prefs.getString("repytation");

        int proverkadannix = 0; if (getMd(dlaproverki).equals(by)){proverkadannix = 1;}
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
            prefs.putString("repytation", huck);}
        else {
            // zachisl1 holds the complement of the whole amount credited: repetitions divided by
            // ten using integer division, with the count doubled first when
            // game.getYdvoeniemishc() is 1. Example: 23 repetitions credit 2, or 46/10 = 4 when
            // doubled, and 9 repetitions credit 0.
            long now = System.currentTimeMillis();int zachisl1 = 0; if(game.getYdvoeniemishc()==1){zachisl1 = ~(~kolvozanatia*2/10);}else{zachisl1=~(~kolvozanatia/10);}
            // When protein was used this round, the timestamp stored in vremzadania14 is moved
            // 6,300,000 ms (105 minutes) into the past.
            long zachisl2=0; if(ispolzovalprotein==1){zachisl2 = now-6300000;}else{zachisl2 = now;}
            // Values are read again, with krytost raised by 4 and mishci raised by the credit.
            // Example: stored mishci 95 plus a credit of 2 gives 97. Both are kept complemented in
            // the locals.
            rubli = prefs.getInteger("rubli");
            dollari = prefs.getInteger("dollar");
            krytost = ~(4+prefs.getInteger("krytost"));
            mishci = ~(~zachisl1 + prefs.getInteger("mishci"));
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
            vremzadania4 = prefs.getLong("vremzadania4");
            vremzadania5 = prefs.getLong("vremzadania5");
            vremzadania6 = prefs.getLong("vremzadania6");
            vremzadania7 = prefs.getLong("vremzadania7");
            vremzadania8 = prefs.getLong("vremzadania8");
            vsegozadaie1 = prefs.getInteger("vsegozadaie1");
            vsegozadaie2 = prefs.getInteger("vsegozadaie2");
            vsegozadaie3 = prefs.getInteger("vsegozadaie3");
            vsegozadaie4 = prefs.getInteger("vsegozadaie4");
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
            vsegozadaie11 = prefs.getInteger("vsegozadaie11");
            vsegozadaie12 = prefs.getInteger("vsegozadaie12");
            vremzadania13 = prefs.getLong("vremzadania13");
            vremzadania14 = zachisl2;
            vremzadania15 = prefs.getLong("vremzadania15");
            vremzadania16 = prefs.getLong("vremzadania16");
            vsegozadaie13 = prefs.getInteger("vsegozadaie13");
            // Adds this round's decoded repetition count to the stored total for vsegozadaie14.
            vsegozadaie14 = ~(~kolvozanatia+prefs.getInteger("vsegozadaie14"));
            vsegozadaie15 = prefs.getInteger("vsegozadaie15");
            vsegozadaie16 = prefs.getInteger("vsegozadaie16");
            // Rounds with ten or more repetitions are saved. Shorter rounds only show a toast, and
            // the stored values and digest stay as they were.
            if(~kolvozanatia>9) {
                // The digest is built over the updated values, using the same order as the check
                // string, so the next verification over the new save matches.
                String huck = getMd(Integer.toString(rubli) + (Integer.toString(dollari) + (Integer.toString(~krytost) + (Integer.toString(~mishci) + (Integer.toString(trysi) + (Integer.toString(shorti) + (Integer.toString(futbolka) + (Integer.toString(napulsnik) +
                        (Integer.toString(botinki) + (Integer.toString(kepki) + (Integer.toString(mebel) + (Integer.toString(tymba) + (Integer.toString(chasi) + (Long.toString(vremraboti) + (Integer.toString(obmanvremeni) + (Integer.toString(kakairabota) + (Integer.toString(zarabotalvsego) +
                                (Integer.toString(shoper) + (Long.toString(vremzadania1) + (Long.toString(vremzadania2) + (Long.toString(vremzadania3) + (Long.toString(vremzadania4) + (Long.toString(vremzadania5) + (Long.toString(vremzadania6) + (Long.toString(vremzadania7) +
                                        (Long.toString(vremzadania8) + (Integer.toString(kypta4ki) + (Integer.toString(vsegozadaie1) + (Integer.toString(vsegozadaie2) + (Integer.toString(vsegozadaie3) + (Integer.toString(vsegozadaie4) + (Integer.toString(vsegozadaie5) + (Integer.toString(vsegozadaie6) +
                                                (Integer.toString(vsegozadaie7) + (Integer.toString(vsegozadaie8) + (Integer.toString(videoposmotrel) + (Integer.toString(protein) + (Integer.toString(pol) + (Integer.toString(stena) + (Integer.toString(okno) + (Integer.toString(plintys) + (Long.toString(vremzadania9) +
                                                        (Long.toString(vremzadania10) + (Long.toString(vremzadania11) + (Long.toString(vremzadania12) + (Integer.toString(vsegozadaie9) + (Integer.toString(vsegozadaie10) + (Integer.toString(vsegozadaie11) + (Integer.toString(vsegozadaie12) + (Long.toString(vremzadania13) + (Long.toString(vremzadania14) + (Long.toString(vremzadania15) +
                                                                (Long.toString(vremzadania16) + (Integer.toString(vsegozadaie13) + (Integer.toString(~vsegozadaie14) + (Integer.toString(vsegozadaie15) + (Integer.toString(vsegozadaie16) + "5277726")))))))))))))))))))))))))))))))))))))))))))))))))))))))));
                // Only the four changed keys are written. The rest keep the values the digest was
                // built from.
                prefs.putInteger("mishci", ~mishci);
                prefs.putInteger("krytost", ~krytost);
                prefs.putLong("vremzadania14", vremzadania14);
                prefs.putInteger("vsegozadaie14", ~vsegozadaie14);
                prefs.putString("repytation", huck);
                game.Napominanie();
                // When game.TimeProverka() is 1, krytost and vsegozadaie14 are passed as the local
                // variables hold them, with -1 in every other slot.
                if (game.TimeProverka() == 1) {
                    game.postleader(krytost,-1, -1,-1, -1,-1, -1,-1,-1,-1,
                            -1, -1,-1, -1, vsegozadaie14, -1, -1);
                }
                if(game.getInternet()==1){
                    // Reports the task number and the decoded repetition count through
                    // game.ZachislBonusHour, but only when game.getInternet() is 1.
                    game.ZachislBonusHour(14,~kolvozanatia);
                }}else game.toast("<10 (((");}
        prefs.flush();
    }
    //MD5
    public String getMd(String bb){
        String vmd5 = md5(bb);
        return vmd5;
    }
    /**
     * Hashes the string's bytes in the platform default charset. Each digest byte becomes two
     * lowercase hex characters, high nibble first, so the 16-byte MD5 gives 32 characters. If MD5
     * is unavailable, the stack trace is printed and null is returned.
     */
    private String md5(String in) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(in.getBytes());
            byte[] digestBytes = digest.digest();
            int len = digestBytes.length;
            StringBuilder sb = new StringBuilder(len << 1);
            for (int i=0; i<len; i++) {
                sb.append(Character.forDigit((digestBytes[i] & 0xf0) >> 4, 16));
                sb.append(Character.forDigit(digestBytes[i] & 0x0f, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

}
