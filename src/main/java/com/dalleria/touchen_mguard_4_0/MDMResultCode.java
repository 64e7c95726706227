/*
 * Gathers the int and short result codes that the MDM agent calls and their listeners pass around.
 * RemoteMDMServiceConn reports ERR_MDM_SUCCESS when the agent binds, ERR_MDM_FAILED when it
 * unbinds or a remote call throws, and ERR_MDM_NOT_CONN while no agent proxy is held. Values
 * repeat across groups: 0, -1, -2, -10 to -14 and -100 to -105 each carry more than one name, and
 * so does 1200, so a code can only be read against the call that produced it.
 */
package com.dalleria.touchen_mguard_4_0;

public class MDMResultCode {

    /**
     * Zero also names OGStatusError and OG_ERR_CODE_NO_ERROR, so it means success only where an
     * ERR_MDM result is expected.
     */
    public static final int ERR_MDM_SUCCESS = 0;
    /**
     * Used for disconnects and for remote calls that throw; OG_ERR_CODE_ERR_INVALID_OPERATION has
     * the same value.
     */
    public static final int ERR_MDM_FAILED = -1;
    /**
     * Returned or reported whenever the agent proxy is null, and by checkAgent also when its call
     * throws.
     */
    public static final int ERR_MDM_NOT_CONN = -2;

    /**
     * Internal codes sit near -10000, apart from every other group here.
     */
    public static final int ERR_MDM_INTERNAL_NOT_INIT = -10000;
    public static final int ERR_MDM_INTERNAL_INVALID_PARAMETER = -10001;
    public static final int ERR_INTERNAL_UNSUPPORT = -10002;

    /**
     * The values -100 to -105 are also OG_SERVER_ERR_CODE_UNKNOWN, UNKNOWN_OPERATION_CODE,
     * NO_REQUIRED_FIELD, BAD_REQUEST, VERIFY_FAILED_FCP and VERIFY_FAILED_SERVER_DATA.
     */
    public static final int ERR_MDM_NOT_INSTALLED = -100;
    public static final int ERR_MDM_NOT_LOGIN = -101;
    public static final int ERR_MDM_AGENT_LAST_VERSION = -102;
    public static final int ERR_MDM_AGENT_NOT_LAST_VERSION = -103;
    public static final int ERR_SYSTEM_NOT_VALID_STATUS = -104;
    public static final int ERR_UNKOWN_VALID_STATUS = -105;

    /**
     * The app version pair is the agent version pair, -102 and -103, shifted down by 100.
     */
    public static final int ERR_MDM_APP_LAST_VERSION = -202;
    public static final int ERR_MDM_APP_NOT_LAST_VERSION = -203;

    // agent validate
    public static final int ERR_MDM_DEVICE_ROOTING = -10;
    /**
     * With ERR_MDM_DEVICE_ROOTING above, this group spans -10 to -14, the same values as
     * OG_ERR_CODE_MISSING_VALUE through OG_ERR_CODE_INVALID_FACETID.
     */
    public static final int ERR_MDM_DEVICE_UNREGISTER = -11;
    public static final int ERR_MDM_DEVICE_STOP = -12;

    public static final int ERR_MDM_DEVICE_LOST = -13;
    public static final int ERR_MDM_FIND_HACKED_APP = -14;

	// office mode
    public static final int ERR_MDM_ALLEADY_OFFICE_MODE = -1004;
    /**
     * The office mode pair continues the -1000 to -1003 connection and server codes declared below
     * it.
     */
    public static final int ERR_MDM_ALLEADY_PERSONAL_MODE = -1005;

    // agent connection error
    public static final int ERR_MDM_SERVER_NETWORK_NOT_AVAILABLE = -1000;
    public static final int ERR_MDM_SERVER_NOT_AVAILABLE = -1001;

    // server error
    public static final int ERR_MDM_SERVER_ERROR  = -1002;
    public static final int ERR_MDM_SERVER_EXPIRED_SESSION  = -1003;

    /**
     * FIDO outcomes are positive, so the sign of a code does not by itself mark failure; 1200 is
     * also OGStatusFidoCertificationOK.
     */
    public static final int ERR_MDM_FIDO_SUCCESS = 1200;
    public static final int ERR_MDM_FIDO_FAIL = 1404;
    /**
     * OGStatus values are states rather than errors, with 0 as the error state; 4 to 7, 10 and 13
     * have no name here.
     */
    public static final int OGStatusError = 0;
    public static final int OGStatusAuthenticateFido = 1;
    public static final int OGStatusAuthenticateIdPw = 2;
    public static final int OGStatusAuthenticateIdPwAndFido = 3;
    public static final int OGStatusFidoCertificationOK = 1200;
    public static final int OGStatusSSOLetParsingError = 8;
    public static final int OGStatusSSOAuthenticateFido = 9;
    public static final int OGStatusSSOAuthenticateIdPwAndFido = 11;
    public static final int OGStatusSSOVerfifyJwt = 12;
    public static final int OGStatusSSOAuthenticateIdPwAndMapping = 14;

