/*
 * Observes LiveData for the equalizer screen, with the mode deciding how the emitted value is
 * read. Mode 0 takes an EQ info object and switches the screen to mode 2 for indexes of 6 and
 * above, or to mode 1 below that. It then marks the preset label that matches the index as
 * selected, clears the other labels and pushes the gains to the band controls. Any other mode
 * takes a Boolean and closes the screen when it is false.
 */
package app.ui.handlers;

import androidx.lifecycle.Observer;
import binding.DeviceEqBinding;
import com.talvelia.audio.data.CommonEqInfo;
import com.talvelia.audio.ui.DeviceEqActivity;
import model.EqPreset;

/**
 * 均衡器界面
 */

public final class DeviceEqObserver implements Observer {

    public final DeviceEqActivity activity;

    public final int mode;
    public DeviceEqObserver(DeviceEqActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }
    @Override
    public void onChanged(Object obj) {
     switch (mode){
         case 0: CommonEqInfo device1 = (CommonEqInfo) obj;
                 // Example: index 7 gives setMode(2) and index 3 gives setMode(1); 6 is the first
                 // index that takes the second mode.
                 if (device1.getIndex() >= 6) {activity.setMode(2); }
                     else{activity.setMode(1);}
                     // Every label is set on a match and on a mismatch, which clears the previous
                     // selection; an index that maps to none of the nine presets leaves all of
                     // them unselected.
                     EqPreset fromIndex = EqPreset.fromIndex(device1.getIndex());
                     ((DeviceEqBinding) activity.binding).tvPresetPop.setSelected(fromIndex == EqPreset.POP);
                     ((DeviceEqBinding) activity.binding).tvPresetJazz.setSelected(fromIndex == EqPreset.JAZZ);
                     ((DeviceEqBinding) activity.binding).tvPresetClassical.setSelected(fromIndex == EqPreset.CLASSICAL);
                     ((DeviceEqBinding) activity.binding).tvPresetVillage.setSelected(fromIndex == EqPreset.VILLAGE);
                     ((DeviceEqBinding) activity.binding).tvPresetHigh.setSelected(fromIndex == EqPreset.HIGH);
                     ((DeviceEqBinding) activity.binding).tvPresetMovie.setSelected(fromIndex == EqPreset.MOVIE);
                     ((DeviceEqBinding) activity.binding).tvCustom01.setSelected(fromIndex == EqPreset.CUSTOM_01);
                     ((DeviceEqBinding) activity.binding).tvCustom02.setSelected(fromIndex == EqPreset.CUSTOM_02);
                     ((DeviceEqBinding) activity.binding).tvCustom03.setSelected(fromIndex == EqPreset.CUSTOM_03);activity.setBandValues(device1.getGain());
                 break;
         default: Boolean bool = (Boolean) obj;
                 // Unboxing throws NullPointerException if null is emitted; only false closes the
                 // screen, and true is ignored.
                 if (!bool) {
                     activity.finish();
                 }
         break;
     }

    }
}
