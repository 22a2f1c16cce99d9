/*
 * Wraps a GridAdapter so a RecyclerView shows its items unchanged but animates each item view the
 * first time it is bound. Every adapter call is forwarded to the delegate, including view
 * creation, binding, ids, view types, attach and detach events and observer registration. Only
 * onBindViewHolder adds behaviour. After the delegate binds, the holder's adapter position is
 * compared with lastAnimatedPosition: positions at or below it are reset to a resting transform,
 * and higher ones get a fade-in or slide-up animation and raise the mark.
 */
package app.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import app.picker.adapter.GridAdapter;

import java.lang.ref.Reference;


/**
 * Extends the raw RecyclerView.Adapter type, so holders are untyped; the delegate creates and
 * binds them and this class only passes them through.
 */
public final class AnimationAdapter extends RecyclerView.Adapter {
    public final GridAdapter delegate;
    /**
     * Always true here; it turns on the check that skips positions already animated.
     */
    public final boolean firstOnly;
    public final LinearInterpolator interpolator;
    /**
     * Animation length in milliseconds, fixed at 250.
     */
    public final int duration;
    /**
     * 0 selects a fade from transparent to opaque; any other value selects a slide up from one
     * view height below.
     */
    public final int animationType;
    /**
     * Highest adapter position animated so far; it starts at -1, so position 0 animates on its
     * first bind.
     */
    public int lastAnimatedPosition;

    public AnimationAdapter(GridAdapter adapter, int animationType) {
        this.animationType = animationType;
        this.duration = 250;
        this.interpolator = new LinearInterpolator();
        this.lastAnimatedPosition = -1;
        this.firstOnly = true;
        this.delegate = adapter;
    }

    @Override
    public final int getItemCount() {
        return delegate.getItemCount();
    }

    @Override
    public final long getItemId(int position) {
        return delegate.getItemId(position);
    }

    @Override
    public final int getItemViewType(int position) {
        return delegate.getItemViewType(position);
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        delegate.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        delegate.onBindViewHolder(holder, position);
        // The comparison and the stored mark use the holder's adapter position, not the position
        // argument.
        int position2 = holder.getAdapterPosition();
        // Example: after positions 0 to 5 have animated, the mark is 5. Rebinding position 3 while
        // scrolling back takes this branch and does not animate, while position 6 falls through
        // and animates.
        if (firstOnly && position2 <= lastAnimatedPosition) {
            // Already animated once: reset the item view to its resting state
            View itemView = holder.itemView;
            itemView.setAlpha(1.0f);
            itemView.setScaleY(1.0f);
            itemView.setScaleX(1.0f);
            itemView.setTranslationY(0.0f);
            itemView.setTranslationX(0.0f);
            itemView.setRotation(0.0f);
            itemView.setRotationY(0.0f);
            itemView.setRotationX(0.0f);
            // Pivots go back to the view centre from its measured size; integer division rounds
            // down, so a height of 101 gives a pivot of 50.
            itemView.setPivotY(itemView.getMeasuredHeight() / 2);
            itemView.setPivotX(itemView.getMeasuredWidth() / 2);
            Reference viewRef = new java.lang.ref.WeakReference<>(itemView);
            View v = (View) viewRef.get();
            if (v != null) {
                // Clears the interpolator and start delay on the view's ViewPropertyAnimator so
                // values set on it earlier do not carry into this bind.
                v.animate().setInterpolator(null);
            }
            View vi = (View) viewRef.get();
            if (vi != null) {
                vi.animate().setStartDelay(0L);
                return;
            }
            return;
        }
        Animator[] animatorArr;
        View view = holder.itemView;
        switch (this.animationType) {
            case 0: {
                animatorArr = new Animator[]{ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f)};
                break;
            }
            default: {
                // The slide starts one measured height below the resting spot; an unmeasured view
                // has height 0, so it appears without visible movement.
                animatorArr = new Animator[]{ObjectAnimator.ofFloat(view, "translationY",
                        (float) view.getMeasuredHeight(), 0.0f)};
            }
        }
        Animator[] animatorArr2 = animatorArr;
        int length = animatorArr2.length;
        for (int i = 0; i < length; i++) {
            Animator animator = animatorArr2[i];
            // Each animator gets the 250 ms duration before it starts.
            animator.setDuration(this.duration).start();
            animator.setInterpolator(interpolator);
        }
        // Stored only on the animating path, so the mark only ever rises to the highest position
        // that actually animated.
        this.lastAnimatedPosition = position2;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegate.onCreateViewHolder(parent, viewType);
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        delegate.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        delegate.onViewAttachedToWindow(holder);
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        delegate.onViewDetachedFromWindow(holder);
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        // The delegate hears of the recycle before the base class, the reverse order of the other
        // forwarding methods.
        delegate.onViewRecycled(holder);
        super.onViewRecycled(holder);
    }

    @Override
    public final void registerAdapterDataObserver(RecyclerView.AdapterDataObserver adapterDataObserver) {
        super.registerAdapterDataObserver(adapterDataObserver);
        // Registering on both this wrapper and the delegate lets change notifications raised by
        // the delegate reach the RecyclerView observing this wrapper.
        delegate.registerAdapterDataObserver(adapterDataObserver);
    }

    @Override
    public final void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver adapterDataObserver) {
        super.unregisterAdapterDataObserver(adapterDataObserver);
        delegate.unregisterAdapterDataObserver(adapterDataObserver);
    }
}
