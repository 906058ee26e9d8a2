/*
 * Binds customer rows on a rating screen: name, VIP level, age with a gender icon and background,
 * star count, avatar, and an editable comment box. Comment text lives in the hosting activity,
 * keyed by list position, so the context must be a PingJiaKehuActivity; getView and the watcher
 * both cast it, and any other context throws ClassCastException. Recycled rows reuse a holder, and
 * the comment box's tag carries the position that edits are saved under.
 */
package com.elvitro.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvitro.R;
import com.elvitro.bean.PingjiaXuQiuListBean;
import com.elvitro.ui.PingJiaKehuActivity;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class PingJiaKeHuAdatper extends BaseAdapter {

    /**
     * Replaced by the constructor argument, so the adapter reads the caller's list directly.
     */
    private List<PingjiaXuQiuListBean.DataBean> mList = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private Context context;

    public PingJiaKeHuAdatper(Context context, List<PingjiaXuQiuListBean.DataBean> mList) {
        this.mList = mList;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_pingjiakehu_adapter, null);
            holder.imgYuyueHead = convertView.findViewById(R.id.img_yuyue_head);
            holder.tvName = convertView.findViewById(R.id.tv_name);
            holder.tvJibie = convertView.findViewById(R.id.tv_jibie);
            holder.tvSexAge = convertView.findViewById(R.id.tv_sex_age);
            holder.tvRenzheng = convertView.findViewById(R.id.tv_renzheng);
            holder.tvStar = convertView.findViewById(R.id.tv_star);
            holder.edPingjia = convertView.findViewById(R.id.ed_pingjia);
            holder.imgJibie = convertView.findViewById(R.id.img_jibie);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvName.setText(mList.get(position).getUsername());
        // VIP level 0 hides both the level number and its badge image; any other level shows the
        // number as text with the badge.
        if (mList.get(position).getVip_level() == 0) {
            holder.tvJibie.setVisibility(View.GONE);
            holder.imgJibie.setVisibility(View.GONE);
        } else {
            holder.tvJibie.setText(mList.get(position).getVip_level() + "");
            holder.tvJibie.setVisibility(View.VISIBLE);
            holder.imgJibie.setVisibility(View.VISIBLE);
        }
        holder.tvSexAge.setText(mList.get(position).getAge() + "");
        holder.tvStar.setText(mList.get(position).getStar() + "星");

        // user_type 0 selects the female icon and background; any other value selects the male
        // pair.
        if (mList.get(position).getUser_type() == 0) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_bn_xb_nv);
            // setCompoundDrawables draws using the drawable's own bounds, so without this
            // setBounds the icon would have zero size and not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tvSexAge.setBackgroundResource(R.drawable.shape_sex_bg);
            holder.tvSexAge.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_bn_xb_nan);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tvSexAge.setBackgroundResource(R.drawable.shape_sex_nan_bg);
            holder.tvSexAge.setCompoundDrawables(drawable, null, null, null);
        }

        // If starting the load throws, the pending request for this view is cancelled so it cannot
        // finish later over the default head image.
        try {
            Picasso.with(context).load(mList.get(position).getReal_headimg()).placeholder(R.mipmap.img_mine_hp_normal).fit().into(holder.imgYuyueHead);
        } catch (Exception e) {
            e.printStackTrace();
            Picasso.with(context).cancelRequest(holder.imgYuyueHead);
            holder.imgYuyueHead.setImageResource(R.mipmap.img_mine_hp_normal);
        }
        // The tag holds the position this row was last bound to. The watcher reads it when the
        // text changes, not when it is created. It is cleared while the row's saved text is put
        // back, so a reused row neither shows nor saves another customer's comment.
        holder.edPingjia.setTag(null);
        // Reads the saved comment for this position back from the activity, so scrolled-away text
        // reappears when the row is bound again.
        holder.edPingjia.setText(((PingJiaKehuActivity) context).getEditData(position));
        holder.edPingjia.setTag(position);
        holder.edPingjia.addTextChangedListener(new TextSwitcher(holder));
        return convertView;
    }

    class ViewHolder {
        private CircleImageView imgYuyueHead;//头像
        private TextView tvName;//名字
        private TextView tvJibie;//级别
        private TextView tvSexAge;//性别年龄
        private ImageView tvRenzheng;//认证
        private TextView tvStar;//星级
        private EditText edPingjia;
        private ImageView imgJibie;
    }

    /**
     * Forwards typing in one row's comment box to the activity. It holds the holder rather than a
     * position, so it saves under whatever position the tag has at the moment the text changes.
     */
    class TextSwitcher implements TextWatcher {
        private ViewHolder mHolder;

        public TextSwitcher(ViewHolder mHolder) {
            this.mHolder = mHolder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void afterTextChanged(Editable s) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The tag was stored as an Integer in getView, so this cast unboxes it. No tag means
            // getView is putting back saved text, which is not typing.
            if (mHolder.edPingjia.getTag() == null) return;
            // The whole current text is saved each time, not just the changed span, so the
            // activity always holds the latest full comment.
            int position = (int) mHolder.edPingjia.getTag();
            ((PingJiaKehuActivity) context).saveEditData(position, s.toString());
        }
    }

}
