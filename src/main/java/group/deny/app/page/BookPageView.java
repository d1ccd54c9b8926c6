/*
 * Renders a paged book reader as a single Android view. A gesture detector turns taps, drags and
 * flings into page turns, and an OverScroller drives the turn animation. A turn first paints the
 * target page into nextBitmap (prepareNextPage or preparePrevPage), then startPrevSlide or
 * startNextSlide animate touchOffsetX/Y, onDraw hands both bitmaps to the active AnimatorRender,
 * and computeScroll commits the turn by swapping bitmaps and, at a chapter edge, rotating the
 * prev/current/next chapter window. Two bit groups in pageState, written through updateState,
 * record the slide direction and the animation phase. pageConfig must be set before the view is
 * sized, because onSizeChanged allocates the page bitmaps and repaginates against it.
 */
package group.deny.app.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;

import androidx.core.content.res.ResourcesCompat;

import com.evbetor.app.common.config.FlipAnimation;
import com.sellano.maojiu.app.R;

import app.book.model.Book;

import androidx.collection.LruCache;

import group.deny.app.reader.CoverItem;
import group.deny.reader.config.OptionConfig;

import app.reader.layout.PageLayout;
import app.reader.drawable.BadgeDrawable;
import reader.core.view.page.ReaderCallback;
import reader.core.view.page.ReaderGestureDetector;
import reader.core.view.page.anim.AnimatorRender;
import reader.core.view.page.anim.OverlayRender;
import reader.core.view.page.anim.TranslationRender;
import reader.core.view.page.anim.VerticalRender;

import java.util.Map;

import kotlin.Pair;

/**
 * 小说阅读View
 */
