// Stand-in for the billing service: a purchase starts and is never completed (unpaid), and no
// server offers a sale. Only a test's own call to kypleno marks a product bought.
package ru.oblarix.jock;

import java.util.HashSet;
import java.util.Set;

class Pokypki {

	final Set<Integer> kyplennie = new HashSet<Integer>();

	void kypit(int produkt) {
	}

	void kypleno(int produkt) {
		kyplennie.add(produkt);
	}

	// Товар 19 включает три бонуса: 16, 17 и 18.
	int est(int produkt) {
		return kyplennie.contains(produkt) || kyplennie.contains(19) ? 1 : 0;
	}

	int skoko() {
		return Math.min(kyplennie.size(), 4);
	}
}
