/*
 * Defines a cross-process contract over Android Binder, with a nested Stub and Proxy that turn
 * each method call into a numbered transaction. On the calling side, Proxy writes the interface
 * token and the arguments into a Parcel, sends it under the method's code and, for int methods,
 * reads one int back. On the serving side, Stub.onTransact checks the token, reads the arguments
 * in the same order, calls the implementation and writes the reply. Listener arguments travel as
 * binder objects, so the serving side holds a handle into the caller's process. Both sides must
 * agree on the descriptor, the codes and the read/write order.
 */
package com.dalleria.touchen_mguard_4_0.remote.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Interface of the mGuard agent's remote service. Results of the listener methods come back
 * through IMdmMonitorListener.callBackCompleted.
 */
public interface IMdmMonitor extends IInterface {

    /**
     * Serving-side base class: an implementation extends this abstract class and supplies the
     * sixteen interface methods, while onTransact turns incoming parcels into calls on them;
     * asInterface is the client's entry point for getting an IMdmMonitor from a binder.
     */
    public static abstract class Stub extends Binder implements IMdmMonitor {
        /**
         * The token that opens every request and is checked by enforceInterface; it is also the
         * key for attachInterface and queryLocalInterface, so both processes must use exactly this
         * string or every call is rejected.
         */
        private static final String DESCRIPTOR = "com.dalleria.touchen_mguard_4_0.remote.aidl.IMdmMonitor";
        /**
         * Codes identify the method on the wire, one per interface method, numbered 1 to 16; a
         * client and service built with different numbers would call the wrong method and misread
         * its arguments, so existing values must stay fixed.
         */
        static final int TRANSACTION_isLogin = 1;
        static final int TRANSACTION_officeBlock = 2;
        static final int TRANSACTION_officeLoginCheck = 3;
        static final int TRANSACTION_officeLogin = 4;
        static final int TRANSACTION_officeLogout = 5;
        static final int TRANSACTION_isRooting = 6;
        static final int TRANSACTION_getDeviceUserInfo = 7;
        static final int TRANSACTION_checkAgent = 8;
        static final int TRANSACTION_loginDirectly = 9;
        static final int TRANSACTION_sendOfficeData = 10;
        static final int TRANSACTION_getFidoPattern = 11;
        static final int TRANSACTION_getFidoAuthResult = 12;
        static final int TRANSACTION_goFidoRegisterActivity = 13;
        static final int TRANSACTION_getOtpValue = 14;
        static final int TRANSACTION_officeAuth = 15;
        /**
         * The highest code; any code not listed here falls to the default branch of onTransact.
         */
        static final int TRANSACTION_getSGVPNStatus = 16;

        public Stub() {
            // Registering this object under DESCRIPTOR is what lets queryLocalInterface in the
            // same process hand back this instance instead of a proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Turns a raw IBinder into an IMdmMonitor: null gives null, a binder whose local interface
         * is an IMdmMonitor gives that object so calls are plain Java calls with no parceling, and
         * any other binder is wrapped in a Proxy.
         */
        public static IMdmMonitor asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof check keeps a local object of another type under the same descriptor
            // from being cast; such a binder takes the Proxy path instead.
            if (((iin != null) && (iin instanceof IMdmMonitor))) {
                return ((IMdmMonitor) iin);
            }
            // A new Proxy is made on every call with no caching, so two calls on the same binder
            // return two distinct wrappers.
            return new Stub.Proxy(obj);
        }

