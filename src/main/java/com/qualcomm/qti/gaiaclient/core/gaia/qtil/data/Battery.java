package com.qualcomm.qti.gaiaclient.core.gaia.qtil.data;

/**
 * Battery information.
 */
public class Battery {

    private int left;
    private int right;
    private int caseBattery;

    public Battery() {
    }

    public int getCaseBattery() {
        return caseBattery;
    }

    public int getLeft() {
        return left;
    }

    public int getRight() {
        return right;
    }

    /**
     * Check if this battery information is the same as the new one's.
     *
     * @param battery The battery information to check.
     * @return If the battery information is the same.
     */
    public boolean isSameData(Battery battery) {
        // Compares all three levels; a null argument throws NullPointerException.
        return this.left == battery.left &&
                this.right == battery.right &&
                this.caseBattery == battery.caseBattery;
    }

    public void setCaseBattery(int caseBattery) {
        this.caseBattery = caseBattery;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setRight(int right) {
        this.right = right;
    }

    @Override
    public String toString() {
        return "Battery{" +
                "left=" + left +
                ", right=" + right +
                ", caseBattery=" + caseBattery +
                '}';
    }

    /**
     * Reads exactly the first three bytes as left, right and case; a response shorter than three
     * bytes throws ArrayIndexOutOfBoundsException. Java bytes are signed, so a byte of 0xFF
     * becomes -1 here.
     */
    public Battery(byte[] response) {
        this.left = response[0];
        this.right = response[1];
        this.caseBattery = response[2];
    }
}
