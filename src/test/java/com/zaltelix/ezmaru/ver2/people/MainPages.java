package com.zaltelix.ezmaru.ver2.people;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zaltelix.ezmaru.ver2.AppDriver;
import com.zaltelix.ezmaru.ver2.activities.MainViewPagerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and taps the page of the main screen's tab that is showing, as a person sees it: the
 * pager keeps the pages on either side created (and laid out beside the screen), so texts are
 * looked for in the current page only.
 */
final class MainPages {
    private MainPages() {
    }

    /** The view of the main screen's current page. */
    static View current(AppDriver app) {
        MainViewPagerActivity main = (MainViewPagerActivity) app.top();
        ViewPager pager = (ViewPager) app.view("pager");
        Fragment page = main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + pager.getCurrentItem());
        return page.getView();
    }

    /** The view with this id name on the current page. */
    static View view(AppDriver app, String idName) {
        View page = current(app);
        return page.findViewById(page.getResources().getIdentifier(idName, "id", page.getContext().getPackageName()));
    }

    /**
     * Searches the current page's list as a person does: picks the search type in the spinner,
     * types the value and presses the keyboard's search key.
     */
    static void search(AppDriver app, String type, String value) {
        Spinner types = (Spinner) view(app, "spn_searchtype");
        for (int i = 0; i < types.getCount(); i++) {
            if (type.equals(types.getItemAtPosition(i))) {
                types.setSelection(i);
            }
        }
        EditText field = (EditText) view(app, "et_name");
        field.setText(value);
        app.pump(0);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.pump(0);
    }

    /** Whether the tab at this position shows its badge. */
    static boolean badgeShown(AppDriver app, int tab) {
        ViewGroup wrapper = (ViewGroup) ((PagerSlidingTabStrip) app.view("tabs")).getTabsContainer().getChildAt(tab);
        return wrapper.getChildCount() > 1 && wrapper.getChildAt(1).isShown();
    }

    /** Waits until the current page shows all these texts, and fails with what it shows if it does not. */
    static void expect(AppDriver app, String... texts) {
        if (!app.waitFor(() -> texts(app).containsAll(List.of(texts)), 10000)) {
            throw new AssertionError("expected " + List.of(texts) + " on the page, which shows " + texts(app));
        }
    }

    /** The texts shown on the current page, in view order. */
    static List<String> texts(AppDriver app) {
        return texts(current(app));
    }

    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /** Taps the row or button of the current page that shows this text. */
    static void tap(AppDriver app, String text) {
        tapIn(app, current(app), text);
    }

    /** Taps the row (of a list) or the button under root that shows this text, as a finger does. */
    static void tapIn(AppDriver app, View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows '" + text + "' in " + texts(root));
        }
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                break;
            }
            if (v.isClickable()) {
                v.performClick();
                break;
            }
        }
        app.pump(0);
    }

    /** Presses and holds the row of the current page's list that shows this text. */
    static void hold(AppDriver app, String text) {
        View view = find(current(app), text);
        if (view == null) {
            throw new AssertionError("the page shows no '" + text + "': " + texts(app));
        }
        while (!(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) view.getParent();
        int position = list.getPositionForView(view);
        list.getOnItemLongClickListener().onItemLongClick(list, view, position, list.getItemIdAtPosition(position));
        app.pump(0);
    }

    /** Taps the view with this id name in the row of a list under root that shows rowText. */
    static void tapInRow(AppDriver app, View root, String rowText, String idName) {
        View view = find(root, rowText);
        if (view == null) {
            throw new AssertionError("no row shows '" + rowText + "'");
        }
        while (!(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        view.findViewById(view.getResources().getIdentifier(idName, "id", view.getContext().getPackageName())).performClick();
        app.pump(0);
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && !(view instanceof EditText) && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
