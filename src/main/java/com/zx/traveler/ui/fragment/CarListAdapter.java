/*
 * List adapter that shows AuthenCarsFragment's cars as rows with a thumbnail, a plate number and a
 * verification badge or button. It reads the fragment's list live, and recycles rows through a
 * CarViewHolder stored in the view tag.
 */
package com.zx.traveler.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.CarItemBean;
import com.zx.traveler.util.AppUtil2;

class CarListAdapter extends BaseAdapter {

    final AuthenCarsFragment parent;


    CarListAdapter(AuthenCarsFragment parent) {
        this.parent = parent;
    }

    @Override
    public int getCount() {
        return parent.cars.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parentView) {
        CarViewHolder holder = null;
        if (convertView != null) {
            // A recycled row reuses its holder. Only new rows are inflated and looked up.
            holder = (CarViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(parent.getActivity()).inflate(
                    R.layout.authen_cars_item, null);
            holder = new CarViewHolder(parent);
            holder.thumbnail = (ImageView) convertView
                    .findViewById(R.id.iv_mycar_photo);
            holder.plateNumber = (TextView) convertView
                    .findViewById(R.id.tv_mycar_carnumber);
            holder.selectedTypeLayout = (RelativeLayout) convertView
                    .findViewById(R.id.rl_carSelectedTypeIV);
            holder.verifiedLabel = (TextView) convertView
                    .findViewById(R.id.tv_maycar_car);

            holder.authButton = (TextView) convertView
                    .findViewById(R.id.mycar_item_auth_img);
            convertView.setTag(holder);
        }
        final CarItemBean carItem = parent.cars.get(position);
        holder.plateNumber.setText(carItem.getPlateNumber());
        String veritySts = carItem.getVeritySts();
        // Status "5" shows the verified label with no button. Status "2" shows the button with
        // in-progress text. Any other value, including null, shows the button with retry text.
        if ("5".equals(veritySts)) {
            holder.verifiedLabel.setVisibility(View.VISIBLE);
            holder.authButton.setVisibility(View.GONE);
        } else {
            holder.verifiedLabel.setVisibility(View.GONE);
            holder.authButton.setVisibility(View.VISIBLE);
            if ("2".equals(veritySts)) {
                holder.authButton.setText(AppUtil2.getString2(R.string.authen_ing));
            } else {
                holder.authButton.setText(AppUtil2.getString2(R.string.try_authen));
            }
            // The listener is attached only when the button is visible. Both visibilities are set
            // on every bind, so a recycled row never keeps the previous car's state.
            holder.authButton.setOnClickListener(new CertifyClickListener(this, veritySts, carItem));
        }

        // The thumbnail goes through the fragment's shared ImageLoader with its square-corner
        // options.
        parent.imageLoader.displayImage(carItem.getVehicpictureUrl(), holder.thumbnail, parent.displayOptions);
        return convertView;
    }


}
