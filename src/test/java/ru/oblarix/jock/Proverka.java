/*
 * Tests that write profile keys themselves use these helpers to recompute or check the digests the
 * game would store.
 */
package ru.oblarix.jock;

import static org.junit.Assert.assertEquals;
import static ru.oblarix.jock.Ystroistvo.activity;

import com.badlogic.gdx.Preferences;

import java.lang.reflect.Field;

/**
 * What the tests share: the car digest "provdannix" as Gorod.java builds it, the check of both
 * digests, and a screen's private field.
 */
class Proverka {

	/**
	 * The order matters: each value is appended in this sequence, so a reordered or missing key
	 * changes the digest.
	 */
	static final String[] MASHINA = {"mashinka", "tuning1", "tuning2", "tuning3", "tuning4", "wins", "cena", "vrm1", "vrm2",
			"vrm3", "vrm4", "vrm5", "vrm6", "tuningNitro", "Nitro", "dopolntit", "glavperedato4noe", "peredato4noe1",
			"peredato4noe2", "peredato4noe3", "peredato4noe4", "peredato4noe5", "peredato4noe6"};

	static String provdannix(Preferences p) {
		StringBuilder s = new StringBuilder("5277726");
		for (String k : MASHINA) {
			// vrm keys are read as longs, the others as ints; a missing key adds 0.
			s.append(k.startsWith("vrm") ? p.getLong(k) : p.getInteger(k));
		}
		return activity.md5(s.toString());
	}

	static void assertDigests(Preferences p) {
		assertEquals(activity.repytation(p), p.getString("repytation"));
		assertEquals(provdannix(p), p.getString("provdannix"));
	}

	/**
	 * Only fields declared on the object's own class are found; a missing one fails the test.
	 */
	static Object pole(Object o, String imya) {
		try {
			Field f = o.getClass().getDeclaredField(imya);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
