/*
 * Each test drives the real modules through RNHostExample.call and checks what they resolve or
 * reject. Host state comes from sdk.* system properties, which HostSdkService and FlavorUtilKt
 * read, and from GameRole statics. reset clears the sdk.* properties and the paid flag after each
 * test, so the flavor and sign-in state of one test do not leak into the next. DouYin tests also
 * inspect the Intents the activity started.
 */
package com.bytedance.ttgame.module.rn;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.bytedance.ttgame.rocketapi.pay.UnpaidPayService;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.sun.net.httpserver.HttpServer;

import g.optional.rn.DouYinAuth;
import g.optional.rn.GameRole;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** RNService's modules, called as React Native calls them. */
@RunWith(RobolectricTestRunner.class)
public class RNServiceTest {
    /**
     * JUnit makes a new test instance per test, so every test gets its own host and module map.
     */
    private final RNHostExample host = new RNHostExample();

    @Before
    public void start() {
        // Runs before each test, so every call starts with a resumed activity as the current one.
        host.start();
    }

    @After
    public void reset() {
        // Removes every sdk.* property, so flavor, ids and versions start unset in the next test.
        System.getProperties().keySet().removeIf(key -> key.toString().startsWith("sdk."));
        // Returns UnpaidPayService to unpaid, the state payResolvesWithTheBillingResult expects
        // first.
        UnpaidPayService.setPaid(false);
    }

    /**
     * null when the module rejected instead of resolving.
     */
    private Object resolved(String call) throws Exception {
        return host.call(call).value;
    }

    /**
     * null when the module resolved instead of rejecting.
     */
    private String rejected(String call) throws Exception {
        return host.call(call).rejection;
    }

    @Test
    public void packageGivesTheSixModulesByName() {
        // The order comes from createNativeModules and is kept by the LinkedHashMap.
        assertEquals("[PayModule, RNDebugModule, RNDouYinModule, RNEnvironmentModule, RNEventModule, RNHttpRequestModule]",
                host.modules.keySet().toString());
    }

    @Test
    public void payResolvesWithTheBillingResult() throws Exception {
        // While unpaid, pay resolves with code -1 rather than rejecting; after setPaid(true) the
        // same call gives code 0 and paid.
        assertEquals(Map.of("code", -1, "message", "unpaid: billing is a stand-in"), resolved("['PayModule','pay',{productId:'p1'}]"));
        UnpaidPayService.setPaid(true);
        assertEquals(Map.of("code", 0, "message", "paid"), resolved("['PayModule','pay',{productId:'p1'}]"));
    }

    @Test
    public void payRejectsBadInput() throws Exception {
        // A null params map and an empty productId both reject with -2 and params is null,
        // matching PayHelper.toPayInfo returning null for an empty id.
        assertEquals("-2 params is null", rejected("['PayModule','pay',null]"));
        assertEquals("-2 params is null", rejected("['PayModule','pay',{productId:''}]"));
        // Clears the current activity, so pay has nowhere to start from.
        host.context.onHostResume(null);
        assertEquals("-2 activity is null", rejected("['PayModule','pay',{productId:'p1'}]"));
    }

    @Test
    public void debugFlagIsKept() throws Exception {
        // Robolectric gives each test fresh SharedPreferences, so DebugFlag starts at false.
        assertEquals(false, resolved("['RNDebugModule','getRNDebug']"));
        resolved("['RNDebugModule','setRNDebug',true]");
        assertEquals(true, resolved("['RNDebugModule','getRNDebug']"));
    }

