/*
 * Presents a centered dialog with an optional title, a refreshable list and one or two bottom
 * buttons. The constructor resolves the owning Activity, inflates the layout, sizes the window and
 * list from the screen, and rounds the button corners. The chainable setters then hide or fill the
 * title and buttons, reshaping corners when one button goes away. Callers fill the list through
 * the RecyclerView and SwipeRefreshLayout getters, and either button click dismisses the dialog
 * before calling the listener.
 */
package com.calnotec.esports.weiget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnorex.base.utils.DensityUtil;
import com.belnorex.base.widget.StateButton;
import com.calnotec.esports.R;

public class HDMExchangeDialog extends Dialog{

	private Context context;
	private TextView tvTitle;
	private StateButton btnLeft,btnRight;
	private View viewLine;
	private RecyclerView rlvContent;
	private SwipeRefreshLayout layoutRefresh;

	public HDMExchangeDialog(Context context) {
		super(context, R.style.common_dialog);
		this.context = getActivityFromContext(context);
		iniView();
	}

	public static Context getActivityFromContext(Context context) {
		while (context instanceof ContextWrapper) {
			if (context instanceof Activity) {//找到Context所属的activity
				return (Activity) context;
			}
			context = ((ContextWrapper) context).getBaseContext();
		}
		return context;
	}

	private void iniView() {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_hdm_exchange, null);
		tvTitle= view.findViewById(R.id.dialogCommon_tv_title);
		btnLeft= view.findViewById(R.id.dialogCommon_btn_left);
		viewLine= view.findViewById(R.id.view_line);
		rlvContent= view.findViewById(R.id.rlv_content);
		layoutRefresh= view.findViewById(R.id.layout_refresh);
		btnRight= view.findViewById(R.id.dialogCommon_btn_right);
		// dp_8 is computed here before the setters run, because both button-text setters reuse it
		// to re-round the remaining button. Each button starts rounded in a single pair of its
		// eight radius values.
		dp_8 = DensityUtil.dip2px(context, 8);
		btnLeft.setRadius(new float[]{0, 0, 0, 0, 0, 0, dp_8, dp_8});
		btnRight.setRadius(new float[]{0, 0, 0, 0, dp_8, dp_8, 0, 0});
		btnLeft.setOnClickListener(clickListener);
		btnRight.setOnClickListener(clickListener);
		setContentView(view);
		Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
		int screenWidth = display.getWidth() > display.getHeight() ? display.getHeight() : display.getWidth();
		// Width is the shorter display side minus dip2px(48), and the refresh area is three fifths
		// of it by integer math. With a 1080 px short side and a 144 px margin, the window is 936
		// px wide and the list 561 px tall.
		screenWidth=screenWidth-DensityUtil.dip2px(context,48);
		int recyclerWidth=screenWidth;
		layoutRefresh.getLayoutParams().height=recyclerWidth*3/5;
		getWindow().setLayout(recyclerWidth, LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(Gravity.CENTER);

	}

	public HDMExchangeDialog setTitleText(CharSequence leftMsg) {
		if (TextUtils.isEmpty(leftMsg)) {
			tvTitle.setVisibility(View.GONE);
		} else {
			tvTitle.setVisibility(View.VISIBLE);
			tvTitle.setText(leftMsg);
		}
		return this;
	}

	/**
	 * An empty or null label hides the left button and the divider, and gives the right button
	 * dp_8 on two pairs of corners so it stands alone. A later non-empty call shows them again but
	 * leaves those radii in place.
	 */
	public HDMExchangeDialog setLeftButtonText(CharSequence rightMsg) {
		if (TextUtils.isEmpty(rightMsg)){
			btnLeft.setVisibility(View.GONE);
			btnRight.setRadius(new float[]{0, 0, 0, 0, dp_8, dp_8, dp_8, dp_8});
			viewLine.setVisibility(View.GONE);
		}else {
			btnLeft.setVisibility(View.VISIBLE);
			btnLeft.setText(rightMsg);
			viewLine.setVisibility(View.VISIBLE);
		}
		return this;
	}

	/**
	 * color is a color resource id, resolved through the dialog context before being applied.
	 */
	public HDMExchangeDialog setRightButtonColor(int color) {
		btnRight.setTextColor(getContext().getResources().getColor(color));
		return this;
	}

	/**
	 * Mirrors the left setter for the right button, except that the divider is left as it is.
	 */
	public HDMExchangeDialog setRightButtonText(CharSequence rightMsg) {
		if (TextUtils.isEmpty(rightMsg)){
			btnRight.setVisibility(View.GONE);
			btnLeft.setRadius(new float[]{0, 0, 0, 0, dp_8, dp_8, dp_8, dp_8});

		}else {
			btnRight.setVisibility(View.VISIBLE);
			btnRight.setText(rightMsg);
		}
		return this;
	}

	private int dp_8;
	private OnButtonClickListener mOnButtonClickListener;

	/**
	 * Both buttons share this listener and are told apart by view id. The dialog is dismissed
	 * before the callback, so anything the callback does runs after the dismissal.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.dialogCommon_btn_left){
				dismiss();
				if (mOnButtonClickListener != null){
					mOnButtonClickListener.onLeftButtonClick();
				}
			}else if (v.getId() == R.id.dialogCommon_btn_right){
				dismiss();
				if (mOnButtonClickListener != null){
					mOnButtonClickListener.onRightButtonClick();
				}
			}
		}
	};

	public HDMExchangeDialog setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
		this.mOnButtonClickListener = onButtonClickListener;
		return this;
}

	private boolean forceUpdate = false;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if(KeyEvent.ACTION_UP == event.getAction()){
			if(forceUpdate){
				//拦截用户物理按键
				if(4 == event.getKeyCode()){
					if(forceUpdate){
						Intent home = new Intent(Intent.ACTION_MAIN);
						home.addCategory(Intent.CATEGORY_HOME);
						getContext().startActivity(home);
						return true;
					}

				}
			}
		}
		return super.dispatchKeyEvent(event);
	}

	public static abstract class OnButtonClickListener{

		protected void onLeftButtonClick(){};

		protected void onRightButtonClick(){};
	}

	public RecyclerView getRlvContent() {
		return rlvContent;
	}

	public SwipeRefreshLayout getLayoutRefresh() {
		return layoutRefresh;
	}

}
