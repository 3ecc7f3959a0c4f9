/*
 * Runs the screen for writing a forum post: the user picks a zone, types a title and body, and
 * attaches up to nine images, then releases the post. The zone comes either from an appId passed
 * in the launching intent or from a grid of followed zones that the main presenter fetches. On
 * release the input is checked and copied into the presenter's add-forum request. The chosen
 * images are then compressed with Luban on an IO thread, and only after that does the presenter
 * send the post. A successful post makes a second presenter follow the zone, then opens the new
 * post's detail page.
 */
package com.calnotec.esports.game_square.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnorex.album.HolyBottomPicker;
import com.belnorex.base.callback.AbstractPermission;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.PresenterInject;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.DensityUtil;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.LoadingDialog;
import com.belnorex.base.widget.divider.RecyclerViewGridDivider;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.game_square.adapter.AddAppForumAdapter;
import com.calnotec.esports.game_square.adapter.AppForumAddAdapter;
import com.calnotec.esports.game_square.bean.AddForumIdBean;
import com.calnotec.esports.game_square.bean.AppForumFocusInfo;
import com.calnotec.esports.game_square.model.IAppForumActModel;
import com.calnotec.esports.game_square.model.IAppForumAddModel;
import com.calnotec.esports.game_square.presenter.AppForumActPresenter;
import com.calnotec.esports.game_square.presenter.AppForumAddPresenter;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.utils.BusinessUtils;
import com.calnotec.esports.weiget.expandablelayout.ExpandableLayout;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;

/**
 * The base presenter fetches the followed zones and posts the forum. The injected
 * AppForumActPresenter is used only to follow the zone after a successful post, so its four
 * listener callbacks are left empty.
 */
