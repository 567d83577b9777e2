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
import com.badlogic.gdx.utils.Align;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import ru.oblarix.jock.MyGame;

/**
 * Shop screen, opened from Gorod. Laid out as Bank: four tabs on the right (clothes, room, protein,
 * cars), rows on the left, the back button at (753, 10). Everything is drawn in the fixed 1024x512
 * virtual space and touches are scaled back with ppuX and ppuY.
 */
public class Magazin implements Screen, InputProcessor {

    public OrthographicCamera cam;

    public float ppuX;
    public float ppuY;

    float CAMERA_WIDTH = 1024;
    float CAMERA_HEIGHT = 512;

    MyGame game;

    private Texture fon, knopki, images, rama, vmagazmenu, mashina;
    private BitmapFont font1, font3, font4;
    private SpriteBatch spriteBatch;
    private int width, height;

    public Map<String, TextureRegion> textureRegions = new HashMap<String, TextureRegion>();

    Music muzika;
    Sound knopka;

    /**
     * The 57 keys of "repytation" in the fixed order of Komnata.proverkadannix. The keys starting
     * with "vr" (vremraboti, vremzadania1..16) are longs, the rest ints.
     */
    static final String[] REPYTATION = {"rubli", "dollar", "krytost", "mishci", "trysi", "shorti", "futbolka", "napulsnik",
            "botinki", "kepki", "mebel", "tymba", "chasi", "vremraboti", "obmanvremeni", "kakairabota", "zarabotalvsego", "shoper",
            "vremzadania1", "vremzadania2", "vremzadania3", "vremzadania4", "vremzadania5", "vremzadania6", "vremzadania7", "vremzadania8",
            "kypta4ki", "vsegozadaie1", "vsegozadaie2", "vsegozadaie3", "vsegozadaie4", "vsegozadaie5", "vsegozadaie6", "vsegozadaie7",
            "vsegozadaie8", "videoposmotrel", "protein", "pol", "stena", "okno", "plintys",
            "vremzadania9", "vremzadania10", "vremzadania11", "vremzadania12", "vsegozadaie9", "vsegozadaie10", "vsegozadaie11", "vsegozadaie12",
            "vremzadania13", "vremzadania14", "vremzadania15", "vremzadania16", "vsegozadaie13", "vsegozadaie14", "vsegozadaie15", "vsegozadaie16"};

    /**
     * The car group in the order of "provdannix" (Gorod, Garage.pokypka). vrm1..vrm6 are longs.
     * Index 6 is cena, 16..22 the main ratio and gears 1..6.
     */
    static final String[] MASHINA = {"mashinka", "tuning1", "tuning2", "tuning3", "tuning4", "wins", "cena",
            "vrm1", "vrm2", "vrm3", "vrm4", "vrm5", "vrm6", "tuningNitro", "Nitro", "dopolntit",
            "glavperedato4noe", "peredato4noe1", "peredato4noe2", "peredato4noe3", "peredato4noe4", "peredato4noe5", "peredato4noe6"};

    /**
     * Goods sold by rows: 0..5 on tab 1 (clothes), 6..12 on tab 2 (room), 13 on tab 3. A row sells
     * the stored value plus one, up to MAKSIMUM, the highest value Komnata draws (protein is shown
     * with two digits).
     */
    static final String[] TOVAR = {"trysi", "shorti", "futbolka", "napulsnik", "botinki", "kepki",
            "mebel", "tymba", "chasi", "stena", "pol", "okno", "plintys", "protein"};
    static final int[] MAKSIMUM = {12, 17, 39, 7, 15, 8, 6, 2, 6, 8, 9, 7, 9, 99};

    /**
     * Price table. Row i costs CENA[i] rubles times the value bought (a cap 3 costs 60 rubles,
     * protein number 5 costs 50). Car N (2..16) costs CENA_MASHIN[N - 2] dollars, 20 times Garage's
     * tuning factor kUpdate of that car.
     */
    static final int[] CENA = {30, 25, 15, 20, 25, 20, 100, 80, 50, 40, 40, 50, 20, 10};
    static final int[] CENA_MASHIN = {50, 60, 70, 100, 160, 220, 260, 300, 320, 360, 400, 460, 520, 600, 640};

