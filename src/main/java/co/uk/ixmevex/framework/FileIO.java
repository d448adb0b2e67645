/*
 * Gives screens the preferences store where the game keeps data between runs.
 */
package co.uk.ixmevex.framework;

import android.content.SharedPreferences;

public interface FileIO 
{
	/**
	 * The app's one preferences store, the same for every screen and every run.
	 */
	public SharedPreferences getSharedPref();
}
