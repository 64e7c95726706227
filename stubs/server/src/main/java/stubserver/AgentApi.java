package stubserver;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Stands in for the servers of the two bundled libraries: the SSM server's download address call
 * (POST <server>/agent/getSSMDownloadUrl.do, a JSON body {valueType, value, manufacturersType,
 * deviceModelNm, osVersion}, answered {url, result}) and the MDM server's agent download
 * (GET <server>/all/files/androidDownloadAgent.do, resumable with Range: bytes=N-). The agent
 * packages are small stand-in files under stubs/server/agents.
 */
final class AgentApi {

    /** SSMProtocolParam value types: ID 3, TEL_NUM 2, EMAIL 4. */
    private static final int ID = 3;
    private static final int TEL_NUM = 2;
    private static final int EMAIL = 4;

    private final Store store;

    AgentApi(Store store) {
        this.store = store;
    }

    void register(Http http) {
        http.open("/agent/getSSMDownloadUrl.do", this::ssmDownloadUrl);
        // The address getSSMDownloadUrl.do answers: the SSM library's download (SSMLib.startSSMInstaller,
        // ApplicationManager.download) fetches it.
        http.open("/agent/files/ssm-agent.apk", req -> Pages.file(req, Pages.BASE.resolve("agents"), "ssm-agent.apk"));
        http.open("/all/files/androidDownloadAgent.do",
                req -> Pages.file(req, Pages.BASE.resolve("agents"), "mguard-agent.apk"));
    }

    /**
     * The value must name a user by its type (ID: the user id, TEL_NUM: the phone, EMAIL: the
     * mail address): result 0 and the agent's address; otherwise result -2 (refused parameters)
     * and no address.
     */
    private JSONObject ssmDownloadUrl(Http.Req req) throws Exception {
        JSONObject body;
        try {
            body = new JSONObject(new String(req.ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return new JSONObject().put("url", "").put("result", -2);
        }
        String value = body.optString("value").trim();
        int type = body.optInt("valueType", -1);
        boolean known = false;
        for (Store.User u : store.users.values()) {
            known |= (type == ID && u.userId.equalsIgnoreCase(value))
                    || (type == TEL_NUM && !value.isEmpty()
                        && u.get("NUR_PHONE").replaceAll("[^0-9]", "").equals(value.replaceAll("[^0-9]", "")))
                    || (type == EMAIL && !value.isEmpty() && u.get("NUR_EMAIL").equalsIgnoreCase(value));
        }
        if (!known) {
            return new JSONObject().put("url", "").put("result", -2);
        }
        String host = req.ex.getRequestHeaders().getFirst("Host");
        return new JSONObject().put("url", "http://" + host + "/agent/files/ssm-agent.apk").put("result", 0);
    }
}
