/*
 * Is a binder stub that accepts a single transaction code, 2, unparcels an optional Bundle from it
 * and hands it to the review callback subclass. Other codes are left unhandled.
 */
package unnamed;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public abstract class ReviewServiceStub extends Binder implements IInterface {
    @Override // android.os.Binder
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        Parcelable parcelable;
        // Codes above Binder.LAST_CALL_TRANSACTION are system transactions, which are offered to
        // Binder first. User codes must carry this interface's descriptor, or enforceInterface
        // throws SecurityException.
        if (i > 16777215) {
            if (super.onTransact(i, parcel, parcel2, i2)) {
                return true;
            }
        } else {
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        // Concrete instances must be com.google.android.play.core.review.c, or this cast fails.
        com.google.android.play.core.review.c reviewCallback = (com.google.android.play.core.review.c) this;
        if (i == 2) {
            Parcelable.Creator creator = Bundle.CREATOR;
            int i3 = ParcelUtils.marker;
            Bundle bundle = null;
            // A leading 0 marks an absent Bundle, which is passed on as null.
            if (parcel.readInt() != 0 && (parcelable = (Parcelable) creator.createFromParcel(parcel)) != null) {
                bundle = (Bundle) parcelable;
            }
            int dataAvail = parcel.dataAvail();
            // Unread bytes mean the parcel held more than expected, so the call fails with
            // BadParcelableException instead of delivering the bundle.
            if (dataAvail <= 0) {
                reviewCallback.zzb(bundle);
                return true;
            }
            throw new BadParcelableException(StringUtils.concatNumber(dataAvail, "Parcel data not fully consumed, unread size: "));
        }
        // Unhandled codes return false.
        return false;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }
}
