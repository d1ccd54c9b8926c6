/*
 * Shows a horizontally paging, endlessly looping banner carousel with a row of dot indicators and
 * timed auto-advance. setData or update fill the adapter's banner list. For two or more banners
 * the adapter reports a huge item count and maps each position back into the list by modulo, so
 * the carousel can keep moving forward. A self-reposting handler runnable advances currentPosition
 * every interval milliseconds. The scroll listener resyncs currentPosition and the dots when
 * scrolling settles, and pauses auto-advance during a drag; scrollState gates the timer so it is
 * posted at most once.
 */
package com.evbetor.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ui.dimen.DimenUtil;
import app.ui.grid.NestedPagerRecyclerView;
import app.ui.image.ImageLoader;

import com.sellano.maojiu.app.R;

import androidx.recyclerview.widget.PagerSnapHelper;

import java.util.ArrayList;
import java.util.List;

public class ActOperationBannerView extends FrameLayout {

    public BannerAdapter adapter;
    /**
     * Created on the constructing thread's looper and shared by the auto-scroll runnable;
     * stopAutoScroll and setData clear every message on it at once.
     */
    public Handler handler = new Handler();
    public int currentPosition;
    /**
     * 0 before the first start, 1 while auto-advance is scheduled, 2 after stopAutoScroll; only
     * the value 1 is ever tested.
     */
    public int scrollState;
    /**
     * Milliseconds between automatic advances; each startAutoScroll call overwrites it.
     */
    public long interval = 5000;
    public LinearLayout indicatorContainer;
    public GradientDrawable selectedIndicator;
    public GradientDrawable normalIndicator;
    public NestedPagerRecyclerView recyclerView;
    /**
     * Width-to-height ratio that onMeasure uses to size the card area.
     */
    public float aspectRatio = 1.0f;

