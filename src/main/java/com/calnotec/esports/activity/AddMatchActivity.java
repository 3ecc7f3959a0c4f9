/*
 * Lets a user register for a match in personal or team mode and then pay the registration fee.
 * initView builds the whole form as a RecyclerView header. The header holds text inputs in
 * llContent and, in team mode, a logo picker and one expandable entry per player with its own
 * photo. The square button checks the input and swaps the form for a read-only summary, and the
 * confirm button then submits. A team submit compresses and uploads the logo and player photos one
 * by one, maps the returned URLs onto the request and only then calls the presenter. A successful
 * add posts a refresh event and opens the pay dialog.
 */
package com.calnotec.esports.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.belnorex.album.HolyBottomPicker;
import com.belnorex.base.callback.AbstractPermission;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.LoadingDialog;
import com.belnorex.base.widget.cropper.CropImage;
import com.calnotec.esports.R;
import com.calnotec.esports.adapter.AddMatchAdapter;
import com.calnotec.esports.app.StateConst;
import com.calnotec.esports.base.ESportsBasePayActivity;
import com.calnotec.esports.bean.AddMatchPersonnelBean;
import com.calnotec.esports.bean.AddMatchTeamBean;
import com.calnotec.esports.bean.EditTextBean;
import com.calnotec.esports.bean.Level0ItemBean;
import com.calnotec.esports.bean.Level1ItemBean;
import com.calnotec.esports.bean.MatchCenterBean;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.bean.request.MatchPersonnelObjRequest;
import com.calnotec.esports.event.RefreshMatchDetailsEvent;
import com.calnotec.esports.game_square.activity.ImageDetailsActivity;
import com.calnotec.esports.game_square.bean.ImageInfo;
import com.calnotec.esports.manager.MatchDetailsManager;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.model.impl.AddMatchModelImpl;
import com.calnotec.esports.presenter.AddMatchPresenter;
import com.calnotec.esports.utils.BusinessUtils;
import com.calnotec.esports.view.IAddMatchView;
import com.calnotec.esports.weiget.EditTextView;
import com.calnotec.esports.weiget.ItemLeftRightView;
import com.calnotec.esports.weiget.dialog.PayDialog;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;

/**
 * Layout and title come from the annotations. The presenter owns the request objects that this
 * screen fills before each call.
 */
@ContentView(R.layout.act_add_match)
@Title(R.string.registration_of_the_match)
public class AddMatchActivity extends ESportsBasePayActivity<AddMatchModelImpl, IAddMatchView, AddMatchPresenter> implements IAddMatchView {
    /**
     * llContent is not bound from the activity layout. getView binds it from the first header it
     * inflates, and getInput reads its input rows by position.
     */
    private LinearLayout addMatchLlContent, llContent;
    private TextView tvBottomContent;
    private Button btnSure;
    private RecyclerView rlvContent;

    /**
     * Match passed in by startActivity. Nearly every later step reads it, so initIntent closes the
     * screen when it is absent.
     */
    private MatchCenterBean matchCenterBean;

    /**
     * Server replies from a successful add. iniDialog and doPaySuccess read whichever one is set,
     * and iniDialog checks data2 first.
     */
    private AddMatchTeamBean addMatchTeamBean;
    private AddMatchPersonnelBean data2;

    /**
     * Set in initView from the match's mode code. When it is null no form is built and doCommit
     * does nothing.
     */
    private StateConst.MatchMode matchMode;
    private RelativeLayout rlBottom;
    /**
     * Group and player entries for team mode. generateData hands this same list to the adapter,
     * and doCommit reads player photos from its odd indices.
     */
    private ArrayList<MultiItemEntity> res;

    private TextView tvTeamInfo;
    private LoadingDialog loadingDialog = null;
    private HolyBottomPicker picker;
    /**
     * Cropped team logo, or null when none has been chosen. In onActivityResult a null lv1 marks
     * the logo as the target.
     */
    private Uri matchTeamUri;

