/*
 * Part of the ad SDK stand-ins (Baidu, CSJ, GDT, XianWan), not of any SDK's API: the one placeholder
 * ad they show, a solid-colour view with the word AD (each SDK its own colour), and the dialog that
 * interstitials and the XianWan wall use.
 */
package standin;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

public final class AdPlaceholder {
    private AdPlaceholder() {
    }

    /** The placeholder ad, filling its parent; a tap on it goes to onTap. */
    public static TextView create(Context context, int colour, View.OnClickListener onTap) {
        TextView view = new TextView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view.setText("AD");
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        view.setTypeface(Typeface.DEFAULT_BOLD);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(colour);
        view.setOnClickListener(onTap);
        return view;
    }

    /** Shows the placeholder in a 300 dp wide dialog; a tap (or BACK) cancels it, which calls onClose. */
    public static Dialog showInDialog(Context context, int colour, int heightDp, DialogInterface.OnCancelListener onClose) {
        final Dialog dialog = new Dialog(context);
        float density = context.getResources().getDisplayMetrics().density;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(create(context, colour, v -> dialog.cancel()),
                new ViewGroup.LayoutParams(Math.round(300 * density), Math.round(heightDp * density)));
        dialog.setOnCancelListener(onClose);
        dialog.show();
        return dialog;
    }
}
