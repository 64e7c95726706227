/*
 * Base of the reply envelopes, holding the RESULT status string that Gson fills from the JSON key
 * of the same name.
 */
package com.zaltelix.ezmaru.ver2.core.network;

public class ResponseBasic {
    protected String RESULT;

    public String getRESULT() {
        return RESULT;
    }

    public void setRESULT(String RESULT) {
        this.RESULT = RESULT;
    }

    /**
     * Returns true only when RESULT is exactly "SUCCESS"; "SESSION_OUT" and every other value give
     * false.
     */
    public boolean isSuccess()
    {
        boolean bSuccess = false;

        if(RESULT.equals("SUCCESS"))
            bSuccess = true;
        else if(RESULT.equals("SESSION_OUT"))
            bSuccess = false;

        return bSuccess;
    }
}
