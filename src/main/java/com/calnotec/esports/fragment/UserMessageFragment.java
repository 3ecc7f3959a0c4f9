/*
 * Lists the current user's messages in a paged, pull-to-refresh list on a white background.
 * initView wires the MessageAdapter into a HolyRefreshLoadView, whose loader calls
 * UserMessagePresenter.doGetUserMessage. initData puts the logged-in user's id into the request
 * before the first load. Each successful page also posts an UpdateUserEvent through HolyManager
 * before the list is updated.
 */
package com.calnotec.esports.fragment;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.load.HolyRefreshLoadView;
import com.belnorex.base.manager.HolyManager;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseFragment;
import com.calnotec.esports.bean.MessageBean;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.event.UpdateUserEvent;
import com.calnotec.esports.game_square.adapter.MessageAdapter;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.model.IUserMessageModel;
import com.calnotec.esports.presenter.UserMessagePresenter;
import com.calnotec.esports.proxy.refresh.RefreshLoader;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.view_refresh_recyclerview)
public class UserMessageFragment extends ESportsBaseFragment<UserMessagePresenter> implements IUserMessageModel.IUserMessageModelListener {

    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;
    private MessageAdapter messageAdapter;
    private HolyRefreshLoadView iLoad;

    public static UserMessageFragment newInstance() {
        UserMessageFragment newFragment = new UserMessageFragment();
        return newFragment;
    }

    @Override
    protected void initView(View parentView) {
        super.initView(parentView);
        messageAdapter = new MessageAdapter(new ArrayList<MessageBean>());

        rlvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlvContent.setBackground(new ColorDrawable(ContextCompat.getColor(getActivity(),R.color.color_white)));
        iLoad = new HolyRefreshLoadView(rlvContent, layoutRefresh, messageAdapter);
        // This loader wraps the user message request, not a generic page request, so the user id
        // set in initData goes out with every page.
        iLoad.setRefreshLoad(new RefreshLoader(getPresenter().getUserMessageRequest()) {
            @Override
            public void onLoad() {
                getPresenter().doGetUserMessage();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The id must be in the request before onLoadFirst, or the first fetch goes out without
        // it. It is read from UserManager once, at this moment.
        getPresenter().getUserMessageRequest().setUserId(UserManager.getInstance().getUserId());
        iLoad.getRefreshLoad().onLoadFirst();
    }

    @Override
    public void doGetUserMessageSuccess(PageCallBack<List<MessageBean>> iPageImpl) {
        // This event is posted on every successful page, later pages included, and always before
        // iLoad updates the list.
        HolyManager.getDefault().post(new UpdateUserEvent());
        iLoad.onLoadSuccess(iPageImpl);
    }

    @Override
    public void doGetUserMessageFail(String errMessage) {
        iLoad.onLoadFail(errMessage);
    }
}
