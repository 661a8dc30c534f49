/*
 * Holds a workshop puzzle's identity, creator details, puzzle text and play statistics, and moves
 * it through a Parcel. writeToParcel and the Parcel constructor must handle the same fields in the
 * same order and with the same types, because a Parcel carries no field names. modifyDate and
 * myTimeSeconds are not part of that sequence, so an item rebuilt from a Parcel has them null and
 * zero.
 */
package le.lenovo.sudoku.workshop;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import unnamed.ParcelCreatorFactory;

/**
 * A puzzle shared in the workshop, with its creator and statistics.
 */
public class WorkshopPuzzleItem implements Parcelable {

    public long puzzleId;
    public String creatorId;
    public String creatorName;
    public String creatorCountry;
    public String creatorAvatar;
    public String puzzleName;
    public int price;
    /**
     * Text form of the board read by PuzzleThumbnailView: nine characters per row, '.' for an
     * empty cell.
     */
    public String puzzleStr;
    public String tags;
    public int playCount;
    public int likeCount;
    public Date createDate;
    public Date modifyDate;
    public float avgTimeSeconds;
    public float myTimeSeconds;
    public boolean isLiked = false;
    /**
     * Defaults to preview, in which the thumbnail replaces some digits with dots.
     */
    public boolean isPreview = true;

    public WorkshopPuzzleItem(Parcel in) {
        puzzleId = in.readLong();
        creatorId = in.readString();
        creatorName = in.readString();
        creatorCountry = in.readString();
        creatorAvatar = in.readString();
        puzzleName = in.readString();
        price = in.readInt();
        puzzleStr = in.readString();
        tags = in.readString();
        playCount = in.readInt();
        likeCount = in.readInt();
        long fetchData = in.readLong();
        // -1 marks a missing date, matching writeToParcel; a real date of -1 ms since the epoch
        // would also come back as null.
        createDate = fetchData == (-1L) ? null : new Date(fetchData);
        avgTimeSeconds = in.readFloat();
        // Both sides test the same SDK level, so a Parcel written and read on one device agrees on
        // the boolean encoding: native booleans from API 29, ints before that, where non-zero
        // means true.
        if (Build.VERSION.SDK_INT >= 29) {
            isLiked = in.readBoolean();
            isPreview = in.readBoolean();
        } else {
            isLiked = in.readInt() != 0;
            isPreview = in.readInt() != 0;
        }
    }

    public WorkshopPuzzleItem(long puzzleId, String creatorId, String creatorName, String creatorCountry,
                              String creatorAvatar, String puzzleName, int price,
                              String puzzleStr, String tags, int playCount,
                              int likeCount, Date createDate, float avgTimeSeconds,
                              boolean isLiked, boolean isPreview) {
        this.puzzleId = puzzleId;
        this.creatorId = creatorId;
        this.creatorName = creatorName;
        this.creatorCountry = creatorCountry;
        this.creatorAvatar = creatorAvatar;
        this.puzzleName = puzzleName;
        this.price = price;
        this.puzzleStr = puzzleStr;
        this.tags = tags;
        this.playCount = playCount;
        this.likeCount = likeCount;
        this.createDate = createDate;
        this.avgTimeSeconds = avgTimeSeconds;
        this.isLiked = isLiked;
        this.isPreview = isPreview;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(puzzleId);
        dest.writeString(creatorId);
        dest.writeString(creatorName);
        dest.writeString(creatorCountry);
        dest.writeString(creatorAvatar);
        dest.writeString(puzzleName);
        dest.writeInt(price);
        dest.writeString(puzzleStr);
        dest.writeString(tags);
        dest.writeInt(playCount);
        dest.writeInt(likeCount);
        dest.writeLong(createDate != null ? createDate.getTime() : (-1L));
        dest.writeFloat(avgTimeSeconds);
        final int writeLiked = isLiked ? 1 : 0;
        if (Build.VERSION.SDK_INT >= 29) {
            dest.writeBoolean(writeLiked != 0);
            dest.writeBoolean(isPreview);
        } else {
            dest.writeInt(writeLiked);
            dest.writeInt(isPreview ? 1 : 0);
        }
    }

    public static final Parcelable.Creator<WorkshopPuzzleItem> CREATOR = new ParcelCreatorFactory(16);

}
