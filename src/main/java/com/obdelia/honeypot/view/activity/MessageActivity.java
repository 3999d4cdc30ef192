/*
 * Shows the message list screen with its edit controls and hands list behaviour to the
 * IMessagePersenter that createPresenter builds. onCreate inflates the title-bar stub and wires
 * the menu button and the select-all box. The menu button flips editMode, shows or hides the
 * delete bar and passes the new mode to the presenter, while the select-all box forwards its
 * state. The presenter can reach the list and the activity through getRecyclerView and
 * getActivity.
 */
package com.obdelia.honeypot.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdelia.base.BasePresenter;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.base.BaseActivity;
import com.obdelia.honeypot.persenter.IMessagePersenter;
import com.obdelia.honeypot.view2interface.IMessageView;

import org.jetbrains.annotations.NotNull;

/**
 * 消息列表
 */
public class MessageActivity extends BaseActivity implements IMessageView {

    @BindView(R.id.rv_message)
    RecyclerView rvMessage;
    @BindView(R.id.cb_message_all)
    CheckBox cbMessageAll;
    @BindView(R.id.btn_message_delete)
    Button btnMessageDelete;
    @BindView(R.id.fl_message_menu)
    FrameLayout flMessageMenu;

    /**
     * Starts false to match the edit label set in onCreate; only onMenuClick flips it.
     */
    private boolean editMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewStub viewStub = findViewById(R.id.vs_type_0);
        viewStub.inflate();
        TextView textView = (TextView) findViewById(R.id.tv_title);
        Button menuButton = findViewById(R.id.btn_menu);
        menuButton.setVisibility(View.VISIBLE);
        menuButton.setText(R.string.edit);
        // The lambda captures the local menuButton so onMenuClick can relabel it without a field.
        menuButton.setOnClickListener(v -> onMenuClick(menuButton, v));
        cbMessageAll.setOnCheckedChangeListener((buttonView, isChecked) -> onAllCheckedChanged(buttonView, isChecked));
        textView.setText(R.string.message_title);
    }

    private void onMenuClick(Button menuButton, View view) {
        editMode = !editMode;
        if (editMode) {
            menuButton.setText(R.string.success);
            flMessageMenu.setVisibility(View.VISIBLE);
        } else {
            menuButton.setText(R.string.edit);
            flMessageMenu.setVisibility(View.GONE);
        }
        ((IMessagePersenter) presenter).setEditMode(editMode);
    }

    /**
     * Only forwards the new checked state to the presenter; no row data is touched here.
     */
    private void onAllCheckedChanged(CompoundButton buttonView, boolean check) {
        ((IMessagePersenter) presenter).selectAll(check);
    }


    /**
     * Bound to the delete button but has an empty body, so a click does nothing in this activity.
     */
    @OnClick(R.id.btn_message_delete)
    public void onClick() {
    }

    @OnClick(R.id.btn_back)
    void back() {
        finish();
    }

    @NotNull
    @Override
    public RecyclerView getRecyclerView() {
        return rvMessage;
    }

    /**
     * intent.getAction() must not be null, because a switch on a null String throws
     * NullPointerException. Both branches leave the intent unhandled.
     */
    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        switch (intent.getAction()) {
            case "message_change":

                break;
            default:
                break;

        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @NotNull
    @Override
    public MessageActivity getActivity() {
        return this;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    protected int getStatusBarViewId() {
        return R.id.statusBarView;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * createPresenter calls this protected factory, so a subclass can supply another presenter by
     * overriding it.
     */
    protected IMessagePersenter newPresenter() {
        return new IMessagePersenter();
    }
}
