package config;

import com.luck.picture.lib.entity.LocalMediaFolder;

import ui.callback.SelectionListener;

/**
 * The settings of one opening of the in-app picture picker: its mode and switches, its look
 * (selectorStyle), the folder shown, and who hears the result.
 */
public class SelectorState {
    public int mode;
    public int chooseMode;
    public boolean enabled;
    public boolean started;
    public boolean previewEnabled;
    public boolean cropEnabled;
    public boolean compressEnabled;
    public boolean fullScreenPreview;
    public boolean magicalEffect;
    public Object selectorStyle = new Object();
    public LocalMediaFolder currentFolder;
    public SelectionListener listener;
}
