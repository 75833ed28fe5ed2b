/*
 * Binds each entry of the activity's car list to a row, reusing recycled rows through a
 * CarViewHolder kept in the view's tag. Each bind fills the texts from the bean, picks the
 * verified label or the authentication button by verification status, loads the photo with the
 * activity's image loader and sets the selection area by the activity's mode. New listeners are
 * created on every bind.
 */
package com.fenrarex.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.traveler.bean.CarItemBean;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.R;

class CarListAdapter extends BaseAdapter {
    final MyCarActivity activity;

    CarListAdapter(MyCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.carList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the bean; code that needs the car reads
        // activity.carList directly.
        return position;
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CarViewHolder holder;
        View view;

        // A recycled row already carries its holder in the tag, so the findViewById lookups run
        // only when a new row is inflated.
        if (convertView != null) {
            view = convertView;
            holder = (CarViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(activity.getApplicationContext()).inflate(
                    R.layout.activity_mycar_item, null);
            holder = new CarViewHolder(activity);
            holder.photo = (ImageView) view.findViewById(R.id.iv_mycar_photo);
            holder.carNumber = (TextView) view
                    .findViewById(R.id.tv_mycar_carnumber);
            holder.selectLayout = (RelativeLayout) view.findViewById(R.id.rl_carSelectedTypeIV);
            holder.selectedIcon = (ImageView) view.findViewById(R.id.carSelectedTypeIV);
            holder.introduce = (TextView) view
                    .findViewById(R.id.tv_mycar_introduce);
            holder.phoneNumber = (TextView) view
                    .findViewById(R.id.tv_mycar_phone_number);
            holder.type = (TextView) view.findViewById(R.id.tv_mycar_type);
            holder.length = (TextView) view.findViewById(R.id.tv_mycar_length);
            holder.carVerified = (TextView) view.findViewById(R.id.tv_maycar_car);
            holder.authButton = (TextView) view.findViewById(R.id.mycar_item_auth_img);

            view.setTag(holder);
        }
        CarItemBean carItemBean = activity.carList.get(position);
        String vehicleCode = carItemBean
                .getVehicleCode();

        // Set on every bind, recycled or not, because a reused row would otherwise keep the
        // previous row's position and code.
        holder.selectLayout.setOnClickListener(new CarItemClickListener(activity,
                position, holder, vehicleCode, activity));
        holder.carNumber.setText(carItemBean.getPlateNumber());
        holder.phoneNumber.setText(carItemBean
                .getContactNumber());
        holder.type.setText(carItemBean
                .getVehicleStatusName());
        holder.length.setText(carItemBean
                .getVehicleLengthName());
        holder.introduce.setText(carItemBean
                .getVehicleTypeName());
        String veritySts = carItemBean.getVeritySts();
        // Status "5" shows the verified label and hides the button; any other value, null
        // included, shows the button, with the in-progress text for "2" and the try-again text
        // otherwise.
        if ("5".equals(veritySts)) {
            holder.carVerified.setVisibility(View.VISIBLE);
            holder.authButton.setVisibility(View.GONE);
        } else {
            holder.carVerified.setVisibility(View.GONE);
            holder.authButton.setVisibility(View.VISIBLE);
            if ("2".equals(veritySts)) {
                holder.authButton.setText(AppUtil2.getString2(R.string.authen_ing));
            } else {
                holder.authButton.setText(AppUtil2.getString2(R.string.try_authen));
            }
            // Attached only in this branch; a recycled row that now shows a status-5 car keeps its
            // old listener, but the button is hidden.
            holder.authButton.setOnClickListener(new CertificationClickListener(this, veritySts, carItemBean));
        }

        activity.imageLoader.displayImage(carItemBean.getVehicpictureUrl(),
                holder.photo, activity.defaultImageOptions);
        // Each bind sets the area for the current mode, so rows follow a mode change after
        // notifyDataSetChanged; normal mode only hides it and leaves the icon as it was.
        if (activity.mode == activity.EDIT_MODE) {
            holder.selectLayout.setVisibility(View.VISIBLE);
            holder.selectedIcon.setImageResource(R.drawable.img_editing);
        } else if (activity.mode == activity.NORMAL_MODE) {
            holder.selectLayout.setVisibility(View.GONE);
        } else if (activity.mode == activity.DELETE_MODE) {
            holder.selectLayout.setVisibility(View.VISIBLE);
            holder.selectedIcon.setImageResource(R.drawable.img_deleting);
        } else if (activity.mode == activity.SELECT_MODE) {
            holder.selectLayout.setVisibility(View.VISIBLE);
            holder.selectedIcon.setImageResource(R.drawable.img_unselected);
        }

        return view;
    }
}
