/*
 * Runs a 35-second tap exercise screen. Holding the big button plays a 12-frame animation forward.
 * Reaching the last frame locks the button and plays the animation back, and that stroke counts as
 * one repetition; releasing the button early rewinds without counting. show() loads settings and
 * stored totals through dannie() and assets through loadTextures(), and then render() calls
 * showMenu() every frame, which both draws and advances the animation, timer and counters;
 * touchDown and touchUp only set the state flags that showMenu reads. Counters are held in memory
 * as bitwise complements of their real values and are complemented back when shown or stored. When
 * time runs out, zapisdannie() saves once through zapis(), while protein() spends one stored item
 * for 30 extra seconds; both compare an MD5 over a fixed-order concatenation of many saved values
 * before writing, and reset the whole save on a mismatch.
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
 * Implements both Screen and InputProcessor, so one object gets the render loop and, once show()
 * registers it, all touches; hide() and dispose() unregister it again.
 */
public class Trenager1 implements Screen, InputProcessor{
    /**
     * Recentred on (512, 256) every frame in render, so drawing coordinates run 0..1024 by 0..512
     * whatever the window size.
     */
    public OrthographicCamera cam;
    /**
     * Three scalings of one glyph layout: font draws the counts and gain label, font1 the timer,
     * and font2 the small total line.
     */
    private BitmapFont font, font1, font2;
    /**
     * xFynkcia and yFynkcia drive the parabola the final gain label follows after time runs out;
     * pokazmishci is the gain preview kept as a float, so fractions such as 2.3 show during the
     * round.
     */
    float xFynkcia, yFynkcia, pokazmishci ;
    private SpriteBatch spriteBatch;
    /**
     * kadri1, kadri2 and kadri3 are the three animation sheets whose 2x2 cells become frames 1 to
     * 12; knopa holds both the button and the shaker icons in different grids.
     */
    private Texture fon, kadri1, kadri2, kadri3, knopa, images, kvadrat, ramka;

    /**
     * Screen size in pixels from setSize, used to flip touch y and scale touches into camera
     * units.
     */
    private int height;
    private int width;
    public float ppuX;    // pixels per unit on the X axis
    /**
     * Pixels per camera unit vertically; touch y is divided by this after being flipped against
     * the screen height.
     */
    public float ppuY;
    /**
     * This class only creates it in show and clears it in dispose.
     */
    public Map<String, Texture> textures;
    /**
     * Keys used here are kadr1..kadr12, sheider1, sheider2, knop, knopreserved and back, and
     * showMenu fetches them by these names on every frame.
     */
    public Map<String, TextureRegion> textureRegions = new HashMap<String, TextureRegion>();
    /**
     * Virtual screen size; every coordinate in showMenu and every touch rectangle is in these
     * units.
     */
    float CAMERA_WIDTH = 1024f;
    float CAMERA_HEIGHT = 512f;

    /**
     * Pressed flags for the back button and the shaker: touchDown sets them, and the Android
     * touchUp acts on them and then clears them.
     */
    boolean back = false, sheider = false;
    /**
     * Button state: 1 released, where the animation rewinds without counting; 2 held, where it
     * advances; 3 locked while a finished stroke rewinds and is counted, also forced once time is
     * up.
     */
    int knopochka = 1;
    /**
     * Current animation frame, 1 to 12, matching the kadr key suffixes.
     */
    int kadra = 1;
    /**
     * timekadr is when the frame last changed; smenakadr is the forward step interval in ms, so a
     * full forward pass needs more than 11 × 46 = 506 ms.
     */
    long timekadr = 0, smenakadr = 46;
    /**
     * kolvozanatia, vsego, mishci and proteinka hold bitwise complements, so -1 means 0 and ~x
     * reads the real value; konec becomes 1 once time is up, daprotein is 1 while the shaker may
     * be used, ostalos is seconds left, and ispolzovalprotein marks a shaker spent this round.
     */
    int kolvozanatia = -1, konec = 0, daprotein = 0, proteinka = -1, mishci = -1, ostalos = 35, vsego = -1, ispolzovalprotein = 0;

    /**
     * Created only when the stored volume setting is 1.
     */
    Music muzika;
    Sound knopka;
    /**
     * Round start time in ms; protein() moves it 30000 ms later, which adds 30 seconds to the
     * countdown.
     */
    long startzadania;
    MyGame game;
    /**
     * languageLocal is 1 for the Russian asset set; heightbanner is the ad height in camera units,
     * recomputed on every resize.
     */
    int languageLocal, heightbanner;
    String timePrefix, timeSuffix, tiredLabel, totalLabel;

    public Trenager1(MyGame game){
        this.game = game;

    }

