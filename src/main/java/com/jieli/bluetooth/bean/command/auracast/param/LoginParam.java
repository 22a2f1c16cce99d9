/*
 * Builds the login block as one length byte followed by the password bytes in the platform default
 * charset, and reads that layout back in parseData. The op byte is not checked when parsing.
 */
package com.jieli.bluetooth.bean.command.auracast.param;

import com.jieli.bluetooth.bean.command.auracast.AuracastAssistantCmd;
import com.jieli.bluetooth.utils.CHexConver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * <p>LoginParam</p>
 * <p>登录参数</p>
 */
public class LoginParam extends AuracastAssistantCmd.Param {

    /**
     * 登录密码
     */
    private String password;

    public LoginParam(){
        // An empty password encodes as the single length byte 0x00.
        this("");
    }

    public LoginParam(String password){
        super(AuracastAssistantCmd.OP_DEVICE_LOGIN, convertParamData(password));
        this.password = password;
    }

    /**
     * 转换协议数据
     * @param password 登录密码
     * @return 协议参数
     */
    private static byte[] convertParamData(String password){
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // A null password is sent as length 0 with no bytes.
            int len = password == null ? 0 : password.getBytes().length;
            // Only the low 8 bits of the length are written.
            bos.write(len);
            if (len > 0) {
                bos.write(password.getBytes());
            }
        } catch (IOException ignored) {
        }
        return bos.toByteArray();
    }

    /**
     * 获取登录密码
     * @return 登录密码
     */
    public String getPassword() {
        return password;
    }

    @Override
    public int parseData(byte[] data) {
        int pos = super.parseData(data);
        if (pos > 0) {
            byte[] paramData = getParameter();
            if (paramData == null || paramData.length < 1) return 0;
            try {
                int len = CHexConver.byteToInt(paramData[0]);
                // A length byte larger than what follows, e.g. {0x05, 0x61}, returns 0 and keeps
                // the old password.
                if (len + 1 > paramData.length) return 0;
                // Decodes with the default charset and ignores any bytes after the stated length.
                this.password = new String(paramData, 1, len);
            } catch (Exception ignored) {}
        }
        // Exceptions during decoding are swallowed, and the base position is still returned.
        return pos;
    }

    @Override
    public String toString() {
        return "LoginParam{" +
                "password='" + password + '\'' +
                '}';
    }
}
