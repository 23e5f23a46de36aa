/*
 * Defines a Binder contract with one call, which takes a Bundle and returns an int. On the
 * receiving side, the stub unpacks transaction code 1 into a Bundle, or into null when the leading
 * int flag is 0. It then calls handleBundle and writes a no-exception marker followed by the int.
 * The proxy does the reverse on the calling side. asInterface returns the local object when the
 * binder lives in this process and wraps it in a proxy otherwise. Both sides must agree on the
 * descriptor string, the transaction code and the order of fields.
 */
package app.pellero.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

// Binder interface for the PPML receiver service
public interface ReceiverServiceInterface extends android.os.IInterface {

    // Primary interface method
    public abstract int handleBundle(Bundle bundle) throws RemoteException;

    // Stub
    public static abstract class ReceiverServiceStub extends Binder implements ReceiverServiceInterface {
        public static final int protocolVersion;

        static {
            protocolVersion = 0;
        }

        public ReceiverServiceStub() {
            // Registering the descriptor here is what lets queryLocalInterface in asInterface find
            // this object for same-process callers.
            this.attachInterface(this, "com.facebook.ppml.receiver.IReceiverService");
        }

        public static ReceiverServiceInterface asInterface(IBinder binder) {
            IInterface i = binder.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
            if(i != null && (i instanceof ReceiverServiceInterface)) {
                return ((ReceiverServiceInterface)i);
            }

            return new ReceiverServiceProxy(binder);
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Code 1 is the only method transaction; the other handled code answers with the
            // descriptor, so a caller can check which interface this binder implements.
            if(code != 1) {
                if(code != 1598968902) {
                    return super.onTransact(code, data, reply, flags);
                }

                reply.writeString("com.facebook.ppml.receiver.IReceiverService");
                return true;
            }

            data.enforceInterface("com.facebook.ppml.receiver.IReceiverService");
            // A nonzero leading int means a Bundle follows in the parcel; zero hands handleBundle
            // a null.
            int result = this.handleBundle((data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null));
            reply.writeNoException();
            reply.writeInt(result);
            return true;
        }

        private static final class ReceiverServiceProxy implements ReceiverServiceInterface {

            private IBinder remote;

            ReceiverServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final int handleBundle(Bundle requestBundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
                    // The proxy always writes the presence flag 1, so requestBundle must be
                    // non-null or writeToParcel throws.
                    data.writeInt(1);
                    requestBundle.writeToParcel(data, 0);

                    if(!this.remote.transact(1, data, reply, 0)) {
                        int version = ReceiverServiceStub.protocolVersion;
                    }

                    // readException rethrows an exception reported by the remote side before the
                    // int is read, matching the stub's writeNoException-then-writeInt order.
                    reply.readException();
                    return reply.readInt();
                }
                finally {
                    // Both parcels return to the pool in finally, even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
