/*
 * Decodes incoming binder transactions by their code. Code 1 reads a string and an optional nd0,
 * wraps the string in a pq0 and stores it as the result only on the first such call. Code 2 reads
 * an optional xh0 and passes it to a. Bytes left unread after decoding raise
 * BadParcelableException, and any other code returns false.
 */
package unnamed;

import android.os.BadParcelableException;
import android.os.Parcel;

public abstract class ParcelTransactionStub extends BinderStub {
    public ParcelTransactionStub(String transactName) {
        super(transactName);
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        if (i == 1) {
            String readString = parcel.readString();
            // A leading int of 0 means no parcelable follows, and the value is null.
            ads_mobile_sdk.nd0 pendingEvent = (ads_mobile_sdk.nd0) (parcel.readInt() != 0 ? ads_mobile_sdk.nd0.CREATOR.createFromParcel(parcel) : null);
            int dataAvail = parcel.dataAvail();
            if (dataAvail <= 0) {
                // The stub must itself be an l63; any other subclass fails this cast.
                ads_mobile_sdk.l63 callback = (ads_mobile_sdk.l63) this;
                // These getClass calls throw NullPointerException for a null string or an absent
                // event, before any result is set.
                readString.getClass();
                pendingEvent.getClass();
                ads_mobile_sdk.pq0 operation = new ads_mobile_sdk.pq0(readString);
                // getAndSet raises the flag and returns its old value, so a second code-1
                // transaction stores no new result but still replies without error.
                if (!callback.f.getAndSet(true)) {
                    ((ResultHolder) callback.h).setResult(operation);
                }
                parcel2.writeNoException();
                return true;
            }
            throw new BadParcelableException(MiscUtils.buildMessage(dataAvail, "Parcel data not fully consumed, unread size: "));
        } else if (i != 2) {
            // False tells the caller that this stub did not handle the code.
            return false;
        } else {
            ads_mobile_sdk.xh0 response = (ads_mobile_sdk.xh0) (parcel.readInt() != 0 ? ads_mobile_sdk.xh0.CREATOR.createFromParcel(parcel) : null);
            int dataAvail2 = parcel.dataAvail();
            if (dataAvail2 <= 0) {
                ((ads_mobile_sdk.l63) this).a(response);
                parcel2.writeNoException();
                return true;
            }
            throw new BadParcelableException(MiscUtils.buildMessage(dataAvail2, "Parcel data not fully consumed, unread size: "));
        }
    }
}
