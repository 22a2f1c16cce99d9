package app.ui.attrs;

import android.net.Uri;
import android.os.Bundle;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import callback.DismissCallback;
import com.luck.picture.lib.entity.LocalMedia;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import ui.callback.SelectionListener;

/**
 * The headless picker screen of the open selector state: it lets the user pick one image, copies
 * it to the cache and hands it to the state's listener as a LocalMedia (or reports cancel).
 */
public class AuthFragment extends Fragment {
    private final ActivityResultLauncher<String> picker = registerForActivityResult(new ActivityResultContracts.GetContent(), this::onPicked);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) picker.launch("image/*");
    }

    private void onPicked(Uri uri) {
        SelectionListener listener = (SelectionListener) DismissCallback.getInstance().getSelectorState().listener;
        getParentFragmentManager().popBackStack();
        if (listener == null) return;
        if (uri == null) {
            listener.onCancel();
            return;
        }
        File file = new File(requireContext().getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = requireContext().getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (Exception e) {
            listener.onCancel();
            return;
        }
        LocalMedia media = new LocalMedia();
        media.setPath(uri.toString());
        media.setRealPath(file.getAbsolutePath());
        media.setMimeType("image/jpeg");
        ArrayList items = new ArrayList();
        items.add(media);
        listener.onSelected(items);
    }
}
