/*
 * Shows a 4x4 menu of sixteen exercises. Each task's stored session timestamp and lifetime total
 * are read from the "GameData" preferences, and a rest countdown is drawn for any task whose rest
 * window has not yet passed. show() loads the data and assets and takes input, then render()
 * redraws every frame through showMenu(). Because showMenu() recomputes the remaining rest from
 * the clock on each frame, the countdown ticks without reloading anything. touchDown marks a
 * button as pressed only when its task has no rest left. On Android, touchUp then opens the
 * matching entry of ekrani, or returns to komnata from the back button, and this screen's
 * resources are disposed before the switch.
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

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import ru.oblarix.jock.MyGame;

/**
 * The exercise list, opened from Komnata. Sixteen buttons in task order (index i is task i+1, the
 * N of the "vremzadaniaN" and "vsegozadaieN" keys) in a 4x4 grid, each with its name, its lifetime
 * total and, while the task rests, the time left. A rested task opens its exercise screen, and
 * every exercise screen returns here.
 */
public class Zadania implements Screen, InputProcessor {

    private SpriteBatch spriteBatch;
    MyGame game;
    private int width;
    private int height;
    /**
     * Pixels per camera unit on each axis. Touch handlers divide screen coordinates by these to
     * map them into the 1024x512 camera space, and setSize recomputes them whenever the window is
     * resized.
     */
    public float ppuX;
    public float ppuY;

    private Texture fon;
    private Texture images;
    private Texture imagesrus;
    private BitmapFont font;
    private BitmapFont font1;
    private BitmapFont font2;
    Music muzika;
    Sound knopka;

    public OrthographicCamera cam;
    public Map<String, TextureRegion> textureRegions = new HashMap<String, TextureRegion>();
    float CAMERA_WIDTH = 1024;float CAMERA_HEIGHT = 512;
    int languageLocal;
    /**
     * Press flag for the back button. While it is true, showMenu draws the button shrunk, and
     * touchUp treats a release inside the same box as a click.
     */
    boolean back = false;
    /** Press flags, one per task button. */
    boolean[] knop = new boolean[16];

    /**
     * Rest after a saved session, in minutes: twice the task's protein backdate (ZadanPress 15 min,
     * Zadanie7 120 min), so a used protein halves the wait. The code itself gives no rest length.
     */
    static final int[] otdix = {30, 30, 60, 60, 90, 120, 90, 120, 150, 150, 180, 180, 210, 210, 240, 240};
    /** Stored session times, epoch ms, as the exercises save them (0 on a fresh profile). */
    long[] vremzadania = new long[16];
    /** Lifetime totals, held as ~x like the exercises hold their counters. */
    int[] vsego = new int[16];
    /**
     * Index-aligned with nazvania and otdix, so index i must name the same task in all three
     * arrays. It is rebuilt from the game's fields on every show().
     */
    Screen[] ekrani;

    String[] nazvania;
    String hoursUnit;
    String minutesUnit;
    String tiredLabel;
    String totalLabel;
    String secondsUnit;

    public Zadania(MyGame game) {
        this.game = game;
    }

    @Override
    public void show() {
        game.internet(2);

        // Any language value other than 1 falls back to the English names and the images.png
        // sheet.
        if(game.getLanguage() ==1){
            languageLocal = 1;}else {languageLocal = 0;}

        ppuX = (float) width / CAMERA_WIDTH;
        ppuY = (float) height / CAMERA_HEIGHT;
        spriteBatch = new SpriteBatch();
        cam = new OrthographicCamera(CAMERA_WIDTH, CAMERA_HEIGHT);
        // Clears press flags left over from a previous visit, so a stale press cannot open a
        // screen on the first release.
        back = false;
        Arrays.fill(knop, false);
        ekrani = new Screen[]{game.zadanieprisel, game.zadanpress, game.zadanotgim, game.zadannogi,
                game.zadangantel, game.zadanshtanga, game.zadanbeg, game.zadanlega,
                game.legagira, game.brusia, game.girasid9, game.treng1,
                game.zadanie5, game.zadanie6, game.zadanie7, game.zadanie8};
        // Must run before the first render, because showMenu and touchDown read vremzadania and
        // vsego through ostalos.
        dannie();
        loadTextures();
        Gdx.input.setInputProcessor(this);
        // Catches the platform back key, so it reaches keyUp instead of closing the app.
        Gdx.input.setCatchBackKey(true);
    }

    void dannie(){
        Preferences prefs = Gdx.app.getPreferences("GameData");
        for (int i = 0; i < 16; i++) {
            vremzadania[i] = prefs.getLong("vremzadania"+(i+1));
            // A missing key reads as 0, so vsego becomes ~0 = -1 and the total is drawn as 0. A
            // stored 37 is held as -38, and ~(-38) gives back 37.
            vsego[i] = ~prefs.getInteger("vsegozadaie"+(i+1));
        }
    }

