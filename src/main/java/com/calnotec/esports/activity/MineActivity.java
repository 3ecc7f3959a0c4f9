/*
 * Profile screen whose rows are built at runtime from the stored user: account, avatar, nickname,
 * password, real-name status, update check and about, plus a sign-out button with a confirmation
 * dialog. Nickname edits return through onActivityResult and are sent with the presenter's update
 * request. Avatar changes go through a permission request, a bottom image picker, an oval crop,
 * Luban compression on an IO thread and then the presenter's doUpdateUser(File). When
 * doUploadUserFaceSuccess reports true, doUpdateUser() is called, and its success stores the
 * returned user and posts UpdateUserEvent. RxJava work is collected in a CompositeDisposable that
 * is disposed in onDestroy.
 */
package com.calnotec.esports.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.belnorex.album.HolyBottomPicker;
import com.belnorex.base.callback.AbstractPermission;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.Stash;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.CommonDialog;
import com.belnorex.base.widget.cropper.CropImage;
import com.belnorex.base.widget.cropper.CropImageView;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.event.UpdateEvent;
import com.calnotec.esports.event.UpdateUserEvent;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.model.IMineModel;
import com.calnotec.esports.presenter.MinePresenter;
import com.calnotec.esports.utils.BusinessUtils;
import com.calnotec.esports.weiget.MineItemView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;

@ContentView(R.layout.act_mine)
@Title(R.string.me)
public class MineActivity extends ESportsBaseActivity<MinePresenter> implements IMineModel.IMineModelListener {

    @ViewInject(R.id.mine_ll_content)
    private LinearLayout llContent;

    @ViewInject(R.id.viewButton_btn)
    private Button btnExit;

    private CommonDialog commonDialog;

