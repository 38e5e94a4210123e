/*
 * Wraps one SharedPreferences file, named by PREF_NAME and opened in private mode, behind a lazily
 * created process-wide instance. Both getInstance overloads fill and return the same static field,
 * so the first caller's context opens the file and later calls reuse it whatever context they
 * pass. Getters return the stored value or the given default, and each put method writes one key
 * and commits synchronously before returning.
 */
package com.quatevia.cutpastephoto;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class EPreferences {
	public static final int MODE_PRIVATE = Context.MODE_PRIVATE;
	public static final String LOCK_VISIBLE_KEY = "lock_visible";
	public final static String PREF_NAME = "escrow_pref";
	/**
	 * Null until the first getInstance call and never reset afterwards.
	 */
	private static EPreferences pref = null;
	
	
	public static EPreferences getInstance(Context  context){
		if(pref == null){
			pref = new EPreferences(context, PREF_NAME, MODE_PRIVATE);
		}
		return pref;
	}	
	
	public static EPreferences getInstance(Activity activity){
		if(pref == null){
			pref = new EPreferences(activity, PREF_NAME, MODE_PRIVATE);
		}
		return pref;
	}
	private SharedPreferences m_csPref;

	private EPreferences(Activity activity, String pref, int mode) {
		m_csPref = activity.getSharedPreferences(pref, mode);
	}		
	
	private EPreferences(Context ctx, String pref, int mode) {
		m_csPref = ctx.getSharedPreferences(pref, mode);
	}
	
	

	public void clear() {
		// Removes every key in this file, not only keys written through this class, and blocks
		// until the commit finishes.
		m_csPref.edit().clear().commit();
	}

	public boolean getBoolean(String key, boolean defValue) {
		return m_csPref.getBoolean(key, defValue);
	}

	/**
	 * defValue is unboxed when passed on, so it must not be null.
	 */
	public float getFloat(String key, Float defValue) {
		return m_csPref.getFloat(key, defValue);
	}

	public int getInt(String key, int defValue) {
		return m_csPref.getInt(key, defValue);
	}
	public long getLong(String key, long defValue) {
		return m_csPref.getLong(key, defValue);
	}

	public String getString(String key, String defValue) {
		return m_csPref.getString(key, defValue);
	}

	/**
	 * The boolean result of commit is not passed back; every put method returns 0.
	 */
	public int putBoolean(String key, boolean defValue) {
		SharedPreferences.Editor editor = m_csPref.edit();
		editor.putBoolean(key, defValue);
		editor.commit();
		return 0;
	}

	public int putFloat(String key, Float defValue) {
		SharedPreferences.Editor editor = m_csPref.edit();
		editor.putFloat(key, defValue);
		editor.commit();
		return 0;
	}

	public int putInt(String key, int defValue) {
		SharedPreferences.Editor editor = m_csPref.edit();
		editor.putInt(key, defValue);
		editor.commit();
		return 0;
	}
public int putLong(String key, long defValue) {
	SharedPreferences.Editor editor = m_csPref.edit();
	editor.putLong(key, defValue);
	editor.commit();
	return 0;
}
	public int putString(String key, String defValue) {
		SharedPreferences.Editor editor = m_csPref.edit();
		editor.putString(key, defValue);
		editor.commit();
		return 0;
	}

	

}
