/*
 * Serializes network requests: each map waits in a FIFO queue and only the head is sent, on its
 * own thread, through NetworkConnector.requestData. That method calls poll when done, which
 * removes the head and starts the next request. m_oQueue is shared by offer, poll and the worker
 * threads.
 */
package com.weldano.ssm.lib.net;

import android.content.Context;

import com.weldano.ssm.lib.constants.SSMProtocolParam;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Queue;

public class RequestQueue {
	private static RequestQueue m_oRequestQueue;
	public static final String QUEUE_HASHMAP = "hashmap";
	
	private Context m_oContext;
	private Queue<HashMap<String, Object>> m_oQueue;
    
	private NetworkConnector.OnResponseListener m_oOnResponseListener;
	
	private RequestQueue(Context a_oContext) {
		m_oContext = a_oContext;
		m_oQueue = new LinkedList<HashMap<String, Object>>();
	}
	
	public static RequestQueue getInstance(Context a_oContext) {
		if(m_oRequestQueue == null) {
			m_oRequestQueue = new RequestQueue(a_oContext);
		}
		
		return m_oRequestQueue;
	} 
	
	public void setDefaultListener(NetworkConnector.OnResponseListener a_oListener) {
		m_oOnResponseListener = a_oListener;
	}
	
	/**
	 * A size of 1 after adding means the queue was idle, so this starts the worker. A larger size
	 * means a request is already in flight, and poll will reach this map later.
	 */
	public synchronized void offer(HashMap<String, Object> a_Map) {
	
		// if size is not 1, queue has been running
		m_oQueue.offer(a_Map);
		if(m_oQueue.size() == 1) {
			run();
		}
		
	}
	
	private void run() {
		Thread thread = new Thread() {
			@SuppressWarnings("unchecked")
			public void run() {
				HashMap<String, Object> map = (HashMap<String, Object>) m_oQueue.peek();
				NetworkConnector.OnResponseListener listener = (NetworkConnector.OnResponseListener) map.get(SSMProtocolParam.KEY_LISTENER);
				NetworkConnector.getInstance(m_oContext).requestData(map, listener);
			}
		};
		thread.start();
	}
	
	public synchronized void poll() {
		m_oQueue.poll();
		
		if(m_oQueue.size() > 0) {
			run();
		}
	}
	
}
