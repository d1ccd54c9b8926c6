/*
 * Renders the single header row of the VIP page, with the user's avatar, their nickname and a VIP
 * status line. setUserAndVipInfo stores the profile and VIP status together and asks for a rebind.
 * onBindViewHolder then fills each part only when its source object is non-null, so the header can
 * show before either object arrives.
 */
package com.lanmevia.i18n.app.ui.vip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.sellano.maojiu.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.request.RequestOptions;
import app.util.DateUtils;
import app.book.model.UserProfile;
import app.book.model.UserVipOwner;

import app.ui.image.ImageLoader;

public class HeaderAdapter extends DelegateAdapter.Adapter<HeaderAdapter.Holder> {
    public UserVipOwner vipStatus;
    public UserProfile userInfo;

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_header, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Context context = holder.itemView.getContext();
        // Until setUserAndVipInfo supplies a profile, the avatar and name keep whatever the layout
        // or a previous bind put there.
        if (userInfo != null) {
            ImageLoader.with(context)
                    .load(userInfo.getAvatar())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.account_center_img_user)
                            .error(R.drawable.account_center_img_user)
                            .fitCenter()
                            .dontAnimate())
                    .into(holder.mAvatar);
            // An empty nickname is replaced by a fixed fallback label.
            holder.mName.setText(userInfo.getNick().isEmpty() ? "书友" : userInfo.getNick());
        }
        if (vipStatus != null) {
            // An active membership shows a formatted expiry time. An inactive one shows the
            // server-provided description instead.
            if (vipStatus.getOpening()) {
                // The expiry time is multiplied by 1000 to turn seconds into the milliseconds the
                // formatter expects; for example, 1500000000 becomes 1500000000000.
                holder.mTime.setText(String.format(context.getString(R.string.diamond_vip_expiry_time), DateUtils.formatDate(vipStatus.getExpiryTime() * 1000L, "yyyy-MM-dd HH:mm")));
            } else {
                holder.mTime.setText(vipStatus.getDesc());
            }
        }

    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 6;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();

        return layoutHelper;
    }

    /**
     * Both fields are replaced at once, so passing null for either clears that part's source. The
     * old views keep their last content until new data arrives.
     */
    public void setUserAndVipInfo(UserProfile userInfo, UserVipOwner vipStatus) {
        this.vipStatus = vipStatus;
        this.userInfo = userInfo;
        notifyDataSetChanged();
    }

    public static class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.account_center_header_avatar)
        public CircleImageView mAvatar;
        @BindView(R.id.account_center_header_nick)
        public TextView mName;
        @BindView(R.id.vip_card_time)
        public TextView mTime;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
