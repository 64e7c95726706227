package com.weldano.ssm.data;

/**
 * One saved API call of SSMLib waiting for a replay: the attempt number it has reached and the
 * parameters to call it with again (an Integer, String, String[], List, Map or Intent, as the
 * saving method passed them).
 */
public class SSMApiData {
	private int cntNumber;
	private Object apiParameters;

	public SSMApiData(int cntNumber, Object apiParameters) {
		this.cntNumber = cntNumber;
		this.apiParameters = apiParameters;
	}

	public int getCntNumber() {
		return cntNumber;
	}

	public Object getApiParameters() {
		return apiParameters;
	}
}
