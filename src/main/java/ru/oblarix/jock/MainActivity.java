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

import java.util.Locale;
import java.util.Random;

/**
 * Точка входа Android: запускает игру и выполняет то, что ядро просит у платформы.
 */
public class MainActivity extends AndroidApplication implements IActivityRequestHandler {

	int help = 1;
	int km = 402;
	int gonkaOnline = 0;
	int internet = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useAccelerometer = false;
		config.useCompass = false;
		initialize(new MyGame(this), config);
	}

	Preferences nastroiki() {
		return getPreferences("GameData");
	}

	@Override
	public void toast(final String searchQuery) {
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
		return nastroiki().getInteger("language", pozimolchaniu);
	}

	@Override
	public void language(int lan) {
		nastroiki().putInteger("language", lan).flush();
	}

	@Override
	public int getMusika() {
		return new Random().nextInt(6) + 1;
	}

	@Override
	public void provInternet(int del) {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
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
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	@Override
	public void GoMarket() {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
	}

	/**
	 * Напоминание о тренировке через сутки; новое заменяет старое.
	 */
	@Override
	public void Napominanie() {
		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		PendingIntent pi = PendingIntent.getBroadcast(this, 0, new Intent(this, Receiver.class),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 86400000L, pi);
	}

	@Override
	public long GetVrem9() {
		return System.currentTimeMillis();
	}

	@Override
	public String getNameUser() {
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
								nastroiki().putString("UserName", imya.getText().toString()).flush();
							}
						}).setNegativeButton(android.R.string.cancel, null).show();
			}
		});
	}

	// Рекламы, покупок, Google Play и онлайн-гонок здесь нет: ответы отсутствующей службы.

	@Override
	public void tabJoy() {
	}

	@Override
	public void showAds(boolean show) {
	}

	@Override
	public void dostigenie() {
	}

	@Override
	public void leaderboards() {
	}

	@Override
	public void megstranichnii(int i) {
	}

	@Override
	public void watchvideo(int i) {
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
	public int getSignGoogle() {
		return 0;
	}

	@Override
	public void voitiGoogle() {
	}

	@Override
	public int posmotrelDa() {
		return 0;
	}

	@Override
	public void zachislilDa() {
	}

	@Override
	public int getAdw() {
		return 0;
	}

	@Override
	public int getAdwWeight() {
		return 0;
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
	public void Kypit(int kypit) {
	}

	@Override
	public void ProveritVersionGame() {
	}

	@Override
	public int getVersionGame() {
		return 0;
	}

	@Override
	public void PostOcenka() {
	}

	@Override
	public void Time() {
	}

	@Override
	public int TimeDetected() {
		return 0;
	}

	@Override
	public int TimeProverka() {
		return 0;
	}

	@Override
	public void BonusDay(int sog, int otr) {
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
	public void ZachislBonusHour(int bonus, int skoko) {
	}

	@Override
	public String get_bonus_delat(int bonus) {
		return "";
	}

	@Override
	public void zadaem_bonus_zadania() {
	}

	@Override
	public int getGotovUnity() {
		return 0;
	}

	@Override
	public int getUnityPokazal() {
		return 0;
	}

	@Override
	public int getSkokPokypok() {
		return 0;
	}

	@Override
	public int getBonusRaboti() {
		return 0;
	}

	@Override
	public int getYdvoeniemishc() {
		return 0;
	}

	@Override
	public int getRemoveADS() {
		return 0;
	}

	@Override
	public void StartOnlineGame() {
	}

	@Override
	public void PokinytGonky() {
	}

	@Override
	public int WaitGorod() {
		return 0;
	}

	@Override
	public int getPoluchilOn() {
		return 0;
	}

	@Override
	public int getpoluchil9() {
		return 0;
	}

	@Override
	public void s4et(String nazv, int tip, int mass, int maxs, float rad,
			int moshn, int kolv, int centPered, int per1, int per2, int per3,
			int per4, int per5, int per6, long vreD, long vreU, long vreO,
			long vrePn, long vrePt, long vreP, int nitro, int lvlup) {
	}

	@Override
	public String getNameIgrok() {
		return "";
	}

	@Override
	public int getta4kaIgrok() {
		return 0;
	}

	@Override
	public int getmassaIgrok() {
		return 0;
	}

	@Override
	public int getmaxspeedIgrok() {
		return 0;
	}

	@Override
	public float getradiusIgrok() {
		return 0;
	}

	@Override
	public float getmoshnostIgrok() {
		return 15f;
	}

	@Override
	public int getkolvoperedachIgrok() {
		return 0;
	}

	@Override
	public int getglavnoeperedatochnoeIgrok() {
		return 0;
	}

	@Override
	public int getperedatochn1Igrok() {
		return 0;
	}

	@Override
	public int getperedatochn2Igrok() {
		return 0;
	}

	@Override
	public int getperedatochn3Igrok() {
		return 0;
	}

	@Override
	public int getperedatochn4Igrok() {
		return 0;
	}

	@Override
	public int getperedatochn5Igrok() {
		return 0;
	}

	@Override
	public int getperedatochn6Igrok() {
		return 0;
	}

	@Override
	public long getvrm1() {
		return 0;
	}

	@Override
	public long getvrm2() {
		return 0;
	}

	@Override
	public long getvrm3() {
		return 0;
	}

	@Override
	public long getvrm4() {
		return 0;
	}

	@Override
	public long getvrm5() {
		return 0;
	}

	@Override
	public long getvrm6() {
		return 0;
	}

	@Override
	public int gettunNitro() {
		return 0;
	}

	@Override
	public int getLvlUpdate() {
		return 0;
	}
}
