/*
 * Describes one photo frame: its size, the photo's margins inside it, the photo's size and the
 * drawable resources for the frame and its thumbnail, and lets it travel through a Parcel.
 * Equality and hashing look only at frame size and frame resource.
 */
package com.sy.module_picedit.photoframe

import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable

data class PhotoFrame(
    val width: Float,                  // 图框的宽度
    val height: Float,                 // 图框的高度
    val marginRect: RectF,             // 照片相对于图框的 margin
    val photoWidth: Float,             // 照片的宽度
    val photoHeight: Float,            // 照片的高度
    val frameRes: Int,                 // 图框的资源 ID
    val frameThumbRes: Int             // 图框缩略图的资源 ID
) : Parcelable{
    /**
     * Reads the fields in exactly the order writeToParcel writes them, so a change to either order
     * must be made in both or values land in the wrong fields; a null margin rectangle throws
     * here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readParcelable(PhotoFrame::class.java.classLoader)!!,
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readInt()
    )

    /**
     * Margins, photo size and thumbnail are ignored, so two frames with the same size and frame
     * resource count as equal even if the photo sits differently inside them.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is PhotoFrame) this.width == other.width
                && this.height == other.height
                && this.frameRes == other.frameRes else false
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + height.hashCode()
        // Only the fields that equals compares, so equal frames hash alike.
        result = 31 * result + frameRes
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(width)
        parcel.writeFloat(height)
        parcel.writeParcelable(marginRect, flags)
        parcel.writeFloat(photoWidth)
        parcel.writeFloat(photoHeight)
        parcel.writeInt(frameRes)
        parcel.writeInt(frameThumbRes)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this object by the name CREATOR to rebuild PhotoFrame instances from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<PhotoFrame> {
        override fun createFromParcel(parcel: Parcel): PhotoFrame {
            return PhotoFrame(parcel)
        }

        override fun newArray(size: Int): Array<PhotoFrame?> {
            return arrayOfNulls(size)
        }
    }
}
