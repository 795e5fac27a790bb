/*
 * Calls each ad entry point in ExtensionApi and checks what appears in the activity's frame layout
 * or as a dialog. Before an ad the frame holds one child, so a second child is the ad. Each ad is
 * found by a TextView reading "AD", and either tapping it or the matching remove call must take
 * the ad away. Every check runs idle() first, because showing and removing are queued on the main
 * looper.
 */
package com.solrovio.tests;

import static com.solrovio.tests.Natives.idle;
import static org.ixvedor.ExtensionApi.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.BrireNex.lib.BrireNexActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private FrameLayout frame;

    @Before
    public void setUp() {
        // A fresh launch for each test, so the frame starts with its one child and no leftover ad.
        Natives.launch();
        frame = BrireNexActivity.getFrameLayout();
    }

    /**
     * Depth-first search that returns the first TextView whose text is exactly "AD", or null;
     * contentEquals also matches styled text.
     */
    private static View ad(View v) {
        if (v instanceof TextView && "AD".contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View a = ad(((ViewGroup) v).getChildAt(i));
            if (a != null) return a;
        }
        return null;
    }

    private View shown() {
        idle();
        assertEquals(2, frame.getChildCount());
        View v = frame.getChildAt(1);
        assertNotNull(ad(v));
        return v;
    }

    private void gone(View tapped) {
        if (tapped != null) ad(tapped).performClick();
        idle();
        assertEquals(1, frame.getChildCount());
    }

    private void banner(Runnable show, Runnable remove) {
        show.run();
        // The ad must sit at the top with a top margin of 40, the value parsed from the "40"
        // argument.
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) shown().getLayoutParams();
        assertEquals(Gravity.TOP, p.gravity);
        assertEquals(40, p.topMargin);
        // Each banner is checked twice: first removed by a tap, then shown again and removed by
        // its remove call.
        gone(frame.getChildAt(1));
        show.run();
        shown();
        remove.run();
        gone(null);
    }

    private static Dialog dialog() {
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d;
    }

    private static void closed(Dialog d, boolean tap) {
        if (tap) ad(d.getWindow().getDecorView()).performClick();
        idle();
        assertFalse(d.isShowing());
    }

    @Test
    public void splashJ27() {
        CSJshowKPAD("a", "p");
        gone(shown());
        BDSSPshowKPAD("a", "p");
        gone(shown());
        GDTshowKPAD("a", "p");
        gone(shown());
    }

    @Test
    public void bannersJ28() {
        banner(() -> CSJshowBannerAD("a", "p", "40", "true"), () -> CSJremoveBannerAD());
        banner(() -> BDSSPshowBannerAD("a", "p", "40"), () -> BDSSPremoveBannerAD());
        banner(() -> GDTshowBannerAD("a", "p", "40"), () -> GDTremoveBannerAD());
        // A margin of "x", which is not a number, must leave the frame with only its one child.
        CSJshowBannerAD("a", "p", "x", "true");
        BDSSPshowBannerAD("a", "p", "x");
        GDTshowBannerAD("a", "p", "x");
        gone(null);
    }

    @Test
    public void interstitialsJ29() {
        CSJshowInsertAD("a", "p");
        closed(dialog(), true);
        BDSSPshowInsertAD("a", "p");
        closed(dialog(), true);
        BDSSPshowInsertAD("a", "p");
        Dialog d = dialog();
        // The remove call alone must close the showing dialog, with no tap.
        BDSSPremoveInsertAD();
        closed(d, false);
        GDTshowInsertAD("a", "p");
        closed(dialog(), true);
        GDTshowInsertAD("a", "p");
        d = dialog();
        GDTremoveInsertAD();
        closed(d, false);
    }

    @Test
    public void nativeExpressJ30() {
        GDTshowNativeExpressAD("a", "p", "300");
        View v = shown();
        // The native express ad is centred, unlike banners, which sit at the top.
        assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) v.getLayoutParams()).gravity);
        gone(v);
        GDTshowNativeExpressAD("a", "p", "300");
        shown();
        GDTremoveNativeExpressAD();
        gone(null);
    }

    @Test
    public void xianWanJ31() {
        XianWanShowAd("id", "secret", "sign");
        closed(dialog(), true);
    }
}
