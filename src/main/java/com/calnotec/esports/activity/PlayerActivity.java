/*
 * Plays one video from the URL in its intent with ExoPlayer and offers a share dialog from the
 * header's right icon. startActivity packs the URL, title and event id into extras, and initIntent
 * reads them back. initView then builds a progressive media source, prepares the player and starts
 * playback. onPause and onResume keep the play state across pauses, and onDestroy releases the
 * player.
 */
package com.calnotec.esports.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.utils.AppUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.weiget.dialog.ShareDialog;

@ContentView(R.layout.act_player)
public class PlayerActivity extends ESportsBaseActivity {

    @ViewInject(R.id.player_view)
    private PlayerView playerView;
    private SimpleExoPlayer player;
    /**
     * Starts true, so a resume before any pause keeps playback running; onPause stores the
     * player's state here.
     */
    private boolean playWhenResumed = true;
    private String uri;
    private int id;


    public static void startActivity(Context context, int id, String title, String uri) {
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra("web_url", uri);
        intent.putExtra("title", title);

        intent.putExtra("eventId", id);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        uri = getIntent().getStringExtra("web_url");
        // The event id defaults to 0 when the extra is missing; it is used only in the share link.
        id = getIntent().getIntExtra("eventId", 0);

        setTitle(AppUtils.getString(getIntent().getStringExtra("title")));
    }

    @Override
    protected void initView() {
        super.initView();
        // initView depends on uri having been read from the intent; the user agent built from the
        // package name goes with the media requests.
        DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, getPackageName()));
        // 这是准备要播放的视频
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(defaultDataSourceFactory).createMediaSource(Uri.parse(uri));
        // 创建一个默认的 SimpleExoPlayer
        player = new SimpleExoPlayer.Builder(this).build();
        playerView.setPlayer(player);

        // 设置播放器为已准备的状态
        player.prepare(mediaSource);
        player.setPlayWhenReady(true);

        viewBaseHead.getIvRight().setImageResource(R.mipmap.ic_share);
        viewBaseHead.getIvRight().setVisibility(View.VISIBLE);
    }

    private ShareDialog shareDialog;

    @Override
    @OnClick(R.id.viewTitle_iv_right)
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.viewTitle_iv_right) {
            // The share dialog is built once, with a link that embeds the event id (videoId=7 for
            // id 7), and reused on later clicks.
            if (shareDialog == null) {
                shareDialog = new ShareDialog(this);
                shareDialog.setText("http://www.esports-portal.example/video/index.html?videoId=" + id);
                shareDialog.setTitle("示例电竞中心邀您共享乐钻生态");
                shareDialog.setContent("乐钻区块正在火热进行中，立即注册平台用户，共享乐钻生态价值。");
                shareDialog.setShareInterface(new ShareDialog.ShareInterface() {
                    @Override
                    public void doShare() {

                    }
                });
            }
            shareDialog.show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        playerView.onPause();
        if (player != null) {
            // Remembers whether playback was running before pausing it, so onResume restores that
            // state instead of always playing.
            playWhenResumed = player.getPlayWhenReady();
            player.setPlayWhenReady(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        playerView.onResume();
        if (player != null)
            player.setPlayWhenReady(playWhenResumed);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing frees the player's decoders and other resources; the player can't be used
        // after this.
        if (player != null)
            player.release();
    }
}
