/*
 * Binds the flip dialog's three animation rows, each looked up by id in the given view tree and
 * checked to be a CheckedTextView; the one-argument constructor searches the window's decor view.
 * A missing or mistyped view makes the lookup throw with the field name.
 */
package com.lanmevia.i18n.app.view;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellano.maojiu.app.R;

public class FlipAnimationDialog_ViewBinding implements Unbinder
{

    public FlipAnimationDialog_ViewBinding(FlipAnimationDialog target)
    {
        this(target, target.getWindow().getDecorView());
    }

    public FlipAnimationDialog_ViewBinding(FlipAnimationDialog target, View source)
    {
        target.mOverlay = Utils.findRequiredViewAsType(source, R.id.flip_animation_overlay, "field 'mOverlay'", CheckedTextView.class);
        target.mTranslation = Utils.findRequiredViewAsType(source, R.id.flip_animation_translation, "field 'mTranslation'", CheckedTextView.class);
        target.mTranslationVertical = Utils.findRequiredViewAsType(source, R.id.flip_animation_translation_vertical, "field 'mTranslationVertical'", CheckedTextView.class);
    }

    @Override
    public void unbind() {
    }
}
