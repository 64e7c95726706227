/*
 * Holds the binding to the MDM agent's IMdmMonitor service and forwards each request to it,
 * turning an absent proxy or a thrown remote call into MDMResultCode values. onServiceConnected
 * stores the proxy in imm and reports ERR_MDM_SUCCESS to the connection listener;
 * onServiceDisconnected clears it and reports ERR_MDM_FAILED, so requests reach the agent only
 * between those two events. The asynchronous requests pass an IMdmMonitorListener stub whose
 * callBackCompleted is reposted to the main looper before the caller's listener runs.
 * getFidoPattern and getFidoAuthResult share the pattern and office codes kept in MDMAPI's
 * singleton, so a pattern request for the same office must come first, and each auth result clears
 * the stored pattern to -1.
 */
package com.dalleria.touchen_mguard_4_0;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.dalleria.touchen_mguard_4_0.remote.aidl.IMdmMonitor;
import com.dalleria.touchen_mguard_4_0.remote.aidl.IMdmMonitorListener;

import java.util.List;

public class RemoteMDMServiceConn implements ServiceConnection {
	private final static String TAG = RemoteMDMServiceConn.class.getSimpleName();

	/**
	 * Null until onServiceConnected runs, and again after onServiceDisconnected.
	 */
	IMdmMonitor imm = null;
	/**
	 * Receives both binding outcomes through one onComplete call, either ERR_MDM_SUCCESS or
	 * ERR_MDM_FAILED, and may be null.
	 */
	private MDMAPI.MGuardConnectionListener connectListener = null;

	public RemoteMDMServiceConn(MDMAPI.MGuardConnectionListener listener){
		connectListener = listener;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// Every method below treats a non-null imm as connected; none checks the binding itself.
		imm = IMdmMonitor.Stub.asInterface(service);
		Log.d(TAG,"onServiceConnected...");
		if(connectListener != null)
			connectListener.onComplete(MDMResultCode.ERR_MDM_SUCCESS);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		Log.d(TAG,"onServiceDisconnected...");
		// Cleared before the listener runs, so isConnected already returns false inside its
		// onComplete.
		imm = null;

		if(connectListener != null)
			connectListener.onComplete(MDMResultCode.ERR_MDM_FAILED);
	}

	/**
	 * Synchronous: returns the agent's isLogin value, ERR_MDM_NOT_CONN when unbound, or
	 * ERR_MDM_FAILED if the call throws.
	 */
	protected int getLoginStat(){
		int logInState = MDMResultCode.ERR_MDM_NOT_CONN;

		try{
			if(imm != null){
				logInState = imm.isLogin();
			}
		}catch(Exception e){
			e.printStackTrace();
			logInState = MDMResultCode.ERR_MDM_FAILED;
		}

		Log.d(TAG,"logInState: " + logInState);
		return logInState;
	}

	/**
	 * The agent answers later through the stub. Only the unbound and thrown cases are reported at
	 * once, on the caller's thread, and those two paths call the listener without a null check, so
	 * it must be non-null.
	 */
	protected void officeBlock(final String officeCode, final int type, final MDMAPI.MGuardCallbackListener listener){
		try{
			if(imm != null){
				imm.officeBlock(officeCode, type, new IMdmMonitorListener.Stub() {
					@Override
					public void callBackCompleted(final int result, final String info) throws RemoteException {
						if(listener != null){
							// Callbacks come in on a binder thread, so the result is reposted to
							// the main looper before the listener sees it.
							Handler handler = new Handler(Looper.getMainLooper());
			                handler.post(new Runnable() {
			                    @Override
			                    public void run() {
									listener.onCompleted(result, info);
			                    }
			                });

						}
					}
				});
			}else{
				listener.onCompleted(MDMResultCode.ERR_MDM_NOT_CONN,"");
			}
		}catch(Exception e){
			e.printStackTrace();
			listener.onCompleted(MDMResultCode.ERR_MDM_FAILED,"");
		}
	}

	/**
	 * Same flow as officeBlock. The listener must be non-null, and it hears ERR_MDM_NOT_CONN or
	 * ERR_MDM_FAILED at once if the agent can't be reached.
	 */
	protected void officeLoginCheck(final List<String> loginList, final MDMAPI.MGuardCallbackListener listener){
		try{
			if(imm != null){
				imm.officeLoginCheck(loginList, new IMdmMonitorListener.Stub() {
					@Override
					public void callBackCompleted(final int result, final String info) throws RemoteException {

						if(listener != null){
							Handler handler = new Handler(Looper.getMainLooper());
			                handler.post(new Runnable() {
			                    @Override
			                    public void run() {
									listener.onCompleted(result, info);
			                    }
			                });

						}
					}
				});
			}else{
				listener.onCompleted(MDMResultCode.ERR_MDM_NOT_CONN,"");
			}
		}catch(Exception e){
			e.printStackTrace();
			listener.onCompleted(MDMResultCode.ERR_MDM_FAILED,"");
		}
	}

