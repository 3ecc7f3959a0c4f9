/*
 * Dialog that inflates the dialog_input layout and looks up its input field and its confirm and
 * cancel views. This happens only when setContentView(View) is called; the View passed in is not
 * shown, because the layout id is used instead.
 */
package com.calnotec.esports.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calnotec.esports.R;

public class InputDialog extends Dialog {
    TextView tvConfirm;
    EditText inputText;
    TextView tvCancel;

    public InputDialog(Context context) {
        super(context);
    }

    public InputDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected InputDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void setContentView(View view) {
        this.setCanceledOnTouchOutside(true);
        // Calls the int overload inherited from Dialog rather than this override, so there is no
        // recursion.
        setContentView(R.layout.dialog_input);
        setCancelable(true);
        // The lookup must follow setting the layout, because findViewById returns null before a
        // layout exists. Until setContentView(View) runs, all three view fields stay null.
        initView();


    }

    private void initView() {
        inputText = findViewById(R.id.et_input);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvCancel = findViewById(R.id.tv_cancel);
    }


}
