/*
 * Shows a purchase screen with four tabs of buttons, draws it every frame in a fixed 1024×512
 * world and turns touches into billing requests on the game object. show() reads three bonus
 * values from the game, marks which of the first three tabs carry a sale and opens the first such
 * tab (or tab 4 when none does), then loads textures, sounds, fonts and localized strings through
 * loadTextures(). render() centers the camera and runs showMenu() inside one SpriteBatch pass;
 * showMenu() advances the shared swing angles and draws the tab frames, the rows of the selected
 * tab and two side icons. touchDown() only records which area was pressed, and touchUp() on
 * Android acts only when the release lands in that same area, then clears every pressed flag.
 * Leaving through the on-screen back area or the BACK key disposes the loaded resources and
 * switches to game.gorod.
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

import java.util.HashMap;
import java.util.Map;

import ru.oblarix.jock.MyGame;

/**
 * Implements both Screen and InputProcessor, so the same object gets lifecycle calls from the game
 * and, once show() registers it, touch and key events.
 */
public class Bank implements Screen, InputProcessor {

    /**
     * Recentered on every render() at half the world size, so the world rectangle from (0,0) to
     * (1024,512) always fills the viewport whatever the screen size.
     */
    public OrthographicCamera cam;
    public Map<String, Texture> textures;

    /**
     * Screen pixels per world unit on the x axis, recomputed in show() and setSize(); for a
     * 2048-pixel-wide screen this is 2048 / 1024 = 2.0, and the touch handlers divide raw
     * coordinates by it.
     */
    public float ppuX;
    public float ppuY;

    /**
     * World size in units; every draw coordinate in showMenu() and every hit rectangle in
     * touchDown() and touchUp() is given in these units, not in pixels.
     */
    float CAMERA_WIDTH = 1024;
    float CAMERA_HEIGHT = 512;

    MyGame game;

    /**
     * Created by loadTextures() on each show() and released one by one in dispose().
     */
    private Texture fon, knopki, images, rama, videodol, okBilling, freecoins;
    private BitmapFont font, font1, font2, font3, font4;
    private SpriteBatch spriteBatch;
    private int width, height;

    /**
     * Filled by loadTextures() with cut-out parts of the sheets and read by key in showMenu(); the
     * map is cleared in dispose(), so showMenu() relies on loadTextures() having run since the
     * last dispose().
     */
    public Map<String, TextureRegion> textureRegions = new HashMap<String, TextureRegion>();

    Music muzika;
    Sound knopka;

    /**
     * Pressed flags: touchDown() sets at most one of these per touch, showMenu() draws the
     * matching element in its pressed look while it is set, and touchUp() acts on it and then
     * clears all of them.
     */
    boolean back = false;

    boolean knop1 = false;
    boolean knop2 = false;
    boolean knop3 = false;
    boolean knop4 = false;
    boolean knop5 = false;
    boolean video = false;
    boolean freedolar = false;

    /**
     * Set to 1 in show() when tab 1, 2 or 3 holds at least one row on sale; showMenu() then swings
     * that tab's frame and writes "(sale)" on it.
     */
    int sale1 = 0;
    int sale2 = 0;
    int sale3 = 0;

    /**
     * Copies of the game's bonus values taken in show(); a value k from 1 to 15 marks row ((k - 1)
     * % 5) + 1 of tab ((k - 1) / 5) + 1 as on sale, so 12 marks tab 3, row 2, while 0 or any value
     * above 15 marks nothing.
     */
    int bonusvaluta1 = 0;
    int bonusvaluta2 = 0;
    int bonusvaluta3 = 0;

    /**
     * Swing angles in degrees: graduspovorota for rows on sale, graduspovorota1 for the two side
     * icons, graduspovorota2 for the tab frames; vpomoshpovoroty is the shared direction flag, 0
     * while angles grow and 1 while they shrink.
     */
    int graduspovorota = 0;
    int vpomoshpovoroty = 0;
    float graduspovorota1 = 0;
    float graduspovorota2 = 0;

    /**
     * 1 selects the Russian image sheet and texts in loadTextures() and the Russian side icons in
     * showMenu(); 0 selects the English ones.
     */
    int languageLocal;
    String waitText, noAdsLabel, doubleMuscleLabel, halfWorkTimeLabel, allBonusesLabel, onceNote, internetNote, beltNote;

    /**
     * Selected tab, 1 to 4; it decides which rows and labels showMenu() draws, whether the fifth
     * row can be pressed, and which billing code touchUp() sends.
     */
    int viborknopki;

    public Bank(MyGame game) {
        this.game = game;
    }