	/**
	 * Same flow as officeBlock, with only the office code sent.
	 */
	protected void officeLogin(final String officeCode, final MDMAPI.MGuardCallbackListener listener){
		try{
			if(imm != null){
				imm.officeLogin(officeCode, new IMdmMonitorListener.Stub() {
					@Override
					public void callBackCompleted(final int result, final String info) throws RemoteException {

						if(listener != null){
							Handler handler = new Handler(Looper.getMainLooper());
			                handler.post(new Runnable() {
			                    @Override
			                    public void run() {
									listener.onCompleted(result, info);
			                    }
			                });

						}
					}
				});
			}else{
				listener.onCompleted(MDMResultCode.ERR_MDM_NOT_CONN,"");
			}
		}catch(Exception e){
			e.printStackTrace();
			listener.onCompleted(MDMResultCode.ERR_MDM_FAILED,"");
		}
	}

	/**
	 * Mirrors officeLogin; the agent's answer, not this call, tells whether logout succeeded.
	 */
	protected void officeLogout(final String officeCode, final MDMAPI.MGuardCallbackListener listener){
		try{
			if(imm != null){
				imm.officeLogout(officeCode, new IMdmMonitorListener.Stub() {
					@Override
					public void callBackCompleted(final int result, final String info) throws RemoteException {

						if(listener != null){
							Handler handler = new Handler(Looper.getMainLooper());
			                handler.post(new Runnable() {
			                    @Override
			                    public void run() {
									listener.onCompleted(result, info);
			                    }
			                });

						}
					}
				});
			}else{
				listener.onCompleted(MDMResultCode.ERR_MDM_NOT_CONN,"");
			}
		}catch(Exception e){
			e.printStackTrace();
			listener.onCompleted(MDMResultCode.ERR_MDM_FAILED,"");
		}
	}

	/**
	 * Synchronous like getLoginStat, but an unbound agent yields ERR_MDM_NOT_CONN without logging.
	 */
	protected int isRooting(){
		int rResult;

		try{
			if(imm != null){
				rResult = imm.isRooting();
			}else{
				rResult = MDMResultCode.ERR_MDM_NOT_CONN;
			}
		}catch(Exception e){
			e.printStackTrace();
			rResult = MDMResultCode.ERR_MDM_FAILED;
		}

		return rResult;
	}

	/**
	 * Takes no input; the agent's result and info string reach the listener on the main looper.
	 */
	protected void getDeviceUserInfo(final MDMAPI.MGuardCallbackListener listener){
		try{
			if(imm != null){
				imm.getDeviceUserInfo(new IMdmMonitorListener.Stub() {
					@Override
					public void callBackCompleted(final int result, final String info) throws RemoteException {
						if(listener != null){
							Handler handler = new Handler(Looper.getMainLooper());
			                handler.post(new Runnable() {
			                    @Override
			                    public void run() {
									listener.onCompleted(result, info);
			                    }
			                });
						}
					}
				});
			}else{
				listener.onCompleted(MDMResultCode.ERR_MDM_NOT_CONN,"");
			}
		}catch(Exception e){
			e.printStackTrace();
			listener.onCompleted(MDMResultCode.ERR_MDM_FAILED,"");
		}
	}


	/**
	 * Unlike the other callback methods, a thrown call here is also reported as ERR_MDM_NOT_CONN,
	 * so the listener cannot tell it apart from an unbound agent.
	 */
	protected void checkAgent(final MDMAPI.MGuardCallbackListener listener){
		try{
			if(imm != null){
				imm.checkAgent(new IMdmMonitorListener.Stub() {
					
					@Override
					public void callBackCompleted(final int result, final String info) throws RemoteException {
						if(listener != null){
							Handler handler = new Handler(Looper.getMainLooper());
			                handler.post(new Runnable() {
			                    @Override
			                    public void run() {
									listener.onCompleted(result, info);
			                    }
			                });

						}

					}
				});
			}else{
				listener.onCompleted(MDMResultCode.ERR_MDM_NOT_CONN,"");
			}
		}catch(Exception e){
			e.printStackTrace();
			listener.onCompleted(MDMResultCode.ERR_MDM_NOT_CONN,"");
		}
	}

