/*
 * Pairs one photo's bitmap with its file path and a deletion flag. It is neither Serializable nor
 * Gson-annotated, so it lives only in memory.
 */
package com.talnobex.evcharge.entity;

import android.graphics.Bitmap;

public class ELectricPileJoinPhoto {

    public ELectricPileJoinPhoto(){}

    private Bitmap mBitmap;
    /**
     * Starts false. Setting it only marks the entry; the bitmap and path stay in place.
     */
    private boolean deleteFlg;
    private String mBitmapPath;


    public Bitmap getmBitmap() {
        return mBitmap;
    }

    public void setmBitmap(Bitmap mBitmap) {
        this.mBitmap = mBitmap;
    }

    public boolean getDeleteFlg() {
        return deleteFlg;
    }

    public void setDeleteFlg(boolean deleteFlg) {
        this.deleteFlg = deleteFlg;
    }

    public String getmBitmapPath() {
        return mBitmapPath;
    }

    public void setmBitmapPath(String mBitmapPath) {
        this.mBitmapPath = mBitmapPath;
    }
}