    @Override
    public void show() {
        game.internet(2);

        // Cleared on every show because the checks below only ever set these flags to 1, so a sale
        // from an earlier visit would otherwise stay marked.
        sale1 = 0;
        sale2 = 0;
        sale3 = 0;

        // Any language value other than 1 falls back to 0, the English texts.
        if (game.getLanguage() == 1)
            languageLocal = 1;
        else
            languageLocal = 0;

        textures = new HashMap<String, Texture>();

        // Uses the size stored by the last resize(), so a screen shown again after switching back
        // keeps its touch scaling without waiting for a new resize.
        ppuX = (float) width / CAMERA_WIDTH;
        ppuY = (float) height / CAMERA_HEIGHT;

        bonusvaluta1 = game.getBonusValuta1();
        bonusvaluta2 = game.getBonusValuta2();
        bonusvaluta3 = game.getBonusValuta3();

        // Angles restart from 0 on each show, while vpomoshpovoroty keeps its last value, so the
        // swing resumes in whichever direction it last had.
        graduspovorota = 0;
        graduspovorota1 = 0;
        graduspovorota2 = 0;

        spriteBatch = new SpriteBatch();
        cam = new OrthographicCamera(CAMERA_WIDTH, CAMERA_HEIGHT);

        // Resources are loaded before the screen is registered for input, because the touch and
        // key handlers play the knopka sound loaded here.
        loadTextures();
        Gdx.input.setInputProcessor(this);
        // Makes the BACK key reach keyUp() instead of being handled by the system, which is how
        // keyUp() can leave this screen itself.
        Gdx.input.setCatchBackKey(true);

        // The same three range checks run for each bonus value, and several tabs can be marked at
        // once; with bonusvaluta1 = 7, bonusvaluta2 = 12 and bonusvaluta3 = 0, sale2 and sale3
        // become 1 and sale1 stays 0.
        if (bonusvaluta1 >= 1 && bonusvaluta1 <= 5)
            sale1 = 1;
        else if (bonusvaluta1 >= 6 && bonusvaluta1 <= 10)
            sale2 = 1;
        else if (bonusvaluta1 >= 11 && bonusvaluta1 <= 15)
            sale3 = 1;

        if (bonusvaluta2 >= 1 && bonusvaluta2 <= 5)
            sale1 = 1;
        else if (bonusvaluta2 >= 6 && bonusvaluta2 <= 10)
            sale2 = 1;
        else if (bonusvaluta2 >= 11 && bonusvaluta2 <= 15)
            sale3 = 1;

        if (bonusvaluta3 >= 1 && bonusvaluta3 <= 5)
            sale1 = 1;
        else if (bonusvaluta3 >= 6 && bonusvaluta3 <= 10)
            sale2 = 1;
        else if (bonusvaluta3 >= 11 && bonusvaluta3 <= 15)
            sale3 = 1;

        // Tab 4 is the default; otherwise the lowest-numbered tab with a sale wins, so the example
        // above (sale2 and sale3 set) opens tab 2.
        viborknopki = 4;

        if (sale1 == 1)
            viborknopki = 1;
        else if (sale2 == 1)
            viborknopki = 2;
        else if (sale3 == 1)
            viborknopki = 3;
    }

    /**
     * Moves the camera to the given world point and rebuilds its matrices; cam.update() is needed
     * for cam.combined to reflect the new position.
     */
    public void SetCamera(float x, float y) {
        cam.position.set(x, y, 0);
        cam.update();
    }

    /**
     * Builds everything showMenu() and the handlers use: music, the knopka sound, image sheets cut
     * into named regions, language-dependent texts and five fonts.
     */
    private void loadTextures() {

        // getInteger returns 0 for a missing key, so music only plays when the stored volume value
        // is exactly 1.
        Preferences prefs = Gdx.app.getPreferences("GameData");
        if (prefs.getInteger("volume") == 1) {
            // The track is picked by the game's music value, one file for each value from 1 to 6,
            // and it loops until dispose() releases it.
            int musik = game.getMusika();
            if (musik == 1) {
                muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk1.mp3"));
            } else if (musik == 2) {
                muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk2.mp3"));
            } else if (musik == 3) {
                muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk3.mp3"));
            } else if (musik == 4) {
                muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk4.mp3"));
            } else if (musik == 5) {
                muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk5.mp3"));
            } else if (musik == 6) {
                muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk6.mp3"));
            }
            muzika.setLooping(true);
            muzika.play();

        }
        prefs.flush();

        videodol = new Texture(Gdx.files.internal("watch.png"));
        knopka = Gdx.audio.newSound(Gdx.files.internal("audio/knopka.mp3"));

        fon = new Texture(Gdx.files.internal("fon.png"));
        knopki = new Texture(Gdx.files.internal("pokypka.png"));
        freecoins = new Texture(Gdx.files.internal("freecoins.png"));
        okBilling = new Texture(Gdx.files.internal("okBilling.png"));

        // The background sheet is cut into two halves side by side and only the left one is used;
        // the button sheet is cut into two stacked halves, the top one the plain button and the
        // bottom one its pressed outline.
        TextureRegion[][] tmp = TextureRegion.split(this.fon, this.fon.getWidth() / 2, this.fon.getHeight() / 1);
        TextureRegion[][] tmp1 = TextureRegion.split(this.knopki, this.knopki.getWidth() / 1, this.knopki.getHeight() / 2);

        // Both icon sheets hold two stacked images, the top one (row 0) Russian and the bottom one
        // (row 1) English, which showMenu() picks by languageLocal.
        TextureRegion[][] tmp3 = TextureRegion.split(this.videodol, this.videodol.getWidth(), this.videodol.getHeight() / 2);
        TextureRegion[][] tmp4 = TextureRegion.split(this.freecoins, this.freecoins.getWidth(), this.freecoins.getHeight() / 2);

        textureRegions.put("videoRus", tmp3[0][0]);
        textureRegions.put("videoEn", tmp3[1][0]);

        textureRegions.put("freedolRus", tmp4[0][0]);
        textureRegions.put("freedolEn", tmp4[1][0]);

        textureRegions.put("fon", tmp[0][0]);

        textureRegions.put("knopka", tmp1[0][0]);
        textureRegions.put("obvodknopka", tmp1[1][0]);

        // The frame sheet is cut into two halves side by side and the right half, column 1 of row
        // 0, is used for every tab frame.
        rama = new Texture(Gdx.files.internal("tachki/rama.png"));
        TextureRegion[][] tmp5 = TextureRegion.split(this.rama, this.rama.getWidth() / 2, this.rama.getHeight() / 1);
        textureRegions.put("rama", tmp5[0][1]);

        // The two language sheets use different grids, 2×6 for the Russian one and 2×12 for the
        // English one, so the back image comes from a different cell in each.
        if (languageLocal == 1) {
            images = new Texture(Gdx.files.internal("imagesrus.png"));
            TextureRegion[][] tmp2 = TextureRegion.split(this.images, this.images.getWidth() / 2, this.images.getHeight() / 6);
            textureRegions.put("back", tmp2[1][0]);

            waitText = "Подождите несколько секунд";
            noAdsLabel = "1.Убрать рекламу";
            doubleMuscleLabel = "2.Удвоение мышц";
            halfWorkTimeLabel = "3.Время работы -50%";
            allBonusesLabel = "Все бонусы с 15% скидкой";
            onceNote = "Покупка бонуса совершается один раз и привязывается к аккаунту.";
            internetNote = "Бонус действует ТОЛЬКО при включенном интернете.";
            beltNote = "За покупку вы получите пояс, который нельзя купить в магазине";
        } else {
            images = new Texture(Gdx.files.internal("images.png"));
            TextureRegion[][] tmp2 = TextureRegion.split(this.images, this.images.getWidth() / 2, this.images.getHeight() / 12);
            textureRegions.put("back", tmp2[3][1]);

            waitText = "Wait a few seconds";
            noAdsLabel = "1.Remove ads";
            doubleMuscleLabel = "2.Double muscle";
            halfWorkTimeLabel = "3.Working time -50%";
            allBonusesLabel = "All bonuses(15% discount)";
            onceNote = "The bonus purchase is made once and is tied to your account.";
            internetNote = "The bonus is valid ONLY while connected to Internet.";
            beltNote = "For your purchase you will receive the belt that you cannot buy in the shop";
        }

        // All five fonts share one glyph layout but use different page images and scales: font
        // (0.75) for the tab names, font1 (0.5) for row labels, font2 (0.3) for the "(sale)"
        // marks, font3 (0.5) for "Bonus" and font4 (0.26) for the small notes.
        font = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"), Gdx.files.internal("fonts/poetsen.png"), false);
        font.getData().setScale(0.75f, 0.75f);
        font1 = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"), Gdx.files.internal("fonts/poetsen2.png"), false);
        font1.getData().setScale(0.5f, 0.5f);
        font2 = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"), Gdx.files.internal("fonts/poetsen2.png"), false);
        font2.getData().setScale(0.3f, 0.3f);
        font3 = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"), Gdx.files.internal("fonts/poetsen.png"), false);
        font3.getData().setScale(0.5f, 0.5f);
        font4 = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"), Gdx.files.internal("fonts/poetsen4.png"), false);
        font4.getData().setScale(0.26f, 0.26f);
    }

