/*
 * Lets the user invite phone contacts, either by picking them from a list or by typing a number.
 * onCreate finds the views, reads the device contacts into contacts and sorts them with
 * ContactNameComparator. It then shows them through ContactAdapter, with InviteSearchWatcher
 * filtering on the search field and a letter sidebar. Tapping the OK icon opens a confirm dialog
 * only when selectedMap is non-empty. The phone button opens a number-entry dialog. When the
 * "isComFromGoodsSource" extra is true, the phone-invite and invite layouts are hidden.
 */
package com.fenrarex.ui;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zx.traveler.R;
import com.zx.traveler.match.ContactBean;
import com.zx.traveler.match.contact.InviteManager;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.view.sidelistview.PinyinUtil;
import com.zx.traveler.view.sidelistview.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 邀请朋友界面
 * 
 * 
 */
public class InviteFriendActivity extends BaseActivity {

    /**
     * The column order sets the cursor indexes used below: 0 is the display name and 1 is the
     * number.
     */
    private static final String[] CONTACT_PROJECTION = new String[] {
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.PHOTO_ID,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID
    };

    // 界面
    private RelativeLayout phoneInviteLayout;
    private LinearLayout inviteLayout;

    /**
     * Taken from the "isComFromGoodsSource" extra in onCreate; true hides the phone-invite and
     * invite layouts.
     */
    boolean isFromGoodsSource = false;
    
    /** 是否可以邀请 */
    private boolean isInvitable;

    /** 左侧平行控件 */
    private LinearLayout backLayout;

    InviteManager inviteManager;
    private ImageView okIV;

    /** 顶部标题栏返回按钮 */
    private ImageView backButton;

    /** dialog 中 通过手机号码输入框邀请 */
    private Button phoneInviteButton;

    /** 清空text按钮 */
    private ImageButton clearButton;

    EditText inviteEdit;
    TextView inviteCountTV;

    EditText phoneEdit;

    private SideBar sideBar;
    private TextView curAlphaTV;

    String searchKey;

    ListView inviteListView;

    /**
     * Set to true each time the OK icon is tapped, before the selection is checked.
     */
    boolean isSelectedFlag = false;

    /**
     * Tracks the current picks; the OK handler checks its size. It is created in onCreate and is
     * null before that.
     */
    Map<String, String> selectedMap;

    Map<String, String> contactMap;

    String selectedKey;

    Dialog dialog;

    /**
     * Filled once by onComplete, then sorted in onCreate before the adapter reads it.
     */
    List<ContactBean> contacts = new ArrayList<ContactBean>();

    ContactAdapter adapter = null;

    /**
     * Reset to false on every OK tap, before the confirm dialog can open.
     */
    boolean isInviting = false;

    /**
     * Built with this activity at field initialisation and attached to inviteEdit in initViews.
     */
    TextWatcher textWatcher = new InviteSearchWatcher(this);

    /** 初始化通讯录  */
    @SuppressWarnings("deprecation")
    private void onComplete() {
        // The query returns one row per phone number, so a contact with several numbers can appear
        // several times.
        Cursor phoneCursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                CONTACT_PROJECTION, null, null, null);