    /**
     * Order matters here: the ppu values and the batch are set up, then dannie reads the saved
     * totals, and only then loadTextures runs, because it needs mishci to pick the art tier and
     * languageLocal to pick regions and labels.
     */
    public void show() {
        game.internet(1);
        if (game.getInternet() == 1){
            // Banner height in camera units, rounded up by one: for example, 100 pixels at ppuY 2
            // gives 100 / 2 + 1 = 51.
            heightbanner = (int) ((game.getAdw()/ppuY)) +1;
        } else {
            heightbanner=0;
        }

        // Any language code other than 1 falls back to the English image sheet and labels.
        if (game.getLanguage() == 1){
            languageLocal = 1;
        } else {
            languageLocal = 0;
        }


        textures = new HashMap<String, Texture>();
        // Uses the size stored by an earlier setSize; a 2048×1024 screen gives 2 for both ratios.
        ppuX = (float) width / CAMERA_WIDTH;
        ppuY = (float) height / CAMERA_HEIGHT;
        spriteBatch = new SpriteBatch();
        cam = new OrthographicCamera(CAMERA_WIDTH, CAMERA_HEIGHT);
        dannie();
        loadTextures();
        // With this screen as the input processor and the back key caught, the platform back
        // action reaches keyDown, which consumes it without doing anything.
        Gdx.input.setInputProcessor(this);
        Gdx.input.setCatchBackKey(true);
    }



    /**
     * Resets all per-round state, so reopening the screen starts a fresh 35-second round, and
     * loads the stored totals into the complemented fields.
     */
    void dannie(){

        xFynkcia = 0f;
        yFynkcia = 0f;
        pokazmishci = 0f;
        // The timer starts here, before the textures load, so asset loading time counts against
        // the 35 seconds.
        startzadania = System.currentTimeMillis();
        kolvozanatia = -1;
        konec = 0;
        ispolzovalprotein = 0;
        timekadr = 0;
        kadra = 1;
        back = false;
        sheider = false;
        knopochka = 1;
        smenakadr = 46;
        Preferences prefs = Gdx.app.getPreferences("GameData");
        // Stored values are plain; complementing them here means ~vsego later shows the saved
        // count, so stored 40 gives vsego = -41.
        vsego = ~prefs.getInteger("vsegozadaie12");
        mishci = ~prefs.getInteger("mishci");
        proteinka=~prefs.getInteger("protein");
        prefs.flush();
        daprotein=0;
        // The shaker becomes usable only when at least one item is stored.
        if(~proteinka>0) {
            daprotein=1;
        }
    }

    /**
     * Called each frame with the centre of the virtual screen, so the view spans 0..1024 × 0..512.
     */
    public void SetCamera(float x, float y) {
        cam.position.set(x, y, 0);
        cam.update();
    }

    /**
     * Loads sounds, textures, regions, labels and fonts; it relies on mishci and languageLocal,
     * which dannie and show set before it runs.
     */
    private void loadTextures() {
        // Загружаем звуки, текстуры и шрифты
        Preferences prefs = Gdx.app.getPreferences("GameData");
        // Music plays only when the saved volume flag is exactly 1; the game's track number picks
        // one of six files, which then loops.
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
        // Click sound played when the back button is pressed.
        knopka = Gdx.audio.newSound(Gdx.files.internal("audio/knopka.mp3"));


        fon = new Texture(Gdx.files.internal("zadania/fon.jpg"));

        ramka = new Texture(Gdx.files.internal("zadania/ramka.png"));
        kvadrat = new Texture(Gdx.files.internal("zadania/kvadrat.png"));
        knopa = new Texture(Gdx.files.internal("zadania/knopa.png"));
        // A 2x2 split whose bottom row gives the shaker icons: sheider1 is drawn while the shaker
        // is usable, sheider2 otherwise.
        TextureRegion[][] sheid = TextureRegion.split(knopa, knopa.getWidth() / 2, knopa.getHeight() / 2);
        textureRegions.put("sheider1", sheid[1][0]);
        textureRegions.put("sheider2", sheid[1][1]);


        // Stored mishci picks one of five art tiers: below 100, 100–599, 600–1499, 1500–2799, and
        // 2800 or more, so 650 loads folder 3.
        if (~mishci < 100) {
            kadri1 = new Texture(Gdx.files.internal("zadania/1/zadanie12_1.png"));
            kadri2 = new Texture(Gdx.files.internal("zadania/1/zadanie12_2.png"));
            kadri3 = new Texture(Gdx.files.internal("zadania/1/zadanie12_3.png"));
        } else if ((~mishci >= 100) && (~mishci < 600)) {
            kadri1 = new Texture(Gdx.files.internal("zadania/2/zadanie12_1.png"));
            kadri2 = new Texture(Gdx.files.internal("zadania/2/zadanie12_2.png"));
            kadri3 = new Texture(Gdx.files.internal("zadania/2/zadanie12_3.png"));
        } else if ((~mishci >= 600) && (~mishci < 1500)) {
            kadri1 = new Texture(Gdx.files.internal("zadania/3/zadanie12_1.png"));
            kadri2 = new Texture(Gdx.files.internal("zadania/3/zadanie12_2.png"));
            kadri3 = new Texture(Gdx.files.internal("zadania/3/zadanie12_3.png"));
        } else if ((~mishci >= 1500) && (~mishci < 2800)) {
            kadri1 = new Texture(Gdx.files.internal("zadania/4/zadanie12_1.png"));
            kadri2 = new Texture(Gdx.files.internal("zadania/4/zadanie12_2.png"));
            kadri3 = new Texture(Gdx.files.internal("zadania/4/zadanie12_3.png"));
        } else if (~mishci >= 2800) {
            kadri1 = new Texture(Gdx.files.internal("zadania/5/zadanie12_1.png"));
            kadri2 = new Texture(Gdx.files.internal("zadania/5/zadanie12_2.png"));
            kadri3 = new Texture(Gdx.files.internal("zadania/5/zadanie12_3.png"));
        }
        // Each sheet holds four frames in a 2x2 grid, read row by row, so the three sheets give
        // frames 1–4, 5–8 and 9–12.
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

        // The two language image sheets use different grids, 2x6 versus 2x12, so the back label
        // comes from a different cell; the 4x4 split of knopa gives per-language normal and locked
        // button images from its top row.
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

        // All three fonts share one .fnt layout with different page images, and their scales set
        // the sizes of the count, timer and total text.
        font = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"), Gdx.files.internal("fonts/poetsen.png"), false);
        font.getData().setScale(0.57f, 0.57f);

        font1 = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"), Gdx.files.internal("fonts/poetsen3.png"), false);
        font1.getData().setScale(0.43f, 0.43f);

        font2 = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"), Gdx.files.internal("fonts/poetsen2.png"), false);
        font2.getData().setScale(0.29f, 0.29f);

    }

