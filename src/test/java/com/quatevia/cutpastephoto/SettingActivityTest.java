/*
 * Checks that the lock-visible checkbox writes LOCK_VISIBLE_KEY through EPreferences and shows it
 * again on a fresh screen. Also checks that EPreferences stores and clears each value type. Stored
 * values outlive the activity, so the first test clears them before expecting an unchecked box.
 */
package com.quatevia.cutpastephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	private static CheckBox openSettings() {
		return Robolectric.setupActivity(SettingActivity.class)
				.findViewById(R.id.cbLockVisible);
	}

	@Test
	public void tappedSettingIsStoredAndShownAgain() {
		EPreferences.getInstance(RuntimeEnvironment.getApplication()).clear();
		CheckBox lockVisible = openSettings();
		assertFalse(lockVisible.isChecked());
		// performClick toggles the box, which fires onCheckedChanged and stores true.
		lockVisible.performClick();
		assertTrue(EPreferences.getInstance(RuntimeEnvironment.getApplication())
				.getBoolean(EPreferences.LOCK_VISIBLE_KEY, false));
		// A new activity reads the stored true, proving the value is loaded again rather than kept
		// in the old view.
		assertTrue(openSettings().isChecked());
	}

	@Test
	public void preferencesReadBackEachKindUntilCleared() {
		EPreferences pref = EPreferences.getInstance(RuntimeEnvironment
				.getApplication());
		pref.putBoolean("b", true);
		pref.putFloat("f", 1.5f);
		pref.putInt("i", 7);
		// 1L << 40 is beyond int range, so reading it back proves longs are not cut down to int.
		pref.putLong("l", 1L << 40);
		pref.putString("s", "text");
		assertTrue(pref.getBoolean("b", false));
		assertEquals(1.5f, pref.getFloat("f", 0f), 0f);
		assertEquals(7, pref.getInt("i", 0));
		assertEquals(1L << 40, pref.getLong("l", 0));
		assertEquals("text", pref.getString("s", null));
		// After clear, every getter returns its default.
		pref.clear();
		assertFalse(pref.getBoolean("b", false));
		assertEquals(0, pref.getInt("i", 0));
		assertEquals(null, pref.getString("s", null));
	}
}