        if (phoneCursor != null) {
            while (phoneCursor.moveToNext()) {
                int len = 0;
                String name = phoneCursor.getString(0);
                // The uppercase pinyin initial is only used by the digit check below; the entry
                // keeps the original name.
                String yinName = PinyinUtil.toPinyin(name).toUpperCase();
                String yinNameStr = yinName.substring(0, 1);

                if (yinNameStr.equals("0") || yinNameStr.equals("1") || yinNameStr.equals("2")
                        || yinNameStr.equals("3") || yinNameStr.equals("4") || yinNameStr.equals("5")
                        || yinNameStr.equals("6") || yinNameStr.equals("7") || yinNameStr.equals("8")
                        || yinNameStr.equals("9")) {
                    
                } 

                // 得到手机号码
                 String phoneNumber = phoneCursor.getString(1).replace(" ", "");
                // Spaces and dashes are stripped, so "123 4567-8901" becomes "12345678901", which
                // is 11 characters long.
                if (phoneNumber.contains("-")) {
                    phoneNumber = phoneNumber.replace("-", "");
                }

                if (!TextUtils.isEmpty(phoneNumber)) {
                    len = phoneNumber.length();
                }
                // An empty number leaves len at 0, so the row is dropped. The check counts
                // characters only, so longer numbers such as ones with a country prefix are kept.
                if (len >= 11) {
                    ContactBean contactBean = new ContactBean();
                    contactBean.setName(name);
                    contactBean.setPhone(phoneNumber);
                    contacts.add(contactBean);                    
                }                
            }
            // The cursor is closed only after every row has been read.
            phoneCursor.close();
        }
   }

    /** 初始化View */
    private void initViews() {
        inviteListView = (ListView) findViewById(R.id.inviteFriendLV);
        backLayout = (LinearLayout) findViewById(R.id.btn_left_ll);
        inviteLayout = (LinearLayout) findViewById(R.id.inviteLL);
        phoneInviteLayout = (RelativeLayout) findViewById(R.id.phoneInviteRL);
        backButton = (ImageView) findViewById(R.id.btn_left);
        okIV = (ImageView) findViewById(R.id.iconOKIV);
        phoneInviteButton = (Button) findViewById(R.id.phoneInviteBT);
        inviteEdit = (EditText) findViewById(R.id.invite_edit);
        inviteEdit.addTextChangedListener(textWatcher);
        sideBar = (SideBar) findViewById(R.id.sidebar);
        curAlphaTV = (TextView) findViewById(R.id.curAlphaTV);
        sideBar.setTextView(curAlphaTV);
        backLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        okIV.setOnClickListener(this);
        phoneInviteButton.setOnClickListener(this);
        inviteManager = InviteManager.getInstance();
        // Registers this activity as the callback of the shared InviteManager and reads
        // isInvitable from that same instance.
        inviteManager.setCallback(this);
        isInvitable = InviteManager.getInstance().isInvitable();
        clearButton = (ImageButton) findViewById(R.id.invite_edit_clear);
        clearButton.setOnClickListener(this);
        inviteCountTV = (TextView) findViewById(R.id.title_invite_count);
        sideBar.setOnLetterChangeListener(new SideBarLetterListener(this));
    }

     /**
      * Package-private so the confirm listeners in this package can start the invite request.
      */
     final void sendInvites() {
        new InviteBillRequestTask(this, this).start();//发出
    }

    /**
     * 输入手机号码对话框
     * 
     * @param activity
     */
    public void showPhoneInviteDialog(final Activity activity) {
        // The dialog and phoneEdit are kept in fields, where the listeners that are given this
        // activity can reach them.
        dialog = new Dialog(activity, R.style.theme_dialog_common); 
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.invite_okcanceldialogview);
        TextView titleView = (TextView) dialog.findViewById(R.id.dialog_title);
        titleView.setText("请输入对方号码");
        phoneEdit = (EditText) dialog.findViewById(R.id.phoneET);
        final Button ok_button_top = (Button) dialog.findViewById(R.id.ok);
        ok_button_top.setText("邀请");
        Button cancel_button_top = (Button) dialog.findViewById(R.id.cancel);
        cancel_button_top.setText("取消");
        cancel_button_top.setOnClickListener(new DismissDialogClickListener(this));
        ok_button_top.setOnClickListener(new PhoneNumberConfirmListener(this, activity));
        dialog.show();
    }

    /**
     * 确定邀请弹出的对话框
     * @param activity
     */
    public void showConfirmDialog(final Activity activity) {
        // Kept local and passed directly to both listeners, so it is separate from the phone
        // dialog field.
        final Dialog confirmDialog = new Dialog(activity, R.style.theme_dialog_common);
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog.setContentView(R.layout.r_okcanceldialogview);
        TextView titleView = (TextView) confirmDialog.findViewById(R.id.dialog_title);
        titleView.setText("温馨提示");
        TextView textMsgView = (TextView) confirmDialog.findViewById(R.id.dialog_message);
        textMsgView.setText("系统将免费发送邀请短信到该手机！");
        final Button ok_button_top = (Button) confirmDialog.findViewById(R.id.ok);
        ok_button_top.setText("邀请");
        final Button cancel_button = (Button) confirmDialog.findViewById(R.id.cancel);
        cancel_button.setText("取消");
        cancel_button.setOnClickListener(new DialogDismissListener(this, confirmDialog));
        ok_button_top.setOnClickListener(new InviteConfirmListener(this, confirmDialog));
        confirmDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left_ll:
            case R.id.btn_left:
                finish();
                break;
            case R.id.iconOKIV:
                isInviting = false;
                isSelectedFlag = true;
                // selectedMap is created in onCreate, so it already exists by the time a click
                // arrives.
                if (selectedMap.size() > 0) {
                    showConfirmDialog(this);
                } else {
                    Toast.makeText(AppUtil2.getContext(), "请选择被邀请人！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.invite_edit_clear: // 清空编辑框
                // setText runs the attached search watcher, so clearing the field also resets the
                // search.
                inviteEdit.setText("");
                break;
            case R.id.phoneInviteBT: // 手机号码邀请
                showPhoneInviteDialog(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend);
        // Views come first, then the contact load. The list is sorted before ContactAdapter is
        // built, so the adapter sees the final order.
        initViews();
        onComplete();
        Collections.sort(contacts, new ContactNameComparator(this));
        adapter = new ContactAdapter(this);   
        inviteListView.setAdapter(adapter);
        selectedMap = new HashMap<String, String>();
        contactMap = new HashMap<String, String>();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The extra is cast from Object to Boolean and unboxed, so the flag comes straight
            // from the intent value.
            isFromGoodsSource = (Boolean) bundle.get("isComFromGoodsSource");
            if (isFromGoodsSource) {
                phoneInviteLayout.setVisibility(View.GONE);
                inviteLayout.setVisibility(View.GONE);
            }
        }
    }
}
