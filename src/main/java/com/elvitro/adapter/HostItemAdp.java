/*
 * Shows a list of image URLs as adp_host_item tiles, each loaded by Glide with a pink placeholder.
 * getItemCount stores the item count in size, and convert uses it together with the row position
 * to set margins on the first four tiles only. Tile 0 has no offset, tile 1 is shifted left 20
 * pixels, tile 2 up 20 and tile 3 both left and up 20, so the tiles overlap.
 */
package com.elvitro.adapter;

import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class HostItemAdp extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Last item count seen by getItemCount; it stays 0 until that method first runs.
     */
    private int size;
    public HostItemAdp(@Nullable List<String> data) {
        super(R.layout.adp_host_item, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, String s) {
        RoundedImageView imgIcon = helper.getView(R.id.img_icon);
        LinearLayout llItem = helper.getView(R.id.ll_item);
        Glide.with(mContext).load(s).apply(new RequestOptions().placeholder(R.color.pink)).into(imgIcon);
        // New params start with zero margins, so tile 0 gets no offset even if its recycled view
        // had a negative margin before.
        if (helper.getPosition() == 0&&size>0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMarginEnd(0);
            llItem.setLayoutParams(params);
        }
        if (helper.getAdapterPosition() == 1&&size>1) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // A negative left margin of 20 pixels pulls tile 1 back over the space of the tile
            // before it.
            params.setMargins(-20, 0, 0, 0);
            llItem.setLayoutParams(params);
        }
        if (helper.getAdapterPosition() == 2&&size>2) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMarginEnd(0);
            // setMargins sets all four sides, so the end margin stays 0 and only the top becomes
            // -20.
            params.setMargins(0, -20, 0, 0);
            llItem.setLayoutParams(params);
        }
        if (helper.getAdapterPosition() == 3&&size>3) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(-20, -20, 0, 0);
            llItem.setLayoutParams(params);
        }
    }

    @Override
    public int getItemCount() {
        // Caches the count that convert's position checks compare against, then returns the same
        // value.
        this.size=super.getItemCount();
        return super.getItemCount();
    }
}