    /**
     * Passed to the picker as the current selection. It is cleared and refilled with the single
     * cropped URI before compression.
     */
    private ArrayList<Uri> uriList = new ArrayList<>();
    private MineItemView faceImageView;
    /**
     * Shown as a toast when camera or storage permission is denied.
     */
    private final String NO_PERMISSION_TIP = "开启相机/文件读写失败，请检查是否打开相关权限";
    private HolyBottomPicker picker;
    private CompositeDisposable mDisposable;
    private MineItemView nickNameView;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MineActivity.class));
    }

    @Override
    protected void initView() {
        super.initView();
        // With no stored user, no rows are added and only the button text is set.
        UserBean userBean = UserManager.getInstance().getUserBean();
        if (userBean != null) {
            MineItemView accountView = MineItemView.createView(this, "账号", userBean.getMobile());
            accountView.getIvRight().setVisibility(View.GONE);

            faceImageView = MineItemView.createView(this, "头像", userBean.getFaceImage());
            faceImageView.showHead();
            ImageLoaderPresenter.getInstance().displayImage(this, userBean.getFaceImage(), faceImageView.getViewFaceImg());
            faceImageView.setOnClickListener(v -> requestPermission());

            nickNameView = MineItemView.createView(this, "昵称", userBean.getNickName());
            nickNameView.setOnClickListener(v -> {
                // Reads the user at click time, so a nickname changed earlier on this screen is
                // prefilled. It falls back to the captured userBean when the manager has none.
                // Request code 1 is matched in onActivityResult.
                UserBean currentUser = UserManager.getInstance().getUserBean();
                EditUserActivity.startActivityForResult(MineActivity.this,
                        currentUser != null ? currentUser.getNickName() : userBean.getNickName(), 1, "修改昵称");
            });

            MineItemView setPasswordView = MineItemView.createView(this, "设置密码", null);
            setPasswordView.setOnClickListener(v -> {
                UpdatePasswordActivity.startActivity(MineActivity.this);
            });

            MineItemView realNameView = MineItemView.createView(this, "实名认证", null);

            // The Integer status picks the row: 0 gets blue clickable text that opens
            // RealNameActivity, 1 and 2 get fixed labels, and any other value sets no text here.
            if (userBean.getVerifyRealname() != null) {
                if (userBean.getVerifyRealname().equals(0)) {
                    realNameView.setContent("马上验证");
                    realNameView.setContentColor(Color.parseColor("#0000FF"));
                    realNameView.setOnClickListener(v -> {
                        RealNameActivity.startActivity(this);
                    });
                } else if (userBean.getVerifyRealname().equals(1)) {
                    realNameView.setContent("已验证");
                } else if (userBean.getVerifyRealname().equals(2)) {
                    realNameView.setContent("验证中");
                }
            } else {
                // A null status shows the same blue text as 0, but no click listener is attached.
                realNameView.setContent("马上验证");
                realNameView.setContentColor(Color.parseColor("#0000FF"));

            }

            llContent.addView(accountView);
            llContent.addView(faceImageView);
            llContent.addView(nickNameView);
            llContent.addView(setPasswordView);
            llContent.addView(realNameView);

            PackageInfo packageInfo = AppUtils.getPackageInfo(this);
            // The update row is only added when package info is available. A null versionName
            // shows an empty string, otherwise it is prefixed, so versionName X shows as vX.
            if (packageInfo != null) {
                String version = packageInfo.versionName;
                MineItemView itemCheckUpdate = MineItemView.createView(this, "检查更新", version == null ? "" : "v" + version);
                // The row only posts an UpdateEvent on the bus and does nothing else here.
                itemCheckUpdate.setOnClickListener(v -> HolyManager.getDefault().post(new UpdateEvent()));
                llContent.addView(itemCheckUpdate);
            }

            MineItemView itemAbout = MineItemView.createView(this, "关于", "");
            itemAbout.setOnClickListener(v -> AboutActivity.startActivity(this));
            llContent.addView(itemAbout);

            // Writes the user id into the presenter's update request, which later carries nickname
            // and avatar changes.
            getPresenter().getRequest().setUserId(userBean.getId());
        }
        btnExit.setText("退出登录");

    }

    @Override
    protected void initData() {
        super.initData();
        UserBean userBean = UserManager.getInstance().getUserBean();
        // A second presenter request, separate from getRequest, gets the same user id.
        if (userBean != null)
            getPresenter().getUserRequest().setUserId(userBean.getId());
        // compress adds to this container, so it must exist before any crop result arrives.
        mDisposable = new CompositeDisposable();
    }

    @OnClick(R.id.viewButton_btn)
    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.viewButton_btn: {
                // The dialog is built once and reused. Only the right button has an action here,
                // and it clears the UserManager.
                if (commonDialog == null) {
                    commonDialog = new CommonDialog(this);
                    commonDialog
                            .setTitleText(getString(R.string.sign_out))
                            .setContentText(getString(R.string.confirm_exit))
                            .setLeftButtonText(getString(R.string.cancel))
                            .setRightButtonText(getString(R.string.confirm))
                            .setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
                                @Override
                                protected void onRightButtonClick() {
                                    UserManager.getInstance().clear();
                                }
                            });
                }
                commonDialog.show();
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from the nickname editor. The new name is shown at once, before the
        // server answers, and is then put into the update request and sent; a failure only shows a
        // toast.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            String content = data.getStringExtra("data");
            nickNameView.setContent(content);
            getPresenter().getRequest().setNickName(content);
            getPresenter().doUpdateUser();
        }

        // result of the crop screen
        if (requestCode == 203) {
            // The result is read before resultCode is checked, but compression only runs on
            // RESULT_OK.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                uriList.clear();
                uriList.add(result.getUri());
                compress(uriList);
            }
        }
    }

    private void requestPermission() {
        // Camera and storage permission are asked for together. Denial shows a toast, and each
        // grant builds a new picker.
        askForPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, false, new AbstractPermission() {
            @Override
            public void onPermissionsDenied(String[] permissions) {
                super.onPermissionsDenied(permissions);
                ToastUtils.showToast(NO_PERMISSION_TIP);
            }

            @Override
            public void onPermissionsGranted() {
                super.onPermissionsGranted();

                picker = new HolyBottomPicker.Builder(MineActivity.this)
                        .setOnImageSelectedListener(new HolyBottomPicker.OnImageSelectedListener() {
                            @Override
                            public void onImageSelected(Uri uri) {
                                // Oval crop with a fixed aspect ratio; the crop screen returns
                                // through onActivityResult.
                                CropImage.activity(uri)
                                        .setCropShape(CropImageView.CropShape.OVAL)
                                        .setFixAspectRatio(true)
                                        .start(MineActivity.this);
                            }
                        })
                        .setSelectedUriList(uriList).create();
                picker.show(getSupportFragmentManager());

            }
        });
    }

    //更新用户
    @Override
    public void doUpdateUserSuccess(UserBean userBean) {
        // A null user does nothing. On success the avatar is reloaded from the returned user,
        // replacing the local preview. The user is then saved in Stash under "user_info", set in
        // UserManager and announced with UpdateUserEvent.
        if (userBean != null) {
            ToastUtils.showToast("修改成功");
            ImageLoaderPresenter.getInstance().displayImage(this, userBean.getFaceImage(), faceImageView.getViewFaceImg());
            Stash.put("user_info", userBean);
            UserManager.getInstance().setUserBean(userBean);
            HolyManager.getDefault().post(new UpdateUserEvent());
        }
    }

    @Override
    public void doUpdateUserFail(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void doUploadUserFaceSuccess(Boolean bSuccess) {
        // The Boolean may be null; only true sends the update request, which holds the user id and
        // any nickname set earlier.
        if (bSuccess != null && bSuccess) {
            getPresenter().doUpdateUser();
        }
    }

    @Override
    public void doUploadUserFaceFail(String error) {
        ToastUtils.showToast(error);
        // After a failed upload, the local preview is replaced again by the stored user's avatar.
        UserBean userBean = UserManager.getInstance().getUserBean();
        if (userBean != null)
            ImageLoaderPresenter.getInstance().displayImage(this, userBean.getFaceImage(), faceImageView.getViewFaceImg());
    }

    private <T> void compress(List<T> paths) {
        // Flowable.just emits the whole list once. The first observeOn moves Luban's blocking
        // get() onto the IO scheduler, and the second brings the files back to the main thread for
        // the views. Compressed files are written into the directory from BusinessUtils.getPath.
        mDisposable.add(Flowable.just(paths)
                .observeOn(Schedulers.io())
                .map(selected ->
                        Luban.with(MineActivity.this)
                                .setTargetDir(BusinessUtils.getPath(MineActivity.this))
                                .load(selected)
                                .get())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    // Clearing the container also disposes any other work held in it. After this,
                    // onErrorResumeNext completes quietly, so the subscriber never sees the error.
                    mDisposable.clear();
                    ToastUtils.showToast("压缩失败");
                })
                .onErrorResumeNext(Flowable.empty())
                .subscribe(files -> {
                    // The cropped picture is previewed; the compressed file is uploaded.
                    String filePath = paths.get(0).toString();
                    // Only the first file and path are used; onActivityResult always passes a
                    // one-element list.
                    File imgFile = files.get(0);
                    getPresenter().doUpdateUser(imgFile);

                    ImageLoaderPresenter.getInstance().displayImage(this, filePath, faceImageView.getViewFaceImg());

                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check is needed because mDisposable is only created in initData.
        if (mDisposable != null)
            mDisposable.dispose();
    }
}
