/*
 * Builds a match-creation form at runtime and sends the filled request to the presenter. The
 * challenge type read in initIntent decides which rows initView appends to llContent and in what
 * order. Each selection row reports choices through MySpinnerItemClickListener, which writes them
 * into the presenter's match-create request and may start a presenter fetch. Fetch results come
 * back through the listener callbacks and refill rows. The image row runs permission, picker, 3:1
 * crop, compression on an io thread, then stores a Base64 copy in the request; compress relies on
 * mDisposable, which is created only in initData.
 */
package com.calnotec.esports.match_home.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnorex.album.HolyBottomPicker;
import com.belnorex.base.callback.AbstractPermission;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.DensityUtil;
import com.belnorex.base.utils.SimpleDate;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.CommonDialog;
import com.belnorex.base.widget.EditTextPicker;
import com.belnorex.base.widget.cropper.CropImage;
import com.calnotec.esports.R;
import com.calnotec.esports.app.StateConst;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.game_square.adapter.GameDispatchAdapter;
import com.calnotec.esports.game_square.bean.AppInfo;
import com.calnotec.esports.game_square.bean.ShopBookingTimesBean;
import com.calnotec.esports.game_square.bean.ShopInfo;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.match_home.bean.DateBean;
import com.calnotec.esports.match_home.bean.GameFormatBean;
import com.calnotec.esports.match_home.bean.GameModeBean;
import com.calnotec.esports.match_home.model.IMatchCreateModel;
import com.calnotec.esports.match_home.presenter.MatchCreatePresenter;
import com.calnotec.esports.match_home.weiget.MatchItemBook;
import com.calnotec.esports.match_home.weiget.MatchItemImg;
import com.calnotec.esports.utils.BusinessUtils;
import com.calnotec.esports.utils.DateUtils;
import com.calnotec.esports.weiget.AdvanceSwipeRefreshLayout;
import com.calnotec.esports.weiget.spinner.MaterialSpinner;
import com.calnotec.esports.weiget.spinner.SpinnerBean;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import top.zibin.luban.Luban;

/**
 * The layout comes from the ContentView annotation, and only the refresh layout, button and
 * container are injected. Every other row is created in code and appended to llContent, so the
 * on-screen order is the order of the add calls in initView.
 */
@ContentView(R.layout.act_match_create)
public class MatchCreateActivity extends ESportsBaseActivity<MatchCreatePresenter> implements IMatchCreateModel.IMatchCreateModelListener {
    /**
     * Each of these strings is used twice: as a row's left label and as that row's view tag.
     * MySpinnerItemClickListener compares the tag with equals to choose a branch, so changing a
     * value changes both the label and the dispatch key, and two equal values would send both rows
     * into the first matching branch.
     */
    private String 比赛门店 = "比赛门店";
    private String 比赛日期 = "比赛日期";
    private String 比赛时间 = "比赛时间";
    private String 比赛人数 = "比赛人数";
    private String 比赛游戏 = "比赛游戏";
    private String 比赛赛制 = "比赛赛制";
    private String 比赛形式 = "比赛形式";
    private String 赛事图片 = "赛事图片";

    @ViewInject(R.id.layout_refresh)
    private AdvanceSwipeRefreshLayout layoutFresh;
    @ViewInject(R.id.viewButton_btn)
    private Button btnNext;
    @ViewInject(R.id.bookChallenge_ll_content)
    private LinearLayout llContent;
    /**
     * Row fields stay null when initView does not add them for the current type. For an immediate
     * challenge, dateView, timeView, formView and rlvTimeInterval are never created, which is why
     * initData and initEvent null-check them.
     */
    private MatchItemBook shopView;
    private RecyclerView rlvTimeInterval;
    /**
     * The adapter starts empty; doGetMatchTimeListSuccess and doGetMatchTimeListFail refill it
     * through BusinessUtils.doTimesSuccess, and slot choices return through the interface
     * registered in initEvent.
     */
    private GameDispatchAdapter gameDispatchAdapter;
    private MatchItemBook timeView;
    private MatchItemBook dateView;
    private MatchItemBook modelView;
    private MatchItemBook gameView;
    private MatchItemBook formatView;
    private MatchItemBook formView;
    private MatchItemImg imgView;
    /**
     * When a user is present, the hint shows the user's rxb balance and the allowed range is set
     * from 1 to that balance; with no user, no range is set.
     */
    private EditTextPicker etCoin;

