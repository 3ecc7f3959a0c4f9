/*
 * Dialog that shows the dialog_nfc layout and can be dismissed with the back key or a touch
 * outside it.
 */
package com.calnotec.esports.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.calnotec.esports.R;

public class NFCDialog extends Dialog {
    public NFCDialog(Context context) {
        super(context);
    }

    public NFCDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected NFCDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dialog calls onCreate once, when the dialog is first shown. The cancel settings and
        // layout therefore take effect on the first display, after the base setup has run.
        super.onCreate(savedInstanceState);
        this.setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(R.layout.dialog_nfc);
    }
}
