package app.ui.handlers2;

/**
 * 无参回调接口。
 *
 * <p>实现类只需实现 {@link #onComplete2()} 即可。
 */
public interface Listener {
    /**
     * 回调方法。
     */
    void onComplete2();
}
