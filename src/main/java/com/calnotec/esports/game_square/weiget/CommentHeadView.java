/*
 * Header view for a post or comment. It inflates a layout holding the user header, title,
 * expandable content, area tag, share, reply and comment counts, an image grid and a divider line,
 * and exposes chainable setters that fill them. Text setters hide their view when given null or
 * empty text and show it otherwise. initRecyclerView builds the three-column image grid adapter on
 * first use and reuses it afterwards; setImgCount must be called before it for the cap to apply.
 * Single taps on the image grid are also reported to the IOnClick callback through a gesture
 * detector.
 */
package com.calnotec.esports.game_square.weiget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnorex.base.utils.DensityUtil;
import com.calnotec.esports.R;
import com.calnotec.esports.game_square.activity.AppForumActivity;
import com.calnotec.esports.game_square.activity.ImageDetailsActivity;
import com.calnotec.esports.game_square.adapter.GameImgAdapter;
import com.calnotec.esports.game_square.bean.ImageInfo;
import com.calnotec.esports.weiget.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

public class CommentHeadView extends ConstraintLayout {

    private UserHeadView layoutUserHead;

    private ExpandableTextView expandableTextView;

    private RecyclerView rlvImg;

    private TextView tvTitle;

    private TextView tvContent;

    private TextView tvArea;

    private TextView tvShareCount;

    private TextView tvReply;

    private TextView tvCommentCount;

    private View viewLine;

    private GestureDetector detector;

    /**
     * Upper limit on the images shown. Integer.MAX_VALUE leaves lists untrimmed until setImgCount
     * lowers it.
     */
    private int imgCount = Integer.MAX_VALUE;

    public void setIOnClick(IOnClick iOnClick) {
        this.iOnClick = iOnClick;
    }

    private IOnClick iOnClick;

    public UserHeadView getLayoutUserHead() {
        return layoutUserHead;
    }

    public CommentHeadView(Context context) {
        this(context, null);
    }

