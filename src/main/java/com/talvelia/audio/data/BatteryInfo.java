/*
 * Holds the battery level and the charging flag for the left unit, the right unit and the case.
 * Setters write each value one at a time, and toString prints them all.
 */
package com.talvelia.audio.data;

public class BatteryInfo {
    /**
     * Levels are plain ints with no range check. A new instance reads 0 for each level and false
     * for each charging flag until the setters run.
     */
    private int leftBattery;
    private int rightBattery;
    private int caseBattery;

    private boolean isLeftCharging;
    private boolean isRightCharging;
    private boolean isCaseCharging;

    public int getCaseBattery() {
        return caseBattery;
    }

    public int getLeftBattery() {
        return leftBattery;
    }

    public int getRightBattery() {
        return rightBattery;
    }

    public boolean isCaseCharging() {
        return isCaseCharging;
    }

    public boolean isLeftCharging() {
        return isLeftCharging;
    }

    public boolean isRightCharging() {
        return isRightCharging;
    }

    public void setCaseBattery(int caseBattery) {
        this.caseBattery = caseBattery;
    }

    public void setCaseCharging(boolean caseCharging) {
        isCaseCharging = caseCharging;
    }

    public void setLeftBattery(int leftBattery) {
        this.leftBattery = leftBattery;
    }

    public void setLeftCharging(boolean leftCharging) {
        isLeftCharging = leftCharging;
    }

    public void setRightBattery(int rightBattery) {
        this.rightBattery = rightBattery;
    }

    public void setRightCharging(boolean rightCharging) {
        isRightCharging = rightCharging;
    }

    @Override
    public String toString() {
        // Lists all six fields in declaration order, levels first and then charging flags, as
        // name=value pairs.
        return "BatteryInfo{" +
                "leftBattery=" + leftBattery +
                ", rightBattery=" + rightBattery +
                ", caseBattery=" + caseBattery +
                ", isLeftCharging=" + isLeftCharging +
                ", isRightCharging=" + isRightCharging +
                ", isCaseCharging=" + isCaseCharging +
                '}';
    }
}
