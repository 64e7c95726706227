/*
 * Sends one JSON POST per queued request and hands the reply body to a listener on a fresh thread.
 * RequestQueue's worker thread calls the public requestData with the head of the queue. That
 * method stores the listener, pulls out the URL and JSON body, and runs the blocking HTTP exchange
 * on a newly built client. It then calls RequestQueue.poll, so the next request starts only after
 * this one finishes. The body text, or null after a non-200 status or any exception, goes to
 * responseData.
 */
package com.weldano.ssm.lib.net;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import com.weldano.ssm.lib.constants.SSMProtocolParam;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;

public class NetworkConnector {
	
	public interface OnResponseListener {
		public void onComplete(Context a_oContext, String a_sResponse);
	}
	
	private static final int DEFAULT_RECEIVE_BUF_SIZE = 10 * 1024;
	
	public static final int METHOD_TYPE_GET = 0;
	public static final int METHOD_TYPE_POST = 1;
	
	public static final String REQUEST_GET_SSM_DOWNLOAD_URL = "/agent/getSSMDownloadUrl.do";
    
    private static final String TAG = "SSMLib";
    
    /**
     * Created on the first getInstance call and then kept; later calls ignore their context, so
     * every listener receives the first caller's context.
     */
    private static NetworkConnector m_oInstance;
    
    private Context m_oContext;
    public OnResponseListener m_ResponseListener;
    
    private NetworkConnector(Context a_oContext) {
    	m_oContext = a_oContext;
    }
    
    public static NetworkConnector getInstance(Context a_oContext) {
    	if (m_oInstance == null) {
    		m_oInstance = new NetworkConnector(a_oContext);
    	}
    	
    	return m_oInstance;
    }
    
    public void setOnResponseListener(OnResponseListener a_oListener) {
    	m_ResponseListener = a_oListener;
    }
    
    /**
     * Joins the two parts by plain concatenation, so slashes are the caller's job.
     * REQUEST_GET_SSM_DOWNLOAD_URL starts with a slash, so a server string ending in one yields
     * two. Returns null if either part is null.
     */
    static public String makeUrl(String a_sServerUrl, String a_sRequestPath) {
    	if(a_sRequestPath != null&&a_sServerUrl!= null){
    	final String fullUrl = a_sServerUrl + a_sRequestPath;
    	Log.d(TAG, "url = " + fullUrl);
    	
        return fullUrl;
        } else {
            return null;
        }
    }
    
	/**
	 * The listener is stored first because responseData, reached inside the private overload,
	 * copies the field. poll must follow the blocking send: it removes this map from the queue and
	 * starts the next one, which keeps a single request in flight.
	 */
	public void requestData(HashMap<String, Object> a_mapParams, OnResponseListener a_oListener) {

		setOnResponseListener(a_oListener);
		
    	String a_sUrl = (String) a_mapParams.get(SSMProtocolParam.KEY_URL);
    	Log.d(TAG, "jstest120903 NetworkConnector requestData url = "+a_sUrl);
    			
		JSONObject  a_oParams = (JSONObject) a_mapParams.get(SSMProtocolParam.PARAM_JSON);
		// If the URL or body is null, the overload returns without calling responseData, so the
		// listener is never called. poll below still advances the queue.
		requestData(a_sUrl, METHOD_TYPE_POST, a_oParams);
		RequestQueue.getInstance(m_oContext).poll();
	}
    
