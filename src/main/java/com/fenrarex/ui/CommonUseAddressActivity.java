/*
 * Manages the user's saved addresses in a pull-to-refresh list. One of the loading, error, empty
 * or list pages is shown according to viewState. The header icons switch between normal, edit and
 * delete modes, and the adapter is told to redraw whenever the mode changes. Adding opens
 * addAddressActivity with request code 100. onActivityResult either appends a new item, using
 * addressStrings to reject duplicates, or overwrites the item at the returned edit position.
 * onResume clears the list and reloads it through AddressListTask unless the last add result set
 * fromAddAddress.
 */
package com.fenrarex.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zx.traveler.R;
import com.zx.traveler.bean.SelectCarContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.view.PullChangeListener;
import com.zx.traveler.view.PullFooterListener;
import com.zx.traveler.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CommonUseAddressActivity extends BaseActivity implements
        OnClickListener, OnItemClickListener, PullFooterListener,
        PullChangeListener {
    // 页面控件
    private FrameLayout errorPage, loadingPage, emptyPage;
    private ListView addressList;
    AddressAdapter2 adapter;
    PullToRefreshView pullToRefresh;
    private ImageView backIcon, deleteIcon, addIcon, editIcon;
    private Button addButton;
    private TextView titleText;
    // 页面属性
    private int pageNum = 1;
    boolean enabled = true;
    /**
     * 地址
     */

    String addressType;
    private String address;
    private String detailAddress;
    private String editAddress;
    private String editDetailAddress;
    private String[] editAddressParts;
    private int editPosition;
    /**
     * Updated only when a request-100 result comes back as RESULT_OK. While true, onResume skips
     * the reload, so locally appended items stay on screen.
     */
    private boolean fromAddAddress;
    /**
     * addressItems backs the adapter. addressStrings holds each added address as a space-joined
     * key and is used only for the duplicate check on add.
     */
    LinkedList<SelectCarContentItemBean> addressItems = new LinkedList<>();
    public List<String> addressStrings = new ArrayList<>();
    /**
     * 状态栏的显示状态
     */
    int modeNormal = 3;
    int modeEdit = 4;

    int modeDelete = 5;// 删除模式
    private int modeOther = 6;


    // 当前的显示状态
    int mode = modeNormal;

    // 界面状态
    int viewState = 0;

    // 0：默认 1：初始加载
    // 3：错误状态页面 4：父视图为空的显示页面 5：主页面显示list

    /**
     * 控制不同页面状态的显示隐藏
     */
    final void onComplete() {

        // Loading shows for states 0 and 1, and each other page shows only for its own state.
        // State 2 therefore hides every page. INVISIBLE keeps each page's layout space.
        loadingPage
                .setVisibility(viewState == 0 || viewState == 1 ? View.VISIBLE
                        : View.INVISIBLE);

        errorPage.setVisibility(viewState == 3 ? View.VISIBLE : View.INVISIBLE);

        emptyPage.setVisibility(viewState == 4 ? View.VISIBLE : View.INVISIBLE);

        addressList.setVisibility(viewState == 5 ? View.VISIBLE
                : View.INVISIBLE);
    }

    /**
     * 删除地址
     */
    void deleteAddress(long id) {
        // The row id is handed to DeleteRoadTask, and the task is started right away.
        new DeleteRoadTask(this, this, id).start();

    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // 页面控件
        errorPage = (FrameLayout) findViewById(R.id.pageError);
        loadingPage = (FrameLayout) findViewById(R.id.pageLoading);
        emptyPage = (FrameLayout) findViewById(R.id.pageEmpty);
        addressList = (ListView) findViewById(R.id.myXlistview);
        errorPage.setOnClickListener(this);
        // 状态栏
        backIcon = (ImageView) findViewById(R.id.iv_go_back);
        addIcon = (ImageView) findViewById(R.id.addIV);
        editIcon = (ImageView) findViewById(R.id.editIV);
        deleteIcon = (ImageView) findViewById(R.id.deleteIV);

        // 增加地址按钮
        addButton = (Button) findViewById(R.id.bt_add_address);

        titleText = (TextView) findViewById(R.id.titleTV);
        adapter = new AddressAdapter2(this);
        addressList.setAdapter(adapter);


        // 下拉刷新
        pullToRefresh = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
        // The activity receives both the header and the footer callbacks. Each one schedules its
        // runnable 1000 ms later on the refresh view.
        pullToRefresh.setHeaderRefreshListener(this);
        pullToRefresh.setFooterRefreshListener(this);
        addressList.setOnItemClickListener(this);
    }

    /**
     * 加载地址列表
     */
    void loadAddresses(int m) {
        // Every caller shown here passes 0: the first load in onResume and the retry from the
        // error page.
        new AddressListTask(this, this, m).start();
    }

    /**
     * 退出编辑模式
     */
    private void exitEditMode() {
        // This restores all three header icons no matter which mode was active, then redraws the
        // rows for normal mode.
        mode = modeNormal;
        editIcon.setVisibility(View.VISIBLE);
        addIcon.setVisibility(View.VISIBLE);
        deleteIcon.setVisibility(View.VISIBLE);

        adapter.notifyDataSetChanged();
    }

    /**
     * The confirm listener receives the row position and the dialog. Cancel only dismisses the
     * dialog.
     */
    public void showDeleteDialog(final int position) {

        final Dialog dialog = new Dialog(this,
                R.style.theme_dialog_common);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.r_okcanceldialogview);
        TextView title = ((TextView) dialog.findViewById(R.id.dialog_title));
        title.setText("警告");
        ((TextView) dialog.findViewById(R.id.dialog_message)).setText("确定要删除吗？");
        ((Button) dialog.findViewById(R.id.ok)).setText("确定");
        ((Button) dialog.findViewById(R.id.cancel)).setText("取消");
        ((Button) dialog.findViewById(R.id.cancel))
                .setOnClickListener(new DismissDialogListener(this, dialog));
        // 删除一项
        ((Button) dialog.findViewById(R.id.ok))
                .setOnClickListener(new DeleteAddressListener(this, position,
                        dialog));
        dialog.show();

    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        pullToRefresh.postDelayed(new RefreshAddressRunnable(this), 1000);
    }

    @Override
    public void onPullChanged(PullToRefreshView view) {
        pullToRefresh.postDelayed(new LoadMoreAddressRunnable(this), 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 || requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {

                // Activity.RESULT_OK is -1, so the add (1) and edit (2) result codes below never
                // change this flag.
                fromAddAddress = data
                        .getBooleanExtra("isComFromAddAddress", false);
            }
        }
        // Result code 1 means an address was added. KEY is split on single spaces into province,
        // region, optional county and optional road.
        if (requestCode == 100 && resultCode == 1) {
            AppLog.error("CommonUseAddressActivity", "onActivityResult.........");
            SelectCarContentItemBean item = new SelectCarContentItemBean();
            address = data.getStringExtra("KEY");
            if (!"".equals(address)) {
                String[] split = address.split(" ");
                detailAddress = data.getStringExtra("DETAILADDRESSKEY");

                // With no detail address, the key is the first three parts, or the first two. For
                // example, "P R C" gives key "P R C" and county C, while "P R" gives county "".
                if(TextUtils.isEmpty(detailAddress)){
                    String temp = "";
                    if (split.length == 3) {
                        temp = (split[0] + " " + split[1] + " " + split[2]).trim();
                    } else temp = (split[0] + " " + split[1]).trim();
                    if (addressStrings.contains(temp)) {
                        Toast.makeText(getApplicationContext(), "该地址已存在", Toast.LENGTH_SHORT).show();
                    } else {
                        addressStrings.add(temp);
                        if (split.length == 3) {
                            item.setSourceCountyName(split[2]);
                        } else {
                            item.setSourceCountyName("");
                        }
                        item.setSourceProvinceName(split[0]);
                        item.setSourceRegionName(split[1]);
                        addressItems.add(item);
                        Toast.makeText(getApplicationContext(), "增添成功", Toast.LENGTH_SHORT).show();
                        viewState = 5;
                        onComplete();

                    }
                }else{
                    // With a detail address and four parts, for example "P R C Road", the county
                    // is C and the road is Road. With three parts, "P R Road" gives road Road and
                    // a blank county.
                    String temp1 = "";
                    if (split.length == 4) {
                        temp1 = (split[0] + " " + split[1] + " " + split[2] + " " + split[3]);
                    }
                    else{
                        temp1 =(split[0] + " " + split[1] + " " + split[2] );
                    }

                    // Duplicate detection is an exact string match against earlier keys, so a
                    // differently split address counts as new.
                    if (addressStrings.contains(temp1)) {
                        Toast.makeText(getApplicationContext(), "该地址已存在", Toast.LENGTH_SHORT).show();
                    }else {
                        addressStrings.add(temp1);
                        if(split.length ==4){
                            item.setSourceCountyName(split[2]);
                            item.setRoadDel(split[3]);
                        }else{
                            item.setRoadDel(split[2]);
                            item.setSourceCountyName("");
                        }
                        item.setSourceProvinceName(split[0]);
                        item.setSourceRegionName(split[1]);
                        addressItems.add(item);
                        Toast.makeText(getApplicationContext(), "增添成功", Toast.LENGTH_SHORT).show();
                        // The list page is forced visible because the first added item may replace
                        // the empty page.
                        viewState = 5;
                        onComplete();
                    }
                }
                // The adapter is redrawn even when the address was rejected as a duplicate.
                adapter.notifyDataSetChanged();
            }
        } else if (requestCode == 100 && resultCode == 2) {//编辑
            editAddress = data.getStringExtra("EDITRESULTKEY");

            AppLog.error("TAG", "editAddress-----" + editAddress);
            editDetailAddress = data.getStringExtra("EDITDETAILADDRESSKEY");

            AppLog.error("TAG", "editDetailAddress-----" + editDetailAddress);
            editAddressParts = editAddress.split(" ");
            editPosition = data.getIntExtra("EDITPOSITION", -1);
            AppLog.error("TAG", "editPosition---------++++++++++" + editPosition);
            SelectCarContentItemBean currentItem = addressItems.get(editPosition);
            // Without a detail address, three parts replace province, region and county and clear
            // the road. Two parts leave the county unchanged. Four or more parts change nothing.
            if(TextUtils.isEmpty(editDetailAddress)){//判断详细地址是否存在

                if (editAddressParts.length == 3) {
                    currentItem.setSourceProvinceName(editAddressParts[0]);
                    currentItem.setSourceRegionName(editAddressParts[1]);
                    currentItem.setSourceCountyName(editAddressParts[2]);
                    currentItem.setRoadDel("");
                } else if (editAddressParts.length < 3) {
                    currentItem.setSourceProvinceName(editAddressParts[0]);
                    currentItem.setSourceRegionName(editAddressParts[1]);
                    currentItem.setRoadDel("");
                }
            }else { //详细地址存在
                // With a detail address, four parts set the county and the road. Otherwise the
                // third part becomes the road and the county keeps its old value, unlike the add
                // path, which blanks it.
                if (editAddressParts.length == 4) {
                    currentItem.setSourceCountyName(editAddressParts[2]);
                    currentItem.setRoadDel(editAddressParts[3]);
                } else {
                    currentItem.setRoadDel(editAddressParts[2]);
                }
                currentItem.setSourceProvinceName(editAddressParts[0]);
                currentItem.setSourceRegionName(editAddressParts[1]);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves edit or delete mode and only closes the screen from normal mode.
        if (mode != modeNormal) {
            exitEditMode();
        } else {
            finish();
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.pageError:
                // Retrying from the error page resets to the first page and shows the loading page
                // before reloading.
                pageNum = 1;
                viewState = 1;
                onComplete();
                loadAddresses(0);
                break;

            case R.id.addIV:
                // The header add icon and the bottom add button start the same screen with the
                // same extra and request code, so both results are handled alike.
                Intent addIntent = new Intent(getApplicationContext(),
                        addAddressActivity.class);
                addIntent.putExtra("currentState", "ADDADDRESS");
                startActivityForResult(addIntent, 100);
                break;
            case R.id.editIV:

                // Edit mode can be entered only from normal mode. In delete mode this branch does
                // nothing.
                if (mode == modeNormal) {
                    mode = modeEdit;
                    deleteIcon.setVisibility(View.GONE);
                    addIcon.setVisibility(View.GONE);

                    adapter.notifyDataSetChanged();
                }  else if (mode == modeEdit) {
                    exitEditMode();
                }
                break;
            case R.id.deleteIV:

                // Delete mode mirrors edit mode. It hides the other two icons on entry and
                // restores them through exitEditMode on the second tap.
                if (mode == modeNormal) {
                    mode = modeDelete;
                    editIcon.setVisibility(View.GONE);
                    addIcon.setVisibility(View.GONE);

                    adapter.notifyDataSetChanged();
                } else if (mode == modeDelete) {
                    exitEditMode();
                }
                break;

            case R.id.iv_go_back:
            case R.id.titleTV:
                if (mode != modeNormal) {
                    exitEditMode();
                } else {
                    finish();
                }
                break;

            case R.id.bt_add_address:
                // 跳转添加地址页面
                Intent addIntent1 = new Intent(getApplicationContext(),
                        addAddressActivity.class);
                addIntent1.putExtra("currentState", "ADDADDRESS");
                startActivityForResult(addIntent1, 100);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        initViews();
        backIcon.setOnClickListener(this);
        titleText.setOnClickListener(this);
        addButton.setOnClickListener(this);
        addIcon.setOnClickListener(this);
        deleteIcon.setOnClickListener(this);
        editIcon.setOnClickListener(this);
        // AppConfig.currentVersion 1 maps to "21", and any other value maps to "22".
        if(AppConfig.currentVersion ==1){
            addressType ="21";
        }else{
            addressType ="22";
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    }

    @Override
    protected void onResume() {
        // The reload runs before super.onResume. It clears addressItems first so the list does not
        // show stale rows while the task runs.
        if (!fromAddAddress){
            AppLog.error("CommonUseAddressActivity", "onResume is start.....");
            addressItems.clear();
            adapter.notifyDataSetChanged();
            loadAddresses(0);
        }

        super.onResume();
    }



}