    /**
     * Cars 2..16: base mass, power and top speed as Garage shows them, and the gear ratios of
     * Garage.ResetPeredato4n (main ratio, then gears 1..6; 0 = no such gear).
     */
    static final int[] MASSA = {1050, 1120, 1200, 2100, 1240, 2055, 2180, 1869, 1600, 1746, 1610, 1735, 1410, 2116, 1500};
    static final int[] MOSHNOST = {70, 75, 77, 304, 280, 560, 612, 580, 480, 650, 560, 460, 560, 1001, 612};
    static final int[] SKOROST = {150, 154, 150, 250, 250, 250, 250, 275, 290, 300, 300, 290, 305, 400, 315};
    static final int[][] PEREDA4I = {
            {4300, 3750, 2300, 1290, 800, 630, 0},
            {4100, 3240, 1980, 1290, 1000, 657, 0},
            {4000, 3650, 1970, 1370, 1000, 700, 0},
            {3615, 3296, 1958, 1348, 1000, 700, 536},
            {3910, 3483, 2015, 1391, 1000, 806, 0},
            {3154, 4806, 2593, 1701, 1277, 1000, 844},
            {2650, 4377, 2859, 1921, 1368, 1100, 800},
            {3730, 2660, 1780, 1300, 1000, 800, 630},
            {3440, 3820, 2140, 1480, 1180, 970, 790},
            {3310, 2660, 1820, 1300, 1000, 770, 500},
            {3080, 4373, 2709, 1925, 1502, 1239, 1035},
            {4440, 3400, 2190, 1630, 1280, 1090, 860},
            {3820, 2560, 1850, 1420, 1140, 940, 810},
            {2700, 3180, 2260, 1670, 1290, 1060, 880},
            {4400, 3200, 1870, 1360, 1070, 900, 750}};

    int languageLocal;
    String[] nazvanie, qvkladka;
    String qmax, qmashina, qmoya, qkypit, qdeneg, qvozvrat, qkg, qls, qkmch;

    /**
     * Selected tab: 1 clothes, 2 room, 3 protein, 4 cars.
     */
    int vkladka = 1;
    /**
     * Press flags: the pressed row (-1 none), the back button and the car-step buttons.
     */
    int nagata = -1;
    boolean back = false, nazad4 = false, vpered4 = false;

    /**
     * Held as ~x: the stored value of each good, rubles, dollars, the owned car and cena.
     */
    int[] uroven = new int[TOVAR.length];
    int rubl = -1, dollar = -1, tachka = -1, vozvrat = -1;
    /**
     * Car shown on tab 4, 2..16 (plain).
     */
    int tachkaPokaz = 2;

    float graduspovorota = 0;
    int vpomoshpovoroty = 0;

    public Magazin(MyGame game) {
        this.game = game;
    }

    @Override
    public void show() {
        game.internet(2);

        if (game.getLanguage() == 1)
            languageLocal = 1;
        else
            languageLocal = 0;

        ppuX = (float) width / CAMERA_WIDTH;
        ppuY = (float) height / CAMERA_HEIGHT;

        Preferences prefs = Gdx.app.getPreferences("GameData");
        proverkadannix(prefs, chitat(prefs, REPYTATION));
        prefs.flush();
        zagryzka();

        // Opens on the car after the owned one; with no car, car 16 or 666 it opens on car 2.
        if (~tachka >= 1 && ~tachka <= 15)
            tachkaPokaz = ~tachka + 1;
        else
            tachkaPokaz = 2;
        vkladka = 1;
        nagata = -1;
        back = false;
        nazad4 = false;
        vpered4 = false;

        spriteBatch = new SpriteBatch();
        cam = new OrthographicCamera(CAMERA_WIDTH, CAMERA_HEIGHT);

        loadTextures();
        Gdx.input.setInputProcessor(this);
        Gdx.input.setCatchBackKey(true);
    }

    public void SetCamera(float x, float y) {
        cam.position.set(x, y, 0);
        cam.update();
    }

