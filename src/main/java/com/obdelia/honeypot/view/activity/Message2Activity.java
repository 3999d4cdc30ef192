/*
 * Shows stored messages in a list where each row can be swiped to delete or, in edit mode,
 * selected for a batch delete. onCreate loads every MessageBean from the local database off the
 * main thread, and loadMessages then builds the MessageAdapter and wires row taps and the swipe
 * delete button. The title-bar menu button toggles editMode, which shows the bottom delete bar and
 * switches the adapter between swipe and select display. The select-all box and the delete button
 * then act on the adapter's list. messageAdapter stays null until the load finishes, so every
 * handler that touches it depends on that order.
 */
package com.obdelia.honeypot.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.obdelia.base.BasePresenter;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.base.BaseActivity;
import com.obdelia.honeypot.bean.MessageBean;
import com.obdelia.honeypot.dao.DataBaseUtils;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 消息列表
 */
@Route(path = "/shop/message")
public class Message2Activity extends BaseActivity {

    @BindView(R.id.rv_message)
    RecyclerView rvMessage;
    @BindView(R.id.cb_message_all)
    CheckBox cbMessageAll;
    @BindView(R.id.btn_message_delete)
    Button btnMessageDelete;
    @BindView(R.id.fl_message_menu)
    FrameLayout flMessageMenu;
    /**
     * Created in loadMessages once the database query returns, and null before that.
     */
    MessageAdapter messageAdapter;
    /**
     * Title-bar button from the inflated stub; it is hidden or made invisible whenever the list is
     * empty.
     */
    Button menuButton;
    /**
     * Placeholder inflated with no parent and handed to the adapter as its empty view.
     */
    View emptyView;
    /**
     * True while rows show selection indicators instead of swipe menus; only onMenuClick flips it.
     */
    private boolean editMode;


    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        emptyView = View.inflate(this, R.layout.empty_empty,null);
        ViewStub viewStub = (ViewStub) findViewById(R.id.vs_type_0);
        // The title and menu views looked up next exist only after the stub is inflated, so this
        // must come first.
        viewStub.inflate();
        TextView textView = (TextView) findViewById(R.id.tv_title);
        menuButton = findViewById(R.id.btn_menu);
        menuButton.setText(R.string.edit);
        menuButton.setOnClickListener(v -> onMenuClick(v));
        cbMessageAll.setOnCheckedChangeListener((buttonView, isChecked) -> onAllCheckedChanged(buttonView,isChecked));
        textView.setText(R.string.message_title);
        Observable.create(new  ObservableOnSubscribe<List<MessageBean>>(){



                    @Override
                    public void subscribe(ObservableEmitter<List<MessageBean>> e) throws Exception {
                        // Newest first by the "data" column. It runs on Schedulers.io() and the
                        // result is handled on the main thread.
                        List<MessageBean> messages = DataBaseUtils.getInstance().getDatabase().messageDao().getAllMessagesOrderedDesc("data");
                        e.onNext(messages);
                        e.onComplete();
                    }
                }
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(

                            new Consumer<List<MessageBean>>(){

                                @Override
                                public void accept(List<MessageBean> db) throws Exception {
                                    // A null or empty result keeps the menu button invisible, so
                                    // edit mode cannot be entered on an empty list.
                                    if (db == null || db.isEmpty()) {
                                        menuButton.setVisibility(View.INVISIBLE);
                                    }else {
                                        menuButton.setVisibility(View.VISIBLE);
                                    }
                                    loadMessages(db);
                                    // The empty view can only be attached after loadMessages has
                                    // created the adapter; with no rows, the placeholder is shown
                                    // in their place.
                                    messageAdapter.setEmptyView(emptyView);
                                }
                            }
                );
    }

    /**
     * Clicks that arrive before the load has created the adapter are ignored, so editMode never
     * gets out of step with what the adapter shows.
     */
    private void onMenuClick(View view) {
        if (messageAdapter == null) {
            return;
        }
        editMode = !editMode;
        if (editMode) {
            ((Button)(view)).setText(R.string.success);
            flMessageMenu.setVisibility(View.VISIBLE);
        } else {
            ((Button)(view)).setText(R.string.edit);
            flMessageMenu.setVisibility(View.GONE);
        }
        setEditMode(editMode);
    }

