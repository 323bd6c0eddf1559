/*
 * Wraps an existing IBinder as an IInterface, and asBinder returns that same binder.
 */
package appset;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderWrapper implements IInterface {

    public final IBinder binder;

    public BinderWrapper(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