    /**
     * True while the read-only summary replaces the form. changeStatus and onBackPressed both
     * branch on it.
     */
    private boolean isCommit = false;
    /**
     * Images to upload, in order: the logo first, then each player's photo. Its size tells
     * doUploadImageSuccess when every upload has come back.
     */
    private ArrayList<Uri> myUriList = new ArrayList<>();
    private CompositeDisposable mDisposable;
    /**
     * Set to the list passed to compress once compression completes. doUploadImage reads the entry
     * at index from it.
     */
    private List mPhotos;
    private final String NO_PERMISSION_TIP = "开启相机/文件读写失败，请检查是否打开相关权限";
    private AddMatchAdapter adapter;
    /**
     * Targets of the current image pick. requestPermission saves them because the cropped image
     * arrives later in onActivityResult.
     */
    private TextView textView;
    private ImageView imageView;
    private Level1ItemBean lv1;

    /**
     * Passes the match as a Serializable extra under the key that initIntent reads back.
     */
    public static void startActivity(Context context, MatchCenterBean details) {
        Intent intent = new Intent(context, AddMatchActivity.class);
        intent.putExtra("match_center_data", details);
        context.startActivity(intent);

    }

    @Override
    protected void initIntent() {
        super.initIntent();
        matchCenterBean = (MatchCenterBean) getIntent().getSerializableExtra("match_center_data");
        if (this.matchCenterBean == null) {
            finish();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        loadingDialog = new LoadingDialog(this);
        rlvContent = findViewById(R.id.rlv_content);
        addMatchLlContent = findViewById(R.id.addMatch_ll_content);
        tvBottomContent = findViewById(R.id.commonViewBottom_tv_content);
        rlBottom = findViewById(R.id.matchDetails_rl_bottom);
        btnSure = findViewById(R.id.viewButton_btn);
        btnSure.setText("确定提交");
        // The fee comes from the passed-in match, formatted by BusinessUtils.
        tvBottomContent.setText("报名费用：" + BusinessUtils.doProcessingAmount(this.matchCenterBean.getFeeAmount()));
        this.matchMode = StateConst.MatchMode.getMatchMode(this.matchCenterBean.getMatchMode());
        if (this.matchMode != null) {
            List<StateConst.EditTextType> data = null;
            View viewHead = null;
            // Personal mode has no player list. The adapter gets an empty list, and iniData
            // replaces the linear manager set here with its grid manager.
            if (this.matchMode == StateConst.MatchMode.PERSONAL_MATCH) {
                rlvContent.setLayoutManager(new LinearLayoutManager(this));
                List<MultiItemEntity> mList = new ArrayList<>();
                iniData(mList);
                // This first getView call binds llContent and tvTeamInfo, so the input rows added
                // below land in this header.
                viewHead = getView();
                tvTeamInfo.setVisibility(View.GONE);
                // doCommit and changeStatus read these rows by position 0 to 4: nickname, game ID,
                // real name, mobile and QQ.
                data = StateConst.EditTextType.getData2();
            } else if (this.matchMode == StateConst.MatchMode.TEAM_MATCH) {
                ArrayList<MultiItemEntity> mList = generateData();
                iniData(mList);
                viewHead = getView();
                tvTeamInfo.setVisibility(View.VISIBLE);
                // Team rows are read by position 0 to 3: team name, captain, mobile and QQ.
                data = StateConst.EditTextType.getData1();
            }
            // Builds one bean per type and then one EditTextView per bean in the same order, so
            // row positions follow the type order.
            List<EditTextBean> list = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                StateConst.EditTextType type = data.get(i);
                list.add(new EditTextBean(type.getTitle(), type.getHint(), type.getInputType()));
            }
            for (int i = 0; i < list.size(); i++) {
                EditTextView editTextView = new EditTextView(this);
                editTextView.setEditTextInfo(list.get(i));
                llContent.addView(editTextView);
            }
            // The logo row is appended after the input rows, so it does not shift the positions
            // that getInput reads.
            if (this.matchMode == StateConst.MatchMode.TEAM_MATCH) {
                View head = LayoutInflater.from(this).inflate(R.layout.item_face_image, null);
                TextView tvFaceImage = head.findViewById(R.id.itemFaceImage_tv_faceImage);
                TextView tvContent = head.findViewById(R.id.itemFaceImage_tv);
                tvContent.setText("战队Logo");
                ImageView imageView = head.findViewById(R.id.itemFaceImage_iv_faceImage);
                imageView.setVisibility(View.GONE);
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position -1 and a null item mark this pick as the team logo for
                        // onActivityResult.
                        requestPermission(-1, tvFaceImage, imageView, null);
                    }
                };
                tvFaceImage.setOnClickListener(listener);
                imageView.setOnClickListener(listener);
                llContent.addView(head);
            }
            // The header holds the whole form. expandAll shows each player's child entry under its
            // group.
            adapter.addHeaderView(viewHead);
            adapter.expandAll();
        }
    }

    /**
     * Builds one group per player, each holding a single child with an empty request for the
     * adapter's inputs to fill. The count is the match's group number, or 5 when that is missing.
     * With a group number of 3, the expanded order is group, child, group, child, group, child.
     * The code reads children from the odd indices 1, 3 and 5.
     */
    private ArrayList<MultiItemEntity> generateData() {
        int level1ItemCount = 1;
        int level0Size = 5;
        if (this.matchCenterBean != null && this.matchCenterBean.getGroupNumber() != null) {
            level0Size = this.matchCenterBean.getGroupNumber();
        }
        res = new ArrayList<>();
        for (int i = 0; i < level0Size; i++) {
            Level0ItemBean lv0 = new Level0ItemBean("参赛队员 " + (i + 1) + " 信息");
            for (int j = 0; j < level1ItemCount; j++) {
                Level1ItemBean lv1 = new Level1ItemBean(new MatchPersonnelObjRequest());
                lv0.addSubItem(lv1);
            }
            res.add(lv0);
        }
        return res;
    }

    @OnClick({R.id.viewButton_btn, R.id.viewSquareButton_btn})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The confirm button submits, and the square button toggles between the form and the
        // summary.
        switch (v.getId()) {
            case R.id.viewButton_btn://确定提交
                doCommit();
                break;
            case R.id.viewSquareButton_btn:
                changeStatus();
                break;
        }
    }

    /**
     * Personal mode copies input rows 0 to 4 into the personnel request and submits at once. Team
     * mode copies no fields here. It relies on doCheckInput, run by changeStatus, having filled
     * the team request and its player list, and it starts the photo pipeline. Nothing is sent when
     * no user is logged in, and the loading dialog shows only when work starts.
     */
    private void doCommit() {
        if (this.matchMode != null) {
            if (this.matchMode == StateConst.MatchMode.PERSONAL_MATCH) {
                getPresenter().getAddMatchPersonnelRequest().setMatchId(matchCenterBean.getMatchId());
                getPresenter().getAddMatchPersonnelRequest().setNickName(getInput(0));
                getPresenter().getAddMatchPersonnelRequest().setCharacterId(getInput(1));
                getPresenter().getAddMatchPersonnelRequest().setName(getInput(2));
                getPresenter().getAddMatchPersonnelRequest().setMobile(getInput(3));
                getPresenter().getAddMatchPersonnelRequest().setQq(getInput(4));
                UserBean userBean = UserManager.getInstance().getUserBean();
                if (userBean != null) {
                    loadingDialog.show();
                    getPresenter().getAddMatchPersonnelRequest().setUserId(userBean.getId());
                    getPresenter().doAddMatchPersonnel();
                }
            } else if (this.matchMode == StateConst.MatchMode.TEAM_MATCH) {
                UserBean userBean = UserManager.getInstance().getUserBean();
                if (userBean != null) {
                    loadingDialog.show();
                    getPresenter().getAddMatchTeamRequest().setUserId(userBean.getId());
                    // Clears URLs from an earlier attempt so the count check in
                    // doUploadImageSuccess starts from zero.
                    list.clear();
                    myUriList.clear();
                    // The logo goes first so that upload result 0 maps to it. It is added even
                    // when no logo was picked.
                    myUriList.add(matchTeamUri);
                    // Walks the same odd positions that doCheckInput walks to build the player
                    // list, so photo i here pairs with player i.
                    for (int i = 1; i < res.size(); i += 2) {
                        Level1ItemBean level1ItemBean = (Level1ItemBean) res.get(i);
                        MatchPersonnelObjRequest request = level1ItemBean.getRequest();
                        myUriList.add(request.getUri());
                    }
                    compress(myUriList);
                }
            }
        }
    }

    /**
     * Returns true when a field is missing, after a toast naming the first empty one, and false
     * when everything required is filled. On success it writes rows 0 to 3 and the player requests
     * into the team request. It does this in personal mode too, where the player list comes out
     * empty.
     */
    private boolean doCheckInput() {
        // The match id is set before any check, so it is set even when validation fails.
        getPresenter().getAddMatchTeamRequest().setMatchId(matchCenterBean.getMatchId());
        String name = getInput(0);
        String captain = getInput(1);
        String mobile = getInput(2);
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(matchMode == StateConst.MatchMode.PERSONAL_MATCH ? "请输入比赛昵称" : "请输入战队名称");
            return true;
        }
        if (TextUtils.isEmpty(captain)) {
            ToastUtils.showToast(matchMode == StateConst.MatchMode.PERSONAL_MATCH ? "请输入比赛游戏ID" : "请输入队长姓名");
            return true;
        }
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToast(matchMode == StateConst.MatchMode.PERSONAL_MATCH ? "请输入真实姓名" : "请输入手机号");
            return true;
        }
        getPresenter().getAddMatchTeamRequest().setName(name);
        getPresenter().getAddMatchTeamRequest().setCaptain(captain);
        getPresenter().getAddMatchTeamRequest().setMobile(mobile);
        getPresenter().getAddMatchTeamRequest().setQq(getInput(3));
        // Collects the player requests from the odd, child positions of the adapter data.
        List<MatchPersonnelObjRequest> list = new ArrayList<>();
        List<MultiItemEntity> data = adapter.getData();
        for (int i = 1; i < data.size(); i += 2) {
            Level1ItemBean level1ItemBean = (Level1ItemBean) data.get(i);
            list.add(level1ItemBean.request);
        }
        // Stops at the first player with an empty nickname, game ID, real name or mobile. QQ and
        // photo are optional. The toast numbers players from 1, so index 0 reads as player 1.
        boolean isInput = true;
        for (int i = 0; i < list.size(); i++) {
            MatchPersonnelObjRequest request = list.get(i);
            String nickName = request.getNickName();
            if (TextUtils.isEmpty(nickName)) {
                ToastUtils.showToast("请输入参赛队员" + (i + 1) + "比赛昵称");
                isInput = false;
                break;
            }
            String characterId = request.getCharacterId();
            if (TextUtils.isEmpty(characterId)) {
                ToastUtils.showToast("请输入参赛队员" + (i + 1) + "比赛游戏ID");
                isInput = false;
                break;
            }
            String name2 = request.getName();
            if (TextUtils.isEmpty(name2)) {
                ToastUtils.showToast("请输入参赛队员" + (i + 1) + "真实姓名");
                isInput = false;
                break;
            }
            String mobile2 = request.getMobile();
            if (TextUtils.isEmpty(mobile2)) {
                ToastUtils.showToast("请输入参赛队员" + (i + 1) + "手机号");
                isInput = false;
                break;
            }
        }
        if (!isInput) {
            return true;
        }
        getPresenter().getAddMatchTeamRequest().setPersionnels(list);
        return false;
    }

    /**
     * Toggles between the editable form and the read-only summary. Going to the summary first
     * validates and stays on the form on failure, and the summary is rebuilt from the current
     * inputs each time. Going back only swaps visibility, so the inputs keep their values.
     */
    private void changeStatus() {
        if (isCommit) {
            rlBottom.setVisibility(View.VISIBLE);
            btnSure.setVisibility(View.GONE);
            rlvContent.setVisibility(View.VISIBLE);
            addMatchLlContent.setVisibility(View.GONE);
            isCommit = false;
        } else {
            if (doCheckInput()) {
                return;
            }
            addMatchLlContent.removeAllViews();
            // This getView call only inflates a new header showing the match name and content.
            // llContent is already bound, so the form rows stay in the original header.
            addMatchLlContent.addView(getView());
            if (matchMode == StateConst.MatchMode.PERSONAL_MATCH) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_add_match, null);
                TextView tvTitle = view.findViewById(R.id.itemAddMatch_tv_title);
                LinearLayout itemAddMatchLLContent = view.findViewById(R.id.itemAddMatch_ll_content);
                ItemLeftRightView.createView(itemAddMatchLLContent, this, "比赛昵称", getInput(0));
                ItemLeftRightView.createLineView(itemAddMatchLLContent, this);
                ItemLeftRightView.createView(itemAddMatchLLContent, this, "比赛游戏ID", getInput(1));
                ItemLeftRightView.createLineView(itemAddMatchLLContent, this);
                ItemLeftRightView.createView(itemAddMatchLLContent, this, "真实姓名", getInput(2));
                ItemLeftRightView.createLineView(itemAddMatchLLContent, this);
                ItemLeftRightView.createView(itemAddMatchLLContent, this, "手机号", getInput(3));
                ItemLeftRightView.createLineView(itemAddMatchLLContent, this);
                ItemLeftRightView.createView(itemAddMatchLLContent, this, "QQ号", getInput(4));
                // The fee row uses the match held by MatchDetailsManager and is left out when that
                // is null.
                MatchCenterBean centerBean =
                        MatchDetailsManager.getInstance().getMatchCenterBean();
                if (centerBean != null) {
                    ItemLeftRightView.createLineView(itemAddMatchLLContent, this);
                    ItemLeftRightView.createView(itemAddMatchLLContent, this, "报名费用", BusinessUtils.doProcessingAmount(centerBean.getFeeAmount()));
                }
                tvTitle.setText("报名信息");
                addMatchLlContent.addView(view);
            } else if (matchMode == StateConst.MatchMode.TEAM_MATCH) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_add_match, null);
                TextView tvTitle = view.findViewById(R.id.itemAddMatch_tv_title);
                LinearLayout itemAddMatchLLContent = view.findViewById(R.id.itemAddMatch_ll_content);
                ItemLeftRightView.createView(itemAddMatchLLContent, this, "战队名称", getInput(0));
                ItemLeftRightView.createLineView(itemAddMatchLLContent, this);
                ItemLeftRightView.createView(itemAddMatchLLContent, this, "队长姓名", getInput(1));
                ItemLeftRightView.createLineView(itemAddMatchLLContent, this);
                ItemLeftRightView.createView(itemAddMatchLLContent, this, "手机号", getInput(2));
                ItemLeftRightView.createLineView(itemAddMatchLLContent, this);
                ItemLeftRightView.createView(itemAddMatchLLContent, this, "QQ号", getInput(3));
                MatchCenterBean centerBean =
                        MatchDetailsManager.getInstance().getMatchCenterBean();
                if (centerBean != null) {
                    ItemLeftRightView.createLineView(itemAddMatchLLContent, this);
                    ItemLeftRightView.createView(itemAddMatchLLContent, this, "报名费用", BusinessUtils.doProcessingAmount(centerBean.getFeeAmount()));
                }
                // Shown only when a logo was picked. Tapping the row opens ImageDetailsActivity
                // with a one-image list.
                if (matchTeamUri != null) {
                    ItemLeftRightView.createLineView(itemAddMatchLLContent, this);
                    ItemLeftRightView 选手照片 = ItemLeftRightView.createView(itemAddMatchLLContent, this, "战队Logo", "查看");
                    选手照片.setRightTextColor(R.color.color_0795E6);
                    选手照片.getTvRight().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<ImageInfo> imageBeans = new ArrayList<>();
                            ImageInfo e = new ImageInfo();
                            e.setUri(matchTeamUri.toString());
                            imageBeans.add(e);
                            ImageDetailsActivity.startActivity(AddMatchActivity.this, imageBeans, 1);
                        }

                    });
                }
                tvTitle.setText("报名信息");
                addMatchLlContent.addView(view);
                List<MultiItemEntity> data = adapter.getData();
                // i runs 1, 3, 5 and so on, so (i / 2) + 1 numbers the players 1, 2, 3. For
                // example, i = 5 gives 5 / 2 = 2, plus 1 is 3.
                for (int i = 1; i < data.size(); i += 2) {
                    Level1ItemBean level1ItemBean = (Level1ItemBean) data.get(i);
                    MatchPersonnelObjRequest request = level1ItemBean.request;
                    View itemAddMatch = LayoutInflater.from(this).inflate(R.layout.item_add_match, null);
                    TextView itemAddMatchTvTitle = itemAddMatch.findViewById(R.id.itemAddMatch_tv_title);
                    LinearLayout itemAddMatchLlContent = itemAddMatch.findViewById(R.id.itemAddMatch_ll_content);
                    ItemLeftRightView.createView(itemAddMatchLlContent, this, "比赛昵称", request.getNickName());
                    ItemLeftRightView.createLineView(itemAddMatchLlContent, this);
                    ItemLeftRightView.createView(itemAddMatchLlContent, this, "比赛游戏ID", request.getCharacterId());
                    ItemLeftRightView.createLineView(itemAddMatchLlContent, this);
                    ItemLeftRightView.createView(itemAddMatchLlContent, this, "真实姓名", request.getName());
                    ItemLeftRightView.createLineView(itemAddMatchLlContent, this);
                    ItemLeftRightView.createView(itemAddMatchLlContent, this, "手机号", request.getMobile());
                    ItemLeftRightView.createLineView(itemAddMatchLlContent, this);
                    ItemLeftRightView.createView(itemAddMatchLlContent, this, "QQ号", request.getQq());
                    itemAddMatchTvTitle.setText("参赛队员 " + ((i / 2) + 1) + " 信息");
                    // The photo row is shown only when that player has a photo. Its listener
                    // captures this iteration's request.
                    if (request.getUri() != null) {
                        ItemLeftRightView.createLineView(itemAddMatchLlContent, this);
                        ItemLeftRightView 战队Logo = ItemLeftRightView.createView(itemAddMatchLlContent
                                , this, "选手照片", "查看");
                        战队Logo.setRightTextColor(R.color.color_0795E6);
                        战队Logo.getTvRight().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<ImageInfo> imageBeans = new ArrayList<>();
                                ImageInfo e = new ImageInfo();
                                e.setUri(request.getUri().toString());
                                imageBeans.add(e);
                                ImageDetailsActivity.startActivity(AddMatchActivity.this, imageBeans, 1);
                            }

                        });
                    }
                    addMatchLlContent.addView(itemAddMatch);
                }
            }
            // Hides the form and the fee bar, and shows the summary with the confirm button.
            rlBottom.setVisibility(View.GONE);
            btnSure.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
            addMatchLlContent.setVisibility(View.VISIBLE);
            isCommit = true;
        }
    }

    @Override
    public void onBackPressed() {
        // While the summary is up, back returns to the form instead of leaving the screen.
        if (isCommit) {
            changeStatus();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void doClickBack() {
        // The toolbar back button follows the same path as the system back key.
        onBackPressed();
    }

    /**
     * index must point at an input row. The logo row that follows them is not an EditTextView and
     * would fail the cast.
     */
    private String getInput(int index) {
        EditTextView view = (EditTextView) llContent.getChildAt(index);
        return view.getInput();
    }

    /**
     * The adapter is created before the lookup, which reads it on every layout pass.
     */
    private void iniData(List<MultiItemEntity> mList) {
        adapter = new AddMatchAdapter(mList);
        if (mList != null) {
            // With a span count of 1 the lookup returns 1 for every type, so each item fills a
            // full row.
            final GridLayoutManager manager = new GridLayoutManager(this, 1);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = adapter.getItemViewType(position);
                    return type == 1 ? 1 : manager.getSpanCount();
                }
            });
            rlvContent.setLayoutManager(manager);
        }
        rlvContent.setAdapter(adapter);
    }

    /**
     * Inflates a fresh header with the match name and content on every call. It binds llContent
     * and tvTeamInfo only the first time, so they keep pointing into the header made in initView.
     */
    private View getView() {
        View viewHead = LayoutInflater.from(this).inflate(R.layout.act_add_match_head, null);
        TextView tvName = viewHead.findViewById(R.id.AddMatchHead_tv_name);
        TextView tvContent = viewHead.findViewById(R.id.AddMatchHead_tv_content);
        tvName.setText(AppUtils.getString(matchCenterBean.getName()));
        tvContent.setText(AppUtils.getString(matchCenterBean.getContent()));
        if (llContent == null) {
            tvTeamInfo = viewHead.findViewById(R.id.AddMatchPersonnelHead_tv_teamInfo);
            llContent = viewHead.findViewById(R.id.AddMatchPersonnelHead_ll_content);
        }
        return viewHead;
    }

    /**
     * Hides the loader, and a null reply does nothing more. Otherwise it stores the reply for the
     * pay dialog, posts a refresh event for match details and opens the pay dialog.
     */
    @Override
    public void doAddMatchPersonnelSuccess(AddMatchPersonnelBean data) {
        loadingDialog.dismiss();
        if (data == null) {
            return;
        }
        this.data2 = data;
        HolyManager.getDefault().post(new RefreshMatchDetailsEvent());
        iniDialog();
    }

    @Override
    public void doAddMatchPersonnelFail(String msg) {
        loadingDialog.dismiss();
        ToastUtils.showToast(msg);
    }

    @Override
    public void doAddMatchTeamSuccess(AddMatchTeamBean data) {
        loadingDialog.dismiss();
        if (data == null) {
            return;
        }
        this.addMatchTeamBean = data;
        HolyManager.getDefault().post(new RefreshMatchDetailsEvent());
        iniDialog();
    }

    /**
     * Hides the loader and shows the server message. The form and summary are left as they were.
     */
    @Override
    public void doAddMatchTeamFail(String msg) {
        loadingDialog.dismiss();
        ToastUtils.showToast(msg);
    }

    /**
     * Fills the dialog amount and points the order request at the new personnel or team id,
     * checking the personal reply first. Ids arrive as strings and are parsed to Integer, and a
     * null id stays null. A non-numeric id throws NumberFormatException.
     */
    @Override
    public void iniDialog(PayDialog payDialog) {
        if (this.data2 != null) {
            payDialog.getTvAmount().setText(AppUtils.getString(data2.getAmount()));
            getPresenter().getAddWeixinMatchOrderRequest().setPersonnelId((data2.getPersonnelId() != null) ? Integer.parseInt(data2.getPersonnelId()) : null);
        } else if (this.addMatchTeamBean != null) {
            payDialog.getTvAmount().setText(AppUtils.getString(addMatchTeamBean.getAmount()));
            getPresenter().getAddWeixinMatchOrderRequest().setTeamId((addMatchTeamBean.getTeamId() != null) ? Integer.parseInt(addMatchTeamBean.getTeamId()) : null);
        }
    }

    /**
     * Opens the registration details for the new personnel or team id, then closes this screen. It
     * reads the reply stored by the add success for the current mode.
     */
    @Override
    protected void doPaySuccess() {
        super.doPaySuccess();
        if (matchMode == StateConst.MatchMode.PERSONAL_MATCH) {
            AddMatchDetailsActivity.startActivity(this, StateConst.EnterType.ENTER_PERSONNEL.getId(), Integer.parseInt(data2.getPersonnelId()));
        } else if (matchMode == StateConst.MatchMode.TEAM_MATCH) {
            AddMatchDetailsActivity.startActivity(this, StateConst.EnterType.ENTER_TEAM.getId(), Integer.parseInt(addMatchTeamBean.getTeamId()));
        }
        finish();
    }

    /**
     * Returns the class object of the direct superclass, ESportsBasePayActivity.
     */
    @Override
    protected Class getMyClass() {
        return getClass().getSuperclass();
    }

    /**
     * Sends each player's photo tap from the adapter into the same permission and pick flow as the
     * logo. It passes that player's item so the result lands on it. The adapter is created only in
     * initView, so this needs initView to have run with a known match mode.
     */
    @Override
    protected void initEvent() {
        super.initEvent();
        adapter.setiFaceImageSelect(new AddMatchAdapter.IFaceImageSelect() {
            @Override
            public void doSelect(int position, TextView textView, ImageView imageView, Level1ItemBean lv1) {
                requestPermission(position, textView, imageView, lv1);
            }
        });
    }

    /**
     * Stores the targets in fields because the cropped image comes back later through
     * onActivityResult. It needs camera and storage write permissions. Once they are granted it
     * shows the bottom picker and sends the chosen image to a fixed-aspect crop screen started for
     * a result on this activity.
     */
    private void requestPermission(int position, TextView textView, ImageView imageView, Level1ItemBean lv1) {
        AddMatchActivity.this.textView = textView;
        AddMatchActivity.this.imageView = imageView;
        AddMatchActivity.this.lv1 = lv1;
        String[] permissions = {android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        askForPermission(permissions, false, new AbstractPermission() {
            @Override
            public void onPermissionsDenied(String[] lacksPermissions) {
                super.onPermissionsDenied(lacksPermissions);
                showToast(NO_PERMISSION_TIP);
            }

            @Override
            public void onPermissionsGranted() {
                super.onPermissionsGranted();
                picker = new HolyBottomPicker.Builder(AddMatchActivity.this).setOnImageSelectedListener(new HolyBottomPicker.OnImageSelectedListener() {
                    @Override
                    public void onImageSelected(Uri uri) {
                        CropImage.activity(uri).setFixAspectRatio(true).start(AddMatchActivity.this);
                    }
                }).create();
                picker.show(getSupportFragmentManager());
            }
        });
    }

    /**
     * Handles the result as a crop result. A non-null lv1 means a player photo, which is stored on
     * that player's request and shown by the adapter. Otherwise the image is the team logo, kept
     * in matchTeamUri and loaded into the saved ImageView with Glide.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 203) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri uri = result.getUri();
                if (lv1 != null) {
                    lv1.request.setUri(uri);
                    adapter.doShow(lv1, textView, imageView);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    matchTeamUri = uri;
                    Glide.with(this).load(matchTeamUri).into(imageView);
                }
            } else if (resultCode == 204) {
                result.getError();
            }
        }
    }

    /**
     * Emits the whole list as one item and runs Luban on it on the io scheduler, then starts the
     * uploads on the main thread. On failure, doOnError hides the loader and shows a toast, and
     * onErrorResumeNext ends the stream quietly so subscribe never receives the error. index is
     * reset so uploads start at entry 0.
     */
    private <T> void compress(List<T> photos) {
        // a failed compression disposes the container, so a retry needs a fresh one
        if (mDisposable == null || mDisposable.isDisposed())
            mDisposable = new CompositeDisposable();
        // The lambdas below reach the activity's fields through this reference.
        AddMatchActivity activity = this;
        index = 0;
        mDisposable.add(Flowable.just(photos)
                .observeOn(Schedulers.io())
                .map(list -> Luban.with(activity)
                        .setTargetDir(BusinessUtils.getPath(activity))
                        .load(list)
                        .get()
                )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    activity.mDisposable.dispose();
                    activity.loadingDialog.dismiss();
                    ToastUtils.showToast("压缩失败");
                })
                .onErrorResumeNext(Flowable.empty())
                .subscribe(list -> {
                    activity.mPhotos = photos;
                    doUploadImage();
                })
        );
    }

    /**
     * Position of the next upload in mPhotos. compress resets it and doUploadImageSuccess advances
     * it.
     */
    int index = 0;

    /**
     * Uploads the entry at index. The bound check stops the chain once index passes the last
     * entry. The entry's string must be an absolute file URI, because URI.create and the File
     * constructor require one.
     */
    private void doUploadImage() {
        if (mPhotos != null && mPhotos.size() > 0 && index <= (mPhotos.size() - 1)) {
            File file = new File(URI.create(mPhotos.get(index).toString()));
            getPresenter().doUploadImage(file);
        }
    }

    /**
     * URLs returned by the uploads, in upload order. doCommit clears it before each team submit.
     */
    private List<String> list = new ArrayList<>();

    /**
     * Disposing stops a pending compression from delivering its result to this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    /**
     * Chains the uploads: each success records its URL and starts the next upload until the URL
     * count equals myUriList's size. Then URL 0 becomes the logo and URL i the face image of
     * player i - 1. With a logo and three players, four URLs map to the logo, player 0, player 1
     * and player 2. The team add is sent after that.
     */
    @Override
    public void doUploadImageSuccess(String url) {
        index++;
        list.add(url);
        if (list.size() == myUriList.size()) {
            List<MatchPersonnelObjRequest> persionnels = getPresenter().getAddMatchTeamRequest().getPersionnels();
            for (int i = 0; i < list.size(); i++) {
                String s = list.get(i);
                if (i == 0) {
                    getPresenter().getAddMatchTeamRequest().setLogo(s);
                } else {
                    MatchPersonnelObjRequest req = persionnels.get(i - 1);
                    req.setFaceImage(s);
                }
            }
            getPresenter().doAddMatchTeam();
        } else {
            doUploadImage();
        }
    }

    /**
     * Ends the chain because no further upload is started. A new commit clears the URLs and starts
     * again from the first image.
     */
    @Override
    public void doUploadImageFail(String error) {
        loadingDialog.dismiss();
        ToastUtils.showToast(error);
    }
}