    /**
     * Marks every row selected or unselected and relabels the box to match. It reads
     * messageAdapter, so it needs the load to have finished. A full redraw follows because any
     * row's indicator may change.
     */
    private void onAllCheckedChanged(CompoundButton buttonView, boolean check) {
        List<MessageBean> data = messageAdapter.getData();
        if (check) {
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setSelect(true);
            }
            cbMessageAll.setText("清空");
        } else {
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setSelect(false);
            }
            cbMessageAll.setText("全选");
        }
        messageAdapter.notifyDataSetChanged();
    }


    /**
     * Deletes every selected row from both the database and the list. The loop walks the adapter's
     * list while removing from a separate copy, so the loop's indices stay valid. For example,
     * with three rows where only the second is selected, the copy ends holding the first and
     * third. Each database delete runs on the thread that handles the click.
     */
    @OnClick(R.id.btn_message_delete)
    public void onClick() {
        List<MessageBean> data = messageAdapter.getData();
        List<MessageBean> datas = new ArrayList<>();
        datas.addAll(data);
        for (int i=0;i<data.size();i++) {
            if (data.get(i).isSelect()){
                // remove(Object) drops the first element in the copy that equals this bean.
                datas.remove(data.get(i));
                DataBaseUtils.getInstance().getDatabase().messageDao().delete(data.get(i));
            }
        }
        messageAdapter.setNewData(datas);
        // When nothing is left, the placeholder is shown and both the menu button and the delete
        // bar are hidden.
        if (datas.isEmpty()){
            messageAdapter.setEmptyView(emptyView);
            menuButton.setVisibility(View.GONE);
            flMessageMenu.setVisibility(View.GONE);
        }
    }





    @OnClick(R.id.btn_back)
    void back() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    /**
     * Builds the adapter over the loaded list and attaches it to rvMessage; each call also adds
     * another divider decoration to the same view.
     */
    private void loadMessages(List<MessageBean> messageBeans) {
        messageAdapter = new MessageAdapter(R.layout.item_meesage, messageBeans);
        rvMessage.setLayoutManager(new LinearLayoutManager(this));
        rvMessage.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        messageAdapter.bindToRecyclerView(rvMessage);
        // A tap anywhere on a row flips that row's selection flag and redraws the whole list.
        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Logger.e("点击了");
                boolean select = ((MessageBean) messageAdapter.getData().get(position)).isSelect();
                ((MessageBean) messageAdapter.getData().get(position)).setSelect(!select);
                messageAdapter.notifyDataSetChanged();
            }
        });
        // Receives clicks on the child views that bindItem registers: the swipe menu's delete
        // button and the row content.
        messageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The swipe menu is closed before the row goes. The bean is read before
                // remove(position) because after the removal that index holds the next row.
                if (view.getId() == R.id.right) {
                    ((EasySwipeMenuLayout) adapter.getViewByPosition(position, R.id.es_message)).resetStatus();
                    MessageBean messageBean = (MessageBean) messageAdapter.getData().get(position);
                    messageAdapter.remove(position);
                    DataBaseUtils.getInstance().getDatabase().messageDao().delete(messageBean);
                    // Removing the last row shows the placeholder and hides the edit controls, as
                    // the batch delete does.
                    if (messageAdapter.getData().isEmpty()){
                        messageAdapter.setEmptyView(emptyView);
                        menuButton.setVisibility(View.GONE);
                        flMessageMenu.setVisibility(View.GONE);
                    }
                } else if (view.getId() == R.id.content) {
                    boolean select = ((MessageBean) messageAdapter.getData().get(position)).isSelect();
                    ((MessageBean) messageAdapter.getData().get(position)).setSelect(!select);
                    messageAdapter.notifyDataSetChanged();
                }
            }
        });
    }



    /**
     * Passing !editMode makes the adapter's editable flag equal to editMode, because setSwipeMode
     * negates its argument. For example, entering edit mode calls setSwipeMode(false), which sets
     * editable to true. Entering edit mode also clears every selection; leaving it keeps them.
     */
    private void setEditMode(boolean editMode) {
        messageAdapter.setSwipeMode(!editMode);
        if (editMode) {
            List<MessageBean> messageBeanList = messageAdapter.getData();
            for (int i = 0; i < messageBeanList.size(); i++) {
                ((MessageBean) messageAdapter.getData().get(i)).setSelect(false);
            }
            messageAdapter.notifyDataSetChanged();
        }
    }



    /**
     * Binds MessageBean rows and switches each row between swipe-to-delete and selection display
     * according to editable.
     */
    class MessageAdapter extends BaseQuickAdapter {

        public Map<Integer, Boolean> selectionMap;

        /**
         * 是否可以编辑
         */
        boolean editable;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindItem(helper, (MessageBean) item);
        }

        public MessageAdapter(int layoutResId, @Nullable List<MessageBean> data) {
            super(layoutResId, data);
        }


        /**
         * Each bind first resets the swipe menu, because a recycled row view may still be open
         * from an earlier item. In editable mode both swipe directions are off and the selection
         * indicator is shown. Otherwise only left swipe is allowed and the indicator is hidden.
         */
        protected void bindItem(BaseViewHolder holder, MessageBean item) {
            View seleteView = holder.getView(R.id.sel_iv);
            EasySwipeMenuLayout easySwipeMenuLayout = (EasySwipeMenuLayout) holder.getView(R.id.es_message);
            easySwipeMenuLayout.resetStatus();
            if (editable) {
                easySwipeMenuLayout.setCanLeftSwipe(false);
                easySwipeMenuLayout.setCanRightSwipe(false);
                seleteView.setVisibility(View.VISIBLE);
            } else {
                easySwipeMenuLayout.setCanLeftSwipe(true);
                easySwipeMenuLayout.setCanRightSwipe(false);
                seleteView.setVisibility(View.GONE);
            }
            seleteView.setSelected(item.isSelect());
            // Registering these ids is what sends clicks on them to the activity's child-click
            // listener.
            holder.addOnClickListener(R.id.right).addOnClickListener(R.id.content);
            holder
                    .setText(R.id.tv_message_title, item.getCategory())
                    .setText(R.id.tv_message_content, item.getContent())
                    .setText(R.id.tv_message_time, dateFormat.format(new Date(item.getCreateDate())));
        }

        /**
         * Stores the inverse of its argument, then redraws every row so that bindItem applies the
         * new mode.
         */
        public void setSwipeMode(boolean editable) {
            this.editable = !editable;
            notifyDataSetChanged();
        }

    }
}
