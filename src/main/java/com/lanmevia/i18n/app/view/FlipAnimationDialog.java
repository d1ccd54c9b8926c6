/*
 * Lets the user pick one of three flip animations from checked rows in a bottom-anchored dialog.
 * onCreate checks the row matching the animation passed in, then wires each row so that a tap
 * checks only that row. When a listener is set, the tap also reports the choice's ordinal and
 * dismisses. Taps on the vertical row arrive through an RxBinding click stream observed on the
 * main thread instead of a plain click listener.
 */
package com.lanmevia.i18n.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding3.view.RxView;
import com.evbetor.app.common.config.FlipAnimation;
import com.sellano.maojiu.app.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.Unit;

public class FlipAnimationDialog extends Dialog
{
    /**
     * Holds the current choice; the overlay and translation handlers update it, while the vertical
     * handler only reports its ordinal.
     */
    public FlipAnimation animation;

    public OnClickListener clickListener;

    @BindView(R.id.flip_animation_overlay)
    public CheckedTextView mOverlay;

    @BindView(R.id.flip_animation_translation)
    public CheckedTextView mTranslation;

    @BindView(R.id.flip_animation_translation_vertical)
    public CheckedTextView mTranslationVertical;

    public FlipAnimationDialog(Context context, FlipAnimation animation)
    {
        super(context, R.style.BottomDialog);
        this.animation = animation;
    }

    private void onOverlayClick(View view)
    {
        mOverlay.setChecked(true);
        mTranslation.setChecked(false);
        mTranslationVertical.setChecked(false);
        animation = FlipAnimation.OVERLAY;
        // With no listener the checks change but the dialog stays open.
        if (clickListener != null) {
            // The enum ordinal is the code sent, so reordering FlipAnimation's constants changes
            // what listeners receive.
            clickListener.onClick(this, animation.ordinal());
            this.dismiss();
        }
    }

    private void onTranslationClick(View view)
    {
        mOverlay.setChecked(false);
        mTranslationVertical.setChecked(false);
        mTranslation.setChecked(true);
        animation = FlipAnimation.TRANSLATION;
        if (clickListener != null) {
            clickListener.onClick(this, animation.ordinal());
            this.dismiss();
        }
    }

    private void onTranslationVerticalClick(Unit unit) throws Exception {
        mOverlay.setChecked(false);
        mTranslation.setChecked(false);
        mTranslationVertical.setChecked(true);
        if (clickListener != null) {
            clickListener.onClick(this, FlipAnimation.TRANSLATION_VERTICAL.ordinal());
            this.dismiss();
        }
    }

    public void setClickListener(OnClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_flip_animation);
        ButterKnife.bind(this);
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        // Any other value, including null, leaves every row unchecked.
        if (animation == FlipAnimation.OVERLAY) {
            mOverlay.setChecked(true);
        } else if (animation == FlipAnimation.TRANSLATION) {
            mTranslation.setChecked(true);
        } else if (animation == FlipAnimation.TRANSLATION_VERTICAL) {
            mTranslationVertical.setChecked(true);
        }
        mOverlay.setOnClickListener(view ->
                onOverlayClick(view)
        );
        mTranslation.setOnClickListener(view ->
                onTranslationClick(view)
        );
        RxView.clicks(mTranslationVertical)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(unit ->
                        onTranslationVerticalClick(unit)
                );
    }
}
