/*
 * Declares twelve remote calls to the SSM service and carries each one across a Binder connection.
 * A caller gets an SSMAIDL from Stub.asInterface. Inside the same process that is the service
 * object itself. Elsewhere it is a Proxy that writes the interface token and the arguments into a
 * Parcel, sends them under the call's transaction code and reads the reply. On the service side,
 * Stub.onTransact checks the token, reads the arguments in the same order, calls the
 * implementation, then writes a no-exception marker followed by the result. Both sides must agree
 * on the descriptor, the codes and the order of every write and read.
 */
package com.weldano.ssm.remoteprotocols;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

/**
 * Interface of the SSM agent's remote service.
 */
public interface SSMAIDL extends IInterface {

    /**
     * Extended by the service implementation. It is both the Binder object handed out to clients
     * and the SSMAIDL that handles their calls.
     */
    public static abstract class Stub extends Binder implements SSMAIDL {
        /**
         * Written first into every request and checked by enforceInterface, so both sides must use
         * this exact string.
         */
        private static final String DESCRIPTOR = "com.weldano.ssm.remoteprotocols.SSMAIDL";
        /**
         * The codes identify each call on the wire. Changing a number, or reusing it for another
         * call, breaks any caller built with the old value.
         */
        static final int TRANSACTION_checkSSMValidation = 1;
        static final int TRANSACTION_checkV3Validation = 2;
        static final int TRANSACTION_setLoginStatus = 3;
        static final int TRANSACTION_hWControl = 4;
        static final int TRANSACTION_forceAppInstall = 5;
        static final int TRANSACTION_getDeviceInfo = 6;
        static final int TRANSACTION_sendBroadcast = 7;
        static final int TRANSACTION_setServerUrl = 8;
        static final int TRANSACTION_setHWState = 9;
        static final int TRANSACTION_requestRemoveSSM = 10;
        static final int TRANSACTION_requestApplicationJobList = 11;
        static final int TRANSACTION_responseApplicationJobList = 12;

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface finds it when a
            // caller lives in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static SSMAIDL asInterface(IBinder obj) {
            // A null binder gives null instead of a Proxy.
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // In the same process the object itself is returned and calls skip parceling entirely.
            // The instanceof check ensures the local object really implements SSMAIDL.
            if (((iin != null) && (iin instanceof SSMAIDL))) {
                return ((SSMAIDL) iin);
            }
            // Otherwise the binder is wrapped in a Proxy that parcels each call.
            return new Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            // The Stub is its own binder.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Each case reads its arguments in exactly the order the matching Proxy method writes
            // them. It then writes the no-exception marker and the result that Proxy reads back.
            switch (code) {
                // Binder's built-in descriptor query is answered with DESCRIPTOR.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_checkSSMValidation: {
                    // enforceInterface throws a SecurityException when the request's token is not
                    // DESCRIPTOR, before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.checkSSMValidation();
                    // The no-exception marker must precede the result, because Proxy calls
                    // readException before reading the result.
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }

                case TRANSACTION_checkV3Validation: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.checkV3Validation();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }

                case TRANSACTION_setLoginStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    int _result = this.setLoginStatus(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }

                case TRANSACTION_hWControl: {
                    data.enforceInterface(DESCRIPTOR);
                    // readHashMap needs a class loader to rebuild values such as Parcelables
                    // inside the maps, so this class's own loader is used.
                    ClassLoader cl = (ClassLoader) this.getClass().getClassLoader();
                    // The three maps and the package name arrive in the order hWControl's Proxy
                    // writes them.
                    Map _arg0 = data.readHashMap(cl);
                    Map _arg1 = data.readHashMap(cl);
                    Map _arg2 = data.readHashMap(cl);
                    String _arg3 = data.readString();
                    Map _result = this.hWControl(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    // writeMap writes the returned map, null included, for Proxy's readHashMap.
                    reply.writeMap(_result);
                    return true;
                }

                case TRANSACTION_forceAppInstall: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    int _result = this.forceAppInstall(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }

                case TRANSACTION_getDeviceInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    // A list written as null arrives as null.
                    List<String> _arg0 = data.createStringArrayList();
                    Map _result = this.getDeviceInfo(_arg0);
                    reply.writeNoException();
                    reply.writeMap(_result);
                    return true;
                }

