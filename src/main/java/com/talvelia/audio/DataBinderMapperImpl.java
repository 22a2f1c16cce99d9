/*
 * Maps layout resource ids to generated binding objects for two device-row layouts. The static
 * table layoutCodes turns a layout id into code 1 or 2. b looks that code up, checks the root
 * view's tag against the expected string, and builds the matching binding class from views
 * gathered into a fixed-size array. It then stores the binding on the view under R.id.dataBinding
 * and returns it. a returns the other mappers this one is combined with.
 */
package com.talvelia.audio;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.hjq.shape.layout.ShapeConstraintLayout;

import binding.DeviceItemBindingImpl;
import binding.SwipeDeviceItemBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * SparseIntArray.get returns 0 for a key that was never put, so the codes start at 1 and 0
     * means the layout is not handled here.
     */
    public static final SparseIntArray layoutCodes = new SparseIntArray(2);

    static {
        layoutCodes.put(R.layout.item_device, 1);
        layoutCodes.put(R.layout.item_device_scanned, 2);
    }

    @Override
    public final ViewDataBinding b(View view, int layoutId) {
        // Example: R.layout.item_device gives 1 and R.layout.item_device_scanned gives 2; any
        // other layout id gives 0 and returns null at once.
        int code = layoutCodes.get(layoutId);
        if (code <= 0) {
            return null;
        }
        Object tag =
                view.getTag();
        // Once the layout id is known to be one of the two, a missing tag is an error rather than
        // a null result.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        } else if (code == 1) {
            // Only this exact string is accepted; any other tag on an item_device layout throws
            // below instead of returning null.
            if ("layout/item_device_0".equals(tag)) {
                SparseIntArray viewIdMap = SwipeDeviceItemBindingImpl.sViewsWithIds;
                // The constructor casts fixed indices of this array, so its size and index order
                // must stay in step with SwipeDeviceItemBindingImpl.sViewsWithIds.
                Object[] bindings = new Object[9];
                ViewDataBinding.M(view, bindings, viewIdMap, true);
                SwipeDeviceItemBindingImpl binding = new SwipeDeviceItemBindingImpl(view, (ShapeConstraintLayout) bindings[7], (ImageView) bindings[6], (ImageView) bindings[1], (ImageView) bindings[8], (SwipeRevealLayout) bindings[5], (TextView) bindings[2], (TextView) bindings[3]);
                // The binding holds -1, with all bits set, while its views are prepared, and 2
                // once the block below has run.
                binding.dirtyFlags = -1;
                // With the layout identified, the plain tags on the row root and on the image and
                // text views are cleared. The binding is then reached through the keyed tag set
                // next.
                binding.deviceImage.setTag((Object) null);
                ((ConstraintLayout) bindings[0]).setTag((Object) null);
                binding.nameText.setTag((Object) null);
                binding.macText.setTag((Object) null);
                view.setTag(R.id.dataBinding, binding);
                // The write happens under the binding's own monitor, so any thread that
                // synchronizes on the same binding sees 2 rather than the earlier -1.
                synchronized (binding) {
                    binding.dirtyFlags = 2;
                }
                binding.N();
                return binding;
            } else {
                throw new IllegalArgumentException("The tag for item_device is invalid. Received: " + tag);
            }
        } else if (code != 2) {
            return null;
        } else {
            // Same sequence as the item_device branch, but with DeviceItemBindingImpl, a five-slot
            // array and the icon view in place of deviceImage.
            if ("layout/item_device_scanned_0".equals(tag)) {
                SparseIntArray viewIdMap2 = DeviceItemBindingImpl.sViewsWithIds;
                // Five slots, with the constructor reading indices 1 to 4. Keep this in step with
                // DeviceItemBindingImpl.sViewsWithIds.
                Object[] bindings2 = new Object[5];
                ViewDataBinding.M(view, bindings2, viewIdMap2, true);
                DeviceItemBindingImpl binding2 = new DeviceItemBindingImpl(view, (ShapeConstraintLayout) bindings2[4], (ImageView) bindings2[1], (TextView) bindings2[2], (TextView) bindings2[3]);
                binding2.dirtyFlags = -1;
                binding2.icon.setTag((Object) null);
                ((ConstraintLayout) bindings2[0]).setTag((Object) null);
                binding2.nameText.setTag((Object) null);
                binding2.macText.setTag((Object) null);
                view.setTag(R.id.dataBinding, binding2);
                synchronized (binding2) {
                    binding2.dirtyFlags = 2;
                }
                binding2.N();
                return binding2;
            } else {
                throw new IllegalArgumentException("The tag for item_device_scanned is invalid. Received: " + tag);
            }
        }
    }

    @Override
    public final List a() {
        // Two mappers are added in order: the data-binding library's base adapters mapper and the
        // mapper from another package.
        ArrayList arrayList = new ArrayList(2);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.selviro.ai.DataBinderMapperImpl());
        return arrayList;
    }
}
