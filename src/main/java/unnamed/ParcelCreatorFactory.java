package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import le.lenovo.sudoku.workshop.WorkshopPuzzleItem;

/**
 * A Parcelable creator chosen by kind; kind 16 makes WorkshopPuzzleItems, the only kind the app
 * names.
 */
public final class ParcelCreatorFactory implements Parcelable.Creator {
    public final int kind;

    public ParcelCreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return new WorkshopPuzzleItem(in);
    }

    @Override
    public Object[] newArray(int size) {
        return new WorkshopPuzzleItem[size];
    }
}