                case TRANSACTION_sendBroadcast: {
                    data.enforceInterface(DESCRIPTOR);
                    Intent _arg0;
                    // A leading int tells whether an Intent follows. 0 means the Proxy was given
                    // null.
                    if ((0 != data.readInt())) {
                        _arg0 = Intent.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    int _result = this.sendBroadcast(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }

                case TRANSACTION_setServerUrl: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    int _result = this.setServerUrl(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }

                case TRANSACTION_setHWState: {
                    data.enforceInterface(DESCRIPTOR);
                    ClassLoader cl = (ClassLoader) this.getClass().getClassLoader();
                    // The same loader rule as hWControl applies. Here two maps precede the package
                    // name.
                    Map _arg0 = data.readHashMap(cl);
                    Map _arg1 = data.readHashMap(cl);
                    String _arg2 = data.readString();
                    Map _result = this.setHWState(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeMap(_result);
                    return true;
                }

                case TRANSACTION_requestRemoveSSM: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    int _result = this.requestRemoveSSM(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }

                case TRANSACTION_requestApplicationJobList: {
                    data.enforceInterface(DESCRIPTOR);
                    ClassLoader cl = (ClassLoader) this.getClass().getClassLoader();
                    Map _arg0 = data.readHashMap(cl);
                    Map _result = this.requestApplicationJobList(_arg0);
                    reply.writeNoException();
                    reply.writeMap(_result);
                    return true;
                }

                case TRANSACTION_responseApplicationJobList: {
                    data.enforceInterface(DESCRIPTOR);
                    ClassLoader cl = (ClassLoader) this.getClass().getClassLoader();
                    Map _arg0 = data.readHashMap(cl);
                    // No result follows, so the reply carries only the marker that Proxy's
                    // readException consumes.
                    this.responseApplicationJobList(_arg0);
                    reply.writeNoException();
                    return true;
                }

                default: {
                    // Unknown codes go to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Runs in the caller's process. Each method is a blocking two-way call (flags 0), so the
         * calling thread waits until the service's onTransact returns.
         */
        private static class Proxy implements SSMAIDL {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                // mRemote is the service's binder, and every method sends through it.
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder, not this Proxy, so asInterface on that binder from
                // another process builds a new Proxy.
                return mRemote;
            }

            /**
             * Not part of SSMAIDL. It reports the same descriptor the requests carry.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public int checkSSMValidation() throws RemoteException {
                // Both parcels come from the shared pool and are recycled in the finally block,
                // even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // transact throws RemoteException, for example DeadObjectException when the
                    // service process has died.
                    mRemote.transact(Stub.TRANSACTION_checkSSMValidation, _data, _reply, 0);
                    // readException rethrows an exception the service wrote in place of the
                    // marker, so it must come before readInt.
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                // The int is returned exactly as the service wrote it; Proxy does not interpret
                // it.
                return _result;
            }

            @Override
            public int checkV3Validation() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_checkV3Validation, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int setLoginStatus(String packageName, int loginStatus) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The package name and the status must be written in the order the Stub reads
                    // them.
                    _data.writeString(packageName);
                    _data.writeInt(loginStatus);
                    mRemote.transact(Stub.TRANSACTION_setLoginStatus, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public Map hWControl(Map hwTypeMap, Map ctlTypeMap, Map result2CtlTypeMap, String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Map _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The maps go through writeMap, so their keys and values must be types a
                    // Parcel can write, or the write throws.
                    _data.writeMap(hwTypeMap);
                    _data.writeMap(ctlTypeMap);
                    _data.writeMap(result2CtlTypeMap);
                    _data.writeString(packageName);
                    mRemote.transact(Stub.TRANSACTION_hWControl, _data, _reply, 0);
                    _reply.readException();
                    // The reply map is rebuilt with this class's loader, like the Stub's
                    // arguments.
                    ClassLoader cl = (ClassLoader) this.getClass().getClassLoader();
                    _result = _reply.readHashMap(cl);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                // A null map written by the service comes back as null.
                return _result;
            }

            @Override
            public int forceAppInstall(String url) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the URL is sent, and the int result is whatever code the service
                    // returns.
                    _data.writeString(url);
                    mRemote.transact(Stub.TRANSACTION_forceAppInstall, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public Map getDeviceInfo(List<String> listDevInfoName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Map _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // writeStringList keeps the list's order, and it also carries a null list.
                    _data.writeStringList(listDevInfoName);
                    mRemote.transact(Stub.TRANSACTION_getDeviceInfo, _data, _reply, 0);
                    _reply.readException();
                    ClassLoader cl = (ClassLoader) this.getClass().getClassLoader();
                    _result = _reply.readHashMap(cl);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int sendBroadcast(Intent intent) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The 1 or 0 flag lets the Stub tell a null Intent apart from a parceled one.
                    if ((intent != null)) {
                        _data.writeInt(1);
                        intent.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_sendBroadcast, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int setServerUrl(String packageName, String serverURL) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Package name first, then server URL, matching the Stub.
                    _data.writeString(packageName);
                    _data.writeString(serverURL);
                    mRemote.transact(Stub.TRANSACTION_setServerUrl, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public Map setHWState(Map hwTypeMap, Map ctlTypeMap, String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Map _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Two maps, then the package name, matching the Stub's read order for
                    // setHWState.
                    _data.writeMap(hwTypeMap);
                    _data.writeMap(ctlTypeMap);
                    _data.writeString(packageName);
                    mRemote.transact(Stub.TRANSACTION_setHWState, _data, _reply, 0);
                    _reply.readException();
                    ClassLoader cl = (ClassLoader) this.getClass().getClassLoader();
                    _result = _reply.readHashMap(cl);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int requestRemoveSSM(String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    mRemote.transact(Stub.TRANSACTION_requestRemoveSSM, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public Map requestApplicationJobList(Map params) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Map _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The whole parameter map is sent in one writeMap, and the answer map is read
                    // back with this class's loader.
                    _data.writeMap(params);
                    mRemote.transact(Stub.TRANSACTION_requestApplicationJobList, _data, _reply, 0);
                    _reply.readException();
                    ClassLoader cl = (ClassLoader) this.getClass().getClassLoader();
                    _result = _reply.readHashMap(cl);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void responseApplicationJobList(Map returnMap) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeMap(returnMap);
                    mRemote.transact(Stub.TRANSACTION_responseApplicationJobList, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * Each method below is implemented by the Stub subclass in the service and by Proxy in the
     * caller. All of them declare RemoteException because a Proxy call can fail in transport.
     */
    public int checkSSMValidation() throws RemoteException;

    /**
     * Takes no arguments, so the request carries only the token.
     */
    public int checkV3Validation() throws RemoteException;

    public int setLoginStatus(String packageName, int loginStatus) throws RemoteException;

    /**
     * The returned maps are raw types; their keys and values are whatever the service puts in
     * them.
     */
    public Map hWControl(Map hwTypeMap, Map ctlTypeMap, Map result2CtlTypeMap, String packageName) throws RemoteException;

    public int forceAppInstall(String url) throws RemoteException;

    public Map getDeviceInfo(List<String> listDevInfoName) throws RemoteException;

    /**
     * A null Intent is allowed and arrives at the service as null.
     */
    public int sendBroadcast(Intent intent) throws RemoteException;

    public int setServerUrl(String packageName, String serverURL) throws RemoteException;

    public Map setHWState(Map hwTypeMap, Map ctlTypeMap, String packageName) throws RemoteException;

    /**
     * Carries one package name and returns the service's int code.
     */
    public int requestRemoveSSM(String packageName) throws RemoteException;

    /**
     * Sent under code 11. The service's answer map is returned to the caller as it arrives.
     */
    public Map requestApplicationJobList(Map params) throws RemoteException;

    /**
     * The only call with no return value. It still blocks until the service has handled it.
     */
    public void responseApplicationJobList(Map returnMap) throws RemoteException;
}
