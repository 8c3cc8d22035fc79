/*
 * Checks the defaults of CropPictureActivity$CropPictureBuilder. It also checks that a default
 * builder and a fully set one survive a Parcel round trip byte for byte, and that reset restores
 * every field except imagePath and cropCorners. bytes writes a builder to a fresh Parcel and
 * returns the marshalled data. assertRoundTrip reads those bytes back through CREATOR and compares
 * the result's bytes with the original's.
 */
package com.valsanor.scanner.app.activity.main;

import static org.junit.Assert.*;

import android.graphics.Point;
import android.os.Parcel;

import com.valsanor.officeedu.AppTestBase;


import org.junit.Test;

public class CropPictureBuilderTest extends AppTestBase {

    static byte[] bytes(CropPictureActivity$CropPictureBuilder b) {
        Parcel p = Parcel.obtain();
        b.writeToParcel(p, 0);
        return p.marshall();
    }

    static void assertRoundTrip(CropPictureActivity$CropPictureBuilder b) {
        Parcel p = Parcel.obtain();
        // The bytes are loaded into a new Parcel and the position is rewound to 0, because reading
        // starts at the current position.
        p.unmarshall(bytes(b), 0, bytes(b).length);
        p.setDataPosition(0);
        assertArrayEquals(bytes(b), bytes(CropPictureActivity$CropPictureBuilder.CREATOR.createFromParcel(p)));
    }

    @Test
    public void defaultsResetAndParcel() {
        CropPictureActivity$CropPictureBuilder b = new CropPictureActivity$CropPictureBuilder();
        assertTrue(b.cropEnabled && b.autoDetectEdges);
        assertFalse(b.flipped || b.grayscale || b.borderEnabled);
        // The four numeric fields are summed, and the sum must be exactly 0 (delta 0).
        assertEquals(0, b.rotationAngle + b.scaleFactor + b.outputWidth + b.outputHeight, 0);
        assertNull(b.imagePath);
        assertNull(b.cropCorners);
        assertRoundTrip(b);
        b.cropEnabled = b.autoDetectEdges = false;
        b.flipped = b.grayscale = b.borderEnabled = true;
        b.rotationAngle = 90;
        b.scaleFactor = 1.5f;
        b.outputWidth = 640;
        b.outputHeight = 480;
        b.imagePath = "/p.jpg";
        b.cropCorners = new Point[]{new Point(1, 2), new Point(3, 4)};
        assertRoundTrip(b);
        // d copies the path and corners from b. Equal bytes then mean reset set every other field
        // back to the constructor's values and kept those two as they were.
        b.reset();
        CropPictureActivity$CropPictureBuilder d = new CropPictureActivity$CropPictureBuilder();
        d.imagePath = b.imagePath;
        d.cropCorners = b.cropCorners;
        assertArrayEquals(bytes(d), bytes(b));
    }
}
