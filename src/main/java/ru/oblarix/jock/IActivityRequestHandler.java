/*
 * Declares the calls the game code makes into its host platform. MyGame holds one implementation
 * and forwards each of its wrapper methods to a member here, sometimes under a different name, so
 * any state behind these getters lives in the implementing class. Nothing in the interface fixes
 * an order of calls.
 */
package ru.oblarix.jock;

public interface IActivityRequestHandler {

	public void toast(String searchQuery);

	public void tabJoy();

	/**
	 * MyGame.banner passes true only when its argument is 1, and false for every other value.
	 */
	public void showAds(boolean show);

	public void dostigenie();// Показать достижение гугл

	public int getLanguage();// Получить язык

	public int getkolvoperedachIgrok();

	public int getglavnoeperedatochnoeIgrok();

	public int getperedatochn1Igrok();

	public int getperedatochn2Igrok();

	public int getperedatochn3Igrok();

	public int getperedatochn4Igrok();

	public int getperedatochn5Igrok();

	public int getperedatochn6Igrok();

	public long getvrm1();

	public long getvrm2();

	public long getvrm3();

	public long getvrm4();

	public long getvrm5();

	public long getvrm6();

	public int getta4kaIgrok();

	public int getpoluchil9();

	public float getmoshnostIgrok();

	public int getmassaIgrok();

	public float getradiusIgrok();

	public int getmaxspeedIgrok();

	/**
	 * Reached through MyGame.pokazsoobshssaita.
	 */
	public void soobshenie();

	public void Napominanie();

	public int gettunNitro();

	public int getgonkaOnline();

	/**
	 * Receives seventeen ints in the same positional order that MyGame.postleader takes them, so
	 * adding or moving one means changing both signatures together.
	 */
	public void postleader(int giranotgim, int giratank, int vis, int brus,
			int bruc, int kamaz, int mersed, int spidply, int industr,
			int mas1000, int mas1500, int kmlvl, int kmgod, int vorka,
			int skelet, int vorkastop, int vorkavpered);

	public void leaderboards();

	public void megstranichnii(int i);

	public void watchvideo(int i);

	/**
	 * Reached through MyGame.unlokArch, which passes its index unchanged.
	 */
	public void Archiem(int i);

	public int getSignGoogle();

	public void language(int lan);

	/**
	 * Reached through MyGame.internet with the same argument.
	 */
	public void provInternet(int del);

	public int getMusika();

	public int getInternet();

	public long GetVrem9();

	public int posmotrelDa();

	/**
	 * Reached through MyGame.obnulprosmotr.
	 */
	public void zachislilDa();

	public int getAdw();

	public int getBonusValuta1();

	public int getBonusValuta2();

	public int getBonusValuta3();

	public int getAdwWeight();

	/**
	 * Reached through MyGame.billing with the same argument.
	 */
	public void Kypit(int kypit);

	public void voitiGoogle();

	public void HELP(int ok);

	public int gethelp();

	public void StartOnlineGame();

	public void PokinytGonky();

	public void ProveritVersionGame();

	public int getVersionGame();

	public String getVersionName();

	public void PostOcenka();

	public void GoMarket();

	public String getNameUser();

	public void IZMNAME();

	public void gonkaOnline(int p);

	/**
	 * Takes twenty-two values purely by position, and MyGame.s4et uses other parameter names for
	 * them. For example, its ta4ka arrives here as tip, its vrm1 to vrm6 arrive as vreD through
	 * vreP, and its up arrives as lvlup.
	 */
	public void s4et(String nazv, int tip, int mass, int maxs, float rad,
			int moshn, int kolv, int centPered, int per1, int per2, int per3,
			int per4, int per5, int per6, long vreD, long vreU, long vreO,
			long vrePn, long vrePt, long vreP, int nitro, int lvlup);

	public String getNameIgrok();

	public int getKM();//  Получить количество КМ 

	public void ZadatKM(int km);

	public int getGotovUnity();// Готовность рекламы 

	public int getLvlUpdate();

	public void Time();

	public int TimeDetected();

	public int TimeProverka();

	public void BonusDay(int sog, int otr);

	public int getPoluchilOn();

	public int WaitGorod();// Проверка, нужно ждать загрузку или можно продолжать. 

	public void ZadanieBonus();

	public void ZachislBonusHour(int bonus, int skoko);// Зачислиьт бонус. 

	public int getUnityPokazal();// 	Подтвердить загрузку рекламы 

	public int getSkokPokypok();

	public int getBonusRaboti();

	public int getYdvoeniemishc();

	public int getRemoveADS();

	public int getSoobshenie();

	public String get_bonus_delat(int bonus);

	public void zadaem_bonus_zadania();

}
