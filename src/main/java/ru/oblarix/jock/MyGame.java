/*
 * Bridges the libGDX game to a platform handler. The constructor stores an
 * IActivityRequestHandler, and create() builds one instance of each screen, stores it in a public
 * field with this game as its constructor argument, and then shows the intro. Every other method
 * forwards straight to the handler, so it is the only route from this class to the platform. The
 * handler must be supplied before any forwarding method runs, and the screen fields stay null
 * until the framework calls create().
 */
package ru.oblarix.jock;

import com.badlogic.gdx.Game;

import ru.oblarix.jock.screens.Bank;
import ru.oblarix.jock.screens.Brusia;
import ru.oblarix.jock.screens.Garage;
import ru.oblarix.jock.screens.Giralega;
import ru.oblarix.jock.screens.Giraprused;
import ru.oblarix.jock.screens.Gonki;
import ru.oblarix.jock.screens.Gorod;
import ru.oblarix.jock.screens.Help;
import ru.oblarix.jock.screens.IntroScreen;
import ru.oblarix.jock.screens.Komnata;
import ru.oblarix.jock.screens.Magazin;
import ru.oblarix.jock.screens.Office;
import ru.oblarix.jock.screens.Trenager1;
import ru.oblarix.jock.screens.Video;
import ru.oblarix.jock.screens.ZadanBeg;
import ru.oblarix.jock.screens.ZadanGantel;
import ru.oblarix.jock.screens.ZadanGimlega;
import ru.oblarix.jock.screens.ZadanNogi;
import ru.oblarix.jock.screens.ZadanOtgimanie;
import ru.oblarix.jock.screens.ZadanPress;
import ru.oblarix.jock.screens.ZadanPrisel;
import ru.oblarix.jock.screens.ZadanShtanga;
import ru.oblarix.jock.screens.Zadania;
import ru.oblarix.jock.screens.Zadanie5;
import ru.oblarix.jock.screens.Zadanie6;
import ru.oblarix.jock.screens.Zadanie7;
import ru.oblarix.jock.screens.Zadanie8;

public class MyGame extends Game {

	/**
	 * Every screen field stays null until create() runs; after that it holds the instance built
	 * there.
	 */
	public IntroScreen intro;
	public Komnata komnata;
	public Gorod gorod;
	public Magazin magaz;
	public Office office;
	public Bank bank;
	public ZadanPrisel zadanieprisel;
	public ZadanOtgimanie zadanotgim;
	public ZadanPress zadanpress;
	public ZadanNogi zadannogi;
	public Zadania zadania;
	public Video video;
	public ZadanGantel zadangantel;
	public ZadanShtanga zadanshtanga;
	public ZadanBeg zadanbeg;
	public ZadanGimlega zadanlega;
	public Gonki gonki;
	public Garage garage;
	public Help help;
	public Giralega legagira;
	public Brusia brusia;
	public Giraprused girasid9;
	public Trenager1 treng1;
	public Zadanie5 zadanie5;
	public Zadanie6 zadanie6;
	public Zadanie7 zadanie7;
	public Zadanie8 zadanie8;
	/**
	 * Set only by the constructor and dereferenced by every forwarding method below. A null
	 * handler therefore fails with a NullPointerException on the first forwarded call, not at
	 * construction.
	 */
	private IActivityRequestHandler myRequestHandler;

	public MyGame(IActivityRequestHandler myRequestHandler) {
		this.myRequestHandler = myRequestHandler;
	}
	/**
	 * Точка входа, создаем все нужные экраны
	 */

	@Override
	public void create() {
		// Screens are built in this order, so a screen constructor that reads a field of this game
		// sees null for every screen built after it.
		intro = new IntroScreen(this);
		komnata = new Komnata(this);
		gorod = new Gorod(this);
		magaz = new Magazin(this);
		office = new Office(this);
		bank = new Bank(this);
		zadanieprisel = new ZadanPrisel(this);
		zadanotgim = new ZadanOtgimanie(this);
		zadanpress = new ZadanPress(this);
		zadannogi = new ZadanNogi(this);
		zadania = new Zadania(this);
		video = new Video(this);
		zadangantel = new ZadanGantel(this);
		zadanshtanga = new ZadanShtanga(this);
		zadanbeg = new ZadanBeg(this);
		zadanlega = new ZadanGimlega(this);
		gonki = new Gonki(this);
		garage = new Garage(this);
		help = new Help(this);
		legagira = new Giralega(this);
		brusia = new Brusia(this);
		girasid9 = new Giraprused(this);
		treng1 = new Trenager1(this);
		zadanie5 = new Zadanie5(this);
		zadanie6 = new Zadanie6(this);
		zadanie7 = new Zadanie7(this);
		zadanie8 = new Zadanie8(this);

		// The intro is shown only after all screen fields are assigned, so any of them it reads
		// from then on is already set.
		setScreen(intro);

	}

	/**
	 * переопределяем изменение размера окна
	 * 
	 */

	@Override
	public void resize(int width, int height) {
		
	}

