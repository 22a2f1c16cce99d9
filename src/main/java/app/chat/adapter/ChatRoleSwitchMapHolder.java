/*
 * Fills an array sized to Role.values() with 1 at Role.B's ordinal; a NoSuchFieldError leaves
 * every entry at 0.
 */
package app.chat.adapter;

import com.selviro.ai.constant.Role;

// Maps Role constants to switch case indices.
public abstract class ChatRoleSwitchMapHolder {
    public static final int[] $SwitchMap$com$selviro$ai$constant$Role = new int[Role.values().length];

    static {
        try {
            $SwitchMap$com$selviro$ai$constant$Role[Role.B.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