    /**
     * Draws one frame; it must run between spriteBatch.begin() and end(), as render() does, and
     * later draws cover earlier ones, which is why the background comes first and each pressed
     * outline is drawn before its button.
     */
    public void showMenu() {

        // graduspovorota1 moves 0.5 per frame; starting at 0 with the flag at 0 it reaches 5.5
        // after 11 frames, the flag turns to 1, and it then falls by 0.5 per frame until it drops
        // below -5 and turns back.
        if (vpomoshpovoroty == 0)
            graduspovorota1 += 0.5f;
        else
            graduspovorota1 -= 0.5f;

        if (graduspovorota1 > 5)
            vpomoshpovoroty = 1;
        else if (graduspovorota1 < -5)
            vpomoshpovoroty = 0;

        // Rows on sale and tab frames swing only when at least one bonus value is positive,
        // following the same direction flag, by 1 and 0.38 degrees per frame.
        if ((bonusvaluta1 > 0 || bonusvaluta2 > 0 || bonusvaluta3 > 0)) {
            if (vpomoshpovoroty == 0) {
                graduspovorota++;
                graduspovorota2 += 0.38f;
            } else {
                graduspovorota--;
                graduspovorota2 -= 0.38f;
            }
        }

        spriteBatch.draw(textureRegions.get("fon"), 0, 0, 1024, 512);

        // While pressed, the back image shrinks from 256×64 to 216×54 and shifts by (20, 5), so it
        // stays centered in the same 753..1009 by 10..74 rectangle that touchDown() tests.
        if (back == false)
            spriteBatch.draw(textureRegions.get("back"), 753, 10, 256, 64);
        else
            spriteBatch.draw(textureRegions.get("back"), 773, 15, 216, 54);

        // The 10-argument draw rotates around an origin relative to the corner; (65, 65) is the
        // center of the 130×130 frame, so a frame on sale swings in place, and neighbouring frames
        // turn in opposite directions.
        if (sale1 == 1) {
            spriteBatch.draw(textureRegions.get("rama"), 724, 375, 65, 65, 130, 130, 1, 1, graduspovorota2);
            font2.draw(spriteBatch, "(sale)", 754, 400);
        } else
            spriteBatch.draw(textureRegions.get("rama"), 724, 375, 130, 130);

        if (sale2 == 1) {
            spriteBatch.draw(textureRegions.get("rama"), 870, 375, 65, 65, 130, 130, 1, 1, -graduspovorota2);
            font2.draw(spriteBatch, "(sale)", 900, 400);
        } else
            spriteBatch.draw(textureRegions.get("rama"), 870, 375, 130, 130);

        if (sale3 == 1) {
            spriteBatch.draw(textureRegions.get("rama"), 724, 225, 65, 65, 130, 130, 1, 1, -graduspovorota2);
            font2.draw(spriteBatch, "(sale)", 754, 250);
        } else
            spriteBatch.draw(textureRegions.get("rama"), 724, 225, 130, 130);

        // The tab 4 frame always swings by graduspovorota2, with or without a sale.
        spriteBatch.draw(textureRegions.get("rama"), 870, 225, 65, 65, 130, 130, 1, 1, graduspovorota2);

        font.draw(spriteBatch, "$", 769, 469);
        font.draw(spriteBatch, "Rur", 878, 469);
        font.draw(spriteBatch, "Mix", 735, 321);
        font3.draw(spriteBatch, "Bonus", 875, 313);

        // Tab 1: each of five rows draws its outline first when pressed, then the button; a row
        // whose code (1 to 5 here) equals any bonus value rotates around its center (260, 35) by
        // graduspovorota.
        if (viborknopki == 1) {

            if (knop1 == true) {
                if (bonusvaluta1 == 1 || bonusvaluta2 == 1 || bonusvaluta3 == 1) {
                    spriteBatch.draw(textureRegions.get("obvodknopka"), 180, 435, 260, 35, 520, 70, 1, 1, graduspovorota);
                } else
                    spriteBatch.draw(textureRegions.get("obvodknopka"), 180, 435, 520, 70);
            }
            if (bonusvaluta1 == 1 || bonusvaluta2 == 1 || bonusvaluta3 == 1) {
                spriteBatch.draw(textureRegions.get("knopka"), 180, 435, 260, 35, 520, 70, 1, 1, graduspovorota);
            } else
                spriteBatch.draw(textureRegions.get("knopka"), 180, 435, 520, 70);

            if (knop2 == true) {
                if (bonusvaluta1 == 2 || bonusvaluta2 == 2 || bonusvaluta3 == 2) {
                    spriteBatch.draw(textureRegions.get("obvodknopka"), 180, 355, 260, 35, 520, 70, 1, 1, graduspovorota);
                } else
                    spriteBatch.draw(textureRegions.get("obvodknopka"), 180, 355, 520, 70);
            }
            if (bonusvaluta1 == 2 || bonusvaluta2 == 2 || bonusvaluta3 == 2) {
                spriteBatch.draw(textureRegions.get("knopka"), 180, 355, 260, 35, 520, 70, 1, 1, graduspovorota);
            } else
                spriteBatch.draw(textureRegions.get("knopka"), 180, 355, 520, 70);
            if (knop3 == true) {
                if (bonusvaluta1 == 3 || bonusvaluta2 == 3 || bonusvaluta3 == 3) {
                    spriteBatch.draw(textureRegions.get("obvodknopka"), 180, 275, 260, 35, 520, 70, 1, 1, graduspovorota);
                } else
                    spriteBatch.draw(textureRegions.get("obvodknopka"), 180, 275, 520, 70);
            }
            if (bonusvaluta1 == 3 || bonusvaluta2 == 3 || bonusvaluta3 == 3) {
                spriteBatch.draw(textureRegions.get("knopka"), 180, 275, 260, 35, 520, 70, 1, 1, graduspovorota);
            } else
                spriteBatch.draw(textureRegions.get("knopka"), 180, 275, 520, 70);
            if (knop4 == true) {
                if (bonusvaluta1 == 4 || bonusvaluta2 == 4 || bonusvaluta3 == 4) {
                    spriteBatch.draw(textureRegions.get("obvodknopka"), 180, 195, 260, 35, 520, 70, 1, 1, graduspovorota);
                } else
                    spriteBatch.draw(textureRegions.get("obvodknopka"), 180, 195, 520, 70);
            }
            if (bonusvaluta1 == 4 || bonusvaluta2 == 4 || bonusvaluta3 == 4) {
                spriteBatch.draw(textureRegions.get("knopka"), 180, 195, 260, 35, 520, 70, 1, 1, graduspovorota);
            } else
                spriteBatch.draw(textureRegions.get("knopka"), 180, 195, 520, 70);
            if (knop5 == true) {
                if (bonusvaluta1 == 5 || bonusvaluta2 == 5 || bonusvaluta3 == 5) {
                    spriteBatch.draw(textureRegions.get("obvodknopka"), 180, 115, 260, 35, 520, 70, 1, 1, graduspovorota);
                } else
                    spriteBatch.draw(textureRegions.get("obvodknopka"), 180, 115, 520, 70);
            }
            if (bonusvaluta1 == 5 || bonusvaluta2 == 5 || bonusvaluta3 == 5)
                spriteBatch.draw(textureRegions.get("knopka"), 180, 115, 260, 35, 520, 70, 1, 1, graduspovorota);
            else
                spriteBatch.draw(textureRegions.get("knopka"), 180, 115, 520, 70);

            // The same code test decides whether a label gets the "(sale)" suffix, so row 1 reads
            // "+40$(sale)" when any bonus value is 1.
            if (bonusvaluta1 != 1 && bonusvaluta2 != 1 && bonusvaluta3 != 1)
                font1.draw(spriteBatch, "+40$", 381, 491);
            else
                font1.draw(spriteBatch, "+40$(sale)", 381, 491);

            if (bonusvaluta1 != 2 && bonusvaluta2 != 2 && bonusvaluta3 != 2)
                font1.draw(spriteBatch, "+90$", 381, 411);
            else
                font1.draw(spriteBatch, "+90$(sale)", 381, 411);

            if (bonusvaluta1 != 3 && bonusvaluta2 != 3 && bonusvaluta3 != 3)
                font1.draw(spriteBatch, "+210$", 374, 331);
            else
                font1.draw(spriteBatch, "+210$(sale)", 374, 331);

            if (bonusvaluta1 != 4 && bonusvaluta2 != 4 && bonusvaluta3 != 4)
                font1.draw(spriteBatch, "+500$", 374, 251);
            else
                font1.draw(spriteBatch, "+500$(sale)", 374, 251);

            if (bonusvaluta1 != 5 && bonusvaluta2 != 5 && bonusvaluta3 != 5)
                font1.draw(spriteBatch, "+1000$", 365, 171);
            else
                font1.draw(spriteBatch, "+1000$(sale)", 365, 171);

        } else if (viborknopki == 2) {

            // Tab 2 repeats the tab 1 layout with row codes 6 to 10 and rur amounts.
            if (knop1 == true) {
                if (bonusvaluta1 == 6 || bonusvaluta2 == 6 || bonusvaluta3 == 6) {
                    spriteBatch.draw(textureRegions.get("obvodknopka"), 180, 435, 260, 35, 520, 70, 1, 1, graduspovorota);
                } else
                    spriteBatch.draw(textureRegions.get("obvodknopka"), 180, 435, 520, 70);
            }
            if (bonusvaluta1 == 6 || bonusvaluta2 == 6 || bonusvaluta3 == 6) {
                spriteBatch.draw(textureRegions.get("knopka"), 180, 435, 260, 35, 520, 70, 1, 1, graduspovorota);
            } else
                spriteBatch.draw(textureRegions.get("knopka"), 180, 435, 520, 70);

            if (knop2 == true) {
                if (bonusvaluta1 == 7 || bonusvaluta2 == 7 || bonusvaluta3 == 7) {
                    spriteBatch.draw(textureRegions.get("obvodknopka"), 180, 355, 260, 35, 520, 70, 1, 1, graduspovorota);
                } else
                    spriteBatch.draw(textureRegions.get("obvodknopka"), 180, 355, 520, 70);
            }
            if (bonusvaluta1 == 7 || bonusvaluta2 == 7 || bonusvaluta3 == 7) {
                spriteBatch.draw(textureRegions.get("knopka"), 180, 355, 260, 35, 520, 70, 1, 1, graduspovorota);
            } else
                spriteBatch.draw(textureRegions.get("knopka"), 180, 355, 520, 70);
            if (knop3 == true) {
                if (bonusvaluta1 == 8 || bonusvaluta2 == 8 || bonusvaluta3 == 8) {
                    spriteBatch.draw(textureRegions.get("obvodknopka"), 180, 275, 260, 35, 520, 70, 1, 1, graduspovorota);
                } else
                    spriteBatch.draw(textureRegions.get("obvodknopka"), 180, 275, 520, 70);
            }
            if (bonusvaluta1 == 8 || bonusvaluta2 == 8 || bonusvaluta3 == 8) {
                spriteBatch.draw(textureRegions.get("knopka"), 180, 275, 260, 35, 520, 70, 1, 1, graduspovorota);
            } else
                spriteBatch.draw(textureRegions.get("knopka"), 180, 275, 520, 70);
            if (knop4 == true) {
                if (bonusvaluta1 == 9 || bonusvaluta2 == 9 || bonusvaluta3 == 9) {
                    spriteBatch.draw(textureRegions.get("obvodknopka"), 180, 195, 260, 35, 520, 70, 1, 1, graduspovorota);
                } else
                    spriteBatch.draw(textureRegions.get("obvodknopka"), 180, 195, 520, 70);
            }
            if (bonusvaluta1 == 9 || bonusvaluta2 == 9 || bonusvaluta3 == 9) {
                spriteBatch.draw(textureRegions.get("knopka"), 180, 195, 260, 35, 520, 70, 1, 1, graduspovorota);
            } else
                spriteBatch.draw(textureRegions.get("knopka"), 180, 195, 520, 70);
            if (knop5 == true) {
                if (bonusvaluta1 == 10 || bonusvaluta2 == 10 || bonusvaluta3 == 10) {
                    spriteBatch.draw(textureRegions.get("obvodknopka"), 180, 115, 260, 35, 520, 70, 1, 1, graduspovorota);
                } else
                    spriteBatch.draw(textureRegions.get("obvodknopka"), 180, 115, 520, 70);
            }
            if (bonusvaluta1 == 10 || bonusvaluta2 == 10 || bonusvaluta3 == 10)
                spriteBatch.draw(textureRegions.get("knopka"), 180, 115, 260, 35, 520, 70, 1, 1, graduspovorota);
            else
                spriteBatch.draw(textureRegions.get("knopka"), 180, 115, 520, 70);

            if (bonusvaluta1 != 6 && bonusvaluta2 != 6 && bonusvaluta3 != 6)
                font1.draw(spriteBatch, "+300rur", 361, 491);
            else
                font1.draw(spriteBatch, "+300rur(sale)", 361, 491);

            if (bonusvaluta1 != 7 && bonusvaluta2 != 7 && bonusvaluta3 != 7)
                font1.draw(spriteBatch, "+1000rur", 348, 411);
            else
                font1.draw(spriteBatch, "+1000rur(sale)", 348, 411);

            if (bonusvaluta1 != 8 && bonusvaluta2 != 8 && bonusvaluta3 != 8)
                font1.draw(spriteBatch, "+2500rur", 348, 331);
            else
                font1.draw(spriteBatch, "+2500rur(sale)", 348, 331);

            if (bonusvaluta1 != 9 && bonusvaluta2 != 9 && bonusvaluta3 != 9)
                font1.draw(spriteBatch, "+5000rur", 348, 251);
            else
                font1.draw(spriteBatch, "+5000rur(sale)", 348, 251);

            if (bonusvaluta1 != 10 && bonusvaluta2 != 10 && bonusvaluta3 != 10)
                font1.draw(spriteBatch, "+15000rur", 332, 171);
            else
                font1.draw(spriteBatch, "+15000rur(sale)", 332, 171);

        } else if (viborknopki == 3) {

            // Tab 3 repeats the layout with row codes 11 to 15 and combined $ and rur amounts.
            if (knop1 == true) {
                if (bonusvaluta1 == 11 || bonusvaluta2 == 11 || bonusvaluta3 == 11) {
                    spriteBatch.draw(textureRegions.get("obvodknopka"), 180, 435, 260, 35, 520, 70, 1, 1, graduspovorota);
                } else
                    spriteBatch.draw(textureRegions.get("obvodknopka"), 180, 435, 520, 70);
            }
            if (bonusvaluta1 == 11 || bonusvaluta2 == 11 || bonusvaluta3 == 11) {
                spriteBatch.draw(textureRegions.get("knopka"), 180, 435, 260, 35, 520, 70, 1, 1, graduspovorota);
            } else
                spriteBatch.draw(textureRegions.get("knopka"), 180, 435, 520, 70);

            if (knop2 == true) {
                if (bonusvaluta1 == 12 || bonusvaluta2 == 12 || bonusvaluta3 == 12) {
                    spriteBatch.draw(textureRegions.get("obvodknopka"), 180, 355, 260, 35, 520, 70, 1, 1, graduspovorota);
                } else
                    spriteBatch.draw(textureRegions.get("obvodknopka"), 180, 355, 520, 70);
            }
            if (bonusvaluta1 == 12 || bonusvaluta2 == 12 || bonusvaluta3 == 12) {
                spriteBatch.draw(textureRegions.get("knopka"), 180, 355, 260, 35, 520, 70, 1, 1, graduspovorota);
            } else
                spriteBatch.draw(textureRegions.get("knopka"), 180, 355, 520, 70);
            if (knop3 == true) {
                if (bonusvaluta1 == 13 || bonusvaluta2 == 13 || bonusvaluta3 == 13) {
                    spriteBatch.draw(textureRegions.get("obvodknopka"), 180, 275, 260, 35, 520, 70, 1, 1, graduspovorota);
                } else
                    spriteBatch.draw(textureRegions.get("obvodknopka"), 180, 275, 520, 70);
            }
            if (bonusvaluta1 == 13 || bonusvaluta2 == 13 || bonusvaluta3 == 13) {
                spriteBatch.draw(textureRegions.get("knopka"), 180, 275, 260, 35, 520, 70, 1, 1, graduspovorota);
            } else
                spriteBatch.draw(textureRegions.get("knopka"), 180, 275, 520, 70);
            if (knop4 == true) {
                if (bonusvaluta1 == 14 || bonusvaluta2 == 14 || bonusvaluta3 == 14) {
                    spriteBatch.draw(textureRegions.get("obvodknopka"), 180, 195, 260, 35, 520, 70, 1, 1, graduspovorota);
                } else
                    spriteBatch.draw(textureRegions.get("obvodknopka"), 180, 195, 520, 70);
            }
            if (bonusvaluta1 == 14 || bonusvaluta2 == 14 || bonusvaluta3 == 14) {
                spriteBatch.draw(textureRegions.get("knopka"), 180, 195, 260, 35, 520, 70, 1, 1, graduspovorota);
            } else
                spriteBatch.draw(textureRegions.get("knopka"), 180, 195, 520, 70);
            if (knop5 == true) {
                if (bonusvaluta1 == 15 || bonusvaluta2 == 15 || bonusvaluta3 == 15) {
                    spriteBatch.draw(textureRegions.get("obvodknopka"), 180, 115, 260, 35, 520, 70, 1, 1, graduspovorota);
                } else
                    spriteBatch.draw(textureRegions.get("obvodknopka"), 180, 115, 520, 70);
            }
            if (bonusvaluta1 == 15 || bonusvaluta2 == 15 || bonusvaluta3 == 15)
                spriteBatch.draw(textureRegions.get("knopka"), 180, 115, 260, 35, 520, 70, 1, 1, graduspovorota);
            else
                spriteBatch.draw(textureRegions.get("knopka"), 180, 115, 520, 70);

            // In tab 3 the "(sale)" variant of each label starts 60 units further left than the
            // plain one, because the longer text would otherwise reach past the button's right
            // edge.
            if (bonusvaluta1 != 11 && bonusvaluta2 != 11 && bonusvaluta3 != 11)
                font1.draw(spriteBatch, "+40$ +300rur", 313, 491);
            else
                font1.draw(spriteBatch, "+40$ +300rur(sale)", 253, 491);

            if (bonusvaluta1 != 12 && bonusvaluta2 != 12 && bonusvaluta3 != 12)
                font1.draw(spriteBatch, "+100$ +800rur", 294, 411);
            else
                font1.draw(spriteBatch, "+100$ +800rur(sale)", 234, 411);

            if (bonusvaluta1 != 13 && bonusvaluta2 != 13 && bonusvaluta3 != 13)
                font1.draw(spriteBatch, "+300$ +2000rur", 272, 331);
            else
                font1.draw(spriteBatch, "+300$ +2000rur(sale)", 212, 331);

            if (bonusvaluta1 != 14 && bonusvaluta2 != 14 && bonusvaluta3 != 14)
                font1.draw(spriteBatch, "+700$ +5000rur", 272, 251);
            else
                font1.draw(spriteBatch, "+700$ +5000rur(sale)", 212, 251);

            if (bonusvaluta1 != 15 && bonusvaluta2 != 15 && bonusvaluta3 != 15)
                font1.draw(spriteBatch, "+1000$ +10000rur", 255, 171);
            else
                font1.draw(spriteBatch, "+1000$ +10000rur(sale)", 195, 171);

        } else if (viborknopki == 4) {

            // Tab 4 draws only four rows and never rotates them; its fourth button is drawn from
            // 170 to 710, 20 units wider than the others, to fit the longer combined label.
            if (knop1 == true) {
                spriteBatch.draw(textureRegions.get("obvodknopka"), 180, 435, 520, 70);
            }
            spriteBatch.draw(textureRegions.get("knopka"), 180, 435, 520, 70);
            if (knop2 == true) {
                spriteBatch.draw(textureRegions.get("obvodknopka"), 180, 355, 520, 70);
            }
            spriteBatch.draw(textureRegions.get("knopka"), 180, 355, 520, 70);
            if (knop3 == true) {
                spriteBatch.draw(textureRegions.get("obvodknopka"), 180, 275, 520, 70);
            }
            spriteBatch.draw(textureRegions.get("knopka"), 180, 275, 520, 70);
            if (knop4 == true) {
                spriteBatch.draw(textureRegions.get("obvodknopka"), 170, 195, 540, 70);
            }
            spriteBatch.draw(textureRegions.get("knopka"), 170, 195, 540, 70);

            font1.draw(spriteBatch, noAdsLabel, 240, 491);
            font1.draw(spriteBatch, doubleMuscleLabel, 240, 411);
            font1.draw(spriteBatch, halfWorkTimeLabel, 240, 331);
            font1.draw(spriteBatch, allBonusesLabel, 185, 251);

            // The three notes use the smallest font and are stacked 20 units apart in the space
            // where the fifth row sits on other tabs.
            font4.draw(spriteBatch, onceNote, 190, 181);
            font4.draw(spriteBatch, internetNote, 190, 161);
            font4.draw(spriteBatch, beltNote, 190, 141);

            // okBilling is laid over the left end of a row when the game reports that item as
            // owned, a value of exactly 1.
            if (game.getRemoveADS() == 1)
                spriteBatch.draw(okBilling, 180, 435, 70, 70);
            if (game.getYdvoeniemishc() == 1)
                spriteBatch.draw(okBilling, 180, 355, 70, 70);
            if (game.getBonusRaboti() == 1)
                spriteBatch.draw(okBilling, 180, 275, 70, 70);
            // The fourth row is only marked when all three items are owned, matching the touchUp()
            // rule that still requests code 19 while any of them is missing.
            if (game.getRemoveADS() == 1 && game.getYdvoeniemishc() == 1 && game.getBonusRaboti() == 1)
                spriteBatch.draw(okBilling, 170, 195, 70, 70);
        }

        // Side icons shrink from 160 to 120 units when pressed and shift by 20, keeping the
        // centers at (90, 425) and (90, 258); the two icons swing in opposite directions by
        // graduspovorota1.
        if (languageLocal == 1) {
            if (video == false)
                spriteBatch.draw(textureRegions.get("videoRus"), 10, 345, 80, 80, 160, 160, 1, 1, graduspovorota1);
            else
                spriteBatch.draw(textureRegions.get("videoRus"), 30, 365, 60, 60, 120, 120, 1, 1, graduspovorota1);
            if (freedolar == false)
                spriteBatch.draw(textureRegions.get("freedolRus"), 10, 178, 80, 80, 160, 160, 1, 1, -graduspovorota1);
            else
                spriteBatch.draw(textureRegions.get("freedolRus"), 30, 198, 60, 60, 120, 120, 1, 1, -graduspovorota1);
        } else {
            if (video == false)
                spriteBatch.draw(textureRegions.get("videoEn"), 10, 345, 80, 80, 160, 160, 1, 1, graduspovorota1);
            else
                spriteBatch.draw(textureRegions.get("videoEn"), 30, 365, 60, 60, 120, 120, 1, 1, graduspovorota1);
            if (freedolar == false)
                spriteBatch.draw(textureRegions.get("freedolEn"), 10, 178, 80, 80, 160, 160, 1, 1, -graduspovorota1);
            else
                spriteBatch.draw(textureRegions.get("freedolEn"), 30, 198, 60, 60, 120, 120, 1, 1, -graduspovorota1);
        }
    }