    @Test
    public void douYinAuthStartsDouyin() throws Exception {
        // The cn flavor makes DouYinAuth.isSupported true.
        System.setProperty("sdk.flavor", "cn");
        RNHostExample.Answer answer = host.call("['RNDouYinModule','getDouYinAuthCode',{clientKey:'k',scope:'user',state:'s',successActivity:'ok',failActivity:'no'}]");
        Intent intent = shadowOf(host.activity).getNextStartedActivity();
        assertEquals("com.ss.android.ugc.aweme", intent.getPackage());
        // All five params become extras; the order here is the Bundle's own, not the JS order.
        assertEquals("Bundle[{successActivity=ok, clientKey=k, failActivity=no, scope=user, state=s}]", intent.getExtras().toString());
        Bundle metaData = new Bundle();
        metaData.putString("DOUYIN_CLIENT_KEY", "manifest-key");
        // Installs the manifest meta-data only after the first call, so that call used the
        // clientKey from JS.
        shadowOf(host.activity.getPackageManager()).getInternalMutablePackageInfo(host.activity.getPackageName()).applicationInfo.metaData = metaData;
        // An authCode extra resolves the promise still waiting from the first call.
        DouYinAuth.onResult(new Intent().putExtra("authCode", "c1"));
        assertEquals("c1", answer.value);
        answer = host.call("['RNDouYinModule','getDouYinAuthCode',{scope:'user'}]");
        // With no clientKey from JS, the key comes from the meta-data through DouYinConfig.
        assertEquals("manifest-key", shadowOf(host.activity).getNextStartedActivity().getStringExtra("clientKey"));
        DouYinAuth.onResult(new Intent().putExtra("errorCode", -2).putExtra("errorMsg", "cancel"));
        // errorCode -2 with errorMsg cancel reaches the promise as the rejection "-2 cancel".
        assertEquals("-2 cancel", answer.rejection);
    }

    @Test
    public void douYinAuthRejects() throws Exception {
        System.setProperty("sdk.flavor", "cn");
        // A missing scope rejects with -1 while the flavor is cn.
        assertEquals("-1 scope is empty", rejected("['RNDouYinModule','getDouYinAuthCode',{clientKey:'k'}]"));
        // Without sdk.flavor the flavor is not cn, so the call rejects as not supported.
        System.clearProperty("sdk.flavor");
        assertEquals("-1 not support", rejected("['RNDouYinModule','getDouYinAuthCode',{scope:'user'}]"));
    }

    @Test
    public void environmentGivesTheEmulatorCheck() throws Exception {
        // With no successful secure answer, the test expects isEmulator false and Robolectric's
        // Build.BRAND as the brand.
        assertEquals(Map.of("isEmulator", false, "emulatorBrand", Build.BRAND),
                ((ReactContextBaseJavaModule) host.modules.get("RNEnvironmentModule")).getConstants());
        assertEquals(Map.of("isEmulator", false, "brand", Build.BRAND), resolved("['RNEnvironmentModule','isEmulator']"));
    }

    @Test
    public void environmentGivesTheSignedInUser() throws Exception {
        // HostSdkService returns these properties as the token, unique id and channel op.
        System.setProperty("sdk.accessToken", "token");
        System.setProperty("sdk.uniqueId", "u1");
        System.setProperty("sdk.channelOp", "op");
        assertEquals(Map.of("access_token", "token", "sdk_open_id", "u1", "channel", "op"), resolved("['RNEnvironmentModule','getUserInfo']"));
        assertEquals(Map.of("is_login", true), resolved("['RNEnvironmentModule','isLogin']"));
        // The 64-digit hex digest of the id u1, computed as SdkInfo.getSecretUid does.
        assertEquals(Map.of("secretUid", "bb8a1b6134490140452e6dc0b5ba4a84271d862dc0e27bd220e14e112143e25f"), resolved("['RNEnvironmentModule','getSecretUid']"));
        // An empty id counts as signed out: is_login becomes false and secretUid becomes "".
        System.setProperty("sdk.uniqueId", "");
        assertEquals(Map.of("is_login", false), resolved("['RNEnvironmentModule','isLogin']"));
        assertEquals(Map.of("secretUid", ""), resolved("['RNEnvironmentModule','getSecretUid']"));
    }

    @Test
    public void commonParamsFollowTheFlavor() throws Exception {
        System.setProperty("sdk.version", "1.1");
        System.setProperty("sdk.globalVersion", "2.2");
        // Without a flavor the test expects app id 1782 and sdk.globalVersion, ModuleInfo's
        // version 1.0.0, and did equal to device_id.
        Map<?, ?> global = (Map<?, ?>) resolved("['RNEnvironmentModule','getCommonParams']");
        assertEquals("1782 2.2 1.0.0 true", global.get("sdk_app_id") + " " + global.get("sdk_version") + " "
                + global.get("gumiho_version") + " " + global.get("did").equals(global.get("device_id")));
        System.setProperty("sdk.flavor", "cn");
        Map<?, ?> cn = (Map<?, ?>) resolved("['RNEnvironmentModule','getCommonParams']");
        // The cn flavor switches to app id 1781 and sdk.version.
        assertEquals("1781 1.1", cn.get("sdk_app_id") + " " + cn.get("sdk_version"));
    }

