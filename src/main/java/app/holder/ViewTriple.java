package app.holder;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** View binding of a country-code row: the root (first), the name (second) and the phone code (third). */
public final class ViewTriple implements ViewBinding {
    public final View first;
    public final View second;
    public final View third;

    public ViewTriple(View first, View second, View third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public View getRoot() {
        return first;
    }
}
