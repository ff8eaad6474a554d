/*
 * Binds a drawable target to a view through a string tag stored under a fixed tag key. The
 * constructor writes the tag, and each later delivery is applied only while the view still carries
 * a matching tag. Creating a newer target for the same view therefore makes older targets ignore
 * their drawables. applyDrawable sets the view background, while setDrawable passes the drawable
 * to a hook that subclasses can override.
 */
package com.evdavex.stable.target;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.nemocash.R;

/**
 * 带有视图标记的Drawable目标，使用一个唯一标识将视图与绘图目标进行绑定，标记不一致时忽略操作。
 *
 */
public class TagDrawableTarget<T extends View> implements DrawableLoader.DrawableTarget {

    /**
     * 视图
     */
    private final T view;

    /**
     * 标记
     */
    private final String tag;

    /**
     * 创建{@link TagDrawableTarget}实例
     *
     * @param view 视图
     * @param tag  标记
     */
    public TagDrawableTarget(T view, String tag) {
        this.view = view;
        this.tag = tag;

        // Overwrites any tag left by an earlier target on the same view, so that earlier target's
        // deliveries are ignored from now on.
        applyTag();
    }

    /**
     * 应用当前的标记
     */
    private void applyTag() {
        view.setTag(R.dimen.compat_button_padding_vertical_material, tag);
    }

    @Override
    public void applyDrawable(Drawable drawable) {
        if (matchesTag()) {
            onApplyDrawable(view, drawable);
        }
    }

    protected void onApplyDrawable(T view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /**
     * 检查绑定的目标视图与当前对象是否一致
     *
     * @return 如果一致的那么返回<code>true</code>，否则返回<code>false</code>
     */
    private boolean matchesTag() {
        Object expected = view.getTag(R.dimen.compat_button_padding_vertical_material);

        // Also passes when the view carries no tag or this target has none. Example: after target
        // "a" and then target "b" are created for one view, the view holds "b", so a drawable sent
        // to "a" is ignored.
        return expected == null || tag == null || tag.equals(expected);
    }

    @Override
    public void setDrawable(Drawable drawable) {
        if (matchesTag()) {
            onSetDrawable(view, drawable);
        }
    }

    /**
     * Empty by default, so setDrawable has no effect unless a subclass overrides this hook.
     */
    protected void onSetDrawable(T view, Drawable drawable) {
    }

}
