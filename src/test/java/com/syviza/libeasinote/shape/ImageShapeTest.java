/*
 * Robolectric test that cropping an ImageShape and then undoing the crop leaves the saved Picture
 * with its full 200 by 100 region.
 */
package com.syviza.libeasinote.shape;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.syviza.easinoteio.element.Picture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImageShapeTest {

    @Test
    public void anUndoneCropSavesThePictureUncropped() {
        Picture picture = new Picture("picture-1");
        picture.source = "id://picture-1";
        picture.region.setBounds(0, 0, 200, 100);
        picture.width = 200;
        picture.height = 100;
        ImageShape shape = new ImageShape(picture);
        Bitmap original = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        shape.setBitmap(original);

        // The crop keeps x 50 to 200. undoCrop then gets the original bitmap and the full 0..200
        // rect, so the saved region must again span 0 to 200 rather than start at 50.
        shape.crop(new RectF(50, 0, 200, 100), null);
        shape.undoCrop(original, "original", new RectF(0, 0, 200, 100));

        Picture saved = (Picture) shape.getSavable();
        assertEquals(0f, saved.region.left, 0f);
        assertEquals(200f, saved.region.right, 0f);
    }
}
