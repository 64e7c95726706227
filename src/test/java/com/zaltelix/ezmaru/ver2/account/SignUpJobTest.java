/*
 * Tests web pages that drive sign-up, SMS phone confirmation and the terms page through the app's
 * "android" JavaScript bridge. Each test reaches the login screen from IntroActivity and then
 * starts the screen under test by its intent. It fetches the bridge object from the WebView shadow
 * and calls requestData with the JSON a page would send. Each answer is read back from the last
 * javascript: URL the app loaded. SMS codes come from the server through ServerPeer, so no message
 * is needed. ServerRule reseeds the server per test, so phone numbers and user ids can repeat
 * across tests.
 */
package com.zaltelix.ezmaru.ver2.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.zaltelix.ezmaru.ver2.AppDriver;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.ServerPeer;
import com.zaltelix.ezmaru.ver2.ServerRule;
import com.zaltelix.ezmaru.ver2.activities.GwMainActivity;
import com.zaltelix.ezmaru.ver2.activities.IntroActivity;
import com.zaltelix.ezmaru.ver2.activities.LoginActivity;
import com.zaltelix.ezmaru.ver2.activities.MainViewPagerActivity;
import com.zaltelix.ezmaru.ver2.activities.MemberAuthActivity;
import com.zaltelix.ezmaru.ver2.activities.MemberJoinNewActivity;
import com.zaltelix.ezmaru.ver2.activities.ServiceAgreementActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