	/**
	 * Returns the agent's immediate value and later passes the callback result to the listener.
	 * When unbound or throwing, only the return value reports it and the listener is never called.
	 * The callback uses the listener without a null check.
	 */
	protected int loginDirectly(String id, String pwd, final MDMAPI.MGuardCallbackListener listener){
		int result;
		try{
			if(imm != null){
				result = imm.loginDirectly(id, pwd, new IMdmMonitorListener.Stub() {
					@Override
					public void callBackCompleted(final int result, final String info) throws RemoteException {

						// Inside the stub, result is the callback parameter, which shadows the
						// method's local of the same name.
						Handler handler = new Handler(Looper.getMainLooper());
		                handler.post(new Runnable() {
		                    @Override
		                    public void run() {
								listener.onCompleted(result, info);
		                    }
		                });

					}
				});
			}else{
				result = MDMResultCode.ERR_MDM_NOT_CONN;
			}
		}catch(Exception e){
			e.printStackTrace();
			result = MDMResultCode.ERR_MDM_FAILED;
		}
		return result;
	}

	/**
	 * Same contract as loginDirectly: the return value covers the unbound and thrown cases, and
	 * the listener must be non-null for the agent's callback.
	 */
	protected int officeSendData(String pkgName, String message, String user, String dest, final MDMAPI.MGuardCallbackListener listener){
		int result;
		try{
			if(imm != null){
				result = imm.sendOfficeData(pkgName, message, user, dest, new IMdmMonitorListener.Stub() {
					
					@Override
					public void callBackCompleted(final int result, final String info) throws RemoteException {

						Handler handler = new Handler(Looper.getMainLooper());
		                handler.post(new Runnable() {
		                    @Override
		                    public void run() {
								listener.onCompleted(result, info);
		                    }
		                });
					}
				});
			}else{
				result = MDMResultCode.ERR_MDM_NOT_CONN;
			}
		}catch(Exception e){
			e.printStackTrace();
			result = MDMResultCode.ERR_MDM_FAILED;
		}
		return result;
	}

	/**
	 * When unbound, the listener is called and ERR_MDM_NOT_CONN is returned; when the call throws,
	 * only ERR_MDM_FAILED is returned.
	 */
	protected int getFidoPattern(String userId, final String officeCode, final MDMAPI.MGuardCallbackListener listener){
		int result;
		try{
			if(imm != null){
				result = imm.getFidoPattern(userId, officeCode, new IMdmMonitorListener.Stub() {

					@Override
					public void callBackCompleted(final int result, final String info) throws RemoteException {
						Handler handler = new Handler(Looper.getMainLooper());
						handler.post(new Runnable() {
							@Override
							public void run() {
								Log.d(TAG,"getFidoPattern result :" + result);
								Log.d(TAG,"getFidoPattern info :" + info);
								// The first comma-separated field of info is the pattern code:
								// info "3,x" stores 3, and info with no comma is parsed whole.
								// info must be non-null and start with an integer, or the runnable
								// throws before the listener runs.
								String[] splitStr = info.split(",");
								int patternCode = Integer.parseInt(splitStr[0]);

								// Pattern and office are stored together so getFidoAuthResult can
								// tell whether the pattern belongs to its office.
								MDMAPI.getInstance().setPatternCode(patternCode);
								MDMAPI.getInstance().setOfficeCode(officeCode);

								listener.onCompleted(result, info);
							}
						});
					}
				});
			}else{
				result = MDMResultCode.ERR_MDM_NOT_CONN;
				listener.onCompleted(MDMResultCode.ERR_MDM_NOT_CONN,"");
			}
		}catch(Exception e){
			e.printStackTrace();
			result = MDMResultCode.ERR_MDM_FAILED;
		}
		return result;
	}

	protected int getFidoAuthResult(String userId, String authResult, final String officeCode, final MDMAPI.MGuardCallbackListener listener){
		int result;
		try{
			if(imm != null){

				// the stored pattern code belongs to another office
				if(!MDMAPI.getInstance().getOfficeCode().equals(officeCode))
					MDMAPI.getInstance().setPatternCode(-1);

				// Sends the stored pattern code, which is -1 when the office differs or a previous
				// auth result already cleared it.
				result = imm.getFidoAuthResult(userId, authResult, officeCode, MDMAPI.getInstance().getPatternCode(), new IMdmMonitorListener.Stub() {

					@Override
					public void callBackCompleted(final int result, final String info) throws RemoteException {
						Handler handler = new Handler(Looper.getMainLooper());
						handler.post(new Runnable() {
							@Override
							public void run() {
								Log.d("mguard_dev","getFidoAuthResult result :" + result);
								Log.d("mguard_dev","getFidoAuthResult info :" + info);
								// Resetting here limits each pattern to one auth result; the next
								// auth needs a fresh getFidoPattern.
								MDMAPI.getInstance().setPatternCode(-1);
								listener.onCompleted(result, info);
							}
						});
					}
				});
			}else{
				result = MDMResultCode.ERR_MDM_NOT_CONN;
				listener.onCompleted(MDMResultCode.ERR_MDM_NOT_CONN,"");
			}
		}catch(Exception e){
			e.printStackTrace();
			result = MDMResultCode.ERR_MDM_FAILED;
		}
		return result;
	}

