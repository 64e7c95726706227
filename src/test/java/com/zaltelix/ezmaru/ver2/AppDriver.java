package com.zaltelix.ezmaru.ver2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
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

    public Activity start(Class<? extends Activity> launcher) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher).setup();
        stack.push(controller);
        return controller.get();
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
        shadowOf(Looper.getMainLooper()).idle();
        if (ShadowToast.shownToastCount() > toastCount) {
            toastCount = ShadowToast.shownToastCount();
            toasts.add(ShadowToast.getTextOfLatestToast());
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (intent.getComponent() == null) {
                continue; // another app's screen (browser, dialer, ...): nothing to show here
            }
            Class<? extends Activity> type;
            try {
                type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("The app starts a screen it does not have: " + intent, e);
            }
            if (!stack.isEmpty() && !stack.peek().get().isFinishing()) {
                stack.peek().pause();
            }
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                while (!stack.isEmpty()) {
                    stack.pop().destroy();
                }
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            // Only the bottom screen is its task's root: back finishes every screen above it.
            shadowOf(controller.get()).setIsTaskRoot(stack.isEmpty());
            stack.push(controller.setup());
            shadowOf(Looper.getMainLooper()).idle();
        }
        boolean removed = false;
        for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
            if (controller.get().isFinishing()) {
                stack.remove(controller);
                controller.pause().stop().destroy();
                removed = true;
            }
        }
        if (removed && !stack.isEmpty() && !stack.peek().get().isFinishing()) {
            stack.peek().resume();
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
