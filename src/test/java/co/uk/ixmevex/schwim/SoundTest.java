/*
 * Checks sound through Robolectric's shadows: MediaPlayer state for the music, and the SoundPool's
 * record of plays for explosions, both reached by reflection into AndroidMusic and AndroidSound.
 * MUTE_X and MUTE_Y are the menu's mute button in frame-buffer pixels.
 */
package co.uk.ixmevex.schwim;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

public class SoundTest extends LaunchedGame 
{
	static final int MUTE_X = 274, MUTE_Y = 590;
	
	//the explode sounds played so far, as the SoundPool shadow recorded them
	List<ShadowSoundPool.Playback> explosions() 
	{
		// Every Sound shares this pool, so the list would hold any sound's plays; explode is the
		// only Sound in Assets.
		SoundPool soundPool = ReflectionHelpers.getField(Assets.explode, "soundPool");
		return ReflectionHelpers.getField(Shadow.extract(soundPool), "playedSounds");
	}
	
	@Test
	public void muteButtonTogglesLoopingMusic() 
	{
		frames(2);
		// Sound starts off, so the first tap turns it on.
		tap(MUTE_X, MUTE_Y);
		frames(1);
		MediaPlayer player = ReflectionHelpers.getField(Assets.music, "mediaPlayer");
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());
		assertTrue(Assets.soundEnabled);
		assertEquals(0xFFFFAA00, pixel(140, 460)); //bright
		tap(MUTE_X, MUTE_Y);
		frames(1);
		assertFalse(player.isPlaying());
		assertFalse(Assets.soundEnabled);
		assertEquals(0xFF6B6D6B, pixel(140, 460)); //faded
	}
	
	@Test
	public void gameFollowsSoundSetting() 
	{
		frames(2);
		tap(MUTE_X, MUTE_Y);
		GameScreen screen = running();
		// Stopped by hand, to see whether a running frame restarts it.
		Assets.music.stop();
		feed(screen, 0, false);
		// Eating with sound on restarts the music and plays one explosion at full volume on both
		// sides.
		frames(1);
		assertTrue(Assets.music.isPlaying());
		assertEquals(1, explosions().size());
		assertEquals(1.0f, explosions().get(0).leftVolume, 0);
		assertEquals(1.0f, explosions().get(0).rightVolume, 0);
		// With sound switched off mid-run, the next frame stops the music and eating stays silent.
		Assets.soundEnabled = false;
		feed(screen, 1, false);
		frames(1);
		assertFalse(Assets.music.isPlaying());
		assertEquals(2, screen.pelletsEaten);
		assertEquals(1, explosions().size());
	}
	
	@Test
	public void activityPauseStopsAndResumeRestartsMusic() 
	{
		frames(2);
		MediaPlayer player = ReflectionHelpers.getField(Assets.music, "mediaPlayer");
		// ASSERT makes the shadow fail the test on any call that is invalid in the player's state,
		// so the order of stop, prepare and start is checked too.
		shadowOf(player).setInvalidStateBehavior(InvalidStateBehavior.ASSERT);
		tap(MUTE_X, MUTE_Y);
		frames(1);
		// Pausing on the menu stops the music.
		controller.pause();
		assertFalse(player.isPlaying()); //stopped on the menu
		controller.resume();
		tap(MUTE_X, MUTE_Y);
		frames(1);
		assertTrue(player.isPlaying());
		running();
		controller.pause();
		assertFalse(player.isPlaying()); //stopped in the game
		// In a run, resuming the activity restarts the music without a tap.
		controller.resume();
		assertTrue(player.isPlaying());
	}
}