	/**
	 * Returns the agent's value, ERR_MDM_NOT_CONN if no agent is bound, or -1 if the call
	 * throws. The listener must be non-null.
	 */
	protected int goFidoRegister(final MDMAPI.MGuardCallbackListener listener){
		try{
			if(imm != null){
				return imm.goFidoRegisterActivity(new IMdmMonitorListener.Stub() {

					@Override
					public void callBackCompleted(final int result, final String info) throws RemoteException {
						Handler handler = new Handler(Looper.getMainLooper());
		                handler.post(new Runnable() {
		                    @Override
		                    public void run() {
								listener.onCompleted(result, info);
		                    }
		                });
					}
				});
			}
		}catch(Exception e){
			e.printStackTrace();
			return MDMResultCode.ERR_MDM_FAILED;
		}
		// Reached only when imm is null, since the bound path returns inside the try; the listener
		// is also told here.
		listener.onCompleted(MDMResultCode.ERR_MDM_NOT_CONN,"");
		return MDMResultCode.ERR_MDM_NOT_CONN;
	}

	/**
	 * Same shape as goFidoRegister. It returns the agent's getOtpValue result and calls the
	 * listener synchronously when unbound. When the call throws, it returns ERR_MDM_FAILED without
	 * calling the listener.
	 */
	protected int getOtpConfig(final MDMAPI.MGuardCallbackListener listener){
		try{
			if(imm != null){
				return imm.getOtpValue(new IMdmMonitorListener.Stub() {

					@Override
					public void callBackCompleted(final int result, final String info) throws RemoteException {
						Handler handler = new Handler(Looper.getMainLooper());
		                handler.post(new Runnable() {
		                    @Override
		                    public void run() {
								listener.onCompleted(result, info);
		                    }
		                });
					}
				});
			}
		}catch(Exception e){
			e.printStackTrace();
			return MDMResultCode.ERR_MDM_FAILED;
		}
		listener.onCompleted(MDMResultCode.ERR_MDM_NOT_CONN,"");
		return MDMResultCode.ERR_MDM_NOT_CONN;
	}

	/**
	 * True while the proxy set by onServiceConnected is held.
	 */
	public boolean isConnected(){
		if(imm != null)
			return true;
		else
			return false;
	}

	/**
	 * The agent's second callback value, named detailErrCode here, reaches the listener in the
	 * same slot as the info string of the other methods.
	 */
	protected void officeAuth(String userId, String userPassword, final String officeCode, String pkgName, final MDMAPI.MGuardCallbackListener listener){
		try{
			if(imm != null){
				imm.officeAuth(userId, userPassword, officeCode, pkgName, new IMdmMonitorListener.Stub() {
					@Override
					public void callBackCompleted(final int result, final String detailErrCode) throws RemoteException {
						if(listener != null){
							Handler handler = new Handler(Looper.getMainLooper());
			                handler.post(new Runnable() {
			                    @Override
			                    public void run() {
									listener.onCompleted(result, detailErrCode);
			                    }
			                });

						}
					}
				});


			}else{
				listener.onCompleted(MDMResultCode.ERR_MDM_NOT_CONN,"");
			}
		}catch(Exception e){
			e.printStackTrace();
			listener.onCompleted(MDMResultCode.ERR_MDM_FAILED,"");
		}
	}

	/**
	 * Returns ERR_MDM_NOT_CONN or ERR_MDM_FAILED without calling the listener, unlike
	 * goFidoRegister; the listener is null-checked only for the agent's callback.
	 */
	protected int getSGVPNStatus(final MDMAPI.MGuardCallbackListener listener){
		try{
			if(imm != null){
				return imm.getSGVPNStatus(new IMdmMonitorListener.Stub() {
					@Override
					public void callBackCompleted(final int result, final String info) throws RemoteException {
						if(listener != null){
							Handler handler = new Handler(Looper.getMainLooper());
							handler.post(new Runnable() {
								@Override
								public void run() {
									listener.onCompleted(result, info);
								}
							});

						}
					}
				});
			}else{
				return MDMResultCode.ERR_MDM_NOT_CONN;
			}
		}catch(Exception e){
			e.printStackTrace();
			return MDMResultCode.ERR_MDM_FAILED;
		}
	}
}
