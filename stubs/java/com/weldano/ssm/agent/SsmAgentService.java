// Stand-in (stubs/java) for the SSM agent app that the bundled SSM library binds; see the class comment.
package com.weldano.ssm.agent;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.weldano.ssm.lib.constants.SSMProtocolParam;
import com.weldano.ssm.remoteprotocols.DeviceInfoResponse;
import com.weldano.ssm.remoteprotocols.SSMAIDL;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the SSM agent, another installed app (package com.weldano.ssm, SSM 4) whose remote
 * service the bundled SSM library binds with the action com.weldano.ssm.remote. It answers each
 * SSMAIDL call from the arguments it gets and keeps what it is told: the state of each hardware
 * control, and the application jobs its server side queues for an app (addJob) with the results
 * the app reports back (getJobResult). It does not install, remove or control anything on the
 * device. Its binder counts as dead once the service is destroyed, as the agent's does when its
 * app stops.
 */
public class SsmAgentService extends Service {
	private static final String TAG = "SsmAgentService";

	private final Map<Integer, Integer> hwState = new HashMap<Integer, Integer>();
	private final Map<String, List<Map<String, Object>>> pendingJobs = new HashMap<String, List<Map<String, Object>>>();
	private final Map<String, Map<String, Object>> jobResults = new HashMap<String, Map<String, Object>>();
	private volatile boolean alive = true;

	private final SSMAIDL.Stub binder = new SSMAIDL.Stub() {
		@Override
		public boolean isBinderAlive() {
			return alive;
		}

		@Override
		public int checkSSMValidation() {
			return 0;
		}

		@Override
		public int checkV3Validation() {
			return 0;
		}

		@Override
		public int setLoginStatus(String packageName, int status) {
			if (isEmpty(packageName) || (status != SSMProtocolParam.LOGIN && status != SSMProtocolParam.LOGOUT)) {
				return -2;
			}
			return 0;
		}

		@Override
		public Map hWControl(Map hwTypeMap, Map ctlTypeMap, Map result2CtlTypeMap, String packageName) {
			return applyHwState(hwTypeMap, ctlTypeMap);
		}

		@Override
		public int forceAppInstall(String url) {
			return isUrl(url) ? 0 : -2;
		}

		@Override
		public Map getDeviceInfo(List<String> names) {
			Map<String, DeviceInfoResponse> infos = new HashMap<String, DeviceInfoResponse>();
			if (names == null) {
				return infos;
			}
			for (String name : names) {
				String value = null;
				if (SSMProtocolParam.KEY_OS_VERSION.equals(name)) {
					value = Build.VERSION.RELEASE;
				} else if (SSMProtocolParam.KEY_MODEL_NM.equals(name)) {
					value = Build.MODEL;
				} else if (name != null && name.startsWith("hwType")) {
					synchronized (SsmAgentService.this) {
						Integer state = hwState.get(hwKey(name));
						value = state == null ? null : String.valueOf(state);
					}
				}
				infos.put(name, new DeviceInfoResponse(value == null ? -2 : 0, value));
			}
			return infos;
		}

		@Override
		public int sendBroadcast(Intent intent) {
			if (intent == null || isEmpty(intent.getAction())) {
				return -2;
			}
			SsmAgentService.this.sendBroadcast(intent);
			return 0;
		}

		@Override
		public int setServerUrl(String packageName, String serverUrl) {
			if (isEmpty(packageName) || !isUrl(serverUrl)) {
				return -2;
			}
			return 0;
		}

		@Override
		public Map setHWState(Map hwTypeMap, Map ctlTypeMap, String packageName) {
			return applyHwState(hwTypeMap, ctlTypeMap);
		}

		@Override
		public int requestRemoveSSM(String packageName) {
			return isEmpty(packageName) ? -2 : 0;
		}

		@Override
		public Map requestApplicationJobList(Map params) {
			Map<String, Object> answer = new HashMap<String, Object>();
			Object appId = params == null ? null : params.get(SSMProtocolParam.KEY_APP_ID);
			if (appId == null) {
				answer.put(SSMProtocolParam.KEY_RESULT, -2);
				return answer;
			}
			synchronized (SsmAgentService.this) {
				List<Map<String, Object>> jobs = pendingJobs.remove(appId.toString());
				answer.put(SSMProtocolParam.KEY_RESULT, 0);
				answer.put(SSMProtocolParam.KEY_JOB_LIST, jobs == null ? new ArrayList<Map<String, Object>>() : jobs);
			}
			return answer;
		}

		@Override
		public void responseApplicationJobList(Map returnMap) {
			Log.d(TAG, "responseApplicationJobList : " + returnMap);
			Object token = returnMap == null ? null : returnMap.get(SSMProtocolParam.KEY_JOB_TOKEN);
			if (token != null) {
				synchronized (SsmAgentService.this) {
					jobResults.put(token.toString(), new HashMap<String, Object>(returnMap));
					SsmAgentService.this.notifyAll();
				}
			}
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		Log.d(TAG, "onBind : " + intent + ", package : " + intent.getStringExtra(SSMProtocolParam.BUNDLE_EXTAR2));
		return binder;
	}

	@Override
	public void onDestroy() {
		alive = false;
		super.onDestroy();
	}

	/** Queues an application job (jid, e.g. app_job_id_10000001) for an app; returns its job token. */
	public synchronized String addJob(String appId, String jid, Map<String, Object> params) {
		Map<String, Object> job = new HashMap<String, Object>();
		if (params != null) {
			job.putAll(params);
		}
		String token = UUID.randomUUID().toString();
		job.put(SSMProtocolParam.KEY_JID, jid);
		job.put(SSMProtocolParam.KEY_JOB_TOKEN, token);
		List<Map<String, Object>> jobs = pendingJobs.get(appId);
		if (jobs == null) {
			jobs = new ArrayList<Map<String, Object>>();
			pendingJobs.put(appId, jobs);
		}
		jobs.add(job);
		return token;
	}

	/** What the app reported for a job, waiting up to timeoutMillis for it; null when nothing came. */
	public synchronized Map<String, Object> getJobResult(String jobToken, long timeoutMillis) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMillis;
		while (!jobResults.containsKey(jobToken) && System.currentTimeMillis() < end) {
			wait(Math.max(1, end - System.currentTimeMillis()));
		}
		return jobResults.get(jobToken);
	}

