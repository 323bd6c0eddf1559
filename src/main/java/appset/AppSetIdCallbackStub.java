/*
 * Receives an incoming Binder call and turns it into a result on the callback it was given. Only
 * transaction code 1 is handled. Codes above IBinder.LAST_CALL_TRANSACTION (16777215) go to
 * Binder's own handling first. Every other code gets an interface check, and any code other than 1
 * then returns false.
 */
package appset;

import P3.a_2;

import Y3.i;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

public final class AppSetIdCallbackStub extends Binder implements IInterface {

    public final i callback;

    public AppSetIdCallbackStub(i source) {
        super();
        this.callback = source;
        attachInterface(this, "com.google.android.gms.appset.internal.IAppSetIdCallback");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        ApiException resolvableApiException;
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // Checks that the parcel was written for this object's interface descriptor before any
            // data is read.
            data.enforceInterface(getInterfaceDescriptor());
        }
        if (code != 1) {
            return false;
        }
        Parcelable.Creator creator = Status.CREATOR;
        int marker = a_2.a;
        // Each object is preceded by an int, and 0 means null. The Status comes first and the id
        // parcel second, so the two reads must keep this order.
        Status status = (Status) (data.readInt() == 0 ? null : creator.createFromParcel(data));
        Parcelable.Creator creator2 = B3.c_2.CREATOR;
        B3.c_2 idParcel = (B3.c_2) (data.readInt() == 0 ? null : creator2.createFromParcel(data));
        B3.b_2 idInfo = idParcel != null ? new B3.b_2(idParcel.G, idParcel.H) : null;
        // When status.G is 0 or less, the id info goes to callback.a. Otherwise an exception goes
        // to callback.a.l: a ResolvableApiException when status.I is set, and an ApiException when
        // it is not.
        boolean conditionResult = status.G <= 0;
        i target = this.callback;
        if (conditionResult) {
            target.a(idInfo);
        } else {
            if (status.I != null) {
                resolvableApiException = new ResolvableApiException(status);
            } else {
                resolvableApiException = new ApiException(status);
            }
            target.a.l(resolvableApiException);
        }
        return true;
    }
}