    /**
     * Read once in initIntent. It decides which rows exist, which validation runs on submit, and
     * how doResetView clears state.
     */
    private int challengeType;
    /**
     * Created in initData rather than at declaration. Disposing it in onDestroy drops a
     * compression still running, so its result consumer never fires.
     */
    private CompositeDisposable mDisposable;
    /**
     * Holds at most one entry after a crop, because onActivityResult clears it before adding. The
     * same list is handed to the picker as its selected list.
     */
    private ArrayList<Uri> uriList = new ArrayList<>();
    private HolyBottomPicker picker;
    private final String NO_PERMISSION_TIP = "开启相机/文件读写失败，请检查是否打开相关权限";

    /**
     * The value is stored under the key "challengeType", which initIntent reads back.
     */
    public static void startActivity(Context context, Integer challengeType) {
        Intent intent = new Intent(context, MatchCreateActivity.class);
        intent.putExtra("challengeType", challengeType);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // A missing extra falls back to the 预约挑战 id. The value goes into the request at once so
        // that later validation sees it.
        challengeType = getIntent().getIntExtra("challengeType", StateConst.ChallengeTypeType.预约挑战.getId());
        getPresenter().getMatchCreateRequest().setChallengeType(challengeType);
    }

    @Override
    protected void initView() {
        super.initView();
        btnNext.setText("创建比赛");
        // Pull-to-refresh is disabled; the refresh layout only wraps the form.
        layoutFresh.setEnabled(false);
        llContent.setPadding(0, DensityUtil.dip2px(this, 10), 0, 0);
        StateConst.ChallengeTypeType challengeTypeType = StateConst.ChallengeTypeType.getName(challengeType);
        setTitle(challengeTypeType.getTitle());
        // Non-immediate types get shop, date, time, slot grid, player count (modelView), image, a
        // note, a divider, game, format, form, a divider, reward and a second note. Immediate
        // types skip date, time, slots and form, and put modelView first.
        if (!StateConst.ChallengeTypeType.isNowChallenge(challengeType)) {
            addShopView();
            addDateView();
            addTimeView();
            addTimeInterval();
            addModelView();
            addImgView();
            llContent.addView(getTextView(challengeTypeType.getStr1()));
            createLineView(this);
            addGameView();
            addFormatView();
            addFormView();
            createLineView(this);
            addRewardRxbView();
            llContent.addView(getTextView(challengeTypeType.getStr2()));
        } else {
            addModelView();
            addShopView();
            addGameView();
            addFormatView();
            addImgView();
            llContent.addView(getTextView(challengeTypeType.getStr1()));
            createLineView(this);
            addRewardRxbView();
            llContent.addView(getTextView(challengeTypeType.getStr2()));
        }
    }

    private void addRewardRxbView() {
        // Inflating with a null parent means the item root's XML layout params are not applied, so
        // LinearLayout defaults are used. The request's userId is set only here and only when a
        // user is present.
        View view = LayoutInflater.from(this).inflate(R.layout.item_match_coin, null);
        etCoin = view.findViewById(R.id.et);
        UserBean userBean = UserManager.getInstance().getUserBean();
        if (userBean != null) {
            getPresenter().getMatchCreateRequest().setUserId(userBean.getId());
            int rxb = userBean.getRxb();
            etCoin.setHint("我的竞技点：" + rxb);
            etCoin.setMaxValue(rxb);
            etCoin.setMinValue(1);
        }
        llContent.addView(view);
    }

