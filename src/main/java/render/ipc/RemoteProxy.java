package render.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteProxy implements RemoteRenderInterface, IInterface {

   public final IBinder binder;

   public RemoteProxy(IBinder binder) {
      this.binder = binder;
   }

   @Override
   public final IBinder asBinder() {
      return this.binder;
   }

   // Sends a transaction; the caller owns and recycles the returned reply
   public final Parcel transact(int code, Parcel data) throws RemoteException {
      // data is recycled on every exit, so the caller must not touch it after this call. reply is
      // recycled here when the call throws.
      Parcel reply = Parcel.obtain();
      try {
         binder.transact(code, data, reply, 0);
         reply.readException();
         return reply;
      } catch (RemoteException | RuntimeException e) {
         reply.recycle();
         throw e;
      } finally {
         data.recycle();
      }
   }
}
