/*
 * Wraps one MediaPlayer per track, prepared in the constructor. play and stop keep the prepared
 * flag in step with the player, so a stopped track can be started again.
 */
package co.uk.ixmevex.framework.implementation;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import co.uk.ixmevex.framework.Music;

import java.io.IOException;

class AndroidMusic implements Music 
{
	MediaPlayer mediaPlayer = new MediaPlayer();
	// A stopped player must be prepared again before it starts.
	boolean prepared;
	
	AndroidMusic(AssetFileDescriptor afd) throws IOException 
	{
		// The offset and length pick the track out of the packed asset file that the descriptor
		// points into.
		mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
		mediaPlayer.prepare();
		prepared = true;
	}
	
	@Override
	public void play() 
	{
		try 
		{
			// prepare blocks until the player is ready, so start always follows on a prepared
			// player; an IOException is rethrown unchecked.
			if(!prepared) mediaPlayer.prepare();
			prepared = true;
			mediaPlayer.start();
		}
		catch(IOException e) 
		{
			throw new RuntimeException("Couldn't prepare music", e);
		}
	}
	
	@Override
	public void stop() 
	{
		mediaPlayer.stop();
		prepared = false;
	}
	
	@Override
	public boolean isPlaying() 
	{
		return mediaPlayer.isPlaying();
	}
	
	@Override
	public void setLooping(boolean looping) 
	{
		mediaPlayer.setLooping(looping);
	}
}