/**
 * Sign-up, SMS member auth and the service agreement pages: server pages that talk to the app
 * through the "android" bridge (Robolectric runs no page script, so the test calls the bridge as
 * the page does, and reads what the app hands back to the page). No screen in the tree opens
 * them, so the tests open them by their intents over the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpJobTest {
    @Rule
    public ServerRule server = new ServerRule();

    private final AppDriver app = new AppDriver();

    /**
     * Waiting for LoginActivity (up to 15 s, covering the version check) makes the target open
     * over the login screen. Later steps that return to login rely on this. A null extra adds no
     * extra.
     */
    private <T extends Activity> T open(Class<T> type, String extra, String value) {
        app.start(IntroActivity.class);
        app.expectActivity(LoginActivity.class, 15000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (extra != null) {
            intent.putExtra(extra, value);
        }
        RuntimeEnvironment.getApplication().startActivity(intent);
        return app.expectActivity(type, 5000);
    }

    /** The last URL the app loaded into the page; a JSON argument may come quoted, so its escapes are dropped. */
    private static String loaded(WebView web) {
        // String.valueOf turns a missing URL into "null", so checks on it fail instead of
        // throwing. For example, javascript:callbackData({\"mode\":\"policy\"}) becomes
        // javascript:callbackData({"mode":"policy"}), so one contains check matches either form.
        return String.valueOf(shadowOf(web).getLastLoadedUrl()).replace("\\", "");
    }

    /** Waits until the app calls the page's callbackData (or callbackError) for this mode, and returns the call. */
    private String answer(WebView web, String callback, String mode) {
        // Both the callback name and the mode must match, because the last loaded URL may still be
        // the previous step's answer. The failure message carries that URL.
        assertTrue(callback + " " + mode + " (last: " + loaded(web) + ")", app.waitFor(() -> loaded(web)
                .startsWith("javascript:" + callback + "(") && loaded(web).contains("\"mode\":\"" + mode + "\""), 5000));
        return loaded(web);
    }

    @Test
    public void newMemberSignsUpWithAnSmsCodeAndLogsIn() throws Exception {
        MemberJoinNewActivity join = open(MemberJoinNewActivity.class, null, null);
        WebView web = join.findViewById(R.id.webview);
        // The page comes from the local server on port 18080, the port ServerRule waits on.
        assertEquals("http://127.0.0.1:18080/resources/mobile/firebase_auth/", loaded(web));
        // The same object the page script would reach as window.android; the test calls it
        // directly because no script runs.
        MemberJoinNewActivity.WebAppInterface page = (MemberJoinNewActivity.WebAppInterface) shadowOf(web).getJavascriptInterface("android");

        // The join page's paramData is a JSON string nested inside the JSON, hence the doubled
        // escapes. The member auth page below takes a plain object.
        page.requestData("{\"mode\":\"policy\",\"paramData\":\"{}\"}");
        assertTrue(answer(web, "callbackData", "policy").contains("\"CLAUSE_CODE\":\"terms\""));
        page.requestData("{\"mode\":\"step1\",\"paramData\":\"{\\\"step\\\":\\\"1\\\",\\\"agree\\\":[\\\"terms\\\",\\\"privacy\\\"]}\"}");
        answer(web, "callbackData", "step1");
        page.requestData("{\"mode\":\"request-cert\",\"paramData\":\"{\\\"phone\\\":\\\"01055550123\\\"}\"}");
        answer(web, "callbackData", "request-cert");
        // The server keeps the code it would text. The test reads it to confirm the phone as a
        // user would.
        String code = ServerPeer.smsCode("01055550123");
        assertNotNull("the server kept a code", code);
        page.requestData("{\"mode\":\"confirm-cert\",\"paramData\":\"{\\\"phone\\\":\\\"01055550123\\\",\\\"certNo\\\":\\\"" + code + "\\\"}\"}");
        answer(web, "callbackData", "confirm-cert");
        page.requestData("{\"mode\":\"step2\",\"paramData\":\"{\\\"step\\\":\\\"2\\\",\\\"phone\\\":\\\"01055550123\\\"}\"}");
        answer(web, "callbackData", "step2");
        page.requestData("{\"mode\":\"step3\",\"paramData\":\"{\\\"step\\\":\\\"3\\\",\\\"userId\\\":\\\"newbie\\\",\\\"password\\\":\\\"abcd123!\\\"}\"}");
        answer(web, "callbackData", "step3");
        page.requestData("{\"mode\":\"step4\",\"paramData\":\"{\\\"step\\\":\\\"4\\\",\\\"name\\\":\\\"신입\\\",\\\"nic\\\":\\\"\\\",\\\"email\\\":\\\"newbie@example.com\\\"}\"}");
        answer(web, "callbackData", "step4");
        // goToLogin ends the join screen with the new id as the userid result extra, which the
        // assertion below reads.
        page.goToLogin("newbie");
        app.expectActivity(LoginActivity.class, 5000);
        assertEquals("newbie", shadowOf(join).getResultIntent().getStringExtra("userid"));

        // Logging in with the id and password given in step3 proves the account was actually
        // created.
        app.type("et_id", "newbie");
        app.type("et_password", "abcd123!");
        app.click("btn_login");
        assertTrue(app.waitFor(() -> app.top() instanceof MainViewPagerActivity || app.top() instanceof GwMainActivity, 20000));
    }

    @Test
    public void signUpRefusesAWrongSmsCodeAndAStepOutOfOrder() throws Exception {
        MemberJoinNewActivity join = open(MemberJoinNewActivity.class, null, null);
        WebView web = join.findViewById(R.id.webview);
        MemberJoinNewActivity.WebAppInterface page = (MemberJoinNewActivity.WebAppInterface) shadowOf(web).getJavascriptInterface("android");

        // Agreeing to "terms" alone is refused with NOT_AGREE. Agreeing to both "terms" and
        // "privacy" passes.
        page.requestData("{\"mode\":\"step1\",\"paramData\":\"{\\\"step\\\":\\\"1\\\",\\\"agree\\\":[\\\"terms\\\"]}\"}");
        assertTrue(answer(web, "callbackError", "step1").contains("NOT_AGREE"));
        page.requestData("{\"mode\":\"step1\",\"paramData\":\"{\\\"step\\\":\\\"1\\\",\\\"agree\\\":[\\\"terms\\\",\\\"privacy\\\"]}\"}");
        answer(web, "callbackData", "step1");
        page.requestData("{\"mode\":\"request-cert\",\"paramData\":\"{\\\"phone\\\":\\\"01055550123\\\"}\"}");
        answer(web, "callbackData", "request-cert");
        // Chooses a code that surely differs from the kept one: 111111 if the server kept 000000,
        // otherwise 000000.
        String wrong = "000000".equals(ServerPeer.smsCode("01055550123")) ? "111111" : "000000";
        page.requestData("{\"mode\":\"confirm-cert\",\"paramData\":\"{\\\"phone\\\":\\\"01055550123\\\",\\\"certNo\\\":\\\"" + wrong + "\\\"}\"}");
        assertTrue(answer(web, "callbackError", "confirm-cert").contains("\"RESULT\":\"FAIL\""));
        // step2 after a failed confirmation is refused with NOT_CERT, so the server enforces the
        // step order and does not trust the page.
        page.requestData("{\"mode\":\"step2\",\"paramData\":\"{\\\"step\\\":\\\"2\\\",\\\"phone\\\":\\\"01055550123\\\"}\"}");
        assertTrue(answer(web, "callbackError", "step2").contains("NOT_CERT"));
    }

    @Test
    public void memberAuthConfirmsTheMembersPhone() throws Exception {
        // The userid extra names whose phone the page confirms.
        MemberAuthActivity auth = open(MemberAuthActivity.class, "userid", "user2");
        WebView web = auth.findViewById(R.id.webview);
        assertEquals("http://127.0.0.1:18080/resources/mobile/firebase_auth_confirm/", loaded(web));
        MemberAuthActivity.WebAppInterface page = (MemberAuthActivity.WebAppInterface) shadowOf(web).getJavascriptInterface("android");

        page.requestData("{\"mode\":\"request-cert\",\"paramData\":{\"phone\":\"01099998888\"}}");
        // A number other than user2's seeded phone is refused. 01010000002 is then accepted and
        // gets a code.
        assertTrue(answer(web, "callbackError", "request-cert").contains("NOT_MATCH_PHONE"));
        page.requestData("{\"mode\":\"request-cert\",\"paramData\":{\"phone\":\"01010000002\"}}");
        answer(web, "callbackData", "request-cert");
        page.requestData("{\"mode\":\"confirm-cert\",\"paramData\":{\"phone\":\"01010000002\",\"certNo\":\""
                + ServerPeer.smsCode("01010000002") + "\"}}");
        answer(web, "callbackData", "confirm-cert");
        page.goToLogin("A");
        app.expectActivity(LoginActivity.class, 5000);
    }

    @Test
    public void serviceAgreementShowsTheTermsPage() throws Exception {
        // paramStr selects the page and sets the screen title, which is checked against the action
        // bar below.
        ServiceAgreementActivity terms = open(ServiceAgreementActivity.class, "paramStr", "{\"page\":\"terms\",\"title\":\"서비스 이용약관\"}");
        WebView web = terms.findViewById(R.id.webview);
        String url = loaded(web);
        // Only the prefix is checked, since the ver value is not fixed here.
        assertTrue(url, url.startsWith("http://127.0.0.1:18080/resources/agreement/terms.html?ver="));
        assertEquals("서비스 이용약관", String.valueOf(terms.getSupportActionBar().getTitle()));
        // Robolectric loads no page content, so the URL is fetched with a plain HTTP client to
        // prove the server serves the terms.
        HttpResponse<String> page = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(url)).build(),
                HttpResponse.BodyHandlers.ofString());
        assertEquals(200, page.statusCode());
        assertTrue(page.body().contains("이용약관"));

        ((ServiceAgreementActivity.WebAppInterface) shadowOf(web).getJavascriptInterface("android")).closePage();
        // closePage finishes the terms screen, which uncovers the login screen.
        app.expectActivity(LoginActivity.class, 5000);
    }
}