    /**
     * Recomputes the scale factors from the pixel size, so 1280×720 gives ppuX 1.25 and ppuY about
     * 1.41, and refreshes the banner height with the new ppuY.
     */
    public void setSize(int w, int h) {
        this.width = w;
        this.height = h;
        ppuX = (float) width / CAMERA_WIDTH;
        ppuY = (float) height / CAMERA_HEIGHT;
        if (game.getInternet() == 1){
            heightbanner = (int) ((game.getAdw()/ppuY)) +1;
        } else {
            heightbanner=0;
        }
    }

    /**
     * Delegates to setSize; the following assignments store the same values again.
     */
    public void resize(int width, int height) {
        setSize(width, height);
        this.width = width;
        this.height = height;
    }

    /**
     * Called between begin and end on every frame. Besides drawing, it advances the animation,
     * counts repetitions, updates the timer and triggers the final save, so game state only moves
     * while frames are rendered.
     */
    public void showMenu(){
        // Заполняем наше окно нашим фоном сцены
        spriteBatch.draw(fon, 0, 0, 1024,512);
        // отображаем текстуру
        spriteBatch.draw(textureRegions.get("kadr" + kadra), 62, -10,480, 480 );

        // Released: draw the normal button and step back one frame every 20 ms or more, so a
        // partial press is discarded without counting.
        if (knopochka == 1) {
            spriteBatch.draw(textureRegions.get("knop"), 730, 278,190, 170 );
            if ((kadra > 1) && (System.currentTimeMillis() - timekadr > 20))
            {
                kadra = kadra -1;
                timekadr = System.currentTimeMillis();
            }
        }
        // кнопка нажата: кадры идут вперёд
        if (knopochka == 2) {
            // Drawn 40 units smaller and shifted 20 units inward while held, so the button looks
            // pressed.
            spriteBatch.draw(textureRegions.get("knop"), 750, 298,150, 130 );
            if (kadra < 12)
            {
                // Frames advance only after smenakadr ms have passed, so the pace does not depend
                // on frame rate.
                if (System.currentTimeMillis() - timekadr > smenakadr)
                {
                    kadra = kadra +1;
                    timekadr = System.currentTimeMillis();
                }
                // Reaching frame 12 locks the button, so the stroke has to rewind and be counted
                // before another press is accepted.
                if ((kadra == 12) && (konec == 0))
                {
                    knopochka = 3;
                }
            }
        }
        // кнопка заблокирована: кадры идут назад, затем засчитываем повтор
        if (knopochka == 3) {
            // Locked image; touchDown ignores the button in this state.
            spriteBatch.draw(textureRegions.get("knopreserved"), 730, 278,190, 170 );
            if (kadra >1)
            {
                if (System.currentTimeMillis() - timekadr > 20)
                {
                    kadra = kadra -1;
                    timekadr = System.currentTimeMillis();
                }
                // Back at frame 1, one repetition is added to both the round and stored-total
                // counters through the complement form, so kolvozanatia -4 (3 reps) becomes ~(3 +
                // 1) = -5 (4 reps); then the button unlocks.
                if ((kadra == 1) && (konec == 0))
                {
                    kolvozanatia = ~(~kolvozanatia + 1 );
                    vsego = ~(~vsego + 1 );
                    knopochka = 1;
                    // The gain preview is reps / 10, doubled when the game's doubling flag is 1:
                    // 23 reps show 2.3, or 4.6 when doubled.
                    if(game.getYdvoeniemishc() == 1) {
                        pokazmishci = (((~kolvozanatia)*(2))/((Float)10f));
                    }else{
                        pokazmishci = ((~kolvozanatia)/((Float)10f));
                    }
                }
            }
        }

        // The shaker is drawn active only while the stored count is positive and daprotein is
        // still 1; while pressed, it is drawn 11 units further out and 22 units larger.
        if (((~proteinka>0)&&(daprotein==1))) {
            if (!sheider)
            {
                spriteBatch.draw(textureRegions.get("sheider1"), 756, 125,138, 138 );
            } else {
                spriteBatch.draw(textureRegions.get("sheider1"), 745, 114,160, 160 );
            }
        } else {
            spriteBatch.draw(textureRegions.get("sheider2"), 756, 125,138, 138 );
        }
        // создаем надпись
        if ((~proteinka)>9) {
            // Counts of 10 or more start 11 units further left than single digits, so the number
            // stays over the icon.
            font.draw(spriteBatch, (new StringBuilder().append(~proteinka)).toString(), 800, 214);  // рисуем текст
        } else {
            font.draw(spriteBatch, (new StringBuilder().append(~proteinka)).toString(), 811, 214);  // рисуем текст
        }

        // Outline of the progress column, 368 units tall at x 630.
        spriteBatch.draw(ramka, 630,80, 51,368);
        // Squares 46 units tall fill it from the bottom: frame 12 gives (int)(0.67 × 12) = 8
        // squares, and 8 × 46 = 368 fills the outline, while frame 6 gives 4.
        int kvadratov = (int) ((0.67*kadra));
        if (kadra ==1) {kvadratov =0;}
        for (int i = 0; i < kvadratov; i++){
            spriteBatch.draw(kvadrat, 630,i*46+80, 51,46);
        }

        // The back button appears only after time is up and is drawn smaller while pressed.
        if (konec ==1){
            if (!back){spriteBatch.draw(textureRegions.get("back"), 753, 10,256, 64 );}
            else {spriteBatch.draw(textureRegions.get("back"), 773, 15,216, 54 );}
        }
        // создаем надпись
        font.draw(spriteBatch, (new StringBuilder().append(~kolvozanatia)).toString(), 640, 500);  // рисуем текст
        if (konec==0){
            // Remaining seconds, truncated: 12.7 s elapsed leaves 35 − 12 = 23. The value freezes
            // once konec is 1, and a spent shaker raises it by 30.
            ostalos = 35 - (int)((System.currentTimeMillis() - startzadania)/(1000));
        }
        font1.draw(spriteBatch, (new StringBuilder().append(timePrefix).append(ostalos).append(timeSuffix)).toString(), 512, 60);  // рисуем текст
        // Clamps the display at zero and saves; zapisdannie acts only on its first call, so later
        // frames just redraw 0.
        if (ostalos < 1){
            ostalos = 0;
            zapisdannie();
        }
        if (konec==1){
            // After the round, the integer gain label moves along y = x², with x growing 0.2 per
            // frame, until y reaches 600; that takes about 123 frames and carries it above the
            // 512-unit view.
            if (yFynkcia < 600) {
                xFynkcia = xFynkcia + 0.2f;
                yFynkcia = xFynkcia * xFynkcia;
            }
            // создаем надпись
            font.draw(spriteBatch, ("+"+(int) pokazmishci + "<") , xFynkcia + 5, 65 + yFynkcia);
        } else {
            // During the round, the live float preview stays fixed at the lower left.
            font.draw(spriteBatch, ("+" +pokazmishci + "<") ,5, 65);
        }

        // Stored total for this exercise plus this round's reps, since vsego is incremented with
        // each counted stroke.
        font2.draw(spriteBatch, (new StringBuilder().append(totalLabel).append(~vsego)).toString(), 0, 20);  // рисуем текст
    }

