/*
 * Plain data holder: title, description, index, enabled flag, and untyped frequency and gain
 * lists.
 */
package com.talvelia.audio.database.entity;

import java.util.List;

public class EqInfoEntity {
    public String title;
    public String description;
    public int index;
    public boolean enabled;
    public List frequencies;
    public List gains;
}