    /**
     * Whole seconds of rest left for task index i, counted as Office counts its shift; 0 or less
     * means the task is rested.
     */
    long ostalos(int i) {
        // Integer division drops partial seconds of the elapsed time. For example, task index 0
        // with a session 600,000 ms ago gives 30*60 - 600 = 1200 s left. A timestamp of 0 gives a
        // large negative value, so the task counts as rested.
        return otdix[i]*60L - (System.currentTimeMillis() - vremzadania[i])/1000;
    }

    public void SetCamera(float x, float y) {
        cam.position.set(x, y, 0);
        cam.update();
    }

    private void loadTextures() {
        Preferences prefs = Gdx.app.getPreferences("GameData");
        // Music is loaded only when volume is 1. getMusika() chooses one of six tracks.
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
        images = new Texture(Gdx.files.internal("images.png"));
        // The frame Office draws behind its jobs serves as the task button.
        TextureRegion[][] tmp0 = TextureRegion.split(images, images.getWidth() / 2, images.getHeight() / 3);
        textureRegions.put("ramka", tmp0[2][0]);

        // The two sheets are cut into different grids (2x6 here and 2x12 in the other branch), so
        // the "back" region indices differ between the branches.
        if (languageLocal == 1) {
            imagesrus = new Texture(Gdx.files.internal("imagesrus.png"));
            TextureRegion[][] tmp = TextureRegion.split(imagesrus, imagesrus.getWidth() / 2, imagesrus.getHeight() / 6);
            textureRegions.put("back", tmp[1][0]);
            // The order must match ekrani: entry i is the label of the screen that opens for
            // button i.
            nazvania = new String[]{"Приседания", "Пресс", "Отжимания", "Ноги",
                    "Гантели", "Штанга", "Бег", "Жим лежа",
                    "Гиря лежа", "Брусья", "Гиря присед", "Тренажер",
                    "Задание 5", "Задание 6", "Задание 7", "Задание 8"};
            hoursUnit = "ч ";
            minutesUnit = "м ";
            secondsUnit = "с";
            tiredLabel = "Устал: ";
            totalLabel = "Всего: ";
        } else {
            TextureRegion[][] tmp = TextureRegion.split(images, images.getWidth() / 2, images.getHeight() / 12);
            textureRegions.put("back", tmp[3][1]);
            nazvania = new String[]{"Squats", "Abs", "Push-ups", "Legs",
                    "Dumbbells", "Barbell", "Running", "Bench press",
                    "Kettlebell lying", "Dips", "Kettlebell squat", "Machine",
                    "Task 5", "Task 6", "Task 7", "Task 8"};
            hoursUnit = "h ";
            minutesUnit = "m ";
            secondsUnit = "s";
            tiredLabel = "Tired: ";
            totalLabel = "Total: ";
        }

        // All three fonts share one glyph file with different page images. font draws the names at
        // 0.4, font1 the totals and font2 the countdown, both at 0.29.
        font = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"), Gdx.files.internal("fonts/poetsen3.png"), false);
        font.getData().setScale(0.4f, 0.4f);
        font1 = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"), Gdx.files.internal("fonts/poetsen2.png"), false);
        font1.getData().setScale(0.29f, 0.29f);
        font2 = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"), Gdx.files.internal("fonts/poetsen4.png"), false);
        font2.getData().setScale(0.29f, 0.29f);
    }

    /** Grid box of task index i: 4 columns of 244 and 4 rows of 96, task 1 top left. */
    float knopX(int i) {return 12 + (i % 4) * 252;}
    /**
     * Returns the bottom edge, because camera y grows upward: row 0 spans 398 to 494 and row 3
     * starts at 86. For example, i = 5 gives column 1 and row 1, which is x = 264 and y = 294.
     */
    float knopY(int i) {return 398 - (i / 4) * 104;}

