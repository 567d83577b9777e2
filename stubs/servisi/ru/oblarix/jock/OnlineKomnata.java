// Stand-in for the online race's real-time room on Google's servers. The room waits for the
// player's data; the opponent then mirrors the player, with the values s4et sent.
package ru.oblarix.jock;

class OnlineKomnata {

	int zhdem = 0;
	int poluchilOn = 0;
	int poluchil9 = 0;
	String imya = "";
	int[] mashina = new int[13];
	long[] vrm = new long[6];
	float radius = 0;
	float moshnost = 15f;

	void start() {
		pokinyt();
		zhdem = 1;
	}

	// mashina: ta4ka, massa, maxspeed, kolvoperedach, glavnoe, peredato4noe1..6, nitro, lvlup.
	void otpravit(String imya, float radius, int moshnost, int[] mashina, long[] vrm) {
		if (zhdem != 1) {
			return;
		}
		this.imya = imya;
		this.radius = radius;
		this.moshnost = moshnost;
		this.mashina = mashina;
		this.vrm = vrm;
		poluchilOn = 1;
		poluchil9 = 1;
	}

	void pokinyt() {
		zhdem = 0;
		poluchilOn = 0;
		poluchil9 = 0;
		moshnost = 15f;
	}
}