    @Override
    public void render(float delta) {
        // The camera reset and projection are applied each frame, before the screen is cleared and
        // drawn.
        SetCamera(CAMERA_WIDTH/2f, CAMERA_HEIGHT/2);
        spriteBatch.setProjectionMatrix(cam.combined);
        // Очищаем экран
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        spriteBatch.begin();

        showMenu();

        spriteBatch.end();
    }

    public void hide() {
        // Stops this screen receiving touches while another screen is shown; music and textures
        // stay loaded until dispose.
        Gdx.input.setInputProcessor(null);
    }

    public void pause() {

    }

    public void resume() {

    }

    public boolean keyDown(int keycode) {
        // Consumes every key, including the caught back key, without any action.
        return true;
    }

    public boolean keyUp(int keycode) {
        return true;
    }

    public boolean keyTyped(char character) {
        return false;
    }

    /**
     * Converts each touch to camera units by flipping y against the screen height and dividing by
     * ppu, then tests rectangles that match where showMenu draws; on 2048×1024, a touch at (1600,
     * 200) maps to (800, 412), inside the main button.
     */
    public boolean touchDown(int x, int y, int pointer, int button) {
        // A back press is only recorded after time is up; the screen change waits for touchUp.
        if (((height-y)/ppuY >= 10) && ((height-y)/ppuY <= 74) && (x/ppuX >= 753) && (x/ppuX <= 1009)&& (konec == 1)) {
            back = true;
            knopka.play();
        }
        // Pressing the button starts the forward animation, unless a stroke is being counted or
        // time is up.
        if (((height-y)/ppuY >= 278) && ((height-y)/ppuY <= 448) && (x/ppuX >= 730) && (x/ppuX <= 920)&& (knopochka != 3)) {
            knopochka = 2 ;
        }
        // Uses the smaller, unpressed shaker rectangle and only records the press.
        if (((height-y)/ppuY >= 125) && ((height-y)/ppuY <= 263) && (x/ppuX >= 756) && (x/ppuX <= 894)&& (daprotein == 1)) {
            sheider = true;
        }
        return true;
    }

