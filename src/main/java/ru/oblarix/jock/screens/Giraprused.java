/*
 * Runs a 35-second timed exercise screen in libGDX. Holding a button plays a 12-frame animation
 * forward; releasing it or reaching frame 12 plays it back, and each full return to frame 1 counts
 * one repetition. When time runs out the repetitions are credited to saved data. show() resets
 * session state from the "GameData" preferences and loads assets. render() calls showMenu() every
 * frame, and showMenu() both draws and advances the state held in knopochka, kadra and konec,
 * while the touch handlers only set flags for it. protein() and zapis() hash a fixed concatenation
 * of stored values with MD5, compare the result with the stored "repytation" string, and on a
 * mismatch write starting values instead.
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

public class Giraprused implements Screen, InputProcessor {
    public OrthographicCamera cam;
    private int height;
    private int width;
    /**
     * Virtual world size in units; the camera always shows 0..1024 by 0..512, and every draw call
     * and touch rectangle uses these units.
     */
    float CAMERA_WIDTH = 1024f;
    float CAMERA_HEIGHT = 512f;
    /**
     * The animation sheets kadri1..kadri3 are chosen by stored muscle value in loadTextures, and
     * dispose() releases them.
     */
    private Texture images, fon, knopa, ramka, kvadrat;
    private Texture kadri1, kadri2, kadri3;
    private SpriteBatch spriteBatch;
    private BitmapFont font, font1, font2;
    /**
     * Recreated empty on each show() and cleared in dispose(); shown code never puts anything into
     * it.
     */
    public Map<String, Texture> textures;
    /**
     * Holds every region showMenu draws by key: sheider1/2, kadr1..kadr12, knop, knopreserved and
     * back; loadTextures must run before the first showMenu or get() returns null.
     */
    public Map<String, TextureRegion> textureRegions = new HashMap<String, TextureRegion>();
    /**
     * Screen pixels per world unit on each axis; touch handlers divide raw pointer coordinates by
     * these to compare them with draw rectangles.
     */
    public float ppuX;
    public float ppuY;
    MyGame game;
    Music muzika;
    Sound knopka;
    /**
     * Press flags set in touchDown and cleared on any Android touchUp, so an action fires only
     * when press and release both land on the same control.
     */
    boolean back = false, sheider = false;
    /**
     * Button state: 1 is idle and winds the animation back to frame 1, 2 is held and winds it
     * forward, 3 is locked while winding back after frame 12 and stays locked after the session
     * ends.
     */
    int knopochka = 1;
    /**
     * Current animation frame, kept in 1..12, used directly to build the region key "kadr" +
     * kadra.
     */
    int kadra = 1;
    /**
     * Time in milliseconds of the last frame change; forward steps need more than smenakadr ms
     * since it, backward steps more than 20 ms.
     */
    long timekadr = 0;
    long smenakadr = 40;
    /**
     * Repetitions this session, held as a bitwise complement: -1 means 0, -2 means 1, and so on,
     * so readers always apply ~.
     */
    int kolvozanatia = -1;
    /**
     * 0 while the timer runs, 1 once zapisdannie has run; it gates the countdown, the back button
     * and the one-time save.
     */
    int konec = 0;
    /**
     * 1 while a protein use is still allowed this session; set from stored count in dannie and
     * cleared after use or at the end.
     */
    int daprotein = 0;
    /**
     * Complemented copies of the stored protein count, muscle value and total count for this
     * exercise, loaded in dannie; ~ gives the plain number.
     */
    int proteinka = -1;
    int mishci = -1;
    /**
     * Seconds left, recomputed from startzadania each frame while konec is 0 and then frozen.
     */
    int ostalos = 35;
    int vsego = -1;
    /**
     * Set to 1 by a successful protein use; zapis then writes a timestamp backdated by 5,400,000
     * ms instead of the current time.
     */
    int ispolzovalprotein = 0;
    /**
     * Session start in milliseconds; protein() moves it 30,000 ms later to give 30 more seconds.
     */
    long startzadania;
    /**
     * Banner height in world units: getAdw() divided by ppuY, plus 1, or 0 when getInternet() is
     * not 1.
     */
    int heightbanner;
    int languageLocal;
    /**
     * Gain shown on screen: repetitions times 2 over 10 when doubling is on, otherwise repetitions
     * over 10.
     */
    float pokazmishci;
    String timePrefix, timeSuffix, tiredLabel, totalLabel;
    /**
     * Position on the path x, y = x² that the gain label follows after the session ends.
     */
    float xFynkcia;
    float yFynkcia;

    /**
     * Only stores the game; every resource is created later in show(), so no other method may run
     * before show().
     */
    public Giraprused(MyGame game) {
        this.game = game;
    }

    @Override
    public void show() {
        // The banner height here divides by ppuY as left by the last setSize call, since ppuY is
        // only recomputed two lines below.
        game.internet(1);
        if (game.getInternet() == 1) {
            heightbanner = (int) (game.getAdw() / ppuY) + 1;
        } else {
            heightbanner = 0;
        }
        if (game.getLanguage() == 1) {
            languageLocal = 1;
        } else {
            languageLocal = 0;
        }
        // A fresh map on each show(), because dispose() clears the previous one.
        textures = new HashMap<String, Texture>();
        // width and height come from resize/setSize; if the screen was never sized they are 0 and
        // both scales become 0.
        ppuX = (float) width / CAMERA_WIDTH;
        ppuY = (float) height / CAMERA_HEIGHT;
        spriteBatch = new SpriteBatch();
        cam = new OrthographicCamera(CAMERA_WIDTH, CAMERA_HEIGHT);
        // dannie must run before loadTextures, which picks the animation frame set from the mishci
        // value dannie reads.
        dannie();
        loadTextures();
        Gdx.input.setInputProcessor(this);
        // Catching the back key routes it to keyDown, which consumes it and does nothing.
        Gdx.input.setCatchBackKey(true);
    }

    /**
     * Resets every per-session field to its starting value and reloads stored counters; show()
     * calls it on each entry, so re-entering the screen starts a new 35-second session.
     */
    void dannie() {
        xFynkcia = 0f;
        yFynkcia = 0f;
        pokazmishci = 0f;
        startzadania = System.currentTimeMillis();
        kolvozanatia = -1;
        konec = 0;
        ispolzovalprotein = 0;
        timekadr = 0;
        kadra = 1;
        back = false;
        sheider = false;
        knopochka = 1;
        smenakadr = 40;
        Preferences prefs = Gdx.app.getPreferences("GameData");
        // Preferences hold plain numbers, and the fields keep their complements; for a stored
        // total of 5, vsego becomes -6 and ~vsego shows 5.
        vsego = ~prefs.getInteger("vsegozadaie11");
        mishci = ~prefs.getInteger("mishci");
        proteinka = ~prefs.getInteger("protein");
        prefs.flush();
        daprotein = 0;
        // Protein can be offered only when the stored count is above zero; for stored 0, proteinka
        // is -1 and ~proteinka is 0, so daprotein stays 0.
        if (~proteinka > 0)
            daprotein = 1;
    }

    public void SetCamera(float x, float y) {
        cam.position.set(x, y, 0);
        cam.update();
    }

    /**
     * Loads audio, textures, regions, language labels and fonts; it depends on languageLocal and
     * mishci being set first by show() and dannie().
     */
    private void loadTextures() {
        Preferences prefs = Gdx.app.getPreferences("GameData");
        // Music is created and looped only when the stored "volume" key is 1; getMusika() values 1
        // to 6 select zvyk1..zvyk6.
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
        fon = new Texture(Gdx.files.internal("zadania/fon.jpg"));
        ramka = new Texture(Gdx.files.internal("zadania/ramka.png"));
        kvadrat = new Texture(Gdx.files.internal("zadania/kvadrat.png"));
        knopa = new Texture(Gdx.files.internal("zadania/knopa.png"));
        // knopa is cut into a 2×2 grid (row 0 is top); the bottom row supplies the protein icon,
        // sheider1 when usable and sheider2 otherwise.
        TextureRegion[][] sheid = TextureRegion.split(knopa, knopa.getWidth() / 2, knopa.getHeight() / 2);
        textureRegions.put("sheider1", sheid[1][0]);
        textureRegions.put("sheider2", sheid[1][1]);
        // The frame set folder follows the stored muscle value: below 100 uses folder 1, 100..599
        // folder 2, 600..1499 folder 3, 1500..2799 folder 4, and 2800 or more folder 5; for 700
        // the folder is 3.
        if (~mishci < 100) {
            kadri1 = new Texture(Gdx.files.internal("zadania/1/zadanie11_1.png"));
            kadri2 = new Texture(Gdx.files.internal("zadania/1/zadanie11_2.png"));
            kadri3 = new Texture(Gdx.files.internal("zadania/1/zadanie11_3.png"));
        } else if (~mishci >= 100 && ~mishci < 600) {
            kadri1 = new Texture(Gdx.files.internal("zadania/2/zadanie11_1.png"));
            kadri2 = new Texture(Gdx.files.internal("zadania/2/zadanie11_2.png"));
            kadri3 = new Texture(Gdx.files.internal("zadania/2/zadanie11_3.png"));
        } else if (~mishci >= 600 && ~mishci < 1500) {
            kadri1 = new Texture(Gdx.files.internal("zadania/3/zadanie11_1.png"));
            kadri2 = new Texture(Gdx.files.internal("zadania/3/zadanie11_2.png"));
            kadri3 = new Texture(Gdx.files.internal("zadania/3/zadanie11_3.png"));
        } else if (~mishci >= 1500 && ~mishci < 2800) {
            kadri1 = new Texture(Gdx.files.internal("zadania/4/zadanie11_1.png"));
            kadri2 = new Texture(Gdx.files.internal("zadania/4/zadanie11_2.png"));
            kadri3 = new Texture(Gdx.files.internal("zadania/4/zadanie11_3.png"));
        } else if (~mishci >= 2800) {
            kadri1 = new Texture(Gdx.files.internal("zadania/5/zadanie11_1.png"));
            kadri2 = new Texture(Gdx.files.internal("zadania/5/zadanie11_2.png"));
            kadri3 = new Texture(Gdx.files.internal("zadania/5/zadanie11_3.png"));
        }
        // Each sheet is cut into 2×2 cells and the three sheets are mapped row by row to
        // kadr1..kadr12, giving the 12 frames that kadra walks through.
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
        // The two image sheets have different grids: Russian is cut 2 wide by 6 high, English 2 by
        // 12. Each language also takes its own cells from the top row of a 4×4 cut of knopa.
        if (languageLocal == 1) {
            images = new Texture(Gdx.files.internal("imagesrus.png"));
            TextureRegion[][] tmp = TextureRegion.split(images, images.getWidth() / 2, images.getHeight() / 6);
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
        // All three fonts share one glyph layout file with different page images; scales 0.57,
        // 0.43 and 0.29 serve counters, the timer line and the total line.
        font = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"), Gdx.files.internal("fonts/poetsen.png"), false);
        font.getData().setScale(0.57f, 0.57f);
        font1 = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"), Gdx.files.internal("fonts/poetsen3.png"), false);
        font1.getData().setScale(0.43f, 0.43f);
        font2 = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"), Gdx.files.internal("fonts/poetsen2.png"), false);
        font2.getData().setScale(0.29f, 0.29f);
    }

    /**
     * Draws one frame and advances the game state. It must run between spriteBatch.begin() and
     * end(), as render() does, and it ends the session when the timer reaches zero.
     */
    public void showMenu() {
        spriteBatch.draw(fon, 0, 0, 1024, 512);
        // The frame is drawn 480×480 at x 100; y -16 puts its lower edge slightly below the
        // screen.
        spriteBatch.draw(textureRegions.get("kadr" + kadra), 100, -16, 480, 480);
        if (knopochka == 1) {
            spriteBatch.draw(textureRegions.get("knop"), 730, 278, 190, 170);
            // Idle: steps back one frame at most every 20 ms until frame 1, so a released button
            // returns the animation to rest.
            if (kadra > 1 && System.currentTimeMillis() - timekadr > 20) {
                kadra--;
                timekadr = System.currentTimeMillis();
            }
        }
        if (knopochka == 2) {
            spriteBatch.draw(textureRegions.get("knop"), 750, 298, 150, 130);
            // Held: advances one frame per smenakadr (40) ms, so going from 1 to 12 takes 11
            // steps, at least about 440 ms.
            if (kadra < 12) {
                if ((System.currentTimeMillis() - timekadr) > smenakadr) {
                    kadra++;
                    timekadr = System.currentTimeMillis();
                }
                // Reaching frame 12 locks the button into state 3, so the player must let it wind
                // back before pressing again.
                if (kadra == 12 && konec == 0) {
                    knopochka = 3;
                }
            }
        }
        if (knopochka == 3) {
            spriteBatch.draw(textureRegions.get("knopreserved"), 730, 278, 190, 170);
            if (kadra > 1) {
                if (System.currentTimeMillis() - timekadr > 20) {
                    kadra--;
                    timekadr = System.currentTimeMillis();
                }
                // A repetition counts only when the locked wind-back reaches frame 1 while the
                // session runs; releasing early in state 2 returns to frame 1 without counting.
                if (kadra == 1 && konec == 0) {
                    // Increments a complemented counter: -1 (zero) becomes ~(0 + 1) = -2, which
                    // means 1.
                    kolvozanatia = ~(~kolvozanatia + 1);
                    vsego = ~(~vsego + 1);
                    knopochka = 1;
                    if (game.getYdvoeniemishc() == 1) {
                        // The int product is divided as a float; 7 repetitions show 1.4 with
                        // doubling and 0.7 without.
                        pokazmishci = ~kolvozanatia * 2 / 10f;
                    } else {
                        pokazmishci = ~kolvozanatia / 10f;
                    }
                }
            }
        }
        // The protein icon is drawn larger while pressed, and switches to the grey variant once
        // protein is used up or disabled.
        if (~proteinka > 0 && daprotein == 1) {
            if (!sheider) {
                spriteBatch.draw(textureRegions.get("sheider1"), 756, 125, 138, 138);
            } else {
                spriteBatch.draw(textureRegions.get("sheider1"), 745, 114, 160, 160);
            }
        } else {
            spriteBatch.draw(textureRegions.get("sheider2"), 756, 125, 138, 138);
        }
        // Counts of 10 or more start 11 units further left so the wider number stays centred on
        // the icon.
        if (~proteinka > 9) {
            font.draw(spriteBatch, "" + ~proteinka, 800, 214);
        } else {
            font.draw(spriteBatch, "" + ~proteinka, 811, 214);
        }
        // Progress bar: the frame is 368 high, and eight squares of 46 fill it exactly.
        spriteBatch.draw(ramka, 630, 80, 51, 368);
        // Squares follow the frame: frame 12 gives (int)8.04 = 8, frame 6 gives 4, frame 2 gives
        // 1.
        int kvadratov = (int) (0.67 * kadra);
        if (kadra == 1) {
            kvadratov = 0;
        }
        for (int i = 0; i < kvadratov; i++) {
            spriteBatch.draw(kvadrat, 630, i * 46 + 80, 51, 46);
        }
        // The back button appears only after the session ends, and it is drawn smaller while
        // pressed.
        if (konec == 1) {
            if (!back) {
                spriteBatch.draw(textureRegions.get("back"), 753, 10, 256, 64);
            } else {
                spriteBatch.draw(textureRegions.get("back"), 773, 15, 216, 54);
            }
        }
        font.draw(spriteBatch, "" + ~kolvozanatia, 640, 500);
        if (konec == 0) {
            // Seconds left = 35 minus whole seconds since start; 10.9 s elapsed gives 25. A
            // protein use adds 30 to the result by moving startzadania.
            ostalos = 35 - (int) ((System.currentTimeMillis() - startzadania) / 1000);
        }
        font1.draw(spriteBatch, timePrefix + ostalos + timeSuffix, 512f, 60f);
        // This branch runs on every frame after time is up; zapisdannie itself makes sure the save
        // happens once.
        if (ostalos < 1) {
            ostalos = 0;
            zapisdannie();
        }
        if (konec == 1) {
            // After the end, x grows 0.2 per frame and y = x²; the label stops rising once y
            // passes 600, about 123 frames later.
            if (yFynkcia < 600) {
                xFynkcia += 0.2f;
                yFynkcia = xFynkcia * xFynkcia;
            }
            // The finished label shows the gain cut to an int, while the running label below shows
            // the float value.
            font.draw(spriteBatch, "+" + (int) pokazmishci + "<", xFynkcia + 5f, 65f + yFynkcia);
        } else {
            font.draw(spriteBatch, "+" + pokazmishci + "<", 5, 65);
        }
        font2.draw(spriteBatch, totalLabel + ~vsego, 0, 20);
    }

    @Override
    public boolean keyUp(int keycode) {
        // Consumes every key release so nothing else handles it.
        return true;
    }

    @Override
    public void hide() {
        // Detaches this screen from input so touches stop reaching it after it is hidden.
        Gdx.input.setInputProcessor(null);
    }

    /**
     * Called from resize. It stores the screen size and recomputes the pixel-per-unit scales and
     * the banner height that touch mapping and show() rely on.
     */
    public void setSize(int w, int h) {
        //ширина и высота экрана
        this.width = w; //Для масштабирования
        this.height = h; //Для масштабирования

        ppuX = (float) width / CAMERA_WIDTH;
        ppuY = (float) height / CAMERA_HEIGHT;
        if (game.getInternet() == 1 ) {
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

    @Override
    public void render(float delta) {
        // Centring the camera at (512, 256) makes the visible area exactly the 1024×512 world that
        // all draw coordinates assume.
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
     * Releases this screen's resources and also calls game.dispose(). Each release has its own try
     * block, so a null or failing field does not stop the ones after it.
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
            images.dispose();
        } catch (Exception e) {
        }
        try {
            knopa.dispose();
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
            kadri1.dispose();
        } catch (Exception e) {
        }
        try {
            kadri2.dispose();
        } catch (Exception e) {
        }
        try {
            kadri3.dispose();
        } catch (Exception e) {
        }
        try {
            muzika.dispose();
        } catch (Exception e) {
        }
        try {
            kvadrat.dispose();
        } catch (Exception e) {
        }
        try {
            ramka.dispose();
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
            // Both maps are emptied so the regions they reference are not reused after their
            // textures are disposed.
            textures.clear();
        } catch (Exception e) {
        }
        try {
            textureRegions.clear();
        } catch (Exception e) {
        }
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
     * Converts the pointer to world units, flipping y because screen y grows downward: with height
     * 1024 and ppuY 2, y 824 maps to (1024 − 824) / 2 = 100.
     */
    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        // Back button rectangle 753..1009 × 10..74 matches its 256×64 drawing; it reacts only
        // after the session has ended.
        if ((height - y) / ppuY >= 10 && (height - y) / ppuY <= 74 && x / ppuX >= 753 && x / ppuX <= 1009 && konec == 1) {
            back = true;
            knopka.play();
        }
        // Pressing the main button starts the forward animation unless it is locked in state 3 or
        // the session is over.
        if ((height - y) / ppuY >= 278 && (height - y) / ppuY <= 448 && x / ppuX >= 730 && x / ppuX <= 920 && knopochka != 3) {
            knopochka = 2;
        }
        // The protein icon registers a press only while a use is still available; the action
        // happens on release in touchUp.
        if ((height - y) / ppuY >= 125 && (height - y) / ppuY <= 263 && x / ppuX >= 756 && x / ppuX <= 894 && daprotein == 1) {
            sheider = true;
        }
        return true;
    }

    @Override
    public boolean keyDown(int keycode) {
        return true;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        // Releases are handled only on Android; on other platforms this returns false, so
        // knopochka and the press flags are not reset here.
        if (Gdx.app.getType().equals(Application.ApplicationType.Android)) {
            // Leaving needs both a press and a release on the back button. The screen disposes
            // itself before switching to game.zadania.
            if ((height - y) / ppuY >= 10 && (height - y) / ppuY <= 74 && x / ppuX >= 753 && x / ppuX <= 1009 && back) {
                dispose();
                game.setScreen(game.zadania);
            }
            if ((height - y) / ppuY >= 278 && (height - y) / ppuY <= 448 && x / ppuX >= 730 && x / ppuX <= 920 && knopochka != 3) {
                knopochka = 1;
            }
            // The release rectangle 745..905 × 114..274 matches the enlarged icon drawn while
            // sheider is true.
            if ((height - y) / ppuY >= 114 && (height - y) / ppuY <= 274 && x / ppuX >= 745 && x / ppuX <= 905 && daprotein == 1 && sheider) {
                protein();
            }
            back = false;
            sheider = false;
            return true;
        }
        return false;
    }

    /**
     * Uses one protein. It rebuilds the check string from stored values, and only if its MD5
     * matches "repytation" does it decrement the count, add 30 seconds and store a new digest over
     * the changed data.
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
        // The order and the complement handling here must stay the same as in zapis() and wherever
        // else the digest is written, or every later check fails. ~krytost, ~mishci and ~protein
        // turn the complemented locals back into the stored plain numbers.
        String dlaproverki = Integer.toString(rubli) + Integer.toString(dollari) + Integer.toString(~krytost) + Integer.toString(~mishci) + Integer.toString(trysi) + Integer.toString(shorti) + Integer.toString(futbolka) + Integer.toString(napulsnik) + Integer.toString(botinki) + Integer.toString(kepki) + Integer.toString(mebel) + Integer.toString(tymba) + Integer.toString(chasi) + Long.toString(vremraboti) + Integer.toString(obmanvremeni) + Integer.toString(kakairabota) + Integer.toString(zarabotalvsego) + Integer.toString(shoper) + Long.toString(vremzadania1) + Long.toString(vremzadania2) + Long.toString(vremzadania3) + Long.toString(vremzadania4) + Long.toString(vremzadania5) + Long.toString(vremzadania6) + Long.toString(vremzadania7) + Long.toString(vremzadania8) + Integer.toString(kypta4ki) + Integer.toString(vsegozadaie1) + Integer.toString(vsegozadaie2) + Integer.toString(vsegozadaie3) + Integer.toString(vsegozadaie4) + Integer.toString(vsegozadaie5) + Integer.toString(vsegozadaie6) + Integer.toString(vsegozadaie7) + Integer.toString(vsegozadaie8) + Integer.toString(videoposmotrel) + Integer.toString(~protein) + Integer.toString(pol) + Integer.toString(stena) + Integer.toString(okno) + Integer.toString(plintys) + Long.toString(vremzadania9) + Long.toString(vremzadania10) + Long.toString(vremzadania11) + Long.toString(vremzadania12) + Integer.toString(vsegozadaie9) + Integer.toString(vsegozadaie10) + Integer.toString(vsegozadaie11) + Integer.toString(vsegozadaie12) + Long.toString(vremzadania13) + Long.toString(vremzadania14) + Long.toString(vremzadania15) + Long.toString(vremzadania16) + Integer.toString(vsegozadaie13) + Integer.toString(vsegozadaie14) + Integer.toString(vsegozadaie15) + Integer.toString(vsegozadaie16) + 5277726;
        String by = prefs.getString("repytation");
        int proverkadannix = 0;
        if (getMd(dlaproverki).equals(by)) {
            proverkadannix = 1;
        }
        // On a mismatch every listed key is reset to its starting value, and the digest of the
        // matching fixed literal is stored; no protein is used in this case.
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
            prefs.putString("repytation", huck);
        } else {
            if (~protein > 0) {
                // Decrements the complemented count: stored 3 reads as -4, ~(3 − 1) gives -3,
                // which means 2.
                protein = ~(~protein - 1);
                ispolzovalprotein = 1;
                daprotein = 0;
                // The field takes the new complemented count so showMenu shows the reduced number
                // at once.
                proteinka = protein;
                startzadania += 30000;
            }
            // The digest is built from the same fields in the same order with the new protein
            // value, then both are written, so the next check matches.
            String huck = getMd(Integer.toString(rubli) + Integer.toString(dollari) + Integer.toString(~krytost) + Integer.toString(~mishci) + Integer.toString(trysi) + Integer.toString(shorti) + Integer.toString(futbolka) + Integer.toString(napulsnik) + Integer.toString(botinki) + Integer.toString(kepki) + Integer.toString(mebel) + Integer.toString(tymba) + Integer.toString(chasi) + Long.toString(vremraboti) + Integer.toString(obmanvremeni) + Integer.toString(kakairabota) + Integer.toString(zarabotalvsego) + Integer.toString(shoper) + Long.toString(vremzadania1) + Long.toString(vremzadania2) + Long.toString(vremzadania3) + Long.toString(vremzadania4) + Long.toString(vremzadania5) + Long.toString(vremzadania6) + Long.toString(vremzadania7) + Long.toString(vremzadania8) + Integer.toString(kypta4ki) + Integer.toString(vsegozadaie1) + Integer.toString(vsegozadaie2) + Integer.toString(vsegozadaie3) + Integer.toString(vsegozadaie4) + Integer.toString(vsegozadaie5) + Integer.toString(vsegozadaie6) + Integer.toString(vsegozadaie7) + Integer.toString(vsegozadaie8) + Integer.toString(videoposmotrel) + Integer.toString(~protein) + Integer.toString(pol) + Integer.toString(stena) + Integer.toString(okno) + Integer.toString(plintys) + Long.toString(vremzadania9) + Long.toString(vremzadania10) + Long.toString(vremzadania11) + Long.toString(vremzadania12) + Integer.toString(vsegozadaie9) + Integer.toString(vsegozadaie10) + Integer.toString(vsegozadaie11) + Integer.toString(vsegozadaie12) + Long.toString(vremzadania13) + Long.toString(vremzadania14) + Long.toString(vremzadania15) + Long.toString(vremzadania16) + Integer.toString(vsegozadaie13) + Integer.toString(vsegozadaie14) + Integer.toString(vsegozadaie15) + Integer.toString(vsegozadaie16) + 5277726);
            prefs.putInteger("protein", ~protein);
            prefs.putString("repytation", huck);
        }
        prefs.flush();
    }

    /**
     * Ends the session exactly once: konec blocks repeat calls from later frames, state 3 locks
     * the button, and protein is disabled before the save.
     */
    void zapisdannie() {
        if (konec == 0) {
            konec = 1;
            knopochka = 3;
            daprotein = 0;
            zapis();
            game.megstranichnii(1);
        }
    }

    /**
     * Credits the session. It rebuilds the check string, and only on a digest match with at least
     * 10 repetitions does it add to the muscle value, krytost and this exercise's total, store a
     * timestamp and write a new digest.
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
        // The complement here is undone by ~vsegozadaie4 in the string below, so the check still
        // uses the stored plain number.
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
        String dlaproverki = Integer.toString(rubli) + Integer.toString(dollari) + Integer.toString(~krytost) + Integer.toString(~mishci) + Integer.toString(trysi) + Integer.toString(shorti) + Integer.toString(futbolka) + Integer.toString(napulsnik) + Integer.toString(botinki) + Integer.toString(kepki) + Integer.toString(mebel) + Integer.toString(tymba) + Integer.toString(chasi) + Long.toString(vremraboti) + Integer.toString(obmanvremeni) + Integer.toString(kakairabota) + Integer.toString(zarabotalvsego) + Integer.toString(shoper) + Long.toString(vremzadania1) + Long.toString(vremzadania2) + Long.toString(vremzadania3) + Long.toString(vremzadania4) + Long.toString(vremzadania5) + Long.toString(vremzadania6) + Long.toString(vremzadania7) + Long.toString(vremzadania8) + Integer.toString(kypta4ki) + Integer.toString(vsegozadaie1) + Integer.toString(vsegozadaie2) + Integer.toString(vsegozadaie3) + Integer.toString(~vsegozadaie4) + Integer.toString(vsegozadaie5) + Integer.toString(vsegozadaie6) + Integer.toString(vsegozadaie7) + Integer.toString(vsegozadaie8) + Integer.toString(videoposmotrel) + Integer.toString(protein) + Integer.toString(pol) + Integer.toString(stena) + Integer.toString(okno) + Integer.toString(plintys) + Long.toString(vremzadania9) + Long.toString(vremzadania10) + Long.toString(vremzadania11) + Long.toString(vremzadania12) + Integer.toString(vsegozadaie9) + Integer.toString(vsegozadaie10) + Integer.toString(vsegozadaie11) + Integer.toString(vsegozadaie12) + Long.toString(vremzadania13) + Long.toString(vremzadania14) + Long.toString(vremzadania15) + Long.toString(vremzadania16) + Integer.toString(vsegozadaie13) + Integer.toString(vsegozadaie14) + Integer.toString(vsegozadaie15) + Integer.toString(vsegozadaie16) + 5277726;
        String by = prefs.getString("repytation");
        int proverkadannix = 0;
        if (getMd(dlaproverki).equals(by)) {
            proverkadannix = 1;
        }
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
            prefs.putString("repytation", huck);
        } else {
            System.currentTimeMillis();
            int zachisl1;
            long zachisl2;
            if (game.getYdvoeniemishc() == 1) {
                // Gain is whole-number repetitions over 10, doubled first when doubling is on: 17
                // repetitions give 3 doubled or 1 plain, then complemented.
                zachisl1 = ~(~kolvozanatia * 2 / 10);
            } else {
                zachisl1 = ~(~kolvozanatia / 10);
            }
            if (ispolzovalprotein == 1) {
                // With protein used this session, the stored timestamp is set 5,400,000 ms (90
                // minutes) earlier than now.
                zachisl2 = System.currentTimeMillis() - 5400000;
            } else {
                zachisl2 = System.currentTimeMillis();
            }
            rubli = prefs.getInteger("rubli");
            dollari = prefs.getInteger("dollar");
            // Adds 3 to stored krytost and keeps the result complemented, as the rest of the
            // method expects.
            krytost = ~(prefs.getInteger("krytost") + 3);
            // Adds the gain: ~zachisl1 turns it back to plain, so stored 40 plus a gain of 3
            // becomes ~43 = -44.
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
            vremzadania11 = zachisl2;
            vremzadania12 = prefs.getLong("vremzadania12");
            vsegozadaie9 = prefs.getInteger("vsegozadaie9");
            vsegozadaie10 = prefs.getInteger("vsegozadaie10");
            // Adds this session's repetitions to the stored total, kept complemented until the
            // write below.
            vsegozadaie11 = ~(prefs.getInteger("vsegozadaie11") + ~kolvozanatia);
            vsegozadaie12 = prefs.getInteger("vsegozadaie12");
            vremzadania13 = prefs.getLong("vremzadania13");
            vremzadania14 = prefs.getLong("vremzadania14");
            vremzadania15 = prefs.getLong("vremzadania15");
            vremzadania16 = prefs.getLong("vremzadania16");
            vsegozadaie13 = prefs.getInteger("vsegozadaie13");
            vsegozadaie14 = prefs.getInteger("vsegozadaie14");
            vsegozadaie15 = prefs.getInteger("vsegozadaie15");
            vsegozadaie16 = prefs.getInteger("vsegozadaie16");
            // Below 10 repetitions nothing is credited and only a message is shown; the counters
            // this screen changed stay as they were.
            if (~kolvozanatia > 9) {
                // The digest input uses ~krytost, ~mishci and ~vsegozadaie11 to get the new plain
                // values, which are exactly what the puts below store.
                String huck = getMd(Integer.toString(rubli) + Integer.toString(dollari) + Integer.toString(~krytost) + Integer.toString(~mishci) + Integer.toString(trysi) + Integer.toString(shorti) + Integer.toString(futbolka) + Integer.toString(napulsnik) + Integer.toString(botinki) + Integer.toString(kepki) + Integer.toString(mebel) + Integer.toString(tymba) + Integer.toString(chasi) + Long.toString(vremraboti) + Integer.toString(obmanvremeni) + Integer.toString(kakairabota) + Integer.toString(zarabotalvsego) + Integer.toString(shoper) + Long.toString(vremzadania1) + Long.toString(vremzadania2) + Long.toString(vremzadania3) + Long.toString(vremzadania4) + Long.toString(vremzadania5) + Long.toString(vremzadania6) + Long.toString(vremzadania7) + Long.toString(vremzadania8) + Integer.toString(kypta4ki) + Integer.toString(vsegozadaie1) + Integer.toString(vsegozadaie2) + Integer.toString(vsegozadaie3) + Integer.toString(vsegozadaie4) + Integer.toString(vsegozadaie5) + Integer.toString(vsegozadaie6) + Integer.toString(vsegozadaie7) + Integer.toString(vsegozadaie8) + Integer.toString(videoposmotrel) + Integer.toString(protein) + Integer.toString(pol) + Integer.toString(stena) + Integer.toString(okno) + Integer.toString(plintys) + Long.toString(vremzadania9) + Long.toString(vremzadania10) + Long.toString(vremzadania11) + Long.toString(vremzadania12) + Integer.toString(vsegozadaie9) + Integer.toString(vsegozadaie10) + Integer.toString(~vsegozadaie11) + Integer.toString(vsegozadaie12) + Long.toString(vremzadania13) + Long.toString(vremzadania14) + Long.toString(vremzadania15) + Long.toString(vremzadania16) + Integer.toString(vsegozadaie13) + Integer.toString(vsegozadaie14) + Integer.toString(vsegozadaie15) + Integer.toString(vsegozadaie16) + 5277726);
                prefs.putInteger("mishci", ~mishci);
                prefs.putInteger("krytost", ~krytost);
                prefs.putLong("vremzadania11", vremzadania11);
                prefs.putInteger("vsegozadaie11", ~vsegozadaie11);
                prefs.putString("repytation", huck);
                game.Napominanie();
                if (game.TimeProverka() == 1) {
                    // The leaderboard call passes the complemented krytost and vsegozadaie11
                    // locals, with -1 in every other slot.
                    game.postleader(krytost, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, vsegozadaie11, -1, -1, -1, -1, -1);
                }
                if (game.getInternet() == 1) {
                    // Reports plain repetitions for exercise 11 only when getInternet() is 1.
                    game.ZachislBonusHour(11, ~kolvozanatia);
                }
            } else {
                game.toast("<10 (((");
            }
        }
        prefs.flush();
    }

    /**
     * Returns the lowercase hex MD5 of its argument, as produced by md5.
     */
    public String getMd(String bb) {
        String vmd5;
        String input = bb;
        vmd5 = md5(input);
        return vmd5;
    }

    private String md5(String in) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.reset();
            // getBytes() uses the platform default charset; the strings hashed here are built only
            // from digits and minus signs.
            digest.update(in.getBytes());
            byte[] hashBytes = digest.digest();
            int len = hashBytes.length;
            // Two hex digits per byte, high nibble first: byte 0x3A becomes "3a", and a 16-byte
            // digest gives 32 characters.
            StringBuilder sb = new StringBuilder(len << 1);
            for (int i = 0; i < len; i++) {
                sb.append(Character.forDigit((hashBytes[i] & 0xf0) >> 4, 16));
                sb.append(Character.forDigit(hashBytes[i] & 0x0f, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when MD5 is unavailable, and then the result is null.
        return null;
    }
}