    public Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposts itself before any check, so ticks continue while the view is hidden or
            // empty; only stopAutoScroll or setData, which clear the handler, end the loop.
            handler.postDelayed(this, interval);
            if (!isShown()) {
                return;
            }
            int i = adapter.banners.size();
            if (i == 0) {
                return;
            }
            // The position grows without wrapping; highlightIndicator reduces it modulo the dot
            // count.
            currentPosition++;
            recyclerView.smoothScrollToPosition(currentPosition);
            highlightIndicator(currentPosition);
        }
    };

    public ActOperationBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        int defaultIndicatorSize = DimenUtil.applyDimension(1, 8);
        // Attribute indices 4, 0, 1, 2 and 5 supply the indicator size, bottom margin, unselected
        // colour, selected colour and aspect ratio, each with the fallback passed alongside.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ActOperationBannerView);
        int indicatorSize = array.getDimensionPixelSize(4, defaultIndicatorSize);
        int bottomMargin = array.getDimensionPixelSize(0, DimenUtil.applyDimension(1, 16));
        int normalColor = array.getColor(1, 0x7BFFFFFF);
        int selectedColor = array.getColor(2, 0xFFFFFFFF);
        aspectRatio = array.getFloat(5, aspectRatio);
        array.recycle();
        adapter = new BannerAdapter();
        // Stable ids let RecyclerView keep matching views across notifyDataSetChanged; getItemId
        // derives them from image URLs.
        adapter.setHasStableIds(true);
        recyclerView = new NestedPagerRecyclerView(context);
        indicatorContainer = new LinearLayout(context);
        addView(recyclerView, new LayoutParams(-1, -1));
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // PagerSnapHelper makes each drag or fling settle with one card snapped into place, which
        // lets the first visible item below stand for the current page.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerView.clearFocus();
                    LinearLayoutManager manager = (LinearLayoutManager) rv.getLayoutManager();
                    // Manual swipes and automatic advances both end here, so currentPosition
                    // always ends up on the card that is showing once scrolling stops.
                    currentPosition = manager.findFirstVisibleItemPosition();
                    highlightIndicator(currentPosition);
                    // While the timer is still running this does nothing because scrollState is
                    // already 1; after a drag has stopped it, this posts a fresh full interval.
                    startAutoScroll(interval);
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    recyclerView.requestFocus();
                    // Pauses auto-advance so the timer does not move the list under the user's
                    // finger.
                    stopAutoScroll();
                }
            }
        });
        indicatorContainer.setPadding(indicatorSize, indicatorSize, DimenUtil.applyDimension(1, 16), indicatorSize);
        indicatorContainer.setGravity(Gravity.END);
        // A full-width row pinned to the bottom, with dots right-aligned and lifted by the
        // configured bottom margin.
        LayoutParams lp = new LayoutParams(-1, -2, Gravity.BOTTOM);
        lp.bottomMargin = bottomMargin;
        addView(indicatorContainer, lp);

        normalIndicator = new GradientDrawable();
        normalIndicator.setSize(indicatorSize, indicatorSize);
        normalIndicator.setColor(normalColor);
        // A corner radius equal to the size rounds the square drawable into a circle.
        normalIndicator.setCornerRadius(indicatorSize);
        selectedIndicator = new GradientDrawable();
        selectedIndicator.setSize(indicatorSize, indicatorSize);
        selectedIndicator.setColor(selectedColor);
        selectedIndicator.setCornerRadius(indicatorSize);
    }

    /**
     * recyclerview 父view不拦截触摸时间 ，防止viewpager左右滑动
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the nearest ViewPager ancestor is asked, and it is asked again for every event,
        // including each move of a drag.
        ViewParent viewParent = this.getParent();
        while (viewParent != null) {
            if (viewParent instanceof ViewPager) {
                viewParent.requestDisallowInterceptTouchEvent(true);
                break;
            }
            viewParent = viewParent.getParent();
        }
        return super.dispatchTouchEvent(ev);
    }

    public int getBannerCount() {
        return adapter.banners.size();
    }

    public final void highlightIndicator(int position) {
        int indicatorCount = indicatorContainer.getChildCount();
        if (indicatorCount == 0) {
            return;
        }
        // Example: with 3 dots, position 7 selects dot 1; with no dots the method returns early.
        position = position % indicatorCount;
        for (int i = 0; i < indicatorCount; ++i) {
            ImageView imageView = (ImageView) indicatorContainer.getChildAt(i);
            imageView.setImageDrawable(i == position ? selectedIndicator : normalIndicator);
        }
    }

    public final void createIndicators(int count) {
        if (count <= 0) return;
        if (count == 1) {//一件头就不显示了
            indicatorContainer.removeAllViews();
        } else {
            int margin = DimenUtil.applyDimension(1, 8);
            indicatorContainer.removeAllViews();
            // The selected dot follows whatever currentPosition holds at the time of the call;
            // setData calls this before it resets currentPosition.
            int selectedIndex = currentPosition % count;
            for (int i = 0; i < count; ++i) {
                ImageView iv = new ImageView(getContext());
                iv.setImageDrawable(i == selectedIndex ? selectedIndicator : normalIndicator);
                // A third of the margin on each side spaces neighbouring dots apart.
                iv.setPadding(margin/3, 0, margin/3, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                indicatorContainer.addView(iv, params);
            }
        }
    }

    public void startAutoScroll(long interval) {
        this.interval = interval;
        // Repeated starts only update interval and never post a second runnable, so the advance
        // rate cannot double.
        if (scrollState != 1) {
            scrollState = 1;
            handler.postDelayed(autoScrollRunnable, interval);
        }
    }

    public void stopAutoScroll() {
        if (scrollState == 1) {
            scrollState = 2;
            // Removes every pending message and callback on this view's handler, not only the
            // auto-scroll runnable.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoScroll(interval);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoScroll();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // The card width is the view width less the 14dp card margin on each side. Example: width
        // 1080 and dpToPx(14) of 42 give a height of 996 at aspect ratio 1, and 498 at ratio 2.
        int height = (int) ((width - DimenUtil.dpToPx(14) * 2) / aspectRatio);
        // Children are measured at that exact height, so the pager and the indicator row fit the
        // computed box.
        measureChildren(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // This callback also fires when an ancestor's visibility changes, so hiding an enclosing
        // screen pauses auto-advance too.
        if (visibility == View.VISIBLE) {
            startAutoScroll(interval);
        } else {
            stopAutoScroll();
        }
    }

    public void setData(List<? extends BannerItem> banners) {
        adapter.banners.clear();
        // An empty list clears the cards and dots but leaves the timer alone; the runnable then
        // returns early on each tick.
        if (banners.isEmpty()) {
            adapter.notifyDataSetChanged();
            indicatorContainer.removeAllViews();
            return;
        }
        // Re-posting the pending tick gives the new data a full interval before the first
        // automatic advance.
        handler.removeCallbacksAndMessages(null);
        if (scrollState == 1) handler.postDelayed(autoScrollRunnable, interval);
        createIndicators(banners.size());
        adapter.banners.addAll(banners);
        adapter.notifyDataSetChanged();
        // start near the middle of the endless list, aligned to the first banner
        currentPosition = 1073741823 - 1073741823 % banners.size();
        // With 2 banners, 1073741823 % 2 is 1, so the start is 1073741822, an even position that
        // maps back to banner 0.
        recyclerView.scrollToPosition(currentPosition);
    }

    public void setOnItemClickListener(ActOperationBannerView.OnBannerClickListener listener) {
        adapter.setItemClickListener(listener);
    }

    /**
     * Unlike setData, this keeps currentPosition and the timer, so the carousel stays at its
     * offset and only the content and dot count change.
     */
    public void update(List<? extends BannerItem> banners) {
        adapter.banners.clear();
        adapter.banners.addAll(banners);
        adapter.notifyDataSetChanged();
        createIndicators(adapter.banners.size());
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        public BannerViewHolder(View itemView, ImageView image) {
            super(itemView);
            this.image = image;
            CardView cardView = (CardView) itemView;
        }
    }

    public class BannerAdapter extends RecyclerView.Adapter<BannerViewHolder> {

        /**
         * Shared with the outer view, which clears and fills this list directly before calling
         * notifyDataSetChanged.
         */
        public List<BannerItem> banners = new ArrayList<>();
        public OnBannerClickListener clickListener;
        /**
         * -1 selects the default light grey #FFEEEEEE for the placeholder; errorColor below
         * follows the same rule for failed loads.
         */
        public int placeholderColor = -1;
        public int errorColor = -1;

        @NonNull
        @Override
        public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            CardView cardView = new CardView(context);
            cardView.setRadius(DimenUtil.dpToPx(5));
            cardView.setCardElevation(DimenUtil.dpToPx(0));
            cardView.setUseCompatPadding(true);
            cardView.setPreventCornerOverlap(false);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
            // These 14dp side margins match the amount onMeasure subtracts from the width.
            params.setMargins(DimenUtil.dpToPx(14), 0, DimenUtil.dpToPx(14), 0);
            cardView.setLayoutParams(params);

            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(Color.parseColor("#FFEEEEEE"));
            image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            cardView.addView(image);
            BannerViewHolder holder = new BannerViewHolder(cardView, image);
            // The position is read when the click happens, because a recycled holder is rebound to
            // other positions.
            cardView.setOnClickListener(v -> dispatchItemClick(holder, v));
            return holder;
        }

        @Override
        public void onBindViewHolder(BannerViewHolder holder, int position) {
            if (banners.isEmpty()) {
                return;
            }
            // Maps the virtual position back to a real banner; for example, position 5 with 2
            // banners binds banner 1.
            position = position % banners.size();
            BannerItem item = banners.get(position);
            ImageLoader.with(holder.itemView.getContext()).load(item.getImageUrl())
                    .placeholder(placeholderColor == -1 ? Color.parseColor("#FFEEEEEE") : placeholderColor)
                    .error(errorColor == -1 ? Color.parseColor("#FFEEEEEE") : errorColor)
                    .into(holder.image);
        }

        /**
         * More than one banner makes the list endless.
         */
        @Override
        public int getItemCount() {
            if (banners.isEmpty()) {
                return 0;
            } else if (banners.size() == 1) {
                return 1;
            } else {
                // Integer.MAX_VALUE virtual items let the carousel scroll forward indefinitely,
                // while a single banner gets one static item.
                return Integer.MAX_VALUE;
            }
        }

        @Override
        public long getItemId(int position) {
            // The id is the image URL's hash, so every virtual copy of a banner, and any banners
            // with equal URLs, share one id.
            position = position % banners.size();
            return banners.get(position).getImageUrl().hashCode();
        }

        private void dispatchItemClick(BannerViewHolder holder, View v) {
            if (clickListener != null) {
                int adapterPosition = holder.getAdapterPosition();
                // NO_POSITION is reported while the adapter has pending changes or the holder has
                // been removed; such clicks are dropped.
                if (adapterPosition == RecyclerView.NO_POSITION) return;
                // The listener gets the real list index, e.g. adapter position 1073741823 with 2
                // banners gives 1, plus the banner's getItem() payload.
                int position = adapterPosition % banners.size();
                BannerItem item = banners.get(position);
                clickListener.onItemClick(v, position, item.getItem());
            }
        }

        public void setItemClickListener(OnBannerClickListener listener) {
            this.clickListener = listener;
        }
    }

    public interface BannerItem<T> {

        String getImageUrl();

        /**
         * 原始数据
         */
        T getItem();
    }

    public interface OnBannerClickListener {
        /**
         * position is the index into the banner list, and item is the value returned by
         * BannerItem.getItem().
         */
        void onItemClick(View v, int position, Object item);
    }
}
