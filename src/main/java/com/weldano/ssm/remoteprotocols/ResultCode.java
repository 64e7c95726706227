package com.weldano.ssm.remoteprotocols;

/**
 * Marks the classes that deal in the SSM result codes: 0 success, -1 no live connection to the
 * SSM service, -2 refused parameters, -3 remote failure, -4 SSM not installed, -6 an old SSM
 * installed.
 */
public interface ResultCode {
}
