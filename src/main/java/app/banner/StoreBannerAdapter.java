/*
 * Feeds image pages to a banner carousel; the base adapter keeps the list and calls onBindView for
 * each page.
 */
package app.banner;

import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.sellano.maojiu.app.R;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

import app.store.ItemWrapper;
import app.ui.image.ImageLoader;

/**
 * Banner pages of the store header: each page shows its banner's cover image.
 */
public class StoreBannerAdapter extends BannerImageAdapter<ItemWrapper> {

    public StoreBannerAdapter(List<ItemWrapper> items) {
        super(items);
    }

    @Override
    public void onBindView(BannerImageHolder holder, ItemWrapper data, int position, int size) {
        // CENTER_CROP fills the page and trims overflow, whatever the cover's aspect ratio.
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The item's key is the image source; default_cover stands in while loading and after a
        // failed load.
        ImageLoader.with(holder.itemView.getContext())
                .load(data.getKey())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.default_cover)
                        .error(R.drawable.default_cover))
                .into(holder.imageView);
    }
}