    /**
     * Returns true for every key, so key-down events stop here and only keyUp() reacts.
     */
    @Override
    public boolean keyDown(int keycode) {
        return true;
    }

    /**
     * On BACK release the sound is played, resources are released and the game switches to its
     * gorod screen; other keys are consumed without effect.
     */
    @Override
    public boolean keyUp(int keycode) {
        if (keycode == Input.Keys.BACK) {
            knopka.play();
            dispose();
            game.setScreen(game.gorod);
        }
        return true;
    }

    /**
     * Typed characters are not handled and pass on.
     */
    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    /**
     * Unregisters this screen so no further input reaches it after it is replaced.
     */
    @Override
    public void hide() {
        Gdx.input.setInputProcessor(null);
    }

    /**
     * Stores the new size and recomputes the pixel-per-unit factors that touchDown() and touchUp()
     * divide by.
     */
    public void setSize(int w, int h) {
        width = w;
        height = h;
        ppuX = (float) width / CAMERA_WIDTH;
        ppuY = (float) height / CAMERA_HEIGHT;
    }

    /**
     * Called by the framework when the window size changes; passes the size on to setSize().
     */
    @Override
    public void resize(int width, int height) {
        setSize(width, height);
        this.width = width;
        this.height = height;
    }

    /**
     * Each frame: center the camera on the world, apply its projection to the batch, clear to
     * black, then draw all elements through showMenu() in one begin/end pass.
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

    /**
     * Unregisters input first, then releases each resource inside its own try block, so one
     * failing release, such as music that loadTextures() never created because the volume value
     * was not 1, does not stop the releases after it.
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
            knopki.dispose();
        } catch (Exception e) {
        }
        try {
            rama.dispose();
        } catch (Exception e) {
        }
        try {
            images.dispose();
        } catch (Exception e) {
        }
        try {
            videodol.dispose();
        } catch (Exception e) {
        }

        try {
            okBilling.dispose();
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
            font4.dispose();
        } catch (Exception e) {
        }
        try {
            muzika.dispose();
        } catch (Exception e) {
        }
        try {
            freecoins.dispose();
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
     * Drags, pointer moves and scrolls are ignored, so a press only changes state on touchDown()
     * and touchUp().
     */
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
     * Converts each touch into world units, flipping y because screen y grows downward; on a
     * 2048×1024 screen (ppu 2.0) a touch at (400, 100) gives x = 200 and y = (1024 - 100) / 2 =
     * 462, inside the first row from 435 to 505.
     */
    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        // Only the first matching area is taken; a press on a button, the back area or an icon
        // sets its flag and plays the sound, while no action happens until touchUp().
        if ((height - y) / ppuY >= 10 && (height - y) / ppuY <= 74 && x / ppuX >= 753 && x / ppuX <= 1009) {
            back = true;
            knopka.play();
        } else if ((height - y) / ppuY >= 435 && (height - y) / ppuY <= 505 && x / ppuX >= 180 && x / ppuX <= 700) {
            knop1 = true;
            knopka.play();
        } else if ((height - y) / ppuY >= 355 && (height - y) / ppuY <= 425 && x / ppuX >= 180 && x / ppuX <= 700) {
            knop2 = true;
            knopka.play();
        } else if ((height - y) / ppuY >= 275 && (height - y) / ppuY <= 345 && x / ppuX >= 180 && x / ppuX <= 700) {
            knop3 = true;
            knopka.play();
        } else if ((height - y) / ppuY >= 195 && (height - y) / ppuY <= 265 && x / ppuX >= 180 && x / ppuX <= 700) {
            knop4 = true;
            knopka.play();
        } else if ((height - y) / ppuY >= 115 && (height - y) / ppuY <= 185 && x / ppuX >= 180 && x / ppuX <= 700 && viborknopki != 4) {
            knop5 = true;
            knopka.play();
        } else if ((height - y) / ppuY >= 345 && (height - y) / ppuY <= 505 && x / ppuX >= 10 && x / ppuX <= 170) {
            video = true;
            knopka.play();
        } else if ((height - y) / ppuY >= 178 && (height - y) / ppuY <= 338 && x / ppuX >= 10 && x / ppuX <= 170) {
            freedolar = true;
            knopka.play();
        } else if ((height - y) / ppuY >= 375 && (height - y) / ppuY <= 505 && x / ppuX >= 724 && x / ppuX <= 854) {
            viborknopki = 1;
        } else if ((height - y) / ppuY >= 375 && (height - y) / ppuY < 505 && x / ppuX >= 870 && x / ppuX <= 1000) {
            viborknopki = 2;
        } else if ((height - y) / ppuY >= 225 && (height - y) / ppuY < 355 && x / ppuX >= 724 && x / ppuX <= 854) {
            viborknopki = 3;
        } else if ((height - y) / ppuY >= 225 && (height - y) / ppuY < 355 && x / ppuX >= 870 && x / ppuX <= 1000) {
            viborknopki = 4;
        }
        return true;
    }

    /**
     * Completes a press: an action only runs when the release lands in an area whose flag
     * touchDown() set, so sliding off a button before lifting cancels it.
     */
    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        boolean handled = false;
        // Only runs on Android; on any other platform no action is taken and false is returned.
        if (Gdx.app.getType().equals(Application.ApplicationType.Android)) {
            // Going back releases this screen's resources before switching to game.gorod, the same
            // path as the BACK key.
            if ((height - y) / ppuY >= 10 && (height - y) / ppuY <= 74 && x / ppuX >= 753 && x / ppuX <= 1009 && back) {
                dispose();
                game.setScreen(game.gorod);
            } else if ((height - y) / ppuY >= 435 && (height - y) / ppuY <= 505 && x / ppuX >= 180 && x / ppuX <= 700 && knop1) {
                // Billing codes follow (viborknopki - 1) * 5 + row, so tab 3, row 2 sends 12, the
                // same value that marks that row as on sale.
                if (viborknopki == 1)
                    game.billing(1);
                if (viborknopki == 2)
                    game.billing(6);
                if (viborknopki == 3)
                    game.billing(11);
                // Tab 4 items use codes 16 to 18 and are only requested while the game does not
                // report them as owned.
                if ((viborknopki == 4) && (game.getRemoveADS() != 1))
                    game.billing(16);
            } else if ((height - y) / ppuY >= 355 && (height - y) / ppuY <= 425 && x / ppuX >= 180 && x / ppuX <= 700 && knop2) {
                if (viborknopki == 1)
                    game.billing(2);
                if (viborknopki == 2)
                    game.billing(7);
                if (viborknopki == 3)
                    game.billing(12);
                if ((viborknopki == 4) && (game.getYdvoeniemishc() != 1))
                    game.billing(17);
            } else if ((height - y) / ppuY >= 275 && (height - y) / ppuY <= 345 && x / ppuX >= 180 && x / ppuX <= 700 && knop3) {
                if (viborknopki == 1)
                    game.billing(3);
                if (viborknopki == 2)
                    game.billing(8);
                if (viborknopki == 3)
                    game.billing(13);
                if ((viborknopki == 4) && (game.getBonusRaboti() != 1))
                    game.billing(18);
            } else if ((height - y) / ppuY >= 195 && (height - y) / ppuY <= 265 && x / ppuX >= 180 && x / ppuX <= 700 && knop4) {
                if (viborknopki == 1)
                    game.billing(4);
                if (viborknopki == 2)
                    game.billing(9);
                if (viborknopki == 3)
                    game.billing(14);
                // Code 19 is sent while at least one of the three tab 4 items is not owned; once
                // all three are owned, the press does nothing.
                if (((viborknopki == 4) && (game.getRemoveADS() != 1)) || ((viborknopki == 4) && (game.getYdvoeniemishc() != 1)) || ((viborknopki == 4) && (game.getBonusRaboti() != 1)))

                    game.billing(19);
            } else if ((height - y) / ppuY >= 115 && (height - y) / ppuY <= 185 && x / ppuX >= 180 && x / ppuX <= 700 && knop5) {
                // There is no tab 4 case here, since touchDown() never sets knop5 while tab 4 is
                // selected.
                if (viborknopki == 1)
                    game.billing(5);
                if (viborknopki == 2)
                    game.billing(10);
                if (viborknopki == 3)
                    game.billing(15);
            } else if ((height - y) / ppuY >= 345 && (height - y) / ppuY <= 505 && x / ppuX >= 10 && x / ppuX <= 170 && video) {
                // Releases this screen's resources before switching to game.video.
                dispose();
                game.setScreen(game.video);
            } else if ((height - y) / ppuY >= 178 && (height - y) / ppuY <= 338 && x / ppuX >= 10 && x / ppuX <= 170 && freedolar) {
                // Shows the localized waitText message after game.tabJoy().
                game.tabJoy();
                game.toast(waitText);
            }
            // All flags are cleared after any release, matched or not, so a cancelled press is
            // drawn unpressed on the next frame.
            back = false;
            knop1 = false;
            knop2 = false;
            knop3 = false;
            knop4 = false;
            knop5 = false;
            video = false;
            freedolar = false;
            handled = true;
        }

        return handled;
    }
}
