/*
 * Abstract platform Binder that implements the remote render interface and publishes a transaction
 * code constant.
 */
package render.ipc;

import android.os.Binder;
import android.os.IInterface;

public abstract class RemoteStub extends Binder implements RemoteRenderInterface, IInterface {

   public static final int transactionCode = 0;

   public RemoteStub() {
   }
}
