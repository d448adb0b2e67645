/*
 * Plays a sound already loaded into the shared SoundPool, by its pool id.
 */
package co.uk.ixmevex.framework.implementation;

import android.media.SoundPool;

import co.uk.ixmevex.framework.Sound;

class AndroidSound implements Sound 
{
	SoundPool soundPool;
	int soundId;
	
	AndroidSound(SoundPool soundPool, int soundId) 
	{
		this.soundPool = soundPool;
		this.soundId = soundId;
	}
	
	@Override
	public void play(float volume) 
	{
		// Uses the same volume on both sides, priority 0, no loop and normal rate.
		soundPool.play(soundId, volume, volume, 0, 0, 1);
	}
}