    private void loadTextures() {

        Preferences prefs = Gdx.app.getPreferences("GameData");
        if (prefs.getInteger("volume") == 1) {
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

        knopka = Gdx.audio.newSound(Gdx.files.internal("audio/knopka.mp3"));

        // The same sheets as Bank: left half of fon.png, the pokypka.png button and its pressed
        // outline, the right cell of tachki/rama.png as the tab frame.
        fon = new Texture(Gdx.files.internal("fon.png"));
        knopki = new Texture(Gdx.files.internal("pokypka.png"));
        rama = new Texture(Gdx.files.internal("tachki/rama.png"));
        textureRegions.put("fon", TextureRegion.split(fon, fon.getWidth() / 2, fon.getHeight())[0][0]);
        TextureRegion[][] tmp1 = TextureRegion.split(knopki, knopki.getWidth(), knopki.getHeight() / 2);
        textureRegions.put("knopka", tmp1[0][0]);
        textureRegions.put("obvodknopka", tmp1[1][0]);
        textureRegions.put("rama", TextureRegion.split(rama, rama.getWidth() / 2, rama.getHeight())[0][1]);

        // Item icons of VMagazMenu.png, the cells Komnata uses for trousers, shirt, wristband,
        // shoes and cap (keyed by the TOVAR row). The tracksuit has no icon.
        vmagazmenu = new Texture(Gdx.files.internal("VMagazMenu.png"));
        TextureRegion[][] tmp2 = TextureRegion.split(vmagazmenu, vmagazmenu.getWidth() / 3, vmagazmenu.getHeight() / 3);
        textureRegions.put("ikonka1", tmp2[0][1]);
        textureRegions.put("ikonka2", tmp2[0][2]);
        textureRegions.put("ikonka3", tmp2[1][0]);
        textureRegions.put("ikonka4", tmp2[1][1]);
        textureRegions.put("ikonka5", tmp2[1][2]);

        zagruzitMashinu();

        if (languageLocal == 1) {
            images = new Texture(Gdx.files.internal("imagesrus.png"));
            textureRegions.put("back", TextureRegion.split(images, images.getWidth() / 2, images.getHeight() / 6)[1][0]);

            qvkladka = new String[]{"Одежда", "Комната", "Протеин", "Машины"};
            nazvanie = new String[]{"Костюм", "Шорты/штаны", "Майка", "Напульсник", "Обувь", "Кепка",
                    "Диван", "Тумба", "Часы", "Обои", "Пол", "Окно", "Плинтус", "Протеин"};
            qmax = "максимум";
            qmashina = "Машина";
            qmoya = "Ваша машина";
            qkypit = "Купить";
            qdeneg = "Надо деньги";
            qvozvrat = "Возврат 30% тюнинга: ";
            qkg = "кг";
            qls = "л.с.";
            qkmch = "км/ч";
        } else {
            images = new Texture(Gdx.files.internal("images.png"));
            textureRegions.put("back", TextureRegion.split(images, images.getWidth() / 2, images.getHeight() / 12)[3][1]);

            qvkladka = new String[]{"Clothes", "Room", "Protein", "Cars"};
            nazvanie = new String[]{"Tracksuit", "Shorts/pants", "Shirt", "Wristband", "Shoes", "Cap",
                    "Sofa", "Nightstand", "Clock", "Wallpaper", "Floor", "Window", "Skirting", "Protein"};
            qmax = "maximum";
            qmashina = "Car";
            qmoya = "Your car";
            qkypit = "Buy";
            qdeneg = "Need money";
            qvozvrat = "30% of tuning back: ";
            qkg = "kg";
            qls = "hp";
            qkmch = "km/h";
        }

        font1 = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"), Gdx.files.internal("fonts/poetsen2.png"), false);
        font1.getData().setScale(0.4f, 0.4f);
        font3 = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"), Gdx.files.internal("fonts/poetsen.png"), false);
        font3.getData().setScale(0.35f, 0.35f);
        font4 = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"), Gdx.files.internal("fonts/poetsen4.png"), false);
        font4.getData().setScale(0.3f, 0.3f);
    }

    /**
     * Loads the top row of tachki/tachN.png for the car shown, releasing the previous one.
     */
    void zagruzitMashinu() {
        try {
            mashina.dispose();
        } catch (Exception e) {
        }
        mashina = new Texture(Gdx.files.internal("tachki/tach" + tachkaPokaz + ".png"));
        textureRegions.put("mashina", TextureRegion.split(mashina, mashina.getWidth(), mashina.getHeight() / 2)[0][0]);
    }

    /**
     * Button from pokypka.png; the outline goes under it while pressed, as in Bank.
     */
    void risovatKnopku(boolean nagata, float x, float y, float w, float h) {
        if (nagata)
            spriteBatch.draw(textureRegions.get("obvodknopka"), x, y, w, h);
        spriteBatch.draw(textureRegions.get("knopka"), x, y, w, h);
    }

    public void showMenu() {

        // The selected tab frame rocks about its centre, as Bank's tab 4 does.
        if (vpomoshpovoroty == 0)
            graduspovorota += 0.38f;
        else
            graduspovorota -= 0.38f;
        if (graduspovorota > 5)
            vpomoshpovoroty = 1;
        else if (graduspovorota < -5)
            vpomoshpovoroty = 0;

        spriteBatch.draw(textureRegions.get("fon"), 0, 0, 1024, 512);

        if (back == false)
            spriteBatch.draw(textureRegions.get("back"), 753, 10, 256, 64);
        else
            spriteBatch.draw(textureRegions.get("back"), 773, 15, 216, 54);

        // Tabs 1..4 in Bank's 2x2 grid: 724 and 870 across, 375 and 225 up, 130 square.
        for (int t = 1; t <= 4; t++) {
            float tx = (t % 2 == 1) ? 724 : 870;
            float ty = (t <= 2) ? 375 : 225;
            if (t == vkladka)
                spriteBatch.draw(textureRegions.get("rama"), tx, ty, 65, 65, 130, 130, 1, 1, graduspovorota);
            else
                spriteBatch.draw(textureRegions.get("rama"), tx, ty, 130, 130);
            font3.draw(spriteBatch, qvkladka[t - 1], tx, ty + 75, 130, Align.center, false);
        }

        font1.draw(spriteBatch, (~rubl) + "rur", 10, 495);
        font1.draw(spriteBatch, (~dollar) + "$", 10, 455);

        if (vkladka < 4) {
            // Row r is 180..700 across and 447-64r..505-64r up.
            int nachalo = (vkladka == 1) ? 0 : (vkladka == 2) ? 6 : 13;
            int kolvo = (vkladka == 1) ? 6 : (vkladka == 2) ? 7 : 1;
            for (int r = 0; r < kolvo; r++) {
                int i = nachalo + r;
                float y = 447 - 64 * r;
                risovatKnopku(nagata == r, 180, y, 520, 58);
                if (textureRegions.get("ikonka" + i) != null)
                    spriteBatch.draw(textureRegions.get("ikonka" + i), 186, y + 5, 48, 48);
                int sled = ~uroven[i] + 1;
                String tekst;
                if (sled > MAKSIMUM[i])
                    tekst = nazvanie[i] + ": " + qmax;
                else if (i == 13)
                    tekst = nazvanie[i] + " (" + (~uroven[i]) + ") +1: " + (CENA[i] * sled) + "rur";
                else
                    tekst = nazvanie[i] + " " + sled + ": " + (CENA[i] * sled) + "rur";
                font1.draw(spriteBatch, tekst, 240, y + 42);
            }
        } else {
            int i = tachkaPokaz - 2;
            font1.draw(spriteBatch, qmashina + " " + tachkaPokaz, 180, 495, 520, Align.center, false);
            font4.draw(spriteBatch, MASSA[i] + qkg + "  " + MOSHNOST[i] + qls + "  " + SKOROST[i] + qkmch, 180, 455, 520, Align.center, false);
            spriteBatch.draw(textureRegions.get("mashina"), 250, 200, 380, 190);

            risovatKnopku(nazad4, 180, 270, 60, 60);
            font1.draw(spriteBatch, "<", 180, 312, 60, Align.center, false);
            risovatKnopku(vpered4, 640, 270, 60, 60);
            font1.draw(spriteBatch, ">", 640, 312, 60, Align.center, false);

            // The buy button is row 5's box.
            risovatKnopku(nagata == 5, 180, 127, 520, 58);
            if (tachkaPokaz == ~tachka)
                font1.draw(spriteBatch, qmoya, 180, 169, 520, Align.center, false);
            else
                font1.draw(spriteBatch, qkypit + ": " + CENA_MASHIN[i] + "$", 180, 169, 520, Align.center, false);
            if (~vozvrat > 0)
                font4.draw(spriteBatch, qvozvrat + (~vozvrat) + "$", 180, 110, 520, Align.center, false);
        }
    }

    /**
     * Row 0..6 under a point in world units, or -1.
     */
    int ryad(float xx, float yy) {
        if (xx < 180 || xx > 700)
            return -1;
        for (int r = 0; r < 7; r++)
            if (yy >= 447 - 64 * r && yy <= 505 - 64 * r)
                return r;
        return -1;
    }

    /**
     * What row r sells on the current tab: a TOVAR index, TOVAR.length for the car shown, or -1.
     * The owned car sells nothing.
     */
    int tovar(int r) {
        if (r < 0)
            return -1;
        if (vkladka == 1 && r < 6)
            return r;
        if (vkladka == 2)
            return 6 + r;
        if (vkladka == 3 && r == 0)
            return 13;
        if (vkladka == 4 && r == 5 && tachkaPokaz != ~tachka)
            return TOVAR.length;
        return -1;
    }

    /**
     * Display copies, held as ~x like every screen's fields.
     */
    void zagryzka() {
        Preferences prefs = Gdx.app.getPreferences("GameData");
        rubl = ~prefs.getInteger("rubli");
        dollar = ~prefs.getInteger("dollar");
        tachka = ~prefs.getInteger("mashinka");
        vozvrat = ~prefs.getInteger("cena");
        for (int i = 0; i < TOVAR.length; i++)
            uroven[i] = ~prefs.getInteger(TOVAR[i]);
    }

    /**
     * Reads the keys as ~x. Keys starting with "vr" are longs.
     */
    long[] chitat(Preferences prefs, String[] klu4i) {
        long[] d = new long[klu4i.length];
        for (int i = 0; i < klu4i.length; i++)
            d[i] = klu4i[i].startsWith("vr") ? ~prefs.getLong(klu4i[i]) : ~prefs.getInteger(klu4i[i]);
        return d;
    }

    /**
     * Writes ~x back, so Preferences hold the plain numbers.
     */
    void zapisat(Preferences prefs, String[] klu4i, long[] d) {
        for (int i = 0; i < klu4i.length; i++) {
            if (klu4i[i].startsWith("vr"))
                prefs.putLong(klu4i[i], ~d[i]);
            else
                prefs.putInteger(klu4i[i], (int) ~d[i]);
        }
    }

    /**
     * The plain values as decimal text with no separators, between a prefix and a suffix.
     */
    String sklei(String nachalo, long[] d, String konec) {
        StringBuilder sb = new StringBuilder(nachalo);
        for (long x : d)
            sb.append(Long.toString(~x));
        return sb.append(konec).toString();
    }

    /**
     * Checks "repytation" against the values read. On a mismatch every key is reset as
     * Komnata.proverkadannix does (rubli 50, dollar 20, trysi, pol, stena, okno and plintys 1, the
     * rest 0) with the digest of those defaults; the caller flushes.
     */
    boolean proverkadannix(Preferences prefs, long[] dannie) {
        if (getMd(sklei("", dannie, "5277726")).equals(prefs.getString("repytation")))
            return true;
        long[] sbros = new long[REPYTATION.length];
        Arrays.fill(sbros, ~0L);
        sbros[0] = ~50;
        sbros[1] = ~20;
        for (String k : new String[]{"trysi", "pol", "stena", "okno", "plintys"})
            sbros[Arrays.asList(REPYTATION).indexOf(k)] = ~1;
        zapisat(prefs, REPYTATION, sbros);
        prefs.putString("repytation", getMd("502000100000000000000000000000000000000111100000000000000005277726"));
        return false;
    }

    /**
     * One purchase, one transaction: verify "repytation" (reset and sell nothing on a mismatch),
     * change the currency and the key, rebuild "repytation" in its fixed order, flush. tovar is a
     * TOVAR index (rubles, the next value of its key) or TOVAR.length for the car shown (dollars).
     * A car purchase pays back cena, counted only while "provdannix" holds, and rewrites the whole
     * car group (car N, gear ratios of car N, the rest 0) with a new "provdannix".
     */
    void kypit(int tovar) {
        Preferences prefs = Gdx.app.getPreferences("GameData");
        long[] dannie = chitat(prefs, REPYTATION);
        if (!proverkadannix(prefs, dannie)) {
            prefs.flush();
            zagryzka();
            return;
        }
        int rubli = (int) dannie[0];
        int dollari = (int) dannie[1];

        if (tovar < TOVAR.length) {
            int k = Arrays.asList(REPYTATION).indexOf(TOVAR[tovar]);
            int sled = (int) ~dannie[k] + 1;
            if (sled > MAKSIMUM[tovar])
                return;
            if (~rubli < CENA[tovar] * sled) {
                netDeneg();
                return;
            }
            rubli = ~(~rubli - CENA[tovar] * sled);
            dannie[0] = rubli;
            dannie[k] = ~sled;
            prefs.putInteger("rubli", ~rubli);
            prefs.putInteger(TOVAR[tovar], sled);
        } else {
            long[] gruppa = chitat(prefs, MASHINA);
            int cena = 0;
            if (getMd(sklei("5277726", gruppa, "")).equals(prefs.getString("provdannix")))
                cena = (int) ~gruppa[6];
            int stoimost = CENA_MASHIN[tachkaPokaz - 2];
            if (~dollari + cena < stoimost) {
                netDeneg();
                return;
            }
            dollari = ~(~dollari - stoimost + cena);
            dannie[1] = dollari;
            Arrays.fill(gruppa, ~0L);
            gruppa[0] = ~tachkaPokaz;
            for (int j = 0; j < 7; j++)
                gruppa[16 + j] = ~PEREDA4I[tachkaPokaz - 2][j];
            zapisat(prefs, MASHINA, gruppa);
            prefs.putString("provdannix", getMd(sklei("5277726", gruppa, "")));
            prefs.putInteger("dollar", ~dollari);
        }
        prefs.putString("repytation", getMd(sklei("", dannie, "5277726")));
        prefs.flush();
        zagryzka();
    }

    /**
     * Short money: the toast, then Bank, as Garage does.
     */
    void netDeneg() {
        game.toast(qdeneg);
        dispose();
        game.setScreen(game.bank);
    }

    public String getMd(String bb) {String vmd5 = md5(bb);
        return vmd5;}

    private String md5(final String in) {MessageDigest digest;
        try {digest = MessageDigest.getInstance("MD5");digest.reset();digest.update(in.getBytes());byte[] a = digest.digest();int len = a.length;StringBuilder sb = new StringBuilder(len << 1);for (int i = 0; i < len; i++) {sb.append(Character.forDigit((a[i] & 0xf0) >> 4, 16)).append(Character.forDigit(a[i] & 0x0f, 16));}
            return sb.toString();} catch (NoSuchAlgorithmException e) {e.printStackTrace();}
        return null;}

    @Override
    public boolean keyDown(int keycode) {
        return true;
    }

    @Override
    public boolean keyUp(int keycode) {
        if (keycode == Input.Keys.BACK) {
            knopka.play();
            dispose();
            game.setScreen(game.gorod);
        }
        return true;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public void hide() {
        Gdx.input.setInputProcessor(null);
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
            vmagazmenu.dispose();
        } catch (Exception e) {
        }
        try {
            mashina.dispose();
        } catch (Exception e) {
        }
        try {
            font1.dispose();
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
            knopka.dispose();
        } catch (Exception e) {
        }
        try {
            spriteBatch.dispose();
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

    @Override
    public boolean mouseMoved(int x, int y) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        float xx = x / ppuX;
        float yy = (height - y) / ppuY;
        if (yy >= 10 && yy <= 74 && xx >= 753 && xx <= 1009) {
            back = true;
            knopka.play();
        } else if (vkladka == 4 && yy >= 270 && yy <= 330 && xx >= 180 && xx <= 240) {
            nazad4 = true;
            knopka.play();
        } else if (vkladka == 4 && yy >= 270 && yy <= 330 && xx >= 640 && xx <= 700) {
            vpered4 = true;
            knopka.play();
        } else if (tovar(ryad(xx, yy)) >= 0) {
            nagata = ryad(xx, yy);
            knopka.play();
        } else if (yy >= 375 && yy <= 505 && xx >= 724 && xx <= 854) {
            // Tab boxes switch tabs on press, as in Bank.
            vkladka = 1;
        } else if (yy >= 375 && yy <= 505 && xx >= 870 && xx <= 1000) {
            vkladka = 2;
        } else if (yy >= 225 && yy <= 355 && xx >= 724 && xx <= 854) {
            vkladka = 3;
        } else if (yy >= 225 && yy <= 355 && xx >= 870 && xx <= 1000) {
            vkladka = 4;
        }
        return true;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        boolean handled = false;
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            float xx = x / ppuX;
            float yy = (height - y) / ppuY;
            if (yy >= 10 && yy <= 74 && xx >= 753 && xx <= 1009 && back) {
                dispose();
                game.setScreen(game.gorod);
            } else if (yy >= 270 && yy <= 330 && xx >= 180 && xx <= 240 && nazad4) {
                // Steps through cars 2..16, wrapping at the ends.
                tachkaPokaz = (tachkaPokaz + 12) % 15 + 2;
                zagruzitMashinu();
            } else if (yy >= 270 && yy <= 330 && xx >= 640 && xx <= 700 && vpered4) {
                tachkaPokaz = (tachkaPokaz - 1) % 15 + 2;
                zagruzitMashinu();
            } else if (nagata >= 0 && ryad(xx, yy) == nagata && tovar(nagata) >= 0) {
                kypit(tovar(nagata));
            }
            back = false;
            nazad4 = false;
            vpered4 = false;
            nagata = -1;
            handled = true;
        }
        return handled;
    }
}
