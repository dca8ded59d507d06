package mobi.oneway.sdk.advertising;

/**
 * 设备信息的键(collect the external device info)
 */
enum DeviceInfoKey {
    /**
     * Keys for the telephony and SIM values that are collected.
     */
    IMSI, IMEI, simSerialNumber, networkType,
    networkOperator, networkOperatorName,
    simOperator, simOperatorName, simState
}
