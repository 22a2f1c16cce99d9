package app.viewmodel;

import androidx.lifecycle.ViewModel;

/** A view model with no state of its own (what LoginManager's factory creates). */
public class SimpleViewModel extends ViewModel {
}
