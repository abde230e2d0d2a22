/*
 * Immutable snapshot of one vehicle's synced radio settings: whether a radio is installed, whether
 * it is on, the station id, an optional custom sound id and the volume in percent.
 */
package com.mirerex.vehicleradioaddon.client;

public class ClientRadioState {

    private final boolean installed;
    private final boolean enabled;
    private final int stationId;
    private final String customSoundId;
    private final int volumePercent;

    public ClientRadioState(boolean installed, boolean enabled, int stationId, String customSoundId, int volumePercent) {
        this.installed = installed;
        this.enabled = enabled;
        this.stationId = stationId;
        // A null custom id is stored as an empty string, so callers test isEmpty instead of null.
        // Empty means the station sound is used.
        this.customSoundId = customSoundId == null ? "" : customSoundId;
        this.volumePercent = volumePercent;
    }

    public boolean isInstalled() {
        return this.installed;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public int getStationId() {
        return this.stationId;
    }

    public String getCustomSoundId() {
        return this.customSoundId;
    }

    public int getVolumePercent() {
        return this.volumePercent;
    }
}
