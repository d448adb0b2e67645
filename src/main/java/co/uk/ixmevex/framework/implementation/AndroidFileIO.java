/*
 * Returns the activity's private preferences, looked up on every call rather than held.
 */
package co.uk.ixmevex.framework.implementation;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import co.uk.ixmevex.framework.FileIO;

class AndroidFileIO implements FileIO 
{
	Activity activity;
	
	AndroidFileIO(Activity activity) 
	{
		this.activity = activity;
	}
	
	@Override
	public SharedPreferences getSharedPref() 
	{
		// MODE_PRIVATE limits the store to this app.
		return activity.getPreferences(Context.MODE_PRIVATE);
	}
}
