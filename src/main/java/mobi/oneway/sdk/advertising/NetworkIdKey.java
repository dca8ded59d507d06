package mobi.oneway.sdk.advertising;

/**
 * 用来表征网络的键(the collect network info key)
 */
enum NetworkIdKey {
    /**
     * 网卡物理地址
     */
    MAC,
    /**
     * WIFI热点网络名
     */
    SSID,
    /**
     * WIFI物理地址(指无线路由器的MAC地址)
     */
    BSSID
}
