/*
 * Binds MyCollectedCarsFindActivity's items list to rows of an Android list adapter. Each row
 * shows a car's photo, plate, status, load and length names, a formatted distance, a contact
 * number and a certification icon. getView reuses recycled views through a CollectedCarViewHolder2
 * kept in the view tag and wires per-row listeners for the collect toggle, SMS contact and phone
 * call; setViewholder then fills in the text and images. The items list is shared with the task
 * classes that clear and reload it, and locationStarted decides whether collected rows get a
 * delete handler.
 */
package com.fenrarex.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zx.traveler.R;
import com.zx.traveler.bean.MyCollectedCarsFindBean;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.ValidateUtil;

class MyCollectedCarsAdapter extends BaseAdapter
{

    final MyCollectedCarsFindActivity activity;

    MyCollectedCarsAdapter(MyCollectedCarsFindActivity mycollectedcarsfindactivity)
    {
        super();
        activity = mycollectedcarsfindactivity;
    }

    @Override
    public int getCount()
    {
        // Reads the activity's live list, so the count follows any clear or reload of items.
        return activity.items.size();
    }

    @Override
    public Object getItem(int i)
    {
        // Returns the position itself, boxed as an Integer, rather than the bean at that position.
        return Integer.valueOf(i);
    }

    @Override
    public long getItemId(int i)
    {
        return (long)i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewgroup)
    {
        CollectedCarViewHolder2 holder;
        // A recycled view already carries its holder in the tag, so the view lookups below run
        // only when a row is first inflated.
        if (view != null)
        {
            holder = (CollectedCarViewHolder2)view.getTag();
        } else
        {
            // Inflated with a null parent, so the layout params on the XML root are not applied.
            view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.activity_mycollectedcar_item, null);
            holder = new CollectedCarViewHolder2(activity);
            holder.photo = (ImageView)view.findViewById(R.id.iv_myCollectedcar_photo);
            holder.carNumber = (TextView)view.findViewById(R.id.tv_myCollectedcar_carNumber_value);
            holder.sendMsgLayout = (LinearLayout)view.findViewById(R.id.ll_myCollectedcar_sendmsg);
            holder.cancelLayout = (LinearLayout)view.findViewById(R.id.ll_myCollectedcar_cancel);
            holder.sendMsgIcon = (ImageView)view.findViewById(R.id.iv_myCollectedcar_sendmsg);
            holder.cancelIcon = (ImageView)view.findViewById(R.id.iv_myCollectedcar_cancel);
            holder.authIcon = (ImageView)view.findViewById(R.id.iv_carowner_item_authou2);
            holder.typeText = (TextView)view.findViewById(R.id.tv_myCollectedcar_type);
            holder.loadText = (TextView)view.findViewById(R.id.tv_myCollectedcar_load);
            holder.lengthText = (TextView)view.findViewById(R.id.tv_myCollectedcar_length);
            holder.linkmanText = (TextView)view.findViewById(R.id.tv_myCollectedcar_linkman);
            holder.phoneText = (TextView)view.findViewById(R.id.tv_myCollectedcar_phNumber);
            holder.carPhoneText = (TextView)view.findViewById(R.id.car_phone_txt);
            view.setTag(holder);
        }
        // Every row rebinds its icon, listeners and texts, because a recycled view may still hold
        // another car's state.
        MyCollectedCarsFindBean.CollectedCarFindItemBean bean = activity.items.get(position);
        AppLog.verbose("MyCollectedCarsFindActivity", (new StringBuilder("itemsBean.getIsCollect()1:")).append(bean.getIsCollect()).toString());
        // An isCollect of "1" marks a collected car: its icon gets the collected image and, when
        // locationStarted is true, a delete-confirm listener; otherwise the listener is removed
        // and a short toast is shown.
        if ("1".equals(bean.getIsCollect()))
        {
            holder.cancelIcon.setImageResource(R.drawable.my_collection_ico2);
            if (activity.locationStarted)
            {
                holder.cancelIcon.setOnClickListener(new DeleteCarConfirmListener(this, bean));
            } else
            {
                holder.cancelIcon.setOnClickListener(null);
                // This runs inside getView, so the toast appears once for each collected row bound
                // while locationStarted is false, scrolling included.
                Toast.makeText(activity, "\u6B63\u5728\u6536\u85CF\u4E2D!", 0).show();
            }
        } else
        {
            holder.cancelIcon.setImageResource(R.drawable.header_icon_collection2);
            // Any other isCollect value, null included, gets the uncollected image and a listener
            // built from this adapter and the bean.
            holder.cancelIcon.setOnClickListener(new CollectToggleListener(this, bean));
        }
        holder.sendMsgLayout.setOnClickListener(new ContactSmsListener(this, bean));
        // 0 is View.VISIBLE, so the phone text is shown on every row.
        holder.carPhoneText.setVisibility(0);
        holder.carPhoneText.setOnClickListener(new CallLinkmanListener(this, bean));
        setViewholder(holder, bean);
        return view;
    }

    private void setViewholder(CollectedCarViewHolder2 holder, MyCollectedCarsFindBean.CollectedCarFindItemBean bean) {
    	// Photos load through the activity's shared imageLoader with its default display options.
    	activity.imageLoader.displayImage(bean.getVehiclePicUrl(), holder.photo, activity.defaultImageOptions);
    	holder.carNumber.setText(bean.getPlateNumber());
        holder.typeText.setText(bean.getVehicleStatusName());
        holder.loadText.setText(bean.getVehicleLoadName());
        holder.lengthText.setText(bean.getVehicleLengthName());
        // activity.formatDistance builds the distance text from the bean's eandw and nands values.
        holder.linkmanText.setText(activity.formatDistance(bean.getEandw(), bean.getNands()));
        holder.phoneText.setText(bean.getContactNumber());
       
        // A blank value leaves the icon's visibility untouched, so a recycled row keeps the
        // setting of the row it last showed; "Y" makes the icon VISIBLE (0) and any other value
        // makes it GONE (8).
        if (!ValidateUtil.isBlank(bean.getIsCertification()))
        {
            if ("Y".equals(bean.getIsCertification()))
            {
                holder.authIcon.setVisibility(0);
            } else
            {
                holder.authIcon.setVisibility(8);
            }
        }
		
	}
   
}
