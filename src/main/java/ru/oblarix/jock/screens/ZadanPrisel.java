/*
 * Runs a 35-second timed exercise screen in libGDX. The user holds a button to play a 12-frame
 * lift animation, and each full lift and return counts one repetition; a one-time protein item
 * adds 30 seconds. show() calls dannie() to load counters from the "GameData" preferences, then
 * loadTextures() to pick assets by language and muscle tier. Each render() calls showMenu(), which
 * steps the animation and timer from flags that touchDown() and touchUp() set. When time runs out,
 * zapis() checks the "repytation" MD5 digest over every stored value and either resets the save or
 * adds the results and re-signs it; protein() follows the same check-then-write pattern.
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
 * Acts as both the screen and its own input processor. Touch callbacks only set the fields
 * knopochka, back and sheider, and showMenu() reads those fields on the next frame.
 */
public class ZadanPrisel implements Screen, InputProcessor {

    /**
     * Created in show() and released in dispose(); render() needs show() to have run first.
     */
    private SpriteBatch spriteBatch;
    MyGame game;
    private int width;
    private int height;
    /**
     * Pixels per world unit on each axis, used by the touch handlers to turn screen pixels into
     * the 1024x512 world coordinates used for drawing.
     */
    public float ppuX;
    public float ppuY;

    private Texture knopa;
    private Texture images;

    private BitmapFont font;
    private BitmapFont font1;
    private BitmapFont font2;
    private Texture fon;

    public OrthographicCamera cam;
    public Map<String, Texture> textures;
    public Map<String, TextureRegion> textureRegions = new HashMap<String, TextureRegion>();
    /**
     * Fixed world size; the camera and every drawing and hit-test coordinate use these units,
     * whatever the real screen size is.
     */
    float CAMERA_WIDTH = 1024;float CAMERA_HEIGHT = 512;
    /**
     * 1 selects the Russian image sheet and labels, any other value the English ones.
     */
    int languageLocal;
    /**
     * True while the finished-screen back button is held down, so it is drawn smaller and a
     * release over it leaves the screen.
     */
    boolean back = false;
    /**
     * True while the protein shaker is pressed, so it is drawn enlarged and a release over it
     * spends a protein.
     */
    boolean sheider=false;

    /**
     * Only keeps the game reference; all resources and counters are set up later in show().
     */
    public ZadanPrisel(MyGame game) {
        this.game = game;
    }
    /**
     * Button state machine: 1 idle (frames rewind), 2 held (frames advance), 3 locked while the
     * lift returns or after the session ends.
     */
    int knopochka =1;
 /**
  * Current animation frame, kept from 1 to 12 by the guards in showMenu(); it picks the texture
  * region key "kadr"+kadra.
  */
 int kadra =1;
 /**
  * Time in milliseconds of the last frame step; each step needs more than the delay since this
  * moment.
  */
 long timekadr =0;
 /**
  * Delay in milliseconds between forward frames, so a full lift from 1 to 12 takes 11 steps of
  * more than 46 ms, over half a second of holding.
  */
 long smenakadr =46;
    // counters are kept bitwise-inverted (~) in memory and in the stored data
    int kolvozanatia=-1;int konec=0;int daprotein=0;int proteinka=~0;int mishci=~0;int ostalos=35;int vsego=~0;int ispolzovalprotein=0;

    /**
     * Called when the screen becomes active. It resets the session state, loads assets and takes
     * over input.
     */
    @Override
    public void show() {

        game.internet(1);

        // Compares the game language setting with 1.
        if(game.getLanguage() ==1){
            languageLocal = 1;}else {languageLocal = 0;}

        textures = new HashMap<String, Texture>();
        // Uses width and height from the last setSize() or resize() call; setSize() recomputes
        // both ratios whenever the size changes.
        ppuX = (float) width / CAMERA_WIDTH;
        ppuY = (float) height / CAMERA_HEIGHT;
        spriteBatch = new SpriteBatch();
        cam = new OrthographicCamera(CAMERA_WIDTH, CAMERA_HEIGHT);
        // dannie() must run before loadTextures(), because the texture set is chosen from the
        // mishci value that dannie() reads.
        dannie();
        loadTextures();
        Gdx.input.setInputProcessor(this);
        // With the back key caught and keyDown() doing nothing, the device back key never leaves
        // this screen; only the on-screen back button does.
        Gdx.input.setCatchBackKey(true);
    }

