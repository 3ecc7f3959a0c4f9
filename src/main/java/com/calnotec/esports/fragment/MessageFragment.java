/*
 * Creates a message tab whose screen comes entirely from the frg_message layout declared on the
 * class.
 */
package com.calnotec.esports.fragment;

import com.belnorex.base.ioc.annotation.ContentView;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseFragment;

/**
 * 消息 Fg
 */
@ContentView(R.layout.frg_message)
public class MessageFragment extends ESportsBaseFragment {
    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

}