	/**
	 * Passes all seventeen ints through unchanged and in the same order, so the handler's
	 * parameter list must match this one position for position.
	 */
	public void postleader(int giranotgim, int giratank, int vis, int brus,
			int bruc, int kamaz, int mersed, int spidply, int industr,
			int mas1000, int mas1500, int kmlvl, int kmgod, int vorka,
			int skelet, int vorkastop, int vorkavpered) {
		myRequestHandler.postleader(giranotgim, giratank, vis, brus, bruc,
				kamaz, mersed, spidply, industr, mas1000, mas1500, kmlvl,
				kmgod, vorka, skelet, vorkastop, vorkavpered);
	}

	public void leaderboards() {
		myRequestHandler.leaderboards();
	}

	public void dostigenie() {
		myRequestHandler.dostigenie();
	}

	/**
	 * Forwards the index unchanged to the handler's Archiem, so callers use this name while the
	 * platform side implements Archiem.
	 */
	public void unlokArch(int i) {

		myRequestHandler.Archiem(i);
	}
	
	public int getMusika() {
		return(myRequestHandler.getMusika());
	}
	
	public int getLanguage() {
		return(myRequestHandler.getLanguage());
	}

	public int getSignGoogle() {

		return (myRequestHandler.getSignGoogle());
	}

	public void toast(String searchQuery) {
		myRequestHandler.toast(searchQuery);
	}

	public void language(int lan) {

		myRequestHandler.language(lan);
	}

	/**
	 * Maps to provInternet on the handler and passes the argument unchanged.
	 */
	public void internet(int del) {

		myRequestHandler.provInternet(del);
	}

	/**
	 * Turns an int flag into the boolean that showAds expects. A value of 1 gives true, and any
	 * other value, such as 0 or 2, gives false.
	 */
	public void banner(int a) {
		if (a == 1) {
			myRequestHandler.showAds(true);
		} else {
			myRequestHandler.showAds(false);
		}

	}

	public int getAdw() {

		return (myRequestHandler.getAdw());
	}

	public int getAdwWeight() {

		return (myRequestHandler.getAdwWeight());
	}

	public int posmotrelDa() {

		return myRequestHandler.posmotrelDa();
	}

	public int getInternet() {
		return myRequestHandler.getInternet();
	}

	public long GetVrem9() {
		return myRequestHandler.GetVrem9();
	}

	public void megstranichnii(int i) {

		myRequestHandler.megstranichnii(i);
	}

	public void watchvideo(int i) {
		myRequestHandler.watchvideo(i);
	}

	/**
	 * Forwards to zachislilDa, the handler-side name for this call.
	 */
	public void obnulprosmotr() {
		myRequestHandler.zachislilDa();
	}

	/**
	 * Forwards the purchase argument unchanged to the handler's Kypit.
	 */
	public void billing(int kypit) {

		myRequestHandler.Kypit(kypit);
	}

	public void ProveritVersionGame() {

		myRequestHandler.ProveritVersionGame();

	}

	public int getVersionGame() {

		return myRequestHandler.getVersionGame();
	}

	public String getVersionName() {
		return myRequestHandler.getVersionName();
	}

	public void GoMarket() {

		myRequestHandler.GoMarket();
	}

	public void PostOcenka() {

		myRequestHandler.PostOcenka();
	}

	public void Time() {
		myRequestHandler.Time();

	}

	public int TimeDetected() {
		return (myRequestHandler.TimeDetected());

	}

	public int TimeProverka() {
		return (myRequestHandler.TimeProverka());

	}

	public void BonusDay(int sog, int otr) {
		myRequestHandler.BonusDay(sog, otr);

	}

	public void tabJoy() {
		myRequestHandler.tabJoy();

	}

	public void voitiGoogle() {

		myRequestHandler.voitiGoogle();
	}

	public int getBonusValuta1() {
		return (myRequestHandler.getBonusValuta1());
	}

	public int getBonusValuta2() {
		return (myRequestHandler.getBonusValuta2());
	}

	public int getBonusValuta3() {
		return (myRequestHandler.getBonusValuta3());
	}

