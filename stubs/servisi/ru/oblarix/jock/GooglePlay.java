// Stand-in for Google Play Games: sign-in succeeds at once as a stand-in player; leaderboards,
// achievements and scores are accepted and shown nowhere. With no time server, the device's time
// stands for world time, and the version check finds no newer version.
package ru.oblarix.jock;

class GooglePlay {

	int voshel = 0;

	void voiti() {
		voshel = 1;
	}
}
