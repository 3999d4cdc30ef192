/*
 * Shows the orders for one source, chosen by the "order_come" argument, as four status tabs (all,
 * pending settlement, settled, invalid) over a ViewPager. initViews inflates the title bar, maps
 * the argument to a SaleTab type, sets up the tab strip and asks the presenter to build the pages
 * for that type. It then calls loadOrderCount, which fetches per-status counts on an IO thread and
 * writes them into the tab labels on the main thread. orderCome is the state the two methods
 * share, so initViews must set it before loadOrderCount runs.
 */
package com.obdelia.honeypot.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talvalia.loopviewpagers.util.DensityUtils;
import com.obdelia.base.BaseFragment;
import com.obdelia.base.BasePresenter;
import com.obdelia.config.SaleTab;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.api.OrderApi;
import com.obdelia.honeypot.bean.OrderNumBean;
import com.obdelia.honeypot.http.BaseObserver;
import com.obdelia.honeypot.http.RetrofitFactory;
import com.obdelia.honeypot.persenter.IOrderPersenter;
import com.obdelia.honeypot.view2interface.IOrderView;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class OrderFragment extends BaseFragment<IOrderView, IOrderPersenter>
    implements IOrderView {

  /**
   * Values read from "order_come"; both initViews and loadOrderCount treat any value outside these
   * four the same way as ORDER_COME_TAOBAO.
   */
  public static final int ORDER_COME_TAOBAO = 1; // 淘宝
  public static final int ORDER_COME_JD = 2; // 京东
  public static final int ORDER_COME_PINDUODUO = 3; // 拼多多
  public static final int ORDER_COME_VIP = 4; // 唯品会

  /**
   * Stays 0 until initViews reads the arguments; 0 matches no constant, so loadOrderCount would
   * fall back to "taobao".
   */
  int orderCome;

  @BindView(R.id.tl_order_tab) QMUITabSegment tlOrderTab;
  @BindView(R.id.vp_order) ViewPager vpOrder;

  @NotNull
  @Override
  public OrderFragment getFragment() {
    return this;
  }

  @Override
  protected IOrderPersenter createPresenter() {
    return createOrderPresenter();
  }

  /**
   * Kept separate from createPresenter and protected, so a subclass can override it to supply
   * another presenter.
   */
  protected IOrderPersenter createOrderPresenter() {
    return new IOrderPersenter();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_order;
  }

  @Override
  protected int getStatusBarViewId() {
    return R.id.statusBarView;
  }

  @Override
  protected void initViews(View view, @Nullable Bundle savedInstanceState) {
    super.initViews(view, savedInstanceState);

    // A limit of 4 per side covers all four tab pages, so each page stays attached once it has
    // been created.
    vpOrder.setOffscreenPageLimit(4);

    // 初始化标题栏
    ViewStub vsTypeOrder = view.findViewById(R.id.vs_type_0);
    // Inflated before the lookups below, which expect tv_title and btn_menu to be in the
    // hierarchy.
    vsTypeOrder.inflate();

    TextView tvTitle = view.findViewById(R.id.tv_title);
    Button btnMenu = view.findViewById(R.id.btn_menu);
    btnMenu.setOnClickListener(v -> openFindOrder(v));

    tvTitle.setText(R.string.order_title);
    btnMenu.setText(R.string.find_order);
    // Hidden by default; only the final else branch (ORDER_COME_TAOBAO or an unrecognised value)
    // makes it visible.
    btnMenu.setVisibility(View.GONE);
    Bundle bundle = getArguments();
    // Without arguments nothing below runs: no tabs, no pages and no count request.
    if (bundle != null) {
      // A missing key defaults to ORDER_COME_TAOBAO; for example, order_come=2 selects SaleTab.JD
      // and leaves the menu hidden.
      orderCome = bundle.getInt("order_come", ORDER_COME_TAOBAO);

      String orderType = SaleTab.TAOBAO.getType();
      if (orderCome == ORDER_COME_JD) {
        // 京东
        orderType = SaleTab.JD.getType();

      } else if (orderCome == ORDER_COME_PINDUODUO) {
        // 拼多多
        orderType = SaleTab.PINDUODUO.getType();
      } else if (orderCome == ORDER_COME_VIP) {
        // 唯品会
        orderType = SaleTab.WEIPINHUI.getType();
      } else {
        // 淘宝
        btnMenu.setVisibility(View.VISIBLE);
      }

      tlOrderTab.setDefaultNormalColor(getResources().getColor(R.color.color_666666));
      tlOrderTab.setDefaultSelectedColor(getResources().getColor(R.color.color_f85855));
      tlOrderTab.setTabTextSize(DensityUtils.dp2px(getContext(), 13.0F));
      tlOrderTab.setHasIndicator(true);
      tlOrderTab.setIndicatorWidthAdjustContent(true);
      tlOrderTab.addTab(new QMUITabSegment.Tab("全部"));
      tlOrderTab.addTab(new QMUITabSegment.Tab("待结算"));
      tlOrderTab.addTab(new QMUITabSegment.Tab("已结算"));
      tlOrderTab.addTab(new QMUITabSegment.Tab("无效"));
      // false means the four tabs added above are kept rather than being rebuilt from the
      // adapter's titles.
      tlOrderTab.setupWithViewPager(vpOrder, false);
      tlOrderTab.setMode(1);
      tlOrderTab.notifyDataChanged();

      // 设置订单页面
      presenter.setupOrderPages(orderType);
      // Runs after the pages are set up, so the strip and pager both start on the all-orders tab
      // before the counts are requested.
      tlOrderTab.selectTab(0);
      loadOrderCount();
    }
  }

  /**
   * Navigates by route path; it is reachable only while btnMenu is visible.
   */
  private void openFindOrder(View view) {
    // 跳转到找订单 路由器
    ARouter.getInstance().build("/shop/findorder").navigation(getContext());
  }

  /**
   * Maps orderCome to the request's type string; for example, ORDER_COME_PINDUODUO (3) gives
   * "pinduoduo", and any unmatched value keeps "taobao".
   */
  public void loadOrderCount() {

    String taskType = "taobao";
    if (orderCome == ORDER_COME_TAOBAO) {
      // 淘宝
      taskType = "taobao";

    } else if (orderCome == ORDER_COME_JD) {
      // 京东
      taskType = "jd";

    } else if (orderCome == ORDER_COME_PINDUODUO) {
      // 拼多多
      taskType = "pinduoduo";
    } else if (orderCome == ORDER_COME_VIP) {
      // 唯品会
      taskType = "vip";
    }
    // The request runs on an IO thread, and the result comes back on the main thread because the
    // callback edits tab views.
    RetrofitFactory.createService(OrderApi.class)
        .getOrderStatistic(taskType)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<OrderNumBean>() {
          @Override
          protected void onSuccess(OrderNumBean data, @Nullable String msg) {
            // The response can arrive after the view binding is released and tlOrderTab has been
            // nulled; in that case it is ignored.
            if (tlOrderTab == null) {
              return;
            }
            if (data != null && data.getList() != null) {
              List<OrderNumBean.ListBean> list = data.getList();
              for (int i = 0; i < list.size(); i++) {
                OrderNumBean.ListBean listBean = list.get(i);
                // A zero count leaves a label unchanged. Status maps to tab as -2→0, 1→1, 2→2,
                // -1→3, and other statuses are ignored; for example, status 1 with count 5 sets
                // tab 1 to 待结算(5).
                if (listBean.getCount() > 0) {
                  if (listBean.getStatus() == -2) {
                    // 全部
                    tlOrderTab.getTab(0).setText("全部(" + listBean.getCount() + ")");
                  } else if (listBean.getStatus() == 1) {
                    // 待结算
                    tlOrderTab.getTab(1).setText("待结算(" + listBean.getCount() + ")");
                  } else if (listBean.getStatus() == 2) {
                    // 已结算
                    tlOrderTab.getTab(2).setText("已结算(" + listBean.getCount() + ")");
                  } else if (listBean.getStatus() == -1) {
                    // 无效
                    tlOrderTab.getTab(3).setText("无效(" + listBean.getCount() + ")");
                  }
                }
              }
              // Label changes made through getTab appear only after the strip is refreshed.
              tlOrderTab.notifyDataChanged();
            }
          }

          // Failures are ignored, so the labels stay without counts.
          @Override
          protected void onRequestFailed(int code, @Nullable String msg) {

          }
        });
  }

  @NotNull
  @Override
  public ViewPager getViewPager() {
    return vpOrder;
  }

  /**
   * The view binding wires btn_back to this method, which hands the tap to the activity's back
   * handling.
   */
  @OnClick(R.id.btn_back) void back() {
    getActivity().onBackPressed();
  }
}