public class BookPageView extends View implements OptionConfig.OptionObserver,
        ChapterItem.OnPageDrawnListener {
    /**
     * Duration in milliseconds passed to each OverScroller.startScroll call, for both completed
     * turns and snap-backs.
     */
    public static int SCROLL_DURATION = 400;

    /**
     * Direction bits 4, 5 and 6 form one group under STATE_MASK; this one is set when a drag or
     * startNextSlide turns back to an earlier page.
     */
    public static int STATE_SLIDE_PREV = 1 << 4;

    /**
     * Set when turning forward to a later page, by a leftward or upward drag or by startPrevSlide.
     */
    public static int STATE_SLIDE_NEXT = 1 << 5;

    /**
     * No direction chosen; onScroll picks a direction only while this bit is the direction state.
     */
    public static int STATE_IDLE = 1 << 6;

    /**
     * Selects the direction group, so updateState with this mask replaces exactly the direction
     * bit and leaves the phase bits alone.
     */
    public static int STATE_MASK =
            STATE_SLIDE_PREV | STATE_SLIDE_NEXT | STATE_IDLE;

    /**
     * Phase bits 8, 9 and 10 form the second group; this one marks a live finger drag, drawn at
     * touchOffsetX/Y.
     */
    public static int STATE_ANIMATING_NEXT = 1 << 10;

    /**
     * The scroller owns touchOffsetX/Y during this phase; drags, flings and side taps are ignored
     * while it is set.
     */
    public static int STATE_SCROLLING = 1 << 8;

    /**
     * Resting phase, in which onDraw paints only currentBitmap.
     */
    public static int STATE_ANIMATING_PREV = 1 << 9;

    public static int STATE_ANIMATION_MASK =
            STATE_ANIMATING_NEXT | STATE_ANIMATING_PREV | STATE_SCROLLING;

    /**
     * Holds one bit from each group; after initView it is STATE_IDLE | STATE_ANIMATING_PREV = 64 |
     * 512 = 576.
     */
    public int pageState = 0;

    /**
     * Created by setCoverItem; drawCover and the header image drawers call into it.
     */
    public CoverItem coverItem;

    /**
     * Shared drawing surface bound to canvasBitmap in onSizeChanged; onOptionChanged paints the
     * theme background through it.
     */
    public Canvas canvas = new Canvas();

    /**
     * Background page image passed to every chapter draw call; recreated at each size change.
     */
    public Bitmap canvasBitmap;

    /**
     * Set by setCoverBitmap and passed to coverItem.draw when a header page is painted.
     */
    public Bitmap coverBitmap;

    public PageLayout pageConfig;

    /**
     * Middle of a three-chapter window; prevChapter and nextChapter are neighbours supplied by the
     * caller and may be null, in which case a turn past the edge asks readerCallback to load them.
     */
    public ChapterItem currentChapter;

    public ChapterItem prevChapter;

    public ChapterItem nextChapter;

    /**
     * Image of the page on screen; nextBitmap receives the page being turned to, and the two are
     * swapped when a turn commits, so neither is redrawn at that moment.
     */
    public Bitmap currentBitmap;

    public Bitmap nextBitmap;

    public boolean showAd = true;

    /**
     * Position of the moving page edge given to animatorRender.draw; set from the drag in onScroll
     * and from the scroller in computeScroll, and reset to 0 when a turn ends.
     */
    public float touchOffsetX;

    public float touchOffsetY;

    /**
     * Total finger displacement since the last down event, in whole pixels; positive X is a
     * rightward drag, positive Y a downward one.
     */
    public int scrollOffsetX;

    public int scrollOffsetY;

    public int viewWidth;

    public int viewHeight;

    public OverScroller scroller;

    /**
     * Central rectangle, half the width by half the height, set in onMeasure; taps inside it open
     * the menu instead of turning pages.
     */
    public Rect menuArea;

    /**
     * Passed as the first argument of every chapter draw call; onOptionChanged picks
     * darkBackground or defaultBackground by theme.
     */
    public Drawable currentBackground;

    public Drawable defaultBackground;

    public Drawable darkBackground;

    /**
     * In onFling a release faster than this completes the turn even when the page moved less than
     * the distance threshold.
     */
    public int minFlingVelocity;

    public ReaderGestureDetector gestureDetector;

    public AnimatorRender animatorRender;

    public MenuAreaClickListener menuAreaClickListener;

    public ReaderEventListener readerEventListener;

    public ChapterEndGiftClickListener chapterEndGiftClickListener;

    /**
     * Switches taps between comment-line selection and bookmark selection, and is forwarded to
     * listeners and chapter draw calls.
     */
    public boolean showChapterEndGift = false;

    /**
     * Battery level; truncated to int whenever it is handed to a chapter's bookmark drawable.
     */
    public float battery;

    public ReaderCallback readerCallback;

    /**
     * Holds at most five entries and is emptied whenever pagination changes in onOptionChanged.
     */
    public final LruCache<Integer, ChapterItem> chapterCache = new LruCache<>(5);

    public interface MenuAreaClickListener {
        /**
         * Called when the user taps the center menu area.
         *
         * @param comment whether the current chapter is in comment mode
         */
        void onMenuAreaClick(boolean comment);
    }

    /**
     * Called when a tap lands on the current chapter's end-of-chapter gift drawable.
     */
    public interface ChapterEndGiftClickListener {
        void onClick();
    }

    /**
     * In this view both chapterId and chapterIndex of onPageChanged receive the chapter's
     * getChapterIndex value.
     */
    public interface ReaderEventListener {
        // 页码变化
        void onPageChanged(int pageIndex, int pageCount, int chapterId, int chapterIndex);

        // 已无上一页
        void onReachFirstPage();

        // 已无下一页
        void onReachLastPage();

        // 章节变化
        void onChapterChanged(int chapterId);

        // 段评点击
        void onParagraphClick(String text, int chapterId, float x, float y, int paragraph, boolean showChapterEndGift, boolean startComment);

        // 按下时关闭弹出菜单
        void onDismissMenu();

        // 链接点击
        void onLinkClick(int chapterId, int linkIndex, String url);
    }

    /**
     * True when the direction bit is STATE_SLIDE_NEXT; onDraw then passes nextBitmap as the first
     * page.
     */
    public final boolean isSlidingPrev() {
        return (pageState & STATE_MASK) == STATE_SLIDE_NEXT;
    }

    /**
     * True when the direction bit is STATE_SLIDE_PREV; onDraw then passes currentBitmap as the
     * first page.
     */
    public final boolean isSlidingNext() {
        return (pageState & STATE_MASK) == STATE_SLIDE_PREV;
    }

    /**
     * Previous-page tap zone: the left quarter, or the top quarter of the middle half. With a 1080
     * by 1920 view that is x <= 270, or x <= 810 with y < 480.
     */
    public final boolean isInPrevAreaBound(float x, float y) {
        return x <= viewWidth / 4.0F || (x <= viewWidth * 3 / 4f && y < viewHeight / 4f);
    }

    /**
     * Next-page tap zone, the mirror image: the right quarter, or the bottom quarter of the middle
     * half; with 1080 by 1920, x >= 810, or x >= 270 with y >= 1440.
     */
    public final boolean isInLeftArea(float x, float y) {
        return x >= viewWidth * 3 / 4f || (x >= viewWidth / 4.0f && y >= viewHeight * 3 / 4f);
    }

    /**
     * Bounds come from onMeasure, so this reflects the last measured size.
     */
    public final boolean isPointInMenuArea(int x, int y) {
        return menuArea.contains(x, y);
    }

    /**
     * Translates raw gestures into selection, menu and page-turn actions, reading and writing the
     * view's shared page state.
     */
    private final ReaderGestureDetector.OnGestureListener gestureDetectorListener = new ReaderGestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Any new touch while a line is selected asks the listener to close its popup menu.
            if (currentChapter != null && currentChapter.hasSelectedLine() && readerEventListener != null) {
                readerEventListener.onDismissMenu();
            }
            // A touch during a running turn forces the scroller to finish; the next computeScroll
            // then gets no further offset and commits the turn at once.
            if ((pageState & STATE_ANIMATION_MASK) == STATE_SCROLLING) {
                scroller.forceFinished(true);
            } else {
                // Otherwise reset to idle and resting so the next drag chooses a fresh direction.
                updateState(STATE_IDLE, STATE_MASK);
                updateState(STATE_ANIMATING_PREV, STATE_ANIMATION_MASK);
            }
            // Offsets restart at this down event, so a tap later enters startPrevSlide or
            // startNextSlide with zero offsets.
            scrollOffsetX = scrollOffsetY = 0;
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A tap while a line is selected only clears the selection and turns no page.
            if (currentChapter != null && currentChapter.hasSelectedLine()) {
                currentChapter.clearSelectedLine();
                refreshCurrentChapter();
                return true;
            }

            // Hit tests run in priority order: gift drawable, line selection, menu area, then the
            // side zones; the first match consumes the tap.
            if (currentChapter != null && currentChapter.isInChapterEndGiftDrawableArea((int) e.getX(), (int) e.getY())) {
                if (BookPageView.this.chapterEndGiftClickListener != null) {
                    BookPageView.this.chapterEndGiftClickListener.onClick();
                }
                return true;
            }

            if (showChapterEndGift) {
                // Touch coordinates are moved into the chapter's content space by subtracting the
                // start margin horizontally and twice the top margin, the extra top margin and one
                // paint line height vertically; the bookmark branch and onLongPress use the same
                // conversion.
                if (currentChapter != null && currentChapter.selectCommentLineAt(e.getX() - pageConfig.getOptionConfig().getMarginStart(), e.getY() - pageConfig.getOptionConfig().getMarginTop() * 2 - pageConfig.getOptionConfig().getMarginTopExtra() - pageConfig.getContext().getPaintLineHeight())) {
                    readerEventListener.onParagraphClick(currentChapter.getSelectedLineText(), currentChapter.getChapterIndex(), e.getX(), e.getY(), currentChapter.getSelectedLineKey(), showChapterEndGift, currentChapter.isLineCommented());
                    refreshCurrentChapter();
                    return true;
                }
            } else {
                // Outside comment mode the tap tries a bookmark instead, reported through
                // onLinkClick with a null url.
                if (currentChapter != null && currentChapter.selectBookmarkAt(e.getX() - pageConfig.getOptionConfig().getMarginStart(), e.getY() - pageConfig.getOptionConfig().getMarginTop() * 2 - pageConfig.getOptionConfig().getMarginTopExtra() - pageConfig.getContext().getPaintLineHeight())) {
                    final int bookmarkKey = currentChapter.getSelectedBookmarkKey();
                    readerEventListener.onLinkClick(currentChapter.getChapterIndex(), bookmarkKey, null);
                    refreshCurrentChapter();
                    return true;
                }
            }

            // 点击菜单区域
            if (isPointInMenuArea((int) e.getX(), (int) e.getY())) {
                if (BookPageView.this.menuAreaClickListener != null) {
                    BookPageView.this.menuAreaClickListener.onMenuAreaClick(showChapterEndGift);
                }
                return true;
            }

            // Side taps start a turn only when the phase is not STATE_SCROLLING.
            if (isInLeftArea(e.getX(), e.getY()) && (pageState & STATE_ANIMATION_MASK) != BookPageView.STATE_SCROLLING) {
                // 点击右侧或底部，显示下一页
                if (checkNextChapterReady()) {
                    return true;
                }
                // Paints the following page into nextBitmap before sliding to it; at the end of
                // the book checkNextChapterReady has already reported onReachLastPage and returned
                // true.
                prepareNextPage();
                startPrevSlide();
            } else if (isInPrevAreaBound(e.getX(), e.getY()) && (pageState & STATE_ANIMATION_MASK) != BookPageView.STATE_SCROLLING) {
                // 点击左侧或顶部，显示上一页
                if (checkPrevChapterReady()) {
                    return true;
                }
                // Paints the preceding page into nextBitmap before sliding back; at the book start
                // checkPrevChapterReady has reported onReachFirstPage instead.
                preparePrevPage();
                startNextSlide();
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // A drag while a line is selected clears it; that event turns no page, later events of
            // the same drag do.
            if (currentChapter != null && currentChapter.hasSelectedLine()) {
                currentChapter.clearSelectedLine();
                refreshCurrentChapter();
                return true;
            }

            if ((pageState & STATE_ANIMATION_MASK) == STATE_SCROLLING) {
                // 正在动画
                return true;
            }
            // Offsets are the total displacement from the down event, not the per-event distance
            // arguments.
            scrollOffsetX = (int) (e2.getX() - e1.getX());
            scrollOffsetY = (int) (e2.getY() - e1.getY());
            // Direction is fixed by the first move while idle; reversing the finger later in the
            // same drag keeps it and only clamps the offset.
            if ((pageState & STATE_MASK) == BookPageView.STATE_IDLE) {
                boolean slideToNext = scrollOffsetX > 0;
                // With vertical rendering the Y axis decides, so a downward drag goes back.
                if (animatorRender instanceof VerticalRender) {
                    // 垂直翻页动画
                    slideToNext = scrollOffsetY > 0;
                }
                if (slideToNext) {
                    // 显示上一页
                    preparePrevPage();
                    updateState(BookPageView.STATE_SLIDE_PREV, STATE_MASK);
                } else {
                    // 显示下一页
                    prepareNextPage();
                    updateState(BookPageView.STATE_SLIDE_NEXT, STATE_MASK);
                }
            }
            int slideState = pageState & STATE_MASK;
            // Because && binds tighter than ||, the drag stops when no earlier page exists in the
            // loaded window, without notifying, or when checkPrevChapterReady reports the book
            // start; either way the phase is not moved to STATE_ANIMATING_NEXT.
            if (slideState == BookPageView.STATE_SLIDE_PREV) {
                // 没有上一页，或已到第一页
                if (!currentChapter.hasPreviousPage() && prevChapter == null || checkPrevChapterReady()) {
                    return true;
                }

                // The edge follows the finger rightward but goes no further left than minus the
                // shadow width; if that width were 40, a -100 drag would clamp to -40.
                touchOffsetX = Math.max(scrollOffsetX, -animatorRender.getShadowWidth());
                touchOffsetY = Math.max(scrollOffsetY, -animatorRender.getShadowWidth());
            }
            if (slideState == BookPageView.STATE_SLIDE_NEXT) {
                // 没有下一页，或已到最后一页
                if (!currentChapter.hasNextPage() && nextChapter == null || checkNextChapterReady()) {
                    return true;
                }

                // A forward turn's edge starts at the right side and moves with the finger but
                // never beyond viewWidth: a 300 px leftward drag on a 1080 view gives 780.
                touchOffsetX = Math.min(scrollOffsetX + viewWidth, viewWidth);
                touchOffsetY = Math.min(scrollOffsetY + viewHeight, viewHeight);
            }

            // Enters the live-drag phase so onDraw renders both bitmaps at the new offset.
            updateState(STATE_ANIMATING_NEXT, STATE_ANIMATION_MASK);
            invalidate();
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (currentChapter == null) {
                return;
            }

            // A long press selects the line under the finger in either mode and reports it as a
            // paragraph click.
            if (currentChapter.selectLineAt(e.getX() - pageConfig.getOptionConfig().getMarginStart(), e.getY() - (pageConfig.getOptionConfig().getMarginTop() * 2) - pageConfig.getOptionConfig().getMarginTopExtra() - pageConfig.getContext().getPaintLineHeight())) {
                readerEventListener.onParagraphClick(currentChapter.getSelectedLineText(), currentChapter.getChapterIndex(), e.getX(), e.getY(), currentChapter.getSelectedLineKey(), showChapterEndGift, currentChapter.isLineCommented());
                refreshCurrentChapter();
            }
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Flings arriving while the scroller animates are ignored.
            if ((pageState & STATE_ANIMATION_MASK) == STATE_SCROLLING) {
                return true;
            }
            scrollOffsetX = (int) (e2.getX() - e1.getX());
            scrollOffsetY = (int) (e2.getY() - e1.getY());
            if ((pageState & STATE_MASK) == BookPageView.STATE_SLIDE_NEXT) {
                if (checkNextChapterReady()) {
                    return true;
                }

                // A forward turn completes when the edge passed the middle or the leftward fling
                // speed exceeds minFlingVelocity; vertically the edge must pass two thirds of the
                // height. A slow release at touchOffsetX 780 on a 1080 view does not complete.
                boolean nextPageReady = touchOffsetX < (viewWidth / 2.0f) || -velocityX > minFlingVelocity;
                boolean needPrevSlide = touchOffsetX < viewWidth;
                if (animatorRender instanceof VerticalRender) {
                    nextPageReady = touchOffsetY < (viewHeight / 3f * 2f) || -velocityY > minFlingVelocity;
                    needPrevSlide = touchOffsetY < viewHeight;
                }
                if (nextPageReady) {
                    // next page ready
                    BookPageView.this.startPrevSlide();
                } else if (needPrevSlide && (pageState & STATE_ANIMATION_MASK) == BookPageView.STATE_ANIMATING_NEXT) {
                    // Snap-back runs the edge from viewWidth + scrollOffsetX back to viewWidth,
                    // e.g. 780 to 1080 in 400 ms; the idle direction makes computeScroll end it
                    // without swapping pages. It happens only if the drag had reached the live
                    // phase.
                    updateState(STATE_SCROLLING, STATE_ANIMATION_MASK);
                    updateState(STATE_IDLE, STATE_MASK);
                    scroller.startScroll(viewWidth + scrollOffsetX, viewHeight + scrollOffsetY,
                            -scrollOffsetX, -scrollOffsetY, SCROLL_DURATION);
                    BookPageView.this.postInvalidate();
                }
            } else {
                // Every direction other than STATE_SLIDE_NEXT is handled as a backward turn; at
                // the book start this reports onReachFirstPage and stops.
                if (checkPrevChapterReady()) {
                    return true;
                }

                // A backward turn completes when the edge passed the middle or the rightward fling
                // speed exceeds the minimum; vertically one third of the height suffices.
                boolean prevPageReady = touchOffsetX > (viewWidth / 2.0f) || velocityX > minFlingVelocity;
                boolean needNextSlide = touchOffsetX > -animatorRender.getShadowWidth();
                if (animatorRender instanceof VerticalRender) {
                    prevPageReady = touchOffsetY > (viewHeight / 3f) || velocityY > minFlingVelocity;
                    needNextSlide = touchOffsetY > -animatorRender.getShadowWidth();
                }

                if (prevPageReady) {
                    // prev page ready
                    BookPageView.this.startNextSlide();
                } else if (needNextSlide && (pageState & STATE_ANIMATION_MASK) == BookPageView.STATE_ANIMATING_NEXT) {
                    // Backward snap-back runs the edge from scrollOffsetX to minus the shadow
                    // width, again with the idle direction so no page swap follows.
                    updateState(STATE_SCROLLING, STATE_ANIMATION_MASK);
                    updateState(STATE_IDLE, STATE_MASK);
                    scroller.startScroll(scrollOffsetX, scrollOffsetY, -scrollOffsetX - animatorRender.getShadowWidth(),
                            -scrollOffsetY - animatorRender.getShadowWidth(),
                            SCROLL_DURATION);
                    BookPageView.this.postInvalidate();
                }
            }
            return true;
        }
    };

    public BookPageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Clears any selected line and repaints the current page.
     */
    public void onChapterTapped() {
        if (currentChapter != null) {
            currentChapter.clearSelectedLine();
        }
        refreshCurrentChapter();
    }

    /**
     * Runs from the constructor: starts resting and idle with overlay rendering and long press
     * enabled, and builds two differently tinted badge drawables from the same comment background
     * resource.
     */
    public final void initView() {
        gestureDetector = new ReaderGestureDetector(this.getContext(), gestureDetectorListener);
        // The decelerate interpolator makes each turn slow down toward its end.
        scroller = new OverScroller(getContext(), new DecelerateInterpolator(1.25f));
        minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
        updateState(STATE_ANIMATING_PREV, STATE_ANIMATION_MASK);
        updateState(STATE_IDLE, STATE_MASK);
        menuArea = new Rect();
        gestureDetector.setLongPressEnabled(true);
        animatorRender = new OverlayRender();
        darkBackground = new BadgeDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_reader_comment_bg, null), Color.parseColor("#979797"));
        defaultBackground = new BadgeDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_reader_comment_bg, null), Color.parseColor("#FF94938F"));
    }

    public void setPageConfig(PageLayout pageConfig) {
        this.pageConfig = pageConfig;
    }

    /**
     * Replaces only the bits under mask with those of state. From 576 (IDLE | ANIMATING_PREV),
     * updateState(STATE_SCROLLING, STATE_ANIMATION_MASK) clears 512 and sets 256, giving 320 while
     * the direction bit 64 stays.
     */
    public final void updateState(int state, int mask) {
        pageState = (pageState & (~mask)) | (state & mask);
    }

    /**
     * Paints the page before the current one into nextBitmap; across a chapter edge that is the
     * last page of prevChapter. When neither exists nextBitmap is left unchanged.
     */
    public final void preparePrevPage() {
        if (currentChapter.hasPreviousPage()) {
            currentChapter.drawPreviousPage(currentBackground, canvasBitmap, nextBitmap, pageConfig, showChapterEndGift);
        } else if (prevChapter != null) {
            // Moves the previous chapter to its last page, which swapToNextChapter keeps when it
            // promotes that chapter.
            prevChapter.setPageIndex(prevChapter.getPageCount() - 1);
            prevChapter.drawPage(currentBackground, canvasBitmap, nextBitmap, pageConfig, showChapterEndGift);
        }
    }

    /**
     * Paints the next page into nextBitmap; across a chapter edge nextChapter is rewound to
     * position 0 first, matching the page index 0 swapToPrevChapter reports.
     */
    public final void prepareNextPage() {
        if (currentChapter.hasNextPage()) {
            currentChapter.drawNextPage(currentBackground, canvasBitmap, nextBitmap, pageConfig, showChapterEndGift);
        } else if (nextChapter != null) {
            nextChapter.seekToPosition(0L);
            nextChapter.drawPage(currentBackground, canvasBitmap, nextBitmap, pageConfig, showChapterEndGift);
        }
    }

    /**
     * Redraws currentBitmap only once the chapter's layout is done; otherwise the old image stays.
     */
    public final void drawCurrentChapter() {
        if (currentChapter != null && currentChapter.isLayoutDone()) {
            // 绘制当前页面
            currentChapter.drawPage(currentBackground, canvasBitmap, currentBitmap, pageConfig, showChapterEndGift);
        }
    }

    public boolean isScrolling() {
        return (pageState & STATE_ANIMATION_MASK) == STATE_SCROLLING;
    }

    /**
     * True only at the final page of the final chapter, after notifying the listener; callers
     * treat true as stop. readerCallback and currentChapter must be set.
     */
    public boolean checkNextChapterReady() {
        boolean ret = this.readerCallback.isLastChapter() && !currentChapter.hasNextPage();
        if (ret && readerEventListener != null) {
            readerEventListener.onReachLastPage();
        }
        return ret;
    }

    /**
     * True only at the first page of the first chapter, after notifying the listener; same
     * preconditions as checkNextChapterReady.
     */
    public boolean checkPrevChapterReady() {
        boolean ret = this.readerCallback.isFirstChapter() && !currentChapter.hasPreviousPage();
        if (ret && readerEventListener != null) {
            readerEventListener.onReachFirstPage();
        }
        return ret;
    }

    /**
     * Commits a backward turn: nextBitmap already holds the earlier page, so swapping the bitmaps
     * shows it without redrawing.
     */
    public final void swapToNextChapter() {
        if (currentChapter.hasPreviousPage()) {
            currentChapter.previousPage();
            Bitmap temp = currentBitmap;
            currentBitmap = nextBitmap;
            nextBitmap = temp;
            ReaderEventListener readerEventListener = BookPageView.this.readerEventListener;
            if (readerEventListener != null) {
                readerEventListener.onPageChanged(currentChapter.getPageIndex(), currentChapter.getPageCount(), currentChapter.getChapterIndex(), currentChapter.getChapterIndex());
            }
        } else if (prevChapter != null) {
            // Shifts the window back one chapter; prevChapter stays null until setPrevChapter
            // supplies one, and backward turns at this edge call loadPrevChapter meanwhile.
            nextChapter = currentChapter;
            currentChapter = prevChapter;
            prevChapter = null;
            Bitmap temp = currentBitmap;
            currentBitmap = nextBitmap;
            nextBitmap = temp;
            if (readerEventListener != null) {
                readerEventListener.onPageChanged(currentChapter.getPageIndex(),
                        currentChapter.getPageCount(), currentChapter.getChapterIndex(),
                        currentChapter.getChapterIndex());
                readerEventListener.onChapterChanged(currentChapter.getChapterIndex());
            }
        }
    }

    /**
     * Commits a forward turn, mirroring swapToNextChapter with nextPage and the next chapter.
     */
    public final void swapToPrevChapter() {
        if (currentChapter.hasNextPage()) {
            currentChapter.nextPage();
            Bitmap temp = currentBitmap;
            currentBitmap = nextBitmap;
            nextBitmap = temp;
            if (readerEventListener != null) {
                readerEventListener.onPageChanged(currentChapter.getPageIndex(),
                        currentChapter.getPageCount(), currentChapter.getChapterIndex(),
                        currentChapter.getChapterIndex());
            }
        } else if (nextChapter != null) {
            // Shifts the window forward one chapter; nextChapter stays null until setNextChapter,
            // and readerCallback is told the next chapter is now shown.
            prevChapter = currentChapter;
            currentChapter = nextChapter;
            nextChapter = null;
            Bitmap temp = currentBitmap;
            currentBitmap = nextBitmap;
            nextBitmap = temp;
            if (readerEventListener != null) {
                readerEventListener.onPageChanged(0, currentChapter.getPageCount(), currentChapter.getChapterIndex(), currentChapter.getChapterIndex());
                readerEventListener.onChapterChanged(currentChapter.getChapterIndex());
            }
            if (readerCallback != null) {
                readerCallback.onNextChapterShown();
            }
        }
    }

    @Override
    public void onDraw(Canvas c) {
        // Bitmap order follows phase and direction: with STATE_SLIDE_PREV currentBitmap is drawn
        // first, with STATE_SLIDE_NEXT nextBitmap is; the final flag is false only for the resting
        // single-page draw.
        int animationState = pageState & STATE_ANIMATION_MASK;
        if (animationState == BookPageView.STATE_ANIMATING_NEXT) {
            if (isSlidingNext()) {
                animatorRender.draw(c, currentBitmap, nextBitmap,
                        touchOffsetX, touchOffsetY, true);
            } else if (isSlidingPrev()) {
                animatorRender.draw(c, nextBitmap, currentBitmap,
                        touchOffsetX, touchOffsetY, true);
            }
        }
        // Resting phase paints the current page alone.
        if (animationState == STATE_ANIMATING_PREV) {
            animatorRender.draw(c, currentBitmap, null, touchOffsetX, touchOffsetY, false);
        }
        // slide animation here
        if (animationState == BookPageView.STATE_SCROLLING && isSlidingNext()) {
            animatorRender.draw(c, currentBitmap, nextBitmap, touchOffsetX, touchOffsetY, true);
        }
        if (animationState == BookPageView.STATE_SCROLLING && isSlidingPrev()) {
            animatorRender.draw(c, nextBitmap, currentBitmap, touchOffsetX, touchOffsetY, true);
        }
        // Snap-back after an incomplete fling: the direction is idle, so the drag sign picks the
        // order, matching what was shown during the drag.
        if (animationState == BookPageView.STATE_SCROLLING && isAnimatingPrev()) {
            boolean slideToNext = scrollOffsetX > 0;
            if (animatorRender instanceof VerticalRender) {
                // 垂直翻页
                slideToNext = scrollOffsetY > 0;
            }
            if (slideToNext) {
                animatorRender.draw(c, currentBitmap, nextBitmap, touchOffsetX, touchOffsetY, true);
            } else {
                animatorRender.draw(c, nextBitmap, currentBitmap, touchOffsetX, touchOffsetY, true);
            }
        }
    }

    @Override
    public void computeScroll() {
        // Runs during drawing; while scrolling each frame copies the scroller position into
        // touchOffsetX/Y and requests another frame.
        if ((pageState & STATE_ANIMATION_MASK) == STATE_SCROLLING) {
            if (scroller.computeScrollOffset()) {
                touchOffsetX = scroller.getCurrX();
                touchOffsetY = scroller.getCurrY();
                invalidate();
            } else {
                // Once the scroller has finished, or was forced to in onDown, the turn is
                // committed by direction: forward calls swapToPrevChapter, backward calls
                // swapToNextChapter, and an idle snap-back swaps nothing.
                int slideState = pageState & STATE_MASK;
                if (slideState == BookPageView.STATE_SLIDE_NEXT) {
                    swapToPrevChapter();
                } else if (slideState == BookPageView.STATE_SLIDE_PREV) {
                    swapToNextChapter();
                }
                // Back to resting and idle with zero offsets, so the next gesture starts fresh.
                updateState(STATE_ANIMATING_PREV, STATE_ANIMATION_MASK);
                updateState(STATE_IDLE, STATE_MASK);
                touchOffsetX = 0;
                touchOffsetY = 0;
                invalidate();
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached size feeds the tap zones and scroll distances; for 1080 by 1920 the menu area
        // spans 270,480 to 810,1440.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // 中间区域为菜单区域
        menuArea.set(viewWidth / 4, viewHeight / 4, viewWidth * 3 / 4, viewHeight * 3 / 4);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        // Bitmap.createBitmap rejects non-positive sizes, so a collapsed size keeps the previous
        // bitmaps.
        if (w <= 0 || h <= 0) {
            return;
        }
        // Three full-size bitmaps are allocated at each size change: current page, next page, and
        // the background image bound to the shared canvas.
        currentBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        nextBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        pageConfig.setViewWidth(w);
        pageConfig.setViewHeight(h);
        canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        canvas.setBitmap(canvasBitmap);
        // Repaints the background into the new canvasBitmap, repaginates every loaded chapter for
        // the new size and draws the current page.
        onOptionChanged(true, true, false);
    }

    public void refreshCurrentChapter() {
        drawCurrentChapter();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All touch input goes through the detector, which dispatches to gestureDetectorListener.
        return this.gestureDetector.onTouchEvent(event);
    }

    public ChapterItem getCurrentChapter() {
        return this.currentChapter;
    }

    /**
     * A negative position opens the first page, otherwise the chapter seeks to that read position.
     * Both neighbours are cleared, so turns past the chapter edge request them from readerCallback
     * until setPrevChapter or setNextChapter supplies them.
     */
    public void setCurrentChapter(ChapterItem chapter, long position) {
        currentChapter = chapter;
        currentChapter.setDrawnListener(this);
        currentChapter.updateBookmarkDrawable((int) battery, pageConfig);
        // Header pages draw through drawCurrentBitmap, which uses coverItem from setCoverItem.
        if (chapter.isHeaderShown()) {
            currentChapter.setImageDrawer(this::drawCurrentBitmap);
        }
        if (position < 0) {
            currentChapter.setPageIndex(0);
        } else {
            currentChapter.seekToPosition(position);
        }
        prevChapter = null;
        nextChapter = null;
        refreshCurrentChapter();
        if (readerEventListener != null) {
            readerEventListener.onPageChanged(currentChapter.getPageIndex(), currentChapter.getPageCount(), currentChapter.getChapterIndex(), currentChapter.getChapterIndex());
        }
    }

    /**
     * Returns 0 when no chapter is loaded.
     */
    public long getCurrentPosition() {
        if (currentChapter == null) {
            return 0;
        }
        return currentChapter.getReadPosition();
    }

    /**
     * Installs the following chapter; with showRefresh it replays the forward turn by painting the
     * next page and sliding to it.
     */
    public void setNextChapter(ChapterItem chapter, Boolean showRefresh) {
        nextChapter = chapter;
        nextChapter.setDrawnListener(this);
        nextChapter.updateBookmarkDrawable((int) battery, pageConfig);
        if (showRefresh) {
            prepareNextPage();
            startPrevSlide();
        }
    }

    /**
     * Installs the preceding chapter, with a cover drawer if it shows a header; showRefresh
     * replays the backward turn.
     */
    public void setPrevChapter(ChapterItem chapter, Boolean showRefresh) {
        prevChapter = chapter;
        prevChapter.setDrawnListener(this);
        prevChapter.updateBookmarkDrawable((int) battery, pageConfig);
        if (prevChapter.isHeaderShown()) {
            prevChapter.setImageDrawer(this::drawPrevBitmap);
        }
        if (showRefresh) {
            preparePrevPage();
            startNextSlide();
        }
    }

    /**
     * True when the direction is idle; onDraw uses it to recognise a snap-back.
     */
    public boolean isAnimatingPrev() {
        return (pageState & STATE_MASK) == STATE_IDLE;
    }

    /**
     * @param updateBackground 重绘背景
     * @param layoutChange     重新分页
     * @param syncInit         重新分页前重置章节
     */
    @Override
    public void onOptionChanged(boolean updateBackground, boolean layoutChange, boolean syncInit) {
        // Paints the theme drawable over the whole shared canvas, so canvasBitmap becomes the page
        // background. Night theme selects defaultBackground, other themes darkBackground.
        if (updateBackground) {
            Drawable bg = pageConfig.getOptionConfig().getDrawable(getContext());
            bg.setBounds(0, 0, (int) pageConfig.getViewWidth(), (int) pageConfig.getViewHeight());
            bg.draw(canvas);
            if (pageConfig.getOptionConfig().isNightTheme()) {
                currentBackground = defaultBackground;
            } else {
                currentBackground = darkBackground;
            }
        }
        // Any pagination change empties the cache and repaginates every loaded chapter; syncInit
        // first re-splits their text into lines.
        if (layoutChange || syncInit) {
            chapterCache.evictAll();
            if (currentChapter != null) {
                if (syncInit) {
                    currentChapter.splitTextLines(pageConfig);
                }
                currentChapter.clearPages();
                currentChapter.paginate(pageConfig);
            }
            if (nextChapter != null) {
                if (syncInit) {
                    nextChapter.splitTextLines(pageConfig);
                }
                nextChapter.clearPages();
                nextChapter.paginate(pageConfig);
            }
            if (prevChapter != null) {
                if (syncInit) {
                    prevChapter.splitTextLines(pageConfig);
                }
                prevChapter.clearPages();
                prevChapter.paginate(pageConfig);
            }
            // Reapplies the battery level so bookmark drawables are rebuilt against the new
            // layout.
            setBattery(this.battery);
        }
        // The current page is redrawn even when neither flag was set.
        drawCurrentChapter();
        postInvalidate();
    }

    public void setCallback(ReaderCallback readerCallback) {
        this.readerCallback = readerCallback;
    }

    public void setReaderEventListener(ReaderEventListener readerEventListener) {
        this.readerEventListener = readerEventListener;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu) {
        super.onCreateContextMenu(menu);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        System.gc();
    }

    public void setOnMenuAreaClick(MenuAreaClickListener menuAreaClickListener) {
        this.menuAreaClickListener = menuAreaClickListener;
    }

    /**
     * Replaces the renderer; VerticalRender makes drags, flings and snap-back ordering use the Y
     * axis.
     */
    public void setAnimatorRender(FlipAnimation flipAnimation) {
        switch (flipAnimation) {
            case OVERLAY:
                this.animatorRender = new OverlayRender();
                break;
            case TRANSLATION:
                this.animatorRender = new TranslationRender();
                break;
            case TRANSLATION_VERTICAL:
                this.animatorRender = new VerticalRender();
                break;
            default:
                // 默认就是覆盖翻页动画
                this.animatorRender = new OverlayRender();
        }
    }

    /**
     * Updates the bookmark drawable of each loaded chapter without repainting.
     */
    public void setBattery(float battery) {
        this.battery = battery;
        if (currentChapter != null) {
            currentChapter.updateBookmarkDrawable((int) battery, pageConfig);
        }
        if (nextChapter != null) {
            nextChapter.updateBookmarkDrawable((int) battery, pageConfig);
        }
        if (prevChapter != null) {
            prevChapter.updateBookmarkDrawable((int) battery, pageConfig);
        }
    }

    /**
     * Starts a forward turn from the current edge viewWidth + scrollOffsetX to minus the shadow
     * width, so a tap on a 1080 view runs from 1080 to -shadowWidth in 400 ms. With no next page
     * and no next chapter loaded it only asks readerCallback to load one.
     */
    public void startPrevSlide() {
        if (currentChapter.hasNextPage() || nextChapter != null) {
            updateState(STATE_SCROLLING, STATE_ANIMATION_MASK);
            updateState(STATE_SLIDE_NEXT, STATE_MASK);
            scroller.startScroll(this.viewWidth + scrollOffsetX, viewHeight + scrollOffsetY, -(viewWidth + scrollOffsetX) - animatorRender.getShadowWidth(),
                    -(viewHeight + scrollOffsetY) - animatorRender.getShadowWidth(), SCROLL_DURATION);
            postInvalidate();
        } else {
            readerCallback.loadNextChapter();
        }
    }

    /**
     * Starts a backward turn from scrollOffsetX to viewWidth, so a tap runs from 0 to viewWidth;
     * without any earlier page it asks readerCallback to load the previous chapter.
     */
    public void startNextSlide() {
        if (currentChapter.hasPreviousPage() || prevChapter != null) {
            updateState(STATE_SCROLLING, STATE_ANIMATION_MASK);
            updateState(STATE_SLIDE_PREV, STATE_MASK);
            scroller.startScroll(scrollOffsetX, scrollOffsetY, viewWidth - scrollOffsetX, viewHeight - scrollOffsetY, SCROLL_DURATION);
            postInvalidate();
        } else {
            readerCallback.loadPrevChapter();
        }
    }

    /**
     * Jumps by page index within the current chapter, reports it and repaints currentBitmap
     * directly.
     */
    public boolean seekToPosition(int position) {
        if (currentChapter == null) {
            return false;
        }
        currentChapter.setPageIndex(position);
        readerEventListener.onPageChanged(currentChapter.getPageIndex(), currentChapter.getPageCount(), currentChapter.getChapterIndex(), currentChapter.getChapterIndex());
        currentChapter.drawPage(currentBackground, canvasBitmap, currentBitmap, pageConfig, showChapterEndGift);
        invalidate();
        return true;
    }

    /**
     * Same paint-and-slide sequence as a side tap, without the end-of-book check.
     */
    public void reloadNextPage() {
        prepareNextPage();
        startPrevSlide();
    }

    public void reloadPrevPage() {
        preparePrevPage();
        startNextSlide();
    }

    /**
     * Installs the drawable on every loaded chapter and repaints the current page.
     */
    public void setChapterEndGiftDrawable(ChapterEndGiftDesDrawable chapterEndGiftDesDrawable) {
        if (currentChapter != null) {
            currentChapter.setChapterEndGiftDesDrawable(chapterEndGiftDesDrawable);
        }
        if (prevChapter != null) {
            prevChapter.setChapterEndGiftDesDrawable(chapterEndGiftDesDrawable);
        }
        if (nextChapter != null) {
            nextChapter.setChapterEndGiftDesDrawable(chapterEndGiftDesDrawable);
        }
        refreshCurrentChapter();
    }

    public void setOnChapterEndGiftDrawableClickListener(ChapterEndGiftClickListener listener) {
        this.chapterEndGiftClickListener = listener;
    }

    /**
     * 实例化封面Item
     */
    public void setCoverItem(Book bookResp) {
        // The cover layout is posted to a later main-thread message, so it uses viewWidth and
        // viewHeight as they are at that time.
        coverItem = new CoverItem(bookResp, -1, getContext());
        postDelayed(this::drawCover, 0);
    }

    private void drawCover() {
        coverItem.updateLayout(viewWidth, viewHeight, pageConfig);
    }

    /**
     * Image drawer for a header page: the chapter's target bitmap goes to coverItem with the
     * background canvasBitmap field, coverBitmap and the view's own pageConfig; the pageConfig
     * argument is not read.
     */
    private void drawCurrentBitmap(Bitmap canvasBitmap, PageLayout pageConfig) {
        coverItem.draw(this.canvasBitmap, canvasBitmap, coverBitmap, this.pageConfig);
    }

    /**
     * Same drawing as drawCurrentBitmap, registered for the previous chapter.
     */
    private void drawPrevBitmap(Bitmap canvasBitmap, PageLayout pageConfig) {
        coverItem.draw(this.canvasBitmap, canvasBitmap, coverBitmap, this.pageConfig);
    }

    /**
     * Repaints only when the current chapter shows a header and is on its first page.
     */
    public void setCoverBitmap(Bitmap bitmap) {
        this.coverBitmap = bitmap;
        if (currentChapter != null && currentChapter.isHeaderShown() && !currentChapter.hasPreviousPage()) {
            refreshCurrentChapter();
        }
    }

    @Override
    public void onPageDrawn(boolean nextChapter) {
        if (readerCallback != null) {
            readerCallback.onPageDrawn(nextChapter);
        }
    }

    /**
     * Repaginates, without repainting the background, only when the flag actually changes.
     */
    public void setShowAd(boolean showAd) {
        if (this.showAd != showAd) {
            this.showAd = showAd;
            onOptionChanged(false, true, false);
        }
    }

    /**
     * 更新链接下标
     */
    public void updateLinkIndex(Pair<Integer, Map<String, Integer>> linkIndex) {
        // Counts apply only to the current chapter; other chapters and empty maps are ignored, and
        // the page is redrawn only outside comment mode.
        if (currentChapter == null) {
            return;
        }
        if (currentChapter.getChapterIndex() != linkIndex.getFirst()) {
            return;
        }
        if (linkIndex.getSecond().isEmpty()) {
            return;
        }
        currentChapter.setCommentCounts(linkIndex.getSecond());
        if (!showChapterEndGift) {
            refreshCurrentChapter();
        }
    }
}
