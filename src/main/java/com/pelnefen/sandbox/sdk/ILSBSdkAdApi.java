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
        private static final String DESCRIPTOR = "com.pelnefen.sandbox.sdk.ILSBSdkAdApi";
        static final int TRANSACTION_bringFullVideoAdToFront = 4;
        static final int TRANSACTION_bringVideoAdToFront = 2;
        static final int TRANSACTION_showFullVideoAd = 3;
        static final int TRANSACTION_showVideoAd = 1;

        private static class Proxy implements ILSBSdkAdApi {
            public static ILSBSdkAdApi sDefaultImpl;
            private IBinder remote;

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return ILSBSdkAdApi.Stub.DESCRIPTOR;
            }

            public void showVideoAd(ILSBVideoAdRemoteListener listener) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(ILSBSdkAdApi.Stub.DESCRIPTOR);
                    obtain.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    if (this.remote.transact(1, obtain, obtain2, 0) || ILSBSdkAdApi.Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        getDefaultImpl().showVideoAd(listener);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public void bringVideoAdToFront() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(ILSBSdkAdApi.Stub.DESCRIPTOR);
                    if (this.remote.transact(2, obtain, obtain2, 0) || ILSBSdkAdApi.Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        getDefaultImpl().bringVideoAdToFront();
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public void showFullVideoAd(ILSBFullVideoAdRemoteListener listener) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(ILSBSdkAdApi.Stub.DESCRIPTOR);
                    obtain.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    if (this.remote.transact(3, obtain, obtain2, 0) || ILSBSdkAdApi.Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        getDefaultImpl().showFullVideoAd(listener);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public void bringFullVideoAdToFront() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(ILSBSdkAdApi.Stub.DESCRIPTOR);
                    if (this.remote.transact(4, obtain, obtain2, 0) || ILSBSdkAdApi.Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        getDefaultImpl().bringFullVideoAdToFront();
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

        public static ILSBSdkAdApi asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ILSBSdkAdApi)) {
                return new Proxy(iBinder);
            }
            return (ILSBSdkAdApi) queryLocalInterface;
        }

        public static ILSBSdkAdApi getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public static boolean setDefaultImpl(ILSBSdkAdApi iLSBSdkAdApi) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (iLSBSdkAdApi == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = iLSBSdkAdApi;
                return true;
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            switch (i) {
                case TRANSACTION_showVideoAd /*1*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    showVideoAd(ILSBVideoAdRemoteListener.Stub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    return true;
                case TRANSACTION_bringVideoAdToFront /*2*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    bringVideoAdToFront();
                    parcel2.writeNoException();
                    return true;
                case TRANSACTION_showFullVideoAd /*3*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    showFullVideoAd(ILSBFullVideoAdRemoteListener.Stub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    return true;
                case TRANSACTION_bringFullVideoAdToFront /*4*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    bringFullVideoAdToFront();
                    parcel2.writeNoException();
                    return true;
                case 1598968902:
                    parcel2.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(i, parcel, parcel2, i2);
            }
        }

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }
    }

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