        /**
         * The stub is itself the binder handed to other processes, so it returns this.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Decodes one request and writes its reply, returning true once a known code is handled.
         * For calls from another process this runs on a binder thread rather than the main thread,
         * so implementation methods may run concurrently. Each case reads its arguments in exactly
         * the order the matching Proxy method writes them.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // The framework's descriptor query: the reply holds only the descriptor string,
                // with no token check and no exception header.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_isLogin: {
                    // Reads the leading token and throws SecurityException if it differs from
                    // DESCRIPTOR, so a parcel meant for another interface never reaches the
                    // implementation.
                    data.enforceInterface(DESCRIPTOR);
                    // The implementation runs directly on this thread; the caller stays blocked in
                    // transact until this returns and the reply is written.
                    int _result = this.isLogin();
                    // The no-exception header must come before the result, because the proxy calls
                    // readException first and only then readInt.
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }

                case TRANSACTION_officeBlock: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads officeCode and then type, the same order officeBlock in Proxy writes
                    // them.
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    // The listener arrives as a strong binder reference and is wrapped back into
                    // an IMdmMonitorListener, giving the service a way to call into the caller's
                    // process.
                    IMdmMonitorListener _arg2 = IMdmMonitorListener.Stub.asInterface(data.readStrongBinder());
                    this.officeBlock(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_officeLoginCheck: {
                    data.enforceInterface(DESCRIPTOR);
                    // Paired with writeStringList on the client: a count followed by the strings;
                    // a null list sent by the caller is written as -1 and comes back here as null.
                    List<String> _arg0 = data.createStringArrayList();
                    IMdmMonitorListener _arg1 = IMdmMonitorListener.Stub.asInterface(data.readStrongBinder());
                    this.officeLoginCheck(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_officeLogin: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    IMdmMonitorListener _arg1 = IMdmMonitorListener.Stub.asInterface(data.readStrongBinder());
                    this.officeLogin(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_officeLogout: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    IMdmMonitorListener _arg1 = IMdmMonitorListener.Stub.asInterface(data.readStrongBinder());
                    this.officeLogout(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_isRooting: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.isRooting();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }

                case TRANSACTION_getDeviceUserInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    IMdmMonitorListener _arg0 = IMdmMonitorListener.Stub.asInterface(data.readStrongBinder());
                    this.getDeviceUserInfo(_arg0);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_checkAgent: {
                    data.enforceInterface(DESCRIPTOR);
                    IMdmMonitorListener _arg0 = IMdmMonitorListener.Stub.asInterface(data.readStrongBinder());
                    this.checkAgent(_arg0);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_loginDirectly: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    IMdmMonitorListener _arg2 = IMdmMonitorListener.Stub.asInterface(data.readStrongBinder());
                    // loginDirectly returns an int in the reply and also receives a listener; the
                    // int is written after the header just as in the argument-free methods.
                    int _result = this.loginDirectly(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }

                case TRANSACTION_sendOfficeData: {
                    data.enforceInterface(DESCRIPTOR);
                    // The four strings are read positionally as pkgName, message, user and dest.
                    // Because they share one type, a change in order on either side would go
                    // unnoticed and silently swap values.
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    IMdmMonitorListener _arg4 = IMdmMonitorListener.Stub.asInterface(data.readStrongBinder());
                    int _result = this.sendOfficeData(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }

                case TRANSACTION_getFidoPattern: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    IMdmMonitorListener _arg2 = IMdmMonitorListener.Stub.asInterface(data.readStrongBinder());
                    int _result = this.getFidoPattern(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }

                case TRANSACTION_getFidoAuthResult: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    // patternCode is the only int, read after the three strings and before the
                    // listener; it must sit at the same position on the writing side.
                    int _arg3 = data.readInt();
                    IMdmMonitorListener _arg4 = IMdmMonitorListener.Stub.asInterface(data.readStrongBinder());
                    int _result = this.getFidoAuthResult(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }

                case TRANSACTION_goFidoRegisterActivity: {
                    data.enforceInterface(DESCRIPTOR);
                    IMdmMonitorListener _arg0 = IMdmMonitorListener.Stub.asInterface(data.readStrongBinder());
                    int _result = this.goFidoRegisterActivity(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }

                case TRANSACTION_getOtpValue: {
                    data.enforceInterface(DESCRIPTOR);
                    IMdmMonitorListener _arg0 = IMdmMonitorListener.Stub.asInterface(data.readStrongBinder());
                    int _result = this.getOtpValue(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }

                // officeAuth reads four strings and a listener, like sendOfficeData, but returns
                // nothing, so its reply holds only the exception header.
                case TRANSACTION_officeAuth: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    IMdmMonitorListener _arg4 = IMdmMonitorListener.Stub.asInterface(data.readStrongBinder());
                    this.officeAuth(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_getSGVPNStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    IMdmMonitorListener _arg0 = IMdmMonitorListener.Stub.asInterface(data.readStrongBinder());
                    int _result = this.getSGVPNStatus(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }

                default: {
                    // Codes not handled here go to Binder.onTransact, which deals with framework
                    // codes and returns false for any other, telling the caller's transact the
                    // request was not understood.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Client side for a binder in another process. Every method passes flags 0, not
         * FLAG_ONEWAY, so the calling thread blocks until the service has run the method and
         * replied.
         */
        private static class Proxy implements IMdmMonitor {
            /**
             * Binder to the serving process, set once in the constructor and used for every
             * transaction.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote binder, so passing this proxy on hands over the same
                // service reference.
                return mRemote;
            }

            /**
             * Not part of IMdmMonitor; it returns the same token this proxy writes at the head of
             * each request.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * isLogin shows the sequence every proxy method follows: obtain request and reply
             * parcels from the pool, write the token and arguments, transact, call readException,
             * read any result, and recycle both parcels.
             */
            @Override
            public int isLogin() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Blocks until the service replies; if the serving process has died this
                    // throws DeadObjectException, which is a RemoteException and reaches the
                    // caller.
                    mRemote.transact(Stub.TRANSACTION_isLogin, _data, _reply, 0);
                    // Rethrows any exception the service wrote into the reply in place of the
                    // no-exception header; it has to be read before the result because the header
                    // comes first.
                    _reply.readException();
                    // The result is copied out before the finally block, because a recycled parcel
                    // must not be read again.
                    _result = _reply.readInt();
                } finally {
                    // The finally block returns both parcels to the pool even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void officeBlock(String officeCode, int type, IMdmMonitorListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(officeCode);
                    _data.writeInt(type);
                    // A null listener is sent as a null binder reference instead of calling
                    // asBinder on null.
                    _data.writeStrongBinder(((listener != null)) ? (listener.asBinder()) : (null));
                    mRemote.transact(Stub.TRANSACTION_officeBlock, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void officeLoginCheck(List<String> loginList, IMdmMonitorListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // writeStringList writes the element count and then each string; a null list
                    // is written as -1, which the stub reads back as null.
                    _data.writeStringList(loginList);
                    _data.writeStrongBinder(((listener != null)) ? (listener.asBinder()) : (null));
                    mRemote.transact(Stub.TRANSACTION_officeLoginCheck, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void officeLogin(String officeCode, IMdmMonitorListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(officeCode);
                    _data.writeStrongBinder(((listener != null)) ? (listener.asBinder()) : (null));
                    mRemote.transact(Stub.TRANSACTION_officeLogin, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void officeLogout(String officeCode, IMdmMonitorListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(officeCode);
                    _data.writeStrongBinder(((listener != null)) ? (listener.asBinder()) : (null));
                    mRemote.transact(Stub.TRANSACTION_officeLogout, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Like isLogin, the request is the token alone, and the reply is the exception header
             * followed by one int.
             */
            @Override
            public int isRooting() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isRooting, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void getDeviceUserInfo(IMdmMonitorListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(((listener != null)) ? (listener.asBinder()) : (null));
                    mRemote.transact(Stub.TRANSACTION_getDeviceUserInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void checkAgent(IMdmMonitorListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(((listener != null)) ? (listener.asBinder()) : (null));
                    mRemote.transact(Stub.TRANSACTION_checkAgent, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * id and then pwd are written as plain strings in this order; the stub reads them
             * positionally, so the order is the only thing that tells them apart.
             */
            @Override
            public int loginDirectly(String id, String pwd, IMdmMonitorListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(id);
                    _data.writeString(pwd);
                    _data.writeStrongBinder(((listener != null)) ? (listener.asBinder()) : (null));
                    mRemote.transact(Stub.TRANSACTION_loginDirectly, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * All four strings are written in declaration order to match the stub's reads; since
             * they share a type, a mismatch would not fail, it would only swap values.
             */
            @Override
            public int sendOfficeData(String pkgName, String message, String user, String dest, IMdmMonitorListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkgName);
                    _data.writeString(message);
                    _data.writeString(user);
                    _data.writeString(dest);
                    _data.writeStrongBinder(((listener != null)) ? (listener.asBinder()) : (null));
                    mRemote.transact(Stub.TRANSACTION_sendOfficeData, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getFidoPattern(String userId, String officeCode, IMdmMonitorListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(userId);
                    _data.writeString(officeCode);
                    _data.writeStrongBinder(((listener != null)) ? (listener.asBinder()) : (null));
                    mRemote.transact(Stub.TRANSACTION_getFidoPattern, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * patternCode is written with writeInt between the third string and the listener, the
             * position where the stub calls readInt.
             */
            @Override
            public int getFidoAuthResult(String userId, String authResult, String officeCode, int patternCode, IMdmMonitorListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(userId);
                    _data.writeString(authResult);
                    _data.writeString(officeCode);
                    _data.writeInt(patternCode);
                    _data.writeStrongBinder(((listener != null)) ? (listener.asBinder()) : (null));
                    mRemote.transact(Stub.TRANSACTION_getFidoAuthResult, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * The request is the token plus the listener binder, and the reply is the header plus
             * one int; getOtpValue and getSGVPNStatus follow the same layout.
             */
            @Override
            public int goFidoRegisterActivity(IMdmMonitorListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(((listener != null)) ? (listener.asBinder()) : (null));
                    mRemote.transact(Stub.TRANSACTION_goFidoRegisterActivity, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getOtpValue(IMdmMonitorListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(((listener != null)) ? (listener.asBinder()) : (null));
                    mRemote.transact(Stub.TRANSACTION_getOtpValue, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Writes four strings and the listener but returns void, so the caller learns only
             * whether the service threw.
             */
            @Override
            public void officeAuth(String userId, String userPassword, String officeCode, String pkgName, IMdmMonitorListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(userId);
                    _data.writeString(userPassword);
                    _data.writeString(officeCode);
                    _data.writeString(pkgName);
                    _data.writeStrongBinder(((listener != null)) ? (listener.asBinder()) : (null));
                    mRemote.transact(Stub.TRANSACTION_officeAuth, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same layout as goFidoRegisterActivity and getOtpValue, sent under its own
             * transaction code.
             */
            @Override
            public int getSGVPNStatus(IMdmMonitorListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(((listener != null)) ? (listener.asBinder()) : (null));
                    mRemote.transact(Stub.TRANSACTION_getSGVPNStatus, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }

    /**
     * Nine methods return an int carried in the reply parcel, and the other seven return void.
     * Every method declares RemoteException, which through a Proxy signals a failed transaction or
     * an exception rethrown from the service.
     */
    public int isLogin() throws RemoteException;

    /**
     * Void with a listener: the reply carries no value, only the exception status.
     */
    public void officeBlock(String officeCode, int type, IMdmMonitorListener listener) throws RemoteException;

    /**
     * The list is sent whole in the request, so its size adds directly to the transaction's
     * parcel.
     */
    public void officeLoginCheck(List<String> loginList, IMdmMonitorListener listener) throws RemoteException;

    public void officeLogin(String officeCode, IMdmMonitorListener listener) throws RemoteException;

    public void officeLogout(String officeCode, IMdmMonitorListener listener) throws RemoteException;

    /**
     * Takes no arguments and no listener; the int comes back synchronously in the reply.
     */
    public int isRooting() throws RemoteException;

    public void getDeviceUserInfo(IMdmMonitorListener listener) throws RemoteException;

    public void checkAgent(IMdmMonitorListener listener) throws RemoteException;

    /**
     * id and pwd travel as separate string positions, in this order, in the request parcel.
     */
    public int loginDirectly(String id, String pwd, IMdmMonitorListener listener) throws RemoteException;

    public int sendOfficeData(String pkgName, String message, String user, String dest, IMdmMonitorListener listener) throws RemoteException;

    public int getFidoPattern(String userId, String officeCode, IMdmMonitorListener listener) throws RemoteException;

    public int getFidoAuthResult(String userId, String authResult, String officeCode, int patternCode, IMdmMonitorListener listener) throws RemoteException;

    public int goFidoRegisterActivity(IMdmMonitorListener listener) throws RemoteException;

    public int getOtpValue(IMdmMonitorListener listener) throws RemoteException;

    /**
     * Takes the same four-string shape as sendOfficeData but returns no int.
     */
    public void officeAuth(String userId, String userPassword, String officeCode, String pkgName, IMdmMonitorListener listener) throws RemoteException;

    public int getSGVPNStatus(IMdmMonitorListener listener) throws RemoteException;
}
