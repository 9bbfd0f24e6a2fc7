package com.dravenex.kejibeidou.constant;

/**
 * 公共枚举
 */
public class CommonEnum {

    /**
     * 设备类型（请求参数 addType）：the value of each type equals its ordinal.
     */
    public enum DeviceType {
        /**
         * Sent as addType. Keep each value equal to its ordinal when adding types.
         */
        PC(0), Android(1), IOS(2);

        private final int value;

        DeviceType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