@ContentView(R.layout.act_add_app_forum)
@Title(R.string.release_forum)
public class AppForumAddActivity extends ESportsBaseActivity<AppForumAddPresenter>
        implements IAppForumAddModel.IAppForumAddModelListener, IAppForumActModel.IAppForumActModelListener {
    @PresenterInject
    private AppForumActPresenter appForumActPresenter;
    @ViewInject(R.id.cl_top)
    private ConstraintLayout clTop;
    @ViewInject(R.id.iv)
    private ImageView iv;
    @ViewInject(R.id.cl_content)
    private ConstraintLayout clContent;
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;
    @ViewInject(R.id.expandable_layout)
    private ExpandableLayout layoutExpandable;

    @ViewInject(R.id.addAppForum_tv_topic)
    private TextView tvTopic;
    @ViewInject(R.id.addAppForum_et_title)
    private EditText etTitle;
    @ViewInject(R.id.addAppForum_et_content)
    private EditText etContent;
    @ViewInject(R.id.addAppForum_rlv_content)
    private RecyclerView rlvImgs;
    @ViewInject(R.id.addAppForum_tv_add_img)
    private TextView tvAddImg;
    @ViewInject(R.id.addAppForum_ll_content)
    private ConstraintLayout llContent;

    private AddAppForumAdapter adapter;
    /**
     * Index into the zone grid's data, or -1 while nothing has been picked there. Together with
     * appId it decides which zone the post goes to.
     */
    private int lastSelectPosition = -1;
    /**
     * Holds -1 when the intent carries no "appId" extra, because that is the default given to
     * getIntExtra.
     */
    private int appId;
    private HolyBottomPicker picker;
    private GestureDetector gestureDetector = null;
    private AppForumAddAdapter appForumAddAdapter;
    /**
     * True while a zone-list fetch is in flight. Both fetch callbacks reset it.
     */
    private boolean isRequest = false;
    /**
     * Holds the compression subscription so onDestroy can dispose it.
     */
    private CompositeDisposable mDisposable;
    private LoadingDialog loadingDialog;

    /**
     * The current image selection. It is passed to the picker as the preselected set, shown by the
     * image grid and handed to compression on release.
     */
    private ArrayList<Uri> myUriList = new ArrayList<>();
    /**
     * Toast text shown when camera or storage permission is refused.
     */
    private final String NO_PERMISSION_TIP = "开启相机/文件读写失败，请检查是否打开相关权限";

    /**
     * 跳转到发帖界面
     *
     * @param context 上下文对象
     */
    public static void startActivity(Context context, Integer appId, String topicName) {
        // Launches with a preset zone. initIntent reads the two extras back under these same keys.
        Intent intent = new Intent(context, AppForumAddActivity.class);
        intent.putExtra("appId", appId);
        intent.putExtra("topicName", topicName);
        context.startActivity(intent);
    }

    public static void startActivity(Context context) {
        // Launches with no extras, so appId becomes -1 and the user must pick a zone from the grid
        // before releasing.
        Intent intent = new Intent(context, AppForumAddActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        appId = getIntent().getIntExtra("appId", -1);
        if (appId != -1) {
            // A preset zone is written into the request at once. Release writes it again if no
            // grid item was chosen.
            getPresenter().getAddForumRequest().setAppId(appId);
        }
        String topicName = getIntent().getStringExtra("topicName");
        // The topic label shows the passed zone name, or stays blank when none was given.
        if (!TextUtils.isEmpty(topicName)) {
            tvTopic.setText(topicName);
        } else {
            tvTopic.setText("");
        }
    }

    @Override
    protected void initView() {
        super.initView();

        // Caps the title at 20 characters while typing. Release separately demands at least 6
        // characters after trimming.
        etTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});

        mDisposable = new CompositeDisposable();
        loadingDialog = new LoadingDialog(this);

        adapter = new AddAppForumAdapter(this, new ArrayList<>());

        // 16dp converted to pixels, used both as the divider spacing and as the padding of the
        // zone grid.
        int space = DensityUtil.dip2px(this, 16);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerViewGridDivider(3, space, space);
        rlvContent.addItemDecoration(itemDecoration);
        rlvContent.setPadding(space, space, space, space);
        // Gives the content panel a height equal to the full screen height in pixels.
        llContent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.getDisplayMetrics(this).heightPixels));

        // The zone grid has three columns. Its nested scrolling is turned off below.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        rlvContent.setLayoutManager(layoutManager);
        rlvContent.setAdapter(adapter);
        rlvContent.setNestedScrollingEnabled(false);
        // The image grid also uses three columns and starts empty until the picker returns a
        // selection.
        appForumAddAdapter = new AppForumAddAdapter(new ArrayList<>());
        RecyclerView.LayoutManager layoutManager1 = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        rlvImgs.setLayoutManager(layoutManager1);
        rlvImgs.setAdapter(appForumAddAdapter);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps the index returned by AppUtils.doSingleSelection, then toggles the panel
                // and labels the topic. The label reads lastSelectPosition, not position, so it
                // depends on that returned value.
                lastSelectPosition = AppUtils.doSingleSelection(lastSelectPosition, adapter, position);
                doExpanded();
                AppForumFocusInfo appForumFocusInfo = AppForumAddActivity.this.adapter.getData().get(lastSelectPosition);
                tvTopic.setText(AppUtils.getString(appForumFocusInfo.getTopicName()));
            }
        });

        layoutExpandable.setOnExpandListener(new ExpandableLayout.OnExpandListener() {
            @Override
            public void onExpand(boolean expanded) {
                // Only the closing state is handled here. It undoes the open branch of doExpanded:
                // content shown, panel hidden, white header, arrow back to 0 degrees.
                if (!expanded) {
                    clContent.setVisibility(View.VISIBLE);
                    layoutExpandable.setVisibility(View.GONE);
                    clTop.setBackgroundColor(ContextCompat.getColor(AppForumAddActivity.this, R.color.color_white));
                    iv.setRotation(0);
                }
            }
        });

        // Turns a single tap on the image grid into opening the picker. Every other gesture is
        // ignored and returns false.
        gestureDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                //打开选择控件
                requestPermission();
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

        rlvImgs.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Image grid touches are routed through the detector so that a tap on the grid
                // opens the picker.
                return gestureDetector.onTouchEvent(event);
            }
        });

        // Tapping an existing image reopens the picker rather than previewing it.
        appForumAddAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                requestPermission();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        UserBean userBean = UserManager.getInstance().getUserBean();
        // With no logged-in user, neither request gets a user id.
        if (userBean != null) {
            getPresenter().getUserRequest().setUserId(userBean.getId());
            getPresenter().getAddForumRequest().setUserId(userBean.getId());
        }
        // Fetches the zone list up front so the grid is ready when the panel is first opened.
        doGetFocusAppForumList();
    }

    @Override
    @OnClick({R.id.btn_release, R.id.viewTitle_tv_right, R.id.cl_top, R.id.addAppForum_tv_add_img})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_release:
            // The bottom button and the title bar's right text share one release path.
            case R.id.viewTitle_tv_right:
                //发布
                if (lastSelectPosition == -1 && appId == -1) {
                    ToastUtils.showToast("请先选择发布专区");
                    return;
                }
                String title = etTitle.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    ToastUtils.showToast("请输入标题");
                    return;
                }
                // Length is checked after trimming, so "  abcde  " counts as 5 characters and is
                // refused.
                if (title.length() < 6) {
                    ToastUtils.showToast("标题字数不得少于6位");
                    return;
                }
                String content = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast("请输入内容");
                    return;
                }
                // The content must likewise reach 12 characters once surrounding whitespace is
                // trimmed.
                if (content.length() < 12) {
                    ToastUtils.showToast("内容字数不得少于12位");
                    return;
                }
                // A grid pick overrides the intent appId. The intent value is used only when
                // nothing was picked.
                if (lastSelectPosition == -1) {
                    getPresenter().getAddForumRequest().setAppId(appId);
                } else {
                    AppForumFocusInfo appForumFocusInfo = adapter.getData().get(lastSelectPosition);
                    getPresenter().getAddForumRequest().setAppId(appForumFocusInfo.getAppId());
                }
                getPresenter().getAddForumRequest().setContent(content);
                getPresenter().getAddForumRequest().setTitle(title);

                // Posting is asynchronous: doAddAppForum runs only after compression finishes. The
                // dialog is later dismissed by the add-forum callbacks or by a compression error.
                compress(myUriList);
                loadingDialog.show();
                break;
            case R.id.cl_top:
                //点击专区
                doExpanded();
                break;
            case R.id.addAppForum_tv_add_img:
                requestPermission();
                break;
        }

    }

    private void doExpanded() {
        // When open, the panel is closed through close(), and the expand listener does the visual
        // cleanup. When closed, the header is dimmed, the arrow turned 90 degrees and the content
        // hidden before expanding.
        if (layoutExpandable.isExpanded()) {
            layoutExpandable.close();
        } else {
            clTop.setBackgroundColor(ContextCompat.getColor(this, R.color.color_80000000));
            iv.setRotation(90);
            clContent.setVisibility(View.GONE);
            layoutExpandable.setVisibility(View.VISIBLE);
            layoutExpandable.expand();
        }
        // An empty zone list is fetched again on every toggle, which retries after a failed or
        // empty earlier fetch.
        if (adapter.getData().size() == 0) {
            doGetFocusAppForumList();
        }
    }

    private void doGetFocusAppForumList() {
        // Drops the call while a fetch is still pending, so repeated toggles send at most one
        // request at a time.
        if (!isRequest) {
            isRequest = true;
            getPresenter().doGetFocusAppForumList();
        }
    }

    @Override
    public void doGetFocusAppForumListSuccess(List<AppForumFocusInfo> list) {
        isRequest = false;
        // Replaces the grid data. lastSelectPosition is not reset here.
        adapter.setNewData(list);
    }

    @Override
    public void doGetFocusAppForumListFail(String message) {
        isRequest = false;
        ToastUtils.showToast(message);
    }

    @Override
    public void doAddAppForumSuccess(AddForumIdBean bean) {
        loadingDialog.dismiss();
        // Follows the zone the post went to, using the appId already stored in the add-forum
        // request. The result callbacks below ignore the outcome.
        appForumActPresenter.getAppForumRequest().setUserId(UserManager.getInstance().getUserId());
        appForumActPresenter.getAppForumRequest().setAppId(getPresenter().getAddForumRequest().getAppId());
        appForumActPresenter.doFocusAppForum();
        // The detail page opens and this screen closes only when a result bean came back.
        // Otherwise the screen stays open with the dialog dismissed.
        if (bean != null) {
            AppForumDetailsActivity.startActivity(this, bean.getForumId());
            finish();
        }
    }

    @Override
    public void doAddAppForumFail(String message) {
        loadingDialog.dismiss();
        ToastUtils.showToast(message);
    }

    /**
     * The follow-related callbacks have no effect on this screen.
     */
    @Override
    public void doCheckAppForumByFocusSuccess(boolean isFocus) {

    }

    @Override
    public void doCheckAppForumByFocusFail(String message) {

    }

    @Override
    public void doFocusAppForumSuccess(boolean isFocus) {

    }

    @Override
    public void doFocusAppForumFail(String message) {

    }

    /**
     * 请求相机权限
     */
    private void requestPermission() {
        // Both camera and storage permission must be granted before the picker opens. If either is
        // refused, only a toast is shown.
        askForPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, false, new AbstractPermission() {
            @Override
            public void onPermissionsDenied(String[] deniedPermissions) {
                super.onPermissionsDenied(deniedPermissions);
                ToastUtils.showToast(NO_PERMISSION_TIP);
            }

            @Override
            public void onPermissionsGranted() {
                super.onPermissionsGranted();
                // A new picker is built on each grant, limited to 9 images and preselected with
                // the current list.
                picker = new HolyBottomPicker.Builder(AppForumAddActivity.this)
                        .setSelectMaxCount(9)
                        .setOnMultiImageSelectedListener(new HolyBottomPicker.OnMultiImageSelectedListener() {
                            @Override
                            public void onImagesSelected(ArrayList<Uri> uriList) {
                                // The picker's result replaces the selection in place. The grid
                                // shows when at least one image is chosen; otherwise the add-image
                                // text returns. INVISIBLE keeps the text's layout space, while
                                // GONE on the grid frees it.
                                myUriList.clear();
                                myUriList.addAll(uriList);
                                appForumAddAdapter.setNewData(myUriList);
                                if(myUriList.size()>0){
                                    rlvImgs.setVisibility(View.VISIBLE);
                                    tvAddImg.setVisibility(View.INVISIBLE);
                                }else{
                                    rlvImgs.setVisibility(View.GONE);
                                    tvAddImg.setVisibility(View.VISIBLE);
                                }
                            }
                        }).setSelectedUriList(myUriList)
                        .create();
                picker.show(getSupportFragmentManager());
            }
        });
    }

    private <T> void compress(List<T> t) {
        // Emits the whole list once, and Luban compresses it synchronously on the IO thread into
        // the directory from BusinessUtils.getPath. The resulting files are then handled on the
        // main thread.
        mDisposable.add(Flowable.just(t)
                .observeOn(Schedulers.io())
                .map(list -> Luban.with(AppForumAddActivity.this)
                        .setTargetDir(BusinessUtils.getPath(AppForumAddActivity.this))
                        .load(list)
                        .get())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    // On a compression failure the pending work is cleared, the dialog dismissed
                    // and a toast shown. The stream then ends empty, so no post is sent.
                    mDisposable.clear();
                    loadingDialog.dismiss();
                    ToastUtils.showToast("压缩失败");
                }).onErrorResumeNext(Flowable.empty())
                .subscribe(files -> {
                    // Copies Luban's result into a List<File>, which is what the request's setFile
                    // takes.
                    List<File> listCompress = new ArrayList<>();
                    for (int i = 0; i < files.size(); i++) {
                        File file = files.get(i);
                        listCompress.add(file);
                    }
                    getPresenter().getAddForumRequest().setFile(listCompress);
                    getPresenter().doAddAppForum();
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            // Disposing stops any pending compression, so its callback cannot post or touch views
            // after the screen is gone.
            mDisposable.dispose();
        }
    }
}
