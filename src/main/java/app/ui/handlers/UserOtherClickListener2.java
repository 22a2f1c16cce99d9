/*
 * Answers every click with a short "unavailable" toast and does nothing else.
 */
package app.ui.handlers;

import android.view.View;

import com.talvelia.audio.ui.UserOtherActivity;

public final class UserOtherClickListener2 implements View.OnClickListener {
  @Override
  public final void onClick(View v) {
    int i = UserOtherActivity.DEFAULT_VALUE;
    com.blankj.utilcode.util.ToastUtils.showShort("unavailable");
  }
}