    // Событие - когда палец отпускают от экрана
    public boolean touchUp(int x, int y, int pointer, int button) {
        boolean z = false;

        if (Gdx.app.getType().equals(Application.ApplicationType.Android)) {

            // Leaving needs a release inside the back rectangle after a press there; the screen
            // releases its resources before switching to the game's zadania screen.
            if (((height - y) / ppuY >= 10) && ((height - y) / ppuY <= 74) && (x / ppuX >= 753) && (x / ppuX <= 1009) && (back)) {
                dispose();
                game.setScreen(game.zadania);
            }
            // Releasing over the button lets the animation rewind without counting; a release
            // outside this rectangle leaves state 2 in place.
            if (((height - y) / ppuY >= 278) && ((height - y) / ppuY <= 448) && (x / ppuX >= 730) && (x / ppuX <= 920) && (knopochka != 3)) {
                knopochka = 1;
            }
            // The release is tested against the enlarged rectangle that matches the pressed shaker
            // drawing, and it spends an item only if the press began on the shaker.
            if (((height - y) / ppuY >= 114) && ((height - y) / ppuY <= 274) && (x / ppuX >= 745) && (x / ppuX <= 905) && (daprotein == 1) && (sheider)) {
                protein();
            }
            // The flags are cleared after every Android release, so the press and the release must
            // both land on the same control.
            back = false;
            sheider = false;
            z = true;

        }
        return z;
    }

    public boolean touchDragged(int x, int y, int pointer) {
        return false;
    }

    public boolean touchMoved(int x, int y) {
        return false;
    }

    public boolean mouseMoved(int x, int y) {
        return false;
    }

    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    @Override
    public void dispose() {
        // Each release has its own try, so an exception from one, such as muzika never having been
        // created with the volume off, does not skip the rest; game.dispose() is called here as
        // well.
        Gdx.input.setInputProcessor(null);
        try {game.dispose();} catch (Exception ignored) {}
        try {fon.dispose();} catch (Exception ignored) {}
        try {images.dispose();} catch (Exception ignored) {}
        try {knopa.dispose();} catch (Exception ignored) {}
        try {font.dispose();} catch (Exception ignored) {}
        try {font1.dispose();} catch (Exception ignored) {}
        try {font2.dispose();} catch (Exception ignored) {}
        try {kadri1.dispose();} catch (Exception ignored) {}
        try {kadri2.dispose();} catch (Exception ignored) {}
        try {kadri3.dispose();} catch (Exception ignored) {}
        try {muzika.dispose();} catch (Exception ignored) {}
        try {kvadrat.dispose();} catch (Exception ignored) {}
        try {ramka.dispose();} catch (Exception ignored) {}
        try {knopka.dispose();} catch (Exception ignored) {}
        try {spriteBatch.dispose();} catch (Exception ignored) {}
        try {textures.clear();} catch (Exception ignored) {}
        try {textureRegions.clear();} catch (Exception ignored) {}
    }