	/** hwTypeN names the hardware key, ctlTypeN its control (ALLOW or BLOCK); answers key to state now in force, or -2. */
	private synchronized Map<Integer, Integer> applyHwState(Map hwTypeMap, Map ctlTypeMap) {
		Map<Integer, Integer> states = new HashMap<Integer, Integer>();
		if (hwTypeMap == null || ctlTypeMap == null) {
			return states;
		}
		for (Object name : hwTypeMap.keySet()) {
			Object key = hwTypeMap.get(name);
			if (!(key instanceof Integer)) {
				continue;
			}
			Object ctl = ctlTypeMap.get(name.toString().replace("hwType", "ctlType"));
			if (name.toString().startsWith("hwType") && (Integer.valueOf(SSMProtocolParam.ALLOW).equals(ctl)
					|| Integer.valueOf(SSMProtocolParam.BLOCK).equals(ctl))) {
				hwState.put((Integer) key, (Integer) ctl);
				states.put((Integer) key, (Integer) ctl);
			} else {
				states.put((Integer) key, -2);
			}
		}
		return states;
	}

	/** hwType1..hwType9 stand for the hardware keys 101..109. */
	private static Integer hwKey(String hwTypeName) {
		try {
			return 100 + Integer.parseInt(hwTypeName.substring("hwType".length()));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static boolean isEmpty(String value) {
		return value == null || value.length() == 0;
	}

	private static boolean isUrl(String value) {
		if (isEmpty(value)) {
			return false;
		}
		try {
			new URL(value);
			return true;
		} catch (MalformedURLException e) {
			return false;
		}
	}
}