    /**
     * Puts every per-session field back to its start value and reloads the stored totals, so
     * entering the screen again starts a fresh 35-second run.
     */
    void dannie(){
        xFynkcia =0; yFynkcia=0; pokazmishci=0;
        // Start of the countdown in epoch milliseconds; showMenu() counts remaining seconds from
        // it, and protein() moves it forward.
        startzadania = System.currentTimeMillis();
        kolvozanatia=-1;konec=0;ispolzovalprotein=0;timekadr=0;kadra=1;back=false;knopochka=1;smenakadr=46;sheider=false;

        Preferences prefs = Gdx.app.getPreferences("GameData");
        // The stored values are plain, and the in-memory fields hold their bitwise inverse.
        vsego=~prefs.getInteger("vsegozadaie1");
        mishci=~prefs.getInteger("mishci");
        proteinka=~prefs.getInteger("protein");
        prefs.flush();

        daprotein=0;
        // The shaker is usable only when the stored protein count is above zero; for example,
        // stored 0 gives ~proteinka == 0 and leaves daprotein at 0.
        if(~proteinka>0){daprotein=1;}
    }

    /**
     * Centres the camera on (x, y) and rebuilds its matrices; render() passes the world centre so
     * world (0,0) is the bottom-left corner.
     */
    public void SetCamera(float x, float y) {
        cam.position.set(x, y, 0);
        cam.update();
    }
    private Texture ramka;
    private Texture kadri1;
    private Texture kadri2;
    private Texture kadri3;

