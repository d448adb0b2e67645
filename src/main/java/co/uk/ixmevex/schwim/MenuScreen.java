/*
 * Shows the title menu: paint scrolls the middle background layer and draws the start and mute
 * buttons and saved progress, and update handles releases on those buttons. Start opens a new
 * GameScreen. Mute toggles the music and Assets.soundEnabled, which GameScreen follows every
 * frame, and paint resets that flag from whether music is playing.
 */
package co.uk.ixmevex.schwim;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;

import co.uk.ixmevex.framework.Game;
import co.uk.ixmevex.framework.Graphics;
import co.uk.ixmevex.framework.Screen;
import co.uk.ixmevex.framework.TouchEvent;

import java.util.List;

public class MenuScreen extends Screen 
{
	int blinkTimer = 0;
	int scrollX = 0;
	
	int selectedItem = 0;
	
	int randomY = randomInt(100,1080);
	
	int startY = -200;
	
	public MenuScreen(Game game) 
	{
		super(game);
	}

	/**
	 * Edges are exclusive, as in GameScreen.
	 */
	private boolean isInside(TouchEvent event, int x, int y, int width, int height)
	{
		return (event.x > x && event.x < x + width - 1 && event.y > y && event.y < y + height - 1);
	}
	public int randomInt(int lower, int upper)
	{
		upper++;
	    return (int)(Math.floor(Math.random()*(upper-lower)) + lower);
	}
	@Override
	public void update(float deltaTime) 
	{
		
		
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) 
		{
			TouchEvent event = touchEvents.get(i);
				
				if(event.type == 1) //touch up
				{
					//check if start button pressed
					if(isInside(event,490,400,300,300))
					{
						game.setScreen(new GameScreen(game));
					}
					//check if mute button pressed
					else if(isInside(event,124,440,300,300))
					{
						// The toggle follows whether music is actually playing; starting it also
						// turns on looping.
						if(Assets.music.isPlaying()) {
							Assets.music.stop();
                            Assets.soundEnabled = false;
						}
						else {
							Assets.music.play();
							Assets.music.setLooping(true);
                            Assets.soundEnabled = true;
						}
					}
					
				}
		}
	}
	@Override
	public void paint(float deltaTime) 
	{
		
		
		Graphics g = game.getGraphics();
		
		SharedPreferences appPrefs = game.getFileIO().getSharedPref();
        // Holds 0 when nothing is saved, else the highest level reached, or -1 once the game is
        // finished.
        int highestFinished = appPrefs.getInt("progress",0);
		
		scrollX++;
		// Two copies of bg2, at scrollX and scrollX - 1280, fill the width as it wraps.
		if(scrollX==1280) scrollX = 0;
		
		
		
		Paint centerPaint = new Paint();
		centerPaint.setTextSize(30);
		centerPaint.setTextAlign(Align.CENTER);
		centerPaint.setAntiAlias(true);
		centerPaint.setColor(Color.WHITE);
		
		
		g.drawImage(Assets.bg1, 0,0);
		g.drawImage(Assets.bg2, scrollX,0);
		g.drawImage(Assets.bg2, scrollX-1280,0);
		
		g.drawImage(Assets.start,490, 400);
		
		if(Assets.music.isPlaying()) {
			g.drawImage(Assets.mute,124, 440);
            Assets.soundEnabled = true;
		}
		else {
			g.drawImage(Assets.muteFaded,124, 440);
            Assets.soundEnabled = false;
		}
		
		
		g.drawImage(Assets.title,150, 100);
		
		if(highestFinished != 0)
		{
			if(highestFinished != -1)
				g.drawString("Progress: Reached level "+highestFinished, 640, 350, centerPaint);
			else
				g.drawString("Progress: Finished level 10", 640, 350, centerPaint);
		}
	}
	@Override
	public void pause() 
	{
		Assets.music.stop();
	}
	@Override
	public void resume() 
	{
	}
	@Override
	public void dispose() 
	{
	}

}
