// Stand-in for the ad network (banner, interstitial, offer wall, rewarded video): it shows no ad,
// and plays a rewarded video to its end at once, earning one view.
package ru.oblarix.jock;

class Reklama {

	int pokazal = 0;
	int prosmotri = 0;

	void video() {
		pokazal = 1;
		prosmotri++;
	}
}
