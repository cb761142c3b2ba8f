/*
 * Checks HttpUtil.PostMap against a local HTTP server that records each decoded request body and
 * replies with whatever JSON the test put in answer. post() sends a fixed form from a fragment
 * hosted in HostActivity, then sleeps and idles the main looper until the listener's onFinish
 * runs, failing after twenty seconds. Tests then read what the listener was told, what the server
 * received, and the latest toast and dialog.
 */
package com.mitetix.mylibrary.util.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Looper;

import com.mitetix.mylibrary.R;
import com.mitetix.mylibrary.base.BaseApplication;
import com.mitetix.mylibrary.base.BaseContext;
import com.mitetix.mylibrary.base.HostActivity;
import com.mitetix.mylibrary.constant.Tea_Const;
import com.mitetix.mylibrary.entity.BaseBean;
import com.sun.net.httpserver.HttpServer;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HttpUtilTest {
    /**
     * Response type whose result is a plain string, so a status-10000 answer parses into it.
     */
    public static class Bean extends BaseBean {
        private String result;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }

    /** Records what the page's listener was told. */
    static class Listener extends callBackListener<Bean> {
        /**
         * Set by the status-10000 callback; it stays null when the call fails.
         */
        Bean bean;
        boolean defeated;
        /**
         * Set when onFinish runs; post() polls it as its signal that the call completed.
         */
        boolean finished;

        @Override
        protected void onState10000(int what, Response<Bean> response, Bean bean) {
            this.bean = bean;
        }

        @Override
        protected void onDefeated(int what, Response<Bean> response) {
            defeated = true;
        }

        @Override
        public void onFinish(int what) {
            finished = true;
        }
    }

    private HttpServer server;
    /**
     * volatile because the server thread reads answer and writes received while the test thread
     * does the opposite.
     */
    private volatile String answer;
    private volatile String received;
    private HostActivity.Page page;

    @Before
    public void setUp() throws Exception {
        BaseContext.init(RuntimeEnvironment.getApplication());
        // Port 0 asks for any free port; url() reads the one bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app/user/login", exchange -> {
            received = URLDecoder.decode(read(exchange.getRequestBody()), "UTF-8");
            // Replies 200 with answer's UTF-8 bytes, with their exact length as the body size.
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        page = new HostActivity.Page();
        activity.loadRootFragment(android.R.id.content, page, false, false);
        // Idling lets the fragment transaction commit, so the page is attached before any test
        // posts through it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/app/user/login";
    }

    private Listener post(String url) throws InterruptedException {
        return post(url, false, true);
    }

    /**
     * code maps to null, which the first test expects to be left out of the sent form.
     */
    private Listener post(String url, boolean toastMsg, boolean showDialog) throws InterruptedException {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", "13800000000");
        params.put("code", null);
        Listener listener = new Listener();
        HttpUtil.PostMap(page, toastMsg, showDialog, url, params, Bean.class, listener);
        // Idling the main looper inside the loop lets callbacks queued on the main thread run
        // while the test thread waits.
        long end = System.currentTimeMillis() + 20000;
        while (!listener.finished && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer", listener.finished);
        return listener;
    }

    @Test
    public void status10000GivesTheParsedBeanAndTheSavedTokenIsSent() throws Exception {
        Tea_Const.saveUserInfo("tk-1", "13800000000", "acc", "imtk");
        answer = "{\"status\":10000,\"msg\":\"ok\",\"result\":\"hello\"}";
        Listener listener = post(url());
        assertEquals("hello", listener.bean.getResult());
        assertFalse(listener.defeated);
        // The saved token is sent alongside the given parameters.
        assertTrue(received, received.contains("token=tk-1"));
        assertTrue(received, received.contains("mobile=13800000000"));
        assertFalse(received, received.contains("code"));
        // A progress dialog was shown for the call and is dismissed once the call finishes.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void otherStatusReachesOnDefeatedAndShowsTheServerMessage() throws Exception {
        answer = "{\"status\":20001,\"msg\":\"密码错误\"}";
        Listener listener = post(url());
        assertTrue(listener.defeated);
        // A status other than 10000 goes to onDefeated only, and the server's msg is toasted.
        assertNull(listener.bean);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

        answer = "{\"status\":20002,\"msg\":\"请先登录\"}";
        // With showDialog false the failure still reaches onDefeated, but the latest toast stays
        // the first call's message.
        assertTrue(post(url(), false, false).defeated);
        assertEquals("a background call stays silent", "密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableServerToastsTheNetworkErrorAndReachesOnDefeated() throws Exception {
        int port;
        // Binding and then closing a socket yields a port nothing listens on, so the connection is
        // refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        Listener listener = post("http://127.0.0.1:" + port + "/app/user/login");
        assertTrue(listener.defeated);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_please_check_network),
                ShadowToast.getTextOfLatestToast());
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Copies chunks until read returns no bytes.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toString("UTF-8");
    }
}
