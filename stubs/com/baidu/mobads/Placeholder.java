/*
 * Part of the stand-in for Baidu's ad SDK (com.baidu.mobads), not of its API: the one placeholder
 * ad these stand-ins show, a Baidu-blue view with the word AD, and the dialog interstitials use.
 */
package com.baidu.mobads;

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

final class Placeholder {
    private Placeholder() {
    }

    /** The placeholder ad, filling its parent; a tap on it goes to onTap. */
    static TextView create(Context context, View.OnClickListener onTap) {
        TextView view = new TextView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view.setText("AD");
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        view.setTypeface(Typeface.DEFAULT_BOLD);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFF2932E1);
        view.setOnClickListener(onTap);
        return view;
    }

    /** Shows the placeholder in a 300x250 dp dialog; a tap (or BACK) cancels it, which calls onClose. */
    static Dialog showInDialog(Context context, DialogInterface.OnCancelListener onClose) {
        final Dialog dialog = new Dialog(context);
        float density = context.getResources().getDisplayMetrics().density;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(create(context, v -> dialog.cancel()),
                new ViewGroup.LayoutParams(Math.round(300 * density), Math.round(250 * density)));
        dialog.setOnCancelListener(onClose);
        dialog.show();
        return dialog;
    }
}