    private void addImgView() {
        imgView = new MatchItemImg(this).setLeftText(赛事图片);
        imgView.setTag(赛事图片);

        // Tapping the picture starts the permission flow. The delete button hides itself, clears
        // the request image through doResetImg, and asks the image loader to show an empty path in
        // place of the picture.
        imgView.getIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestPermission();
            }
        });
        imgView.getBtnDelete().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgView.getBtnDelete().setVisibility(View.GONE);
                getPresenter().getMatchCreateRequest().doResetImg();
                ImageLoaderPresenter.getInstance().displayImage(MatchCreateActivity.this, "", imgView.getIv());
            }
        });
        llContent.addView(imgView);
    }

    private void requestPermission() {
        // Both camera and storage permissions are requested. The denied callback shows
        // NO_PERMISSION_TIP, and the granted callback builds a new picker each time.
        askForPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, false, new AbstractPermission() {
            @Override
            public void onPermissionsDenied(String[] permissions) {
                super.onPermissionsDenied(permissions);
                ToastUtils.showToast(NO_PERMISSION_TIP);
            }

            @Override
            public void onPermissionsGranted() {
                super.onPermissionsGranted();
                picker = new HolyBottomPicker.Builder(MatchCreateActivity.this).setOnImageSelectedListener(
                        new HolyBottomPicker.OnImageSelectedListener() {
                            @Override
                            public void onImageSelected(Uri uri) {
                                // The picked image is not used directly; it is sent to the cropper
                                // with a fixed 3:1 ratio, so a 900-pixel-wide crop is 300 pixels
                                // high. The crop result returns through onActivityResult.
                                CropImage.activity(uri)
                                        .setAspectRatio(3, 1)
                                        .setFixAspectRatio(true)
                                        .start(MatchCreateActivity.this);
                            }
                        }).setSelectedUriList(uriList).create();
                picker.show(getSupportFragmentManager());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 203) {// 裁剪图片
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            // A cancelled crop (any result other than RESULT_OK) leaves uriList and the request
            // untouched.
            if (resultCode == RESULT_OK) {
                uriList.clear();
                uriList.add(result.getUri());
                compress(uriList);
            }
        }
    }

    /**
     * Luban compresses on the io scheduler and results are observed on the main thread. An error
     * shows a toast and then completes empty, so on failure the subscriber never runs and the
     * request keeps any earlier image.
     */
    private <T> void compress(List<T> list) {
        mDisposable.add(Flowable.just(list)
                .observeOn(Schedulers.io())
                .map(new Function<List<T>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<T> tList) throws Exception {
                        return Luban.with(MatchCreateActivity.this)
                                .setTargetDir(BusinessUtils.getPath(MatchCreateActivity.this))
                                .load(tList)
                                .get();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        ToastUtils.showToast("压缩失败");
                    }
                })
                .onErrorResumeNext(Flowable.<List<File>>empty())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(@NonNull List<File> files) throws Exception {
                        // The File is built from the first entry of the input list through
                        // toString and URI.create, so that entry must be a file-scheme URI. The
                        // extension is the text after the last dot: "crop.jpg" gives "jpg". A name
                        // with no dot gives index -1 + 1 = 0, which is the whole name.
                        String fileUri = list.get(0).toString();
                        File file = new File(URI.create(fileUri));
                        ImageLoaderPresenter.getInstance().displayImage(MatchCreateActivity.this, fileUri, imgView.getIv());
                        imgView.getBtnDelete().setVisibility(View.VISIBLE);
                        String encodedImage = Base64.encodeToString(image2byte(file), Base64.DEFAULT);
                        getPresenter().getMatchCreateRequest().setImage(encodedImage);
                        getPresenter().getMatchCreateRequest().setImageExt(file.getName().substring(file.getName().lastIndexOf(".") + 1));
                    }
                }));
    }

    /**
     * Reads in 1024-byte chunks until read returns -1, so a 2500-byte file is read as 1024, 1024
     * and 452 bytes. On FileNotFoundException or IOException it prints the stack trace and returns
     * null.
     */
    public byte[] image2byte(File path) {
        byte[] data = null;
        FileInputStream input = null;
        try {
            input = new FileInputStream(path);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int numBytesRead = 0;
            while ((numBytesRead = input.read(buf)) != -1) {
                baos.write(buf, 0, numBytesRead);
            }
            data = baos.toByteArray();
            baos.close();
            input.close();
        } catch (FileNotFoundException ex1) {
            ex1.printStackTrace();
        } catch (IOException ex1) {
            ex1.printStackTrace();
        }
        return data;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mDisposable is still null if the activity is destroyed before initData has run.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    private void addFormView() {
        formView = new MatchItemBook(this).setLeftText(比赛形式);
        formView.setTag(比赛形式);
        llContent.addView(formView);
    }

    private void addFormatView() {
        formatView = new MatchItemBook(this).setLeftText(比赛赛制);
        formatView.setTag(比赛赛制);
        llContent.addView(formatView);
    }

    private void addGameView() {
        gameView = new MatchItemBook(this).setLeftText(比赛游戏);
        gameView.setTag(比赛游戏);
        llContent.addView(gameView);
    }

    private void addModelView() {
        modelView = new MatchItemBook(this).setLeftText(比赛人数);
        modelView.setTag(比赛人数);
        llContent.addView(modelView);
    }

    private void addTimeInterval() {
        rlvTimeInterval = new RecyclerView(this);
        int dp16 = DensityUtil.dip2px(this, 16);
        rlvTimeInterval.setPadding(dp16, 0, dp16, 0);
        // A four-column vertical grid with 16dp side padding. dp_50 holds 8dp, used as the divider
        // size. Nested scrolling is off, so the grid moves with the page.
        rlvTimeInterval.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        gameDispatchAdapter = new GameDispatchAdapter(this, new ArrayList<>());
        rlvTimeInterval.setAdapter(gameDispatchAdapter);
        int dp_50 = DensityUtil.dip2px(this, 8);
        rlvTimeInterval.addItemDecoration(AppUtils.getRecyclerViewGridDivider(4, dp_50));
        rlvTimeInterval.setNestedScrollingEnabled(false);
        llContent.addView(rlvTimeInterval);
    }


    private void addTimeView() {
        timeView = new MatchItemBook(this).setLeftText(比赛时间);
        timeView.setTag(比赛时间);
        llContent.addView(timeView);
    }

    private void addDateView() {
        dateView = new MatchItemBook(this).setLeftText(比赛日期);
        dateView.setTag(比赛日期);
        llContent.addView(dateView);
    }

    private void addShopView() {
        shopView = new MatchItemBook(this).setLeftText(比赛门店);
        shopView.setTag(比赛门店);
        llContent.addView(shopView);
    }

    @Override
    protected void initData() {
        super.initData();
        mDisposable = new CompositeDisposable();
        if (dateView != null) {
            // Builds DateBean entries from today to 30 days ahead through
            // DateUtils.doIntervalDates. Calendar normalizes the DAY_OF_MONTH addition, so it
            // rolls into the next month or year.
            Calendar instance = Calendar.getInstance(Locale.CHINESE);
            instance.setTimeInMillis(System.currentTimeMillis());
            String from = SimpleDate.toDateStandardInDigits(instance.getTime());
            instance.add(Calendar.DAY_OF_MONTH, 30);
            String to = instance.get(Calendar.YEAR) + "-" + formatDate((instance.get(Calendar.MONTH) + 1) + "-" + formatDate(instance.get(Calendar.DAY_OF_MONTH) + ""));
            List<String> doIntervalDates = DateUtils.doIntervalDates(from, to);
            List<DateBean> dates = new ArrayList<>();
            for (String item : doIntervalDates) {
                dates.add(new DateBean(item));
            }
            dateView.reset(dates);
        }
        if (formatView != null) {
            // Format options come from StateConst, while formView gets a single option built here.
            List<? extends SpinnerBean> gameFormatList = StateConst.GameFormatType.getList();
            formatView.reset(gameFormatList, false);
        }
        if (formView != null) {
            List<SpinnerBean> spinnerBeans = new ArrayList<>();
            GameFormatBean formatBean = new GameFormatBean();
            formatBean.setGameFormatStr("随机匹配");
            formatBean.setGameFormat(2);
            spinnerBeans.add(formatBean);
            formView.reset(spinnerBeans, false);
        }

        // For immediate challenges, the player-count list is filled up front with
        // getNum(Integer.MAX_VALUE). For other types, modelView is filled only after a slot choice
        // passes minGameMode to doResult.
        if (StateConst.ChallengeTypeType.isNowChallenge(challengeType)) {
            List<? extends SpinnerBean> array = StateConst.GameModeType.getNum(Integer.MAX_VALUE);
            modelView.reset(array, false);
        }
    }

    /**
     * Note box with 17dp left and bottom padding, 14dp top and right padding, 16dp side margins, a
     * 20dp bottom margin, text size 12 and 3dp extra line spacing.
     */
    private TextView getTextView(String str) {
        int dp17 = DensityUtil.dip2px(this, 17);
        int dp20 = DensityUtil.dip2px(this, 20);
        int dp16 = DensityUtil.dip2px(this, 16);
        int dp14 = DensityUtil.dip2px(this, 14);

        TextView textView = new TextView(this);
        textView.setPadding(dp17, dp14, dp14, dp17);
        textView.setTextSize(12);
        textView.setText(str);
        textView.setLineSpacing(DensityUtil.dip2px(this, 3), 1.0f);
        textView.setTextColor(ContextCompat.getColor(this, R.color.color_9f9c44));
        textView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_FBF9B7));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(dp16, 0, dp16, dp20);
        textView.setLayoutParams(params);
        return textView;
    }

    /**
     * The context only creates and sizes the 10dp divider; the divider is always appended to this
     * activity's llContent.
     */
    public void createLineView(Context context) {
        View view2 = new View(context);
        view2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 10)));
        view2.setBackgroundColor(ContextCompat.getColor(context, R.color.color_fff8f8f8));
        llContent.addView(view2);
    }

    /**
     * Validation is split by type: doCheckParams or doCheckNowParams, then the reward range.
     * parseInt is reached only after isRangeTextValidate passes. The outcome arrives in
     * doCreateMatchSuccess or doCreateMatchFail.
     */
    @Override
    @OnClick(R.id.viewButton_btn)
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.viewButton_btn:
                if (!StateConst.ChallengeTypeType.isNowChallenge(challengeType)) {
                    if (!getPresenter().getMatchCreateRequest().doCheckParams()) {
                        return;
                    }
                } else {
                    if (!getPresenter().getMatchCreateRequest().doCheckNowParams()) {
                        return;
                    }
                }
                if (!etCoin.isRangeTextValidate()) {
                    return;
                }
                int rewardRxb = Integer.parseInt(etCoin.getText().toString());
                getPresenter().getMatchCreateRequest().setRewardRxb(rewardRxb);
                getPresenter().doCreateMatch();
                break;
            // The title back icon goes through the same confirmation as the system back key.
            case R.id.viewTitle_iv_back:
                doBack();
                break;
        }
    }

    private CommonDialog commonDialog = null;

    /**
     * The dialog is built once and reused, but its listener is set again on every call. The left
     * button finishes the activity; the right button only calls super, so the activity stays open.
     */
    private void doBack() {
        if (commonDialog == null) {
            commonDialog = new CommonDialog(this);
            commonDialog.setTitleText("提示").
                    setContentText("您正在创建赛事，现在退出赛事会丢失，是否退出？")
                    .setLeftButtonText("是")
                    .setRightButtonText("否");
        }
        commonDialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
            @Override
            protected void onLeftButtonClick() {
                super.onLeftButtonClick();
                finish();
            }

            @Override
            protected void onRightButtonClick() {
                super.onRightButtonClick();
            }
        });
        commonDialog.show();
    }

    /**
     * System back does not finish directly; it always asks for confirmation first.
     */
    @Override
    public void onBackPressed() {
        doBack();
    }

    /**
     * Pads a one-character string with a leading zero: "7" becomes "07", while "12" is returned
     * unchanged.
     */
    private String formatDate(String day) {
        if (day.length() == 1) return "0" + day;
        return day;
    }


    @Override
    public void doGetShopListSuccess(List<ShopInfo> shopInfos) {
        // A null list is ignored silently, an empty list shows a toast, and any other list refills
        // the shop row.
        if (shopInfos != null) {
            if (shopInfos.size() > 0) {
                shopView.reset(shopInfos);
            } else {
                ToastUtils.showToast("该门店还未配置游戏");
            }
        }
    }


    @Override
    public void doGetShopListFail(String str) {
        ToastUtils.showToast(str);
    }


    @Override
    public void doGetMatchTimeListSuccess(List<ShopBookingTimesBean> shopBookingTimesBeans) {
        BusinessUtils.doTimesSuccess(gameDispatchAdapter, shopBookingTimesBeans);
    }

    @Override
    public void doGetMatchTimeListFail(String str) {
        ToastUtils.showToast(str);
        // On failure the grid is still refilled with an empty list, so slots from an earlier shop
        // or date do not stay on screen.
        BusinessUtils.doTimesSuccess(gameDispatchAdapter, new ArrayList<>());
    }

    @Override
    public void doGetShopAppListSuccess(List<AppInfo> shopAppBeans) {
        if (shopAppBeans != null) {
            if (shopAppBeans.size() > 0) {
                gameView.reset(shopAppBeans, false);
            } else {
                ToastUtils.showToast("暂无配置门店");
            }
        }
    }


    @Override
    public void doGetShopAppListFail(String str) {
        ToastUtils.showToast(str);
    }

    @Override
    public void doCreateMatchSuccess(String str) {
        // An empty id does nothing and the form stays open. A non-empty id opens MatchInfoActivity
        // and closes this screen.
        if (!TextUtils.isEmpty(str)) {
            MatchInfoActivity.startActivity(this, str);
            finish();
        }
    }

    @Override
    public void doCreateMatchFail(String str) {
        ToastUtils.showToast(str);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Each row gets its own listener keyed by its tag; rows that were not created are skipped.
        if (shopView != null) {
            shopView.setListener(new MySpinnerItemClickListener((String) shopView.getTag()));
        }
        if (dateView != null) {
            dateView.setListener(new MySpinnerItemClickListener((String) dateView.getTag()));
        }
        if (timeView != null) {
            timeView.setListener(new MySpinnerItemClickListener((String) timeView.getTag()));
        }
        if (modelView != null) {
            modelView.setListener(new MySpinnerItemClickListener((String) modelView.getTag()));
        }
        if (gameView != null) {
            gameView.setListener(new MySpinnerItemClickListener((String) gameView.getTag()));
        }
        if (formatView != null) {
            formatView.setListener(new MySpinnerItemClickListener((String) formatView.getTag()));
        }
        if (formView != null) {
            formView.setListener(new MySpinnerItemClickListener((String) formView.getTag()));
        }

        if (rlvTimeInterval != null) {
            BusinessUtils.doDispatch(gameDispatchAdapter, this, new BusinessUtils.DispatchInterface() {
                @Override
                public void doGetTime(String startTime, String endTime, String startDesc, double priceTotal) {
                }

                // Writes the chosen start and end into the request and shows them as the time
                // row's only item: "10:00" and "12:00" become "10:00-12:00". The four-argument
                // doGetTime and doReset are left empty, so those calls have no effect here.
                @Override
                public void doGetTime(String startTime, String endTime) {
                    List<SpinnerBean> spinnerBeans = new ArrayList<>();
                    spinnerBeans.add(new SpinnerBean(startTime + "-" + endTime));
                    getPresenter().getMatchCreateRequest().setStartTime(startTime);
                    getPresenter().getMatchCreateRequest().setEndTime(endTime);
                    timeView.reset(spinnerBeans);
                }

                @Override
                public void doResult(List<Integer> bookIdList, int minGameMode, String games) {
                    // Player-count options are limited by minGameMode. When none remain, gameMode
                    // in the request is cleared so that an earlier choice does not survive.
                    List<? extends SpinnerBean> arr = StateConst.GameModeType.getNum(minGameMode);
                    if (arr.size() == 0) {
                        getPresenter().getMatchCreateRequest().setGameMode(null);
                    }
                    modelView.reset(arr, false);
                }


                @Override
                public void doReset() {
                }
            });
        }
    }

    /**
     * Called after a shop is chosen. Non-immediate types reset the request and clear the time,
     * player-count and game rows plus the slot grid. Immediate types clear only the game id and
     * game row, since their player-count list does not come from the shop.
     */
    public void doResetView() {
        if (!StateConst.ChallengeTypeType.isNowChallenge(challengeType)) {
            getPresenter().getMatchCreateRequest().doReset();
            timeView.reset(null, false);
            modelView.reset(null, false);
            gameView.reset(null, false);
            gameDispatchAdapter.doReset();
        } else {
            getPresenter().getMatchCreateRequest().setGameId(null);
            gameView.reset(null, false);
        }
    }


    /**
     * Maps a row's tag to the request field it fills. Each branch casts info to the bean type that
     * row was filled with, so refilling a row with a different type would throw
     * ClassCastException.
     */
    private class MySpinnerItemClickListener implements MatchItemBook.SpinnerItemClickListener {
        private String tag;

        public MySpinnerItemClickListener(String tag) {
            this.tag = tag;
        }

        @Override
        public void doNoThing() {
            // doNoThing acts only for the shop tag (fetch shop list) and the time tag (fetch time
            // list); every other tag falls through with no effect.
            if (tag.equals(比赛门店)) {
                getPresenter().doGetShopList();
            } else if (tag.equals(比赛日期)) {
            } else if (tag.equals(比赛时间)) {
                getPresenter().doGetMatchTimeList();
            } else if (tag.equals(比赛人数)) {
            } else if (tag.equals(比赛游戏)) {
            } else if (tag.equals(比赛赛制)) {
            } else if (tag.equals(比赛形式)) {
            }
        }

        @Override
        public void onItemSelected(MaterialSpinner spinner, int position, SpinnerBean info) {
            if (tag.equals(比赛门店)) {
                ShopInfo shopInfo = (ShopInfo) info;
                // The shop id goes into both the booking-times request and the match request
                // before times and apps are fetched, and then dependent rows are cleared.
                getPresenter().getShopBookingTimesRequest().setShopId(shopInfo.getShopId());
                getPresenter().getMatchCreateRequest().setShopId(shopInfo.getShopId());
                getPresenter().doGetMatchTimeList();
                getPresenter().doGetShopAppList();
                doResetView();
            } else if (tag.equals(比赛日期)) {
                DateBean bean = (DateBean) info;
                // Changing the date clears the request's date-related state, the time and
                // player-count rows and the slot grid. It then sets the new date on both requests
                // and fetches the time list again.
                getPresenter().getMatchCreateRequest().doResetDate();
                timeView.reset(null, false);
                modelView.reset(null, false);
                gameDispatchAdapter.doReset();
                getPresenter().getMatchCreateRequest().setDate(bean.getText());
                getPresenter().getShopBookingTimesRequest().setDate(bean.getText());
                getPresenter().doGetMatchTimeList();
            } else if (tag.equals(比赛时间)) {
            } else if (tag.equals(比赛人数)) {
                GameModeBean gameModeBean = (GameModeBean) info;
                getPresenter().getMatchCreateRequest().setGameMode(gameModeBean.getGameMode());
            } else if (tag.equals(比赛游戏)) {
                AppInfo appInfo = (AppInfo) info;
                getPresenter().getMatchCreateRequest().setGameId(appInfo.getAppId());
            } else if (tag.equals(比赛赛制)) {
                GameFormatBean gameFormatBean = (GameFormatBean) info;
                getPresenter().getMatchCreateRequest().setGameFormat(gameFormatBean.getGameFormat());
            } else if (tag.equals(比赛形式)) {
                GameFormatBean gameFormatBean = (GameFormatBean) info;
                getPresenter().getMatchCreateRequest().setMatchForm(gameFormatBean.getGameFormat());
            }
        }
    }

}
