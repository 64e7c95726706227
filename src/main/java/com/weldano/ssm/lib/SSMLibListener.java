/*
 * Callbacks for SSM connection, installation, removal and command results.
 */
package com.weldano.ssm.lib;

public abstract interface SSMLibListener {
	
	public abstract void onSSMConnected();
	public abstract void onSSMInstalled();
	public abstract void onSSMRemoved();
	public abstract void onSSMResult(String command, Object object);
	
	
}
