/*
 * Runs a 35-second tapping exercise screen on libGDX. Holding the on-screen button plays a
 * twelve-frame animation forward; once it reaches the last frame it rewinds on its own, and each
 * completed rewind counts one repetition. show() loads saved counters from the "GameData"
 * preferences, then loads the assets; render() calls showMenu() every frame, which both moves the
 * frame state machine and draws. The touch handlers only set flags that showMenu() reads. When
 * time runs out, zapisdannie() calls zapis() once, and protein() can add 30 seconds. Both check an
 * MD5 digest over the saved fields before writing anything, and several counters are held
 * bitwise-complemented in memory, so they are read back with ~.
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

public class Zadanie8 implements Screen, InputProcessor {

    /**
     * Background image, drawn over the whole 1024x512 world.
     */
    private Texture fon;

    /**
     * Atlas that holds the back button. The file and its grid depend on languageLocal.
     */
    private Texture images;
    /**
     * Button sheet. It is split two ways: into halves for the shaker icons and into quarters for
     * the main button images.
     */
    private Texture knopa;
    private Texture ramka;
    private Texture kvadrat;

    /**
     * 1 selects the Russian atlas and labels; any other language value selects the English ones.
     */
    int languageLocal;

    /**
     * Looping background music. It is created only when the "volume" preference is 1 and
     * getMusika() returns 1 to 6.
     */
    Music muzika;

    /**
     * Click sound, played when the back button is pressed after the round ends.
     */
    Sound knopka;

    /**
     * Three animation sheets. Each holds a 2x2 grid of frames, which gives kadr1 to kadr12 in
     * total.
     */
    private Texture kadri1;
    private Texture kadri2;
    private Texture kadri3;

    /**
     * Camera fixed to the 1024x512 world; all drawing coordinates below are in world units.
     */
    public OrthographicCamera cam;
    /**
     * Screen pixels per world unit, set in setSize(). The touch handlers divide by these to map
     * taps into the world, e.g. a 2048-pixel-wide screen gives ppuX 2.
     */
    public float ppuX;
    public float ppuY;
    private int width;
    private int height;
    /**
     * Banner height in world units, computed as getAdw() divided by ppuY, plus 1, when
     * getInternet() is 1, otherwise 0.
     */
    int heightbanner;

    private SpriteBatch spriteBatch;

    public Map<String, Texture> textures;
    /**
     * Regions looked up by name while drawing. loadTextures() must fill every key before the first
     * showMenu() call.
     */
    public Map<String, TextureRegion> textureRegions=new HashMap<String, TextureRegion>();
    MyGame game;

    /**
     * World size. It fixes the button hit boxes and draw positions, which are written as literal
     * world coordinates.
     */
    float CAMERA_WIDTH=1024f;
    float CAMERA_HEIGHT=512f;

    /**
     * True between a press and a release on the back button. It can only be set after the round
     * has ended.
     */
    boolean back=false;
    /**
     * True while the shaker icon is held, which draws it enlarged.
     */
    boolean sheider=false;

    /**
     * Button state: 1 means idle and rewinding, 2 means held and advancing, 3 means locked and
     * auto-rewinding. In state 3 the reserved image is shown and presses are ignored.
     */
    int knopochka=1;
    /**
     * Current animation frame, kept between 1 and 12 by the checks in showMenu().
     */
    int kadra=1;

    /**
     * timekadr is when the frame last changed, in ms. smenakadr is the least gap between forward
     * steps; rewinding uses a fixed 20 ms instead.
     */
    long timekadr=0L;
    long smenakadr=48L;

    /**
     * Round start time in ms. protein() moves it 30000 ms later, which adds 30 seconds to the
     * countdown.
     */
    long startzadania;

    // переменные для работы функции очков
    float xFynkcia;
    /**
     * After the round ends, the reward label flies off along y = x². x grows by 0.2 each frame,
     * and the animation stops once y reaches 600.
     */
    float yFynkcia;
    /**
     * Reward preview: repetitions / 10, or repetitions * 2 / 10 when getYdvoeniemishc() is 1. For
     * example, 25 repetitions gives 2.5, or 5.0 doubled.
     */
    float pokazmishci;
    /**
     * Repetition count stored as its complement: -1 means 0. One increment gives ~(0+1) = -2,
     * which reads back as 1.
     */
    int kolvozanatia=-1;


    /**
     * 0 while the round runs, 1 once zapisdannie() has ended it. Many branches in showMenu() and
     * the touch handlers depend on it.
     */
    int konec=0;

    /**
     * 1 while a protein can still be used this round. It is cleared once one is used or the round
     * ends.
     */
    int daprotein=0;
    /**
     * Stored protein count, held complemented; ~proteinka is the real count.
     */
    int proteinka=-1;

    /**
     * Complemented muscle value read at show(). loadTextures() uses it to choose the animation
     * tier.
     */
    int mishci=-1;

    /**
     * Seconds left, shown on screen. It is recomputed every frame until the round ends.
     */
    int ostalos=35;
    /**
     * Complemented running total read from the "vsegozadaie16" key. It goes up by one with each
     * repetition, so the display updates live.
     */
    int vsego=-1;

    /**
     * Set to 1 by protein(). zapis() then stamps the task time 2 hours earlier.
     */
    int ispolzovalprotein=0;

    /**
     * Localized text fragments, set in loadTextures() according to languageLocal.
     */
    String timePrefix;
    String timeSuffix;
    String tiredLabel;
    String totalLabel;

    /**
     * Stores the game only. State and assets are set up in show(), so the screen can be shown
     * again after dispose.
     */
    public Zadanie8(MyGame game) {
        this.game = game;
    }

    /**
     * Sets up state and assets each time the screen becomes active.
     */
    @Override
    public void show() {

        game.internet(1);
        if (game.getInternet() == 1) {
            // ppuY here still holds the value from the last setSize call, because it is recomputed
            // a few lines below.
            heightbanner = (int) (game.getAdw() / ppuY) + 1;
        } else {
            heightbanner = 0;
        }


        if (game.getLanguage()==1) {languageLocal=1;} else {languageLocal=0;}

        textures = new HashMap<String, Texture>();

        // width and height come from resize()/setSize(), so these match the current screen size.
        ppuX = (float)width / CAMERA_WIDTH;
        ppuY = (float)height / CAMERA_HEIGHT;

        spriteBatch = new SpriteBatch();
        cam = new OrthographicCamera(CAMERA_WIDTH,CAMERA_HEIGHT);

        // Must come before loadTextures(), which reads mishci to pick the animation tier.
        dannie();

        loadTextures();

        Gdx.input.setInputProcessor(this);
        // Catches the Android back key so that keyDown() consumes it instead of the system closing
        // the app.
        Gdx.input.setCatchBackKey( true );
    }

    /**
     * Resets every per-round field, so showing the screen again starts a fresh 35-second round. It
     * also reloads the saved counters.
     */
    void dannie() {

        xFynkcia=0;
        yFynkcia=0;
        pokazmishci=0;

        startzadania=System.currentTimeMillis();

        kolvozanatia=-1;

        konec=0;

        ispolzovalprotein=0;

        timekadr = 0L;
        kadra = 1;
        back = false;
        sheider = false;
        knopochka = 1;
        smenakadr = 48L;

        Preferences prefs = Gdx.app.getPreferences("GameData");

        // libGDX returns 0 for a missing integer key, so a first run gives ~0 = -1, meaning a
        // total of 0.
        vsego = ~prefs.getInteger("vsegozadaie16");

        mishci = ~prefs.getInteger("mishci");

        proteinka = ~prefs.getInteger("protein");

        prefs.flush();

        daprotein=0;

        // The protein button is enabled only when the stored protein count is positive.
        if (~proteinka>0) {

            daprotein=1;

        }

    }

    /**
     * Centres the camera on (x, y) and refreshes its matrices. render() passes the world centre,
     * so the view covers 0..1024 by 0..512.
     */
    public void SetCamera(float x, float y){
        cam.position.set(x, y, 0);
        cam.update();

    }

    /**
     * Loads the sounds, textures, regions, labels and fonts. All of them are released in
     * dispose().
     */
    private void loadTextures() {

        Preferences prefs = Gdx.app.getPreferences("GameData");

        if (prefs.getInteger("volume")==1) {

            // Picks one of six music files by getMusika(). Only values 1 to 6 assign muzika.
            int musik=game.getMusika();

            if (musik==1) {
                muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk1.mp3"));
            }
            if (musik==2) {
                muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk2.mp3"));
            }
            if (musik==3) {
                muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk3.mp3"));
            }
            if (musik==4) {
                muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk4.mp3"));
            }
            if (musik==5) {
                muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk5.mp3"));
            }
            if (musik==6) {
                muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk6.mp3"));
            }

            muzika.setLooping(true);
            muzika.play();
        }

        prefs.flush();

        knopka = Gdx.audio.newSound(Gdx.files.internal("audio/knopka.mp3"));

        fon = new Texture(Gdx.files.internal("zadania/fon.jpg"));

        ramka = new Texture(Gdx.files.internal("zadania/ramka.png"));

        kvadrat = new Texture(Gdx.files.internal("zadania/kvadrat.png"));

        knopa = new Texture(Gdx.files.internal("zadania/knopa.png"));	//предварительно загружаем все кнопки в текстуру
        // Splits the sheet into a 2x2 grid. Row 1 gives the shaker icon in its active form
        // (sheider1) and its greyed form (sheider2).
        TextureRegion[][] sheid =TextureRegion.split(knopa,knopa.getWidth()/2 ,knopa.getHeight()/2);
        textureRegions.put("sheider1" ,sheid[1][0]);
        textureRegions.put("sheider2" ,sheid[1][1]);

        // Chooses the animation folder by muscle value: below 100 uses folder 1, 100–599 folder 2,
        // 600–1499 folder 3, 1500–2799 folder 4, and 2800 and up folder 5. For example, 700 loads
        // folder 3. Every int falls into one branch, so all three sheets are always set.
        if (~mishci<100) {

            kadri1 = new Texture(Gdx.files.internal("zadania/1/zadanie16_1.png"));
            kadri2 = new Texture(Gdx.files.internal("zadania/1/zadanie16_2.png"));
            kadri3 = new Texture(Gdx.files.internal("zadania/1/zadanie16_3.png"));

        } else if (~mishci>=100 && ~mishci<600) {

            kadri1 = new Texture(Gdx.files.internal("zadania/2/zadanie16_1.png"));
            kadri2 = new Texture(Gdx.files.internal("zadania/2/zadanie16_2.png"));
            kadri3 = new Texture(Gdx.files.internal("zadania/2/zadanie16_3.png"));

        } else if (~mishci>=600 && ~mishci<1500) {

            kadri1 = new Texture(Gdx.files.internal("zadania/3/zadanie16_1.png"));
            kadri2 = new Texture(Gdx.files.internal("zadania/3/zadanie16_2.png"));
            kadri3 = new Texture(Gdx.files.internal("zadania/3/zadanie16_3.png"));
        }
        else if (~mishci>=1500 && ~mishci<2800) {

            kadri1 = new Texture(Gdx.files.internal("zadania/4/zadanie16_1.png"));
            kadri2 = new Texture(Gdx.files.internal("zadania/4/zadanie16_2.png"));
            kadri3 = new Texture(Gdx.files.internal("zadania/4/zadanie16_3.png"));
        }
        else if (~mishci>=2800) {

            kadri1 = new Texture(Gdx.files.internal("zadania/5/zadanie16_1.png"));
            kadri2 = new Texture(Gdx.files.internal("zadania/5/zadanie16_2.png"));
            kadri3 = new Texture(Gdx.files.internal("zadania/5/zadanie16_3.png"));
        }

        // Each sheet is cut into quadrants and mapped row by row to consecutive names: sheet 1
        // gives kadr1 to kadr4, sheet 2 gives kadr5 to kadr8, and sheet 3 gives kadr9 to kadr12.
        // showMenu() builds the key as "kadr" + kadra.
        TextureRegion[][] tmpkad1 =TextureRegion.split(kadri1,kadri1.getWidth()/2 ,kadri1.getHeight()/2);
        TextureRegion[][] tmpkad2 =TextureRegion.split(kadri2,kadri2.getWidth()/2 ,kadri2.getHeight()/2);
        TextureRegion[][] tmpkad3 =TextureRegion.split(kadri3,kadri3.getWidth()/2 ,kadri3.getHeight()/2);

        textureRegions.put("kadr1" ,tmpkad1[0][0]);
        textureRegions.put("kadr2" ,tmpkad1[0][1]);
        textureRegions.put("kadr3" ,tmpkad1[1][0]);
        textureRegions.put("kadr4" ,tmpkad1[1][1]);

        textureRegions.put("kadr5" ,tmpkad2[0][0]);
        textureRegions.put("kadr6" ,tmpkad2[0][1]);
        textureRegions.put("kadr7" ,tmpkad2[1][0]);
        textureRegions.put("kadr8" ,tmpkad2[1][1]);

        textureRegions.put("kadr9" ,tmpkad3[0][0]);
        textureRegions.put("kadr10" ,tmpkad3[0][1]);
        textureRegions.put("kadr11" ,tmpkad3[1][0]);
        textureRegions.put("kadr12" ,tmpkad3[1][1]);

        if (languageLocal==1) {
            images = new Texture(Gdx.files.internal("imagesrus.png"));          //предварительно загружаем все кнопки в текстуру
            // The Russian atlas is a 2x6 grid, while the English one is 2x12, so the back button
            // comes from a different cell. Both use the 4x4 button grid, with the two languages on
            // different cells of row 0.
            TextureRegion[][] tmp =TextureRegion.split(images,images.getWidth()/2 ,images.getHeight()/6);
            TextureRegion[][] tmp1 =TextureRegion.split(knopa,knopa.getWidth()/4 ,knopa.getHeight()/4);

            textureRegions.put("knop" ,tmp1[0][1]);
            textureRegions.put("knopreserved" ,tmp1[0][3]);

            textureRegions.put("back" ,tmp[1][0]);

            timePrefix="Ост. ";
            timeSuffix=" сек";
            tiredLabel="Устал: ";
            totalLabel="Всего: ";
        } else {
            images = new Texture(Gdx.files.internal("images.png"));          //предварительно загружаем все кнопки в текстуру
            TextureRegion[][] tmp =TextureRegion.split(images,images.getWidth()/2 ,images.getHeight()/12);
            TextureRegion[][] tmp1 =TextureRegion.split(knopa,knopa.getWidth()/4 ,knopa.getHeight()/4);

            textureRegions.put("knop" ,tmp1[0][0]);
            textureRegions.put("knopreserved" ,tmp1[0][2]);

            textureRegions.put("back" ,tmp[3][1]);

            timePrefix="Left ";
            timeSuffix=" sec";
            tiredLabel="Tired: ";
            totalLabel="Total: ";
        }

        // One glyph layout with three page images, scaled down for the large counters (0.57), the
        // timer (0.43) and the total line (0.29).
        font = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"), Gdx.files.internal("fonts/poetsen.png"), false);
        font.getData().setScale(0.57f, 0.57f);

        font1 = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"), Gdx.files.internal("fonts/poetsen3.png"), false);
        font1.getData().setScale(0.43f, 0.43f);

        font2 = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"), Gdx.files.internal("fonts/poetsen2.png"), false);
        font2.getData().setScale(0.29f, 0.29f);



    }
    private BitmapFont font;
    private BitmapFont font1;
    private BitmapFont font2;

    /**
     * Called each frame between spriteBatch.begin() and end(). Besides drawing, it advances the
     * frame state machine, the countdown and the end-of-round check, so game logic runs only while
     * the screen renders.
     */
    public void showMenu() {

        spriteBatch.draw(fon, 0, 0, 1024, 512);

        spriteBatch.draw(textureRegions.get("kadr"+kadra), 95, 0, 500, 500);

        if (knopochka==1) {
            spriteBatch.draw(textureRegions.get("knop"), 730, 278, 190, 170);
            // State 1 rewinds one frame every 20 ms or more, so releasing early undoes progress
            // without counting a repetition.
            if (kadra>1 && System.currentTimeMillis()-timekadr>20) {kadra--; timekadr = System.currentTimeMillis();}
        }

        if (knopochka==2) {
            spriteBatch.draw(textureRegions.get("knop"), 750, 298, 150, 130);
            // State 2 advances one frame every 48 ms or more. Reaching frame 12 during a running
            // round locks the button into state 3.
            if (kadra<12) {if (System.currentTimeMillis()-timekadr>smenakadr) {kadra++; timekadr = System.currentTimeMillis();}
            if (kadra==12 && konec==0) {knopochka=3;}
            }
        }

        if (knopochka==3) {
            spriteBatch.draw(textureRegions.get("knopreserved"), 730, 278, 190, 170);
            // State 3 rewinds on its own. Reaching frame 1 while the round is running counts one
            // repetition and unlocks the button. After the round ends it stays locked at frame 1.
            if (kadra>1) {if (System.currentTimeMillis()-timekadr>20) {kadra--; timekadr = System.currentTimeMillis();}
            if (kadra==1 && konec==0) {
                // Complement increment: -1 (zero) becomes ~(0+1) = -2, which is one repetition.
                kolvozanatia = ~(~kolvozanatia + 1);
                vsego = ~(~vsego + 1);
                knopochka=1;
                if (game.getYdvoeniemishc()==1) {
                    pokazmishci = (~kolvozanatia*2) / 10f;
                } else {
                    pokazmishci = ~kolvozanatia / 10f;
                }
            }}
        }

        // The active shaker icon is drawn only while protein remains and is usable. It is drawn 11
        // units larger on each side while pressed, matching the wider release box in touchUp().
        if (~proteinka>0 && daprotein==1) {
            if (!sheider) {
                spriteBatch.draw(textureRegions.get("sheider1"), 756, 125, 138, 138);
            } else {
                spriteBatch.draw(textureRegions.get("sheider1"), 745, 114, 160, 160);
            }
        } else {
            spriteBatch.draw(textureRegions.get("sheider2"), 756, 125, 138, 138);

        }

        // Two-digit counts are drawn 11 units further left so they stay centred on the icon.
        if (~proteinka>9) {
            font.draw(spriteBatch, (new StringBuilder().append(~proteinka)).toString(), 800, 214);
        } else {
            font.draw(spriteBatch, (new StringBuilder().append(~proteinka)).toString(), 811, 214);
        }

        spriteBatch.draw(ramka, 630, 80, 51, 368);

        int kvadratov;

        // Progress bar: floor(0.67 * frame), with frame 1 forced to 0. Frame 12 gives 8 squares of
        // height 46 starting at y = 80, which fills the 368-unit frame to y = 448.
        kvadratov=(int)(0.67*kadra);

        if (kadra==1) {kvadratov=0;}

        for (int i = 0; i < kvadratov; i++) {
            spriteBatch.draw(kvadrat, 630, i*46+80, 51, 46);
        }

        // The back button appears only after the round ends, and it is drawn smaller while
        // pressed.
        if (konec==1) {if (!back) {
            spriteBatch.draw(textureRegions.get("back"), 753, 10, 256, 64);
        } else {spriteBatch.draw(textureRegions.get("back"), 773, 15, 216, 54);}}

        //обновление собранных очков
        font.draw(spriteBatch, (new StringBuilder().append(~kolvozanatia)).toString(), 640, 500);

        if (konec==0) {
            // 35 minus the whole seconds elapsed. It freezes once konec is 1, and a protein's
            // 30000 ms shift of the start time raises it by 30.
            ostalos=35-(int)((System.currentTimeMillis()-startzadania)/1000);
        }

        font1.draw(spriteBatch, (new StringBuilder().append(timePrefix).append(ostalos).append(timeSuffix).toString()), 512, 60);

        // This runs every frame once time is up, but zapisdannie() acts only the first time
        // because it sets konec.
        if (ostalos<1) {ostalos=0;zapisdannie();}

        if (konec==1) {
            // The label stops after about 123 frames, when x is about 24.6 and y about 605. After
            // the round ends it shows the whole-number reward; during the round it shows the raw
            // fraction.
            if (yFynkcia < 600) {
                xFynkcia = xFynkcia + 0.2f;
                yFynkcia = xFynkcia * xFynkcia;
            }

            font.draw(spriteBatch, "+"+(int)pokazmishci+"<", 5+xFynkcia, 65+yFynkcia);
        } else {
            font.draw(spriteBatch, "+"+pokazmishci+"<", 5, 65);
        }

        font2.draw(spriteBatch, (new StringBuilder().append(totalLabel).append(~vsego).toString()), 0, 20);

    }

    /**
     * Consumes key releases so they do not reach other handlers.
     */
    @Override
    public boolean keyUp(int keycode) {
        return true;
    }

    /**
     * Only detaches input. Textures and sounds stay loaded until dispose().
     */
    @Override
    public void hide() {

        Gdx.input.setInputProcessor(null);

    }

    /**
     * Records the screen size and recomputes the pixel-per-unit scale and banner height that the
     * touch handlers and show() rely on.
     */
    public void setSize (int w, int h) {
        this.width = w;
        this.height = h;

        ppuX = (float)width / CAMERA_WIDTH;
        ppuY = (float)height / CAMERA_HEIGHT;

        if (game.getInternet() == 1) {
            heightbanner = (int) (game.getAdw() / ppuY) + 1;
        } else {
            heightbanner = 0;
        }
    }

    @Override
    public void resize(int width, int height) {
        setSize(width, height);
        this.width = width;
        this.height = height;
    }

    /**
     * Clears to black, fixes the camera on the world centre, and draws everything through
     * showMenu() in one batch.
     */
    @Override
    public void render(float delta) {

        SetCamera(CAMERA_WIDTH/2, CAMERA_HEIGHT/2);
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
     * Releases all loaded resources and also calls game.dispose(). Each release is wrapped in its
     * own try, so a null field or a failed release does not stop the rest.
     */
    @Override
    public void dispose() {

        Gdx.input.setInputProcessor(null);

        try {game.dispose();} catch (Exception e){};

        try {fon.dispose();} catch (Exception e){};

        try {images.dispose();} catch (Exception e){};

        try {knopa.dispose();} catch (Exception e){};
        try {font.dispose();} catch (Exception e){};
        try {font1.dispose();} catch (Exception e){};
        try {font2.dispose();} catch (Exception e){};

        try {kadri1.dispose();} catch (Exception e){};
        try {kadri2.dispose();} catch (Exception e){};
        try {kadri3.dispose();} catch (Exception e){};


        try {muzika.dispose();} catch (Exception e){};

        try {kvadrat.dispose();} catch (Exception e){};

        try {ramka.dispose();} catch (Exception e){};

        try {knopka.dispose();} catch (Exception e){};

        try {spriteBatch.dispose();} catch (Exception e){};

        // Empties both maps. loadTextures() refills textureRegions on the next show().
        try {textures.clear();} catch (Exception e){};
        try {textureRegions.clear();} catch (Exception e){};

    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        return false;
    }

    public boolean touchMoved (int x, int y) {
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
     * Turns a touch into world coordinates, with y flipped as (height - y) / ppuY. For example,
     * height 1024, ppuY 2 and y 400 gives 312, inside the main button's 278..448 band. There are
     * three boxes: back (only after the round ends), the main button (unless locked) and the
     * shaker (only when a protein is usable).
     */
    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {

        if ((height-y)/ppuY>=10 && ((height-y)/ppuY<=74) && x/ppuX>=753 && x/ppuX<=1009 && konec==1) {back=true; knopka.play();}

        if ((height-y)/ppuY>=278 && ((height-y)/ppuY<=448) && x/ppuX>=730 && x/ppuX<=920 && knopochka!=3) {knopochka=2;}

        if ((height-y)/ppuY>=125 && ((height-y)/ppuY<=263) && x/ppuX>=756 && x/ppuX<=894 && daprotein==1) {sheider=true;}

        return true;
    }

    @Override
    public boolean keyDown(int keycode) {
        return true;
    }

    /**
     * Acts only on Android; elsewhere it returns false and leaves every flag as it was. A back
     * press counts only if both the press and the release fall inside the box.
     */
    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {

        boolean z = false;

        if (Gdx.app.getType().equals(Application.ApplicationType.Android)) {

            if ((height - y) / ppuY >= 10 && ((height - y) / ppuY <= 74) && x / ppuX >= 753 && x / ppuX <= 1009 && back) {
                // Resources are released before switching, and game.zadania is shown next.
                dispose();
                game.setScreen(game.zadania);
            }

            if ((height - y) / ppuY >= 278 && ((height - y) / ppuY <= 448) && x / ppuX >= 730 && x / ppuX <= 920 && knopochka != 3) {
                // Releasing the main button drops from advancing to rewinding, unless the button
                // is locked in state 3.
                knopochka = 1;
            }

            // The release box is 11 units wider on each side than the press box, matching the
            // enlarged pressed icon.
            if ((height - y) / ppuY >= 114 && ((height - y) / ppuY <= 274) && x / ppuX >= 745 && x / ppuX <= 905 && daprotein == 1 && sheider) {
                protein();
            }

            // Both press flags are cleared on every release, wherever it lands.
            back = false;
            sheider = false;
            z = true;

        }
        return z;
    }

    /**
     * Spends one protein for 30 extra seconds, but only if the saved data passes the digest check.
     * Every saved field is read, joined into one string, and its MD5 is compared with the stored
     * "repytation" value.
     */
    void protein() {

        Preferences prefs = Gdx.app.getPreferences("GameData");

        int rubli=prefs.getInteger("rubli");
        int dollari=prefs.getInteger("dollar");
        int krytost=~prefs.getInteger("krytost");
        int mishci=~prefs.getInteger("mishci");
        int trysi=prefs.getInteger("trysi");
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
        // Read complemented and appended as ~protein, so the digest string holds the raw stored
        // number. mishci and krytost follow the same rule.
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

        // The order of values and the trailing constant must match whatever produced the stored
        // digest. Reordering, adding or renaming any key makes every check fail and sends the next
        // call into the reset branch.
        String dlaproverki = new StringBuilder().append(Integer.toString(rubli)).append(Integer.toString(dollari)).append(Integer.toString(~krytost)).append(Integer.toString(~mishci)).append(Integer.toString(trysi)).append(Integer.toString(shorti)).append(Integer.toString(futbolka)).append(Integer.toString(napulsnik)).append(Integer.toString(botinki)).append(Integer.toString(kepki)).append(Integer.toString(mebel)).append(Integer.toString(tymba)).append(Integer.toString(chasi)).append(Long.toString(vremraboti))
                .append(Integer.toString(obmanvremeni)).append(Integer.toString(kakairabota)).append(Integer.toString(zarabotalvsego)).append(Integer.toString(shoper)).append(Long.toString(vremzadania1)).append(Long.toString(vremzadania2)).append(Long.toString(vremzadania3)).append(Long.toString(vremzadania4)).append(Long.toString(vremzadania5)).append(Long.toString(vremzadania6)).append(Long.toString(vremzadania7)).append(Long.toString(vremzadania8)).append(Integer.toString(kypta4ki)).append(Integer.toString(vsegozadaie1)).append(Integer.toString(vsegozadaie2)).append(Integer.toString(vsegozadaie3)).append(Integer.toString(vsegozadaie4)).append(Integer.toString(vsegozadaie5)).append(Integer.toString(vsegozadaie6))
                .append(Integer.toString(vsegozadaie7)).append(Integer.toString(vsegozadaie8)).append(Integer.toString(videoposmotrel)).append(Integer.toString(~protein)).append(Integer.toString(pol)).append(Integer.toString(stena)).append(Integer.toString(okno)).append(Integer.toString(plintys)).append(Long.toString(vremzadania9)).append(Long.toString(vremzadania10)).append(Long.toString(vremzadania11)).append(Long.toString(vremzadania12)).append(Integer.toString(vsegozadaie9)).append(Integer.toString(vsegozadaie10)).append(Integer.toString(vsegozadaie11)).append(Integer.toString(vsegozadaie12))
                .append(Long.toString(vremzadania13)).append(Long.toString(vremzadania14)).append(Long.toString(vremzadania15)).append(Long.toString(vremzadania16)).append(Integer.toString(vsegozadaie13)).append(Integer.toString(vsegozadaie14)).append(Integer.toString(vsegozadaie15)).append(Integer.toString(vsegozadaie16)).append("5277726").toString();
        String by=prefs.getString("repytation");
        String md=getMd(dlaproverki);

        int proverkadannix;

        if (md.equals(by)) {proverkadannix=1;} else {proverkadannix=0;}

        // On a mismatch, every listed field is reset to its default, and the digest of a fixed
        // default string is stored.
        if (proverkadannix==0) {
            prefs.putInteger("rubli",50);
            prefs.putInteger("dollar",20);
            prefs.putInteger("krytost",0);
            prefs.putInteger("mishci",0);
            prefs.putInteger("trysi",1);
            prefs.putInteger("shorti",0);
            prefs.putInteger("futbolka",0);
            prefs.putInteger("napulsnik",0);
            prefs.putInteger("botinki",0);
            prefs.putInteger("kepki",0);
            prefs.putInteger("mebel",0);
            prefs.putInteger("tymba",0);
            prefs.putInteger("chasi",0);
            prefs.putLong("vremraboti",0L);
            prefs.putInteger("obmanvremeni",0);
            prefs.putInteger("kakairabota",0);
            prefs.putInteger("zarabotalvsego",0);
            prefs.putInteger("shoper",0);
            prefs.putLong("vremzadania1",0L);
            prefs.putLong("vremzadania2",0L);
            prefs.putLong("vremzadania3",0L);
            prefs.putLong("vremzadania4",0L);
            prefs.putLong("vremzadania5",0L);
            prefs.putLong("vremzadania6",0L);
            prefs.putLong("vremzadania7",0L);
            prefs.putLong("vremzadania8",0L);
            prefs.putInteger("kypta4ki",0);
            prefs.putInteger("vsegozadaie1",0);
            prefs.putInteger("vsegozadaie2",0);
            prefs.putInteger("vsegozadaie3",0);
            prefs.putInteger("vsegozadaie4",0);
            prefs.putInteger("vsegozadaie5",0);
            prefs.putInteger("vsegozadaie6",0);
            prefs.putInteger("vsegozadaie7",0);
            prefs.putInteger("vsegozadaie8",0);
            prefs.putInteger("videoposmotrel",0);
            prefs.putInteger("protein",0);
            prefs.putInteger("pol",1);
            prefs.putInteger("stena",1);
            prefs.putInteger("okno",1);
            prefs.putInteger("plintys",1);
            prefs.putLong("vremzadania9",0L);
            prefs.putLong("vremzadania10",0L);
            prefs.putLong("vremzadania11",0L);
            prefs.putLong("vremzadania12",0L);
            prefs.putInteger("vsegozadaie9",0);
            prefs.putInteger("vsegozadaie10",0);
            prefs.putInteger("vsegozadaie11",0);
            prefs.putInteger("vsegozadaie12",0);
            prefs.putLong("vremzadania13",0L);
            prefs.putLong("vremzadania14",0L);
            prefs.putLong("vremzadania15",0L);
            prefs.putLong("vremzadania16",0L);
            prefs.putInteger("vsegozadaie13",0);
            prefs.putInteger("vsegozadaie14",0);
            prefs.putInteger("vsegozadaie15",0);
            prefs.putInteger("vsegozadaie16",0);

            String huck=getMd("502000100000000000000000000000000000000111100000000000000005277726");
            prefs.putString("repytation",huck);
        } else {

            // For example, a stored count of 3 gives protein = ~3 = -4. It becomes ~(3-1) = -3, so
            // the icon shows 2 and 2 is saved. With 0 stored, nothing changes, but the digest is
            // still rewritten.
            if (~protein>0) {
                protein=~(~protein-1);
                ispolzovalprotein=1;
                daprotein=0;
                // proteinka is complemented like the local value, so it can be assigned directly.
                proteinka=protein;
                startzadania=startzadania+30000;
            }

            // Rebuilt with the decremented protein, so the new digest matches the value written
            // just below.
            String huck = getMd(new StringBuilder().append(Integer.toString(rubli)).append(Integer.toString(dollari)).append(Integer.toString(~krytost)).append(Integer.toString(~mishci)).append(Integer.toString(trysi)).append(Integer.toString(shorti)).append(Integer.toString(futbolka)).append(Integer.toString(napulsnik)).append(Integer.toString(botinki)).append(Integer.toString(kepki)).append(Integer.toString(mebel)).append(Integer.toString(tymba)).append(Integer.toString(chasi)).append(Long.toString(vremraboti))
                    .append(Integer.toString(obmanvremeni)).append(Integer.toString(kakairabota)).append(Integer.toString(zarabotalvsego)).append(Integer.toString(shoper)).append(Long.toString(vremzadania1)).append(Long.toString(vremzadania2)).append(Long.toString(vremzadania3)).append(Long.toString(vremzadania4)).append(Long.toString(vremzadania5)).append(Long.toString(vremzadania6)).append(Long.toString(vremzadania7)).append(Long.toString(vremzadania8)).append(Integer.toString(kypta4ki)).append(Integer.toString(vsegozadaie1)).append(Integer.toString(vsegozadaie2)).append(Integer.toString(vsegozadaie3)).append(Integer.toString(vsegozadaie4)).append(Integer.toString(vsegozadaie5)).append(Integer.toString(vsegozadaie6))
                    .append(Integer.toString(vsegozadaie7)).append(Integer.toString(vsegozadaie8)).append(Integer.toString(videoposmotrel)).append(Integer.toString(~protein)).append(Integer.toString(pol)).append(Integer.toString(stena)).append(Integer.toString(okno)).append(Integer.toString(plintys)).append(Long.toString(vremzadania9)).append(Long.toString(vremzadania10)).append(Long.toString(vremzadania11)).append(Long.toString(vremzadania12)).append(Integer.toString(vsegozadaie9)).append(Integer.toString(vsegozadaie10)).append(Integer.toString(vsegozadaie11)).append(Integer.toString(vsegozadaie12))
                    .append(Long.toString(vremzadania13)).append(Long.toString(vremzadania14)).append(Long.toString(vremzadania15)).append(Long.toString(vremzadania16)).append(Integer.toString(vsegozadaie13)).append(Integer.toString(vsegozadaie14)).append(Integer.toString(vsegozadaie15)).append(Integer.toString(vsegozadaie16)).append("5277726").toString());

            prefs.putInteger("protein",~protein);

            prefs.putString("repytation",huck);
        }

        // Commits either branch's writes to storage.
        prefs.flush();

    }

    /**
     * Ends the round exactly once. It locks the button, disables protein, saves the result, then
     * calls game.megstranichnii(1).
     */
    void zapisdannie() {

        if (konec==0) {
            konec=1;knopochka=3;daprotein=0;
            zapis();
            game.megstranichnii(1);
        }

    }

    /**
     * Saves the round's result if the stored digest still matches all fields. Otherwise it resets
     * every field, as protein() does.
     */
    void zapis() {

        Preferences prefs = Gdx.app.getPreferences("GameData");

        int rubli=prefs.getInteger("rubli");
        int dollari=prefs.getInteger("dollar");
        int krytost=~prefs.getInteger("krytost");
        int mishci=~prefs.getInteger("mishci");
        int trysi=prefs.getInteger("trysi");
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
        // Read and appended complemented, so the digest string holds the raw stored number, like
        // the other ~ reads.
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

        String dlaproverki = new StringBuilder().append(Integer.toString(rubli)).append(Integer.toString(dollari)).append(Integer.toString(~krytost)).append(Integer.toString(~mishci)).append(Integer.toString(trysi)).append(Integer.toString(shorti)).append(Integer.toString(futbolka)).append(Integer.toString(napulsnik)).append(Integer.toString(botinki)).append(Integer.toString(kepki)).append(Integer.toString(mebel)).append(Integer.toString(tymba)).append(Integer.toString(chasi)).append(Long.toString(vremraboti))
                .append(Integer.toString(obmanvremeni)).append(Integer.toString(kakairabota)).append(Integer.toString(zarabotalvsego)).append(Integer.toString(shoper)).append(Long.toString(vremzadania1)).append(Long.toString(vremzadania2)).append(Long.toString(vremzadania3)).append(Long.toString(vremzadania4)).append(Long.toString(vremzadania5)).append(Long.toString(vremzadania6)).append(Long.toString(vremzadania7)).append(Long.toString(vremzadania8)).append(Integer.toString(kypta4ki)).append(Integer.toString(vsegozadaie1)).append(Integer.toString(vsegozadaie2)).append(Integer.toString(vsegozadaie3)).append(Integer.toString(~vsegozadaie4)).append(Integer.toString(vsegozadaie5)).append(Integer.toString(vsegozadaie6))
                .append(Integer.toString(vsegozadaie7)).append(Integer.toString(vsegozadaie8)).append(Integer.toString(videoposmotrel)).append(Integer.toString(protein)).append(Integer.toString(pol)).append(Integer.toString(stena)).append(Integer.toString(okno)).append(Integer.toString(plintys)).append(Long.toString(vremzadania9)).append(Long.toString(vremzadania10)).append(Long.toString(vremzadania11)).append(Long.toString(vremzadania12)).append(Integer.toString(vsegozadaie9)).append(Integer.toString(vsegozadaie10)).append(Integer.toString(vsegozadaie11)).append(Integer.toString(vsegozadaie12))
                .append(Long.toString(vremzadania13)).append(Long.toString(vremzadania14)).append(Long.toString(vremzadania15)).append(Long.toString(vremzadania16)).append(Integer.toString(vsegozadaie13)).append(Integer.toString(vsegozadaie14)).append(Integer.toString(vsegozadaie15)).append(Integer.toString(vsegozadaie16)).append("5277726").toString();
        String by=prefs.getString("repytation");
        String md=getMd(dlaproverki);

        int proverkadannix;

        if (md.equals(by)) {proverkadannix=1;} else {proverkadannix=0;}

        if (proverkadannix==0) {
            prefs.putInteger("rubli",50);
            prefs.putInteger("dollar",20);
            prefs.putInteger("krytost",0);
            prefs.putInteger("mishci",0);
            prefs.putInteger("trysi",1);
            prefs.putInteger("shorti",0);
            prefs.putInteger("futbolka",0);
            prefs.putInteger("napulsnik",0);
            prefs.putInteger("botinki",0);
            prefs.putInteger("kepki",0);
            prefs.putInteger("mebel",0);
            prefs.putInteger("tymba",0);
            prefs.putInteger("chasi",0);
            prefs.putLong("vremraboti",0L);
            prefs.putInteger("obmanvremeni",0);
            prefs.putInteger("kakairabota",0);
            prefs.putInteger("zarabotalvsego",0);
            prefs.putInteger("shoper",0);
            prefs.putLong("vremzadania1",0L);
            prefs.putLong("vremzadania2",0L);
            prefs.putLong("vremzadania3",0L);
            prefs.putLong("vremzadania4",0L);
            prefs.putLong("vremzadania5",0L);
            prefs.putLong("vremzadania6",0L);
            prefs.putLong("vremzadania7",0L);
            prefs.putLong("vremzadania8",0L);
            prefs.putInteger("kypta4ki",0);
            prefs.putInteger("vsegozadaie1",0);
            prefs.putInteger("vsegozadaie2",0);
            prefs.putInteger("vsegozadaie3",0);
            prefs.putInteger("vsegozadaie4",0);
            prefs.putInteger("vsegozadaie5",0);
            prefs.putInteger("vsegozadaie6",0);
            prefs.putInteger("vsegozadaie7",0);
            prefs.putInteger("vsegozadaie8",0);
            prefs.putInteger("videoposmotrel",0);
            prefs.putInteger("protein",0);
            prefs.putInteger("pol",1);
            prefs.putInteger("stena",1);
            prefs.putInteger("okno",1);
            prefs.putInteger("plintys",1);
            prefs.putLong("vremzadania9",0L);
            prefs.putLong("vremzadania10",0L);
            prefs.putLong("vremzadania11",0L);
            prefs.putLong("vremzadania12",0L);
            prefs.putInteger("vsegozadaie9",0);
            prefs.putInteger("vsegozadaie10",0);
            prefs.putInteger("vsegozadaie11",0);
            prefs.putInteger("vsegozadaie12",0);
            prefs.putLong("vremzadania13",0L);
            prefs.putLong("vremzadania14",0L);
            prefs.putLong("vremzadania15",0L);
            prefs.putLong("vremzadania16",0L);
            prefs.putInteger("vsegozadaie13",0);
            prefs.putInteger("vsegozadaie14",0);
            prefs.putInteger("vsegozadaie15",0);
            prefs.putInteger("vsegozadaie16",0);

            String huck=getMd("502000100000000000000000000000000000000111100000000000000005277726");
            prefs.putString("repytation",huck);
        } else {

            long vremzachislzad=System.currentTimeMillis();

            int zachisl1;

            if (game.getYdvoeniemishc()==1) {
                // Reward in whole units, held complemented: 25 repetitions gives 25/10 = 2, or
                // 50/10 = 5 when doubled. It is stored as ~2 = -3.
                zachisl1 = ~(~kolvozanatia * 2 / 10);
            } else {
                zachisl1 = ~(~kolvozanatia/10);
            }

            long zachisl2;

            // With a protein used, the task time is stamped 7,200,000 ms (2 hours) earlier than
            // now.
            if (ispolzovalprotein==1) {zachisl2=System.currentTimeMillis()-(1000*60*60*2);} else {zachisl2=System.currentTimeMillis();}

            rubli=prefs.getInteger("rubli");
            dollari=prefs.getInteger("dollar");
            // The complemented new values: krytost gains 4, and mishci gains the reward, since
            // ~zachisl1 undoes the complement.
            krytost=~(prefs.getInteger("krytost")+4);
            mishci=~(prefs.getInteger("mishci")+~zachisl1);
            trysi=prefs.getInteger("trysi");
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
            // без kypta4ki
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
            vremzadania14 = prefs.getLong("vremzadania14");
            vremzadania15 = prefs.getLong("vremzadania15");

            vremzadania16=zachisl2;

            vsegozadaie13 = prefs.getInteger("vsegozadaie13");
            vsegozadaie14 = prefs.getInteger("vsegozadaie14");
            vsegozadaie15 = prefs.getInteger("vsegozadaie15");

            // Adds this round's repetitions to the stored total for this task.
            vsegozadaie16=~(prefs.getInteger("vsegozadaie16")+~kolvozanatia);

            // Results are saved only for 10 or more repetitions. Otherwise nothing is written
            // except the flush, and a toast is shown.
            if (~kolvozanatia>9) {

                // The digest covers the new mishci, krytost, vremzadania16 and vsegozadaie16
                // values, which are exactly the ones written next. The other fields are re-read
                // unchanged.
                String huck = getMd(new StringBuilder().append(Integer.toString(rubli)).append(Integer.toString(dollari)).append(Integer.toString(~krytost)).append(Integer.toString(~mishci)).append(Integer.toString(trysi)).append(Integer.toString(shorti)).append(Integer.toString(futbolka)).append(Integer.toString(napulsnik)).append(Integer.toString(botinki)).append(Integer.toString(kepki)).append(Integer.toString(mebel)).append(Integer.toString(tymba)).append(Integer.toString(chasi)).append(Long.toString(vremraboti))
                        .append(Integer.toString(obmanvremeni)).append(Integer.toString(kakairabota)).append(Integer.toString(zarabotalvsego)).append(Integer.toString(shoper)).append(Long.toString(vremzadania1)).append(Long.toString(vremzadania2)).append(Long.toString(vremzadania3)).append(Long.toString(vremzadania4)).append(Long.toString(vremzadania5)).append(Long.toString(vremzadania6)).append(Long.toString(vremzadania7)).append(Long.toString(vremzadania8)).append(Integer.toString(kypta4ki)).append(Integer.toString(vsegozadaie1)).append(Integer.toString(vsegozadaie2)).append(Integer.toString(vsegozadaie3)).append(Integer.toString(vsegozadaie4)).append(Integer.toString(vsegozadaie5)).append(Integer.toString(vsegozadaie6))
                        .append(Integer.toString(vsegozadaie7)).append(Integer.toString(vsegozadaie8)).append(Integer.toString(videoposmotrel)).append(Integer.toString(protein)).append(Integer.toString(pol)).append(Integer.toString(stena)).append(Integer.toString(okno)).append(Integer.toString(plintys)).append(Long.toString(vremzadania9)).append(Long.toString(vremzadania10)).append(Long.toString(vremzadania11)).append(Long.toString(vremzadania12)).append(Integer.toString(vsegozadaie9)).append(Integer.toString(vsegozadaie10)).append(Integer.toString(vsegozadaie11)).append(Integer.toString(vsegozadaie12))
                        .append(Long.toString(vremzadania13)).append(Long.toString(vremzadania14)).append(Long.toString(vremzadania15)).append(Long.toString(vremzadania16)).append(Integer.toString(vsegozadaie13)).append(Integer.toString(vsegozadaie14)).append(Integer.toString(vsegozadaie15)).append(Integer.toString(~vsegozadaie16)).append("5277726").toString());

                prefs.putInteger("mishci", ~mishci);
                prefs.putInteger("krytost", ~krytost);
                prefs.putLong("vremzadania16", vremzadania16);
                prefs.putInteger("vsegozadaie16", ~vsegozadaie16);

                prefs.putString("repytation", huck);

                game.Napominanie();
                // The leaderboard post happens only when game.TimeProverka() returns 1, and the
                // bonus only when getInternet() is 1.
                if (game.TimeProverka() == 1) {
                    game.postleader(krytost,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,vsegozadaie16);
                }

                if (game.getInternet() == 1) {
                    game.ZachislBonusHour(16, ~kolvozanatia);
                }
            } else {game.toast("<10 (((");}

        }

        prefs.flush();

    }

    /**
     * Passes the string straight to md5() and returns its result.
     */
    public String getMd(String bb)
    {
        String ab=bb;

        String vmd5 = md5(ab);

        return vmd5;
    }

    /**
     * Returns the MD5 of the string's bytes, using the platform's default charset, as 32 lowercase
     * hex digits, high nibble first. The byte 0xFF masked with 0xf0 and shifted gives 15, which is
     * 'f'. Returns null if the MD5 algorithm is unavailable.
     */
    private String md5(String in) {

        try {
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(in.getBytes());
            byte[] a = digest.digest();
            int len = a.length;
            // Two hex characters per digest byte, so the builder is sized at twice the length up
            // front.
            StringBuilder sb = new StringBuilder(len << 1);
            for (int i = 0; i < len; i++) {
                sb.append(Character.forDigit((a[i] & 0xf0) >> 4, 16));
                sb.append(Character.forDigit(a[i] & 0x0f, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
}