    public void showMenu() {
        spriteBatch.draw(fon, 0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
        for (int i = 0; i < 16; i++) {
            float x = knopX(i);
            float y = knopY(i);
            // The pressed image is inset by 8 and 4 and shrunk by 16 and 8, so it stays centred in
            // its 244x96 box.
            if (!knop[i]) {spriteBatch.draw(textureRegions.get("ramka"), x, y, 244, 96);}
            else {spriteBatch.draw(textureRegions.get("ramka"), x + 8, y + 4, 228, 88);}
            font.draw(spriteBatch, nazvania[i], x + 14, y + 84);
            // ~ undoes the complemented storage, so the real lifetime count is shown.
            font1.draw(spriteBatch, totalLabel + ~vsego[i], x + 14, y + 50);
            long timeostalos = ostalos(i);
            if (timeostalos > 0) {
                // Office's countdown form, e.g. 2h 03m 04s.
                int chas = (int)(timeostalos/3600);
                // Worked case: 7384 s left gives chas 2, minuta 123 - 120 = 3 and sekynda 7384 -
                // 180 - 7200 = 4.
                int minuta = (int)(timeostalos/60)-chas*60;
                int sekynda = (int)timeostalos-minuta*60-chas*3600;
                font2.draw(spriteBatch, tiredLabel + chas + hoursUnit + (minuta < 10 ? "0" : "") + minuta + minutesUnit + (sekynda < 10 ? "0" : "") + sekynda + secondsUnit, x + 14, y + 28);
            }
        }
        // The unpressed rectangle, 753..1009 by 10..74, is the same box that touchDown and touchUp
        // test.
        if(!back) {spriteBatch.draw(textureRegions.get("back"), 753, 10, 256, 64);}
        else{spriteBatch.draw(textureRegions.get("back"), 773, 15, 216, 54);}
    }

    @Override
    public void render(float delta) {
        // Centring the camera puts world (0,0) at the lower-left corner, so every draw coordinate
        // above is in camera units.
        SetCamera(CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2);
        spriteBatch.setProjectionMatrix(cam.combined);
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        spriteBatch.begin();
        showMenu();
        spriteBatch.end();
    }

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

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
        // Detaches input so this screen receives no touches once another screen is active.
        Gdx.input.setInputProcessor(null);
    }

    @Override
    public void dispose() {
        Gdx.input.setInputProcessor(null);
        // Each release is wrapped on its own because some fields may be null. imagesrus is created
        // only in the Russian branch, and muzika only when volume is 1.
        try {game.dispose();} catch ( Exception e) {}
        try {fon.dispose();} catch ( Exception e) {}
        try {images.dispose();} catch ( Exception e) {}
        try {imagesrus.dispose();} catch ( Exception e) {}
        try {font.dispose();} catch ( Exception e) {}
        try {font1.dispose();} catch ( Exception e) {}
        try {font2.dispose();} catch ( Exception e) {}
        try {muzika.dispose();} catch ( Exception e) {}
        try {knopka.dispose();} catch ( Exception e) {}
        try {spriteBatch.dispose();} catch ( Exception e) {}
        try {textureRegions.clear();} catch ( Exception e) {}
    }

    @Override
    public boolean keyDown(int keycode) {
        // Returning true consumes every key press, and the back key is acted on only at release in
        // keyUp.
        return true;
    }

    @Override
    public boolean keyUp(int keycode) {
        // The click is played, the resources are released, and only then does komnata become the
        // screen.
        if (keycode == Keys.BACK) {
            knopka.play();
            dispose();
            game.setScreen(game.komnata);
        }
        return true;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        // (height - y) / ppuY flips screen y into camera y from the bottom. For example, with a
        // height of 1024 px, ppuY is 2, so a touch at y = 900 maps to 62, which lies inside
        // 10..74.
        if ((height-y)/ppuY>=10&&(height-y)/ppuY<=74&&x/ppuX>=753&&x/ppuX<=1009) {
            back = true;
            knopka.play();
        }
        // A resting task takes no press.
        for (int i = 0; i < 16; i++) {
            // Boxes are separated by 8-unit gaps and the tests are inclusive, so one touch marks
            // at most one task. A touch in a gap marks none.
            if ((height-y)/ppuY>=knopY(i)&&(height-y)/ppuY<=knopY(i)+96&&x/ppuX>=knopX(i)&&x/ppuX<=knopX(i)+244&&ostalos(i)<=0) {
                knop[i] = true;
                knopka.play();
            }
        }
        return true;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        // Releases are handled only on Android. On other platforms the press flags stay set and
        // false is returned.
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            if ((height - y) / ppuY >= 10 && (height - y) / ppuY <= 74 && x / ppuX >= 753 && x / ppuX <= 1009 && back) {
                dispose();
                game.setScreen(game.komnata);
            }
            for (int i = 0; i < 16; i++) {
                // A screen opens only when the release lands in the same box that was pressed.
                // Because the boxes are disjoint, at most one setScreen runs per release.
                if ((height-y)/ppuY>=knopY(i)&&(height-y)/ppuY<=knopY(i)+96&&x/ppuX>=knopX(i)&&x/ppuX<=knopX(i)+244&&knop[i]) {
                    dispose();
                    game.setScreen(ekrani[i]);
                }
            }
            // Press flags are cleared on every Android release, including ones that land outside
            // any button.
            back = false;
            Arrays.fill(knop, false);
            return true;
        }
        return false;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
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
}