    private void requestData(String a_sUrl, int a_nMethodType, JSONObject a_oParams) {
    	if(a_sUrl == null || a_oParams == null) {
            return;
        }
		ContentValues contentValue = new ContentValues();
		// A new client is built for each call and shut down in finally, so no connection is
		// reused. If getHttpClient returned null, execute throws a NullPointerException inside the
		// try and the listener gets null.
		final HttpClient client = getHttpClient();

		try {
			HttpRequestBase req;
			URI url = new URI(a_sUrl);
			Log.d(TAG, "jstest120723 requestStart a_oParams = "+a_oParams.toString() );
			Log.d(TAG, "jstest120730 requestStart url = "+url );
			switch (a_nMethodType) {
			case METHOD_TYPE_GET:
				req = new HttpGet(url);
				break;
				
			case METHOD_TYPE_POST:
				HttpPost post = new HttpPost(url);
				
				ByteArrayEntity entity = new ByteArrayEntity(a_oParams.toString().getBytes("UTF8"));
				post.setEntity(entity);
				
				req = post;
				
				req.setHeader("Accept", "application/json");
				req.setHeader("Content-type", "application/json; charset=utf-8");
				break;
				
			default:
				// the client is shut down in the finally block
				return;
	        }
			
			HttpResponse response = client.execute(req);
			final int stateCode = response.getStatusLine().getStatusCode();
			Log.d(TAG, "jstest120730 stateCode = "+stateCode );
            // Only exactly 200 counts as success; any other code, including other 2xx codes,
            // reports null without reading the body.
            if (stateCode == 200) {
                    responseData(response(response.getEntity().getContent()));
            } else {
            		responseData(null);
            }

		}catch(Exception e) {
				Log.d(TAG, e.toString());
				responseData(null);

		}finally {
			if(client != null) {
				client.getConnectionManager().shutdown();
			}   	
		}
    	
    }

    
    /**
     * Reads the stream as UTF-8 in chunks of up to DEFAULT_RECEIVE_BUF_SIZE chars until read
     * returns -1. An IOException is logged and yields null, dropping any partial text. A reader
     * that was opened is closed either way.
     */
    private String response(InputStream oIn) {
		String retval = null;
    	BufferedReader in = null;
		StringBuilder retvalBuff = new StringBuilder();
        
    	try {
			in = new BufferedReader(new InputStreamReader(oIn, "UTF-8"));
	        			
			int readLen = 0;
			char[] recvData = new char[DEFAULT_RECEIVE_BUF_SIZE];
			
			while(true) {
				readLen = in.read(recvData);
				
				if(readLen == -1) {
	    			break;
	    		}
	    		
				retvalBuff.append(recvData, 0, readLen);
			}
			
			retval = retvalBuff.toString();
         
    	} catch(IOException e) {
    		Log.d(TAG, e.toString());
    			
        } finally {
        	if(in != null) {
        		try {
        			in.close();	
        		} catch(IOException e2) {
        			Log.d(TAG, e2.toString());
        		}
        	}
        }
    	
    	return retval;	
    }
    
    /**
     * The callback runs on a new thread, and m_ResponseListener is read when that thread is
     * started, not when it runs.
     */
    public void responseData(final String a_sResponse) {
    	final OnResponseListener oListener = m_ResponseListener;
    	new Thread(new Runnable() {
			public void run() {
				Log.d(TAG, "===== responseData a_sResponse:" + a_sResponse);
				if(oListener != null) {
					oListener.onComplete(m_oContext, a_sResponse);
				}
			}
		}).start();
    }
	
	/**
	 * Registers plain sockets on port 80 for http and the default SSL factory on port 443 for
	 * https, with 30000 ms connect and read timeouts. Setup failures are logged and give null.
	 */
	public HttpClient getHttpClient(){
		HttpClient retval = null;
		try{
		HttpParams oParams = new BasicHttpParams();
		SchemeRegistry oSchemeRegi = new SchemeRegistry();
		oSchemeRegi.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		Log.d(TAG, "Network IsHttps  :  true  :  SSLSocketFactory");
		oSchemeRegi.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
		
		ClientConnectionManager oClientConnMgr = new ThreadSafeClientConnManager(oParams, oSchemeRegi);
		retval = new DefaultHttpClient(oClientConnMgr, oParams);
		retval.getParams().setParameter("http.connection.timeout", 30000);
		retval.getParams().setParameter("http.socket.timeout", 30000);
		}catch(Exception e){
			Log.d(TAG, e.toString());
			retval = null;
		}
		return retval;
	}
}
