/*
 * Defines the four-call Binder contract for showing ads across processes, together with both ends
 * of it. A caller gets an ILSBSdkAdApi from asInterface, which returns the local object in the
 * same process or otherwise wraps the IBinder in Proxy. Proxy writes the interface token and any
 * listener binder into a Parcel and transacts by code. On the serving side, Stub.onTransact checks
 * the token, unpacks the listener and calls the matching method. Default and setDefaultImpl
 * provide a process-wide fallback for when the remote side does not handle a code.
 */
package com.pelnefen.sandbox.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.pelnefen.sandbox.sdk.ad.ILSBFullVideoAdRemoteListener;
import com.pelnefen.sandbox.sdk.ad.ILSBVideoAdRemoteListener;

public interface ILSBSdkAdApi extends IInterface {
    void bringFullVideoAdToFront() throws RemoteException;
    void bringVideoAdToFront() throws RemoteException;
    void showFullVideoAd(ILSBFullVideoAdRemoteListener listener) throws RemoteException;
    void showVideoAd(ILSBVideoAdRemoteListener listener) throws RemoteException;

    public static abstract class Stub extends Binder implements ILSBSdkAdApi {
        /**
         * Proxy writes this as the interface token and onTransact checks it with enforceInterface,
         * so both processes must use the same string.
         */
        private static final String DESCRIPTOR = "com.pelnefen.sandbox.sdk.ILSBSdkAdApi";
        /**
         * These codes must agree between Proxy and onTransact; a code the remote side does not
         * handle makes transact return false.
         */
        static final int TRANSACTION_bringFullVideoAdToFront = 4;
        static final int TRANSACTION_bringVideoAdToFront = 2;
        static final int TRANSACTION_showFullVideoAd = 3;
        static final int TRANSACTION_showVideoAd = 1;

        private static class Proxy implements ILSBSdkAdApi {
            /**
             * Shared by every Proxy in the process and set only once, through setDefaultImpl.
             */
            public static ILSBSdkAdApi sDefaultImpl;
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return ILSBSdkAdApi.Stub.DESCRIPTOR;
            }

            public void showVideoAd(ILSBVideoAdRemoteListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ILSBSdkAdApi.Stub.DESCRIPTOR);
                    // A null listener is sent as a null binder, and the serving side turns it back
                    // into null through asInterface.
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    // Flags 0 makes the call wait for the reply. If transact returns false and a
                    // default implementation is set, that object handles the call locally and the
                    // reply is not read; otherwise readException rethrows any exception the remote
                    // side wrote.
                    if (this.remote.transact(TRANSACTION_showVideoAd, data, reply, 0) || ILSBSdkAdApi.Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        getDefaultImpl().showVideoAd(listener);
                    }
                } finally {
                    // Pooled parcels go back to the pool even when transact or readException
                    // throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            public void bringVideoAdToFront() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ILSBSdkAdApi.Stub.DESCRIPTOR);
                    if (this.remote.transact(TRANSACTION_bringVideoAdToFront, data, reply, 0) || ILSBSdkAdApi.Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        getDefaultImpl().bringVideoAdToFront();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void showFullVideoAd(ILSBFullVideoAdRemoteListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ILSBSdkAdApi.Stub.DESCRIPTOR);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    if (this.remote.transact(TRANSACTION_showFullVideoAd, data, reply, 0) || ILSBSdkAdApi.Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        getDefaultImpl().showFullVideoAd(listener);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void bringFullVideoAdToFront() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ILSBSdkAdApi.Stub.DESCRIPTOR);
                    if (this.remote.transact(TRANSACTION_bringFullVideoAdToFront, data, reply, 0) || ILSBSdkAdApi.Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        getDefaultImpl().bringFullVideoAdToFront();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public static ILSBSdkAdApi asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // In the serving process the Stub registered itself under DESCRIPTOR, so calls go
            // straight to it without parceling.
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface == null || !(localInterface instanceof ILSBSdkAdApi)) {
                return new Proxy(binder);
            }
            return (ILSBSdkAdApi) localInterface;
        }

        public static ILSBSdkAdApi getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public static boolean setDefaultImpl(ILSBSdkAdApi impl) {
            // Once a default is stored, any further call throws, even one passing null. A first
            // call with null returns false and stores nothing.
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = impl;
                return true;
            }
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Returning true tells the caller the code was handled; codes other than 1 to 4 and
         * INTERFACE_TRANSACTION fall through to Binder's own handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_showVideoAd:
                    // Rejects a parcel whose token is not DESCRIPTOR before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    showVideoAd(ILSBVideoAdRemoteListener.Stub.asInterface(data.readStrongBinder()));
                    // Records a normal return, so readException in Proxy finds no exception.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_bringVideoAdToFront:
                    data.enforceInterface(DESCRIPTOR);
                    bringVideoAdToFront();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_showFullVideoAd:
                    data.enforceInterface(DESCRIPTOR);
                    showFullVideoAd(ILSBFullVideoAdRemoteListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_bringFullVideoAdToFront:
                    data.enforceInterface(DESCRIPTOR);
                    bringFullVideoAdToFront();
                    reply.writeNoException();
                    return true;
                case INTERFACE_TRANSACTION:
                    // Answers the descriptor query without checking an interface token.
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public Stub() {
            // Lets queryLocalInterface in this process find this object, so asInterface can skip
            // Proxy.
            attachInterface(this, DESCRIPTOR);
        }
    }

    /**
     * A no-op implementation: asBinder returns null and every call does nothing.
     */
    class Default implements ILSBSdkAdApi {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void bringFullVideoAdToFront() throws RemoteException {

        }

        @Override
        public void bringVideoAdToFront() throws RemoteException {

        }

        @Override
        public void showFullVideoAd(ILSBFullVideoAdRemoteListener listener) throws RemoteException {

        }

        @Override
        public void showVideoAd(ILSBVideoAdRemoteListener listener) throws RemoteException {

        }
    }
}