    public CommentHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iniView();
    }

    private void iniView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_comment_head, this);
        // The layout is inflated into this view itself, so the findViewById calls below search its
        // inflated children.
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_202329));
        layoutUserHead = findViewById(R.id.layout_user_head);
        expandableTextView = findViewById(R.id.expand_text_view);
        rlvImg = findViewById(R.id.rlv_img);
        tvTitle = findViewById(R.id.commentHead_tv_title);
        tvContent = findViewById(R.id.expandable_text);
        tvArea = findViewById(R.id.commentHead_tv_area);
        tvShareCount = findViewById(R.id.commentHead_tv_share_count);
        tvReply = findViewById(R.id.commentHead_tv_reply_count);
        tvCommentCount = findViewById(R.id.commentHead_tv_commentCount);
        viewLine = findViewById(R.id.commentHead_view_line);
        // Only onSingleTapUp acts. Every callback returns false, so the detector never claims the
        // touch and the grid keeps its own scrolling and item clicks.
        detector = new GestureDetector(getContext(), new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (iOnClick != null) {
                    iOnClick.doOnClick();
                }
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });
    }

    public ExpandableTextView getExpandableTextView() {
        return expandableTextView;
    }

    //点击事件，传入的监听未被使用
    public CommentHeadView setOnClick(OnClickListener ls){
        return this;
    }

    public CommentHeadView setCommentCount(String count) {
        // Null and empty strings both hide the count, while a value of "0" is still shown.
        if (TextUtils.isEmpty(count)) {
            tvCommentCount.setVisibility(GONE);
        } else {
            tvCommentCount.setText(count);
            tvCommentCount.setVisibility(VISIBLE);
        }
        return this;
    }

    public CommentHeadView setShareCount(String count) {
        if (TextUtils.isEmpty(count)) {
            tvShareCount.setVisibility(GONE);
        } else {
            tvShareCount.setText(count);
            tvShareCount.setVisibility(VISIBLE);
        }
        return this;
    }

    /**
     * Swaps only the start drawable of the share count between the two transmit icons; text and
     * visibility are unchanged.
     */
    public CommentHeadView setLike(boolean like) {
        if (like) {
            tvShareCount.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.
                    getDrawable(getContext(), R.mipmap.ic_transmit), null, null, null);
        } else {
            tvShareCount.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.
                    getDrawable(getContext(), R.mipmap.ic_transmit_default), null, null, null);
        }
        return this;
    }

    public CommentHeadView setReplyCount(String count) {
        if (TextUtils.isEmpty(count)) {
            tvReply.setVisibility(GONE);
        } else {
            tvReply.setText(count);
            tvReply.setVisibility(VISIBLE);
        }
        return this;
    }

    public CommentHeadView setTitle(String s) {
        if (TextUtils.isEmpty(s)) {
            tvTitle.setVisibility(GONE);
        } else {
            tvTitle.setText(s);
            tvTitle.setVisibility(VISIBLE);
        }
        return this;
    }

    public CommentHeadView setArea(String data, int appId) {
        if (TextUtils.isEmpty(data)) {
            tvArea.setVisibility(GONE);
        } else {
            tvArea.setText(data);
            tvArea.setVisibility(VISIBLE);
            // Each call replaces the previous listener. With empty data the view is hidden, but
            // any earlier listener stays attached. The forum title is data followed by 专区.
            tvArea.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppForumActivity.startActivity(getContext(), appId, data + "专区");
                }
            });
        }
        return this;
    }

    public CommentHeadView setContent(String s) {
        if (TextUtils.isEmpty(s)) {
            tvContent.setVisibility(GONE);
        } else {
            tvContent.setText(s);
            tvContent.setVisibility(VISIBLE);
        }
        return this;
    }

    public TextView getTvContent() {
        return tvContent;
    }

    /**
     * Callers pass dp values. Each side is converted separately, and the result replaces any
     * earlier padding.
     */
    public CommentHeadView setContentPadding(int left, int top, int right, int bottom) {
        tvContent.setPadding(DensityUtil.dip2px(getContext(), left), DensityUtil.dip2px(getContext(), top), DensityUtil.dip2px(getContext(), right), DensityUtil.dip2px(getContext(), bottom));
        return this;
    }

    public CommentHeadView initRecyclerView(List<ImageInfo> imageList) {
        // The adapter is read back from the grid, so the first non-empty call creates it and later
        // calls only swap its data.
        GameImgAdapter adapter = (GameImgAdapter) rlvImg.getAdapter();
        // A null or empty list clears any existing adapter data before hiding the grid, so stale
        // images do not reappear if the grid is shown again.
        if (imageList == null || imageList.size() == 0) {
            if (adapter != null) {
                adapter.setNewData(null);
            }
            rlvImg.setVisibility(GONE);
        } else {
            if (adapter == null) {
                GridLayoutManager linearLayoutManager = new GridLayoutManager(getContext(),
                        3, RecyclerView.VERTICAL, false);
                rlvImg.setLayoutManager(linearLayoutManager);
                adapter = new GameImgAdapter(new ArrayList<>());
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Reads the grid's current data rather than imageList, so the detail
                        // screen receives the trimmed list. The index passed is position plus one;
                        // for example, tapping the first image passes 1.
                        ImageDetailsActivity.startActivity(getContext(), ((GameImgAdapter) rlvImg.getAdapter()).getData(), position + 1);
                    }
                });
                // This touch listener is set only when the adapter is first created, so the
                // detector stays attached across later data changes.
                rlvImg.setOnTouchListener((View.OnTouchListener) (view, motionEvent) -> detector.onTouchEvent(motionEvent));
                rlvImg.setAdapter(adapter);
            }
            // With imgCount 3 and five images, only the first three are copied into a new list.
            // Lists at or below the cap are handed over as they are.
            if (imageList.size() > imgCount) {
                List<ImageInfo> images = new ArrayList<>();
                for (int i = 0; i < imgCount; i++) {
                    images.add(imageList.get(i));
                }
                adapter.setNewData(images);
            } else {
                adapter.setNewData(imageList);
            }
            rlvImg.setVisibility(VISIBLE);
        }
        return this;
    }

    /**
     * Takes effect only on the next initRecyclerView call; images already displayed are not
     * trimmed.
     */
    public CommentHeadView setImgCount(int imgCount) {
        this.imgCount = imgCount;
        return this;
    }

    /**
     * Expects a View visibility constant such as VISIBLE, INVISIBLE or GONE.
     */
    public CommentHeadView setLineVisibily(int visibily) {
        viewLine.setVisibility(visibily);
        return this;
    }

    public TextView getTvShareCount() {
        return tvShareCount;
    }

    /**
     * Callback for single taps on the image grid, fired from the gesture detector.
     */
    public interface IOnClick {
        void doOnClick();
    }
}
