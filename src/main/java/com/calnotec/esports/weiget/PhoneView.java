/*
 * Inflates a phone-number input whose layout can be chosen per instance through the PhoneView
 * styleable, then reads the entered text when asked. getPhone shows a toast and returns null for
 * empty input. Any other text comes back unchanged, with no check on length or format.
 */
package com.calnotec.esports.weiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.belnorex.base.utils.ToastUtils;
import com.calnotec.esports.R;

/**
 * 電話號碼
 */
public class PhoneView extends RelativeLayout {
    private EditText etPhone;

    public PhoneView(Context context) {
        super(context);
        iniView(null);
    }

    public PhoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iniView(attrs);
    }

    public PhoneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iniView(attrs);
    }

    private void iniView(AttributeSet attrs) {
        // Even with null attrs this returns a TypedArray; index 0 is the first attribute of the
        // PhoneView styleable.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PhoneView);
        // Without that attribute (a view made in code), view_phone is inflated.
        int resourceId = typedArray.getResourceId(0, R.layout.view_phone);
        // Recycled before inflating, since only the resource id is needed from here on.
        typedArray.recycle();
        LayoutInflater.from(getContext()).inflate(resourceId, this);
        // The inflated layout, default or custom, must contain a view with the id
        // viewPhone_et_phone, or etPhone is null.
        etPhone = findViewById(R.id.viewPhone_et_phone);
    }

    public String getPhone() {
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(getContext().getString(R.string.please_input_your_phone));
            return null;
        }
        return phone;
    }

    public EditText getEtPhone() {
        return etPhone;
    }
}
