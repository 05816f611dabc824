/*
 * Describes one device session (session id, device name, platform, last active time as a string,
 * and whether it is the current one), with equality over all five fields.
 */
package app.chat;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceItem {
    public final String deviceName;
    public final boolean isCurrent;
    public final String lastActiveAt;
    public final String platform;
    public final String sessionId;

    public DeviceItem(String sessionId, String deviceName, String platform, String lastActiveAt, boolean isCurrent) {
        this.sessionId = sessionId;
        this.deviceName = deviceName;
        this.platform = platform;
        this.lastActiveAt = lastActiveAt;
        this.isCurrent = isCurrent;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceItem)) {
            return false;
        }
        DeviceItem deviceItem = (DeviceItem) obj;
        return Intrinsics.areEqual(this.sessionId, deviceItem.sessionId) && Intrinsics.areEqual(this.deviceName, deviceItem.deviceName) && Intrinsics.areEqual(this.platform, deviceItem.platform) && Intrinsics.areEqual(this.lastActiveAt, deviceItem.lastActiveAt) && this.isCurrent == deviceItem.isCurrent;
    }

    /**
     * Starts from sessionId.hashCode() * 31, so sessionId must be non-null, then folds deviceName,
     * platform and lastActiveAt with multiplier 31. Last it adds Boolean.hashCode(isCurrent): 1231
     * for true, 1237 for false.
     */
    public final int hashCode() {
        return Boolean.hashCode(this.isCurrent) + HashFold.addString(HashFold.addString(HashFold.addString(this.sessionId.hashCode() * 31, 31, this.deviceName), 31, this.platform), 31, this.lastActiveAt);
    }

    public final String toString() {
        return "DeviceItem(sessionId=" + this.sessionId + ", deviceName=" + this.deviceName + ", platform=" + this.platform + ", lastActiveAt=" + this.lastActiveAt + ", isCurrent=" + this.isCurrent + ")";
    }
}
