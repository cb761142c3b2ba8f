package com.cy.tea_demo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelectorActivity;
import com.mitetix.mylibrary.constant.Url_Final;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a run under Robolectric, for the start and the tests: one shop server per JVM
 * (Url_Final's groups keep the first BASE_URL they see), the launcher started with its permissions
 * granted, activities started by the app brought up in turn and finished ones taken down, the clock
 * run while the network answers, and the user's taps and typing on what the screen shows.
 */
public class AppRun {
    private static ShopServer server;
    private static final List<String> TERMS_HOSTS = java.util.Arrays.asList("www.app-service.example", "www.teashop.example");
    /** Started intents that name no activity of the app (system settings, installer, camera...). */
    public final List<Intent> outside = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<ShadowActivity.IntentForResult> requests = new ArrayList<>();

    /** While set, the device has no network: every connection the app opens is refused. */
    public static volatile boolean offline;

    public static synchronized ShopServer server() {
        if (server == null) {
            // no run calls an outside host: the terms pages' hosts are this machine's shop server, as a device's
            // hosts entry would make them; an SDK's own requests (Alipay's gateway) go to a closed local port
            java.net.ProxySelector.setDefault(new java.net.ProxySelector() {
                @Override
                public List<java.net.Proxy> select(java.net.URI uri) {
                    int port = !offline && TERMS_HOSTS.contains(uri.getHost()) ? java.net.URI.create(server.root()).getPort() : 1;
                    return java.util.Collections.singletonList(!offline && "127.0.0.1".equals(uri.getHost()) ? java.net.Proxy.NO_PROXY
                            : new java.net.Proxy(java.net.Proxy.Type.HTTP, new java.net.InetSocketAddress("127.0.0.1", port)));
                }

                @Override
                public void connectFailed(java.net.URI uri, java.net.SocketAddress address, java.io.IOException e) {
                }
            });
            try {
                server = ShopServer.start();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        Url_Final.BASE_URL = server.baseUrl();
        return server;
    }

    /** Starts the app as its launcher does and runs it until the main screen shows its home tab. */
    public static AppRun start() {
        return launcher().untilMain();
    }

    /** Starts the launcher activity, with the permissions it asks for granted. */
    public static AppRun launcher() {
        if (last != null) {
            last.end();
        }
        offline = false;
        server();
        // a fresh process: the app's static login state starts empty (the JVM's classes outlive a test)
        com.mitetix.mylibrary.constant.Tea_Const.setIsLogin(false);
        com.mitetix.mylibrary.constant.Tea_Const.mFromfragment = com.mitetix.mylibrary.constant.Tea_Const.mToFragment = null;
        WelcomeActivity.mIsSign = false;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        AppRun run = last = new AppRun();
        run.launch(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class), -1);
        return run;
    }

    private static AppRun last;

    /** Closes the dialogs and destroys the activities an earlier run left, so that they leave the app's bus and observers. */
    private void end() {
        // the earlier run's late answers reach its own pages, before they go
        waitForNetwork();
        shadowOf(Looper.getMainLooper()).idle();
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        while (!stack.isEmpty()) {
            ActivityController<? extends Activity> c = stack.remove(stack.size() - 1);
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException e) {
                // an earlier test's activity may be half gone already
            }
        }
    }

    public AppRun untilMain() {
        return until(() -> top() instanceof MainActivity && ((MainActivity) top()).getTopFragment() != null, 15000);
    }

    private static int phones;

    /** A new user registered on the server by another device, as a test's starting point: its phone. */
    public static String newUser(String password) {
        String phone = String.format("139%08d", (System.nanoTime() / 1000 + phones++) % 100000000);
        post("user/sendTextMessage", "mobile=" + phone);
        post("user/register", "mobile=" + phone + "&password=" + password + "&code=" + server().lastCode(phone));
        return phone;
    }

    /** Posts a form to the server as the app does and returns the answer's text. */
    public static String post(String path, String form) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server().baseUrl() + path).openConnection(java.net.Proxy.NO_PROXY);
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            try (java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8")) {
                return in.useDelimiter("\\A").next();
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The page at this address as the device fetches it (the host's routes apply). */
    public static String read(String url) {
        try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs in from the main screen as a user does: the me tab asks for the login, then opens. */
    public AppRun login(String phone, String password) {
        tap(main().mBottomBar.getChildAt(4));
        until(() -> top() instanceof com.cy.tea_demo.login.LoginActivity, 5000);
        type(R.id.tv_login_username, phone).type(R.id.tv_login_pwd, password);
        tap(R.id.layout_agree).tap(R.id.bt_login);
        return until(() -> top() instanceof MainActivity && com.mitetix.mylibrary.constant.Tea_Const.isLogin(), 10000).idle(1500);
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The main screen's page with its bottom bar, under the pages started over it. */
    public MainFragment main() {
        return ((MainActivity) top()).findFragment(MainFragment.class);
    }

    /** Lets the app run for about ms of its clock, following the activities it starts and finishes. */
    public AppRun idle(long ms) {
        for (long t = 0; t < ms; t += 50) {
            step();
        }
        return this;
    }

    /** Runs the app until cond holds; fails once timeoutMs have passed on the app's clock and on the wall clock (other threads). */
    public AppRun until(BooleanSupplier cond, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        for (long t = 0; t < timeoutMs || System.currentTimeMillis() < end; t += 50) {
            if (cond.getAsBoolean()) {
                return this;
            }
            step();
        }
        if (!cond.getAsBoolean()) {
            throw new AssertionError("timed out; screen: " + texts());
        }
        return this;
    }

    /** Runs the app until a view showing exactly this text is on screen, and returns it. */
    public TextView waitText(String text) {
        until(() -> find(text) != null, 10000);
        return find(text);
    }

    /** One step of the app's clock, taken once the requests on the network have answered. */
    private void step() {
        waitForNetwork();
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        follow();
    }

    private static void waitForNetwork() {
        java.util.Set<?> onNetwork = ReflectionHelpers.getField(com.yanzhenjie.nohttp.NoHttp.getRequestQueueInstance(), "mActive");
        try {
            Thread.sleep(10);
            for (int i = 0; i < 1000 && !onNetwork.isEmpty(); i++) {
                Thread.sleep(10);
            }
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    private void follow() {
        for (boolean changed = true; changed; ) {
            changed = false;
            Activity top = top();
            ShadowActivity.IntentForResult next = top == null ? null : shadowOf(top).getNextStartedActivityForResult();
            if (next != null) {
                launch(next.intent, next.requestCode);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing()) {
                    finish(i);
                    changed = true;
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void launch(Intent intent, int requestCode) {
        if (intent.getComponent() == null) {
            outside.add(intent);
            return;
        }
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            outside.add(intent);
            return;
        }
        int flags = intent.getFlags();
        for (int i = stack.size() - 1; i >= 0; i--) {
            boolean isTop = i == stack.size() - 1;
            if (stack.get(i).get().getClass() == cls
                    && ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || (isTop && (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0))) {
                while (stack.size() - 1 > i) {
                    stack.get(stack.size() - 1).get().finish();
                    finish(stack.size() - 1);
                }
                stack.get(i).newIntent(intent);
                return;
            }
        }
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        requests.add(new ShadowActivity.IntentForResult(intent, requestCode, null));
        stack.add(Robolectric.buildActivity(cls, intent).setup());
    }

    private void finish(int i) {
        ActivityController<? extends Activity> c = stack.remove(i);
        ShadowActivity.IntentForResult request = requests.remove(i);
        boolean wasTop = i == stack.size();
        Activity done = c.get();
        if (wasTop) {
            c.pause().stop();
        }
        c.destroy();
        if (wasTop && !stack.isEmpty()) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            if (request.requestCode >= 0) {
                shadowOf(below.get()).internalCallDispatchActivityResult(null, request.requestCode,
                        shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            }
            below.restart().resume();
        }
    }

    /** The shown windows, topmost first: dialogs and popups over the top activity, then the top activity. */
    public List<View> roots() {
        List<View> all = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        List<View> out = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            View root = all.get(i);
            boolean otherActivity = false;
            for (ActivityController<? extends Activity> c : stack) {
                otherActivity |= c.get() != top() && c.get().getWindow().peekDecorView() == root;
            }
            if (!otherActivity && root.isShown()) {
                out.add(root);
            }
        }
        return out;
    }

    /** The shown view with exactly this text, in the topmost window that has one. */
    public TextView find(String text) {
        for (View root : roots()) {
            TextView v = find(root, text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** The shown view under v with exactly this text. */
    public static TextView find(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown view with this id, in the topmost window that has one. */
    @SuppressWarnings("unchecked")
    public <V extends View> V view(int id) {
        for (View root : roots()) {
            View v = shown(root, id);
            if (v != null) {
                return (V) v;
            }
        }
        throw new AssertionError("no view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id)
                + " on screen: " + texts());
    }

    private static View shown(View v, int id) {
        if (!v.isShown()) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view and lets the app answer. */
    public AppRun tap(View v) {
        if (!v.isShown()) {
            throw new AssertionError("not shown: " + v);
        }
        v.performClick();
        return idle(300);
    }

    /** Taps the text as a finger does. */
    public AppRun tap(String text) {
        return touch(waitText(text));
    }

    /** Taps where a finger on v lands: the innermost clickable view holding it, or the list row holding it. */
    public AppRun touch(View v) {
        while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        if (!v.isClickable() && v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
            return idle(300);
        }
        return tap(v);
    }

    /** Runs the app until a view with this id is shown, then taps it. */
    public AppRun tap(int id) {
        until(() -> {
            for (View root : roots()) {
                if (shown(root, id) != null) {
                    return true;
                }
            }
            return false;
        }, 10000);
        return tap(view(id));
    }

    /** Types into a field as the keyboard does: focus, then the text. */
    public AppRun type(int id, String text) {
        EditText field = view(id);
        field.requestFocus();
        field.setText(text);
        return idle(100);
    }

    public AppRun back() {
        top().onBackPressed();
        return idle(300);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every shown text, topmost window first. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View root : roots()) {
            texts(root, out);
        }
        return out;
    }

    /** Adds every shown text under v to out. */
    public static void texts(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Puts a small picture (the server's tea_leaf.png) in the device's Pictures folder, the newest there, for the picker. */
    public static java.io.File picture() {
        java.io.File file = new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_PICTURES), "tea_leaf.png");
        file.getParentFile().mkdirs();
        try (java.io.InputStream in = new java.net.URL(server().root() + "files/tea_leaf.png").openStream()) {
            java.nio.file.Files.copy(in, file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** In the picker screen: taps the first (newest) picture, then 确定, and runs until the main screen is back. */
    public AppRun pickPicture() {
        until(() -> top() instanceof PictureSelectorActivity, 5000);
        ViewGroup picker = (ViewGroup) ((ViewGroup) top().findViewById(android.R.id.content)).getChildAt(0);
        AdapterView<?> grid = (AdapterView<?>) picker.getChildAt(1);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        tap(texts().stream().filter(text -> text.startsWith("确定(1/")).findFirst().get());
        return until(() -> top() instanceof MainActivity, 5000);
    }
}