    @Test
    public void environmentGivesGameAndEnv() throws Exception {
        GameRole.serverId = "7";
        GameRole.roleId = "r1";
        GameRole.roleName = "Hero";
        // The values come straight from the GameRole statics set above.
        assertEquals(Map.of("server_id", "7", "role_id", "r1", "role_name", "Hero"), resolved("['RNEnvironmentModule','getGameRoleAndServer']"));
        System.setProperty("sdk.env", "sandbox");
        // env comes from sdk.env; the global flavor gives serverRegion 2, REGION_GLOBAL in
        // SdkInfo, and the test also expects hostLocation 2.
        assertEquals(Map.of("env", "sandbox", "hostLocation", 2, "serverRegion", 2), resolved("['RNEnvironmentModule','getEnv']"));
    }

    @Test
    public void showDebugOptionNeedsAnActivity() throws Exception {
        // With an activity the call resolves an empty map; without one it rejects with code failed
        // and a null message.
        assertEquals(Map.of(), resolved("['RNEnvironmentModule','showDebugOption']"));
        host.context.onHostResume(null);
        assertEquals("failed null", rejected("['RNEnvironmentModule','showDebugOption']"));
    }

    @Test
    public void eventsReachAnalyticsAndBothMonitors() throws Exception {
        assertEquals(true, resolved("['RNEventModule','trackEvent','login',{step:1}]"));
        // trackEvent logs the event name and its params JSON under the AppLog tag.
        assertEquals("login {\"step\":1}", ShadowLog.getLogsForTag("AppLog").get(0).msg);
        // null params reject with -1 and params is null.
        assertEquals("-1 params is null", rejected("['RNEventModule','trackEvent','login',null]"));
        // null category and extra go out as {}, and the same line is logged under both the Apm and
        // SdkMonitor tags.
        assertEquals(true, resolved("['RNEventModule','monitorEvent','fps',{fps:60},null,null]"));
        String sent = "fps metric:{\"fps\":60} category:{} extra:{}";
        assertEquals(sent, ShadowLog.getLogsForTag("Apm").get(0).msg);
        assertEquals(sent, ShadowLog.getLogsForTag("SdkMonitor").get(0).msg);
    }

    @Test
    public void sendRequestAnswersWithTheBody() throws Exception {
        // Port 0 asks for any free port on loopback; getAddress reports the one chosen.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        List<String> seen = new ArrayList<>();
        server.createContext("/", exchange -> {
            // Records each request's method, URI, X-Token and Content-Type headers and body;
            // getFirst gives null for an absent header.
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("X-Token")
                    + " " + exchange.getRequestHeaders().getFirst("Content-Type") + " " + new String(exchange.getRequestBody().readAllBytes(), UTF_8));
            // /missing answers 404 and every other path answers 200, each with the 2-byte body ok.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200, 2);
            exchange.getResponseBody().write("ok".getBytes(UTF_8));
            exchange.close();
        });
        server.start();
        String call = "['RNHttpRequestModule','sendRequest','http://127.0.0.1:" + server.getAddress().getPort();
        try {
            // A GET with {q:'a b'} should reach /a?q=a+b with no body and no Content-Type.
            assertEquals("ok", resolved(call + "/a','GET',{q:'a b'},null,0]"));
            // With isJson 1 the test expects a POST carrying the JSON body {"q":1}, the
            // application/json type and the X-Token header.
            assertEquals("ok", resolved(call + "/b','POST',{q:1},{'X-Token':'t'},1]"));
            assertEquals("[GET /a?q=a+b null null , POST /b t application/json {\"q\":1}]", seen.toString());
            // A non-2xx status rejects with -1 and the status line, 404 Not Found.
            assertEquals("-1 404 Not Found", rejected(call + "/missing','GET',null,null,0]"));
        } finally {
            // stop(0) shuts the server at once, even when an assertion has failed.
            server.stop(0);
        }
        // Binding and then closing frees a port with nothing listening, so the connection is
        // refused and the IOException rejects with -2.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        assertTrue(rejected("['RNHttpRequestModule','sendRequest','http://127.0.0.1:" + closed.getLocalPort() + "','GET',null,null,0]").startsWith("-2 "));
    }
}