    Music muzika;
    Sound knopka;
 private Texture kvadrat;
    /**
     * Loads music, sounds, textures and fonts and fills textureRegions with every named region
     * that showMenu() draws.
     */
    private void loadTextures() {

        Preferences prefs = Gdx.app.getPreferences("GameData");

        // Music plays only when the stored volume setting is 1; the track is picked by the game's
        // music number from 1 to 6.
        if (prefs.getInteger("volume") == 1) {
            int musik = game.getMusika();
            if (musik == 1) {muzika= Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk1.mp3"));}
            if (musik == 2) {muzika= Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk2.mp3"));}
            if (musik == 3) {muzika= Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk3.mp3"));}
            if (musik == 4) {muzika= Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk4.mp3"));}
            if (musik == 5) {muzika= Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk5.mp3"));}
            if (musik == 6) {muzika= Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk6.mp3"));}
            muzika.setLooping(true);
            muzika.play();
        }

        prefs.flush();

        knopka= Gdx.audio.newSound(Gdx.files.internal("audio/knopka.mp3"));
        fon = new Texture(Gdx.files.internal("zadania/fon.jpg"));
        ramka = new Texture(Gdx.files.internal("zadania/ramka.png"));
        kvadrat= new Texture(Gdx.files.internal("zadania/kvadrat.png"));
        knopa = new Texture(Gdx.files.internal("zadania/knopa.png"));
        // Splits the button sheet into a 2x2 grid; its lower row holds the active and inactive
        // shaker images.
        TextureRegion[][] sheid = TextureRegion.split(knopa, knopa.getWidth() / 2, knopa.getHeight() / 2);
        textureRegions.put("sheider1", sheid[1][0]);
        textureRegions.put("sheider2", sheid[1][1]);

        // Chooses one of five frame sets by the stored muscle value: below 100, 100 to 599, 600 to
        // 1499, 1500 to 2799, and 2800 or more. For example, 700 falls in the third range and
        // loads folder 3.
        if (~mishci< 100) {
            kadri1 = new Texture(Gdx.files.internal("zadania/1/zadanie1_1.png"));
            kadri2 = new Texture(Gdx.files.internal("zadania/1/zadanie1_2.png"));
            kadri3 = new Texture(Gdx.files.internal("zadania/1/zadanie1_3.png"));
        }
       else if (~mishci>=100 && ~mishci<600) {
            kadri1 = new Texture(Gdx.files.internal("zadania/2/zadanie1_1.png"));
            kadri2 = new Texture(Gdx.files.internal("zadania/2/zadanie1_2.png"));
            kadri3 = new Texture(Gdx.files.internal("zadania/2/zadanie1_3.png"));
        }
        else if (~mishci>=600 && ~mishci<1500) {
            kadri1 = new Texture(Gdx.files.internal("zadania/3/zadanie1_1.png"));
            kadri2 = new Texture(Gdx.files.internal("zadania/3/zadanie1_2.png"));
            kadri3 = new Texture(Gdx.files.internal("zadania/3/zadanie1_3.png"));
        }
        else if ( ~mishci>=1500 && ~mishci<2800) {
            kadri1 = new Texture(Gdx.files.internal("zadania/4/zadanie1_1.png"));
            kadri2 = new Texture(Gdx.files.internal("zadania/4/zadanie1_2.png"));
            kadri3 = new Texture(Gdx.files.internal("zadania/4/zadanie1_3.png"));
        }
        else if ( ~mishci>=2800) {
            kadri1 = new Texture(Gdx.files.internal("zadania/5/zadanie1_1.png"));
            kadri2 = new Texture(Gdx.files.internal("zadania/5/zadanie1_2.png"));
            kadri3 = new Texture(Gdx.files.internal("zadania/5/zadanie1_3.png"));
        }

        // Each of the three sheets holds four frames in a 2x2 grid. Row-major order below turns
        // them into kadr1 to kadr12, so sheet 2's top-right cell becomes kadr6.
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
        textureRegions.put("kadr10", tmpkad3[0][1]);
        textureRegions.put("kadr11", tmpkad3[1][0]);
        textureRegions.put("kadr12", tmpkad3[1][1]);

        // The Russian and English sheets have different grid sizes, 2x6 against 2x12, so the back
        // button sits in a different cell of each.
        if (languageLocal == 1) {
            images = new Texture(Gdx.files.internal("imagesrus.png"));
            TextureRegion[][] tmp = TextureRegion.split(images, images.getWidth() / 2, images.getHeight() / 6);
            // The same button texture is cut again into a 4x4 grid; its top row gives the normal
            // and locked lift button for each language.
            TextureRegion[][] tmp1 = TextureRegion.split(knopa, knopa.getWidth() / 4, knopa.getHeight() / 4);
            textureRegions.put("knop", tmp1[0][1]);
            textureRegions.put("knopreserved", tmp1[0][3]);
            textureRegions.put("back", tmp[1][0]);
            timePrefix = "Ост. ";
            timeSuffix = " сек";
            tiredLabel = "Устал: ";
            totalLabel = "Всего: ";
        } else {
            images = new Texture(Gdx.files.internal("images.png"));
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

        // All three fonts share one glyph layout with different page images, and each is scaled
        // down to a different size.
        font = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"), Gdx.files.internal("fonts/poetsen.png"), false);
        font.getData().setScale(0.57f, 0.57f);
        font1 = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"), Gdx.files.internal("fonts/poetsen3.png"), false);
        font1.getData().setScale(0.43f, 0.43f);
        font2 = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"), Gdx.files.internal("fonts/poetsen2.png"), false);
        font2.getData().setScale(0.29f, 0.29f);
    }
    /**
     * Label texts filled by loadTextures() for the chosen language and drawn around the numbers in
     * showMenu().
     */
    String timePrefix;
    String timeSuffix;
    String tiredLabel;
    String totalLabel;

    /**
     * Draws one frame and advances the session. It steps the animation per knopochka, counts
     * finished reps, updates the countdown, ends the session at zero and animates the reward
     * label. It must run between spriteBatch.begin() and end().
     */
    public void showMenu() {
        spriteBatch.draw(fon, 0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

        spriteBatch.draw(textureRegions.get("kadr"+kadra), 85, -84, 500, 500);
        // Idle state: a released button rewinds the frames one step per 20 ms back to frame 1
        // without counting anything.
        if (knopochka==1){
            spriteBatch.draw(textureRegions.get("knop"), 730, 278, 190, 170);
            if(kadra>1) {
                if (System.currentTimeMillis() - timekadr > 20) {
                    kadra--;
                    timekadr = System.currentTimeMillis();
                }
            }
        }
        // Held state, drawn smaller to look pressed. Frames advance every smenakadr ms, and
        // reaching frame 12 switches to the locked return phase.
        if (knopochka==2){
            spriteBatch.draw(textureRegions.get("knop"), 750, 298, 150, 130);
            if(kadra<12) {
                if (System.currentTimeMillis() - timekadr > smenakadr) {
                    kadra++;
                    timekadr = System.currentTimeMillis();
                }
                // The konec check stops a new return phase from starting once time is up.
                if(kadra==12&&konec==0) {knopochka=3;}
            }
        }
        // Return phase: frames rewind with the button shown as locked, and touchDown() ignores the
        // button until frame 1 is reached.
        if (knopochka==3){
            spriteBatch.draw(textureRegions.get("knopreserved"), 730, 278, 190, 170);
            if(kadra>1) {
                if (System.currentTimeMillis() - timekadr > 20) {
                    kadra--;
                    timekadr = System.currentTimeMillis();
                }
                if(kadra==1&&konec==0) {
                    // Increments the inverted counter. From -1, which means 0 reps, ~(0+1) gives
                    // -2, which means 1 rep; the total count vsego goes up the same way.
                    kolvozanatia=~(~kolvozanatia+1);
                    vsego=~(~vsego+1);
                    knopochka=1;

                    if(game.getYdvoeniemishc()==1) {
                        // Gain preview from the rep count with integer math before the final float
                        // division. For example, 7 reps give 7*100/15 = 46 and then 0.46, or
                        // 7*2*100/15 = 93 and then 0.93 when doubling is on.
                        pokazmishci=~kolvozanatia*2*100/15/100f;
                    }
                    else {pokazmishci=~kolvozanatia*100/15/100f;}
                }
            }
        }

        // The shaker is drawn active only while protein is stored and has not been used this
        // session; otherwise the inactive image is shown.
        if(~proteinka>0&&daprotein==1){
            if(!sheider) { spriteBatch.draw(textureRegions.get("sheider1"), 756, 125, 138, 138);}
            else{spriteBatch.draw(textureRegions.get("sheider1"), 745, 114, 160, 160);}
        }else{spriteBatch.draw(textureRegions.get("sheider2"), 756, 125, 138, 138);}

// Moves two-digit counts left so they stay centred on the shaker; single digits start at 811.
if(~proteinka>9) {font.draw(spriteBatch, ""+~proteinka, 800, 214);}
else{font.draw(spriteBatch, ""+~proteinka, 811, 214);}

        spriteBatch.draw(ramka, 630, 80, 51, 368);
        // The progress bar fills with the frame number. Frame 12 gives (int)8.04 = 8 squares of 46
        // units, which is exactly the 368-unit frame height, and frame 1 gives 0.
        int kvadratov=(int)(0.67*kadra);
        for (int i = 0; i < kvadratov; i++) {
            spriteBatch.draw(kvadrat, 630, i*46+80, 51,46);
        }
// The back button exists only after the session has ended.
if(konec==1){
    if(!back) {spriteBatch.draw(textureRegions.get("back"), 753, 10, 256, 64);}
    else{spriteBatch.draw(textureRegions.get("back"), 773, 15, 216, 54);}
}
        font.draw(spriteBatch, ""+~kolvozanatia, 640, 500);
        if(konec==0) {
            // Remaining seconds from elapsed time. For example, 12,400 ms elapsed gives 35 - 12 =
            // 23; after a protein moves the start 30,000 ms ahead, elapsed becomes -17,600, which
            // gives 35 + 17 = 52.
            ostalos = 35 - (int) ((System.currentTimeMillis() - startzadania) / 1000);
        }
        font1.draw(spriteBatch, ""+timePrefix+""+ostalos+""+timeSuffix, 512, 60);
    // Runs every frame once time is out, but zapisdannie() acts only on its first call because it
    // sets konec.
    if(ostalos<1){ostalos=0; zapisdannie();}

    // After the end the reward label flies up along y = x squared, with x growing 0.2 per frame
    // until y reaches 600, at about x = 24.5, after roughly 123 frames.
    if(konec==1) {
        if (yFynkcia < 600) {
            xFynkcia += 0.2f;
            yFynkcia = xFynkcia * xFynkcia;
        }
        font.draw(spriteBatch, "+"+(int)pokazmishci+"<", 5 + xFynkcia, 65 + yFynkcia);
    }else {font.draw(spriteBatch, "+"+pokazmishci+"<", 5, 65);}

        // Lifetime total count for this exercise, including reps counted this session.
        font2.draw(spriteBatch, totalLabel+""+~vsego, 0, 20);

    }
 float xFynkcia,yFynkcia;
 float pokazmishci;

    @Override
    public boolean mouseMoved(int x, int y) {
        return false;
    }

    /**
     * Marks every key release as handled.
     */
    @Override
    public boolean keyUp(int keycode) {
        return true;
    }

    /**
     * Stops sending input to this screen once it is no longer shown.
     */
    @Override
    public void hide() {
        Gdx.input.setInputProcessor(null);
    }

    /**
     * Stores the new size and recomputes the pixel-per-unit ratios; for a 2048x1024 screen both
     * ratios are 2.
     */
    public void setSize(int w, int h) {
        width = w;
        height = h;
        ppuX = (float) width / CAMERA_WIDTH;
        ppuY = (float) height / CAMERA_HEIGHT;
    }

    @Override
    public void resize(int width, int height) {
        setSize(width, height);
        this.width = width;
        this.height = height;
    }

    /**
     * Each frame: fix the camera at the world centre, clear to black, then draw the whole scene
     * through showMenu() in one batch.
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
     * Releases each resource in its own try block, so one failing or never-created resource does
     * not stop the rest from being released. It also calls game.dispose().
     */
    @Override
    public void dispose() {
        Gdx.input.setInputProcessor(null);
        try {game.dispose();} catch ( Exception e) {}
        try {fon.dispose();} catch ( Exception e) {}
        try {images.dispose();} catch ( Exception e) {}
        try {knopa.dispose();} catch ( Exception e) {}
        try {font.dispose();} catch ( Exception e) {}
        try {font1.dispose();} catch ( Exception e) {}
        try {font2.dispose();} catch ( Exception e) {}
        try {kvadrat.dispose();} catch ( Exception e) {}
        try {muzika.dispose();} catch ( Exception e) {}
        try {ramka.dispose();} catch ( Exception e) {}
        try {kadri1.dispose();} catch ( Exception e) {}
        try {kadri2.dispose();} catch ( Exception e) {}
        try {kadri3.dispose();} catch ( Exception e) {}
        try {knopka.dispose();} catch ( Exception e) {}
        try {spriteBatch.dispose();} catch ( Exception e) {}
        try {textures.clear();} catch ( Exception e) {}
        try {textureRegions.clear();} catch ( Exception e) {}
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        return false;
    }

    public boolean touchMoved(int x, int y) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    /**
     * Converts the touch from screen pixels, where y grows downward, to world units where y grows
     * upward. For example, on a 2048x1024 screen a touch at (1600, 900) maps to (800, 62), which
     * is inside the back button's area.
     */
    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {

        if ((height-y)/ppuY>=10&&(height-y)/ppuY<=74&&x/ppuX>=753&&x/ppuX<=1009&&konec==1) {
            back = true;
            knopka.play();
        }
        // Pressing the lift button starts the held state, unless the return phase or end of
        // session has locked it.
        if ((height-y)/ppuY>=278&&(height-y)/ppuY<=448&&x/ppuX>=730&&x/ppuX<=920&&knopochka!=3) {
            knopochka=2;
        }
        // The press area matches the shaker drawn at normal size, 756 to 894 by 125 to 263.
        if ((height-y)/ppuY>=125&&(height-y)/ppuY<=263&&x/ppuX>=756&&x/ppuX<=894&&daprotein==1) {
            sheider = true;
        }
        return true;
    }

    /**
     * Marks every key press as handled without acting on it.
     */
    @Override
    public boolean keyDown(int keycode) {
        return true;
    }

    /**
     * Release handling runs only when the application type is Android; on other types this returns
     * false and leaves the flags unchanged.
     */
    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        if (Gdx.app.getType().equals(Application.ApplicationType.Android)) {
            if ((height - y) / ppuY >= 10 && (height - y) / ppuY <= 74 && x / ppuX >= 753 && x / ppuX <= 1009 && back) {
                // Resources are released before switching to the task list screen, since this
                // screen stops drawing after the switch.
                dispose();
              game.setScreen(game.zadania);
            }
            // Releasing over the lift button before frame 12 returns to idle, so the frames rewind
            // and that lift is not counted.
            if ((height - y) / ppuY >= 278 && (height - y) / ppuY <= 448 && x / ppuX >= 730 && x / ppuX <= 920 &&knopochka!=3) {
                knopochka = 1;
            }
            // The release area matches the enlarged shaker, 745 to 905 by 114 to 274, so a finger
            // that drifts slightly while held still counts.
            if ((height-y)/ppuY>=114&&(height-y)/ppuY<=274&&x/ppuX>=745&&x/ppuX<=905&& daprotein==1&&sheider) {
                protein();
            }
            // Both pressed flags clear on any release, so a release outside a button cancels its
            // press.
            back = false;
            sheider=false;
            return true;
        }
        return false;
    }
    long startzadania;

    /**
     * Spends one protein. It reads every saved value, checks the stored digest, and either resets
     * the whole save or lowers the protein count by one and re-signs. A successful use adds 30
     * seconds and marks the session so zapis() backdates the task time.
     */
    void protein(){

        Preferences prefs = Gdx.app.getPreferences("GameData");

        int rubli = prefs.getInteger("rubli");
        int dollari = prefs.getInteger("dollar");
        // krytost, mishci and protein are read inverted here, and the digest string applies ~
        // again so each appears in its plain stored form.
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
        // the stored "repytation" hash must match all saved values, otherwise the save is reset
        String dlaproverki=Integer.toString(rubli)+Integer.toString(dollari)+Integer.toString(~krytost)+Integer.toString(~mishci)+Integer.toString(trysi)+Integer.toString(shorti)+Integer.toString(futbolka)+Integer.toString(napulsnik)+Integer.toString(botinki)+Integer.toString(kepki)+Integer.toString(mebel)+Integer.toString(tymba)+Integer.toString(chasi)+Long.toString(vremraboti)+Integer.toString(obmanvremeni)+Integer.toString(kakairabota)+Integer.toString(zarabotalvsego)+Integer.toString(shoper)+Long.toString(vremzadania1)+Long.toString(vremzadania2)+Long.toString(vremzadania3)+Long.toString(vremzadania4)+Long.toString(vremzadania5)+Long.toString(vremzadania6)+Long.toString(vremzadania7)+Long.toString(vremzadania8)+Integer.toString(kypta4ki)+Integer.toString(vsegozadaie1)+Integer.toString(vsegozadaie2)+Integer.toString(vsegozadaie3)+Integer.toString(vsegozadaie4)+Integer.toString(vsegozadaie5)+Integer.toString(vsegozadaie6)+Integer.toString(vsegozadaie7)+Integer.toString(vsegozadaie8)+Integer.toString(videoposmotrel)+Integer.toString(~protein)+Integer.toString(pol)+Integer.toString(stena)+Integer.toString(okno)+Integer.toString(plintys)+Long.toString(vremzadania9)+Long.toString(vremzadania10)+Long.toString(vremzadania11)+Long.toString(vremzadania12)+Integer.toString(vsegozadaie9)+Integer.toString(vsegozadaie10)+Integer.toString(vsegozadaie11)+Integer.toString(vsegozadaie12)+Long.toString(vremzadania13)+Long.toString(vremzadania14)+Long.toString(vremzadania15)+Long.toString(vremzadania16)+Integer.toString(vsegozadaie13)+Integer.toString(vsegozadaie14)+Integer.toString(vsegozadaie15)+Integer.toString(vsegozadaie16)+"5277726";

        // The stored digest is compared with the lowercase hex MD5 of the concatenation in fixed
        // key order; any changed stored value changes the digest.
        String by = prefs.getString("repytation");
        int proverkadannix;
        if (getMd(dlaproverki).equals(by)) {
            proverkadannix=1;
        } else {
            proverkadannix=0;
        }
        // On a mismatch every key gets its default value and the digest of a fixed default string.
        // The screen's own counters and the protein just asked for are left unchanged.
        if (proverkadannix==0) {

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

        String huck=getMd("502000100000000000000000000000000000000111100000000000000005277726");
        prefs.putString("repytation",huck);
        }
        else {

            // Spends one only if the stored count is positive. For example, stored 3 gives protein
            // = ~3 = -4, then ~(3 - 1) = -3, and 2 is written back.
            if(~protein > 0){
                protein = ~(~protein - 1);
                ispolzovalprotein=1;

                // Clearing daprotein greys out the shaker and makes touchDown() ignore it, so at
                // most one protein is used per session.
                daprotein = 0;
                proteinka=protein;
                // Moving the start time 30,000 ms later makes showMenu() report 30 more seconds
                // left.
                startzadania+=30000;

            }

            // Re-signs using the same key order as the check, with the new protein value, so the
            // next check passes. When no protein was spent, the same values are re-signed
            // unchanged.
            String huck=getMd(Integer.toString(rubli)+Integer.toString(dollari)+Integer.toString(~krytost)+Integer.toString(~mishci)+Integer.toString(trysi)+Integer.toString(shorti)+Integer.toString(futbolka)+Integer.toString(napulsnik)+Integer.toString(botinki)+Integer.toString(kepki)+Integer.toString(mebel)+Integer.toString(tymba)+Integer.toString(chasi)+Long.toString(vremraboti)+Integer.toString(obmanvremeni)+Integer.toString(kakairabota)+Integer.toString(zarabotalvsego)+Integer.toString(shoper)+Long.toString(vremzadania1)+Long.toString(vremzadania2)+Long.toString(vremzadania3)+Long.toString(vremzadania4)+Long.toString(vremzadania5)+Long.toString(vremzadania6)+Long.toString(vremzadania7)+Long.toString(vremzadania8)+Integer.toString(kypta4ki)+Integer.toString(vsegozadaie1)+Integer.toString(vsegozadaie2)+Integer.toString(vsegozadaie3)+Integer.toString(vsegozadaie4)+Integer.toString(vsegozadaie5)+Integer.toString(vsegozadaie6)+Integer.toString(vsegozadaie7)+Integer.toString(vsegozadaie8)+Integer.toString(videoposmotrel)+Integer.toString(~protein)+Integer.toString(pol)+Integer.toString(stena)+Integer.toString(okno)+Integer.toString(plintys)+Long.toString(vremzadania9)+Long.toString(vremzadania10)+Long.toString(vremzadania11)+Long.toString(vremzadania12)+Integer.toString(vsegozadaie9)+Integer.toString(vsegozadaie10)+Integer.toString(vsegozadaie11)+Integer.toString(vsegozadaie12)+Long.toString(vremzadania13)+Long.toString(vremzadania14)+Long.toString(vremzadania15)+Long.toString(vremzadania16)+Integer.toString(vsegozadaie13)+Integer.toString(vsegozadaie14)+Integer.toString(vsegozadaie15)+Integer.toString(vsegozadaie16)+"5277726");
            prefs.putInteger("protein", ~protein);
            prefs.putString("repytation",huck);

        }
        prefs.flush();
    }

    /**
     * Ends the session once, however many frames call it: it locks the button, disables the
     * shaker, saves the results, then calls the game's megstranichnii(1).
     */
    void zapisdannie() {

        if(konec==0){
            // knopochka = 3 blocks touchDown() from restarting the lift, and with konec at 1 the
            // return phase no longer counts a rep.
            konec=1; knopochka=3; daprotein=0;
            zapis();
            game.megstranichnii(1);
        }

    }

    /**
     * Saves the session: it checks the digest as protein() does, resets the save on a mismatch,
     * and otherwise adds this session's results and re-signs. Nothing is added unless at least 15
     * reps were done.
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
        int vsegozadaie1 = ~prefs.getInteger("vsegozadaie1");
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
        // Here vsegozadaie1 is read inverted and protein plain, the opposite of protein(). Each
        // toString call undoes that so the string has the same form as in protein().
        String dlaproverki=Integer.toString(rubli)+Integer.toString(dollari)+Integer.toString(~krytost)+Integer.toString(~mishci)+Integer.toString(trysi)+Integer.toString(shorti)+Integer.toString(futbolka)+Integer.toString(napulsnik)+Integer.toString(botinki)+Integer.toString(kepki)+Integer.toString(mebel)+Integer.toString(tymba)+Integer.toString(chasi)+Long.toString(vremraboti)+Integer.toString(obmanvremeni)+Integer.toString(kakairabota)+Integer.toString(zarabotalvsego)+Integer.toString(shoper)+Long.toString(vremzadania1)+Long.toString(vremzadania2)+Long.toString(vremzadania3)+Long.toString(vremzadania4)+Long.toString(vremzadania5)+Long.toString(vremzadania6)+Long.toString(vremzadania7)+Long.toString(vremzadania8)+Integer.toString(kypta4ki)+Integer.toString(~vsegozadaie1)+Integer.toString(vsegozadaie2)+Integer.toString(vsegozadaie3)+Integer.toString(vsegozadaie4)+Integer.toString(vsegozadaie5)+Integer.toString(vsegozadaie6)+Integer.toString(vsegozadaie7)+Integer.toString(vsegozadaie8)+Integer.toString(videoposmotrel)+Integer.toString(protein)+Integer.toString(pol)+Integer.toString(stena)+Integer.toString(okno)+Integer.toString(plintys)+Long.toString(vremzadania9)+Long.toString(vremzadania10)+Long.toString(vremzadania11)+Long.toString(vremzadania12)+Integer.toString(vsegozadaie9)+Integer.toString(vsegozadaie10)+Integer.toString(vsegozadaie11)+Integer.toString(vsegozadaie12)+Long.toString(vremzadania13)+Long.toString(vremzadania14)+Long.toString(vremzadania15)+Long.toString(vremzadania16)+Integer.toString(vsegozadaie13)+Integer.toString(vsegozadaie14)+Integer.toString(vsegozadaie15)+Integer.toString(vsegozadaie16)+"5277726";

        String by = prefs.getString("repytation");
        int proverkadannix;
        if (getMd(dlaproverki).equals(by)) {
            proverkadannix=1;
        } else {
            proverkadannix=0;
        }
        if (proverkadannix==0) {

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

            String huck=getMd("502000100000000000000000000000000000000111100000000000000005277726");
            prefs.putString("repytation",huck);

        }
        else {
 // Current time, used below as the new time stamp for this exercise.
 long zachisl=System.currentTimeMillis();
 int zachisl1;
            // Gain is whole reps divided by 15, doubled first when doubling is on, and kept in
            // inverted form. For example, 20 reps give 20/15 = 1, so zachisl1 = ~1 = -2, or 40/15
            // = 2 with doubling.
            if(game.getYdvoeniemishc()==1) {
                zachisl1=~(~kolvozanatia*2/15);
            }
            else {zachisl1=~(~kolvozanatia/15);}
         long zachisl2=System.currentTimeMillis();
            if(ispolzovalprotein==1) {
                // After a protein use the time stamp is set 900,000 ms, or 15 minutes, earlier
                // than now.
                zachisl2=zachisl-900000;
            }

            // Fresh reads of every key, so the digest below covers the values exactly as they are
            // stored now; only the lines that add results differ from a plain read.
            rubli = prefs.getInteger("rubli");
            dollari = prefs.getInteger("dollar");
            // One more completed session, kept inverted: stored 4 gives ~5, and 5 is written back.
            krytost = ~(prefs.getInteger("krytost") + 1);
            // Adding ~zachisl1 adds the plain gain. For example, stored 120 with zachisl1 = -2
            // gives ~(120 + 1), and 121 is written back.
            mishci = ~(prefs.getInteger("mishci") + ~zachisl1);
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
            vremzadania1 = zachisl2;
            vremzadania2 = prefs.getLong("vremzadania2");
            vremzadania3 = prefs.getLong("vremzadania3");
            vremzadania4 = prefs.getLong("vremzadania4");
            vremzadania5 = prefs.getLong("vremzadania5");
            vremzadania6 = prefs.getLong("vremzadania6");
            vremzadania7 = prefs.getLong("vremzadania7");
            vremzadania8 = prefs.getLong("vremzadania8");
            // Adds this session's reps to the lifetime total; stored 300 plus 20 reps gives ~320,
            // and 320 is written back.
            vsegozadaie1 = ~(prefs.getInteger("vsegozadaie1") + ~kolvozanatia);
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
            vremzadania14 = prefs.getLong("vremzadania14");
            vremzadania15 = prefs.getLong("vremzadania15");
            vremzadania16 = prefs.getLong("vremzadania16");
            vsegozadaie13 = prefs.getInteger("vsegozadaie13");
            vsegozadaie14 = prefs.getInteger("vsegozadaie14");
            vsegozadaie15 = prefs.getInteger("vsegozadaie15");
            vsegozadaie16 = prefs.getInteger("vsegozadaie16");

// Only sessions of 15 or more reps are saved. Shorter ones show a toast, write nothing, and keep
// the old digest valid.
if(~kolvozanatia>14) {

    // Built in the same key order as dlaproverki, using the updated values, so the next check by
    // this or any other screen passes.
    String huck = getMd(Integer.toString(rubli) + Integer.toString(dollari) + Integer.toString(~krytost) + Integer.toString(~mishci) + Integer.toString(trysi) + Integer.toString(shorti) + Integer.toString(futbolka) + Integer.toString(napulsnik) + Integer.toString(botinki) + Integer.toString(kepki) + Integer.toString(mebel) + Integer.toString(tymba) + Integer.toString(chasi) + Long.toString(vremraboti) + Integer.toString(obmanvremeni) + Integer.toString(kakairabota) + Integer.toString(zarabotalvsego) + Integer.toString(shoper) + Long.toString(vremzadania1) + Long.toString(vremzadania2) + Long.toString(vremzadania3) + Long.toString(vremzadania4) + Long.toString(vremzadania5) + Long.toString(vremzadania6) + Long.toString(vremzadania7) + Long.toString(vremzadania8) + Integer.toString(kypta4ki) + Integer.toString(~vsegozadaie1) + Integer.toString(vsegozadaie2) + Integer.toString(vsegozadaie3) + Integer.toString(vsegozadaie4) + Integer.toString(vsegozadaie5) + Integer.toString(vsegozadaie6) + Integer.toString(vsegozadaie7) + Integer.toString(vsegozadaie8) + Integer.toString(videoposmotrel) + Integer.toString(protein) + Integer.toString(pol) + Integer.toString(stena) + Integer.toString(okno) + Integer.toString(plintys) + Long.toString(vremzadania9) + Long.toString(vremzadania10) + Long.toString(vremzadania11) + Long.toString(vremzadania12) + Integer.toString(vsegozadaie9) + Integer.toString(vsegozadaie10) + Integer.toString(vsegozadaie11) + Integer.toString(vsegozadaie12) + Long.toString(vremzadania13) + Long.toString(vremzadania14) + Long.toString(vremzadania15) + Long.toString(vremzadania16) + Integer.toString(vsegozadaie13) + Integer.toString(vsegozadaie14) + Integer.toString(vsegozadaie15) + Integer.toString(vsegozadaie16) + "5277726");
    // Only these five keys change, and every other key still holds the value the digest was built
    // from.
    prefs.putInteger("mishci", ~mishci);
    prefs.putInteger("krytost", ~krytost);
    prefs.putLong("vremzadania1", vremzadania1);
    prefs.putInteger("vsegozadaie1", ~vsegozadaie1);
    prefs.putString("repytation", huck);
    game.Napominanie();
    if (game.TimeProverka() == 1) {
        // krytost and vsegozadaie1 are passed here in their inverted in-memory form.
        game.postleader(krytost, vsegozadaie1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1);
    }
    // The bonus call gets the plain rep count and happens only when the game's internet flag is 1.
    if (game.getInternet() == 1) {
        game.ZachislBonusHour(1, ~kolvozanatia);
    }
}
else {game.toast("<15 (((");}
        }
        prefs.flush();
    }

    /**
     * Returns the MD5 hex digest of the given text, or null when MD5 is not available.
     */
    public String getMd(String bb){
        String vmd5=md5(bb);
        return vmd5;
    }

    /**
     * Hashes the text's bytes in the platform's default charset and writes each byte as two
     * lowercase hex digits. For example, byte 0x3a becomes "3a", and the 16-byte digest becomes 32
     * characters.
     */
    private String md5(final String in) {
        MessageDigest digest;
        try
        {
            digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(in.getBytes());
            byte[] bytes = digest.digest();
            final int len = bytes.length;
            // len << 1 reserves two characters per byte, 32 for MD5.
            final StringBuilder sb = new StringBuilder(len << 1);
            for (int i = 0; i < len; i++)
            {
                // The high nibble goes first, then the low one; masking with 0xf0 keeps negative
                // bytes from bringing in sign bits.
                sb.append(Character.forDigit((bytes[i] & 0xf0) >> 4, 16));
                sb.append(Character.forDigit(bytes[i] & 0x0f, 16));
            }
            return sb.toString();
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        // Reached only when MD5 is not available. Callers then compare the stored digest against
        // null, which never matches, so the save is treated as changed.
        return null;
    }
}
