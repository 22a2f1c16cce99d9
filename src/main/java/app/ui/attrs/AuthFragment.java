/*
 * Launches the system camera on first creation, writing into a timestamped JPEG in the app cache
 * that is exposed through a FileProvider URI. The file path is saved with the instance state, so
 * the result callback can still find the photo after recreation. When the result arrives the
 * fragment removes itself, then reports a one-item list, or cancel when the capture failed or the
 * file is missing or empty.
 */
package app.ui.attrs;

import android.net.Uri;
import android.os.Bundle;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import callback.DismissCallback;
import com.luck.picture.lib.entity.LocalMedia;
import java.io.File;
import java.util.ArrayList;
import ui.callback.SelectionListener;

/**
 * The headless camera screen of the open selector state (the selector's camera-only mode): it
 * takes one photo into the cache and hands it to the state's listener as a LocalMedia (or reports
 * cancel).
 */
public class AuthFragment extends Fragment {
    private File photo;
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment is started.
     */
    private final ActivityResultLauncher<Uri> camera = registerForActivityResult(new ActivityResultContracts.TakePicture(), this::onTaken);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a fresh creation launches the camera; after recreation that launch is already
        // pending, so only the file path is restored.
        if (savedInstanceState == null) {
            photo = new File(requireContext().getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            // getUriForFile throws IllegalArgumentException when no provider with this authority
            // covers the cache directory.
            camera.launch(FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".provider", photo));
        } else if (savedInstanceState.getString("photo") != null) {
            photo = new File(savedInstanceState.getString("photo"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photo != null) outState.putString("photo", photo.getAbsolutePath());
    }

    private void onTaken(Boolean taken) {
        SelectionListener listener = (SelectionListener) DismissCallback.getInstance().getSelectorState().listener;
        // The fragment pops itself before reporting, so it also leaves when there is no listener
        // or the capture is cancelled.
        getParentFragmentManager().popBackStack();
        if (listener == null) return;
        // TakePicture may deliver false or null; a zero-length file is treated as a cancelled
        // capture too.
        if (!Boolean.TRUE.equals(taken) || photo == null || photo.length() == 0) {
            listener.onCancel();
            return;
        }
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getAbsolutePath());
        media.setRealPath(photo.getAbsolutePath());
        media.setMimeType("image/jpeg");
        ArrayList items = new ArrayList();
        items.add(media);
        listener.onSelected(items);
    }
}
