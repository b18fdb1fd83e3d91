/*
 * Starts MainActivity, checks that the home fragment is shown and prints the visible texts of that
 * first screen. It then clicks each bottom-bar button and checks that the matching tab fragment is
 * shown and the button is selected. shown finds the visible tab fragment, and describe walks the
 * view tree.
 */
package com.dalviro.tianxing;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalviro.tianxing.UI.Activity.MainActivity;
import com.dalviro.tianxing.UI.Fragment.GateFragment;
import com.dalviro.tianxing.UI.Fragment.IndexFragment;
import com.dalviro.tianxing.UI.Fragment.MineFragment;
import com.dalviro.tianxing.UI.Fragment.TicketFragment;
import com.dalviro.tianxing.UI.Fragment.TravelFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start: MainActivity against the backend's stand-in, its home tab printed, then each tab opened. */
public class AppStartTest extends AppTest {
    /**
     * The order matches the bottom bar's children, from index 0 (home) to index 4 (mine).
     */
    private static final Class<?>[] TABS = {IndexFragment.class, TicketFragment.class, TravelFragment.class,
            GateFragment.class, MineFragment.class};

    @Test
    public void mainActivityShowsHomeAndOpensEachTab() {
        MainActivity main = open(MainActivity.class);
        assertEquals(IndexFragment.class, shown(main).getClass());
        StringBuilder screen = new StringBuilder();
        describe(shown(main).getView(), screen);
        System.out.println("First screen:" + screen);

        ViewGroup bar = main.findViewById(R.id.main_bottom_bar_pl);
        assertEquals(TABS.length, bar.getChildCount());
        // Going from the last button down means every click changes the tab, including the final
        // one back to home. Going forward, the first click would hit home, which is already shown.
        for (int i = TABS.length - 1; i >= 0; i--) {
            click(bar.getChildAt(i));
            assertEquals(TABS[i], shown(main).getClass());
            assertTrue(bar.getChildAt(i).isSelected());
        }
    }

    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The first visible fragment whose class is one of TABS counts as the shown tab. If
            // none matches, the result is null, and the class comparison then throws.
            if (f.isVisible() && java.util.Arrays.asList(TABS).contains(f.getClass())) return f;
        }
        return null;
    }

    private static void describe(View view, StringBuilder out) {
        // Hidden subtrees are skipped. A TextView with text is printed and not searched further,
        // and one without text adds nothing.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) describe(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
