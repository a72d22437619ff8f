package com.fentelin.blogspot.glucosafree;

import android.content.Context;
import android.content.SharedPreferences;

// wrapper para salvar configuración de la aplicación en PREFS
// valores minimos y maximos objetivos para el usuario
public class preferencias{
	/**
	 * Holds the Context for its whole lifetime.
	 */
	private Context mContext;
	
	private final String SHARED_PREFS_FILE = "HMPrefs";
	/**
	 * The preference keys are the strings "1000" and "2000". Changing them orphans values saved
	 * under the old keys.
	 */
	private final String KEY_MIN = "1000";
	private final String KEY_MAX = "2000";
	

	public preferencias(Context context) {
	mContext = context;
	} 

	private SharedPreferences getSettings() {
		return mContext.getSharedPreferences(SHARED_PREFS_FILE, Context.MODE_PRIVATE);
	}
	
	// valores para mostrar la grafica
	public String getUserMinG() {
		// Returns null until a value has been set.
		return getSettings().getString(KEY_MIN, null);
	}
	public String getUserMaxG() {
		return getSettings().getString(KEY_MAX, null);
	}

	// seteo target maximo
	public void setUserMaxG(String maxG) {
		SharedPreferences.Editor editor = getSettings().edit();		
		editor.putString(KEY_MAX, maxG);
		// commit writes synchronously before it returns.
		editor.commit();
	}

	// seteo target minimo
	public void setUserMinG(String minG) {
		SharedPreferences.Editor editor = getSettings().edit();		
		editor.putString(KEY_MIN, minG);
		editor.commit();
	}
}
