/*
 * Holds the decoded Bitmap behind an Image, for AndroidGraphics to draw.
 */
package co.uk.ixmevex.framework.implementation;

import android.graphics.Bitmap;

import co.uk.ixmevex.framework.Image;

class AndroidImage implements Image 
{
	Bitmap bitmap;
	
	AndroidImage(Bitmap bitmap) 
	{
		this.bitmap = bitmap;
	}
}
