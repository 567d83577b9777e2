/*
 * Android activity that starts the libGDX game with itself as the platform handler and answers the
 * core's requests. Language and user name live in "GameData" preferences, and toasts and dialogs
 * are posted to the UI thread. Profile credits go through zachislit, which checks the stored
 * "repytation" against repytation(), adds the amounts and then stores a fresh value.
 * get_bonus_delat formats arrays that only zadaem_bonus_zadania fills, so that call must come
 * first; before it every slot is 0 and reads as no task. Many remaining methods forward to the
 * Reklama, Pokypki, GooglePlay and OnlineKomnata fields or return fixed values.
 */
package ru.oblarix.jock;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Random;

/**
 * Точка входа Android: запускает игру и выполняет то, что ядро просит у платформы.
 */
public class MainActivity extends AndroidApplication implements IActivityRequestHandler {

	/**
	 * Held only in memory, so it returns to 1 whenever a new activity instance is created; HELP
	 * writes it and gethelp reads it.
	 */
	int help = 1;
	/**
	 * Like help, not persisted: each new instance starts at 402 until ZadatKM sets another value.
	 */
	int km = 402;
	int gonkaOnline = 0;
	/**
	 * Cached result of the last provInternet call; getInternet returns it as is, so it stays stale
	 * until provInternet runs again.
	 */
	int internet = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useAccelerometer = false;
		config.useCompass = false;
		// MyGame receives this activity as its handler, which is how the core reaches every method
		// below.
		initialize(new MyGame(this), config);
	}

	Preferences nastroiki() {
		// The same "GameData" store that screens open through Gdx.app.getPreferences, so values
		// written here are seen there and the reverse.
		return getPreferences("GameData");
	}

	@Override
	public void toast(final String searchQuery) {
		// Core calls arrive on the render thread, and a Toast must be created on the UI thread.
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(MainActivity.this, searchQuery, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public int getLanguage() {
		// По умолчанию язык устройства: 1 русский, 0 английский.
		int pozimolchaniu = Locale.getDefault().getLanguage().equals("ru") ? 1 : 0;
		// A stored choice wins over the locale default; with nothing stored, a device locale of
		// "ru" yields 1.
		return nastroiki().getInteger("language", pozimolchaniu);
	}

	@Override
	public void language(int lan) {
		nastroiki().putInteger("language", lan).flush();
	}

	@Override
	public int getMusika() {
		// nextInt(6) gives 0..5, so the result is 1..6, the range Brusia maps to zvyk1..zvyk6.
		return new Random().nextInt(6) + 1;
	}

	@Override
	public void provInternet(int del) {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// A null NetworkInfo, meaning no active network, counts as offline.
		internet = (info != null && info.isConnected()) ? 1 : 0;
	}

	@Override
	public int getInternet() {
		return internet;
	}

	@Override
	public void HELP(int ok) {
		help = ok;
	}

	@Override
	public int gethelp() {
		return help;
	}

	@Override
	public void ZadatKM(int km) {
		this.km = km;
	}

	@Override
	public int getKM() {
		return km;
	}

	@Override
	public void gonkaOnline(int p) {
		gonkaOnline = p;
	}

	@Override
	public int getgonkaOnline() {
		return gonkaOnline;
	}

	@Override
	public String getVersionName() {
		try {
			// Any failure in the package lookup falls through to the empty string below.
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	@Override
	public void GoMarket() {
		// Opens this app's own store page, built from the runtime package name.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
	}

	/**
	 * Напоминание о тренировке через сутки; новое заменяет старое.
	 */
	@Override
	public void Napominanie() {
		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		// Same request code 0 and same target Intent match the previous PendingIntent, and
		// FLAG_UPDATE_CURRENT reuses it, so set() replaces the pending alarm rather than adding
		// one.
		PendingIntent pi = PendingIntent.getBroadcast(this, 0, new Intent(this, Receiver.class),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		// RTC_WAKEUP uses wall-clock time and wakes the device; 24 × 60 × 60 × 1000 = 86,400,000
		// ms.
		am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 86400000L, pi);
	}

	@Override
	public long GetVrem9() {
		return System.currentTimeMillis();
	}

	@Override
	public String getNameUser() {
		// libGDX returns an empty string when the key has never been written.
		return nastroiki().getString("UserName");
	}

	@Override
	public void IZMNAME() {
		runOnUiThread(new Runnable() {
			public void run() {
				final EditText imya = new EditText(MainActivity.this);
				imya.setText(getNameUser());
				new AlertDialog.Builder(MainActivity.this).setView(imya)
						.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// Saves whatever is typed, empty text included; Cancel writes
								// nothing.
								nastroiki().putString("UserName", imya.getText().toString()).flush();
							}
						}).setNegativeButton(android.R.string.cancel, null).show();
			}
		});
	}

	/**
	 * Ключи профиля в порядке, по которому считается "repytation" (как в Komnata.proverkadannix).
	 */
	static final String[] PROFIL = {"rubli", "dollar", "krytost", "mishci", "trysi", "shorti", "futbolka", "napulsnik",
			"botinki", "kepki", "mebel", "tymba", "chasi", "vremraboti", "obmanvremeni", "kakairabota", "zarabotalvsego",
			"shoper", "vremzadania1", "vremzadania2", "vremzadania3", "vremzadania4", "vremzadania5", "vremzadania6",
			"vremzadania7", "vremzadania8", "kypta4ki", "vsegozadaie1", "vsegozadaie2", "vsegozadaie3", "vsegozadaie4",
			"vsegozadaie5", "vsegozadaie6", "vsegozadaie7", "vsegozadaie8", "videoposmotrel", "protein", "pol", "stena",
			"okno", "plintys", "vremzadania9", "vremzadania10", "vremzadania11", "vremzadania12", "vsegozadaie9",
			"vsegozadaie10", "vsegozadaie11", "vsegozadaie12", "vremzadania13", "vremzadania14", "vremzadania15",
			"vremzadania16", "vsegozadaie13", "vsegozadaie14", "vsegozadaie15", "vsegozadaie16"};

	/**
	 * Concatenates every PROFIL value with no separators. Keys starting with "vrem" are read with
	 * getLong and the rest with getInteger, matching how Brusia reads them, and missing keys read
	 * as 0. Reading a key with the other type, or changing the order, gives a different digit
	 * string and a failed check.
	 */
	String repytation(Preferences prefs) {
		StringBuilder dlaproverki = new StringBuilder();
		for (String kluch : PROFIL) {
			dlaproverki.append(kluch.startsWith("vrem") ? prefs.getLong(kluch) : prefs.getInteger(kluch));
		}
		// The fixed suffix is appended after the last value, exactly as in the strings Brusia
		// hashes.
		return md5(dlaproverki.append("5277726").toString());
	}

	String md5(String in) {
		try {
			byte[] a = MessageDigest.getInstance("MD5").digest(in.getBytes());
			// MD5 gives 16 bytes, so the result is 32 lowercase hex characters, two per byte.
			StringBuilder sb = new StringBuilder(a.length << 1);
			for (byte b : a) {
				sb.append(Character.forDigit((b & 0xf0) >> 4, 16));
				sb.append(Character.forDigit(b & 0x0f, 16));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			return "";
		}
	}

	/**
	 * Одна операция с профилем: проверить "repytation", прибавить, пересчитать и сохранить. Если
	 * сумма не сходится, ничего не начисляется: экран при следующей проверке сбросит профиль.
	 */
	void zachislit(String[] kluchi, int[] skoko) {
		Preferences prefs = nastroiki();
		// On a mismatch nothing is written, neither values nor hash.
		if (!repytation(prefs).equals(prefs.getString("repytation"))) {
			return;
		}
		for (int i = 0; i < kluchi.length; i++) {
			// Missing keys start from 0; amounts may be negative and subtract.
			prefs.putInteger(kluchi[i], prefs.getInteger(kluchi[i]) + skoko[i]);
		}
		// Flushing before recomputing makes repytation hash the values just written; the new hash
		// is then stored and flushed on its own.
		prefs.flush();
		prefs.putString("repytation", repytation(prefs)).flush();
	}

	/**
	 * Дневной бонус: рубли и доллары приходят в виде ~x.
	 */
	@Override
	public void BonusDay(int sog, int otr) {
		// Amounts arrive inverted: BonusDay(-51, -6) adds 50 rubli and 5 dollar.
		zachislit(new String[] {"rubli", "dollar"}, new int[] {~sog, ~otr});
	}

	// Бонусные задания: id 1..16 упражнения (как у ZachislBonusHour), 17 гонки, 18..30 нет задания.
	static final String[][] BONUSI = {
			{"Приседания", "Пресс", "Отжимания", "Ноги", "Бег", "Гантели", "Штанга", "Жим лежа", "Гиря лежа",
					"Брусья", "Гиря присед", "Тренажер", "Задание 5", "Задание 6", "Задание 7", "Задание 8", "Гонки"},
			{"Squats", "Abs", "Push-ups", "Legs", "Running", "Dumbbells", "Barbell", "Bench press", "Kettlebell lying",
					"Dips", "Kettlebell squat", "Machine", "Task 5", "Task 6", "Task 7", "Task 8", "Races"}};
	/**
	 * Three slots; index i holds the data of keys bonus(i+1), skokobonus(i+1) and
	 * bonussdelano(i+1).
	 */
	int[] bonus = new int[3];
	int[] skokobonus = new int[3];
	int[] sdelano = new int[3];

	@Override
	public void ZachislBonusHour(int id, int skoko) {
		Preferences prefs = nastroiki();
		for (int i = 1; i <= 3; i++) {
			// Every slot whose task id matches advances, so two slots with the same id both grow.
			// These keys are outside PROFIL, so no hash is updated.
			if (prefs.getInteger("bonus" + i) == id) {
				prefs.putInteger("bonussdelano" + i, prefs.getInteger("bonussdelano" + i) + skoko);
			}
		}
		prefs.flush();
	}

	@Override
	public void zadaem_bonus_zadania() {
		Preferences prefs = nastroiki();
		for (int i = 0; i < 3; i++) {
			// In-memory copies; progress added later by ZachislBonusHour shows only after this
			// method runs again.
			bonus[i] = prefs.getInteger("bonus" + (i + 1));
			skokobonus[i] = prefs.getInteger("skokobonus" + (i + 1));
			sdelano[i] = prefs.getInteger("bonussdelano" + (i + 1));
		}
	}

	@Override
	public String get_bonus_delat(int nom) {
		// nom must be 1..6: 1 and 2 map to slot 0, 3 and 4 to slot 1, 5 and 6 to slot 2; odd asks
		// for the title, even for the progress text.
		int i = (nom - 1) / 2;
		boolean ru = getLanguage() == 1;
		// Ids outside 1..17 give the no-task title and an empty progress line.
		if (bonus[i] < 1 || bonus[i] > 17) {
			return nom % 2 == 1 ? (ru ? "Нет задания" : "No task") : "";
		}
		if (nom % 2 == 1) {
			// Ids are 1-based, so 17 maps to index 16, "Гонки" or "Races".
			return BONUSI[ru ? 0 : 1][bonus[i] - 1];
		}
		// The shown count is capped at the target: 12 done of 10 gives "10 / 10  Done!"; a target
		// of 0 shows "0 / 0" and counts as done.
		return Math.min(sdelano[i], skokobonus[i]) + " / " + skokobonus[i]
				+ (sdelano[i] >= skokobonus[i] ? (ru ? "  Выполнено!" : "  Done!") : "");
	}

	/**
	 * Просьба оценить игру: "оценить" открывает магазин, "позже" откладывает на 12 часов.
	 */
	@Override
	public void PostOcenka() {
		runOnUiThread(new Runnable() {
			public void run() {
				boolean ru = getLanguage() == 1;
				new AlertDialog.Builder(MainActivity.this)
						.setMessage(ru ? "Нравится игра? Оцените её!" : "Do you like the game? Rate it!")
						.setPositiveButton(ru ? "Оценить" : "Rate", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								nastroiki().putInteger("postocenka2", 27).flush();
								GoMarket();
							}
						})
						.setNegativeButton(ru ? "Позже" : "Later", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// Stores the moment "Later" was pressed as epoch milliseconds;
								// dismissing the dialog another way runs neither handler and
								// stores nothing.
								nastroiki().putLong("postocenka1", System.currentTimeMillis()).flush();
							}
						}).show();
			}
		});
	}

	// Реклама, покупки, Google Play и онлайн-гонка идут через заглушки служб (stubs/servisi).
	final Reklama reklama = new Reklama();
	final Pokypki pokypki = new Pokypki();
	final GooglePlay googlePlay = new GooglePlay();
	final OnlineKomnata komnata = new OnlineKomnata();

	@Override
	public void tabJoy() {
	}

	@Override
	public void showAds(boolean show) {
	}

	@Override
	public void megstranichnii(int i) {
	}

	@Override
	public int getAdw() {
		// Brusia computes its banner height as (int)(getAdw()/ppuY)+1, so with 0 here an online
		// screen reserves 1 unit.
		return 0;
	}

	@Override
	public int getAdwWeight() {
		return 0;
	}

	@Override
	public void watchvideo(int i) {
		// The argument is ignored; every call requests the same video.
		reklama.video();
	}

	@Override
	public int getUnityPokazal() {
		return reklama.pokazal;
	}

	@Override
	public int getGotovUnity() {
		return 0;
	}

	@Override
	public int posmotrelDa() {
		return reklama.prosmotri;
	}

	/**
	 * Video забрал просмотры в свой счётчик: они сохраняются в профиле, потому что Video.obmen
	 * читает просмотры из "GameData".
	 */
	@Override
	public void zachislilDa() {
		// Moves the counted views into the checked profile; zeroing afterwards keeps a later call
		// from adding the same views again.
		zachislit(new String[] {"videoposmotrel"}, new int[] {reklama.prosmotri});
		reklama.prosmotri = 0;
	}

	@Override
	public void Kypit(int kypit) {
		pokypki.kypit(kypit);
	}

	@Override
	public int getRemoveADS() {
		return pokypki.est(16);
	}

	@Override
	public int getYdvoeniemishc() {
		// Brusia doubles the credited mishci when this returns 1.
		return pokypki.est(17);
	}

	@Override
	public int getBonusRaboti() {
		return pokypki.est(18);
	}

	@Override
	public int getSkokPokypok() {
		return pokypki.skoko();
	}

	@Override
	public int getBonusValuta1() {
		return 0;
	}

	@Override
	public int getBonusValuta2() {
		return 0;
	}

	@Override
	public int getBonusValuta3() {
		return 0;
	}

	@Override
	public void voitiGoogle() {
		googlePlay.voiti();
	}

	@Override
	public int getSignGoogle() {
		return googlePlay.voshel;
	}

	@Override
	public void dostigenie() {
	}

	@Override
	public void leaderboards() {
	}

	@Override
	public void Archiem(int i) {
	}

	@Override
	public void postleader(int giranotgim, int giratank, int vis, int brus,
			int bruc, int kamaz, int mersed, int spidply, int industr,
			int mas1000, int mas1500, int kmlvl, int kmgod, int vorka,
			int skelet, int vorkastop, int vorkavpered) {
	}

	@Override
	public int TimeProverka() {
		// With 1 returned, Brusia calls postleader after every saved session.
		return 1;
	}

	@Override
	public void Time() {
	}

	@Override
	public int TimeDetected() {
		return 0;
	}

	@Override
	public void ProveritVersionGame() {
	}

	@Override
	public int getVersionGame() {
		return 0;
	}

	@Override
	public void soobshenie() {
	}

	@Override
	public int getSoobshenie() {
		return 0;
	}

	@Override
	public void ZadanieBonus() {
	}

	@Override
	public void StartOnlineGame() {
		komnata.start();
	}

	@Override
	public void PokinytGonky() {
		komnata.pokinyt();
	}

	@Override
	public int WaitGorod() {
		return komnata.zhdem;
	}

	@Override
	public int getPoluchilOn() {
		return komnata.poluchilOn;
	}

	@Override
	public int getpoluchil9() {
		return komnata.poluchil9;
	}

	@Override
	public void s4et(String nazv, int tip, int mass, int maxs, float rad,
			int moshn, int kolv, int centPered, int per1, int per2, int per3,
			int per4, int per5, int per6, long vreD, long vreU, long vreO,
			long vrePn, long vrePt, long vreP, int nitro, int lvlup) {
		// Packs ints as 0 tip, 1 mass, 2 maxs, 3 kolv, 4 centPered, 5..10 per1..per6, 11 nitro, 12
		// lvlup, and longs as 0..5 in argument order; the getters below index mashina and vrm with
		// this same layout.
		komnata.otpravit(nazv, rad, moshn, new int[] {tip, mass, maxs, kolv, centPered, per1, per2, per3, per4, per5, per6,
				nitro, lvlup}, new long[] {vreD, vreU, vreO, vrePn, vrePt, vreP});
	}

	@Override
	public String getNameIgrok() {
		return komnata.imya;
	}

	@Override
	public int getta4kaIgrok() {
		// Index 0 of the layout used by s4et; the getters down to getLvlUpdate read indices 0..12.
		return komnata.mashina[0];
	}

	@Override
	public int getmassaIgrok() {
		return komnata.mashina[1];
	}

	@Override
	public int getmaxspeedIgrok() {
		return komnata.mashina[2];
	}

	@Override
	public float getradiusIgrok() {
		return komnata.radius;
	}

	@Override
	public float getmoshnostIgrok() {
		return komnata.moshnost;
	}

	@Override
	public int getkolvoperedachIgrok() {
		return komnata.mashina[3];
	}

	@Override
	public int getglavnoeperedatochnoeIgrok() {
		return komnata.mashina[4];
	}

	@Override
	public int getperedatochn1Igrok() {
		return komnata.mashina[5];
	}

	@Override
	public int getperedatochn2Igrok() {
		return komnata.mashina[6];
	}

	@Override
	public int getperedatochn3Igrok() {
		return komnata.mashina[7];
	}

	@Override
	public int getperedatochn4Igrok() {
		return komnata.mashina[8];
	}

	@Override
	public int getperedatochn5Igrok() {
		return komnata.mashina[9];
	}

	@Override
	public int getperedatochn6Igrok() {
		return komnata.mashina[10];
	}

	@Override
	public int gettunNitro() {
		return komnata.mashina[11];
	}

	@Override
	public int getLvlUpdate() {
		return komnata.mashina[12];
	}

	@Override
	public long getvrm1() {
		// vrm indices 0..5 follow the order of the long arguments of s4et.
		return komnata.vrm[0];
	}

	@Override
	public long getvrm2() {
		return komnata.vrm[1];
	}

	@Override
	public long getvrm3() {
		return komnata.vrm[2];
	}

	@Override
	public long getvrm4() {
		return komnata.vrm[3];
	}

	@Override
	public long getvrm5() {
		return komnata.vrm[4];
	}

	@Override
	public long getvrm6() {
		return komnata.vrm[5];
	}
}
