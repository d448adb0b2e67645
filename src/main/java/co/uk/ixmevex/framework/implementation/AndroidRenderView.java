/*
 * Drives the game loop from the view's own draw cycle. It times frames with System.nanoTime and
 * asks the game for its current screen at every step.
 */
package co.uk.ixmevex.framework.implementation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

/**
 * Runs one frame each time it is drawn: the current screen's update, then paint, then the frame
 * buffer scaled over the view. It then asks to be drawn again for the next frame.
 */
class AndroidRenderView extends View 
{
	AndroidGame game;
	Bitmap frameBuffer;
	Rect dstRect = new Rect();
	/**
	 * Because the clock starts at construction, the first frame's delta includes the wait until
	 * the first draw.
	 */
	long lastTime = System.nanoTime();
	
	AndroidRenderView(AndroidGame game, Bitmap frameBuffer) 
	{
		super(game);
		this.game = game;
		this.frameBuffer = frameBuffer;
	}
	
	@Override
	protected void onDraw(Canvas canvas) 
	{
		//seconds since the previous frame
		long now = System.nanoTime();
		// For example, 16,666,667 ns gives about 0.0167 s.
		float deltaTime = (now - lastTime) / 1000000000.0f;
		lastTime = now;
		
		game.getCurrentScreen().update(deltaTime);
		// Asked for again: a screen replaced during update is not painted.
		game.getCurrentScreen().paint(deltaTime);
		
		// Set every frame so a resized view is still filled; the null source rect scales the whole
		// 1280x800 buffer.
		dstRect.set(0, 0, getWidth(), getHeight());
		canvas.drawBitmap(frameBuffer, null, dstRect, null);
		
		invalidate();
	}
}
