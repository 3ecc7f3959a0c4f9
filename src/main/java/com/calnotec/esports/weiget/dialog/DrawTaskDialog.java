/*
 * Shows a centered draw dialog with a title, a draw button and a count line. Each constructor
 * resolves the owning Activity from the given context and then builds the view. Callers chain
 * setLeftText, setCanDrawOrNot and setOnButtonClickListener before showing it. A tap on the draw
 * button notifies the listener, if one is set, and then dismisses the dialog.
 */
package com.calnotec.esports.weiget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.belnorex.base.utils.DensityUtil;
import com.calnotec.esports.R;

public class DrawTaskDialog extends Dialog {

	private Context context;
	private TextView tvTitle,tvGetDrawCode;
	private Button buttonDraw;


	public DrawTaskDialog(Context context) {
		super(context, R.style.common_dialog);
		this.context = getActivityFromContext(context);
		initView();
	}

	/**
	 * Unwraps ContextWrapper layers through getBaseContext until an Activity appears. If the chain
	 * ends without one, the last unwrapped context is returned unchanged.
	 */
	public static Context getActivityFromContext(Context context) {
		while (context instanceof ContextWrapper) {
			if (context instanceof Activity) {//找到Context所属的activity
				return (Activity) context;
			}
			context = ((ContextWrapper) context).getBaseContext();
		}
		return context;
	}

	public DrawTaskDialog(Context context, int themeResId) {
		super(context, themeResId);
		this.context = getActivityFromContext(context);
		initView();
	}

	protected DrawTaskDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = getActivityFromContext(context);
		initView();
	}

	private void initView() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_draw_code, null);
		tvTitle= view.findViewById(R.id.tv_title);
		buttonDraw= view.findViewById(R.id.button_draw);
		tvGetDrawCode= view.findViewById(R.id.tv_get_draw_code);
		buttonDraw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnButtonClickListener != null){
					mOnButtonClickListener.onDrawButtonClick();
				}
				dismiss();
			}
		});
		setContentView(view);
		// Width is the shorter display side minus dip2px(60), so the dialog keeps the same width
		// in portrait and landscape. With a 1080 by 1920 display and a 180 px margin it is 900 px
		// wide, and its height wraps the content.
		Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
		int screenWidth = display.getWidth() > display.getHeight() ? display.getHeight() : display.getWidth();
		getWindow().setLayout(screenWidth - DensityUtil.dip2px(context, 60), LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(Gravity.CENTER);
	}


	public DrawTaskDialog setLeftText(String leftMsg) {
		tvTitle.setText(leftMsg==null?"":leftMsg);
		return this;
	}
	/**
	 * When drawing is allowed, the button and count line are shown with the given count appended.
	 * Otherwise both are removed from layout with GONE and the count is ignored.
	 */
	public DrawTaskDialog setCanDrawOrNot(boolean canDrawTime,int drawCodeCount) {
		if (canDrawTime){
			buttonDraw.setVisibility(View.VISIBLE);
			tvGetDrawCode.setVisibility(View.VISIBLE);
			tvGetDrawCode.setText("已获抽奖码数量:"+drawCodeCount);
		}else {
			buttonDraw.setVisibility(View.GONE);
			tvGetDrawCode.setVisibility(View.GONE);
		}
		return this;
	}

	public TextView getTvTitle() {
		return tvTitle;
	}

	private OnButtonClickListener mOnButtonClickListener;

	public DrawTaskDialog setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
		this.mOnButtonClickListener = onButtonClickListener;
		return this;
}

	/**
	 * Hooks default to empty bodies, so subclasses override only what they need.
	 */
	public static abstract class OnButtonClickListener{
        /**点击抽奖按钮*/
		protected void onDrawButtonClick(){};

	}
}