    /**
     * Spends one stored shaker item. It reads the whole save, checks the save's MD5 against the
     * stored repytation string, and then either resets the save or decrements the count and
     * rewrites the hash.
     */
    void protein () {
        Preferences prefs = Gdx.app.getPreferences("GameData");
        int rubli = prefs.getInteger("rubli");
        int dollari = prefs.getInteger("dollar");
        // krytost, mishci and protein are complemented here and complemented back when appended,
        // so the hashed text always holds the stored values.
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
        // строка для проверки целостности сохранённых данных
        String dlaproverki = (new StringBuilder()
                .append(Integer.toString(rubli))
                .append(Integer.toString(dollari))
                .append(Integer.toString(~krytost))
                .append(Integer.toString(~mishci))
                .append(Integer.toString(trysi))
                .append(Integer.toString(shorti))
                .append(Integer.toString(futbolka))
                .append(Integer.toString(napulsnik))
                .append(Integer.toString(botinki))
                .append(Integer.toString(kepki))
                .append(Integer.toString(mebel))
                .append(Integer.toString(tymba))
                .append(Integer.toString(chasi))
                .append(Long.toString(vremraboti))
                .append(Integer.toString(obmanvremeni))
                .append(Integer.toString(kakairabota))
                .append(Integer.toString(zarabotalvsego))
                .append(Integer.toString(shoper))
                .append(Long.toString(vremzadania1))
                .append(Long.toString(vremzadania2))
                .append(Long.toString(vremzadania3))
                .append(Long.toString(vremzadania4))
                .append(Long.toString(vremzadania5))
                .append(Long.toString(vremzadania6))
                .append(Long.toString(vremzadania7))
                .append(Long.toString(vremzadania8))
                .append(Integer.toString(kypta4ki))
                .append(Integer.toString(vsegozadaie1))
                .append(Integer.toString(vsegozadaie2))
                .append(Integer.toString(vsegozadaie3))
                .append(Integer.toString(vsegozadaie4))
                .append(Integer.toString(vsegozadaie5))
                .append(Integer.toString(vsegozadaie6))
                .append(Integer.toString(vsegozadaie7))
                .append(Integer.toString(vsegozadaie8))
                .append(Integer.toString(videoposmotrel))
                .append(Integer.toString(~protein))
                .append(Integer.toString(pol))
                .append(Integer.toString(stena))
                .append(Integer.toString(okno))
                .append(Integer.toString(plintys))
                .append(Long.toString(vremzadania9))
                .append(Long.toString(vremzadania10))
                .append(Long.toString(vremzadania11))
                .append(Long.toString(vremzadania12))
                .append(Integer.toString(vsegozadaie9))
                .append(Integer.toString(vsegozadaie10))
                .append(Integer.toString(vsegozadaie11))
                .append(Integer.toString(vsegozadaie12))
                .append(Long.toString(vremzadania13))
                .append(Long.toString(vremzadania14))
                .append(Long.toString(vremzadania15))
                .append(Long.toString(vremzadania16))
                .append(Integer.toString(vsegozadaie13))
                .append(Integer.toString(vsegozadaie14))
                .append(Integer.toString(vsegozadaie15))
                .append(Integer.toString(vsegozadaie16))
                .append("5277726")).toString();


        int proverkadannix;
        // Hash written by the last valid save.
        String by = prefs.getString("repytation");

        // The concatenation order and constant suffix must match every other place the save hash
        // is built, or valid data would fail the check.
        if(getMd(dlaproverki).equals(by)){proverkadannix = 1;} else {proverkadannix = 0;}

        // On a mismatch, every key goes back to its starting value and the hash of a fixed
        // starting string is stored, so the next check passes on the reset data; no item is spent
        // on this path.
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
            // данные повреждены: сбрасываем и записываем контрольную сумму начальных значений
            String dlaproverki1 = "502000100000000000000000000000000000000111100000000000000005277726";

            String huck = getMd(dlaproverki1);

            prefs.putString("repytation", huck);


        } else {


            // Only a positive count is spent: 3 stored gives protein = ~2, and the hash below
            // includes 2. Setting daprotein to 0 allows one use per round, and startzadania +
            // 30000 adds 30 seconds.
            if(~protein > 0){
                protein = ~(~protein - 1);
                ispolzovalprotein = 1;
                daprotein = 0;
                proteinka = protein;
                startzadania = startzadania + 30000;
            }

            // Same field order as the check above, now with the decremented count.
            String dlaproverki1 = (new StringBuilder()
                    .append(Integer.toString(rubli))
                    .append(Integer.toString(dollari))
                    .append(Integer.toString(~krytost))
                    .append(Integer.toString(~mishci))
                    .append(Integer.toString(trysi))
                    .append(Integer.toString(shorti))
                    .append(Integer.toString(futbolka))
                    .append(Integer.toString(napulsnik))
                    .append(Integer.toString(botinki))
                    .append(Integer.toString(kepki))
                    .append(Integer.toString(mebel))
                    .append(Integer.toString(tymba))
                    .append(Integer.toString(chasi))
                    .append(Long.toString(vremraboti))
                    .append(Integer.toString(obmanvremeni))
                    .append(Integer.toString(kakairabota))
                    .append(Integer.toString(zarabotalvsego))
                    .append(Integer.toString(shoper))
                    .append(Long.toString(vremzadania1))
                    .append(Long.toString(vremzadania2))
                    .append(Long.toString(vremzadania3))
                    .append(Long.toString(vremzadania4))
                    .append(Long.toString(vremzadania5))
                    .append(Long.toString(vremzadania6))
                    .append(Long.toString(vremzadania7))
                    .append(Long.toString(vremzadania8))
                    .append(Integer.toString(kypta4ki))
                    .append(Integer.toString(vsegozadaie1))
                    .append(Integer.toString(vsegozadaie2))
                    .append(Integer.toString(vsegozadaie3))
                    .append(Integer.toString(vsegozadaie4))
                    .append(Integer.toString(vsegozadaie5))
                    .append(Integer.toString(vsegozadaie6))
                    .append(Integer.toString(vsegozadaie7))
                    .append(Integer.toString(vsegozadaie8))
                    .append(Integer.toString(videoposmotrel))
                    .append(Integer.toString(~protein))
                    .append(Integer.toString(pol))
                    .append(Integer.toString(stena))
                    .append(Integer.toString(okno))
                    .append(Integer.toString(plintys))
                    .append(Long.toString(vremzadania9))
                    .append(Long.toString(vremzadania10))
                    .append(Long.toString(vremzadania11))
                    .append(Long.toString(vremzadania12))
                    .append(Integer.toString(vsegozadaie9))
                    .append(Integer.toString(vsegozadaie10))
                    .append(Integer.toString(vsegozadaie11))
                    .append(Integer.toString(vsegozadaie12))
                    .append(Long.toString(vremzadania13))
                    .append(Long.toString(vremzadania14))
                    .append(Long.toString(vremzadania15))
                    .append(Long.toString(vremzadania16))
                    .append(Integer.toString(vsegozadaie13))
                    .append(Integer.toString(vsegozadaie14))
                    .append(Integer.toString(vsegozadaie15))
                    .append(Integer.toString(vsegozadaie16))
                    .append("5277726")).toString();

            String huck = getMd(dlaproverki1);
            // Count and hash are put together and committed by the flush at the end.
            prefs.putInteger("protein", ~protein);
            prefs.putString("repytation", huck);
        }
        prefs.flush();

    }

    /**
     * Runs once per round: the konec guard absorbs the repeated calls from showMenu. It locks the
     * button and shaker, saves through zapis, then calls game.megstranichnii(1).
     */
    void zapisdannie () {
        if (konec == 0){
            konec = 1;
            knopochka = 3;
            daprotein = 0;
            zapis();
            game.megstranichnii(1);
        }
    }

    /**
     * Checks the save hash the same way protein() does, then credits the round: stored mishci and
     * krytost gains, this exercise's timestamp and total, and the leaderboard and bonus calls, all
     * only when the round reached 10 reps.
     */
    void zapis () {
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
        // vsegozadaie4 is read complemented and appended as ~vsegozadaie4, and protein is read
        // plain here, so the hashed text again uses stored values.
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
        // строка для проверки целостности сохранённых данных
        String dlaproverki = (new StringBuilder()
                .append(Integer.toString(rubli))
                .append(Integer.toString(dollari))
                .append(Integer.toString(~krytost))
                .append(Integer.toString(~mishci))
                .append(Integer.toString(trysi))
                .append(Integer.toString(shorti))
                .append(Integer.toString(futbolka))
                .append(Integer.toString(napulsnik))
                .append(Integer.toString(botinki))
                .append(Integer.toString(kepki))
                .append(Integer.toString(mebel))
                .append(Integer.toString(tymba))
                .append(Integer.toString(chasi))
                .append(Long.toString(vremraboti))
                .append(Integer.toString(obmanvremeni))
                .append(Integer.toString(kakairabota))
                .append(Integer.toString(zarabotalvsego))
                .append(Integer.toString(shoper))
                .append(Long.toString(vremzadania1))
                .append(Long.toString(vremzadania2))
                .append(Long.toString(vremzadania3))
                .append(Long.toString(vremzadania4))
                .append(Long.toString(vremzadania5))
                .append(Long.toString(vremzadania6))
                .append(Long.toString(vremzadania7))
                .append(Long.toString(vremzadania8))
                .append(Integer.toString(kypta4ki))
                .append(Integer.toString(vsegozadaie1))
                .append(Integer.toString(vsegozadaie2))
                .append(Integer.toString(vsegozadaie3))
                .append(Integer.toString(~vsegozadaie4))
                .append(Integer.toString(vsegozadaie5))
                .append(Integer.toString(vsegozadaie6))
                .append(Integer.toString(vsegozadaie7))
                .append(Integer.toString(vsegozadaie8))
                .append(Integer.toString(videoposmotrel))
                .append(Integer.toString(protein))
                .append(Integer.toString(pol))
                .append(Integer.toString(stena))
                .append(Integer.toString(okno))
                .append(Integer.toString(plintys))
                .append(Long.toString(vremzadania9))
                .append(Long.toString(vremzadania10))
                .append(Long.toString(vremzadania11))
                .append(Long.toString(vremzadania12))
                .append(Integer.toString(vsegozadaie9))
                .append(Integer.toString(vsegozadaie10))
                .append(Integer.toString(vsegozadaie11))
                .append(Integer.toString(vsegozadaie12))
                .append(Long.toString(vremzadania13))
                .append(Long.toString(vremzadania14))
                .append(Long.toString(vremzadania15))
                .append(Long.toString(vremzadania16))
                .append(Integer.toString(vsegozadaie13))
                .append(Integer.toString(vsegozadaie14))
                .append(Integer.toString(vsegozadaie15))
                .append(Integer.toString(vsegozadaie16))
                .append("5277726")).toString();

        int proverkadannix;
        String by = prefs.getString("repytation");

        // Must follow the exact field order used in protein() for the stored hash to match.
        if(getMd(dlaproverki).equals(by)){proverkadannix = 1;} else {proverkadannix = 0;}
        // A mismatch resets the save exactly as protein() does, and nothing from this round is
        // credited.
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
            // данные повреждены: сбрасываем и записываем контрольную сумму начальных значений
            String dlaproverki1 = "502000100000000000000000000000000000000111100000000000000005277726";

            String huck = getMd(dlaproverki1);

            prefs.putString("repytation", huck);

        } else {
        System.currentTimeMillis();
        int zachisl1;
        // Muscle gain is reps / 10 in integer division, doubled first when doubling is on: 23 reps
        // give 2, or 46 / 10 = 4 when doubled; zachisl1 holds its complement.
        if(game.getYdvoeniemishc() == 1) {
            zachisl1 = ~(((~kolvozanatia)*(2))/(10));
        } else {
            zachisl1 = ~((~kolvozanatia)/(10));
        }

        long zachisl2;
        // When a shaker was spent this round, the timestamp stored for this exercise is set
        // 5400000 ms, 90 minutes, earlier than now.
        if(ispolzovalprotein == 1){
            zachisl2 = System.currentTimeMillis() - 5400000L;} else {
            zachisl2 = System.currentTimeMillis();
        }
        rubli = prefs.getInteger("rubli");
        dollari = prefs.getInteger("dollar");
        // krytost gains a flat 3 per credited round; it and mishci stay complemented until they
        // are written.
        krytost = ~(prefs.getInteger("krytost") + 3);
        // Stored 120 plus a gain of 2 gives mishci = ~122.
        mishci = ~(prefs.getInteger("mishci") + ~zachisl1 );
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
        // Of the per-exercise fields, only vremzadania12 and vsegozadaie12 change; the others are
        // reloaded unchanged so the hash can be rebuilt.
        vremzadania12 = zachisl2;
        vsegozadaie9 = prefs.getInteger("vsegozadaie9");
        vsegozadaie10 = prefs.getInteger("vsegozadaie10");
        vsegozadaie11 = prefs.getInteger("vsegozadaie11");
        vsegozadaie12 = prefs.getInteger("vsegozadaie12");
        // Adds this round's reps, so stored 40 with 23 reps gives ~63.
        vsegozadaie12 = ~(vsegozadaie12 + ~kolvozanatia);
        vremzadania13 = prefs.getLong("vremzadania13");
        vremzadania14 = prefs.getLong("vremzadania14");
        vremzadania15 = prefs.getLong("vremzadania15");
        vremzadania16 = prefs.getLong("vremzadania16");
        vsegozadaie13 = prefs.getInteger("vsegozadaie13");
        vsegozadaie14 = prefs.getInteger("vsegozadaie14");
        vsegozadaie15 = prefs.getInteger("vsegozadaie15");
        vsegozadaie16 = prefs.getInteger("vsegozadaie16");
        // Below 10 reps nothing is credited or rehashed; a toast is shown instead and the save
        // stays as it was.
        if((~kolvozanatia)>9){
        // Rebuilt with the new values in the same order, so the stored hash matches the values
        // written next.
        dlaproverki = (new StringBuilder()
                .append(Integer.toString(rubli))
                .append(Integer.toString(dollari))
                .append(Integer.toString(~krytost))
                .append(Integer.toString(~mishci))
                .append(Integer.toString(trysi))
                .append(Integer.toString(shorti))
                .append(Integer.toString(futbolka))
                .append(Integer.toString(napulsnik))
                .append(Integer.toString(botinki))
                .append(Integer.toString(kepki))
                .append(Integer.toString(mebel))
                .append(Integer.toString(tymba))
                .append(Integer.toString(chasi))
                .append(Long.toString(vremraboti))
                .append(Integer.toString(obmanvremeni))
                .append(Integer.toString(kakairabota))
                .append(Integer.toString(zarabotalvsego))
                .append(Integer.toString(shoper))
                .append(Long.toString(vremzadania1))
                .append(Long.toString(vremzadania2))
                .append(Long.toString(vremzadania3))
                .append(Long.toString(vremzadania4))
                .append(Long.toString(vremzadania5))
                .append(Long.toString(vremzadania6))
                .append(Long.toString(vremzadania7))
                .append(Long.toString(vremzadania8))
                .append(Integer.toString(kypta4ki))
                .append(Integer.toString(vsegozadaie1))
                .append(Integer.toString(vsegozadaie2))
                .append(Integer.toString(vsegozadaie3))
                .append(Integer.toString(vsegozadaie4))
                .append(Integer.toString(vsegozadaie5))
                .append(Integer.toString(vsegozadaie6))
                .append(Integer.toString(vsegozadaie7))
                .append(Integer.toString(vsegozadaie8))
                .append(Integer.toString(videoposmotrel))
                .append(Integer.toString(protein))
                .append(Integer.toString(pol))
                .append(Integer.toString(stena))
                .append(Integer.toString(okno))
                .append(Integer.toString(plintys))
                .append(Long.toString(vremzadania9))
                .append(Long.toString(vremzadania10))
                .append(Long.toString(vremzadania11))
                .append(Long.toString(vremzadania12))
                .append(Integer.toString(vsegozadaie9))
                .append(Integer.toString(vsegozadaie10))
                .append(Integer.toString(vsegozadaie11))
                .append(Integer.toString(~vsegozadaie12))
                .append(Long.toString(vremzadania13))
                .append(Long.toString(vremzadania14))
                .append(Long.toString(vremzadania15))
                .append(Long.toString(vremzadania16))
                .append(Integer.toString(vsegozadaie13))
                .append(Integer.toString(vsegozadaie14))
                .append(Integer.toString(vsegozadaie15))
                .append(Integer.toString(vsegozadaie16))
                .append("5277726")).toString();
        String huck = getMd(dlaproverki);
        // The changed keys and the hash are put together, and the final flush commits them.
        prefs.putInteger("mishci", ~mishci);
        prefs.putInteger("krytost", ~krytost);
        prefs.putLong("vremzadania12", vremzadania12);
        prefs.putInteger("vsegozadaie12", ~vsegozadaie12);
        prefs.putString("repytation", huck);

        game.Napominanie();

        if (game.TimeProverka() == 1){
            // The leaderboard call passes krytost and vsegozadaie12 in their complemented
            // in-memory form, with -1 in every other slot.
            game.postleader( krytost,   -1,   -1,   -1,    -1,   -1,   -1,   -1,   -1,   -1,   -1,   -1,    vsegozadaie12,   -1,   -1,   -1,   -1);
        }
        // Bonus call for exercise 12 with this round's rep count, made only when online.
        if (game.getInternet() == 1) {game.ZachislBonusHour( 12, ~kolvozanatia );}
        }  else {
            game.toast("<10 ((("); }
        }
        prefs.flush();
    }

    /**
     * Returns the hex MD5 of the argument, used for every save-hash comparison and write.
     */
    public String getMd(String bb) {
        String vmd5 = md5(bb);
        return vmd5;
    };

    /**
     * Hashes the string's bytes in the platform default charset and writes each of the 16 digest
     * bytes as two lower-case hex digits, 32 characters in all; a byte 0x3F becomes "3f".
     */
    private String md5(String in) {
        try {
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(in.getBytes());
            byte[] a = digest.digest();
            int len = a.length;
            StringBuilder sb = new StringBuilder(len << 1);
            for (int i = 0; i < len; i++) {
                // Masking before shifting drops sign extension: byte -1 gives (-1 & 0xF0) >> 4 =
                // 15, written as 'f'.
                sb.append(Character.forDigit((a[i] & 0xf0) >> 4, 16));
                sb.append(Character.forDigit(a[i] & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when MD5 is unavailable, in which case callers receive null.
        return null;
    }

}
