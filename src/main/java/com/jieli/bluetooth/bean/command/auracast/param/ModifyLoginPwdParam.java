/*
 * Encodes the password change block as the old password's length byte and bytes, then the new
 * password's length byte and bytes, using the default charset; "a" and "bc" give {0x01, 0x61,
 * 0x02, 0x62, 0x63}. parseData reads the two strings back in the same order and does not check the
 * op byte.
 */
package com.jieli.bluetooth.bean.command.auracast.param;

import com.jieli.bluetooth.bean.command.auracast.AuracastAssistantCmd;
import com.jieli.bluetooth.utils.CHexConver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * <p>ModifyLoginPwdParam</p>
 * <p>修改登录密码参数</p>
 */
public class ModifyLoginPwdParam extends AuracastAssistantCmd.Param {

    /**
     * 旧密码
     */
    private String oldPassword;

    /**
     * 新密码
     */
    private String newPassword;

    public ModifyLoginPwdParam() {
        this("", "");
    }

    public ModifyLoginPwdParam(String oldPassword, String newPassword) {
        super(AuracastAssistantCmd.OP_MODIFY_LOGIN_PASSWORD, convertParamData(oldPassword, newPassword));
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    /**
     * 转换协议数据
     * @param oldPassword 旧密码
     * @param newPassword 新密码
     * @return 协议参数
     */
    private static byte[] convertParamData(String oldPassword, String newPassword) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // Each length is written with write(int), so only its low 8 bits reach the block.
            byte[] oldPwdBytes = oldPassword.getBytes();
            bos.write(oldPwdBytes.length);
            bos.write(oldPwdBytes);

            byte[] newPwdBytes = newPassword.getBytes();
            bos.write(newPwdBytes.length);
            bos.write(newPwdBytes);
        } catch (IOException ignored) {
        }
        return bos.toByteArray();
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    @Override
    public int parseData(byte[] data) {
        int pos = super.parseData(data);
        if (pos > 0) {
            byte[] paramData = getParameter();
            if (paramData == null || paramData.length < 1) return 0;
            try {
                ByteBuffer buffer = ByteBuffer.wrap(paramData).order(ByteOrder.LITTLE_ENDIAN);
                int subLen = CHexConver.byteToInt(buffer.get());
                // If the old password's length runs past the block, the parse returns 0 before
                // either field changes.
                if (subLen > buffer.remaining()) return 0;
                byte[] dst = new byte[subLen];
                buffer.get(dst);
                oldPassword = new String(dst);
                // With no byte left for the new length, oldPassword is reset to "" and the parse
                // returns 0, while newPassword keeps its previous value.
                if (buffer.remaining() < 1) {
                    oldPassword = "";
                    return 0;
                }
                subLen = CHexConver.byteToInt(buffer.get());
                // A new length that runs past the block returns 0 after oldPassword has already
                // been replaced.
                if (subLen > buffer.remaining()) return 0;
                dst = new byte[subLen];
                buffer.get(dst);
                newPassword = new String(dst);
            } catch (Exception ignored) {}
        }
        // Trailing bytes after the new password are ignored.
        return pos;
    }

    @Override
    public String toString() {
        return "ModifyLoginPwdParam{" +
                "oldPassword='" + oldPassword + '\'' +
                ", newPassword='" + newPassword + '\'' +
                '}';
    }
}
