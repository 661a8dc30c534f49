/*
 * Acts as the Parcel creator for four saved-state types, selected by type: 0 for the empty
 * AbsSavedState, 1 for ExtendableSavedState, 2 for Fragment.SavedState and any other value for
 * ParcelableSparseArray. Both createFromParcel overloads share this mapping, and newArray returns
 * an array of the matching element type.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;
import androidx.fragment.app.Fragment;

import com.google.android.material.internal.ParcelableSparseArray;
import com.google.android.material.stateful.ExtendableSavedState;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    public final int type;

    public SavedStateCreator(int i) {
        this.type = i;
    }

    @Override // android.os.Parcelable.ClassLoaderCreator
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (this.type) {
            case 0:
                // The empty state carries only a null superState, so any other stored parcelable
                // is rejected through ExceptionThrower.throwIllegalArgument.
                if (parcel.readParcelable(classLoader) == null) {
                    return AbsSavedState.EMPTY_STATE;
                }
                ExceptionThrower.throwIllegalArgument("superState must be null");
                return null;
            case 1:
                return new ExtendableSavedState(parcel, classLoader);
            case 2:
                return new Fragment.SavedState(parcel, classLoader);
            default:
                return new ParcelableSparseArray(parcel, classLoader);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        switch (this.type) {
            case 0:
                return new AbsSavedState[i];
            case 1:
                return new ExtendableSavedState[i];
            case 2:
                return new Fragment.SavedState[i];
            default:
                return new ParcelableSparseArray[i];
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 0:
                if (parcel.readParcelable(null) == null) {
                    return AbsSavedState.EMPTY_STATE;
                }
                ExceptionThrower.throwIllegalArgument("superState must be null");
                return null;
            case 1:
                return new ExtendableSavedState(parcel, null);
            case 2:
                return new Fragment.SavedState(parcel, null);
            default:
                return new ParcelableSparseArray(parcel, null);
        }
    }
}
