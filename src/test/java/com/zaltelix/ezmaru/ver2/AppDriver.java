package com.zaltelix.ezmaru.ver2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.BroadcastReceiver;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.zaltelix.ezmaru.ver2.activities.ChatActivity;
import com.zaltelix.ezmaru.ver2.activities.GwMainActivity;
import com.zaltelix.ezmaru.ver2.activities.IntroActivity;
import com.zaltelix.ezmaru.ver2.activities.LoginActivity;
import com.zaltelix.ezmaru.ver2.activities.MainViewPagerActivity;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import net.simonvt.menudrawer.MenuDrawer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/**
 * Plays the part of the Android system for the app under Robolectric: starts the activities the app
 * asks for, keeps them as a back stack, runs the main looper while the app talks to the server, and
 * reads what the screen shows. The tests and the Launcher drive the app through it.
 */
public class AppDriver {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final List<String> toasts = new ArrayList<>();
    private int toastCount;
    private int toastsSeen;
    private final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    private boolean runServices;
    private int startId;
    /** The screen the user left with toBackground(): paused and stopped already. */
    private ActivityController<? extends Activity> leftInBackground;

    /** Screens started for a result (startActivityForResult): the screen that asked, and its intent. */
    private final Map<Activity, Map.Entry<Activity, Intent>> resultTo = new HashMap<>();
    /** The last screen of another app (file picker, camera, ...) asked for a result: the screen that asked, and its intent. */
    private Map.Entry<Activity, Intent> otherAppAsked;

    /** The drivers of the running test, which closeAll ends. */
    private static final List<AppDriver> OPEN = new ArrayList<>();
    /** The real time of the last step. */
    private long lastStep = System.currentTimeMillis();

    public AppDriver() {
        OPEN.add(this);
    }

