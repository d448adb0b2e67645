/*
 * Loads asset files into audio objects. Short sounds are decoded into one shared SoundPool and
 * wrapped with the id the pool returns. Each music track gets its own MediaPlayer, prepared from
 * the asset's file descriptor.
 */
package co.uk.ixmevex.framework.implementation;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.SoundPool;

import co.uk.ixmevex.framework.Audio;
import co.uk.ixmevex.framework.Music;
import co.uk.ixmevex.framework.Sound;

import java.io.IOException;

class AndroidAudio implements Audio 
{
	AssetManager assets;
	/**
	 * Every Sound shares this pool, so at most 20 of their streams can play at once.
	 */
	SoundPool soundPool = new SoundPool.Builder().setMaxStreams(20).build();
	
	AndroidAudio(AssetManager assets) 
	{
		this.assets = assets;
	}
	
	@Override
	public Sound createSound(String fileName) 
	{
		try(AssetFileDescriptor afd = assets.openFd(fileName)) 
		{
			// A missing asset is rethrown unchecked with the file name in the message.
			return new AndroidSound(soundPool, soundPool.load(afd, 1));
		}
		catch(IOException e) 
		{
			throw new RuntimeException("Couldn't load sound " + fileName, e);
		}
	}
	
	@Override
	public Music createMusic(String fileName) 
	{
		try(AssetFileDescriptor afd = assets.openFd(fileName)) 
		{
			return new AndroidMusic(afd);
		}
		catch(IOException e) 
		{
			throw new RuntimeException("Couldn't load music " + fileName, e);
		}
	}
}
