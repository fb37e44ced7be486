/*
 * Static wrapper over AnimationUtils for loading animation resources; the private constructor
 * blocks instantiation, and each call returns a newly inflated Animation.
 */
package com.sydetor.huijubao.ui.widget.SweetAlert;

import android.content.Context;
import android.content.res.Resources;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * 加载动画资源（R.anim.*）
 */
public class OptAnimationLoader {

    private OptAnimationLoader() {
    }

    /**
     * 加载动画；资源不存在时抛出 Resources.NotFoundException
     */
    public static Animation loadAnimation(Context context, int id) throws Resources.NotFoundException {
        return AnimationUtils.loadAnimation(context, id);
    }
}