    /**
     * Only these codes are short; apart from 241 and 255 they run 0 to 7, and all fit in one
     * unsigned byte.
     */
    public static final short OG_ERR_CODE_NO_ERROR = 0;
    public static final short OG_ERR_CODE_WAIT_USER_ACTION = 1;
    public static final short OG_ERR_CODE_INSECURE_TRANSPORT = 2;
    public static final short OG_ERR_CODE_USER_CANCELLED = 3;
    public static final short OG_ERR_CODE_UNSUPPORTED_VERSION = 4;
    public static final short OG_ERR_CODE_NO_SUITABLE_AUTHENTICATOR = 5;
    public static final short OG_ERR_CODE_PROTOCOL_ERROR = 6;
    public static final short OG_ERR_CODE_UNTRUSTED_FACET_ID = 7;
    public static final short OG_ERR_CODE_UNKNOWN = 255;
    public static final short OG_ERR_CODE_OVER_ATEMPT = 241;

    /**
     * Client-side OG errors run -1 to -14 and server errors -100 to -119 with -117 unnamed,
     * declared out of numeric order.
     */
    public static final int OG_ERR_CODE_ERR_INVALID_OPERATION = -1;
    public static final int OG_ERR_CODE_NO_SUCH_VERSION = -2;
    public static final int OG_SERVER_ERR_CODE_BAD_REQUEST = -103;
    public static final int OG_SERVER_ERR_CODE_EXPIRED_TIME = -107;
    public static final int OG_SERVER_ERR_CODE_NOT_FOUND_REG_AUTHENTICATOR_BY_AAID = -111;
    public static final int OG_SERVER_ERR_CODE_NOT_FOUND_REG_AUTHENTICATOR_IN_DEVICE = -110;
    public static final int OG_SERVER_ERR_CODE_NOT_FOUND_AVAILABLE_AUTHENTICATOR = -112;
    public static final int OG_SERVER_ERR_CODE_NOT_FOUND_META_INFO = -106;
    public static final int OG_SERVER_ERR_CODE_NOT_FOUND_DEVICE_ID = -118;
    public static final int OG_SERVER_ERR_CODE_NOT_FOUND_DEVICE_INFO = -108;
    public static final int OG_SERVER_ERR_CODE_NOT_FOUND_USER_IN_DEVICE_USER = -109;
    public static final int OG_SERVER_ERR_CODE_NOT_FOUND_CHALLENGE = -119;
    public static final int OG_SERVER_ERR_CODE_NO_REQUIRED_FIELD = -102;
    public static final int OG_SERVER_ERR_CODE_INVALID_JSON = -113;
    public static final int OG_SERVER_ERR_CODE_VERIFY_FAILED_SERVER_DATA = -105;
    public static final int OG_SERVER_ERR_CODE_UNEXPECTED_DATA = -114;
    public static final int OG_SERVER_ERR_CODE_UNSUPPORTED_ATTESTATION_TYPE = -115;
    public static final int OG_SERVER_ERR_CODE_INVALID_RP_ID = -116;
    public static final int OG_SERVER_ERR_CODE_UNKNOWN_OPERATION_CODE = -101;
    public static final int OG_SERVER_ERR_CODE_UNKNOWN = -100;
    public static final int OG_ERR_CODE_ERROR_MANDANTORY = -3;
    public static final int OG_ERR_CODE_NO_SUCH_ALGORITHM = -4;
    public static final int OG_ERR_CODE_NO_MANDATORY_FIELD = -5;
    public static final int OG_ERR_CODE_NOT_IMPLEMENTED = -6;
    public static final int OG_ERR_CODE_VERIFICATION_FAILED = -7;
    public static final int OG_ERR_CODE_EMPTY_VALUE = -8;
    public static final int OG_ERR_CODE_NULL_VALUE = -9;
    public static final int OG_ERR_CODE_MISSING_VALUE = -10;
    public static final int OG_ERR_CODE_BUFFER_SIZE_OUT = -11;
    public static final int OG_ERR_CODE_INVALID_VALUE = -12;
    public static final int OG_ERR_CODE_INVALID_JSON = -13;
    public static final int OG_ERR_CODE_INVALID_FACETID = -14;
    public static final int OG_SERVER_ERR_CODE_VERIFY_FAILED_FCP = -104;
}