    public Activity start(Class<? extends Activity> launcher) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher).setup();
        stack.push(controller);
        return controller.get();
    }

    /**
     * Starts the app from IntroActivity and logs in as a seeded user (stubs/server/seed.json),
     * as a person would; returns on the main screen. On the first start the main screen opens the
     * groupware screen over itself, which back closes. Returns once the app's real-time channel is
     * open too, so that what the server sends from then on reaches it.
     */
    public MainViewPagerActivity startAndLogin(String id, String password) {
        AtomicBoolean socketOpen = new AtomicBoolean();
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication());
        BroadcastReceiver opened = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                socketOpen.set(true);
            }
        };
        broadcasts.registerReceiver(opened, new IntentFilter("ACTION_BROADCAST_SOCKET_CONNECTED"));
        start(IntroActivity.class);
        expectActivity(LoginActivity.class, 15000);
        type("et_id", id);
        type("et_password", password);
        click("btn_login");
        expectActivity(GwMainActivity.class, 20000);
        back();
        MainViewPagerActivity main = expectActivity(MainViewPagerActivity.class, 5000);
        boolean open = waitFor(socketOpen::get, 15000);
        broadcasts.unregisterReceiver(opened);
        if (!open) {
            throw new AssertionError("the app's real-time channel did not open");
        }
        return main;
    }

    /**
     * From the main screen's friends tab, opens the 1:1 chat room with the friend shown by this name
     * (his profile sheet's chat button); fails unless the room comes up with his name as its title.
     */
    public ChatActivity openChatWith(String shownName) {
        scrollToText(shownName);
        clickText(shownName);
        click("btnChat");
        ChatActivity room = expectActivity(ChatActivity.class, 10000);
        if (!waitFor(() -> shownName.contentEquals(room.getSupportActionBar().getTitle()), 10000)) {
            throw new AssertionError("expected the room with '" + shownName + "'\n" + screen());
        }
        return room;
    }

    /** From the main screen, opens the chat room whose row in the chat list tab shows this text. */
    public ChatActivity openChatFromList(String text) {
        chooseTab(2);
        expectText(text, 10000);
        clickText(text);
        return expectActivity(ChatActivity.class, 5000);
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Runs the main looper and the activity stack for about the given time. */
    public void pump(long millis) {
        waitFor(() -> false, millis);
    }

    /** Runs the main looper and the activity stack until the condition holds; false on time out. */
    public boolean waitFor(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            step();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Waits until an activity of the given class is on top. */
    public boolean waitForActivity(Class<? extends Activity> type, long timeoutMillis) {
        return waitFor(() -> type.isInstance(top()), timeoutMillis);
    }

    /** Waits until an activity of the given class is on top, and fails with what the screen shows if none comes. */
    public <T extends Activity> T expectActivity(Class<T> type, long timeoutMillis) {
        if (!waitForActivity(type, timeoutMillis)) {
            throw new AssertionError("expected " + type.getSimpleName() + " on top\n" + screen());
        }
        return type.cast(top());
    }

    /** Waits until a shown view on the top screen shows this text, and fails with what the screen shows if none does. */
    public void expectText(String text, long timeoutMillis) {
        if (!waitFor(() -> showsText(text), timeoutMillis)) {
            throw new AssertionError("expected '" + text + "' on the screen\n" + screen());
        }
    }

    /** Whether a shown view on the top screen shows this text, or has it as its description as an action bar menu item does. */
    public boolean showsText(String text) {
        return roots().stream().anyMatch(root -> shows(root, text) || findText(root, text) != null);
    }

    /** Waits for a toast with this text, and fails with what the screen shows if none comes. */
    public void expectToast(String text, long timeoutMillis) {
        if (!waitForToast(text, timeoutMillis)) {
            throw new AssertionError("expected the toast '" + text + "'\n" + screen());
        }
    }

    /** Waits until a toast with this text has been shown since the last look at the toasts. */
    public boolean waitForToast(String text, long timeoutMillis) {
        return waitFor(() -> newToasts(false).contains(text), timeoutMillis);
    }

    private void step() {
        // The main looper's clock follows the real one, so that what the app posts with a delay runs
        // when that time has passed.
        long now = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Math.max(0, now - lastStep)));
        lastStep = now;
        // every toast shown since the last step, not only the latest
        List<android.widget.Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastCount < shown.size(); toastCount++) {
            toasts.add(org.robolectric.util.ReflectionHelpers.getField(shadowOf(shown.get(toastCount)), "text"));
        }
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric hands out the most recent start first; the screens start in the order asked.
        Deque<Intent> started = new ArrayDeque<>();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.push(next);
        }
        List<org.robolectric.shadows.ShadowActivity.IntentForResult> asked = new ArrayList<>();
        for (org.robolectric.shadows.ShadowActivity.IntentForResult next; !stack.isEmpty()
                && (next = shadowOf(stack.peek().get()).getNextStartedActivityForResult()) != null; ) {
            asked.add(next);
        }
        for (Intent intent : started) {
            if (intent.getComponent() == null) {
                if (!stack.isEmpty() && asked.stream().anyMatch(a -> a.intent == intent && a.requestCode >= 0)) {
                    otherAppAsked = Map.entry(stack.peek().get(), intent); // answered by answerOtherApp
                }
                continue; // another app's screen (browser, dialer, ...): nothing to show here
            }
            Class<? extends Activity> type;
            try {
                type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("The app starts a screen it does not have: " + intent, e);
            }
            if (!stack.isEmpty() && !stack.peek().get().isFinishing() && stack.peek() != leftInBackground) {
                stack.peek().pause();
            }
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                while (!stack.isEmpty()) {
                    end(stack.pop());
                }
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            if (!stack.isEmpty() && asked.stream().anyMatch(a -> a.intent == intent && a.requestCode >= 0)) {
                resultTo.put(controller.get(), Map.entry(stack.peek().get(), intent));
            }
            // Only the bottom screen is its task's root: back finishes every screen above it.
            shadowOf(controller.get()).setIsTaskRoot(stack.isEmpty());
            stack.push(controller.setup());
            shadowOf(Looper.getMainLooper()).idle();
        }
        boolean removed = false;
        for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
            if (controller.get().isFinishing()) {
                stack.remove(controller);
                Map.Entry<Activity, Intent> asker = resultTo.remove(controller.get());
                if (asker != null && !asker.getKey().isDestroyed()) {
                    // the screen that asked gets the result before it resumes
                    shadowOf(asker.getKey()).receiveResult(asker.getValue(), shadowOf(controller.get()).getResultCode(),
                            shadowOf(controller.get()).getResultIntent());
                }
                controller.pause().stop().destroy();
                removed = true;
            }
        }
        // A screen started in this same step is resumed already: the system resumes a screen only once.
        if (removed && !stack.isEmpty() && !stack.peek().get().isFinishing() && !stack.peek().get().isResumed()) {
            stack.peek().resume();
        }
        if (runServices) {
            stepServices(app);
        }
    }

    /**
     * From now on runs the services the app starts and stops, as the system would (one instance
     * of each, onStartCommand for every start), on a device whose background data is on.
     */
    public void runServices() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setBackgroundDataSetting(true);
        runServices = true;
        step();
    }

    /** The running service of this class, or null. */
    public <T extends Service> T service(Class<T> type) {
        ServiceController<? extends Service> controller = services.get(type);
        return controller == null ? null : type.cast(controller.get());
    }

    private void stepServices(Application app) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Class<? extends Service> type;
            try {
                type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("The app starts a service it does not have: " + intent, e);
            }
            ServiceController<? extends Service> controller = services.get(type);
            if (controller == null) {
                controller = Robolectric.buildService(type, intent).create();
                services.put(type, controller);
            } else {
                controller.withIntent(intent);
            }
            controller.startCommand(0, ++startId);
        }
        while ((intent = shadowOf(app).getNextStoppedService()) != null) {
            ServiceController<? extends Service> controller = services.remove(classOf(intent));
            if (controller != null) {
                controller.destroy();
            }
        }
        // what ActivityManager.getRunningServices answers
        List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
        for (Class<?> type : services.keySet()) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new android.content.ComponentName(app, type);
            running.add(info);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(running);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * The user leaves the app and the screen goes off: the top screen pauses and stops, the app's
     * process drops out of the foreground, and a second passes.
     */
    public void toBackground() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(process));
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsScreenOn(false);
        leftInBackground = stack.peek();
        leftInBackground.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        step();
    }

    /**
     * The user comes back: the screen goes on, the app's process is in the foreground again, and
     * the screen left with toBackground() starts and resumes.
     */
    public void toForeground() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(process));
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(true);
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsScreenOn(true);
        ActivityController<? extends Activity> controller = leftInBackground;
        leftInBackground = null;
        controller.restart().resume();
        step();
    }

    /**
     * Ends the app as the system ends its process: every screen stops and is destroyed from the
     * top down, the running services are destroyed and the real-time channel is closed, so that no
     * timer or connection of one test acts in the next.
     */
    public void close() {
        while (!stack.isEmpty()) {
            try {
                end(stack.pop());
            } catch (RuntimeException | LinkageError e) {
                // a screen that fails to close is left as it is
            }
        }
        for (ServiceController<? extends Service> controller : services.values()) {
            controller.destroy();
        }
        services.clear();
        // an upload or a call still running ends with the process, and the channel is closed
        // (stopSocketService keeps it open while either runs)
        EZMaruApplication.isFileUploading = false;
        EZMaruApplication.isCalling = false;
        EZMaruApplication.getInstance().stopSocketService();
    }

    /** Ends a screen as the system does: it pauses if it is still resumed, stops, and is destroyed. */
    private void end(ActivityController<? extends Activity> controller) {
        if (controller != leftInBackground) {
            if (controller.get().isResumed()) {
                controller.pause();
            }
            controller.stop();
        }
        controller.destroy();
    }

    /** Closes the drivers of the test that ends (ServerRule calls it after each test). */
    public static void closeAll() {
        for (AppDriver driver : OPEN) {
            driver.close();
        }
        OPEN.clear();
        // the lists' reload windows are statics that outlive the test, while the next test's clock starts over
        for (Class<?> list : new Class<?>[] {com.zaltelix.ezmaru.ver2.activities.fragments.ChatFragment.class,
                com.zaltelix.ezmaru.ver2.activities.fragments.DmailFragment.class,
                com.zaltelix.ezmaru.ver2.activities.fragments.FriendsFragment.class}) {
            try {
                java.lang.reflect.Field lastCallTime = list.getDeclaredField("lastCallTime");
                lastCallTime.setAccessible(true);
                lastCallTime.setLong(null, 0);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        // and so are the application's own, which screens set and a new process starts over
        EZMaruApplication.IS_LANG = "ko";
        EZMaruApplication.reloadFlag = true;
        EZMaruApplication.CURRENT_PAGE = 0;
        EZMaruApplication.GWMAIN_VIEW = true;
        EZMaruApplication.callType = "video";
        EZMaruApplication.isCallActivity = true;
        EZMaruApplication.MSG_USE = "Y";
        EZMaruApplication.NOTE_USE = "Y";
        EZMaruApplication.actionType = "";
        EZMaruApplication.actionCode = "";
        EZMaruApplication.ogpMsgCode = "";
        EZMaruApplication.securityCode = "";
        EZMaruApplication.securityMode = "N";
        // and so is FileProvider's cache of roots, while each test has its own storage folders
        try {
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The view with this id name on the top screen or its showing dialog, or null. */
    public View view(String idName) {
        Activity activity = top();
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        for (View root : roots()) {
            View found = root.findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public void type(String idName, String text) {
        ((TextView) require(idName)).setText(text);
        step();
    }

    public void click(String idName) {
        require(idName).performClick();
        step();
    }

    /**
     * Clicks the first shown view that shows this text, or has it as its description as an action
     * bar menu item does: the view itself if it takes clicks, else its nearest ancestor that does.
     */
    public void clickText(String text) {
        for (View root : roots()) {
            View found = findText(root, text);
            if (found != null) {
                found.performClick();
                step();
                return;
            }
        }
        throw new IllegalArgumentException("Nothing shows '" + text + "' on " + top().getClass().getSimpleName());
    }

    /** What the top screen last asked another app for a result with (e.g. the camera's EXTRA_OUTPUT), or null. */
    public Intent otherAppRequest() {
        return otherAppAsked == null ? null : otherAppAsked.getValue();
    }

    /**
     * The other app the top screen last asked for a result (a file picker, the camera, ...) returns
     * this result, as the user picks something there.
     */
    public void answerOtherApp(int resultCode, Intent data) {
        if (otherAppAsked == null) {
            throw new IllegalStateException("No screen asked another app for a result");
        }
        shadowOf(otherAppAsked.getKey()).receiveResult(otherAppAsked.getValue(), resultCode, data);
        otherAppAsked = null;
        step();
    }

    /** Long-presses the first shown view that shows this text, or its nearest ancestor that takes long presses. */
    public void longClickText(String text) {
        for (View root : roots()) {
            View found = textView(root, text);
            for (View v = found; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.isLongClickable()) {
                    v.performLongClick();
                    step();
                    return;
                }
            }
        }
        throw new IllegalArgumentException("Nothing long-pressable shows '" + text + "' on " + top().getClass().getSimpleName());
    }

    /**
     * Scrolls the shown lists of the top screen (RecyclerView, ListView) row by row, as a person
     * scrolls, until a row showing this text is laid out; fails if no list shows it.
     */
    public void scrollToText(String text) {
        for (View root : roots()) {
            for (View list : lists(root, new ArrayList<>())) {
                int count = list instanceof RecyclerView ? ((RecyclerView) list).getAdapter().getItemCount()
                        : ((AbsListView) list).getCount();
                for (int i = 0; i <= count; i++) {
                    if (shows(list, text)) {
                        return;
                    }
                    if (i < count && list instanceof RecyclerView) {
                        ((RecyclerView) list).scrollToPosition(i);
                    } else if (i < count) {
                        ((AbsListView) list).setSelection(i);
                    }
                    step();
                }
            }
        }
        throw new IllegalArgumentException("No list shows '" + text + "' on " + top().getClass().getSimpleName());
    }

    /** Waits until a list on the top screen has a row showing this text, scrolling to it as scrollToText does. */
    public void expectRow(String text, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            try {
                scrollToText(text);
                return;
            } catch (IllegalArgumentException e) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("expected a row '" + text + "'\n" + screen());
                }
                pump(100);
            }
        }
    }

    private static List<View> lists(View view, List<View> out) {
        if (view.isShown() && (view instanceof AbsListView || view instanceof RecyclerView
                && ((RecyclerView) view).getAdapter() != null)) {
            out.add(view);
        } else if (view.isShown() && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static boolean shows(View view, String text) {
        return textView(view, text) != null;
    }

    /** The first shown TextView in this view that shows this text, or null. */
    private static View textView(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View findText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if ((view instanceof TextView && text.contentEquals(((TextView) view).getText()))
                || text.contentEquals(String.valueOf(view.getContentDescription()))) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.isClickable()) {
                    return v;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Pulls down each list on screen that refreshes on a pull, as a swipe down on it does. */
    public void pullToRefresh() throws Exception {
        java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        for (View root : roots()) {
            for (View swipe : swipes(root, new ArrayList<>())) {
                ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
            }
        }
        step();
    }

    private static List<View> swipes(View view, List<View> out) {
        if (view.isShown() && view instanceof androidx.swiperefreshlayout.widget.SwipeRefreshLayout && view.isEnabled()
                && view.getGlobalVisibleRect(new android.graphics.Rect())) {
            out.add(view);
        } else if (view.isShown() && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                swipes(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** Opens the top screen's side drawer, as a swipe from the left edge does. */
    public void openDrawer() {
        View decor = top().getWindow().getDecorView();
        DrawerLayout drawer = find(decor, DrawerLayout.class);
        if (drawer == null) {
            throw new IllegalArgumentException("No drawer on " + top().getClass().getSimpleName());
        }
        drawer.openDrawer(GravityCompat.START, false);
        step();
    }

    /** The first view of this class in the tree under view, or null. */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps the action bar's "메뉴" and waits until the screen's sliding side menu is fully open, as
     * a person waits before tapping in it (its buttons act when it closes again).
     */
    public void openSideMenu() {
        clickText("메뉴");
        MenuDrawer drawer = find(top().getWindow().getDecorView(), MenuDrawer.class);
        if (!waitFor(() -> drawer.getDrawerState() == MenuDrawer.STATE_OPEN, 5000)) {
            throw new AssertionError("the side menu did not open\n" + screen());
        }
        pump(300); // a person's tap comes a moment after the menu stops
    }

    /** Selects the top screen's action bar tab with this title, as a tap on the tab does. */
    public void chooseTab(String title) {
        ActionBar bar = ((AppCompatActivity) top()).getSupportActionBar();
        for (int i = 0; i < bar.getTabCount(); i++) {
            if (title.contentEquals(bar.getTabAt(i).getText())) {
                bar.getTabAt(i).select();
                step();
                return;
            }
        }
        throw new IllegalArgumentException("No tab '" + title + "' on " + top().getClass().getSimpleName());
    }

    /**
     * Taps the tab at this position (from 0) of the top screen's tab strip "tabs" (PagerSlidingTabStrip,
     * whose tabs may be bare icons); a tab that a badge wraps sits first in its wrapper.
     */
    public void chooseTab(int position) {
        View tab = ((PagerSlidingTabStrip) require("tabs")).getTabsContainer().getChildAt(position);
        while (!tab.hasOnClickListeners() && tab instanceof ViewGroup) {
            tab = ((ViewGroup) tab).getChildAt(0);
        }
        tab.performClick();
        step();
    }

    /** Chooses the item with this text in the list of the dialog showing over the top screen (AlertDialog items). */
    public void chooseItem(String text) {
        Dialog dialog = topDialog();
        android.widget.ListView list = dialog instanceof android.app.AlertDialog ? ((android.app.AlertDialog) dialog).getListView()
                : dialog instanceof androidx.appcompat.app.AlertDialog
                ? ((androidx.appcompat.app.AlertDialog) dialog).getListView() : null;
        for (int i = 0; list != null && i < list.getCount(); i++) {
            if (text.contentEquals(String.valueOf(list.getItemAtPosition(i)))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getItemIdAtPosition(i));
                step();
                return;
            }
        }
        throw new IllegalArgumentException("No dialog item '" + text + "' on " + top().getClass().getSimpleName());
    }

    /** Taps the row at this position (from 0) of the list with this id name (ListView, GridView, RecyclerView). */
    public void clickRow(String idName, int position) {
        View list = require(idName);
        if (list instanceof RecyclerView) {
            ((RecyclerView) list).scrollToPosition(position);
            step();
            ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView.performClick();
        } else {
            AbsListView rows = (AbsListView) list;
            rows.performItemClick(rows.getAdapter().getView(position, null, rows), position,
                    rows.getAdapter().getItemId(position));
        }
        step();
    }

    /**
     * The user taps "allow" on the system's permission dialog: the permissions the top screen asked
     * for last are granted and the screen gets its permission result.
     */
    public void allowPermissions() {
        Activity activity = top();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            throw new IllegalStateException(activity.getClass().getSimpleName() + " asked for no permission");
        }
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        step();
    }

    public void back() {
        Dialog dialog = topDialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else {
            top().onBackPressed();
        }
        step();
    }

    private View require(String idName) {
        View view = view(idName);
        if (view == null) {
            throw new IllegalArgumentException("No view '" + idName + "' on " + top().getClass().getSimpleName());
        }
        return view;
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Activity activity = top();
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                        && ((DialogFragment) fragment).getDialog().isShowing()) {
                    roots.add(((DialogFragment) fragment).getDialog().getWindow().getDecorView());
                }
            }
        }
        Dialog dialog = topDialog();
        if (dialog != null) {
            roots.add(dialog.getWindow().getDecorView());
        }
        roots.add(activity.getWindow().getDecorView());
        return roots;
    }

    /** The latest dialog if it is showing over the top screen. */
    private Dialog topDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        Context context = dialog.getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context == top() ? dialog : null;
    }

    /** The texts of the toasts shown since the last call that took them. */
    public List<String> newToasts(boolean take) {
        List<String> texts = new ArrayList<>(toasts.subList(toastsSeen, toasts.size()));
        if (take) {
            toastsSeen = toasts.size();
        }
        return texts;
    }

    /** What the screen shows: the top activity, its visible texts, dialogs and new toasts. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        Activity activity = top();
        out.append("screen: ").append(activity == null ? "(none)" : activity.getClass().getSimpleName());
        if (stack.size() > 1) {
            out.append("  (under it:");
            stack.stream().skip(1).forEach(c -> out.append(' ').append(c.get().getClass().getSimpleName()));
            out.append(')');
        }
        out.append('\n');
        if (activity != null) {
            for (View root : roots()) {
                appendTexts(root, out);
            }
        }
        for (String toast : newToasts(true)) {
            out.append("toast: ").append(toast).append('\n');
        }
        return out.toString();
    }

    private void appendTexts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String id = view.getId() == View.NO_ID ? "" : idName(view);
            out.append("  ").append(id.isEmpty() ? "" : "[" + id + "] ")
                    .append(((TextView) view).getText().toString().replace('\n', ' ')).append('\n');
        } else if (view.isClickable() && view.getId() != View.NO_ID && !idName(view).isEmpty()) {
            out.append("  [").append(idName(view)).append("]\n"); // a button with no text, which click <id> takes
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                appendTexts(group.getChildAt(i), out);
            }
        }
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
