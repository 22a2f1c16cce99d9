package app.bindings;

import android.view.View;

import androidx.appcompat.widget.u_2;
import androidx.viewbinding.ViewBinding;

/**
 * R8-merged app class. Kinds 9, 10 and 11 are view bindings of a root and four views
 * (firstView..fourthView): 9 card record row (delete icon, date, tag, title), 10 device
 * authorisation row (activation, mac, name, validity), 11 sent image-understanding row (play
 * button, playing animation, image, text). Kind 8 builds a GET request: setUrl/url, then build().
 */
public final class ItemDeviceAuthBinding implements ViewBinding {
    public final int kind;
    public View root;
    public View rootLayout;
    public View firstView;
    public View secondView;
    public View thirdView;
    public View fourthView;
    public View playButton;
    public View playingAnimation;
    public View image;
    public View text;
    private String url;

    public ItemDeviceAuthBinding(int kind) {
        this.kind = kind;
    }

    public ItemDeviceAuthBinding(View root, View first, View second, View third, View fourth, int kind) {
        this.kind = kind;
        this.root = root;
        this.rootLayout = root;
        this.firstView = first;
        this.secondView = second;
        this.thirdView = third;
        this.fourthView = fourth;
        this.playButton = first;
        this.playingAnimation = second;
        this.image = third;
        this.text = fourth;
    }

    public ItemDeviceAuthBinding setUrl(String url) {
        this.url = url;
        return this;
    }

    public ItemDeviceAuthBinding url(String url) {
        return setUrl(url);
    }

    public u_2 build() {
        return new u_2(url);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