	/**
	 * Forwards to the handler's soobshenie.
	 */
	public void pokazsoobshssaita() {
		myRequestHandler.soobshenie();

	}
	public void HELP(int ok) {
		myRequestHandler.HELP(ok);

	}
	public int gethelp() {
		return (myRequestHandler.gethelp());
	}
	public void StartOnlineGame(){
		
		myRequestHandler.StartOnlineGame();
		
	}
	
/**
 * Forwards twenty-two values by position to the handler's s4et, which uses different parameter
 * names. Here ta4ka arrives as tip, vrm1 to vrm6 arrive as vreD through vreP, and up arrives as
 * lvlup. Any edit to either list must keep both in the same order.
 */
public void s4et(String name,int ta4ka,int massa,int maxspeed,float radius,int moshnost,int kolvoperedach,int glavnoeperedatochnoe,int peredatochn1,int peredatochn2,
		        int peredatochn3,int peredatochn4,int peredatochn5,int peredatochn6,long vrm1,long vrm2,long vrm3,long vrm4,long vrm5,long vrm6,int nitro,int up){
	
	myRequestHandler.s4et(name, ta4ka, massa, maxspeed, radius, moshnost, kolvoperedach, glavnoeperedatochnoe,
					peredatochn1, peredatochn2, peredatochn3, peredatochn4, peredatochn5, peredatochn6, vrm1, vrm2, vrm3, vrm4, vrm5, vrm6,nitro,up);	
	
}

public void PokinytGonky(){
	
	myRequestHandler.PokinytGonky();
	
	
}

public void Napominanie(){
	
	myRequestHandler.Napominanie();
	
	
}

/**
 * Each getter from here to getKM returns whatever the handler returns at the moment of the call.
 * Nothing is cached here, so repeated calls can see different values.
 */
public String getNameIgrok() {
	return (myRequestHandler.getNameIgrok());
}
public int getta4kaIgrok() {
	return (myRequestHandler.getta4kaIgrok());
}
public int getmassaIgrok() {
	return (myRequestHandler.getmassaIgrok());
}
public int getmaxspeedIgrok() {
	return (myRequestHandler.getmaxspeedIgrok());
}
public float getradiusIgrok() {
	return (myRequestHandler.getradiusIgrok());
}
public float getmoshnostIgrok() {
	return (myRequestHandler.getmoshnostIgrok());
}
public int getkolvoperedachIgrok() {
	return (myRequestHandler.getkolvoperedachIgrok());
}
public int getglavnoeperedatochnoeIgrok() {
	return (myRequestHandler.getglavnoeperedatochnoeIgrok());
}
public int getperedatochn1Igrok() {
	return (myRequestHandler.getperedatochn1Igrok());
}
public int getperedatochn2Igrok() {
	return (myRequestHandler.getperedatochn2Igrok());
}
public int getperedatochn3Igrok() {
	return (myRequestHandler.getperedatochn3Igrok());
}
public int getperedatochn4Igrok() {
	return (myRequestHandler.getperedatochn4Igrok());
}
public int getperedatochn5Igrok() {
	return (myRequestHandler.getperedatochn5Igrok());
}
public int getperedatochn6Igrok() {
	return (myRequestHandler.getperedatochn6Igrok());
}
/**
 * getvrm1 through getvrm6 return long, matching the long vrm parameters that s4et sends, while the
 * getters above return int, float or String.
 */
public long getvrm1() {
	return (myRequestHandler.getvrm1());
}
public long getvrm2() {
	return  (myRequestHandler.getvrm2());
}
public long getvrm3() {
	return (myRequestHandler.getvrm3());
}
public long getvrm4() {
	return (myRequestHandler.getvrm4());
}
public long getvrm5() {
	return (myRequestHandler.getvrm5());
}
public long getvrm6() {
	return (myRequestHandler.getvrm6());
}
public int gettunNitro() {
	return (myRequestHandler.gettunNitro());
}
public int getgonkaOnline() {
	return (myRequestHandler.getgonkaOnline());
}
/**
 * Forwards p unchanged to the handler's gonkaOnline; the value is read back through getgonkaOnline
 * above.
 */
public void gonkaOnline(int p) {
	    myRequestHandler.gonkaOnline(p);

}
public String getNameUser() {
	return (myRequestHandler.getNameUser());
}
public void IZMNAME() {
	 myRequestHandler.IZMNAME();

}
public int getKM() {
	return (myRequestHandler.getKM());
}
/**
 * Forwards p unchanged to the handler's ZadatKM; the value is read back through getKM.
 */
public void ZadatKM(int p) {

	myRequestHandler.ZadatKM(p);
	
}
public int getLvlUpdate() {
	return (myRequestHandler.getLvlUpdate());
}
public int getPoluchilOn() {
	return (myRequestHandler.getPoluchilOn());
}
public int getpoluchil9() {
	return (myRequestHandler.getpoluchil9());
}
public int WaitGorod(){
	return (myRequestHandler.WaitGorod());
}

public void ZadanieBonus(){
			
			myRequestHandler.ZadanieBonus();
		}

/**
 * Both arguments pass through unchanged and in the same order.
 */
public void ZachislBonusHour(int bonus,int skoko){
	
	myRequestHandler.ZachislBonusHour(bonus,skoko);
}

public int getGotovUnity(){
	return (myRequestHandler.getGotovUnity());
}

public int getUnityPokazal(){
	return (myRequestHandler.getUnityPokazal());
}

public int getSkokPokypok(){
	return (myRequestHandler.getSkokPokypok());
}

public int getBonusRaboti(){
	return (myRequestHandler.getBonusRaboti());
}

public int getYdvoeniemishc(){
	return (myRequestHandler.getYdvoeniemishc());
	}

public int getRemoveADS(){
	return (myRequestHandler.getRemoveADS());
	}
public int getSoobshenie(){
	return (myRequestHandler.getSoobshenie());
	}

/**
 * Returns the handler's string for the given number directly, including null if the handler
 * returns null.
 */
public String get_bonus_delat(int nom){
	return (myRequestHandler.get_bonus_delat(nom));
}
public void zadaem_bonus_zadania(){
	  myRequestHandler.zadaem_bonus_zadania();
						}

}
