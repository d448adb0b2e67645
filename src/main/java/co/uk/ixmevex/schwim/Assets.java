/*
 * Static slots shared by all screens, so assets loaded once stay reachable after every screen
 * switch.
 */
package co.uk.ixmevex.schwim;

import co.uk.ixmevex.framework.Image;
import co.uk.ixmevex.framework.Music;
import co.uk.ixmevex.framework.Sound;

/**
 * Every image and sound of the game, set once by LoadScreen.
 */
public class Assets 
{
	//menu
	public static Image start, title, easy, hard, mute, muteFaded, next;
	
	//overlays
	public static Image paused, gameOver, ready, finished;
	
	//gameplay
	public static Image germ, germF1, germF2, germF3, germF4, germF5, finsP, finsR;
	public static Image food, foodPoison, bar, bg1, bg2, pause;
	
	/**
	 * GameScreen plays this when a pellet is eaten and sound is on, as SoundTest checks.
	 */
	public static Sound explode;
	public static Music music;
	
	/**
	 * Follows the menu's mute button; GameScreen plays music and sounds only while it is true.
	 */
	public static boolean soundEnabled;
}
