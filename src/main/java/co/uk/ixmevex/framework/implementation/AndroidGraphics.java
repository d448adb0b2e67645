/*
 * Wraps the frame buffer in one Canvas, so every call writes into that bitmap and nothing shows
 * until AndroidRenderView copies it to the view. Images are decoded from assets into AndroidImage
 * bitmaps, and the draw methods unwrap them again.
 */
package co.uk.ixmevex.framework.implementation;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;

import co.uk.ixmevex.framework.Graphics;
import co.uk.ixmevex.framework.Image;
import co.uk.ixmevex.framework.ImageFormat;

import java.io.IOException;
import java.io.InputStream;

class AndroidGraphics implements Graphics 
{
	AssetManager assets;
	Canvas canvas;
	/**
	 * Used only by drawRect, which sets its colour on each call; drawString takes the caller's
	 * paint instead.
	 */
	Paint paint = new Paint();
	
	AndroidGraphics(AssetManager assets, Bitmap frameBuffer) 
	{
		this.assets = assets;
		this.canvas = new Canvas(frameBuffer);
		paint.setStyle(Style.FILL);
	}
	
	@Override
	public Image newImage(String fileName, ImageFormat format) 
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Any other format leaves BitmapFactory's default of ARGB_8888.
		if(format == ImageFormat.RGB565) options.inPreferredConfig = Config.RGB_565;
		
		try(InputStream in = assets.open(fileName)) 
		{
			// The stream is closed once decoding returns, and a read failure is rethrown unchecked
			// with the file name.
			return new AndroidImage(BitmapFactory.decodeStream(in, null, options));
		}
		catch(IOException e) 
		{
			throw new RuntimeException("Couldn't load image " + fileName, e);
		}
	}
	
	@Override
	public void drawImage(Image image, int x, int y) 
	{
		// The cast means only images from newImage can be drawn; a null paint draws the bitmap at
		// its own size.
		canvas.drawBitmap(((AndroidImage) image).bitmap, x, y, null);
	}
	
	@Override
	public void drawRotatedImage(Image image, int x, int y, int angle) 
	{
		Bitmap bitmap = ((AndroidImage) image).bitmap;
		// save and restore keep the rotation from affecting later draws. For example, a 100x60
		// image at 200,300 turns about 250,330; positive angles turn clockwise on screen.
		canvas.save();
		canvas.rotate(angle, x + bitmap.getWidth() / 2f, y + bitmap.getHeight() / 2f);
		canvas.drawBitmap(bitmap, x, y, null);
		canvas.restore();
	}
	
	@Override
	public void drawString(String text, int x, int y, Paint paint) 
	{
		canvas.drawText(text, x, y, paint);
	}
	
	@Override
	public void drawARGB(int a, int r, int g, int b) 
	{
		canvas.drawARGB(a, r, g, b);
	}
	
	@Override
	public void drawRect(int x, int y, int width, int height, int color) 
	{
		paint.setColor(color);
		// Canvas sorts the edges, so a negative height fills upward from y.
		canvas.drawRect(x, y, x + width, y + height, paint);
	}
}
