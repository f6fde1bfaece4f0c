/*
 * Pairs a response body with its header map and also carries static view helpers. scaleAndTint
 * sizes and tints a drawable to a target height. setPaddingSide and setMarginSide change one side,
 * or a pair of sides, of a view's padding or margins according to a numeric side code. The helpers
 * share no state with the data fields.
 */
package com.netflix.mediaclient.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.drawable.DrawableCompat;

import java.util.List;
import java.util.Map;

public final class ResponseData {
    public Map<String, List<String>> headers;
    public byte[] body;

    /**
     * mutate() detaches the drawable from shared constant state, so bounds and tint do not leak to
     * other users of the same resource; wrap lets DrawableCompat tint it on older APIs.
     */
    public static Drawable scaleAndTint(Drawable drawable, ColorStateList tint, int height) {
        if (drawable == null) {
            return null;
        } else {
            drawable = DrawableCompat.wrap(drawable.mutate());
            float intrinsicWidth = (float)drawable.getIntrinsicWidth();
            float intrinsicHeight = (float)drawable.getIntrinsicHeight();
            // Keeps the aspect ratio: a 48x24 intrinsic drawable at height 20 gets width
            // 20*(48/24) = 40.
            int width = (int)((float)height * (intrinsicWidth / intrinsicHeight));
            // A height of 0 or less leaves the bounds untouched, though the tint still applies.
            if (height > 0) {
                drawable.setBounds(0, 0, width, height);
            }

            if (tint != null) {
                DrawableCompat.setTintList(drawable, tint);
            }

            return drawable;
        }
    }

    /**
     * Side codes are 0 start, 1 top, 2 end, 3 bottom, 4 top and bottom, 5 start and end; any other
     * code changes nothing. Padding is relative, so start and end follow the layout direction.
     */
    public static void setPaddingSide(View view, int side, int padding) {
        int paddingStart = view.getPaddingStart();
        int paddingTop = view.getPaddingTop();
        int paddingEnd = view.getPaddingEnd();
        int paddingBottom = view.getPaddingBottom();
        switch(side) {
            case 0:
                view.setPaddingRelative(padding, paddingTop, paddingEnd, paddingBottom);
                break;
            case 1:
                view.setPaddingRelative(paddingStart, padding, paddingEnd, paddingBottom);
                break;
            case 2:
                view.setPaddingRelative(paddingStart, paddingTop, padding, paddingBottom);
                break;
            case 3:
                view.setPaddingRelative(paddingStart, paddingTop, paddingEnd, padding);
                break;
            case 4:
                view.setPaddingRelative(paddingStart, padding, paddingEnd, padding);
                break;
            case 5:
                view.setPaddingRelative(padding, paddingTop, padding, paddingBottom);
                break;
            default:
        }
    }

    /**
     * Uses the same side codes as setPaddingSide; setLayoutParams runs afterward so the view
     * requests a layout with the new margins. Throws IllegalArgumentException when the params do
     * not support margins, including when the view has no layout params.
     */
    public static void setMarginSide(View view, int side, int margin) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
            switch(side) {
                case 0:
                    layoutParams.setMarginStart(margin);
                    break;
                case 1:
                    layoutParams.topMargin = margin;
                    break;
                case 2:
                    layoutParams.setMarginEnd(margin);
                    break;
                case 3:
                    layoutParams.bottomMargin = margin;
                    break;
                case 4:
                    layoutParams.topMargin = margin;
                    layoutParams.bottomMargin = margin;
                    break;
                case 5:
                    layoutParams.setMarginStart(margin);
                    layoutParams.setMarginEnd(margin);
                    break;
                default:
            }

            view.setLayoutParams(layoutParams);
        } else {
            throw new IllegalArgumentException("View must be in a layout that supports margins");
        }
    }

    public ResponseData() {
    }

    public ResponseData(byte[] body, Map<String, List<String>> headers) {
        this.body = body;
        this.headers = headers;
    }
}
