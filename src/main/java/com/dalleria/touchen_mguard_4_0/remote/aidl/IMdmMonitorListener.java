/*
 * Defines a Binder callback with one call, callBackCompleted(ticket, serverName), which one
 * process uses to report a finished request to another. A receiving object extends Stub. The
 * sending side turns the IBinder it holds into an IMdmMonitorListener through asInterface, which
 * returns the object itself within the same process and a Proxy otherwise. The Proxy writes the
 * interface token, the int and the string into a Parcel and calls transact. Stub.onTransact checks
 * the token, reads the two values back in the same order and invokes the implementation.
 */
package com.dalleria.touchen_mguard_4_0.remote.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 서버에서 요청된 기능의 실행 결과를 받는 부분
 *
 */
public interface IMdmMonitorListener extends IInterface {

    public static abstract class Stub extends Binder implements IMdmMonitorListener {
        /**
         * Both sides put this string into every call and check it, so it must be identical in the
         * sending and receiving processes.
         */
        private static final String DESCRIPTOR = "com.dalleria.touchen_mguard_4_0.remote.aidl.IMdmMonitorListener";
        /**
         * Equal to IBinder.FIRST_CALL_TRANSACTION; the Proxy sends it and onTransact dispatches on
         * it, so both sides must use the same value.
         */
        static final int TRANSACTION_callBackCompleted = 1;

        /**
         * 생성자
         */
        public Stub() {
            // Registering the object under DESCRIPTOR lets queryLocalInterface in asInterface find
            // it, so the Proxy is skipped when caller and implementation share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * 객체 클래스 변환
         *
         * @param obj 변환할 객체
         * @return 변환된 클래스
         */
        public static IMdmMonitorListener asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IMdmMonitorListener))) {
                return ((IMdmMonitorListener) iin);
            }
            return new Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_callBackCompleted: {
                    // Throws SecurityException if the token the caller wrote is not DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    int ticket = data.readInt();
                    String serverName = data.readString();
                    callBackCompleted(ticket, serverName);
                    // An empty exception header tells the Proxy's readException that the call
                    // returned normally.
                    reply.writeNoException();
                    return true;
                }

                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * 프록시 객체
         */
        private static class Proxy implements IMdmMonitorListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void callBackCompleted(int ticket, String serverName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(ticket);
                    _data.writeString(serverName);
                    // Flags 0 make this a two-way call, so the thread blocks until the remote
                    // onTransact has run and filled _reply.
                    mRemote.transact(Stub.TRANSACTION_callBackCompleted, _data, _reply, 0);
                    // Rethrows on this side any exception the remote side wrote into the reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * 서버에서 요정된 기능의 실행 결과 전달
     *
     * @param ticket ticket
     * @param serverName 서버 이름
     */
    public void callBackCompleted(int ticket, String serverName) throws RemoteException;
}
