/*
 * Holds the options for cropping and adjusting one picture, and carries them between Android
 * components as a Parcelable. The no-argument constructor fills in defaults through reset(), which
 * leaves imagePath and cropCorners null. The Parcel constructor reads back exactly what
 * writeToParcel wrote. Parcel data is positional, so both must keep the same field order.
 */
package com.valsanor.scanner.app.activity.main;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

    public class CropPictureActivity$CropPictureBuilder implements Parcelable {


        boolean cropEnabled;

        boolean autoDetectEdges;

        float rotationAngle;

        float scaleFactor;

        boolean flipped;

        int outputWidth;

        int outputHeight;



        boolean grayscale;

        boolean borderEnabled;

        Point[] cropCorners;

        String imagePath;


        public CropPictureActivity$CropPictureBuilder() {
            reset();
        }

        /**
         * Reads fields in the same order writeToParcel writes them; a field added to one method
         * must be added to the other at the same position. Each boolean comes back true for any
         * nonzero byte.
         */
        protected CropPictureActivity$CropPictureBuilder(Parcel in) {
            cropEnabled = in.readByte() != 0;
            autoDetectEdges = in.readByte() != 0;
            rotationAngle = in.readFloat();
            scaleFactor = in.readFloat();
            flipped = in.readByte() != 0;
            imagePath = in.readString();
            outputWidth = in.readInt();
            outputHeight = in.readInt();
            grayscale = in.readByte() != 0;
            borderEnabled = in.readByte() != 0;
            // A null array written by writeTypedArray comes back as null, so cropCorners can still
            // be null after unparceling.
            cropCorners = in.createTypedArray(Point.CREATOR);
        }

        public static final Creator<CropPictureActivity$CropPictureBuilder> CREATOR = new Creator<CropPictureActivity$CropPictureBuilder>() {
            @Override
            public CropPictureActivity$CropPictureBuilder createFromParcel(Parcel in) {
                return new CropPictureActivity$CropPictureBuilder(in);
            }

            @Override
            public CropPictureActivity$CropPictureBuilder[] newArray(int size) {
                return new CropPictureActivity$CropPictureBuilder[size];
            }
        };

        // Restores the default options; the image path and crop corners are left untouched.
        void reset() {
            cropEnabled = true;
            autoDetectEdges = true;
            rotationAngle = 0;
            scaleFactor = 0;
            flipped = false;
            outputWidth = 0;
            outputHeight = 0;
            grayscale = false;
            borderEnabled = false;
        }


        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcel has no boolean writer here, so each flag is stored as one byte: 1 for true, 0
            // for false.
            dest.writeByte((byte) (cropEnabled ? 1 : 0));
            dest.writeByte((byte) (autoDetectEdges ? 1 : 0));
            dest.writeFloat(rotationAngle);
            dest.writeFloat(scaleFactor);
            dest.writeByte((byte) (flipped ? 1 : 0));
            dest.writeString(imagePath);
            dest.writeInt(outputWidth);
            dest.writeInt(outputHeight);
            dest.writeByte((byte) (grayscale ? 1 : 0));
            dest.writeByte((byte) (borderEnabled ? 1 : 0));
            // The flags are passed on to each Point as it is written.
            dest.writeTypedArray(cropCorners, flags);
        }
    }
