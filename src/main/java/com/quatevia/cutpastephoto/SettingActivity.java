/*
 * The checkbox starts from the stored value, or false when nothing is stored. Every toggle is
 * written straight back through EPreferences, so reopening the screen shows the last choice.
 */
package com.quatevia.cutpastephoto;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * Shows the one stored setting, LOCK_VISIBLE_KEY, and stores each change at once.
 */
public class SettingActivity extends Activity implements
		CompoundButton.OnCheckedChangeListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		CheckBox cbLockVisible = findViewById(R.id.cbLockVisible);
		cbLockVisible.setChecked(EPreferences.getInstance(this).getBoolean(
				EPreferences.LOCK_VISIBLE_KEY, false));
		// The listener is attached only after setChecked, so loading the stored value does not
		// trigger a write back.
		cbLockVisible.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		EPreferences.getInstance(this).putBoolean(
				EPreferences.LOCK_VISIBLE_KEY, isChecked);
	}
}
